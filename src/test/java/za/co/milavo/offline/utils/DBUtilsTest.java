/*
 * Checks that DBUtils.execSQL binds its trailing arguments in order and answers according to the
 * kind of statement, on a database created in a temporary folder.
 */
package za.co.milavo.offline.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.TestDatabase;

public class DBUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void execSQLGivesUpdateCountsResultSetsOrNullOnError() throws Exception {
        File db = TestDatabase.create(folder.newFile("main.db"));
        DBUtils dbUtils = new DBUtils();
        try (Connection connection = ConnectionManager.getNewConnection(db.getAbsolutePath())) {
            // An INSERT answers its update count, here 1 row.
            assertEquals(1, dbUtils.execSQL(connection,
                    "INSERT INTO CompanyStatus (CompanyID, TaxYear, Status) VALUES (?, ?, ?)", 7, "2026", "NOT SUBMITTED"));

            // A SELECT answers an open ResultSet, which the caller must close.
            ResultSet resultSet = (ResultSet) dbUtils.execSQL(connection, "SELECT Status FROM CompanyStatus WHERE CompanyID = ?", 7);
            assertTrue(resultSet.next());
            assertEquals("NOT SUBMITTED", resultSet.getString("Status"));
            // DBUtils.close also closes the statement behind the ResultSet.
            DBUtils.close(resultSet);
            assertTrue(resultSet.getStatement().isClosed());

            // Bad SQL answers null instead of throwing.
            assertNull(dbUtils.execSQL(connection, "SELECT NoSuchColumn FROM CompanyStatus"));
        }
    }
}
