package za.co.milavo.paye.merge.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Objects;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.dao.ConnectionManager;

/**
 * Holds the shared connection to the database being merged in, the way ConnectionManager holds
 * the one to the main database.
 */
public class MergeConnectionManager {

	private static String connectionString;
	private static Connection connection;

	public static synchronized void setConnectionString(String dbLocation) {
		// A new location closes the current connection, so the next getConnection opens one to
		// that location. The same location keeps the current connection open.
		if (!Objects.equals(dbLocation, connectionString)) {
			close();
		}
		connectionString = dbLocation;
	}

	public static synchronized Connection getConnection() {
		try {
			// A connection closed elsewhere is reopened on the next call.
			if (connection == null || connection.isClosed()) {
				connection = ConnectionManager.getNewConnection(connectionString);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return connection;
	}

	public static synchronized void close() {
		DBUtils.close(connection);
		connection = null;
	}
}
