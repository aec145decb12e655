/*
 * Feeds one employer, one certificate and one trailer record through ConnectionHandler and
 * compares the validator's answer. Each record is a comma-separated run of code and value pairs
 * closed by 9999. Tests build failing inputs by string replacement on the fixed passing records.
 */
package za.co.milavo.paye.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import za.co.milavo.offline.main.ConnectionHandler;

/**
 * VAL_CERT_STR, VAL_CERT_ETI_STR, VAL_EMPLOYEE_STR and VAL_EMPLOYER_STR: ConnectionHandler turns
 * the message's |N|-joined records into lines for validateDataString and answers under the job's
 * own result tag.
 */
public class PayrollFileValidatorTest {

	/**
	 * Public, so other classes can reuse it; the expected answers below assume these exact pairs.
	 */
	public static final String EMPLOYER = "2010,ACME TRADING,2015,LIVE,2020,7000000002,2025,JOHN,2036,SMITH,2026,0111234567,"
			+ "2027,info@acme.co.za,2028,ACME,2029,PAYPKG,2030,2026,2031,202602,2082,01110,2037,N,2064,MAIN ROAD,"
			+ "2066,PRETORIA,2080,0001,2081,ZA,9999";
	public static final String CERTIFICATE = "3010,700000000220260200000000000001,3015,IRP5,3020,A,3025,2026,3026,N,3030,DOE,"
			+ "3040,JANE,3050,J,3060,8001015009087,3080,19800101,3100,1000000008,3263,01110,3136,0111234567,"
			+ "3147,MAIN ROAD,3149,PRETORIA,3150,0001,3151,ZA,3160,E001,3170,20250301,3180,20260228,3195,N,"
			+ "3200,12.0000,3210,12.0000,3220,N,3214,MAIN ROAD,3216,PRETORIA,3217,0001,3285,ZA,3279,N,3288,1,3240,0,"
			+ "3601,100000,3696,0,3699,100000,4102,15000.00,4149,15000.00,4497,0,9999";
	public static final String TRAILER = "6010,2,6020,0,6030,0,9999";

	@Test
	public void goodRecordsPassUnderEachTag() throws Exception {
		String[][] jobs = { { "VAL_CERT_STR", "VAL_CERT_RESULT" }, { "VAL_CERT_ETI_STR", "VAL_CERT_ETI_RESULT" },
				{ "VAL_EMPLOYEE_STR", "VAL_EMPLOYEE_RESULT" }, { "VAL_EMPLOYER_STR", "VAL_EMPLOYER_RESULT" } };
		// Every job must give the same passing answer, with zero errors and zero warnings, for the
		// same three records.
		for (String[] job : jobs) {
			assertEquals("<" + job[1] + ">PASS~TRAILER_RECORD [ERROR_COUNT=0, WARNING_COUNT=0]</" + job[1] + ">",
					send(job[0], EMPLOYER + "|N|" + CERTIFICATE + "|N|" + TRAILER));
		}
	}

	@Test
	public void missingSoftwareProviderPassesWithWarning() throws Exception {
		// Dropping the 2028 pair turns the result into PASS_WARN. After the ~ come the warning
		// text, the 9999 that follows it and the trailer summary with WARNING_COUNT=1, joined by
		// |.
		assertEquals("<VAL_CERT_RESULT>PASS_WARN~WARNING: Employer Information : Payroll Software Provider (2028) is mandatory|9999|"
				+ "TRAILER_RECORD [ERROR_COUNT=0, WARNING_COUNT=1]</VAL_CERT_RESULT>",
				send("VAL_CERT_STR", EMPLOYER.replace("2028,ACME,", "") + "|N|" + CERTIFICATE + "|N|" + TRAILER));
	}

	@Test
	public void quotedEtiValuesAreReadWithoutTheirQuotes() throws Exception {
		// Switches the 3026 value from N to Y and inserts the extra pairs before the closing 9999;
		// the replace relies on ",9999" appearing only at the end of the record.
		String eti = CERTIFICATE.replace("3026,N", "3026,Y").replace(",9999",
				",7006,\"03\",7002,5000.00,7003,4000.00,7008,5000.00,7004,1000.00,7005,1,7007,160.0000,9999");
		String answer = send("VAL_CERT_ETI_STR", EMPLOYER + "|N|" + eti + "|N|" + TRAILER);
		// The record may still fail a count check, but the quoted 03 must be read as 03 and not
		// reported as invalid.
		assertTrue(answer, answer.contains("code 7006 expecting 12 got 1"));
		assertFalse(answer, answer.contains("invalid for code 7006"));
	}

	private static String send(String tag, String records) throws Exception {
		// These jobs need no folder, database path or date, so all three are null.
		return new ConnectionHandler().interpretMessage("<" + tag + ">" + records + "</" + tag + ">", null, null, false, null);
	}
}
