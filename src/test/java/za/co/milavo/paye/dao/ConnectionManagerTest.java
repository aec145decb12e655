/*
 * Tests the static shared connection of ConnectionManager on databases made by TestDatabase:
 * reopening after a caller closes it, moving to another path, and committing when auto-commit is
 * turned back on. Each test closes the shared connection afterwards, so the next starts without
 * one.
 */
package za.co.milavo.paye.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConnectionManagerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void closeShared() {
        ConnectionManager.close();
    }

    @Test
    public void reopensAtTheSamePathAfterACallerClosedIt() throws Exception {
        File db = TestDatabase.create(folder.newFile("main.db"));
        ConnectionManager.setConnectionString(db.getAbsolutePath());
        insertFile(ConnectionManager.getConnection(), "a.csv");
        // A caller may close the shared connection; the next getConnection opens it again at the
        // same path, and the row written before is still there.
        ConnectionManager.getConnection().close();

        Connection reopened = ConnectionManager.getConnection();
        assertFalse(reopened.isClosed());
        assertEquals(1, countFiles(reopened));
    }

    @Test
    public void setConnectionStringMovesTheSharedConnection() throws Exception {
        File first = TestDatabase.create(folder.newFile("first.db"));
        File second = TestDatabase.create(folder.newFile("second.db"));
        ConnectionManager.setConnectionString(first.getAbsolutePath());
        Connection old = ConnectionManager.getConnection();
        insertFile(old, "a.csv");

        // Setting a new path closes the old connection, and the next getConnection opens the
        // second, empty database.
        ConnectionManager.setConnectionString(second.getAbsolutePath());

        assertEquals(true, old.isClosed());
        assertEquals(0, countFiles(ConnectionManager.getConnection()));
        assertEquals(second.getAbsolutePath(), ConnectionManager.getConnectionString());
    }

    @Test
    public void enableAutoCommitCommitsWhatWasWrittenSinceDisable() throws Exception {
        File db = TestDatabase.create(folder.newFile("main.db"));
        ConnectionManager.setConnectionString(db.getAbsolutePath());
        // A separate connection sees only committed rows, so it shows whether the shared one's
        // insert is still pending.
        try (Connection other = ConnectionManager.getNewConnection(db.getAbsolutePath())) {
            ConnectionManager.disableAutoCommit();
            insertFile(ConnectionManager.getConnection(), "a.csv");
            assertEquals(0, countFiles(other));

            // Turning auto-commit back on commits the pending insert, and the shared connection
            // stays in auto-commit afterwards.
            ConnectionManager.enableAutoCommit();

            assertEquals(1, countFiles(other));
            assertEquals(true, ConnectionManager.getConnection().getAutoCommit());
        }
    }

    private static void insertFile(Connection connection, String name) throws Exception {
        try (Statement statement = connection.createStatement()) {
            // The name is placed in the SQL text as is, so it must hold no single quote.
            statement.executeUpdate("INSERT INTO FileImportStatus (FileName) VALUES ('" + name + "')");
        }
    }

    private static int countFiles(Connection connection) throws Exception {
        try (Statement statement = connection.createStatement();
                ResultSet resultSet = statement.executeQuery("SELECT COUNT(*) FROM FileImportStatus")) {
            return resultSet.getInt(1);
        }
    }
}
