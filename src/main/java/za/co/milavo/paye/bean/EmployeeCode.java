/*
 * Collects the amounts of one certificate in a map from code to a whole-number string, adding each
 * new amount to any amount already stored under the same key. Both add methods first round the
 * incoming value to an integer string. From assessment year 2010 on, certain codes are folded into
 * a combined code instead of being kept under their own key. The map is held by reference, so
 * callers see and can change it through getCodes and setCodes.
 */
package za.co.milavo.paye.bean;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class EmployeeCode {

	private String certNumber;
	private String taxYear;
	private int companyID;
	/**
	 * A HashMap, so iterating it yields codes in no fixed order. Every value the add methods put
	 * in is a whole-number string.
	 */
	private Map<String, String> codes = new HashMap<String, String>();
	private String certificateType;

	public String getCertNumber() {
		// Upper-cases again on read. Throws NullPointerException if certNumber was never set,
		// since the field has no default.
		return certNumber.toUpperCase();
	}

	public void setCertNumber(String certNumber) {
		// Stored upper-case, so later reads do not depend on the case given. A null argument
		// throws NullPointerException.
		this.certNumber = certNumber.toUpperCase();
	}

	public String getTaxYear() {
		return taxYear;
	}

	public void setTaxYear(String taxYear) {
		this.taxYear = taxYear;
	}

	public int getCompanyID() {
		return companyID;
	}

	public void setCompanyID(int companyID) {
		this.companyID = companyID;
	}

	public Map<String, String> getCodes() {
		return codes;
	}

	public void setCodes(Map<String, String> codes) {
		this.codes = codes;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	/**
	 * The pattern "#0" drops all fraction digits, rounding half-even by DecimalFormat's default:
	 * 12.5 becomes "12" and 13.5 becomes "14". DecimalFormat is not thread-safe, so one
	 * EmployeeCode must not be filled from several threads at once.
	 */
	private DecimalFormat numberFormat = new DecimalFormat("#0");

	/**
	 * Rounds the value, then picks the target key and adds the amount there. For example, tag
	 * "3604" with value "100.4" in assessment year 2015, when "3602" already holds "250", stores
	 * "350" under "3602" and nothing under "3604". In year 2009 the same call stores "100" under
	 * "3604".
	 */
	public void addIncomecodeAndAccumulate(String tag, String value, int assYear) {
		try {
			// Any exception ends the call silently, not only a bad number. A null tag, or an
			// existing map value that is not a number, also leaves the map unchanged.
			value = numberFormat.format(Double.parseDouble(value));
			// Some codes are accumulated into a combined code from 2010 onwards
			if ((tag.equals("3604") || tag.equals("3609") || tag.equals("3612")) && assYear >= 2010) {
				// A combined code passed in as its own tag lands in the final else under the same
				// key, so direct and folded amounts add up together.
				if (codes.containsKey("3602")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3602"));
					codes.put("3602", String.format("%.0f", lValue));
				} else {
					codes.put("3602", value);
				}
				return;
			} else if ((tag.equals("3654") || tag.equals("3659") || tag.equals("3662")) && assYear >= 2010) {
				if (codes.containsKey("3652")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3652"));
					codes.put("3652", String.format("%.0f", lValue));
				} else {
					codes.put("3652", value);
				}
				return;
			} else if ((tag.equals("3706") || tag.equals("3710") || tag.equals("3711") || tag.equals("3712"))
					&& assYear >= 2010) {
				if (codes.containsKey("3713")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3713"));
					codes.put("3713", String.format("%.0f", lValue));
				} else {
					codes.put("3713", value);
				}
				return;
			} else if ((tag.equals("3756") || tag.equals("3760") || tag.equals("3761") || tag.equals("3762"))
					&& assYear >= 2010) {
				if (codes.containsKey("3763")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3763"));
					codes.put("3763", String.format("%.0f", lValue));
				} else {
					codes.put("3763", value);
				}
				return;
			} else if (tag.equals("3607") && assYear >= 2010 && assYear <= 2019) {
				if (codes.containsKey("3601")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3601"));
					codes.put("3601", String.format("%.0f", lValue));
				} else {
					codes.put("3601", value);
				}
				return;
			} else if (tag.equals("3657") && assYear >= 2010) {
				if (codes.containsKey("3651")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3651"));
					codes.put("3651", String.format("%.0f", lValue));
				} else {
					codes.put("3651", value);
				}
				return;
			} else if ((tag.equals("3705") || tag.equals("3709") || tag.equals("3716")) && assYear >= 2010) {
				if (codes.containsKey("3714")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3714"));
					codes.put("3714", String.format("%.0f", lValue));
				} else {
					codes.put("3714", value);
				}
				return;
			} else if ((tag.equals("3755") || tag.equals("3759") || tag.equals("3766")) && assYear >= 2010) {
				if (codes.containsKey("3764")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3764"));
					codes.put("3764", String.format("%.0f", lValue));
				} else {
					codes.put("3764", value);
				}
				return;
			} else if ((tag.equals("3803") || tag.equals("3804") || tag.equals("3807")) && assYear >= 2010) {
				if (codes.containsKey("3801")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3801"));
					codes.put("3801", String.format("%.0f", lValue));
				} else {
					codes.put("3801", value);
				}
				return;
			} else if ((tag.equals("3853") || tag.equals("3854") || tag.equals("3857")) && assYear >= 2010) {
				if (codes.containsKey("3851")) {
					Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("3851"));
					codes.put("3851", String.format("%.0f", lValue));
				} else {
					codes.put("3851", value);
				}
				return;
			} else {
				if (codes.containsKey(tag)) {
					Double lValue = Double.parseDouble(codes.get(tag)) + Double.parseDouble(value);
					codes.put(tag, String.format("%.0f", lValue));
				} else {
					codes.put(tag, value);
				}
			}
		} catch (Exception e) {
			// values that cannot be parsed are ignored
		}
	}

	/**
	 * Rounds and sums the same way as the income method, but only 4004 is folded, into 4003. There
	 * is no try/catch, so a non-numeric or null value throws NumberFormatException or
	 * NullPointerException to the caller.
	 */
	public void addDeductioncodeAndAccumulate(String tag, String value, int assYear) {
		value = numberFormat.format(Double.parseDouble(value));
		// 4004 is accumulated into 4003 from 2010 onwards
		if (tag.equals("4004") && assYear >= 2010) {
			if (codes.containsKey("4003")) {
				Double lValue = Double.parseDouble(value) + Double.parseDouble(codes.get("4003"));
				codes.put("4003", String.format("%.0f", lValue));
			} else {
				codes.put("4003", value);
			}
			return;
		} else {
			if (codes.containsKey(tag)) {
				Double lValue = Double.parseDouble(codes.get(tag)) + Double.parseDouble(value);
				codes.put(tag, String.format("%.0f", lValue));
			} else {
				codes.put(tag, value);
			}
		}
	}
}
