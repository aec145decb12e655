/*
 * Loads the employees of one company from the Employee2010 table and turns each row into an
 * Employee2010 bean. getEmployeesByCompanyID runs a parameterized query through DBUtils, walks the
 * result rows in order and hands each one to populateEmployee. populateEmployee copies the row's
 * columns into a new bean and then attaches an unstructured address that UnstructuredAddressDAO
 * looks up by the employee ID just read. The result set is passed to DBUtils.close in a finally
 * block, so it is released whether the query succeeds or throws.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.Employee2010;

public class Employee2010DAO {
	/**
	 * Loads all employees belonging to the given company ID.
	 * 
	 * @param pCompanyID
	 * @return
	 * @throws java.sql.SQLException
	 */
	public List<Employee2010> getEmployeesByCompanyID(int pCompanyID) throws SQLException
	{
		Connection connection = null;
		ResultSet resultSet = null;
		DBUtils dbUtils = new DBUtils();
		
		try {
			// pCompanyID is bound to the single ? placeholder. execSQL's return value is cast, so
			// any result that is not a ResultSet would throw ClassCastException here.
			resultSet = (ResultSet) dbUtils.execSQL(ConnectionManager.getConnection(), "SELECT * FROM Employee2010 WHERE CompanyID = ?",
					new Object[] { pCompanyID });
			
			List<Employee2010> result = new ArrayList<Employee2010>();

			// The null check turns a null result into an empty list instead of a
			// NullPointerException, so a company with no rows and a null result both return an
			// empty list.
			while (resultSet != null && resultSet.next())
			{
				Employee2010 xml = populateEmployee(connection, resultSet);
				result.add(xml);
			}

			return result;
		} finally {
			DBUtils.close(connection, resultSet);
		}
	}
	
	/**
	 * Populates an Employee2010 object using the data in the currently pointed
	 * to row in the provided result set.
	 * 
	 * @param connection
	 * @param resultSet
	 * @return
	 * @throws java.sql.SQLException
	 */
	public Employee2010 populateEmployee(Connection connection, ResultSet resultSet) throws SQLException
	{
		// The caller must already have moved the cursor onto a valid row, since this method never
		// calls next.
		Employee2010 xml = new Employee2010();
		xml.setAccHolderName(resultSet.getString("AccountHolderName"));
		xml.setBankAccountNo(resultSet.getString("BankAccountNo"));
		xml.setBankAccountType(resultSet.getString("BankAccountType"));
		xml.setBankBranchName(resultSet.getString("BankBranchName"));
		xml.setBankBranchNo(resultSet.getString("BankBranchNo"));
		xml.setBankName(resultSet.getString("BankName"));
		xml.setBusTelNumber(resultSet.getString("BusinessTelephoneNo"));
		xml.setCellNumber(resultSet.getString("CellNumber"));
		// getInt yields 0 for SQL NULL, so a missing CompanyID or EmployeeID shows up as 0 rather
		// than as an error.
		xml.setCompanyID(resultSet.getInt("CompanyID"));
		xml.setCountryOfIssue(resultSet.getString("CountryOfIssue"));
		xml.setCreatorID(resultSet.getString("CreatorID"));
		xml.setDateOfBirth(resultSet.getString("DateOfBirth"));
		xml.setEmailAddress(resultSet.getString("EmailAddress"));
		xml.setEmployeeAccHolderRelationship(resultSet.getString("EmployeeAccountHolderRelationship"));
		xml.setEmployeeID(resultSet.getInt("EmployeeID"));
		xml.setEmployeeNumber(resultSet.getString("EmployeeNumber"));
		xml.setEmployerAddressUnitNo(resultSet.getString("EmployerAddressUnitNo"));
		xml.setEmployerAddressComplex(resultSet.getString("EmployerAddressComplex"));
		xml.setEmployerAddressStreetNo(resultSet.getString("EmployerAddressStreetNo"));
		xml.setEmployerAddressStreetName(resultSet.getString("EmployerAddressStreetName"));
		xml.setEmployerAddressSuburb(resultSet.getString("EmployerAddressSuburb"));
		xml.setEmployerAddressCity(resultSet.getString("EmployerAddressCity"));
		xml.setEmployerAddressPostalCode(resultSet.getString("EmployerAddressPostalCode"));
		xml.setEmployerAddressCountryCode(resultSet.getString("EmployerAddressCountryCode"));
		// Both this setter and setSameAsAbove below read the SameAsAbove column, so the two bean
		// fields always hold the same value.
		xml.setEmployerSameAddress(resultSet.getString("SameAsAbove"));
		xml.setFaxNumber(resultSet.getString("FaxNumber"));
		xml.setFirstNames(resultSet.getString("FirstNames"));
		// Column labels must match the table exactly as spelled, for example HomeTelelphoneNo,
		// IdentiyNumber and PassportNumer; getString throws SQLException for an unknown label.
		xml.setHomeTelNumber(resultSet.getString("HomeTelelphoneNo"));
		xml.setIdentityNumber(resultSet.getString("IdentiyNumber"));
		xml.setInitials(resultSet.getString("Initials"));
		xml.setNature(resultSet.getString("Nature"));
		xml.setPassportNumber(resultSet.getString("PassportNumer"));
		xml.setResidentialAddressUnitNo(resultSet.getString("ResidentialAddressUnitNo"));
		xml.setResidentialAddressComplex(resultSet.getString("ResidentialAddressComplex"));
		xml.setResidentialAddressStreetNo(resultSet.getString("ResidentialAddressStreetNo"));
		xml.setResidentialAddressStreetName(resultSet.getString("ResidentialAddressStreetName"));
		xml.setResidentialAddressSuburb(resultSet.getString("ResidentialAddressSuburb"));
		xml.setResidentialAddressCity(resultSet.getString("ResidentialAddressCity"));
		xml.setResidentialAddressPostalCode(resultSet.getString("ResidentialAddressPostalCode"));
		xml.setResidentialAddressCountryCode(resultSet.getString("ResidentialAddressCountryCode"));
		xml.setSameAsAbove(resultSet.getString("SameAsAbove"));
		xml.setPostalAddressType(resultSet.getString("PostalAddressType"));
		xml.setSurnameOrTradingName(resultSet.getString("SurnameOrTradingName"));
		xml.setTaxReferenceNumber(resultSet.getString("TaxReferenceNumber"));
		xml.setValPassed(resultSet.getString("ValPassed"));
		// This must come after setEmployeeID, because the lookup uses getEmployeeID. It runs one
		// extra lookup per employee row.
		xml.setUnstructuredAddress(UnstructuredAddressDAO.getUnstructuredAddress(connection, xml.getEmployeeID()));
		return xml;
	}
}
