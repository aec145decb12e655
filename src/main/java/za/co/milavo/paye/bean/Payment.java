/*
 * Serializable bean for one payment record: an int id and company key, two BigDecimal totals for
 * the allocated and unallocated amounts, and Strings for the date, bank, reference numbers,
 * statuses and several indicator flags. Values pass through unchanged, so the two totals are never
 * checked against each other.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Payment implements Serializable {
	private static final long serialVersionUID = 1L;

	private String _AllocationStatus_;
	private String _bank_;
	private String _CaseStatus_;
	private int _CompanyID_;
	/**
	 * Indicator fields are Strings, not booleans, so any text or null is accepted and callers
	 * decide which values mean yes or no.
	 */
	private String _DisposalInd_;
	private int id;
	/**
	 * The payment date is kept as a String, so its format is whatever the writer used, and
	 * comparing two dates compares text, not calendar order.
	 */
	private String _PaymentDate_;
	private String prn;
	private String _PRNCorrectInd_;
	private String _RDInd_;
	private String _ReceiptNo_;
	private String _RefundInd_;
	/**
	 * BigDecimal is immutable, so sharing the reference passed to the setter cannot later change
	 * the stored total; the total starts as null, not zero.
	 */
	private BigDecimal _TotalAllocated_;
	private BigDecimal _TotalUnallocated_;
	private String _TransNum_;
	/**
	 * The introspected property name is _WaiveInterestAndPenelatiesInd_, matching the field, so
	 * any mapping keyed by property name must use it verbatim.
	 */
	private String _WaiveInterestAndPenelatiesInd_;

	public String get_AllocationStatus_() {
		return this._AllocationStatus_;
	}

	public void set_AllocationStatus_(String _AllocationStatus_) {
		this._AllocationStatus_ = _AllocationStatus_;
	}

	public String get_bank_() {
		return this._bank_;
	}

	public void set_bank_(String _bank_) {
		this._bank_ = _bank_;
	}

	public String get_CaseStatus_() {
		return this._CaseStatus_;
	}

	public void set_CaseStatus_(String _CaseStatus_) {
		this._CaseStatus_ = _CaseStatus_;
	}

	public int get_CompanyID_() {
		return this._CompanyID_;
	}

	public void set_CompanyID_(int _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}

	public String get_DisposalInd_() {
		return this._DisposalInd_;
	}

	public void set_DisposalInd_(String _DisposalInd_) {
		this._DisposalInd_ = _DisposalInd_;
	}

	public int getId() {
		return this.id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String get_PaymentDate_() {
		return this._PaymentDate_;
	}

	public void set_PaymentDate_(String _PaymentDate_) {
		this._PaymentDate_ = _PaymentDate_;
	}

	public String getPrn() {
		return this.prn;
	}

	public void setPrn(String prn) {
		this.prn = prn;
	}

	public String get_PRNCorrectInd_() {
		return this._PRNCorrectInd_;
	}

	public void set_PRNCorrectInd_(String _PRNCorrectInd_) {
		this._PRNCorrectInd_ = _PRNCorrectInd_;
	}

	public String get_RDInd_() {
		return this._RDInd_;
	}

	public void set_RDInd_(String _RDInd_) {
		this._RDInd_ = _RDInd_;
	}

	public String get_ReceiptNo_() {
		return this._ReceiptNo_;
	}

	public void set_ReceiptNo_(String _ReceiptNo_) {
		this._ReceiptNo_ = _ReceiptNo_;
	}

	public String get_RefundInd_() {
		return this._RefundInd_;
	}

	public void set_RefundInd_(String _RefundInd_) {
		this._RefundInd_ = _RefundInd_;
	}

	public BigDecimal get_TotalAllocated_() {
		return this._TotalAllocated_;
	}

	public void set_TotalAllocated_(BigDecimal _TotalAllocated_) {
		this._TotalAllocated_ = _TotalAllocated_;
	}

	public BigDecimal get_TotalUnallocated_() {
		return this._TotalUnallocated_;
	}

	public void set_TotalUnallocated_(BigDecimal _TotalUnallocated_) {
		this._TotalUnallocated_ = _TotalUnallocated_;
	}

	public String get_TransNum_() {
		return this._TransNum_;
	}

	public void set_TransNum_(String _TransNum_) {
		this._TransNum_ = _TransNum_;
	}

	public String get_WaiveInterestAndPenelatiesInd_() {
		return this._WaiveInterestAndPenelatiesInd_;
	}

	public void set_WaiveInterestAndPenelatiesInd_(String _WaiveInterestAndPenelatiesInd_) {
		this._WaiveInterestAndPenelatiesInd_ = _WaiveInterestAndPenelatiesInd_;
	}


}
