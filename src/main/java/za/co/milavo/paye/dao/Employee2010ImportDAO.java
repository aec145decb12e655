package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import za.co.milavo.offline.main.ConnectionHandler;
import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.Certificate2010;
import za.co.milavo.paye.bean.Employee2010;
import za.co.milavo.paye.bean.EmployeeCode;
import za.co.milavo.paye.bean.EmployeeCodeValue;
import za.co.milavo.paye.utils.EmployeeETIUtil;

/**
 * Writes imported and merged employees (Employee2010), their certificates (Certificate2010) and
 * code values (EmployeeCodeValue). A null connection means the shared one from ConnectionManager;
 * connections are never closed or committed here. SQL errors are printed, not thrown.
 */
public class Employee2010ImportDAO {

	/**
	 * The names must match Employee2010's columns exactly as spelled there. employeeValues
	 * supplies the 65 values in this same order, so a column added here needs its value at the
	 * same position there.
	 */
	private static final String[] EMPLOYEE_COLUMNS = { "CompanyID", "CreatorID", "Nature", "Status", "ValPassed",
			"SurnameOrTradingName", "FirstNames", "Initials", "IdentiyNumber", "PassportNumer", "CountryOfIssue",
			"AlternateIDType", "AlternateIDNumber", "DateOfBirth", "TaxReferenceNumber", "EmailAddress",
			"HomeTelelphoneNo", "BusinessTelephoneNo", "FaxNumber", "CellNumber", "EmployeeNumber",
			"ResidentialAddressUnitNo", "ResidentialAddressComplex", "ResidentialAddressStreetNo",
			"ResidentialAddressStreetName", "ResidentialAddressSuburb", "ResidentialAddressCity",
			"ResidentialAddressPostalCode", "ResidentialAddressCountryCode", "SameAsAbove", "EmployerSameAddress",
			"PostalAddressType", "EmployerAddressUnitNo", "EmployerAddressComplex", "EmployerAddressStreetNo",
			"EmployerAddressStreetName", "EmployerAddressSuburb", "EmployerAddressCity", "EmployerAddressPostalCode",
			"EmployerAddressCountryCode", "physPOBoxOrPrivateBagInd", "physPostalOtherPOSpecial", "physPostalNumber",
			"physPostalAgencyOrSubUnit", "physPostalPostOffice", "physPostalPostCode", "physPostalCountryCode",
			"physPostalStreetInd", "physPostalStreetAddressCareOf", "physPostalStreetAddressCareOfIntermediary",
			"physPostalStreetAddressUnitNo", "physPostalStreetAddressComplex", "physPostalStreetAddressStreetNo",
			"physPostalStreetAddressStreetName", "physPostalStreetAddressSuburb", "physPostalStreetAddressCity",
			"physPostalStreetAddressPostalCode", "physPostalStreetAddressCountryCode", "BankAccountType",
			"BankAccountNo", "BankBranchNo", "BankName", "BankBranchName", "AccountHolderName",
			"EmployeeAccountHolderRelationship" };

	/**
	 * There are 24 columns. insertCertificates binds 24 values in this order and prepares
	 * marks(24), so all three must change together.
	 */
	private static final String CERTIFICATE_COLUMNS = "CertificateNumber, DisplayCertificateNumber, EmployeeID, CreatorID,"
			+ " CertificateType, Format, Status, Source, ValPassed, AssessmentYear, TransactionYear, ReconPeriod,"
			+ " DateCreated, DateSubmitted, DateEmployedFrom, DateEmployedTo, EmploymentDate, PayPeriodInAssessmentYear,"
			+ " PayPeriodsWorked, FixedTaxRate, VoluntaryOverDeduction, SICIND, SIC7Code, SEZCode";

	/**
	 * Six placeholders, filled in this order by both insertCodeValueMultiple and
	 * insertCodeValueMultipleMerge.
	 */
	private static final String CODE_VALUE_INSERT = "INSERT INTO EmployeeCodeValue"
			+ " (CompanyID, CertificateNumber, CertificateType, TaxYear, Code, Value) VALUES (?,?,?,?,?,?)";

	/**
	 * Employees e and m are the same person: same company, nature, surname, ID number, tax
	 * reference, employee number and passport number (NULL counts as empty).
	 */
	private static final String SAME_EMPLOYEE = "m.CompanyID = e.CompanyID AND IFNULL(m.Nature,'') = IFNULL(e.Nature,'')"
			+ " AND IFNULL(m.SurnameOrTradingName,'') = IFNULL(e.SurnameOrTradingName,'')"
			+ " AND IFNULL(m.IdentiyNumber,'') = IFNULL(e.IdentiyNumber,'')"
			+ " AND IFNULL(m.TaxReferenceNumber,'') = IFNULL(e.TaxReferenceNumber,'')"
			+ " AND IFNULL(m.EmployeeNumber,'') = IFNULL(e.EmployeeNumber,'')"
			+ " AND IFNULL(m.PassportNumer,'') = IFNULL(e.PassportNumer,'')";

	/** The company's employees that no certificate points to. */
	private static final String EMPLOYEES_WITHOUT_CERTIFICATE = "SELECT EmployeeID FROM Employee2010 WHERE CompanyID = ?"
			+ " AND EmployeeID NOT IN (SELECT EmployeeID FROM Certificate2010 WHERE EmployeeID IS NOT NULL)";

	private DBUtils dbUtils = new DBUtils();

	private EmployeeETIDAO employeeETIDAO = new EmployeeETIDAO();

	/**
	 * Callers that pass their own connection keep it. Nothing in this class closes either kind.
	 */
	private static Connection orShared(Connection connection) {
		return connection != null ? connection : ConnectionManager.getConnection();
	}

	/**
	 * Creates the employee and certificate indexes (the names Employee2010MergeDAO uses) when
	 * missing. The handler is not used.
	 */
	public void createIndexes(ConnectionHandler connHandler, Connection connection) {
		Connection conn = orShared(connection);
		// IF NOT EXISTS lets this run on every import, leaving an existing index as it is.
		dbUtils.execSQL(conn, "CREATE INDEX IF NOT EXISTS IDX_EMPLOYEE2010_M ON EMPLOYEE2010 (CompanyID)");
		dbUtils.execSQL(conn, "CREATE INDEX IF NOT EXISTS IDX_CERT2010 ON CERTIFICATE2010 (CertificateNumber)");
		dbUtils.execSQL(conn, "CREATE INDEX IF NOT EXISTS IDX_CERT2010_1 ON CERTIFICATE2010 (EmployeeID)");
	}

	/**
	 * The highest EmployeeID, 0 for an empty table or on error; callers number new employees up
	 * from it.
	 */
	public int getCurrentMaxIDFromEmployeeTable(Connection connection) {
		// There is no CompanyID filter, so the maximum is over all companies and IDs numbered up
		// from it stay unique in the whole table. MAX over no rows yields one NULL row, which
		// queryInt turns into 0. For example, a highest ID of 41 leaves 42 for the first new
		// employee.
		return queryInt(orShared(connection), "SELECT MAX(EmployeeID) FROM Employee2010", 0);
	}

	/**
	 * The lowest ID of the company's employee with the same nature, surname, ID number, tax
	 * reference, employee number and passport number (null counts as empty), or -1 when there is
	 * none. Uses the shared connection.
	 */
	public int selectEmployeeMatching(String surname, String idNumber, String taxRef, String employeeNumber,
			int companyID, String nature, String passport) {
		// Parameters follow the placeholder order (company, nature, surname, ID, tax reference,
		// employee number, passport), not the method's argument order. empty() maps null to '' to
		// meet the IFNULL on the column side, so a null argument matches a stored NULL or ''.
		return queryInt(ConnectionManager.getConnection(), "SELECT EmployeeID FROM Employee2010 WHERE CompanyID = ?"
				+ " AND IFNULL(Nature,'') = ? AND IFNULL(SurnameOrTradingName,'') = ? AND IFNULL(IdentiyNumber,'') = ?"
				+ " AND IFNULL(TaxReferenceNumber,'') = ? AND IFNULL(EmployeeNumber,'') = ? AND IFNULL(PassportNumer,'') = ?"
				+ " ORDER BY EmployeeID LIMIT 1", -1, companyID, empty(nature), empty(surname), empty(idNumber),
				empty(taxRef), empty(employeeNumber), empty(passport));
	}

	/**
	 * Inserts the employee, with its own EmployeeID and CompanyID, on the shared connection.
	 */
	public void insertEmployee(Employee2010 employee) {
		insertEmployee(null, employee, employee.getCompanyID());
	}

	/**
	 * Inserts the employee under its own EmployeeID for the company, with its unstructured
	 * address.
	 */
	public void insertEmployee(Connection connection, Employee2010 employee, int companyID) {
		insertEmployeeMultiple(Collections.singletonList(employee), companyID, connection);
	}

	/**
	 * Overwrites the stored employee with the same EmployeeID, and its unstructured address.
	 */
	public void updateEmployee(Employee2010 employee, int companyID, Connection connection) {
		Connection conn = orShared(connection);
		// Every column is set from the bean, CompanyID included, which takes the companyID
		// argument.
		StringBuffer sql = new StringBuffer("UPDATE Employee2010 SET ");
		for (int i = 0; i < EMPLOYEE_COLUMNS.length; i++) {
			sql.append(i == 0 ? "" : ", ").append(EMPLOYEE_COLUMNS[i]).append(" = ?");
		}
		List<Object> parms = employeeValues(employee, companyID);
		// EmployeeID goes after the 65 SET values, matching the single placeholder of the WHERE
		// clause.
		parms.add(employee.getEmployeeID());
		dbUtils.execSQL(conn, sql.append(" WHERE EmployeeID = ?").toString(), parms.toArray());
		UnstructuredAddressDAO.mergeUnstructuredAddress(conn, employee.getEmployeeID(), employee.getPostalAddressType(),
				employee.getUnstructuredAddress());
	}

	/**
	 * Inserts each employee under its own EmployeeID for the company, with its unstructured
	 * address.
	 */
	public void insertEmployeeMultiple(List<Employee2010> employees, int companyID, Connection connection) {
		Connection conn = orShared(connection);
		// EmployeeID comes first in the column list, so its value is put at index 0 of each row,
		// giving 66 placeholders in all.
		StringBuffer sql = new StringBuffer("INSERT INTO Employee2010 (EmployeeID");
		StringBuffer marks = new StringBuffer("?");
		for (String column : EMPLOYEE_COLUMNS) {
			sql.append(", ").append(column);
			marks.append(",?");
		}
		sql.append(") VALUES (").append(marks).append(")");
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Employee2010 employee : employees) {
			List<Object> parms = employeeValues(employee, companyID);
			parms.add(0, employee.getEmployeeID());
			rows.add(parms.toArray());
		}
		insertRows(conn, sql.toString(), rows);
		// Addresses are merged only after all employee rows have been inserted.
		for (Employee2010 employee : employees) {
			UnstructuredAddressDAO.mergeUnstructuredAddress(conn, employee.getEmployeeID(),
					employee.getPostalAddressType(), employee.getUnstructuredAddress());
		}
	}

	/**
	 * Inserts the certificates with the given source and creation date, then each certificate's
	 * directive numbers and, where the certificate has ETI (3026 = Y), the ETI rows of the helper at
	 * the same position in etis.
	 */
	public void insertCertificateMultiple(List<Certificate2010> certificates, String source, String date,
			Connection connection, List<EmployeeETIUtil> etis) {
		Connection conn = orShared(connection);
		// Certificates go in before their directive numbers and ETI rows.
		insertCertificates(conn, certificates, source, date);
		for (int i = 0; i < certificates.size(); i++) {
			Certificate2010 cert = certificates.get(i);
			if (cert.getDirectiveNumbers() != null) {
				DirectiveNumberDAO.insertDirectiveNumberMultiple(cert.getDirectiveNumbers(), dbUtils, conn);
			}
			// etis is matched to certificates by position. A null or shorter list means no ETI
			// rows for the certificates past its end.
			if (etis != null && i < etis.size() && EmployeeETIUtil.etiIndConditionHolds(cert.getHasETI())) {
				employeeETIDAO.insertETIData(cert.getReconPeriod(), cert.getEmployeeID(), cert.getCertificateNumber(),
						etis.get(i), conn);
			}
		}
	}

	/**
	 * One EmployeeCodeValue row per code of each certificate.
	 */
	public void insertCodeValueMultiple(List<EmployeeCode> codes, Connection connection) {
		List<Object[]> rows = new ArrayList<Object[]>();
		for (EmployeeCode code : codes) {
			// A certificate with an empty code map adds no rows. If no rows result at all,
			// insertRows returns without preparing a statement.
			for (Map.Entry<String, String> entry : code.getCodes().entrySet()) {
				rows.add(new Object[] { code.getCompanyID(), code.getCertNumber(), code.getCertificateType(),
						code.getTaxYear(), entry.getKey(), entry.getValue() });
			}
		}
		insertRows(orShared(connection), CODE_VALUE_INSERT, rows);
	}

	/**
	 * Deletes the company's employees that no certificate points to, with their unstructured
	 * addresses.
	 */
	public void deleteEmployee(int companyID, Connection connection) {
		Connection conn = orShared(connection);
		// Addresses are deleted first because this subquery finds the employees through
		// Employee2010; once the employees are gone, their addresses could no longer be found. The
		// IS NOT NULL in the inner query matters: in SQL, NOT IN against a list holding a NULL is
		// never true, so no employee would be deleted.
		dbUtils.execSQL(conn, "DELETE FROM UnstructuredAddresses WHERE UA_EmployeeID IN (" + EMPLOYEES_WITHOUT_CERTIFICATE
				+ ")", companyID);
		dbUtils.execSQL(conn, "DELETE FROM Employee2010 WHERE EmployeeID IN (" + EMPLOYEES_WITHOUT_CERTIFICATE + ")",
				companyID);
	}

	/**
	 * Deletes all of the company's employees, with their unstructured addresses.
	 */
	public void deleteAllEmployees(int companyID, Connection connection) {
		Connection conn = orShared(connection);
		// This follows the same order as deleteEmployee: addresses first, before the employees
		// their subquery looks up.
		dbUtils.execSQL(conn, "DELETE FROM UnstructuredAddresses WHERE UA_EmployeeID IN"
				+ " (SELECT EmployeeID FROM Employee2010 WHERE CompanyID = ?)", companyID);
		dbUtils.execSQL(conn, "DELETE FROM Employee2010 WHERE CompanyID = ?", companyID);
	}

	/**
	 * Copies the listed certificates of the year ('A','B'), as they are before the import replaces
	 * them, into the connection's temporary table TempLogs (gone when the connection closes).
	 */
	public void createTempLogs(String transactionYear, String certificateList, Connection connection) {
		Connection conn = orShared(connection);
		List<Object> parms = unquote(certificateList);
		// An empty list copies nothing and returns before TempLogs is created, so the table may
		// not exist afterwards.
		if (parms.isEmpty()) {
			return;
		}
		// Because of IF NOT EXISTS, a second call on the same connection appends to the rows
		// already there.
		dbUtils.execSQL(conn, "CREATE TEMP TABLE IF NOT EXISTS TempLogs (CertificateNumber TEXT, EmployeeID INTEGER,"
				+ " TransactionYear TEXT, Status TEXT, DateCreated TEXT)");
		// marks is counted before the year is put in front. For example, "'A','B'" gives "?,?" and
		// parameters [year, A, B].
		String marks = marks(parms.size());
		parms.add(0, transactionYear);
		// The display number is what is stored in TempLogs' CertificateNumber column.
		dbUtils.execSQL(conn, "INSERT INTO TempLogs SELECT DisplayCertificateNumber, EmployeeID, TransactionYear, Status,"
				+ " DateCreated FROM Certificate2010 WHERE TransactionYear = ? AND DisplayCertificateNumber IN (" + marks
				+ ")", parms.toArray());
	}

	/**
	 * Deletes the company's code values of the listed certificates ('A','B'). The year is not
	 * needed: code values carry the assessment year, and the certificate number already holds the
	 * PAYE reference and the transaction year.
	 */
	public void deleteEmployeeCodeValue(int companyID, String transactionYear, String certificateList,
			Connection connection) {
		List<Object> parms = unquote(certificateList);
		if (parms.isEmpty()) {
			return;
		}
		String marks = marks(parms.size());
		// companyID goes first for CompanyID = ?, and the certificate numbers follow for the IN
		// list.
		parms.add(0, companyID);
		dbUtils.execSQL(orShared(connection), "DELETE FROM EmployeeCodeValue WHERE CompanyID = ? AND CertificateNumber IN ("
				+ marks + ")", parms.toArray());
	}

	/**
	 * Deletes the listed certificates ('A','B') of the transaction year held by the company's
	 * employees.
	 */
	public void deleteCertificate(int companyID, String transactionYear, String certificateList, Connection connection) {
		List<Object> parms = unquote(certificateList);
		if (parms.isEmpty()) {
			return;
		}
		String marks = marks(parms.size());
		// Parameter order is year, then company, then the certificate numbers.
		parms.add(0, transactionYear);
		parms.add(1, companyID);
		dbUtils.execSQL(orShared(connection), "DELETE FROM Certificate2010 WHERE TransactionYear = ? AND EmployeeID IN"
				+ " (SELECT EmployeeID FROM Employee2010 WHERE CompanyID = ?) AND DisplayCertificateNumber IN (" + marks
				+ ")", parms.toArray());
	}

	/**
	 * Moves every certificate of the company's employees to the lowest-numbered employee that is
	 * the same person (see selectEmployeeMatching), so duplicates are left without certificates
	 * for deleteEmployee.
	 */
	public void doCertificateReassignment(int companyID, Connection connection) {
		// e is the certificate's current employee, and e itself satisfies SAME_EMPLOYEE, so MIN
		// never comes back NULL for the certificates the WHERE clause selects. Certificates
		// already on the lowest ID keep it. This runs before deleteEmployee, which then removes
		// the employees left without certificates.
		dbUtils.execSQL(orShared(connection), "UPDATE Certificate2010 SET EmployeeID = (SELECT MIN(m.EmployeeID)"
				+ " FROM Employee2010 e, Employee2010 m WHERE e.EmployeeID = Certificate2010.EmployeeID AND "
				+ SAME_EMPLOYEE + ") WHERE EmployeeID IN (SELECT EmployeeID FROM Employee2010 WHERE CompanyID = ?)",
				companyID);
	}

	/**
	 * Whether a certificate with this number, or display number, is stored (shared connection).
	 */
	public boolean getCertificateExists(String certificateNumber) {
		// The number is bound twice, once per placeholder. If no row is found, the fallback 0 is
		// returned, which gives false.
		return queryInt(ConnectionManager.getConnection(), "SELECT 1 FROM Certificate2010 WHERE CertificateNumber = ?"
				+ " OR DisplayCertificateNumber = ? LIMIT 1", 0, certificateNumber, certificateNumber) == 1;
	}

	/**
	 * Inserts merged certificates as they are, with their own source and dates (shared connection).
	 */
	public void insertCertificateMultipleMerge(List<Certificate2010> certificates) {
		insertCertificates(ConnectionManager.getConnection(), certificates, null, null);
	}

	/**
	 * Inserts merged code values under the company they are merged into (shared connection).
	 */
	public void insertCodeValueMultipleMerge(List<EmployeeCodeValue> codeValues, int companyID) {
		List<Object[]> rows = new ArrayList<Object[]>();
		for (EmployeeCodeValue codeValue : codeValues) {
			rows.add(new Object[] { companyID, codeValue.getCertificateNumber(), codeValue.getCertificateType(),
					codeValue.getTaxYear(), codeValue.getCode(), codeValue.getValue() });
		}
		insertRows(ConnectionManager.getConnection(), CODE_VALUE_INSERT, rows);
	}

	/**
	 * Gives the company's code values with an 8-character (pre-2010) certificate number the 30-character
	 * form the import builds: PAYE reference, year, "02000000" and the number. The year is the code
	 * value's TaxYear (shared connection).
	 */
	public void updateEmployeeCodeValueCertNumberTo2010Format(int companyID, String payeRefNumber) {
		// The LENGTH = 8 condition makes reruns leave converted rows alone, since the result is
		// longer. For example, a reference and TaxYear totalling 14 characters give 14 + 8 + 8 =
		// 30. A NULL TaxYear makes the whole concatenation NULL in SQL.
		dbUtils.execSQL(ConnectionManager.getConnection(), "UPDATE EmployeeCodeValue SET CertificateNumber ="
				+ " ? || TaxYear || '02000000' || CertificateNumber WHERE CompanyID = ? AND LENGTH(CertificateNumber) = 8",
				payeRefNumber, companyID);
	}

	/**
	 * Certificate rows; a null source or date keeps the certificate's own source and creation
	 * date.
	 */
	private void insertCertificates(Connection conn, List<Certificate2010> certificates, String source, String date) {
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Certificate2010 cert : certificates) {
			// Values follow CERTIFICATE_COLUMNS position by position. Only source and creation
			// date can be overridden.
			rows.add(new Object[] { cert.getCertificateNumber(), cert.getDisplayCertificateNumber(), cert.getEmployeeID(),
					cert.getCreatorID(), cert.getCertificateType(), cert.getFormat(), cert.getStatus(),
					source != null ? source : cert.getSource(), cert.getValPassed(), cert.getAssessmentYear(),
					cert.getTransactionYear(), cert.getReconPeriod(), date != null ? date : cert.getDateCreated(),
					cert.getDateSubmitted(), cert.getDateEmployedFrom(), cert.getDateEmployedTo(),
					cert.getEmploymentDate(), cert.getPayPeriodInAssessmentYear(), cert.getPayPeriodsWorked(),
					cert.getFixedTaxRate(), cert.getVoluntaryOverDeduction(), cert.getHasETI(), cert.getSic7Code(),
					cert.getSezCode() });
		}
		insertRows(conn, "INSERT INTO Certificate2010 (" + CERTIFICATE_COLUMNS + ") VALUES (" + marks(24) + ")", rows);
	}

	/**
	 * The values of EMPLOYEE_COLUMNS, in that order.
	 */
	private static List<Object> employeeValues(Employee2010 emp, int companyID) {
		// The order must follow EMPLOYEE_COLUMNS exactly; a shift binds every later value to the
		// wrong column. String.valueOf makes AlternateIDType text whatever the getter's type.
		Object[] values = { companyID, emp.getCreatorID(), emp.getNature(), emp.getStatus(), emp.getValPassed(),
				emp.getSurnameOrTradingName(), emp.getFirstNames(), emp.getInitials(), emp.getIdentityNumber(),
				emp.getPassportNumber(), emp.getCountryOfIssue(), String.valueOf(emp.getAlternateIdentificationType()),
				emp.getAlternateIdentificationNumber(), emp.getDateOfBirth(), emp.getTaxReferenceNumber(),
				emp.getEmailAddress(), emp.getHomeTelNumber(), emp.getBusTelNumber(), emp.getFaxNumber(),
				emp.getCellNumber(), emp.getEmployeeNumber(), emp.getResidentialAddressUnitNo(),
				emp.getResidentialAddressComplex(), emp.getResidentialAddressStreetNo(),
				emp.getResidentialAddressStreetName(), emp.getResidentialAddressSuburb(),
				emp.getResidentialAddressCity(), emp.getResidentialAddressPostalCode(),
				emp.getResidentialAddressCountryCode(), emp.getSameAsAbove(), emp.getEmployerSameAddress(),
				emp.getPostalAddressType(), emp.getEmployerAddressUnitNo(), emp.getEmployerAddressComplex(),
				emp.getEmployerAddressStreetNo(), emp.getEmployerAddressStreetName(), emp.getEmployerAddressSuburb(),
				emp.getEmployerAddressCity(), emp.getEmployerAddressPostalCode(), emp.getEmployerAddressCountryCode(),
				emp.getPhysPOBoxOrPrivateBagInd(), emp.getPhysPostalOtherPOSpecial(), emp.getPhysPostalNumber(),
				emp.getPhysPostalAgencyOrSubUnit(), emp.getPhysPostalPostOffice(), emp.getPhysPostalPostCode(),
				emp.getPhysPostalCountryCode(), emp.getPhysPostalStreetInd(), emp.getPhysCareOfInd(),
				emp.getPhysCareOfIntermediary(), emp.getPhysUnitNo(), emp.getPhysComplex(), emp.getPhysStreetNumber(),
				emp.getPhysStreetName(), emp.getPhysSuburb(), emp.getPhysCity(), emp.getPhysPostalCode(),
				emp.getPhysCountryCode(), emp.getBankAccountType(), emp.getBankAccountNo(), emp.getBankBranchNo(),
				emp.getBankName(), emp.getBankBranchName(), emp.getAccHolderName(),
				emp.getEmployeeAccHolderRelationship() };
		// The list is mutable because callers add EmployeeID at the front or the end.
		List<Object> list = new ArrayList<Object>();
		Collections.addAll(list, values);
		return list;
	}

	/**
	 * Runs one prepared insert per row; a failing row is printed and the rest still go in.
	 */
	private void insertRows(Connection conn, String sql, List<Object[]> rows) {
		// With nothing to insert, no statement is prepared.
		if (rows.isEmpty()) {
			return;
		}
		PreparedStatement st = null;
		try {
			st = conn.prepareStatement(sql);
			for (Object[] row : rows) {
				for (int i = 0; i < row.length; i++) {
					// Every parameter is set again for each row, so with rows of equal length no
					// value carries over from the previous row.
					st.setObject(i + 1, row[i]);
				}
				try {
					st.executeUpdate();
				} catch (SQLException ex) {
					ex.printStackTrace(System.err);
				}
			}
		} catch (SQLException ex) {
			// Reaching here means preparing the statement failed, so none of the rows went in.
			ex.printStackTrace(System.err);
		} finally {
			// Only the statement is closed. The connection stays open and uncommitted.
			DBUtils.close(st);
		}
	}

	/**
	 * The first column of the first row as an int, or the fallback when there is no row, the value
	 * is NULL or the query fails.
	 */
	private int queryInt(Connection conn, String sql, int fallback, Object... parms) {
		ResultSet rs = (ResultSet) dbUtils.execSQL(conn, sql, parms);
		try {
			// getInt gives 0 for SQL NULL, so getObject is checked first to tell NULL from a real
			// 0 and return the fallback instead.
			if (rs != null && rs.next() && rs.getObject(1) != null) {
				return rs.getInt(1);
			}
		} catch (SQLException ex) {
			ex.printStackTrace(System.err);
		} finally {
			DBUtils.close(rs);
		}
		return fallback;
	}

	/**
	 * The values of a list of quoted certificate numbers, 'A','B' (a doubled quote inside a value
	 * is one quote); blank entries are skipped.
	 */
	private static List<Object> unquote(String quotedList) {
		List<Object> values = new ArrayList<Object>();
		if (quotedList != null) {
			// The list is split on every comma, so a value cannot itself contain one. For example,
			// " 'A' , 'O''B' ,, " gives [A, O'B].
			for (String entry : quotedList.split(",")) {
				String value = entry.trim();
				// An entry without surrounding quotes is kept as it is.
				if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
					value = value.substring(1, value.length() - 1).replace("''", "'");
				}
				if (value.length() > 0) {
					values.add(value);
				}
			}
		}
		return values;
	}

	private static String marks(int count) {
		// For example, 3 gives "?,?,?" and 0 gives "".
		return String.join(",", Collections.nCopies(count, "?"));
	}

	private static String empty(String value) {
		return value == null ? "" : value;
	}
}
