/*
 * Checks how StringProcessor.convertSourceCodesFromString turns a comma-split record into a map of
 * source codes and records problems in a ValidationBean. Well-formed records are checked for the
 * values, counts and keys they produce; malformed ones for the first error message.
 */
package za.co.milavo.paye.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import za.co.milavo.paye.bean.SourceCode;
import za.co.jaltetia.paye.validators.ValidationBean;

public class StringProcessorTest {

	/**
	 * Static and replaced on every convert call, so each assertion reads the bean from the latest
	 * conversion.
	 */
	private static ValidationBean bean;

	private static Map<String, SourceCode> convert(String record) {
		bean = new ValidationBean("Employer Information : ");
		// A limit of -1 keeps trailing empty strings, so a record ending in a comma still yields a
		// final empty field.
		return StringProcessor.convertSourceCodesFromString(record.split(",", -1), bean);
	}

	@Test
	public void pairsCodesCountsRepeatsAndKeepsEachDirectiveApart() {
		Map<String, SourceCode> codes = convert("3010,X,3601,\"100\",3601,50,3230,D1,3231,20250101,3230,D2,9999");
		assertFalse(bean.structuralError);
		assertEquals(0, bean.getErrorCount());
		// The first of the two 3601 values is kept with its quotes removed, while the count
		// records both occurrences.
		assertEquals("100", codes.get("3601").getValue());
		assertEquals(2, codes.get("3601").getCount());
		// Repeated 3230 directives are stored as 3230A and 3230B, and the 3231 that follows the
		// first one becomes 3231A.
		assertEquals("D1", codes.get("3230A").getValue());
		assertEquals("D2", codes.get("3230B").getValue());
		assertEquals("20250101", codes.get("3231A").getValue());
		assertFalse(codes.containsKey("3230"));
	}

	@Test
	public void malformedRecordsAreStructuralErrors() {
		// Each pair is a record and the first error message it must produce.
		String[][] cases = {
				{"2010,ACME,2015,9999", "Employer Information : Premature End of Record - No valid termination marker detected:9999"},
				{"2010,ACME,20A5,LIVE,9999", "Employer Information : Invalid code '20A5' - a code must be 4 digits"},
				{"2010,ACME,9999,2015,9999", "Employer Information : Extra text after End of Record marker - code 9999"},
		};
		for (String[] c : cases) {
			Map<String, SourceCode> codes = convert(c[0]);
			assertTrue(c[0], bean.structuralError);
			assertEquals(c[0], c[1], bean.getErrors().get(0).getData());
			// Code 2010 is still converted even though a later part of the record is malformed.
			assertEquals(c[0], "ACME", codes.get("2010").getValue());
		}
	}
}
