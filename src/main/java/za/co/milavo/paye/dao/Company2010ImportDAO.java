/*
 * Persists imported company data for payroll tax returns through JDBC and tracks the progress of
 * each import. It writes company rows to Company2010 or MASTERCOMPANYTABLE, monthly 501 and 701
 * tax liability rows, submit statuses, per-year company status and per-year sequence numbers. A
 * connection comes from ConnectionManager unless the caller passes one in. insertCompany and
 * insertCompanyMerge first call getCompanyByRefNumber and then choose between an INSERT and an
 * UPDATE on the PAYE reference. SQL errors are caught, printed and turned into a return of -1, 0
 * or an empty string rather than thrown. The only shared state is mergeImportUtil, which
 * insert501TaxLiabilityData uses to turn tax years into recon periods.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.Company2010Enhanced;
import za.co.milavo.paye.bean.Liability701;
import za.co.milavo.paye.bean.Liabilty501;
import za.co.milavo.paye.bean.SubmitStatusBean;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.MergeImportUtil;

public class Company2010ImportDAO {

	/**
	 * Only insert501TaxLiabilityData reads this. It turns each liability's return tax year into
	 * the recon-period string that is stored in the TaxYear column of TaxLiability.
	 */
	private MergeImportUtil mergeImportUtil = new MergeImportUtil();

	/**
	 * Adds a CompanyImportStatus row linked to a file import and returns the largest
	 * CompanyImportStatusID in the table, which is taken as the key of the new row. It returns -1
	 * if an SQLException is caught; the message goes to stderr. The SQL binds status first and
	 * companyName second, which is not the order of the method's parameters.
	 */
	public int insertCompanyImportStatusRecord(String companyName,
			String status, String companyReference, int fileImportStatusID) {

		Connection conn = ConnectionManager.getConnection();
		int rowCount = -1;

		try {

			// The plain Statement is created before the insert but is used only afterwards, for
			// the max-id query. The insert itself runs through its own prepared statement.
			Statement st = conn.createStatement();

			PreparedStatement insert = conn.prepareStatement("INSERT INTO CompanyImportStatus "
							+ "(Status,CompanyName,CompanyReference,FileImportStatusID) "
							+ "VALUES (?,?,?,?)");
			insert.setString(1, status);
			insert.setString(2, companyName);
			insert.setString(3, companyReference);
			insert.setInt(4, fileImportStatusID);

			insert.executeUpdate();
			insert.close();

			// The max query has to run after executeUpdate so that the new row is counted. For
			// example, if the table held IDs 1 to 41 and the insert adds 42, the query returns 42
			// and that becomes the return value.
			ResultSet rs = st.executeQuery("select max(CompanyImportStatusID) from CompanyImportStatus");
			rowCount = rs.getInt(1);

			rs.close();

		} catch (SQLException ex) {
			System.err.println("insertCompanyImportStatusRecord " + ex.getMessage());
		}

		return rowCount;

	}

	/**
	 * Sets Status on the COMPANYSTATUS row for one company and tax year through DBUtils.execSQL.
	 * The array order status, companyID, taxYear must match the placeholders left to right. Any
	 * error handling happens inside DBUtils, not here.
	 */
	public void updateCompanyStatus(int companyID, String taxYear, String status) {

		Object[] params = { status, companyID, taxYear };
		new DBUtils().execSQL(
				ConnectionManager.getConnection(),
				"update COMPANYSTATUS set Status = ? where CompanyID = ? and TaxYear = ?",
				params);

	}

	/**
	 * Changes the status of an import-status row whose ID was returned by
	 * insertCompanyImportStatusRecord. If no row has that ID, the update affects zero rows and
	 * reports nothing. An SQLException is printed and swallowed.
	 */
	public void updateCompanyImportStatus(String status, int companyImportStatusID) {

		Connection conn = ConnectionManager.getConnection();

		try {

			PreparedStatement st = conn.prepareStatement("UPDATE CompanyImportStatus "
							+ "SET Status = ? "
							+ "WHERE CompanyImportStatusID = ?");
			st.setString(1, status);
			st.setInt(2, companyImportStatusID);
			st.executeUpdate();

		} catch (SQLException ex) {
			System.err.println("updateCompanyImportStatus " + ex.getMessage());
		}

	}

	/**
	 * Stores each SubmitStatusBean in SUBMITSTATUS unless a row with the same TXID already exists,
	 * so replaying the same list adds no duplicate TXIDs. The lookup and insert statements are
	 * prepared once and rebound for every bean. An empty list prepares both statements, inserts
	 * nothing and closes them.
	 */
	public void insertSubmitStatuses(ArrayList<SubmitStatusBean> arrayList) {
		Connection conn = null;
		PreparedStatement txIDCheck = null, insert = null;
		ResultSet resultSet = null;
		try {
			conn = ConnectionManager.getConnection();
			txIDCheck = conn.prepareStatement("select SubmitStatusID from SUBMITSTATUS where TXID = ?");
			insert = conn
					.prepareStatement("insert into SUBMITSTATUS (EmployerName,ReferenceNumber,FormType,TaxYear,Status,TXID,Channel,TimeStamp) values (?,?,?,?,?,?,?,?)");

			for (int count = 0; count < arrayList.size(); count++) {
				SubmitStatusBean statusBean = arrayList.get(count);

				// Each pass rebinds the TXID and runs the lookup again. Only the presence of a row
				// matters; the SubmitStatusID value is never read.
				txIDCheck.setString(1, statusBean.getTxID());
				resultSet = txIDCheck.executeQuery();
				// only insert statuses whose TXID is not stored yet
				if (!resultSet.next()) {
					// The indexes follow the column list from EmployerName through TimeStamp. All
					// eight values, including TimeStamp, are bound as strings.
					insert.setString(1, statusBean.getEmployerName());
					insert.setString(2, statusBean.getReferenceNumber());
					insert.setString(3, statusBean.getFormType());
					insert.setString(4, statusBean.getTaxYear());
					insert.setString(5, statusBean.getStatus());
					insert.setString(6, statusBean.getTxID());
					insert.setString(7, statusBean.getChannel());
					insert.setString(8, statusBean.getTimeStamp());
					insert.execute();
				}
			}

		} catch (SQLException e) {
			// An SQLException ends the loop at the current bean, so later beans are skipped. This
			// method issues no rollback for rows it has already inserted.
			e.printStackTrace();
		} finally {
			// The finally block closes the last result set and both statements whether or not the
			// loop failed. The connection itself is not closed here.
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (insert != null) {
				try {
					insert.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (txIDCheck != null) {
				try {
					txIDCheck.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Inserts one TaxLiability701 row per Liability701, all under the same CompanyID. Eighteen of
	 * the twenty columns are monetary and are bound as floats. Each row executes on its own, so an
	 * SQLException stops the remaining rows and is printed, while earlier rows were already sent.
	 * An empty list inserts nothing.
	 */
	public void insert701TaxLiabilityData(ArrayList<Liability701> liabilities,
			int CompanyID) {
		Connection conn = ConnectionManager.getConnection();
		PreparedStatement st = null;
		try {

			st = conn
					.prepareStatement("INSERT INTO TaxLiability701 (CompanyID,TaxYear,Status,PAYE_Previous,PAYE_Adjustment,PAYE_Difference,"
									+ "SDL_Previous,SDL_Adjustment,SDL_Difference,UIF_Previous,UIF_Adjustment,"
									+ "UIF_Difference,Previous_Decl_Payment,Diff_Decl_Payment,Adjust_Decl_Payment,"
									+ "Total_Previous,Total_Adjustment,Total_Difference,Total_Payment,Due_By_To_You) "
									+ "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			for (int count = 0; count < liabilities.size(); count++) {
				Liability701 liabilty = liabilities.get(count);

				// CompanyID comes from the argument and is the same on every row. Tax year and
				// status come from each bean.
				st.setInt(1, CompanyID);
				st.setString(2, liabilty.getTaxYear());
				st.setString(3, liabilty.getStatus());
				// Indexes 4 to 20 follow the column list. They run through the PAYE, SDL and UIF
				// triples of Previous, Adjustment and Difference. Then come the declaration
				// payments in the order Previous, Diff, Adjust, then the four totals and
				// Due_By_To_You. Adding or moving a column means renumbering every index after it.
				st.setFloat(4, liabilty.getPAYE_Previous());
				st.setFloat(5, liabilty.getPAYE_Adjustment());
				st.setFloat(6, liabilty.getPAYE_Difference());
				st.setFloat(7, liabilty.getSDL_Previous());
				st.setFloat(8, liabilty.getSDL_Adjustment());
				st.setFloat(9, liabilty.getSDL_Difference());
				st.setFloat(10, liabilty.getUIF_Previous());
				st.setFloat(11, liabilty.getUIF_Adjustment());
				st.setFloat(12, liabilty.getUIF_Difference());
				st.setFloat(13, liabilty.getPrevious_Decl_Payment());
				st.setFloat(14, liabilty.getDiff_Decl_Payment());
				st.setFloat(15, liabilty.getAdjust_Decl_Payment());
				st.setFloat(16, liabilty.getTotal_Previous());
				st.setFloat(17, liabilty.getTotal_Adjustment());
				st.setFloat(18, liabilty.getTotal_Difference());
				st.setFloat(19, liabilty.getTotal_Payment());
				st.setFloat(20, liabilty.getDue_By_To_You());

				st.execute();
			}

		} catch (SQLException ex) {
			System.err.println("insert701TaxLiabilityData " + ex.getMessage());
		} finally {
			if (st != null) {
				try {
					st.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Inserts one TaxLiability row per Liabilty501 entry for the given CompanyID. Unlike the 701
	 * path, the amounts here are bound as strings and the month as an int. An SQLException stops
	 * the remaining rows and is printed, and an empty list inserts nothing.
	 */
	public void insert501TaxLiabilityData(ArrayList<Liabilty501> liabilities,
			int CompanyID) {

		Connection conn = ConnectionManager.getConnection();
		PreparedStatement st = null;
		try {

			st = conn
					.prepareStatement("INSERT INTO TaxLiability "
									+ "(CompanyID,TaxYear,Month,UIF,PAYE,Payments,SDL) "
									+ "values "
									+ "(?,?,?,?,?,?,?)");

			for (int count = 0; count < liabilities.size(); count++) {
				Liabilty501 liabilty = liabilities.get(count);

				st.setInt(1, CompanyID);
				// The TaxYear column gets the recon period that mergeImportUtil derives from the
				// bean's return tax year, not the raw year itself.
				st.setString(2, mergeImportUtil.createReconPeriodFromTaxYear(liabilty.getTaxYearRet()));
				// The month is bound as an int. The string amounts follow in the order UIF, PAYE,
				// Payments, SDL, matching the column list.
				st.setInt(3, liabilty.getMonthValue());
				st.setString(4, liabilty.getUifValue());
				st.setString(5, liabilty.getPayeValue());
				st.setString(6, liabilty.getPaymentsValue());
				st.setString(7, liabilty.getSdlValue());

				st.execute();
			}

		} catch (SQLException ex) {
			System.err.println("insert501TaxLiabilityData " + ex.getMessage());
		} finally {
			if (st != null) {
				try {
					st.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Inserts or updates a company keyed on its PAYE reference number. It writes to
	 * MASTERCOMPANYTABLE when isForMaster is true and to Company2010 otherwise, using secondaryDB
	 * when given and the ConnectionManager connection when not. It returns 1 after an insert, the
	 * existing CompanyID after an update, and -1 when an SQLException interrupts either path.
	 */
	public int insertCompany(Company2010Enhanced comp, Connection secondaryDB,
			boolean isForMaster) {

		Connection conn = null;
		PreparedStatement st = null;
		if (secondaryDB != null) {
			conn = secondaryDB;
		} else {
			conn = ConnectionManager.getConnection();
		}

		// The lookup uses the same connection and the same table flag as the write that follows,
		// so the existence check and the write hit the same table. A result of -1 means either no
		// match or a failed lookup, and both lead to the INSERT branch.
		int companyID = getCompanyByRefNumber(comp.getPAYERefNumber(), conn,
				isForMaster);
		int rowCount = -1;
		String sqlText = "";
		try {

			// The flag picks the table and also the column set: the master table path never writes
			// SIC7Code or SEZCode.
			String companyTable = isForMaster ? "MASTERCOMPANYTABLE"
					: "Company2010";

			if (companyID == -1) {
				if (isForMaster) {
					// The master insert lists 25 columns and 25 placeholders. The Company2010
					// insert below lists 27, adding SIC7Code and SEZCode just before
					// DiplomaticIndemnity.
					sqlText = new StringBuffer("INSERT INTO ")
							.append(companyTable)
							.append(" (EmployerName, PAYERefNumber, SDLRefNumber,")
							.append(" UIFRefNumber, ConFirstName, ConSurname,")
							.append(" ConBusinessPosistion, BusTelNumber, BusFaxNumber,")
							.append(" BusCellNumber, EmailAddress, PayrollSoftwareProvider,")
							.append(" PayrollSoftwarePackage, TradeClassification, PhysAddressUnitNo,")
							.append(" PhysAddressComplex, PhysAddressStreetNo, PhysAddressStreetName,")
							.append(" PhysAddressSuburb, PhysAddressCity, PhysAddressPostalCode,")
							.append(" PhysAddressCountryCode, Status, TestLive,")
							.append(" DiplomaticIndemnity)")

							.append(" VALUES ").append("(?,?,?,")
							.append(" ?,?,?,").append(" ?,?,?,")
							.append(" ?,?,?,").append(" ?,?,?,")
							.append(" ?,?,?,").append(" ?,?,?,")
							.append(" ?,?,?,").append(" ?)").toString();
				} else {
					sqlText = new StringBuffer("INSERT INTO ")
							.append(companyTable)
							.append(" (EmployerName, PAYERefNumber, SDLRefNumber,")
							.append(" UIFRefNumber, ConFirstName, ConSurname,")
							.append(" ConBusinessPosistion, BusTelNumber, BusFaxNumber,")
							.append(" BusCellNumber, EmailAddress, PayrollSoftwareProvider,")
							.append(" PayrollSoftwarePackage, TradeClassification, PhysAddressUnitNo,")
							.append(" PhysAddressComplex, PhysAddressStreetNo, PhysAddressStreetName,")
							.append(" PhysAddressSuburb, PhysAddressCity, PhysAddressPostalCode,")
							.append(" PhysAddressCountryCode, Status, TestLive,")
							.append(" SIC7Code, SEZCode, DiplomaticIndemnity)")
							.append(" VALUES ").append(" (?,?,?,")
							.append(" ?,?,?,").append(" ?,?,?,")
							.append(" ?,?,?,").append(" ?,?,?,")
							.append(" ?,?,?,").append(" ?,?,?,")
							.append(" ?,?,?,").append(" ?,?,?)").toString();
				}
				st = conn.prepareStatement(sqlText);
				// Pre-incrementing i makes the bind indexes run 1..25 or 1..27 in column order.
				// Calling toUpperCase on a null getter result would throw NullPointerException,
				// which the SQLException catch does not handle.
				int i = 0;
				st.setString(++i, comp.getEmployerName().toUpperCase());
				st.setString(++i, comp.getPAYERefNumber().toUpperCase());
				st.setString(++i, comp.getSDLRefNumber().toUpperCase());
				st.setString(++i, comp.getUIFRefNumber().toUpperCase());
				st.setString(++i, comp.getContactFirstName().toUpperCase());
				st.setString(++i, comp.getContactSurname().toUpperCase());
				st.setString(++i, comp.getContactPosAtBusiness().toUpperCase());
				st.setString(++i, comp.getContactBusTelNo().toUpperCase());
				st.setString(++i, comp.getContactFaxNo().toUpperCase());
				st.setString(++i, comp.getContactCellNo().toUpperCase());
				st.setString(++i, comp.getContactEmailAddress().toUpperCase());
				st.setString(++i, comp.getPayrollSoftwareProvider().toUpperCase());
				st.setString(++i, comp.getPayrollSoftwarePackage().toUpperCase());
				st.setString(++i, comp.getTradeClassification().toUpperCase());
				st.setString(++i, comp.getPhysAddressUnitNo().toUpperCase());
				st.setString(++i, comp.getPhysAddressComplex().toUpperCase());
				st.setString(++i, comp.getPhysAddressStreetNo().toUpperCase());
				st.setString(++i, comp.getPhysAddressStreetName().toUpperCase());
				st.setString(++i, comp.getPhysAddressSuburb().toUpperCase());
				st.setString(++i, comp.getPhysAddressCity().toUpperCase());
				st.setString(++i, comp.getPhysAddressPostalCode().toUpperCase());
				st.setString(++i, comp.getPhysAddressCountryCode().toUpperCase());
				// Every new company starts with the literal Status "NOT SUBMITTED", whatever
				// comp.getStatus() holds.
				st.setString(++i, "NOT SUBMITTED");
				st.setString(++i, comp.getTestLive().toUpperCase());
				// These two binds exist only for Company2010. Skipping them keeps
				// DiplomaticIndemnity at the last index in both variants, 25 for master and 27
				// otherwise. Unlike the other fields, SIC7 and SEZ codes are stored in the case
				// given.
				if (!isForMaster) {
					st.setString(++i, comp.getSic7Code());
					st.setString(++i, comp.getSezCode());
				}
				st.setString(++i, comp.getDiplomaticIndemnityInd()
						.toUpperCase());
				st.executeUpdate();
				// On insert this is a success flag of 1, not the generated CompanyID. A caller
				// that needs the ID can read it with getCompanyByRefNumber.
				rowCount = 1;
				st.close();

			}// company exists, lets do an update
			else {
				// The master update overwrites all 23 listed columns with uppercased values, even
				// when a value is empty. CompanyID is bound at index 24. Status and
				// DiplomaticIndemnity are left as they are.
				if (isForMaster) {
					sqlText = new StringBuffer("UPDATE ").append(companyTable)
							.append(" SET ")
							.append(" EmployerName = ?, PAYERefNumber = ?, SDLRefNumber = ?,")
							.append(" UIFRefNumber = ?, ConFirstName = ?, ConSurname = ?,")
							.append(" ConBusinessPosistion = ?, BusTelNumber = ?, BusFaxNumber = ?,")
							.append(" BusCellNumber = ?, EmailAddress = ?, PayrollSoftwareProvider = ?,")
							.append(" PayrollSoftwarePackage = ?, TradeClassification = ?, PhysAddressUnitNo = ?,")
							.append(" PhysAddressComplex = ?, PhysAddressStreetNo = ?, PhysAddressStreetName = ?,")
							.append(" PhysAddressSuburb = ?, PhysAddressCity = ?, PhysAddressPostalCode = ?,")
							.append(" PhysAddressCountryCode = ?, TestLive = ?")
							.append(" WHERE CompanyID = ?").toString();
					st = conn.prepareStatement(sqlText);
					int i = 0;
					st.setString(++i, comp.getEmployerName().toUpperCase());
					st.setString(++i, comp.getPAYERefNumber().toUpperCase());
					st.setString(++i, comp.getSDLRefNumber().toUpperCase());
					st.setString(++i, comp.getUIFRefNumber().toUpperCase());
					st.setString(++i, comp.getContactFirstName().toUpperCase());
					st.setString(++i, comp.getContactSurname().toUpperCase());
					st.setString(++i, comp.getContactPosAtBusiness().toUpperCase());
					st.setString(++i, comp.getContactBusTelNo().toUpperCase());
					st.setString(++i, comp.getContactFaxNo().toUpperCase());
					st.setString(++i, comp.getContactCellNo().toUpperCase());
					st.setString(++i, comp.getContactEmailAddress().toUpperCase());
					st.setString(++i, comp.getPayrollSoftwareProvider().toUpperCase());
					st.setString(++i, comp.getPayrollSoftwarePackage().toUpperCase());
					st.setString(++i, comp.getTradeClassification().toUpperCase());
					st.setString(++i, comp.getPhysAddressUnitNo().toUpperCase());
					st.setString(++i, comp.getPhysAddressComplex().toUpperCase());
					st.setString(++i, comp.getPhysAddressStreetNo().toUpperCase());
					st.setString(++i, comp.getPhysAddressStreetName().toUpperCase());
					st.setString(++i, comp.getPhysAddressSuburb().toUpperCase());
					st.setString(++i, comp.getPhysAddressCity().toUpperCase());
					st.setString(++i, comp.getPhysAddressPostalCode().toUpperCase());
					st.setString(++i, comp.getPhysAddressCountryCode().toUpperCase());
					st.setString(++i, comp.getTestLive().toUpperCase());
					st.setInt(++i, companyID);
					st.executeUpdate();
				} else {

					// only the fields that hold a value are updated
					StringBuffer sqlstr = new StringBuffer("UPDATE ").append(companyTable)
							.append(" SET CompanyID = CompanyID");
					// Each column is added only when ImportUtil reports a non-null, non-empty
					// value, so blanks in the import never overwrite stored data. For example, if
					// only EmployerName and SezCode are filled, the SQL becomes SET CompanyID =
					// CompanyID, EmployerName = ?, SEZCode = ? WHERE CompanyID = ?, with CompanyID
					// at index 3.
					if (ImportUtil.isNotNullAndNotEmpty(comp.getEmployerName())) {
						sqlstr.append(", EmployerName = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPAYERefNumber())) {
						sqlstr.append(", PAYERefNumber = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getSDLRefNumber())) {
						sqlstr.append(", SDLRefNumber = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getUIFRefNumber())) {
						sqlstr.append(", UIFRefNumber = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getContactFirstName())) {
						sqlstr.append(", ConFirstName = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactSurname())) {
						sqlstr.append(", ConSurname = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getContactPosAtBusiness())) {
						sqlstr.append(", ConBusinessPosistion = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactBusTelNo())) {
						sqlstr.append(", BusTelNumber = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactFaxNo())) {
						sqlstr.append(", BusFaxNumber = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactCellNo())) {
						sqlstr.append(", BusCellNumber = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getContactEmailAddress())) {
						sqlstr.append(", EmailAddress = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPayrollSoftwareProvider())) {
						sqlstr.append(", PayrollSoftwareProvider = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPayrollSoftwarePackage())) {
						sqlstr.append(", PayrollSoftwarePackage = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getTradeClassification())) {
						sqlstr.append(", TradeClassification = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPhysAddressUnitNo())) {
						sqlstr.append(", PhysAddressUnitNo = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPhysAddressComplex())) {
						sqlstr.append(", PhysAddressComplex = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPhysAddressStreetNo())) {
						sqlstr.append(", PhysAddressStreetNo = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPhysAddressStreetName())) {
						sqlstr.append(", PhysAddressStreetName = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPhysAddressSuburb())) {
						sqlstr.append(", PhysAddressSuburb = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressCity())) {
						sqlstr.append(", PhysAddressCity = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPhysAddressPostalCode())) {
						sqlstr.append(", PhysAddressPostalCode = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPhysAddressCountryCode())) {
						sqlstr.append(", PhysAddressCountryCode = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPhysAddressUnitNo())) {
						sqlstr.append(", PhysAddressUnitNo = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getStatus())) {
						sqlstr.append(", Status = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getSic7Code())) {
						sqlstr.append(", SIC7Code = ?");
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getSezCode())) {
						sqlstr.append(", SEZCode = ?");
					}
					sqlstr.append(" WHERE CompanyID = ?");
					st = conn.prepareStatement(sqlstr.toString());
					// The binding pass must repeat the SQL-building conditions exactly and in the
					// same order. One mismatch shifts every later parameter into the wrong column.
					// The getters are called again, so the bean must not change between the two
					// passes.
					int i = 0;
					if (ImportUtil.isNotNullAndNotEmpty(comp.getEmployerName())) {
						st.setString(++i, comp.getEmployerName().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPAYERefNumber())) {
						st.setString(++i, comp.getPAYERefNumber().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getSDLRefNumber())) {
						st.setString(++i, comp.getSDLRefNumber().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getUIFRefNumber())) {
						st.setString(++i, comp.getUIFRefNumber().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactFirstName())) {
						st.setString(++i, comp.getContactFirstName().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactSurname())) {
						st.setString(++i, comp.getContactSurname().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactPosAtBusiness())) {
						st.setString(++i, comp.getContactPosAtBusiness()
								.toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactBusTelNo())) {
						st.setString(++i, comp.getContactBusTelNo().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactFaxNo())) {
						st.setString(++i, comp.getContactFaxNo().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactCellNo())) {
						st.setString(++i, comp.getContactCellNo().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getContactEmailAddress())) {
						st.setString(++i, comp.getContactEmailAddress()
								.toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPayrollSoftwareProvider())) {
						st.setString(++i, comp.getPayrollSoftwareProvider()
								.toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp
							.getPayrollSoftwarePackage())) {
						st.setString(++i,
								comp.getPayrollSoftwarePackage().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getTradeClassification())) {
						st.setString(++i,
								comp.getTradeClassification().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressUnitNo())) {
						st.setString(++i, comp.getPhysAddressUnitNo().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressComplex())) {
						st.setString(++i, comp.getPhysAddressComplex().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressStreetNo())) {
						st.setString(++i, comp.getPhysAddressStreetNo()
								.toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressStreetName())) {
						st.setString(++i, comp.getPhysAddressStreetName()
								.toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressSuburb())) {
						st.setString(++i, comp.getPhysAddressSuburb().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressCity())) {
						st.setString(++i, comp.getPhysAddressCity().toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressPostalCode())) {
						st.setString(++i, comp.getPhysAddressPostalCode()
								.toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressCountryCode())) {
						st.setString(++i, comp.getPhysAddressCountryCode()
								.toUpperCase());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getPhysAddressUnitNo())) {
						st.setString(++i, comp.getPhysAddressUnitNo().toUpperCase());
					}
					// Status, SIC7Code and SEZCode are bound as given, without the uppercasing
					// applied to the other fields.
					if (ImportUtil.isNotNullAndNotEmpty(comp.getStatus())) {
						st.setString(++i, comp.getStatus());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getSic7Code())) {
						st.setString(++i, comp.getSic7Code());
					}
					if (ImportUtil.isNotNullAndNotEmpty(comp.getSezCode())) {
						st.setString(++i, comp.getSezCode());
					}
					// CompanyID always takes the last index, which is the number of columns
					// appended plus one. In the example above that is 3.
					st.setInt(++i, companyID);
					st.execute();
				}
				// On the update paths the method returns the existing CompanyID found by the
				// lookup.
				rowCount = companyID;
				st.close();

			}

		} catch (SQLException ex) {
			// The stack trace is printed and rowCount keeps whatever value it had before the
			// failure, which is -1 unless the failure came after it was set.
			ex.printStackTrace();
		} finally {
			if (st != null) {
				try {
					// The statement may already have been closed inside the try. The JDBC contract
					// makes a second close on a closed Statement a no-op.
					st.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return rowCount;
	}

	/**
	 * Returns the CompanyID of a row in Company2010, or in MASTERCOMPANYTABLE when isMaster is
	 * true, whose PAYERefNumber equals refNumber. It returns -1 if there is no match or an
	 * SQLException occurs. It uses customConnection when given and the ConnectionManager
	 * connection otherwise.
	 */
	public int getCompanyByRefNumber(String refNumber,
			Connection customConnection, boolean isMaster) {
		Connection conn = null;
		if (customConnection != null) {
			conn = customConnection;
		} else {
			conn = ConnectionManager.getConnection();
		}

		int rowCount = -1;
		ResultSet rs = null;
		PreparedStatement preparedStatemen = null;
		try {

			if (!isMaster) {
				preparedStatemen = conn
						.prepareStatement("SELECT CompanyID FROM Company2010 where PAYERefNumber = ? limit 1");
			} else {
				preparedStatemen = conn
						.prepareStatement("SELECT CompanyID FROM MASTERCOMPANYTABLE where PAYERefNumber = ? limit 1");
			}
			preparedStatemen.setString(1, refNumber);
			rs = preparedStatemen.executeQuery();

			// Because of limit 1, this loop assigns at most once. A row therefore replaces the -1
			// default only when one actually matches.
			while (rs.next()) {
				rowCount = rs.getInt("CompanyID");
			}

		} catch (SQLException ex) {
			System.err.println("getCompanyByRefNumber " + ex.getMessage());
		} finally {
			// The result set and statement are closed in the finally block. A caller-supplied
			// connection stays open for its owner.
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			if (preparedStatemen != null) {
				try {
					preparedStatemen.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}

		return rowCount;

	}

	/**
	 * Resets Status to "NOT SUBMITTED" for one company across several tax years given as a
	 * comma-separated string, running on the caller's connection. Each year becomes its own bound
	 * parameter rather than being pasted into the SQL.
	 */
	public void updateCompanyStatus(String years, int companyID,
			Connection conn) {

		// The list order must match the placeholders left to right: Status first, CompanyID
		// second, then one entry per year in the IN list.
		ArrayList<Object> parmList = new ArrayList<Object>();
		parmList.add("NOT SUBMITTED");
		parmList.add(companyID);
		StringBuffer placeholders = new StringBuffer();
		if (years != null) {
			// For example, years " '2010', \"2011\" ,," splits into "'2010'" and "\"2011\"" after
			// trimming, and the trailing empty pieces are dropped by split. Stripping the quotes
			// gives 2010 and 2011, the IN list becomes "?,?", and the parameters are NOT
			// SUBMITTED, the id, 2010 and 2011.
			for (String year : years.split(",")) {
				String value = year.trim();
				// A quote is stripped only when the same quote character opens and closes a value
				// at least two characters long. A lone ' or a mix such as '2010" is kept as it is.
				if (value.length() >= 2
						&& ((value.startsWith("'") && value.endsWith("'")) || (value
								.startsWith("\"") && value.endsWith("\"")))) {
					value = value.substring(1, value.length() - 1).trim();
				}
				// Pieces that are empty after trimming and unquoting, such as the middle of
				// "2010,,2011", get no placeholder and no parameter.
				if (value.length() == 0) {
					continue;
				}
				if (placeholders.length() > 0) {
					placeholders.append(",");
				}
				placeholders.append("?");
				parmList.add(value);
			}
		}
		String sql = "UPDATE CompanyStatus SET Status = ? WHERE CompanyID =  ? AND TaxYear IN ("
				+ placeholders.toString() + ")";
		Object[] parms = parmList.toArray();
		new DBUtils().execSQL(conn, sql, parms);

	}

	/**
	 * Reads the Status column of CompanyStatus for one company and tax year. When an SQLException
	 * is caught, the message is printed and the initial empty status is returned.
	 */
	public String getCompanyStatus(int companyID, String taxYear) {

		Connection conn = ConnectionManager.getConnection();
		String status = "";
		try {

			PreparedStatement st = conn.prepareStatement(
					"SELECT Status FROM CompanyStatus "
							+ "WHERE CompanyID =  ?"
							+ " AND TaxYear = ?");
			st.setInt(1, companyID);
			st.setString(2, taxYear);

			ResultSet rs = st.executeQuery();

			status = rs.getString("Status");
			rs.close();
			st.close();
		} catch (SQLException ex) {
			System.err.println("getCompanyStatus " + ex.getMessage());
		}

		return status;

	}

	/**
	 * Reads CompanySequenceNumber as a long for one company and tax year. It returns the initial 0
	 * when an SQLException is caught.
	 */
	public long getCompanySequence(int companyID, String taxYear) {

		Connection conn = ConnectionManager.getConnection();
		long status = 0;
		try {

			PreparedStatement st = conn.prepareStatement(
					"SELECT CompanySequenceNumber FROM CompanySequence "
							+ "WHERE CompanyID =  ?"
							+ " AND TaxYear = ?");
			st.setInt(1, companyID);
			st.setString(2, taxYear);

			ResultSet rs = st.executeQuery();

			status = rs.getLong("CompanySequenceNumber");
			rs.close();
			st.close();
		} catch (SQLException ex) {
			System.err.println("getCompanySequence " + ex.getMessage());
		}

		return status;

	}

	/**
	 * Overwrites the sequence number of an existing CompanySequence row. The sequence is bound as
	 * a string here, while getCompanySequence reads the same column with getLong. If no row
	 * matches the company and year, nothing is written, and insertCompanySequence is the method
	 * that creates a row.
	 */
	public void updateCompanySequence(String taxYear, int companyID,
			String sequence) {

		Connection conn = ConnectionManager.getConnection();
		try {

			PreparedStatement st = conn.prepareStatement(
					"UPDATE CompanySequence "
							+ "SET CompanySequenceNumber = ? "
							+ "WHERE CompanyID =  ?"
							+ " AND TaxYear = ?");
			st.setString(1, sequence);
			st.setInt(2, companyID);
			st.setString(3, taxYear);

			st.executeUpdate();

			st.close();
		} catch (SQLException ex) {
			System.err.println("updateCompanySequence " + ex.getMessage());
		}

	}

	/**
	 * Creates the CompanySequence row for a company and tax year. This method does not look for an
	 * existing row first, so a caller choosing between insert and update has to know whether one
	 * is there.
	 */
	public void insertCompanySequence(String taxYear, int companyID,
			String sequence) {

		Connection conn = ConnectionManager.getConnection();
		try {

			PreparedStatement st = conn.prepareStatement(
					"INSERT into CompanySequence "
							+ "(CompanySequenceNumber,CompanyID,TaxYear) "
							+ "VALUES (?,?,?)");
			st.setString(1, sequence);
			st.setInt(2, companyID);
			st.setString(3, taxYear);

			st.executeUpdate();

			st.close();
		} catch (SQLException ex) {
			System.err.println("insertCompanySequence " + ex.getMessage());
		}

	}

	/**
	 * Inserts or updates a Company2010 row from merge data with a wider set of 70 columns, keyed
	 * on the PAYE reference number looked up on the ConnectionManager connection. After an insert
	 * it returns the largest CompanyID in Company2010, after an update the existing CompanyID, and
	 * -1 when an SQLException is caught first.
	 */
	public int insertCompanyMerge(Company2010Enhanced comp) {

		int companyID = getCompanyByRefNumber(comp.getPAYERefNumber(), null,
				false);
		Connection conn = ConnectionManager.getConnection();
		int rowCount = -1;
		String sqlText = "";
		try {

			// This plain Statement serves only the max(CompanyID) query on the insert path. The
			// update path just closes it.
			Statement st = conn.createStatement();

			if (companyID == -1) {
				sqlText = new StringBuffer("INSERT INTO ")
						.append("Company2010 (")
						.append("EmployerName ,")
						.append("PAYERefNumber,")
						.append("SDLRefNumber,")
						.append("UIFRefNumber,")
						.append("ContactName,")
						.append("ContactNumber,")
						.append("EmailAddress,")
						.append("PayRollSoftware,")
						.append("TradeClassification,")
						.append("PhysAddressUnitNo,")
						.append("PhysAddressComplex,")
						.append("PhysAddressStreetNo,")
						.append("PhysAddressStreetName,")
						.append("PhysAddressSuburb,")
						.append("PhysAddressCity,")
						.append("PhysAddressPostalCode,")
						.append("BusNatureOfPerson,")
						.append("BusSurnameRegisteredName,")
						.append("BusInitials,")
						.append("BusTelNumber,")
						.append("BusFaxNumber,")
						.append("BusCellNumber,")
						.append("BusDOB,")
						.append("BusIDNum,")
						.append("BusPassportNum,")
						.append("BusCOI,")
						.append("BusCKNum,")
						.append("BusIncomeTaxRefNum,")
						.append("BusVATRefNum,")
						.append("BusActivity,")
						.append("BusContactEmail,")
						.append("AddPostalSame,")
						.append("AddPostalLine1,")
						.append("AddPostalLine2,")
						.append("AddPostalLine3,")
						.append("AddPostalCode,")
						.append("BankAccountNum,")
						.append("BankAccountHolderName,")
						.append("BankBranchCode,")
						.append("BankAccountHolderRelationship,")
						.append("BankAccountType,")
						.append("RepSurname,")
						.append("RepInitials,")
						.append("RepBusTelNum,")
						.append("RepFaxNum,")
						.append("RepCellNum,")
						.append("RepIDNum,")
						.append("RepPassportNum,")
						.append("RepCOI,")
						.append("RepCapacity,")
						.append("RepEmail,")
						.append("ConSurname,")
						.append("ConInitials,")
						.append("ConBusTelNum,")
						.append("ConFaxNum,")
						.append("ConCellNum,")
						.append("ConIDNum,")
						.append("ConPassportNum,")
						.append("ConCOI,")
						.append("ConEmail,")
						.append("TpSurname,")
						.append("TpInitials,")
						.append("TpBusTelNum,")
						.append("TpFaxNum,")
						.append("TpCellNum,")
						.append("TpRegNum,")
						.append("TpEmail,").append("Status,")
						.append("FullInfo, ").append("TestLive) ")

						.append("VALUES (")
						.append("?,?,?,?,?,?,?,?,?,?,")
						.append("?,?,?,?,?,?,?,?,?,?,")
						.append("?,?,?,?,?,?,?,?,?,?,")
						.append("?,?,?,?,?,?,?,?,?,?,")
						.append("?,?,?,?,?,?,?,?,?,?,")
						.append("?,?,?,?,?,?,?,?,?,?,")
						.append("?,?,?,?,?,?,?,?,?,?)")
						.toString();

				// Seventy placeholders in seven rows of ten match the 70 listed columns. The binds
				// below use pre-increment so that index i lines up with the column at position i.
				PreparedStatement insert = conn.prepareStatement(sqlText);
				int i = 0;
				insert.setString(++i, comp.getEmployerName().toUpperCase());
				insert.setString(++i, comp.getPAYERefNumber().toUpperCase());
				insert.setString(++i, comp.getSDLRefNumber().toUpperCase());
				insert.setString(++i, comp.getUIFRefNumber().toUpperCase());
				// Binding is positional, so ContactName gets getContactSurname and ContactNumber
				// gets getContactBusTelNo. ConSurname, further down, also gets getContactSurname.
				insert.setString(++i, comp.getContactSurname().toUpperCase());
				insert.setString(++i, comp.getContactBusTelNo().toUpperCase());
				insert.setString(++i, comp.getContactEmailAddress().toUpperCase());
				insert.setString(++i, comp.getPayrollSoftware().toUpperCase());
				insert.setString(++i, comp.getTradeClassification().toUpperCase());
				insert.setString(++i, comp.getPhysAddressUnitNo().toUpperCase());
				insert.setString(++i, comp.getPhysAddressComplex().toUpperCase());
				insert.setString(++i, comp.getPhysAddressStreetNo().toUpperCase());
				insert.setString(++i, comp.getPhysAddressStreetName().toUpperCase());
				insert.setString(++i, comp.getPhysAddressSuburb().toUpperCase());
				insert.setString(++i, comp.getPhysAddressCity().toUpperCase());
				insert.setString(++i, comp.getPhysAddressPostalCode().toUpperCase());
				insert.setString(++i, comp.getBusNatureOfPerson().toUpperCase());
				insert.setString(++i, comp.getBusSurnameRegisteredName()
						.toUpperCase());
				insert.setString(++i, comp.getBusInitials().toUpperCase());
				insert.setString(++i, comp.getBusTelNumber().toUpperCase());
				insert.setString(++i, comp.getBusFaxNumber().toUpperCase());
				insert.setString(++i, comp.getBusCellNumber().toUpperCase());
				insert.setString(++i, comp.getBusDOB().toUpperCase());
				insert.setString(++i, comp.getBusIDNum().toUpperCase());
				insert.setString(++i, comp.getBusPassportNum().toUpperCase());
				insert.setString(++i, comp.getBusCOI().toUpperCase());
				insert.setString(++i, comp.getBusCKNum().toUpperCase());
				insert.setString(++i, comp.getBusIncomeTaxRefNum().toUpperCase());
				insert.setString(++i, comp.getBusVATRefNum().toUpperCase());
				insert.setString(++i, comp.getBusActivity().toUpperCase());
				insert.setString(++i, comp.getBusContactEmail().toUpperCase());
				insert.setString(++i, comp.getAddPostalSame().toUpperCase());
				insert.setString(++i, comp.getAddPostalLine1().toUpperCase());
				insert.setString(++i, comp.getAddPostalLine2().toUpperCase());
				insert.setString(++i, comp.getAddPostalLine3().toUpperCase());
				insert.setString(++i, comp.getAddPostalCode().toUpperCase());
				insert.setString(++i, comp.getBankAccountNum().toUpperCase());
				insert.setString(++i, comp.getBankAccountHolderName().toUpperCase());
				insert.setString(++i, comp.getBankBranchCode().toUpperCase());
				insert.setString(++i, comp.getBankAccountHolderRelationship()
						.toUpperCase());
				insert.setString(++i, comp.getBankAccountType().toUpperCase());
				insert.setString(++i, comp.getRepSurname().toUpperCase());
				insert.setString(++i, comp.getRepInitials().toUpperCase());
				insert.setString(++i, comp.getRepBusTelNum().toUpperCase());
				insert.setString(++i, comp.getRepFaxNum().toUpperCase());
				insert.setString(++i, comp.getRepCellNum().toUpperCase());
				insert.setString(++i, comp.getRepIDNum().toUpperCase());
				insert.setString(++i, comp.getRepPassportNum().toUpperCase());
				insert.setString(++i, comp.getRepCOI().toUpperCase());
				insert.setString(++i, comp.getRepCapacity().toUpperCase());
				insert.setString(++i, comp.getRepEmail().toUpperCase());
				insert.setString(++i, comp.getContactSurname().toUpperCase());
				insert.setString(++i, comp.getConInitials().toUpperCase());
				insert.setString(++i, comp.getConBusTelNum().toUpperCase());
				insert.setString(++i, comp.getConFaxNum().toUpperCase());
				insert.setString(++i, comp.getConCellNum().toUpperCase());
				insert.setString(++i, comp.getConIDNum().toUpperCase());
				insert.setString(++i, comp.getConPassportNum().toUpperCase());
				insert.setString(++i, comp.getConCOI().toUpperCase());
				insert.setString(++i, comp.getConEmail().toUpperCase());
				insert.setString(++i, comp.getTpSurname().toUpperCase());
				insert.setString(++i, comp.getTpInitials().toUpperCase());
				insert.setString(++i, comp.getTpBusTelNum().toUpperCase());
				insert.setString(++i, comp.getTpFaxNum().toUpperCase());
				insert.setString(++i, comp.getTpCellNum().toUpperCase());
				insert.setString(++i, comp.getTpRegNum().toUpperCase());
				insert.setString(++i, comp.getTpEmail().toUpperCase());
				// On insert, Status and FullInfo are stored as given. The update path further down
				// uppercases them.
				insert.setString(++i, comp.getStatus());
				insert.setString(++i, comp.getFullInfo());
				insert.setString(++i, comp.getTestLive().toUpperCase());

				insert.executeUpdate();
				insert.close();

				// The query runs after the insert, and the largest CompanyID is taken as the new
				// row's ID.
				ResultSet rs = st
						.executeQuery("select max(CompanyID) from Company2010");
				rowCount = rs.getInt(1);

				rs.close();
				st.close();

			}// company exists, lets do an update
			else {
				// Unlike the partial update in insertCompany, this rewrites all 70 columns of the
				// matched row, using the same column order as the insert above.
				sqlText = new StringBuffer("UPDATE ").append("Company2010 ")
						.append("SET ").append("EmployerName = ?, ")
						.append("PAYERefNumber = ?, ")
						.append("SDLRefNumber  = ?, ")
						.append("UIFRefNumber  = ?, ")
						.append("ContactName = ?, ")
						.append("ContactNumber = ?, ")
						.append("EmailAddress = ?, ")
						.append("PayRollSoftware = ?, ")
						.append("TradeClassification = ?, ")
						.append("PhysAddressUnitNo = ?, ")
						.append("PhysAddressComplex = ?, ")
						.append("PhysAddressStreetNo = ?, ")
						.append("PhysAddressStreetName = ?, ")
						.append("PhysAddressSuburb = ?, ")
						.append("PhysAddressCity = ?, ")
						.append("PhysAddressPostalCode = ?, ")
						.append("BusNatureOfPerson = ?, ")
						.append("BusSurnameRegisteredName = ?, ")
						.append("BusInitials = ?, ")
						.append("BusTelNumber = ?, ")
						.append("BusFaxNumber = ?, ")
						.append("BusCellNumber = ?, ")
						.append("BusDOB = ?, ")
						.append("BusIDNum = ?, ")
						.append("BusPassportNum = ?, ")
						.append("BusCOI = ?, ")
						.append("BusCKNum = ?, ")
						.append("BusIncomeTaxRefNum = ?, ")
						.append("BusVATRefNum = ?, ")
						.append("BusActivity = ?, ")
						.append("BusContactEmail = ?, ")
						.append("AddPostalSame = ?, ")
						.append("AddPostalLine1 = ?, ")
						.append("AddPostalLine2 = ?, ")
						.append("AddPostalLine3 = ?, ")
						.append("AddPostalCode = ?, ")
						.append("BankAccountNum = ?, ")
						.append("BankAccountHolderName = ?, ")
						.append("BankBranchCode = ?, ")
						.append("BankAccountHolderRelationship = ?, ")
						.append("BankAccountType = ?, ")
						.append("RepSurname = ?, ")
						.append("RepInitials = ?, ")
						.append("RepBusTelNum = ?, ")
						.append("RepFaxNum = ?, ")
						.append("RepCellNum = ?, ")
						.append("RepIDNum = ?, ")
						.append("RepPassportNum = ?, ")
						.append("RepCOI = ?, ")
						.append("RepCapacity = ?, ")
						.append("RepEmail = ?, ")
						.append("ConSurname = ?, ")
						.append("ConInitials = ?, ")
						.append("ConBusTelNum = ?, ")
						.append("ConFaxNum = ?, ")
						.append("ConCellNum = ?, ")
						.append("ConIDNum = ?, ")
						.append("ConPassportNum = ?, ")
						.append("ConCOI = ?, ")
						.append("ConEmail = ?, ")
						.append("TpSurname = ?, ")
						.append("TpInitials = ?, ")
						.append("TpBusTelNum = ?, ")
						.append("TpFaxNum = ?, ")
						.append("TpCellNum = ?, ")
						.append("TpRegNum = ?, ")
						.append("TpEmail = ?, ")
						.append("Status = ?, ")
						.append("FullInfo = ?, ")
						.append("TestLive = ? ")
						.append("WHERE CompanyID = ?").toString();

				PreparedStatement update = conn.prepareStatement(sqlText);
				int i = 0;
				update.setString(++i, comp.getEmployerName().toUpperCase());
				update.setString(++i, comp.getPAYERefNumber().toUpperCase());
				update.setString(++i, comp.getSDLRefNumber().toUpperCase());
				update.setString(++i, comp.getUIFRefNumber().toUpperCase());
				update.setString(++i, comp.getContactSurname().toUpperCase());
				update.setString(++i, comp.getContactBusTelNo().toUpperCase());
				update.setString(++i, comp.getContactEmailAddress().toUpperCase());
				update.setString(++i, comp.getPayrollSoftware().toUpperCase());
				update.setString(++i, comp.getTradeClassification().toUpperCase());
				update.setString(++i, comp.getPhysAddressUnitNo().toUpperCase());
				update.setString(++i, comp.getPhysAddressComplex().toUpperCase());
				update.setString(++i, comp.getPhysAddressStreetNo().toUpperCase());
				update.setString(++i, comp.getPhysAddressStreetName().toUpperCase());
				update.setString(++i, comp.getPhysAddressSuburb().toUpperCase());
				update.setString(++i, comp.getPhysAddressCity().toUpperCase());
				update.setString(++i, comp.getPhysAddressPostalCode().toUpperCase());
				update.setString(++i, comp.getBusNatureOfPerson().toUpperCase());
				update.setString(++i, comp.getBusSurnameRegisteredName()
						.toUpperCase());
				update.setString(++i, comp.getBusInitials().toUpperCase());
				update.setString(++i, comp.getBusTelNumber().toUpperCase());
				update.setString(++i, comp.getBusFaxNumber().toUpperCase());
				update.setString(++i, comp.getBusCellNumber().toUpperCase());
				update.setString(++i, comp.getBusDOB().toUpperCase());
				update.setString(++i, comp.getBusIDNum().toUpperCase());
				update.setString(++i, comp.getBusPassportNum().toUpperCase());
				update.setString(++i, comp.getBusCOI().toUpperCase());
				update.setString(++i, comp.getBusCKNum().toUpperCase());
				update.setString(++i, comp.getBusIncomeTaxRefNum().toUpperCase());
				update.setString(++i, comp.getBusVATRefNum().toUpperCase());
				update.setString(++i, comp.getBusActivity().toUpperCase());
				update.setString(++i, comp.getBusContactEmail().toUpperCase());
				update.setString(++i, comp.getAddPostalSame().toUpperCase());
				update.setString(++i, comp.getAddPostalLine1().toUpperCase());
				update.setString(++i, comp.getAddPostalLine2().toUpperCase());
				update.setString(++i, comp.getAddPostalLine3().toUpperCase());
				update.setString(++i, comp.getAddPostalCode().toUpperCase());
				update.setString(++i, comp.getBankAccountNum().toUpperCase());
				update.setString(++i, comp.getBankAccountHolderName().toUpperCase());
				update.setString(++i, comp.getBankBranchCode().toUpperCase());
				update.setString(++i, comp.getBankAccountHolderRelationship()
						.toUpperCase());
				update.setString(++i, comp.getBankAccountType().toUpperCase());
				update.setString(++i, comp.getRepSurname().toUpperCase());
				update.setString(++i, comp.getRepInitials().toUpperCase());
				update.setString(++i, comp.getRepBusTelNum().toUpperCase());
				update.setString(++i, comp.getRepFaxNum().toUpperCase());
				update.setString(++i, comp.getRepCellNum().toUpperCase());
				update.setString(++i, comp.getRepIDNum().toUpperCase());
				update.setString(++i, comp.getRepPassportNum().toUpperCase());
				update.setString(++i, comp.getRepCOI().toUpperCase());
				update.setString(++i, comp.getRepCapacity().toUpperCase());
				update.setString(++i, comp.getRepEmail().toUpperCase());
				update.setString(++i, comp.getContactSurname().toUpperCase());
				update.setString(++i, comp.getConInitials().toUpperCase());
				update.setString(++i, comp.getConBusTelNum().toUpperCase());
				update.setString(++i, comp.getConFaxNum().toUpperCase());
				update.setString(++i, comp.getConCellNum().toUpperCase());
				update.setString(++i, comp.getConIDNum().toUpperCase());
				update.setString(++i, comp.getConPassportNum().toUpperCase());
				update.setString(++i, comp.getConCOI().toUpperCase());
				update.setString(++i, comp.getConEmail().toUpperCase());
				update.setString(++i, comp.getTpSurname().toUpperCase());
				update.setString(++i, comp.getTpInitials().toUpperCase());
				update.setString(++i, comp.getTpBusTelNum().toUpperCase());
				update.setString(++i, comp.getTpFaxNum().toUpperCase());
				update.setString(++i, comp.getTpCellNum().toUpperCase());
				update.setString(++i, comp.getTpRegNum().toUpperCase());
				update.setString(++i, comp.getTpEmail().toUpperCase());
				update.setString(++i, comp.getStatus().toUpperCase());
				update.setString(++i, comp.getFullInfo().toUpperCase());
				update.setString(++i, comp.getTestLive().toUpperCase());
				// CompanyID takes index 71, right after the 70 SET values.
				update.setInt(++i, companyID);

				update.executeUpdate();
				update.close();
				rowCount = companyID;
				// The plain Statement created before the branch is never used on this path, but it
				// is closed here as well.
				st.close();

			}// end else

		} catch (SQLException ex) {
			// The message is printed. rowCount stays -1 when the failure happens before it is
			// assigned on either path.
			System.err.println("insertCompanyMerge " + ex.getMessage());
		}
		return rowCount;
	}

}
