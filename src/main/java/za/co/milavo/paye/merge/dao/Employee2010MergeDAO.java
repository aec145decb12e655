/*
 * Reads employees, their certificates and per-certificate code values from the merge database, and
 * drops or recreates the indexes on the employee and certificate tables. Each method fetches its
 * connection from MergeConnectionManager itself. Employees come in pages of 500 per company,
 * certificates per employee ID, and code values in batches of certificate numbers. SQL errors are
 * printed to standard error, not thrown, so callers get an empty, partial or zero result instead
 * of an exception.
 */
package za.co.milavo.paye.merge.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.Certificate2010;
import za.co.milavo.paye.bean.Employee2010;
import za.co.milavo.paye.bean.EmployeeCodeValue;
import za.co.milavo.paye.dao.UnstructuredAddressDAO;

public class Employee2010MergeDAO {
	
	public void dropIndexEmployee2010() {
		Connection conn = MergeConnectionManager.getConnection();
		try {
			Statement st = conn.createStatement();			
			// The 'if exists' clause makes this a no-op when the index is absent.
			st.executeUpdate(new StringBuffer("drop index if exists IDX_EMPLOYEE2010_M").toString());
			st.close();			
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
		}
	}
	
	public void createIndexEmployee2010() {
		Connection conn = MergeConnectionManager.getConnection();
		try {
			Statement st = conn.createStatement();			
			// Plain 'create index' fails if the index already exists; the SQLException is only
			// printed, so running this twice without the matching drop keeps the old index and
			// logs an error.
			st.executeUpdate(new StringBuffer("create index IDX_EMPLOYEE2010_M ON EMPLOYEE2010 (CompanyID)").toString());
			st.close();			
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
		}
	}
	
	public void dropIndexCertificate2010() {
		Connection conn = MergeConnectionManager.getConnection();
		try {
			Statement st = conn.createStatement();			
			// The two drops run in separate try blocks, so a failure on the first still lets the
			// second index be dropped; only a failure on the second is reported.
			st.executeUpdate(new StringBuffer("drop index if exists IDX_CERT2010").toString());
			st.close();			
		} catch (SQLException ex) {
			//do nothing
		}
		try {
			Statement st1 = conn.createStatement();			
			st1.executeUpdate(new StringBuffer("drop index if exists IDX_CERT2010_1").toString());
			st1.close();			
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
		}
	}
	
	public void createIndexCertificate2010() {
		Connection conn = MergeConnectionManager.getConnection();
		try {
			Statement st = conn.createStatement();			
			st.executeUpdate(new StringBuffer("create index IDX_CERT2010 ON CERTIFICATE2010 (CertificateNumber)").toString());
			st.close();			
			
			// This shares a try block with the first create, so if IDX_CERT2010 already exists and
			// that statement throws, this index is not created.
			Statement st1 = conn.createStatement();
			st1.executeUpdate(new StringBuffer("create index IDX_CERT2010_1 ON CERTIFICATE2010 (EmployeeID)").toString());
			st1.close();
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
		}
	}
	
	public List<Employee2010> getEmployeesForCompany(int companyID, int offset) {
		Connection conn = null;
		PreparedStatement st = null;
		ResultSet rs = null;
		
		try {
			conn = MergeConnectionManager.getConnection();
			// Ordering by EmployeeID fixes which rows fall in each page, so offsets 0, 500 and
			// 1000 return rows 1–500, 501–1000 and 1001–1500.
			st = conn.prepareStatement(new StringBuffer("SELECT * FROM Employee2010 WHERE CompanyID = ?")
			.append(" ORDER BY EmployeeID LIMIT 500 OFFSET ?").toString());
			st.setLong(1, companyID);
			st.setInt(2, offset);
			
			rs = st.executeQuery();
			
			// no certificate number
			List<Employee2010> employeeList = new ArrayList<Employee2010>();
			while (rs != null && rs.next()) {
				Employee2010 emp = new Employee2010();
				emp.setEmployeeID(rs.getInt("EmployeeID"));
				emp.setCompanyID(rs.getInt("CompanyID"));
				emp.setCreatorID(rs.getString("CreatorID"));
				emp.setNature(rs.getString("Nature"));
				emp.setSurnameOrTradingName(rs.getString("SurnameOrTradingName"));
				emp.setFirstNames(rs.getString("FirstNames"));
				emp.setInitials(rs.getString("Initials"));
				// Column labels must match the table's spelling exactly; a label the result set
				// lacks makes getString throw, which abandons the whole page and yields the empty
				// list.
				emp.setIdentityNumber(rs.getString("IdentiyNumber"));
				emp.setPassportNumber(rs.getString("PassportNumer"));
				emp.setCountryOfIssue(rs.getString("CountryOfIssue"));
				emp.setDateOfBirth(rs.getString("DateOfBirth"));
				emp.setTaxReferenceNumber(rs.getString("TaxReferenceNumber"));
				emp.setEmailAddress(rs.getString("EmailAddress"));
				emp.setHomeTelNumber(rs.getString("HomeTelelphoneNo"));
				emp.setBusTelNumber(rs.getString("BusinessTelephoneNo"));
				emp.setFaxNumber(rs.getString("FaxNumber"));
				emp.setCellNumber(rs.getString("CellNumber"));
				emp.setEmployeeNumber(rs.getString("EmployeeNumber"));
				
				emp.setResidentialAddressUnitNo(rs.getString("ResidentialAddressUnitNo"));
				emp.setResidentialAddressComplex(rs.getString("ResidentialAddressComplex"));
				emp.setResidentialAddressStreetNo(rs.getString("ResidentialAddressStreetNo"));
				emp.setResidentialAddressStreetName(rs.getString("ResidentialAddressStreetName"));
				emp.setResidentialAddressSuburb(rs.getString("ResidentialAddressSuburb"));
				emp.setResidentialAddressCity(rs.getString("ResidentialAddressCity"));
				emp.setResidentialAddressPostalCode(rs.getString("ResidentialAddressPostalCode"));
				emp.setSameAsAbove(rs.getString("SameAsAbove"));
				emp.setPostalAddressType(rs.getString("PostalAddressType"));

				emp.setBankAccountType(rs.getString("BankAccountType"));
				emp.setBankAccountNo(rs.getString("BankAccountNo"));
				emp.setBankBranchNo(rs.getString("BankBranchNo"));
				emp.setBankName(rs.getString("BankName"));
				emp.setBankBranchName(rs.getString("BankBranchName"));

				emp.setAccHolderName(rs.getString("AccountHolderName"));
				emp.setEmployeeAccHolderRelationship(rs.getString("EmployeeAccountHolderRelationship"));

				emp.setValPassed(rs.getString("ValPassed"));

				// This runs another query per employee on the same connection while this result
				// set is still open, so a full page issues 500 address lookups.
				emp.setUnstructuredAddress(UnstructuredAddressDAO.getUnstructuredAddress(conn, emp.getEmployeeID()));

				employeeList.add(emp);
			}
			
	        return employeeList;
			
		} catch (SQLException ex) {
			ex.printStackTrace(System.err);
		} finally {
			DBUtils.close(st, rs);
		}

		// Reached only after an SQLException, so a failed query and a company with no employees
		// both give an empty list.
		return Collections.emptyList();
	}
	
	public int getEmployeeCountForCompany(int companyID) {
		Connection conn = MergeConnectionManager.getConnection();
		int rowCount = 0;
		try {
			Statement st = conn.createStatement();
			
			// CompanyID goes into the SQL text as a quoted literal rather than a bound parameter;
			// as an int it contains only digits and an optional minus sign.
			ResultSet rs = st.executeQuery(new StringBuffer("select count(EmployeeID) as COUNT from EMPLOYEE2010 where CompanyID = '")
			.append(companyID)
			.append("'").toString());
			// rowCount stays 0 when the query fails, so 0 means either no employees or an error.
			if (rs.next()) {
				rowCount=rs.getInt(1);
			}
			st.close();
		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
		}
		return rowCount;
	}
	
	
	public ArrayList<Certificate2010> getCertificatesForEmployeeID(int employeeID) {
		
		Connection conn = MergeConnectionManager.getConnection();
		
		ArrayList<Certificate2010> certList = new ArrayList<Certificate2010>();
		try {
			PreparedStatement st = conn.prepareStatement("select * from CERTIFICATE2010 where EmployeeID = ?");
			st.setInt(1, employeeID);
			ResultSet rs = st.executeQuery();
			while(rs.next()) {
				Certificate2010 cert = new Certificate2010();
				cert.setAssessmentYear(rs.getString("AssessmentYear"));
				cert.setCertificateNumber(rs.getString("CertificateNumber"));
				cert.setDisplayCertificateNumber(rs.getString("DisplayCertificateNumber"));
				cert.setCertificateType(rs.getString("CertificateType"));
				cert.setDateCreated(rs.getString("DateCreated"));
				cert.setDateEmployedFrom(rs.getString("DateEmployedFrom"));
				cert.setDateEmployedTo(rs.getString("DateEmployedTo"));
				cert.setDateSubmitted(rs.getString("DateSubmitted"));
				cert.setEmployeeID(rs.getInt("EmployeeID"));
				cert.setPayPeriodInAssessmentYear(rs.getString("PayPeriodInAssessmentYear"));
				cert.setPayPeriodsWorked(rs.getString("PayPeriodsWorked"));
				cert.setReconPeriod(rs.getString("ReconPeriod"));
				cert.setStatus(rs.getString("Status"));
				cert.setSource(rs.getString("Source"));
				cert.setTransactionYear(rs.getString("TransactionYear"));
				cert.setValPassed(rs.getString("ValPassed"));
				cert.setFormat(rs.getString("Format"));
				
				certList.add(cert);
			}
			rs.close();
			st.close();
		} catch (SQLException ex) {
			// Certificates added before an error are kept, so a failure mid-read returns a partial
			// list.
			System.err.println(ex.getMessage());
		}
		
		return certList;
	}
	
	public ArrayList<EmployeeCodeValue> getEmployeeCodeValue(int companyID, Vector<String> certificateList) {
		Connection conn = MergeConnectionManager.getConnection();
		
		ArrayList<EmployeeCodeValue> codeValueList = new ArrayList<EmployeeCodeValue>();
		int k = 0;
		int numParms = 0;
		// query the certificates in batches of up to 90 IN-clause parameters
		do {
			DBUtils dbu = new DBUtils();
			ResultSet rs = null;
			// numParms restarts at 1 each batch and ends one past the count of certificate numbers
			// added, so a full batch of 90 leaves it at 91.
			numParms = 1;
			try {

				EmployeeCodeValue codeValue = null;
				StringBuffer certQs = new StringBuffer("");
				Vector parms = new Vector();
				// Parameter 1 is the company ID, so one batch binds up to 91 values.
				parms.add(companyID);
				// An empty list, or k already at the end after an earlier batch, returns what has
				// been collected; this is the exit when the size is a multiple of 90.
				if (certificateList.size() > 0 && k < certificateList.size()) {
					certQs.append(" and CertificateNumber in (");
					for (int i = k; (i < certificateList.size()) && (numParms<=90); i++, numParms++) {
						Object cert = certificateList.elementAt(i);
						certQs.append("?,");
						parms.add(cert);
						k = i + 1;
					}
					// Removes the comma after the last placeholder.
					certQs.delete(certQs.length() - 1, certQs.length());
					certQs.append(")");
				}else {
					return codeValueList;
				}

				rs = (ResultSet) dbu.execSQL(conn,
						"SELECT * from EmployeeCodeValue where CompanyID = ?" + certQs.toString(), parms.toArray());

				while (rs.next()) {
					codeValue = new EmployeeCodeValue();
					codeValue.setCompanyID(rs.getString("CompanyID"));
					codeValue.setCertificateNumber(rs.getString("CertificateNumber"));
					codeValue.setTaxYear(rs.getString("TaxYear"));
					codeValue.setCode(rs.getString("Code"));
					codeValue.setCertificateType(rs.getString("CertificateType"));
					codeValue.setValue(rs.getString("Value"));

					codeValueList.add(codeValue);
				}
				DBUtils.close(rs);
			} catch (SQLException ex) {
				System.err.println(ex.getMessage());
			}
		} while (numParms >= 90);
		return codeValueList;
	}

}
