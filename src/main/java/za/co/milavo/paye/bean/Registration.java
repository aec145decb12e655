package za.co.milavo.paye.bean;

import java.io.Serializable;

/**
 * Every setter stores the value unchecked. Int fields default to 0 and object fields default to
 * null until they are set.
 */
public class Registration implements Serializable {
	/**
	 * 
	 * @Description: Serial Version UID
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * The Object-typed fields accept any value. For serialization to succeed, the value held must
	 * itself be Serializable or null, or writing the object throws NotSerializableException.
	 */
	private Object _empNum_;
	private Object _CertificateNumber_;
	private int _CompanyID_;
	private int _EmployeeID_;
	private Object _idNum_;
	private Object _passport_;
	private Object _taxRefNum_;
	private Object _dob_;
	private Object _status_;
	private Object _coi_;
	private Object _firstname_;
	private Object _initials_;
	private Object _surname_;
	/**
	 * A plain int, so an unset period reads as 0 and cannot be told apart from a real 0.
	 */
	private int _Period_;
	/**
	 * Defaults to 0 when never set; no range is enforced here.
	 */
	private int _Acknowledgement_;
	private Object _CompanyName_;
	/**
	 * An Object here but an int in RegistrationAckNak, so moving a value between the two needs an
	 * explicit conversion.
	 */
	private Object _BackEndId_;
	private int _RegTypeId_;
	private Object _CompanyPayeRefNum_;

	public Registration() { 
	}

	/**
	 * @return the _Acknowledgement_
	 */
	public int get_Acknowledgement_() {
		return _Acknowledgement_;
	}

	/**
	 * @param _acknowledgement_ the _Acknowledgement_ to set
	 */
	public void set_Acknowledgement_(int _acknowledgement_) {
		_Acknowledgement_ = _acknowledgement_;
	}

	/**
	 * @return the _BackEndId_
	 */
	public Object get_BackEndId_() {
		return _BackEndId_;
	}

	/**
	 * @param _backEndId_ the _BackEndId_ to set
	 */
	public void set_BackEndId_(Object _backEndId_) {
		_BackEndId_ = _backEndId_;
	}

	/**
	 * @return the _CertificateNumber_
	 */
	public Object get_CertificateNumber_() {
		return _CertificateNumber_;
	}

	/**
	 * @param _certificateNumber_ the _CertificateNumber_ to set
	 */
	public void set_CertificateNumber_(Object _certificateNumber_) {
		_CertificateNumber_ = _certificateNumber_;
	}

	/**
	 * @return the _coi_
	 */
	public Object get_coi_() {
		return _coi_;
	}

	/**
	 * @param _coi_ the _coi_ to set
	 */
	public void set_coi_(Object _coi_) {
		this._coi_ = _coi_;
	}

	/**
	 * @return the _CompanyID_
	 */
	public int get_CompanyID_() {
		return _CompanyID_;
	}

	/**
	 * @param _companyID_ the _CompanyID_ to set
	 */
	public void set_CompanyID_(int _companyID_) {
		_CompanyID_ = _companyID_;
	}

	/**
	 * @return the _CompanyName_
	 */
	public Object get_CompanyName_() {
		return _CompanyName_;
	}

	/**
	 * @param _companyName_ the _CompanyName_ to set
	 */
	public void set_CompanyName_(Object _companyName_) {
		_CompanyName_ = _companyName_;
	}

	/**
	 * @return the _CompanyPayeRefNum_
	 */
	public Object get_CompanyPayeRefNum_() {
		return _CompanyPayeRefNum_;
	}

	/**
	 * @param _companyPayeRefNum_ the _CompanyPayeRefNum_ to set
	 */
	public void set_CompanyPayeRefNum_(Object _companyPayeRefNum_) {
		_CompanyPayeRefNum_ = _companyPayeRefNum_;
	}

	/**
	 * @return the _dob_
	 */
	public Object get_dob_() {
		return _dob_;
	}

	/**
	 * @param _dob_ the _dob_ to set
	 */
	public void set_dob_(Object _dob_) {
		this._dob_ = _dob_;
	}

	/**
	 * @return the _EmployeeID_
	 */
	public int get_EmployeeID_() {
		return _EmployeeID_;
	}

	/**
	 * @param _employeeID_ the _EmployeeID_ to set
	 */
	public void set_EmployeeID_(int _employeeID_) {
		_EmployeeID_ = _employeeID_;
	}

	/**
	 * @return the _empNum_
	 */
	public Object get_empNum_() {
		return _empNum_;
	}

	/**
	 * @param num the _empNum_ to set
	 */
	public void set_empNum_(Object num) {
		_empNum_ = num;
	}

	/**
	 * @return the _firstname_
	 */
	public Object get_firstname_() {
		return _firstname_;
	}

	/**
	 * @param _firstname_ the _firstname_ to set
	 */
	public void set_firstname_(Object _firstname_) {
		this._firstname_ = _firstname_;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the _idNum_
	 */
	public Object get_idNum_() {
		return _idNum_;
	}

	/**
	 * @param _idNum_ the _idNum_ to set
	 */
	public void set_idNum_(Object _idNum_) {
		this._idNum_ = _idNum_;
	}

	/**
	 * @return the _initials_
	 */
	public Object get_initials_() {
		return _initials_;
	}

	/**
	 * @param _initials_ the _initials_ to set
	 */
	public void set_initials_(Object _initials_) {
		this._initials_ = _initials_;
	}

	/**
	 * @return the _passport_
	 */
	public Object get_passport_() {
		return _passport_;
	}

	/**
	 * @param _passport_ the _passport_ to set
	 */
	public void set_passport_(Object _passport_) {
		this._passport_ = _passport_;
	}

	/**
	 * @return the _Period_
	 */
	public int get_Period_() {
		return _Period_;
	}

	/**
	 * @param _period_ the _Period_ to set
	 */
	public void set_Period_(int _period_) {
		_Period_ = _period_;
	}

	/**
	 * @return the _RegTypeId_
	 */
	public int get_RegTypeId_() {
		return _RegTypeId_;
	}

	/**
	 * @param _regTypeId_ the _RegTypeId_ to set
	 */
	public void set_RegTypeId_(int _regTypeId_) {
		_RegTypeId_ = _regTypeId_;
	}

	/**
	 * @return the _status_
	 */
	public Object get_status_() {
		return _status_;
	}

	/**
	 * @param _status_ the _status_ to set
	 */
	public void set_status_(Object _status_) {
		this._status_ = _status_;
	}

	/**
	 * @return the _surname_
	 */
	public Object get_surname_() {
		return _surname_;
	}

	/**
	 * @param _surname_ the _surname_ to set
	 */
	public void set_surname_(Object _surname_) {
		this._surname_ = _surname_;
	}

	/**
	 * @return the _taxRefNum_
	 */
	public Object get_taxRefNum_() {
		return _taxRefNum_;
	}

	/**
	 * @param num the _taxRefNum_ to set
	 */
	public void set_taxRefNum_(Object num) {
		_taxRefNum_ = num;
	}

}
