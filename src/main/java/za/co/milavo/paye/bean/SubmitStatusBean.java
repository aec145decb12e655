package za.co.milavo.paye.bean;

/**
 * Submitstatus under the accessor names its callers use; the values are Submitstatus's own
 * fields, so both sets of names read and write the same submit status.
 */
public class SubmitStatusBean extends Submitstatus {
	private static final long serialVersionUID = 1L;

	/**
	 * Every pair below reads and writes a parent field, so the two names never diverge.
	 */
	public String getEmployerName() {
		return get_EmployerName_();
	}

	public void setEmployerName(String employerName) {
		set_EmployerName_(employerName);
	}

	public String getReferenceNumber() {
		return get_ReferenceNumber_();
	}

	public void setReferenceNumber(String referenceNumber) {
		set_ReferenceNumber_(referenceNumber);
	}

	public String getFormType() {
		return get_FormType_();
	}

	public void setFormType(String formType) {
		set_FormType_(formType);
	}

	public String getTaxYear() {
		return get_TaxYear_();
	}

	public void setTaxYear(String taxYear) {
		set_TaxYear_(taxYear);
	}

	public String getStatus() {
		return get_Status_();
	}

	public void setStatus(String status) {
		set_Status_(status);
	}

	/**
	 * This maps to the parent's getTxid, not an underscored accessor like the others.
	 */
	public String getTxID() {
		return getTxid();
	}

	public void setTxID(String txID) {
		setTxid(txID);
	}

	public String getChannel() {
		return get_Channel_();
	}

	public void setChannel(String channel) {
		set_Channel_(channel);
	}

	/**
	 * The timestamp is a String, stored through the parent as given.
	 */
	public String getTimeStamp() {
		return get_TimeStamp_();
	}

	public void setTimeStamp(String timeStamp) {
		set_TimeStamp_(timeStamp);
	}
}
