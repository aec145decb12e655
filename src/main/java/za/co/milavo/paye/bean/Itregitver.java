/*
 * Serializable bean whose fields are mostly typed Object, so each can hold any value the caller
 * assigns. The acknowledgement flag, company key and id stay int, and the back-end id stays
 * String. Nothing is converted or checked: getters return exactly what setters stored, and readers
 * must cast the Object fields to whatever type the writer used.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Itregitver implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Plain int with default 0, so an unset acknowledgement cannot be told apart from an explicit
	 * 0.
	 */
	private int _acknowledgement_;
	private String _BackEndID_;
	/**
	 * This field and the other Object fields accept any object. If one holds a value that is not
	 * Serializable, serializing the whole bean throws NotSerializableException.
	 */
	private Object _CertificateNumber_;
	private Object _coi_;
	private int _CompanyID_;
	private Object _CompanyName_;
	private Object _CompanyPayeRefNum_;
	private Object _dob_;
	private Object _empNum_;
	private Object _firstname_;
	/**
	 * Only id, _CompanyID_ and _acknowledgement_ are primitives; every other field starts as null.
	 */
	private int id;
	private Object _idNum_;
	private Object _initials_;
	private Object _passport_;
	private Object _status_;
	private Object _surname_;
	private Object _taxRefNum_;

	public int get_acknowledgement_() {
		return this._acknowledgement_;
	}

	public void set_acknowledgement_(int _acknowledgement_) {
		this._acknowledgement_ = _acknowledgement_;
	}

	public String get_BackEndID_() {
		return this._BackEndID_;
	}

	public void set_BackEndID_(String _BackEndID_) {
		this._BackEndID_ = _BackEndID_;
	}

	/**
	 * Returns the stored reference as is; a caller that casts it to the wrong type gets a
	 * ClassCastException at the cast, not here.
	 */
	public Object get_CertificateNumber_() {
		return this._CertificateNumber_;
	}

	public void set_CertificateNumber_(Object _CertificateNumber_) {
		this._CertificateNumber_ = _CertificateNumber_;
	}

	public Object get_coi_() {
		return this._coi_;
	}

	public void set_coi_(Object _coi_) {
		this._coi_ = _coi_;
	}

	public int get_CompanyID_() {
		return this._CompanyID_;
	}

	public void set_CompanyID_(int _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}

	public Object get_CompanyName_() {
		return this._CompanyName_;
	}

	public void set_CompanyName_(Object _CompanyName_) {
		this._CompanyName_ = _CompanyName_;
	}

	public Object get_CompanyPayeRefNum_() {
		return this._CompanyPayeRefNum_;
	}

	public void set_CompanyPayeRefNum_(Object _CompanyPayeRefNum_) {
		this._CompanyPayeRefNum_ = _CompanyPayeRefNum_;
	}

	public Object get_dob_() {
		return this._dob_;
	}

	public void set_dob_(Object _dob_) {
		this._dob_ = _dob_;
	}

	public Object get_empNum_() {
		return this._empNum_;
	}

	public void set_empNum_(Object _empNum_) {
		this._empNum_ = _empNum_;
	}

	public Object get_firstname_() {
		return this._firstname_;
	}

	public void set_firstname_(Object _firstname_) {
		this._firstname_ = _firstname_;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Object get_idNum_() {
		return this._idNum_;
	}

	public void set_idNum_(Object _idNum_) {
		this._idNum_ = _idNum_;
	}

	public Object get_initials_() {
		return this._initials_;
	}

	public void set_initials_(Object _initials_) {
		this._initials_ = _initials_;
	}

	public Object get_passport_() {
		return this._passport_;
	}

	public void set_passport_(Object _passport_) {
		this._passport_ = _passport_;
	}

	public Object get_status_() {
		return this._status_;
	}

	public void set_status_(Object _status_) {
		this._status_ = _status_;
	}

	public Object get_surname_() {
		return this._surname_;
	}

	public void set_surname_(Object _surname_) {
		this._surname_ = _surname_;
	}

	public Object get_taxRefNum_() {
		return this._taxRefNum_;
	}

	public void set_taxRefNum_(Object _taxRefNum_) {
		this._taxRefNum_ = _taxRefNum_;
	}


}
