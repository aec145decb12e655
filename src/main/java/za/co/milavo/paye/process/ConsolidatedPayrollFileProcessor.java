/*
 * Imports a comma-separated payroll file in which each line is a record of alternating numeric
 * tags and values. Lines starting 2010 describe an employer, 3010 lines describe one employee
 * certificate with its codes and ETI values, and 6010 lines close an employer block. mainLoop
 * calls doWork, which opens the file and runs importFile; importFile counts the lines, sets up a
 * master and a secondary connection and passes 2000-line batches to processLines. Field state
 * carries the current employer and employee between tags and across batches. Queued employees,
 * certificates and codes go to the secondary database at each 6010 record or at batch end, and the
 * import status goes to the master database.
 */
package za.co.milavo.paye.process;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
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
 * Parse state lives in fields, so one instance serves one file import. The constructor opens the
 * secondary connection before any line is read.
 */
public class ConsolidatedPayrollFileProcessor {

	private boolean parseError;

	private boolean parseWarning;

	boolean consolidateCSV;

	private boolean debug;

	private String csvFilename;

	private boolean taxRefValid;
	private boolean validateRSAid;
	private boolean rSAidValid;
	private String line;
	/**
	 * A field, so it keeps counting non-null lines across every batch; processLines only ever
	 * increments it.
	 */
	private int lineNumber;
	private String[][] tagValues;
	private FileReader reader;
	private BufferedReader fileIn;

	// Company details begin here:

	private String employerName = "";
	private String testLiveInd = "";
	private String employerPAYEReferenceNumber = "";
	private String employerSDLReferenceNumber = "";
	private String employerUIFReferenceNumber = "";
	private String employerContactPerson = "";
	private String employerContactNumber = "";
	private String employerEmailAddress = "";
	private String payrollSoftware = "";
	/**
	 * Set by tag 2030 and read long after the employer record. It builds the 30-character key for
	 * 8-character certificate numbers, scopes the deletes at each flush and carries over into
	 * later batches until the next 2010 record.
	 */
	private String transactionYear = "";
	private String periodOfReconciliation = "";
	private String employerTradeClassification = "";

	private String employerPhysUnitNumber = "";
	private String employerPhysComplex = "";
	private String employerPhysStreetNumber = "";
	private String employerPhysStreetName = "";
	private String employerPhysSuburbOrDistrict = "";
	private String employerPhysCityOrTown = "";
	private String employerPhysPostalCode = "";
	private String employerPhysCountryCode = "";

	@Deprecated
	private String employerSameAsAbove;

	@Deprecated
	private String employerPostalAddressSameAsStreetAddessInd;
	private String employerPostalAgencyOrSubUnit;
	private String employerPOBoxPrivateBagInd;
	private String employerOtherPOSpecialService;
	private String employerPostalNumber;
	private String employerPostalOffice;
	private String employerPostalCode;
	private String employerPostalUnitNumber;
	private String employerPostalComplex;
	private String employerPostalStreetNumber;
	private String employerPostalStreetFarm;
	private String employerPostalSuburbDistrict;
	private String employerPostalCityTown;
	private String employerPostalPostCode;

	/**
	 * Structured postal fields are written by both record types. A 2010 record can set some of
	 * them through tags 3255 to 3257, 3261 and 3287, but each 3010 record clears them all before
	 * reading its own tags, so employer values do not reach an employee.
	 */
	private String postalStructuredPhysicalUnitNumber;

	private String postalStructuredPhysicalComplex;

	private String postalStructuredPhysicalStreetNumber;

	private String postalStructuredPhysicalStreetOrFarm;

	private String postalStructuredPhysicalSuburbOrDistrict;

	private String postalStructuredPhysicalCityOrTown;

	private String postalStructuredPhysicalPostalCode = "";

	private String postalStructuredPhysicalCountryCode = "";

	/**
	 * These start as null, but every 3010 record sets them to empty strings before parsing, so by
	 * the time an Employee2010 is built they hold a string.
	 */
	private String postalStructuredTypeInd = null;

	private String postalStructuredPostOffice = null;

	private String postalStructuredNumber = null;

	private String postalStructuredOtherPOSpecial = null;

	private String postalStructuredAgencyOrSubUnit = null;

	private String postalStructuredPostalCode = null;

	@Deprecated
	private String physPostalStreetInd = null;

	private String postalStructuredCountryCode = null;

	private String employerSic7Code;
	private String employerSezCode;
	private String employeeSic7Code;
	private String employeeSezCode;
	private boolean it3a = false;
	private String certificateNumber = "";
	/**
	 * The certificate key stored on the certificate and codes and listed in IRP5List; unlike
	 * certificateNumber it is not cleared at the start of a 3010 record.
	 */
	private String displayCertificateNumber = "";
	private String typeOfCertificate = "";
	private String natureOfPerson = "";
	private String yearOfAssessment = "";
	/**
	 * Numeric year of assessment, reset to 0 for each employee, so income codes met before tag
	 * 3025 in a line are classified with year 0.
	 */
	private int assYear = 0;
	private String employeeSurnameOrTradingName = "";
	private String employeeFirstTwoNames = "";

	private String employeeInitials = "";
	private String RSAid = "";
	private String passportNumber = "";
	private String countryOfIssue = "";
	/**
	 * Stays 0 when tag 3065 is missing or not an integer, because the parse failure is swallowed.
	 */
	private int alternateIdentificationType = 0;
	private String alternateIdentificationNumber = null;
	private String dateOfBirth = "";

	private String taxRefNumber = "";

	private String employeeContactEmail = "";
	private String employeeHomeTelNo = "";
	private String employeeBusTelNo = "";
	private String employeeFaxNo = "";
	private String employeeCellNo = "";

	private String employeeBusinessUnitNumber = "";
	private String employeeBusinessComplex = "";
	private String employeeBusinessStreetNumber = "";
	private String employeeBusinessStreetOrNameOfFarm = "";
	private String employeeBusinessSuburbOrDistrict = "";
	private String employeeBusinessCityOrTown = "";
	private String employeeBusinessPostalCode = "";
	private String employeeBusinessCountryCode = "";

	private String employeeNumber = "";
	private String employedFrom = "";
	private String employedTo = "";
	private String employeePeriodsTaxYear = "";
	private String employeePeriodsWorked = "";

	private String employeeResidentialUnitNumber = "";
	private String employeeResidentialComplex = "";
	private String employeeResidentialStreetNumber = "";
	private String employeeResidentialStreetOrNameOfFarm = "";
	private String employeeResidentialSuburbOrDistrict = "";
	private String employeeResidentialCityOrTown = "";
	private String employeeResidentialPostalCode = "";
	private String employeeResidentialCountryCode = "";
	@Deprecated
	private String samePostalResidentialAddressInd = "";
	private String postalUnstructuredLine1 = "";
	private String postalUnstructuredLine2 = "";
	private String postalUnstructuredLine3 = "";
	private String postalUnstructuredLine4 = "";
	private String postalUnstructuredPostalCode = "";
	private String postalUnstructuredCountryCode = "";

	private String employeePostalCareOfAddress = "";
	private String employeePostalCareOfIntermediary = null;
	private String employeePostalStructure = "";

	/**
	 * listOfDirectiveNumbers is what the certificate receives; employeeDirectiveNumber is the
	 * directive that tags 3231 to 3234 currently fill.
	 */
	private ArrayList<DirectiveNumber> listOfDirectiveNumbers = new ArrayList<DirectiveNumber>();
	private DirectiveNumber employeeDirectiveNumber = new DirectiveNumber();

	private String employeeBankAccountType = "";
	private String employeeBankAccountNumber = "";
	private String employeeBankBranchNumber = "";
	private String employeeBankName = "";
	private String employeeBankBranchName = "";
	private String employeeAccountHolderName = "";
	private String employeeAccountHolderRelationship = "";

	/**
	 * Comma-separated SQL string literals of the certificate keys queued since the last flush, for
	 * example 'K1','K2'. It is passed to the delete calls that clear those certificates before
	 * they are inserted again.
	 */
	private String IRP5List = "";

	// data access objects used within the class
	private EmployeeETIDAO employeeETIDAO = new EmployeeETIDAO();
	private Company2010ImportDAO companyDAO = new Company2010ImportDAO();
	private Employee2010ImportDAO employeeDAO = new Employee2010ImportDAO();
	/**
	 * counters used for counting number of codes in a record, based on the code
	 * type
	 */
	private int codeCount = 0;
	/**
	 * Per-record counts of codes kept, reset at each 3010 record and compared with the limits when
	 * ignore137 is set. Inside the 3010 branch a local countIncome shadows this field and is the
	 * one incremented and checked.
	 */
	private int countIncome = 0;
	private int countDeduction = 0;
	/**
	 * Key returned by inserting the employer into the secondary database. It is stamped on every
	 * code set and used by each flush until the next 2010 record, including flushes in later
	 * batches.
	 */
	private int companyID = 0;
	// collections used for batch inserting
	private ArrayList<Employee2010> employeeList = new ArrayList<>();
	private ArrayList<Certificate2010> certificateList = new ArrayList<>();
	private ArrayList<EmployeeCode> codeList = new ArrayList<>();
	/**
	 * Certificate numbers queued since the last 2010 record. A 6010 flush does not clear it, so
	 * the status summary covers the whole employer block.
	 */
	private ArrayList<String> employeeCertList = new ArrayList<>();

	/**
	 * When set, a certificate is queued only if it kept fewer than 21 income and 14 deduction
	 * codes; when clear, every certificate is queued.
	 */
	private boolean ignore137 = false;
	private FileImportDAO fileDAO = new FileImportDAO();
	/**
	 * Re-read from the master database at the start of each batch; used as the creator ID of
	 * employees and certificates and for the final status update.
	 */
	private int fileImportStatusID;
	/**
	 * Last employee ID handed out. It is reloaded from the secondary table's maximum at each batch
	 * and pre-incremented per 3010 record, so with a maximum of 500 the next three employees get
	 * 501, 502 and 503.
	 */
	private int currentEmployeeID;
	private DecimalFormat Currency = new DecimalFormat("#0.00");

	private String secondaryDBConnecString;
	private ConnectionHandler conn;
	/**
	 * First holds the connection opened in the constructor; importFile replaces it with
	 * ConnectionManager's connection once the connection string points at the secondary location.
	 */
	private Connection secodaryDB;

	private int count3915;
	private int count3605;
	private int count3655;
	private int count3695;
	private int count3813;
	private int count3863;
	private int count4024;
	private int count4485;
	private int count2010;

	/**
	 * Replaced at each 3010 record; the new object collects that certificate's codes and is the
	 * one added to codeList.
	 */
	private EmployeeCode employeeCode = new EmployeeCode();

	/**
	 * Opens a connection to newDBLocation straight away and keeps the location, which importFile
	 * later installs as ConnectionManager's connection string. The file itself is not opened until
	 * mainLoop runs.
	 */
	public ConsolidatedPayrollFileProcessor(String fileName, ConnectionHandler conn, String newDBLocation) {
		this.csvFilename = fileName;

		this.conn = conn;
		this.secodaryDB = ConnectionManager.getNewConnection(newDBLocation);

		secondaryDBConnecString = newDBLocation;
	}

	/**
	 * doWork returns "" on success and "-1" when an exception escaped the import; only "-1" is
	 * reported as a failure.
	 */
	public String mainLoop() {
		String retVal = doWork();
		String output = "";

		if (retVal.equalsIgnoreCase("-1")) {
			output = "IMPORT FAIL";
		} else {
			output = "IMPORT PASS";
		}

		return output;
	}
	
	/**
	 * Opens the file into the reader fields, runs importFile and closes those fields in cleanup
	 * whether or not it failed. Any exception leaving importFile, such as an IOException or a
	 * NumberFormatException from a non-numeric tag or amount, is printed and turned into "-1".
	 */
	private String doWork()
	{
		String retVal = "";
		try {

			reader = new FileReader(csvFilename);
			fileIn = new BufferedReader(reader);
			importFile();

		} catch (Exception ex) {
			ex.printStackTrace();
			retVal = "-1";
		} finally {
			cleanup();
		}
		return retVal;
	}

	private void importFile() throws IOException {
		// Index creation runs before any batch is read, using both the handler and the secondary
		// connection.
		employeeDAO.createIndexes(conn, secodaryDB);
		parseError = false;
		parseWarning = false;
		consolidateCSV = false;

		// This local DAO serves only the final status update; processLines uses the field of the
		// same name.
		FileImportDAO fileDAO = new FileImportDAO();

		String employerTrailerTotalRecords = "";
		String employerTrailerTotalCodes = "";
		String employerTrailerTotalAmount = "";
		long totalEmployerRecords = 0;
		long totalEmployerCode = 0;
		double totalEmployerAmount = 0;
		String trailerTotalRecords = "";
		long creatorTotalRecords = 0;
		long totalSourceCode = 0;
		long totalSourceCode4150 = 0;
		double finacialAmountTotal = 0;
		int financialAmountCount = 0;

		int fileImportStatusID = 0;

		boolean testInd = false;

		int countUnknown = 0;

		int countError = 0;
		int countWarning = 0;

		// A separate pass over the file counts its lines so the number of batches is known before
		// parsing starts.
		long fileLines = getFileLines();

		// Batches hold 2000 lines and the count rounds up: 4500 lines give 2 full batches plus a
		// remainder of 500, so three batches in all.
		long numLoops = fileLines / 2000;
		long extra = fileLines % 2000;

		if (extra > 0) {
			numLoops = numLoops + 1;
		}

		// These locals shadow the reader fields that doWork opened; this second reader is the one
		// the batches consume.
		FileReader reader = new FileReader(csvFilename);
		BufferedReader fileIn = new BufferedReader(reader);

		String[] lines = new String[2000];

		Connection masterDB = null;
		Connection childDb = null;

		try {

			// Closes ConnectionManager's current connection and opens masterDB from the current
			// connection string. The switch to the secondary string comes afterwards, because
			// masterDB is built from getConnectionString(); from then on
			// ConnectionManager.getConnection() serves the secondary database.
			ConnectionManager.getConnection().close();

			masterDB = ConnectionManager.getNewConnection(ConnectionManager.getConnectionString());

			ConnectionManager.setConnectionString(secondaryDBConnecString);
			secodaryDB = ConnectionManager.getConnection();
			// Autocommit is turned off on this connection, so its writes are held until a commit;
			// the end of importFile commits through ConnectionManager.getConnection().
			secodaryDB.setAutoCommit(false);

		} catch (SQLException e) {

			e.printStackTrace();
		}
		for (long batch = 0; batch < numLoops; batch++) {
			// A fresh array for each batch: in the last batch the slots past end of file stay
			// null, and processLines skips null entries.
			lines = new String[2000];

			for (int i = 0; i < 2000; i++) {
				String dataLine = fileIn.readLine();
				if (dataLine == null) {
					break;
				}
				lines[i] = dataLine;
			}

			// masterDB is shared by every batch, while the secondary connection is taken from the
			// field.
			processLines(lines, masterDB);

			lines = null;
		}

		fileIn.close();
		reader.close();

		// Uses this.fileImportStatusID, the field set by processLines, rather than the local
		// declared above.
		fileDAO.updateFileImportStatus("PASSED - IMPORTED", this.fileImportStatusID, masterDB);
		try {
			masterDB.commit();
			masterDB.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		try {

			// A short pause, then the pass message to the handler; any Throwable from sending is
			// swallowed, so it cannot turn a finished import into a failure.
			Thread.sleep(500);
			conn.sendMsg("<import_result>IMPORT PASS</import_result>");

		} catch (Throwable e) {

		}

		try {
			// Commits and closes through ConnectionManager, whose connection string now points at
			// the secondary location.
			ConnectionManager.getConnection().commit();
			ConnectionManager.getConnection().close();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses one batch. Each line is split into elements and walked as tag and value pairs. 2010
	 * lines reset the employer fields and insert the company. 3010 lines reset the employee fields
	 * and queue an employee, a certificate, a code set and an ETI helper. 6010 lines write the
	 * queue. The queues start empty per batch, and anything not written by a 6010 record is
	 * written after the loop.
	 */
	private void processLines(String[] lines, Connection masterDB) {

		employeeList = new ArrayList<>();
		certificateList = new ArrayList<>();
		codeList = new ArrayList<>();

		ArrayList<EmployeeETIUtil> etis = new ArrayList<>();
		IRP5List = "";

		// Both IDs are reloaded per batch: the latest file import status from master and the
		// highest employee ID in the secondary table.
		fileImportStatusID = fileDAO.getLatestFileImportStatusID(masterDB);
		currentEmployeeID = employeeDAO.getCurrentMaxIDFromEmployeeTable(secodaryDB);
		boolean processed = false;

		/*
		 * It is assumed that each record in the file consists of a record
		 * identifier followed by a comma followed by the record data
		 */
		for (String line : lines) {

			if (line != null) {
				// Lines are trimmed before the prefix checks, so leading spaces do not hide a
				// record type. The three prefixes exclude each other, so a line enters at most one
				// branch; lines with any other prefix only advance lineNumber.
				line = line.trim();
				lineNumber++;

				int itag = 0;
				String tag = "";
				String value = "";
				String value1 = "";
				String value2 = "";
				// The comma is the separator and the double quote is passed as a second argument.
				// The loops below still rejoin an element that starts with a quote but does not
				// end with one, so a split quoted field is put back together either way.
				String[] elements = StringToArray.convert(line, ",", "\"");

				int employeeID = 0;
				
				if (line.startsWith("2010")) {
					/*
					 * Company record
					 */
					Company2010Enhanced comp = new Company2010Enhanced();

					// Every employer field is cleared first, so a tag missing from this record
					// cannot inherit the previous employer's value.
					employerName = "";
					testLiveInd = "";
					employerPAYEReferenceNumber = "";
					employerSDLReferenceNumber = "";
					employerUIFReferenceNumber = "";
					employerContactPerson = "";
					employerContactNumber = "";
					employerEmailAddress = "";
					payrollSoftware = "";
					transactionYear = "";
					periodOfReconciliation = "";
					employerTradeClassification = "";

					employerPhysUnitNumber = "";
					employerPhysComplex = "";
					employerPhysStreetNumber = "";
					employerPhysStreetName = "";
					employerPhysSuburbOrDistrict = "";
					employerPhysCityOrTown = "";
					employerPhysPostalCode = "";
					employerPhysCountryCode = "";

					employerSic7Code = "";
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

					// Elements are taken two at a time: one becomes the tag, the next its value.
					// For 2010,"North Yard",2020,"X1" the first pair sets employerName to North
					// Yard and the second sets the PAYE reference to X1. An empty tag element
					// leaves itag at 0, so its pair matches nothing.
					int elementCount = 0;

					while (elementCount < elements.length) {

						// The final element is never read as a tag. When a tag is present, the
						// index then moves on to its value element.
						if (elements[elementCount].length() > 0 && elementCount != (elements.length - 1)) {
							// A tag that begins with a quote but does not end with one is joined
							// with the following elements, without separators, until an element
							// ends with a quote or the last element is reached.
							if (elements[elementCount].startsWith("\"")) {
								if (!elements[elementCount]
										.substring(elements[elementCount].length() - 1, elements[elementCount].length())
										.equals("\"")) {
									tag = tag + (elements[elementCount]).trim();
									++elementCount;
									while ((!elements[elementCount].substring(elements[elementCount].length() - 1,
											elements[elementCount].length()).equals("\""))
											&& (elementCount != (elements.length - 1))) {
										tag = tag + (elements[elementCount]).trim();
										++elementCount;
									}
								}
							}

							tag = tag + (elements[elementCount]).trim();

						}
						if (elementCount != (elements.length - 1)) {
							++elementCount;
						}

						// In a company record the last element may serve as a value, but an
						// element equal to "9999" is never taken as one.
						if ((elements[elementCount].length() > 0) && !(elements[elementCount].equals("9999"))) {
							if (elements[elementCount].startsWith("\"")) {
								if (!elements[elementCount]
										.substring(elements[elementCount].length() - 1, elements[elementCount].length())
										.equals("\"")) {
									// Split quoted values are rejoined with single spaces, so
									// "Unit 4, Block B" arriving as two elements becomes "Unit 4
									// Block B": the comma inside the quotes turns into a space.
									value1 = value1 + (elements[elementCount]).trim() + " ";
									++elementCount;
									while ((!elements[elementCount].substring(elements[elementCount].length() - 1,
											elements[elementCount].length()).equals("\""))
											&& (elementCount != (elements.length - 1))) {
										value1 = value1 + (elements[elementCount]).trim() + " ";
										++elementCount;
									}
								}
							}
							value1 = value1 + (elements[elementCount]).trim();

						}

						// A non-numeric tag makes parseInt throw. The exception leaves
						// processLines and importFile, and doWork reports the import as failed.
						if (tag != "") {
							itag = Integer.parseInt(tag);
						}
						// Each recognised tag stores its value with all double quotes removed;
						// unknown tags are ignored. Tags 3266 and 3267 both set
						// employerPOBoxPrivateBagInd, so whichever comes later in the line wins.
						if (itag == 2010) {
							employerName = value1.replace("\"", "");
						}
						if (itag == 2015) {
							testLiveInd = value1.replace("\"", "");
						}
						if (itag == 2020) {
							employerPAYEReferenceNumber = value1.replace("\"", "");
						}
						if (itag == 2022) {
							employerSDLReferenceNumber = value1.replace("\"", "");
						}
						if (itag == 2024) {
							employerUIFReferenceNumber = value1.replace("\"", "");
						}
						if (itag == 2025) {
							employerContactPerson = value1.replace("\"", "");
						}
						if (itag == 2026) {
							employerContactNumber = value1.replace("\"", "");
						}
						if (itag == 2027) {
							employerEmailAddress = value1.replace("\"", "");
						}
						if (itag == 2028) {
							payrollSoftware = value1.replace("\"", "");
						}
						if (itag == 2030) {
							transactionYear = value1.replace("\"", "");
						}
						if (itag == 2031) {
							periodOfReconciliation = value1.replace("\"", "");
						}
						if (itag == 2035) {
							employerTradeClassification = value1.replace("\"", "");
						}
						if (itag == 2061) {
							employerPhysUnitNumber = value1.replace("\"", "");
						}
						if (itag == 2062) {
							employerPhysComplex = value1.replace("\"", "");
						}
						if (itag == 2063) {
							employerPhysStreetNumber = value1.replace("\"", "");
						}
						if (itag == 2064) {
							employerPhysStreetName = value1.replace("\"", "");
						}
						if (itag == 2065) {
							employerPhysSuburbOrDistrict = value1.replace("\"", "");
						}
						if (itag == 2066) {
							employerPhysCityOrTown = value1.replace("\"", "");
						}
						if (itag == 2080) {
							employerPhysPostalCode = value1.replace("\"", "");
						}
						if (itag == 2081) {
							employerPhysCountryCode = value1.replace("\"", "");
						}
						if (itag == 2082) {
							employerSic7Code = value1.replace("\"", "");
						}
						if (itag == 2083) {
							employerSezCode = value1.replace("\"", "");
						}
						if (itag == 3218) {
							employerSameAsAbove = value1.replace("\"", "");
						}
						if (itag == 3247) {
							employerPostalAddressSameAsStreetAddessInd = value1.replace("\"", "");
						}
						if (itag == 3265) {
							employerPostalAgencyOrSubUnit = value1.replace("\"", "");
						}
						if (itag == 3266) {
							employerPOBoxPrivateBagInd = value1.replace("\"", "");
						}
						if (itag == 3267) {
							employerPOBoxPrivateBagInd = value1.replace("\"", "");
						}
						if (itag == 3268) {
							employerOtherPOSpecialService = value1.replace("\"", "");
						}
						if (itag == 3269) {
							employerPostalNumber = value1.replace("\"", "");
						}
						if (itag == 3270) {
							employerPostalOffice = value1.replace("\"", "");
						}
						if (itag == 3271) {
							employerPostalCode = value1.replace("\"", "");
						}
						if (itag == 3272) {
							employerPostalUnitNumber = value1.replace("\"", "");
						}
						if (itag == 3273) {
							employerPostalComplex = value1.replace("\"", "");
						}
						if (itag == 3274) {
							employerPostalStreetNumber = value1.replace("\"", "");
						}
						if (itag == 3275) {
							employerPostalStreetFarm = value1.replace("\"", "");
						}
						if (itag == 3276) {
							employerPostalSuburbDistrict = value1.replace("\"", "");
						}
						if (itag == 3277) {
							employerPostalCityTown = value1.replace("\"", "");
						}

						// These structured postal tags write the shared postal fields. The next
						// 3010 record clears those fields before it reads its own tags.
						if (itag == 3255) {
							postalStructuredPhysicalUnitNumber = value1.replace("\"", "");
						}
						if (itag == 3256) {
							postalStructuredPhysicalComplex = value1.replace("\"", "");
						}
						if (itag == 3257) {
							postalStructuredPhysicalStreetNumber = value1.replace("\"", "");
						}

						if (itag == 3261) {
							postalStructuredPhysicalPostalCode = value1.replace("\"", "");
						}

						if (itag == 3287) {
							postalStructuredPhysicalCountryCode = value1.replace("\"", "");
						}

						if (itag == 3279) {
							employeePostalCareOfAddress = value1.replace("\"", "");
						}
						if (itag == 3283) {
							employeePostalCareOfIntermediary = value1.replace("\"", "");
						}
						if (itag == 3288) {
							employeePostalStructure = value1.replace("\"", "");
						}

						// Steps past the value element and clears the pair's state before the next
						// tag.
						elementCount++;
						itag = 0;
						tag = "";

						value1 = "";
					}

					comp.setEmployerName(employerName);
					comp.setTestLive(testLiveInd);
					comp.setPAYERefNumber(employerPAYEReferenceNumber);
					comp.setSDLRefNumber(employerSDLReferenceNumber);
					comp.setUIFRefNumber(employerUIFReferenceNumber);
					comp.setContactSurname(employerContactPerson);
					comp.setContactBusTelNo(employerContactNumber);
					comp.setContactEmailAddress(employerEmailAddress);
					comp.setPayRollSoftware(payrollSoftware);
					comp.setTransactionYear(transactionYear);
					comp.setReconciliationPeriod(periodOfReconciliation);

					// The default of transactionYear followed by "02" is applied after the company
					// bean has taken the empty period. It therefore reaches the certificates and
					// ETI rows of this employer, not the company row.
					if (periodOfReconciliation.length() == 0) {
						
						periodOfReconciliation = transactionYear + "02";
					}

					comp.setTradeClassification(employerTradeClassification);
					comp.setPhysAddressUnitNo(employerPhysUnitNumber);
					comp.setPhysAddressComplex(employerPhysComplex);
					comp.setPhysAddressStreetNo(employerPhysStreetNumber);
					comp.setPhysAddressStreetName(employerPhysStreetName);
					comp.setPhysAddressSuburb(employerPhysSuburbOrDistrict);
					comp.setPhysAddressCity(employerPhysCityOrTown);
					comp.setPhysAddressPostalCode(employerPhysPostalCode);
					comp.setPhysAddressCountryCode(employerPhysCountryCode);

					comp.setEmployerSameAsAbove(employerSameAsAbove);
					comp.setEmployerOtherPOSpecialService(employerOtherPOSpecialService);

					// Only the text PO_BOX, in any case, goes to the PO box indicator. Any other
					// value, including an empty one, goes to the private bag indicator.
					if (employerPOBoxPrivateBagInd.equalsIgnoreCase("PO_BOX")) {
						comp.setEmployerPOBoxInd(employerPOBoxPrivateBagInd);
						comp.setEmployerPrivateBagInd("");
					} else {
						comp.setEmployerPOBoxInd("");
						comp.setEmployerPrivateBagInd(employerPOBoxPrivateBagInd);
					}

					comp.setEmployerPostalAddressSameAsStreetAddessInd(employerPostalAddressSameAsStreetAddessInd);
					comp.setEmployerPostalAgencyOrSubUnit(employerPostalAgencyOrSubUnit);
					comp.setEmployerPostalCityTown(employerPostalCityTown);
					comp.setEmployerPostalCode(employerPostalCode);
					comp.setEmployerPostalComplex(employerPostalComplex);
					comp.setEmployerPostalNumber(employerPostalNumber);
					comp.setEmployerPostalOffice(employerPostalOffice);
					comp.setEmployerPostalPostCode(employerPostalPostCode);
					comp.setEmployerPostalStreetFarm(employerPostalStreetFarm);
					comp.setEmployerPostalStreetNumber(employerPostalStreetNumber);
					comp.setEmployerPostalSuburbDistrict(employerPostalSuburbDistrict);
					comp.setEmployerPostalUnitNumber(employerPostalUnitNumber);
					comp.setSic7Code(employerSic7Code);
					comp.setSezCode(employerSezCode);

					// The employer is inserted twice. The ID returned by the secondary database
					// becomes companyID; the masterDB insert is made with the flag set to true and
					// its result is not kept.
					companyID = companyDAO.insertCompany(comp, secodaryDB, false);
					companyDAO.insertCompany(comp, masterDB, true);

					// A new employer block starts unflushed, so the write after the loop runs
					// unless a 6010 record arrives in this batch.
					processed = false;
					// initialize the certificate lists for the company
					employeeCertList = new ArrayList<>();
					IRP5List = "";

				}

				if (line.startsWith("3010")) {
					/*
					 * Employee record, new employee found Note: New IRP5
					 * certificate implies new employee
					 */

					employeeCode = new EmployeeCode();
					EmployeeETIUtil employeeETIUtil = new EmployeeETIUtil();

					// Employee state is cleared first, so a tag absent from this record comes out
					// empty instead of carrying the previous employee's value. The reset also
					// covers the employer postal fields and the structured postal fields.
					certificateNumber = "";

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

					listOfDirectiveNumbers = new ArrayList<DirectiveNumber>();
					employeeDirectiveNumber = new DirectiveNumber();

					employeeBankAccountType = "";
					employeeBankAccountNumber = "";
					employeeBankBranchNumber = "";
					employeeBankName = "";
					employeeBankBranchName = "";
					employeeAccountHolderName = "";
					employeeAccountHolderRelationship = "";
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

					codeCount = 0;
					countIncome = 0;
					countDeduction = 0;

					it3a = false;
					String employeeHasETI = "";
					// These locals shadow the fields of the same names, so the SIC7 and SEZ codes
					// from tags 3263 and 3264 go only to the certificate. The local countIncome
					// likewise replaces the field for this record.
					String employeeSic7Code = "";
					String employeeSezCode = "";
					long sum3810 = 0;
					long sum3860 = 0;
					long sum3813etc = 0;
					long sum3813 = 0;
					long sum3863 = 0;
					long sum4005 = 0;
					long sum4024etc = 0;
					long sum4025 = 0;
					long sum4474 = 0;
					long sum4486 = 0;
					long sum4493 = 0;
					int countIncome = 0;

					int elementCount = 0;

					// Same pairing as the company loop, but here the last element is never read as
					// a value. value is copied from value1 only when a value element was taken, so
					// a pair with an empty value leaves value as "".
					while (elementCount < elements.length) {

						if (elements[elementCount].length() > 0 && elementCount != (elements.length - 1)) {
							if (elements[elementCount].startsWith("\"")) {
								if (!elements[elementCount]
										.substring(elements[elementCount].length() - 1, elements[elementCount].length())
										.equals("\"")) {
									tag = tag + (elements[elementCount]).trim();
									++elementCount;
									while ((!elements[elementCount].substring(elements[elementCount].length() - 1,
											elements[elementCount].length()).equals("\""))
											&& (elementCount != (elements.length - 1))) {
										tag = tag + (elements[elementCount]).trim();
										++elementCount;
									}
								}
							}

							tag = tag + (elements[elementCount]).trim();

						}
						if (elementCount != (elements.length - 1)) {
							++elementCount;
						}

						if ((elements[elementCount].length() > 0) && (elementCount != (elements.length - 1))) {
							if (elements[elementCount].startsWith("\"")) {
								if (!elements[elementCount]
										.substring(elements[elementCount].length() - 1, elements[elementCount].length())
										.equals("\"")) {
									value1 = value1 + (elements[elementCount]).trim() + " ";
									++elementCount;
									while ((!elements[elementCount].substring(elements[elementCount].length() - 1,
											elements[elementCount].length()).equals("\""))
											&& (elementCount != (elements.length - 1))) {
										value1 = value1 + (elements[elementCount]).trim() + " ";
										++elementCount;
									}
								}
							}
							value1 = value1 + (elements[elementCount]).trim();

							value = value1;

						}

						if (tag != "") {
							itag = Integer.parseInt(tag);
						}

						// The year is clamped: a numeric year below 1999, an empty value or
						// non-numeric text all become 1999, so 1998 gives 1999. The finally block
						// then sets assYear from the resulting text.
						if (itag == 3025) {
							yearOfAssessment = (value.replace("\"", ""));
							try {
								assYear = Integer.parseInt(yearOfAssessment);
								if (assYear < 1999) {
									yearOfAssessment = "1999";
								}
							} catch (NumberFormatException e) {
								yearOfAssessment = "1999";
							} finally {
								assYear = Integer.parseInt(yearOfAssessment);
							}
						}

						// Income
						if (SourceCodeClassifier.isIncome(itag, value, assYear) == true) {
							if (Long.parseLong(value) != 0) {
								employeeCode.addIncomecodeAndAccumulate(tag, value,assYear);
								countIncome++;
							}
							if ((itag == 3615) && (natureOfPerson.equalsIgnoreCase("C"))) {
								long _3615Value = 0;
								try {
									_3615Value = Long.parseLong(value);
									if (_3615Value == 0) {
										employeeCode.addIncomecodeAndAccumulate(tag, "0",assYear);
										countIncome++;
									}
								} catch (NumberFormatException e) {
								}
							}
						} else // Contribution or
						// Deduction
						{
							// Apart from 4005, deductions and contributions are kept only when
							// non-zero. Both paths increment countDeduction, which the ignore137
							// limit checks.
							if (SourceCodeClassifier.isDeductionOrContribution(itag, value) == true) {
								// add source code 4005 even if it has 0 value

								if (itag == 4005) {
									employeeCode.addDeductioncodeAndAccumulate(tag, value,
											assYear);
									countDeduction++;
								} else {
									if (Long.parseLong(value) != 0) {
										employeeCode.addDeductioncodeAndAccumulate(tag, value,
												assYear);
										countDeduction++;
									}
								}
							} else if ((itag == 4101) || (itag == 4102) || (itag == 4103) || (itag == 4115)
									|| (itag == 4116) || (itag == 4120) || (itag == 4118) || (itag == 4141)
									|| (itag == 4142) || (itag == 4149) || (itag == 4150) || (itag == 4497)
									|| (itag == 3695) || (itag == 3696) || (itag == 3697) || (itag == 3698)
									|| (itag == 3699)) {
								if ((value != "") && (Double.parseDouble(value) > -1)) {

									// For 3695 to 3699, 4497 and 4150 the fraction is cut off, not
									// rounded: 1234.56 becomes 1234. A value with a leading point
									// such as .5 is kept as is, because indexOf must be above 0.
									if ((value.indexOf(".") > 0) && ((itag == 3695) || (itag == 3696) || (itag == 3697)
											|| (itag == 3698) || (itag == 3699) || (itag == 4497) || (itag == 4150))) {
										value = value.substring(0, value.indexOf("."));
									}
									if ((value.indexOf(".") > 0) && ((itag == 3695) || (itag == 3696) || (itag == 3697)
											|| (itag == 3698) || (itag == 3699) || (itag == 4497) || (itag == 4150))) {
										value = value.substring(0, value.indexOf("."));

									}
									employeeCode.getCodes().put(tag, value);

								}
							}
						}

						// An 8-character number is prefixed with the employer PAYE reference,
						// transactionYear and 02000000. A 10-character reference R, a 4-character
						// year T and the number AB123456 give R + T + "02000000" + "AB123456", 30
						// characters. A 30-character number is used as it stands, and any other
						// length leaves the key unchanged.
						if (itag == 3010) {
							certificateNumber = value.replace("\"", "").toUpperCase();
							if (certificateNumber.length() == 8) {
								displayCertificateNumber = "" + employerPAYEReferenceNumber + "" + transactionYear
										+ "02000000" + certificateNumber;
							}
							if (certificateNumber.length() == 30) {
								displayCertificateNumber = certificateNumber;
							}
						}
						if (itag == 3015) {
							typeOfCertificate = value.replace("\"", "");

							// Only IRP5, in any case, clears it3a; any other type, including an
							// empty one, sets it, and tag 4150 further down also sets it.
							if (typeOfCertificate.equalsIgnoreCase("IRP5")) {
								it3a = false;
							} else {
								it3a = true;
							}
						}
						if (itag == 3020) {
							natureOfPerson = value.replace("\"", "");
						}
						if (itag == 3030) {
							employeeSurnameOrTradingName = value.replace("\"", "");
						}
						if (itag == 3040) {
							employeeFirstTwoNames = value.replace("\"", "");
						}
						if (itag == 3050) {
							employeeInitials = value.replace("\"", "");
						}
						if (itag == 3060) {
							RSAid = value.replace("\"", "");
						}
						if (itag == 3070) {
							passportNumber = value.replace("\"", "");
						}
						if (itag == 3075) {
							countryOfIssue = value.replace("\"", "");
						}
						if (itag == 3065) {
							try {
								alternateIdentificationType = Integer.parseInt(value.replace("\"", ""));
							} catch (NumberFormatException e) {

							}
						}
						if (itag == 3066) {
							alternateIdentificationNumber = value.replace("\"", "");
						}
						if (itag == 3080) {
							dateOfBirth = value.replace("\"", "");
						}
						// A tax reference of ten zeros is ignored, leaving the field empty as
						// reset.
						if (itag == 3100) {
							if (!value.replace("\"", "").equals("0000000000")) {
								taxRefNumber = value.replace("\"", "");
							}
						}
						if (itag == 3125) {
							employeeContactEmail = value.replace("\"", "");
						}
						if (itag == 3135) {
							employeeHomeTelNo = value.replace("\"", "");
						}
						if (itag == 3136) {
							employeeBusTelNo = value.replace("\"", "");
						}
						if (itag == 3137) {
							employeeFaxNo = value.replace("\"", "");
						}
						if (itag == 3138) {
							employeeCellNo = value.replace("\"", "");
						}
						if (itag == 3144) {
							employeeBusinessUnitNumber = value.replace("\"", "");
						}
						if (itag == 3145) {
							employeeBusinessComplex = value.replace("\"", "");
						}
						if (itag == 3146) {
							employeeBusinessStreetNumber = value.replace("\"", "");
						}
						if (itag == 3147) {
							employeeBusinessStreetOrNameOfFarm = value.replace("\"", "");
						}
						if (itag == 3148) {
							employeeBusinessSuburbOrDistrict = value.replace("\"", "");
						}
						if (itag == 3149) {
							employeeBusinessCityOrTown = value.replace("\"", "");
						}
						if (itag == 3150) {
							employeeBusinessPostalCode = value.replace("\"", "");
						}
						if (itag == 3151) {
							employeeBusinessCountryCode = value.replace("\"", "");
						}
						if (itag == 3160) {
							employeeNumber = value.replace("\"", "");
						}
						if (itag == 3170) {
							employedFrom = value.replace("\"", "");
						}
						if (itag == 3180) {
							employedTo = value.replace("\"", "");
						}
						if (itag == 3200) {
							employeePeriodsTaxYear = value.replace("\"", "");
						}
						if (itag == 3210) {
							employeePeriodsWorked = value.replace("\"", "");
						}
						if (itag == 3211) {
							employeeResidentialUnitNumber = value.replace("\"", "");
						}
						if (itag == 3212) {
							employeeResidentialComplex = value.replace("\"", "");
						}
						if (itag == 3213) {
							employeeResidentialStreetNumber = value.replace("\"", "");
						}
						if (itag == 3214) {
							employeeResidentialStreetOrNameOfFarm = value.replace("\"", "");
						}
						if (itag == 3215) {
							employeeResidentialSuburbOrDistrict = value.replace("\"", "");
						}
						if (itag == 3216) {
							employeeResidentialCityOrTown = value.replace("\"", "");
						}
						if (itag == 3217) {
							employeeResidentialPostalCode = value.replace("\"", "");
						}
						if (itag == 3285) {
							employeeResidentialCountryCode = value.replace("\"", "");
						}
						if (itag == 3218) {
							samePostalResidentialAddressInd = value.replace("\"", "");
						}

						if (itag == 3288) {
							employeePostalStructure = value.replace("\"", "");

						}

						if (itag == 3289) {
							postalUnstructuredLine1 = value.replace("\"", "");
						}
						if (itag == 3290) {
							postalUnstructuredLine2 = value.replace("\"", "");
						}
						if (itag == 3291) {
							postalUnstructuredLine3 = value.replace("\"", "");
						}
						if (itag == 3292) {
							postalUnstructuredLine4 = value.replace("\"", "");
						}
						if (itag == 3293) {
							postalUnstructuredPostalCode = value.replace("\"", "");
						}
						if (itag == 3294) {
							postalUnstructuredCountryCode = value.replace("\"", "");
						}

						// A 3230 tag, arriving when the current directive already has a number,
						// starts a new DirectiveNumber and appends it to the list. Tags 3231 to
						// 3234 fill whichever object is current, so they must follow their 3230
						// tag. The certificate number stamped on it comes from tag 3010, read
						// earlier in the line.
						if (itag == 3230) {
							if (ImportUtil.isNotNullAndNotEmpty(employeeDirectiveNumber.getDirectiveNumber())) {
								employeeDirectiveNumber = new DirectiveNumber();
								listOfDirectiveNumbers.add(employeeDirectiveNumber);
							}

							employeeDirectiveNumber.setDirectiveNumber(value.replace("\"", ""));
							employeeDirectiveNumber.setCertificateNumber(certificateNumber);
						}

						if (itag == 3231) {
							employeeDirectiveNumber.setIssueDate(value.replace("\"", ""));
						}

						if (itag == 3232) {
							employeeDirectiveNumber.setIncomeSourceCode(value.replace("\"", ""));
						}

						if (itag == 3233) {
							employeeDirectiveNumber.setAmount(value.replace("\"", ""));
						}

						if (itag == 3234) {
							employeeDirectiveNumber.setDirectiveType(value.replace("\"", ""));
						}

						if (itag == 3240) {
							employeeBankAccountType = value.replace("\"", "");
						}
						if (itag == 3241) {
							employeeBankAccountNumber = value.replace("\"", "");
						}
						if (itag == 3242) {
							employeeBankBranchNumber = value.replace("\"", "");
						}
						if (itag == 3243) {
							employeeBankName = value.replace("\"", "");
						}
						if (itag == 3244) {
							employeeBankBranchName = value.replace("\"", "");
						}
						if (itag == 3245) {
							employeeAccountHolderName = value.replace("\"", "");
						}
						if (itag == 3246) {
							employeeAccountHolderRelationship = value.replace("\"", "");
						}

						if (itag == 3258) {
							postalStructuredPhysicalStreetOrFarm = (value1.replace("\"", ""));
							if (postalStructuredPhysicalStreetOrFarm.length() > 26) {
								postalStructuredPhysicalStreetOrFarm = postalStructuredPhysicalStreetOrFarm.substring(0,
										26);
							}
						}
						if (itag == 3259) {
							postalStructuredPhysicalSuburbOrDistrict = (value1.replace("\"", ""));
							if (postalStructuredPhysicalSuburbOrDistrict.length() > 33) {
								postalStructuredPhysicalSuburbOrDistrict = postalStructuredPhysicalSuburbOrDistrict
										.substring(0, 33);
							}
						}
						if (itag == 3260) {
							postalStructuredPhysicalCityOrTown = (value1.replace("\"", ""));
							if (postalStructuredPhysicalCityOrTown.length() > 21) {
								postalStructuredPhysicalCityOrTown = postalStructuredPhysicalCityOrTown.substring(0,
										21);
							}
						}

						// calculate total for 3813 aand 3863
						if (((itag == 3813) || (itag == 3863)) && (value != "")) {
							sum3813etc = sum3813etc + Long.parseLong(value.replace("\"", ""));
						}
						if ((itag == 3813) && (value != "")) {
							sum3813 = sum3813 + Long.parseLong(value.replace("\"", ""));
						}
						if ((itag == 3863) && (value != "")) {
							sum3863 = sum3863 + Long.parseLong(value.replace("\"", ""));
						}

						if (((itag == 4024) || (itag == 4485)) && (value != "")) {
							sum4024etc = sum4024etc + Long.parseLong(value.replace("\"", ""));
						}

						if ((itag == 4005) && (value != "")) {
							sum4005 = sum4005 + Long.parseLong(value.replace("\"", ""));
						}

						if ((itag == 4025) && (value != "")) {
							sum4025 = sum4025 + Long.parseLong(value.replace("\"", ""));
						}

						if ((itag == 3810) && (value != "")) {
							sum3810 = sum3810 + Long.parseLong(value.replace("\"", ""));
						}

						if ((itag == 3860) && (value != "")) {
							sum3860 = sum3860 + Long.parseLong(value.replace("\"", ""));
						}

						if ((itag == 4474) && (value != "")) {
							sum4474 = sum4474 + Long.parseLong(value.replace("\"", ""));
						}

						if ((itag == 4486) && (value != "")) {
							sum4486 = sum4486 + Long.parseLong(value.replace("\"", ""));
						}

						if ((itag == 4493) && (value != "")) {
							sum4493 = sum4493 + Long.parseLong(value.replace("\"", ""));
						}

						// counting instances of certain codes
						if (itag == 3915) {
							count3915++;
						}
						if (itag == 3605) {
							count3605++;
						}

						if (itag == 3655) {
							count3655++;
						}
						if (itag == 3695) {
							count3695++;
						}
						if (itag == 3813) {
							count3813++;
						}
						if (itag == 3863) {
							count3863++;
						}
						if (itag == 4024) {
							count4024++;
						}
						if (itag == 4485) {
							count4485++;
						}

						if (itag == 4150) {
							it3a = true;
						}

						switch (itag) {

						case 3026:

							// Stored on the certificate through setHasETI.
							employeeHasETI = value.replace("\"", "");
							break;

						case 3247:
							physPostalStreetInd = value.replace("\"", "");
							break;

						case 3249:
							postalStructuredTypeInd = (value1.replace("\"", ""));
							break;

						case 3251:
							postalStructuredAgencyOrSubUnit = value.replace("\"", "");
							break;

						case 3253:
							postalStructuredPostOffice = value.replace("\"", "");
							break;

						case 3254:
							postalStructuredPostalCode = value.replace("\"", "");
							break;

						case 3255:
							postalStructuredPhysicalUnitNumber = value.replace("\"", "");
							break;

						case 3256:
							postalStructuredPhysicalComplex = value.replace("\"", "");
							break;

						case 3257:
							postalStructuredPhysicalStreetNumber = value.replace("\"", "");
							break;

						case 3258:
							postalStructuredPhysicalStreetOrFarm = value.replace("\"", "");
							break;

						case 3259:
							postalStructuredPhysicalSuburbOrDistrict = value.replace("\"", "");
							break;

						case 3260:
							postalStructuredPhysicalCityOrTown = value.replace("\"", "");
							break;

						case 3261:
							postalStructuredPhysicalPostalCode = value.replace("\"", "");
							break;

						case 3262:
							postalStructuredNumber = value.replace("\"", "");

							break;

						case 3263:
							employeeSic7Code = value.replace("\"", "");
							break;

						case 3264:
							employeeSezCode = value.replace("\"", "");
							break;
						case 3279:
							employeePostalCareOfAddress = value.replace("\"", "");
							break;

						case 3280:
							postalStructuredOtherPOSpecial = value.replace("\"", "");
							break;
						case 3283:
							employeePostalCareOfIntermediary = value.replace("\"", "");
							break;
						case 3286:
							postalStructuredCountryCode = value.replace("\"", "");
							break;
						case 3287:
							postalStructuredPhysicalCountryCode = value.replace("\"", "");
							break;
						case 3288:
							employeePostalStructure = value.replace("\"", "");
							break;

						// The ETI tags 7002 to 7007 go to this certificate's EmployeeETIUtil. That
						// helper is queued in etis alongside the certificate and handed to
						// insertCertificateMultiple at the flush.
						case 7002:
							employeeETIUtil.processETIRemunerationPaid(value.replace("\"", ""));
							break;
						case 7003:
							employeeETIUtil.processETIMinimumWage(value.replace("\"", ""));
							break;
						case 7004:
							employeeETIUtil.processETICalculation(value.replace("\"", ""));
							break;
						case 7005:
							employeeETIUtil.processETI12MonthInd(value.replace("\"", ""));
							break;
						case 7006:
							employeeETIUtil.processETIMonth(value.replace("\"", ""));
							break;
						case 7007:
							employeeETIUtil.processETIHours(value.replace("\"", ""));
							break;

						}
						// Clears the pair's state, including value, so the checks on the next pair
						// see only that pair's value.
						elementCount++;
						itag = 0;
						tag = "";
						value = "";
						value1 = "";
						value2 = "";

					}
					
					// Adds this certificate's key to IRP5List as a quoted literal, with a comma
					// before every entry but the first.
					if (IRP5List.length() == 0) {
						IRP5List = IRP5List + quoteLiteral(displayCertificateNumber);
					} else {
						IRP5List = IRP5List + "," + quoteLiteral(displayCertificateNumber);
					}

					// IDs are assigned here rather than by the database, so the employee and the
					// certificate share newEmployeeID before either is inserted.
					int newEmployeeID = ++currentEmployeeID;
					Employee2010 emp = new Employee2010();
					Certificate2010 cert = new Certificate2010();

					cert.setFormat("2010");

					emp.setEmployeeID(newEmployeeID);
					cert.setEmployeeID(newEmployeeID);
					cert.setReconPeriod(periodOfReconciliation);
					cert.setTransactionYear(transactionYear);
					cert.setCertificateNumber(certificateNumber);
					cert.setCertificateNumberKey(displayCertificateNumber);
					cert.setCertificateType(typeOfCertificate);
					cert.setHasETI(employeeHasETI);

					cert.setSezCode(employeeSezCode);
					cert.setSic7Code(employeeSic7Code);
					// New certificates start as validated and in CREATED status.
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
					
					if (emp.getNature().equalsIgnoreCase("B")) // nature "B" with no country of issue specified gets "ZNC"
					{
						if (emp.getCountryOfIssue().equalsIgnoreCase("")) 
						{
							emp.setCountryOfIssue("ZNC");
						} 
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
					cert.setPayPeriodInAssessmentYear(employeePeriodsTaxYear);
					cert.setPayPeriodsWorked(employeePeriodsWorked);

					emp.setResidentialAddressUnitNo(employeeResidentialUnitNumber);
					emp.setResidentialAddressComplex(employeeResidentialComplex);
					emp.setResidentialAddressStreetNo(employeeResidentialStreetNumber);
					emp.setResidentialAddressStreetName(employeeResidentialStreetOrNameOfFarm);
					emp.setResidentialAddressSuburb(employeeResidentialSuburbOrDistrict);
					emp.setResidentialAddressCity(employeeResidentialCityOrTown);
					emp.setResidentialAddressPostalCode(employeeResidentialPostalCode);

					emp.setSameAsAbove(samePostalResidentialAddressInd);
					emp.setPostalAddressType(employeePostalStructure);

					emp.setPhysPOBoxOrPrivateBagInd(postalStructuredTypeInd);
					emp.setPhysPostalAgencyOrSubUnit(postalStructuredAgencyOrSubUnit);
					emp.setPhysPostalNumber(postalStructuredNumber);
					emp.setPhysPostalOtherPOSpecial(postalStructuredOtherPOSpecial);
					emp.setPhysPostalPostCode(postalStructuredPostalCode);
					emp.setPhysPostalCountryCode(postalStructuredCountryCode);
					emp.setPhysPostalPostOffice(postalStructuredPostOffice);
					emp.setPhysPostalStreetInd(physPostalStreetInd);

					// An unstructured address is attached only when tag 3288 is exactly 4; its
					// lines, postal code and country come from tags 3289 to 3294.
					if (employeePostalStructure.equalsIgnoreCase("4")) {
						UnstructuredAddress unstructuredAddress = new UnstructuredAddress();
						unstructuredAddress.setLine1(postalUnstructuredLine1);
						unstructuredAddress.setLine2(postalUnstructuredLine2);
						unstructuredAddress.setLine3(postalUnstructuredLine3);
						unstructuredAddress.setLine4(postalUnstructuredLine4);
						unstructuredAddress.setPostalCode(postalUnstructuredPostalCode);
						unstructuredAddress.setCountryCode(postalUnstructuredCountryCode);
						emp.setUnstructuredAddress(unstructuredAddress);

					}

					emp.setEtiPeriodOfRecon(periodOfReconciliation);						

					// The certificate receives the directives that repeated 3230 tags appended to
					// the list.
					cert.setDirectiveNumbers(listOfDirectiveNumbers);

					emp.setBankAccountType(employeeBankAccountType);
					emp.setBankAccountNo(employeeBankAccountNumber);
					emp.setBankBranchNo(employeeBankBranchNumber);
					emp.setBankName(employeeBankName);
					emp.setBankBranchName(employeeBankBranchName);
					emp.setAccHolderName(employeeAccountHolderName);
					emp.setEmployeeAccHolderRelationship(employeeAccountHolderRelationship);

					// The final type comes from it3a and overrides the type read from tag 3015. It
					// is IRP5 only when that type was IRP5 and no 4150 tag appeared.
					if (it3a == true) {
						cert.setCertificateType("IT3A");

					} else {

						cert.setCertificateType("IRP5");

					}

					employeeCode.setCertNumber(displayCertificateNumber);
					employeeCode.setCompanyID(companyID);
					employeeCode.setTaxYear(yearOfAssessment);

					if (it3a == true) {
						employeeCode.setCertificateType("IT3A");

					} else {

						employeeCode.setCertificateType("IRP5");

					}

					// Both beans record this batch's file import status ID as their creator.
					emp.setCreatorID(fileImportStatusID + "");
					cert.setCreatorID(fileImportStatusID);

					if (ignore137) {
						if ((countIncome < 21) && (countDeduction < 14)) {
							employeeCertList.add(cert.getCertificateNumber());
							employeeList.add(emp);
							certificateList.add(cert);
							codeList.add(employeeCode);
						}
					}

					if (!ignore137) {
						employeeCertList.add(cert.getCertificateNumber());
						employeeList.add(emp);
						certificateList.add(cert);
						codeList.add(employeeCode);
					}

					// Existing ETI rows for this period, employee ID and certificate number are
					// deleted on the secondary connection at once, before the certificate itself
					// is written at the flush.
					employeeETIDAO.deleteETIData(emp.getEtiPeriodOfRecon(), emp.getEmployeeID(), cert.getCertificateNumber(), secodaryDB);
					etis.add(employeeETIUtil);
				}
				if (line.startsWith("6010")) {
					/*
					 * End of a company's records: write out the collected
					 * employees, certificates and codes
					 */

					employeeDAO.deleteEmployeeCodeValue(companyID, transactionYear, IRP5List, secodaryDB);
					// Flush order: code values and certificates for the keys in IRP5List are
					// deleted first, so a re-imported certificate replaces its old rows. Then
					// employees, certificates and codes are inserted. The certificates are stamped
					// FILE IMPORT and today's date as yyyyMMdd and carry their ETI helpers.
					employeeDAO.deleteCertificate(companyID, transactionYear, IRP5List, secodaryDB);
					employeeDAO.insertEmployeeMultiple(employeeList, companyID, secodaryDB);
					employeeDAO.insertCertificateMultiple(certificateList, "FILE IMPORT",
							(new SimpleDateFormat("yyyyMMdd")).format(new Date()), secodaryDB, etis);

					employeeDAO.insertCodeValueMultiple(codeList, secodaryDB);

					// Reassignment and deleteEmployee run after the inserts, so they act on this
					// block's new rows; the company status update comes last.
					doCertificateReassignment(companyID, secodaryDB);

					employeeDAO.deleteEmployee(companyID, secodaryDB);

					companyDAO.updateCompanyStatus(transactionYear, companyID, secodaryDB);

					processed = true;
					// The lists are replaced here so the next company in the batch starts empty.
					certificateList = new ArrayList<>();
					etis = new ArrayList<>();
					employeeList = new ArrayList<>();
					codeList = new ArrayList<>();
					IRP5List = "";					

					// The status note gives the first and last certificate numbers of the employer
					// block and their count, for example A1-A9 with Total number of Certificates =
					// 9. It is written to masterDB under this batch's status ID.
					if (!employeeCertList.isEmpty()) {
						new RecordImportStatusDAO().insertRecordImportStatusRecordNoReturn(new StringBuffer(employeeCertList.get(0)).append("-").append(
								employeeCertList.get(employeeCertList.size() - 1)).append( "\r\nTotal number of Certificates = " + employeeCertList.size()),
								0, fileImportStatusID, masterDB);
					}
				}
			}
		}

		// write out employees not yet written by a 6010 record

		if (!processed && (employeeList.size() > 0)) {
			// Runs when the batch ended inside an employer block, with employees queued after its
			// last 6010 record. A block spanning batches is written in parts, each deleting and
			// inserting only its own keys, with companyID and transactionYear carried over from
			// the earlier batch. The company status is not updated on this path.
			employeeDAO.deleteEmployeeCodeValue(companyID, transactionYear, IRP5List, secodaryDB);
			employeeDAO.deleteCertificate(companyID, transactionYear, IRP5List, secodaryDB);
			employeeDAO.insertEmployeeMultiple(employeeList, companyID, secodaryDB);
			employeeDAO.insertCertificateMultiple(certificateList, "FILE IMPORT",
					(new SimpleDateFormat("yyyyMMdd")).format(new Date()), secodaryDB,etis);
			employeeDAO.insertCodeValueMultiple(codeList, secodaryDB);
			doCertificateReassignment(companyID, secodaryDB);
			employeeDAO.deleteEmployee(companyID, secodaryDB);
		}

	}

	/**
	 * Quote a value as an SQL string literal, doubling embedded quotes
	 */
	private static String quoteLiteral(String value) {
		// O'Neil becomes 'O''Neil', and null becomes the empty literal ''.
		return "'" + (value == null ? "" : value.replace("'", "''")) + "'";
	}

	/**
	 * Reassign the certificate types of the company's certificates
	 */
	private void doCertificateReassignment(int compID, Connection connection) {
		// A fresh DAO performs the reassignment on the connection passed in.
		Employee2010ImportDAO empDAO = new Employee2010ImportDAO();

		empDAO.doCertificateReassignment(compID, connection);
	}
				
	/**
	 * Method used to determine number of lines in a file. Very simple and used
	 * by longer routines which do database updates as file upload is processed
	 */
	public long getFileLines() {
		// Reads to end of file and counts the lines, stopping at 10,000,000. On a read error the
		// stack trace is printed and the count so far is returned.
		long fileLineCounter = 0;

		try

		{
			FileReader reader = new FileReader(csvFilename);
			BufferedReader fileIn = new BufferedReader(reader);

			for (int i = 0; i < 10000000; i++) {
				if (fileIn.readLine() == null) {
					break;
				}
				fileLineCounter++;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				fileIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fileLineCounter;
	}

	/**
	 * Cleanup of the buffered reader and filereader used in this class
	 */
	private void cleanup() {
		// Each close is tried on its own, so a failure on the first does not skip the second; the
		// null checks cover a failed open in doWork.
		try {
			if (fileIn != null) {
				fileIn.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (reader != null) {
				reader.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clean an array of deleted entries (marked with a dummy *) by value shift
	 */
	private String[][] cleanArray(String[][] array) {
		// One left-to-right pass: a row whose first column is * takes the next row's values, and
		// the * pair moves one row down, so rows *, a, b become a, b, *. Steps where either row
		// has a null first column are skipped. The array is changed in place and also returned.
		if (array == null) {
			return array;
		}
		// cleanup the array
		for (int i = 0; i < array.length - 1; i++) {
			if (array[i][0] == null || array[i + 1][0] == null) {
				continue;
			}
			if (array[i][0].toString().equals("*")) {
				array[i][0] = array[i + 1][0];
				array[i][1] = array[i + 1][1];
				array[i + 1][0] = "*";
				array[i + 1][1] = "*";
			}
		}

		return array;
	}
}
