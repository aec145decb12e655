/*
 * Checks the company split and merge messages handled by ConnectionHandler against SQLite files in
 * a temporary folder. Each test builds a main database holding two companies, sends the message,
 * then reads back the per-company files and a master file to see which rows each holds. Merge
 * outcomes are printed to standard output, so the merge tests capture System.out through a helper
 * and wait for a MERGE_ marker before asserting.
 */
package za.co.milavo.paye.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static za.co.milavo.paye.dao.DBSplitDAOTest.addCompany;
import static za.co.milavo.paye.dao.DBSplitDAOTest.assertHoldsOnly;
import static za.co.milavo.paye.dao.TestDatabase.query;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.offline.main.ConnectionHandler;
import za.co.milavo.paye.dao.TestDatabase;

public class DBSplitTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Both companies go into one main file. The trailing numeric arguments are passed to
     * addCompany as they stand; the tests rely only on the two reference numbers.
     */
    private File mainWithTwoCompanies() throws Exception {
        File main = TestDatabase.create(folder.newFile("EasyFile.db"));
        addCompany(main, "7000000002", 1, 1);
        addCompany(main, "7000000003", 2, 3);
        return main;
    }

    @Test
    public void beginCompanySplitGivesEachCompanyFileItsOwnRows() throws Exception {
        File main = mainWithTwoCompanies();
        // The per-company files are named after each reference number and are created beforehand
        // in the root folder, which is passed to interpretMessage as the second argument.
        File first = TestDatabase.create(folder.newFile("7000000002.db"));
        File second = TestDatabase.create(folder.newFile("7000000003.db"));

        String answer = new ConnectionHandler().interpretMessage("<BeginCompanySplit></BeginCompanySplit>",
                folder.getRoot().getPath(), main.getPath(), false, "2026-03-01");

        assertEquals("<CompanySplitComplete></CompanySplitComplete>", answer);
        assertHoldsOnly(first, "7000000002");
        assertHoldsOnly(second, "7000000003");
        // The split also leaves the IDX_CERT2010_1 index in the company file; the query returns
        // its name only if that index exists there.
        assertEquals("IDX_CERT2010_1", query(first, "SELECT name FROM sqlite_master WHERE name = 'IDX_CERT2010_1'"));
    }

    /**
     * Swaps System.out for a capturing stream and sends the merge message with the main file,
     * company folder and master file joined by '|'. It then polls every 100 ms, at most 300 times
     * (about 30 seconds), until the output contains MERGE_. The finally block restores System.out
     * even when the send or the wait throws, so later tests print normally. Returns the answer and
     * everything printed.
     */
    private String[] beginCompanyMerge(File main, File companies, File master) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            String answer = new ConnectionHandler().interpretMessage("<BeginCompanyMerge>" + main + "|" + companies + "|" + master
                    + "</BeginCompanyMerge>", folder.getRoot().getPath(), main.getPath(), false, "2026-03-01");
            for (int wait = 0; wait < 300 && !printed.toString().contains("MERGE_"); wait++) {
                Thread.sleep(100);
            }
            return new String[] { answer, printed.toString() };
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void beginCompanyMergeSplitsInThreadsAndEntersEachCompanyInTheMaster() throws Exception {
        File main = mainWithTwoCompanies();
        File master = TestDatabase.create(folder.newFile("master.db"));
        File companies = folder.newFolder("companies");
        File first = TestDatabase.create(new File(companies, "7000000002.db"));
        File second = TestDatabase.create(new File(companies, "7000000003.db"));

        String[] answerAndPrinted = beginCompanyMerge(main, companies, master);

        assertEquals("<CompanyMergeComplete></CompanyMergeComplete>", answerAndPrinted[0]);
        // matches() needs the whole output to be the two progress lines followed by MERGE_SUCCESS,
        // with only whitespace between them.
        assertTrue(answerAndPrinted[1], answerAndPrinted[1].matches("(?s)<progress>50/50/50</progress>\\s*<progress>100/100/100</progress>\\s*MERGE_SUCCESS"));
        assertHoldsOnly(first, "7000000002");
        assertHoldsOnly(second, "7000000003");
        // group_concat over the sorted subquery gives a fixed order, so both references must
        // appear exactly once in MASTERCOMPANYTABLE.
        assertEquals("7000000002,7000000003", query(master,
                "SELECT group_concat(PAYERefNumber) FROM (SELECT PAYERefNumber FROM MASTERCOMPANYTABLE ORDER BY PAYERefNumber)"));
    }

    @Test
    public void beginCompanyMergeIntoFilesThatAlreadyHoldTheRowsAnswersMergeFail() throws Exception {
        File main = mainWithTwoCompanies();
        File master = TestDatabase.create(folder.newFile("master.db"));
        File companies = folder.newFolder("companies");
        TestDatabase.create(new File(companies, "7000000002.db"));
        // The first merge fills 7000000002.db with its rows; only the second merge's output is
        // checked.
        beginCompanyMerge(main, companies, master);

        String printed = beginCompanyMerge(main, companies, master)[1];

        // endsWith rather than equals, since other lines may be printed before the failure marker.
        assertTrue(printed, printed.endsWith("MERGE_FAIL"));
    }
}
