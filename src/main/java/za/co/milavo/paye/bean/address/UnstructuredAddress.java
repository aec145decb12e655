package za.co.milavo.paye.bean.address;

/**
 * An employee's postal address given as free lines (postal address type 4), one
 * UnstructuredAddresses row. Every setter stores its argument as given; fields stay null until set.
 */
public class UnstructuredAddress {
	/**
	 * The lines are stored as given. No length, order or emptiness rule applies here.
	 */
	private String line1;
	private String line2;
	private String line3;
	private String line4;
	private String postalCode;
	private String countryCode;

	public String getLine1() {
		return line1;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public String getLine2() {
		return line2;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public String getLine3() {
		return line3;
	}

	public void setLine3(String line3) {
		this.line3 = line3;
	}

	public String getLine4() {
		return line4;
	}

	public void setLine4(String line4) {
		this.line4 = line4;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * The country code is stored as given, with no check against a code list.
	 */
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
