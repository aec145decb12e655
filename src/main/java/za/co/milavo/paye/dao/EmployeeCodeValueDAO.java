/*
 * Reads and inserts EmployeeCodeValue rows in the database chosen by dbLocation, using connection
 * and close helpers from AbstractDAO. Each method gets its own connection and closes it in a
 * finally block. Reads swallow SQL errors and return what they have, while inserts turn them into
 * an unchecked exception.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import za.co.milavo.paye.bean.EmployeeCodeValue;

public class EmployeeCodeValueDAO extends AbstractDAO{
	public List<EmployeeCodeValue> getEmployeeCodeValues(String dbLocation, int companyID){
		List<EmployeeCodeValue> codeValues = new ArrayList<EmployeeCodeValue>();
		EmployeeCodeValue codeValue = null;
		// The company ID is appended inside quotes; for example, 42 produces "... WHERE CompanyId
		// = '42'".
		StringBuilder sql = new StringBuilder("SELECT * FROM EmployeeCodeValue WHERE CompanyId = '");
		sql.append(companyID).append("'");
		Statement st = null;
		Connection conn = this.getConnection(dbLocation);
		try{
			st = conn.createStatement();
			ResultSet result = st.executeQuery(sql.toString());
			while (result.next()){
				codeValue = new EmployeeCodeValue();
				codeValue.setCertificateNumber(result.getString("CertificateNumber"));
				codeValue.setCertificateType(result.getString("CertificateType"));
				codeValue.setCode(result.getString("Code"));
				// CompanyID is read back as a String even though the lookup takes an int.
				codeValue.setCompanyID(result.getString("CompanyID"));
				codeValue.setTaxYear(result.getString("TaxYear"));
				codeValue.setValue(result.getString("Value"));
				codeValues.add(codeValue);
			}
		} catch (SQLException e){
			System.err.println(e);
		} finally {
			this.closeConnection(conn);
			this.closeStatement(st);
		}
		return codeValues;
	}
	
	public void insertEmployeeCodeValue(String dbLocation, EmployeeCodeValue codeValue){
		StringBuilder sql = new StringBuilder("INSERT INTO EmployeeCodeValue (CompanyID, CertificateNumber, CertificateType, Code, TaxYear, Value)");
		sql.append(" VALUES(?, ?, ?, ?, ?, ?)");
		Connection conn = this.getConnection(dbLocation);
		PreparedStatement st = null;
		try{
			st = conn.prepareStatement(sql.toString());
			// Indexes 1 to 6 follow the column order in the INSERT list; reordering either one
			// means changing both.
			st.setString(1, codeValue.getCompanyID());
			st.setString(2, codeValue.getCertificateNumber());
			st.setString(3, codeValue.getCertificateType());
			st.setString(4, codeValue.getCode());
			st.setString(5, codeValue.getTaxYear());
			st.setString(6, codeValue.getValue());
			st.executeUpdate();
		}catch (SQLException e){
			System.err.println(e);
			// Wrapping the error in an unchecked exception spares callers a throws clause while
			// keeping the cause; the finally block still closes the connection and statement.
			throw new IllegalStateException("Could not insert employee code value", e);
		}finally{
			this.closeConnection(conn);
			this.closeStatement(st);
		}
	}
}
