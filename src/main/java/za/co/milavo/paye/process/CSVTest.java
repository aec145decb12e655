/*
 * Command-line check of a payroll import file: it validates the file path and a roll-over date,
 * points the shared ConnectionManager at a fixed database path, runs PayrollFileValidator on the
 * file and prints its result. Usage messages go to the out stream, while main prints a prefix to
 * standard error that the validator result then completes.
 */
package za.co.milavo.paye.process;

import java.io.File;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.FileImportDAO;
import za.co.milavo.paye.dao.RecordImportStatusDAO;

public class CSVTest {

	private static final String DATE_FORMAT = "yyyy-MM-dd";
	private static final String EASYFILE_DB_PATH = "/home/EasyFile.db";
	
	public static void main(String... args) {
		final CSVTest csvTest = new CSVTest();
		final PrintStream out = System.out;
		final PrintStream err = System.err;
		err.print("Result from validation ");
		csvTest.test(out, err, false, args);
	}

	public void test(PrintStream out, PrintStream err, boolean showMessages, String... args) {
		if((args == null) || (args.length < 2)) {
			CSVTest.usage(out, "Invalid arguments: %s", Arrays.toString(args));
			return;
		}

		File file = new File(args[0]);
		if(!file.isFile()) {
			CSVTest.usage(out, "Import file does not exist or is not a normal file [%s]", args[0]);
			return;			
		}
		if(!file.canRead()) {
			CSVTest.usage(out, "Import file not readable [%s]", args[0]);
			return;
		}
		String rollOverDate = args[1];
		DateFormat dateFormat = new SimpleDateFormat(CSVTest.DATE_FORMAT);
		try {
			// SimpleDateFormat is lenient by default and parse reads only the leading text, so
			// "2010-13-01" is accepted as a date in the next year, and the original string is
			// passed on unchanged.
			if(dateFormat.parse(rollOverDate) == null) {
				CSVTest.usage(out, "Invalid roll over date specified [%s]", rollOverDate);
				return;				
			}
		}catch(ParseException pe) {
			CSVTest.usage(out, "Invalid roll over date specified [%s]: %s", rollOverDate, pe.getMessage());
			return;
		}
		// The same fixed path is also handed to the validator below.
		ConnectionManager.setConnectionString(CSVTest.EASYFILE_DB_PATH);
		PayrollFileValidator fileValidator = 
				new PayrollFileValidator(file.getAbsolutePath(), rollOverDate, CSVTest.EASYFILE_DB_PATH, new FileImportDAO(), new RecordImportStatusDAO());
		err.println(fileValidator.goValidation(showMessages, ""));
	}
	
	private static void usage(PrintStream out, String formatMessage, Object... args) {
		// printf writes no line ending itself, so println finishes the message line.
		out.printf(formatMessage, args).println();
		out.println();
		out.println("usage: <import file> <roll over date>");
		out.println("where:");
		out.println("import file    := full path to import file");
		out.println("roll over date := in format yyyy-MM-dd");
		out.println();
	}
}
