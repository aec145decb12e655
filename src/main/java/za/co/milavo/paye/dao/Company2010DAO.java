/*
 * Reads employer rows from the Company2010 table into Company2010Enhanced beans. It can fetch one
 * row by PAYE reference number or all rows. Both methods take the shared connection from
 * ConnectionManager and copy the same set of columns field by field. Statements and result sets
 * are released in finally blocks, so they are closed whether the read succeeds or throws.
 */
package za.co.milavo.paye.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.Company2010Enhanced;

public class Company2010DAO {

	/**
	 * Looks up one company by its PAYE reference; SQL errors propagate to the caller as
	 * SQLException.
	 */
	public Company2010Enhanced getCompanyData(String referenceNumber) throws SQLException {

		PreparedStatement statement = null;
		ResultSet resultSet = null;

		try {
			// The reference is bound as a parameter, so its text is never spliced into the SQL.
			statement = ConnectionManager.getConnection().prepareStatement("SELECT * FROM Company2010 WHERE PAYERefNumber = ?");
			statement.setString(1, referenceNumber);
			resultSet = statement.executeQuery();

			// The bean is created before the row check, so a reference with no match returns an
			// empty bean, never null; callers can test a field such as CompanyID, which stays 0.
			Company2010Enhanced company2010Enhanced = new Company2010Enhanced();
			// Only the first matching row is read; any further rows with the same reference are
			// ignored.
			if (resultSet != null && resultSet.next()) {

				company2010Enhanced.setCompanyID(resultSet.getInt("CompanyID"));
				company2010Enhanced.setEmployerName(resultSet.getString("EmployerName"));
				company2010Enhanced.setPAYERefNumber(resultSet.getString("PAYERefNumber"));
				company2010Enhanced.setSDLRefNumber(resultSet.getString("SDLRefNumber"));
				company2010Enhanced.setUIFRefNumber(resultSet.getString("UIFRefNumber"));
				company2010Enhanced.setContactFirstName(resultSet.getString("ConFirstName"));
				company2010Enhanced.setContactSurname(resultSet.getString("ConSurname"));
				// Column names are read exactly as the table spells them, ConBusinessPosistion
				// included; renaming either side breaks this mapping with an SQLException.
				company2010Enhanced.setContactPosAtBusiness(resultSet.getString("ConBusinessPosistion"));
				company2010Enhanced.setContactBusTelNo(resultSet.getString("BusTelNumber"));
				company2010Enhanced.setContactCellNo(resultSet.getString("BusCellNumber"));
				company2010Enhanced.setContactFaxNo(resultSet.getString("BusFaxNumber"));
				company2010Enhanced.setContactEmailAddress(resultSet.getString("EmailAddress"));
				company2010Enhanced.setSic7Code(resultSet.getString("SIC7Code"));
				company2010Enhanced.setSezCode(resultSet.getString("SEZCode"));
				company2010Enhanced.setTradeClassification(resultSet.getString("TradeClassification"));
				company2010Enhanced.setPhysAddressUnitNo(resultSet.getString("PhysAddressUnitNo"));
				company2010Enhanced.setPhysAddressComplex(resultSet.getString("PhysAddressComplex"));
				company2010Enhanced.setPhysAddressStreetNo(resultSet.getString("PhysAddressStreetNo"));
				company2010Enhanced.setPhysAddressStreetName(resultSet.getString("PhysAddressStreetName"));
				company2010Enhanced.setPhysAddressSuburb(resultSet.getString("PhysAddressSuburb"));
				company2010Enhanced.setPhysAddressCity(resultSet.getString("PhysAddressCity"));
				company2010Enhanced.setPhysAddressPostalCode(resultSet.getString("PhysAddressPostalCode"));
				company2010Enhanced.setPhysAddressCountryCode(resultSet.getString("PhysAddressCountryCode"));
				company2010Enhanced.setPayrollSoftwarePackage(resultSet.getString("PayrollSoftwarePackage"));
				company2010Enhanced.setPayrollSoftwareProvider(resultSet.getString("PayrollSoftwareProvider"));
				// The DiplomaticIndemnity column feeds the bean's ...Ind setter; the names differ,
				// so keep this pairing in step in both methods.
				company2010Enhanced.setDiplomaticIndemnityInd(resultSet.getString("DiplomaticIndemnity"));

			}
			return company2010Enhanced;
		} finally {
			// Runs on both return and exception, so the statement and result set are handed to
			// DBUtils.close on every path.
			DBUtils.close(statement, resultSet);
		}
	}

	/**
	 * Returns every Company2010 row in the order the query yields them; with no rows the list is
	 * empty, not null.
	 */
	public List<Company2010Enhanced> getCompanies() throws SQLException {
		List<Company2010Enhanced> companies = new ArrayList<Company2010Enhanced>();
		Company2010Enhanced company2010Enhanced = null;

		DBUtils dbUtils = new DBUtils();
		// The cast assumes execSQL returns a ResultSet for a SELECT; the result set and its
		// statement are closed in finally.
		ResultSet resultSet = (ResultSet) dbUtils.execSQL(ConnectionManager.getConnection(),
				"select * from Company2010 ");
		try {

		// If execSQL gives back null, the loop is skipped and an empty list is returned.
		if (resultSet != null) {
			while (resultSet.next()) {
				// A fresh bean for each row keeps the list entries distinct; reusing one instance
				// would make every entry the last row.
				company2010Enhanced = new Company2010Enhanced();
				company2010Enhanced.setCompanyID(resultSet.getInt("CompanyID"));
				company2010Enhanced.setEmployerName(resultSet.getString("EmployerName"));
				company2010Enhanced.setPAYERefNumber(resultSet.getString("PAYERefNumber"));
				company2010Enhanced.setSDLRefNumber(resultSet.getString("SDLRefNumber"));
				company2010Enhanced.setUIFRefNumber(resultSet.getString("UIFRefNumber"));
				company2010Enhanced.setContactFirstName(resultSet.getString("ConFirstName"));
				company2010Enhanced.setContactSurname(resultSet.getString("ConSurname"));
				company2010Enhanced.setContactPosAtBusiness(resultSet.getString("ConBusinessPosistion"));
				company2010Enhanced.setContactBusTelNo(resultSet.getString("BusTelNumber"));
				company2010Enhanced.setContactCellNo(resultSet.getString("BusCellNumber"));
				company2010Enhanced.setContactFaxNo(resultSet.getString("BusFaxNumber"));
				company2010Enhanced.setContactEmailAddress(resultSet.getString("EmailAddress"));
				company2010Enhanced.setSic7Code(resultSet.getString("SIC7Code"));
				company2010Enhanced.setSezCode(resultSet.getString("SEZCode"));
				company2010Enhanced.setTradeClassification(resultSet.getString("TradeClassification"));
				company2010Enhanced.setPhysAddressUnitNo(resultSet.getString("PhysAddressUnitNo"));
				company2010Enhanced.setPhysAddressComplex(resultSet.getString("PhysAddressComplex"));
				company2010Enhanced.setPhysAddressStreetNo(resultSet.getString("PhysAddressStreetNo"));
				company2010Enhanced.setPhysAddressStreetName(resultSet.getString("PhysAddressStreetName"));
				company2010Enhanced.setPhysAddressSuburb(resultSet.getString("PhysAddressSuburb"));
				company2010Enhanced.setPhysAddressCity(resultSet.getString("PhysAddressCity"));
				company2010Enhanced.setPhysAddressPostalCode(resultSet.getString("PhysAddressPostalCode"));
				company2010Enhanced.setPhysAddressCountryCode(resultSet.getString("PhysAddressCountryCode"));
				company2010Enhanced.setPayrollSoftwarePackage(resultSet.getString("PayrollSoftwarePackage"));
				company2010Enhanced.setPayrollSoftwareProvider(resultSet.getString("PayrollSoftwareProvider"));
				company2010Enhanced.setDiplomaticIndemnityInd(resultSet.getString("DiplomaticIndemnity"));
				companies.add(company2010Enhanced);
			}
		}
		} finally {
			// The guard avoids calling getStatement on a null result set, which would throw inside
			// finally and hide the original exception.
			if (resultSet != null) {
				DBUtils.close(resultSet.getStatement(), resultSet);
			}
		}
		
		return companies;
	}

}
