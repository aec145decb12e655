/*
 * Carries a person's contact and identity details as a serializable bean of eleven String fields.
 * Each field has a getter and setter that store and return the value unchanged, so null or blank
 * input passes through, and every field starts as null.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Emp201demographic implements Serializable{
	/**
	 * Because this is fixed at 1, Java serialization accepts a stream from a class with a
	 * different field set as long as that class also used 1; fields missing from the stream come
	 * back null.
	 */
	private static final long serialVersionUID = 1L;
	private String _BusTelNum_;
	private String _CellNum_;
    /**
     * Under JavaBeans naming this property is dob, while the underscore-wrapped accessors give
     * property names such as _BusTelNum_, so any mapping by property name must use those exact
     * forms.
     */
    private String dob;
	private String _Email_;
	private String _FaxNum_;
	private String _Firstname_;
	private String _IDNum_;
	private String _Initials_;
	private String _PosAtBusiness_;
	private String _Surname_;
	private String _TaxPayerID_;
	public String get_BusTelNum_() {
		return _BusTelNum_;
	}
	public void set_BusTelNum_(String _BusTelNum_) {
		this._BusTelNum_ = _BusTelNum_;
	}
	public String get_CellNum_() {
		return _CellNum_;
	}
	public void set_CellNum_(String _CellNum_) {
		this._CellNum_ = _CellNum_;
	}
	public String getDob() {
		return dob;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	public String get_Email_() {
		return _Email_;
	}
	public void set_Email_(String _Email_) {
		this._Email_ = _Email_;
	}
	public String get_FaxNum_() {
		return _FaxNum_;
	}
	public void set_FaxNum_(String _FaxNum_) {
		this._FaxNum_ = _FaxNum_;
	}
	public String get_Firstname_() {
		return _Firstname_;
	}
	public void set_Firstname_(String _Firstname_) {
		this._Firstname_ = _Firstname_;
	}
	public String get_IDNum_() {
		return _IDNum_;
	}
	public void set_IDNum_(String _IDNum_) {
		this._IDNum_ = _IDNum_;
	}
	public String get_Initials_() {
		return _Initials_;
	}
	public void set_Initials_(String _Initials_) {
		this._Initials_ = _Initials_;
	}
	public String get_PosAtBusiness_() {
		return _PosAtBusiness_;
	}
	public void set_PosAtBusiness_(String _PosAtBusiness_) {
		this._PosAtBusiness_ = _PosAtBusiness_;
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

	

}
