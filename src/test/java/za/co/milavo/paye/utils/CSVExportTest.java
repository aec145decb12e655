/*
 * Drives CSV export and ITREG import end to end through ConnectionHandler messages, each test on
 * its own database file in a temporary folder. setUp seeds one Employee2010 row and its
 * Certificate2010 row. Tests send tagged messages, then check the written file, or query the
 * database through separate connections. tearDown calls ConnectionManager.close after each test.
 */
package za.co.milavo.paye.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.offline.main.ConnectionHandler;
import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.TestDatabase;

/**
 * CSV_EXPORT writes a company's Registration rows of one period as an ITREG file;
 * IMPORT_ITREG_PAYROLL_FILE reads such a file back into Registration. Both run through
 * ConnectionHandler on a main database holding two Registration rows of 7000000002 in 202402.
 */
public class CSVExportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File db;
	private File out;

	@Before
	public void setUp() throws Exception {
		// A new database file for every test, so rows written by one test never reach another.
		db = TestDatabase.create(folder.newFile("main.db"));
		out = new File(folder.getRoot(), "out.csv");
		sql("insert into Employee2010 (EmployeeID, CompanyID, SurnameOrTradingName, Status) values (1, 1, 'DOE', 'NOT VERIFIED')");
		// The first Registration row below carries this certificate number. The second
		// Registration row has none.
		sql("insert into Certificate2010 (CertificateNumber, EmployeeID) values ('700000000220240200000000000001', 1)");
		sql("insert into Registration (CompanyPayeRefNum, CompanyName, Period, CertificateNumber, surname, firstname, idNum, status) "
				+ "values ('7000000002', 'ACME', 202402, '700000000220240200000000000001', 'DOE', 'JANE', '8001015009087', 'NOT VERIFIED')");
		// No certificate number or status is given here, so the export fills them in (see the
		// second employee line).
		sql("insert into Registration (CompanyPayeRefNum, CompanyName, Period, surname, firstname, passport, taxRefNum, empNum) "
				+ "values ('7000000002', 'ACME', 202402, 'SMITH', 'JOHN', 'P1234567', '1000000008', 'E002')");
	}

	@After
	public void tearDown() {
		ConnectionManager.close();
	}

	@Test
	public void exportWritesHeaderEmployeeRecordsAndTrailer() throws Exception {
		send("<CSV_EXPORT>" + out + "|202402|7000000002</CSV_EXPORT>");

		List<String> lines = Files.readAllLines(out.toPath());
		// The file holds a header, one line per Registration row, and a trailer.
		assertEquals(4, lines.size());
		assertEquals("2010,ACME,2020,7000000002,9999", lines.get(0));
		assertEquals("3010,700000000220240200000000000001,3030,DOE,3040,JANE,3060,8001015009087,4501,NOT VERIFIED,9999", lines.get(1));
		// The certificate is the reference number 7000000002 followed by twenty zeros, 30
		// characters in all. The missing status is written as REGISTERED.
		assertEquals("3010,700000000200000000000000000000,3030,SMITH,3040,JOHN,3070,P1234567,3100,1000000008,3160,E002,4501,REGISTERED,9999", lines.get(2));
		// The trailer counts 3 records: the header and two employee lines, but not itself. The
		// single-employee file in the next test carries 2 for the same reason.
		assertEquals("6010,3,9999", lines.get(3));
	}

	@Test
	public void importOfExportedFileUpdatesStatusesAndAddsNoRows() throws Exception {
		send("<CSV_EXPORT>" + out + "|202402|7000000002</CSV_EXPORT>");
		List<String> lines = Files.readAllLines(out.toPath());
		// Both statuses are changed so the effect of the import can be seen in the database and in
		// a later export.
		lines.set(1, lines.get(1).replace("4501,NOT VERIFIED", "4501,VERIFIED"));
		lines.set(2, lines.get(2).replace("4501,REGISTERED", "4501,REJECTED"));
		File in = new File(folder.getRoot(), "in.csv");
		Files.write(in.toPath(), lines);

		send("<IMPORT_ITREG_PAYROLL_FILE>" + in + "</IMPORT_ITREG_PAYROLL_FILE>");
		// Importing the same file twice, with the row count still 2, shows that known records are
		// updated in place rather than added.
		send("<IMPORT_ITREG_PAYROLL_FILE>" + in + "</IMPORT_ITREG_PAYROLL_FILE>");

		assertEquals("2", query("select count(*) from Registration"));
		// The new status also reaches Employee2010 for the row that has a certificate.
		assertEquals("VERIFIED", query("select Status from Employee2010"));
		send("<CSV_EXPORT>" + out + "|202402|7000000002</CSV_EXPORT>");
		lines = Files.readAllLines(out.toPath());
		assertTrue(lines.get(1), lines.get(1).endsWith("4501,VERIFIED,9999"));
		assertTrue(lines.get(2), lines.get(2).endsWith("4501,REJECTED,9999"));
	}

	@Test
	public void unknownRecordIsInsertedInCurrentPeriodWithoutCertificate() throws Exception {
		File in = new File(folder.getRoot(), "in.csv");
		Files.writeString(in.toPath(), "2010,ACME,2020,7000000002,9999\n"
				+ "3010,700000000200000000000000000000,3030,NEW,3040,ANN,3100,2000000006,4501,REGISTERED,9999\n6010,2,9999\n");

		send("<IMPORT_ITREG_PAYROLL_FILE>" + in + "</IMPORT_ITREG_PAYROLL_FILE>");

		// The expected period comes from the system clock, not from the file or from the date
		// passed in send.
		String period = new SimpleDateFormat("yyyyMM").format(new Date());
		// The empty field between ACME and the tax reference is the certificate number.
		assertEquals(period + "|ACME||2000000006|REGISTERED",
				query("select Period || '|' || CompanyName || '|' || CertificateNumber || '|' || taxRefNum || '|' || status "
						+ "from Registration where surname = 'NEW'"));
	}

	@Test
	public void periodThatIsNotANumberAndMissingImportFileAreReportedAsFailures() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Failures show up as tags on standard output rather than as exceptions, so output is
		// captured here.
		System.setOut(new PrintStream(output, true));
		try {
			// 2024-02 is not a number, so the export must fail.
			send("<CSV_EXPORT>" + out + "|2024-02|7000000002</CSV_EXPORT>");
			send("<IMPORT_ITREG_PAYROLL_FILE>" + new File(folder.getRoot(), "missing.csv") + "</IMPORT_ITREG_PAYROLL_FILE>");
		} finally {
			// Restored in finally so later output goes to the console even if send throws.
			System.setOut(console);
		}
		assertTrue(output.toString(), output.toString().contains("<CSV_Export_fail>"));
		assertTrue(output.toString(), output.toString().contains("<CSV_Import_fail>"));
	}

	/** One handler per message, as EasyIn makes them. */
	private String send(String message) throws Exception {
		// A new handler is created for each message, so no handler state carries from one message
		// to the next.
		return new ConnectionHandler().interpretMessage(message, folder.getRoot().getPath(), db.getPath(), false, "2026-12-12");
	}

	private void sql(String sql) throws Exception {
		// Try-with-resources closes the helper's own connection after each statement.
		try (Connection connection = ConnectionManager.getNewConnection(db.getPath()); Statement statement = connection.createStatement()) {
			statement.executeUpdate(sql);
		}
	}

	private String query(String sql) throws Exception {
		try (Connection connection = ConnectionManager.getNewConnection(db.getPath()); Statement statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery(sql)) {
			// Returns the first column of the first row, or null when the query returns no rows.
			return resultSet.next() ? resultSet.getString(1) : null;
		}
	}
}
