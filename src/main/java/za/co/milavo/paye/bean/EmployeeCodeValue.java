/*
 * Holds one code and its value together with the company, certificate number, tax year and
 * certificate type it belongs to, all as strings.
 */
package za.co.milavo.paye.bean;

public class EmployeeCodeValue {
	/**
	 * Every field starts as "", so a getter returns null only if a setter was given null.
	 */
	private String companyID = "";
	private String certificateNumber = "";
	private String taxYear = "";
	private String code = "";
	private String certificateType = "";
	private String value = "";

	public String getCompanyID() {
		return companyID;
	}

	public void setCompanyID(String companyID) {
		this.companyID = companyID;
	}

	public String getCertificateNumber() {
		return certificateNumber;
	}

	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}

	public String getTaxYear() {
		return taxYear;
	}

	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
