/*
 * Holds one row of reconciliation figures as a mutable, serializable bean with five BigDecimal
 * amounts and three int keys. Each field is read and written only through its own getter and
 * setter, with no checks and no derived values. Amounts start as null and the int keys as 0 until
 * set, so callers must test for null before doing arithmetic.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Ita88recon implements Serializable {
	/**
	 * Fixed at 1. Java serialization compares this value, so a stream written under an older field
	 * layout still loads, with any field it lacks left at its default.
	 */
	private static final long serialVersionUID = 1L;

	private BigDecimal appointments;
	private BigDecimal balansend;
	private BigDecimal balansstart;
	private BigDecimal cancellations;
	private BigDecimal def;
	/**
	 * Bean introspection names this property _EmployeeID_, not employeeID, because the accessor is
	 * get_EmployeeID_; the same holds for _ITA88TransID_.
	 */
	private int _EmployeeID_;
	private int id;
	private int _ITA88TransID_;
	private BigDecimal settlements;

	public BigDecimal getAppointments() {
		return this.appointments;
	}

	public void setAppointments(BigDecimal appointments) {
		this.appointments = appointments;
	}

	public BigDecimal getBalansend() {
		return this.balansend;
	}

	public void setBalansend(BigDecimal balansend) {
		this.balansend = balansend;
	}

	public BigDecimal getBalansstart() {
		return this.balansstart;
	}

	public void setBalansstart(BigDecimal balansstart) {
		this.balansstart = balansstart;
	}

	public BigDecimal getCancellations() {
		return this.cancellations;
	}

	public void setCancellations(BigDecimal cancellations) {
		this.cancellations = cancellations;
	}

	public BigDecimal getDef() {
		return this.def;
	}

	public void setDef(BigDecimal def) {
		this.def = def;
	}

	public int get_EmployeeID_() {
		return this._EmployeeID_;
	}

	public void set_EmployeeID_(int _EmployeeID_) {
		this._EmployeeID_ = _EmployeeID_;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int get_ITA88TransID_() {
		return this._ITA88TransID_;
	}

	public void set_ITA88TransID_(int _ITA88TransID_) {
		this._ITA88TransID_ = _ITA88TransID_;
	}

	public BigDecimal getSettlements() {
		return this.settlements;
	}

	public void setSettlements(BigDecimal settlements) {
		this.settlements = settlements;
	}


}
