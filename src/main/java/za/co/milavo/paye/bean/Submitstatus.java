package za.co.milavo.paye.bean;

import java.io.Serializable;

/**
 * Every setter stores the value unchecked. The id defaults to 0 and the other fields default to
 * null.
 */
public class Submitstatus implements Serializable {
	/**
	 * 
	 * @Description:Serial Version UID
	 */
	private static final long serialVersionUID = 1L;
	private int _SubmitStatusID_;
	private String _Channel_;
	private String _EmployerName_;
	private String _FormType_;
	/**
	 * Typed as Object unlike its String siblings. It must hold a Serializable value or null for
	 * this object to serialize.
	 */
	private Object _isPAYERecon_;
	private String _ReferenceNumber_;
	private String _Status_;
	private String _TaxYear_;
	/**
	 * Kept as text, so ordering by it is textual and depends on a consistent, fixed-width format.
	 */
	private String _TimeStamp_;
	private String txid;
	

	public Submitstatus() { 
		
	}

	/**
	 * 
	 * @Description: Get the _Channel_
	 */
	public String get_Channel_() {
		return _Channel_;
	}

	/**
	 * 
	 * @Description: Setter for _Channel_
	 */
	public void set_Channel_(String channel) {
		_Channel_ = channel;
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
	public void set_EmployerName_(String empname) {
		_EmployerName_ = empname;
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
	 * @Description: Get the _isPAYERecon_
	 */
	public Object get_isPAYERecon_() {
		return _isPAYERecon_;
	}

	/**
	 * 
	 * @Description: Setter for _isPAYERecon_
	 */
	public void set_isPAYERecon_(Object ispayrecon) {
		this._isPAYERecon_ = ispayrecon;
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
		_Status_ = status;
	}

	/**
	 * 
	 * @Description: Get the _SubmitStatusID_
	 */
	public int get_SubmitStatusID_() {
		return _SubmitStatusID_;
	}

	/**
	 * 
	 * @Description: Setter for _SubmitStatusID_
	 */
	public void set_SubmitStatusID_(int _SubmitStatusID_) {
		this._SubmitStatusID_ = _SubmitStatusID_;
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
	 * @Description: Get the _TimeStamp_
	 */
	public String get_TimeStamp_() {
		return _TimeStamp_;
	}

	/**
	 * 
	 * @Description: Setter for _TimeStamp_
	 */
	public void set_TimeStamp_(String timestamp) {
		_TimeStamp_ = timestamp;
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
