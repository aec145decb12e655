/*
 * Processes one per-company database file against a primary connection and a master connection,
 * both supplied by the caller. run derives a reference number from the file name, opens a fresh
 * connection to the file, and calls the DAO's processing steps in a fixed order with both
 * connections. An SQL error stops the remaining steps and sets a failure flag, which callers read
 * through hasFailed. Observers are notified once whenever run returns normally.
 */
package za.co.milavo.paye.database;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Observable;

import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.DBSplitDAO;

public class DBSplitWorker extends Observable implements Runnable {

	private File currentDB;
	private Connection primaryDB;
	private DBSplitDAO dbSplitDAO = new DBSplitDAO();
	private Connection master = null;
	private boolean failed = false;

	public DBSplitWorker(File db, Connection connection, Connection masterDB) {
		this.currentDB = db;
		this.primaryDB = connection;
		this.master = masterDB;
	}

	@Override
	public void run() {
		File currentDBFile = currentDB;
		String fileName = currentDBFile.getName();
		// Files whose name contains "EasyFile" are skipped entirely, but observers are still
		// notified below.
		if (fileName.indexOf("EasyFile") < 0) {
			// The name must contain ".db"; for example "ABC123.db" gives reference number
			// "ABC123".
			String referenceNumber = fileName.substring(0,
					fileName.indexOf(".db"));
			Connection primaryDBConnection = null;
			Connection secodaryDBConnection = null;
			try {
				primaryDBConnection = primaryDB;
				secodaryDBConnection = ConnectionManager
						.getNewConnection(currentDBFile.getAbsolutePath());
				secodaryDBConnection.setAutoCommit(false);
				// If the caller passed a null primary connection, no steps run, yet the file
				// connection is still closed.
				if (primaryDBConnection != null && secodaryDBConnection != null) {
					dbSplitDAO.processCompanyInfo(referenceNumber,
							primaryDBConnection, secodaryDBConnection, true,
							master);
					dbSplitDAO.processEmployeeInfo(referenceNumber,
							primaryDBConnection, secodaryDBConnection);
					dbSplitDAO.processEmployeeCodeValueInfo(referenceNumber,
							primaryDBConnection, secodaryDBConnection);
					dbSplitDAO.processFormDataInfo(referenceNumber,
							primaryDBConnection, secodaryDBConnection);
					dbSplitDAO.processCompanySequenceNumbers(
							primaryDBConnection, secodaryDBConnection,
							referenceNumber);
					dbSplitDAO.processCompanyStatuses(primaryDBConnection,
							secodaryDBConnection, referenceNumber);
					dbSplitDAO.process501Liabilites(referenceNumber,
							primaryDBConnection, secodaryDBConnection);
					dbSplitDAO.process701Liabilites(referenceNumber,
							primaryDBConnection, secodaryDBConnection);
				}
			} catch (SQLException exception) {
				exception.printStackTrace();
				// Any SQLException from one step skips all later steps.
				failed = true;
			} finally {
				// Only the per-file connection is closed here; the primary and master connections
				// stay open for the caller.
				dbSplitDAO.closeConnection(secodaryDBConnection);
			}
		}
		setChanged();
		// The argument is always 1 whether the file was skipped, failed or completed, so observers
		// use hasFailed to tell these apart.
		notifyObservers(1);
	}

	/** True when copying this company's rows threw an SQL error. */
	public boolean hasFailed() {
		return failed;
	}

}
