/*
 * Holds one certificate's data as plain values, with no behaviour beyond get and set. Dates,
 * periods, the tax rate and the flag-like fields are all Strings, so no parsing, format check or
 * range check happens here, and callers must do any conversion. Only employeeID and creatorID are
 * ints, so an unset id reads as 0 and cannot be told apart from a stored 0. The class defines no
 * equals or hashCode, so two beans with the same values are still different objects in lists and
 * maps.
 */
package za.co.milavo.paye.bean;

import java.util.ArrayList;

/**
 * One IRP5/IT3(a) certificate of an employee (a Certificate2010 row). Every setter stores its
 * argument as given; fields stay null (ids 0) until set.
 */
public class Certificate2010 {
	/**
	 * Independent of displayCertificateNumber: no setter copies one into the other, so code that
	 * needs both must set each.
	 */
	private String certificateNumber;
	/**
	 * The certificate's key as shown and stored in DisplayCertificateNumber; the processors set it
	 * as setCertificateNumberKey.
	 */
	private String displayCertificateNumber;
	/**
	 * 0 means not set as far as this bean knows; nothing stops a caller from storing 0 or a
	 * negative id.
	 */
	private int employeeID;
	private int creatorID;
	private String certificateType;
	private String format;
	private String status;
	private String source;
	private String valPassed;
	private String assessmentYear;
	private String transactionYear;
	private String reconPeriod;
	private String dateCreated;
	private String dateSubmitted;
	/**
	 * Both ends of the employment period are plain text; nothing here checks that the from date
	 * comes before the to date.
	 */
	private String dateEmployedFrom;
	private String dateEmployedTo;
	private String employmentDate;
	private String payPeriodInAssessmentYear;
	private String payPeriodsWorked;
	private String fixedTaxRate;
	private String voluntaryOverDeduction;
	/**
	 * A String rather than a boolean, so its value is whatever the caller stored, and null means
	 * it was never set.
	 */
	private String hasETI;
	private String sic7Code;
	private String sezCode;
	/**
	 * Null until setDirectiveNumbers runs, so callers that iterate it must check for null first.
	 */
	private ArrayList<DirectiveNumber> directiveNumbers;

	public String getCertificateNumber() {
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}

	public String getDisplayCertificateNumber() {
		return displayCertificateNumber;
	}

	public void setDisplayCertificateNumber(String displayCertificateNumber) {
		this.displayCertificateNumber = displayCertificateNumber;
	}

	/**
	 * Writes the same field as setDisplayCertificateNumber, so whichever of the two runs last
	 * wins; with no matching getter, the value is read back through getDisplayCertificateNumber.
	 */
	public void setCertificateNumberKey(String certificateNumberKey) {
		this.displayCertificateNumber = certificateNumberKey;
	}

	public int getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(int employeeID) {
		this.employeeID = employeeID;
	}

	public int getCreatorID() {
		return creatorID;
	}

	public void setCreatorID(int creatorID) {
		this.creatorID = creatorID;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getValPassed() {
		return valPassed;
	}

	public void setValPassed(String valPassed) {
		this.valPassed = valPassed;
	}

	public String getAssessmentYear() {
		return assessmentYear;
	}

	public void setAssessmentYear(String assessmentYear) {
		this.assessmentYear = assessmentYear;
	}

	public String getTransactionYear() {
		return transactionYear;
	}

	public void setTransactionYear(String transactionYear) {
		this.transactionYear = transactionYear;
	}

	public String getReconPeriod() {
		return reconPeriod;
	}

	public void setReconPeriod(String reconPeriod) {
		this.reconPeriod = reconPeriod;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getDateSubmitted() {
		return dateSubmitted;
	}

	public void setDateSubmitted(String dateSubmitted) {
		this.dateSubmitted = dateSubmitted;
	}

	public String getDateEmployedFrom() {
		return dateEmployedFrom;
	}

	public void setDateEmployedFrom(String dateEmployedFrom) {
		this.dateEmployedFrom = dateEmployedFrom;
	}

	public String getDateEmployedTo() {
		return dateEmployedTo;
	}

	public void setDateEmployedTo(String dateEmployedTo) {
		this.dateEmployedTo = dateEmployedTo;
	}

	public String getEmploymentDate() {
		return employmentDate;
	}

	public void setEmploymentDate(String employmentDate) {
		this.employmentDate = employmentDate;
	}

	public String getPayPeriodInAssessmentYear() {
		return payPeriodInAssessmentYear;
	}

	public void setPayPeriodInAssessmentYear(String payPeriodInAssessmentYear) {
		this.payPeriodInAssessmentYear = payPeriodInAssessmentYear;
	}

	public String getPayPeriodsWorked() {
		return payPeriodsWorked;
	}

	public void setPayPeriodsWorked(String payPeriodsWorked) {
		this.payPeriodsWorked = payPeriodsWorked;
	}

	public String getFixedTaxRate() {
		return fixedTaxRate;
	}

	public void setFixedTaxRate(String fixedTaxRate) {
		this.fixedTaxRate = fixedTaxRate;
	}

	public String getVoluntaryOverDeduction() {
		return voluntaryOverDeduction;
	}

	public void setVoluntaryOverDeduction(String voluntaryOverDeduction) {
		this.voluntaryOverDeduction = voluntaryOverDeduction;
	}

	public String getHasETI() {
		return hasETI;
	}

	public void setHasETI(String hasETI) {
		this.hasETI = hasETI;
	}

	public String getSic7Code() {
		return sic7Code;
	}

	public void setSic7Code(String sic7Code) {
		this.sic7Code = sic7Code;
	}

	public String getSezCode() {
		return sezCode;
	}

	public void setSezCode(String sezCode) {
		this.sezCode = sezCode;
	}

	/**
	 * Returns the held list itself, not a copy, so items a caller adds or removes change this
	 * bean's directive numbers.
	 */
	public ArrayList<DirectiveNumber> getDirectiveNumbers() {
		return directiveNumbers;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show here;
	 * passing null clears the directives.
	 */
	public void setDirectiveNumbers(ArrayList<DirectiveNumber> directiveNumbers) {
		this.directiveNumbers = directiveNumbers;
	}
}
