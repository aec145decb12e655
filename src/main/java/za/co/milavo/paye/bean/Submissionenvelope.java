package za.co.milavo.paye.bean;

import java.io.Serializable;

/**
 * Every setter stores the value unchecked. Apart from the int id, every field is a String and is
 * null until set.
 */
public class Submissionenvelope implements Serializable {
	/**
	 * 
	 * @Description: Serial Version UID
	 */
	private static final long serialVersionUID = 1L;
	private int _SubmissionEnvelopeID_;
	private String _EmployerName_;
	/**
	 * Held as text rather than a boolean, so callers must agree on the exact values used; nothing
	 * here normalises case or whitespace.
	 */
	private String _IsResubmission_;
	/**
	 * Held as text, so sorting or comparing gives textual order: "10" comes before "9".
	 */
	private String _PeriodNum_;
	private String _ReferenceNumber_;
	private String _RevisionInd_;
	private String _Status_;
	private String _TaxYear_;
	private String txid;
	private String _CSVFileVersion_;
	/**
	 * A separate field from the period number; setting one never updates the other.
	 */
	private String _PeriodNumAll_;
	
	public Submissionenvelope() { 
	}

	/**
	 * 
	 * @Description: Get the _CSVFileVersion_
	 */
	public String get_CSVFileVersion_() {
		return _CSVFileVersion_;
	}

	/**
	 * 
	 * @Description: Setter for _CSVFileVersion_
	 */
	public void set_CSVFileVersion_(String csvfile) {
		_CSVFileVersion_ = csvfile;
	}

	/**
	 * 
	 * @Description: Get the _EmployerName_
	 */
	public String get_EmployerName_() {
		return _EmployerName_;
	}

	/**
	 * 
	 * @Description: Setter for _EmployerName_
	 */
	public void set_EmployerName_(String employername) {
		this._EmployerName_ = employername;
	}

	/**
	 * 
	 * @Description: Get the _IsResubmission_
	 */
	public String get_IsResubmission_() {
		return _IsResubmission_;
	}

	/**
	 * 
	 * @Description: Setter for _IsResubmission_
	 */
	public void set_IsResubmission_(String issubmission) {
		this._IsResubmission_ = issubmission;
	}

	/**
	 * 
	 * @Description: Get the _PeriodNum_
	 */
	public String get_PeriodNum_() {
		return _PeriodNum_;
	}

	/**
	 * 
	 * @Description: Setter for _PeriodNum_
	 */
	public void set_PeriodNum_(String pnum) {
		this._PeriodNum_ = pnum;
	}

	/**
	 * 
	 * @Description: Get the _PeriodNumAll_
	 */
	public String get_PeriodNumAll_() {
		return _PeriodNumAll_;
	}

	/**
	 * 
	 * @Description: Setter for _PeriodNumAll_
	 */
	public void set_PeriodNumAll_(String panum) {
		_PeriodNumAll_ = panum;
	}

	/**
	 * 
	 * @Description: Get the _ReferenceNumber_
	 */
	public String get_ReferenceNumber_() {
		return _ReferenceNumber_;
	}

	/**
	 * 
	 * @Description: Setter for _ReferenceNumber_
	 */
	public void set_ReferenceNumber_(String refnum) {
		_ReferenceNumber_ = refnum;
	}

	/**
	 * 
	 * @Description: Get the _RevisionInd_
	 */
	public String get_RevisionInd_() {
		return _RevisionInd_;
	}

	/**
	 * 
	 * @Description: Setter for _RevisionInd_
	 */
	public void set_RevisionInd_(String revind) {
		this._RevisionInd_ = revind;
	}

	/**
	 * 
	 * @Description: Get the _Status_
	 */
	public String get_Status_() {
		return _Status_;
	}

	/**
	 * 
	 * @Description: Setter for _Status_
	 */
	public void set_Status_(String status) {
		this._Status_ = status;
	}

	/**
	 * 
	 * @Description: Get the _SubmissionEnvelopeID_
	 */
	public int get_SubmissionEnvelopeID_() {
		return _SubmissionEnvelopeID_;
	}

	/**
	 * 
	 * @Description: Setter for _SubmissionEnvelopeID_
	 */
	public void set_SubmissionEnvelopeID_(int _SubmissionEnvelopeID_) {
		this._SubmissionEnvelopeID_ = _SubmissionEnvelopeID_;
	}

	/**
	 * 
	 * @Description: Get the _TaxYear_
	 */
	public String get_TaxYear_() {
		return _TaxYear_;
	}

	/**
	 * 
	 * @Description: Setter for_TaxYear_
	 */
	public void set_TaxYear_(String _TaxYear_) {
		this._TaxYear_ = _TaxYear_;
	}

	/**
	 * 
	 * @Description: Get the txid
	 */
	public String getTxid() {
		return txid;
	}

	/**
	 * 
	 * @Description: Sets the txid
	 */
	public void setTxid(String txid) {
		this.txid = txid;
	}

}
