package za.co.milavo.paye.utils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * File helpers for the payroll file validator. Files are read as ISO-8859-1, like the validator
 * reads them.
 */
public class FileImportUtil {

	/**
	 * Reports the line being validated to the front end.
	 */
	public void out(int lineNumber) {
		// The same tag CSVImport prints for each record it imports.
		System.out.println("<CSV_Import_Process>" + lineNumber + "</CSV_Import_Process>");
	}

	/**
	 * Returns the first line of the file, or null when the file is empty or cannot be read.
	 */
	public String readFirstLine(String fileName) {
		// ISO-8859-1 maps every byte to a character, so no content fails to decode.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "ISO-8859-1"))) {
			return reader.readLine();
		} catch (IOException e) {
			// A missing file lands here too, since FileNotFoundException is an IOException.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the last line of the file as readLine splits it: a newline ending the last record
	 * adds no line, but a blank line after it is returned as "". Null when the file is empty or
	 * cannot be read.
	 */
	public String readLastLine(String fileName) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), "ISO-8859-1"))) {
			String last = null;
			String line;
			// The whole file is read to reach its end.
			while ((line = reader.readLine()) != null) {
				last = line;
			}
			return last;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
