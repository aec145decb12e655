package za.co.milavo.offline.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs one SQL statement with bound parameters, and closes JDBC objects quietly.
 */
public class DBUtils {

    /**
     * Binds the parameters in order and runs the statement. A query gives its ResultSet, whose
     * statement closes when the ResultSet is closed; anything else gives the update count as an
     * Integer. On an SQL error the error is printed and null is returned.
     */
    public Object execSQL(Connection connection, String sql, Object... parameters) {
        PreparedStatement statement = null;
        try {
            statement = connection.prepareStatement(sql);
            for (int i = 0; i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            // execute returns true when the first result is a ResultSet.
            if (statement.execute()) {
                // The statement cannot be closed here, since that would close the ResultSet too.
                // It closes itself once the caller closes the ResultSet.
                statement.closeOnCompletion();
                return statement.getResultSet();
            }
            int count = statement.getUpdateCount();
            statement.close();
            return count;
        } catch (SQLException e) {
            e.printStackTrace();
            // statement is still null if prepareStatement threw, and close ignores null.
            close(statement);
            return null;
        }
    }

    /**
     * A connection whose isClosed check itself fails counts as closed.
     */
    public static boolean isNullOrClosed(Connection connection) {
        try {
            return connection == null || connection.isClosed();
        } catch (SQLException e) {
            return true;
        }
    }

    public static void close(Connection connection) {
        close((AutoCloseable) connection);
    }

    public static void close(Statement statement) {
        close((AutoCloseable) statement);
    }

    public static void close(ResultSet resultSet) {
        close((AutoCloseable) resultSet);
    }

    public static void close(Statement statement, ResultSet resultSet) {
        // The result set is closed before the statement that produced it.
        close(resultSet);
        close(statement);
    }

    public static void close(Connection connection, ResultSet resultSet) {
        close(resultSet);
        close(connection);
    }

    /**
     * A failure while closing is printed and swallowed, so the remaining closes in a combined call
     * still run.
     */
    private static void close(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
