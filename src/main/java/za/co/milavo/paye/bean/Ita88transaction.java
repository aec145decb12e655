/*
 * Serializable bean that pairs an int company key and an int id with two String values, a message
 * sequence number and a transaction id, each exposed by a plain getter and setter.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Ita88transaction implements Serializable {
	private static final long serialVersionUID = 1L;

	private int _CompanyID_;
	private int id;
	/**
	 * Kept as a String, so leading zeros survive and no numeric order or range applies.
	 */
	private String _MessageSeqNo_;
	private String _TransID_;

	public int get_CompanyID_() {
		return this._CompanyID_;
	}

	public void set_CompanyID_(int _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String get_MessageSeqNo_() {
		return this._MessageSeqNo_;
	}

	public void set_MessageSeqNo_(String _MessageSeqNo_) {
		this._MessageSeqNo_ = _MessageSeqNo_;
	}

	public String get_TransID_() {
		return this._TransID_;
	}

	public void set_TransID_(String _TransID_) {
		this._TransID_ = _TransID_;
	}


}
