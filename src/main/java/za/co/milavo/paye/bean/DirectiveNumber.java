/*
 * Holds a directive record, with certificate number, directive number, issue date, income source
 * code, amount and directive type, all as strings stored and returned unchanged by plain getters
 * and setters.
 */
package za.co.milavo.paye.bean;

public class DirectiveNumber {
	private String certificateNumber;
	private String directiveNumber;
	private String issueDate;
	private String incomeSourceCode;
	/**
	 * amount is a String, so no numeric parsing, rounding or sign check happens here.
	 */
	private String amount;
	/**
	 * directiveType starts as an empty string, so getDirectiveType returns empty rather than null
	 * until it is set. The other fields start null, and setDirectiveType(null) still makes this
	 * one null.
	 */
	private String directiveType = "";
	public String getCertificateNumber() {
		return certificateNumber;
	}
	public void setCertificateNumber(String certificateNumber) {
		this.certificateNumber = certificateNumber;
	}
	public String getDirectiveNumber() {
		return directiveNumber;
	}
	public void setDirectiveNumber(String directiveNumber) {
		this.directiveNumber = directiveNumber;
	}
	public String getIssueDate() {
		return issueDate;
	}
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}
	public String getIncomeSourceCode() {
		return incomeSourceCode;
	}
	public void setIncomeSourceCode(String incomeSourceCode) {
		this.incomeSourceCode = incomeSourceCode;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getDirectiveType() {
		return directiveType;
	}
	public void setDirectiveType(String directiveType) {
		this.directiveType = directiveType;
	}

}
