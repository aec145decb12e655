/*
 * Serializable holder that pairs a company id and a tax year with an integer sequence number, each
 * read and written through a plain getter and setter.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Companysequence implements Serializable {
	/**
	 * Keep this value fixed, because changing it makes previously serialized instances fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private int _CompanyID_;
	private int _CompanySequenceNumber_;
	private String _TaxYear_;
	public int get_CompanyID_() {
		return _CompanyID_;
	}
	public void set_CompanyID_(int _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}
	public int get_CompanySequenceNumber_() {
		return _CompanySequenceNumber_;
	}
	public void set_CompanySequenceNumber_(int _CompanySequenceNumber_) {
		this._CompanySequenceNumber_ = _CompanySequenceNumber_;
	}
	public String get_TaxYear_() {
		return _TaxYear_;
	}
	public void set_TaxYear_(String _TaxYear_) {
		this._TaxYear_ = _TaxYear_;
	}

}
