/*
 * Serializable bean describing one payroll import: company and creator keys as ints, and the date,
 * employer name, employer reference number, status and tax year as Strings. It has no id field, so
 * nothing in the class identifies a row beyond these values.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Payrollimportstatus implements Serializable {
	private static final long serialVersionUID = 1L;

	private int _CompanyID_;
	private int _CreatorID_;
	/**
	 * The date is text in whatever format the writer supplied; no parsing or range check happens
	 * here.
	 */
	private String _Date_;
	private String _EmployerName_;
	private String _EmployerReferenceNumber_;
	private String _Status_;
	private String _TaxYear_;

	public int get_CompanyID_() {
		return this._CompanyID_;
	}

	public void set_CompanyID_(int _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}

	public int get_CreatorID_() {
		return this._CreatorID_;
	}

	public void set_CreatorID_(int _CreatorID_) {
		this._CreatorID_ = _CreatorID_;
	}

	public String get_Date_() {
		return this._Date_;
	}

	public void set_Date_(String _Date_) {
		this._Date_ = _Date_;
	}

	public String get_EmployerName_() {
		return this._EmployerName_;
	}

	public void set_EmployerName_(String _EmployerName_) {
		this._EmployerName_ = _EmployerName_;
	}

	public String get_EmployerReferenceNumber_() {
		return this._EmployerReferenceNumber_;
	}

	public void set_EmployerReferenceNumber_(String _EmployerReferenceNumber_) {
		this._EmployerReferenceNumber_ = _EmployerReferenceNumber_;
	}

	public String get_Status_() {
		return this._Status_;
	}

	public void set_Status_(String _Status_) {
		this._Status_ = _Status_;
	}

	public String get_TaxYear_() {
		return this._TaxYear_;
	}

	public void set_TaxYear_(String _TaxYear_) {
		this._TaxYear_ = _TaxYear_;
	}


}
