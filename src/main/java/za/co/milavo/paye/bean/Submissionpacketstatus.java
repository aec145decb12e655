package za.co.milavo.paye.bean;

import java.io.Serializable;

/**
 * Every setter stores the value unchecked. The id defaults to 0 and the text fields default to
 * null.
 */
public class Submissionpacketstatus implements Serializable {
	/**
	 * @Description: serial version UID
	 */
	private static final long serialVersionUID = 1L;
	private int _SubmissionEnvelopeID_;
	/**
	 * The packet number and the total count are Strings, so any numeric check such as number not
	 * above total has to parse them first. A textual compare puts "10" before "9".
	 */
	private String _PacketNumber_;
	private String _Status_;
	private String _TotalPackets_;

	public Submissionpacketstatus() { 
	}

	/**
	 * 
	 * @Description: Get the _PacketNumber_
	 */
	public String get_PacketNumber_() {
		return _PacketNumber_;
	}

	/**
	 * 
	 * @Description: Setter for _PacketNumber_
	 */
	public void set_PacketNumber_(String pnum) {
		_PacketNumber_ = pnum;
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
	 * @Description: Get the _SubmissionEnvelopeID_
	 */
	public int get_SubmissionEnvelopeID_() {
		return _SubmissionEnvelopeID_;
	}

	/**
	 * 
	 * @Description: Setter for_SubmissionEnvelopeID_
	 */
	public void set_SubmissionEnvelopeID_(int _SubmissionEnvelopeID_) {
		this._SubmissionEnvelopeID_ = _SubmissionEnvelopeID_;
	}

	/**
	 * 
	 * @Description: Get the _TotalPackets_
	 */
	public String get_TotalPackets_() {
		return _TotalPackets_;
	}

	/**
	 * 
	 * @Description: Setter for _TotalPackets_
	 */
	public void set_TotalPackets_(String totpackets) {
		_TotalPackets_ = totpackets;
	}

}
