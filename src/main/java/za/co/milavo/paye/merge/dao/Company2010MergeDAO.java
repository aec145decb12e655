/*
 * Reads one database's data for a merge, always through the connection from
 * MergeConnectionManager.getConnection(). Each method runs one select (getSubmitStatuses may run
 * more), maps every row into a new bean and returns the beans in a fresh list. The class holds no
 * fields, so its methods can be called in any order. They handle errors differently:
 * get701TaxLiability and getAllEmployerInformation rethrow failures unchecked, getSubmitStatuses
 * falls back to a narrower query, and the rest print the error and return whatever rows they had
 * collected.
 */
package za.co.milavo.paye.merge.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.Company2010Enhanced;
import za.co.milavo.paye.bean.Company2010Sequence;
import za.co.milavo.paye.bean.Company2010Status;
import za.co.milavo.paye.bean.Liability701;
import za.co.milavo.paye.bean.Liabilty501;
import za.co.milavo.paye.bean.SubmitStatusBean;

public class Company2010MergeDAO {
	
	
	
	/**
	 * Returns every SUBMITSTATUS row. A throwaway select on Channel first tests whether that
	 * column exists. If that probe or the full eight-column query throws, the catch block runs a
	 * six-column query instead, which leaves Channel and TimeStamp unset on those beans.
	 */
	public ArrayList<SubmitStatusBean> getSubmitStatuses(){
		String query = "";
		new DBUtils(); 
		Statement stmt = null;
		ResultSet rs = null;
		ArrayList<SubmitStatusBean> arrayList = new ArrayList<SubmitStatusBean>();
		
		
		
		// probe for the Channel column; older databases fall back to the query without Channel and TimeStamp
		query  = "select Channel from SUBMITSTATUS";
		try {
			stmt = MergeConnectionManager.getConnection().createStatement();
			// The probe's result set is never read; only whether this call throws matters.
			stmt.executeQuery(query);
			
			query = "select EmployerName,ReferenceNumber,FormType,TaxYear,Status,TXID,Channel,TimeStamp from SUBMITSTATUS";
			// Reusing the same Statement is allowed because JDBC closes a statement's previous
			// result set when it runs a new query.
			rs = stmt.executeQuery(query);
			while (rs.next()){
				SubmitStatusBean entity = new SubmitStatusBean();
				
				entity.setChannel				(rs.getString("Channel"));
				entity.setEmployerName			(rs.getString("EmployerName"));
				entity.setFormType				(rs.getString("FormType"));
				entity.setReferenceNumber		(rs.getString("ReferenceNumber"));
				entity.setStatus				(rs.getString("Status"));
				entity.setTaxYear				(rs.getString("TaxYear"));
				entity.setTimeStamp				(rs.getString("TimeStamp"));
				entity.setTxID					(rs.getString("TXID"));
				
				arrayList.add(entity);
				
			}
		}catch(SQLException e){
			// This fallback query omits Channel and TimeStamp, so it works on tables that lack
			// those columns.
			query = "select EmployerName,ReferenceNumber,FormType,TaxYear,Status,TXID from SUBMITSTATUS";
			try{
				stmt = MergeConnectionManager.getConnection().createStatement();
				rs = stmt.executeQuery(query);
				while (rs.next()){
					SubmitStatusBean entity = new SubmitStatusBean();
					
					entity.setEmployerName			(rs.getString("EmployerName"));
					entity.setFormType				(rs.getString("FormType"));
					entity.setReferenceNumber		(rs.getString("ReferenceNumber"));
					entity.setStatus				(rs.getString("Status"));
					entity.setTaxYear				(rs.getString("TaxYear"));
					entity.setTxID					(rs.getString("TXID"));
					
					arrayList.add(entity);
					
				}
			}catch(SQLException e1){
				// If the fallback also fails, the error is only printed, and the method still
				// returns the list, empty or partly filled.
				e1.printStackTrace();
			}
		}finally{
			// Close failures are ignored, so an error while releasing resources can never replace
			// the returned list.
			if (rs != null){
				try{ rs.close(); }catch(Throwable ignore){}
			}
			if (stmt != null)
				try{ stmt.close(); }catch(Throwable ignore){}
		}
		
		return arrayList;
	}
	
	
	/**
	 * Returns one Liability701 per TaxLiability701 row for the company. The bean's companyID comes
	 * from the argument, not from a column. Amounts are read with getFloat, so a NULL amount
	 * arrives as 0.0.
	 */
	public ArrayList<Liability701> get701TaxLiability(int companyID){
		
		Connection conn = MergeConnectionManager.getConnection();
		ArrayList<Liability701> taxLiabiltiesList = new ArrayList<Liability701>();
		
		Statement st = null;
		ResultSet rs = null;
		try {
			st = conn.createStatement();
			//COMPANYID
			//TAXYEAR
			//STATUS
			//PAYE_PREVIOUS
			//PAYE_ADJUSTMENT
			//PAYE_DIFFERENCE
			//SDL_PREVIOUS
			//SDL_ADJUSTMENT
			//SDL_DIFFERENCE
			//UIF_PREVIOUS
			//UIF_ADJUSTMENT
			//UIF_DIFFERENCE
			//PREVIOUS_DECL_PAYMENT
			//DIFF_DECL_PAYMENT
			//ADJUST_DECL_PAYMENT
			//TOTAL_PREVIOUS
			//TOTAL_ADJUSTMENT
			//TOTAL_DIFFERENCE
			//TOTAL_PAYMENT
			//DUE_BY_TO_YOU
					 
			StringBuffer buff = new StringBuffer("SELECT TaxYear,Status,PAYE_Previous,PAYE_Adjustment,PAYE_Difference,SDL_Previous,SDL_Adjustment,");
			buff.append("SDL_Difference,UIF_Previous,UIF_Adjustment,UIF_Difference,Previous_Decl_Payment,Diff_Decl_Payment,Adjust_Decl_Payment,");
			// companyID is an int, so the appended text is only digits with an optional minus
			// sign, for example "where CompanyID = 12".
			buff.append("Total_Previous,Total_Adjustment,Total_Difference,Total_Payment,Due_By_To_You FROM TaxLiability701 where CompanyID = ").append(companyID);
			rs = st.executeQuery(buff.toString());
			while(rs.next()){
				Liability701 liabilty = new Liability701();
				liabilty.setCompanyID(companyID);
				liabilty.setTaxYear(rs.getString("TaxYear"));
				liabilty.setStatus(rs.getString("Status"));
				liabilty.setPAYE_Previous(rs.getFloat("PAYE_Previous"));
				liabilty.setPAYE_Adjustment(rs.getFloat("PAYE_Adjustment"));
				liabilty.setPAYE_Difference(rs.getFloat("PAYE_Difference"));
				liabilty.setSDL_Previous(rs.getFloat("SDL_Previous"));
				liabilty.setSDL_Adjustment(rs.getFloat("SDL_Adjustment"));
				liabilty.setSDL_Difference(rs.getFloat("SDL_Difference"));
				liabilty.setUIF_Previous(rs.getFloat("UIF_Previous"));
				liabilty.setUIF_Adjustment(rs.getFloat("UIF_Adjustment"));
				liabilty.setUIF_Difference(rs.getFloat("UIF_Difference"));
				liabilty.setPrevious_Decl_Payment(rs.getFloat("Previous_Decl_Payment"));
				liabilty.setDiff_Decl_Payment(rs.getFloat("Diff_Decl_Payment"));
				liabilty.setAdjust_Decl_Payment(rs.getFloat("Adjust_Decl_Payment"));
				liabilty.setTotal_Previous(rs.getFloat("Total_Previous"));
				liabilty.setTotal_Adjustment(rs.getFloat("Total_Adjustment"));
				liabilty.setTotal_Difference(rs.getFloat("Total_Difference"));
				liabilty.setTotal_Payment(rs.getFloat("Total_Payment"));
				liabilty.setDue_By_To_You(rs.getFloat("Due_By_To_You"));
				
				taxLiabiltiesList.add(liabilty);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// The failure is rethrown unchecked. The finally block still closes the result set and
			// statement before the exception leaves the method.
			throw new RuntimeException(e);
		}finally{
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			} 
			try {
				if(st!=null)
					st.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}

		return taxLiabiltiesList;
	}

	
	
	
	/**
	 * Returns one Liabilty501 per TaxLiability row for the company. Each amount is read as a float
	 * and turned into text with String.valueOf, so a stored 1500 becomes "1500.0" and a NULL
	 * becomes "0.0". Errors are printed and the rows collected so far are returned.
	 */
	public ArrayList<Liabilty501> get501TaxLiability(int companyID){
		
		Connection conn = MergeConnectionManager.getConnection();
		ArrayList<Liabilty501> taxLiabiltiesList = new ArrayList<Liabilty501>();

		Statement st = null;
		ResultSet rs = null;
		try {
			st = conn.createStatement();
			//PAYE,Payments,SDL,UIF,TaxYear,Month
			rs = st.executeQuery("SELECT Month,PAYE,Payments,SDL,TaxYear,UIF FROM TaxLiability where CompanyID = "+companyID );
			while(rs.next()){
				//PAYE,Payments,SDL,UIF,TaxYear,Month
				Liabilty501 liabilty = new Liabilty501();
				
				// getInt turns a NULL Month into 0.
				liabilty.setMonthValue(rs.getInt("Month"));
				liabilty.setPayeValue(String.valueOf(rs.getFloat("PAYE")));
				liabilty.setPaymentsValue(String.valueOf(rs.getFloat("Payments")));
				liabilty.setSdlValue(String.valueOf(rs.getFloat("SDL")));
				liabilty.setTaxYearRet(rs.getString("TaxYear"));
				liabilty.setUifValue(String.valueOf(rs.getFloat("UIF")));
				
				taxLiabiltiesList.add(liabilty);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			} 
			try {
				if(st!=null)
					st.close();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}

		return taxLiabiltiesList;
	}
	
	
	/**
	 * Loads every Company2010 row with no filter, copying the columns into a Company2010Enhanced
	 * for the merge.
	 */
	public ArrayList<Company2010Enhanced> getAllEmployerInformation(){
		
		Connection conn = MergeConnectionManager.getConnection();
		ArrayList<Company2010Enhanced> compsForMerge = new ArrayList<Company2010Enhanced>();
					
		try {
				Statement st = conn.createStatement();
				ResultSet rs = st.executeQuery(new StringBuffer("SELECT * FROM Company2010").toString());		
				
				while (rs.next()){
					Company2010Enhanced returnCompany = new Company2010Enhanced();
					returnCompany.setEmployerName(rs.getString("EmployerName"));
					returnCompany.setPAYERefNumber(rs.getString("PAYERefNumber"));
					returnCompany.setSDLRefNumber(rs.getString("SDLRefNumber"));
					returnCompany.setUIFRefNumber(rs.getString("UIFRefNumber"));
					// ContactName is stored here, but the setContactSurname call in the Con block
					// below runs later with ConSurname, so the bean keeps the ConSurname value.
					returnCompany.setContactSurname(rs.getString("ContactName"));
					returnCompany.setContactBusTelNo(rs.getString("ContactNumber"));
					returnCompany.setContactEmailAddress(rs.getString("EmailAddress"));
					returnCompany.setPayRollSoftware(rs.getString("PayRollSoftware"));
					returnCompany.setTradeClassification(rs.getString("TradeClassification"));
					returnCompany.setPhysAddressUnitNo(rs.getString("PhysAddressUnitNo"));
					returnCompany.setPhysAddressComplex(rs.getString("PhysAddressComplex"));
					returnCompany.setPhysAddressStreetNo(rs.getString("PhysAddressStreetNo"));
					returnCompany.setPhysAddressStreetName(rs.getString("PhysAddressStreetName"));
					returnCompany.setPhysAddressSuburb(rs.getString("PhysAddressSuburb"));
					returnCompany.setPhysAddressCity(rs.getString("PhysAddressCity"));
					returnCompany.setPhysAddressPostalCode(rs.getString("PhysAddressPostalCode"));
					returnCompany.setBusNatureOfPerson(rs.getString("BusNatureOfPerson"));
					returnCompany.setBusSurnameRegisteredName(rs.getString("BusSurnameRegisteredName"));
					returnCompany.setBusInitials(rs.getString("BusInitials"));
					returnCompany.setBusTelNumber(rs.getString("BusTelNumber"));
					returnCompany.setBusFaxNumber(rs.getString("BusFaxNumber"));
					returnCompany.setBusCellNumber(rs.getString("BusCellNumber"));
					returnCompany.setBusDOB(rs.getString("BusDOB"));
					returnCompany.setBusIDNum(rs.getString("BusIDNum"));
					returnCompany.setBusPassportNum(rs.getString("BusPassportNum"));
					returnCompany.setBusCOI(rs.getString("BusCOI"));
					returnCompany.setBusCKNum(rs.getString("BusCKNum"));
					returnCompany.setBusIncomeTaxRefNum(rs.getString("BusIncomeTaxRefNum"));
					returnCompany.setBusVATRefNum(rs.getString("BusVATRefNum"));
					returnCompany.setBusActivity(rs.getString("BusActivity"));
					returnCompany.setBusContactEmail(rs.getString("BusContactEmail"));
					returnCompany.setAddPostalSame(rs.getString("AddPostalSame"));
					returnCompany.setAddPostalLine1(rs.getString("AddPostalLine1"));
					returnCompany.setAddPostalLine2(rs.getString("AddPostalLine2"));
					returnCompany.setAddPostalLine3(rs.getString("AddPostalLine3"));
					returnCompany.setAddPostalCode(rs.getString("AddPostalCode"));
					returnCompany.setBankAccountNum(rs.getString("BankAccountNum"));
					returnCompany.setBankAccountHolderName(rs.getString("BankAccountHolderName"));
					returnCompany.setBankBranchCode(rs.getString("BankBranchCode"));
					returnCompany.setBankAccountHolderRelationship(rs.getString("BankAccountHolderRelationship"));
					returnCompany.setBankAccountType(rs.getString("BankAccountType"));
					
					
					//Rep
					returnCompany.setRepSurname(rs.getString("RepSurname"));
					returnCompany.setRepInitials(rs.getString("RepInitials"));
					returnCompany.setRepBusTelNum(rs.getString("RepBusTelNum"));
					returnCompany.setRepFaxNum(rs.getString("RepFaxNum"));
					returnCompany.setRepCellNum(rs.getString("RepCellNum"));
					returnCompany.setRepIDNum(rs.getString("RepIDNum"));
					returnCompany.setRepPassportNum(rs.getString("RepPassportNum"));
					returnCompany.setRepCOI(rs.getString("RepCOI"));
					returnCompany.setRepCapacity(rs.getString("RepCapacity"));
					returnCompany.setRepEmail(rs.getString("RepEmail"));
					
					
					//Con
					returnCompany.setContactSurname(rs.getString("ConSurname"));
					returnCompany.setConInitials(rs.getString("ConInitials"));
					returnCompany.setConBusTelNum(rs.getString("ConBusTelNum"));
					returnCompany.setConFaxNum(rs.getString("ConFaxNum"));
					returnCompany.setConCellNum(rs.getString("ConCellNum"));
					returnCompany.setConIDNum(rs.getString("ConIDNum"));
					returnCompany.setConPassportNum(rs.getString("ConPassportNum"));
					returnCompany.setConCOI(rs.getString("ConCOI"));
					returnCompany.setConEmail(rs.getString("ConEmail"));
					
					
					
					//TP
					returnCompany.setTpSurname(rs.getString("TpSurname"));
					returnCompany.setTpInitials(rs.getString("TpInitials"));
					returnCompany.setTpBusTelNum(rs.getString("TpBusTelNum"));
					returnCompany.setTpFaxNum(rs.getString("TpFaxNum"));
					returnCompany.setTpCellNum(rs.getString("TpCellNum"));
					returnCompany.setTpRegNum(rs.getString("TpRegNum"));
					returnCompany.setTpEmail(rs.getString("TpEmail"));					
					
					returnCompany.setStatus(rs.getString("Status"));
					returnCompany.setFullInfo(rs.getString("FullInfo"));
					// CompanyID is read as text and parsed. A NULL or non-numeric value throws
					// NumberFormatException, which the SQLException handler does not catch, so it
					// leaves the method unwrapped.
					returnCompany.setCompanyID(Integer.parseInt(rs.getString("CompanyID")));
					
					compsForMerge.add(returnCompany);

				}
				
				// These closes run only when every row maps without error.
				rs.close();
				st.close();

			} catch (SQLException ex) {
				// Errors are printed and rethrown unchecked, so callers can tell a failure from
				// no companies.
				System.err.println(ex.getMessage());
				throw new RuntimeException(ex);
			} 
		
		return compsForMerge;	
	}
	
	/**
	 * Returns the tax-year statuses stored for one company. Any SQLException is printed, and the
	 * list is returned with the rows gathered up to that point.
	 */
	public ArrayList<Company2010Status> getCompanyStatus(int companyID){

		Connection conn = MergeConnectionManager.getConnection();

		ArrayList<Company2010Status> compStatusList = new ArrayList<Company2010Status>();
		try {
			Statement st = conn.createStatement();
			// The id is wrapped in double quotes, so companyID 5 produces WHERE CompanyID = "5".
			// How that compares depends on how the database treats double-quoted text.
			ResultSet rs = st.executeQuery(new StringBuffer("SELECT * FROM companystatus WHERE CompanyID = \"").append(companyID).append("\"").toString());		
			
			while (rs.next()){

				Company2010Status compStatus = new Company2010Status(); 

				compStatus.setCompanyID(rs.getInt("CompanyID"));
				compStatus.setTaxYear(rs.getString("TaxYear"));
				compStatus.setStatus(rs.getString("Status"));

				compStatusList.add(compStatus);
			}

			// The result set and statement are closed only on the success path.
			rs.close();
			st.close();


		} catch (SQLException ex) {
			System.err.println(ex.getMessage());
		} 

		return compStatusList;

	}
	
	/**
	 * Returns the company's sequence numbers per tax year. Unlike the other methods here, the id
	 * is passed as a bound parameter to DBUtils.execSQL rather than joined into the SQL text.
	 */
	public ArrayList<Company2010Sequence> getCompanySequence(int companyID){
		DBUtils dbu;
		Connection conn = MergeConnectionManager.getConnection();
		
		ArrayList<Company2010Sequence> compSequenceList = new ArrayList<Company2010Sequence>();
					
			try {
				dbu = new DBUtils();
				// The cast assumes execSQL returns a ResultSet for a select; any other return type
				// throws ClassCastException, which the SQLException handler does not catch.
				ResultSet rs = (ResultSet)dbu.execSQL(conn, "SELECT * FROM COMPANYSEQUENCE WHERE CompanyID = ?" ,new Object[]{companyID});		
				
				while (rs.next()){
					Company2010Sequence compSequence = new Company2010Sequence();
					compSequence.setCompanyID(rs.getInt("CompanyID"));
					compSequence.setTaxYear(rs.getString("TaxYear"));
					// The bean's sequence value is taken from the CompanySequenceNumber column as
					// text.
					compSequence.setCompanySequence(rs.getString("CompanySequenceNumber"));
					
					compSequenceList.add(compSequence);
				}
				
				DBUtils.close(rs);

			} catch (SQLException ex) {
				// Only SQLException is caught; after printing it, the method returns the rows read
				// so far.
				System.err.println(ex.getMessage());
			} 

		return compSequenceList;	
		
		
		
	}
	
	
	
	
}
