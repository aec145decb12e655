package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import za.co.milavo.paye.bean.Employee;

public class EmployeeImportDAO {

    public void insertEmployeeImportStatusRecord(String lineNumber, String status, String employeeReferenceNumber,
            int companyImportStatusID) {
        Connection conn = ConnectionManager.getConnection();

        try {
            Statement st = conn.createStatement();

            st.executeUpdate(new StringBuffer("INSERT INTO EmployeeImportStatus "
                    + "(Status,LineNumber,EmployeeReferenceNumber,CompanyImportStatusID) ")
                            .append("VALUES (\"").append(status).append("\",\"").append(lineNumber).append("\",\"")
                            .append(employeeReferenceNumber).append("\",\"").append(companyImportStatusID)
                            .append("\")").toString());

            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    public void deleteCodeValue(int companyID, int taxYear, String irp5Number) {
        Connection conn = ConnectionManager.getConnection();

        try {
            Statement st = conn.createStatement();

            st.executeUpdate(new StringBuffer("DELETE FROM EmployeeCodeValue WHERE EmployeeID IN (SELECT EmployeeID ")
                    .append("FROM Employee ").append("WHERE CompanyID = ").append(companyID).append(" ")
                    .append("AND TransactionYear = \"").append(taxYear).append("\" ")
                    .append("AND IRP5Number = \"").append(irp5Number).append("\")").toString());

            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    public void deleteEmployee(int companyID, String taxYear, String IRP5List) {
        Connection conn = ConnectionManager.getConnection();

        try {
            Statement st = conn.createStatement();

            st.executeUpdate(new StringBuffer("delete from EMPLOYEE where IRP5Number in (").append(IRP5List).append(") ")
                    .append("and CompanyID = ").append(companyID).append(" ").append("and TaxYear = \"")
                    .append(taxYear).append("\" ")
                    .append("and Source in (\"FILE IMPORT\", \"FILE IMPORT-AMENDED\")").toString());

            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    public void deleteEmployeeCodeValue(int companyID, String taxYear, String IRP5List) {
        Connection conn = ConnectionManager.getConnection();

        try {
            Statement st = conn.createStatement();

            st.executeUpdate(new StringBuffer("delete from EMPLOYEECODEVALUE where CompanyID = ").append(companyID)
                    .append(" ").append("and TaxYear = \"").append(taxYear).append("\" ")
                    .append("and CertificateNumber in (").append("select IRP5Number from EMPLOYEE where CompanyID = ")
                    .append(companyID).append(" ").append("and TaxYear = \"").append(taxYear).append("\" ")
                    .append("and Source in (\"FILE IMPORT\", \"FILE IMPORT-AMENDED\") ").append("and IRP5Number in (")
                    .append(IRP5List).append("))").toString());

            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    public int insertEmployee(Employee employee, String source, int companyID, boolean db, String date) {
        int employeeID = getEmployee(companyID, employee.getIRP5Number(), employee.getTransactionYear(), db);

        StringBuffer sqlText = new StringBuffer("");

        Connection conn = ConnectionManager.getConnection();

        if (employeeID == -1) {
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
                    .append("MainIncomeSourceCode, ").append("TransactionYear)").append("VALUES (").append("\"")
                    .append(companyID).append("\",\"").append(employee.getIRP5Number()).append("\",\"")
                    .append(employee.getNature()).append("\",\"").append(employee.getEmployeeSurname()).append("\",\"")
                    .append(employee.getEmployeeFirstNames()).append("\",").append("\"")
                    .append(employee.getEmployeeInitials()).append("\",\"").append(employee.getEmployeeIDNumber())
                    .append("\",\"").append(employee.getEmployeePassportNumber()).append("\",\"")
                    .append(employee.getEmployeeDOB()).append("\",").append("\"")
                    .append(employee.getCompanyCCTrustNumber()).append("\",\"").append(employee.getIncomeTaxRefNumber())
                    .append("\",\"").append(employee.getEmployeeAddressLine1()).append("\",\"")
                    .append(employee.getEmployeeAddressLine2()).append("\",").append("\"")
                    .append(employee.getEmployeeAddressLine3()).append("\",\"")
                    .append(employee.getEmployeeAddressLine4()).append("\",\"")
                    .append(employee.getEmployeePostalCode()).append("\",\"").append(employee.getEmployeeNumber())
                    .append("\",\"").append(employee.getPeriodEmployedFrom()).append("\",").append("\"")
                    .append(employee.getPeriodEmployedTo()).append("\",\"")
                    .append(employee.getVoluntaryOverDeduction()).append("\",\"")
                    .append(employee.getPayPeriodsInTaxYear()).append("\",\"").append(employee.getPayPeriodsWorked())
                    .append("\",").append("\"").append(employee.getFixedRateIncome()).append("\",\"")
                    .append(employee.getDirectiveNumber()).append("\",").append("\"").append(employee.getTaxYear())
                    .append("\",\"").append(employee.getStatus()).append("\",\"").append(date).append("\",")
                    .append("\"NOT SUBMITTED\",\"").append(source).append("\",\"")
                    .append(employee.getMainIncomeSourceCode()).append("\",\"").append(employee.getTransactionYear())
                    .append("\")");
        } else {

            sqlText = new StringBuffer("UPDATE Employee SET ").append("IRP5Number = \"")
                    .append(employee.getIRP5Number()).append("\", ").append("Nature = \"")
                    .append(employee.getNature()).append("\", ").append("EmployeeSurname = \"")
                    .append(employee.getEmployeeSurname()).append("\", ").append("EmployeeFirstNames = \"")
                    .append(employee.getEmployeeFirstNames()).append("\", ").append("EmployeeInitials = \"")
                    .append(employee.getEmployeeInitials()).append("\", ").append("EmployeeIDNumber = \"")
                    .append(employee.getEmployeeIDNumber()).append("\", ").append("EmployeePassportNumber = \"")
                    .append(employee.getEmployeePassportNumber()).append("\", ").append("EmployeeDOB = \"")
                    .append(employee.getEmployeeDOB()).append("\", ").append("CompanyCCTrustNumber = \"")
                    .append(employee.getCompanyCCTrustNumber()).append("\", ").append("IncomeTaxRefNumber = \"")
                    .append(employee.getIncomeTaxRefNumber()).append("\", ").append("EmployeeAddressLine1 = \"")
                    .append(employee.getEmployeeAddressLine1()).append("\", ").append("EmployeeAddressLine2 = \"")
                    .append(employee.getEmployeeAddressLine2()).append("\", ").append("EmployeeAddressLine3 = \"")
                    .append(employee.getEmployeeAddressLine3()).append("\", ").append("EmployeeAddressLine4 = \"")
                    .append(employee.getEmployeeAddressLine4()).append("\", ").append("EmployeePostalCode = \"")
                    .append(employee.getEmployeePostalCode()).append("\", ").append("PeriodEmployedFrom = \"")
                    .append(employee.getPeriodEmployedFrom()).append("\", ").append("PeriodEmployedTo = \"")
                    .append(employee.getPeriodEmployedTo()).append("\", ").append("VoluntaryOverDeduction = \"")
                    .append(employee.getVoluntaryOverDeduction()).append("\", ").append("PayPeriodsInTaxYear = \"")
                    .append(employee.getPayPeriodsInTaxYear()).append("\", ").append("PayPeriodsWorked = \"")
                    .append(employee.getPayPeriodsWorked()).append("\", ").append("FixedRateIncome = \"")
                    .append(employee.getFixedRateIncome()).append("\", ").append("DirectiveNumber = \"")
                    .append(employee.getDirectiveNumber()).append("\", ").append("Status = \"")
                    .append(employee.getStatus()).append("\", ").append("DateCreated = \"").append(date).append("\", ")
                    .append("DateSubmitted = \"NOT SUBMITTED\", ").append("Source = \"").append(source).append("\", ")
                    .append("MainIncomeSourceCode = \"").append(employee.getMainIncomeSourceCode()).append("\", ")
                    .append("TransactionYear = \"").append(employee.getTransactionYear()).append("\" ")
                    .append("WHERE EmployeeID = ").append(employeeID).append(" ");

        }
        try {
            Statement st = conn.createStatement();

            st.executeUpdate(sqlText.toString());
            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }

        return getEmployee(companyID, employee.getIRP5Number(), employee.getTransactionYear(), db);
    }

    /**
     * db is false for normal imports, so that only imported employees are matched and manually added employees
     * are not overwritten. It is true when the employees come from the database.
     */

    public int getEmployee(int companyID, String irp5Number, String taxYear, boolean db) {
        Connection conn = ConnectionManager.getConnection();

        int rowCount = -1;

        try {
            Statement st = conn.createStatement();

            String sqlText = new StringBuffer("SELECT EmployeeID FROM Employee ").append("WHERE CompanyID = ")
                    .append(companyID).append(" ").append("AND IRP5Number = \"").append(irp5Number).append("\" ")
                    .append("AND TransactionYear = \"").append(taxYear).append("\" ").toString();

            if (!db) {
                sqlText = new StringBuffer(sqlText).append("AND Source IN (\"FILE IMPORT\", \"FILE IMPORT-AMENDED\")")
                        .toString();
            }

            ResultSet rs = st.executeQuery(sqlText);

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

    public void insertEmployeeMultiple(ArrayList<Employee> employeeList, String source, String date, int companyID,
            String taxYear) {
        int count = 0;
        int size = 500;
        int gap = 500;
        int arraySize = employeeList.size();

        int noLoops = employeeList.size() / size;

        if (arraySize % size > 0) {
            noLoops++;
        }

        for (int j = 0; j < noLoops; j++) {
            if (size > arraySize) {
                size = arraySize;
            }

            Employee employee = employeeList.get(count);

            StringBuffer list = new StringBuffer("SELECT ")
                    .append("\"").append(employee.getCreatorID()).append("\", ")
                    .append("\"").append(companyID).append("\",\"").append(employee.getIRP5Number()).append("\",\"")
                    .append(employee.getNature()).append("\",\"").append(employee.getEmployeeSurname()).append("\",\"")
                    .append(employee.getEmployeeFirstNames()).append("\",").append("\"")
                    .append(employee.getEmployeeInitials()).append("\",\"").append(employee.getEmployeeIDNumber())
                    .append("\",\"").append(employee.getEmployeePassportNumber()).append("\",\"")
                    .append(employee.getEmployeeDOB()).append("\",").append("\"")
                    .append(employee.getCompanyCCTrustNumber()).append("\",\"").append(employee.getIncomeTaxRefNumber())
                    .append("\",\"").append(employee.getEmployeeAddressLine1()).append("\",\"")
                    .append(employee.getEmployeeAddressLine2()).append("\",").append("\"")
                    .append(employee.getEmployeeAddressLine3()).append("\",\"")
                    .append(employee.getEmployeeAddressLine4()).append("\",\"")
                    .append(employee.getEmployeePostalCode()).append("\",\"").append(employee.getEmployeeNumber())
                    .append("\",\"").append(employee.getPeriodEmployedFrom()).append("\",").append("\"")
                    .append(employee.getPeriodEmployedTo()).append("\",\"")
                    .append(employee.getVoluntaryOverDeduction()).append("\",\"")
                    .append(employee.getPayPeriodsInTaxYear()).append("\",\"").append(employee.getPayPeriodsWorked())
                    .append("\",").append("\"").append(employee.getFixedRateIncome()).append("\",\"")
                    .append(employee.getDirectiveNumber()).append("\",").append("\"").append(taxYear)
                    .append("\",\"CREATED\",").append("\"")
                    .append(date).append("\",").append("\"NOT SUBMITTED\",\"").append(source).append("\",\"")
                    .append(employee.getMainIncomeSourceCode()).append("\",\"").append(taxYear).append("\",\"0\",\"")
                    .append(employee.getCertificateType()).append("\"");

            for (int i = count + 1; i < size; i++) {
                employee = employeeList.get(i);

                list.append(" UNION ALL SELECT ")
                        .append("\"").append(employee.getCreatorID()).append("\", ")
                        .append("\"").append(companyID).append("\",\"").append(employee.getIRP5Number()).append("\",\"")
                        .append(employee.getNature()).append("\",\"").append(employee.getEmployeeSurname())
                        .append("\",\"").append(employee.getEmployeeFirstNames()).append("\",").append("\"")
                        .append(employee.getEmployeeInitials()).append("\",\"").append(employee.getEmployeeIDNumber())
                        .append("\",\"").append(employee.getEmployeePassportNumber()).append("\",\"")
                        .append(employee.getEmployeeDOB()).append("\",").append("\"")
                        .append(employee.getCompanyCCTrustNumber()).append("\",\"")
                        .append(employee.getIncomeTaxRefNumber()).append("\",\"")
                        .append(employee.getEmployeeAddressLine1()).append("\",\"")
                        .append(employee.getEmployeeAddressLine2()).append("\",").append("\"")
                        .append(employee.getEmployeeAddressLine3()).append("\",\"")
                        .append(employee.getEmployeeAddressLine4()).append("\",\"")
                        .append(employee.getEmployeePostalCode()).append("\",\"").append(employee.getEmployeeNumber())
                        .append("\",\"").append(employee.getPeriodEmployedFrom()).append("\",").append("\"")
                        .append(employee.getPeriodEmployedTo()).append("\",\"")
                        .append(employee.getVoluntaryOverDeduction()).append("\",\"")
                        .append(employee.getPayPeriodsInTaxYear()).append("\",\"")
                        .append(employee.getPayPeriodsWorked()).append("\",").append("\"")
                        .append(employee.getFixedRateIncome()).append("\",\"").append(employee.getDirectiveNumber())
                        .append("\",").append("\"").append(taxYear).append("\",\"CREATED\",").append("\"")
                        .append(date).append("\",").append("\"NOT SUBMITTED\",\"").append(source).append("\",\"")
                        .append(employee.getMainIncomeSourceCode()).append("\",\"").append(taxYear)
                        .append("\",\"0\",\"").append(employee.getCertificateType()).append("\"");
            }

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
                    .append("DateSubmitted, ").append("Source, ").append("MainIncomeSourceCode, ").append("TransactionYear,").append("CreatorID,").append("CertificateType)")
                    .append(list).toString();

            try {
                Connection conn = ConnectionManager.getConnection();
                Statement st = conn.createStatement();

                st.executeUpdate(sqlText);
                st.close();
            } catch (SQLException ex) {
                System.err.println(ex.getMessage());
            }

            count += gap;
            size += gap;
        }
    }
}
