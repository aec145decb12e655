/*
 * Holds one company's employer record as a mutable set of properties, each read and written
 * through a plain getter and setter pair with no validation, conversion or cross-field checks.
 * Most text properties start as empty strings, so a freshly built instance returns "" rather than
 * null until a setter stores something else. The deprecated postal fields at the bottom start as
 * null instead. Nothing is computed from other fields: status and fullInfo, for instance, hold
 * whatever a caller last stored. The payroll software value has two setters writing the same
 * field, and its getter is the only one that turns a stored null back into "".
 */
package za.co.milavo.paye.bean;

public class Company2010 {
    /**
     * Primitive int, so an unset ID reads as 0 rather than null; through this class alone a caller
     * cannot tell "never set" from an ID of 0.
     */
    private int companyID;
    /**
     * Starts as "" like the other non-deprecated text fields, but any setter can still store null
     * here, and only getPayrollSoftware guards against that when reading.
     */
    private String employerName="";
    private String testLive="";
    /**
     * These three reference-number fields begin with capitals, so their setters assign them
     * without this, since the parameter name refNumber does not shadow them.
     */
    private String PAYERefNumber = "";
    private String SDLRefNumber = "";
    private String UIFRefNumber = "";
    private String contactFirstName="";
    private String contactSurname="";
    private String contactPosAtBusiness="";
    private String contactFaxNo="";
    private String contactCellNo="";
    private String contactBusTelNo="";
    private String contactEmailAddress="";
    /**
     * Written by both setPayRollSoftware and setPayrollSoftware; whichever of the two runs last
     * decides the value.
     */
    private String payrollSoftware="";
    /**
     * Kept as text rather than a number, so the value comes back exactly as stored, with no
     * parsing or range check; the same holds for reconciliationPeriod.
     */
    private String transactionYear="";
    private String reconciliationPeriod="";
    private String tradeClassification="";
    private String physAddressUnitNo="";
    private String physAddressComplex="";
    private String physAddressStreetNo="";
    private String physAddressStreetName="";
    private String physAddressSuburb="";
    private String physAddressCity="";
    private String physAddressPostalCode="";
    private String physAddressCountryCode="";
    /**
     * Free text; no fixed set of values is enforced here.
     */
    private String status="";
    /**
     * Not built from the other fields: it stays "" until setFullInfo is called, even when every
     * other property has been filled in.
     */
    private String fullInfo="";
    private String payrollSoftwareProvider="";
    private String payrollSoftwarePackage="";
    private String diplomaticIndemnityInd="";
    
    
    
    public String getFullInfo() {
		return fullInfo;
	}
	public void setFullInfo(String fullInfo) {
		this.fullInfo = fullInfo;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
    
    //Getters and setters
    public int getCompanyID() {
		return companyID;
	}
	public void setCompanyID(int companyID) {
		this.companyID = companyID;
	}
    public String getEmployerName() {
		return employerName;
	}
	public void setEmployerName(String employerName) {
		this.employerName = employerName;
	}
	public String getTestLive() {
		return testLive;
	}
	public void setTestLive(String testLive) {
		this.testLive = testLive;
	}
	public String getPAYERefNumber() {
		return PAYERefNumber;
	}
	public void setPAYERefNumber(String refNumber) {
		PAYERefNumber = refNumber;
	}
	public String getSDLRefNumber() {
		return SDLRefNumber;
	}
	public void setSDLRefNumber(String refNumber) {
		SDLRefNumber = refNumber;
	}
	public String getUIFRefNumber() {
		return UIFRefNumber;
	}
	public void setUIFRefNumber(String refNumber) {
		UIFRefNumber = refNumber;
	}
	public String getContactSurname() {
		return contactSurname;
	}
	public void setContactSurname(String contactSurname) {
		this.contactSurname = contactSurname;
	}
	public String getContactBusTelNo() {
		return contactBusTelNo;
	}
	public void setContactBusTelNo(String contactBusTelNo) {
		this.contactBusTelNo = contactBusTelNo;
	}
	public String getContactEmailAddress() {
		return contactEmailAddress;
	}
	public void setContactEmailAddress(String contactEmailAddress) {
		this.contactEmailAddress = contactEmailAddress;
	}
	public String getPayrollSoftware() {
		// The only null check among the getters: after setPayrollSoftware(null) this returns "",
		// whereas getStatus() after setStatus(null) returns null.
		if (payrollSoftware!=null){
			return payrollSoftware;
		}else{
			return "";
		}
		
	}
	/**
	 * Writes the same field as setPayrollSoftware further down despite the capital R, so removing
	 * either spelling breaks any caller that uses it.
	 */
	public void setPayRollSoftware(String payRollSoftware) {
		this.payrollSoftware = payRollSoftware;
	}
	public String getTransactionYear() {
		return transactionYear;
	}
	public void setTransactionYear(String transactionYear) {
		this.transactionYear = transactionYear;
	}
	public String getReconciliationPeriod() {
		return reconciliationPeriod;
	}
	public void setReconciliationPeriod(String reconciliationPeriod) {
		this.reconciliationPeriod = reconciliationPeriod;
	}
	public String getTradeClassification() {
		return tradeClassification;
	}
	public void setTradeClassification(String tradeClassification) {
		this.tradeClassification = tradeClassification;
	}
	public String getPhysAddressUnitNo() {
		return physAddressUnitNo;
	}
	public void setPhysAddressUnitNo(String physAddressUnitNo) {
		this.physAddressUnitNo = physAddressUnitNo;
	}
	public String getPhysAddressComplex() {
		return physAddressComplex;
	}
	public void setPhysAddressComplex(String physAddressComplex) {
		this.physAddressComplex = physAddressComplex;
	}
	public String getPhysAddressStreetNo() {
		return physAddressStreetNo;
	}
	public void setPhysAddressStreetNo(String physAddressStreetNo) {
		this.physAddressStreetNo = physAddressStreetNo;
	}
	public String getPhysAddressStreetName() {
		return physAddressStreetName;
	}
	public void setPhysAddressStreetName(String physAddressStreetName) {
		this.physAddressStreetName = physAddressStreetName;
	}
	public String getPhysAddressSuburb() {
		return physAddressSuburb;
	}
	public void setPhysAddressSuburb(String physAddressSuburb) {
		this.physAddressSuburb = physAddressSuburb;
	}
	public String getPhysAddressCity() {
		return physAddressCity;
	}
	public void setPhysAddressCity(String physAddressCity) {
		this.physAddressCity = physAddressCity;
	}
	public String getPhysAddressPostalCode() {
		return physAddressPostalCode;
	}
	public void setPhysAddressPostalCode(String physAddressPostalCode) {
		this.physAddressPostalCode = physAddressPostalCode;
	}
	public String getPhysAddressCountryCode() {
		return physAddressCountryCode;
	}
	public void setPhysAddressCountryCode(String physAddressCountryCode) {
		this.physAddressCountryCode = physAddressCountryCode;
	}
	public String getContactFirstName() {
		return contactFirstName;
	}
	public void setContactFirstName(String contactFirstName) {
		this.contactFirstName = contactFirstName;
	}
	public String getContactPosAtBusiness() {
		return contactPosAtBusiness;
	}
	public void setContactPosAtBusiness(String contactPosAtBusiness) {
		this.contactPosAtBusiness = contactPosAtBusiness;
	}
	public String getContactFaxNo() {
		return contactFaxNo;
	}
	public void setContactFaxNo(String contactFaxNo) {
		this.contactFaxNo = contactFaxNo;
	}
	public String getContactCellNo() {
		return contactCellNo;
	}
	public void setContactCellNo(String contactCellNo) {
		this.contactCellNo = contactCellNo;
	}
	/**
	 * Second writer of payrollSoftware; if calls to this and setPayRollSoftware are mixed, the
	 * later call overwrites the earlier one.
	 */
	public void setPayrollSoftware(String payrollSoftware) {
		this.payrollSoftware = payrollSoftware;
	}
	/**
	 * Independent of payrollSoftware; setting the provider or package does not change what
	 * getPayrollSoftware returns.
	 */
	public String getPayrollSoftwareProvider() {
		return payrollSoftwareProvider;
	}
	public void setPayrollSoftwareProvider(String payrollSoftwareProvider) {
		this.payrollSoftwareProvider = payrollSoftwareProvider;
	}
	public String getPayrollSoftwarePackage() {
		return payrollSoftwarePackage;
	}
	public void setPayrollSoftwarePackage(String payrollSoftwarePackage) {
		this.payrollSoftwarePackage = payrollSoftwarePackage;
	}
	/**
	 * Returned exactly as stored; no particular indicator value is checked or interpreted in this
	 * class.
	 */
	public String getDiplomaticIndemnityInd() {
		return diplomaticIndemnityInd;
	}
	public void setDiplomaticIndemnityInd(String diplomaticIndemnityInd) {
		this.diplomaticIndemnityInd = diplomaticIndemnityInd;
	}
	/**
	 * Unlike the fields above, these deprecated fields have no initializer, so each getter below
	 * returns null until its setter runs. Callers outside this class get compiler deprecation
	 * warnings when they use them.
	 */
	@Deprecated private String employerSameAsAbove;
    @Deprecated private String employerPostalAddressSameAsStreetAddessInd;
    @Deprecated private String employerPostalAgencyOrSubUnit;
    @Deprecated private String employerPOBoxInd;
    @Deprecated private String employerPrivateBagInd;
    @Deprecated private String employerOtherPOSpecialService;
    @Deprecated private String employerPostalNumber;
    @Deprecated private String employerPostalOffice;
    /**
     * employerPostalCode and employerPostalPostCode further down are separate fields; writing one
     * leaves the other unchanged.
     */
    @Deprecated private String employerPostalCode;
    @Deprecated private String employerPostalUnitNumber;
    @Deprecated private String employerPostalComplex;
    @Deprecated private String employerPostalStreetNumber;
    @Deprecated private String employerPostalStreetFarm;
    @Deprecated private String employerPostalSuburbDistrict;
    @Deprecated private String employerPostalCityTown;
    @Deprecated private String employerPostalPostCode;
    
    /**
     * Each deprecated accessor is a direct read or write with no link to the physAddress fields,
     * so values stored here are not seen through those getters, and the reverse also holds.
     */
    @Deprecated
    public String getEmployerPOBoxInd() {
		return employerPOBoxInd;
	}
    @Deprecated
	public void setEmployerPOBoxInd(String employerPOBoxInd) {
		this.employerPOBoxInd = employerPOBoxInd;
	}
    @Deprecated
	public String getEmployerPrivateBagInd() {
		return employerPrivateBagInd;
	}
    @Deprecated
	public void setEmployerPrivateBagInd(String employerPrivateBagInd) {
		this.employerPrivateBagInd = employerPrivateBagInd;
	}

    /**
     * Only stores the text; setting it does not copy any address values into the postal fields or
     * anywhere else.
     */
    @Deprecated
	public String getEmployerSameAsAbove() {
		return employerSameAsAbove;
	}
    @Deprecated
	public void setEmployerSameAsAbove(String employerSameAsAbove) {
		this.employerSameAsAbove = employerSameAsAbove;
	}
    @Deprecated
	public String getEmployerPostalAddressSameAsStreetAddessInd() {
		return employerPostalAddressSameAsStreetAddessInd;
	}
    @Deprecated
	public void setEmployerPostalAddressSameAsStreetAddessInd(
			String employerPostalAddressSameAsStreetAddessInd) {
		this.employerPostalAddressSameAsStreetAddessInd = employerPostalAddressSameAsStreetAddessInd;
	}
    @Deprecated
	public String getEmployerPostalAgencyOrSubUnit() {
		return employerPostalAgencyOrSubUnit;
	}
    @Deprecated
	public void setEmployerPostalAgencyOrSubUnit(String employerPostalAgencyOrSubUnit) {
		this.employerPostalAgencyOrSubUnit = employerPostalAgencyOrSubUnit;
	}
    @Deprecated
	public String getEmployerOtherPOSpecialService() {
		return employerOtherPOSpecialService;
	}
    @Deprecated
	public void setEmployerOtherPOSpecialService(
			String employerOtherPOSpecialService) {
		this.employerOtherPOSpecialService = employerOtherPOSpecialService;
	}
    @Deprecated
	public String getEmployerPostalNumber() {
		return employerPostalNumber;
	}
    @Deprecated
	public void setEmployerPostalNumber(String employerPostalNumber) {
		this.employerPostalNumber = employerPostalNumber;
	}
    @Deprecated
	public String getEmployerPostalOffice() {
		return employerPostalOffice;
	}
    @Deprecated
	public void setEmployerPostalOffice(String employerPostalOffice) {
		this.employerPostalOffice = employerPostalOffice;
	}
    /**
     * Returns employerPostalCode, not employerPostalPostCode; the two values are never kept in
     * step.
     */
    @Deprecated
	public String getEmployerPostalCode() {
		return employerPostalCode;
	}
    @Deprecated
	public void setEmployerPostalCode(String employerPostalCode) {
		this.employerPostalCode = employerPostalCode;
	}
    @Deprecated
	public String getEmployerPostalUnitNumber() {
		return employerPostalUnitNumber;
	}
    @Deprecated
	public void setEmployerPostalUnitNumber(String employerPostalUnitNumber) {
		this.employerPostalUnitNumber = employerPostalUnitNumber;
	}
    @Deprecated
	public String getEmployerPostalComplex() {
		return employerPostalComplex;
	}
    @Deprecated
	public void setEmployerPostalComplex(String employerPostalComplex) {
		this.employerPostalComplex = employerPostalComplex;
	}
    @Deprecated
	public String getEmployerPostalStreetNumber() {
		return employerPostalStreetNumber;
	}
    @Deprecated
	public void setEmployerPostalStreetNumber(String employerPostalStreetNumber) {
		this.employerPostalStreetNumber = employerPostalStreetNumber;
	}
    @Deprecated
	public String getEmployerPostalStreetFarm() {
		return employerPostalStreetFarm;
	}
    @Deprecated
	public void setEmployerPostalStreetFarm(String employerPostalStreetFarm) {
		this.employerPostalStreetFarm = employerPostalStreetFarm;
	}
    @Deprecated
	public String getEmployerPostalSuburbDistrict() {
		return employerPostalSuburbDistrict;
	}
    @Deprecated
	public void setEmployerPostalSuburbDistrict(String employerPostalSuburbDistrict) {
		this.employerPostalSuburbDistrict = employerPostalSuburbDistrict;
	}
    @Deprecated
	public String getEmployerPostalCityTown() {
		return employerPostalCityTown;
	}
    @Deprecated
	public void setEmployerPostalCityTown(String employerPostalCityTown) {
		this.employerPostalCityTown = employerPostalCityTown;
	}
    /**
     * Reads employerPostalPostCode, which is distinct from the value behind getEmployerPostalCode.
     */
    @Deprecated
	public String getEmployerPostalPostCode() {
		return employerPostalPostCode;
	}
    /**
     * The class defines no equals, hashCode or toString, so two instances holding identical values
     * still count as different objects in collections and print with the default Object form.
     */
    @Deprecated
	public void setEmployerPostalPostCode(String employerPostalPostCode) {
		this.employerPostalPostCode = employerPostalPostCode;
	}
}
