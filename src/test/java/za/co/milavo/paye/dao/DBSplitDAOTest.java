/*
 * Checks that DBSplitDAO's split steps copy one company, chosen by its PAYE reference, from a
 * primary database into an empty secondary one. addCompany fills a database with a fixed set of
 * rows for one company and its two employees. TABLES and ROWS record how many rows that set puts
 * in each table, and assertHoldsOnly compares a database against those counts. The second test
 * checks that an unknown reference copies nothing, not even a row in the master database.
 */
package za.co.milavo.paye.dao;

import static org.junit.Assert.assertEquals;
import static za.co.milavo.paye.dao.TestDatabase.query;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DBSplitDAOTest {

    /** The tables a company's rows sit in, with the rows addCompany puts in each. */
    public static final String[] TABLES = { "Company2010", "CompanyStatus", "CompanySequence", "TaxLiability",
            "TaxLiability701", "FormData", "SUBMITSTATUS", "Employee2010", "UnstructuredAddresses", "Certificate2010",
            "EmployeeCodeValue", "DirectiveNumber", "TaxLiabilityEmployeeETI", "TaxLiabilityEmployeeETIData" };
    /**
     * Parallel to TABLES, index for index: the first seven tables get one row per company and the
     * last seven one row per employee, so two. Adding or reordering a table in addCompany means
     * changing both arrays together.
     */
    public static final int[] ROWS = { 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2 };

    /**
     * Gives each test fresh files that are deleted afterwards, so the fixed file names used below
     * never clash between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Adds company ref (status, sequence, liabilities, form data, submit status) and two employees
     * numbered from employeeID, each with an address, a certificate, a code value, a directive
     * number and ETI rows.
     */
    public static void addCompany(File db, String ref, int companyID, int employeeID) throws SQLException {
        // A JDBC connection starts in auto-commit mode, so each insert is stored as exec returns
        // and connections opened later see it.
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db.getAbsolutePath())) {
            exec(c, "INSERT INTO Company2010 (CompanyID, EmployerName, PAYERefNumber, TestLive) VALUES (?,?,?,?)",
                    companyID, "EMPLOYER " + ref, ref, "LIVE");
            exec(c, "INSERT INTO CompanyStatus (CompanyID, TaxYear, Status) VALUES (?,?,?)", companyID, "2026", "NOT SUBMITTED");
            exec(c, "INSERT INTO CompanySequence (CompanyID, TaxYear, CompanySequenceNumber) VALUES (?,?,?)", companyID, "2026", 7);
            exec(c, "INSERT INTO TaxLiability (CompanyID, TaxYear, Month, PAYE) VALUES (?,?,?,?)", companyID, "2026", 3, 100);
            exec(c, "INSERT INTO TaxLiability701 (CompanyID, TaxYear, Status) VALUES (?,?,?)", companyID, "2026", "NEW");
            exec(c, "INSERT INTO FormData (CompanyID, ReferenceNumber, FormType) VALUES (?,?,?)", companyID, ref, "EMP501");
            exec(c, "INSERT INTO SUBMITSTATUS (ReferenceNumber, TXID) VALUES (?,?)", ref, "TX" + ref);
            // Two employees, e = employeeID and employeeID + 1; within one database the calls here
            // pass 1 and then 3, so employees of different companies never share an ID.
            for (int e = employeeID; e < employeeID + 2; e++) {
                // A 30-character certificate number: the reference (10 characters in every call
                // here), the fixed six characters 202602 and e padded to 14 digits. For ref
                // 7000000003 and e = 3 it is 7000000003202602 followed by 00000000000003, and
                // assertHoldsOnly relies on the first 10 characters being the reference.
                String cert = ref + "202602" + String.format("%014d", e);
                exec(c, "INSERT INTO Employee2010 (EmployeeID, CompanyID, Nature, SurnameOrTradingName, IdentiyNumber,"
                        + " EmployeeNumber, PostalAddressType) VALUES (?,?,?,?,?,?,?)", e, companyID, "A", "SURNAME" + e,
                        "800101500908" + e, "E" + e, "4");
                exec(c, "INSERT INTO UnstructuredAddresses (UA_EmployeeID, UA_Line1, UA_Line2, UA_Line3, UA_Line4, UA_PostalCode,"
                        + " UA_CountryCode) VALUES (?,?,?,?,?,?,?)", e, "LINE " + e, "", "", "", "0001", "ZA");
                exec(c, "INSERT INTO Certificate2010 (CertificateNumber, DisplayCertificateNumber, EmployeeID, CertificateType,"
                        + " TransactionYear) VALUES (?,?,?,?,?)", cert, cert, e, "IRP5", "2026");
                exec(c, "INSERT INTO EmployeeCodeValue (CompanyID, CertificateNumber, CertificateType, TaxYear, Code, Value)"
                        + " VALUES (?,?,?,?,?,?)", companyID, cert, "IRP5", "2026", "3601", "1000");
                exec(c, "INSERT INTO DirectiveNumber (CertificateNumber, DirectiveNumber) VALUES (?,?)", cert, "D" + e);
                // The ETI row reuses e as its own ID and as the employee key, and the data row
                // below points back to it through FK_ID = e.
                exec(c, "INSERT INTO TaxLiabilityEmployeeETI (ID, PERIOD, EMPLOYEE_FK_ID, CERTIFICATENUMBER) VALUES (?,?,?,?)",
                        e, "202602", e, cert);
                exec(c, "INSERT INTO TaxLiabilityEmployeeETIData (FK_ID, TYPE, MARCH) VALUES (?,?,?)", e, "HOURS", 160);
            }
        }
    }


    /** Asserts that db holds exactly the rows addCompany gave company ref. */
    public static void assertHoldsOnly(File db, String ref) throws SQLException {
        for (int i = 0; i < TABLES.length; i++) {
            // Each table must hold exactly one company's rows; a row leaked from another company
            // raises the count, and the table name is the failure message.
            assertEquals(TABLES[i], String.valueOf(ROWS[i]), query(db, "SELECT COUNT(*) FROM " + TABLES[i]));
        }
        // With exactly one company row the single-value query is unambiguous, and the row must be
        // the requested company.
        assertEquals(ref, query(db, "SELECT PAYERefNumber FROM Company2010"));
        // Takes the reference prefix of the code values' certificate numbers, which catches rows
        // of the wrong company even when the count is right.
        assertEquals(ref, query(db, "SELECT DISTINCT substr(CertificateNumber, 1, 10) FROM EmployeeCodeValue"));
    }

    /**
     * Binds each parameter by position, starting at JDBC index 1, and runs the statement as an
     * update.
     */
    private static void exec(Connection c, String sql, Object... parameters) throws SQLException {
        try (PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < parameters.length; i++) {
                st.setObject(i + 1, parameters[i]);
            }
            st.executeUpdate();
        }
    }

    @Test
    public void stepsCopyOnlyTheNamedCompanyAndCommitWhatTheyWrite() throws Exception {
        // The primary holds two companies: 7000000002 with company ID 1 and employees 1 and 2, and
        // 7000000003 with company ID 2 and employees 3 and 4.
        File primary = TestDatabase.create(folder.newFile("EasyFile.db"));
        addCompany(primary, "7000000002", 1, 1);
        addCompany(primary, "7000000003", 2, 3);
        // The secondary starts with the schema only and is named after the company being split
        // off.
        File secondary = TestDatabase.create(folder.newFile("7000000003.db"));
        DBSplitDAO dao = new DBSplitDAO();

        try (Connection pri = ConnectionManager.getNewConnection(primary.getAbsolutePath());
                Connection sec = ConnectionManager.getNewConnection(secondary.getAbsolutePath())) {
            // With auto-commit off, nothing reaches the secondary file unless the steps commit.
            // The checks below open new connections after these are closed, so they see only
            // committed rows.
            sec.setAutoCommit(false);
            // Each step copies one group of the company's rows and takes the reference and both
            // connections, though not always in the same argument order.
            dao.processCompanyInfo("7000000003", pri, sec, false, null);
            dao.processEmployeeInfo("7000000003", pri, sec);
            dao.processEmployeeCodeValueInfo("7000000003", pri, sec);
            dao.processFormDataInfo("7000000003", pri, sec);
            dao.processCompanySequenceNumbers(pri, sec, "7000000003");
            dao.processCompanyStatuses(pri, sec, "7000000003");
            dao.process501Liabilites("7000000003", pri, sec);
            dao.process701Liabilites("7000000003", pri, sec);
        }

        assertHoldsOnly(secondary, "7000000003");
        // The copied certificates keep the primary's employee IDs (3 and 4) instead of IDs counted
        // from 1.
        assertEquals("3", query(secondary, "SELECT MIN(EmployeeID) FROM Certificate2010"));
    }

    @Test
    public void aReferenceThePrimaryLacksCopiesNothing() throws Exception {
        File primary = TestDatabase.create(folder.newFile("EasyFile.db"));
        addCompany(primary, "7000000002", 1, 1);
        // Named after a reference the primary does not hold.
        File secondary = TestDatabase.create(folder.newFile("7000000099.db"));
        File master = TestDatabase.create(folder.newFile("master.db"));

        try (Connection pri = ConnectionManager.getNewConnection(primary.getAbsolutePath());
                Connection sec = ConnectionManager.getNewConnection(secondary.getAbsolutePath());
                Connection mas = ConnectionManager.getNewConnection(master.getAbsolutePath())) {
            sec.setAutoCommit(false);
            // Even with the flag set and a master connection passed, an unknown reference must add
            // no row to the master's MASTERCOMPANYTABLE.
            new DBSplitDAO().processCompanyInfo("7000000099", pri, sec, true, mas);
            new DBSplitDAO().processEmployeeInfo("7000000099", pri, sec);
        }

        assertEquals("0", query(secondary, "SELECT COUNT(*) FROM Company2010"));
        assertEquals("0", query(secondary, "SELECT COUNT(*) FROM Employee2010"));
        assertEquals("0", query(master, "SELECT COUNT(*) FROM MASTERCOMPANYTABLE"));
    }
}
