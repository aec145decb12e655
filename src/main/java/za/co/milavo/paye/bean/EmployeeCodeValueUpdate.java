/*
 * Holds a company ID with an old and a new certificate number as plain mutable values; setters
 * store what they are given, unset strings stay null and companyID stays 0.
 */
package za.co.milavo.paye.bean;

public class EmployeeCodeValueUpdate {

	private int companyID;
	private String oldCertNum;
	private String newCertNum;
	public int getCompanyID() {
		return companyID;
	}
	public void setCompanyID(int companyID) {
		this.companyID = companyID;
	}
	public String getOldCertNum() {
		return oldCertNum;
	}
	public void setOldCertNum(String oldCertNum) {
		this.oldCertNum = oldCertNum;
	}
	public String getNewCertNum() {
		return newCertNum;
	}
	public void setNewCertNum(String newCertNum) {
		this.newCertNum = newCertNum;
	}
	
	
}
