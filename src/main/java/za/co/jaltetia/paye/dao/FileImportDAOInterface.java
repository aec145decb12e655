/*
 * Contract for storing a file import status record and later updating its status.
 */
package za.co.jaltetia.paye.dao;

public interface FileImportDAOInterface {

	public int insertFileImportStatusRecord(String sts, String filePath, String record, int numError);
	public void updateFileImportStatus(String sts, int fileImportStatusId);
}
