/*
 * Serializable bean wrapping a single String ID number, which is null until set and stored exactly
 * as passed.
 */
package za.co.milavo.paye.bean;

import java.io.Serializable;

public class Pendingitreg implements Serializable {
	private static final long serialVersionUID = 1L;

	private String _IDNumber_;

	public String get_IDNumber_() {
		return this._IDNumber_;
	}

	public void set_IDNumber_(String _IDNumber_) {
		this._IDNumber_ = _IDNumber_;
	}


}
