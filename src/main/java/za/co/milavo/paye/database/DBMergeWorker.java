package za.co.milavo.paye.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import za.co.milavo.paye.bean.Certificate2010;
import za.co.milavo.paye.bean.Company2010Enhanced;
import za.co.milavo.paye.bean.Company2010Sequence;
import za.co.milavo.paye.bean.Company2010Status;
import za.co.milavo.paye.bean.Employee2010;
import za.co.milavo.paye.bean.EmployeeCodeValue;
import za.co.milavo.paye.dao.Company2010ImportDAO;
import za.co.milavo.paye.dao.CompanyStatusDAO;
import za.co.milavo.paye.dao.ConnectionManager;
import za.co.milavo.paye.dao.Employee2010ImportDAO;
import za.co.milavo.paye.merge.dao.Company2010MergeDAO;
import za.co.milavo.paye.merge.dao.Employee2010MergeDAO;
import za.co.milavo.paye.merge.dao.MergeConnectionManager;

/**
 * Copies every employer from the merge database into the current database, one company at a time.
 * It prints progress tags and a final MERGE_SUCCESS or MERGE_FAIL line, which the caller reads
 * from standard output.
 */
public class DBMergeWorker implements Runnable {
	private Company2010ImportDAO compImportDAO;
	private Employee2010ImportDAO empImportDAO;

	private Company2010MergeDAO compMergeDAO;
	private Employee2010MergeDAO empMergeDAO;


	private String progress="0/0/0";
	
	@Override
	public void run() {
		try {

			
			int prevC3 = -1;
			int prevC2 = -1;
			int prevC1 = -1;

			compMergeDAO = new Company2010MergeDAO();
			empMergeDAO = new Employee2010MergeDAO();
			compImportDAO = new Company2010ImportDAO();
			empImportDAO = new Employee2010ImportDAO();

			ArrayList<Company2010Enhanced> companiesToBeMergedList = compMergeDAO.getAllEmployerInformation();
			for(int i=0 ; i < companiesToBeMergedList.size() ; i++){
				//Select Employer
				//Select Certifiates
				//Select Employees
				//Select Code Value

				//Get the Company from the List
				Company2010Enhanced compBeingMerged = companiesToBeMergedList.get(i);
				//See if the Company Exists in the Current Authorisation DB
				int tempID = compImportDAO.getCompanyByRefNumber(compBeingMerged.getPAYERefNumber(), null, false);
				//Does not Exist
				if(tempID == -1){
					//Insert Company
					tempID = compImportDAO.insertCompanyMerge(compBeingMerged);
				}

				double noLoops;
				int employeeTotal = empMergeDAO.getEmployeeCountForCompany(compBeingMerged.getCompanyID());
				// employeeTotal/500 is integer division, so ceil does nothing; the +1 adds the
				// page for the remainder. For example, 1200 employees gives 2+1 = 3 pages, and
				// exactly 1000 gives 3 pages with the last one empty.
				noLoops = Math.ceil(employeeTotal/500);
				noLoops = noLoops + 1;
				//Now loop over all the employees.
				//Using Limit and offset
				int offset = 0;
				List<Employee2010> employeesBeingMerged = new ArrayList<Employee2010>();
				ArrayList<Certificate2010> certsBeingInserted = new ArrayList<Certificate2010>();
				ArrayList<EmployeeCodeValue> codesBeingInserted = new ArrayList<EmployeeCodeValue>();

				// New employee IDs are assigned by counting up from the current maximum, so
				// nothing else should insert employees while this runs.
				int newEmployeeID = empImportDAO.getCurrentMaxIDFromEmployeeTable(null);
				for(int empLoop = 0; empLoop < (noLoops) ; empLoop++){
					// Collects both the real and the display number of each certificate added on
					// this page, so the code-value query can match either form.
					Vector<String> certificatesAdded = new Vector<String>();

					offset = empLoop * 500;
					employeesBeingMerged = empMergeDAO.getEmployeesForCompany(compBeingMerged.getCompanyID(),offset);
					//Loop over employees
					for(int em = 0 ; em < employeesBeingMerged.size() ; em++){
						// currentID is the source database ID, which is needed to fetch
						// certificates even after the employee is given a new ID.
						Employee2010 empBeingMerged = new Employee2010();
						empBeingMerged = employeesBeingMerged.get(em);
						int currentID = empBeingMerged.getEmployeeID();

						int employeeIDExists = empImportDAO.selectEmployeeMatching(
								empBeingMerged.getSurnameOrTradingName(), 
								empBeingMerged.getIdentityNumber(), 
								empBeingMerged.getTaxReferenceNumber(), 
								empBeingMerged.getEmployeeNumber(), 
								tempID, 
								empBeingMerged.getNature(),
								empBeingMerged.getPassportNumber());
							if(employeeIDExists == -1){
							//Insert Employee first
							newEmployeeID++;
							empBeingMerged.setEmployeeID(newEmployeeID);
							empBeingMerged.setCompanyID(tempID);
							empImportDAO.insertEmployee(empBeingMerged);
						}
						//Get Certificates for the Employee.
						ArrayList<Certificate2010> certsBeingMerged = empMergeDAO.getCertificatesForEmployeeID(currentID);

						for(int ce = 0 ; ce <  certsBeingMerged.size() ; ce++){
							Certificate2010 certBeingMerged = new Certificate2010();
							certBeingMerged = certsBeingMerged.get(ce);
							//Does not exist in current database

							if(!empImportDAO.getCertificateExists(certBeingMerged.getCertificateNumber())){
								//Get the employee ID for the certificate
								if(employeeIDExists == -1){
									// A newly inserted employee gets the incremented ID; otherwise
									// the certificate points to the matched existing employee.
									certBeingMerged.setEmployeeID(newEmployeeID);
								}else{
									certBeingMerged.setEmployeeID(employeeIDExists);
								}
								certificatesAdded.add(certBeingMerged.getCertificateNumber());
								certificatesAdded.add(certBeingMerged.getDisplayCertificateNumber());
								// Sets the display number to the real certificate number, but only
								// after the original display number has been recorded above.
								certBeingMerged.setDisplayCertificateNumber(certBeingMerged.getCertificateNumber());
								certsBeingInserted.add(certBeingMerged);
							}
						}
						//Send dialog box information
						int c1 = ((i+1) * 100)/companiesToBeMergedList.size();
						// c1 is the percentage of companies done, c2 the percentage of pages and
						// c3 the percentage of employees on this page. A line is printed only when
						// one of them changes, which keeps the output small.
						int c2 = (int) (((empLoop+1) * 100) / noLoops);
						int c3 = ((em+1) * 100) / employeesBeingMerged.size();
								
						if((c1 != prevC1) || (c2 != prevC2) || (c3 != prevC3)){
							progress = ""+c1+"/"+c2+"/"+c3;
							System.out.println("<progress>"+progress+"</progress>");
						}
						prevC3 = c3;
						prevC2 = c2;
						prevC1 = c1;

					}
					//Batch Insert the certificates and Code Value records.
					ConnectionManager.disableAutoCommit();
					empImportDAO.insertCertificateMultipleMerge(certsBeingInserted);
					if(certsBeingInserted.size() > 0){
						// Uses the first certificate's year to mark the company as amended.
						compImportDAO.updateCompanyStatus(tempID,certsBeingInserted.get(0).getTransactionYear(),"SUBMITTED-AMENDED");
					}
					certsBeingInserted.clear();

					codesBeingInserted = empMergeDAO.getEmployeeCodeValue(compBeingMerged.getCompanyID(),certificatesAdded);
					empImportDAO.insertCodeValueMultipleMerge(codesBeingInserted,tempID);
				}
				//Merge the Statuses.
				ArrayList<Company2010Status> statusList = compMergeDAO.getCompanyStatus(compBeingMerged.getCompanyID());
				for(int st = 0 ; st < statusList.size() ; st++){
					Company2010Status status = statusList.get(st);
					String currentStatus = compImportDAO.getCompanyStatus(tempID, status.getTaxYear());
					//No status row for this year yet (a company new to this database): take the merged one
					if(currentStatus == null){
						status.setCompanyID(tempID);
						new CompanyStatusDAO().insertCompanyStatuses(status);
					}
					//Current Status is anything but not submitted and master is not submitted
					else if((!currentStatus.equalsIgnoreCase("NOT SUBMITTED")) && 
							(status.getStatus().equalsIgnoreCase("NOT SUBMITTED"))){
						compImportDAO.updateCompanyStatus(status.getTaxYear(), tempID, ConnectionManager.getConnection());
					}
					//If the master status is ASSESSED.
					else if((!currentStatus.equalsIgnoreCase("NOT SUBMITTED")) && 
							(status.getStatus().equalsIgnoreCase("ASSESSED"))){
						compImportDAO.updateCompanyStatus(status.getTaxYear(), tempID, ConnectionManager.getConnection());
					}
				}
				//Merge the Sequence.
				ArrayList<Company2010Sequence> sequenceList = compMergeDAO.getCompanySequence(compBeingMerged.getCompanyID());
				for(int sq = 0 ; sq < sequenceList.size() ; sq++){
					Company2010Sequence sequence = sequenceList.get(sq);
					long currentSequence = compImportDAO.getCompanySequence(tempID, sequence.getTaxYear());
					//Check to see if we have the sequence number already
					if(currentSequence != 0){
						//If current sequence is lower update it
						if(currentSequence < Long.parseLong(sequence.getCompanySequence())){
							compImportDAO.updateCompanySequence(sequence.getTaxYear(), tempID, sequence.getCompanySequence());
						}
					}else{
						//Insert the sequence number		
						compImportDAO.insertCompanySequence(sequence.getTaxYear(), tempID, sequence.getCompanySequence());
					}
				}


				empImportDAO.updateEmployeeCodeValueCertNumberTo2010Format(tempID,compBeingMerged.getPAYERefNumber());
			}
			ConnectionManager.enableAutoCommit();
			System.out.println("MERGE_SUCCESS");
		} catch (Exception exception) {
			exception.printStackTrace();
			//just a flag for java to find and alert the user.
			System.out.println("MERGE_FAIL");
		} finally {

			// Both managers are closed on success and on failure.
			MergeConnectionManager.close();
			ConnectionManager.close();

		}
	}
}
