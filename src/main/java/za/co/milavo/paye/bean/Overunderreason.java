/*
 * Serializable bean pairing a free-text reason with a company id and a transaction year, all three
 * held as Strings. The company id here is a String, unlike the int _CompanyID_ in Payment and
 * Ita88transaction.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Overunderreason implements Serializable {
	private static final long serialVersionUID = 1L;

	private String _CompanyID_;
	private String _Reason_;
	private String _TransactionYear_;

	public String get_CompanyID_() {
		return this._CompanyID_;
	}

	public void set_CompanyID_(String _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}

	public String get_Reason_() {
		return this._Reason_;
	}

	public void set_Reason_(String _Reason_) {
		this._Reason_ = _Reason_;
	}

	public String get_TransactionYear_() {
		return this._TransactionYear_;
	}

	public void set_TransactionYear_(String _TransactionYear_) {
		this._TransactionYear_ = _TransactionYear_;
	}


}
