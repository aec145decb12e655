/*
 * Sends DBMERGE jobs through ConnectionHandler to merge a company from one database into a main
 * database, then checks the rows, IDs and statuses in the main file. The merge helper captures
 * what the job prints to standard output, where its success marker appears, and the tests search
 * that text.
 */
package za.co.milavo.paye.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static za.co.milavo.paye.dao.DBSplitDAOTest.addCompany;
import static za.co.milavo.paye.dao.TestDatabase.query;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.offline.main.ConnectionHandler;
import za.co.milavo.paye.dao.TestDatabase;

public class DBMergeWorkerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The message carries the merge and main paths separated by a pipe. Standard output goes to a
     * buffer while the job runs and is restored in finally, so a failing job can't leave later
     * output redirected.
     */
    private String merge(File merge, File main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            new ConnectionHandler().interpretMessage("<DBMERGE>" + merge + "|" + main + "</DBMERGE>",
                    folder.getRoot().getPath(), main.getPath(), false, "2026-03-01");
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    public void dbMergeFilesANewCompanyUnderTheMainDatabasesIDsOnce() throws Exception {
        File main = TestDatabase.create(folder.newFile("main.db"));
        // Main already uses company ID 1 and employee IDs 1 and 2, and the merge file's company
        // 7000000004 uses those same IDs.
        addCompany(main, "7000000002", 1, 1);
        File merge = TestDatabase.create(folder.newFile("merge.db"));
        addCompany(merge, "7000000004", 1, 1);

        // Merged twice: the second run must add nothing, as the counts below show.
        assertTrue(merge(merge, main).contains("MERGE_SUCCESS"));
        assertTrue(merge(merge, main).contains("MERGE_SUCCESS"));

        // The merged company takes the next company ID, 2, and its employees the next employee
        // IDs, 3 and 4, instead of the merge file's 1, 1 and 2.
        assertEquals("2", query(main, "SELECT CompanyID FROM Company2010 WHERE PAYERefNumber = ?", "7000000004"));
        assertEquals("3,4", query(main, "SELECT group_concat(EmployeeID) FROM Employee2010 WHERE CompanyID = 2"));
        assertEquals("2", query(main, "SELECT COUNT(*) FROM Certificate2010 WHERE EmployeeID IN (3, 4)"
                + " AND CertificateNumber LIKE '7000000004%'"));
        // Two certificates already in main plus two merged give 4; if the repeated merge copied
        // them again there would be 6.
        assertEquals("4", query(main, "SELECT COUNT(*) FROM Certificate2010"));
        assertEquals("2", query(main, "SELECT COUNT(*) FROM EmployeeCodeValue WHERE CompanyID = 2"));
        assertEquals("NOT SUBMITTED", query(main, "SELECT Status FROM CompanyStatus WHERE CompanyID = 2"));
    }

    @Test
    public void aNotSubmittedMergedStatusResetsTheMainDatabasesStatus() throws Exception {
        File main = TestDatabase.create(folder.newFile("main.db"));
        addCompany(main, "7000000002", 1, 1);
        addCompany(main, "7000000004", 2, 3);
        try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + main)) {
            // Every company in main is set to ASSESSED, so only the merge can put NOT SUBMITTED
            // back.
            c.createStatement().executeUpdate("UPDATE CompanyStatus SET Status = 'ASSESSED'");
        }
        File merge = TestDatabase.create(folder.newFile("merge.db"));
        addCompany(merge, "7000000004", 1, 1);

        assertTrue(merge(merge, main).contains("MERGE_SUCCESS"));

        assertEquals("NOT SUBMITTED", query(main, "SELECT Status FROM CompanyStatus WHERE CompanyID = 2"));
        assertEquals("ASSESSED", query(main, "SELECT Status FROM CompanyStatus WHERE CompanyID = 1"));
        // The merge file's own status is left as it was.
        assertEquals("NOT SUBMITTED", query(merge, "SELECT Status FROM CompanyStatus WHERE CompanyID = 1"));
    }
}
