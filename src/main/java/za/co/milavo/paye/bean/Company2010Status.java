package za.co.milavo.paye.bean;

/**
 * Companystatus under the accessor names its callers use; the values are Companystatus's own
 * fields, so both sets of names read and write the same status.
 */
public class Company2010Status extends Companystatus {
	private static final long serialVersionUID = 1L;

	/**
	 * This reads the parent's field, so getCompanyID and get_CompanyID_ always agree.
	 */
	public int getCompanyID() {
		return get_CompanyID_();
	}

	public void setCompanyID(int companyID) {
		set_CompanyID_(companyID);
	}

	public String getStatus() {
		return get_Status_();
	}

	public void setStatus(String status) {
		set_Status_(status);
	}

	public String getTaxYear() {
		return get_TaxYear_();
	}

	public void setTaxYear(String taxYear) {
		set_TaxYear_(taxYear);
	}
}
