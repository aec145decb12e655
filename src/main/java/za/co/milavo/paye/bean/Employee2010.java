/*
 * Holds one employee's details as a mutable bean: identity and tax numbers, contact numbers, a
 * residential address, an employer address, a structured set of phys and postal fields, bank
 * account details, an optional UnstructuredAddress and an optional EmployeeETIMainBean. Field
 * initializers and the constructor make most text fields empty strings, so callers can usually
 * read them without null checks. The few fields that start null are noted where they are declared.
 * Every setter stores its argument as given with no checks, so a null passed in replaces the empty
 * default.
 */
package za.co.milavo.paye.bean;

import za.co.milavo.paye.bean.address.UnstructuredAddress;

public class Employee2010 {
	/**
	 * Neither employeeID nor companyID has an initializer or a constructor assignment, so both
	 * read as 0 until a caller sets them.
	 */
	private int employeeID;
	private int companyID;
	private String creatorID;
	private String nature;
	private String surnameOrTradingName;
	private String firstNames;
	private String initials;
	private String identityNumber;
	private String passportNumber;
	private String countryOfIssue;
	/**
	 * The constructor sets this to 0. Being an int it can never be null, while the number that
	 * goes with it below can.
	 */
	private int alternateIdentificationType;
	/**
	 * The constructor sets this to null explicitly, unlike the identity and passport numbers
	 * beside it, which start as "". Code that reads it must allow for null.
	 */
	private String alternateIdentificationNumber;
	private String dateOfBirth;
	private String taxReferenceNumber;
	private String emailAddress;
	private String homeTelNumber;
	private String busTelNumber;
	private String faxNumber;
	private String cellNumber;
	/**
	 * A separate text value from the int employeeID; nothing in this class keeps the two in step.
	 */
	private String employeeNumber;
	private String residentialAddressUnitNo;
	private String residentialAddressComplex;
	private String residentialAddressStreetNo;
	private String residentialAddressStreetName;
	private String residentialAddressSuburb;
	private String residentialAddressCity;
	private String residentialAddressPostalCode;
	private String residentialAddressCountryCode;
	/**
	 * Deprecated, but the constructor still gives it "" and its accessors still store and return
	 * it, so older callers keep working.
	 */
	@Deprecated
	private String sameAsAbove;
	/**
	 * The bank fields are plain strings with no format or length check. Each starts as "" from the
	 * constructor.
	 */
	private String bankAccountType;
	private String bankAccountNo;
	private String bankBranchNo;
	private String bankName;
	private String bankBranchName;
	private String accHolderName;
	private String employeeAccHolderRelationship;
	/**
	 * Not assigned by the constructor, so it stays null until setValPassed is called.
	 */
	private String valPassed;
	private String status;
	/**
	 * The constructor gives the employer address fields "", with one exception:
	 * employerAddressCountryCode is never assigned there and stays null until set.
	 */
	private String employerAddressPostalCode;
	private String employerAddressUnitNo;
	private String employerAddressComplex;
	private String employerAddressStreetNo;
	private String employerAddressStreetName;
	private String employerAddressSuburb;
	private String employerAddressCity;
	private String employerAddressCountryCode;
	private String employerSameAddress;
	/**
	 * The phys fields, the postal ones among them, and postalAddressType get "" from their
	 * declarations, not from the constructor. Field initializers run before the constructor body,
	 * so these are already "" when it starts, and it does not touch them.
	 */
	private String physPOBoxOrPrivateBagInd = "";
	private String physPostalPostOffice = "";
	private String physPostalNumber = "";
	private String physPostalOtherPOSpecial = "";
	private String physPostalAgencyOrSubUnit = "";
	private String physPostalPostCode = "";
	private String physPostalStreetInd = "";
	private String physPostalCountryCode = "";
	private String physUnitNo = "";
	private String physComplex = "";
	private String physStreetName = "";
	private String physStreetNumber = "";
	private String physSuburb = "";
	private String physCity = "";
	private String physPostalCode = "";
	private String physCountryCode = "";
	private String physCareOfInd = "";
	private String physCareOfIntermediary = "";
	private String postalAddressType = "";
	/**
	 * Null here and set to null again in the constructor, so an employee has no
	 * UnstructuredAddress until setUnstructuredAddress is called.
	 */
	private UnstructuredAddress unstructuredAddress = null;
	/**
	 * No initializer and no constructor assignment, so this is null until set; employeeETIMainBean
	 * below also starts null.
	 */
	private String etiPeriodOfRecon;
	private EmployeeETIMainBean employeeETIMainBean = null;

	/**
	 * Only fields without a declaration initializer are assigned here, and none of the assignments
	 * reads another field, so their order does not matter. employerAddressCountryCode, valPassed
	 * and etiPeriodOfRecon are left out and keep the Java default of null.
	 */
	public Employee2010() {
		this.employerAddressPostalCode = "";
		this.employerAddressUnitNo = "";
		this.employerAddressComplex = "";
		this.employerAddressStreetNo = "";
		this.employerAddressStreetName = "";
		this.employerAddressSuburb = "";
		this.employerAddressCity = "";
		this.employerSameAddress = "";
		this.creatorID = "";
		this.nature = "";
		this.surnameOrTradingName = "";
		this.firstNames = "";
		this.initials = "";
		this.identityNumber = "";
		this.passportNumber = "";
		this.countryOfIssue = "";
		this.alternateIdentificationType = 0;
		this.alternateIdentificationNumber = null;
		this.dateOfBirth = "";
		this.taxReferenceNumber = "";
		this.emailAddress = "";
		this.homeTelNumber = "";
		this.busTelNumber = "";
		this.faxNumber = "";
		this.cellNumber = "";
		this.employeeNumber = "";
		this.residentialAddressUnitNo = "";
		this.residentialAddressComplex = "";
		this.residentialAddressStreetNo = "";
		this.residentialAddressStreetName = "";
		this.residentialAddressSuburb = "";
		this.residentialAddressCity = "";
		this.residentialAddressPostalCode = "";
		this.residentialAddressCountryCode = "";
		this.sameAsAbove = "";
		this.unstructuredAddress = null;
		this.bankAccountType = "";
		this.bankAccountNo = "";
		this.bankBranchNo = "";
		this.bankName = "";
		this.bankBranchName = "";
		this.accHolderName = "";
		this.employeeAccHolderRelationship = "";
		this.status = "";
	}

	public String getEmployerAddressPostalCode() {
		return employerAddressPostalCode;
	}

	/**
	 * Like every setter in this class, this stores the value unchanged, with no trimming or format
	 * check. Null is accepted, so passing null turns the "" default back into null.
	 */
	public void setEmployerAddressPostalCode(String employerAddressPostalCode) {
		this.employerAddressPostalCode = employerAddressPostalCode;
	}

	public String getEmployerAddressUnitNo() {
		return employerAddressUnitNo;
	}

	public void setEmployerAddressUnitNo(String employerAddressUnitNo) {
		this.employerAddressUnitNo = employerAddressUnitNo;
	}

	public String getEmployerAddressComplex() {
		return employerAddressComplex;
	}

	public void setEmployerAddressComplex(String employerAddressComplex) {
		this.employerAddressComplex = employerAddressComplex;
	}

	public String getEmployerAddressStreetNo() {
		return employerAddressStreetNo;
	}

	public void setEmployerAddressStreetNo(String employerAddressStreetNo) {
		this.employerAddressStreetNo = employerAddressStreetNo;
	}

	public String getEmployerAddressStreetName() {
		return employerAddressStreetName;
	}

	public void setEmployerAddressStreetName(String employerAddressStreetName) {
		this.employerAddressStreetName = employerAddressStreetName;
	}

	public String getEmployerAddressSuburb() {
		return employerAddressSuburb;
	}

	public void setEmployerAddressSuburb(String employerAddressSuburb) {
		this.employerAddressSuburb = employerAddressSuburb;
	}

	/**
	 * Returns null if the setter was never called, because the constructor skips this field while
	 * giving the other employer address fields "".
	 */
	public String getEmployerAddressCountryCode() {
		return employerAddressCountryCode;
	}

	public void setEmployerAddressCountryCode(String employerAddressCountryCode) {
		this.employerAddressCountryCode = employerAddressCountryCode;
	}

	public String getEmployerAddressCity() {
		return employerAddressCity;
	}

	public void setEmployerAddressCity(String employerAddressCity) {
		this.employerAddressCity = employerAddressCity;
	}

	public String getEmployerSameAddress() {
		return employerSameAddress;
	}

	public void setEmployerSameAddress(String employerSameAddress) {
		this.employerSameAddress = employerSameAddress;
	}

	/**
	 * Returns null until setValPassed has been called, since the field gets no value at
	 * construction.
	 */
	public String getValPassed() {
		return valPassed;
	}

	public void setValPassed(String valPassed) {
		this.valPassed = valPassed;
	}

	public String getCreatorID() {
		return creatorID;
	}

	public void setCreatorID(String creatorID) {
		this.creatorID = creatorID;
	}

	/**
	 * Returns 0 on a new bean, so a 0 here may mean the ID was never set.
	 */
	public int getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(int employeeID) {
		this.employeeID = employeeID;
	}

	public int getCompanyID() {
		return companyID;
	}

	public void setCompanyID(int companyID) {
		this.companyID = companyID;
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public String getSurnameOrTradingName() {
		return surnameOrTradingName;
	}

	public void setSurnameOrTradingName(String surnameOrTradingName) {
		this.surnameOrTradingName = surnameOrTradingName;
	}

	public String getFirstNames() {
		return firstNames;
	}

	public void setFirstNames(String firstNames) {
		this.firstNames = firstNames;
	}

	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	public String getIdentityNumber() {
		return identityNumber;
	}

	public void setIdentityNumber(String identityNumber) {
		this.identityNumber = identityNumber;
	}

	public String getPassportNumber() {
		return passportNumber;
	}

	public void setPassportNumber(String passportNumber) {
		this.passportNumber = passportNumber;
	}

	public String getCountryOfIssue() {
		return countryOfIssue;
	}

	public void setCountryOfIssue(String countryOfIssue) {
		this.countryOfIssue = countryOfIssue;
	}

	/**
	 * Returns 0 on a new bean; the constructor sets it that way.
	 */
	public int getAlternateIdentificationType() {
		return alternateIdentificationType;
	}

	public void setAlternateIdentificationType(int alternateIdentificationType) {
		this.alternateIdentificationType = alternateIdentificationType;
	}

	/**
	 * May return null, since the constructor stores null rather than "". Test for null before
	 * calling String methods on the result.
	 */
	public String getAlternateIdentificationNumber() {
		return alternateIdentificationNumber;
	}

	public void setAlternateIdentificationNumber(String alternateIdentificationNumber) {
		this.alternateIdentificationNumber = alternateIdentificationNumber;
	}

	/**
	 * Kept as text with no parsing or date check, so whatever the caller set comes back exactly as
	 * given.
	 */
	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getTaxReferenceNumber() {
		return taxReferenceNumber;
	}

	public void setTaxReferenceNumber(String taxReferenceNumber) {
		this.taxReferenceNumber = taxReferenceNumber;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getHomeTelNumber() {
		return homeTelNumber;
	}

	public void setHomeTelNumber(String homeTelNumber) {
		this.homeTelNumber = homeTelNumber;
	}

	public String getBusTelNumber() {
		return busTelNumber;
	}

	public void setBusTelNumber(String busTelNumber) {
		this.busTelNumber = busTelNumber;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public String getCellNumber() {
		return cellNumber;
	}

	public void setCellNumber(String cellNumber) {
		this.cellNumber = cellNumber;
	}

	public String getEmployeeNumber() {
		return employeeNumber;
	}

	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}

	public String getResidentialAddressUnitNo() {
		return residentialAddressUnitNo;
	}

	public void setResidentialAddressUnitNo(String residentialAddressUnitNo) {
		this.residentialAddressUnitNo = residentialAddressUnitNo;
	}

	public String getResidentialAddressComplex() {
		return residentialAddressComplex;
	}

	public void setResidentialAddressComplex(String residentialAddressComplex) {
		this.residentialAddressComplex = residentialAddressComplex;
	}

	public String getResidentialAddressStreetNo() {
		return residentialAddressStreetNo;
	}

	public void setResidentialAddressStreetNo(String residentialAddressStreetNo) {
		this.residentialAddressStreetNo = residentialAddressStreetNo;
	}

	public String getResidentialAddressStreetName() {
		return residentialAddressStreetName;
	}

	public void setResidentialAddressStreetName(String residentialAddressStreetName) {
		this.residentialAddressStreetName = residentialAddressStreetName;
	}

	public String getResidentialAddressSuburb() {
		return residentialAddressSuburb;
	}

	public void setResidentialAddressSuburb(String residentialAddressSuburb) {
		this.residentialAddressSuburb = residentialAddressSuburb;
	}

	public String getResidentialAddressCity() {
		return residentialAddressCity;
	}

	public void setResidentialAddressCity(String residentialAddressCity) {
		this.residentialAddressCity = residentialAddressCity;
	}

	public String getResidentialAddressPostalCode() {
		return residentialAddressPostalCode;
	}

	public void setResidentialAddressPostalCode(String residentialAddressPostalCode) {
		this.residentialAddressPostalCode = residentialAddressPostalCode;
	}

	public String getResidentialAddressCountryCode() {
		return residentialAddressCountryCode;
	}

	public void setResidentialAddressCountryCode(String residentialAddressCountryCode) {
		this.residentialAddressCountryCode = residentialAddressCountryCode;
	}

	/**
	 * Still returns the stored value, which is "" on a new bean; the deprecation does not change
	 * its behaviour.
	 */
	@Deprecated
	public String getSameAsAbove() {
		return sameAsAbove;
	}

	@Deprecated
	public void setSameAsAbove(String sameAsAbove) {
		this.sameAsAbove = sameAsAbove;
	}

	public String getBankAccountType() {
		return bankAccountType;
	}

	public void setBankAccountType(String bankAccountType) {
		this.bankAccountType = bankAccountType;
	}

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public String getBankBranchNo() {
		return bankBranchNo;
	}

	public void setBankBranchNo(String bankBranchNo) {
		this.bankBranchNo = bankBranchNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}

	public String getAccHolderName() {
		return accHolderName;
	}

	public void setAccHolderName(String accHolderName) {
		this.accHolderName = accHolderName;
	}

	public String getEmployeeAccHolderRelationship() {
		return employeeAccHolderRelationship;
	}

	public void setEmployeeAccHolderRelationship(String employeeAccHolderRelationship) {
		this.employeeAccHolderRelationship = employeeAccHolderRelationship;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * This and the other phys getters return "" on a new bean because of the field initializers,
	 * not the constructor.
	 */
	public String getPhysPOBoxOrPrivateBagInd() {
		return physPOBoxOrPrivateBagInd;
	}

	public void setPhysPOBoxOrPrivateBagInd(String physPOBoxOrPrivateBagInd) {
		this.physPOBoxOrPrivateBagInd = physPOBoxOrPrivateBagInd;
	}

	public String getPhysPostalPostOffice() {
		return physPostalPostOffice;
	}

	public void setPhysPostalPostOffice(String physPostalPostOffice) {
		this.physPostalPostOffice = physPostalPostOffice;
	}

	public String getPhysPostalNumber() {
		return physPostalNumber;
	}

	public void setPhysPostalNumber(String physPostalNumber) {
		this.physPostalNumber = physPostalNumber;
	}

	public String getPhysPostalOtherPOSpecial() {
		return physPostalOtherPOSpecial;
	}

	public void setPhysPostalOtherPOSpecial(String physPostalOtherPOSpecial) {
		this.physPostalOtherPOSpecial = physPostalOtherPOSpecial;
	}

	public String getPhysPostalAgencyOrSubUnit() {
		return physPostalAgencyOrSubUnit;
	}

	public void setPhysPostalAgencyOrSubUnit(String physPostalAgencyOrSubUnit) {
		this.physPostalAgencyOrSubUnit = physPostalAgencyOrSubUnit;
	}

	public String getPhysPostalPostCode() {
		return physPostalPostCode;
	}

	public void setPhysPostalPostCode(String physPostalPostCode) {
		this.physPostalPostCode = physPostalPostCode;
	}

	public String getPhysPostalStreetInd() {
		return physPostalStreetInd;
	}

	public void setPhysPostalStreetInd(String physPostalStreetInd) {
		this.physPostalStreetInd = physPostalStreetInd;
	}

	public String getPhysPostalCountryCode() {
		return physPostalCountryCode;
	}

	public void setPhysPostalCountryCode(String physPostalCountryCode) {
		this.physPostalCountryCode = physPostalCountryCode;
	}

	public String getPhysUnitNo() {
		return physUnitNo;
	}

	public void setPhysUnitNo(String physUnitNo) {
		this.physUnitNo = physUnitNo;
	}

	public String getPhysComplex() {
		return physComplex;
	}

	public void setPhysComplex(String physComplex) {
		this.physComplex = physComplex;
	}

	public String getPhysStreetName() {
		return physStreetName;
	}

	public void setPhysStreetName(String physStreetName) {
		this.physStreetName = physStreetName;
	}

	public String getPhysStreetNumber() {
		return physStreetNumber;
	}

	public void setPhysStreetNumber(String physStreetNumber) {
		this.physStreetNumber = physStreetNumber;
	}

	public String getPhysSuburb() {
		return physSuburb;
	}

	public void setPhysSuburb(String physSuburb) {
		this.physSuburb = physSuburb;
	}

	public String getPhysCity() {
		return physCity;
	}

	public void setPhysCity(String physCity) {
		this.physCity = physCity;
	}

	public String getPhysPostalCode() {
		return physPostalCode;
	}

	public void setPhysPostalCode(String physPostalCode) {
		this.physPostalCode = physPostalCode;
	}

	public String getPhysCountryCode() {
		return physCountryCode;
	}

	public void setPhysCountryCode(String physCountryCode) {
		this.physCountryCode = physCountryCode;
	}

	public String getPhysCareOfInd() {
		return physCareOfInd;
	}

	public void setPhysCareOfInd(String physCareOfInd) {
		this.physCareOfInd = physCareOfInd;
	}

	public String getPhysCareOfIntermediary() {
		return physCareOfIntermediary;
	}

	public void setPhysCareOfIntermediary(String physCareOfIntermediary) {
		this.physCareOfIntermediary = physCareOfIntermediary;
	}

	/**
	 * Free text starting as ""; nothing in this class checks it against the phys fields it may
	 * describe.
	 */
	public String getPostalAddressType() {
		return postalAddressType;
	}

	public void setPostalAddressType(String postalAddressType) {
		this.postalAddressType = postalAddressType;
	}

	/**
	 * Returns null until setUnstructuredAddress is called, since both the declaration and the
	 * constructor leave it null.
	 */
	public UnstructuredAddress getUnstructuredAddress() {
		return unstructuredAddress;
	}

	/**
	 * Keeps a reference to the given object, not a copy, so later changes to that object show
	 * through this bean; passing null removes the address.
	 */
	public void setUnstructuredAddress(UnstructuredAddress unstructuredAddress) {
		this.unstructuredAddress = unstructuredAddress;
	}

	/**
	 * Returns null until a bean has been set; this class never creates an EmployeeETIMainBean
	 * itself.
	 */
	public EmployeeETIMainBean getEmployeeETIMainBean() {
		return employeeETIMainBean;
	}

	/**
	 * Stores the reference as given, as setUnstructuredAddress does, so the caller and this bean
	 * share one object.
	 */
	public void setEmployeeETIMainBean(EmployeeETIMainBean employeeETIMainBean) {
		this.employeeETIMainBean = employeeETIMainBean;
	}

	/**
	 * Returns null until setEtiPeriodOfRecon is called, since the field has no initializer and the
	 * constructor does not set it.
	 */
	public String getEtiPeriodOfRecon() {
		return etiPeriodOfRecon;
	}

	public void setEtiPeriodOfRecon(String etiPeriodOfRecon) {
		this.etiPeriodOfRecon = etiPeriodOfRecon;
	}

}
