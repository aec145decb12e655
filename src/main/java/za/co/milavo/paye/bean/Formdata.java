/*
 * Holds one stored form record for a company and tax year, with the form XML kept as a single
 * string next to its type, reference number, status and revision values, all set and read without
 * validation.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Formdata implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Int IDs default to 0 until set, so an unset ID cannot be told apart from a real ID of 0.
	 */
	private int _CompanyID_;
	private int _FormDataID_;
	private String _FormType_;
	/**
	 * The whole XML document is held as one String; nothing here parses or checks it.
	 */
	private String _FormXML_;
	private String _ReferenceNumber_;
	/**
	 * An int rather than a boolean, so any integer can be stored here, not just 0 or 1.
	 */
	private int _Resubmission_;
	private String _RevisionInd_;
	private String _Status_;
	/**
	 * Tax year is text and is stored as given, with no format check.
	 */
	private String _TaxYear_;
	public int get_CompanyID_() {
		return _CompanyID_;
	}
	public void set_CompanyID_(int _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}
	public int get_FormDataID_() {
		return _FormDataID_;
	}
	public void set_FormDataID_(int _FormDataID_) {
		this._FormDataID_ = _FormDataID_;
	}
	public String get_FormType_() {
		return _FormType_;
	}
	public void set_FormType_(String _FormType_) {
		this._FormType_ = _FormType_;
	}
	public String get_FormXML_() {
		return _FormXML_;
	}
	public void set_FormXML_(String _FormXML_) {
		this._FormXML_ = _FormXML_;
	}
	public String get_ReferenceNumber_() {
		return _ReferenceNumber_;
	}
	public void set_ReferenceNumber_(String _ReferenceNumber_) {
		this._ReferenceNumber_ = _ReferenceNumber_;
	}
	public int get_Resubmission_() {
		return _Resubmission_;
	}
	public void set_Resubmission_(int _Resubmission_) {
		this._Resubmission_ = _Resubmission_;
	}
	public String get_RevisionInd_() {
		return _RevisionInd_;
	}
	public void set_RevisionInd_(String _RevisionInd_) {
		this._RevisionInd_ = _RevisionInd_;
	}
	public String get_Status_() {
		return _Status_;
	}
	public void set_Status_(String _Status_) {
		this._Status_ = _Status_;
	}
	public String get_TaxYear_() {
		return _TaxYear_;
	}
	public void set_TaxYear_(String _TaxYear_) {
		this._TaxYear_ = _TaxYear_;
	}
	
	

}
