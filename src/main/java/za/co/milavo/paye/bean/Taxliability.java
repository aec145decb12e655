package za.co.milavo.paye.bean;

import java.io.Serializable;

/**
 * Every setter stores the value unchecked. Numeric fields default to 0 and the tax year defaults
 * to null.
 */
public class Taxliability implements Serializable {
	/**
	 * 
	 * @Description: Serial Version UID
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	/**
	 * Amounts are floats, which hold about 7 significant digits. For example, 12345678.9f is
	 * stored as 12345679.0, and 0.1f + 0.2f is not exactly 0.3f, so totals can drift.
	 */
	private float paye;
	private float sdl;
	private float uif;
	/**
	 * Plain int with no range check; 0 means unset or an explicit 0.
	 */
	private int _Month_;
	private String _TaxYear_;
	private int _CompanyID_;
	private float _Payments_;

	public Taxliability() { 
	}

	/**
	 * 
	 * @Description: Get the _CompanyID_
	 */
	public int get_CompanyID_() {
		return _CompanyID_;
	}

	/**
	 * 
	 * @Description: Setter for _CompanyID_
	 */
	public void set_CompanyID_(int _CompanyID_) {
		this._CompanyID_ = _CompanyID_;
	}

	/**
	 * 
	 * @Description: Get the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * 
	 * @Description:Setter for id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 
	 * @Description: Get the _Month_
	 */
	public int get_Month_() {
		return _Month_;
	}

	/**
	 * 
	 * @Description: Setter for _Month_
	 */
	public void set_Month_(int _Month_) {
		this._Month_ = _Month_;
	}

	/**
	 * 
	 * @Description: Get the paye
	 */
	public float getPaye() {
		return paye;
	}

	/**
	 * 
	 * @Description: Setter for paye
	 */
	public void setPaye(float paye) {
		this.paye = paye;
	}

	/**
	 * 
	 * @Description: Get the _Payments_
	 */
	public float get_Payments_() {
		return _Payments_;
	}

	/**
	 * 
	 * @Description: Setter for _Payments_
	 */
	public void set_Payments_(float _Payments_) {
		this._Payments_ = _Payments_;
	}

	/**
	 * 
	 * @Description: Get the sdl
	 */
	public float getSdl() {
		return sdl;
	}

	/**
	 * 
	 * @Description: Setter for sdl
	 */
	public void setSdl(float sdl) {
		this.sdl = sdl;
	}

	/**
	 * 
	 * @Description: Get the _TaxYear_
	 */
	public String get_TaxYear_() {
		return _TaxYear_;
	}

	/**
	 * 
	 * @Description: Setter for_TaxYear_
	 */
	public void set_TaxYear_(String _TaxYear_) {
		this._TaxYear_ = _TaxYear_;
	}

	/**
	 * 
	 * @Description: Get the uif
	 */
	public float getUif() {
		return uif;
	}

	/**
	 * 
	 * @Description: Setter for uif
	 */
	public void setUif(float uif) {
		this.uif = uif;
	}

	/**
	 * 
	 * @Description: Get the serial version UID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
