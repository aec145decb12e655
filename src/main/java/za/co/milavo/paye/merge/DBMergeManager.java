package za.co.milavo.paye.merge;

import java.sql.SQLException;
import java.util.List;

import za.co.milavo.paye.bean.Company2010Enhanced;
import za.co.milavo.paye.bean.Company2010Status;
import za.co.milavo.paye.bean.Employee2010;
import za.co.milavo.paye.dao.Company2010DAO;
import za.co.milavo.paye.dao.Company2010ImportDAO;
import za.co.milavo.paye.dao.CompanyStatusDAO;
import za.co.milavo.paye.dao.Employee2010DAO;
import za.co.milavo.paye.dao.Employee2010ImportDAO;
import za.co.milavo.paye.merge.dao.Company2010MergeDAO;
import za.co.milavo.paye.merge.dao.Employee2010MergeDAO;

public class DBMergeManager {
	
	
	private Company2010ImportDAO compImportDAO;
	private Employee2010ImportDAO empImportDAO;
	
	private Company2010MergeDAO compMergeDAO; 
	private Employee2010MergeDAO empMergeDAO;
	
	/**
	 * Public and mutable; nothing in this class updates it, so it stays "0/0/0" unless set from
	 * outside.
	 */
	public String progress = "0/0/0";
	
	private String comma = ",";
	



	/**This method copies the companies, their statuses and their employees into the import database.
	 * 
	 * @param db1 			- This is the file path location for the current database; the merge only runs if it is not null
	 * @param db2 			- This is the file path location for the database to be merged into; the merge only runs if it is not null
	 * @return String       - always null
	 * @throws SQLException
	 */
	public String mergeDBs(String db1, String db2) throws SQLException{

		String response = null;

		// The non-short-circuit & evaluates both null checks, which is harmless for plain
		// comparisons; db1 and db2 are only tested here and never used to pick a database.
		if (db1 != null & db2 != null){
			//a. get all companies
			List<Company2010Enhanced> companies2010 = new Company2010DAO().getCompanies();
			int rowCount = 0;
			//2. Add all the companies into the import database
			if (companies2010 != null && companies2010.size()>0){
				for (Company2010Enhanced company2010Enhanced : companies2010){
					// Each company is inserted with a fresh import DAO; rowCount is overwritten
					// per company, so it reflects only the latest insert.
					rowCount = new Company2010ImportDAO().insertCompany(company2010Enhanced,null,false);
					//i. only carry on when the company was inserted
					if (rowCount>0){
						//3. Add all the company's associated statuses
						List<Company2010Status> compStatuses=new CompanyStatusDAO().getCompanyStatuses(company2010Enhanced.getCompanyID());
						// Null and empty lists are both skipped, so a company with no statuses
						// still has its employees copied.
						if (compStatuses != null && compStatuses.size()>0){
							for (Company2010Status company2010Status : compStatuses){
								new CompanyStatusDAO().insertCompanyStatuses(company2010Status);
							}
						}
						// loop through their employees and insert them into the import database
						List<Employee2010> companyEmployees = new Employee2010DAO().getEmployeesByCompanyID(company2010Enhanced.getCompanyID());

						// Employees are only copied for companies whose insert affected at least
						// one row, so a rejected company takes its employees with it.
						if (companyEmployees !=null && companyEmployees.size()>0){
							for (Employee2010 employee2010 : companyEmployees){
								new Employee2010ImportDAO().insertEmployee(employee2010);
							}
						}
					}	
				}
			}
			
			
			
		}

		// Nothing assigns response, so callers always get null and must not treat it as a result
		// message.
		return response;
	}


}
