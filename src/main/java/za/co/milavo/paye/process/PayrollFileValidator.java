/*
 * Validates a payroll reconciliation CSV, given either as a file path or as in-memory text, and
 * returns a status keyword such as PASS, WARN or FAIL. callToValidate opens the input and hands it
 * to parseAndValidateInputFile. That method checks the first and last lines for the 2010 header
 * and 6010 trailer, then reads each line and routes 2010 employer, 3010/3015 certificate and 6010
 * trailer records to SourceCodeBasicValidation2022. Errors and warnings gather in
 * recordImportStatusList and set the parseError and parseWarning flags, which are combined at the
 * end into the keyword. When DAOs are supplied, the file's import status row is inserted or
 * updated through fileDAO, and messages are written in batches through recordDAO.
 */
package za.co.milavo.paye.process;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.milavo.offline.utils.StringToArray;
import za.co.milavo.paye.bean.RecordImportStatus;
import za.co.milavo.paye.utils.AgeCalculator;
import za.co.milavo.paye.utils.FileImportUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.dao.FileImportDAOInterface;
import za.co.jaltetia.paye.dao.RecordImportDAOInterface;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Holds the state of one validation run in fields shared by its private methods: the input source,
 * the current line, per-employer counters, the flags and the message list. Values from an earlier
 * run stay in these fields unless a step resets them, and callers read getRecordImportStatusList
 * and the public flags after a run.
 */
public class PayrollFileValidator {

    /**
     * Cleared at the start of each run and again before the body is read; the 7010, 2010, 3015 and
     * 6010 branches of the record loop only apply while it is false.
     */
    private boolean oldFormat;
    /**
     * Id of the file-import status row. While it is below 1, the first status write inserts a row
     * through fileDAO and stores the returned id; later writes update that row. Each
     * RecordImportStatus created here carries it.
     */
    private int fileImportStatusID = 0;
    /**
     * Each validator keeps its own flags, so concurrent validations do not share one state.
     */
    public boolean parseError;
    /**
     * Read with parseError at the end of parseAndValidateInputFile to pick the result keyword; set
     * by addWarning and whenever a record's ValidationBean reports warnings.
     */
    public boolean parseWarning;
    /**
     * Marks source-code warnings: when set, the keyword takes the WARN_CODE forms instead of WARN.
     * Reset to false before the body is read.
     */
    public boolean parseWarningCode;
    /**
     * Selects the MANDATORY_DUE_TO_POLICY keywords and wins over parseWarningDueToPolicyOld
     * wherever both are tested. Reset before the body is read.
     */
    public boolean parseWarningDueToPolicy;
    /**
     * Selects the _POLICY_OLD keywords; it is not among the flags reset before the body is read.
     */
    public boolean parseWarningDueToPolicyOld;
    /**
     * Reset to null at each 2010 employer record.
     */
    public String employerType = null;
    /**
     * Reset to false before the body is read.
     */
    boolean consolidateCSV;
    private String csvFilename;
    private String rollOverDate;
    /**
     * Current input line; it is trimmed, and empty quoted fields are rewritten, before it is
     * tokenised.
     */
    private String line;
    private int lineNumber;
    /**
     * Opened in callToValidate only when csvFilename is non-null, and closed in cleanup; when it
     * is null, lines come from the in-memory data instead.
     */
    private BufferedReader fileIn;
    /**
     * Certificate numbers of the current employer, replaced at each 2010 record and consulted to
     * reject a repeated code 3010 value. Created with capacity 131072 and load factor 0.5.
     */
    private HashMap<String, String> certNumbers;
    /**
     * Two decimals with at least one integer digit, e.g. 0.5 formats as 0.50.
     */
    private static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");
    /**
     * Messages of the current run, created anew in callToValidate. When dbFilePath is set, batches
     * are written through recordDAO and the list is replaced, so it then holds only entries not
     * yet written.
     */
    private ArrayList<RecordImportStatus> recordImportStatusList;
    private FileImportUtil fileImportUtil = new FileImportUtil();
    public static final String ITREG_CERTIFICATE_TYPE = "ITREG";
    /**
     * Set when employer code 2015 equals TEST, ignoring case; it switches the result to the
     * TESTDATA keywords.
     */
    public boolean testInd = false;
    private ImportUtil importUtil = new ImportUtil();
    /**
     * Timestamp pattern for the status rows inserted through fileDAO; each instance has its own
     * SimpleDateFormat, a class that is not thread-safe.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    /**
     * Set only by goValidation; addWarning echoes to the console when it is true.
     */
    private boolean debugShowMessages = false;
    private Map<String, Double> sumValues = new HashMap<>();
    /**
     * Set when the last line contains 6010, and again when a trailer record is read in the body;
     * when false before the body, parseError starts as true.
     */
    private boolean has6010 = false;
    /**
     * Set when the first line contains 2010; the record loop only runs when it is true.
     */
    private boolean has2010 = false;
    /**
     * Records in the current employer block. Both are reset after each 6010 trailer, whose
     * declared record count must equal their sum.
     */
    private int count2010 = 0;
    private int count3010 = 0;
    /**
     * In-memory input, used when csvFilename is null. getLastLine may strip trailing newlines from
     * it, and getNextDataLine splits it on newline into listOfData, read onward from dataIndex.
     */
    private String data = "";
    private String[] listOfData;
    private String validationStatus = "";
    private int dataIndex = 0;
    /**
     * Built by validateDataString: each message text followed by |9999|, then a TRAILER_RECORD
     * summary with the error and warning counts.
     */
    private StringBuilder validationReason = new StringBuilder();

    public Map<String, Double> getSumValues() {
        return sumValues;
    }

    public void setSumValues(Map<String, Double> sumValues) {
        this.sumValues = sumValues;
    }

    /**
     * Holds the parsed codes of the current employer (setEmployerCodes on 2010) and certificate
     * (setCertSourceCodes on 3010/3015). getEmpValue, getValue and the sum and count helpers read
     * from them, and its incomeDeduction137 flag selects the _137 keywords.
     */
    public SourceCodeBasicValidation2022 sourceCodeValidation = new SourceCodeBasicValidation2022();

    /**
     * Validates CSV text held in memory and returns 'STATUS~reason'. The text is only used when
     * the instance was built with a null file name, because getFirstLine, getLastLine and
     * callToValidate prefer the file. The reason lists each message followed by |9999| and ends
     * with a count. For example, one error and one warning give ...|9999|TRAILER_RECORD
     * [ERROR_COUNT=1, WARNING_COUNT=1].
     */
    public String validateDataString(String _data) {

        // Empty or null input returns at once and leaves the instance untouched.
        if (_data == null || _data.isEmpty()) {
            return "FAILED~Data is empty nothing to validate";
        }
        this.data = _data;
        // Cleared so that getNextDataLine splits the new text instead of reusing an earlier split.
        this.listOfData = null;

        validationStatus = callToValidate(false, "unknown");


        // Only PASS, PASS_WARN and FAIL pass through unchanged. Any other keyword containing
        // TESTDATA, e.g. PASS_TESTDATA or WARN_CODE_TESTDATA, becomes PASS_TEST_INDICATOR with a
        // test-data warning added. Everything else, e.g. WARN, PASS_137 or FAIL_WARN, becomes
        // FAIL.
        if (ImportUtil.isNotNullAndNotEmpty(validationStatus) && ImportUtil.isNotOneOf(validationStatus, "PASS", "PASS_WARN", "FAIL")) {
            System.out.println("validationStatus=" + validationStatus + " has been filtered to comply with schema : Fail");
            if (validationStatus.contains("TESTDATA")) {
                recordImportStatusList.add(addWarningTestData("WARNING TEST / LIVE indicator (2015): Payroll File passed Validation, but was marked as TEST data. To import data, please alter tag code 2015 to \"LIVE\"."));
                validationStatus = "PASS_TEST_INDICATOR";
            } else {
                validationStatus = "FAIL";
            }
        }

        long errCount = 0;
        long warnCount = 0;

        // A message counts as a warning only when its text starts with WARNING; every other
        // message counts as an error. Messages already written through recordDAO during parsing
        // have left the list and are not counted.
        for (RecordImportStatus recordImportStatus : recordImportStatusList) {
            validationReason.append(recordImportStatus.getData()).append("|9999|");
            if (recordImportStatus.getData().startsWith("WARNING")) {
                warnCount++;
            } else {
                errCount++;
            }
        }
        validationReason.append(String.format("TRAILER_RECORD [ERROR_COUNT=%d, WARNING_COUNT=%d]", errCount, warnCount));

        return validationStatus + "~" + validationReason.toString();

    }

    private FileImportDAOInterface fileDAO;
    private RecordImportDAOInterface recordDAO;
    private String dbFilePath;

    /**
     * csvFilename may be null, so that validateDataString can validate in-memory text. Either DAO
     * may be null, and then most status writes are skipped; a non-null dbFilePath turns on batch
     * writing of messages through recordDAO.
     */
    public PayrollFileValidator(String file, String date, String dbFilePath, FileImportDAOInterface fileDAO, RecordImportDAOInterface recordDAO) {
        this.csvFilename = file;
        this.rollOverDate = date;
        this.dbFilePath = dbFilePath;
        this.fileDAO = fileDAO;
        this.recordDAO = recordDAO;
    }

    /**
     * Entry point for file input. showMessages turns on console echo of warnings, the progress and
     * result tags, and the DAO calls that record some messages as soon as they are found.
     */
    public String goValidation(boolean showMessages, String companyNameAndPeriod) {
        debugShowMessages = showMessages;
        return callToValidate(showMessages, companyNameAndPeriod);
    }

    /**
     * Marks the run as having warnings and records the message against the current lineNumber and
     * status row.
     */
    private void addWarning(StringBuffer msg) {
        parseWarning = true;

        recordImportStatusList.add(new RecordImportStatus(msg, lineNumber, fileImportStatusID));

        if (debugShowMessages) {
            System.out.println(msg);
        }
    }

    private void addWarning(String msg) {
        addWarning(new StringBuffer(msg));
    }

    /**
     * Formats msg with String.format. A call with a single string argument resolves to the
     * non-varargs overload, so a literal % in such a message is not treated as a format specifier.
     */
    private void addWarning(String msg, Object... args) {
        addWarning(new StringBuffer(String.format(msg, args)));
    }

    /**
     * Marks the run as failed and records the message; unlike addWarning, it does not echo to the
     * console.
     */
    private void addError(StringBuffer msg) {
        parseError = true;
        recordImportStatusList.add(new RecordImportStatus(msg, lineNumber, fileImportStatusID));
    }

    private void addError(String msg) {
        addError(new StringBuffer(msg));
    }

    private void addError(String msg, Object... args) {
        addError(new StringBuffer(String.format(msg, args)));
    }

    /**
     * Starts a run: it creates a new message list, opens the file if one is named, and delegates
     * to parseAndValidateInputFile, turning an empty keyword into FAIL. Any exception records a
     * generic error, marks the status row FAILED, writes the pending messages, and returns FAIL or
     * CSV_FAIL_FILE_STRUCTURE_ERROR. The reader is closed in finally whatever the outcome.
     */
    private String callToValidate(boolean showMessages, String companyNameAndPeriod) {
        String retVal = "";

        try {
            recordImportStatusList = new ArrayList<RecordImportStatus>();
            if (csvFilename != null) {
                // ISO-8859-1 maps each byte to one character, so no byte sequence fails to decode;
                // the control-character messages below name this encoding.
                fileIn = new BufferedReader(new InputStreamReader(new FileInputStream(csvFilename), "ISO-8859-1"));
            }
            oldFormat = false;
            retVal = parseAndValidateInputFile(showMessages, companyNameAndPeriod);

            if (retVal.equalsIgnoreCase("")) {
                retVal = "FAIL";
            }
        } catch (Exception ex) {
            addError("Failed due to unexpected error");
            parseError = true;
            if (fileDAO != null && recordDAO != null) {
                fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
                recordDAO.insertRecordImportStatusRecordMultiple(recordImportStatusList, showMessages);
            }
            ex.printStackTrace(System.err);
            // Messages of StringIndexOutOfBoundsException contain this phrase, e.g. after a
            // substring past the end of a short field; the match ignores case.
            if (ex.getMessage() != null && ex.getMessage().toLowerCase().indexOf("String index out of range".toLowerCase()) >= 0) {
                retVal = "CSV_FAIL_FILE_STRUCTURE_ERROR";
            } else {
                retVal = "FAIL";
            }
        } finally {
            cleanup();
        }

        return retVal;
    }

    /**
     * Running total of code numbers across the current employer's records, compared with the
     * trailer's code total; it is cleared after each 6010 record.
     */
    private long _sumOfSourceCodes = 0;

    private void sumOfSourceCodes(long value) {
        this._sumOfSourceCodes += value;
    }

    private long getSumOfSourceCodes() {
        return this._sumOfSourceCodes;
    }

    private void clearSumOfSourceCodes() {
        this._sumOfSourceCodes = 0;
    }

    /**
     * Separate running total for code 4582, subtracted in the adjusted trailer comparison.
     */
    private long _sumOfSourceCodesWorkAround4582 = 0;

    private void sumOfSourceCodesWorkAround4582(long value) {
        this._sumOfSourceCodesWorkAround4582 += value;
    }

    private long getSumOfSourceCodesWorkAround4582() {
        return this._sumOfSourceCodesWorkAround4582;
    }

    private void clearSumOfSourceCodesWorkAround4582() {
        this._sumOfSourceCodesWorkAround4582 = 0;
    }

    /**
     * Performs the whole validation. It checks the first line for 2010 and the last line for 6010,
     * recording an error and a FAILED status row for either miss, and goes on only with a
     * non-blank last line and a found header. It then reads the record count from the trailer,
     * resets the flags, and validates each line by record type. Finally it maps the flags to a
     * keyword and the status row text.
     */
    private String parseAndValidateInputFile(boolean showMessages, String companyPlusPeriod) throws IOException {

        String firstLine = getFirstLine();

        // The header test is a substring match on the whole first line, not a prefix check.
        if (firstLine != null && firstLine.contains("2010")) {
            has2010 = true;
        } else {
            if (fileDAO != null) {
                // Insert-or-update: with no row id yet, a FAILED row is inserted under the file
                // name; otherwise the existing row is updated.
                if (fileImportStatusID < 1) {
                    fileImportStatusID = fileDAO.insertFileImportStatusRecord(csvFilename, "FAILED", sdf.format(new Date()), 0);
                } else {
                    fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
                }
            }
            addError("Header format failed - Header record should start with code (2010).");
        }

        // A missing trailer only records an error here. Processing still goes on, and parseError
        // is later set from has6010 before the body is read.
        String lastLine = getLastLine();

        if (lastLine != null && lastLine.contains("6010")) {
            has6010 = true;
        } else {
            if (fileDAO != null) {
                if (fileImportStatusID < 1) {
                    fileImportStatusID = fileDAO.insertFileImportStatusRecord(csvFilename, "FAILED", sdf.format(new Date()), 0);
                } else {
                    fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
                }
            }
            addError("Trailer format failed - Trailer record (6010) was not found.");
        }

        // When the last line is blank or missing, or the header was not found, control goes to the
        // else branch at the end, which returns FAIL.
        if (lastLine != null && !lastLine.trim().equalsIgnoreCase("") && has2010) {
            // With showMessages, the row is keyed by the file name with flag 0; otherwise it is
            // keyed by companyPlusPeriod with flag 1.
            if (showMessages && fileDAO != null) {
                if (fileImportStatusID < 1) {
                    fileImportStatusID = fileDAO.insertFileImportStatusRecord(csvFilename, "PENDING", sdf.format(new Date()), 0);
                } else {
                    fileDAO.updateFileImportStatus("PENDING", fileImportStatusID);
                }
            } else {
                if (fileDAO != null) {
                    if (fileImportStatusID < 1) {
                        fileImportStatusID = fileDAO.insertFileImportStatusRecord(companyPlusPeriod, "PENDING", sdf.format(new Date()), 1);
                    } else {
                        fileDAO.updateFileImportStatus("PENDING", fileImportStatusID);
                    }
                }
            }

            // The declared record total is the second comma field of the last line, e.g.
            // 6010,3,9999 gives 3, checked by importUtil.validateNumber with 15 as the limit. A
            // last line with no second field throws, and the catch returns CSV_Import_fail or FAIL
            // without updating the status row.
            String footerValues[] = lastLine.split(",");
            long totalRecords = -1;
            try {
                if (!importUtil.validateNumber(footerValues[1].trim(), 15)) {
                    parseError = true;
                    addError(new StringBuffer("Invalid value for code 6010 : ").append(footerValues[1].trim()));
                    if (fileDAO != null && recordDAO != null) {
                        fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
                        recordDAO.insertRecordImportStatusRecordMultiple(recordImportStatusList, showMessages);
                    }
                    return "FAIL";
                } else {
                    totalRecords = Long.parseLong(footerValues[1].trim());
                }
            } catch (Throwable nfe) {
                if (showMessages) {
                    System.out.println("<CSV_Import_fail>e@syFile cannot work with the current format of this file. Please be sure the file conforms to the SARS standard and try again</CSV_Import_fail>");
                    return ("CSV_Import_fail");
                } else {
                    return "FAIL";
                }
            }
            // The declared total is only reported on the console, inside the begin tag.
            if (showMessages) {
                System.out.println("<CSV_Import_Begin>" + totalRecords + "</CSV_Import_Begin>");
            }

            // The flags are reset here before the body is read; parseError stays set when the
            // trailer check failed. Entries already added to recordImportStatusList by the header
            // and trailer checks stay in the list.
            oldFormat = false;
            parseError = !has6010;
            parseWarning = false;
            parseWarningCode = false;
            parseWarningDueToPolicy = false;
            consolidateCSV = false;

            boolean FileTrailer = false;
            Double sumTaxableIncome = 0.0;
            Double sumNonTaxableIncome = 0.0;
            int toleranceTaxable = 0;
            int toleranceNonTaxable = 0;
            Double sumDeductions = 0.0;
            int countIncome = 0;
            int countIncomeRemoved = 0;
            int countDeductions = 0;
            int countDeductionsRemoved = 0;

            boolean castError = false;
            double sum4101 = 0;
            double sum4102 = 0;
            double sum4141 = 0;
            double sum4142 = 0;

            long employerTotalNumberRecords = 0;
            long employerTotalCodeValue = 0;
            double employerTotalAmount = 0.0;
            double sumOfAmounts = 0.0;
            int sumOfAmountsTolerance = 0;
            double sumOfAmountsWorkAround4582 = 0.0;

            // Restarts line numbering for the body.
            lineNumber = 0;
            int totalRecordCount = 0;
            int countUnknown = 0;
            int countError = 0;
            int countWarning = 0;



            List<String> etiPeriods = new ArrayList<String>();

            // Reads until the input ends; a structural error in a 2010 or 3010/3015 record leaves
            // the loop early through break.
            while ((line = getNextDataLine()) != null && !FileTrailer) {

                // Surrounding whitespace, including a trailing carriage return, is dropped before
                // the 9999 test. So '3010,A,9999 ' passes, while '3010,A,9999,x' fails and ends
                // the whole run with FAIL.
                line = line.trim();


                if (!line.endsWith("9999")) {
                    if (showMessages) {
                        recordDAO.insertRecordImportStatusRecordString("End of Record is last code of the Employer's record and may not be followed by any other character Extra text after Employer EOL Marker - code 9999 ['" + line + "']",
                                lineNumber, fileImportStatusID, 0, null);
                    } else {
                        if (recordDAO != null) {
                            recordDAO.insertRecordImportStatusRecordString("End of Record is last code of the Employer's record and may not be followed by any other character Extra text after Employer EOL Marker - code 9999 ['" + line + "']",
                                    lineNumber, fileImportStatusID, 1, null);
                        }
                    }
                    if (fileDAO != null) {
                        fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
                    }
                    addError("End of Record is last code of the Employer's record and may not be followed by any other character Extra text after Employer EOL Marker - code 9999 ['" + line + "']");
                    return "FAIL";
                }

                // The counter moves only when showMessages is true, and fileImportUtil.out
                // receives the number before the increment.
                if (showMessages) {
                    fileImportUtil.out(lineNumber++);
                }

                // Check for Control Characters
                if (Validator.hasControlCharacter(line)) {
                    String vals[] = line.split("\\,");
                    if (showMessages) {
                        if (vals[0].startsWith("2010")) {
                            recordDAO.insertRecordImportStatusRecordString("Control Character Found On Company Data : " + vals[1] + " - Processing will not continue until character(s) is removed (ISO-8859-1).",
                                    lineNumber, fileImportStatusID, 0, null);
                        } else {
                            addError("Control Character Found On Employee Data : Certificate Number : " + vals[1] + " - Processing will not continue until character(s) is removed (ISO-8859-1) [" + lineNumber + "]");
                        }
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
                        }
                    }
                    addError("Control Character Found On Company Information " + vals[1] + " - Processing will not continue until character is removed (ISO-8859-1).");
                }

                // Check for pipes
                if (line.indexOf("|") >= 0) {
                    if (showMessages) {
                        if (dbFilePath != null) {
                            recordDAO.insertRecordImportStatusRecordString("Pipe (|) Character Found - Processing will not continue until character is removed.",
                                    lineNumber, fileImportStatusID, 0, null);
                        }
                    }
                    if (fileDAO != null) {
                        fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
                    }
                    addError("Pipe (|) Character Found - Processing will not continue until character is removed.");
                    return "FAIL";
                }

                int itag = 0;
                String tag = "";
                String value = "";
                String value1 = "";
                int elementCount = 0;


                // Empty quoted fields become empty fields before tokenising, e.g. 3010,"",9999
                // becomes 3010,,9999. Matches do not overlap, so ,"","", becomes ,,"",  and the
                // second empty field stays quoted.
                if (line.contains(",\"\",")) {
                    line = line.replaceAll(",\"\",", ",,");

                }

                // Tokenised by StringToArray.convert, with ',' as the separator argument and '"'
                // as the quote argument; the elements feed the record validators and the trailer
                // walk.
                String[] elements = StringToArray.convert(line, ",", "\"");


                // Only 2010, 3010, 3015, 6010, 1010 and 7010 are known prefixes. Unknown lines are
                // counted and, with dbFilePath set, the list is written once it exceeds 500
                // entries. Such a line also reaches the final else branch below and gets a second
                // message.
                if (!line.startsWith("2010") && !line.startsWith("3010") && !line.startsWith("6010") && !line.startsWith("1010") && !line.startsWith("7010") && !line.startsWith("3015")) {
                    parseError = true;
                    countError++;
                    addError(new StringBuffer("Unknown Record Type Found"));

                    if (recordImportStatusList.size() > 500) {
                        if (dbFilePath != null) {
                            recordDAO.insertRecordImportStatusRecordMultiple(recordImportStatusList, showMessages);
                            recordImportStatusList = new ArrayList<RecordImportStatus>();
                        }
                    }
                    if (line == "") {
                        System.err.println("Extra Carriage Return at the end of the previous line.");
                    }
                    countUnknown++;
                }

                // A 1010 record marks the pre-2010 layout; the run fails at once and the status
                // row is updated.
                if (line.startsWith("1010")) {
                    System.err.println("OLD FORMAT FILE DETECTED... CHECKING IF IT IS THE !ST LINE OF FILE...");
                    parseError = true;
                    countError++;

                    if (showMessages) {
                        if (dbFilePath != null) {
                            recordDAO.insertRecordImportStatusRecordString("Attempt to import pre-2010 Payroll CSV format. Please ensure Payroll file is in the correct 2010 format.",
                                    lineNumber, fileImportStatusID, 0, null);
                        }
                    }
                    if (fileDAO != null) {
                        fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
                    }
                    addError("Attempt to import pre-2010 Payroll CSV format. Please ensure Payroll file is in the correct 2010 format.");
                    return "FAIL";
                }

                // A 7010 record is an error in this layout, but the loop continues.
                if (line.startsWith("7010") && !oldFormat) {
                    parseError = true;
                    countError++;
                    if (showMessages) {
                        if (dbFilePath != null) {
                            recordDAO.insertRecordImportStatusRecordString("Invalid code for 2010 CSV file format - code 7010",
                                    lineNumber, fileImportStatusID, 0, null);
                        }
                    }
                    addError("Invalid code for 2010 CSV file format - code 7010");
                } else if (line.startsWith("2010") && !oldFormat) {
                    count2010++;
                    employerType = null;
                    certNumbers = new HashMap<String, String>(1024 * 128, (float) 0.5);

                    totalRecordCount++;


                    boolean record2010Ok = true;


                    String restOfLine = line.substring(line.lastIndexOf("9999") + 4, line.length());

                    if (restOfLine.length() > 0) {
                        addError("Extra text after Employer EOL Marker - code 9999");
                    }
                    // The bean gathers this record's errors and warnings;
                    // convertSourceCodesFromString sets structuralError when the fields cannot be
                    // read as codes.
                    ValidationBean valbean = new ValidationBean("");
                    valbean.setLineNumber(totalRecordCount);
                    valbean.setRecordID("Employer Information : ");
                    valbean.setFileImportStatusID(fileImportStatusID);
                    sourceCodeValidation.setEmployerCodes(StringProcessor.convertSourceCodesFromString(elements, valbean));

                    if (!valbean.structuralError) {

                        valbean = sourceCodeValidation.validateAllEmployerFields(valbean);


                        // A TEST value in code 2015 marks the run as test data; once set, testInd
                        // is not cleared by this class.
                        if (sourceCodeValidation.getEmpValue("2015").equalsIgnoreCase("TEST")) {
                            testInd = true;
                        }

                        // Errors are moved into the run's list and cleared from the bean; warnings
                        // are copied as well.
                        if (valbean.getErrorCount() > 0) {
                            record2010Ok = false;
                            parseError = true;
                            recordImportStatusList.addAll(valbean.getErrors());
                            valbean.clearErrors();
                        }


                        if (valbean.getWarningCount() > 0) {
                            parseWarning = true;
                            recordImportStatusList.addAll(valbean.getWarnings());
                        }


                        // The reference in code 2020 is printed only for an error-free employer
                        // record.
                        if (record2010Ok) {
                            System.out.println("<CSV_Validation_OK_Return_Ref>" + sourceCodeValidation.getEmpValue("2020") + "</CSV_Validation_OK_Return_Ref>");
                        }
                        // With dbFilePath set, messages are written and the list replaced once it
                        // exceeds 400 entries, which bounds the list's size on large files.
                        if (recordImportStatusList.size() > 400) {
                            if (dbFilePath != null) {
                                recordDAO.insertRecordImportStatusRecordMultiple(recordImportStatusList, showMessages);
                                recordImportStatusList = new ArrayList<RecordImportStatus>();
                            }
                        }

                    } else {
                        parseError = true;
                        recordImportStatusList.addAll(valbean.getErrors());
                        recordImportStatusList.addAll(valbean.getWarnings());
                        break;
                    }

                } else if (line.startsWith("3010") || (line.startsWith("3015") && !oldFormat)) {
                    count3010++;
                    boolean record3010Ok = true;
                    int grossNonTaxableIncome = 0;
                    int countgrossNonTaxableIncome = 0;

                    ValidationBean valbean = new ValidationBean("");
                    valbean.setFileImportStatusID(fileImportStatusID);
                    // Validator messages use totalRecordCount + 1 because the counter for this
                    // record is only advanced further down.
                    valbean.setLineNumber(totalRecordCount + 1);
                    sourceCodeValidation.setCertSourceCodes(StringProcessor.convertSourceCodesFromString(elements, valbean));

                    if (!valbean.structuralError) {
                        // Messages for the certificate are prefixed with its 3010, 3030 and 3160
                        // values.
                        valbean.setRecordID(sourceCodeValidation.getValue("3010") + " " + sourceCodeValidation.getValue("3030") + " " + sourceCodeValidation.getValue("3160") + " : ");
                        sourceCodeValidation.setNewEmployeeETIUtil(elements, valbean);
                        valbean = sourceCodeValidation.validateAllCertificateFields(valbean);

                        if (valbean.getErrorCount() > 0) {
                            record3010Ok = false;
                            parseError = true;
                            recordImportStatusList.addAll(valbean.getErrors());
                            valbean.clearErrors();
                        }

                        if (valbean.getWarningCount() > 0) {
                            parseWarning = true;
                            recordImportStatusList.addAll(valbean.getWarnings());
                            valbean.clearWarnings();
                        }

                        // Order check on the raw line. For 3015,X,3010,Y,9999, code 3015 is at
                        // index 0 and 3010 at index 7, so an error is added. When no '3010,'
                        // occurs, its index is -1 and no error follows.
                        int _3015 = line.indexOf("3015,");
                        int _3010 = line.indexOf("3010,");
                        String _3026 = sourceCodeValidation.getValue("3026");
                        String value3015 = sourceCodeValidation.getValue("3015");
                        int assYear3025 = sourceCodeValidation.getValueAsInt("3025");

                        if (_3015 >= 0) {
                            if (_3015 < _3010) {
                                addError("Code 3010 must be the first code in the file.");
                            }
                        }

                        // Sum and count over the taxable income codes of this certificate; each
                        // certificate overwrites the previous values rather than adding to them.
                        sumTaxableIncome = sourceCodeValidation.getSumOfValues("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609", "3610", "3611", "3612", "3613", "3614", "3615", "3616", "3617", "3619", "3620", "3621", "3651", "3653", "3654", "3655", "3656", "3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664", "3665", "3666", "3667", "3669", "3670", "3701", "3702", "3704", "3705", "3706", "3707", "3708", "3709", "3710", "3711", "3712", "3713", "3715", "3716", "3717", "3718", "3719", "3720", "3721", "3722", "3723", "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759", "3760", "3761", "3762", "3763", "3765", "3766", "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3801", "3802", "3803", "3804", "3805", "3806", "3807", "3808", "3809", "3810", "3813", "3816", "3817", "3820", "3825", "3828", "3829", "3831", "3833", "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883", "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909", "3915", "3920", "3921", "3922", "3923", "3924", "3951", "3952", "3953", "3954", "3955", "3956", "3957");
                        toleranceTaxable = sourceCodeValidation.countCertSourceCodes("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609", "3610", "3611", "3612", "3613", "3614", "3615", "3616", "3617", "3619", "3620", "3621", "3651", "3653", "3654", "3655", "3656", "3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664", "3665", "3666", "3667", "3669", "3670", "3701", "3702", "3704", "3705", "3706", "3707", "3708", "3709", "3710", "3711", "3712", "3713", "3715", "3716", "3717", "3718", "3719", "3720", "3721", "3722", "3723", "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759", "3760", "3761", "3762", "3763", "3765", "3766", "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3801", "3802", "3803", "3804", "3805", "3806", "3807", "3808", "3809", "3810", "3813", "3816", "3817", "3820", "3825", "3828", "3829", "3831", "3833", "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883", "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909", "3915", "3920", "3921", "3922", "3923", "3924", "3951", "3952", "3953", "3954", "3955", "3956", "3957");
                        // The same sum and count over the non-taxable codes.
                        sumNonTaxableIncome = sourceCodeValidation.getSumOfValues("3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865", "3821", "3871", "3822", "3872", "3830", "3880", "3832", "3882", "3834", "3884", "3908");
                        toleranceNonTaxable = sourceCodeValidation.countCertSourceCodes("3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865", "3821", "3871", "3822", "3872", "3830", "3880", "3832", "3882", "3834", "3884", "3908");
                        Double sum3922 = sourceCodeValidation.getEmpValueAsDouble("3922");

                        // Code 3922 joins the non-taxable total when 0 < value <= 300000, since
                        // compareTo returns less than 1 for an equal or smaller value; e.g. 300000
                        // counts and 300001 does not.
                        if (sum3922.compareTo((double) 300000) < 1 && sum3922 > 0) {
                            sumNonTaxableIncome = sumNonTaxableIncome + sum3922;
                            toleranceNonTaxable++;
                        }

                        countIncome = toleranceTaxable;
                        countIncomeRemoved = 0;
                        // Counts how many of the listed deduction codes occur on the certificate.
                        countDeductions = sourceCodeValidation.getOccurrences("4001", "4003", "4005", "4006", "4007", "4018", "4024", "4030", "4472", "4473", "4474", "4475", "4493", "4582", "4583", "4584", "4585", "4586");
                        countDeductionsRemoved = 0;


                        totalRecordCount++;


                        if ((itag >= 3010 && itag <= 4497) || (itag == 4582 || itag == 4583) || (itag >= 7002 && itag <= 7008)) {
                            sumOfSourceCodes(itag);
                            if (itag == 4582) {
                                sumOfSourceCodesWorkAround4582(itag);
                            }
                        }


                        if (itag == 7006) {
                            etiPeriods.add(value);
                        }


                        // Decimal checks on the 41xx codes and financial-format checks on the
                        // others accumulate in valbean; they reach the run's list only in the
                        // record3010Ok block below.
                        valbean = sourceCodeValidation.validateDecimal(valbean, "4101", "4102", "4115", "4141", "4142", "4149");



                        valbean = sourceCodeValidation.validateFinancialN15(valbean, "3696", "3697", "3698", "3699", "4497");


                        // grossNonTaxableIncome is an int, so each += narrows the double sum, e.g.
                        // 0 + 1234.56 stores 1234. Codes 3705, 3755 and 3709 only count for
                        // assessment years before 2010.
                        if (assYear3025 < 2010) {
                            grossNonTaxableIncome += sourceCodeValidation.getSumOfValues("3705", "3755", "3709");
                        }
                        grossNonTaxableIncome += sourceCodeValidation.getSumOfValues("3602", "3652", "3604", "3654", "3609", "3659", "3612", "3662", "3703", "3753", "3714", "3764", "3759", "3815", "3865", "3908");
                        countgrossNonTaxableIncome = sourceCodeValidation.countCertSourceCodes("3602", "3652", "3604", "3654", "3609", "3659", "3612", "3662", "3703", "3753", "3714", "3764", "3759", "3815", "3865", "3908");
                        // Here code 3922 counts only when strictly below 300000, unlike the test
                        // above.
                        Double value3299 = sourceCodeValidation.getEmpValueAsDouble("3922");
                        if (value3299 > 0 && value3299 < 300000) {
                            grossNonTaxableIncome += value3299;
                            countgrossNonTaxableIncome++;
                        }

                        // These checks need a valid certificate: repeated certificate numbers
                        // within the employer, and the income and deduction code rules in
                        // validateIncDecCodes.
                        if (record3010Ok) {
                            String certNum4000 = sourceCodeValidation.getEmpValue("2024");
                            String empNum4000 = sourceCodeValidation.getEmpValue("2022");
                            sum4141 = sourceCodeValidation.getSumOfValues("4141");
                            sum4142 = sourceCodeValidation.getSumOfValues("4142");
                            sum4101 = sourceCodeValidation.getSumOfValues("4101");
                            sum4102 = sourceCodeValidation.getSumOfValues("4102");
                            String certNumber3010 = sourceCodeValidation.getEmpValue("3010");
                            // The 3010 value is looked up among the current employer's certificate
                            // numbers; the map is replaced at each 2010 record.
                            if (certNumbers.containsKey(certNumber3010)) {
                                addError(new StringBuffer(sourceCodeValidation.getRecordID()).append(" : Certificate Number (code 3010) already exists for company. '").append(certNumber3010).append("'"));
                            }

                            valbean = sourceCodeValidation.validateIncDecCodes(valbean);

                            if (valbean.getErrorCount() > 0) {

                                parseError = true;
                                recordImportStatusList.addAll(valbean.getErrors());
                                valbean.clearErrors();
                            }

                            if (valbean.getWarningCount() > 0) {

                                parseWarning = true;
                                recordImportStatusList.addAll(valbean.getWarnings());
                                valbean.clearWarnings();
                            }

                        }
                        if (recordImportStatusList.size() > 400) {
                            if (dbFilePath != null) {
                                recordDAO.insertRecordImportStatusRecordMultiple(recordImportStatusList, showMessages);
                                recordImportStatusList = new ArrayList<RecordImportStatus>();
                            }
                        }
                    } else {
                        parseError = true;
                        recordImportStatusList.addAll(valbean.getErrors());
                        recordImportStatusList.addAll(valbean.getWarnings());
                        break;
                    }
                } else if (line.startsWith("6010") && !oldFormat) {
                    if (recordImportStatusList.size() > 0) {
                        if (dbFilePath != null) {
                            recordDAO.insertRecordImportStatusRecordMultiple(recordImportStatusList, showMessages);
                            recordImportStatusList = new ArrayList<RecordImportStatus>();
                        }
                    }
                    has6010 = true;
                    long itag6010 = 0;
                    totalRecordCount++;
                    elementCount = 0;
                    // Walks the trailer as tag/value pairs. For elements [6010, 3, 9999], the
                    // first pass takes tag 6010 and value 3 and adds 3 to the declared count. The
                    // second pass sits on the last element: it keeps the tag empty, skips 9999 as
                    // a value, and raises no error. For [6010, 3], the value 3 sits in the last
                    // position and gives the premature-end error.
                    while (elementCount < elements.length) {
                        if (elements[elementCount].length() > 0 && elementCount != elements.length - 1) {
                            tag = elements[elementCount].trim();
                        }
                        if (elementCount != elements.length - 1) {
                            elementCount++;
                        }
                        if (elements[elementCount].length() > 0 && !elements[elementCount].equals("9999")) {
                            value1 = elements[elementCount].trim();
                            if (elementCount == elements.length - 1) {
                                parseError = true;
                                countError++;
                                addError("Premature End of Trailer Record - No valid termination marker detected:9999");
                            }
                        }

                        // A tag that is not four digits is reported only when it is not in the
                        // last position.
                        if ((tag.length() != 4 || !tag.matches("[0-9][0-9][0-9][0-9]")) && elementCount != elements.length - 1) {
                            parseError = true;
                            countError++;
                            addError(new StringBuffer("Invalid code ").append(tag));
                            addWarning(new StringBuffer("We could not validate your file in the current format. Please ensure that your file is in the correct CSV format and conforms to the rules as detailed in the SARS PAYE Employer Reconciliation BRS. "));
                        }

                        // A tag that is not a number leaves itag6010 at 0, which the allowed-tag
                        // test below accepts.
                        if (ImportUtil.isNotNullAndNotEmpty(tag)) {
                            try {
                                itag6010 = Long.parseLong(tag);
                            } catch (NumberFormatException nfe) {
                                parseError = true;
                                countError++;
                                addError("Invalid tag (%s) in Hash total line", tag);
                            }
                        }


                        if (itag6010 == 6010) {
                            try {
                                employerTotalNumberRecords += Long.parseLong(value1.replace("\"", ""));
                            } catch (NumberFormatException nfe) {
                                parseError = true;
                                countError++;
                                addError("%s : Invalid Value %s for code 6010", sourceCodeValidation.getRecordID(), value1);
                            }
                        }


                        // Allowed trailer tags are 6010, 6020, 6030 and 9999; 0 stands for no tag
                        // parsed.
                        if (itag6010 != 6010 && itag6010 != 6020 && itag6010 != 6030 && itag6010 != 9999 && itag6010 != 0) {
                            countError++;
                            addError("Invalid tag (%d) in Hash total line", itag6010);
                        }

                        elementCount++;
                        tag = "";
                        value1 = "";
                        itag6010 = 0;
                    }

                    // The 6010 count must equal the 2010 plus 3010/3015 records of this employer.
                    // For example, one employer with two certificates must declare 6010,3.
                    if (employerTotalNumberRecords != (count2010 + count3010)) {
                        parseError = true;
                        countError++;
                        addError("Invalid Employer Record Count for source code 6010 : CSV value = %d, records processed = %d", employerTotalNumberRecords, (count2010 + count3010));
                    }

                    // In the adjusted comparison, the code numbers of employer codes 2081, 2082
                    // and 2083, times their occurrence counts, plus the 4582 total, are taken off
                    // the summed codes; e.g. two 2081 codes subtract 4162.
                    if (employerTotalCodeValue != getSumOfSourceCodes()) {
                        long sumOfSourceCodesWorkAroundAll = 0;
                        sumOfSourceCodesWorkAroundAll += 2081L * sourceCodeValidation.getEmpCount("2081");
                        sumOfSourceCodesWorkAroundAll += 2082L * sourceCodeValidation.getEmpCount("2082");
                        sumOfSourceCodesWorkAroundAll += 2083L * sourceCodeValidation.getEmpCount("2083");
                        sumOfSourceCodesWorkAroundAll += getSumOfSourceCodesWorkAround4582();
                        if (employerTotalCodeValue == getSumOfSourceCodes() - sumOfSourceCodesWorkAroundAll) {
                        } else {
                        }
                    }

                    double sumOfAmountsLower = sumOfAmounts - sumOfAmountsTolerance;
                    double sumOfAmountsUpper = sumOfAmounts + sumOfAmountsTolerance;
                    if (ImportUtil.isNotInRange(employerTotalAmount, sumOfAmountsLower, sumOfAmountsUpper)) {
                        double sumOfAmountsWorkAround4582Lower = sumOfAmountsLower - sumOfAmountsWorkAround4582;
                        double sumOfAmountsWorkAround4582Upper = sumOfAmountsUpper - sumOfAmountsWorkAround4582;
                    }

                    // Per-employer trailer totals are cleared so the next 2010 block starts from
                    // zero.
                    employerTotalNumberRecords = 0;
                    count2010 = count3010 = 0;
                    clearSumOfSourceCodes();
                    employerTotalCodeValue = 0;
                    sumOfAmounts = 0.0;
                    employerTotalAmount = 0.0;

                    // Writing a batch here also sets parseError, so with dbFilePath set, a trailer
                    // that leaves over 400 messages gives a FAIL keyword.
                    if (recordImportStatusList.size() > 400) {
                        if (dbFilePath != null) {
                            recordDAO.insertRecordImportStatusRecordMultiple(recordImportStatusList, showMessages);
                            recordImportStatusList = new ArrayList<RecordImportStatus>();
                            parseError = true;
                        }
                    }
                } else {
                    addError(new StringBuffer("Invalid Text at beginning of record (expecting 2010, 3010 or 6010) on line number ").append(lineNumber));
                }
            }
            if (!has6010) {
                recordImportStatusList.add(new RecordImportStatus(new StringBuffer("No trailer record for file - code 6010."), 0, fileImportStatusID));
            }

            // Final write of pending messages. It sets parseError, so with dbFilePath set, any
            // remaining message, even a warning, turns the keyword into a FAIL form.
            if (recordImportStatusList.size() > 0) {
                if (dbFilePath != null) {
                    recordDAO.insertRecordImportStatusRecordMultiple(recordImportStatusList, showMessages);
                    recordImportStatusList = new ArrayList<RecordImportStatus>();
                    parseError = true;
                }
            }

            // With parseError, the keyword is FAIL, with _WARN, _WARN_POLICY or _WARN_POLICY_OLD
            // added when a warning flag is set. Otherwise the blocks below run in order, and a
            // later matching block overwrites the keyword and the status row text. The
            // incomeDeduction137 flag turns the result into a _137 form.
            String returnVal = null;
            if (parseError) {
                returnVal = "FAIL";
                if (parseWarning || parseWarningCode) {
                    if (parseWarningDueToPolicy) {
                        returnVal = returnVal + "_WARN_POLICY";
                    } else if (parseWarningDueToPolicyOld) {
                        returnVal = returnVal + "_WARN_POLICY_OLD";
                    } else {
                        returnVal = returnVal + "_WARN";
                    }
                }
                if (fileDAO != null) {
                    fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
                }
            } else {
                // No warnings: PASS_TESTDATA for test data, otherwise PASS, each with its status
                // row.
                if (!parseWarning && !parseWarningCode) {
                    if (testInd) {
                        returnVal = "PASS_TESTDATA";
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED - TEST DATA", fileImportStatusID);
                        }
                    }
                    if (!testInd) {
                        returnVal = "PASS";
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED", fileImportStatusID);
                        }
                    }
                    // 137 Consolidation Required
                    if (sourceCodeValidation.incomeDeduction137) {
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED - SOURCE CODE CONSOLIDATION REQUIRED", fileImportStatusID);
                        }
                        returnVal = "PASS_137";
                    }
                }
                // Policy flags with no other warning override the keyword set above; test data
                // keeps PASS_TESTDATA.
                if (!parseWarning && !parseWarningCode && (parseWarningDueToPolicy || parseWarningDueToPolicyOld)) {
                    if (testInd) {
                        returnVal = "PASS_TESTDATA";
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED - TEST DATA", fileImportStatusID);
                        }
                    }
                    if (!testInd) {
                        if (parseWarningDueToPolicy) {
                            returnVal = "WARN_MANDATORY_DUE_TO_POLICY";
                        } else if (parseWarningDueToPolicyOld) {
                            returnVal = "WARN_MANDATORY_DUE_TO_POLICY_OLD";
                        }
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED (MANDATORY DUE TO POLICY WARNING)", fileImportStatusID);
                        }
                    }

                    // 137 Consolidation Required
                    if (sourceCodeValidation.incomeDeduction137) {
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED - SOURCE CODE CONSOLIDATION REQUIRED", fileImportStatusID);
                        }
                        returnVal = "PASS_137";
                    }
                }
                // Ordinary warnings only. For example, with no test data, no policy flag and no
                // fileDAO, the result is PASS_WARN; with a fileDAO, the same case gives WARN and a
                // PASSED (WITH WARNING) row.
                if (parseWarning && !parseWarningCode) {
                    if (testInd) {
                        returnVal = "WARN_TESTDATA";
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED (WITH WARNING) - TEST DATA", fileImportStatusID);
                        }
                    }
                    if (!testInd) {
                        if (parseWarningDueToPolicy) {
                            returnVal = "WARN_MANDATORY_DUE_TO_POLICY";
                            if (fileDAO != null) {
                                fileDAO.updateFileImportStatus("PASSED (MANDATORY DUE TO POLICY WARNING)", fileImportStatusID);
                            }
                        } else if (parseWarningDueToPolicyOld) {
                            returnVal = "WARN_MANDATORY_DUE_TO_POLICY_OLD";
                            if (fileDAO != null) {
                                fileDAO.updateFileImportStatus("PASSED (MANDATORY DUE TO POLICY WARNING)", fileImportStatusID);
                            }
                        } else {
                            returnVal = "WARN";
                            if (fileDAO != null) {
                                fileDAO.updateFileImportStatus("PASSED (WITH WARNING)", fileImportStatusID);
                            } else {
                                returnVal = "PASS_WARN";
                            }
                        }
                    }

                    // 137 Consolidation Required
                    if (sourceCodeValidation.incomeDeduction137) {
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED (WITH WARNING) - SOURCE CODE CONSOLIDATION REQUIRED", fileImportStatusID);
                        }
                        returnVal = "WARN_137";
                    }
                }
                // Source-code warnings only; test data gives WARN_CODE_TESTDATA.
                if (parseWarningCode && !parseWarning) {
                    if (testInd) {
                        returnVal = "WARN_CODE_TESTDATA";
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED (WITH SOURCE CODE WARNING) - TEST DATA", fileImportStatusID);
                        }
                    }
                    if (!testInd) {
                        if (parseWarningDueToPolicy) {
                            returnVal = "WARN_CODE_MANDATORY_DUE_TO_POLICY";
                            if (fileDAO != null) {
                                fileDAO.updateFileImportStatus("PASSED (WITH SOURCE CODE WARNING & MANDATORY DUE TO POLICY WARNING)", fileImportStatusID);
                            }
                        } else {
                            returnVal = "WARN_CODE";
                            if (fileDAO != null) {
                                fileDAO.updateFileImportStatus("PASSED (WITH SOURCE CODE WARNING)", fileImportStatusID);
                            }
                        }
                    }

                    // 137 Consolidation Required
                    if (sourceCodeValidation.incomeDeduction137) {
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED (WITH SOURCE CODE WARNING) - SOURCE CODE CONSOLIDATION REQUIRED", fileImportStatusID);
                        }
                        returnVal = "WARN_CODE_137";
                    }
                }
                // Both warning kinds share the WARN_CODE keywords with the previous block and
                // differ only in the status row text.
                if (parseWarningCode && parseWarning) {
                    if (testInd) {
                        returnVal = "WARN_CODE_TESTDATA";
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED (WITH WARNING & SOURCE CODE WARNING) - TEST DATA", fileImportStatusID);
                        }
                    }
                    if (!testInd) {
                        if (parseWarningDueToPolicy) {
                            returnVal = "WARN_CODE_MANDATORY_DUE_TO_POLICY";
                            if (fileDAO != null) {
                                fileDAO.updateFileImportStatus("PASSED (WITH WARNING & SOURCE CODE WARNING & MANDATORY DUE TO POLICY WARNING)", fileImportStatusID);
                            }
                        } else {
                            returnVal = "WARN_CODE";
                            if (fileDAO != null) {
                                fileDAO.updateFileImportStatus("PASSED (WITH WARNING & SOURCE CODE WARNING)", fileImportStatusID);
                            }
                        }
                    }

                    // 137 Consolidation Required
                    if (sourceCodeValidation.incomeDeduction137) {
                        if (fileDAO != null) {
                            fileDAO.updateFileImportStatus("PASSED (WITH WARNING & SOURCE CODE WARNING) - SOURCE CODE CONSOLIDATION REQUIRED", fileImportStatusID);
                        }
                        returnVal = "WARN_CODE_137";
                    }
                }
            }
            // Console tag reporting the file name once validation finishes.
            if (showMessages) {
                System.out.println("<CSV_Validation_OK>" + csvFilename + "</CSV_Validation_OK>");
            }
            try {

                Thread.sleep(50);

            } catch (InterruptedException e) {
                // ignore
            }

            // Falls back to PASS when no keyword was set and no error was found.
            if (ImportUtil.isNullOrEmpty(returnVal) && !parseError) {
                returnVal = "PASS";
            }
            return returnVal;
        } else {

            // Reached when the last line is blank or missing, or the header was not found. The
            // result is FAIL, and the hint about trailing whitespace is printed only when the last
            // line is empty.
            if (showMessages) {
                if (fileDAO != null) {
                    recordDAO.insertRecordImportStatusRecordMultiple(recordImportStatusList, showMessages);
                }
                if (ImportUtil.isNullOrEmpty(lastLine)) {
                    System.out.println("<CSV_Import_fail>e@syFile cannot work with the current format of this file. Please be sure the file contains no invalid characters and no whitespace or new line feeds after the end of the file</CSV_Import_fail>");
                }
                return "FAIL";
            }
            return "FAIL";
        }
    }

    /**
     * True when any argument is above zero, e.g. (0, 2) gives true; no arguments give false.
     */
    private boolean containsCountGreaterThanZero(int... counts) {
        for (int count : counts) {
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same test as above for double values, e.g. (0.0, 0.01) gives true.
     */
    private boolean containsValueGreaterThanZero(double... values) {
        for (double value : values) {
            if (value > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks the employee's age for the employment tax incentive on the last day of the
     * reconciliation month. Calendar months count from 0, so month digits 03 set day 1 of month
     * index 3, the fourth month, and stepping back a day gives the end of the third month. Ages
     * outside 17 to 30 are an error. At exactly 17 or 30, each ETI period is checked at its own
     * month end, and the periods where the age is still 17 or 30 are listed. Any parse or
     * calculation failure becomes the invalid-calculation error.
     */
    @Deprecated
    private void validateAgeForETI(String periodOfRecon, String dateOfBirth, String certNoWithSurnameOrTradingName, List<String> etiPeriods) {
        try {
            int intYear;
            int intMonth;
            int age;
            int ageCalc;
            Calendar periodAsDate;
            intYear = Integer.parseInt(periodOfRecon.substring(0, 4));
            intMonth = Integer.parseInt(periodOfRecon.substring(4, 6));
            periodAsDate = Calendar.getInstance();
            periodAsDate.set(intYear, intMonth, 1);
            periodAsDate.add(Calendar.DATE, -1);
            age = AgeCalculator.getAgeInYears(dateOfBirth, periodAsDate);
            ageCalc = age;

            if (dateOfBirth != null && (ageCalc > 30 || ageCalc < 17)) {
                addError(certNoWithSurnameOrTradingName + " : Employment tax incentive indicator invalid age (" + ageCalc + ") - code 3026");
            } else if (ageCalc == 30 || ageCalc == 17) {
                String errPeriodMsg = "";
                for (String period : etiPeriods) {
                    // Periods below 3 fall in the next calendar year. For example, period 2 sets
                    // day 1 of month index 2 in year + 1, and stepping back a day gives the end of
                    // the second month of that year.
                    if (Integer.parseInt(period) < 3) {
                        periodAsDate.set(intYear + 1, Integer.parseInt(period), 1);
                    } else {
                        periodAsDate.set(intYear, Integer.parseInt(period), 1);
                    }
                    periodAsDate.add(Calendar.DATE, -1);
                    ageCalc = AgeCalculator.getAgeInYears(dateOfBirth, periodAsDate);
                    if (ageCalc == 30 || ageCalc == 17) {
                        errPeriodMsg += ", " + period;
                    }
                }
                errPeriodMsg = errPeriodMsg.substring(2);
                if (errPeriodMsg.length() > 0) {
                    addError(certNoWithSurnameOrTradingName + " : Due to age restriction ETI is not allowed for the period (" + errPeriodMsg + ") - code 7006");
                }
            }
        } catch (Exception pe) {
            addError(certNoWithSurnameOrTradingName + " : Employment Tax Incentive indicator invalid calculation of age - code 3026");
        }

    }

    /**
     * Closes the reader opened by callToValidate; a failure to close is only printed.
     */
    private void cleanup() {
        try {
            if (fileIn != null) {
                fileIn.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * With dbFilePath set, this holds only the messages not yet written through recordDAO.
     */
    public ArrayList<RecordImportStatus> getRecordImportStatusList() {
        return recordImportStatusList;
    }

    /**
     * For in-memory text, trailing newlines are removed from data itself, which also shortens what
     * getNextDataLine later splits, and the text after the last remaining newline is returned. For
     * example, 'A\nB\n\n' becomes 'A\nB' and gives 'B'. Text whose only newline is its first
     * character gives null.
     */
    private String getLastLine() {
        if (csvFilename != null) {
            return fileImportUtil.readLastLine(csvFilename);
        } else if (data != null) {

            int pos = data.lastIndexOf("\n");
            while (pos == data.length() - 1) {
                data = data.substring(0, data.length() - 1);
                pos = data.lastIndexOf("\n");
            }

            if (pos > 0 && pos < data.length()) {
                return data.substring(pos + 1);
            }
        }
        return null;
    }

    /**
     * For in-memory text, the first line is returned only when a newline follows at least one
     * character and the text is over 10 characters long; single-line text gives null, which fails
     * the header check.
     */
    private String getFirstLine() {
        if (csvFilename != null) {
            return fileImportUtil.readFirstLine(csvFilename);
        } else if (data != null) {

            int pos = data.indexOf("\n");
            if (pos > 0 && data.length() > 10) {
                return data.substring(0, pos);
            }
        }
        return null;
    }

    /**
     * Returns the next line from the reader, or from the in-memory text split on newline at the
     * first call. Null ends the record loop, and a read failure is treated the same way.
     */
    private String getNextDataLine() {
        if (fileIn != null) {
            try {

                return fileIn.readLine();

            } catch (IOException ioex) {
                return null;
            }
        } else {
            if (listOfData == null && data != null) {
                listOfData = data.split("\n");
                dataIndex = 0;
            }
            if (listOfData != null && dataIndex < listOfData.length) {
                return listOfData[dataIndex++];
            }
        }
        return null;
    }

    private RecordImportStatus addWarningTestData(String msg) {

        RecordImportStatus warn = new RecordImportStatus();
        warn.setData(msg);
        warn.setLineNumber(0);
        return warn;
    }
}
