package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Objects;

import za.co.milavo.offline.utils.DBUtils;

/**
 * Holds the one connection the DAOs share, to the SQLite file named by the connection string.
 * Callers may close it: the next getConnection opens it again, with auto-commit on, at the
 * current path.
 */
public class ConnectionManager {

	private static String connectionString;
	private static Connection connection;

	/**
	 * Points the shared connection at another database file; an open connection to a different
	 * file is closed first.
	 */
	public static synchronized void setConnectionString(String dbLocation) {
		// Objects.equals handles a null path, and setting the same path again keeps the open
		// connection.
		if (!Objects.equals(dbLocation, connectionString)) {
			close();
		}
		// Stored after the close, so the next getConnection opens at the new path.
		connectionString = dbLocation;
	}

	public static synchronized String getConnectionString() {
		return connectionString;
	}

	public static synchronized Connection getConnection() {
		try {
			// The connection reopens lazily with auto-commit on, so a disableAutoCommit done
			// before a close does not carry over.
			if (connection == null || connection.isClosed()) {
				connection = getNewConnection(connectionString);
			}
		} catch (SQLException e) {
			// Wrapped as unchecked so callers of getConnection need no throws clause.
			throw new IllegalStateException(e);
		}
		return connection;
	}

	/**
	 * A connection of the caller's own (auto-commit on), which the caller closes.
	 */
	public static Connection getNewConnection(String dbLocation) {
		// Not synchronized, since it reads no shared state.
		try {
			return DriverManager.getConnection("jdbc:sqlite:" + dbLocation);
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot open database " + dbLocation, e);
		}
	}

	public static synchronized void close() {
		DBUtils.close(connection);
		// Set to null so getConnection opens a new connection instead of probing a closed one.
		connection = null;
	}

	public static synchronized void disableAutoCommit() throws SQLException {
		getConnection().setAutoCommit(false);
	}

	/**
	 * Commits the work done since disableAutoCommit and turns auto-commit back on.
	 */
	public static synchronized void enableAutoCommit() throws SQLException {
		Connection shared = getConnection();
		// With auto-commit already on, nothing is committed, so a second call has no effect.
		if (!shared.getAutoCommit()) {
			shared.commit();
			shared.setAutoCommit(true);
		}
	}
}
