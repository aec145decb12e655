/*
 * Holds one taxpayer record as plain mutable state: two int keys and sixteen String fields, each
 * with a getter and setter that store or return the value unchanged. No setter validates, trims or
 * converts, so whatever text a caller supplies is kept as given. Being Serializable, an instance
 * can be written out and read back whole.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Tpayer implements Serializable {
	/**
	 * With the UID fixed at 1L, a serialized copy still loads after fields are added or removed;
	 * missing fields come back as 0 or null rather than failing.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Both int fields read 0 until their setters run, so 0 cannot be told apart from "never set".
	 */
	private int tpid;
	/**
	 * Every String field stays null until set; callers reading them must allow for null.
	 */
	private String _TaxPayerID_;
	private int tuid;
	private String _ReturnStatus_;
	private String _ReturnTypeID_;
	private String _FinYearEnd_;
	private String _TaxPayerName_;
	private String _IDNumber_;
	private String _RegistrationNumber_;
	private String _TradingAsName_;
	private String _PersonTitleCode_;
	private String _Initials_;
	private String _Surname_;
	private String _FirstNames_;
	private String _TaxReferenceNum_;
	private String _PermissionLevel_;
	private String _ActivationInd_;
	/**
	 * Dates such as this and _FinYearEnd_ are kept as raw text; nothing here parses or checks
	 * their format.
	 */
	private String _DateOfBirth_;

	public String get_ActivationInd_() {
		return _ActivationInd_;
	}

	public void set_ActivationInd_(String _ActivationInd_) {
		this._ActivationInd_ = _ActivationInd_;
	}

	public String get_DateOfBirth_() {
		return _DateOfBirth_;
	}

	public void set_DateOfBirth_(String _DateOfBirth_) {
		this._DateOfBirth_ = _DateOfBirth_;
	}

	public String get_FinYearEnd_() {
		return _FinYearEnd_;
	}

	public void set_FinYearEnd_(String _FinYearEnd_) {
		this._FinYearEnd_ = _FinYearEnd_;
	}

	public String get_FirstNames_() {
		return _FirstNames_;
	}

	public void set_FirstNames_(String _FirstNames_) {
		this._FirstNames_ = _FirstNames_;
	}

	public String get_IDNumber_() {
		return _IDNumber_;
	}

	public void set_IDNumber_(String _IDNumber_) {
		this._IDNumber_ = _IDNumber_;
	}

	public String get_Initials_() {
		return _Initials_;
	}

	public void set_Initials_(String _Initials_) {
		this._Initials_ = _Initials_;
	}

	public String get_PermissionLevel_() {
		return _PermissionLevel_;
	}

	public void set_PermissionLevel_(String _PermissionLevel_) {
		this._PermissionLevel_ = _PermissionLevel_;
	}

	public String get_PersonTitleCode_() {
		return _PersonTitleCode_;
	}

	public void set_PersonTitleCode_(String _PersonTitleCode_) {
		this._PersonTitleCode_ = _PersonTitleCode_;
	}

	public String get_RegistrationNumber_() {
		return _RegistrationNumber_;
	}

	public void set_RegistrationNumber_(String _RegistrationNumber_) {
		this._RegistrationNumber_ = _RegistrationNumber_;
	}

	public String get_ReturnStatus_() {
		return _ReturnStatus_;
	}

	public void set_ReturnStatus_(String _ReturnStatus_) {
		this._ReturnStatus_ = _ReturnStatus_;
	}

	public String get_ReturnTypeID_() {
		return _ReturnTypeID_;
	}

	public void set_ReturnTypeID_(String _ReturnTypeID_) {
		this._ReturnTypeID_ = _ReturnTypeID_;
	}

	public String get_Surname_() {
		return _Surname_;
	}

	public void set_Surname_(String _Surname_) {
		this._Surname_ = _Surname_;
	}

	public String get_TaxPayerID_() {
		return _TaxPayerID_;
	}

	public void set_TaxPayerID_(String _TaxPayerID_) {
		this._TaxPayerID_ = _TaxPayerID_;
	}

	public String get_TaxPayerName_() {
		return _TaxPayerName_;
	}

	public void set_TaxPayerName_(String _TaxPayerName_) {
		this._TaxPayerName_ = _TaxPayerName_;
	}

	public String get_TaxReferenceNum_() {
		return _TaxReferenceNum_;
	}

	public void set_TaxReferenceNum_(String _TaxReferenceNum_) {
		this._TaxReferenceNum_ = _TaxReferenceNum_;
	}

	/**
	 * Returns whatever setTpid last stored, or 0 if it was never called.
	 */
	public int getTpid() {
		return tpid;
	}

	public void setTpid(int tpid) {
		this.tpid = tpid;
	}

	public String get_TradingAsName_() {
		return _TradingAsName_;
	}

	public void set_TradingAsName_(String _TradingAsName_) {
		this._TradingAsName_ = _TradingAsName_;
	}

	public int getTuid() {
		return tuid;
	}

	public void setTuid(int tuid) {
		this.tuid = tuid;
	}
}
