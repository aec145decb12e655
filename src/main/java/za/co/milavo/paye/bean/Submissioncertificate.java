package za.co.milavo.paye.bean;

import java.io.Serializable;

/**
 * Every setter stores the value unchecked. The id defaults to 0 and the text fields default to
 * null.
 */
public class Submissioncertificate implements Serializable {
	/**
	 * @Description: serial version UID
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Carries the same id name as Submissionenvelope and Submissionpacketstatus, and is kept as an
	 * int in all three.
	 */
	private int _SubmissionEnvelopeID_;
	private String _CertificateNumber_;
	/**
	 * Kept as one String; no size limit or format is checked here.
	 */
	private String _FormData_;
	private String _FormType_;

	public Submissioncertificate() { 
	}

	/**
	 * 
	 * @Description: Get the _CertificateNumber_
	 */
	public String get_CertificateNumber_() {
		return _CertificateNumber_;
	}

	/**
	 * 
	 * @Description: Setter for _CertificateNumber_
	 */
	public void set_CertificateNumber_(String _CertificateNumber_) {
		this._CertificateNumber_ = _CertificateNumber_;
	}

	/**
	 * 
	 * @Description: Get the _FormData_
	 */
	public String get_FormData_() {
		return _FormData_;
	}

	/**
	 * 
	 * @Description: Setter for _FormData_
	 */
	public void set_FormData_(String _FormData_) {
		this._FormData_ = _FormData_;
	}

	/**
	 * 
	 * @Description: Get the _FormType_
	 */
	public String get_FormType_() {
		return _FormType_;
	}

	/**
	 * 
	 * @Description: Setter for_FormType_
	 */
	public void set_FormType_(String _FormType_) {
		this._FormType_ = _FormType_;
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

}
