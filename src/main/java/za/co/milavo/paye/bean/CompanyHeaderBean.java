/*
 * Holds employer header data for one record as a mutable bean: integer counters named by
 * four-digit numbers, and employer identity, contact, address, postal and bank details, all stored
 * as strings. Each field has a public getter and setter that store and return the value unchanged,
 * with no checks, conversions or derived values. Counters start at 0 and strings start at null
 * until set, so an unset counter cannot be told apart from one set to zero. The class has no
 * synchronization, so an instance shared across threads needs outside coordination.
 */
package za.co.milavo.paye.bean;

/**
 * Only the implicit no-argument constructor exists, so callers build an empty instance and fill it
 * through setters. Unlike the sequence and status beans in this package, it does not implement
 * Serializable.
 */
public class CompanyHeaderBean {
	/**
	 * Each countNNNN field is a primitive int whose number is used as it stands. Its setter takes
	 * any int, including negative values, without range checks.
	 */
	private int count2084;
	private int count2085;
	private int count2086;
	private int count2087;
	private int count2088;
	private int count2082;
	private int count2083;
	/**
	 * The 3263 to 3280 run is eighteen contiguous counters. Their accessors appear later in a
	 * different order: 3279 and 3280 first, then 3265 to 3278, then 3263 and 3264. Find them by
	 * name, not by position.
	 */
	private int count3263;
	private int count3264;
	private int count3265;
	private int count3266;
	private int count3267;
	private int count3268;
	private int count3269;
	private int count3270;
	private int count3271;
	private int count3272;
	private int count3273;
	private int count3274;
	private int count3275;
	private int count3276;
	private int count3277;
	private int count3278;
	private int count3279;
	private int count3280;

	/**
	 * The blank-line groups are visual only. No code here treats a group as a unit, and each
	 * counter is read and written on its own.
	 */
	private int count2080;
	private int count2081;
	private int count2061;
	private int count2062;
	private int count2063;
	private int count2064;
	private int count2065;
	private int count2066;

	private int count2030;
	private int count2031;
	private int count2035;

	private int count2024;
	private int count2025;
	private int count2026;
	private int count2027;
	private int count2028;

	private int count2015;

	private int count2020;
	private int count2022;

	/**
	 * count2010 is declared last but its accessors come first in the ascending run that starts the
	 * 20xx getters.
	 */
	private int count2010;
	
	/**
	 * Every employer field is a String, including those whose names suggest numbers such as
	 * reference numbers, postal codes and transaction year. Leading zeros and formatting are kept
	 * exactly as given, and nothing here parses or pads them.
	 */
	private String employerName;
	/**
	 * testLiveInd takes any string, since no constant or allowed set of values is defined in this
	 * class.
	 */
	private String testLiveInd;
	private String employerPAYEReferenceNumber;
	private String employerSDLReferenceNumber;
	private String employerUIFReferenceNumber;
	private String employerContactPerson;
	private String employerContactNumber;
	private String employerEmailAddress;
	private String payrollSoftware;
	private String typeOfCertificate;
	private String transactionYear;
	private String periodOfReconciliation;
	private String employerTradeClassification;
	private String employerUnitNumber;
	private String employerComplex;
	private String employerStreetNumber;
	private String employerStreetName;
	private String employerCityOrTown;
	private String employerSuburbOrDistrict;
	private String employerPostalCode;
	private String employerCountryCode;
	
	/**
	 * These two code fields are declared apart from the address block, and their accessors are
	 * placed at the end of the class.
	 */
	private String employerSic7Code;
	private String employerSezCode;
	
	
	/**
	 * employerSameAsAbove is a String flag, not a boolean, so its encoding is set by callers.
	 * Setting it does not copy the physical address fields into the postal fields.
	 */
	private String employerSameAsAbove;
	/**
	 * The spelling employePostalStreetInd is used by both accessors, so bean-property tools see a
	 * property of that exact name. Renaming the field alone would not change that property name.
	 */
	private String employePostalStreetInd;
	private String employerPostalAgencySubUnit;
	/**
	 * The PO box and private bag indicators are separate strings. Nothing in this class links them
	 * or stops both from being set.
	 */
	private String employerPOBoxInd;
	private String employerPrivateBagInd;
	private String employerPostalPOSpecial;
	private String employerPostalNumber;
	private String employerPostalPostOffice;
	/**
	 * employerPostalPostCodeNo, employerPostalPostCode, employerPostalCodeYes and
	 * employerPostalCode are four distinct fields with no link between them. Setting one leaves
	 * the others unchanged.
	 */
	private String employerPostalPostCodeNo;
	private String employerPostalUnitNumber;
	private String employerPostalComplex;
	private String employerPostalStreetNum;
	private String employerPostalStreetName;
	private String employerPostalSuburb;
	private String employerPostalCity;
	private String employerPostalPostCode;
	private String employerPostalCodeYes;
	/**
	 * Bank details are also strings, so an account number or branch code with leading zeros keeps
	 * them.
	 */
	private String bankAccountNum;
	private String bankBranchCode;
	private String bankBranchName;
	private String bankName;
	private String bankAccountType;
	
	
	/**
	 * Accessors follow the JavaBean get/set naming, so reflection-based mapping sees properties
	 * such as count2084. Renaming an accessor changes the property name those tools use.
	 */
	public int getCount2084() {
		return count2084;
	}
	/**
	 * Setters overwrite and never accumulate. To add to a counter, read it, add, then set:
	 * setCount2084(getCount2084() + 1) turns 0 into 1. The addition happens in the caller, so it
	 * wraps past Integer.MAX_VALUE.
	 */
	public void setCount2084(int count2084) {
		this.count2084 = count2084;
	}
	public int getCount2085() {
		return count2085;
	}
	public void setCount2085(int count2085) {
		this.count2085 = count2085;
	}
	public int getCount2086() {
		return count2086;
	}
	public void setCount2086(int count2086) {
		this.count2086 = count2086;
	}
	public int getCount2087() {
		return count2087;
	}
	public void setCount2087(int count2087) {
		this.count2087 = count2087;
	}
	public int getCount2088() {
		return count2088;
	}
	public void setCount2088(int count2088) {
		this.count2088 = count2088;
	}
	public int getCount2082() {
		return count2082;
	}
	public void setCount2082(int count2082) {
		this.count2082 = count2082;
	}
	public int getCount2083() {
		return count2083;
	}
	public void setCount2083(int count2083) {
		this.count2083 = count2083;
	}
	/**
	 * From here the 20xx accessors run in ascending order from 2010 to 2081. This differs from the
	 * field declaration order, which starts at 2084.
	 */
	public int getCount2010() {
		return count2010;
	}
	public void setCount2010(int count2010) {
		this.count2010 = count2010;
	}
	public int getCount2015() {
		return count2015;
	}
	public void setCount2015(int count2015) {
		this.count2015 = count2015;
	}
	public int getCount2020() {
		return count2020;
	}
	public void setCount2020(int count2020) {
		this.count2020 = count2020;
	}
	public int getCount2022() {
		return count2022;
	}
	public void setCount2022(int count2022) {
		this.count2022 = count2022;
	}
	public int getCount2024() {
		return count2024;
	}
	public void setCount2024(int count2024) {
		this.count2024 = count2024;
	}
	public int getCount2025() {
		return count2025;
	}
	public void setCount2025(int count2025) {
		this.count2025 = count2025;
	}
	public int getCount2026() {
		return count2026;
	}
	public void setCount2026(int count2026) {
		this.count2026 = count2026;
	}
	public int getCount2027() {
		return count2027;
	}
	public void setCount2027(int count2027) {
		this.count2027 = count2027;
	}
	public int getCount2028() {
		return count2028;
	}
	public void setCount2028(int count2028) {
		this.count2028 = count2028;
	}
	
	public int getCount2030() {
		return count2030;
	}
	public void setCount2030(int count2030) {
		this.count2030 = count2030;
	}
	public int getCount2031() {
		return count2031;
	}
	public void setCount2031(int count2031) {
		this.count2031 = count2031;
	}
	public int getCount2035() {
		return count2035;
	}
	public void setCount2035(int count2035) {
		this.count2035 = count2035;
	}
	
	public int getCount2061() {
		return count2061;
	}
	public void setCount2061(int count2061) {
		this.count2061 = count2061;
	}
	public int getCount2062() {
		return count2062;
	}
	public void setCount2062(int count2062) {
		this.count2062 = count2062;
	}
	public int getCount2063() {
		return count2063;
	}
	public void setCount2063(int count2063) {
		this.count2063 = count2063;
	}
	public int getCount2064() {
		return count2064;
	}
	public void setCount2064(int count2064) {
		this.count2064 = count2064;
	}
	public int getCount2065() {
		return count2065;
	}
	public void setCount2065(int count2065) {
		this.count2065 = count2065;
	}
	public int getCount2066() {
		return count2066;
	}
	public void setCount2066(int count2066) {
		this.count2066 = count2066;
	}
	
	public int getCount2080() {
		return count2080;
	}
	public void setCount2080(int count2080) {
		this.count2080 = count2080;
	}
	public int getCount2081() {
		return count2081;
	}
	public void setCount2081(int count2081) {
		this.count2081 = count2081;
	}
	
	
	
	
	/**
	 * The 32xx accessors start with 3279 and 3280 and end with 3263 and 3264.
	 */
	public int getCount3279() {
		return count3279;
	}
	public void setCount3279(int count3279) {
		this.count3279 = count3279;
	}
	public int getCount3280() {
		return count3280;
	}
	public void setCount3280(int count3280) {
		this.count3280 = count3280;
	}
	public int getCount3265() {
		return count3265;
	}
	public void setCount3265(int count3265) {
		this.count3265 = count3265;
	}
	public int getCount3266() {
		return count3266;
	}
	public void setCount3266(int count3266) {
		this.count3266 = count3266;
	}
	public int getCount3267() {
		return count3267;
	}
	public void setCount3267(int count3267) {
		this.count3267 = count3267;
	}
	public int getCount3268() {
		return count3268;
	}
	public void setCount3268(int count3268) {
		this.count3268 = count3268;
	}
	public int getCount3269() {
		return count3269;
	}
	public void setCount3269(int count3269) {
		this.count3269 = count3269;
	}
	public int getCount3270() {
		return count3270;
	}
	public void setCount3270(int count3270) {
		this.count3270 = count3270;
	}
	public int getCount3271() {
		return count3271;
	}
	public void setCount3271(int count3271) {
		this.count3271 = count3271;
	}
	public int getCount3272() {
		return count3272;
	}
	public void setCount3272(int count3272) {
		this.count3272 = count3272;
	}
	public int getCount3273() {
		return count3273;
	}
	public void setCount3273(int count3273) {
		this.count3273 = count3273;
	}
	public int getCount3274() {
		return count3274;
	}
	public void setCount3274(int count3274) {
		this.count3274 = count3274;
	}
	public int getCount3275() {
		return count3275;
	}
	public void setCount3275(int count3275) {
		this.count3275 = count3275;
	}
	public int getCount3276() {
		return count3276;
	}
	public void setCount3276(int count3276) {
		this.count3276 = count3276;
	}
	public int getCount3277() {
		return count3277;
	}
	public void setCount3277(int count3277) {
		this.count3277 = count3277;
	}
	public int getCount3278() {
		return count3278;
	}
	public void setCount3278(int count3278) {
		this.count3278 = count3278;
	}
	public int getCount3263() {
		return count3263;
	}
	public void setCount3263(int count3263) {
		this.count3263 = count3263;
	}
	public int getCount3264() {
		return count3264;
	}
	public void setCount3264(int count3264) {
		this.count3264 = count3264;
	}
	
	/**
	 * String getters return the stored reference as is, which is null if the setter was never
	 * called or was given null.
	 */
	public String getEmployerName() {
		return employerName;
	}
	public void setEmployerName(String employerName) {
		this.employerName = employerName;
	}
	public String getTestLiveInd() {
		return testLiveInd;
	}
	public void setTestLiveInd(String testLiveInd) {
		this.testLiveInd = testLiveInd;
	}
	public String getEmployerPAYEReferenceNumber() {
		return employerPAYEReferenceNumber;
	}
	public void setEmployerPAYEReferenceNumber(String employerPAYEReferenceNumber) {
		this.employerPAYEReferenceNumber = employerPAYEReferenceNumber;
	}
	public String getEmployerSDLReferenceNumber() {
		return employerSDLReferenceNumber;
	}
	public void setEmployerSDLReferenceNumber(String employerSDLReferenceNumber) {
		this.employerSDLReferenceNumber = employerSDLReferenceNumber;
	}
	public String getEmployerUIFReferenceNumber() {
		return employerUIFReferenceNumber;
	}
	public void setEmployerUIFReferenceNumber(String employerUIFReferenceNumber) {
		this.employerUIFReferenceNumber = employerUIFReferenceNumber;
	}
	public String getEmployerContactPerson() {
		return employerContactPerson;
	}
	public void setEmployerContactPerson(String employerContactPerson) {
		this.employerContactPerson = employerContactPerson;
	}
	public String getEmployerContactNumber() {
		return employerContactNumber;
	}
	public void setEmployerContactNumber(String employerContactNumber) {
		this.employerContactNumber = employerContactNumber;
	}
	public String getEmployerEmailAddress() {
		return employerEmailAddress;
	}
	public void setEmployerEmailAddress(String employerEmailAddress) {
		this.employerEmailAddress = employerEmailAddress;
	}
	public String getPayrollSoftware() {
		return payrollSoftware;
	}
	public void setPayrollSoftware(String payrollSoftware) {
		this.payrollSoftware = payrollSoftware;
	}
	public String getTypeOfCertificate() {
		return typeOfCertificate;
	}
	public void setTypeOfCertificate(String typeOfCertificate) {
		this.typeOfCertificate = typeOfCertificate;
	}
	public String getTransactionYear() {
		return transactionYear;
	}
	public void setTransactionYear(String transactionYear) {
		this.transactionYear = transactionYear;
	}
	public String getPeriodOfReconciliation() {
		return periodOfReconciliation;
	}
	public void setPeriodOfReconciliation(String periodOfReconciliation) {
		this.periodOfReconciliation = periodOfReconciliation;
	}
	public String getEmployerTradeClassification() {
		return employerTradeClassification;
	}
	public void setEmployerTradeClassification(String employerTradeClassification) {
		this.employerTradeClassification = employerTradeClassification;
	}
	public String getEmployerUnitNumber() {
		return employerUnitNumber;
	}
	public void setEmployerUnitNumber(String employerUnitNumber) {
		this.employerUnitNumber = employerUnitNumber;
	}
	public String getEmployerComplex() {
		return employerComplex;
	}
	public void setEmployerComplex(String employerComplex) {
		this.employerComplex = employerComplex;
	}
	public String getEmployerStreetNumber() {
		return employerStreetNumber;
	}
	public void setEmployerStreetNumber(String employerStreetNumber) {
		this.employerStreetNumber = employerStreetNumber;
	}
	public String getEmployerStreetName() {
		return employerStreetName;
	}
	public void setEmployerStreetName(String employerStreetName) {
		this.employerStreetName = employerStreetName;
	}
	public String getEmployerCityOrTown() {
		return employerCityOrTown;
	}
	public void setEmployerCityOrTown(String employerCityOrTown) {
		this.employerCityOrTown = employerCityOrTown;
	}
	public String getEmployerSuburbOrDistrict() {
		return employerSuburbOrDistrict;
	}
	public void setEmployerSuburbOrDistrict(String employerSuburbOrDistrict) {
		this.employerSuburbOrDistrict = employerSuburbOrDistrict;
	}
	public String getEmployerPostalCode() {
		return employerPostalCode;
	}
	public void setEmployerPostalCode(String employerPostalCode) {
		this.employerPostalCode = employerPostalCode;
	}
	public String getEmployerCountryCode() {
		return employerCountryCode;
	}
	public void setEmployerCountryCode(String employerCountryCode) {
		this.employerCountryCode = employerCountryCode;
	}
	/**
	 * The postal-address accessors below mirror the postal field block one for one, each storing
	 * its argument unchanged.
	 */
	public String getEmployerSameAsAbove() {
		return employerSameAsAbove;
	}
	public void setEmployerSameAsAbove(String employerSameAsAbove) {
		this.employerSameAsAbove = employerSameAsAbove;
	}
	public String getEmployePostalStreetInd() {
		return employePostalStreetInd;
	}
	public void setEmployePostalStreetInd(String employePostalStreetInd) {
		this.employePostalStreetInd = employePostalStreetInd;
	}
	public String getEmployerPostalAgencySubUnit() {
		return employerPostalAgencySubUnit;
	}
	public void setEmployerPostalAgencySubUnit(String employerPostalAgencySubUnit) {
		this.employerPostalAgencySubUnit = employerPostalAgencySubUnit;
	}
	public String getEmployerPOBoxInd() {
		return employerPOBoxInd;
	}
	public void setEmployerPOBoxInd(String employerPOBoxInd) {
		this.employerPOBoxInd = employerPOBoxInd;
	}
	public String getEmployerPrivateBagInd() {
		return employerPrivateBagInd;
	}
	public void setEmployerPrivateBagInd(String employerPrivateBagInd) {
		this.employerPrivateBagInd = employerPrivateBagInd;
	}
	public String getEmployerPostalPOSpecial() {
		return employerPostalPOSpecial;
	}
	public void setEmployerPostalPOSpecial(String employerPostalPOSpecial) {
		this.employerPostalPOSpecial = employerPostalPOSpecial;
	}
	public String getEmployerPostalNumber() {
		return employerPostalNumber;
	}
	public void setEmployerPostalNumber(String employerPostalNumber) {
		this.employerPostalNumber = employerPostalNumber;
	}
	public String getEmployerPostalPostOffice() {
		return employerPostalPostOffice;
	}
	public void setEmployerPostalPostOffice(String employerPostalPostOffice) {
		this.employerPostalPostOffice = employerPostalPostOffice;
	}
	public String getEmployerPostalPostCodeNo() {
		return employerPostalPostCodeNo;
	}
	public void setEmployerPostalPostCodeNo(String employerPostalPostCodeNo) {
		this.employerPostalPostCodeNo = employerPostalPostCodeNo;
	}
	public String getEmployerPostalUnitNumber() {
		return employerPostalUnitNumber;
	}
	public void setEmployerPostalUnitNumber(String employerPostalUnitNumber) {
		this.employerPostalUnitNumber = employerPostalUnitNumber;
	}
	public String getEmployerPostalComplex() {
		return employerPostalComplex;
	}
	public void setEmployerPostalComplex(String employerPostalComplex) {
		this.employerPostalComplex = employerPostalComplex;
	}
	public String getEmployerPostalStreetNum() {
		return employerPostalStreetNum;
	}
	public void setEmployerPostalStreetNum(String employerPostalStreetNum) {
		this.employerPostalStreetNum = employerPostalStreetNum;
	}
	public String getEmployerPostalStreetName() {
		return employerPostalStreetName;
	}
	public void setEmployerPostalStreetName(String employerPostalStreetName) {
		this.employerPostalStreetName = employerPostalStreetName;
	}
	public String getEmployerPostalSuburb() {
		return employerPostalSuburb;
	}
	public void setEmployerPostalSuburb(String employerPostalSuburb) {
		this.employerPostalSuburb = employerPostalSuburb;
	}
	public String getEmployerPostalCity() {
		return employerPostalCity;
	}
	public void setEmployerPostalCity(String employerPostalCity) {
		this.employerPostalCity = employerPostalCity;
	}
	public String getEmployerPostalPostCode() {
		return employerPostalPostCode;
	}
	public void setEmployerPostalPostCode(String employerPostalPostCode) {
		this.employerPostalPostCode = employerPostalPostCode;
	}
	public String getEmployerPostalCodeYes() {
		return employerPostalCodeYes;
	}
	public void setEmployerPostalCodeYes(String employerPostalCodeYes) {
		this.employerPostalCodeYes = employerPostalCodeYes;
	}
	/**
	 * Bank accessors store and return the strings unchanged, with no format or length checks.
	 */
	public String getBankAccountNum() {
		return bankAccountNum;
	}
	public void setBankAccountNum(String bankAccountNum) {
		this.bankAccountNum = bankAccountNum;
	}
	public String getBankBranchCode() {
		return bankBranchCode;
	}
	public void setBankBranchCode(String bankBranchCode) {
		this.bankBranchCode = bankBranchCode;
	}
	public String getBankBranchName() {
		return bankBranchName;
	}
	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}
	public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	public String getBankAccountType() {
		return bankAccountType;
	}
	public void setBankAccountType(String bankAccountType) {
		this.bankAccountType = bankAccountType;
	}
	/**
	 * Accessors for the two code fields sit here at the end, away from the other address
	 * accessors.
	 */
	public String getEmployerSic7Code() {
		return employerSic7Code;
	}
	public void setEmployerSic7Code(String employerSic7Code) {
		this.employerSic7Code = employerSic7Code;
	}
	public String getEmployerSezCode() {
		return employerSezCode;
	}
	public void setEmployerSezCode(String employerSezCode) {
		this.employerSezCode = employerSezCode;
	}
	
	
	
}
