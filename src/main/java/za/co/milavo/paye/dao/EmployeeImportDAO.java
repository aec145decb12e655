/*
 * Writes imported employee data into the Employee table and removes it again, using JDBC
 * statements on connections from ConnectionManager. insertEmployee upserts one employee: it looks
 * up the ID with getEmployee, runs an INSERT or UPDATE through DBUtils, then looks the ID up
 * again. insertEmployeeMultiple instead sends bulk INSERT … SELECT statements of up to 500 rows
 * each. Two of the three delete methods limit themselves to rows whose Source is one of the two
 * file-import values, so manually added employees stay. Except for insertEmployeeMultiple,
 * failures are printed to standard error and the method returns normally.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.Employee;

/**
 * Has no state of its own apart from a DBUtils helper; each call fetches its connection from
 * ConnectionManager.
 */
public class EmployeeImportDAO {

    /**
     * Runs the parameterised statements of insertEmployee and insertEmployeeMultiple.
     */
    private DBUtils dbUtils = new DBUtils();

    /**
     * Records the outcome of one import line against a company import run.
     */
    public void insertEmployeeImportStatusRecord(String lineNumber, String status, String employeeReferenceNumber,
            int companyImportStatusID) {
        Connection conn = ConnectionManager.getConnection();

        try {
            // The bind order differs from the method's parameter order: status fills the first
            // marker and lineNumber the second, to match the column list.
            PreparedStatement st = conn.prepareStatement(new StringBuffer("INSERT INTO EmployeeImportStatus "
                    + "(Status,LineNumber,EmployeeReferenceNumber,CompanyImportStatusID) ")
                            .append("VALUES (?,?,?,?)").toString());
            st.setString(1, status);
            st.setString(2, lineNumber);
            st.setString(3, employeeReferenceNumber);
            st.setInt(4, companyImportStatusID);

            st.executeUpdate();

            st.close();
        } catch (SQLException ex) {
            // The exception is swallowed, so the caller cannot tell whether the status row was
            // written.
            System.err.println(ex.getMessage());
        }
    }

    /**
     * Removes every code value of the employees matching company, transaction year and IRP5
     * number, whatever their Source.
     */
    public void deleteCodeValue(int companyID, int taxYear, String irp5Number) {
        Connection conn = ConnectionManager.getConnection();

        try {
            PreparedStatement st = conn.prepareStatement(new StringBuffer("DELETE FROM EmployeeCodeValue WHERE EmployeeID IN (SELECT EmployeeID ")
                    .append("FROM Employee ").append("WHERE CompanyID = ? ")
                    .append("AND TransactionYear = ? ")
                    .append("AND IRP5Number = ?)").toString());
            st.setInt(1, companyID);
            // The int year is bound as a string because it is compared with TransactionYear, which
            // getEmployee also binds with setString.
            st.setString(2, String.valueOf(taxYear));
            st.setString(3, irp5Number);

            st.executeUpdate();

            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    /**
     * IRP5List is spliced verbatim into the IN (…) clause rather than bound, so the caller must
     * pass it already formatted as a comma-separated SQL value list. An empty string produces "in
     * ()".
     */
    public void deleteEmployee(int companyID, String taxYear, String IRP5List) {
        Connection conn = ConnectionManager.getConnection();

        try {
            // Filters on TaxYear, unlike getEmployee and deleteCodeValue, which match on
            // TransactionYear.
            PreparedStatement st = conn.prepareStatement(new StringBuffer("delete from EMPLOYEE where IRP5Number in (").append(IRP5List).append(") ")
                    .append("and CompanyID = ? ").append("and TaxYear = ? ")
                    .append("and Source in (\"FILE IMPORT\", \"FILE IMPORT-AMENDED\")").toString());
            st.setInt(1, companyID);
            st.setString(2, taxYear);

            st.executeUpdate();

            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    /**
     * Call this before deleteEmployee with the same arguments: the subquery finds certificate
     * numbers through the Employee rows, so once those rows are gone nothing matches.
     */
    public void deleteEmployeeCodeValue(int companyID, String taxYear, String IRP5List) {
        Connection conn = ConnectionManager.getConnection();

        try {
            // As in deleteEmployee, IRP5List is inserted as literal SQL text.
            PreparedStatement st = conn.prepareStatement(new StringBuffer("delete from EMPLOYEECODEVALUE where CompanyID = ? ")
                    .append("and TaxYear = ? ")
                    .append("and CertificateNumber in (").append("select IRP5Number from EMPLOYEE where CompanyID = ? ")
                    .append("and TaxYear = ? ")
                    .append("and Source in (\"FILE IMPORT\", \"FILE IMPORT-AMENDED\") ").append("and IRP5Number in (")
                    .append(IRP5List).append("))").toString());
            // companyID and taxYear appear in both the outer query and the subquery, so each is
            // bound twice, at markers 1–2 and again at 3–4.
            st.setInt(1, companyID);
            st.setString(2, taxYear);
            st.setInt(3, companyID);
            st.setString(4, taxYear);

            st.executeUpdate();

            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    /**
     * Returns the employee's ID after the write, or -1 when the lookup fails. db is passed through
     * to getEmployee unchanged for both lookups.
     */
    public int insertEmployee(Employee employee, String source, int companyID, boolean db, String date) {
        int employeeID = getEmployee(companyID, employee.getIRP5Number(), employee.getTransactionYear(), db);

        StringBuffer sqlText = new StringBuffer("");
        List<Object> values = new ArrayList<Object>();

        Connection conn = ConnectionManager.getConnection();

        // -1 is getEmployee's result both for no match and for a query error, so an error here
        // leads to an INSERT.
        if (employeeID == -1) {
            // 31 columns but 30 markers: DateSubmitted is given the literal "NOT SUBMITTED" in
            // place of a marker.
            sqlText = new StringBuffer("INSERT INTO Employee (")
                    .append("CompanyID, ").append("IRP5Number, ").append("Nature, ").append("EmployeeSurname, ")
                    .append("EmployeeFirstNames, ").append("EmployeeInitials, ").append("EmployeeIDNumber, ")
                    .append("EmployeePassportNumber, ").append("EmployeeDOB, ").append("CompanyCCTrustNumber, ")
                    .append("IncomeTaxRefNumber, ").append("EmployeeAddressLine1, ").append("EmployeeAddressLine2, ")
                    .append("EmployeeAddressLine3, ").append("EmployeeAddressLine4, ").append("EmployeePostalCode, ")
                    .append("EmployeeNumber, ").append("PeriodEmployedFrom, ").append("PeriodEmployedTo, ")
                    .append("VoluntaryOverDeduction, ").append("PayPeriodsInTaxYear, ").append("PayPeriodsWorked, ")
                    .append("FixedRateIncome, ").append("DirectiveNumber, ").append("TaxYear, ").append("Status, ")
                    .append("DateCreated, ").append("DateSubmitted, ").append("Source,")
                    .append("MainIncomeSourceCode, ").append("TransactionYear)").append("VALUES (")
                    .append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,\"NOT SUBMITTED\",?,?,?)");
            // Order must follow the column list. date fills DateCreated, and source fills Source
            // after the DateSubmitted literal.
            Collections.addAll(values, companyID, employee.getIRP5Number(), employee.getNature(),
                    employee.getEmployeeSurname(), employee.getEmployeeFirstNames(), employee.getEmployeeInitials(),
                    employee.getEmployeeIDNumber(), employee.getEmployeePassportNumber(), employee.getEmployeeDOB(),
                    employee.getCompanyCCTrustNumber(), employee.getIncomeTaxRefNumber(),
                    employee.getEmployeeAddressLine1(), employee.getEmployeeAddressLine2(),
                    employee.getEmployeeAddressLine3(), employee.getEmployeeAddressLine4(),
                    employee.getEmployeePostalCode(), employee.getEmployeeNumber(), employee.getPeriodEmployedFrom(),
                    employee.getPeriodEmployedTo(), employee.getVoluntaryOverDeduction(),
                    employee.getPayPeriodsInTaxYear(), employee.getPayPeriodsWorked(), employee.getFixedRateIncome(),
                    employee.getDirectiveNumber(), employee.getTaxYear(), employee.getStatus(), date, source,
                    employee.getMainIncomeSourceCode(), employee.getTransactionYear());
        } else {

            // The update leaves CompanyID, EmployeeNumber and TaxYear as they were, and resets
            // DateSubmitted to "NOT SUBMITTED".
            sqlText = new StringBuffer("UPDATE Employee SET ").append("IRP5Number = ?, ").append("Nature = ?, ")
                    .append("EmployeeSurname = ?, ").append("EmployeeFirstNames = ?, ").append("EmployeeInitials = ?, ")
                    .append("EmployeeIDNumber = ?, ").append("EmployeePassportNumber = ?, ").append("EmployeeDOB = ?, ")
                    .append("CompanyCCTrustNumber = ?, ").append("IncomeTaxRefNumber = ?, ")
                    .append("EmployeeAddressLine1 = ?, ").append("EmployeeAddressLine2 = ?, ")
                    .append("EmployeeAddressLine3 = ?, ").append("EmployeeAddressLine4 = ?, ")
                    .append("EmployeePostalCode = ?, ").append("PeriodEmployedFrom = ?, ").append("PeriodEmployedTo = ?, ")
                    .append("VoluntaryOverDeduction = ?, ").append("PayPeriodsInTaxYear = ?, ")
                    .append("PayPeriodsWorked = ?, ").append("FixedRateIncome = ?, ").append("DirectiveNumber = ?, ")
                    .append("Status = ?, ").append("DateCreated = ?, ")
                    .append("DateSubmitted = \"NOT SUBMITTED\", ").append("Source = ?, ")
                    .append("MainIncomeSourceCode = ?, ").append("TransactionYear = ? ")
                    .append("WHERE EmployeeID = ? ");
            // employeeID is last because it binds the WHERE marker after the 27 SET markers.
            Collections.addAll(values, employee.getIRP5Number(), employee.getNature(), employee.getEmployeeSurname(),
                    employee.getEmployeeFirstNames(), employee.getEmployeeInitials(), employee.getEmployeeIDNumber(),
                    employee.getEmployeePassportNumber(), employee.getEmployeeDOB(),
                    employee.getCompanyCCTrustNumber(), employee.getIncomeTaxRefNumber(),
                    employee.getEmployeeAddressLine1(), employee.getEmployeeAddressLine2(),
                    employee.getEmployeeAddressLine3(), employee.getEmployeeAddressLine4(),
                    employee.getEmployeePostalCode(), employee.getPeriodEmployedFrom(), employee.getPeriodEmployedTo(),
                    employee.getVoluntaryOverDeduction(), employee.getPayPeriodsInTaxYear(),
                    employee.getPayPeriodsWorked(), employee.getFixedRateIncome(), employee.getDirectiveNumber(),
                    employee.getStatus(), date, source, employee.getMainIncomeSourceCode(),
                    employee.getTransactionYear(), employeeID);

        }
        // The result of execSQL is not checked here; the re-read below is the only sign of
        // success.
        dbUtils.execSQL(conn, sqlText.toString(), values.toArray());

        // After an INSERT this is the new row's ID. With db false and a source other than the two
        // file-import values, the new row is not matched and -1 is returned.
        return getEmployee(companyID, employee.getIRP5Number(), employee.getTransactionYear(), db);
    }

    /**
     * db is false for normal imports, so that only imported employees are matched and manually added employees
     * are not overwritten. It is true when the employees come from the database.
     */

    public int getEmployee(int companyID, String irp5Number, String taxYear, boolean db) {
        // The taxYear parameter is compared with the TransactionYear column.
        Connection conn = ConnectionManager.getConnection();

        // Stays -1 when no row matches or the query throws.
        int rowCount = -1;

        try {
            String sqlText = new StringBuffer("SELECT EmployeeID FROM Employee ").append("WHERE CompanyID = ? ")
                    .append("AND IRP5Number = ? ").append("AND TransactionYear = ? ").toString();

            // This clause is appended after the three markers, so the bind positions below stay
            // the same in both forms.
            if (!db) {
                sqlText = new StringBuffer(sqlText).append("AND Source IN (\"FILE IMPORT\", \"FILE IMPORT-AMENDED\")")
                        .toString();
            }

            PreparedStatement st = conn.prepareStatement(sqlText);
            st.setInt(1, companyID);
            st.setString(2, irp5Number);
            st.setString(3, taxYear);

            ResultSet rs = st.executeQuery();

            // Only the first row is read; if several employees match, which ID comes back depends
            // on the database's row order.
            if (rs.next()) {
                rowCount = rs.getInt(1);
            }

            rs.close();
            st.close();
        } catch (SQLException ex) {
            System.err.println("getEmployee " + ex.getMessage());
        }

        return rowCount;
    }

    /**
     * Every inserted row gets Status "CREATED", and taxYear for both TaxYear and TransactionYear,
     * whatever the Employee objects hold.
     */
    public void insertEmployeeMultiple(ArrayList<Employee> employeeList, String source, String date, int companyID,
            String taxYear) {
        int count = 0;
        // size is the exclusive end index of the current batch, and gap is the step to the next
        // one.
        int size = 500;
        int gap = 500;
        int arraySize = employeeList.size();

        // Ceiling division: 1200 employees give 1200/500 = 2, plus 1 for the remainder of 200, so
        // 3 loops. An empty list gives 0 loops and no statement.
        int noLoops = employeeList.size() / size;

        if (arraySize % size > 0) {
            noLoops++;
        }

        for (int j = 0; j < noLoops; j++) {
            // Clamps the last batch's end to the list length. For 1200 employees the third pass
            // would end at 1500, which becomes 1200, covering rows 1000–1199.
            if (size > arraySize) {
                size = arraySize;
            }

            // The first row of each batch is written without a UNION ALL prefix, and the rest are
            // appended behind one, so the SELECT chain is well formed.
            Employee employee = employeeList.get(count);
            List<Object> values = new ArrayList<Object>();

            // A full batch binds 500 × 31 = 15,500 values in one statement.
            StringBuffer list = new StringBuffer("SELECT ").append(EMPLOYEE_ROW);
            addEmployeeRow(values, employee, source, date, companyID, taxYear);

            // Row i fills the markers of the i-th SELECT, so values and markers stay in the same
            // order.
            for (int i = count + 1; i < size; i++) {
                employee = employeeList.get(i);

                list.append(" UNION ALL SELECT ").append(EMPLOYEE_ROW);
                addEmployeeRow(values, employee, source, date, companyID, taxYear);
            }

            // Compared with insertEmployee, the column list adds CreatorID and CertificateType.
            // The rows are supplied by the UNION ALL SELECT chain instead of VALUES.
            String sqlText = new StringBuffer("INSERT INTO Employee (")
                    .append("CreatorID, ").append("CompanyID, ").append("IRP5Number, ").append("Nature, ")
                    .append("EmployeeSurname, ").append("EmployeeFirstNames, ").append("EmployeeInitials, ")
                    .append("EmployeeIDNumber, ").append("EmployeePassportNumber, ").append("EmployeeDOB, ")
                    .append("CompanyCCTrustNumber, ").append("IncomeTaxRefNumber, ")
                    .append("EmployeeAddressLine1, ").append("EmployeeAddressLine2, ").append("EmployeeAddressLine3, ")
                    .append("EmployeeAddressLine4, ").append("EmployeePostalCode, ").append("EmployeeNumber, ")
                    .append("PeriodEmployedFrom, ").append("PeriodEmployedTo, ").append("VoluntaryOverDeduction, ")
                    .append("PayPeriodsInTaxYear, ").append("PayPeriodsWorked, ").append("FixedRateIncome, ")
                    .append("DirectiveNumber, ").append("TaxYear, ").append("Status, ").append("DateCreated, ")
                    .append("DateSubmitted, ").append("Source, ").append("MainIncomeSourceCode, ").append("TransactionYear,").append("CertificateType)")
                    .append(list).toString();

            // A null result from execSQL aborts the remaining batches with an exception.
            if (dbUtils.execSQL(ConnectionManager.getConnection(), sqlText, values.toArray()) == null) {
                throw new IllegalStateException("Could not insert employees");
            }

            // Both bounds move by one batch width, so batches never overlap.
            count += gap;
            size += gap;
        }
    }

    /**
     * One row of insertEmployeeMultiple's SELECT: a marker for each value that addEmployeeRow adds.
     */
    private static final String EMPLOYEE_ROW = "?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,\"CREATED\",?,"
            + "\"NOT SUBMITTED\",?,?,?,?";

    /**
     * Appends 31 values in the exact order of EMPLOYEE_ROW's markers, which follow
     * insertEmployeeMultiple's column list.
     */
    private void addEmployeeRow(List<Object> values, Employee employee, String source, String date, int companyID,
            String taxYear) {
        // taxYear appears twice, first for TaxYear and then for TransactionYear, with date, source
        // and the income source code in between.
        Collections.addAll(values, employee.getCreatorID(), companyID, employee.getIRP5Number(), employee.getNature(),
                employee.getEmployeeSurname(), employee.getEmployeeFirstNames(), employee.getEmployeeInitials(),
                employee.getEmployeeIDNumber(), employee.getEmployeePassportNumber(), employee.getEmployeeDOB(),
                employee.getCompanyCCTrustNumber(), employee.getIncomeTaxRefNumber(),
                employee.getEmployeeAddressLine1(), employee.getEmployeeAddressLine2(),
                employee.getEmployeeAddressLine3(), employee.getEmployeeAddressLine4(),
                employee.getEmployeePostalCode(), employee.getEmployeeNumber(), employee.getPeriodEmployedFrom(),
                employee.getPeriodEmployedTo(), employee.getVoluntaryOverDeduction(),
                employee.getPayPeriodsInTaxYear(), employee.getPayPeriodsWorked(), employee.getFixedRateIncome(),
                employee.getDirectiveNumber(), taxYear, date, source, employee.getMainIncomeSourceCode(), taxYear,
                employee.getCertificateType());
    }
}

