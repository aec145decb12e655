package za.co.milavo.paye.bean;

import java.io.Serializable;

/**
 * Every setter stores the value unchecked. Int fields default to 0 and the String field defaults
 * to null.
 */
public class RegistrationAckNak implements Serializable {
	/**
	 * 
	 * @Description: serial version UID
	 */
	private static final long serialVersionUID = 1L;
	private int _acknakId_;
	private int _Acknowledgement_;
	/**
	 * An int here, while Registration holds the same-named value as an Object.
	 */
	private int _BackEndID_;
	private int _CompanyID_;
	/**
	 * The only reference field; it stays null until set.
	 */
	private String _idOrPassportNumber_;

	public RegistrationAckNak() { 
	}

	/**
	 * @return the _acknakId_
	 */
	public int get_acknakId_() {
		return _acknakId_;
	}

	/**
	 * @param _acknakId_ the _acknakId_ to set
	 */
	public void set_acknakId_(int _acknakId_) {
		this._acknakId_ = _acknakId_;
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
	 * @return the _BackEndID_
	 */
	public int get_BackEndID_() {
		return _BackEndID_;
	}

	/**
	 * @param _backEndID_ the _BackEndID_ to set
	 */
	public void set_BackEndID_(int _backEndID_) {
		_BackEndID_ = _backEndID_;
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
	 * @return the _idOrPassportNumber_
	 */
	public String get_idOrPassportNumber_() {
		return _idOrPassportNumber_;
	}

	/**
	 * @param _idOrPassportNumber_ the _idOrPassportNumber_ to set
	 */
	public void set_idOrPassportNumber_(String _idOrPassportNumber_) {
		this._idOrPassportNumber_ = _idOrPassportNumber_;
	}

}
