/*
 * Runs Employee2010ImportDAO against a new schema-only database for each test, reached through
 * ConnectionManager's connection string. Tests insert employees and certificates through the DAO,
 * then read the results back with small SQL helpers that also go through ConnectionManager.
 */
package za.co.milavo.paye.dao;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.paye.bean.Certificate2010;
import za.co.milavo.paye.bean.Employee2010;

/**
 * Employee matching and the rules the imports use to replace certificates and drop duplicate
 * employees.
 */
public class Employee2010ImportDAOTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Employee2010ImportDAO dao = new Employee2010ImportDAO();

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh file, so the IDs chosen below start from empty tables.
		File db = TestDatabase.create(folder.newFile("7000000002.db"));
		ConnectionManager.setConnectionString(db.getPath());
	}

	@After
	public void tearDown() {
		// Releases the connection ConnectionManager holds; JUnit runs this before the temporary
		// folder rule removes the file.
		ConnectionManager.close();
	}

	@Test
	public void matchingEmployeeNeedsTheSameCompanyAndIdentity() {
		Employee2010 employee = employee(7, "DOE", "8001015009087");
		employee.setPassportNumber(null);
		dao.insertEmployee(null, employee, 1);

		// On a match the DAO returns the stored EmployeeID, 7. Each of the next three calls
		// changes one of identity number, employee number or company ID and gets -1.
		assertEquals(7, dao.selectEmployeeMatching("DOE", "8001015009087", "1000000008", "E001", 1, "A", ""));
		assertEquals(-1, dao.selectEmployeeMatching("DOE", "8505055009088", "1000000008", "E001", 1, "A", ""));
		assertEquals(-1, dao.selectEmployeeMatching("DOE", "8001015009087", "1000000008", "E002", 1, "A", ""));
		assertEquals(-1, dao.selectEmployeeMatching("DOE", "8001015009087", "1000000008", "E001", 2, "A", ""));
	}

	/**
	 * The consolidated import inserts every employee again, then moves the certificates to the
	 * first matching employee and deletes the employees left without one.
	 */
	@Test
	public void reassignmentKeepsFirstOfDuplicateEmployees() throws Exception {
		// Employees 1 and 3 share surname, identity number, tax reference and employee number, so
		// they are duplicates. Employee 2 differs in surname and identity number.
		dao.insertEmployeeMultiple(Arrays.asList(employee(1, "DOE", "8001015009087"), employee(2, "ROE", "8505055009088"),
				employee(3, "DOE", "8001015009087")), 1, null);
		// Certificate 01 belongs to employee 2, and certificate 02 to employee 3, the later
		// duplicate.
		dao.insertCertificateMultiple(Arrays.asList(certificate("01", 2), certificate("02", 3)), "FILE IMPORT", "20260101", null, null);

		// Reassignment comes first: it moves certificate 02 from employee 3 to employee 1 and
		// leaves employee 3 without a certificate, which deleteEmployee then removes. In the other
		// order employee 1 would still lack a certificate at the delete.
		dao.doCertificateReassignment(1, null);
		dao.deleteEmployee(1, null);

		assertEquals("1,2", query("select group_concat(EmployeeID) from (select EmployeeID from Employee2010 order by EmployeeID)"));
		// The ordered subqueries fix the order in which group_concat joins rows. substr from
		// position 29 keeps the two-character suffix of each 30-character certificate number.
		assertEquals("01:2,02:1", query("select group_concat(substr(CertificateNumber, 29) || ':' || EmployeeID)"
				+ " from (select * from Certificate2010 order by CertificateNumber)"));
	}

	@Test
	public void deletesTakeOnlyTheListedCertificatesOfTheCompany() throws Exception {
		dao.insertEmployeeMultiple(Arrays.asList(employee(1, "DOE", "8001015009087")), 1, null);
		// Employee 2 is filed under company 2, so its certificate 03 belongs to a company other
		// than the one deleted from.
		dao.insertEmployeeMultiple(Arrays.asList(employee(2, "ROE", "8505055009088")), 2, null);
		dao.insertCertificateMultiple(Arrays.asList(certificate("01", 1), certificate("02", 1), certificate("03", 2)), "FILE IMPORT",
				"20260101", null, null);
		sql("insert into EmployeeCodeValue (CompanyID, CertificateNumber, Code, Value) values"
				+ " (1, '700000000220260200000000000001', '3601', '100'), (1, '700000000220260200000000000002', '3601', '100'),"
				+ " (2, '700000000220260200000000000003', '3601', '100')");
		// A ready-made SQL list of quoted certificate numbers: 01 of company 1 and 03 of company
		// 2.
		String list = "'700000000220260200000000000001','700000000220260200000000000003'";

		// Only 01 goes: 03 is listed but belongs to company 2, and 02 is in company 1 but not
		// listed. Both tables therefore keep 02 and 03.
		dao.deleteEmployeeCodeValue(1, "2026", list, null);
		dao.deleteCertificate(1, "2026", list, null);

		assertEquals("02,03", query("select group_concat(substr(CertificateNumber, 29)) from (select * from Certificate2010 order by 1)"));
		assertEquals("02,03", query("select group_concat(substr(CertificateNumber, 29)) from (select * from EmployeeCodeValue order by 2)"));
	}

	/**
	 * Every employee built here shares tax reference 1000000008 and employee number E001, so two
	 * with the same surname and identity number count as duplicates.
	 */
	private static Employee2010 employee(int id, String surname, String idNumber) {
		Employee2010 employee = new Employee2010();
		employee.setEmployeeID(id);
		employee.setNature("A");
		employee.setSurnameOrTradingName(surname);
		employee.setIdentityNumber(idNumber);
		employee.setTaxReferenceNumber("1000000008");
		employee.setEmployeeNumber("E001");
		return employee;
	}

	private static Certificate2010 certificate(String suffix, int employeeID) {
		Certificate2010 cert = new Certificate2010();
		// 28 fixed characters plus the two-character suffix give a 30-character number under
		// reference 7000000002.
		cert.setCertificateNumber("7000000002202602000000000000" + suffix);
		cert.setCertificateNumberKey(cert.getCertificateNumber());
		cert.setEmployeeID(employeeID);
		cert.setTransactionYear("2026");
		return cert;
	}

	private static String query(String sql) throws Exception {
		try (Statement st = ConnectionManager.getConnection().createStatement(); ResultSet rs = st.executeQuery(sql)) {
			// Null when the query gives no rows.
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static void sql(String sql) throws Exception {
		Connection conn = ConnectionManager.getConnection();
		try (Statement st = conn.createStatement()) {
			st.executeUpdate(sql);
		}
	}
}
