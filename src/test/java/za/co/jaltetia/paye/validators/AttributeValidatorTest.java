/*
 * Tests AttributeValidator.validate one rule at a time through a helper that runs it on a fresh
 * bean for the field "Field (2000)" with code 2000 and returns the error texts.
 */
package za.co.jaltetia.paye.validators;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import za.co.milavo.paye.bean.RecordImportStatus;

public class AttributeValidatorTest {

	/**
	 * Besides collecting the messages, checks that validate hands back the very bean it was given.
	 */
	private static List<String> errors(String value, boolean mandatory, String[] allowed, String[] notAllowed,
			ValDataTypeEnum type, String charsNotAllowed, int minLen, int maxLen, String reason) {
		ValidationBean bean = new ValidationBean("");
		ValidationBean returned = AttributeValidator.validate("Field (2000)", "2000", value, bean, mandatory, allowed, notAllowed,
				type, charsNotAllowed, minLen, maxLen, reason);
		assertEquals(bean, returned);
		List<String> messages = new ArrayList<String>();
		for (RecordImportStatus status : bean.getErrors()) {
			messages.add(status.getData());
		}
		return messages;
	}

	@Test
	public void emptyMandatoryValueIsReportedWithItsReasonAndCheckedNoFurther() {
		// The empty value also breaks the allowed list and the length of 4, yet only the mandatory
		// error appears.
		assertEquals(List.of("Field (2000) is mandatory"),
				errors("", true, new String[] {"Y"}, null, ValDataTypeEnum.NUMERIC, null, 4, 4, null));
		// With a reason, here for a null value, the text is the name, a comma and the reason
		// instead of "is mandatory".
		assertEquals(List.of("Field (2000), Mandatory from 2020."),
				errors(null, true, null, null, ValDataTypeEnum.NUMERIC, null, 4, 4, " Mandatory from 2020."));
	}

	@Test
	public void emptyValueThatIsNotMandatoryPassesEveryRule() {
		// A blank "  " counts as empty: although it has length 2 against a minimum of 4 and holds
		// the forbidden space, a value that is not mandatory yields no error.
		assertEquals(List.of(), errors("  ", false, new String[] {"Y"}, null, ValDataTypeEnum.NUMERIC, " ", 4, 4, "reason"));
	}

	@Test
	public void lengthMustLieBetweenMinimumAndMaximum() {
		// The bracketed figures are the value's length over the limit broken: (2/4) for "12" under
		// minimum 4, (6/5) for "123456" over maximum 5.
		assertEquals(List.of("Field (2000) minimum length requirement not met (2/4) '12'"),
				errors("12", false, null, null, ValDataTypeEnum.NUMERIC, null, 4, 5, null));
		assertEquals(List.of("Field (2000) maximum length requirement not met (6/5) '123456'"),
				errors("123456", false, null, null, ValDataTypeEnum.NUMERIC, null, 4, 5, null));
	}

	@Test
	public void valueMustBeAllowedAndNotExcluded() {
		assertEquals(List.of("Field (2000), Invalid value 'X' for code (2000), allowed values: Y, N"),
				errors("X", true, new String[] {"Y", "N"}, null, ValDataTypeEnum.ALPHA, null, 1, 1, null));
		// listed values are valid whatever the data type says, and are matched ignoring case
		assertEquals(List.of(), errors("it3(a)", true, new String[] {"IRP5", "IT3(a)"}, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 4, 6, null));
		assertEquals(List.of("Field (2000), Value '0000' not allowed for code (2000)"),
				errors("0000", true, null, new String[] {"0000"}, ValDataTypeEnum.NUMERIC, null, 4, 4, null));
	}

	@Test
	public void charactersNotAllowedAreNamed() {
		// The value holds "(" twice and "|" once; the message quotes "(|", followed by the whole
		// value.
		assertEquals(List.of("Field (2000), Characters not allowed for code (2000): '(|' in 'a(b)|(c'"),
				errors("a(b)|(c", false, null, null, ValDataTypeEnum.FREE_TEXT, "(|", 0, 70, null));
	}

	@Test
	public void eachDataTypeAcceptsOnlyItsCharacters() {
		// Each row is a type, a value it must accept and a value it must reject with exactly one
		// error; FREE_TEXT has no rejected sample.
		Object[][] cases = {
				{ValDataTypeEnum.FREE_TEXT, "a@b.c (x) 1", null},
				{ValDataTypeEnum.ALPHA, "Jean-Pierre O'Neil", "Jean 2"},
				{ValDataTypeEnum.ALPHA_SHORT, "JP", "J P"},
				{ValDataTypeEnum.NUMERIC, "15000.00", "1.2.3"},
				{ValDataTypeEnum.ALPHA_NUMERIC, "Unit 4-B", "4/B"},
				{ValDataTypeEnum.ALPHA_SHORT_NUMERIC, "7000000002.50", "7000 0002"},
				{ValDataTypeEnum.YES_NO, "y", "X"},
		};
		for (Object[] c : cases) {
			ValDataTypeEnum type = (ValDataTypeEnum) c[0];
			// The type name is the assertion message, so a failure names its row.
			assertEquals(type.name(), List.of(), errors((String) c[1], false, null, null, type, null, 0, 70, null));
			if (c[2] != null) {
				assertEquals(type.name(), 1, errors((String) c[2], false, null, null, type, null, 0, 70, null).size());
			}
		}
		assertEquals(List.of("Field (2000), Invalid format '12a' for code (2000), expected a number"),
				errors("12a", false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 70, null));
	}
}
