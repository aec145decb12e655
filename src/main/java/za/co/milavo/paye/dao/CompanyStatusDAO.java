/*
 * Reads and adds CompanyStatus rows, one per company and tax year, using the shared connection
 * from ConnectionManager. Reading raises SQLException; inserting prints the error and reports
 * failure as a zero count.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.Company2010Status;

public class CompanyStatusDAO {

	public List<Company2010Status> getCompanyStatuses(int companyID) throws SQLException {
		List<Company2010Status> companyStatuses = new ArrayList<Company2010Status>();
		Company2010Status status = null;

		// using normal connection

		DBUtils dbUtils = new DBUtils();
		// The CompanyID is passed to execSQL as a bound parameter; a null result set gives an
		// empty list.
		ResultSet resultSet = (ResultSet) dbUtils.execSQL(ConnectionManager.getConnection(), "select * from CompanyStatus where CompanyID = ? ", companyID);

		if (resultSet != null) {
			while (resultSet.next()) {
				status = new Company2010Status();
				status.setCompanyID(resultSet.getInt("CompanyID"));
				status.setStatus(resultSet.getString("Status"));
				status.setTaxYear(resultSet.getString("TaxYear"));
				companyStatuses.add(status);
			}
		}
		return companyStatuses;
	}

	public int insertCompanyStatuses(Company2010Status company2010Status) {

		int rowCount = 0;
		Connection conn = null;

		conn = ConnectionManager.getConnection();

		try {
			PreparedStatement st = conn.prepareStatement("INSERT INTO CompanyStatus (CompanyID, Status, TaxYear) VALUES(?,?,?)");
			// The int CompanyID is bound as text, and a null status or tax year becomes the string
			// "null".
			st.setString(1, String.valueOf(company2010Status.getCompanyID()));
			st.setString(2, String.valueOf(company2010Status.getStatus()));
			st.setString(3, String.valueOf(company2010Status.getTaxYear()));

			rowCount = st.executeUpdate();

		} catch (SQLException e) {
			System.err.println(e);
		}
		// Returns the driver's affected-row count, or 0 when the insert threw.
		return rowCount;
	}

}
