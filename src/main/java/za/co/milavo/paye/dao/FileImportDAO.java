/*
 * Records and tracks the status of imported files in the FileImportStatus table, and looks up
 * flagged lines in RECORDIMPORTSTATUS. A caller inserts a status row and gets back its ID, then
 * passes that ID to the update methods and to the line lookup. The consolidation method reuses the
 * newest row for a file name when one exists and inserts a new row otherwise. Methods that take a
 * Connection use it when it is non-null and otherwise use ConnectionManager.getConnection(). SQL
 * errors are printed to standard error rather than thrown, so callers see -1, an empty list or no
 * change.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import za.co.milavo.offline.utils.DBUtils;
import za.co.jaltetia.paye.dao.FileImportDAOInterface;

public class FileImportDAO implements FileImportDAOInterface {

    @Override
    public int insertFileImportStatusRecord(String fileName, String status, String timeStamp, int isSubmission) {
        Connection conn = ConnectionManager.getConnection();

        int rowCount = -1;
        try {
            PreparedStatement insert = conn.prepareStatement("INSERT INTO FileImportStatus (Status,FileName,DateStamp,isSubmissionInd) VALUES (?,?,?,?)");
            insert.setString(1, status);
            insert.setString(2, fileName);
            insert.setString(3, timeStamp);
            insert.setInt(4, isSubmission);
            insert.executeUpdate();
            insert.close();
            Statement st = conn.createStatement();
            ResultSet rs = st.executeQuery("SELECT MAX(FileImportStatusID) from FileImportStatus");
            // The cursor is moved to the single result row before it is read.
            if (rs.next()) {
                rowCount = rs.getInt(1);
            }
            rs.close();
            st.close();
        } catch (SQLException ex) {
            System.err.println("insertFileImportStatusRecord " + ex.getMessage());
        } catch (Exception ex) {
            System.err.println("insertFileImportStatusRecord " + ex.getMessage());
        }

        return rowCount;
    }

    /**
     * Overwrites the FileName of the row with the given ID. An unknown ID updates nothing, and
     * errors are only printed.
     */
    public void updateFileNameToPAYENumber(int id, String name) {
        Connection conn = ConnectionManager.getConnection();

        try {
            PreparedStatement st = conn.prepareStatement("UPDATE FileImportStatus SET FileName = ? WHERE FileImportStatusID = ?");
            st.setString(1, name);
            st.setInt(2, id);
            st.execute();
            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    /**
     * Sets the Status of one row. A non-null masterDB lets the update run on the caller's
     * connection; otherwise the ConnectionManager connection is used.
     */
    public void updateFileImportStatus(String status, int fileImportStatusID, Connection masterDB) {
        Connection conn = null;

        if (masterDB != null) {
            conn = masterDB;
        } else {
            conn = ConnectionManager.getConnection();
        }

        try {
            PreparedStatement st = conn.prepareStatement("UPDATE FileImportStatus SET Status = ? WHERE FileImportStatusID = ?");
            st.setString(1, status);
            st.setInt(2, fileImportStatusID);
            st.executeUpdate();
            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    @Override
    public void updateFileImportStatus(String status, int fileImportStatusID) {
        Connection conn = ConnectionManager.getConnection();

        try {
            PreparedStatement st = conn.prepareStatement("UPDATE FileImportStatus SET Status = ? WHERE FileImportStatusID = ?");
            st.setString(1, status);
            st.setInt(2, fileImportStatusID);
            st.executeUpdate();
            st.close();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        }
    }

    /**
     * Returns the highest FileImportStatusID, or -1 when the query fails. On an empty table MAX
     * yields NULL, which getInt reads as 0.
     */
    public int getLatestFileImportStatusID(Connection master) {
        int rowCount = -1;
        Connection conn = null;

        if (master != null) {
            conn = master;
        } else {
            conn = ConnectionManager.getConnection();
        }
        Statement st = null;
        ResultSet rs = null;
        try {
            st = conn.createStatement();
            rs = st.executeQuery("select max(FileImportStatusID) from FileImportStatus");
            while (rs.next()) {
                rowCount = rs.getInt(1);
            }
        } catch (SQLException ex) {
            System.err.println("getLatestFileImportStatusID " + ex.getMessage());
        } finally {
            try {
                if(rs != null) rs.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                if(st != null) st.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return rowCount;
    }

    public ArrayList<String> getLinesToExclude(int fileImportStatusID, Connection master) {
        ArrayList<String> linesToExclude = new ArrayList<String>();
        Connection conn = null;

        if (master != null) {
            conn = master;
        } else {
            conn = ConnectionManager.getConnection();
        }
        Statement st = null;
        ResultSet resultSet = null;
        try {
            st = conn.createStatement();
            // LIKE with wildcards on both sides matches the phrase anywhere in Status, and GROUP
            // BY collapses repeated line numbers.
            resultSet = st.executeQuery("select LineNumber from RECORDIMPORTSTATUS where FileImportStatusID = " + fileImportStatusID + " and Status like '%POTENTIAL PENALTY%' group by LineNumber");
            while (resultSet.next()) {
                linesToExclude.add(String.valueOf(resultSet.getInt("LineNumber")));
            }
        } catch (SQLException ex) {
            System.err.println("getLinesToExclude " + ex.getMessage());
        } finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                if (st != null) {
                    st.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return linesToExclude;
    }

    /**
     * Reuses the newest status row for fileName instead of adding another one. If a row exists,
     * its Status, isSubmissionInd and DateStamp are overwritten and its ID is returned; otherwise
     * a fresh row is inserted through insertFileImportStatusRecord. For example, with rows 4 and 9
     * both named a.csv, row 9 is updated and 9 is returned.
     */
    public int updateFileImportForConsolidation(String fileName, String status, String timeStamp, int isSubmission) {

        PreparedStatement statement = null;
        ResultSet resultSet = null;
        Connection connection = ConnectionManager.getConnection();
        int fileImportStatusID = -1;
        try {
            String findSqlText = "SELECT FileImportStatusID FROM FileImportStatus WHERE FileName=? ORDER BY FileImportStatusID DESC LIMIT 1";
            String updateSqlText = "UPDATE FileImportStatus SET Status=?, isSubmissionInd=?, DateStamp=? WHERE FileImportStatusID=?";
            statement = connection.prepareStatement(findSqlText);
            statement.setString(1, fileName);
            resultSet = statement.executeQuery();
            if ((null != resultSet) && resultSet.next()) {
                fileImportStatusID = resultSet.getInt("FileImportStatusID");
            }           
            // A missing row leaves the ID at -1, so any non-positive value takes the insert path.
            if(fileImportStatusID > 0){               
                statement = connection.prepareStatement(updateSqlText);
                statement.setString(1, status);
                statement.setInt(2, isSubmission);
                statement.setString(3, timeStamp);
                statement.setInt(4, fileImportStatusID);
                statement.executeUpdate();
                return fileImportStatusID;
            }else{
                fileImportStatusID = insertFileImportStatusRecord(fileName, status, timeStamp, isSubmission);
                return  fileImportStatusID;
            }           
        } catch (Exception e) {
            System.err.println(e.getStackTrace());
        } finally {
            DBUtils.close(statement, resultSet);
        }
        return fileImportStatusID;
    }
}
