package za.co.milavo.paye.bean;

/**
 * A source code held in the income and deduction lists of the consolidation check.
 */
public class ConSourceCode extends SourceCode {

	/**
	 * Adds nothing to SourceCode. Only the type distinguishes entries in the consolidation lists.
	 */
	public ConSourceCode(String value, int count, String key) {
		super(value, count, key);
	}
}
