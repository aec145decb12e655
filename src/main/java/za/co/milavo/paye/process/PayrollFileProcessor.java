package za.co.milavo.paye.process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import za.co.milavo.offline.main.ConnectionHandler;
import za.co.milavo.offline.utils.StringToArray;
import za.co.milavo.paye.bean.Certificate2010;
import za.co.milavo.paye.bean.Company2010Enhanced;
import za.co.milavo.paye.bean.DirectiveNumber;
import za.co.milavo.paye.bean.Employee2010;
import za.co.milavo.paye.bean.EmployeeCode;
import za.co.milavo.paye.bean.address.UnstructuredAddress;
import za.co.milavo.paye.dao.Company2010ImportDAO;
import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.Employee2010ImportDAO;
import za.co.milavo.paye.dao.EmployeeETIDAO;
import za.co.milavo.paye.dao.FileImportDAO;
import za.co.milavo.paye.dao.RecordImportStatusDAO;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SourceCodeClassifier;

/**
 * Holds the state of one import: parsing state, employer values, certificate values and pending
 * batches all live in fields that the methods share without locking, apart from the three writer
 * threads that persist starts and waits for.
 */
public class PayrollFileProcessor {
    private boolean parseError, parseWarning;
    boolean consolidateCSV;
    private boolean debug;
    /**
     * Path of the CSV file; it is opened three times: by DoWork, by getFileLines for counting, and
     * by importFile for the real read.
     */
    private String csvFilename;
    // CSV FILE READER VARIABLES
    private boolean taxRefValid;
    private boolean validateRSAid;
    private boolean rSAidValid;
    private String line;
    /**
     * File-wide count of the non-null lines seen, starting at 1 for the first line; it carries
     * across blocks, so it can be compared with the excluded-line list and used for the progress
     * percentage.
     */
    private int lineNumber;
    private String[][] tagValues;
    /**
     * Opened by DoWork and closed by Cleanup; importFile reads the file through its own local
     * readers instead.
     */
    private FileReader reader;
    private BufferedReader fileIn;
    private boolean oldFormat;
    private boolean indexDropped = false;
    // END OF CSV FILE READER VARIABLES
    private int elementCount = 0;
    /**
     * Elements of the line being parsed, replaced for every line; tags and values alternate,
     * starting with a tag.
     */
    private String[] elements = null;
    /* 2010 format */
    private String employerName = "", testLiveInd = "",
            employerPAYEReferenceNumber = "";
    private String employerSDLReferenceNumber = "";
    private String employerUIFReferenceNumber = "";
    private String employerContactPersonFirstName = "";
    private String employerContactPersonSurname = "";
    private String employerContactPersonPosition = "";
    private String employerBusTelNo = "";
    private String employerFaxNo = "";
    private String employerCellNo = "";
    private String employerEmailAddress = "";
    // 2028
    private String payrollSoftwareProvider = "";
    // 2029
    private String payrollSoftwarePackage = "";
    // 2030
    private String transactionYear = "";
    // 2031
    private String periodOfReconciliation = "";
    // 2035
    private String employerTradeClassification = "";
    // 2037
    private String diplomaticIndemnityInd = "";
    private String employerPhysUnitNumber = "";
    private String employerPhysComplex = "";
    private String employerPhysStreetNumber = "";
    private String employerPhysStreetName = "";
    private String employerPhysSuburbOrDistrict = "";
    private String employerPhysCityOrTown = "";
    private String employerPhysPostalCode = "";
    private String employerPhysCountryCode = "";
    /**
     * Still filled from tag 3218 on employer lines and reset with the other employer fields.
     */
    @Deprecated private String employerSameAsAbove = "";
    @Deprecated private String employerPostalAddressSameAsStreetAddessInd = "";
    private String employerPostalAgencyOrSubUnit = "";
    // 3266
    private String employerPOBoxPrivateBagInd = "";
    // 3268
    private String employerOtherPOSpecialService = "";
    // 3269
    private String employerPostalNumber = "";
    // 3270
    private String employerPostalOffice = "";
    // 3271
    private String employerPostalCode = "";
    // 3272
    private String employerPostalUnitNumber = "";
    // 3273
    private String employerPostalComplex = "";
    // 3274
    private String employerPostalStreetNumber = "";
    // 3275
    private String employerPostalStreetFarm = "";
    // 3276
    private String employerPostalSuburbDistrict = "";
    // 3277
    private String employerPostalCityTown = "";
    private String employerPostalPostCode = "";
    // 3255
    private String postalStructuredPhysicalUnitNumber = "";
    // 3256
    private String postalStructuredPhysicalComplex = "";
    // 3257
    private String postalStructuredPhysicalStreetNumber = "";
    // 3258
    private String postalStructuredPhysicalStreetOrFarm = "";
    // 3259
    private String postalStructuredPhysicalSuburbOrDistrict = "";
	// 3260
    private String postalStructuredPhysicalCityOrTown = "";
    // 3261
    private String postalStructuredPhysicalPostalCode = "";
    // 3287
    private String postalStructuredPhysicalCountryCode = "";
    // 3249
    private String postalStructuredTypeInd = "";
    // 3253
    private String postalStructuredPostOffice = "";
    // 3262
    private String postalStructuredNumber = "";
    // 3280
    private String postalStructuredOtherPOSpecial = "";
    // 3251
    private String postalStructuredAgencyOrSubUnit = "";
    // 3254
    private String postalStructuredPostalCode = "";
    /**
     * Set from tag 3247 on certificate lines and copied onto the employee as the physical postal
     * street indicator.
     */
    @Deprecated //3247
    private String physPostalStreetInd = "";
    // 3286
    private String postalStructuredCountryCode = "";
    // 2082
    private String employerSic7Code;
    // 2083
    private String employerSezCode;
    // 3263
    private String employeeSic7Code;
    // 3264
    private String employeeSezCode;
//  *********** END OF 2010 ENTRIES **************
    /*
     *  This section is various data extracted from the current line
     *  In many cases the tag and value are just read in and saved
     */
    // 3010
    private String certificateNumber = "";
    private String displayCertificateNumber = "";
    // 3015
    private String typeOfCertificate = "";
    // 3020
    private String natureOfPerson = "";
    // 3025
    private String yearOfAssessment = "";
    private int assYear = 0;		// only the numeric version for comparisons
    // 3030
    private String employeeSurnameOrTradingName = "";
    // 3040
    private String employeeFirstTwoNames = "";
    // 3050
    private String employeeInitials = "";
    // 3060
    private String RSAid = "";
    // 3070
    private String passportNumber = "";
    // 3075
    private String countryOfIssue = "";
    // 3065
    private int alternateIdentificationType = 0;
    // 3066
    private String alternateIdentificationNumber = "";
    // 3080
    private String dateOfBirth = "";
    // 3100
    private String taxRefNumber = "";
    // 3125
    private String employeeContactEmail = "";
    // 3135
    private String employeeHomeTelNo = "";
    // 3136
    private String employeeBusTelNo = "";
    // 3137
    private String employeeFaxNo = "";
    // 3138
    private String employeeCellNo = "";
    // 3144
    private String employeeBusinessUnitNumber = "";
    // 3145
    private String employeeBusinessComplex = "";
    // 3146
    private String employeeBusinessStreetNumber = "";
    // 3147
    private String employeeBusinessStreetOrNameOfFarm = "";
    // 3148
    private String employeeBusinessSuburbOrDistrict = "";
    // 3149
    private String employeeBusinessCityOrTown = "";
    // 3150
    private String employeeBusinessPostalCode = "";
    // 3151
    private String employeeBusinessCountryCode = "";
    // 3160
    private String employeeNumber = "";
    // 3170
    private String employedFrom = "";
    // 3180
    private String employedTo = "";
    // 3190
    private String employmentDate = "";
    // 3200
    private String employeePeriodsTaxYear = "";
    // 3210
    private String employeePeriodsWorked = "";
    // 3211
    private String employeeResidentialUnitNumber = "";
    // 3212
    private String employeeResidentialComplex = "";
    // 3213
    private String employeeResidentialStreetNumber = "";
    // 3214
    private String employeeResidentialStreetOrNameOfFarm = "";
    // 3215
    private String employeeResidentialSuburbOrDistrict = "";
    // 3216
    private String employeeResidentialCityOrTown = "";
    // 3217
    private String employeeResidentialPostalCode = "";
    // 3285
    private String employeeResidentialCountryCode = "";
    // 3218
    @Deprecated private String samePostalResidentialAddressInd = "";
    // 3289
    private String postalUnstructuredLine1 = "";
    // 3290
    private String postalUnstructuredLine2 = "";
    // 3291
    private String postalUnstructuredLine3 = "";
    // 3292
    private String postalUnstructuredLine4 = "";
    // 3293
    private String postalUnstructuredPostalCode = "";
    // 3294
    private String postalUnstructuredCountryCode = "";
    // 3279
    private String employeePostalCareOfAddress = "";
    // 3283
    private String employeePostalCareOfIntermediary = "";
    // 3288
    private String employeePostalStructure = "";
    // 3230
    private DirectiveNumber employeeDirectiveNumber = new DirectiveNumber();
    /**
     * Directives of the certificate being parsed; it is empty when a certificate line starts,
     * receives a placeholder at once, and after the line is stored it is either handed to the
     * certificate or dropped when only the empty placeholder is left.
     */
    private ArrayList<DirectiveNumber> listOfDirectiveNumbers = new ArrayList<DirectiveNumber>();
    private int employeeDirectiveCount = 0;
    // 3240
    private String employeeBankAccountType = "";
    // 3241
    private String employeeBankAccountNumber = "";
    // 3242
    private String employeeBankBranchNumber = "";
    // 3243
    private String employeeBankName = "";
    // 3244
    private String employeeBankBranchName = "";
    // 3245
    private String employeeAccountHolderName = "";
    // 3246
    private String employeeAccountHolderRelationship = "";
    // 3026
    private String employeeHasETI = "";
    // 3195
    private String voluntaryOverDeduction = "";
    // 3220
    private String fixedTaxRate = "";
    //  flag for it3a vs. irp5
    private boolean it3a = false;
    boolean found = false;
    /**
     * Codes of the current certificate; each certificate line creates a new object, so the one
     * already added to codeList is never changed by later lines.
     */
    private EmployeeCode empCode = new EmployeeCode();
    /**
     * Comma-separated, single-quoted display certificate keys collected since the last persist or
     * employer line, for example 'K1','K2'; deleteIRP5Stuff passes it to the DAO deletes.
     */
    private String IRP5List = "";
    long sum3602 = 0L;
    long sum3603 = 0L;
    long sum3604 = 0L;
    long sum3609 = 0L;
    long sum3610 = 0L;
    long sum3612 = 0L;
    long sum3652 = 0L;
    long sum3653 = 0L;
    long sum3654 = 0L;
    long sum3659 = 0L;
    long sum3660 = 0L;
    long sum3601 = 0L;
    long sum3607 = 0L;
    long sum3651 = 0L;
    long sum3657 = 0L;
    long sum3662 = 0L;
    long sum3706 = 0L;
    long sum3705 = 0L;
    long sum3709 = 0L;
    long sum3716 = 0L;
    long sum3755 = 0L;
    long sum3766 = 0L;
    long sum3710 = 0L;
    long sum3711 = 0L;
    long sum3712 = 0L;
    long sum3713 = 0L;
    long sum3714 = 0L;
    long sum3756 = 0L;
    long sum3759 = 0L;
    long sum3760 = 0L;
    long sum3761 = 0L;
    long sum3762 = 0L;
    long sum3763 = 0L;
    long sum3764 = 0L;
    long sum3801 = 0L;
    long sum3803 = 0L;
    long sum3804 = 0L;
    long sum3805 = 0L;
    long sum3806 = 0L;
    long sum3807 = 0L;
    long sum3808 = 0L;
    long sum3809 = 0L;
    long sum3851 = 0L;
    long sum3853 = 0L;
    long sum3854 = 0L;
    long sum3855 = 0L;
    long sum3856 = 0L;
    long sum3857 = 0L;
    long sum3858 = 0L;
    long sum3859 = 0L;
    long sum3922 = 0L;
    long sum4003 = 0L;
    long sum4004 = 0L;
    int countDeductions = 0;
    int countDeductionsOld = 0;
    int countDeductionsTemp = 0;
    private int count2010 = 0;
    private Company2010ImportDAO company2010DAO = new Company2010ImportDAO();
    private Employee2010ImportDAO employee2010DAO = new Employee2010ImportDAO();
    private int codeCount = 0;
    private int countIncome = 0;
    private int countDeduction = 0;
    private int countOther = 0;
    private int countIncomeTemp = 0;
    private int countIncomeOld = 0;
    private int countDeductionTemp = 0;
    /**
     * ID returned when the last employer line's company was inserted; every employee, code set,
     * reassignment and delete after it uses this value until the next employer line.
     */
    private int companyID = 0;
    /**
     * Batch buffers filled by processLines and written together by persist; certificateList,
     * codeList and employeeETIList always receive their entries in the same step, so their
     * positions line up one to one.
     */
    private ArrayList<Employee2010> employeeList = new ArrayList<Employee2010>();
    private ArrayList<Certificate2010> certificateList = new ArrayList<Certificate2010>();
    private ArrayList<EmployeeETIUtil> employeeETIList = new ArrayList<EmployeeETIUtil>();
    private ArrayList<EmployeeCode> codeList = new ArrayList<EmployeeCode>();
    /**
     * Certificate numbers seen since the last employer line, including ones later skipped because
     * a cancelled copy exists; the 6010 summary reads its first and last entries and its size.
     */
    private ArrayList<String> employeeCertList = new ArrayList<String>();

    /**
     * Stores the options, sends an initial 0/0 progress message and opens a connection to
     * newDBLocation; connectToDB later replaces secodaryDB with ConnectionManager's connection
     * once the connection string has been switched to that same location.
     */
    public PayrollFileProcessor(String fileName, boolean ignore137,
            boolean ignorRecordsDueToPolicy, ConnectionHandler connHandler,
            String newDBLocation) {
        connHandler.sendMsg("<progress>0/0/</progress>");
        this.ignore137 = ignore137;
        this.csvFilename = fileName;
        this.ignoreRecords = ignorRecordsDueToPolicy;
        this.conn = connHandler;
        secodaryDB = ConnectionManager.getNewConnection(newDBLocation);
        this.secondaryDBConnecString = newDBLocation;
    }

    /**
     * Returns "IMPORT PASS" unless DoWork returned "-1"; any exception from reading, from a tag
     * that isn't a number, or from a failed persist thread ends in DoWork and so gives "IMPORT
     * FAIL".
     */
    public String MainLoop() {
        String output = "";
        if (!this.DoWork().equalsIgnoreCase("-1")) {
            output = "IMPORT PASS";
        } else {
            output = "IMPORT FAIL";
        }
        // The commit runs on ConnectionManager's current connection after Cleanup has run; any
        // failure is printed and does not change the returned result.
        try {
            if (!ConnectionManager.getConnection().getAutoCommit()) {
                ConnectionManager.getConnection().commit();
            }
        } catch (Throwable t) {
            t.printStackTrace(System.err);
        }
        return output;
    }

    /**
     * Returns "" on success and "-1" on any exception, printing its stack trace; Cleanup runs in
     * both cases through the finally block.
     */
    private String DoWork() {
        String retVal = "";
        try {
            reader = new FileReader(csvFilename);
            fileIn = new BufferedReader(reader);
            importFile();

        } catch (Exception ex) {
            ex.printStackTrace();
            retVal = "-1";
        } finally {
            Cleanup();
        }

        return retVal;
    }
    /**
     * When true, only certificates with fewer than 14 income codes and fewer than 8 deduction
     * codes are stored; the others are logged against the import status.
     */
    private boolean ignore137 = false;
    private FileImportDAO fileDAO = new FileImportDAO();
    /**
     * Read from masterDB after connectToDB has run; stamped as creator ID on every employee and
     * certificate and used for every record status message and the final status update.
     */
    private int fileImportStatusID;
    /**
     * Total line count from getFileLines; it decides the number of blocks and is the denominator
     * of the progress percentage.
     */
    private long fileLines;
    /**
     * Highest employee ID known; re-read from the table at the start of each block and incremented
     * once per certificate line to give the new Employee2010 its ID.
     */
    private int currentEmployeeID;
    private DecimalFormat Currency = new DecimalFormat("#0.00");
    /**
     * When true, processLines skips the lines whose numbers getLinesToExclude returns for this
     * import.
     */
    private boolean ignoreRecords;
    private String secondaryDBConnecString;
	private String startCertNumber;
    private ConnectionHandler conn;
    /**
     * Receives employees, certificates, codes and company status with auto-commit off after
     * connectToDB; masterDB holds the import status, excluded lines, record status messages and a
     * second copy of each company.
     */
    private Connection secodaryDB;
    private Connection masterDB = null;
    private Connection childDb = null;
    private EmployeeETIDAO employeeETIDAO = new EmployeeETIDAO();

    /**
     * Order matters: ConnectionManager's current connection is closed first, masterDB is opened on
     * the original connection string before that string is replaced, and only then is secodaryDB
     * taken from ConnectionManager so it points at the secondary location. An SQLException is
     * printed and leaves any field not yet assigned with its previous value.
     */
    private void connectToDB() {
        try {
            //first close connection to the db defined by the connection string in dbProperties, then switch connection string with the
            // new one and connect new connection to new string.
            ConnectionManager.getConnection().close();
            this.masterDB = ConnectionManager.getNewConnection(ConnectionManager.getConnectionString());
            ConnectionManager.setConnectionString(secondaryDBConnecString);
            this.secodaryDB = ConnectionManager.getConnection();
            this.secodaryDB.setAutoCommit(false);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per import in a fixed order: create indexes, count lines, switch connections, read
     * the latest import status ID, process each block, mark the status as passed, close masterDB,
     * report the result and commit the secondary connection. An IOException or runtime exception
     * from any step skips the rest and reaches DoWork.
     */
    private void importFile() throws IOException {
        // Indexes are created through the secondary connection opened by the constructor, before
        // connectToDB replaces it.
        employee2010DAO.createIndexes(conn, secodaryDB);
        parseError = false;
        parseWarning = false;
        indexDropped = false;
        consolidateCSV = false;
        FileImportDAO fileDAO = new FileImportDAO();
        RecordImportStatusDAO recDAO = new RecordImportStatusDAO();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        oldFormat = false;
        fileLines = 0;
        indexDropped = false;
        // Counting first sets fileLines, which the block count below and the progress messages
        // both depend on.
        fileLines = getFileLines();
        long limit = fileLines;

        // the file is read in blocks of 5000 lines; a partial block at the end counts as one more loop
        long numLoops = limit / 5000;
        long extra = limit % 5000;
        // For example 12,345 lines give 2 full loops with an extra of 2,345, so numLoops becomes
        // 3; an empty file gives 0 loops and no line is processed.
        if (extra > 0) {
            numLoops = numLoops + 1;
        }

        // A fresh reader starts the file again from the top, because getFileLines read its own
        // reader to the end.
        FileReader reader = new FileReader(csvFilename);
        BufferedReader fileIn = new BufferedReader(reader);

        String[] lines = new String[5000];

        // Must run before the import status ID is read, because masterDB is only opened here.
        connectToDB();
        // The most recent import status row is taken as this import's, so its ID drives
        // exclusions, creator IDs and log records.
        fileImportStatusID = fileDAO.getLatestFileImportStatusID(masterDB);
        for (long l = 0; l < numLoops; l++) {
        	// A new array for each block, so the last, partial block holds nulls after its final
        	// line; processLines skips those nulls.
        	lines = new String[5000];

        	for (int i = 0; i < lines.length; i++) {
        		String line = fileIn.readLine();
        		if (null == line) break;
        		lines[i] = line;
        	}
            // Blocks are handled in file order, and everything kept in fields (employer values,
            // lineNumber, pending lists, IRP5List) carries across block boundaries.
            processLines(lines, masterDB);
            lines = null;
        }
        fileIn.close();
        reader.close();
        // Reached only if every block finished without an exception, so a failed import never gets
        // this status.
        fileDAO.updateFileImportStatus(
                "PASSED - IMPORTED", fileImportStatusID, masterDB);
        try {
            masterDB.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            // The short pause comes before the pass message is sent; any error from the sleep or
            // the send is swallowed.
            Thread.sleep(500);
            conn.sendMsg("<import_result>IMPORT PASS</import_result>");
        } catch (Throwable err) {
        }
        try {
            // Commits whatever persist and the company status updates left open on the secondary
            // connection, then closes ConnectionManager's connection.
            secodaryDB.commit();
            ConnectionManager.getConnection().close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the element at elementCount, trimmed and with every double quote removed, or "" when
     * the cursor is past the end or the element is empty. When the element opens a quote without
     * closing it, the following pieces are trimmed and appended until one ends with a quote or the
     * last element is reached, and elementCount is left on that final piece.
     */
    private String getObjFromElements() {
        String returnVal = "";
        if (elementCount < elements.length && elements[elementCount].length() > 0) {
            // a quoted value that contained commas was split; join the pieces up to the closing quote
            if (elements[elementCount].startsWith("\"") && (!elements[elementCount].endsWith("\""))) {
                returnVal = returnVal + elements[elementCount].trim();
                elementCount++;
                // The loop also stops at the last element when no closing quote appears, so
                // elementCount never moves past elements.length - 1 here.
                while (!elements[elementCount].endsWith("\"") && elementCount != elements.length - 1) {
                    returnVal = returnVal + elements[elementCount].trim();
                    elementCount++;
                }
            }
            returnVal = returnVal + elements[elementCount].trim();
        }
        //filter doublequotes
        returnVal = returnVal.replaceAll("\"", "");
        return returnVal;
    }

    /**
     * Handles one block: each line is recognised by its leading tag (2010 employer, 3010 or 3015
     * certificate, 6010 end of batch), and any other line only advances the line count and
     * progress. Buffered objects are persisted when 2000 certificates are waiting, at a 6010 line,
     * or at the end of the block when nothing was persisted during it.
     */
    private void processLines(String[] lines, Connection masterDB) {
        ArrayList<String> linesToIgnore = null;
        if (ignoreRecords) {
            // Fetched again for every block; the entries are line numbers held as strings and are
            // compared with the file-wide lineNumber.
            linesToIgnore = fileDAO.getLinesToExclude(fileImportStatusID, masterDB);
        }
        // Re-read at the start of each block and then incremented locally for each certificate
        // line.
        currentEmployeeID = employee2010DAO.getCurrentMaxIDFromEmployeeTable(null);
        // Local to this block: it becomes true once any persist runs here, so the final check
        // after the loop only flushes blocks that persisted nothing.
        boolean processed = false;

        for (String line : lines) {
            if (null == line) {
                continue;
            }
            line = line.trim();
            // lineNumber advances before the exclusion check, so excluded lines still count and
            // later numbers stay aligned with the file.
            lineNumber++;

            if (null != linesToIgnore) {
                if (linesToIgnore.contains(String.valueOf(lineNumber))) {
                    continue;// don't want to process this line
                }
            }

            /* All tag/value pairs in the current line
             * Each element is a string, alternating tag and value
             */
            int itag = 0;
            String tag = "";
            String value = "";
            String value1 = "";
            String value2 = "";
            // Turns a quoted empty field between two commas into a plain empty field before the
            // line is split.
            if (line.contains(",\"\",")) {
                line = line.replaceAll(",\"\",", ",,");
            }
            // The line is split on commas with double quotes passed as the quote character; both
            // parsing loops below then read the elements as tag, value pairs.
            elements = StringToArray.convert(line, ",", "\"");
            elementCount = 0;
            int employeeID = 0;

            // All 2010 lines
            if (line.startsWith("2010")) {
                // Each employer line starts from blank employer fields, so a tag missing from this
                // line does not inherit the previous employer's value.
                Company2010Enhanced comp = new Company2010Enhanced();
                
                employerName = "";
                testLiveInd = "";
                employerPAYEReferenceNumber = "";
                employerSDLReferenceNumber = "";
                employerUIFReferenceNumber = "";
                employerContactPersonFirstName = "";
                employerContactPersonSurname = "";
                employerContactPersonPosition = "";
                employerBusTelNo = "";
                employerFaxNo = "";
                employerCellNo = "";
                employerEmailAddress = "";
                payrollSoftwareProvider = "";
                payrollSoftwarePackage = "";
                transactionYear = "";
                periodOfReconciliation = "";
                employerSic7Code = "";
                employerSezCode = "";
                employerTradeClassification = "";
                diplomaticIndemnityInd = "";
                employerPhysUnitNumber = "";
                employerPhysComplex = "";
                employerPhysStreetNumber = "";
                employerPhysStreetName = "";
                employerPhysSuburbOrDistrict = "";
                employerPhysCityOrTown = "";
                employerPhysPostalCode = "";
                employerPhysCountryCode = "";
                employerSezCode = "";
                employerSameAsAbove = "";
                employerPostalAddressSameAsStreetAddessInd = "";
                employerPostalAgencyOrSubUnit = "";
                employerPOBoxPrivateBagInd = "";
                employerOtherPOSpecialService = "";
                employerPostalNumber = "";
                employerPostalOffice = "";
                employerPostalCode = "";
                employerPostalUnitNumber = "";
                employerPostalComplex = "";
                employerPostalStreetNumber = "";
                employerPostalStreetFarm = "";
                employerPostalSuburbDistrict = "";
                employerPostalCityTown = "";
                employerPostalPostCode = "";
                count2010++;
                elementCount = 0;
                // Reads a tag and then its value; the cursor moves past the value only when the
                // tag is non-empty. A tag that is not an integer makes parseInt throw, which ends
                // the whole import through DoWork, and tags not listed in the switch are read and
                // dropped.
                while (elementCount < elements.length) {
                    tag = getObjFromElements();
                    elementCount++;
                    value1 = getObjFromElements();
                    
                    // quickly parse the values for some of the 2010 stuff.
                    if (ImportUtil.isNotNullAndNotEmpty(tag)) {
                        itag = Integer.parseInt(tag);
                        switch (itag) {
                            case 2010:
                                employerName = value1.replace("\"", "");
                                break;
                            case 2015:
                                testLiveInd = value1.replace("\"", "");
                                break;
                            case 2020:
                                employerPAYEReferenceNumber = value1.replace("\"", "");
                                break;
                            case 2022:
                                employerSDLReferenceNumber = value1.replace("\"", "");
                                break;
                            case 2024:
                                employerUIFReferenceNumber = value1.replace("\"", "");
                                break;
                            case 2025:
                                employerContactPersonFirstName = value1.replace("\"", "");
                                break;
                            case 2026:
                                employerBusTelNo = value1.replace("\"", "");
                                break;
                            case 2027:
                                employerEmailAddress = value1.replace("\"", "");
                                break;
                            case 2028:
                                payrollSoftwareProvider = value1.replace("\"", "");
                                break;
                            case 2029:
                                payrollSoftwarePackage = value1.replace("\"", "");
                                break;
                            case 2030:
                                transactionYear = value1.replace("\"", "");
                                break;
                            case 2031:
                                periodOfReconciliation = value1.replace("\"", "");
                                break;
                            case 2035:
                                employerTradeClassification = value1.replace("\"", "");
                                break;
                            case 2036:
                                employerContactPersonSurname = value1.replace("\"", "");
                                break;
                            case 2037:
                                diplomaticIndemnityInd = value1.replace("\"", "");
                                break;
                            case 2038:
                                employerContactPersonPosition = value1.replace("\"", "");
                                break;
                            case 2039:
                                employerFaxNo = value1.replace("\"", "");
                                break;
                            case 2040:
                                employerCellNo = value1.replace("\"", "");
                                break;
                            case 2061:
                                employerPhysUnitNumber = value1.replace("\"", "");
                                break;
                            case 2062:
                                employerPhysComplex = value1.replace("\"", "");
                                break;
                            case 2063:
                                employerPhysStreetNumber = value1.replace("\"", "");
                                break;
                            case 2064:
                                employerPhysStreetName = value1.replace("\"", "");
                                break;
                            case 2065:
                                employerPhysSuburbOrDistrict = value1.replace("\"", "");
                                break;
                            case 2066:
                                employerPhysCityOrTown = value1.replace("\"", "");
                                break;
                            case 2080:
                                employerPhysPostalCode = value1.replace("\"", "");
                                break;
                            case 2081:
                                employerPhysCountryCode = value1.replace("\"", "");
                                break;
                            case 2082:
                                employerSic7Code = value1.replace("\"", "");
                                break;
                            case 2083:
                                employerSezCode = value1.replace("\"", "");
                                break;
                            // 2.0 tags
                            case 3218:
                                employerSameAsAbove = value1.replace("\"", "");
                                break;
                            case 3247:
                                employerPostalAddressSameAsStreetAddessInd = value1.replace("\"", "");
                                break;
                            case 3255:
                                postalStructuredPhysicalUnitNumber = value1.replace("\"", "");
                                break;
                            case 3256:
                                postalStructuredPhysicalComplex = value1.replace("\"", "");
                                break;
                            case 3257:
                                postalStructuredPhysicalStreetNumber = value1.replace("\"", "");
                                break;
                            case 3261:
                                postalStructuredPhysicalPostalCode = value1.replace("\"", "");
                                break;
                            case 3265:
                                employerPostalAgencyOrSubUnit = value1.replace("\"", "");
                                break;
                            case 3266:
                                employerPOBoxPrivateBagInd = value1.replace("\"", "");
                                break;
                            case 3267:
                                employerPOBoxPrivateBagInd = value1.replace("\"", "");
                                break;
                            case 3268:
                                employerOtherPOSpecialService = value1.replace("\"", "");
                                break;
                            case 3269:
                                employerPostalNumber = value1.replace("\"", "");
                                break;
                            case 3270:
                                employerPostalOffice = value1.replace("\"", "");
                                break;
                            case 3271:
                                employerPostalCode = value1.replace("\"", "");
                                break;
                            case 3272:
                                employerPostalUnitNumber = value1.replace("\"", "");
                                break;
                            case 3273:
                                employerPostalComplex = value1.replace("\"", "");
                                break;
                            case 3274:
                                employerPostalStreetNumber = value1.replace("\"", "");
                                break;
                            case 3275:
                                employerPostalStreetFarm = value1.replace("\"", "");
                                break;
                            case 3276:
                                employerPostalSuburbDistrict = value1.replace("\"", "");
                                break;
                            case 3277:
                                employerPostalCityTown = value1.replace("\"", "");
                                break;
                            case 3279:
                                employeePostalCareOfAddress = value1.replace("\"", "");
                                break;
                            case 3283:
                                employeePostalCareOfIntermediary = value1.replace("\"", "");
                                break;
                            case 3287:
                                postalStructuredPhysicalCountryCode = value1.replace("\"", "");
                                break;
                            case 3288:
                                employeePostalStructure = value1.replace("\"", "");
                                break;
                        }
                        elementCount++;
                    }
                    itag = 0;
                    tag = "";
                    value1 = "";
                }		// end while

                comp.setEmployerName(employerName);
                comp.setPAYERefNumber(employerPAYEReferenceNumber);
                comp.setSDLRefNumber(employerSDLReferenceNumber);
                comp.setUIFRefNumber(employerUIFReferenceNumber);
                comp.setContactFirstName(employerContactPersonFirstName);
                comp.setContactSurname(employerContactPersonSurname);
                comp.setContactPosAtBusiness(employerContactPersonPosition);
                comp.setContactBusTelNo(employerBusTelNo);
                comp.setContactFaxNo(employerFaxNo);
                comp.setContactCellNo(employerCellNo);
                comp.setContactEmailAddress(employerEmailAddress);
                comp.setPayrollSoftwareProvider(payrollSoftwareProvider);
                comp.setPayrollSoftwarePackage(payrollSoftwarePackage);
                comp.setDiplomaticIndemnityInd(diplomaticIndemnityInd);
                // A missing reconciliation period is built from the transaction year followed by
                // "02", so a year of 2020 gives 202002 and no year gives "02"; the value is copied
                // onto every certificate and ETI period that follows.
                if (periodOfReconciliation.length() == 0) {
                    periodOfReconciliation = transactionYear + "02";
                }
                comp.setSic7Code(employerSic7Code);
                comp.setSezCode(employerSezCode);
                comp.setTradeClassification(employerTradeClassification);
                // Store physical address in Company table
                comp.setPhysAddressUnitNo(employerPhysUnitNumber);
                comp.setPhysAddressComplex(employerPhysComplex);
                comp.setPhysAddressStreetNo(employerPhysStreetNumber);
                comp.setPhysAddressStreetName(employerPhysStreetName);
                comp.setPhysAddressSuburb(employerPhysSuburbOrDistrict);
                comp.setPhysAddressCity(employerPhysCityOrTown);
                comp.setPhysAddressPostalCode(employerPhysPostalCode);
                comp.setPhysAddressCountryCode(employerPhysCountryCode);
                // The insert without a connection returns the company ID used for this employer's
                // employees, codes and deletes; the second insert writes a copy to masterDB and
                // its result is discarded.
                companyID = company2010DAO.insertCompany(comp, null, false);
                company2010DAO.insertCompany(comp, masterDB, true);
                // A new employer restarts the batch bookkeeping: the 6010 summary list and the
                // delete key list both begin empty.
                processed = false;
                employeeCertList.clear();
                IRP5List = "";
                startCertNumber="";
            }
            
            // All 3010 and 3015 lines
            if (line.startsWith("3010") || line.startsWith("3015")) {
                //reset variables needed more than once to blank values
                certificateNumber = "";
                displayCertificateNumber = "";
                typeOfCertificate = "";
                natureOfPerson = "";
                yearOfAssessment = "";
                assYear = 0;
                employeeSurnameOrTradingName = "";
                employeeFirstTwoNames = "";
                employeeInitials = "";
                RSAid = "";
                passportNumber = "";
                countryOfIssue = "";
                alternateIdentificationType = 0;
                // Reset to null rather than "", so a certificate line without tag 3066 stores null
                // as its alternate identification number.
                alternateIdentificationNumber = null;
                dateOfBirth = "";
                taxRefNumber = "";
                employeeContactEmail = "";
                employeeHomeTelNo = "";
                employeeBusTelNo = "";
                employeeFaxNo = "";
                employeeCellNo = "";
                employeeBusinessUnitNumber = "";
                employeeBusinessComplex = "";
                employeeBusinessStreetNumber = "";
                employeeBusinessStreetOrNameOfFarm = "";
                employeeBusinessSuburbOrDistrict = "";
                employeeBusinessCityOrTown = "";
                employeeBusinessPostalCode = "";
                employeeBusinessCountryCode = "";
                employeeNumber = "";
                employedFrom = "";
                employedTo = "";
                employmentDate = "";
                employeePeriodsTaxYear = "";
                employeePeriodsWorked = "";
                employeeResidentialUnitNumber = "";
                employeeResidentialComplex = "";
                employeeResidentialStreetNumber = "";
                employeeResidentialStreetOrNameOfFarm = "";
                employeeResidentialSuburbOrDistrict = "";
                employeeResidentialCityOrTown = "";
                employeeResidentialPostalCode = "";
                employeeResidentialCountryCode = "";
                samePostalResidentialAddressInd = "";
                postalUnstructuredLine1 = "";
                postalUnstructuredLine2 = "";
                postalUnstructuredLine3 = "";
                postalUnstructuredLine4 = "";
                postalUnstructuredPostalCode = "";
                postalUnstructuredCountryCode = "";
                postalStructuredPhysicalPostalCode = "";
                postalStructuredPhysicalCountryCode = "";
                // Every certificate line starts with a placeholder directive already in the list;
                // tag 3230 fills it, and after the loop it is dropped when no directive number
                // arrived.
                employeeDirectiveNumber = new DirectiveNumber();
                listOfDirectiveNumbers.add(employeeDirectiveNumber);
                employeeDirectiveCount = 0;
                employeeBankAccountType = "";
                employeeBankAccountNumber = "";
                employeeBankBranchNumber = "";
                employeeBankName = "";
                employeeBankBranchName = "";
                employeeAccountHolderName = "";
                employeeAccountHolderRelationship = "";
                // 2.0 tags
                employerPostalUnitNumber = "";
                employerPostalComplex = "";
                employerPostalStreetNumber = "";
                employerPostalStreetFarm = "";
                employerPostalSuburbDistrict = "";
                employerPostalCityTown = "";
                employerPostalPostCode = "";
                postalStructuredPhysicalUnitNumber = "";
                postalStructuredPhysicalComplex = "";
                postalStructuredPhysicalStreetNumber = "";
                postalStructuredPhysicalStreetOrFarm = "";
                postalStructuredPhysicalSuburbOrDistrict = "";
                postalStructuredPhysicalCityOrTown = "";
                employeePostalCareOfAddress = "";
                employeePostalCareOfIntermediary = "";
                employeePostalStructure = "";
                employeeSezCode = "";
                employeeSic7Code = "";
                physPostalStreetInd = "";
                postalStructuredTypeInd = "";
                postalStructuredAgencyOrSubUnit = "";
                postalStructuredOtherPOSpecial = "";
                postalStructuredPostOffice = "";
                postalStructuredPostalCode = "";
                postalStructuredCountryCode = "";
                postalStructuredNumber = "";
                voluntaryOverDeduction = "";
                fixedTaxRate = "";
                employeeHasETI = "";

                //code counters
                codeCount = 0;
                // These counters start over for each certificate, so the code limit check sees
                // only the codes of this line.
                countIncome = 0;
                countDeduction = 0;
                countOther = 0;
                countIncomeTemp = 0;
                countIncomeOld = 0;
                countDeductionTemp = 0;

                // it3a starts false for each line and is only set by tag 3015.
                it3a = false;
                found = false;
                empCode = new EmployeeCode();

                // Create an ETI util class for each IRP5 and IT3a!!!
                // Pass the ETI month, hours, remuneration paid, min wage paid, + 12 month flag to the employee ETI utility processor
                EmployeeETIUtil employeeETIUtil = new EmployeeETIUtil();

                elementCount = 0;			// reset iterator

                // All 3010/3015 lines while
                while (elementCount < elements.length) {
                    tag = getObjFromElements();
                    elementCount++;
                    // value may be rewritten by zero-padding removal when the tag is a code;
                    // value1 keeps the text as read and is the one used where the raw value is
                    // taken.
                    value = value1 = getObjFromElements();
                    if (!tag.equals("")) {
                        itag = Integer.parseInt(tag);
                    }
                    // For example "1998" becomes "1999", and "20X1" fails to parse and also
                    // becomes "1999"; the finally block then sets assYear from the corrected text.
                    // assYear is 0 until this tag is read on the line, so codes placed before it
                    // are classified and accumulated with 0.
                    if (itag == 3025) {
                        yearOfAssessment = value;
                        //years before 1999, or ones that don't parse, fall back to 1999
                        try {
                            assYear = Integer.parseInt(yearOfAssessment);
                            if (assYear < 1999) {
                                yearOfAssessment = "1999";
                            }
                        } catch (java.lang.NumberFormatException exception) {
                            yearOfAssessment = "1999";
                        } finally {
                            assYear = Integer.parseInt(yearOfAssessment);
                        }
                    }
                    // create the EmployeeCode class, but don't add to DB yet
                    // save interesting SARS code/value pairs
                    if (SourceCodeClassifier.isIncome(itag, value, assYear)) {
                        // Income codes are accumulated per tag in empCode together with the
                        // assessment year, and countIncome feeds the code limit check.
                        value = ImportUtil.checkAndRemoveZeroPadding(value, 0);
                        empCode.addIncomecodeAndAccumulate(tag, value, assYear);
                        countIncome++;
                        if (itag == 3615 && natureOfPerson.equalsIgnoreCase("C")) {
                            long _3615Value = 0;
                            try {
                                _3615Value = Long.parseLong(value);
                            } catch (NumberFormatException e) {
                            }
                        }
                    } else if (SourceCodeClassifier.isDeductionOrContribution(itag, value)) {
                        // Deduction and contribution codes go through the same padding removal and
                        // accumulation and are counted in countDeduction for the code limit check.
                        value = ImportUtil.checkAndRemoveZeroPadding(value, 0);
                        empCode.addDeductioncodeAndAccumulate(tag, value, assYear);
                        countDeduction++;
                    } else if (itag == 4101 || itag == 4102 || itag == 4103 || itag == 4115 || itag == 4116 || itag == 4120 || itag == 4118 || itag == 4141 || 
                               itag == 4142 || itag == 4149 || itag == 4150 || itag == 4497 || itag == 3695 || itag == 3696 || itag == 3697 || itag ==3698 || itag == 3699) {
                        // These listed codes skip accumulation and go straight into empCode's code
                        // map, replacing any earlier value for the same tag. A value that is not a
                        // number makes parseDouble throw and ends the import; values of -1 or less
                        // are dropped, so "-5.00" is skipped while "-0.50" is kept.
                        if (value != "") {
                            value = ImportUtil.checkAndRemoveZeroPadding(value, 2);
                            if (Double.parseDouble(value) > -1) {
                                // For tags 3695 to 3699, 4497 and 4150 the fraction is cut off, so
                                // "12.75" becomes "12"; a value that starts with the point is left
                                // as is, since the index must be above 0.
                                if (value.indexOf('.') > 0 && (itag == 3695 || itag == 3696 || itag == 3697 || itag ==3698 || itag == 3699 || itag ==4497 || itag ==4150)) {
                                    value = value.substring(0, value.indexOf('.'));
                                }
                                if (value.indexOf('.') > 0 && (itag == 3695 || itag == 3696 || itag == 3697 || itag ==3698 || itag == 3699 || itag ==4497 || itag ==4150)) {
                                    value = value.substring(0, value.indexOf('.'));
                                }
                                empCode.getCodes().put(tag, value);
                                countOther++;
                            }
                        }
                    }

                    switch (itag) {
                        case 3010:
                            // The certificate number is upper-cased. An 8-character number is
                            // widened into the display key by prefixing the employer PAYE
                            // reference, the transaction year and "02000000"; a 30-character
                            // number is its own key, and any other length leaves the key empty.
                            // With a 10-character PAYE reference and a 4-character year, the
                            // widened key is 10 + 4 + 8 + 8 = 30 characters.
                            certificateNumber = value.replace("\"", "").toUpperCase();
                            if (certificateNumber.length() == 8) {
                                displayCertificateNumber = employerPAYEReferenceNumber + "" + transactionYear + "02000000" + certificateNumber;
                            }
                            if (certificateNumber.length() == 30) {
                                displayCertificateNumber = certificateNumber;
                            }
                            // The number is also written to the current directive, which at this
                            // point is still the placeholder.
                            employeeDirectiveNumber.setCertificateNumber(certificateNumber);
                            break;
                        case 3015:
                            // Any type other than IRP5, ITREG included, sets it3a, so the stored
                            // certificate type becomes IT3A while typeOfCertificate keeps the raw
                            // text for the ITREG checks.
                            typeOfCertificate = value;
                            if (typeOfCertificate.equalsIgnoreCase("IRP5")) {
                                it3a = false;
                            } else {
                                it3a = true;
                            }
                            break;
                        case 3020:
                            natureOfPerson = value;
                            break;
                        case 3030:
                            employeeSurnameOrTradingName = value;
                            break;
                        case 3040:
                            employeeFirstTwoNames = value;
                            break;
                        case 3050:
                            employeeInitials = value;
                            break;
                        case 3060:
                            RSAid = value;
                            break;
                        case 3065:
                            // An identification type that does not parse is ignored, leaving 0.
                            try {
                                alternateIdentificationType = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                            }
                            break;
                        case 3066:
                            alternateIdentificationNumber = value;
                            break;
                        case 3070:
                            passportNumber = value;
                            break;
                        case 3075:
                            countryOfIssue = value;
                            break;
                        case 3080:
                            dateOfBirth = value;
                            break;
                        case 3100:
                            // A tax reference of ten zeros is not stored, so the field stays
                            // empty.
                            if (!value.equals("0000000000")) {
                                taxRefNumber = value;
                            }
                            break;
                        case 3125:
                            employeeContactEmail = value;
                            break;
                        case 3135:
                            employeeHomeTelNo = value;
                            break;
                        case 3136:
                            employeeBusTelNo = value;
                            break;
                        case 3137:
                            employeeFaxNo = value;
                            break;
                        case 3138:
                            employeeCellNo = value;
                            break;
                        case 3144:
                            employeeBusinessUnitNumber = value;
                            break;
                        case 3145:
                            employeeBusinessComplex = value;
                            break;
                        case 3146:
                            employeeBusinessStreetNumber = value;
                            break;
                        case 3147:
                            employeeBusinessStreetOrNameOfFarm = value;
                            break;
                        case 3148:
                            employeeBusinessSuburbOrDistrict = value;
                            break;
                        case 3149:
                            employeeBusinessCityOrTown = value;
                            break;
                        case 3150:
                            employeeBusinessPostalCode = value;
                            break;
                        case 3151:
                            employeeBusinessCountryCode = value;
                            break;
                        case 3160:
                            employeeNumber = value;
                            break;
                        case 3170:
                            employedFrom = value;
                            break;
                        case 3180:
                            employedTo = value;
                            break;
                        case 3190:
                            employmentDate = value;
                            break;
                        case 3200:
                            employeePeriodsTaxYear = value;
                            break;
                        case 3210:
                            employeePeriodsWorked = value;
                            break;
                        case 3211:
                            employeeResidentialUnitNumber = value;
                            break;
                        case 3212:
                            employeeResidentialComplex = value;
                            break;
                        case 3213:
                            employeeResidentialStreetNumber = value;
                            break;
                        case 3214:
                            employeeResidentialStreetOrNameOfFarm = value;
                            break;
                        case 3215:
                            employeeResidentialSuburbOrDistrict = value;
                            break;
                        case 3216:
                            employeeResidentialCityOrTown = value;
                            break;
                        case 3217:
                            employeeResidentialPostalCode = value;
                            break;
                        case 3218:
                            samePostalResidentialAddressInd = value;
                            break;
                        case 3230:
                            // A different directive number opens a new DirectiveNumber tied to the
                            // same certificate, while a repeat of the current number reuses it.
                            // For example D1, D1, D2 on one line give two directives: the
                            // placeholder holding D1 and a new one holding D2. Tags 3231 to 3234
                            // always update the latest directive, so they must follow their 3230
                            // tag.
                            if (ImportUtil.isNotNullAndNotEmpty(employeeDirectiveNumber.getDirectiveNumber())) {
                                if (!employeeDirectiveNumber.getDirectiveNumber().equalsIgnoreCase(value)) {
                                    employeeDirectiveNumber = new DirectiveNumber();
                                    employeeDirectiveNumber.setCertificateNumber(certificateNumber);
                                    listOfDirectiveNumbers.add(employeeDirectiveNumber);
                                }
                            }
                            employeeDirectiveNumber.setDirectiveNumber(value);
                            break;
                        case 3231:
                            employeeDirectiveNumber.setIssueDate(value);
                            break;
                        case 3232:
                            employeeDirectiveNumber.setIncomeSourceCode(value);
                            break;
                        case 3233:
                            employeeDirectiveNumber.setAmount(value);
                            break;
                        case 3234:
                            employeeDirectiveNumber.setDirectiveType(value);
                            break;
                        case 3240:
                            employeeBankAccountType = value;
                            break;
                        case 3241:
                            employeeBankAccountNumber = value;
                            break;
                        case 3242:
                            employeeBankBranchNumber = value;
                            break;
                        case 3243:
                            employeeBankName = value;
                            break;
                        case 3244:
                            employeeBankBranchName = value;
                            break;
                        case 3245:
                            employeeAccountHolderName = value;
                            break;
                        case 3246:
                            employeeAccountHolderRelationship = value;
                            break;
                        // 2.0 tags
                        case 3258:
                            // Street or farm is cut to 26 characters, suburb or district to 33 and
                            // city or town to 21, all taken from the raw value1 with quotes
                            // removed.
                            postalStructuredPhysicalStreetOrFarm = value1.replace("\"", "");
                            if (postalStructuredPhysicalStreetOrFarm.length() > 26) {
                                postalStructuredPhysicalStreetOrFarm = postalStructuredPhysicalStreetOrFarm.substring(0, 26);
                            }
                            break;
                        case 3259:
                            postalStructuredPhysicalSuburbOrDistrict = value1.replace("\"", "");
                            if (postalStructuredPhysicalSuburbOrDistrict.length() > 33) {
                                postalStructuredPhysicalSuburbOrDistrict = postalStructuredPhysicalSuburbOrDistrict.substring(0, 33);
                            }
                            break;
                        case 3260:
                            postalStructuredPhysicalCityOrTown = value1.replace("\"", "");
                            if (postalStructuredPhysicalCityOrTown.length() > 21) {
                                postalStructuredPhysicalCityOrTown = postalStructuredPhysicalCityOrTown.substring(0, 21);
                            }
                            break;
                        case 3261:
                            postalStructuredPhysicalPostalCode = value;
                            break;
                        case 3285:
                            employeeResidentialCountryCode = value;
                            break;
                        case 3287:
                            postalStructuredPhysicalCountryCode = value;
                            break;
                        case 3289:
                            postalUnstructuredLine1 = value;
                            break;
                        case 3290:
                            postalUnstructuredLine2 = value;
                            break;
                        case 3291:
                            postalUnstructuredLine3 = value;
                            break;
                        case 3292:
                            postalUnstructuredLine4 = value;
                            break;
                        case 3293:
                            postalUnstructuredPostalCode = value;
                            break;
                        case 3294:
                            postalUnstructuredCountryCode = value;
                            break;
                        default:
                            break;
                    }
                    // Tags 3261 and 3287 appear in both switches with the same assignment; tag
                    // 3249 takes the raw value1 rather than value.
                    switch (itag) {
                        case 3026:
                            employeeHasETI = value;
                            break;
                        case 3247:
                            physPostalStreetInd = value;
                            break;
                        case 3249:
                            postalStructuredTypeInd = value1;
                            break;
                        case 3251:
                            postalStructuredAgencyOrSubUnit = value;
                            break;
                        case 3253:
                            postalStructuredPostOffice = value;
                            break;
                        case 3254:
                            postalStructuredPostalCode = value;
                            break;
                        case 3255:
                            postalStructuredPhysicalUnitNumber = value;
                            break;
                        case 3256:
                            postalStructuredPhysicalComplex = value;
                            break;
                        case 3257:
                            postalStructuredPhysicalStreetNumber = value;
                            break;
                        case 3261:
                            postalStructuredPhysicalPostalCode = value;
                            break;
                        case 3262:
                            postalStructuredNumber = value;
                            break;
                        case 3263:
                            employeeSic7Code = value;
                            break;
                        case 3264:
                            employeeSezCode = value;
                            break;
                        case 3279:
                            employeePostalCareOfAddress = value;
                            break;
                        case 3280:
                            postalStructuredOtherPOSpecial = value;
                            break;
                        case 3283:
                            employeePostalCareOfIntermediary = value;
                            break;
                        case 3286:
                            postalStructuredCountryCode = value;
                            break;
                        case 3287:
                            postalStructuredPhysicalCountryCode = value;
                            break;
                        case 3288:
                            employeePostalStructure = value;
                            break;
                        // Tags 7002 to 7009 go to this certificate's own EmployeeETIUtil, so ETI
                        // figures never mix between certificates; the amount and hour values pass
                        // through zero-padding removal first.
                        case 7002:
                            employeeETIUtil.processETIRemunerationPaid(ImportUtil.checkAndRemoveZeroPadding(value, 2));
                            break;
                        case 7003:
                            employeeETIUtil.processETIMinimumWage(ImportUtil.checkAndRemoveZeroPadding(value, 2));
                            break;
                        case 7004:
                            employeeETIUtil.processETICalculation(ImportUtil.checkAndRemoveZeroPadding(value, 2));
                            break;
                        case 7005:
                            employeeETIUtil.processETI12MonthInd(value);
                            break;
                        case 7006:
                            employeeETIUtil.processETIMonth(value);
                            break;
                        case 7007:
                            employeeETIUtil.processETIHours(ImportUtil.checkAndRemoveZeroPadding(value, 4));
                            break;
                        case 7008:
                            employeeETIUtil.processETIWagePaid(ImportUtil.checkAndRemoveZeroPadding(value, 2));
                            break;
                        case 7009:
                            employeeETIUtil.processETISezCode(value);
                            break;
                    }
                    switch (itag) {
                        case 3195:
                            // Kept for this certificate only and copied onto it after the loop.
                            voluntaryOverDeduction = value;
                            break;
                        case 3220:
                            fixedTaxRate = value;
                            break;
                        default:
                            break;
                    }
                    // Moves past the value and clears the pair, so an empty tag on the next pass
                    // cannot reuse this tag's number.
                    elementCount++;
                    itag = 0;
                    tag = "";
                    value = "";
                    value1 = "";
                    value2 = "";
                }		// end while

                //					Build a list of IRP5s to be deleted if necessary
                if (IRP5List.length() == 0) {
                    // Every certificate line adds its key here, including certificates later
                    // skipped for the code limit or a cancelled copy, so persist deletes stored
                    // rows for all of them; a number that is neither 8 nor 30 characters long adds
                    // ''.
                    IRP5List = IRP5List + "'" + displayCertificateNumber + "'";
                } else {
                    IRP5List = IRP5List + ",'" + displayCertificateNumber + "'";
                }

                //					end of lines - store data just read in tag variables in objects
                int newEmployeeID = ++currentEmployeeID;
                Employee2010 emp = new Employee2010();
                // New records start as NOT VERIFIED employees and CREATED certificates of format
                // 2010 with valPassed set to "1".
                emp.setStatus("NOT VERIFIED");
                Certificate2010 cert = new Certificate2010();
                cert.setFormat("2010");
                
                emp.setEmployeeID(newEmployeeID);
                // Employer-level values from the last 2010 line, the reconciliation period and
                // transaction year, go onto every certificate.
                cert.setReconPeriod(periodOfReconciliation);
                cert.setTransactionYear(transactionYear);
                cert.setCertificateNumber(certificateNumber);
                cert.setCertificateNumberKey(displayCertificateNumber);
                cert.setCertificateType(typeOfCertificate);
                cert.setHasETI(employeeHasETI);
                cert.setSezCode(employeeSezCode);
                cert.setSic7Code(employeeSic7Code);
                cert.setValPassed("1");
                cert.setStatus("CREATED");
                emp.setNature(natureOfPerson);
                cert.setAssessmentYear(yearOfAssessment);
                emp.setSurnameOrTradingName(employeeSurnameOrTradingName);
                emp.setFirstNames(employeeFirstTwoNames);
                emp.setInitials(employeeInitials);
                emp.setIdentityNumber(RSAid);
                emp.setPassportNumber(passportNumber);
                emp.setCountryOfIssue(countryOfIssue);
                emp.setAlternateIdentificationType(alternateIdentificationType);
                emp.setAlternateIdentificationNumber(alternateIdentificationNumber);

                // A nature of B with no country of issue is given "ZNC".
                if (emp.getNature().equalsIgnoreCase("B") && emp.getCountryOfIssue().equalsIgnoreCase("")) {
                    emp.setCountryOfIssue("ZNC");
                }
                emp.setDateOfBirth(dateOfBirth);
                emp.setTaxReferenceNumber(taxRefNumber);
                emp.setEmailAddress(employeeContactEmail);
                emp.setHomeTelNumber(employeeHomeTelNo);
                emp.setBusTelNumber(employeeBusTelNo);
                emp.setFaxNumber(employeeFaxNo);
                emp.setCellNumber(employeeCellNo);
                emp.setEmployerAddressCity(employeeBusinessCityOrTown);
                emp.setEmployerAddressComplex(employeeBusinessComplex);
                emp.setEmployerAddressStreetNo(employeeBusinessStreetNumber);
                emp.setEmployerAddressStreetName(employeeBusinessStreetOrNameOfFarm);
                emp.setEmployerAddressSuburb(employeeBusinessSuburbOrDistrict);
                emp.setEmployerAddressUnitNo(employeeBusinessUnitNumber);
                emp.setEmployerAddressPostalCode(employeeBusinessPostalCode);
                emp.setEmployerAddressCountryCode(employeeBusinessCountryCode);

                // The physical address comes from tags 3255 to 3261 and 3287 read on this line,
                // with care-of values from tags 3279 and 3283.
                emp.setPhysUnitNo(postalStructuredPhysicalUnitNumber);
                emp.setPhysComplex(postalStructuredPhysicalComplex);
                emp.setPhysStreetNumber(postalStructuredPhysicalStreetNumber);
                emp.setPhysStreetName(postalStructuredPhysicalStreetOrFarm);
                emp.setPhysSuburb(postalStructuredPhysicalSuburbOrDistrict);
                emp.setPhysCity(postalStructuredPhysicalCityOrTown);
                emp.setPhysPostalCode(postalStructuredPhysicalPostalCode);
                emp.setPhysCountryCode(postalStructuredPhysicalCountryCode);
                emp.setPhysCareOfInd(employeePostalCareOfAddress);
                emp.setPhysCareOfIntermediary(employeePostalCareOfIntermediary);
                emp.setPostalAddressType(employeePostalStructure);
                emp.setEmployeeNumber(employeeNumber);
                cert.setDateEmployedFrom(employedFrom);
                cert.setDateEmployedTo(employedTo);
                cert.setEmploymentDate(employmentDate);
                cert.setVoluntaryOverDeduction(voluntaryOverDeduction);
                cert.setFixedTaxRate(fixedTaxRate);
                cert.setPayPeriodInAssessmentYear(employeePeriodsTaxYear);
                cert.setPayPeriodsWorked(employeePeriodsWorked);
                emp.setResidentialAddressUnitNo(employeeResidentialUnitNumber);
                emp.setResidentialAddressComplex(employeeResidentialComplex);
                emp.setResidentialAddressStreetNo(employeeResidentialStreetNumber);
                emp.setResidentialAddressStreetName(employeeResidentialStreetOrNameOfFarm);
                emp.setResidentialAddressSuburb(employeeResidentialSuburbOrDistrict);
                emp.setResidentialAddressCity(employeeResidentialCityOrTown);
                emp.setResidentialAddressPostalCode(employeeResidentialPostalCode);
                emp.setResidentialAddressCountryCode(employeeResidentialCountryCode);
                emp.setSameAsAbove(samePostalResidentialAddressInd);
                emp.setPostalAddressType(employeePostalStructure);
                // Postal fields come from tags 3247, 3249, 3251, 3253, 3254, 3262, 3280 and 3286
                // on this line.
                emp.setPhysPOBoxOrPrivateBagInd(postalStructuredTypeInd);
                emp.setPhysPostalAgencyOrSubUnit(postalStructuredAgencyOrSubUnit);
                emp.setPhysPostalNumber(postalStructuredNumber);
                emp.setPhysPostalOtherPOSpecial(postalStructuredOtherPOSpecial);
                emp.setPhysPostalPostCode(postalStructuredPostalCode);
                emp.setPhysPostalCountryCode(postalStructuredCountryCode);
                emp.setPhysPostalPostOffice(postalStructuredPostOffice);
                emp.setPhysPostalStreetInd(physPostalStreetInd);
                // The unstructured address from tags 3289 to 3294 is attached only when tag 3288
                // is "4".
                if (employeePostalStructure.equalsIgnoreCase("4")) {
                    UnstructuredAddress postalUnstructuredAddress = new UnstructuredAddress();
                    postalUnstructuredAddress.setLine1(postalUnstructuredLine1);
                    postalUnstructuredAddress.setLine2(postalUnstructuredLine2);
                    postalUnstructuredAddress.setLine3(postalUnstructuredLine3);
                    postalUnstructuredAddress.setLine4(postalUnstructuredLine4);
                    postalUnstructuredAddress.setPostalCode(postalUnstructuredPostalCode);
                    postalUnstructuredAddress.setCountryCode(postalUnstructuredCountryCode);
                    emp.setUnstructuredAddress(postalUnstructuredAddress);
                }
                // set period of ETI
                emp.setEtiPeriodOfRecon(periodOfReconciliation);
                // drop the placeholder directive when no directive number is defined
                // in the file import
                if (listOfDirectiveNumbers.size() == 1) {
                    employeeDirectiveNumber = listOfDirectiveNumbers.get(0);
                    if (ImportUtil.isNullOrEmpty(employeeDirectiveNumber.getDirectiveNumber())) {
                        listOfDirectiveNumbers = new ArrayList<DirectiveNumber>();
                    }
                }
                // The handed-over list is replaced rather than cleared, so the certificate keeps
                // its own directives when the next line starts.
                if (!listOfDirectiveNumbers.isEmpty()) {
                    cert.setDirectiveNumbers(listOfDirectiveNumbers);
                    listOfDirectiveNumbers = new ArrayList<DirectiveNumber>();
                }
                emp.setBankAccountType(employeeBankAccountType);
                emp.setBankAccountNo(employeeBankAccountNumber);
                emp.setBankBranchNo(employeeBankBranchNumber);
                emp.setBankName(employeeBankName);
                emp.setBankBranchName(employeeBankBranchName);
                emp.setAccHolderName(employeeAccountHolderName);
                emp.setEmployeeAccHolderRelationship(employeeAccountHolderRelationship);
                
                // The stored type becomes IT3A or IRP5 on both the certificate and its codes,
                // replacing the raw value set earlier.
                if (it3a) {
                    cert.setCertificateType("IT3A");
                    empCode.setCertificateType("IT3A");
                } else {
                    cert.setCertificateType("IRP5");
                    empCode.setCertificateType("IRP5");
                }
                // The code set is keyed by the display certificate key and tied to the current
                // company and assessment year.
                empCode.setCertNumber(displayCertificateNumber);
                empCode.setCompanyID(companyID);
                empCode.setTaxYear(yearOfAssessment);

                emp.setCreatorID(fileImportStatusID + "");

                cert.setCreatorID(fileImportStatusID);

                // With ignore137 on, a certificate needs fewer than 14 income codes and fewer than
                // 8 deduction codes: 13 income and 7 deduction codes pass, while 14 income codes
                // log an ignored message and nothing for the certificate is stored. With it off,
                // every certificate carries on.
                if (ignore137) {
                	if (countIncome < 14 && countDeduction < 8) {
	                    employeeCertList.add(cert.getCertificateNumber());
	                    // The employee is inserted or updated at once, before the certificate is
	                    // buffered, so the certificate can carry the employee's ID.
	                    int eid = addNotExist(secodaryDB, employeeList, emp);
	                    cert.setEmployeeID(eid);
	                    //don't insert certificates that already exist with a "CANCELLED" status
	                    if (!hasCertificate(cert.getCertificateNumber(), "CANCELLED%")) {
		                    employeeETIList.add(employeeETIUtil);
		                    certificateList.add(cert);
		                    codeList.add(empCode);
	                    }
                	} else {
                        // The ignored message goes to masterDB under this import's status ID.
                        new RecordImportStatusDAO().insertRecordImportStatusRecord(
                                new StringBuffer("Certificate: ").append(displayCertificateNumber).
                                append(" ignored due to code limit violations."), 0, fileImportStatusID, masterDB);
                	}
                } else {
                	employeeCertList.add(cert.getCertificateNumber());

                    int eid = addNotExist(secodaryDB, employeeList, emp);
                    cert.setEmployeeID(eid);
                    //don't insert certificates that already exist with a "CANCELLED" status
                    if (!hasCertificate(cert.getCertificateNumber(), "CANCELLED%")) {
	                    employeeETIList.add(employeeETIUtil);
	                    certificateList.add(cert);
	                    codeList.add(empCode);
                    }
                }

                // Exactly 2000 buffered certificates trigger a write; persist clears the lists, so
                // the next batch counts up from 0 again. The ITREG flag comes from the current
                // certificate's raw type.
                if (certificateList.size() == 2000) {
                    persist(typeOfCertificate.equalsIgnoreCase("ITREG"));
                    processed = true;
                }
            } // end of if "3010" or "3015" lines. 
            // End of an employer's batch: writes a summary record to masterDB, reassigns
            // certificates for the company, writes everything still buffered, and updates the
            // company status for the transaction year.
            if (line.startsWith("6010")) {
                if (employeeCertList.size() > 0) {
                    // IT registrations report only a count; other types report the first and last
                    // certificate numbers seen since the employer line and the total.
                    if (typeOfCertificate != null && typeOfCertificate.equalsIgnoreCase("ITREG")) {
                        new RecordImportStatusDAO().insertRecordImportStatusRecord(
                                new StringBuffer("Total number of IT Registrations = " + employeeCertList.size()), 0, fileImportStatusID, masterDB);
                    } else {
                        new RecordImportStatusDAO().insertRecordImportStatusRecord(
                                new StringBuffer(employeeCertList.get(0)).append("-").append(employeeCertList.get(
                                employeeCertList.size() - 1) + "\r\nTotal number of Certificates = " + employeeCertList.size()), 0, fileImportStatusID, masterDB);
                    }
                } else {
                    // No certificate lines since the employer line give a "0" record.
                    new RecordImportStatusDAO().insertRecordImportStatusRecordString("0", 0, fileImportStatusID, 0, masterDB);
                }
                // Reassignment runs before persist, so the certificates still buffered are not yet
                // in the database when it runs.
                doCertificateReassignment(companyID);
                // The ITREG check uses the last certificate line's raw type; before any
                // certificate line, typeOfCertificate is still "" and the check is false.
                persist(typeOfCertificate.equalsIgnoreCase("ITREG"));
                processed = true;
                company2010DAO.updateCompanyStatus(transactionYear, companyID, secodaryDB);
            }

            conn.sendMsg("<progress>100/" + (lineNumber * 100) / fileLines + "/</progress>");
        }

        // Flushes the block's leftovers only when no persist ran in it; certificates buffered
        // after a persist in the same block wait for a later block or a 6010 line.
        if (!processed && certificateList.size() > 0) {
            persist(typeOfCertificate.equalsIgnoreCase("ITREG"));
            processed = true;
        }
    }

	/**
	 * Returns true when any certificate2010 row has this value as its certificate number or
	 * display number and a status matching the LIKE pattern, so "CANCELLED%" matches any status
	 * beginning with CANCELLED. It queries the connection ConnectionManager currently hands out,
	 * and any error is printed and reported as false.
	 */
	private boolean hasCertificate(String certificateNumber, String status) {
		PreparedStatement preparedStatement = null;
    	try {
	        preparedStatement = ConnectionManager.getConnection().
	        	prepareStatement("select EmployeeID from certificate2010 where (certificateNumber = ? OR DisplayCertificateNumber = ?) and status like ?", 
	        			ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
	
	        preparedStatement.setString(1, certificateNumber);
	        preparedStatement.setString(2, certificateNumber);
	        preparedStatement.setString(3, status);
	
	        ResultSet rs = preparedStatement.executeQuery();
	        if (rs.next()) {
	            rs.close();
	            return true;
	        }
	        rs.close();
	    } catch (Exception exception) {
	    	exception.printStackTrace();
	    } finally {
	    	try {
		    	if (null != preparedStatement) {
		    		preparedStatement.close();
		    	}
	    	} catch (SQLException e) {
	    		e.printStackTrace();
	    	}
	    }
    	
		return false;
	}

    /**
     * Deletes stored rows for the keys in IRP5List and commits, then writes employees,
     * certificates with their ETI data, and codes on three threads sharing secodaryDB, each
     * committing when done. The caller polls every 500 ms until all have ended; a thread never
     * started reports not alive, so for IT registrations only the employee thread is waited for.
     */
    private void persist(boolean isITREG) {
        deleteIRP5Stuff();
        try {
            secodaryDB.commit();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        Thread employeeThread = new Thread() {
            @Override
            public void run() {
                employee2010DAO.insertEmployeeMultiple(employeeList, companyID, secodaryDB);
                try {
                    secodaryDB.commit();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
        Thread certificateThread = new Thread() {
            @Override
            public void run() {
                // Certificates are stamped "FILE IMPORT" with today's date as yyyyMMdd, and
                // employeeETIList goes with them; both lists were filled in the same steps.
                employee2010DAO.insertCertificateMultiple(certificateList, "FILE IMPORT",
                        new SimpleDateFormat("yyyyMMdd").format(new Date()), secodaryDB, employeeETIList);
                try {
                    secodaryDB.commit();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
        Thread codeThread = new Thread() {
            @Override
            public void run() {
                employee2010DAO.insertCodeValueMultiple(codeList, secodaryDB);
                try {
                    secodaryDB.commit();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
        // a thread that throws is recorded, so the import fails instead of passing without its rows
        final Throwable[] failure = new Throwable[1];
        // Any of the three threads that throws stores its throwable here; when more than one
        // fails, the last one recorded is kept.
        Thread.UncaughtExceptionHandler recordFailure = (thread, t) -> failure[0] = t;
        employeeThread.setUncaughtExceptionHandler(recordFailure);
        certificateThread.setUncaughtExceptionHandler(recordFailure);
        codeThread.setUncaughtExceptionHandler(recordFailure);
        employeeThread.start();
        // IT registrations carry no certificates or codes
        if (!isITREG) {
            certificateThread.start();
            codeThread.start();
        }
        while (employeeThread.isAlive() || certificateThread.isAlive() || codeThread.isAlive()) {
            try {
                Thread.sleep(500);
            } catch (Throwable e) {
            }
        }
        // The exception travels up through processLines and importFile to DoWork, which reports
        // -1; the lists are left as they were.
        if (failure[0] != null) {
            throw new IllegalStateException("Could not store the certificates", failure[0]);
        }
        // Clearing only after every thread has ended keeps the lists from being emptied while a
        // thread is still writing them.
        employeeList.clear();
        certificateList.clear();
        codeList.clear();
        IRP5List = "";
        employeeETIList.clear();
    }

    /**
     * Looks up an employee of this company by surname, ID number, tax reference, employee number,
     * nature and passport number. With no match (-1) the employee is inserted under the ID already
     * set on it and that ID is returned; with a match the stored employee is updated from the new
     * values and its existing ID is returned. The insert uses the connection passed in, the update
     * uses secodaryDB.
     */
    private int addNotExist(Connection connection, ArrayList<Employee2010> employeeList,
            Employee2010 employee) {
        employee.setCompanyID(companyID);
        int empID = employee2010DAO.selectEmployeeMatching(employee.getSurnameOrTradingName(),
                employee.getIdentityNumber(), employee.getTaxReferenceNumber(),
                employee.getEmployeeNumber(), employee.getCompanyID(), employee.getNature(), employee.getPassportNumber());
        if (empID == -1) { //no matching employee yet
            employee2010DAO.insertEmployee(connection, employee, employee.getCompanyID());
            return employee.getEmployeeID();
        } else {
            employee.setEmployeeID(empID);
        	employee2010DAO.updateEmployee(employee, employee.getCompanyID(), secodaryDB);
            return empID;
        }
    }

    /**
     * Uses a new DAO instance on secodaryDB; processLines calls it for each 6010 line with the
     * current company ID.
     */
    private void doCertificateReassignment(int compID) {
        Employee2010ImportDAO empDAO = new Employee2010ImportDAO();
        empDAO.doCertificateReassignment(compID, secodaryDB);
    }

    /**
     * Reads the file through once to count its lines, stopping at end of file or after 10,000,000
     * lines; an empty file gives 0, so importFile runs no blocks.
     */
    public long getFileLines() throws IOException {
        FileReader reader = new FileReader(csvFilename);
        BufferedReader fileIn = new BufferedReader(reader);
        long fileLineCounter = 0;
        for (int i = 0; i < 10000000; i++) {
            String temp = fileIn.readLine();
            if (null == temp) {
                break;
            }
            fileLineCounter++;
        }
        fileIn.close();
        return fileLineCounter;
    }
    private void deleteStuff() {
        if (!this.ignoreRecords) {
            employee2010DAO.deleteEmployee(companyID, secodaryDB);
        } else {
            employee2010DAO.deleteAllEmployees(companyID, secodaryDB);
        }
    }

    /**
     * Uses the current employer's transaction year and the quoted key list; createTempLogs runs
     * first, then code values are deleted before certificates. With no certificate lines since the
     * last reset, the list passed is an empty string.
     */
    private void deleteIRP5Stuff() {
        employee2010DAO.createTempLogs(transactionYear, IRP5List, secodaryDB);
        // delete EmployeeCodeValue records
        employee2010DAO.deleteEmployeeCodeValue(companyID, transactionYear, IRP5List, secodaryDB);
        // delete Certificate records
        employee2010DAO.deleteCertificate(companyID, transactionYear, IRP5List, secodaryDB);
    }

    /**
     * Called from DoWork's finally block. The reader close and the connection closes are guarded
     * separately, but an SQLException while closing ConnectionManager's connection skips closing
     * secodaryDB.
     */
    private void Cleanup() {
        try {
            if (fileIn != null) {
                fileIn.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            ConnectionManager.getConnection().close();
            secodaryDB.close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
