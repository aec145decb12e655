/*
 * Builds a comma-separated payroll submission file, validates it, and returns a pass or fail tag.
 * createPayrollFile switches the connection to another database location and writes one employer
 * header record. It then pages through the period's certificates, writing one record per
 * certificate, and ends with a trailer; the append helpers build each record as source-code/value
 * pairs. Three instance totals (records written, sum of every source code emitted, sum of
 * accumulated amounts) are updated by those helpers and read only by the trailer, so header,
 * employee data and trailer must be written in that order. The old connection location is restored
 * before the written file is passed to PayrollFileValidator.
 */
package za.co.milavo.paye.process;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.Company2010Enhanced;
import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.dao.Company2010DAO;
import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.EmployeeETIDAO;
import za.co.milavo.paye.dao.FileImportDAO;
import za.co.milavo.paye.dao.RecordImportStatusDAO;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SourceCodeClassifier;
import za.co.milavo.paye.utils.Validator;

public class PayrollFileCreator {
    private static final String BLANK = "";
    private static final String COMMA = ",";
    /**
     * Quote character; COMMA_APOS and APOS_COMMA wrap quoted text so a field reads as
     * code,"value",.
     */
    private static final String APOS = "\"";
    private static final String COMMA_APOS = ",\"";
    private static final String APOS_COMMA = "\",";
    private static final String TEST_LIVE_IND = "LIVE";
    private static final String PAYROLL_SOFTWARE = "easyfile";
    /**
     * Every record, header, certificate and trailer, ends with 9999 followed by CRLF.
     */
    private static final String END_OF_LINE = "\r\n";

    /**
     * Counts the header plus one per certificate written; the trailer itself is not counted, and
     * the value is emitted as trailer code 6010.
     */
    private int employerTotalNumberRecords = 0;
    /**
     * Running sum of every source code appended, plus 9999 per end-of-record, emitted as trailer
     * code 6020; for example a header holding only 2010 and 2015 adds 2010 + 2015 + 9999 = 14024.
     */
    private long employerTotalCodeValue = 0;
    /**
     * Sum of parsed amounts from the amount helpers only, emitted as trailer code 6030 through
     * CURRENCY_FORMAT.
     */
    private double employerTotalAmount = 0;

    /**
     * At least two and at most three fraction digits, with half-even rounding: 1234.5 gives
     * "1234.50", 12.345 stays "12.345", and 1.23456 gives "1.235".
     */
    private static final DecimalFormat CURRENCY_FORMAT = new DecimalFormat("#0.00#");
    /**
     * At least four and at most five fraction digits: 40 gives "40.0000".
     */
    private static final DecimalFormat DECIMAL_FOUR_FORMAT = new DecimalFormat("#0.0000#");

    private EmployeeETIDAO employeeETIDAO;

    public PayrollFileCreator() {
        employeeETIDAO = new EmployeeETIDAO();
    }

    /**
     * Counts certificates whose ReconPeriod matches, filtering on nothing else, so the count can
     * exceed the rows the status-filtered page query returns; a null result set or no row gives 0.
     * The count only bounds the paging loop in writeEmployeeData.
     */
    private int getEmployeeCount(int companyId, String periodOfRecon)
            throws SQLException {

        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            statement = ConnectionManager.getConnection().prepareStatement("SELECT COUNT(*) FROM Certificate2010 AS CERT WHERE ReconPeriod = ?");
            statement.setString(1, periodOfRecon);
            resultSet = statement.executeQuery();

            return resultSet != null && resultSet.next() ? resultSet.getInt(1) : 0;
        } finally {
            DBUtils.close(statement, resultSet);
        }
    }

    /**
     * Returns the SUB_PASS or SUB_FAIL tag when the company id is positive and no exception
     * occurs. It returns the empty string when the company id is not positive or any exception is
     * caught, since exceptions are printed and not rethrown.
     */
    public String createPayrollFile(String referenceNumber,
                                    String periodOfRecon,
                                    String date,
                                    boolean deltasOnly,
                                    String newDBLocation) {

        File tempCSV = null;
        RandomAccessFile accessFile = null;
        String isValid = BLANK;
        String oldDBLocation = null;

        try {
            tempCSV = File.createTempFile("TEMPCSV", ".csv");

            // lets recreate it if it already exists
            if (tempCSV.exists()) {
                tempCSV.delete();
            }

            // Mode "rw" creates the file again after the delete above, so writing always starts
            // from an empty file.
            accessFile = new RandomAccessFile(tempCSV, "rw");

            // The current location is saved first so that both the validation step and the finally
            // block can switch back to it.
            oldDBLocation = ConnectionManager.getConnectionString();
            // The open connection is closed before the location changes, so the company lookup and
            // the certificate queries that follow run while newDBLocation is set.
            ConnectionManager.getConnection().close();
            ConnectionManager.setConnectionString(newDBLocation);

            // Get the Employer and write out the header
            Company2010Enhanced company2010Enhanced = new Company2010DAO().getCompanyData(referenceNumber);
            // The header is written even when the company id is not positive; in that case no
            // certificates or trailer follow and the file is deleted unvalidated.
            writeEmployerHeader(accessFile, company2010Enhanced, periodOfRecon);

            if (company2010Enhanced.getCompanyID() > 0) {

                // For each employee write out the relevant data
                writeEmployeeData(accessFile, company2010Enhanced.getCompanyID(), periodOfRecon, deltasOnly);

                // Write trailer
                writeEmployerTrailer(accessFile);
                // Closed before validation so the validator reads the complete file; the later
                // close in finally has no effect on an already closed file.
                accessFile.close();
                ConnectionManager.getConnection().close();
                // Restored before validation because the validator is handed oldDBLocation and
                // works against that database.
                ConnectionManager.setConnectionString(oldDBLocation);


                PayrollFileValidator validator = new PayrollFileValidator(tempCSV.getAbsolutePath(), date, oldDBLocation,
                        new FileImportDAO(), new RecordImportStatusDAO());
                isValid = validator.goValidation(false, company2010Enhanced.getEmployerName() + " (" + referenceNumber + ") - " + periodOfRecon);

                // Any occurrence of "FAIL" anywhere in the validator's result string maps to
                // SUB_FAIL; everything else, including an empty result, maps to SUB_PASS.
                if (isValid.indexOf("FAIL") >= 0)
                    isValid = "<SUBMISSION_VALIDATION>SUB_FAIL</SUBMISSION_VALIDATION>";
                else
                    isValid = "<SUBMISSION_VALIDATION>SUB_PASS</SUBMISSION_VALIDATION>";
            }

        } catch (Exception e) {
            e.printStackTrace(System.err);
        } finally {
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace(System.err);
                }
            }
            // The temporary file is removed on every path, so only the validation outcome survives
            // the call.
            if (tempCSV != null) {
                tempCSV.delete();
            }
            // setConnectionString closes the connection first when the location differs.
            if (oldDBLocation != null) {
                ConnectionManager.setConnectionString(oldDBLocation);
            }
        }
        return (isValid);
    }

    @Deprecated
    private String checkForNullsAndEmpties(int code, String prependWith, String valueToCheck, String appendWith) {
        if (ImportUtil.isNotNullAndNotEmpty(valueToCheck)) {
            // sum the individual numeric codes for the 6020 record
            employerTotalCodeValue = employerTotalCodeValue + (code + 9999);
            return code + prependWith + valueToCheck.replaceAll("\r", "").replaceAll("\n", "").replaceAll("\t", " ").trim() + appendWith;
        } else {
            return BLANK;
        }
    }

    private void writeEmployerHeader(RandomAccessFile randomAccessFile, Company2010Enhanced company2010Enhanced, String periodOfRecon) throws IOException {

        StringBuffer stringBuffer = new StringBuffer();
        // Stays 0 when the tax year cannot be parsed, so every year-dependent branch below then
        // takes its pre-2020 path.
        int transactionYearInt2030 = 0;

        try {
            String transactionYear = Validator.getTaxYearFromPeriodOfRecon(periodOfRecon);
            transactionYearInt2030 = Integer.parseInt(transactionYear);
        } catch (Exception x) {
            x.printStackTrace();
        }

        // Employer Header
        appendMandatoryInfo(stringBuffer, 2010, company2010Enhanced.getEmployerName());
        appendMandatoryValue(stringBuffer, 2015, PayrollFileCreator.TEST_LIVE_IND);
        appendMandatoryValue(stringBuffer, 2020, company2010Enhanced.getPAYERefNumber());
        appendOptionalValue(stringBuffer, 2022, company2010Enhanced.getSDLRefNumber());
        appendOptionalValue(stringBuffer, 2024, company2010Enhanced.getUIFRefNumber());
        appendMandatoryInfo(stringBuffer, 2025, company2010Enhanced.getContactFirstName());
        appendMandatoryInfo(stringBuffer, 2036, company2010Enhanced.getContactSurname());
        appendOptionalInfo(stringBuffer, 2038, company2010Enhanced.getContactPosAtBusiness());
        appendOptionalInfo(stringBuffer, 2026, company2010Enhanced.getContactBusTelNo());
        appendOptionalInfo(stringBuffer, 2040, company2010Enhanced.getContactCellNo());
        appendOptionalInfo(stringBuffer, 2039, company2010Enhanced.getContactFaxNo());
        appendOptionalInfo(stringBuffer, 2027, company2010Enhanced.getContactEmailAddress());

        // From tax year 2020 the software provider is written even when blank, as 2028,,; before
        // that a blank provider is left out.
        if (transactionYearInt2030 >= 2020) {
            appendMandatoryValue(stringBuffer, 2028, company2010Enhanced.getPayrollSoftwareProvider());
        } else {
            appendOptionalInfo(stringBuffer, 2028, company2010Enhanced.getPayrollSoftwareProvider());
        }

        appendOptionalInfo(stringBuffer, 2029, company2010Enhanced.getPayrollSoftwarePackage());
        appendMandatoryValue(stringBuffer, 2030, Validator.getTaxYearFromPeriodOfRecon(periodOfRecon));
        appendMandatoryValue(stringBuffer, 2031, periodOfRecon);

        // The SIC7 Code is mandatory when the ETI period of recon condition holds
        if (EmployeeETIUtil.etiPORConditionHolds(periodOfRecon)) {
            appendMandatoryValue(stringBuffer, 2082, company2010Enhanced.getSic7Code());
        }

        // The SEZ code is written only for years before 2020; example 2019 with a non-empty code
        // gives 2083,"code",.
        if (transactionYearInt2030 < 2020) {
            appendOptionalInfo(stringBuffer, 2083, company2010Enhanced.getSezCode());
        }

        if (transactionYearInt2030 >= 2020) {
            appendMandatoryValue(stringBuffer, 2037, company2010Enhanced.getDiplomaticIndemnityInd());
        } else {
            appendOptionalInfo(stringBuffer, 2037, company2010Enhanced.getDiplomaticIndemnityInd());
        }

        // The trade classification is written up to and including 2020 and dropped from 2021
        // onward.
        if (transactionYearInt2030 < 2021) {
            appendMandatoryValue(stringBuffer, 2035, company2010Enhanced.getTradeClassification());
        }

        // Physical Address
        appendOptionalInfo(stringBuffer, 2061, company2010Enhanced.getPhysAddressUnitNo());
        appendOptionalInfo(stringBuffer, 2062, company2010Enhanced.getPhysAddressComplex());
        appendOptionalInfo(stringBuffer, 2063, company2010Enhanced.getPhysAddressStreetNo());
        appendMandatoryInfo(stringBuffer, 2064, company2010Enhanced.getPhysAddressStreetName());
        appendOptionalInfo(stringBuffer, 2065, company2010Enhanced.getPhysAddressSuburb());
        appendOptionalInfo(stringBuffer, 2066, company2010Enhanced.getPhysAddressCity());
        // Mandatory values are quoted but unlike mandatory info a blank one is written as code,,
        // with no quotes.
        appendMandatoryValue(stringBuffer, 2080, company2010Enhanced.getPhysAddressPostalCode());
        appendMandatoryValue(stringBuffer, 2081, company2010Enhanced.getPhysAddressCountryCode());

        // End of Line
        appendEndOfRecord(stringBuffer);
        // The header counts as one record toward 6010.
        employerTotalNumberRecords = employerTotalNumberRecords + 1;

        // Now write out the content of the buffer to file
        randomAccessFile.writeBytes(stringBuffer.toString());

    }

    /**
     * Reads all of a period's certificates in pages of 1000 and writes one record per certificate,
     * in query order. With deltasOnly it takes only CREATED or SUBMITTED-AMENDED certificates;
     * otherwise it takes every status except INCOMPLETE, CANCELLED-SUBMITTED and CANCELLED.
     */
    private void writeEmployeeData(RandomAccessFile randomAccessFile, int companyId, String periodOfRecon, boolean deltasOnly) throws SQLException, IOException {

        int totalCount = getEmployeeCount(companyId, periodOfRecon);
        // With no certificates for the period no query runs and only the header and trailer are
        // written.
        if (totalCount > 0) {

            PreparedStatement preparedStatement = null;

            try {

                // Get the employees for the Employer
                StringBuffer sql = new StringBuffer("SELECT *, emp.EmployeeID AS 'EmpIDProper'")
                        .append(" FROM ")
                        .append(" CERTIFICATE2010 cert, ")
                        .append(" Employee2010 emp ")
                        // Unstructured postal address of the employee, if any
                        .append(" LEFT OUTER JOIN UnstructuredAddresses AS UA ON emp.EmployeeID = UA.UA_EmployeeID ")
                        .append(" WHERE ")
                        // Match on the Period of Reconciliation
                        .append(" cert.ReconPeriod = ?")
                        .append(" AND emp.EmployeeID = cert.EmployeeID");

                if (deltasOnly) {
                    sql.append(" AND (cert.Status = 'CREATED' OR cert.Status = 'SUBMITTED-AMENDED')");
                } else {
                    sql.append(" AND cert.Status <> 'INCOMPLETE' AND cert.Status <> 'CANCELLED-SUBMITTED' AND cert.Status <> 'CANCELLED'");
                }

                // The offset is the second parameter, so both parameters are set again on every
                // pass of the loop.
                sql.append(" LIMIT 1000 OFFSET ?");

                preparedStatement = ConnectionManager.getConnection().prepareStatement(sql.toString());

                StringBuffer stringBuffer = new StringBuffer();
                int offset = 0;

                // page it in groups of 1000
                while (offset <= totalCount) {

                    preparedStatement.setString(1, periodOfRecon);
                    preparedStatement.setInt(2, offset);

                    ResultSet resultSetData = null;
                    try {
                        resultSetData = preparedStatement.executeQuery();
                        while (resultSetData != null && resultSetData.next()) {

                            String certificateNo = resultSetData.getString("CertificateNumber");
                            String yoa = resultSetData.getString("AssessmentYear");
                            String dateEmployment = resultSetData.getString("EmploymentDate");
                            // SICIND of X or Y means the employee is ETI-eligible and becomes "Y";
                            // any other value gives "N". The flag drives both field 3026 and the
                            // ETI block.
                            String etiInd = ImportUtil.isOneOf(resultSetData.getString("SICIND"), new String[]{"X", "Y"}) ? "Y" : "N";
                            // The certificate's field order is set by this call sequence: employee
                            // details, business address, pay periods, residential and postal
                            // addresses, directives, bank details, income codes, then ETI.
                            appendEmployeeInformation(stringBuffer, resultSetData, certificateNo, yoa, periodOfRecon, etiInd, dateEmployment);
                            appendEmployeeAddressBusiness(stringBuffer, resultSetData);
                            appendEmployeePayPeriods(stringBuffer, resultSetData, yoa);
                            appendEmployeeAddressResidential(stringBuffer, resultSetData);
                            appendEmployeeAddressPostal(stringBuffer, resultSetData);
                            appendDirectiveInformation(stringBuffer, certificateNo);
                            appendEmployeeBankAccountDetails(stringBuffer, resultSetData);
                            appendIncomeAndDeductionCodes(stringBuffer, certificateNo, yoa);
                            // yoa is parsed here without a guard, so a non-numeric assessment year
                            // throws and ends the whole file creation.
                            appendETI(stringBuffer, resultSetData, periodOfRecon, certificateNo, etiInd, Integer.parseInt(yoa));

                            // End of Certificate
                            appendEndOfRecord(stringBuffer);

                            // Now write out the content of the buffer to file
                            randomAccessFile.writeBytes(stringBuffer.toString());

                            // Clear the buffer
                            stringBuffer = new StringBuffer();
                            // The 6010 count goes up only after the record has been written.
                            employerTotalNumberRecords = employerTotalNumberRecords + 1;

                        }
                    } finally {
                        DBUtils.close(resultSetData);
                    }

                    // Clear the buffer
                    stringBuffer = new StringBuffer();

                    offset += 1000;
                }

            } finally {
                DBUtils.close(preparedStatement);
            }
        }
    }

    /**
     * Must run last, because it reads the three running totals that every earlier append has built
     * up.
     */
    private void writeEmployerTrailer(RandomAccessFile randomAccessFile) throws IOException {

        // Trailer
        StringBuffer stringBuffer = new StringBuffer();

        appendTrailerValue(stringBuffer, 6010, employerTotalNumberRecords);
        // The 6020 value is formatted before appendEndOfRecord below adds the trailer's own 9999,
        // and the codes 6010, 6020 and 6030 are never added, so the written total covers the
        // header and certificates only.
        appendTrailerValue(stringBuffer, 6020, employerTotalCodeValue);
        appendTrailerAmount(stringBuffer, 6030, employerTotalAmount);
        appendEndOfRecord(stringBuffer);

        // Now write out the content of the buffer to file
        randomAccessFile.writeBytes(stringBuffer.toString());

    }

    private void appendEmployeeInformation(StringBuffer stringBuffer, ResultSet resultSetData, String certificateNo, String yoa, String periodOfRecon, String etiInd, String dateEmployment) throws SQLException {
        // Employee header
        appendMandatoryInfo(stringBuffer, 3010, certificateNo);
        // A null certificate type is written as nothing by appendMandatoryInfo, which skips null
        // values entirely.
        String certificateType = resultSetData.getString("CertificateType");

        // We output this certificate type as "IT3(A)"
        if (certificateType != null) {
            // Normalised before all later checks in this method, which therefore compare against
            // "IT3(A)".
            if (certificateType.equalsIgnoreCase("IT3A")) {
                certificateType = "IT3(A)";
            }
        }

        appendMandatoryInfo(stringBuffer, 3015, certificateType);
        appendMandatoryInfo(stringBuffer, 3020, resultSetData.getString("Nature"));
        appendMandatoryValue(stringBuffer, 3025, yoa);

        // 3026 EMPLOYEE ELIGIBLE FOR ETI
        if (EmployeeETIUtil.eti3026ConditionHolds(certificateType, yoa, periodOfRecon, dateEmployment) || etiInd.equalsIgnoreCase("Y")) {
            appendMandatoryValue(stringBuffer, 3026, etiInd);
        }

        // Individual options
        appendMandatoryInfo(stringBuffer, 3030, resultSetData.getString("SurnameOrTradingName"));
        appendOptionalInfo(stringBuffer, 3040, resultSetData.getString("FirstNames"));
        appendOptionalInfo(stringBuffer, 3050, resultSetData.getString("Initials"));
        appendOptionalValue(stringBuffer, 3060, resultSetData.getString("IdentiyNumber"));
        appendOptionalValue(stringBuffer, 3070, resultSetData.getString("PassportNumer"));

        String countryOfIssue = resultSetData.getString("CountryOfIssue");
        // "..." is treated as an unselected placeholder and skipped, as is null.
        if (countryOfIssue != null && !countryOfIssue.equalsIgnoreCase("...")) {
            appendOptionalInfo(stringBuffer, 3075, countryOfIssue);
        }

        String alternateIdType = resultSetData.getString("AlternateIDType");
        // An alternate ID type of "0" or empty suppresses both 3065 and its number 3066 together.
        if (ImportUtil.isNotNullAndNotEmpty(alternateIdType) && ImportUtil.isNotOneOf(alternateIdType, new String[]{"0"})) {
            appendOptionalInfo(stringBuffer, 3065, resultSetData.getString("AlternateIDType"));
            appendOptionalInfo(stringBuffer, 3066, resultSetData.getString("AlternateIDNumber"));
        }

        appendOptionalInfo(stringBuffer, 3080, resultSetData.getString("DateOfBirth"));
        appendMandatoryValue(stringBuffer, 3100, resultSetData.getString("TaxReferenceNumber"));
        appendOptionalValue(stringBuffer, 3263, resultSetData.getString("SIC7Code"));

        // Stays 0 if yoa does not parse, which makes the yoaInt < 2020 test true and writes the
        // SEZ code.
        int yoaInt = 0;
        try {
            yoaInt = Integer.parseInt(yoa);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The SEZ code is skipped only for an IT3(A) certificate from 2020 onward; for example an
        // IRP5 from 2021 still writes 3264.
        if (ImportUtil.isNotOneOf(certificateType, new String[]{"IT3(A)", "IT3A"}) || yoaInt < 2020) {
            appendOptionalInfo(stringBuffer, 3264, resultSetData.getString("SEZCode"));
        }

        appendOptionalInfo(stringBuffer, 3125, resultSetData.getString("EmailAddress"));
        appendOptionalValue(stringBuffer, 3135, resultSetData.getString("HomeTelelphoneNo"));
        appendOptionalValue(stringBuffer, 3136, resultSetData.getString("BusinessTelephoneNo"));
        appendOptionalValue(stringBuffer, 3137, resultSetData.getString("FaxNumber"));
        appendOptionalValue(stringBuffer, 3138, resultSetData.getString("CellNumber"));
    }

    private void appendEmployeeAddressBusiness(StringBuffer stringBuffer, ResultSet resultSetData) throws SQLException {
        // Employer Business Address
        appendOptionalInfo(stringBuffer, 3144, resultSetData.getString("EmployerAddressUnitNo"));
        appendOptionalInfo(stringBuffer, 3145, resultSetData.getString("EmployerAddressComplex"));
        appendOptionalInfo(stringBuffer, 3146, resultSetData.getString("EmployerAddressStreetNo"));
        appendOptionalInfo(stringBuffer, 3147, resultSetData.getString("EmployerAddressStreetName"));
        appendOptionalInfo(stringBuffer, 3148, resultSetData.getString("EmployerAddressSuburb"));
        appendOptionalInfo(stringBuffer, 3149, resultSetData.getString("EmployerAddressCity"));
        appendOptionalInfo(stringBuffer, 3150, resultSetData.getString("EmployerAddressPostalCode"));
        appendOptionalInfo(stringBuffer, 3151, resultSetData.getString("EmployerAddressCountryCode"));
    }

    private void appendEmployeePayPeriods(StringBuffer stringBuffer, ResultSet resultSetData, String yoa) throws SQLException {

        // Employee Pay periods section
        appendOptionalInfo(stringBuffer, 3160, resultSetData.getString("EmployeeNumber"));
        appendOptionalInfo(stringBuffer, 3190, resultSetData.getString("EmploymentDate"));
        appendOptionalValue(stringBuffer, 3170, resultSetData.getString("DateEmployedFrom"));
        appendOptionalValue(stringBuffer, 3180, resultSetData.getString("DateEmployedTo"));

        // Read again from the row here, so IT3A is not normalised in this method, but the checks
        // below only test for IRP5.
        String certificateType = resultSetData.getString("CertificateType");

        int yoaInt = 0;
        try {
            yoaInt = Integer.parseInt(yoa);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // IRP5's ONLY; mandatory where yoa = 2020+
        if (certificateType.equalsIgnoreCase("IRP5")) {
            if (yoaInt >= 2020) {
                appendMandatoryValue(stringBuffer, 3195, resultSetData.getString("VoluntaryOverDeduction"));
            } else {
                appendOptionalValue(stringBuffer, 3195, resultSetData.getString("VoluntaryOverDeduction"));
            }
        }

        appendMandatoryValue(stringBuffer, 3200, resultSetData.getString("PayPeriodInAssessmentYear"));
        appendMandatoryValue(stringBuffer, 3210, resultSetData.getString("PayPeriodsWorked"));

        // IRP5's ONLY; mandatory where yoa = 2020+
        if (certificateType.equalsIgnoreCase("IRP5")) {
            if (yoaInt >= 2020) {
                appendMandatoryValue(stringBuffer, 3220, resultSetData.getString("FixedTaxRate"));
            } else {
                appendOptionalValue(stringBuffer, 3220, resultSetData.getString("FixedTaxRate"));
            }
        }

    }

    private void appendEmployeeAddressResidential(StringBuffer stringBuffer, ResultSet resultSetData) throws SQLException {

        appendOptionalInfo(stringBuffer, 3211, resultSetData.getString("ResidentialAddressUnitNo"));
        appendOptionalInfo(stringBuffer, 3212, resultSetData.getString("ResidentialAddressComplex"));
        appendOptionalInfo(stringBuffer, 3213, resultSetData.getString("ResidentialAddressStreetNo"));
        appendOptionalInfo(stringBuffer, 3214, resultSetData.getString("ResidentialAddressStreetName"));
        appendOptionalInfo(stringBuffer, 3215, resultSetData.getString("ResidentialAddressSuburb"));
        appendOptionalInfo(stringBuffer, 3216, resultSetData.getString("ResidentialAddressCity"));
        appendOptionalInfo(stringBuffer, 3217, resultSetData.getString("ResidentialAddressPostalCode"));
        appendOptionalInfo(stringBuffer, 3285, resultSetData.getString("ResidentialAddressCountryCode"));
    }

    /**
     * The care-of indicator 3279 is always written when not null. The address type 3288 is then
     * derived if missing, and it selects which postal field group follows.
     */
    private void appendEmployeeAddressPostal(StringBuffer stringBuffer, ResultSet resultSetData) throws SQLException {
        appendMandatoryValue(stringBuffer, 3279, resultSetData.getString("physPostalStreetAddressCareOf"));
        appendOptionalInfo(stringBuffer, 3283, resultSetData.getString("physPostalStreetAddressCareOfIntermediary"));

        String postalAddressType = resultSetData.getString("PostalAddressType");

        // A missing type is inferred: same-as-employer flag X or Y gives 1, structured street flag
        // X or Y gives 3, anything else gives 2.
        if (ImportUtil.isNullOrEmpty(postalAddressType)) {
            if (ImportUtil.isOneOf(resultSetData.getString("EmployerSameAddress"), new String[]{"X", "Y"})) {
                postalAddressType = "1"; // Same as Employer 'ON' X or Y
            } else if (ImportUtil.isOneOf(resultSetData.getString("physPostalStreetInd"), new String[]{"X", "Y"})) {
                postalAddressType = "3";  // Structured (Calculated) 'ON' X or Y
            } else {
                postalAddressType = "2"; // Structured
            }
        }

        appendMandatoryValue(stringBuffer, 3288, postalAddressType);

        // Type 1 writes no further postal fields here, and an unrecognised type such as 5 writes
        // only the 3288 code itself.
        if (postalAddressType.equalsIgnoreCase("2")) // Structured
        {
            appendPostalAddressStructured(stringBuffer, resultSetData);
        } else if (postalAddressType.equalsIgnoreCase("3")) // Structured (Calculated)
        {
            appendPostalAddressStructuredPhysical(stringBuffer, resultSetData);
        } else if (postalAddressType.equalsIgnoreCase("4")) // Non-Structured
        {
            appendPostalAddressUnstructured(stringBuffer, resultSetData);
        }

    }

    private void appendPostalAddressStructured(StringBuffer stringBuffer, ResultSet resultSetData) throws SQLException {

        String mandatoryPostalField;
        String poBoxOrPrivateBagInd = resultSetData.getString("physPOBoxOrPrivateBagInd");
        // X or Y maps to PO_BOX and N to PRIVATE_BAG; any other indicator is used unchanged, so a
        // stored "PO_BOX" still matches below.
        if (ImportUtil.isOneOf(poBoxOrPrivateBagInd, new String[]{"X", "Y"})) {
            mandatoryPostalField = "PO_BOX";
        } else if (ImportUtil.isOneOf(poBoxOrPrivateBagInd, new String[]{"N"})) {
            mandatoryPostalField = "PRIVATE_BAG";
        } else {
            mandatoryPostalField = poBoxOrPrivateBagInd;
        }

        String otherPOSpecialService = resultSetData.getString("physPostalOtherPOSpecial");

        // Only ONE of the following - (1) PO_BOX @ 3249 OR (2) PRIVATE_BAG @ 3249 OR (3) other value @ 3280
        if (ImportUtil.isOneOf(mandatoryPostalField, new String[]{"PO_BOX", "PRIVATE_BAG"})) {
            appendOptionalValue(stringBuffer, 3249, mandatoryPostalField);
        } else if (ImportUtil.isNotNullAndNotEmpty(otherPOSpecialService)) {
            appendOptionalInfo(stringBuffer, 3280, otherPOSpecialService);
        }

        appendOptionalInfo(stringBuffer, 3262, resultSetData.getString("physPostalNumber"));

        appendOptionalInfo(stringBuffer, 3251, resultSetData.getString("physPostalAgencyOrSubUnit"));
        // The post office is mandatory, so it is written even when blank, as 3253,"",.
        appendMandatoryInfo(stringBuffer, 3253, resultSetData.getString("physPostalPostOffice"));
        appendOptionalInfo(stringBuffer, 3254, resultSetData.getString("physPostalPostCode"));

        appendOptionalValue(stringBuffer, 3286, resultSetData.getString("PhysPostalCountryCode"));
    }

    private void appendPostalAddressStructuredPhysical(StringBuffer stringBuffer, ResultSet resultSetData) throws SQLException {

        appendOptionalInfo(stringBuffer, 3255, resultSetData.getString("physPostalStreetAddressUnitNo"));
        appendOptionalInfo(stringBuffer, 3256, resultSetData.getString("physPostalStreetAddressComplex"));
        appendOptionalInfo(stringBuffer, 3257, resultSetData.getString("physPostalStreetAddressStreetNo"));
        appendMandatoryInfo(stringBuffer, 3258, resultSetData.getString("physPostalStreetAddressStreetName"));
        appendOptionalInfo(stringBuffer, 3259, resultSetData.getString("physPostalStreetAddressSuburb"));
        appendOptionalInfo(stringBuffer, 3260, resultSetData.getString("physPostalStreetAddressCity"));
        appendOptionalInfo(stringBuffer, 3261, resultSetData.getString("physPostalStreetAddressPostalCode"));

        appendOptionalValue(stringBuffer, 3287, resultSetData.getString("physPostalStreetAddressCountryCode"));
    }

    private void appendPostalAddressUnstructured(StringBuffer stringBuffer, ResultSet resultSetData) throws SQLException {

        // EMPLOYEE POSTAL ADDRESS: UNSTRUCTURED
        appendMandatoryInfo(stringBuffer, 3289, resultSetData.getString("UA_Line1"));

        appendOptionalInfo(stringBuffer, 3290, resultSetData.getString("UA_Line2"));
        appendOptionalInfo(stringBuffer, 3291, resultSetData.getString("UA_Line3"));
        appendOptionalInfo(stringBuffer, 3292, resultSetData.getString("UA_Line4"));
        appendOptionalInfo(stringBuffer, 3293, resultSetData.getString("UA_PostalCode"));
        appendOptionalValue(stringBuffer, 3294, resultSetData.getString("UA_CountryCode"));
    }

    private void appendDirectiveInformation(StringBuffer stringBuffer, String certificateNo) throws SQLException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {

            // A fresh statement per certificate, closed in finally, so this nested query runs
            // while the outer page's result set stays open.
            preparedStatement = ConnectionManager.getConnection().prepareStatement("SELECT * " +
                    "FROM DirectiveNumber " +
                    "WHERE CertificateNumber = ? ");

            preparedStatement.setString(1, certificateNo);
            resultSet = preparedStatement.executeQuery();

            // Each directive row appends its own four fields, so a certificate with two directives
            // repeats codes 3230 to 3233 twice, in query order.
            while (resultSet != null && resultSet.next()) {

                appendOptionalInfo(stringBuffer, 3230, resultSet.getString("DirectiveNumber"));
                appendOptionalInfo(stringBuffer, 3231, resultSet.getString("IssueDate"));
                appendOptionalInfo(stringBuffer, 3232, resultSet.getString("IncomeSourceCode"));
                appendOptionalInfo(stringBuffer, 3233, resultSet.getString("Amount"));

            }

        } finally {
            DBUtils.close(preparedStatement, resultSet);
        }
    }

    private void appendEmployeeBankAccountDetails(StringBuffer stringBuffer, ResultSet resultSetData) throws SQLException {
        appendOptionalValue(stringBuffer, 3240, resultSetData.getString("BankAccountType"));
        appendOptionalValue(stringBuffer, 3241, resultSetData.getString("BankAccountNo"));
        appendOptionalValue(stringBuffer, 3242, resultSetData.getString("BankBranchNo"));
        appendOptionalInfo(stringBuffer, 3243, resultSetData.getString("BankName"));
        appendOptionalInfo(stringBuffer, 3244, resultSetData.getString("BankBranchName"));
        appendOptionalInfo(stringBuffer, 3245, resultSetData.getString("AccountHolderName"));

        String employeeAccountRelationship = resultSetData.getString("EmployeeAccountHolderRelationship");
        // "..." is a placeholder and skipped; null passes this test but appendOptionalInfo then
        // drops it.
        if (!"...".equals(employeeAccountRelationship)) {
            appendOptionalInfo(stringBuffer, 3246, employeeAccountRelationship);
        }
    }

    private void appendETI(StringBuffer stringBuffer, ResultSet resultSet, String periodOfRecon, String certificateNo, String etiInd, int yoa) throws
            SQLException {
        // ETI months are written only for eligible employees; with etiInd "N" the DAO is not
        // called.
        if (ImportUtil.isOneOf(etiInd, new String[]{"Y"})) {

            int employeeID = resultSet.getInt("EMPIDPROPER");
            List<EmployeeETISubBean> employeeETIList = employeeETIDAO.getEmployeeETIs(periodOfRecon, employeeID, certificateNo);
            for (EmployeeETISubBean employeeETISubBean : employeeETIList) {
                appendOptionalValue(stringBuffer, 7006, employeeETISubBean.getEtiMonth());

                // Year gates: 7005 and 7008 start at 2018, 7007 at 2017 and 7009 at 2020, while
                // 7006, 7002, 7003 and 7004 are written in every year.
                if (yoa > 2017) {
                    appendOptionalValue(stringBuffer, 7005, employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
                }

                if (yoa > 2016) {
                    // Hours are formatted to four or five decimals and, like 7008 below, do not
                    // add to the 6030 amount total.
                    appendOptionalValueWithFormat(stringBuffer, 7007, employeeETISubBean.getEtiHours(), DECIMAL_FOUR_FORMAT);
                }

                // 7002, 7003 and 7004 go through the amount helper, so their parsed values add to
                // 6030.
                appendOptionalAmountWithFormat(stringBuffer, 7002, employeeETISubBean.getEtiRemunerationPaid(), CURRENCY_FORMAT);
                appendOptionalAmountWithFormat(stringBuffer, 7003, employeeETISubBean.getEtiMinimumWage(), CURRENCY_FORMAT);

                if (yoa > 2017) {
                    appendOptionalValueWithFormat(stringBuffer, 7008, employeeETISubBean.getEtiWagePaid(), CURRENCY_FORMAT);
                }

                appendOptionalAmountWithFormat(stringBuffer, 7004, employeeETISubBean.getEtiCalculation(), CURRENCY_FORMAT);

                if (yoa >= 2020) {
                    appendOptionalValue(stringBuffer, 7009, employeeETISubBean.getEtiSEZCode());
                }
            }
        }
    }

    private void appendIncomeAndDeductionCodes(StringBuffer stringBuffer, String certificateNo, String taxYear) throws SQLException {

        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {
            // Values of code 4150 are prefixed with a 0 (zero)
            preparedStatement = ConnectionManager.getConnection()
                    .prepareStatement("SELECT Code, " +
                            "(CASE WHEN CODE = '4150' THEN '0'||Value ELSE Value END) AS Value " +
                            "FROM EmployeeCodeValue WHERE CertificateNumber = ? AND TaxYear = ?");
            preparedStatement.setString(1, certificateNo);
            preparedStatement.setString(2, taxYear);
            resultSet = preparedStatement.executeQuery();
            while (resultSet != null && resultSet.next()) {

                int code = resultSet.getInt("Code");
                String value = resultSet.getString("Value");

                // SourceCodeClassifier decides per code and value whether the amount adds to 6030;
                // either path adds the code to 6020 and writes the value unquoted.
                if (SourceCodeClassifier.shouldValueBeAccumelatedIn6030(code, value)) {
                    // Output as an amount that accumulates to the 6030 record
                    appendOptionalAmount(stringBuffer, code, value);
                } else {
                    appendOptionalValue(stringBuffer, code, value);
                }
            }

        } finally {
            DBUtils.close(preparedStatement, resultSet);
        }

    }

    /**
     * Null skips the field entirely and adds nothing to 6020. Any non-null value, even whitespace,
     * adds the code; a blank is written as code,"", and a value "Smith" under 2010 as
     * 2010,"Smith",.
     */
    private void appendMandatoryInfo(StringBuffer stringBuffer, int sourceCode, String value) {
        if (value != null) {
            employerTotalCodeValue = employerTotalCodeValue + sourceCode;
            if (value.trim().isEmpty()) {
                stringBuffer.append(sourceCode).append(COMMA_APOS).append(BLANK).append(APOS_COMMA);
            } else {
                stringBuffer.append(sourceCode).append(COMMA_APOS).append(value).append(APOS_COMMA);
            }
        }
    }

    /**
     * Null or empty values are omitted and do not count toward 6020; otherwise the value is
     * written quoted, untrimmed.
     */
    private void appendOptionalInfo(StringBuffer stringBuffer, int sourceCode, String value) {
        if (ImportUtil.isNotNullAndNotEmpty(value)) {
            employerTotalCodeValue = employerTotalCodeValue + sourceCode;
            stringBuffer.append(sourceCode).append(COMMA_APOS).append(value).append(APOS_COMMA);
        }
    }

    /**
     * Like appendMandatoryInfo, but a blank value is written unquoted as code,, and any other
     * value as code,"value",.
     */
    private void appendMandatoryValue(StringBuffer stringBuffer, int sourceCode, String value) {
        if (value != null) {
            employerTotalCodeValue = employerTotalCodeValue + sourceCode;
            if (value.trim().isEmpty()) {
                stringBuffer.append(sourceCode).append(COMMA).append(BLANK).append(COMMA);
            } else {
                stringBuffer.append(sourceCode).append(COMMA).append(APOS).append(value).append(APOS).append(COMMA);
            }
        }
    }

    /**
     * Emitted only when non-empty, in the same quoted form as a non-blank mandatory value.
     */
    private void appendOptionalValue(StringBuffer stringBuffer, int sourceCode, String value) {
        if (ImportUtil.isNotNullAndNotEmpty(value)) {
            employerTotalCodeValue = employerTotalCodeValue + sourceCode;
            stringBuffer.append(sourceCode).append(COMMA).append(APOS).append(value).append(APOS).append(COMMA);
        }
    }

    /**
     * Not used!
     *
     * @param stringBuffer
     * @param sourceCode
     * @param value
     */
    private void appendMandatoryAmount(StringBuffer stringBuffer, int sourceCode, String value) {

        employerTotalCodeValue = employerTotalCodeValue + sourceCode;

        if (ImportUtil.isNullOrEmpty(value)) {
            stringBuffer.append(sourceCode).append(COMMA).append(value).append(COMMA);
        } else {
            try {
                double amount = Double.parseDouble(value);
                employerTotalAmount += amount;
                stringBuffer.append(sourceCode).append(COMMA).append(value).append(COMMA);
            } catch (NumberFormatException numberFormatException) {
                stringBuffer.append(sourceCode).append(COMMA).append(Double.NaN).append(COMMA);
            }
        }
    }

    /**
     * Writes the original text unquoted and adds its parsed value to 6030. An unparsable value is
     * written as NaN, still adds the code to 6020, and adds nothing to 6030.
     */
    private void appendOptionalAmount(StringBuffer stringBuffer, int sourceCode, String value) {

        if (ImportUtil.isNotNullAndNotEmpty(value)) {
            employerTotalCodeValue = employerTotalCodeValue + sourceCode;
            try {
                double amount = Double.parseDouble(value);
                employerTotalAmount += amount;
                stringBuffer.append(sourceCode).append(COMMA).append(value).append(COMMA);
            } catch (NumberFormatException numberFormatException) {
                stringBuffer.append(sourceCode).append(COMMA).append(Double.NaN).append(COMMA);
            }
        }
    }

    /**
     * The parsed amount is reformatted before writing, for example "100.5" with CURRENCY_FORMAT
     * becomes 100.50, and it adds to 6030; an unparsable value is written as NaN.
     */
    private void appendOptionalAmountWithFormat(StringBuffer stringBuffer, int sourceCode, String value, DecimalFormat decimalFormat) {

        if (ImportUtil.isNotNullAndNotEmpty(value)) {
            employerTotalCodeValue = employerTotalCodeValue + sourceCode;
            try {
                double amount = Double.parseDouble(value);
                employerTotalAmount += amount;
                stringBuffer.append(sourceCode).append(COMMA).append(decimalFormat.format(amount)).append(COMMA);
            } catch (NumberFormatException numberFormatException) {
                stringBuffer.append(sourceCode).append(COMMA).append(Double.NaN).append(COMMA);
            }
        }
    }

    private void appendOptionalValueWithFormat(StringBuffer stringBuffer, int sourceCode, String value, DecimalFormat decimalFormat) {

        if (ImportUtil.isNotNullAndNotEmpty(value)) {

            // The code counts towards 6020, but the value is not added to the 6030 total
            employerTotalCodeValue = employerTotalCodeValue + sourceCode;

            try {
                double amount = Double.parseDouble(value);
                stringBuffer.append(sourceCode).append(COMMA).append(decimalFormat.format(amount)).append(COMMA);
            } catch (NumberFormatException numberFormatException) {
                stringBuffer.append(sourceCode).append(COMMA).append(Double.NaN).append(COMMA);
            }
        }
    }

    /**
     * Trailer fields bypass the running totals, so they never add to 6020 themselves.
     */
    private void appendTrailerValue(StringBuffer stringBuffer, int sourceCode, long value) {
        stringBuffer.append(sourceCode).append(COMMA).append(value).append(COMMA);
    }

    private void appendTrailerAmount(StringBuffer stringBuffer, int sourceCode, double value) {
        // The 6030 total is written with CURRENCY_FORMAT, for example 1500.5 becomes 1500.50.
        stringBuffer.append(sourceCode).append(COMMA).append(CURRENCY_FORMAT.format(value)).append(COMMA);
    }

    /**
     * Each end-of-record adds 9999 to 6020, so a file with a header and two certificates
     * contributes 3 × 9999 = 29997 from these markers.
     */
    private void appendEndOfRecord(StringBuffer stringBuffer) {
        employerTotalCodeValue = employerTotalCodeValue + 9999;
        stringBuffer.append(9999).append(END_OF_LINE);
    }
}
