/*
 * Holds one listed transaction for an employee: issue details (dates, monthly amount, pay
 * reference), three default amounts, cancellation details, and a status kept both as an int and as
 * code and description strings. Every field is a plain property: setters store values as given
 * with no cross-field checks, so amounts, dates and status values can disagree unless callers keep
 * them consistent.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Ita88list implements Serializable {
	
	/**
	 * Java serialization checks this value on read and rejects a stream written with a different
	 * one.
	 */
	private static final long serialVersionUID = 1L;

	private String agentid;
	/**
	 * BigDecimal amounts stay exact to the cent but are null until set, so arithmetic on an unset
	 * value throws NullPointerException; compare with compareTo, because equals treats 5.0 and
	 * 5.00 as different.
	 */
	private BigDecimal amountdue;
	/**
	 * Kept as text like the other dates here; nothing parses it or checks it against the issue
	 * dates.
	 */
	private String canceldate;
	private String cancelreason;
	private BigDecimal cancelvalue;
	/**
	 * The three default amounts are independent: setting defaultissueamount to 100.00 and
	 * defaultpaidamount to 40.00 leaves defaultamount as last set, not 60.00.
	 */
	private BigDecimal defaultamount;
	private BigDecimal defaultissueamount;
	private BigDecimal defaultpaidamount;
	private int _EmployeeID_;
	private String followupno;
	private int id;
	private String issuedate;
	private String issueenddate;
	/**
	 * Set on its own; nothing here derives it from amountdue or from the start and end dates.
	 */
	private BigDecimal issuemonthly;
	private String issuepayref;
	/**
	 * Start and end dates are separate strings, and nothing checks that the end comes after the
	 * start.
	 */
	private String issuestartdate;
	/**
	 * An int status that reads 0 when unset; statuscode and statusdesc are free text and are not
	 * derived from it.
	 */
	private int ita88status;
	/**
	 * The plain id, this int ID and the String _TransID_ are separate fields that no code here
	 * keeps in step.
	 */
	private int _ITA88TransID_;
	private String statuscode;
	private String statusdesc;
	private String stopordertype;
	private String _TransID_;
	public String getAgentid() {
		return agentid;
	}
	public void setAgentid(String agentid) {
		this.agentid = agentid;
	}

	public BigDecimal getAmountdue() {
		return amountdue;
	}
	public void setAmountdue(BigDecimal amountdue) {
		this.amountdue = amountdue;
	}
	public String getCanceldate() {
		return canceldate;
	}
	public void setCanceldate(String canceldate) {
		this.canceldate = canceldate;
	}
	public String getCancelreason() {
		return cancelreason;
	}
	public void setCancelreason(String cancelreason) {
		this.cancelreason = cancelreason;
	}
	public BigDecimal getCancelvalue() {
		return cancelvalue;
	}
	public void setCancelvalue(BigDecimal cancelvalue) {
		this.cancelvalue = cancelvalue;
	}
	public BigDecimal getDefaultamount() {
		return defaultamount;
	}
	public void setDefaultamount(BigDecimal defaultamount) {
		this.defaultamount = defaultamount;
	}
	public BigDecimal getDefaultissueamount() {
		return defaultissueamount;
	}
	public void setDefaultissueamount(BigDecimal defaultissueamount) {
		this.defaultissueamount = defaultissueamount;
	}
	public BigDecimal getDefaultpaidamount() {
		return defaultpaidamount;
	}
	public void setDefaultpaidamount(BigDecimal defaultpaidamount) {
		this.defaultpaidamount = defaultpaidamount;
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
	public String getIssuedate() {
		return issuedate;
	}
	public void setIssuedate(String issuedate) {
		this.issuedate = issuedate;
	}
	public String getIssueenddate() {
		return issueenddate;
	}
	public void setIssueenddate(String issueenddate) {
		this.issueenddate = issueenddate;
	}
	public BigDecimal getIssuemonthly() {
		return issuemonthly;
	}
	public void setIssuemonthly(BigDecimal issuemonthly) {
		this.issuemonthly = issuemonthly;
	}
	public String getIssuepayref() {
		return issuepayref;
	}
	public void setIssuepayref(String issuepayref) {
		this.issuepayref = issuepayref;
	}
	public String getIssuestartdate() {
		return issuestartdate;
	}
	public void setIssuestartdate(String issuestartdate) {
		this.issuestartdate = issuestartdate;
	}
	public int getIta88status() {
		return ita88status;
	}
	public void setIta88status(int ita88status) {
		this.ita88status = ita88status;
	}
	public int get_ITA88TransID_() {
		return _ITA88TransID_;
	}
	public void set_ITA88TransID_(int _ITA88TransID_) {
		this._ITA88TransID_ = _ITA88TransID_;
	}
	public String getStatuscode() {
		return statuscode;
	}
	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}
	public String getStatusdesc() {
		return statusdesc;
	}
	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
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
