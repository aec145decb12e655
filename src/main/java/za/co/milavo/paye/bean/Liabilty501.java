/*
 * Mutable bean for one month of figures: an int month and six String values for the UIF, PAYE and
 * SDL lines, payments, company id and tax year. It is not Serializable and stores the amounts as
 * text, so callers must parse them before any arithmetic.
 */
package za.co.milavo.paye.bean;

public class Liabilty501 {

	private int monthValue;
	/**
	 * Amounts are Strings, so a null or non-numeric value is stored without error and fails only
	 * when someone parses it.
	 */
	private String uifValue;
	private String payeValue;
	private String sdlValue;
	private String paymentsValue;
	private String companyIDRet;
	private String taxYearRet;

	public int getMonthValue() {
		return monthValue;
	}

	public void setMonthValue(int monthValue) {
		this.monthValue = monthValue;
	}

	public String getUifValue() {
		return uifValue;
	}

	public void setUifValue(String uifValue) {
		this.uifValue = uifValue;
	}

	public String getPayeValue() {
		return payeValue;
	}

	public void setPayeValue(String payeValue) {
		this.payeValue = payeValue;
	}

	public String getSdlValue() {
		return sdlValue;
	}

	public void setSdlValue(String sdlValue) {
		this.sdlValue = sdlValue;
	}

	public String getPaymentsValue() {
		return paymentsValue;
	}

	public void setPaymentsValue(String paymentsValue) {
		this.paymentsValue = paymentsValue;
	}

	public String getCompanyIDRet() {
		return companyIDRet;
	}

	public void setCompanyIDRet(String companyIDRet) {
		this.companyIDRet = companyIDRet;
	}

	public String getTaxYearRet() {
		return taxYearRet;
	}

	public void setTaxYearRet(String taxYearRet) {
		this.taxYearRet = taxYearRet;
	}

}
