/*
 * Counts and loads employee data for export from two sources. The bulk methods read the
 * Registration table, keyed by company PAYE reference and period. The bundled methods read
 * EMPLOYEE2010 joined to Company2010. Each count method applies the same company filter as its
 * list method. Bulk methods run on the caller's Connection and leave it open, while bundled
 * methods use the ConnectionManager connection and close it when done. In the returned ITRegBean
 * objects, null text columns become empty strings, and SQLExceptions propagate to the caller.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import za.co.milavo.paye.bean.ITRegBean;

public class ITRegDAO {

    /**
     * Counts Registration rows for one company and period. companyID is bound as a string to match
     * CompanyPayeRefNum. reconPeriod must parse as an int, so "7" binds 7, while a non-numeric
     * value throws NumberFormatException before the query runs.
     */
    public int getBulkTotalToExport(String reconPeriod, long companyID, Connection connection) throws SQLException {
        int total = 0;
        StringBuffer query = new StringBuffer();
        query.append("select count(ID) AS RC from Registration where CompanyPayeRefNum = ? AND Period = ?");
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = connection
                    .prepareStatement(query.toString());
            preparedStatement.setString(1, String.valueOf(companyID));
            preparedStatement.setInt(2, Integer.parseInt(reconPeriod));
            ResultSet resultSet = preparedStatement.executeQuery();
            // COUNT returns a single row, so the loop reads one value. total stays 0 only if no
            // row comes back.
            while (resultSet.next()) {
                total = resultSet.getInt("RC");
            }
            resultSet.close();
        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
        return total;
    }

    /**
     * Counts the EMPLOYEE2010 rows of one company, using the ConnectionManager connection.
     */
    public int getBundledTotalToExport(String reconPeriod, int companyID) throws SQLException {
        int total = 0;
        StringBuffer query = new StringBuffer();
        query.append("select count(EmployeeID) as 'EMPCOUNT' from EMPLOYEE2010 where CompanyID = ?");
        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = ConnectionManager.getConnection()
                    .prepareStatement(query.toString());
            preparedStatement.setInt(1, companyID);
            ResultSet resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                total = resultSet.getInt("EMPCOUNT");
            }
            resultSet.close();
        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
            // Closes the connection returned by ConnectionManager after the statement has been
            // closed.
            if (ConnectionManager.getConnection() != null) {
                ConnectionManager.getConnection().close();
            }
        }
        return total;
    }

    /**
     * Returns one page of up to 1000 Registration rows for a company and period, starting at
     * offset. For example, offset 2000 yields rows 2001 to 3000 in ID order. Stepping offset by
     * 1000 until a page holds fewer than 1000 beans visits every row once.
     */
    public ArrayList<ITRegBean> getBulkEmployeesForCompanyExport(long companyID, int offset, int periodRecon, Connection connection) throws SQLException {
        ArrayList<ITRegBean> itRegBeans = new ArrayList<ITRegBean>();
        StringBuffer query = new StringBuffer();
        // Rows are ordered by ID, so each page holds a stable, distinct slice of the rows.
        query.append("select * from Registration where CompanyPayeRefNum = ? AND Period = ? order by ID limit 1000 offset ?");
        PreparedStatement preparedStatement = null;

        try {
            preparedStatement = connection.prepareStatement(query.toString());
            preparedStatement.setString(1, String.valueOf(companyID));
            preparedStatement.setInt(2, periodRecon);
            preparedStatement.setInt(3, offset);
            ResultSet resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                ITRegBean bean = new ITRegBean();
                // Each column is read twice, once to test for null and once to store it. A null
                // becomes "", so these bean fields never hold null.
                bean.setCertificateNumber(resultSet.getString("CertificateNumber") != null ? resultSet.getString("CertificateNumber") : "");
                bean.setCountryOfIssue(resultSet.getString("coi") != null ? resultSet.getString("coi") : "");
                bean.setDob(resultSet.getString("dob") != null ? resultSet.getString("dob") : "");
                bean.setEmployeeNumber(resultSet.getString("empNum") != null ? resultSet.getString("empNum") : "");
                bean.setFirstNames(resultSet.getString("firstname") != null ? resultSet.getString("firstname") : "");
                bean.setIdNumber(resultSet.getString("idNum") != null ? resultSet.getString("idNum") : "");
                bean.setInitials(resultSet.getString("initials") != null ? resultSet.getString("initials") : "");
                bean.setPassport(resultSet.getString("passport") != null ? resultSet.getString("passport") : "");
                bean.setStatus(resultSet.getString("status") != null ? resultSet.getString("status") : "");
                bean.setSurnameOrTradingName(resultSet.getString("surname") != null ? resultSet.getString("surname") : "");
                bean.setTaxRefNumber(resultSet.getString("taxRefNum") != null ? resultSet.getString("taxRefNum") : "");
                bean.setEmployerName(resultSet.getString("CompanyName") != null ? resultSet.getString("CompanyName") : "");
                bean.setPayeRefNumber(resultSet.getString("CompanyPayeRefNum") != null ? resultSet.getString("CompanyPayeRefNum") : "");
                itRegBeans.add(bean);
            }
            resultSet.close();
        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
        }
        return itRegBeans;
    }

    /**
     * Builds the same ITRegBean shape from EMPLOYEE2010 joined to Company2010, loading all
     * employees of one company into one list on the ConnectionManager connection.
     */
    public ArrayList<ITRegBean> getBundledEmployeesForCompanyExport(int companyID, int offset, int periodOfRecon) throws SQLException {

        ArrayList<ITRegBean> itRegBeans = new ArrayList<ITRegBean>();
        StringBuffer query = new StringBuffer();
        // The column aliases reuse the Registration column names read by the bulk method, so the
        // mapping below matches it field for field.
        query.append("select  emp.SurnameOrTradingName as 'surname', emp.Initials as 'initials', emp.FirstNames as 'firstname', emp.IdentiyNumber as 'idNum', emp.PassportNumer as 'passport', ");
        query.append("emp.DateOfBirth as 'dob', emp.EmployeeNumber as 'empNum',emp.TaxReferenceNumber as 'taxRefNum', emp.CountryOfIssue as 'coi', emp.Status as 'status', comp.EmployerName as 'CompanyName', comp.PAYERefNumber as 'CompanyPayeRefNum'");
        query.append(" from EMPLOYEE2010 emp, Company2010 comp ");
        query.append(" where emp.CompanyID = comp.CompanyID and comp.CompanyID = ? ");
        // Grouping by EmployeeID keeps one row per employee, and the rows are sorted by surname or
        // trading name.
        query.append(" group by emp.EmployeeID order by emp.SurnameOrTradingName  asc ");

        PreparedStatement preparedStatement = null;
        try {
            preparedStatement = ConnectionManager.getConnection().prepareStatement(query.toString());
            preparedStatement.setInt(1, companyID);
            ResultSet resultSet = preparedStatement.executeQuery();
            while (resultSet.next()) {
                ITRegBean bean = new ITRegBean();
                // The query selects no certificate number, so this field is set to an empty
                // string.
                bean.setCertificateNumber("");
                bean.setCountryOfIssue(resultSet.getString("coi") != null ? resultSet.getString("coi") : "");
                bean.setDob(resultSet.getString("dob") != null ? resultSet.getString("dob") : "");
                bean.setEmployeeNumber(resultSet.getString("empNum") != null ? resultSet.getString("empNum") : "");
                bean.setFirstNames(resultSet.getString("firstname") != null ? resultSet.getString("firstname") : "");
                bean.setIdNumber(resultSet.getString("idNum") != null ? resultSet.getString("idNum") : "");
                bean.setInitials(resultSet.getString("initials") != null ? resultSet.getString("initials") : "");
                bean.setPassport(resultSet.getString("passport") != null ? resultSet.getString("passport") : "");
                bean.setStatus(resultSet.getString("status") != null ? resultSet.getString("status") : "");
                bean.setSurnameOrTradingName(resultSet.getString("surname") != null ? resultSet.getString("surname") : "");
                bean.setTaxRefNumber(resultSet.getString("taxRefNum") != null ? resultSet.getString("taxRefNum") : "");
                bean.setEmployerName(resultSet.getString("CompanyName") != null ? resultSet.getString("CompanyName") : "");
                bean.setPayeRefNumber(resultSet.getString("CompanyPayeRefNum") != null ? resultSet.getString("CompanyPayeRefNum") : "");
                itRegBeans.add(bean);

            }
            resultSet.close();
        } finally {
            if (preparedStatement != null) {
                preparedStatement.close();
            }
            if (ConnectionManager.getConnection() != null) {
                ConnectionManager.getConnection().close();
            }
        }

        return itRegBeans;
    }

    /**
     * Sets Status on every Employee2010 row linked to the certificate number through
     * Certificate2010 and returns how many rows changed; 0 means no employee matched. The caller's
     * connection is used and left open.
     */
    public int updateEmployeeStatusByCertificateNumber(String certNumber, String status, Connection connection) throws SQLException {
        String query = "update Employee2010 set Status = ? where EmployeeID in (select EmployeeID from Certificate2010 where CertificateNumber = ?)";
        PreparedStatement statement = connection.prepareStatement(query);
        statement.setString(1, status);
        statement.setString(2, certNumber);
        int returnValue = statement.executeUpdate();
        statement.close();
        return returnValue;
    }
}
