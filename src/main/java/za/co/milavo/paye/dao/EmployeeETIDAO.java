/*
 * Stores an employee's monthly ETI figures for one reconciliation period and certificate number in
 * two tables. A header row in TaxLiabilityEmployeeETI is keyed by period, employee and
 * certificate. Detail rows in TaxLiabilityEmployeeETIData point to it through FK_ID, one row per
 * value type with one column per month. The public insertETIData finds or creates the header,
 * wipes its detail rows and writes one row per applicable type; getEmployeeETIs pivots those rows
 * back into one bean per month and picks the months to return from the period string. SEZ codes
 * are stored as small integer IDs through convertToSEZCodeID and read back through
 * convertIDToSEZCode.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.EmployeeETIInsertUpdateBean;
import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.EmployeeETIConstants;
import za.co.milavo.paye.utils.EmployeeETIUtil;

/**
 * Every method here talks to the database through a connection it is given or gets from
 * ConnectionManager; the only instance state is the number formatter and the lazily built SEZ
 * lookup map.
 */
public class EmployeeETIDAO extends AbstractDAO {

    private Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * Renders each numeric value read back with two decimals and at least one integer digit, so
     * 12.5 becomes "12.50" and 0.3 becomes "0.30"; DecimalFormat takes its decimal separator from
     * the default locale.
     */
    private  DecimalFormat decimalFormatter = new DecimalFormat("#0.00");

    /**
     * Works on the caller's connection and switches auto-commit off, so both deletes join a
     * transaction on that connection; this method neither commits nor rolls back, and the caller
     * decides when the changes become permanent.
     */
    public void deleteETIData(String periodOfRecon, int empID, String certificateNumber, Connection childConn) {
        Connection connection = childConn;
        PreparedStatement preparedStatement = null;
        PreparedStatement deleteStatement = null;
        ResultSet resultSet = null;
        try {
            connection.setAutoCommit(false);
            preparedStatement = connection.prepareStatement("SELECT ID FROM TaxLiabilityEmployeeETI WHERE PERIOD = ? AND EMPLOYEE_FK_ID = ? AND CERTIFICATENUMBER = ? ");
            preparedStatement.setString(1, periodOfRecon);
            preparedStatement.setInt(2, empID);
            preparedStatement.setString(3, certificateNumber);
            resultSet = preparedStatement.executeQuery();
            if (resultSet != null) {
                // Each matching header ID is handled in turn: its detail rows go first, then the
                // header itself, so no detail row is ever left pointing at a header that is
                // already gone.
                while (resultSet.next()) {
                    int pk = resultSet.getInt("ID");
                    deleteStatement = connection.prepareStatement("DELETE FROM TaxLiabilityEmployeeETIData WHERE FK_ID = ?");
                    deleteStatement.setInt(1, pk);
                    deleteStatement.executeUpdate();
                    // deleteStatement is reassigned for the second delete, so each statement is
                    // closed as soon as it has run; the finally block only has the last one left
                    // to close.
                    closeStatement(deleteStatement);
                    deleteStatement = connection.prepareStatement("DELETE FROM TaxLiabilityEmployeeETI WHERE ID = ?");
                    deleteStatement.setInt(1, pk);
                    deleteStatement.executeUpdate();
                    closeStatement(deleteStatement);
                }
            }
        } catch (SQLException e) {
            logger.error("Could not delete ETI data", e);
            // The checked SQLException is wrapped in an unchecked exception so callers need not
            // declare it; whatever was already deleted stays uncommitted on the caller's
            // connection.
            throw new IllegalStateException("Could not delete ETI data", e);
        } finally {
            closeStatement(deleteStatement);
            closeResultSet(resultSet);
            closeStatement(preparedStatement);
        }
    }

    /**
     * Asks SQLite, through its last_insert_rowid() function, for the row ID of the most recent
     * insert made on this same connection.
     */
    public int getGeneratedKey(Connection conn) throws SQLException {
        int val = 0;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            statement = conn.prepareStatement("select last_insert_rowid();");
            resultSet = statement.executeQuery();
            val = resultSet.getInt(1);
        } finally {
            closeResultSet(resultSet);
            closeStatement(statement);
        }
        return val;
    }

    /**
     * Uses a connection from ConnectionManager and a single query that fetches every detail row
     * under the matching headers. Each row carries one TYPE and twelve month columns, and the loop
     * spreads these across twelve per-month beans. On a SQL error the list comes back empty,
     * because beans are only added after the loop ends.
     */
    public List<EmployeeETISubBean> getEmployeeETIs(String periodOfRecon, int employeeID, String certificateNumber) {
        List<EmployeeETISubBean> data = new ArrayList<>();
        Connection connection = ConnectionManager.getConnection();
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        // periodOfRecon is read as year followed by a two-digit month, so for "201508" characters
        // 4 to 6 give "08" and the period counts as biannual. A string shorter than six characters
        // throws StringIndexOutOfBoundsException here, before any query runs.
        boolean isBiannual = (periodOfRecon.substring(4, 6).equalsIgnoreCase("08"));

        try {
            preparedStatement = connection.prepareStatement("select TYPE, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER, JANUARY, FEBRUARY, TOTAL  from TaxLiabilityEmployeeETIData where FK_ID in (select ID from TaxLiabilityEmployeeETI where PERIOD = ? and EMPLOYEE_FK_ID = ? AND CERTIFICATENUMBER = ?)");
            preparedStatement.setString(1, periodOfRecon);
            preparedStatement.setInt(2, employeeID);
            preparedStatement.setString(3, certificateNumber);
            resultSet = preparedStatement.executeQuery();
            if (resultSet != null) {
                // All twelve beans are created up front with their two-digit month, because each
                // incoming row fills one field in every month at once; a field is only set if a
                // row of its type arrives.
                EmployeeETISubBean mar = new EmployeeETISubBean();
                mar.setEtiMonth("03");
                EmployeeETISubBean apr = new EmployeeETISubBean();
                apr.setEtiMonth("04");
                EmployeeETISubBean may = new EmployeeETISubBean();
                may.setEtiMonth("05");
                EmployeeETISubBean jun = new EmployeeETISubBean();
                jun.setEtiMonth("06");
                EmployeeETISubBean jul = new EmployeeETISubBean();
                jul.setEtiMonth("07");
                EmployeeETISubBean aug = new EmployeeETISubBean();
                aug.setEtiMonth("08");
                EmployeeETISubBean sep = new EmployeeETISubBean();
                sep.setEtiMonth("09");
                EmployeeETISubBean oct = new EmployeeETISubBean();
                oct.setEtiMonth("10");
                EmployeeETISubBean nov = new EmployeeETISubBean();
                nov.setEtiMonth("11");
                EmployeeETISubBean dec = new EmployeeETISubBean();
                dec.setEtiMonth("12");
                EmployeeETISubBean jan = new EmployeeETISubBean();
                jan.setEtiMonth("01");
                EmployeeETISubBean feb = new EmployeeETISubBean();
                feb.setEtiMonth("02");

                // Stays false when the query returns no rows, so the list is left empty rather
                // than holding twelve blank beans.
                boolean doAdd = false;
                while (resultSet.next()) {
                    doAdd = true;
                    // Types are matched without regard to case. A row whose type matches none of
                    // the branches is ignored, and a second row of the same type overwrites the
                    // first.
                    String type = resultSet.getString("TYPE");
                    if (type.equalsIgnoreCase(EmployeeETIConstants.EMPLOYEE_ETI_HOURS_TYPE)) {
                        // getDouble returns 0 for an SQL NULL, so a month with no stored value
                        // shows as "0.00" and not as null.
                        mar.setEtiHours(decimalFormatter.format(resultSet.getDouble("MARCH")));
                        apr.setEtiHours(decimalFormatter.format(resultSet.getDouble("APRIL")));
                        may.setEtiHours(decimalFormatter.format(resultSet.getDouble("MAY")));
                        jun.setEtiHours(decimalFormatter.format(resultSet.getDouble("JUNE")));
                        jul.setEtiHours(decimalFormatter.format(resultSet.getDouble("JULY")));
                        aug.setEtiHours(decimalFormatter.format(resultSet.getDouble("AUGUST")));
                        sep.setEtiHours(decimalFormatter.format(resultSet.getDouble("SEPTEMBER")));
                        oct.setEtiHours(decimalFormatter.format(resultSet.getDouble("OCTOBER")));
                        nov.setEtiHours(decimalFormatter.format(resultSet.getDouble("NOVEMBER")));
                        dec.setEtiHours(decimalFormatter.format(resultSet.getDouble("DECEMBER")));
                        jan.setEtiHours(decimalFormatter.format(resultSet.getDouble("JANUARY")));
                        feb.setEtiHours(decimalFormatter.format(resultSet.getDouble("FEBRUARY")));
                    } else if (type.equalsIgnoreCase(EmployeeETIConstants.EMPLOYEE_ETI_CALC_TYPE)) {
                        mar.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("MARCH")));
                        apr.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("APRIL")));
                        may.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("MAY")));
                        jun.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("JUNE")));
                        jul.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("JULY")));
                        aug.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("AUGUST")));
                        sep.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("SEPTEMBER")));
                        oct.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("OCTOBER")));
                        nov.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("NOVEMBER")));
                        dec.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("DECEMBER")));
                        jan.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("JANUARY")));
                        feb.setEtiCalculation(decimalFormatter.format(resultSet.getDouble("FEBRUARY")));
                    } else if (type.equalsIgnoreCase(EmployeeETIConstants.EMPLOYEE_ETI_MONTHLY_REM_TYPE)) {
                        mar.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("MARCH")));
                        apr.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("APRIL")));
                        may.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("MAY")));
                        jun.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("JUNE")));
                        jul.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("JULY")));
                        aug.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("AUGUST")));
                        sep.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("SEPTEMBER")));
                        oct.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("OCTOBER")));
                        nov.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("NOVEMBER")));
                        dec.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("DECEMBER")));
                        jan.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("JANUARY")));
                        feb.setEtiRemunerationPaid(decimalFormatter.format(resultSet.getDouble("FEBRUARY")));
                    } else if (type.equalsIgnoreCase(EmployeeETIConstants.EMPLOYEE_ETI_MIN_WAGE_TYPE)) {
                        mar.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("MARCH")));
                        apr.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("APRIL")));
                        may.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("MAY")));
                        jun.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("JUNE")));
                        jul.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("JULY")));
                        aug.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("AUGUST")));
                        sep.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("SEPTEMBER")));
                        oct.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("OCTOBER")));
                        nov.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("NOVEMBER")));
                        dec.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("DECEMBER")));
                        jan.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("JANUARY")));
                        feb.setEtiMinimumWage(decimalFormatter.format(resultSet.getDouble("FEBRUARY")));
                    } else if (type.equalsIgnoreCase(EmployeeETIConstants.EMPLOYEE_ETI_12_MONTH_IND)) {
                        // The indicator is taken as the raw column text, without the two-decimal
                        // formatting; because the insert path stores it as an integer, it comes
                        // back as, for example, "1".
                        mar.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("MARCH"));
                        apr.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("APRIL"));
                        may.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("MAY"));
                        jun.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("JUNE"));
                        jul.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("JULY"));
                        aug.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("AUGUST"));
                        sep.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("SEPTEMBER"));
                        oct.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("OCTOBER"));
                        nov.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("NOVEMBER"));
                        dec.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("DECEMBER"));
                        jan.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("JANUARY"));
                        feb.setEtiQualifying12MonthPeriodIndicator(resultSet.getString("FEBRUARY"));
                    } else if (type.equalsIgnoreCase(EmployeeETIConstants.EMPLOYEE_ETI_WAGE_PAID)) {
                        mar.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("MARCH")));
                        apr.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("APRIL")));
                        may.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("MAY")));
                        jun.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("JUNE")));
                        jul.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("JULY")));
                        aug.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("AUGUST")));
                        sep.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("SEPTEMBER")));
                        oct.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("OCTOBER")));
                        nov.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("NOVEMBER")));
                        dec.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("DECEMBER")));
                        jan.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("JANUARY")));
                        feb.setEtiWagePaid(decimalFormatter.format(resultSet.getDouble("FEBRUARY")));
                    } else if (type.equalsIgnoreCase(EmployeeETIConstants.EMPLOYEE_ETI_SEZ_CODE)) {
                        // SEZ codes are stored as integer IDs and turned back into three-letter
                        // codes here; an ID of 0 or one outside the known range gives an empty
                        // code.
                        mar.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("MARCH")));
                        apr.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("APRIL")));
                        may.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("MAY")));
                        jun.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("JUNE")));
                        jul.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("JULY")));
                        aug.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("AUGUST")));
                        sep.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("SEPTEMBER")));
                        oct.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("OCTOBER")));
                        nov.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("NOVEMBER")));
                        dec.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("DECEMBER")));
                        jan.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("JANUARY")));
                        feb.setEtiSEZCode(convertIDToSEZCode(resultSet.getInt("FEBRUARY")));
                    }
                }

                if (doAdd) {
                    // The exact period "201402" is checked before the biannual test and yields
                    // only January and February.
                    if (periodOfRecon.equalsIgnoreCase("201402")) {
                        data.add(jan);
                        data.add(feb);
                    } else if (isBiannual) {
                        data.add(mar);
                        data.add(apr);
                        data.add(may);
                        data.add(jun);
                        data.add(jul);
                        data.add(aug);
                    } else {
                        data.add(jan);
                        data.add(feb);
                        data.add(mar);
                        data.add(apr);
                        data.add(may);
                        data.add(jun);
                        data.add(jul);
                        data.add(aug);
                        data.add(sep);
                        data.add(oct);
                        data.add(nov);
                        data.add(dec);
                    }
                }
            }
        } catch (SQLException sqle) {
            // The error is printed and swallowed, so callers cannot tell a failed query from an
            // employee with no ETI data: both give an empty list.
            sqle.printStackTrace(System.err);
        }finally{
            DBUtils.close(preparedStatement, resultSet);
        }
        return data;
    }

    /**
     * Saves one employee's ETI figures for a period and certificate as a replace. It finds or
     * creates the header row, deletes its old detail rows, builds one row per ETI type from the
     * workable beans of employeeETIUtil, and inserts the applicable ones.
     */
    public void insertETIData(String periodOfRecon, int empID, String certificateNumber, EmployeeETIUtil employeeETIUtil, Connection override) {
        Connection connection = null;
        try {
            // An open override connection is used and left open for its owner. If override is null
            // or closed, a connection from ConnectionManager is used instead and closed again in
            // the finally block.
            connection = (DBUtils.isNullOrClosed(override) ? ConnectionManager.getConnection() : override);

            long pk = getETIPrimaryKey(connection, periodOfRecon, empID, certificateNumber);
            // A key of 0 means no header row exists yet for this period, employee and certificate,
            // so one is created.
            if(pk ==0 ){
                pk = insertETI(connection, periodOfRecon, empID, certificateNumber);
            }

            // The key stays 0 when insertETI could not read back a positive ID; in that case
            // nothing is deleted or written.
            if(pk > 0) {
                // Old detail rows are removed before the new ones go in, so saving the same period
                // twice replaces the figures instead of adding a second set.
                deleteExistingETIData(connection, pk);

                // One bean per ETI type, each collecting a value per month number; all are built
                // with the same employee and period.
                EmployeeETIInsertUpdateBean etiHours = new EmployeeETIInsertUpdateBean(EmployeeETIConstants.EMPLOYEE_ETI_HOURS_TYPE, empID, periodOfRecon);
                EmployeeETIInsertUpdateBean etiMonthlyRemuneration = new EmployeeETIInsertUpdateBean(EmployeeETIConstants.EMPLOYEE_ETI_MONTHLY_REM_TYPE, empID, periodOfRecon);
                EmployeeETIInsertUpdateBean etiMinimumWage = new EmployeeETIInsertUpdateBean(EmployeeETIConstants.EMPLOYEE_ETI_MIN_WAGE_TYPE, empID, periodOfRecon);
                EmployeeETIInsertUpdateBean etiCalculations = new EmployeeETIInsertUpdateBean(EmployeeETIConstants.EMPLOYEE_ETI_CALC_TYPE, empID, periodOfRecon);
                EmployeeETIInsertUpdateBean etiEtiQualifying12MonthPeriodIndicator = new EmployeeETIInsertUpdateBean(EmployeeETIConstants.EMPLOYEE_ETI_12_MONTH_IND, empID, periodOfRecon);
                EmployeeETIInsertUpdateBean etiEtiWagePaid = new EmployeeETIInsertUpdateBean(EmployeeETIConstants.EMPLOYEE_ETI_WAGE_PAID, empID, periodOfRecon);
                EmployeeETIInsertUpdateBean etiSEZCode = new EmployeeETIInsertUpdateBean(EmployeeETIConstants.EMPLOYEE_ETI_SEZ_CODE, empID, periodOfRecon);

                // the SEZ code row is only written when at least one month carries a code
                etiSEZCode.setApplicable(false);

                // collect the monthly values of each ETI type
                for (EmployeeETISubBean etiSubBean : employeeETIUtil.getWorkableBeans()) {
                    // Turns the two-digit month into the month number used as the value index, for
                    // example "03" becomes 3. A malformed month throws NumberFormatException,
                    // which is not caught here and leaves the method.
                    int month = Integer.parseInt(etiSubBean.getEtiMonth());
                    // A single month without hours marks the whole hours row as not applicable,
                    // and nothing later sets it back, so that row is then skipped entirely.
                    if (etiSubBean.getEtiHours() == null) {
                        etiHours.setApplicable(false);
                    } else {
                        try {
                            // Hours that are present but unparsable leave that month's value
                            // untouched while the row stays applicable.
                            etiHours.setValue(month, Double.parseDouble(etiSubBean.getEtiHours()));
                        } catch (NumberFormatException e) {
                            // unparsable hours are skipped
                        }
                    }

                    // These three values are required in every month: a null makes
                    // Double.parseDouble throw NullPointerException and a non-number throws
                    // NumberFormatException. Neither is caught by the SQLException handler, but
                    // the finally block still runs.
                    etiMonthlyRemuneration.setValue(month, Double.parseDouble(etiSubBean.getEtiRemunerationPaid()));
                    etiMinimumWage.setValue(month, Double.parseDouble(etiSubBean.getEtiMinimumWage()));
                    etiCalculations.setValue(month, Double.parseDouble(etiSubBean.getEtiCalculation()));

                    if (etiSubBean.getEtiQualifying12MonthPeriodIndicator() == null) {
                        etiEtiQualifying12MonthPeriodIndicator.setApplicable(false);
                    } else {
                        // The indicator text is parsed as a number here; the insert later writes
                        // this row through getValueAsInt.
                        etiEtiQualifying12MonthPeriodIndicator.setValue(month, Double.parseDouble(etiSubBean.getEtiQualifying12MonthPeriodIndicator()));
                    }
                    if (etiSubBean.getEtiWagePaid() == null) {
                        etiEtiWagePaid.setApplicable(false);
                    } else {
                        etiEtiWagePaid.setValue(month, Double.parseDouble(etiSubBean.getEtiWagePaid()));
                    }

                    // Unlike the other optional rows, this one starts as not applicable and is
                    // switched on by the first month with a code. An unrecognised code is stored
                    // as -1.
                    if (etiSubBean.getEtiSEZCode() != null) {
                        etiSEZCode.setApplicable(true);
                        etiSEZCode.setValue(month, convertToSEZCodeID(etiSubBean.getEtiSEZCode()));
                    }
                }

                // All seven beans are passed in this fixed order, which is also the order in which
                // their rows are inserted.
                insertETIData(connection, pk, certificateNumber, etiHours, etiMonthlyRemuneration, etiMinimumWage, etiCalculations, etiEtiQualifying12MonthPeriodIndicator, etiEtiWagePaid, etiSEZCode);
            }
        } catch (SQLException sqle) {
            // The finally block below still closes the connection this method obtained itself,
            // even after a failure.
            logger.error("Could not save ETI data", sqle);
            throw new IllegalStateException("Could not save ETI data", sqle);
        } finally {
            if(DBUtils.isNullOrClosed(override)) {
                DBUtils.close(connection);
            }
        }
    }

    /**
     * Scans every header row that matches period, employee and certificate and keeps the last
     * positive ID in result order; for IDs 4 then 9 it returns 9, and with no match it returns 0.
     */
    private long getETIPrimaryKey(final Connection connection, final String periodOfRecon, final int empID, final String certificateNumber) throws SQLException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            statement = connection.prepareStatement("SELECT ID FROM TaxLiabilityEmployeeETI WHERE PERIOD = ? AND EMPLOYEE_FK_ID = ? AND CERTIFICATENUMBER = ?");
            statement.setString(1, periodOfRecon);
            statement.setInt(2, empID);
            statement.setString(3, certificateNumber);
            resultSet = statement.executeQuery();
            long pk = 0;
            while(resultSet != null && resultSet.next()){
                logger.info("SELECT ID FROM TaxLiabilityEmployeeETI while next");
                long id = resultSet.getLong(1);
                if(id>0) {
                    pk = id;
                    logger.info("SELECT ID FROM TaxLiabilityEmployeeETI while next pk=" + pk);
                }
            }
            return pk;
        } finally {
            DBUtils.close(statement, resultSet);
        }
    }

    /**
     * Inserts the header row and then takes the largest ID in the table as the key of the row just
     * inserted; 0 is returned when that value is not positive.
     */
    private long insertETI(final Connection connection, final String periodOfRecon, final int empID, final String certificateNumber) throws SQLException {
        logger.info("pk == 0");
        PreparedStatement insertStatement = null;
        PreparedStatement selectStatement = null;
        ResultSet resultSet = null;
        try {
            insertStatement = connection.prepareStatement("INSERT INTO TaxLiabilityEmployeeETI(PERIOD, EMPLOYEE_FK_ID, CERTIFICATENUMBER) VALUES (?,?,?)");
            insertStatement.setString(1, periodOfRecon);
            insertStatement.setInt(2, empID);
            insertStatement.setString(3, certificateNumber);
            insertStatement.executeUpdate();

            selectStatement = connection.prepareStatement("SELECT MAX(ID) FROM TaxLiabilityEmployeeETI");
            resultSet = selectStatement.executeQuery();

            long pk = 0;
            if(resultSet != null && resultSet.next()) {
                long idformInsert = resultSet.getLong(1);
                logger.info("idformInsert=" + idformInsert);
                if (idformInsert > 0) {
                    pk = idformInsert;
                }
            }
            logger.info("pk="+pk+" |periodOfRecon="+periodOfRecon+" |empID="+empID+" |certificateNumber="+certificateNumber);
            return pk;
        } finally {
            DBUtils.close(insertStatement);
            DBUtils.close(selectStatement, resultSet);
        }
    }

    /**
     * Removes every detail row under the header; the logged count is 0 on a first save and up to
     * the number of stored types on a re-save.
     */
    private void deleteExistingETIData(final Connection connection, final long pk) throws SQLException {
        PreparedStatement statement = null;
        try {
            statement = connection.prepareStatement("DELETE FROM TaxLiabilityEmployeeETIData WHERE FK_ID = ?");
            statement.setLong(1, pk);
            int count = statement.executeUpdate();
            logger.info("DELETE FROM TaxLiabilityEmployeeETIData count=" + count);
        } finally {
            DBUtils.close(statement);
        }
    }

    /**
     * A single prepared statement is reused for every type. FK_ID is bound once, because JDBC
     * parameter values stay set across executions until they are replaced or cleared. Parameter 2
     * takes the type, and month m goes to parameter m + 2, so January (1) goes to 3 and December
     * (12) goes to 14, matching the column list.
     */
    private void insertETIData(final Connection connection, final long pk, final String certificateNo, final EmployeeETIInsertUpdateBean... etiBeans) throws SQLException {
        PreparedStatement statement = null;
        try {
            // prepare an insert statement object
            statement = connection.prepareStatement("INSERT INTO TaxLiabilityEmployeeETIData (FK_ID, TYPE, JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            statement.setLong(1, pk);

            // Turns false once an insert reports zero rows. The next applicable bean then logs a
            // warning and ends the loop, while beans that are not applicable are only logged and
            // skipped.
            boolean insertSuccessful = true;
            for (final EmployeeETIInsertUpdateBean etiBean : etiBeans) {
                if(etiBean.isApplicable()){
                    if(insertSuccessful) {
                        logger.info("INSERTing INTO TaxLiabilityEmployeeETIData [pk={}, {}, certNo={}, prevInsertSuccessful={}]", pk, etiBean, certificateNo, insertSuccessful);
                        statement.setString(2, etiBean.getEtiType());
                        // Rows whose type is the same String object as the 12-month indicator or
                        // SEZ constant are bound as integers; every other type is bound as
                        // doubles.
                        if(etiBean.getEtiType() == EmployeeETIConstants.EMPLOYEE_ETI_12_MONTH_IND || etiBean.getEtiType() == EmployeeETIConstants.EMPLOYEE_ETI_SEZ_CODE) {
                            for (int month = 1; month <= 12; month++) {
                                statement.setInt(month + 2, etiBean.getValueAsInt(month));
                            }
                        }else{
                            for (int month = 1; month <= 12; month++) {
                                statement.setDouble(month + 2, etiBean.getValue(month));
                            }
                        }
                        // executeUpdate returns the number of inserted rows, so anything other
                        // than a positive count counts as a failed insert.
                        insertSuccessful = statement.executeUpdate() > 0;
                        logger.info("INSERTed INTO TaxLiabilityEmployeeETIData [pk={}, {}, certNo={}, prevInsertSuccessful={}]", pk, etiBean, certificateNo, insertSuccessful);
                    }else{
                        logger.warn("Stopping to insert due to previous failure [pk={}, {}, certNo={}, prevInsertSuccessful={}]", pk, etiBean, certificateNo, insertSuccessful);
                        break;
                    }
                }else{
                    logger.info("Not INSERTing INTO TaxLiabilityEmployeeETIData [pk={}, {}, certNo={}, prevInsertSuccessful={}]", pk, etiBean, certificateNo, insertSuccessful);
                }
            }
        } finally {
            DBUtils.close(statement);
        }
    }

    /**
     * Built on the first lookup and kept for the life of this DAO instance.
     */
    private HashMap<String, Integer> mapOfSEZ = null;

    /**
     * Looks up the exact, case-sensitive code, so "DTP" gives 2; both a lowercase code such as
     * "dtp" and a null code find no entry.
     */
    public int convertToSEZCodeID(String SEZCode) {
        try {
            if (mapOfSEZ == null) {
                mapOfSEZ = new HashMap<>();
                mapOfSEZ.put("", 0);
                mapOfSEZ.put("COE", 1);
                mapOfSEZ.put("DTP", 2);
                mapOfSEZ.put("EAL", 3);
                mapOfSEZ.put("MAP", 4);
                mapOfSEZ.put("SLB", 5);
                mapOfSEZ.put("RIB", 6);
            }
            // unknown codes fail on unboxing and yield -1
            return mapOfSEZ.get(SEZCode);
        } catch (Exception ex) {
            // The stack trace is printed and -1 is returned, so the caller goes on and stores -1
            // as the code ID.
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Reverses convertToSEZCodeID, so 4 gives "MAP". Every ID outside 1 to 6, including the -1
     * from a failed lookup, becomes the empty string, so such a code is not recovered when the
     * data is read back.
     */
    public String convertIDToSEZCode(final int id) {
        String returnVal = "";
        switch (id) {
            case 1:
                returnVal = "COE";
                break;
            case 2:
                returnVal = "DTP";
                break;
            case 3:
                returnVal = "EAL";
                break;
            case 4:
                returnVal = "MAP";
                break;
            case 5:
                returnVal = "SLB";
                break;
            case 6:
                returnVal = "RIB";
                break;
            // ID 0 shares the default branch and keeps the initial empty value.
            case 0:
            default:
                break;
        }
        return returnVal;
    }
}
