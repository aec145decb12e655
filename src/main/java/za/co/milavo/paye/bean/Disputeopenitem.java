/*
 * Holds one dispute item as a serializable bean with two int identifiers, an int paid flag and two
 * String values, each read and written through a plain getter and setter that does no checking.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Disputeopenitem implements Serializable{
	private static final long serialVersionUID = 1L;
	private int _CaseID_;
	private String _DateTime_;
	private int id;
	/**
	 * Stored as an int rather than a boolean, so any number is accepted; it reads 0 until a setter
	 * runs.
	 */
	private int _IsPaid_;
	private String _TransactionID_;
	public int get_CaseID_() {
		return _CaseID_;
	}
	public void set_CaseID_(int _CaseID_) {
		this._CaseID_ = _CaseID_;
	}
	public String get_DateTime_() {
		return _DateTime_;
	}
	public void set_DateTime_(String _DateTime_) {
		this._DateTime_ = _DateTime_;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int get_IsPaid_() {
		return _IsPaid_;
	}
	public void set_IsPaid_(int _IsPaid_) {
		this._IsPaid_ = _IsPaid_;
	}
	public String get_TransactionID_() {
		return _TransactionID_;
	}
	public void set_TransactionID_(String _TransactionID_) {
		this._TransactionID_ = _TransactionID_;
	}

	


}
