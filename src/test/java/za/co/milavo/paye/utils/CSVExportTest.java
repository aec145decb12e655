package za.co.milavo.paye.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.TestDatabase;

/**
 * CSV_EXPORT: the Registration rows of one company and period written as an ITREG file.
 */
public class CSVExportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File db;

	@Before
	public void setUp() throws Exception {
		db = TestDatabase.create(folder.newFile("main.db"));
		try (Connection connection = ConnectionManager.getNewConnection(db.getPath()); Statement statement = connection.createStatement()) {
			statement.executeUpdate("insert into Registration (CompanyPayeRefNum, CompanyName, Period, CertificateNumber, surname, firstname, status) "
					+ "values ('7000000002', 'ACME', 202402, '700000000220240200000000000001', 'DOE', 'JANE', 'NOT VERIFIED')");
			statement.executeUpdate("insert into Registration (CompanyPayeRefNum, CompanyName, Period, surname, firstname, taxRefNum) "
					+ "values ('7000000002', 'ACME', 202402, 'SMITH', 'JOHN', '1000000008')");
		}
		ConnectionManager.setConnectionString(db.getPath());
	}

	@Test
	public void exportWritesHeaderEmployeeRecordsAndTrailer() throws Exception {
		File out = new File(folder.getRoot(), "out.csv");

		new CSVExport().exportBulkITRegFile(out.getPath(), "202402", "7000000002", "");

		List<String> lines = Files.readAllLines(out.toPath());
		assertEquals(4, lines.size());
		assertEquals("2010,ACME,2020,7000000002,9999", lines.get(0));
		assertEquals("3010,700000000220240200000000000001,3030,DOE,3040,JANE,4501,NOT VERIFIED,9999", lines.get(1));
		assertEquals("3010,700000000200000000000000000000,3030,SMITH,3040,JOHN,3100,1000000008,4501,REGISTERED,9999", lines.get(2));
		assertEquals("6010,3,9999", lines.get(3));
	}

	@Test
	public void periodThatIsNotANumberIsReportedAsFailure() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output, true));
		try {
			new CSVExport().exportBulkITRegFile(new File(folder.getRoot(), "out.csv").getPath(), "2024-02", "7000000002", "");
		} finally {
			System.setOut(console);
		}
		assertTrue(output.toString(), output.toString().contains("<CSV_Export_fail>"));
	}
}
