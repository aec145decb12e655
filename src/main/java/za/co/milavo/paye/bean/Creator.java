/*
 * Holds a creator's id, name, reference, contact numbers, four address lines, postal code,
 * creation date, generation number and test/live flag. It also holds a Validation object created
 * in the constructor. Every value except the id is a String stored unchanged by its setter, so
 * dates and numbers keep whatever format the caller supplies. The id is an int that defaults to 0.
 * Apart from the Validation object, no field is filled in until a setter is called.
 */
package za.co.milavo.paye.bean;

public class Creator {
	/**
	 * Because the constructor assigns this field, getCreatorPass returns a non-null object unless
	 * setCreatorPass is later called with null.
	 */
	private Validation creatorPass;
	/**
	 * creatorID is a primitive int, so an unset id reads as 0, not null.
	 */
	private int creatorID;
	private String creatorName;
	private String creatorRefNumber;
	private String creatorContact;
	private String creatorContactNumber;
	private String creatorContactAltNumber;
	private String contactAddressLine1;
	private String contactAddressLine2;
	private String contactAddressLine3;
	private String contactAddressLine4;
	private String contactAddressPostalCode;
	/**
	 * creationDate and generationNumber are plain strings. No date parsing or numeric increment
	 * happens in this class.
	 */
	private String creationDate;
	private String generationNumber;
	private String testLive;

	/**
	 * Creating the Validation object here means callers can use getCreatorPass straight after
	 * construction without setting it first.
	 */
	public Creator() {
		creatorPass = new Validation();
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorRefNumber() {
		return creatorRefNumber;
	}

	public void setCreatorRefNumber(String creatorRefNumber) {
		this.creatorRefNumber = creatorRefNumber;
	}

	public String getCreatorContact() {
		return creatorContact;
	}

	public void setCreatorContact(String creatorContact) {
		this.creatorContact = creatorContact;
	}

	public String getCreatorContactNumber() {
		return creatorContactNumber;
	}

	public void setCreatorContactNumber(String creatorContactNumber) {
		this.creatorContactNumber = creatorContactNumber;
	}

	public String getCreatorContactAltNumber() {
		return creatorContactAltNumber;
	}

	public void setCreatorContactAltNumber(String creatorContactAltNumber) {
		this.creatorContactAltNumber = creatorContactAltNumber;
	}

	public String getContactAddressLine1() {
		return contactAddressLine1;
	}

	public void setContactAddressLine1(String contactAddressLine1) {
		this.contactAddressLine1 = contactAddressLine1;
	}

	public String getContactAddressLine2() {
		return contactAddressLine2;
	}

	public void setContactAddressLine2(String contactAddressLine2) {
		this.contactAddressLine2 = contactAddressLine2;
	}

	public String getContactAddressLine3() {
		return contactAddressLine3;
	}

	public void setContactAddressLine3(String contactAddressLine3) {
		this.contactAddressLine3 = contactAddressLine3;
	}

	public String getContactAddressLine4() {
		return contactAddressLine4;
	}

	public void setContactAddressLine4(String contactAddressLine4) {
		this.contactAddressLine4 = contactAddressLine4;
	}

	public String getContactAddressPostalCode() {
		return contactAddressPostalCode;
	}

	public void setContactAddressPostalCode(String contactAddressPostalCode) {
		this.contactAddressPostalCode = contactAddressPostalCode;
	}

	public String getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(String creationDate) {
		this.creationDate = creationDate;
	}

	public String getGenerationNumber() {
		return generationNumber;
	}

	public void setGenerationNumber(String generationNumber) {
		this.generationNumber = generationNumber;
	}

	public String getTestLive() {
		return testLive;
	}

	public void setTestLive(String testLive) {
		this.testLive = testLive;
	}

	public int getCreatorID() {
		return creatorID;
	}

	public void setCreatorID(int creatorID) {
		this.creatorID = creatorID;
	}

	/**
	 * Returns the held reference itself, so changes made through it are visible to anything else
	 * that holds the same object.
	 */
	public Validation getCreatorPass() {
		return creatorPass;
	}

	/**
	 * Replaces the held reference with the caller's object. Later changes to that object through
	 * other references show here too, and passing null removes the default one made in the
	 * constructor.
	 */
	public void setCreatorPass(Validation creatorPass) {
		this.creatorPass = creatorPass;
	}

}
