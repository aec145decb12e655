/*
 * Sends VAL_PAYROLL_FILE and DBRESTORE, each through a new ConnectionHandler, against a database
 * created afresh for every test in a temporary folder, and reads the outcome back through a
 * separate connection. It also runs CSVTest.main on a missing file and checks what it prints.
 */
package za.co.milavo.offline.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.TestDatabase;
import za.co.milavo.paye.process.CSVTest;
import za.co.milavo.paye.process.PayrollFileValidatorTest;

/**
 * VAL_PAYROLL_FILE and DBRESTORE through ConnectionHandler on a main database, and CSVTest's
 * answer to a missing file (its fixed database path is not reached then).
 */
public class ConnectionHandlerValidationTest {

	/**
	 * One employer, one certificate and one trailer line, each ended by a newline; the other tests
	 * derive their files from it by replacement.
	 */
	private static final String GOOD = PayrollFileValidatorTest.EMPLOYER + "\n" + PayrollFileValidatorTest.CERTIFICATE + "\n"
			+ PayrollFileValidatorTest.TRAILER + "\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File db;

	@Before
	public void setUp() throws Exception {
		db = TestDatabase.create(folder.newFile("main.db"));
	}

	@After
	public void tearDown() {
		// Closes the static shared connection so none stays open on this test's database when the
		// next test starts.
		ConnectionManager.close();
	}

	@Test
	public void goodFilePassesAndIsLoggedAsPassed() throws Exception {
		File file = write("good.csv", GOOD);

		assertEquals("<validation_result>PASS</validation_result>", send("<VAL_PAYROLL_FILE>" + file + "</VAL_PAYROLL_FILE>"));

		// A passing file leaves one FileImportStatus row holding its path, PASSED and a submission
		// flag of 0.
		assertEquals(file + "|PASSED|0", query("select FileName || '|' || Status || '|' || isSubmissionInd from FileImportStatus"));
	}

	@Test
	public void missingSoftwareProviderWarnsWithStatusRowNaming2028() throws Exception {
		File file = write("warn.csv", GOOD.replace("2028,ACME,", ""));

		assertEquals("<validation_result>WARN</validation_result>", send("<VAL_PAYROLL_FILE>" + file + "</VAL_PAYROLL_FILE>"));

		// Exactly one record status for the file mentions field (2028), and the file itself is
		// stored as PASSED (WITH WARNING).
		assertEquals("PASSED (WITH WARNING)|1", query("select f.Status || '|' || count(*) from FileImportStatus f"
				+ " join RecordImportStatus r on r.FileImportStatusID = f.FileImportStatusID where r.Status like '%(2028)%'"));
	}

	@Test
	public void missingFileIsReportedByValPayrollFileAndCsvTest() throws Exception {
		String missing = new File(folder.getRoot(), "missing.csv").getPath();

		// A path that does not exist is answered with a file name error rather than FAIL.
		assertEquals("<validation_result>CSV_FAIL_FILE_NAME_ERROR</validation_result>", send("<VAL_PAYROLL_FILE>" + missing + "</VAL_PAYROLL_FILE>"));

		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true));
		try {
			// CSVTest prints rather than returns, so stdout is captured and restored in finally
			// before the message and usage line are checked.
			CSVTest.main(missing, "2026-12-12");
		} finally {
			System.setOut(console);
		}
		assertTrue(output.toString(), output.toString().startsWith("Import file does not exist or is not a normal file [" + missing + "]"));
		assertTrue(output.toString(), output.toString().contains("usage: <import file> <roll over date>"));
	}

	@Test
	public void dbRestoreClosesTheSharedConnection() throws Exception {
		// The shared connection is opened on the test database first, so DBRESTORE has one to
		// close.
		ConnectionManager.setConnectionString(db.getPath());
		Connection shared = ConnectionManager.getConnection();

		assertEquals("<import_result>DBRESTORE OK</import_result>", send("<DBRESTORE></DBRESTORE>"));

		assertTrue(shared.isClosed());
	}

	/** One handler per message, as EasyIn makes them. */
	private String send(String message) throws Exception {
		// Every message goes to a new handler with the temporary folder, the database path, false
		// and a fixed date.
		return new ConnectionHandler().interpretMessage(message, folder.getRoot().getPath(), db.getPath(), false, "2026-12-12");
	}

	private File write(String name, String content) throws Exception {
		File file = new File(folder.getRoot(), name);
		Files.writeString(file.toPath(), content);
		return file;
	}

	private String query(String sql) throws Exception {
		try (Connection connection = ConnectionManager.getNewConnection(db.getPath()); Statement statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery(sql)) {
			// The first column of the first row, or null when the query returns no rows.
			return resultSet.next() ? resultSet.getString(1) : null;
		}
	}
}
