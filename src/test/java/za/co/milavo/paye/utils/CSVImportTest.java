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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.TestDatabase;

/**
 * IMPORT_ITREG_PAYROLL_FILE: an ITREG file in CSVExport's layout read back into Registration.
 */
public class CSVImportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File db;

	@Before
	public void setUp() throws Exception {
		db = TestDatabase.create(folder.newFile("main.db"));
		ConnectionManager.setConnectionString(db.getPath());
	}

	@Test
	public void importOfExportedFileUpdatesStatusesAndAddsNoRows() throws Exception {
		sql("insert into Employee2010 (EmployeeID, CompanyID, SurnameOrTradingName, Status) values (1, 1, 'DOE', 'NOT VERIFIED')");
		sql("insert into Certificate2010 (CertificateNumber, EmployeeID) values ('700000000220240200000000000001', 1)");
		sql("insert into Registration (CompanyPayeRefNum, CompanyName, Period, CertificateNumber, surname, idNum, status) "
				+ "values ('7000000002', 'ACME', 202402, '700000000220240200000000000001', 'DOE', '8001015009087', 'NOT VERIFIED')");
		sql("insert into Registration (CompanyPayeRefNum, CompanyName, Period, surname, passport, empNum) "
				+ "values ('7000000002', 'ACME', 202402, 'SMITH', 'P1234567', 'E002')");
		File out = new File(folder.getRoot(), "out.csv");
		new CSVExport().exportBulkITRegFile(out.getPath(), "202402", "7000000002", "");
		List<String> lines = Files.readAllLines(out.toPath());
		lines.set(1, lines.get(1).replace("4501,NOT VERIFIED", "4501,VERIFIED"));
		lines.set(2, lines.get(2).replace("4501,NOT VERIFIED", "4501,REJECTED"));
		File in = new File(folder.getRoot(), "in.csv");
		Files.write(in.toPath(), lines);

		new CSVImport().insertUpdateITRegStatus(in.getPath());
		new CSVImport().insertUpdateITRegStatus(in.getPath());

		assertEquals("2", query("select count(*) from Registration"));
		assertEquals("VERIFIED", query("select Status from Employee2010"));
		new CSVExport().exportBulkITRegFile(out.getPath(), "202402", "7000000002", "");
		lines = Files.readAllLines(out.toPath());
		assertTrue(lines.get(1), lines.get(1).endsWith("4501,VERIFIED,9999"));
		assertTrue(lines.get(2), lines.get(2).endsWith("4501,REJECTED,9999"));
	}

	@Test
	public void unknownRecordIsInsertedInCurrentPeriodWithoutCertificate() throws Exception {
		File in = new File(folder.getRoot(), "in.csv");
		Files.writeString(in.toPath(), "2010,ACME,2020,7000000002,9999\n"
				+ "3010,700000000200000000000000000000,3030,NEW,3040,ANN,3100,1000000008,4501,REGISTERED,9999\n6010,2,9999\n");

		new CSVImport().insertUpdateITRegStatus(in.getPath());

		String period = new SimpleDateFormat("yyyyMM").format(new Date());
		assertEquals(period + "|ACME||NEW|1000000008|REGISTERED",
				query("select Period || '|' || CompanyName || '|' || CertificateNumber || '|' || surname || '|' || taxRefNum || '|' || status "
						+ "from Registration where CompanyPayeRefNum = '7000000002'"));
	}

	@Test
	public void missingFileIsReportedAsFailure() {
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true));
		try {
			new CSVImport().insertUpdateITRegStatus(new File(folder.getRoot(), "missing.csv").getPath());
		} finally {
			System.setOut(console);
		}
		assertTrue(output.toString(), output.toString().contains("<CSV_Import_fail>"));
	}

	private void sql(String sql) throws Exception {
		try (Connection connection = ConnectionManager.getNewConnection(db.getPath()); Statement statement = connection.createStatement()) {
			statement.executeUpdate(sql);
		}
	}

	private String query(String sql) throws Exception {
		try (Connection connection = ConnectionManager.getNewConnection(db.getPath()); Statement statement = connection.createStatement();
				ResultSet resultSet = statement.executeQuery(sql)) {
			return resultSet.next() ? resultSet.getString(1) : null;
		}
	}
}
