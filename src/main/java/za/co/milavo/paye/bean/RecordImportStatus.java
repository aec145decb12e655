package za.co.milavo.paye.bean;

/**
 * @Description: RecordImportStatus POJO
 */
public class RecordImportStatus {

	/**
	 * Null until set; the no-argument constructor leaves it null and both ints at 0.
	 */
	private String data;
	private int lineNumber;
	private int fileImportStatusID;
	
	public RecordImportStatus(){}
	
	public RecordImportStatus(String data, int lineNumber, int fileImportStatusID) {
		super();
		this.data = data;
		this.lineNumber = lineNumber;
		this.fileImportStatusID = fileImportStatusID;
	}
	
	/**
	 * Stores a copy of the buffer's text as it is at this moment, so later appends to the buffer
	 * do not show up here. A null buffer throws NullPointerException.
	 */
	public RecordImportStatus(StringBuffer data, int lineNumber, int fileImportStatusID) {
		super();
		this.data = data.toString();
		this.lineNumber = lineNumber;
		this.fileImportStatusID = fileImportStatusID;
	}
	
	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(String data) {
		this.data = data;
	}

	/**
	 * @return the lineNumber
	 */
	public int getLineNumber() {
		return lineNumber;
	}
	/**
	 * @param lineNumber the lineNumber to set
	 */
	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}
	/**
	 * @return the fileImportStatusID
	 */
	public int getFileImportStatusID() {
		return fileImportStatusID;
	}
	/**
	 * @param fileImportStatusID the fileImportStatusID to set
	 */
	public void setFileImportStatusID(int fileImportStatusID) {
		this.fileImportStatusID = fileImportStatusID;
	}
	
	
	
	
	

}
