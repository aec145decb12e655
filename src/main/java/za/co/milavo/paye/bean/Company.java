/*
 * Exposes an employer's name, reference numbers, four address lines with a postal code, and an
 * indemnity value through getters only. Every field is private and there is no setter or
 * constructor to assign them, so the class offers no way to give them values.
 */
package za.co.milavo.paye.bean;

/**
 * One employer of the pre-2010 Company table. Fields stay null: nothing fills
 * this legacy bean.
 */
public class Company {
	private String employerName;
	private String employerRefNumber;
	private String employerAddressLine1;
	private String employerAddressLine2;
	private String employerAddressLine3;
	private String employerAddressLine4;
	private String employerAddressPostalCode;
	private String employerUIFNumber;
	private String employerSDLNumber;
	private String diplomaticIndemnity;

	public String getEmployerName() {
		return employerName;
	}

	public String getEmployerRefNumber() {
		return employerRefNumber;
	}

	public String getEmployerAddressLine1() {
		return employerAddressLine1;
	}

	public String getEmployerAddressLine2() {
		return employerAddressLine2;
	}

	public String getEmployerAddressLine3() {
		return employerAddressLine3;
	}

	public String getEmployerAddressLine4() {
		return employerAddressLine4;
	}

	public String getEmployerAddressPostalCode() {
		return employerAddressPostalCode;
	}

	public String getEmployerUIFNumber() {
		return employerUIFNumber;
	}

	public String getEmployerSDLNumber() {
		return employerSDLNumber;
	}

	/**
	 * Returns null like every getter here, so calling a String method on the result throws a
	 * NullPointerException.
	 */
	public String getDiplomaticIndemnity() {
		return diplomaticIndemnity;
	}
}
