package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import za.co.milavo.paye.bean.Company2010Enhanced;

/**
 * The steps of the company split. Each step copies one company's rows, found by its PAYE reference
 * in the primary database, into the secondary database (that company's own file) with their keys
 * as they are, and commits the secondary connection. A reference the primary does not hold copies
 * nothing. Only the connections passed in are used, so workers can run the steps in threads.
 */
public class DBSplitDAO extends AbstractDAO {

	/**
	 * The subquery holds the only placeholder. Conditions that embed it still bind the company id
	 * once.
	 */
	private static final String COMPANY_EMPLOYEES = "SELECT EmployeeID FROM Employee2010 WHERE CompanyID = ?";

	private Company2010ImportDAO companyDAO = new Company2010ImportDAO();

	/**
	 * Copies the Company2010 row; with isMaster the company is also entered (or updated) in the
	 * master database's MASTERCOMPANYTABLE.
	 */
	public void processCompanyInfo(String referenceNumber, Connection primary, Connection secondary, boolean isMaster, Connection master) throws SQLException {
		// -1 means the primary has no company with this reference.
		int companyID = companyDAO.getCompanyByRefNumber(referenceNumber, primary, false);
		if (companyID == -1) {
			return;
		}
		copyRows(primary, secondary, "Company2010", "CompanyID = ?", companyID);
		// commit assumes the caller turned auto-commit off on secondary. JDBC raises an
		// SQLException in auto-commit mode.
		secondary.commit();
		// The master entry comes after the commit, so the company's own file keeps its row even if
		// the master insert fails.
		if (isMaster) {
			companyDAO.insertCompany(getCompany(primary, companyID), master, true);
		}
	}

	/**
	 * Copies the company's employees with their unstructured addresses, certificates, the
	 * certificates' directive numbers and the employees' ETI rows.
	 */
	public void processEmployeeInfo(String referenceNumber, Connection primary, Connection secondary) throws SQLException {
		int companyID = companyDAO.getCompanyByRefNumber(referenceNumber, primary, false);
		if (companyID == -1) {
			return;
		}
		// Child rows are chosen by subqueries on the primary, so what the secondary already holds
		// never changes the selection. Parents are still inserted before the rows that refer to
		// them.
		copyRows(primary, secondary, "Employee2010", "CompanyID = ?", companyID);
		copyRows(primary, secondary, "UnstructuredAddresses", "UA_EmployeeID IN (" + COMPANY_EMPLOYEES + ")", companyID);
		copyRows(primary, secondary, "Certificate2010", "EmployeeID IN (" + COMPANY_EMPLOYEES + ")", companyID);
		// Directive numbers are reached through the certificates of the company's employees. The
		// nested subqueries still hold only one placeholder.
		copyRows(primary, secondary, "DirectiveNumber", "CertificateNumber IN (SELECT CertificateNumber FROM Certificate2010 WHERE EmployeeID IN ("
				+ COMPANY_EMPLOYEES + "))", companyID);
		copyRows(primary, secondary, "TaxLiabilityEmployeeETI", "EMPLOYEE_FK_ID IN (" + COMPANY_EMPLOYEES + ")", companyID);
		// ETI data rows are found through the ids of the ETI rows of the company's employees.
		copyRows(primary, secondary, "TaxLiabilityEmployeeETIData", "FK_ID IN (SELECT ID FROM TaxLiabilityEmployeeETI WHERE EMPLOYEE_FK_ID IN ("
				+ COMPANY_EMPLOYEES + "))", companyID);
		// One commit covers all six tables, so a failure part way through leaves the whole step
		// uncommitted.
		secondary.commit();
	}

	public void processEmployeeCodeValueInfo(String referenceNumber, Connection primary, Connection secondary) throws SQLException {
		copyCompanyRows(referenceNumber, primary, secondary, "EmployeeCodeValue");
	}

	public void processFormDataInfo(String referenceNumber, Connection primary, Connection secondary) throws SQLException {
		copyCompanyRows(referenceNumber, primary, secondary, "FormData");
	}

	public void processCompanySequenceNumbers(Connection primary, Connection secondary, String referenceNumber) throws SQLException {
		copyCompanyRows(referenceNumber, primary, secondary, "CompanySequence");
	}

	/**
	 * Copies the company's CompanyStatus rows and the SUBMITSTATUS rows of its reference.
	 */
	public void processCompanyStatuses(Connection primary, Connection secondary, String referenceNumber) throws SQLException {
		int companyID = companyDAO.getCompanyByRefNumber(referenceNumber, primary, false);
		if (companyID == -1) {
			return;
		}
		copyRows(primary, secondary, "CompanyStatus", "CompanyID = ?", companyID);
		// SUBMITSTATUS is keyed by the reference string, not by the company id.
		copyRows(primary, secondary, "SUBMITSTATUS", "ReferenceNumber = ?", referenceNumber);
		secondary.commit();
	}

	public void process501Liabilites(String referenceNumber, Connection primary, Connection secondary) throws SQLException {
		copyCompanyRows(referenceNumber, primary, secondary, "TaxLiability");
	}

	public void process701Liabilites(String referenceNumber, Connection primary, Connection secondary) throws SQLException {
		copyCompanyRows(referenceNumber, primary, secondary, "TaxLiability701");
	}

	/**
	 * Compacts the database at dbLocation (VACUUM) on a connection of its own; errors are printed.
	 */
	public void dbMaintenace(String dbLocation) {
		// A fresh connection has auto-commit on, so VACUUM does not run inside an open
		// transaction, which SQLite refuses.
		Connection connection = getConnection(dbLocation);
		Statement statement = null;
		try {
			statement = connection.createStatement();
			statement.executeUpdate("VACUUM");
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			// Both are closed even when VACUUM fails.
			closeStatement(statement);
			closeConnection(connection);
		}
	}

	/**
	 * Copies the rows of a table keyed by CompanyID for the company and commits them.
	 */
	private void copyCompanyRows(String referenceNumber, Connection primary, Connection secondary, String table) throws SQLException {
		int companyID = companyDAO.getCompanyByRefNumber(referenceNumber, primary, false);
		if (companyID == -1) {
			return;
		}
		// The table must have a CompanyID column for this condition.
		copyRows(primary, secondary, table, "CompanyID = ?", companyID);
		secondary.commit();
	}

	/**
	 * Inserts into the secondary table every row of the primary table that matches the condition,
	 * column for column.
	 */
	private void copyRows(Connection primary, Connection secondary, String table, String condition, Object parameter) throws SQLException {
		PreparedStatement select = null;
		PreparedStatement insert = null;
		ResultSet resultSet = null;
		try {
			// Table and condition go into the SQL as text. condition must hold exactly one
			// placeholder, which parameter binds.
			select = primary.prepareStatement("SELECT * FROM " + table + " WHERE " + condition);
			select.setObject(1, parameter);
			resultSet = select.executeQuery();
			ResultSetMetaData metaData = resultSet.getMetaData();
			StringBuffer columns = new StringBuffer();
			StringBuffer values = new StringBuffer();
			// The column list comes from the select. Each name must exist in the secondary table,
			// and keys go in unchanged, so the secondary must not already hold rows with the same
			// keys.
			for (int column = 1; column <= metaData.getColumnCount(); column++) {
				columns.append(column > 1 ? "," : "").append(metaData.getColumnName(column));
				values.append(column > 1 ? ",?" : "?");
			}
			// Prepared once and reused for every row. It is prepared even when no row matches.
			insert = secondary.prepareStatement("INSERT INTO " + table + " (" + columns + ") VALUES (" + values + ")");
			while (resultSet.next()) {
				for (int column = 1; column <= metaData.getColumnCount(); column++) {
					// getObject and setObject carry each value across with its stored type.
					insert.setObject(column, resultSet.getObject(column));
				}
				insert.executeUpdate();
			}
		} finally {
			// Closed in reverse order of opening. Any that were never opened are null and skipped.
			closeResultSet(resultSet);
			closeStatement(select);
			closeStatement(insert);
		}
	}

	/**
	 * The company's fields that Company2010ImportDAO.insertCompany writes to the master table;
	 * NULL columns become "" as that method upper-cases every value.
	 */
	private Company2010Enhanced getCompany(Connection primary, int companyID) throws SQLException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		// If no row matches, the bean comes back with none of the fields below set.
		Company2010Enhanced company = new Company2010Enhanced();
		try {
			statement = primary.prepareStatement("SELECT * FROM Company2010 WHERE CompanyID = ?");
			statement.setInt(1, companyID);
			resultSet = statement.executeQuery();
			if (resultSet.next()) {
				company.setCompanyID(companyID);
				company.setEmployerName(text(resultSet, "EmployerName"));
				company.setPAYERefNumber(text(resultSet, "PAYERefNumber"));
				company.setSDLRefNumber(text(resultSet, "SDLRefNumber"));
				company.setUIFRefNumber(text(resultSet, "UIFRefNumber"));
				company.setContactFirstName(text(resultSet, "ConFirstName"));
				company.setContactSurname(text(resultSet, "ConSurname"));
				company.setContactPosAtBusiness(text(resultSet, "ConBusinessPosistion"));
				company.setContactBusTelNo(text(resultSet, "BusTelNumber"));
				company.setContactFaxNo(text(resultSet, "BusFaxNumber"));
				company.setContactCellNo(text(resultSet, "BusCellNumber"));
				company.setContactEmailAddress(text(resultSet, "EmailAddress"));
				company.setPayrollSoftwareProvider(text(resultSet, "PayrollSoftwareProvider"));
				company.setPayrollSoftwarePackage(text(resultSet, "PayrollSoftwarePackage"));
				company.setTradeClassification(text(resultSet, "TradeClassification"));
				company.setPhysAddressUnitNo(text(resultSet, "PhysAddressUnitNo"));
				company.setPhysAddressComplex(text(resultSet, "PhysAddressComplex"));
				company.setPhysAddressStreetNo(text(resultSet, "PhysAddressStreetNo"));
				company.setPhysAddressStreetName(text(resultSet, "PhysAddressStreetName"));
				company.setPhysAddressSuburb(text(resultSet, "PhysAddressSuburb"));
				company.setPhysAddressCity(text(resultSet, "PhysAddressCity"));
				company.setPhysAddressPostalCode(text(resultSet, "PhysAddressPostalCode"));
				company.setPhysAddressCountryCode(text(resultSet, "PhysAddressCountryCode"));
				company.setTestLive(text(resultSet, "TestLive"));
				company.setDiplomaticIndemnityInd(text(resultSet, "DiplomaticIndemnity"));
			}
		} finally {
			closeResultSet(resultSet);
			closeStatement(statement);
		}
		return company;
	}

	private String text(ResultSet resultSet, String column) throws SQLException {
		// Read by column label, so the labels must match the Company2010 column names.
		String value = resultSet.getString(column);
		return value == null ? "" : value;
	}
}
