/*
 * Serializable bean holding one return record: an int key, an int tpid and six String fields, one
 * of which carries the whole form as XML text. The bean stores that text verbatim and never parses
 * or validates it.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Itreturn implements Serializable {
	private static final long serialVersionUID = 1L;

	private String _FormType_;
	/**
	 * Holds the full XML document as one String, so the bean's memory use and serialized size grow
	 * with the size of the form.
	 */
	private String _FormXML_;
	private int _ITRet_ID_;
	private String _Status_;
	private String _TaxRef_;
	private String _TaxYear_;
	private int tpid;
	private String _Version_;

	public String get_FormType_() {
		return this._FormType_;
	}

	public void set_FormType_(String _FormType_) {
		this._FormType_ = _FormType_;
	}

	public String get_FormXML_() {
		return this._FormXML_;
	}

	public void set_FormXML_(String _FormXML_) {
		this._FormXML_ = _FormXML_;
	}

	public int get_ITRet_ID_() {
		return this._ITRet_ID_;
	}

	public void set_ITRet_ID_(int _ITRet_ID_) {
		this._ITRet_ID_ = _ITRet_ID_;
	}

	public String get_Status_() {
		return this._Status_;
	}

	public void set_Status_(String _Status_) {
		this._Status_ = _Status_;
	}

	public String get_TaxRef_() {
		return this._TaxRef_;
	}

	public void set_TaxRef_(String _TaxRef_) {
		this._TaxRef_ = _TaxRef_;
	}

	public String get_TaxYear_() {
		return this._TaxYear_;
	}

	public void set_TaxYear_(String _TaxYear_) {
		this._TaxYear_ = _TaxYear_;
	}

	public int getTpid() {
		return this.tpid;
	}

	public void setTpid(int tpid) {
		this.tpid = tpid;
	}

	public String get_Version_() {
		return this._Version_;
	}

	public void set_Version_(String _Version_) {
		this._Version_ = _Version_;
	}


}
