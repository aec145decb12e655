/*
 * Drives each payroll job end to end. Every test writes payroll lines to a temporary file and
 * sends a tagged message to ConnectionHandler.interpretMessage with the file path; for imports the
 * message adds '|' and the company database path. It then queries the company database for
 * imported rows, and the main database for FileImportStatus and RecordImportStatus entries. Most
 * imports are preceded by a VAL_PAYROLL_FILE message, while IMPORT_137_FILE is sent on its own.
 */
package za.co.milavo.paye.process;

import static org.junit.Assert.assertEquals;
import static za.co.milavo.paye.dao.TestDatabase.query;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.offline.main.ConnectionHandler;
import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.TestDatabase;

/**
 * The payroll import and submission jobs (IMPORT_PAYROLL_FILE, IMPORT_137_FILE_EXCLUDE,
 * IMPORT_PAYROLL_FILE_IGNORE, IMPORT_137_FILE, SUBMISSION_VALIDATION) run through
 * ConnectionHandler on a main database and a per-company 7000000002.db.
 */
public class PayrollImportJobsTest {

	/**
	 * The employer and first certificate lines are shared with the validator tests, so both suites
	 * work on the same records.
	 */
	private static final String EMPLOYER = PayrollFileValidatorTest.EMPLOYER;
	private static final String CERT1 = PayrollFileValidatorTest.CERTIFICATE;
	/** A second employee, with an unstructured postal address (3288 = 4). */
	private static final String CERT2 = "3010,700000000220260200000000000002,3015,IRP5,3020,A,3025,2026,3026,N,3030,ROE,"
			+ "3040,MARY,3050,M,3060,8505055009088,3080,19850505,3100,2000000006,3263,01110,3136,0111234567,"
			+ "3147,MAIN ROAD,3149,PRETORIA,3150,0001,3151,ZA,3160,E002,3170,20250301,3180,20260228,3195,N,"
			+ "3200,12.0000,3210,12.0000,3220,N,3214,CHURCH STREET,3216,PRETORIA,3217,0002,3285,ZA,3279,N,3288,4,"
			+ "3289,PO BOX 12,3290,ARCADIA,3293,0083,3294,ZA,3240,0,3601,200000,3696,0,3699,200000,"
			+ "4102,30000.00,4149,30000.00,4497,0,9999";
	/**
	 * Used with the two-certificate files; the single-certificate files below build their own
	 * trailer with 6010,2.
	 */
	private static final String TRAILER = "6010,3,6020,0,6030,0,9999";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Recreated in setUp, so every test starts from new database files.
	 */
	private File main;
	private File company;

	@Before
	public void setUp() throws Exception {
		main = TestDatabase.create(folder.newFile("main.db"));
		company = TestDatabase.create(folder.newFile("7000000002.db"));
	}

	@After
	public void tearDown() {
		// Runs before the TemporaryFolder rule deletes the files, since JUnit rules wrap @Before
		// and @After.
		ConnectionManager.close();
	}

	@Test
	public void importPayrollFileStoresCompanyEmployeesCertificatesCodesAndAddresses() throws Exception {
		// The first certificate's 3696,0 entry is replaced by 3652, 3654, 3659 and 3662 at 500
		// each, plus 3696 at 2000. The assertions below expect a 3652 row of 2000, no 3659 row,
		// and 13 code rows against 12 for the unchanged file.
		String file = file(EMPLOYER, CERT1.replace("3696,0,", "3652,500,3654,500,3659,500,3662,500,3696,2000,"), CERT2, TRAILER);
		// Validation answers WARN for this file, yet the import below still passes.
		assertEquals("<validation_result>WARN</validation_result>", send("<VAL_PAYROLL_FILE>" + file + "</VAL_PAYROLL_FILE>"));

		assertEquals("<import_result>IMPORT PASS</import_result>", send("<IMPORT_PAYROLL_FILE>" + file + "|" + company + "</IMPORT_PAYROLL_FILE>"));

		assertEquals("ACME TRADING", query(company, "select EmployerName from Company2010"));
		assertEquals("DOE,ROE", query(company, "select group_concat(SurnameOrTradingName) from (select * from Employee2010 order by EmployeeID)"));
		assertEquals("CHURCH STREET", query(company, "select ResidentialAddressStreetName from Employee2010 where SurnameOrTradingName = 'ROE'"));
		assertEquals("PO BOX 12|0083", query(company, "select UA_Line1 || '|' || UA_PostalCode from UnstructuredAddresses"
				+ " join Employee2010 on UA_EmployeeID = EmployeeID where SurnameOrTradingName = 'ROE'"));
		assertEquals("ROE", query(company, "select SurnameOrTradingName from Employee2010 e join Certificate2010 c on c.EmployeeID = e.EmployeeID"
				+ " where DisplayCertificateNumber = '700000000220260200000000000002'"));
		assertEquals("200000", query(company, "select Value from EmployeeCodeValue where CertificateNumber = '700000000220260200000000000002' and Code = '3601'"));
		assertEquals("13", query(company, "select count(*) from EmployeeCodeValue"));
		assertEquals("2000|0", query(company, "select (select Value from EmployeeCodeValue where Code = '3652')"
				+ " || '|' || (select count(*) from EmployeeCodeValue where Code = '3659')"));
		// The import also records its outcome in the main database, not only in the company file.
		assertEquals("PASSED - IMPORTED", query(main, "select Status from FileImportStatus"));
	}

	@Test
	public void reimportAddsNoSecondEmployeeOrCertificate() throws Exception {
		String file = file(EMPLOYER, CERT1, CERT2, TRAILER);
		send("<VAL_PAYROLL_FILE>" + file + "</VAL_PAYROLL_FILE>");
		send("<IMPORT_PAYROLL_FILE>" + file + "|" + company + "</IMPORT_PAYROLL_FILE>");
		// Marks the tax year as submitted directly, to show that a later import resets it.
		sql(company, "insert into CompanyStatus (CompanyID, TaxYear, Status) values (1, '2026', 'SUBMITTED')");

		// Only values change: 3601 goes from 200000 to 250000 and the 3290 entry from ARCADIA to
		// HATFIELD. The re-import must therefore update existing rows rather than add new ones.
		String changed = file(EMPLOYER, CERT1, CERT2.replace("3601,200000", "3601,250000").replace("3290,ARCADIA", "3290,HATFIELD"), TRAILER);
		send("<VAL_PAYROLL_FILE>" + changed + "</VAL_PAYROLL_FILE>");
		assertEquals("<import_result>IMPORT PASS</import_result>", send("<IMPORT_PAYROLL_FILE>" + changed + "|" + company + "</IMPORT_PAYROLL_FILE>"));

		// The counts are unchanged from the first import: 2 employees, 2 certificates, 12 code
		// values and 1 address.
		assertEquals("2|2|12|1", query(company, "select (select count(*) from Employee2010) || '|' || (select count(*) from Certificate2010)"
				+ " || '|' || (select count(*) from EmployeeCodeValue) || '|' || (select count(*) from UnstructuredAddresses)"));
		assertEquals("250000", query(company, "select Value from EmployeeCodeValue where CertificateNumber = '700000000220260200000000000002' and Code = '3601'"));
		assertEquals("HATFIELD", query(company, "select UA_Line2 from UnstructuredAddresses"));
		// Re-importing sets the status back from SUBMITTED.
		assertEquals("NOT SUBMITTED", query(company, "select Status from CompanyStatus"));
	}

	@Test
	public void import137FileExcludeLeavesOutCertificateOverIncomeCodeLimit() throws Exception {
		// Replaces the second certificate's 3601 entry with these fourteen income codes, which
		// puts it over the limit under IMPORT_137_FILE_EXCLUDE.
		String fourteenIncomeCodes = "3601,1000,3605,1000,3606,1000,3608,1000,3613,1000,3614,1000,3616,1000,3701,1000,"
				+ "3702,1000,3703,1000,3704,1000,3707,1000,3708,1000,3713,1000,";
		String file = file(EMPLOYER, CERT1, CERT2.replace("3601,200000,", fourteenIncomeCodes), TRAILER);
		send("<VAL_PAYROLL_FILE>" + file + "</VAL_PAYROLL_FILE>");

		assertEquals("<import137_result>IMPORT PASS</import137_result>", send("<IMPORT_137_FILE_EXCLUDE>" + file + "|" + company + "</IMPORT_137_FILE_EXCLUDE>"));

		// Only the first certificate is kept, and the excluded one leaves no employee row either.
		assertEquals("700000000220260200000000000001", query(company, "select group_concat(CertificateNumber) from Certificate2010"));
		assertEquals("DOE", query(company, "select group_concat(SurnameOrTradingName) from Employee2010"));
		// The skip is logged in the main database, with the certificate number in the message.
		assertEquals("1", query(main, "select count(*) from RecordImportStatus"
				+ " where Status = 'Certificate: 700000000220260200000000000002 ignored due to code limit violations.'"));
	}

	/**
	 * Through the same job: 13 income codes are still under the limit of 14, 8 deduction codes are
	 * not under the limit of 8.
	 */
	@Test
	public void codeLimitFilterCountsIncomeAndDeductionCodes() throws Exception {
		String thirteenIncomeCodes = "3601,1000,3605,1000,3606,1000,3608,1000,3613,1000,3614,1000,3616,1000,3701,1000,"
				+ "3702,1000,3703,1000,3704,1000,3707,1000,3708,1000,";
		String eightDeductionCodes = "4001,100,4002,100,4003,100,4005,100,4006,100,4007,100,4018,100,4024,100,";
		// Thirteen income codes take the place of 3601 on the first certificate, and eight
		// deduction codes go on the second, just before its 4102 entry.
		String file = file(EMPLOYER, CERT1.replace("3601,100000,", thirteenIncomeCodes),
				CERT2.replace("4102,", eightDeductionCodes + "4102,"), TRAILER);
		send("<VAL_PAYROLL_FILE>" + file + "</VAL_PAYROLL_FILE>");

		send("<IMPORT_137_FILE_EXCLUDE>" + file + "|" + company + "</IMPORT_137_FILE_EXCLUDE>");

		// Only certificate ...0001 survives, so the eight deductions excluded the second
		// certificate while thirteen income codes did not exclude the first.
		assertEquals("700000000220260200000000000001", query(company, "select group_concat(CertificateNumber) from Certificate2010"));
		// The LIKE pattern matches the second certificate's number by its tail.
		assertEquals("1", query(main, "select count(*) from RecordImportStatus where Status like '%000000000002 ignored due to code limit%'"));
	}

	@Test
	public void importPayrollFileIgnoreSkipsLinesWithPotentialPenalty() throws Exception {
		String file = file(EMPLOYER, CERT1, CERT2, TRAILER);
		send("<VAL_PAYROLL_FILE>" + file + "</VAL_PAYROLL_FILE>");
		sql(main, "insert into RecordImportStatus (FileImportStatusID, LineNumber, Status, isSubmissionInd) values"
				+ " ((select max(FileImportStatusID) from FileImportStatus), 3,"
				+ " 'WARNING: POTENTIAL PENALTY : 700000000220260200000000000002 ROE E002 : Income tax reference number (3100) is Mandatory.', 0)");

		assertEquals("<import_result>IMPORT PASS</import_result>", send("<IMPORT_PAYROLL_FILE_IGNORE>" + file + "|" + company + "</IMPORT_PAYROLL_FILE_IGNORE>"));

		// The flagged certificate and its employee are skipped, while the other is imported.
		assertEquals("700000000220260200000000000001", query(company, "select group_concat(CertificateNumber) from Certificate2010"));
		assertEquals("DOE", query(company, "select group_concat(SurnameOrTradingName) from Employee2010"));
	}

	@Test
	public void import137FileValidatesAndImports() throws Exception {
		String file = file(EMPLOYER, CERT1, CERT2, TRAILER);

		// No VAL_PAYROLL_FILE is sent first; this job alone gives the same counts as the two-step
		// import.
		assertEquals("<import137_result>IMPORT PASS</import137_result>", send("<IMPORT_137_FILE>" + file + "|" + company + "</IMPORT_137_FILE>"));

		assertEquals("2|2|12|1", query(company, "select (select count(*) from Employee2010) || '|' || (select count(*) from Certificate2010)"
				+ " || '|' || (select count(*) from EmployeeCodeValue) || '|' || (select count(*) from UnstructuredAddresses)"));
		assertEquals("PASSED - IMPORTED", query(main, "select Status from FileImportStatus"));
	}

	@Test
	public void import137FileOfTwoEmployersStoresEachCertificateOnce() throws Exception {
		// Two employer blocks, each with its own trailer. The second employer's reference is
		// changed in both its employer and certificate lines, which also changes that certificate
		// number's prefix.
		String file = file(EMPLOYER, CERT1, "6010,2,6020,0,6030,0,9999",
				EMPLOYER.replace("ACME TRADING", "BETA WORKS").replace("7000000002", "7000000010"),
				CERT2.replace("7000000002", "7000000010"), "6010,2,6020,0,6030,0,9999");

		assertEquals("<import137_result>IMPORT PASS</import137_result>", send("<IMPORT_137_FILE>" + file + "|" + company + "</IMPORT_137_FILE>"));

		// Both certificates end up in the one company file, each once, in number order.
		assertEquals("700000000220260200000000000001,700000001020260200000000000002",
				query(company, "select group_concat(CertificateNumber) from (select * from Certificate2010 order by CertificateNumber)"));
	}

	@Test
	public void import137FileWithEtiStoresTheEtiRows() throws Exception {
		// Sets 3026 to Y and appends a block of 7000-series codes before the 9999 terminator.
		String eti = CERT1.replace("3026,N", "3026,Y").replace(",9999",
				",7006,02,7002,5000.00,7003,4000.00,7004,1000.00,7005,1,7007,160.0000,9999");
		String file = file(EMPLOYER, eti, "6010,2,6020,0,6030,0,9999");

		assertEquals("<import137_result>IMPORT PASS</import137_result>", send("<IMPORT_137_FILE>" + file + "|" + company + "</IMPORT_137_FILE>"));

		// The 1000 expected in FEBRUARY equals the 7004 value in the appended block.
		assertEquals("1000", query(company, "select FEBRUARY from TaxLiabilityEmployeeETIData where TYPE = 'EETI'"));
	}

	@Test
	public void importPayrollFileOfAMissingFileAnswersImportFail() throws Exception {
		// The path points to a file the test never creates, and the job answers IMPORT FAIL.
		assertEquals("<import_result>IMPORT FAIL</import_result>",
				send("<IMPORT_PAYROLL_FILE>" + new File(folder.getRoot(), "missing.csv") + "|" + company + "</IMPORT_PAYROLL_FILE>"));
	}

	/**
	 * 21 income codes of 2019, 3602 missing and 3607 last: consolidating 3607 into 3601 and 3604,
	 * 3609, 3612 into 3602 brings the certificate to 18 codes.
	 */
	@Test
	public void import137FileConsolidatesMoreThanTwentyIncomeCodes() throws Exception {
		StringBuffer codes = new StringBuffer("3601,1001,");
		// Each code from 3603 to 3622 except 3607 gets the value code minus 2600, so every amount
		// shows its code: 3604 gives 1004.
		for (int code = 3603; code <= 3622; code++) {
			if (code != 3607) {
				codes.append(code).append(",").append(code - 2600).append(",");
			}
		}
		// 3607 is added last, as 1007.
		codes.append("3607,1007,");
		String cert = CERT1.replace("3025,2026", "3025,2019").replace("3601,100000,", codes.toString());
		String file = file(EMPLOYER, cert, "6010,2,6020,0,6030,0,9999");

		assertEquals("<import137_result>IMPORT PASS</import137_result>", send("<IMPORT_137_FILE>" + file + "|" + company + "</IMPORT_137_FILE>"));

		// 3601 holds 1001 + 1007 = 2008 once 3607 is folded into it.
		assertEquals("2008", query(company, "select Value from EmployeeCodeValue where Code = '3601'"));
		// 3602 holds 1004 + 1009 + 1012 = 3025, from 3604, 3609 and 3612.
		assertEquals("3025", query(company, "select Value from EmployeeCodeValue where Code = '3602'"));
		assertEquals("0", query(company, "select count(*) from EmployeeCodeValue where Code in ('3604', '3607', '3609', '3612')"));
	}

	@Test
	public void submissionValidationOfImportedCompanyPasses() throws Exception {
		importGoodFile();

		// The message gives the employer reference, 202602, false and the company path, separated
		// by '|'.
		assertEquals("<SUBMISSION_VALIDATION>SUB_PASS</SUBMISSION_VALIDATION>", send("<SUBMISSION_VALIDATION>7000000002|202602|false|" + company + "</SUBMISSION_VALIDATION>"));

		// The newest FileImportStatus row is named after the employer, its reference and 202602,
		// and is marked with isSubmissionInd 1.
		assertEquals("ACME TRADING (7000000002) - 202602|PASSED|1", query(main, "select FileName || '|' || Status || '|' || isSubmissionInd"
				+ " from FileImportStatus where FileImportStatusID = (select max(FileImportStatusID) from FileImportStatus)"));
	}

	@Test
	public void submissionValidationFailsForEmployeeWithoutSurname() throws Exception {
		importGoodFile();
		// Blanking one surname is enough to turn the answer into SUB_FAIL.
		sql(company, "update Employee2010 set SurnameOrTradingName = '' where SurnameOrTradingName = 'ROE'");

		assertEquals("<SUBMISSION_VALIDATION>SUB_FAIL</SUBMISSION_VALIDATION>", send("<SUBMISSION_VALIDATION>7000000002|202602|false|" + company + "</SUBMISSION_VALIDATION>"));
	}

	/**
	 * Validates and then imports the two-certificate file, which is the state both submission
	 * tests start from.
	 */
	private void importGoodFile() throws Exception {
		String file = file(EMPLOYER, CERT1, CERT2, TRAILER);
		send("<VAL_PAYROLL_FILE>" + file + "</VAL_PAYROLL_FILE>");
		send("<IMPORT_PAYROLL_FILE>" + file + "|" + company + "</IMPORT_PAYROLL_FILE>");
	}

	/**
	 * Every message goes through a new ConnectionHandler with the temporary root, the main
	 * database path, false and a fixed date.
	 */
	private String send(String message) throws Exception {
		return new ConnectionHandler().interpretMessage(message, folder.getRoot().getPath(), main.getPath(), false, "2026-12-12");
	}

	/**
	 * Writes each argument as one line of a new temporary file and returns its path, which goes
	 * into the message.
	 */
	private String file(String... lines) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), Arrays.asList(lines));
		return file.getPath();
	}


	/**
	 * Runs SQL through its own JDBC connection, apart from ConnectionManager, and closes it before
	 * returning.
	 */
	private static void sql(File db, String sql) throws Exception {
		try (Connection conn = DriverManager.getConnection("jdbc:sqlite:" + db.getPath());
				Statement st = conn.createStatement()) {
			st.executeUpdate(sql);
		}
	}
}
