/*
 * Serializable bean splitting an amount across five BigDecimal parts (paye, sdl, uif, interest and
 * penalty) for one int period, alongside its own id and an int _PaymentID_. The class keeps no sum
 * of the parts; a caller that needs the total adds the five, and any of them may be null.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PaymentAllocation implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private BigDecimal _Interest_;
	private BigDecimal paye;
	private int _PaymentID_;
	private BigDecimal _Penalty_;
	/**
	 * The period is a plain int defaulting to 0, so an unset period reads as 0.
	 */
	private int _Period_;
	private BigDecimal sdl;
	private BigDecimal uif;

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public BigDecimal get_Interest_() {
		return this._Interest_;
	}

	public void set_Interest_(BigDecimal _Interest_) {
		this._Interest_ = _Interest_;
	}

	public BigDecimal getPaye() {
		return this.paye;
	}

	public void setPaye(BigDecimal paye) {
		this.paye = paye;
	}

	public int get_PaymentID_() {
		return this._PaymentID_;
	}

	public void set_PaymentID_(int _PaymentID_) {
		this._PaymentID_ = _PaymentID_;
	}

	public BigDecimal get_Penalty_() {
		return this._Penalty_;
	}

	public void set_Penalty_(BigDecimal _Penalty_) {
		this._Penalty_ = _Penalty_;
	}

	public int get_Period_() {
		return this._Period_;
	}

	public void set_Period_(int _Period_) {
		this._Period_ = _Period_;
	}

	public BigDecimal getSdl() {
		return this.sdl;
	}

	public void setSdl(BigDecimal sdl) {
		this.sdl = sdl;
	}

	public BigDecimal getUif() {
		return this.uif;
	}

	public void setUif(BigDecimal uif) {
		this.uif = uif;
	}


}
