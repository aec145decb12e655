/*
 * Contract for persisting per-line import status records, either one at a time on a
 * caller-supplied JDBC connection with line number and validation code, or as a list in one call,
 * plus a status update.
 */
package za.co.jaltetia.paye.dao;

import java.sql.Connection;
import java.util.ArrayList;

import za.co.milavo.paye.bean.RecordImportStatus;

public interface RecordImportDAOInterface {

	public int insertRecordImportStatusRecord(StringBuffer data, int lineNo, int validationCode, Connection connection);
	public void insertRecordImportStatusRecordNoReturn(StringBuffer data, int lineNo, int validationCode, Connection connection);
	public int insertRecordImportStatusRecordString(String data, int lineNo, int validationCode, int recordTypeNo, Connection connection);
	public void insertRecordImportStatusRecordMultiple(ArrayList<RecordImportStatus> ris, boolean force);
	
	public void updateRecordImportStatus(String sts, int fileImportStatusId);
}
