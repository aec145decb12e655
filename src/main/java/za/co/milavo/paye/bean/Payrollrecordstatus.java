/*
 * Serializable bean recording the status of one payroll record: an int creator key plus Strings
 * for the employee surname, IRP5 number and status.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Payrollrecordstatus implements Serializable {
	private static final long serialVersionUID = 1L;

	private int _CreatorID_;
	private String _EmployeeSurname_;
	/**
	 * The IRP5 number is a String, so leading zeros and non-digit characters are kept as given.
	 */
	private String _IRP5Number_;
	private String _Status_;

	public int get_CreatorID_() {
		return this._CreatorID_;
	}

	public void set_CreatorID_(int _CreatorID_) {
		this._CreatorID_ = _CreatorID_;
	}

	public String get_EmployeeSurname_() {
		return this._EmployeeSurname_;
	}

	public void set_EmployeeSurname_(String _EmployeeSurname_) {
		this._EmployeeSurname_ = _EmployeeSurname_;
	}

	public String get_IRP5Number_() {
		return this._IRP5Number_;
	}

	public void set_IRP5Number_(String _IRP5Number_) {
		this._IRP5Number_ = _IRP5Number_;
	}

	public String get_Status_() {
		return this._Status_;
	}

	public void set_Status_(String _Status_) {
		this._Status_ = _Status_;
	}


}
