/*
 * Carries a correlation ID and two integer values through plain getters and setters, and can be
 * written with Java object serialization.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public  class Empsoarequest implements Serializable{

	/**
	 * Java serialization checks this value on read and rejects a stream written with a different
	 * one.
	 */
	private static final long serialVersionUID = 1L;
	private String _CorrelationID_;
	/**
	 * An int, so an unset value reads as 0, not null.
	 */
	private int _Processed_;
	private int _SOARequestID_;
	
	public String get_CorrelationID_() {
		return _CorrelationID_;
	}
	public void set_CorrelationID_(String _CorrelationID_) {
		this._CorrelationID_ = _CorrelationID_;
	}
	public int get_Processed_() {
		return _Processed_;
	}
	public void set_Processed_(int _Processed_) {
		this._Processed_ = _Processed_;
	}
	public int get_SOARequestID_() {
		return _SOARequestID_;
	}
	public void set_SOARequestID_(int _SOARequestID_) {
		this._SOARequestID_ = _SOARequestID_;
	}
	
		
	
}
