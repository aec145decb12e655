/*
 * Carries the result of a validation pass: a message, a long code total, a tax year and a double
 * value total, all set and read through plain accessors that perform no checks.
 */
package za.co.milavo.paye.bean;

public class ValidationObject {

	private String valMessage;
	private long codeSum;
	private int taxYear;
	private double valueSum;
	

	public String getValMessage() {
		return valMessage;
	}

	public void setValMessage(String valMessage) {
		this.valMessage = valMessage;
	}

	public long getCodeSum() {
		return codeSum;
	}

	public void setCodeSum(long codeSum) {
		this.codeSum = codeSum;
	}

	public int getTaxYear() {
		return taxYear;
	}

	public void setTaxYear(int taxYear) {
		this.taxYear = taxYear;
	}

	public double getValueSum() {
		return valueSum;
	}

	public void setValueSum(double valueSum) {
		this.valueSum = valueSum;
	}
}
