/*
 * Reads a comma-separated payroll file line by line, records each problem as an import status row
 * and returns "PASS" or "FAIL", or "-1" if an exception escapes. MainLoop opens the file,
 * parseAndValidateInputFile walks its lines, and cleanup closes the readers and the database
 * connection. Lines must begin with 2010, 3010 or 6010: 2010 lines are checked as tag/value pairs
 * ending in 9999, and 3010 lines have their income and deduction codes reduced towards at most 20
 * and 13 entries. The parseError and lineNumber fields are shared: addError reads lineNumber for
 * each error row and sets parseError, which picks the final status.
 */
package za.co.milavo.paye.process;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.offline.utils.StringToArray;
import za.co.milavo.paye.bean.ConSourceCode;
import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.FileImportDAO;
import za.co.milavo.paye.dao.RecordImportStatusDAO;
import za.co.milavo.paye.utils.ImportUtil;

public class ConsolidatedPayrollFileValidator {
	/**
	 * Set by addError and by the checks themselves, reset at the start of each parse, and read
	 * once at the end to choose FAILED or PASSED.
	 */
	private boolean parseError;

	/**
	 * When true, each 3010 record's collected income and deduction codes are printed to standard
	 * error.
	 */
	private boolean debug;

	private String csvFilename;

	private String line;

	/**
	 * One-based count of lines read so far, stored with every error row so it points at the
	 * offending line.
	 */
	private int lineNumber;

	private String[][] tagValues;

	private FileReader reader;

	private BufferedReader fileIn;

	/**
	 * Writes one status row per error, all tied to the import id created at the start of the
	 * parse.
	 */
	private RecordImportStatusDAO recordDAO = new RecordImportStatusDAO();

	/**
	 * When true, every error message is also echoed to standard error.
	 */
	private final boolean showMessages;

	/**
	 * Nothing is opened here; the file is only read when MainLoop runs.
	 */
	public ConsolidatedPayrollFileValidator(String fileName, boolean showMessages) {
		csvFilename = fileName;
		this.showMessages = showMessages;
	}

	public ConsolidatedPayrollFileValidator(String fileName) {
		this(fileName, false);
	}

	/**
	 * Each call reopens the file and creates a fresh import status record for it.
	 */
	public String MainLoop() {
		return DoWork();
	}

	private String DoWork() {
		String retVal = "";
		try {
			// A missing or unreadable file throws here, so the result becomes "-1" without a
			// status being set.
			reader = new FileReader(csvFilename);
			fileIn = new BufferedReader(reader);
			retVal = parseAndValidateInputFile();
		} catch (Exception ex) {
			ex.printStackTrace();
			retVal = "-1";
		}

		// Runs on both the success and the exception path, so the file and connection are released
		// either way.
		cleanup();
		return retVal;
	}

	/**
	 * Uses the string-based DAO insert, whereas the two-argument overload below uses the
	 * StringBuffer-based insert.
	 */
	private void addError(StringBuffer msg, int fileImportStatusID, int isSubmissions) {
		parseError = true;
		recordDAO.insertRecordImportStatusRecordString(msg.toString(), lineNumber, fileImportStatusID, isSubmissions, null);
		if (showMessages) {
			System.err.println(msg);
		}
	}

	private void addError(StringBuffer msg, int fileImportStatusID) {
		parseError = true;
		recordDAO.insertRecordImportStatusRecord(msg, lineNumber, fileImportStatusID, null);
		if (showMessages) {
			System.err.println(msg.toString());
		}
	}

	private void addError(String msg, int fileImportStatusID, int isSubmissions) {
		addError(new StringBuffer(msg), fileImportStatusID, isSubmissions);
	}

	/**
	 * The message is a String.format pattern, so any '%' in it must be escaped.
	 */
	private void addError(String msg, int fileImportStatusID, int isSubmissions, Object... args) {
		addError(new StringBuffer(String.format(msg, args)), fileImportStatusID, isSubmissions);
	}

	private void addError(String msg, int fileImportStatusID, Object... args) {
		addError(new StringBuffer(String.format(msg, args)), fileImportStatusID);
	}

	private String parseAndValidateInputFile() throws IOException {
		parseError = false;
		boolean FileTrailer = false;
		FileImportDAO fileDAO = new FileImportDAO();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		int assYear = 0;
		StringBuffer certificateNumberPlusEmployeeSurnameOrTradingName = new StringBuffer();
		String employeeSurnameOrTradingName = "";
		String certificateNumber = "";
		int fileImportStatusID = 0;

		// The id returned here keys every error row and the final status update; the record starts
		// as PENDING with the current time.
		fileImportStatusID = fileDAO.updateFileImportForConsolidation(csvFilename, "PENDING", sdf.format(new java.util.Date()), 0);

		lineNumber = 0;

		int count1010 = 0;
		int count2010 = 0;
		int count3010 = 0;
		int count6010 = 0;
		int count7010 = 0;
		int totalRecordCount = 0;
		int countUnknown = 0;
		int countError = 0;
		int countWarning = 0;

		// Reads until end of file; trimming lets leading or trailing spaces around a record pass
		// the record-type checks.
		while (((line = fileIn.readLine()) != null) && !FileTrailer) {
			line = line.trim();
			lineNumber++;
			int itag = 0;

			String tag = "";
			String value = "";
			String value1 = "";
			String value2 = "";

			// The 2010 branch still rejoins an element that starts with a quote but does not end
			// with one, so quoted values may arrive split across elements.
			String[] elements = StringToArray.convert(line, ",", "\"");
			// An unknown record type is logged but reading continues; 6010 lines pass this check
			// and no branch below handles them further.
			if (!line.startsWith("2010") && !line.startsWith("3010") && !line.startsWith("6010")) {
				parseError = true;
				countError++;
				addError("Unknown Record Type encountered.", fileImportStatusID, 0);
				countUnknown++;
			}
			if (line.startsWith("2010")) {
				totalRecordCount++;
				int elementCount = 0;
				boolean record2010Ok = true;
				// Walks the line as pairs, tag first then value; for "2010,ABC,9999" the tag 2010
				// takes "ABC" and the trailing 9999 ends the record.
				while (elementCount < elements.length) {
					// if not the last element
					if ((elements[elementCount].length() > 0) && (elementCount != (elements.length - 1))) {
						if (elements[elementCount].startsWith("\"")) {
							// A quoted value without its closing quote: join the following elements up to the closing quote
							if (!elements[elementCount].substring(elements[elementCount].length() - 1, elements[elementCount].length()).equals("\"")) {
								tag += elements[elementCount].trim();
								elementCount++;

								while (!elements[elementCount].substring(elements[elementCount].length() - 1, elements[elementCount].length()).equals("\"")) {
									if (elementCount == (elements.length - 1)) {
										break;
									}
									tag += elements[elementCount].trim();
									elementCount++;
								}
							}
						}
						// else drop through
						tag += elements[elementCount].trim();
					}

					// if not the last element
					if (elementCount != (elements.length - 1)) {
						elementCount++;
					}

					// A 9999 element is the end marker and is not collected as a value.
					if ((elements[elementCount].length() > 0) && !elements[elementCount].equals("9999")) {
						if (elements[elementCount].startsWith("\"")) {
							// A quoted value without its closing quote: join the following elements up to the closing quote
							if (!elements[elementCount].substring(elements[elementCount].length() - 1, elements[elementCount].length()).equals("\"")) {
								value1 += elements[elementCount].trim() + " ";
								elementCount++;

								while (!elements[elementCount].substring(elements[elementCount].length() - 1, elements[elementCount].length()).equals("\"")) {
									if (elementCount == (elements.length - 1)) {
										break;
									}
									value1 += elements[elementCount].trim() + " ";
									elementCount++;
								}
							}
						}
						// else drop through
						value1 += elements[elementCount].trim();

						// A value landing on the final element means the line never reached 9999;
						// for "2010,ABC" the value "ABC" is last, so this error is raised.
						if (elementCount == (elements.length - 1)) {
							parseError = true;
							countError++;
							addError("Payroll file structure incorrect - record with incorrect termination marker:9999", fileImportStatusID, 0);
						}
					}

					// Validate length of tag and fail if bad
					// If not the last element
					if (elementCount != (elements.length - 1)) {
						// Fail if tag not valid format
						if ((tag.length() != 4 || !tag.matches("[0-9]{4}")) && (elementCount != (elements.length - 1))) {
							countError++;
							addError(new StringBuffer("Invalid code ").append(tag).append(". Record Structure invalid."), fileImportStatusID, 0);
							tag = "";
							record2010Ok = false;
							break;
						}
					}
					if (tag != "") {
						itag = Integer.parseInt(tag);
					}
					
					// Out-of-range codes are only reported on standard error, not recorded as
					// errors.
					if ((itag < 2010) || (itag > 2090)) {
						System.err.println("Source code " + itag + " not included in Hash Total as it's out of range");
					}
					// Moves past the value to the next tag and clears the per-pair accumulators.
					elementCount++;
					itag = 0;
					tag = "";
					value1 = "";
				}
			}

			if (line.startsWith("3010")) {
				certificateNumber = "";
				// The map, both lists and the certificate number are rebuilt for each 3010 record,
				// while assYear and the name buffer carry over from earlier records.
				HashMap<String, ConSourceCode> incomeCodesMap = new HashMap<String, ConSourceCode>();
				ArrayList<ConSourceCode> incomeCodesList = new ArrayList<ConSourceCode>();
				ArrayList<ConSourceCode> deductionCodesList = new ArrayList<ConSourceCode>();

				ConSourceCode sc = null;

				count3010++;
				totalRecordCount++;
				int incomeCountSatrt = 0;
				int deductionCountSatrt = 0;

				// Steps by two so even indexes are tags and odd indexes are their values.
				for (int elementCount = 0; elementCount < elements.length; elementCount = elementCount + 2) {
					// For our consolidation we don't care for incorrectly
					// structured files. We'll take what it gives us.
					if (elements[elementCount].length() > 0 && elementCount != (elements.length - 1)) {
						// Only four-character tags are classified; other non-empty tags are passed
						// over without an error.
						if (elements[elementCount].length() == 4 && !elements[elementCount].equalsIgnoreCase("9999")) {
							try {
								int tempTag = Integer.parseInt(elements[elementCount]);
								// Income codes are 3601 to 3695, deductions 4001 to 4099 and 4201
								// to 6999 except 4497; only income codes enter the map that
								// consolidateInto searches.
								if (tempTag > 3600 && tempTag < 3696) {
									sc = new ConSourceCode(elements[elementCount + 1], 1, elements[elementCount]);
									incomeCodesList.add(sc);
									incomeCodesMap.put(elements[elementCount], sc);
								} else if (tempTag > 4000 && tempTag < 4100) {
									sc = new ConSourceCode(elements[elementCount + 1], 1, elements[elementCount]);
									deductionCodesList.add(sc);
								} else if (tempTag > 4200 && tempTag < 7000) {
									if(tempTag != 4497){
										sc = new ConSourceCode(elements[elementCount + 1], 1, elements[elementCount]);
										deductionCodesList.add(sc);
									}
								} else if (tempTag == 3010) {
									certificateNumber = elements[elementCount + 1].replace("\"", "");
								} else if (tempTag == 3030) {
									employeeSurnameOrTradingName = elements[elementCount + 1].replace("\"", "");
									// Uses whatever certificate number is set so far, so a 3010
									// tag must come before the 3030 tag for the pairing to hold.
									certificateNumberPlusEmployeeSurnameOrTradingName = new StringBuffer(certificateNumber).append(" ").append(employeeSurnameOrTradingName);
								}
								// Assessment year
								else if (tempTag == 3025) {
									// A value that is not four digits keeps the previous record's
									// year, and any year below 1999 is raised to 1999.
									if (elements[elementCount + 1].matches("[0-9]{4}")) {
										assYear = Integer.parseInt(elements[elementCount + 1]);
									}
									if (assYear < 1999) {
										assYear = 1999;
									}
								}
							} catch (Exception ex) {
								parseError = true;
								countError++;
								addError(new StringBuffer("Invalid tag ").append(elements[elementCount]), fileImportStatusID);
								ex.printStackTrace();
							}
						}
					} else if (!elements[elementCount].equalsIgnoreCase("9999")) {
						parseError = true;
						countError++;
						addError(new StringBuffer("Invalid tag ").append(elements[elementCount]), fileImportStatusID);
					}

				}

				// each 3010 record is evaluated to determine if there are too
				// many income codes or deduction codes to process; each source
				// code has the source code and the value.
				// If there are more than 20 income source codes, consolidate
				// them into the normal codes.
				// If there are more than 13 deduction source codes, remove the
				// special codes.

				if (incomeCodesList.size() > 0) {
				}
				if (debug) {
					System.err.println("TOTALS:  Income Code Count : " + incomeCodesList.size() + " | Deduction Code Count " + deductionCodesList.size());
					for (ConSourceCode csc : incomeCodesList) {
						System.err.println(" Income Code : " + csc.getKey() + " value " + csc.getValue());
					}

					for (ConSourceCode csc : deductionCodesList) {
						System.err.println(" Deduction Code : " + csc.getKey() + " value " + csc.getValue());
					}
				}
				// Consolidation only starts above 20 income codes; the year-limited merges run
				// before the general ones.
				if (incomeCodesList.size() > 20) {
					incomeCountSatrt = incomeCodesList.size();

					if (assYear >= 2010 && assYear <= 2019) {
						// The target code is also listed as a source so its own value is kept:
						// with 3601=100 and 3607=50, 3601 becomes 150 and 3607 disappears.
						consolidateInto(incomeCodesList, incomeCodesMap , "3601", "3601", "3607");
						consolidateInto(incomeCodesList, incomeCodesMap , "3651", "3651", "3657");
						
					}
					if (assYear >= 2010 && assYear <= 2012) {
						consolidateInto(incomeCodesList, incomeCodesMap , "3601", "3601", "3603", "3610");
						consolidateInto(incomeCodesList, incomeCodesMap , "3651", "3651", "3653", "3660");
					}

					consolidateInto(incomeCodesList, incomeCodesMap , "3602", "3602", "3604", "3609", "3612");
					consolidateInto(incomeCodesList, incomeCodesMap , "3652", "3652", "3654", "3659", "3662");

					consolidateInto(incomeCodesList, incomeCodesMap , "3713", "3713", "3706", "3710", "3711", "3712", "3713");
					consolidateInto(incomeCodesList, incomeCodesMap , "3763", "3763", "3756", "3760", "3761", "3762", "3763");

					consolidateInto(incomeCodesList, incomeCodesMap , "3714", "3714", "3705", "3709", "3716");
					consolidateInto(incomeCodesList, incomeCodesMap , "3764", "3764", "3755", "3759", "3766");
					
					consolidateInto(incomeCodesList, incomeCodesMap , "3801", "3801", "3803", "3804", "3807");
					consolidateInto(incomeCodesList, incomeCodesMap , "3851", "3851", "3853", "3854", "3857");
					
					if (assYear >= 2010 && assYear <= 2012) {
						consolidateInto(incomeCodesList, incomeCodesMap , "3801", "3801", "3805", "3806", "3808", "3809");
						consolidateInto(incomeCodesList, incomeCodesMap , "3851", "3851", "3855", "3806", "3858", "3859");
					}

					//Check again
					if (incomeCodesList.size() > 20) {
						parseError = true;
						countError++;
						certificateNumberPlusEmployeeSurnameOrTradingName 
							= new StringBuffer();
						// raise an error
						
						certificateNumberPlusEmployeeSurnameOrTradingName
							.append(certificateNumber).append(" : Cannot consolidate Income source codes to 20 or less. ")
							.append(" Started with ").append(incomeCountSatrt)
							.append(". ").append(incomeCodesList.size())
							.append(" Source Codes left after consolidation (");
						
						for (ConSourceCode csc : incomeCodesList) {
							certificateNumberPlusEmployeeSurnameOrTradingName.append(csc.getKey()).append("|");
						}
						certificateNumberPlusEmployeeSurnameOrTradingName.append(")");
						
						addError(certificateNumberPlusEmployeeSurnameOrTradingName, fileImportStatusID);
					}
				}

				// Codes are stripped in a fixed order, and each later step runs only while more
				// than 13 remain.
				if (deductionCodesList.size() > 13) {
					if (assYear >= 2010) {
						// Stepping the index back after a removal keeps the next element from
						// being skipped.
						for (int i = 0; i < deductionCodesList.size(); i++) {
							ConSourceCode csc = deductionCodesList.get(i);
							if (csc.getKey().equalsIgnoreCase("4004")) {
								ConSourceCode csc4004 = csc;
								deductionCodesList.remove(i);
								i--;
							} else if (csc.getKey().equalsIgnoreCase("4003")) {
								ConSourceCode csc4003 = csc;
								deductionCodesList.remove(i);
								i--;
							}
						}
					}
					if (deductionCodesList.size() > 13) {
						// remove 4472
						for (int i = 0; i < deductionCodesList.size(); i++) {
							ConSourceCode csc = deductionCodesList.get(i);
							if (csc.getKey().equalsIgnoreCase("4472")) {
								deductionCodesList.remove(i);
							}
						}
					}
					if (deductionCodesList.size() > 13) {
						// remove 4473
						for (int i = 0; i < deductionCodesList.size(); i++) {
							ConSourceCode csc = deductionCodesList.get(i);
							if (csc.getKey().equalsIgnoreCase("4473")) {
								deductionCodesList.remove(i);
							}
						}
					}
					if (deductionCodesList.size() > 13) {
						// remove 4487
						for (int i = 0; i < deductionCodesList.size(); i++) {
							ConSourceCode csc = deductionCodesList.get(i);
							if (csc.getKey().equalsIgnoreCase("4487")) {
								deductionCodesList.remove(i);
							}
						}
					}
					if (deductionCodesList.size() > 13) {
						// remove 4486
						for (int i = 0; i < deductionCodesList.size(); i++) {
							ConSourceCode csc = deductionCodesList.get(i);
							if (csc.getKey().equalsIgnoreCase("4486")) {
								deductionCodesList.remove(i);
							}
						}
					}
					if (deductionCodesList.size() > 13) {
						// remove 4485
						for (int i = 0; i < deductionCodesList.size(); i++) {
							ConSourceCode csc = deductionCodesList.get(i);
							if (csc.getKey().equalsIgnoreCase("4485")) {
								deductionCodesList.remove(i);
							}
						}
					}
					// still too many, remove 4003 too
					if (deductionCodesList.size() > 13) {
						for (int i = 0; i < deductionCodesList.size(); i++) {
							ConSourceCode csc = deductionCodesList.get(i);
							if (csc.getKey().equalsIgnoreCase("4003")) {
								deductionCodesList.remove(i);
							}
						}
					}

					// The message is appended to the buffer that already holds the certificate
					// number and name from the 3030 tag.
					if (deductionCodesList.size() > 13) {
						parseError = true;
						countError++;
						certificateNumberPlusEmployeeSurnameOrTradingName
							.append(certificateNumber).append(" : Cannot consolidate Deduction source codes to 13 or less. ")
							.append("Started with ").append(deductionCountSatrt)
							.append(". ").append(deductionCodesList.size())
							.append(" Deduction codes left after consolidation (");
						for (ConSourceCode csc : deductionCodesList) {
							certificateNumberPlusEmployeeSurnameOrTradingName.append(csc.getKey()).append("|");
						}
						addError(certificateNumberPlusEmployeeSurnameOrTradingName.append(")"), fileImportStatusID);
					}
				}
			}
		}
		// A single error anywhere in the file fails the whole import.
		String returnVal = "";
		if (parseError) {
			returnVal = "FAIL";
			fileDAO.updateFileImportStatus("FAILED", fileImportStatusID);
		} else {
			returnVal = "PASS";
			fileDAO.updateFileImportStatus("PASSED", fileImportStatusID);
		}

		return returnVal;
	}

	/**
	 * Close failures are printed rather than thrown, so cleanup cannot replace the result of the
	 * parse.
	 */
	private void cleanup() {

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

		DBUtils.close(ConnectionManager.getConnection());
	}

	/**
	 * Sums every value that parses as a double; null or empty entries are skipped and bad numbers
	 * are printed and skipped. With "12.6" and "7.5" and 0 places the sum 20.1 is returned as
	 * "20"; places other than 2 or 4 give whole numbers.
	 */
	private String accumulate( int decimalPalces, String... values){
		double accumValue = 0D;
		for( String val : values ){
			if( ImportUtil.isNotNullAndNotEmpty(val) ){
				try{
					accumValue += Double.parseDouble(val);
				} catch(Exception ex){
					ex.printStackTrace();
				}
			}
		}
		switch(decimalPalces){
		case 2:
			return String.format("%.02f", accumValue);
		case 4:
			return String.format("%.04f", accumValue);
		default:
				return String.format("%.0f", accumValue);
		}
	}
	
	/**
	 * The map holds each code's entry in the list. The target code is taken out and added again
	 * only if the new total is positive.
	 */
	private void consolidateInto(ArrayList<ConSourceCode> list, HashMap<String, ConSourceCode> map, String conIntoCode, String... sourceCodes){
		ConSourceCode consolidatedSC;
		
		//First Check if consolidating into code exists 
		if( map.containsKey(conIntoCode)){
			//If Yes pull out, so we can create a new consolidated code
			consolidatedSC = map.get( conIntoCode );
			// The target's old list entry is removed so it is re-added at most once with its new
			// total.
			list.remove(consolidatedSC);
		}else{
			// If No, create one
			consolidatedSC = new ConSourceCode( "0", 1, conIntoCode );
		}
		
		// Slots for source codes absent from the map stay null, and accumulate skips them.
		String[] addTheseValues = new String[sourceCodes.length];
		int pos = 0;
		for( String sc : sourceCodes ){
			if( map.containsKey(sc)){
				// Removing each source from the map keeps a later call from merging the same code
				// again.
				ConSourceCode tempCSC = map.remove(sc);
				list.remove(tempCSC);
				addTheseValues[pos++] = tempCSC.getValue();
			}
		}
		//Consolidate
		consolidatedSC.setValue( accumulate( 0, addTheseValues )); 
		
		//Now if the value not null and more than zero add a new 
		if( ImportUtil.isNotNullAndNotEmpty(consolidatedSC.getValue()) 
				&& Double.parseDouble(consolidatedSC.getValue()) > 0 ){
			list.add(consolidatedSC);
			map.put(conIntoCode, consolidatedSC);	
		}
	}
}
