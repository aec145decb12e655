/*
 * Keeps a running total of the integers passed to update and prints a progress tag while the total
 * does not exceed companyNumbers. When the total equals it, update waits 1.5 seconds, prints
 * MERGE_SUCCESS and closes the connection if one is set. update does not override anything here,
 * because the class extends Observable rather than implementing Observer.
 */
package za.co.milavo.paye.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Observable;

public class DBMergeResponseHandler extends Observable {

	public DBMergeResponseHandler(int numberOfDbs, Connection master) {

	}

	private int companyNumbers = 0;
	private int dbProgress = 0;
	private Connection connection;

	public void update(Observable o, Object arg) {

		int add = Integer.parseInt(arg.toString());

		dbProgress = dbProgress + add;

		if (dbProgress <= companyNumbers) {
			sendProgress(dbProgress,companyNumbers);
		}

		if (dbProgress == companyNumbers) {

			try {

				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			System.out.print("MERGE_SUCCESS");
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	protected void sendProgress(int done,int companySize) {

		// Integer division: done 1 of 3 gives 100/3 = 33, printed as 33/33/33.
		int percent = (done * 100)/companyNumbers;
		String progress = ""+percent+"/"+percent+"/"+percent;
		System.out.println("<progress>"+progress+"</progress>");
		
		
	}

}
