/*
 * Records one file import as a name, a status text, a date stamp and an indicator, each stored
 * exactly as set with no checks.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Fileimportstatus implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Kept as text; no date format is parsed or checked here.
	 */
	private String _DateStamp_;
	private int _FileImportStatusID_;
	private String _FileName_;
	/**
	 * Typed as Object, so callers must cast on read, and a value of a non-Serializable type makes
	 * serializing this bean throw NotSerializableException.
	 */
	private Object _isSubmissionInd_;
	private String _Status_;
	public String get_DateStamp_() {
		return _DateStamp_;
	}
	public void set_DateStamp_(String _DateStamp_) {
		this._DateStamp_ = _DateStamp_;
	}
	public int get_FileImportStatusID_() {
		return _FileImportStatusID_;
	}
	public void set_FileImportStatusID_(int _FileImportStatusID_) {
		this._FileImportStatusID_ = _FileImportStatusID_;
	}
	public String get_FileName_() {
		return _FileName_;
	}
	public void set_FileName_(String _FileName_) {
		this._FileName_ = _FileName_;
	}
	public Object get_isSubmissionInd_() {
		return _isSubmissionInd_;
	}
	public void set_isSubmissionInd_(Object _isSubmissionInd_) {
		this._isSubmissionInd_ = _isSubmissionInd_;
	}
	public String get_Status_() {
		return _Status_;
	}
	public void set_Status_(String _Status_) {
		this._Status_ = _Status_;
	}
	

}
