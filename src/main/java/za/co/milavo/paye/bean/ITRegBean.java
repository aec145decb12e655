/*
 * Carries one employee's identity data for an IT registration line as plain Strings, each set and
 * read back on its own. Nothing here requires any field or relates fields to each other. A bean
 * may hold both an ID number and a passport, or neither, and dob is kept as text with no format
 * check. The employer name and payeRefNumber are repeated on each employee bean rather than held
 * in a shared object, so beans of one employer can disagree if set differently.
 */
package za.co.milavo.paye.bean;

/**
 * One employee line of an IT registration (ITREG) file, as read from a Registration row. Every
 * setter stores its argument as given; fields stay null until set.
 */
public class ITRegBean {
	private String employerName;
	private String payeRefNumber;
	private String certificateNumber;
	private String surnameOrTradingName;
	private String firstNames;
	private String initials;
	private String idNumber;
	private String passport;
	/**
	 * Stored apart from passport; nothing here ties the two together or requires one when the
	 * other is set.
	 */
	private String countryOfIssue;
	private String dob;
	private String taxRefNumber;
	private String employeeNumber;
	/**
	 * Free text; no set of allowed values is enforced here, so a null status means it was never
	 * set.
	 */
	private String status;

	public String getEmployerName() {
		return employerName;
	}

	public void setEmployerName(String employerName) {
		this.employerName = employerName;
	}

	public String getPayeRefNumber() {
		return payeRefNumber;
	}

	public void setPayeRefNumber(String payeRefNumber) {
		this.payeRefNumber = payeRefNumber;
	}

	public String getCertificateNumber() {
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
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

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getCountryOfIssue() {
		return countryOfIssue;
	}

	public void setCountryOfIssue(String countryOfIssue) {
		this.countryOfIssue = countryOfIssue;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getTaxRefNumber() {
		return taxRefNumber;
	}

	public void setTaxRefNumber(String taxRefNumber) {
		this.taxRefNumber = taxRefNumber;
	}

	public String getEmployeeNumber() {
		return employeeNumber;
	}

	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
