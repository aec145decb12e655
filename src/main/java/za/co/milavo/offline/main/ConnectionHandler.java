/*
 * Turns a text command wrapped in XML-style tags into an action and returns a tagged reply string.
 * The name of the first tag picks a branch: fill a PDF template, validate or import payroll files,
 * merge or split databases, encrypt or decrypt files, or zip and unzip folders. interpretMessage
 * keeps two values across calls: the template directory in appLocation and the database path in
 * dbLocation. Each comes from a non-null argument or from the applocation and dblocation commands.
 * getFormLocation joins appLocation with a template file name picked by form type, and the form
 * branches pass that path to the shared PDFManipulator2. Many database branches first push
 * dbLocation into the static ConnectionManager, so the path must be set before those commands
 * arrive.
 */
package za.co.milavo.offline.main;

import java.io.File;
import java.util.StringTokenizer;

import za.co.milavo.offline.pdf.PDFManipulator2;
import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.FileImportDAO;
import za.co.milavo.paye.dao.RecordImportStatusDAO;
import za.co.milavo.paye.database.DBMergeWorker;
import za.co.milavo.paye.database.DBSplit;
import za.co.milavo.paye.encrypt.DBEncrypter;
import za.co.milavo.paye.encrypt.FileEncrypter;
import za.co.milavo.paye.merge.dao.MergeConnectionManager;
import za.co.milavo.paye.process.ConsolidatedPayrollFileProcessor;
import za.co.milavo.paye.process.ConsolidatedPayrollFileValidator;
import za.co.milavo.paye.process.PayrollFileCreator;
import za.co.milavo.paye.process.PayrollFileProcessor;
import za.co.milavo.paye.process.PayrollFileValidator;
import za.co.milavo.paye.utils.CSVExport;
import za.co.milavo.paye.utils.CSVImport;

/**
 * Holds the state that successive commands share. One instance is passed as this to SimpleServer
 * and to the payroll processors.
 */
public class ConnectionHandler {

	/**
	 * Directory holding the PDF templates. It is null until a non-null formLocation argument or an
	 * applocation command sets it, and concatenating null gives paths such as "null/EMP201.pdf".
	 */
	private String appLocation;
	/**
	 * Database path fed to ConnectionManager.setConnectionString and to DBSplit.beginDBSplit. It
	 * stays set until another non-null argument or a dblocation command replaces it.
	 */
	private String dbLocation;
	/**
	 * A single manipulator serves every form branch and is reused across calls.
	 */
	private PDFManipulator2 pdfManipulator = new PDFManipulator2();
	private CSVExport csvExport = new CSVExport();
	private CSVImport csvImport = new CSVImport();
	
	public ConnectionHandler() {
	}

	/**
	 * Writes msg to standard output. The GROUP branch reports its result this way instead of
	 * through the return value.
	 */
	public void sendMsg(String msg) {
		System.out.println(msg);
	}

	/**
	 * Runs one Unzip command through interpretMessage with null locations, so appLocation and
	 * dbLocation stay unset. Any exception is printed rather than rethrown.
	 */
	public static void main(String[] args) {
		try {
			String path = "Backup.zip";
			ConnectionHandler h = new ConnectionHandler();
			String method = "<Unzip>" +path +"</Unzip><Destination>/k</Destination>";
			h.interpretMessage(method, null, null, false, null);

		}catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	
	/**
	 * Finds the header, meaning the text between the first '<' and the first '>', and compares it
	 * case-insensitively with each command name in turn, so the first match wins. Most branches
	 * return at once. The XML form branch, GROUP, CSV_EXPORT, IMPORT_ITREG_PAYROLL_FILE and
	 * unknown headers fall through to the final return. If the input has no '>', endFirst is -1
	 * and the header substring throws StringIndexOutOfBoundsException.
	 */
	public String interpretMessage(String input, String formLocation, String dbLocation, boolean saveFromPDF, String date) 
			throws ClassNotFoundException {
		String returnMessage="";
		
		// Null arguments keep the values from earlier calls, so callers can set the locations once
		// and pass null afterwards.
		if (formLocation != null) {
			appLocation = formLocation;
		}
		if (dbLocation != null) {
			this.dbLocation = dbLocation;
		}
		// The locations are stored before this check, so a call with empty input can be used only
		// to set them. Empty input is echoed back unchanged.
		if(input.equals("")){
			return input;
		}

		int startFirst = input.indexOf("<");
		int endFirst = input.indexOf(">");

		// Example: for "<dblocation>C:/db</dblocation>", startFirst is 0, endFirst is 11 and the
		// header is "dblocation". For an XML declaration the header is the whole "?xml version=...
		// ?" text, which is why the form branch tests it with lastIndexOf instead of equality.
		String header = input.substring(startFirst + 1, endFirst);
		
		// These replacements run on the whole input before any branch reads it, so every branch
		// sees the rewritten ampersands.
		input = input.replaceAll("&amp;", "AND");
		input = input.replaceAll(" &amp; ", " AND ");

		// The four VAL_*_STR branches differ only in their tag names. Each strips its own tags,
		// cuts records apart, and runs the validator, which is built with every argument null
		// because only validateDataString is used.
		if (header.equalsIgnoreCase("VAL_CERT_STR")) {
			String certDataStr = input.replace("<VAL_CERT_STR>", "");
			certDataStr = certDataStr.replace("</VAL_CERT_STR>", "");
			// The pipes are escaped because replaceAll takes a regex. Example: "a,9999|N|b,9999"
			// becomes "a,9999\nb,9999", one record per line.
			certDataStr = certDataStr.replaceAll(",9999\\|N\\|", ",9999\n" );

			PayrollFileValidator payrollFileValidator = new PayrollFileValidator(null, null, null, null,null);
			String results = payrollFileValidator.validateDataString(certDataStr);

			return "<VAL_CERT_RESULT>" + results + "</VAL_CERT_RESULT>";
		}else if (header.equalsIgnoreCase("VAL_CERT_ETI_STR")) {
			String certDataStr = input.replace("<VAL_CERT_ETI_STR>", "");
			certDataStr = certDataStr.replace("</VAL_CERT_ETI_STR>", "");
			certDataStr = certDataStr.replaceAll(",9999\\|N\\|", ",9999\n" );

			PayrollFileValidator payrollFileValidator = new PayrollFileValidator(null, null, null, null,null);
			String results = payrollFileValidator.validateDataString(certDataStr);

			return "<VAL_CERT_ETI_RESULT>" + results + "</VAL_CERT_ETI_RESULT>";
		}else if (header.equalsIgnoreCase("VAL_EMPLOYEE_STR")) {
			String certDataStr = input.replace("<VAL_EMPLOYEE_STR>", "");
			certDataStr = certDataStr.replace("</VAL_EMPLOYEE_STR>", "");
			certDataStr = certDataStr.replaceAll(",9999\\|N\\|", ",9999\n" );

			PayrollFileValidator payrollFileValidator = new PayrollFileValidator(null, null, null, null,null);
			String results = payrollFileValidator.validateDataString(certDataStr);

			return "<VAL_EMPLOYEE_RESULT>" + results + "</VAL_EMPLOYEE_RESULT>";
		}else if (header.equalsIgnoreCase("VAL_EMPLOYER_STR")) {
			String certDataStr = input.replace("<VAL_EMPLOYER_STR>", "");
			certDataStr = certDataStr.replace("</VAL_EMPLOYER_STR>", "");
			certDataStr = certDataStr.replaceAll(",9999\\|N\\|", ",9999\n" );

			PayrollFileValidator payrollFileValidator = new PayrollFileValidator(null, null, null, null,null);
			String results = payrollFileValidator.validateDataString(certDataStr);

			return "<VAL_EMPLOYER_RESULT>" + results + "</VAL_EMPLOYER_RESULT>";
		}else if (header.equalsIgnoreCase("applocation")) {
			int endLocation = input.indexOf("<", endFirst);
			appLocation = input.substring(endFirst + 1, endLocation);
			// "." is the process working directory, not appLocation. Every file there whose name
			// ends in .pdf, in any letter case, is deleted.
			File dir1 = new File(".");
			
			String[] fileList = dir1.list();
			for (int i = 0; i < fileList.length; i++) {
				File outFile = new File(fileList[i]);
				if(outFile.getName().toLowerCase().endsWith(".pdf")){
					outFile.delete();
				}
			}
			

			returnMessage = "<return>Done</return>";
			return returnMessage;
		} else if (header.equalsIgnoreCase("extractData")) {
			// Returns the raw text extracted from the PDF at the given path, without wrapping it
			// in a reply tag.
			int endLocation = input.indexOf("<", endFirst);
			String pdfLocation = input.substring(endFirst + 1, endLocation);
			String formData = pdfManipulator.extractData(pdfLocation);

			returnMessage = formData;
			return returnMessage;
		} else if (header.lastIndexOf("?xml version") > -1
				|| header.equalsIgnoreCase("xfa:data xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"")) {
			// Every "UTF-8" in the data, including the one in the declaration, becomes ISO-8859-1.
			// The #NEWLINE, #TAB and #RETURN markers are turned back into control characters
			// before the manipulator parses the data.
			input = input.replaceAll("UTF-8", "ISO-8859-1");
			input = input.replaceAll("#NEWLINE", "\n");
			input = input.replaceAll("#TAB", "\t");
			input = input.replaceAll("#RETURN", "\r");
			String formType = pdfManipulator.determinFormType(input);
			String readOnly = pdfManipulator.getReadOnly(input);
			String saveLocation = pdfManipulator.getSaveLocation(input);
			// Overwrites only the local formLocation parameter, which was already stored into
			// appLocation above.
			formLocation = getFormLocation(formType, readOnly);
			// The order of these cases matters. With saveFromPDF true, the listed types echo the
			// input back, and emp201 also merges into saveLocation. With saveFromPDF false, the
			// merge writes to a name equal to the form type, and the returned path is wrapped in
			// <location>.
			if (formType.equalsIgnoreCase("emp201") && !saveFromPDF) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
						+ "</location>";
			} else if (formType.equalsIgnoreCase("emp201") && saveFromPDF) {
				pdfManipulator.mergeData(formLocation, input, formType, saveLocation);
				returnMessage = input;
			} else if (formType.equalsIgnoreCase("RFR") && saveFromPDF) {
				returnMessage = input;
			} else if (formType.equalsIgnoreCase("RFR1") && saveFromPDF) {
				returnMessage = input;
			} else if (formType.equalsIgnoreCase("NOOA") && saveFromPDF) {
				returnMessage = input;
			} else if (formType.equalsIgnoreCase("NOO1") && saveFromPDF) {
				returnMessage = input;
			} else if (formType.equalsIgnoreCase("NOA1") && saveFromPDF) {
				returnMessage = input;
			} else if ((formType.equalsIgnoreCase("emp501") || formType.equalsIgnoreCase("wpaye")) && !saveFromPDF) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, saveLocation)
						+ "</location>";
			} else if (formType.equalsIgnoreCase("RFR") && !saveFromPDF) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
						+ "</location>";
			} else if (formType.equalsIgnoreCase("RFR1") && !saveFromPDF) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
						+ "</location>";
			} else if (formType.equalsIgnoreCase("NOOA") && !saveFromPDF) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
						+ "</location>";
			} else if (formType.equalsIgnoreCase("NOO1") && !saveFromPDF) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
						+ "</location>";
			} else if (formType.equalsIgnoreCase("NOO") && !saveFromPDF) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
						+ "</location>";
			} else if (formType.equalsIgnoreCase("NOA1") && !saveFromPDF) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
						+ "</location>";
			} else if (formType.equalsIgnoreCase("BEPAYE-IM0006") || formType.equalsIgnoreCase("BEPAYE-IM0007")) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, "AUDIT1", "AUDIT1")
						+ "</location>";
			} else if (formType.equalsIgnoreCase("AUDIT1") || formType.equalsIgnoreCase("LEPAYE-IM0001")
					||formType.equalsIgnoreCase("LEPAYE-IM0002")
					||formType.equalsIgnoreCase("LEPAYE-IM0003")
					||formType.equalsIgnoreCase("LEPAYE-IM0004")
					||formType.equalsIgnoreCase("LEPAYE-IM0005")
					||formType.equalsIgnoreCase("LEPAYE-IM0007")
					||formType.equalsIgnoreCase("BEPAYE-IM0001")
					||formType.equalsIgnoreCase("BEPAYE-IM0002")
					||formType.equalsIgnoreCase("BEPAYE-IM0003")
					||formType.equalsIgnoreCase("BEPAYE-IM0006")
					) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, "AUDIT1", "AUDIT1")
						+ "</location>";
			} else if (formType.equalsIgnoreCase("BEPAYE-IM0005")) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, "AUDIT", "AUDIT")
						+ "</location>";
			} else if (formType.equalsIgnoreCase("EMP217") || formType.equalsIgnoreCase("EMP217_RO")) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, "EMP217", "EMP217")
						+ "</location>";
			} else if (formType.equalsIgnoreCase("PEN34") || formType.equalsIgnoreCase("Ap34")
					|| formType.equalsIgnoreCase("PENALTY_LETTER_ALLOWED")
					|| formType.equalsIgnoreCase("PENALTY_LETTER_DISALLOWED")
					|| formType.equalsIgnoreCase("PENALTY_LETTER_SELECTIVELY")) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
						+ "</location>";
			} else if (formType.equalsIgnoreCase("EMP222") || formType.equalsIgnoreCase("EMP222_LETTER")
					|| formType.equalsIgnoreCase("SCTLT01")
					|| formType.equalsIgnoreCase("NOTICE_OF_TPA")
					|| formType.equalsIgnoreCase("DEBT_WD_OF_TPA")) {
				returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
						+ "</location>";
			} else {
				if (!saveLocation.equalsIgnoreCase("")) {
					pdfManipulator.mergeData(formLocation, input, formType, saveLocation);
					if (!formType.equalsIgnoreCase("EMP701")) {
						returnMessage = "";
					} else {
						returnMessage = input;
					}
				} else {
					returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, input, formType, formType)
							+ "</location>";
				}
			}
		}
		else if (header.equalsIgnoreCase("startServer")) {
			// Constructs the server with this handler and replies at once without waiting on it.
			new SimpleServer(this);

			returnMessage = "<startServer>serverStarted</startServer>";
			return returnMessage;
		} else if (header.equalsIgnoreCase("GROUP")) {
			int endHeader = endFirst;
			int endLocation = input.indexOf("<", endHeader);
			// messageString starts at the first '<' after the GROUP tag.
			String messageString = input.substring(endLocation, input.length());
			// StringTokenizer treats each character of "||" as a delimiter and skips empty tokens,
			// so a single '|' also separates forms.
			StringTokenizer stringTokenizer = new StringTokenizer(messageString, "||");

			while (stringTokenizer.hasMoreTokens()) {
				String tempStr = stringTokenizer.nextToken();

				// The closing tag comes out as a token of its own and is skipped.
				if (!tempStr.equalsIgnoreCase("</GROUP>")) {
					String formType = pdfManipulator.determinFormType(tempStr);
					String readOnly = pdfManipulator.getReadOnly(tempStr);
					String saveLocation = pdfManipulator.getSaveLocation(tempStr);
					formLocation = getFormLocation(formType, readOnly);
					if (saveLocation != "") {
						// Data from the <SAVE_TO_DISK_EASY> marker onward is cut off before
						// merging, and the form is merged into its save location.
						int saveLocationEnd = tempStr.indexOf("<SAVE_TO_DISK_EASY>");
						if (saveLocationEnd != -1) {
							tempStr = tempStr.substring(0, saveLocationEnd);
						}
						returnMessage = pdfManipulator.mergeData(formLocation, tempStr, formType, saveLocation);
					}
				}

			}
			// returnMessage holds only the last merge's result. It is printed here and then also
			// returned by the final return.
			sendMsg("<generated>" + returnMessage + "</generated>");
		} else if (header.equalsIgnoreCase("THREADCOUNT")) {

			// Thread.activeCount gives an estimate of the live threads in the current thread's
			// group.
			return returnMessage = "<threadCount>" + Thread.activeCount() + "</threadCount>";
		} else if (header.equalsIgnoreCase("GROUPCOMPLETE")) {
			returnMessage = "<group_complete>group_complete</group_complete>";
			// A fixed acknowledgement; nothing else happens.
			return "<group_complete>group_complete</group_complete>";
			
		} else if (header.equalsIgnoreCase("LETTER") || header.equalsIgnoreCase("SARS_GENERIC_LETTER")) {
			// For LETTER the body lies between the header and </LETTER>. Otherwise everything from
			// the start of the input through </SARS_GENERIC_LETTER> is kept, so the generic-letter
			// tags stay in formData. If neither closing tag is found, formData stays empty.
			int endLocation = input.indexOf("</LETTER>",endFirst);
			String formData = "";
			if(endLocation != -1){
				formData = input.substring(endFirst + 1, endLocation);
			}else{
				endLocation = input.indexOf("</SARS_GENERIC_LETTER>",endFirst);
				if(endLocation != -1){
					formData = input.substring(0, endLocation + "</SARS_GENERIC_LETTER>".length());
				}
			}
			// Both letter kinds use the same Letter.pdf template.
			formLocation = getFormLocation("LETTER","0");
			if(formData.indexOf("<SARS_GENERIC_LETTER>") > -1){
				formLocation = getFormLocation("LETTER","0");
			}
			// Real line breaks are removed first and the markers restored afterwards, so only
			// encoded breaks survive. Example: "a\n#NEWLINEb" becomes "a\nb".
			formData = formData.replaceAll("\n","");//&#10;
			formData = formData.replaceAll("\r","");//&#13;
			formData = formData.replaceAll("#NEWLINE","\n");
			formData = formData.replaceAll("#TAB","\t");
			formData = formData.replaceAll("#RETURN","\r");
			formData = formData.replaceAll("&amp;","&");
			String formType = "LETTER";

			return returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, formData, formType, formType) + "</location>";
		} else if (header.equalsIgnoreCase("PAYMENT_LETTER")) {
			// Without a </PAYMENT_LETTER> closing tag, endLocation is -1 and the substring throws.
			int endLocation = input.indexOf("</PAYMENT_LETTER>",endFirst);
			String formData = input.substring(endFirst + 1, endLocation);
			// Payment letters use the PENALTY template, PDLTR.pdf.
			formLocation = getFormLocation("PENALTY","0");
			formData = formData.replaceAll("\n","");//&#10;
			formData = formData.replaceAll("\r","");//&#13;
			formData = formData.replaceAll("#NEWLINE","\n");
			formData = formData.replaceAll("#TAB","\t");
			formData = formData.replaceAll("#RETURN","\r");
			String formType = "PENALTY";

			// The stripped body is wrapped again in PAYMENT_LETTER tags before merging.
			return returnMessage = "<location>" + pdfManipulator.mergeData(formLocation, "<PAYMENT_LETTER>" + formData + "</PAYMENT_LETTER>", formType, formType) + "</location>";
		} else if (header.equalsIgnoreCase("dblocation")) {
			int endLocation = input.indexOf("<", endFirst);
			// Later database commands read this value.
			this.dbLocation = input.substring(endFirst + 1, endLocation);

			returnMessage = "<return>Done</return>";
			return returnMessage;
		}else if (header.equalsIgnoreCase("VAL_PAYROLL_FILE")) {
			// The payload is a file path. If the file exists, it is validated against dbLocation
			// and the date argument, and any exception becomes a fixed error text. If it does not
			// exist, the reply is CSV_FAIL_FILE_NAME_ERROR.
			int endLocation = input.indexOf("</VAL_PAYROLL_FILE>", endFirst);
			String fileName = input.substring(endFirst + 1, endLocation);

			String importRecord = "";

			if(new File(fileName).exists()){
				ConnectionManager.setConnectionString(dbLocation);
				PayrollFileValidator svc = new PayrollFileValidator(fileName, date, dbLocation, new FileImportDAO(), new RecordImportStatusDAO());
				try{
					importRecord = svc.goValidation(true, "");
				}catch(Exception e){
					importRecord = "Failed due to internal error";
				}
			}else{
				importRecord = "CSV_FAIL_FILE_NAME_ERROR";
			}

			return returnMessage = "<validation_result>" + importRecord + "</validation_result>";
		}else if (header.equalsIgnoreCase("IMPORT_137_FILE")) {
			int endLocation = input.indexOf("</IMPORT_137_FILE>", endFirst);
			// The payload is "file|newDbPath". Without a '|', cmds[1] throws
			// ArrayIndexOutOfBoundsException, and nothing here catches it.
			String fileName = input.substring(endFirst + 1, endLocation);
			ConnectionManager.setConnectionString(dbLocation);
			
				
				String importRecord = "";
				String importStatus = "";
				String[] cmds = fileName.split("\\|");
				String pathToNewDbFile = cmds[1];
				
				ConsolidatedPayrollFileValidator svc = new ConsolidatedPayrollFileValidator(cmds[0]);
				
				// The consolidated validator runs first and its result gates the processor.
				// Exceptions are only printed.
				try{
					importRecord = svc.MainLoop();
					if(importRecord == "PASS"){
						ConsolidatedPayrollFileProcessor cpfp = new ConsolidatedPayrollFileProcessor(cmds[0], this, pathToNewDbFile);
						importStatus = cpfp.mainLoop();
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				// The reply prefers the processor's status when it is non-empty and otherwise
				// reports the validator's result.
				if(!importStatus.equalsIgnoreCase("")){
					return returnMessage = "<import137_result>" + importStatus + "</import137_result>";
				}else{
					return returnMessage = "<import137_result>" + importRecord + "</import137_result>";
				}
		}else if (header.equalsIgnoreCase("IMPORT_137_FILE_EXCLUDE")) {
			int endLocation = input.indexOf("</IMPORT_137_FILE_EXCLUDE>", endFirst);
			// Same "file|newDbPath" payload as above. The processor runs without a validation
			// step, and after an exception the reply carries an empty result.
			String fileName = input.substring(endFirst + 1, endLocation);
			ConnectionManager.setConnectionString(dbLocation);
			String[] cmds = fileName.split("\\|");
			String pathToNewDbFile = cmds[1];
			PayrollFileProcessor svc = new PayrollFileProcessor(cmds[0], true, false, this, pathToNewDbFile);
			String importRecord = "";
			try{
				importRecord = svc.MainLoop();
			}catch(Exception e){
				e.printStackTrace();
			}
			
			return returnMessage = "<import137_result>" + importRecord + "</import137_result>";
		}else if (header.equalsIgnoreCase("IMPORT_PAYROLL_FILE")) {
			// The static connection is closed before the connection string is set again, so the
			// processor starts with a connection string taken from the current dbLocation.
			ConnectionManager.close();
			int endLocation = input.indexOf("</IMPORT_PAYROLL_FILE>", endFirst);
			String fileName = input.substring(endFirst + 1, endLocation);
			ConnectionManager.setConnectionString(dbLocation);
			
				
				String[] cmds = fileName.split("\\|");
				String pathToNewDbFile = cmds[1];
				
				PayrollFileProcessor svc = new PayrollFileProcessor(cmds[0], false, false, this, pathToNewDbFile);
				String importRecord = "";
				try{
					importRecord = svc.MainLoop();
				}catch(Exception e){
					e.printStackTrace();
				}
				
				return returnMessage = "<import_result>" + importRecord + "</import_result>";
		}else if (header.equalsIgnoreCase("IMPORT_PAYROLL_FILE_IGNORE")) {
			// Same as IMPORT_PAYROLL_FILE except for the processor's last boolean flag.
			ConnectionManager.close();
			int endLocation = input.indexOf("</IMPORT_PAYROLL_FILE_IGNORE>", endFirst);
			String fileName = input.substring(endFirst + 1, endLocation);
			ConnectionManager.setConnectionString(dbLocation);
			
				
				String[] cmds = fileName.split("\\|");
				String pathToNewDbFile = cmds[1];
				
				PayrollFileProcessor svc = new PayrollFileProcessor(cmds[0], false, true, this, pathToNewDbFile);
				String importRecord = "";
				try{
					importRecord = svc.MainLoop();
				}catch(Exception e){
					e.printStackTrace();
				}
				
				return returnMessage = "<import_result>" + importRecord + "</import_result>";
		}else if (header.equalsIgnoreCase("DBMERGE")) {
//			<DBMERGE>MergeDBLocation|pathToDb</DBMERGE>
			int endLocation = input.indexOf("</DBMERGE>", endFirst);
			// cmds[1] becomes the main connection and cmds[0] the merge connection, matching the
			// order in the sample tag above.
			String fileName = input.substring(endFirst + 1, endLocation);
			
				
				String[] cmds = fileName.split("\\|");
				ConnectionManager.setConnectionString(cmds[1]);
				MergeConnectionManager.setConnectionString(cmds[0]);
				
				// run is called directly, so the call returns only after the merge worker has run.
				// The reply is empty.
				new DBMergeWorker().run();
				
				return "";
		}else if (header.equalsIgnoreCase("DBRESTORE")) {
			
			// Only closes the static connection; the reply text is fixed.
			ConnectionManager.close();
			String result = "DBRESTORE OK";
			return returnMessage = "<import_result>" + result + "</import_result>";
		}else if (header.equalsIgnoreCase("ENCRYPT_FILE")) {
			int endLocation = input.indexOf("</ENCRYPT_FILE>", endFirst);
			
			// The payload is the path of the file to encrypt.
			String fileName = input.substring(endFirst + 1, endLocation);
			
			FileEncrypter fileEncrypter = new FileEncrypter();
			fileEncrypter.encryptFile(fileName);

			 returnMessage = "<encrypt_complete></encrypt_complete>";
			return returnMessage;
		}else if (header.equalsIgnoreCase("CSV_EXPORT")) {
			ConnectionManager.setConnectionString(dbLocation);
			int startIndex = input.indexOf("<CSV_EXPORT>") + "<CSV_EXPORT>".length();
			int endIndex = input.indexOf("</CSV_EXPORT>");
			
			// The tags are found by exact-case search, and the payload is "path|headers|columns"
			// as shown below. The fourth export argument is always empty.
			String commands = input.substring(startIndex, endIndex);
			
//			<CSV_EXPORT>/filepah|HEADER_ARRAY|COLUMN_ARRAY</CSV_EXPORT>
			String[] cmds = commands.split("\\|");
			
			// There is no early return, so the reply is the empty returnMessage.
			csvExport.exportBulkITRegFile(cmds[0], cmds[1], cmds[2], "");
		}else if (header.equalsIgnoreCase("IMPORT_ITREG_PAYROLL_FILE")) {
			ConnectionManager.setConnectionString(dbLocation);
			int startIndex = input.indexOf("<IMPORT_ITREG_PAYROLL_FILE>") + "<IMPORT_ITREG_PAYROLL_FILE>".length();
			int endIndex = input.indexOf("</IMPORT_ITREG_PAYROLL_FILE>");
			
			// The payload is the import file path. The reply is empty.
			String fileLocation = input.substring(startIndex, endIndex);
			
			csvImport.insertUpdateITRegStatus(fileLocation);
		}else if (header.equalsIgnoreCase("ENCRYPT_DB_DIR")) {
			int startIndex = input.indexOf("<ENCRYPT_DB_DIR>") + "<ENCRYPT_DB_DIR>".length();
			int endIndex = input.indexOf("</ENCRYPT_DB_DIR>");
			
			String param = input.substring(startIndex, endIndex);
			
			// Three pipe-separated parameters are passed in order, together with the mode string.
			String[] params = param.split("\\|");
			
			DBEncrypter.encryptDBDirectory(params[0], params[1], params[2], "encrypt");
			returnMessage = "<ENCRYPTION>DB encryption complete</ENCRYPTION>";
			
			return returnMessage;
		}else if (header.equalsIgnoreCase("DECRYPT_DB_DIR")) {
			int startIndex = input.indexOf("<DECRYPT_DB_DIR>") + "<DECRYPT_DB_DIR>".length();
			int endIndex = input.indexOf("</DECRYPT_DB_DIR>");
			
			String param = input.substring(startIndex, endIndex);
			
			String[] params = param.split("\\|");
			
			DBEncrypter.decryptDBDirectory(params[0], params[1], params[2], "decrypt");
			returnMessage = "<ENCRYPTION>DB DIR decryption complete</ENCRYPTION>";
			
			return returnMessage;
		}else if (header.equalsIgnoreCase("ENCRYPT_DB")) {
			int startIndex = input.indexOf("<ENCRYPT_DB>") + "<ENCRYPT_DB>".length();
			int endIndex = input.indexOf("</ENCRYPT_DB>");
			
			String param = input.substring(startIndex, endIndex);
			
			// Four pipe-separated parameters; fewer make the params[3] access throw.
			String[] params = param.split("\\|");
			
			DBEncrypter.dbFileEncryption(params[0], params[1], params[2], params[3], "encrypt");
			returnMessage = "<ENCRYPTION>DB encryption complete</ENCRYPTION>";
			
			return returnMessage;
		}else if (header.equalsIgnoreCase("DECRYPT_ATTACH")) {
			int startIndex = input.indexOf("<DECRYPT_ATTACH>") + "<DECRYPT_ATTACH>".length();
			int endIndex = input.indexOf("</DECRYPT_ATTACH>");
			
			String param = input.substring(startIndex, endIndex);
			
			String[] params = param.split("\\|");
			
			// DECRYPT_ATTACH and DECRYPT_ATTACH_SILENT make the same call and differ only in the
			// reply code, DA_C or DA_C_S, so the caller can tell which was sent.
			DBEncrypter.dbFileEncryption(params[0], params[1], params[2], params[3], "decrypt");
			returnMessage = "<DECRYPT_ATTACH>DA_C</DECRYPT_ATTACH>";
			
			return returnMessage;
		}else if (header.equalsIgnoreCase("DECRYPT_ATTACH_SILENT")) {
			int startIndex = input.indexOf("<DECRYPT_ATTACH_SILENT>") + "<DECRYPT_ATTACH_SILENT>".length();
			int endIndex = input.indexOf("</DECRYPT_ATTACH_SILENT>");
			
			String param = input.substring(startIndex, endIndex);
			
			String[] params = param.split("\\|");
			
			DBEncrypter.dbFileEncryption(params[0], params[1], params[2], params[3], "decrypt");
			returnMessage = "<DECRYPT_ATTACH>DA_C_S</DECRYPT_ATTACH>";
			
			return returnMessage;
		}else if (header.equalsIgnoreCase("DECRYPT_DB")) {
			int startIndex = input.indexOf("<DECRYPT_DB>") + "<DECRYPT_DB>".length();
			int endIndex = input.indexOf("</DECRYPT_DB>");
			
			String param = input.substring(startIndex, endIndex);
			
			String[] params = param.split("\\|");
			
			DBEncrypter.dbFileEncryption(params[0], params[1], params[2], params[3], "decrypt");
			returnMessage = "<ENCRYPTION>DB decryption complete</ENCRYPTION>";
			
			return returnMessage;
		}else if (header.equalsIgnoreCase("CHECK_ENCRYPTION_CREDS_FORGOT_PWD")) {
			int startIndex = input.indexOf("<CHECK_ENCRYPTION_CREDS_FORGOT_PWD>") + "<CHECK_ENCRYPTION_CREDS_FORGOT_PWD>".length();
			int endIndex = input.indexOf("</CHECK_ENCRYPTION_CREDS_FORGOT_PWD>");

			String param = input.substring(startIndex, endIndex);
			
			// The three pipe-separated fields are passed to the credential check in order.
			String[] credentials = param.split("\\|");
			
			DBEncrypter.checkEncryptionCredentials(credentials[0], credentials[1], credentials[2]);
			
			returnMessage = "<ENCRYPTION_FORGOT_PWD>Valid Credentials</ENCRYPTION_FORGOT_PWD>";
			return returnMessage;
		}else if (header.equalsIgnoreCase("CHECK_ENCRYPTION_CREDS_FORGOT_PWD")) {
			int startIndex = input.indexOf("<CHECK_ENCRYPTION_CREDS_FORGOT_PWD>") + "<CHECK_ENCRYPTION_CREDS_FORGOT_PWD>".length();
			int endIndex = input.indexOf("</CHECK_ENCRYPTION_CREDS_FORGOT_PWD>");

			String param = input.substring(startIndex, endIndex);
			
			String[] credentials = param.split("\\|");
			
			DBEncrypter.checkEncryptionCredentials(credentials[0], credentials[1], credentials[2]);
			
			returnMessage = "<ENCRYPTION_FORGOT_PWD>Valid Credentials</ENCRYPTION_FORGOT_PWD>";
			return returnMessage;
		}else if (header.equalsIgnoreCase("CHECK_ENCRYPTION_CREDS_FORGOT_PWD")) {
			int startIndex = input.indexOf("<CHECK_ENCRYPTION_CREDS_FORGOT_PWD>") + "<CHECK_ENCRYPTION_CREDS_FORGOT_PWD>".length();
			int endIndex = input.indexOf("</CHECK_ENCRYPTION_CREDS_FORGOT_PWD>");

			String param = input.substring(startIndex, endIndex);
			
			String[] credentials = param.split("\\|");
			
			DBEncrypter.checkEncryptionCredentials(credentials[0], credentials[1], credentials[2]);
			
			returnMessage = "<ENCRYPTION_FORGOT_PWD>Valid Credentials</ENCRYPTION_FORGOT_PWD>";
			return returnMessage;
		}else if (header.equalsIgnoreCase("CHECK_ENCRYPTION_CREDS_FORGOT_PWD")) {
			int startIndex = input.indexOf("<CHECK_ENCRYPTION_CREDS_FORGOT_PWD>") + "<CHECK_ENCRYPTION_CREDS_FORGOT_PWD>".length();
			int endIndex = input.indexOf("</CHECK_ENCRYPTION_CREDS_FORGOT_PWD>");

			String param = input.substring(startIndex, endIndex);
			
			String[] credentials = param.split("\\|");
			
			DBEncrypter.checkEncryptionCredentials(credentials[0], credentials[1], credentials[2]);
			
			returnMessage = "<ENCRYPTION_FORGOT_PWD>Valid Credentials</ENCRYPTION_FORGOT_PWD>";
			return returnMessage;
		}else if (header.equalsIgnoreCase("CHECK_ENCRYPTION_CREDS")) {
			int startIndex = input.indexOf("<CHECK_ENCRYPTION_CREDS>") + "<CHECK_ENCRYPTION_CREDS>".length();
			int endIndex = input.indexOf("</CHECK_ENCRYPTION_CREDS>");

			String param = input.substring(startIndex, endIndex);
			
			String[] credentials = param.split("\\|");
			
			// The reply depends on the boolean returned by the check.
			boolean isValid = DBEncrypter.checkEncryptionCredentials(credentials[0], credentials[1], credentials[2]);
			
			if(isValid){
				returnMessage = "<ENCRYPTION>Valid Credentials</ENCRYPTION>";
			} else {
				returnMessage = "<ENCRYPTION>Invalid Credentials</ENCRYPTION>";
			}
			return returnMessage;
		}else if (header.equalsIgnoreCase("GET_PASSWORD_HINT")) {
			int startIndex = input.indexOf("<GET_PASSWORD_HINT>") + "<GET_PASSWORD_HINT>".length();
			int endIndex = input.indexOf("</GET_PASSWORD_HINT>");
			
			String param = input.substring(startIndex, endIndex);
			
			// The payload is "file|username", and the hint is returned inside the result tag.
			String[] params = param.split("\\|");
			
			String fileName = params[0];
			String username = params[1];
			
			String passwordHint = DBEncrypter.getPasswordHintForUser(fileName, username);
			return returnMessage = "<GET_PASSWORD_HINT_RESULT>" + passwordHint + "</GET_PASSWORD_HINT_RESULT>";
		}else if (header.equalsIgnoreCase("GET_PASSWORD")) {
			int startIndex = input.indexOf("<GET_PASSWORD>") + "<GET_PASSWORD>".length();
			int endIndex = input.indexOf("</GET_PASSWORD>");
			
			String param = input.substring(startIndex, endIndex);
			
			// The payload is "file|username", and the stored password is returned inside the
			// result tag.
			String[] params = param.split("\\|");
			
			String fileName = params[0];
			String username = params[1];
			
			String password = DBEncrypter.getPasswordForUser(fileName, username);
			return returnMessage = "<GET_PASSWORD_RESULT>" + password + "</GET_PASSWORD_RESULT>";
		}else if (header.equalsIgnoreCase("CREATE_KEY_FILE")) {
			int startIndex = input.indexOf("<CREATE_KEY_FILE>") + "<CREATE_KEY_FILE>".length();
			int endIndex = input.indexOf("</CREATE_KEY_FILE>");
			
			String param = input.substring(startIndex, endIndex);
			
			String[] params = param.split("\\|");
			
			// A payload with a single field creates the key file with no users. Otherwise ten
			// fields are read: the file, then three user|password|hint triples at indices 1-3, 4-6
			// and 7-9, for example "k|u1|p1|h1|u2|p2|h2|u3|p3|h3". String.split drops trailing
			// empty fields, so an empty last hint leaves fewer than ten and the access throws.
			if(params.length > 1){
				String[] usernames = new String[3];
				usernames[0] = params[1];
				usernames[1] = params[4];
				usernames[2] = params[7];
				String[] passwords = new String[3];
				passwords[0] = params[2];
				passwords[1] = params[5];
				passwords[2] = params[8];
				String[] passwordHints = new String[3];
				passwordHints[0] = params[3];
				passwordHints[1] = params[6];
				passwordHints[2] = params[9];
				DBEncrypter.createKeyFile(params[0], usernames ,passwords, passwordHints);
			}else {
				DBEncrypter.createKeyFile(params[0], null ,null, null);
			}
			
			returnMessage = "<ENCRYPTION>Key File created successfully</ENCRYPTION>";
			return returnMessage;
		}else if (header.equalsIgnoreCase("SUBMISSION_VALIDATION")) {
			ConnectionManager.setConnectionString(dbLocation);
			int startIndex = input.indexOf("<SUBMISSION_VALIDATION>") + "<SUBMISSION_VALIDATION>".length();
			int endIndex = input.indexOf("</SUBMISSION_VALIDATION>");
			
			String commands = input.substring(startIndex, endIndex);
			
			// The payload has four pipe-separated fields; cmds[2] is the deltas flag.
			String[] cmds = commands.split("\\|");
			
			PayrollFileCreator creator = new PayrollFileCreator();
			
			// The Boolean string constructor yields true only for "true" in any letter case. Any
			// other text, such as "yes" or "1", gives false.
			boolean deltas = new Boolean(cmds[2]).booleanValue();
			
			// The creator's result is returned as it is, without a reply tag.
			return returnMessage = creator.createPayrollFile(cmds[0], cmds[1], date, deltas, cmds[3]);
		}else if(header.equalsIgnoreCase("BeginCompanySplit")){
			
			DBSplit split = new DBSplit();
			// Splits the database at the stored dbLocation field; the message carries no payload.
			split.beginDBSplit(dbLocation);
			
			String andNowWHat = "<CompanySplitComplete></CompanySplitComplete>";
			
			return andNowWHat;
		}else if(header.equalsIgnoreCase("BeginCompanyMerge")){
			int startIndex = input.indexOf("<BeginCompanyMerge>") + "<BeginCompanyMerge>".length();
			int endIndex = input.indexOf("</BeginCompanyMerge>");
			
			String commands = input.substring(startIndex, endIndex);
			
//			<BeginCompanyMerge>dbName|mergeDBName|mergeFileName</BeginCompanyMerge>
			String[] cmds = commands.split("\\|");
			
			DBSplit split = new DBSplit();
			
			split.beginDBMerge(cmds[0], cmds[1], cmds[2]);
			
			return "<CompanyMergeComplete></CompanyMergeComplete>";
		} else if(header.equalsIgnoreCase("Zip")) {
			
			// The search is for "<Zip><Path>" as one string, so the Path element must follow the
			// opening tag directly.
			int startIndex = input.indexOf("<Zip><Path>") + "<Zip><Path>".length();
			int endIndex = input.indexOf("</Path>");
			
			String path = input.substring(startIndex, endIndex);
			
			startIndex = input.indexOf("<DeleteAfterZipCompleted>") + "<DeleteAfterZipCompleted>".length();
			endIndex = input.indexOf("</DeleteAfterZipCompleted>");
			
			String deleteInd = input.substring(startIndex, endIndex);
			
			File f = new File(path);
			// The archive is written next to the source as path plus ".zip". Example:
			// "/data/backup" gives "/data/backup.zip".
			FileEncrypter.createZipFileIncludingDirectories(f, path + ".zip");
			
			// The source is removed only when DeleteAfterZipCompleted is "Y", in any letter case.
			if(deleteInd.equalsIgnoreCase("Y")) {
				FileEncrypter.deleteFileAndDirectories(f);
			}
			
			return "ZipComplete";
		}else if(header.equalsIgnoreCase("Unzip")) {
			
			int startIndex = input.indexOf("<Unzip>") + "<Unzip>".length();
			int endIndex = input.indexOf("</Unzip>");
			
			String zipFile = input.substring(startIndex, endIndex);
			
			startIndex = input.indexOf("<Destination>") + "<Destination>".length();
			endIndex = input.indexOf("</Destination>");
			
			// The archive path and the destination are read from their own tags, in either order.
			String destDir = input.substring(startIndex, endIndex);
			
			FileEncrypter.unzipFileToDestination2(zipFile, destDir);
			return "UnzipComplete";
		}else if(header.equalsIgnoreCase("")){
			
		}
		// An empty or unrecognised header reaches here with returnMessage still empty.
		return returnMessage;
	}


	/**
	 * Deletes the file at filePath only when it exists. The boolean from delete is not checked, so
	 * a failed delete goes unnoticed.
	 */
	private void deleteFile(String filePath) {
		File file = new File(filePath);
		
		if(file != null && file.exists()){
			file.delete();
		}
	}


	/**
	 * Starts from appLocation and appends a template file name for the form type. Every test is a
	 * separate if, so a type passing more than one would get each name appended in order, and an
	 * unmatched type returns appLocation unchanged. Example: appLocation "C:/forms" with "EMP201"
	 * gives "C:/forms/EMP201.pdf".
	 */
	public String getFormLocation(String formType, String readOnly) {
		String formLocation = appLocation;

		if (formType.equalsIgnoreCase("IT12S")) {
			formLocation = formLocation + "/IT12S_English.pdf";
		}
		if (formType.equalsIgnoreCase("IT12C")) {
			formLocation = formLocation + "/IT12C_English.pdf";
		}
		if (formType.equalsIgnoreCase("IT12C-I") || formType.equalsIgnoreCase("IT12C-1")) {
			formLocation = formLocation + "/IT12C-I_English_IRP5.pdf";
		}
		if (formType.equalsIgnoreCase("IT12C-II") || formType.equalsIgnoreCase("IT12C-2")) {
			formLocation = formLocation + "/IT12C-II_English_Vehicle.pdf";
		}
		if (formType.equalsIgnoreCase("IT12C-III") || formType.equalsIgnoreCase("IT12C-3")) {
			formLocation = formLocation + "/IT12C-III_English_Business.pdf";
		}
		if (formType.equalsIgnoreCase("IT12C-IV") || formType.equalsIgnoreCase("IT12C-4")
				|| formType.equalsIgnoreCase("ITC12-4")) {
			formLocation = formLocation + "/IT12C-IV_English_Farming.pdf";
		}
		if (formType.equalsIgnoreCase("IT12EI")) {
			formLocation = formLocation + "/IT12EI_English.pdf";
		}
		if (formType.equalsIgnoreCase("IT12TR")) {
			formLocation = formLocation + "/IT12TR_English.pdf";
		}
		if (formType.equalsIgnoreCase("IT14")) {
			formLocation = formLocation + "/IT14_English.pdf";
		}
		if (formType.equalsIgnoreCase("ITCOR")) {
			formLocation = formLocation + "/ITCOR_English.pdf";
		}
		if (formType.equalsIgnoreCase("ITOBJ")) {
			formLocation = formLocation + "/ITOBJ_English.pdf";
		}
		if (formType.equalsIgnoreCase("IRP5IT3") || formType.equalsIgnoreCase("IRP5")) {
			formLocation = formLocation + "/IRP5IT3a.PDF";
		}
		if (formType.equalsIgnoreCase("EMP501") || formType.equalsIgnoreCase("WPAYE")) {

			formLocation = formLocation + "/EMP501.PDF";
		}
		if (formType.equalsIgnoreCase("EMP601")) {
			formLocation = formLocation + "/EMP601.PDF";
		}
		if (formType.equalsIgnoreCase("EMP701")) {
			formLocation = formLocation + "/EMP701.PDF";
		}
		if (formType.equalsIgnoreCase("ITR12")) {
			formLocation = formLocation + "/ITR12.pdf";
		}
		if (formType.equalsIgnoreCase("ITC12")) {
			formLocation = formLocation + "/ITC12.pdf";
		}
		if (formType.equalsIgnoreCase("LETTER")) {
			formLocation = formLocation + "/Letter.pdf";
		}
		if (formType.equalsIgnoreCase("LETTER_NEW")) {
			formLocation = formLocation + "/Letter.pdf";
		}
		if (formType.equalsIgnoreCase("IT34")) {
			formLocation = formLocation + "/IT34.pdf";
		}
		
		if (formType.equalsIgnoreCase("ITR34_IT48_IT48V")) {
			formLocation = formLocation + "/ITR34_IT48_IT48V.pdf";
		}
		
		if (formType.equalsIgnoreCase("IT99")) {
			formLocation = formLocation + "/IT99.pdf";
		}
		if (formType.equalsIgnoreCase("EMP201")) {
			formLocation = formLocation + "/EMP201.pdf";
		}
		// The indexOf tests are case-sensitive substring matches. Any type containing one of these
		// texts, for example "PEN34_X", gets PDLTR.pdf.
		if (formType.equalsIgnoreCase("PENALTY") || formType.equalsIgnoreCase("ITP34") || formType.indexOf("PEN34") >= 0
				|| formType.indexOf("AP34") >= 0 || formType.indexOf("PENALTY_LETTER_ALLOWED") >= 0 || formType.indexOf("PENALTY_LETTER_DISALLOWED") >= 0
				|| formType.indexOf("PENALTY_LETTER_SELECTIVELY") >= 0 || formType.indexOf("88") >= 0
				) {
			formLocation = formLocation + "/PDLTR.pdf";
		}
		if (formType.equalsIgnoreCase("RFR1") || formType.equalsIgnoreCase("RFR")) {
			formLocation = formLocation + "/RFR.pdf";
		}
		if (formType.equalsIgnoreCase("ELC_NOTICE") || formType.equalsIgnoreCase("ELC_NOTICE_LETTER")
				|| formType.equalsIgnoreCase("ETI_RFND_STAT") || formType.equalsIgnoreCase("ETI_CRSTAT")
				|| formType.equalsIgnoreCase("SYSGENOUTLET_RO") || formType.equalsIgnoreCase("PAYE_EMP501_RECON_DENIED")) {
			formLocation = formLocation + "/SYSGENOUTLET.pdf";
		}
		if (formType.equalsIgnoreCase("NOO1") || formType.equalsIgnoreCase("NOA1") || formType.equalsIgnoreCase("NOOA")
			 || formType.equalsIgnoreCase("NOO")) {
			formLocation = formLocation + "/NOOA.pdf";
		}
		if (formType.equalsIgnoreCase("EMPSA")) {
			formLocation = formLocation + "/EMPSA.pdf";
		}

		if (formType.equalsIgnoreCase("IRP6")) {
			formLocation = formLocation + "/IRP6.pdf";
		}
		if (formType.equalsIgnoreCase("PAYE_RECON_RESULT")) {
			formLocation = formLocation + "/Letter.pdf";
		}
		if (formType.equalsIgnoreCase("LET_GEN")
				|| formType.equalsIgnoreCase("ETINONC")
				|| formType.equalsIgnoreCase("EMP124")
				|| formType.equalsIgnoreCase("EMP126")
				|| formType.equalsIgnoreCase("EMP125")
				) {
			formLocation = formLocation + "/SYSGENOUTLET.pdf";
		}
		// Any type containing "APSA" in upper case maps to PEMPSA.pdf.
		if (formType.indexOf("APSA") >= 0) {
			formLocation = formLocation + "/PEMPSA.pdf";
		}
		if (formType.equalsIgnoreCase("AUDIT")) {
			formLocation = formLocation + "/AUDIT.pdf";
		}
		// These two audit types get their own template; the exclusions in the next test keep them
		// from also getting the AUDIT1 name.
		if (formType.contains("BEPAYE-IM0006") || formType.contains("BEPAYE-IM0007")) {
			formLocation = formLocation + "/SARS_PAYE_AUDIT_RO_E_v2023.03.00.pdf";
		}
		// && binds tighter than ||, so this matches AUDIT1 or any type containing "EPAYE-IM000"
		// other than BEPAYE-IM0006 and BEPAYE-IM0007.
		if (formType.equalsIgnoreCase("AUDIT1")||
				formType.indexOf("EPAYE-IM000") >= 0 && !formType.equalsIgnoreCase("BEPAYE-IM0007") && !formType.equalsIgnoreCase("BEPAYE-IM0006")) {
			formLocation = formLocation + "/SARS_AUDIT1_RO_E_v2016.05.00.pdf";
		}
		// A substring match, so EMP217_RO also maps to the EMP217 template.
		if (formType.indexOf("EMP217") >= 0) {
			formLocation = formLocation + "/SARS_EMP217_RO_E_v2023.01.00.pdf";
		}
		if (formType.equalsIgnoreCase("EMP222") || formType.equalsIgnoreCase("EMP222_LETTER") || formType.equalsIgnoreCase("SCTLT01") || 
				formType.equalsIgnoreCase("SCTLT01_RO") || formType.equalsIgnoreCase("NOTICE_OF_TPA") || formType.equalsIgnoreCase("DEBT_WD_OF_TPA") || formType.equalsIgnoreCase("ELC_FINAL") || formType.equalsIgnoreCase("PAYE_FAIL_VAL_LETTER")) {
			formLocation = formLocation + "/SCTLT01.pdf";
		}
		if (formType.equalsIgnoreCase("UTPC001")) {
			formLocation = formLocation + "/SCTLT01.pdf";
		}
		if (formType.equalsIgnoreCase("EMP301")) {
			formLocation = formLocation + "/EMP301.pdf";
		}
		if (formType.equalsIgnoreCase("EMP211")) {
			formLocation = formLocation + "/EMP211.pdf";
		}
		if (formType.equalsIgnoreCase("ETINONC_RO")) {
			formLocation = formLocation + "/ETINONC.pdf";
		}
		if (formType.equalsIgnoreCase("REASSESSMENT_NOTICE")) {
			formLocation = formLocation + "/PNFR01.pdf";
		}
		if (formType.equalsIgnoreCase("LETTER_MSOR_NOTICE") || formType.equalsIgnoreCase("MSOR") || formType.equalsIgnoreCase("LET_MSOR")) {
			formLocation = formLocation + "/SYSGEN_MSOR.pdf";
		}
		
		return formLocation;
	}
}
