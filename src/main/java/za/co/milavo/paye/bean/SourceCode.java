package za.co.milavo.paye.bean;

/**
 * One code of a payroll record: its value, the source code it was read under (key) and how many
 * times the code occurred in the record (count).
 */
public class SourceCode {

	private String value;
	private int count;
	private String key;

	public SourceCode(String value, int count, String key) {
		this.value = value;
		this.count = count;
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Only value can change after construction. count and key stay as constructed.
	 */
	public void setValue(String value) {
		this.value = value;
	}

	public int getCount() {
		return count;
	}

	public String getKey() {
		return key;
	}
}
