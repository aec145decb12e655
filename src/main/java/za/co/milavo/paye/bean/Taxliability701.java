package za.co.milavo.paye.bean;

import java.io.Serializable;

/**
 * Every setter stores the value unchecked. All amounts default to 0.0f and the String fields
 * default to null.
 */
public class Taxliability701 implements Serializable {
	/**
	 * 
	 * @Description: Serial Version ID
	 */
	
	private static final long serialVersionUID = 1L;
	private String _TaxYear_;
	private int _CompanyID_;
	/**
	 * All amounts are floats of about 7 significant digits. Sums computed across them can differ
	 * from exact decimal totals in the last cents once values exceed roughly 100000.
	 */
	private float _PAYE_Adjustment_;
	private float _Adjust_Decl_Payment_;
	private float _PAYE_Difference_;
	private float _Diff_Decl_Payment_;
	/**
	 * A single signed float; nothing here enforces which sign means which direction.
	 */
	private float _Due_By_To_You_;
	private float _PAYE_Previous_;
	private float _Previous_Decl_Payment_;
	private float _SDL_Adjustment_;
	private float _SDL_Difference_;
	private float _SDL_Previous_;
	private String _Status_;
	/**
	 * Each total is stored independently. Nothing here keeps it equal to the sum of the PAYE, SDL
	 * and UIF parts, so callers must set it consistently.
	 */
	private float _Total_Adjustment_;
	private float _Total_Difference_;
	private float _Total_Payment_;
	private float _Total_Previous_;
	private float _UIF_Adjustment_;
	private float _UIF_Difference_;
	private float _UIF_Previous_;
	
	/*
	 * Default Constructor
	 */
	public Taxliability701() { 
		
	}

	/**
	 * 
	 * @Description: Get the _Adjust_Decl_Payment_
	 */
	public float get_Adjust_Decl_Payment_() {
		return _Adjust_Decl_Payment_;
	}

	/**
	 * 
	 * @Description: Setter for _Adjust_Decl_Payment_
	 */
	public void set_Adjust_Decl_Payment_(float adldpymnt) {
		_Adjust_Decl_Payment_ = adldpymnt;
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
	public void set_CompanyID_(int compid) {
		_CompanyID_ = compid;
	}

	/**
	 * 
	 * @Description: Get the _Diff_Decl_Payment_
	 */
	public float get_Diff_Decl_Payment_() {
		return _Diff_Decl_Payment_;
	}

	/**
	 * 
	 * @Description: Setter for _Diff_Decl_Payment_
	 */
	public void set_Diff_Decl_Payment_(float dfdldpymnt) {
		_Diff_Decl_Payment_ = dfdldpymnt;
	}

	/**
	 * 
	 * @Description: Get the _Due_By_To_You_
	 */
	
	public float get_Due_By_To_You_() {
		return _Due_By_To_You_;
	}

	/**
	 * 
	 * @Description: Setter for _Due_By_To_You_
	 */
	
	public void set_Due_By_To_You_(float ddbtu) {
		_Due_By_To_You_ = ddbtu;
	}

	/**
	 * 
	 * @Description: Get the _PAYE_Adjustment_
	 */
	
	public float get_PAYE_Adjustment_() {
		return _PAYE_Adjustment_;
	}

	/**
	 * 
	 * @Description: Setter for _PAYE_Adjustment_
	 */
	
	public void set_PAYE_Adjustment_(float payeadjust) {
		_PAYE_Adjustment_ = payeadjust;
	}

	/**
	 * 
	 * @Description: Get the _PAYE_Difference_
	 */
	
	public float get_PAYE_Difference_() {
		return _PAYE_Difference_;
	}

	/**
	 * 
	 * @Description: Setter for _PAYE_Difference_
	 */
	
	public void set_PAYE_Difference_(float payediff) {
		_PAYE_Difference_ = payediff;
	}

	/**
	 * 
	 * @Description: Get the _PAYE_Previous_
	 */
	
	public float get_PAYE_Previous_() {
		return _PAYE_Previous_;
	}

	/**
	 * 
	 * @Description: Setter for _PAYE_Previous_
	 */
	
	public void set_PAYE_Previous_(float payeprev) {
		_PAYE_Previous_ = payeprev;
	}

	/**
	 * 
	 * @Description: Get the _Previous_Decl_Payment_
	 */
	
	public float get_Previous_Decl_Payment_() {
		return _Previous_Decl_Payment_;
	}

	/**
	 * 
	 * @Description: Setter for _Previous_Decl_Payment_
	 */
	
	public void set_Previous_Decl_Payment_(float predpymnt) {
		_Previous_Decl_Payment_ = predpymnt;
	}

	/**
	 * 
	 * @Description: Get the _SDL_Adjustment_
	 */
	
	public float get_SDL_Adjustment_() {
		return _SDL_Adjustment_;
	}

	/**
	 * 
	 * @Description: Setter for _SDL_Adjustment_
	 */
	
	public void set_SDL_Adjustment_(float sdladjust) {
		_SDL_Adjustment_ = sdladjust;
	}

	/**
	 * 
	 * @Description: Get the _SDL_Difference_
	 */
	
	public float get_SDL_Difference_() {
		return _SDL_Difference_;
	}

	/**
	 * 
	 * @Description: Setter for _SDL_Difference_
	 */
	
	public void set_SDL_Difference_(float sdldiff) {
		_SDL_Difference_ = sdldiff;
	}

	/**
	 * 
	 * @Description: Get the _SDL_Previous_
	 */
	
	public float get_SDL_Previous_() {
		return _SDL_Previous_;
	}

	/**
	 * 
	 * @Description: Setter for _SDL_Previous_
	 */
	
	public void set_SDL_Previous_(float sdlprev) {
		_SDL_Previous_ = sdlprev;
	}

	/**
	 * 
	 * @Description: Get the _Status_
	 */
	
	public String get_Status_() {
		return _Status_;
	}

	/**
	 * 
	 * @Description: Setter for _Status_
	 */
	
	public void set_Status_(String status) {
		_Status_ = status;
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
	 * @Description: Setter for _TaxYear_
	 */
	
	public void set_TaxYear_(String _TaxYear_) {
		this._TaxYear_ = _TaxYear_;
	}

	/**
	 * 
	 * @Description: Get the _Total_Adjustment_
	 */
	
	public float get_Total_Adjustment_() {
		return _Total_Adjustment_;
	}

	/**
	 * 
	 * @Description: Setter for _Total_Adjustment_
	 */
	
	public void set_Total_Adjustment_(float totadjust) {
		_Total_Adjustment_ = totadjust;
	}

	/**
	 * 
	 * @Description: Get the _Total_Difference_
	 */
	
	public float get_Total_Difference_() {
		return _Total_Difference_;
	}

	/**
	 * 
	 * @Description: Setter for _Total_Difference_
	 */
	
	public void set_Total_Difference_(float totdiff) {
		_Total_Difference_ = totdiff;
	}

	/**
	 * 
	 * @Description: Get the _Total_Payment_
	 */
	
	public float get_Total_Payment_() {
		return _Total_Payment_;
	}

	/**
	 * 
	 * @Description: Setter for _Total_Payment_
	 */
	
	public void set_Total_Payment_(float totpymnt) {
		_Total_Payment_ = totpymnt;
	}

	/**
	 * 
	 * @Description: Get the _Total_Previous_
	 */
	
	public float get_Total_Previous_() {
		return _Total_Previous_;
	}

	/**
	 * 
	 * @Description: Setter for _Total_Previous_
	 */
	
	public void set_Total_Previous_(float totpryear) {
		_Total_Previous_ = totpryear;
	}

	/**
	 * 
	 * @Description: Get the _UIF_Adjustment_
	 */
	
	public float get_UIF_Adjustment_() {
		return _UIF_Adjustment_;
	}

	/**
	 * 
	 * @Description: Setter for _UIF_Adjustment_
	 */
	
	public void set_UIF_Adjustment_(float uifadjust) {
		_UIF_Adjustment_ = uifadjust;
	}

	/**
	 * 
	 * @Description: Get the _UIF_Difference_
	 */
	
	public float get_UIF_Difference_() {
		return _UIF_Difference_;
	}

	/**
	 * 
	 * @Description: Setter for _UIF_Difference_
	 */
	
	public void set_UIF_Difference_(float uifdiff) {
		_UIF_Difference_ = uifdiff;
	}

	/**
	 * 
	 * @Description: Get the _UIF_Previous_
	 */
	
	public float get_UIF_Previous_() {
		return _UIF_Previous_;
	}

	/**
	 * 
	 * @Description: Setter for _UIF_Previous_
	 */
	
	public void set_UIF_Previous_(float uifprev) {
		_UIF_Previous_ = uifprev;
	}

	/**
	 * 
	 * @Description: Get the serial version UID
	 */
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
