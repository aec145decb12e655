/*
 * Links one employee to a company through integer IDs and holds the employee number, ID number,
 * name and tax reference as strings, each stored exactly as set.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Ita88employee implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int _CompanyID_;
	private int _EmployeeID_;
	/**
	 * Kept as a string, so leading zeros and non-digit characters survive.
	 */
	private String _EmployeeNumber_;
	/**
	 * The plain id sits beside _EmployeeID_ as a separate int; both read 0 until set.
	 */
	private int id;
	private String _IDNumber_;
	private String _Name_;
	/**
	 * Stored as text with no format check.
	 */
	private String _TaxRefNum_;
	public int get_CompanyID_() {
		return _CompanyID_;
	}
	public void set_CompanyID_(int _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}
	public int get_EmployeeID_() {
		return _EmployeeID_;
	}
	public void set_EmployeeID_(int _EmployeeID_) {
		this._EmployeeID_ = _EmployeeID_;
	}
	public String get_EmployeeNumber_() {
		return _EmployeeNumber_;
	}
	public void set_EmployeeNumber_(String _EmployeeNumber_) {
		this._EmployeeNumber_ = _EmployeeNumber_;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String get_IDNumber_() {
		return _IDNumber_;
	}
	public void set_IDNumber_(String _IDNumber_) {
		this._IDNumber_ = _IDNumber_;
	}
	public String get_Name_() {
		return _Name_;
	}
	public void set_Name_(String _Name_) {
		this._Name_ = _Name_;
	}
	public String get_TaxRefNum_() {
		return _TaxRefNum_;
	}
	public void set_TaxRefNum_(String _TaxRefNum_) {
		this._TaxRefNum_ = _TaxRefNum_;
	}
	
	

}
