/*
 * Serializable holder linking a company id and a tax year to a free-form status string, through
 * plain getters and setters.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Companystatus implements Serializable{
	/**
	 * Keep this value fixed, or older serialized instances will not deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int _CompanyID_;
	private String _Status_;
	private String _TaxYear_;
	public int get_CompanyID_() {
		return _CompanyID_;
	}
	public void set_CompanyID_(int _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}
	public String get_Status_() {
		return _Status_;
	}
	public void set_Status_(String _Status_) {
		this._Status_ = _Status_;
	}
	public String get_TaxYear_() {
		return _TaxYear_;
	}
	public void set_TaxYear_(String _TaxYear_) {
		this._TaxYear_ = _TaxYear_;
	}

}
