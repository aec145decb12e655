package za.co.milavo.paye.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.ITRegDAO;

/**
 * Import the ITREG results: a file in the layout CSVExport writes (2010 header, a 3010 record per
 * employee with its 4501 status, 6010 trailer) back into the Registration table
 * @props
 * print errors
 */
public class CSVImport {

	/**
	 * One DAO for every import this object runs; it is handed the import's connection on each
	 * call.
	 */
	private ITRegDAO itRegDAO = new ITRegDAO();

	/**
	 * A record updates the company's Registration rows with the same certificate number, surname, ID
	 * number, passport, date of birth and employee number (NULL read as empty), else it is inserted
	 * in the current period (yyyyMM); so importing a file again adds no rows.
	 * @param pathToImportFile the ITREG file to read
	 */
	public void insertUpdateITRegStatus(String pathToImportFile){

		Connection connection = null;
		BufferedReader reader = null;
		PreparedStatement update = null, insert = null;
		int count = 0;
		try{

			// The shared connection, closed in finally together with the reader and both
			// statements.
			connection = ConnectionManager.getConnection();
			reader = new BufferedReader(new FileReader(pathToImportFile));
			System.out.println("<CSV_Import_Begin>" + pathToImportFile + "</CSV_Import_Begin>");

			// ifnull(...,'') lets a NULL column match the empty string a missing field is bound
			// as; the where keys are parameters 6 to 12.
			update = connection.prepareStatement("update Registration set firstname = ?, initials = ?, coi = ?, taxRefNum = ?, status = ? "
					+ "where CompanyPayeRefNum = ? and ifnull(CertificateNumber,'') = ? and ifnull(surname,'') = ? and ifnull(idNum,'') = ? "
					+ "and ifnull(passport,'') = ? and ifnull(dob,'') = ? and ifnull(empNum,'') = ?");
			insert = connection.prepareStatement("insert into Registration (firstname, initials, coi, taxRefNum, status, CompanyPayeRefNum, "
					+ "CertificateNumber, surname, idNum, passport, dob, empNum, CompanyName, Period) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			// yyyyMM read as an int is the year times 100 plus the month; only inserted rows get
			// it.
			int period = Integer.parseInt(new SimpleDateFormat("yyyyMM").format(new Date()));
			// Both carry over from the last 2010 header to the 3010 records after it, until the
			// next header.
			String employerName = "";
			String payeRefNumber = "";

			String line;
			while ((line = reader.readLine()) != null) {

				// code,value pairs up to the closing 9999
				String[] fields = line.split(",", -1);
				Map<String, String> record = new HashMap<String, String>();
				// The -1 limit keeps trailing empty fields so pairs stay aligned; an odd last
				// field is ignored, and a code seen twice keeps its last value.
				for (int i = 0; i + 1 < fields.length; i += 2) {
					record.put(fields[i].trim(), fields[i + 1].trim());
				}

				// Only a first field of exactly 2010 or 3010 is acted on; the 6010 trailer and
				// other lines are skipped.
				if (fields[0].equals("2010")) {
					// Null when nothing follows the 2010 code.
					employerName = record.get("2010");
					payeRefNumber = record.getOrDefault("2020", "");
				} else if (fields[0].equals("3010")) {

					// CSVExport writes the PAYE reference padded with zeros when there is no certificate
					String certificateNumber = record.get("3010");
					// Pattern.quote matches the reference literally; reference 7000000002 clears
					// both 7000000002 and 700000000200000.
					if (certificateNumber.matches(Pattern.quote(payeRefNumber) + "0*")) {
						certificateNumber = "";
					}
					String status = record.getOrDefault("4501", "");

					// the update's parameters and the insert's first twelve are the same values in the same order
					String[] values = {record.getOrDefault("3040", ""), record.getOrDefault("3050", ""), record.getOrDefault("3075", ""),
							record.getOrDefault("3100", ""), status, payeRefNumber, certificateNumber, record.getOrDefault("3030", ""),
							record.getOrDefault("3060", ""), record.getOrDefault("3070", ""), record.getOrDefault("3080", ""),
							record.getOrDefault("3160", "")};
					for (int i = 0; i < values.length; i++) {
						update.setString(i + 1, values[i]);
						insert.setString(i + 1, values[i]);
					}
					// Every matching row is updated, and a row is inserted only when none matches.
					// Parameters 13 and 14 belong to the insert alone.
					if (update.executeUpdate() == 0) {
						insert.setString(13, employerName);
						insert.setInt(14, period);
						insert.executeUpdate();
					}

					// A cleared certificate number is not passed on.
					if (!certificateNumber.equals("")) {
						itRegDAO.updateEmployeeStatusByCertificateNumber(certificateNumber, status, connection);
					}

					// Counts 3010 records only.
					count++;
					System.out.println("<CSV_Import_Process>" + count + "</CSV_Import_Process>");
				}
			}

			System.out.println("<CSV_Import_OK>" + pathToImportFile + "</CSV_Import_OK>");

		}catch(Exception exception){
			// Any failure ends the import at that line; it is reported as CSV_Import_fail and the
			// remaining lines are not read.
			exception.printStackTrace();
			System.out.println("<CSV_Import_fail>" + exception.getLocalizedMessage() + "</CSV_Import_fail>");
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
				if (update != null) {
					update.close();
				}
				if (insert != null) {
					insert.close();
				}
				if (connection != null) {
					connection.close();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
