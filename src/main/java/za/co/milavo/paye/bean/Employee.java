/*
 * Gathers one employee's identity, address, employment-period and tax-certificate details into a
 * bean, plus a list of code-value entries held in employeeSourceCodes. Every String field starts
 * as an empty string, so its getter returns "" rather than null until a setter is called with
 * null; the two int fields start at 0 and the list starts null. Setters store their arguments as
 * given, with no checks, and getters return the stored references directly. Unlike the other beans
 * alongside it, this class does not implement Serializable.
 */
package za.co.milavo.paye.bean;

import java.util.ArrayList;

public class Employee {

	/**
	 * Returns the list field itself, so adding to or removing from the result changes this
	 * employee's codes; the result is null until setEmployeeSourceCodes is called.
	 */
	public ArrayList<EmployeeCodeValue> getEmployeeSourceCodes() {
		return employeeSourceCodes;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
	 * that list show up here; passing null restores the initial unset state.
	 */
	public void setEmployeeSourceCodes(ArrayList<EmployeeCodeValue> employeeSourceCodes) {
		this.employeeSourceCodes = employeeSourceCodes;
	}

	public int getEmployeeID() {
		return EmployeeID;
	}

	/**
	 * The parameter differs from the field only in the case of its first letter, which is why the
	 * unqualified assignment reaches the field; renaming the parameter to EmployeeID would make it
	 * assign to itself and leave the field unchanged.
	 */
	public void setEmployeeID(int employeeID) {
		EmployeeID = employeeID;
	}

	/**
	 * CompanyID and EmployeeID are ints, so 0 is both the default and a value a caller could set,
	 * and nothing here tells an unset ID from a real 0.
	 */
	private int CompanyID;
	/**
	 * These empty-string defaults let a freshly built Employee be read field by field without null
	 * checks, although a setter given null still stores null.
	 */
	private String IRP5Number = "";
	private String Nature = "";
	private String EmployeeSurname = "";
	private String EmployeeFirstNames = "";
	private String EmployeeInitials = "";
	private String EmployeeIDNumber = "";
	private String EmployeePassportNumber = "";
	/**
	 * This date and the others, PeriodEmployedFrom, PeriodEmployedTo, DateCreated and
	 * DateSubmitted, are plain Strings, so no format is enforced and any ordering or comparison
	 * must be done by callers after parsing.
	 */
	private String EmployeeDOB = "";
	private String CompanyCCTrustNumber = "";
	private String IncomeTaxRefNumber = "";
	private String EmployeeAddressLine1 = "";
	private String EmployeeAddressLine2 = "";
	private String EmployeeAddressLine3 = "";
	private String EmployeeAddressLine4 = "";
	private String EmployeePostalCode = "";
	private String EmployeeNumber = "";
	private String PeriodEmployedFrom = "";
	private String PeriodEmployedTo = "";
	/**
	 * Numeric-looking values here, including the pay-period counts and FixedRateIncome, are also
	 * Strings; the class neither parses them nor relates PayPeriodsWorked to PayPeriodsInTaxYear.
	 */
	private String VoluntaryOverDeduction = "";
	private String PayPeriodsInTaxYear = "";
	private String PayPeriodsWorked = "";
	private String FixedRateIncome = "";
	private String DirectiveNumber = "";
	private String TaxYear = "";
	private String Status = "";
	private String DateCreated = "";
	private String DateSubmitted = "";
	private String Source = "";
	private String MainIncomeSourceCode = "";
	private String CreatorID = "";
	private String TransactionYear = "";
	private String CertificateType = "";
	private int EmployeeID;
	/**
	 * Declared without an initializer, unlike the String fields, so this is the one reference
	 * field left null by default.
	 */
	private  ArrayList<EmployeeCodeValue> employeeSourceCodes ;

	public int getCompanyID() {
		return CompanyID;
	}
	public void setCompanyID(int companyID) {
		CompanyID = companyID;
	}
	public String getIRP5Number() {
		return IRP5Number;
	}
	public void setIRP5Number(String number) {
		IRP5Number = number;
	}
	public String getNature() {
		return Nature;
	}
	public void setNature(String nature) {
		Nature = nature;
	}
	public String getEmployeeSurname() {
		return EmployeeSurname;
	}
	public void setEmployeeSurname(String employeeSurname) {
		EmployeeSurname = employeeSurname;
	}
	public String getEmployeeFirstNames() {
		return EmployeeFirstNames;
	}
	public void setEmployeeFirstNames(String employeeFirstNames) {
		EmployeeFirstNames = employeeFirstNames;
	}
	public String getEmployeeInitials() {
		return EmployeeInitials;
	}
	public void setEmployeeInitials(String employeeInitials) {
		EmployeeInitials = employeeInitials;
	}
	public String getEmployeeIDNumber() {
		return EmployeeIDNumber;
	}
	public void setEmployeeIDNumber(String employeeIDNumber) {
		EmployeeIDNumber = employeeIDNumber;
	}
	public String getEmployeePassportNumber() {
		return EmployeePassportNumber;
	}
	public void setEmployeePassportNumber(String employeePassportNumber) {
		EmployeePassportNumber = employeePassportNumber;
	}
	public String getEmployeeDOB() {
		return EmployeeDOB;
	}
	public void setEmployeeDOB(String employeeDOB) {
		EmployeeDOB = employeeDOB;
	}
	public String getCompanyCCTrustNumber() {
		return CompanyCCTrustNumber;
	}
	public void setCompanyCCTrustNumber(String companyCCTrustNumber) {
		CompanyCCTrustNumber = companyCCTrustNumber;
	}
	public String getIncomeTaxRefNumber() {
		return IncomeTaxRefNumber;
	}
	public void setIncomeTaxRefNumber(String incomeTaxRefNumber) {
		IncomeTaxRefNumber = incomeTaxRefNumber;
	}
	public String getEmployeeAddressLine1() {
		return EmployeeAddressLine1;
	}
	public void setEmployeeAddressLine1(String employeeAddressLine1) {
		EmployeeAddressLine1 = employeeAddressLine1;
	}
	public String getEmployeeAddressLine2() {
		return EmployeeAddressLine2;
	}
	public void setEmployeeAddressLine2(String employeeAddressLine2) {
		EmployeeAddressLine2 = employeeAddressLine2;
	}
	public String getEmployeeAddressLine3() {
		return EmployeeAddressLine3;
	}
	public void setEmployeeAddressLine3(String employeeAddressLine3) {
		EmployeeAddressLine3 = employeeAddressLine3;
	}
	public String getEmployeeAddressLine4() {
		return EmployeeAddressLine4;
	}
	public void setEmployeeAddressLine4(String employeeAddressLine4) {
		EmployeeAddressLine4 = employeeAddressLine4;
	}
	public String getEmployeePostalCode() {
		return EmployeePostalCode;
	}
	public void setEmployeePostalCode(String employeePostalCode) {
		EmployeePostalCode = employeePostalCode;
	}
	public String getEmployeeNumber() {
		return EmployeeNumber;
	}
	public void setEmployeeNumber(String employeeNumber) {
		EmployeeNumber = employeeNumber;
	}
	public String getPeriodEmployedFrom() {
		return PeriodEmployedFrom;
	}
	public void setPeriodEmployedFrom(String periodEmployedFrom) {
		PeriodEmployedFrom = periodEmployedFrom;
	}
	public String getPeriodEmployedTo() {
		return PeriodEmployedTo;
	}
	public void setPeriodEmployedTo(String periodEmployedTo) {
		PeriodEmployedTo = periodEmployedTo;
	}
	public String getVoluntaryOverDeduction() {
		return VoluntaryOverDeduction;
	}
	public void setVoluntaryOverDeduction(String voluntaryOverDeduction) {
		VoluntaryOverDeduction = voluntaryOverDeduction;
	}
	public String getPayPeriodsInTaxYear() {
		return PayPeriodsInTaxYear;
	}
	public void setPayPeriodsInTaxYear(String payPeriodsInTaxYear) {
		PayPeriodsInTaxYear = payPeriodsInTaxYear;
	}
	public String getPayPeriodsWorked() {
		return PayPeriodsWorked;
	}
	public void setPayPeriodsWorked(String payPeriodsWorked) {
		PayPeriodsWorked = payPeriodsWorked;
	}
	public String getFixedRateIncome() {
		return FixedRateIncome;
	}
	public void setFixedRateIncome(String fixedRateIncome) {
		FixedRateIncome = fixedRateIncome;
	}
	public String getDirectiveNumber() {
		return DirectiveNumber;
	}
	public void setDirectiveNumber(String directiveNumber) {
		DirectiveNumber = directiveNumber;
	}
	public String getTaxYear() {
		return TaxYear;
	}
	public void setTaxYear(String taxYear) {
		TaxYear = taxYear;
	}
	/**
	 * Status is free text with no fixed set of values enforced; any string, null included, is
	 * stored.
	 */
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getDateCreated() {
		return DateCreated;
	}
	public void setDateCreated(String dateCreated) {
		DateCreated = dateCreated;
	}
	public String getDateSubmitted() {
		return DateSubmitted;
	}
	public void setDateSubmitted(String dateSubmitted) {
		DateSubmitted = dateSubmitted;
	}
	public String getSource() {
		return Source;
	}
	public void setSource(String source) {
		Source = source;
	}
	/**
	 * MainIncomeSourceCode is a separate String and is neither derived from nor checked against
	 * the entries in employeeSourceCodes; the two are set independently.
	 */
	public String getMainIncomeSourceCode() {
		return MainIncomeSourceCode;
	}
	public void setMainIncomeSourceCode(String mainIncomeSourceCode) {
		MainIncomeSourceCode = mainIncomeSourceCode;
	}
	public String getCreatorID() {
		return CreatorID;
	}
	public void setCreatorID(String creatorID) {
		CreatorID = creatorID;
	}
	public String getTransactionYear() {
		return TransactionYear;
	}
	public void setTransactionYear(String transactionYear) {
		TransactionYear = transactionYear;
	}
	public String getCertificateType() {
		return CertificateType;
	}
	public void setCertificateType(String certificateType) {
		CertificateType = certificateType;
	}
	
	
	
	
	
	
	
	
}
