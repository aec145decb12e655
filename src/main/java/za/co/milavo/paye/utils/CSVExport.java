package za.co.milavo.paye.utils;

import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;

import za.co.milavo.paye.bean.ITRegBean;
import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.ITRegDAO;

/**
 * Export to CSV file ITREG results
 * @props
 * print errors
 */
public class CSVExport {

	private FileWriter accessFile = null;
	private ITRegDAO itRegDAO = new ITRegDAO();
	private int currentIteration = 0;
	private int totalToExport = 0;
	private boolean hasWrittenHeader = false;
	private int count = 0;
	private int offset = 0;

	public String exportBulkITRegFile(String pathToExportFile, String periodOfRecon, String companyID, String pathToDB){

		String response = null;
		// offset, currentIteration, count and hasWrittenHeader are reset per export.
		offset = 0;
		currentIteration = 0;
		count = 0;
		hasWrittenHeader = false;

		Connection connection = null;
		try{

			connection = ConnectionManager.getConnection();
			accessFile = new FileWriter(pathToExportFile);
			long compId = Long.parseLong(companyID);
			totalToExport = itRegDAO.getBulkTotalToExport(periodOfRecon, compId, connection);
			System.out.println("<CSV_Export_Begin>" + totalToExport + "</CSV_Export_Begin>");

			// Each writeCSVData call advances currentIteration by 1000, so the loop runs
			// totalToExport / 1000 + 1 times. currentIteration, count and hasWrittenHeader are
			// reset above, so each export on the same instance starts from the beginning.
			while (currentIteration <= totalToExport) {
				writeCSVData(pathToExportFile, periodOfRecon, compId, offset, false, connection);
			}
			// The trailer count is totalToExport plus one, which covers the employer header line
			// written before the first employee.
			String formatted = "6010," + (totalToExport + 1) + ",9999";
			writeData(formatted);

			Thread.sleep(150);
			System.out.println("<CSV_Export_OK>" + pathToExportFile + "</CSV_Export_OK>");

		}catch(Exception exception){
			exception.printStackTrace();
			try {
				Thread.sleep(50);
			} catch (Exception exception2) {}

			System.out.println("<CSV_Export_fail>" + exception.getLocalizedMessage() + "</CSV_Export_fail>");
		} finally {
			if(accessFile != null){
				try {
					accessFile.close();
				} catch (IOException exception) {
					exception.printStackTrace();
				}
			}

	        if(connection != null){
		       	try {
					connection.close();
				} catch (SQLException exception) {
					exception.printStackTrace();
				}
	        }
		}

		// response is never assigned, so this always returns null; the outcome is reported only
		// through the tagged console lines.
		return response;
	}

	public String exportBundledITRegFile(String pathToExportFile, String periodOfRecon, int companyID){

		String response = null;

		return response;
	}

	/**
	 * Write the next batch of employees to the CSV file
	 * @param pathToExportFile the path to save the file in
	 * @param periodOfRecon the period of reconciliation
	 * @param companyID the company id
	 * @param offset the offset to start from
	 * @param isBundled not used
	 * @throws Exception
	 */
	private void writeCSVData(String pathToExportFile, String periodOfRecon, long companyID, int offset, boolean isBundled, Connection connection) throws Exception {

		ArrayList<ITRegBean> itRegBeans = null;
		itRegBeans = itRegDAO.getBulkEmployeesForCompanyExport(companyID, offset, Integer.valueOf(periodOfRecon), connection);

		StringBuilder buffer = new StringBuilder();

		for(int loopCount = 0; loopCount < itRegBeans.size(); loopCount++){

			ITRegBean tempItRegBean = itRegBeans.get(loopCount);

			// The employer line is written only before the first employee of the whole export,
			// since count keeps growing across batches.
			if(count == 0){
				if(tempItRegBean.getEmployerName() != null && !tempItRegBean.getEmployerName().equalsIgnoreCase("")){
					buffer.append("2010," + tempItRegBean.getEmployerName() + ",2020," + tempItRegBean.getPayeRefNumber() + ",9999" + System.getProperty("line.separator"));
				}
			}

			count++;

			// A non-empty ID number is left-padded with zeros to at least 10 characters, and the
			// bean is changed in place.
			if(!tempItRegBean.getIdNumber().equalsIgnoreCase("")){
				while (tempItRegBean.getIdNumber().length() < 10) {
					tempItRegBean.setIdNumber("0" + tempItRegBean.getIdNumber());
				}
			}

			// Without a certificate number, the PAYE reference right-padded with zeros to 30
			// characters is used as the 3010 value. Because padWithZeros never returns an empty
			// string, 3010 is always written on this path.
			if(tempItRegBean.getCertificateNumber() == null || tempItRegBean.getCertificateNumber().equalsIgnoreCase("")){
				buffer.append((!padWithZeros(tempItRegBean.getPayeRefNumber()).equalsIgnoreCase("") ? "3010," + padWithZeros(tempItRegBean.getPayeRefNumber() == null ? null : tempItRegBean.getPayeRefNumber().trim()) : ""));
			}else {
				buffer.append((!tempItRegBean.getCertificateNumber().equalsIgnoreCase("") ? "3010," + tempItRegBean.getCertificateNumber().trim() : ""));
			}

			buffer.append((!tempItRegBean.getSurnameOrTradingName().equalsIgnoreCase("") ? ",3030," + tempItRegBean.getSurnameOrTradingName().trim() : ""));
			buffer.append((!tempItRegBean.getFirstNames().equalsIgnoreCase("") ? ",3040,"	+ tempItRegBean.getFirstNames().trim() : ""));
			buffer.append((!tempItRegBean.getInitials().equalsIgnoreCase("") ? ",3050,"	+ tempItRegBean.getInitials().trim() : ""));
			buffer.append((!tempItRegBean.getIdNumber().equalsIgnoreCase("") ? ",3060,"	+ tempItRegBean.getIdNumber().trim() : ""));
			buffer.append((!tempItRegBean.getPassport().equalsIgnoreCase("") ? ",3070,"	+ tempItRegBean.getPassport().trim() : ""));
			buffer.append((//Add the countryofIssue
					(!tempItRegBean.getCountryOfIssue().equalsIgnoreCase("") &&
					!tempItRegBean.getCountryOfIssue().equalsIgnoreCase("...") &&
					!tempItRegBean.getCountryOfIssue().trim().equalsIgnoreCase(""))?	",3075,"	+ tempItRegBean.getCountryOfIssue().trim() : ""));

			buffer.append((!tempItRegBean.getDob().equalsIgnoreCase("") ? ",3080,"	+ tempItRegBean.getDob().trim() : ""));
			buffer.append((!tempItRegBean.getTaxRefNumber().equalsIgnoreCase("") ? ",3100,"	+ tempItRegBean.getTaxRefNumber().trim() : ""));
			buffer.append((!tempItRegBean.getEmployeeNumber().equalsIgnoreCase("") ? ",3160,"	+ tempItRegBean.getEmployeeNumber().trim() : ""));

			// checkRegistered may set the status to REGISTERED as a side effect; an empty status
			// is written as NOT VERIFIED.
			buffer.append((!checkRegistered(tempItRegBean).getStatus().equalsIgnoreCase("") ? ",4501," + checkRegistered(tempItRegBean).getStatus().trim() : ",4501,NOT VERIFIED"));
			buffer.append(",9999" + System.getProperty("line.separator"));

			Thread.sleep(10);
			System.out.println("<CSV_Export_Process>" + count + "</CSV_Export_Process>");
		}

		writeData(buffer.toString());
		// The step of 1000 assumes the DAO returns batches of 1000; the next offset follows from
		// this.
		currentIteration = currentIteration + 1000;
		this.offset = currentIteration;

	}

	/**
	 * Autmatically mark each employee as register if we get a tax ref number back
	 * @param itRegBean
	 * @return
	 */
	private ITRegBean checkRegistered(ITRegBean itRegBean){

		// This runs only when a tax reference is present and no status has been set, so an
		// existing status is never overwritten.
		if(itRegBean.getTaxRefNumber().equalsIgnoreCase("") == false && itRegBean.getStatus().equalsIgnoreCase("")){
			itRegBean.setStatus("REGISTERED");
		}

		return itRegBean;
	}

	/**
	 * Right-pads the value with zeros to a length of 30; null is treated as empty
	 * @param toPad
	 */
	private String padWithZeros(String toPad){

		if (toPad == null) {
			toPad = new String();
		}

		// Example: "123" becomes "123" followed by 27 zeros; a value of 30 or more characters is
		// returned unchanged.
		while (toPad.length() < 30) {
			toPad = toPad + "0";
		}

		return toPad;
	}

	/**
	 * Write the actual data to the export file
	 * @param data
	 * @throws IOException
	 */
	private void writeData(String data) throws IOException{

		if(accessFile != null){
			accessFile.write(data);
		}
	}
}
