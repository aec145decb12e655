package za.co.milavo.paye.bean;

import java.io.Serializable;

/**
 * Every setter stores the value unchecked. The tuid defaults to 0 and all other fields default to
 * null.
 */
public class Taxuser implements Serializable {
	/**
	 * 
	 * @Description: Serial Version UID
	 */

	private static final long serialVersionUID = 1L;
	/**
	 * The int key is separate from the String _TaxUserID_; setting one does not change the other.
	 */
	private int tuid;
	private String _CellNumber_;
	private String _EmailAddress_;
	/**
	 * Kept as a String so leading zeros survive, which a numeric type would drop.
	 */
	private String _IDNumber_;
	private String _Initials_;
	private String _LoginName_;
	private String _PersonTitleCode_;
	private String _Surname_;
	private String _TaxUserID_;
	/**
	 * The area code and number are held apart and are not joined or validated here.
	 */
	private String _TelDLAreaCode_;
	private String _TelDLNumber_;

	public Taxuser() {
	}

	/**
	 * 
	 * @Description: Get the _CellNumber_
	 */
	public String get_CellNumber_() {
		return _CellNumber_;
	}

	/**
	 * 
	 * @Description: Setter for _CellNumber_
	 */
	public void set_CellNumber_(String cellnum) {
		this._CellNumber_ = cellnum;
	}

	/**
	 * 
	 * @Description: Get the _EmailAddress_
	 */
	public String get_EmailAddress_() {
		return _EmailAddress_;
	}

	/**
	 * 
	 * @Description: Setter for _EmailAddress_
	 */
	public void set_EmailAddress_(String emailaddr) {
		this._EmailAddress_ = emailaddr;
	}

	/**
	 * 
	 * @Description: Get the _IDNumber_
	 */
	public String get_IDNumber_() {
		return _IDNumber_;
	}

	/**
	 * 
	 * @Description: Setter for _IDNumber_
	 */
	public void set_IDNumber_(String idnum) {
		this._IDNumber_ = idnum;
	}

	/**
	 * 
	 * @Description: Get the _Initials_
	 */
	public String get_Initials_() {
		return _Initials_;
	}

	/**
	 * 
	 * @Description: Setter for _Initials_
	 */
	public void set_Initials_(String initials) {
		this._Initials_ = initials;
	}

	/**
	 * 
	 * @Description: Get the _LoginName_
	 */
	public String get_LoginName_() {
		return _LoginName_;
	}

	/**
	 * 
	 * @Description: Setter for _LoginName_
	 */
	public void set_LoginName_(String loginname) {
		this._LoginName_ = loginname;
	}

	/**
	 * 
	 * @Description: Get the _PersonTitleCode_
	 */
	public String get_PersonTitleCode_() {
		return _PersonTitleCode_;
	}

	/**
	 * 
	 * @Description: Setter for _PersonTitleCode_
	 */
	public void set_PersonTitleCode_(String ptitlecode) {
		this._PersonTitleCode_ = ptitlecode;
	}

	/**
	 * 
	 * @Description: Get the _Surname_
	 */
	public String get_Surname_() {
		return _Surname_;
	}

	/**
	 * 
	 * @Description: Setter for _Surname_
	 */
	public void set_Surname_(String surname) {
		this._Surname_ = surname;
	}

	/**
	 * 
	 * @Description: Get the _TaxUserID_
	 */
	public String get_TaxUserID_() {
		return _TaxUserID_;
	}

	/**
	 * 
	 * @Description: Setter for _TaxUserID_
	 */
	public void set_TaxUserID_(String taxuserid) {
		this._TaxUserID_ = taxuserid;
	}

	/**
	 * 
	 * @Description: Get the _TelDLAreaCode_
	 */
	public String get_TelDLAreaCode_() {
		return _TelDLAreaCode_;
	}

	/**
	 * 
	 * @Description: Setter for _TelDLAreaCode_
	 */
	public void set_TelDLAreaCode_(String teldlareacode) {
		this._TelDLAreaCode_ = teldlareacode;
	}

	/**
	 * 
	 * @Description: Get the _TelDLNumber_
	 */
	public String get_TelDLNumber_() {
		return _TelDLNumber_;
	}

	/**
	 * 
	 * @Description: Setter for _TelDLNumber_
	 */
	public void set_TelDLNumber_(String teldlnum) {
		this._TelDLNumber_ = teldlnum;
	}

	/**
	 * 
	 * @Description: Get the tuid
	 */
	public int getTuid() {
		return tuid;
	}

	/**
	 * 
	 * @Description: Setter for tuid
	 */
	public void setTuid(int tuid) {
		this.tuid = tuid;
	}

}
