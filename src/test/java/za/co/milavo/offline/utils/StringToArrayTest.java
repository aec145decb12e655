/*
 * Checks that StringToArray.convert splits only on commas outside quotes, keeps the quotes and
 * empty fields, and gives one empty field for an empty line.
 */
package za.co.milavo.offline.utils;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class StringToArrayTest {

	@Test
	public void splitsOutsideQuotesOnlyAndKeepsEmptyFields() {
		assertArrayEquals(new String[] {"2010", "\"ACME, TRADING\"", "", "2015", ""},
				StringToArray.convert("2010,\"ACME, TRADING\",,2015,", ",", "\""));
		assertArrayEquals(new String[] {""}, StringToArray.convert("", ",", "\""));
	}
}
