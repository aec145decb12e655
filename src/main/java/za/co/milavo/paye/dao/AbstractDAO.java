package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import za.co.milavo.offline.utils.DBUtils;

/**
 * Base of the DAOs that open their own connection to a database file and close what they open.
 */
public abstract class AbstractDAO {

	/**
	 * A new connection to the database at dbLocation, for the caller to close.
	 */
	protected Connection getConnection(String dbLocation) {
		// A new connection on each call, separate from ConnectionManager's shared one, so closing
		// it leaves the shared one open.
		return ConnectionManager.getNewConnection(dbLocation);
	}

	public void closeConnection(Connection connection) {
		DBUtils.close(connection);
	}

	/**
	 * A null argument is ignored by DBUtils.close.
	 */
	protected void closeStatement(Statement statement) {
		DBUtils.close(statement);
	}

	protected void closeResultSet(ResultSet resultSet) {
		DBUtils.close(resultSet);
	}
}
