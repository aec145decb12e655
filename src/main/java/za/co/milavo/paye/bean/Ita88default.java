/*
 * Holds one transaction row for an employee: agent, follow-up and payment reference strings, three
 * BigDecimal amounts, an issue date kept as text and several IDs. Every field is a plain property,
 * so nothing here relates the amounts to one another.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Ita88default implements Serializable {

	/**
	 * Java serialization checks this value on read and rejects a stream written with a different
	 * one.
	 */
	private static final long serialVersionUID = 1L;

	private String agentid;
	/**
	 * BigDecimal keeps decimal cents exact; compare amounts with compareTo, since equals also
	 * weighs scale, so 1.0 does not equal 1.00. Unset amounts are null, and arithmetic on them
	 * throws NullPointerException.
	 */
	private BigDecimal amount;
	private int _EmployeeID_;
	private String followupno;
	/**
	 * The plain id and the underscored int IDs are separate fields, each 0 until set.
	 */
	private int id;
	private BigDecimal issueamount;
	/**
	 * Stored as text; no date parsing happens here.
	 */
	private String issuedate;
	private int _ITA88TransID_;
	private BigDecimal paidamount;
	private String payref;
	private String stopordertype;
	/**
	 * A String ID, separate from the int _ITA88TransID_; nothing here keeps the two in step.
	 */
	private String _TransID_;
	public String getAgentid() {
		return agentid;
	}
	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public int get_EmployeeID_() {
		return _EmployeeID_;
	}
	public void set_EmployeeID_(int _EmployeeID_) {
		this._EmployeeID_ = _EmployeeID_;
	}
	public String getFollowupno() {
		return followupno;
	}
	public void setFollowupno(String followupno) {
		this.followupno = followupno;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public BigDecimal getIssueamount() {
		return issueamount;
	}
	public void setIssueamount(BigDecimal issueamount) {
		this.issueamount = issueamount;
	}
	public String getIssuedate() {
		return issuedate;
	}
	public void setIssuedate(String issuedate) {
		this.issuedate = issuedate;
	}
	public int get_ITA88TransID_() {
		return _ITA88TransID_;
	}
	public void set_ITA88TransID_(int _ITA88TransID_) {
		this._ITA88TransID_ = _ITA88TransID_;
	}
	public BigDecimal getPaidamount() {
		return paidamount;
	}
	public void setPaidamount(BigDecimal paidamount) {
		this.paidamount = paidamount;
	}
	public String getPayref() {
		return payref;
	}
	public void setPayref(String payref) {
		this.payref = payref;
	}
	public String getStopordertype() {
		return stopordertype;
	}
	public void setStopordertype(String stopordertype) {
		this.stopordertype = stopordertype;
	}
	public String get_TransID_() {
		return _TransID_;
	}
	public void set_TransID_(String _TransID_) {
		this._TransID_ = _TransID_;
	}
	
}
