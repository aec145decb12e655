/*
 * Holds one payment record as a serializable bean of twenty String fields covering amounts, their
 * deltas, dates, reference numbers and status values. Every field is kept as text, the amounts
 * included, so this class does no arithmetic or parsing, and callers that total or compare amounts
 * must convert them first. Each setter stores its argument unchanged and each getter returns it,
 * so fields start null and null is accepted.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Emp201paymentdetail implements Serializable{
	/**
	 * Because this is fixed at 1, Java serialization reads a stream from any class version that
	 * also used 1 without a version error; fields absent from the stream come back null.
	 */
	private static final long serialVersionUID = 1L;
	
	private String _AllocatedFrom_;
	/**
	 * This is a String rather than a boolean, so whatever text the caller sets is returned as is;
	 * the value is neither checked nor normalised.
	 */
	private String _CanBeRevised_;
	private String _InterestAmount_;
	private String _IssueDate_;
	private String _ITReturnID_;
	private String _PAYEAmount_;
	private String _PAYEDelta_;
	private String _PAYERefNum_;
	private String _PaymentPeriod_;
	private String _PaymentReferenceNum_;
	private String _PenalityAmount_;
	private String _SDLAmount_;
	private String _SDLDelta_;
	/**
	 * _Status_ and _StatusID_ are separate fields and neither setter touches the other, so keeping
	 * the two in step is left to the caller.
	 */
	private String _Status_;
	private String _StatusID_;
	private String _SubmitDate_;
	/**
	 * _Total_ is not computed from the other amounts here; it holds only what was last set, so it
	 * can disagree with their sum when callers set them independently.
	 */
	private String _Total_;
	private String _TotalDelta_;
	private String _UIFAmount_;
	private String _UIFDelta_;
	public String get_AllocatedFrom_() {
		return _AllocatedFrom_;
	}
	public void set_AllocatedFrom_(String _AllocatedFrom_) {
		this._AllocatedFrom_ = _AllocatedFrom_;
	}
	public String get_CanBeRevised_() {
		return _CanBeRevised_;
	}
	public void set_CanBeRevised_(String _CanBeRevised_) {
		this._CanBeRevised_ = _CanBeRevised_;
	}
	public String get_InterestAmount_() {
		return _InterestAmount_;
	}
	public void set_InterestAmount_(String _InterestAmount_) {
		this._InterestAmount_ = _InterestAmount_;
	}
	public String get_IssueDate_() {
		return _IssueDate_;
	}
	public void set_IssueDate_(String _IssueDate_) {
		this._IssueDate_ = _IssueDate_;
	}
	public String get_ITReturnID_() {
		return _ITReturnID_;
	}
	public void set_ITReturnID_(String _ITReturnID_) {
		this._ITReturnID_ = _ITReturnID_;
	}
	public String get_PAYEAmount_() {
		return _PAYEAmount_;
	}
	public void set_PAYEAmount_(String _PAYEAmount_) {
		this._PAYEAmount_ = _PAYEAmount_;
	}
	public String get_PAYEDelta_() {
		return _PAYEDelta_;
	}
	public void set_PAYEDelta_(String _PAYEDelta_) {
		this._PAYEDelta_ = _PAYEDelta_;
	}
	public String get_PAYERefNum_() {
		return _PAYERefNum_;
	}
	public void set_PAYERefNum_(String _PAYERefNum_) {
		this._PAYERefNum_ = _PAYERefNum_;
	}
	public String get_PaymentPeriod_() {
		return _PaymentPeriod_;
	}
	public void set_PaymentPeriod_(String _PaymentPeriod_) {
		this._PaymentPeriod_ = _PaymentPeriod_;
	}
	public String get_PaymentReferenceNum_() {
		return _PaymentReferenceNum_;
	}
	public void set_PaymentReferenceNum_(String _PaymentReferenceNum_) {
		this._PaymentReferenceNum_ = _PaymentReferenceNum_;
	}
	/**
	 * The accessor names follow the field spelling, so renaming this field and its accessors
	 * changes the JavaBeans property name that any name-based mapping relies on.
	 */
	public String get_PenalityAmount_() {
		return _PenalityAmount_;
	}
	public void set_PenalityAmount_(String _PenalityAmount_) {
		this._PenalityAmount_ = _PenalityAmount_;
	}
	public String get_SDLAmount_() {
		return _SDLAmount_;
	}
	public void set_SDLAmount_(String _SDLAmount_) {
		this._SDLAmount_ = _SDLAmount_;
	}
	public String get_SDLDelta_() {
		return _SDLDelta_;
	}
	public void set_SDLDelta_(String _SDLDelta_) {
		this._SDLDelta_ = _SDLDelta_;
	}
	public String get_Status_() {
		return _Status_;
	}
	public void set_Status_(String _Status_) {
		this._Status_ = _Status_;
	}
	public String get_StatusID_() {
		return _StatusID_;
	}
	public void set_StatusID_(String _StatusID_) {
		this._StatusID_ = _StatusID_;
	}
	public String get_SubmitDate_() {
		return _SubmitDate_;
	}
	public void set_SubmitDate_(String _SubmitDate_) {
		this._SubmitDate_ = _SubmitDate_;
	}
	public String get_Total_() {
		return _Total_;
	}
	public void set_Total_(String _Total_) {
		this._Total_ = _Total_;
	}
	public String get_TotalDelta_() {
		return _TotalDelta_;
	}
	public void set_TotalDelta_(String _TotalDelta_) {
		this._TotalDelta_ = _TotalDelta_;
	}
	public String get_UIFAmount_() {
		return _UIFAmount_;
	}
	public void set_UIFAmount_(String _UIFAmount_) {
		this._UIFAmount_ = _UIFAmount_;
	}
	public String get_UIFDelta_() {
		return _UIFDelta_;
	}
	public void set_UIFDelta_(String _UIFDelta_) {
		this._UIFDelta_ = _UIFDelta_;
	}


}
