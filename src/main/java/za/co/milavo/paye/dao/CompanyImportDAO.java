/*
 * Writes imported company data: it records an import status per company, inserts or updates
 * Company rows keyed by employer reference, and resets CompanyStatus rows for given tax years.
 * Each method takes the shared connection from ConnectionManager and catches SQLException itself,
 * printing it to stderr instead of throwing, so callers learn of failure only through a -1 return
 * or not at all. The insertCompany method first calls getCompanyByRefNumber to decide whether to
 * insert or update.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import za.co.milavo.paye.bean.Company;

public class CompanyImportDAO {

	/**
	 * Inserts one status row and returns its CompanyImportStatusID, read back as the table's
	 * maximum ID; returns -1 if any SQL step throws.
	 */
	public int insertCompanyImportStatusRecord(String companyName, String status, String companyReference, int fileImportStatusID) {

		Connection conn = ConnectionManager.getConnection();
		ResultSet rs = null;
		Statement st = null;
		// -1 is the failure value; it survives only when an exception stops the method before the
		// ID is read.
		int rowCount = -1;
		try {
			PreparedStatement insert = conn.prepareStatement("INSERT INTO CompanyImportStatus (Status,CompanyName,CompanyReference,FileImportStatusID) "
					+ "VALUES (?,?,?,?)");
			// String.valueOf turns a null argument into the four-character text "null", so null
			// inputs are stored as that word rather than as SQL NULL.
			insert.setString(1, String.valueOf(status));
			insert.setString(2, String.valueOf(companyName));
			insert.setString(3, String.valueOf(companyReference));
			insert.setInt(4, fileImportStatusID);
			insert.executeUpdate();
			insert.close();

			st = conn.createStatement();
			rs = st.executeQuery("select max(CompanyImportStatusID) from CompanyImportStatus");
			rowCount = rs.getInt(1);

			rs.close();

		} catch (SQLException ex) {
			System.err.println("insertCompanyImportStatusRecord " + ex.getMessage());
		}

		return rowCount;
	}

	/**
	 * Sets the status text of one import record; an SQL error is printed and swallowed, so the
	 * caller gets no signal.
	 */
	public void updateCompanyImportStatus(String status, int companyImportStatusID) {

		Connection conn = ConnectionManager.getConnection();
		PreparedStatement st = null;

		try {
			st = conn.prepareStatement("UPDATE CompanyImportStatus SET Status = ? WHERE CompanyImportStatusID = ?");
			st.setString(1, status);
			st.setInt(2, companyImportStatusID);
			st.executeUpdate();
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
		}

	}

	/**
	 * Upserts by employer reference: no existing CompanyID means insert, otherwise update that
	 * row. Returns the CompanyID involved, or -1 on failure.
	 */
	public int insertCompany(Company company) {

		int rowCount = -1;
		// A lookup failure also yields -1, which sends the company down the insert branch.
		int companyID = this.getCompanyByRefNumber(company.getEmployerRefNumber());
		ResultSet rs = null;
		PreparedStatement st = null;
		Connection conn = ConnectionManager.getConnection();
		String sqlText = "";
		try {

			if (companyID == -1) {
				// Insert

				sqlText = "INSERT INTO Company (" + "EmployerName, " + "EmployerReferenceNumber, " + "EmployerAddressLine1, " + "EmployerAddressLine2, "
						+ "EmployerAddressLine3, " + "EmployerAddressLine4, " + "EmployerPostalCode, " + "UIFReferenceNumber, " + "SDLReferenceNumber, "
						+ "Status, " + "DipomaticIndemnity) " + "VALUES (?,?,?,?,?,?,?,?,?,'NOT SUBMITTED',?)";

				// Status is fixed to 'NOT SUBMITTED' in the SQL text, so only ten values are bound
				// against eleven columns.
				st = conn.prepareStatement(sqlText);
				st.setString(1, String.valueOf(company.getEmployerName()));
				st.setString(2, String.valueOf(company.getEmployerRefNumber()));
				st.setString(3, String.valueOf(company.getEmployerAddressLine1()));
				st.setString(4, String.valueOf(company.getEmployerAddressLine2()));
				st.setString(5, String.valueOf(company.getEmployerAddressLine3()));
				st.setString(6, String.valueOf(company.getEmployerAddressLine4()));
				st.setString(7, String.valueOf(company.getEmployerAddressPostalCode()));
				st.setString(8, String.valueOf(company.getEmployerUIFNumber()));
				st.setString(9, String.valueOf(company.getEmployerSDLNumber()));
				st.setString(10, String.valueOf(company.getDiplomaticIndemnity()));
				st.executeUpdate();
				st.close();

				Statement maxQuery = conn.createStatement();
				rs = maxQuery.executeQuery("select max(CompanyID) from Company");
				// The new key is taken as max(CompanyID) after the insert.
				rowCount = rs.getInt(1);

				rs.close();
				maxQuery.close();

			} else {

				// The update leaves the reference, UIF and SDL numbers unchanged; only name,
				// address, postal code, status and indemnity are rewritten.
				sqlText = "UPDATE Company SET " + "EmployerName = ?, " + "EmployerAddressLine1 = ?, " + "EmployerAddressLine2 = ?, "
						+ "EmployerAddressLine3 = ?, " + "EmployerAddressLine4 = ?, " + "EmployerPostalCode = ?, "
						+ "Status = 'NOT SUBMITTED', " + "DipomaticIndemnity = ? " + "WHERE CompanyID = ? ";

				st = conn.prepareStatement(sqlText);
				st.setString(1, String.valueOf(company.getEmployerName()));
				st.setString(2, String.valueOf(company.getEmployerAddressLine1()));
				st.setString(3, String.valueOf(company.getEmployerAddressLine2()));
				st.setString(4, String.valueOf(company.getEmployerAddressLine3()));
				st.setString(5, String.valueOf(company.getEmployerAddressLine4()));
				st.setString(6, String.valueOf(company.getEmployerAddressPostalCode()));
				st.setString(7, String.valueOf(company.getDiplomaticIndemnity()));
				st.setInt(8, companyID);
				st.executeUpdate();
				// On update the existing ID is returned, so callers get the same kind of key from
				// both branches.
				rowCount = companyID;
				st.close();

			}

		} catch (SQLException ex) {
			System.err.println("insertCompany " + ex.getMessage());

		}

		return rowCount;
	}

	/**
	 * Returns the CompanyID for a reference, or -1 if the query throws.
	 */
	public int getCompanyByRefNumber(String refNumber) {

		Connection conn = ConnectionManager.getConnection();
		ResultSet rs = null;
		PreparedStatement st = null;
		int rowCount = -1;

		try {

			st = conn.prepareStatement("SELECT CompanyID FROM Company WHERE EmployerReferenceNumber = ?");
			st.setString(1, String.valueOf(refNumber));

			rs = st.executeQuery();

			rowCount = rs.getInt(1);

			rs.close();
			st.close();

		} catch (SQLException ex) {
			System.err.println("getCompanyByRefNumber " + ex.getMessage());

		}

		return rowCount;

	}

	public void updateCompanyStatus(String years, int companyID) {

		Connection conn = ConnectionManager.getConnection();
		PreparedStatement st = null;
		
		try {

			// Example: the input "'2010', \"2011\"" yields [2010, 2011], so placeholders becomes
			// "?,?".
			List<String> yearList = splitYears(years);
			StringBuilder placeholders = new StringBuilder();
			for (int i = 0; i < yearList.size(); i++) {
				if (i > 0) {
					placeholders.append(",");
				}
				placeholders.append("?");
			}

			st = conn.prepareStatement("UPDATE CompanyStatus SET Status = \"NOT SUBMITTED\" WHERE CompanyID = ? AND TaxYear IN (" + placeholders + ")");
			// Parameter 1 is the company; the years follow from index 2, matching the order of the
			// placeholders in the SQL.
			st.setInt(1, companyID);
			for (int i = 0; i < yearList.size(); i++) {
				st.setString(i + 2, yearList.get(i));
			}
			st.executeUpdate();
			st.close();

		} catch (SQLException ex) {
			System.err.println(ex.getMessage());

		}

	}

	/**
	 * Splits a comma-separated year list, trimming each part and removing one pair of matching
	 * single or double quotes; blank parts are dropped, and null gives an empty list.
	 */
	private static List<String> splitYears(String years) {
		List<String> yearList = new ArrayList<String>();
		if (years == null) {
			return yearList;
		}
		for (String part : years.split(",")) {
			String year = part.trim();
			// The length check keeps a lone quote character as-is; "''" strips to empty and is
			// then skipped.
			if (year.length() > 1 && ((year.startsWith("'") && year.endsWith("'")) || (year.startsWith("\"") && year.endsWith("\"")))) {
				year = year.substring(1, year.length() - 1).trim();
			}
			if (year.length() > 0) {
				yearList.add(year);
			}
		}
		return yearList;
	}
}
