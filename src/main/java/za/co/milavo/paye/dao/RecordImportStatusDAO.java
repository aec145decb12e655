/*
 * Writes per-line import results to the RecordImportStatus table, each row tied to a
 * FileImportStatusID. Single-row inserts take an optional Connection: a non-null one is used and
 * left open, otherwise one is taken from ConnectionManager and closed afterwards. The batch insert
 * instead groups records into statements of up to 500 rows. Depending on the method, double quotes
 * in the status text are removed, turned into single quotes or kept. Errors are printed, not
 * thrown.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.RecordImportStatus;
import za.co.jaltetia.paye.dao.RecordImportDAOInterface;

public class RecordImportStatusDAO implements RecordImportDAOInterface {

    @Override
    public int insertRecordImportStatusRecord(StringBuffer status, int lineNumber, int fileImportStatusID, Connection connection) {
        Connection conn = null;
        PreparedStatement insertStatement = null;
        Statement selectStatement = null;
        ResultSet rs = null;
        int rowCount = -1;
        try {
            StringBuffer query = new StringBuffer("INSERT INTO RecordImportStatus (Status, LineNumber, FileImportStatusID)")
                    .append(" VALUES ").append("(?, ?, ?)");
            int i = 0;
            conn = connection != null ? connection : ConnectionManager.getConnection();
            insertStatement = conn.prepareStatement(query.toString());
            i = i+1;
            insertStatement.setString(i, status.toString().replaceAll("\"", ""));
            i = i+1; 
            insertStatement.setInt(i, lineNumber);
            i = i+1; 
            insertStatement.setInt(i, fileImportStatusID);
            insertStatement.executeUpdate();

            selectStatement = conn.createStatement();
            rs = selectStatement.executeQuery("SELECT MAX(RecordImportStatusID) FROM RecordImportStatus");
            rowCount = rs.getInt(1);
        } catch (SQLException ex) {
            ex.printStackTrace(System.err);
            return -1;
        } finally {
            DBUtils.close(insertStatement);
            DBUtils.close(selectStatement, rs);
            if (connection == null)
                DBUtils.close(conn); // No external connection was passed

        }
        return rowCount;
    }

    @Override
    public void insertRecordImportStatusRecordNoReturn(StringBuffer status, int lineNumber, int fileImportStatusID, Connection connection) {
        Connection conn = connection != null ? connection : ConnectionManager.getConnection();

        PreparedStatement st = null;
        try {
            st = conn.prepareStatement("INSERT INTO RecordImportStatus (Status,LineNumber,FileImportStatusID) VALUES (?,?,?)");
            st.setString(1,status.toString());
            st.setInt(2, lineNumber);
            st.setInt(3, fileImportStatusID);
            st.executeUpdate();

        } catch (SQLException ex) {
            ex.printStackTrace(System.err);
        } finally {
            try {
                conn.commit();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            DBUtils.close(st);
            if (connection == null)
                DBUtils.close(conn); // No external connection was passed

        }
    }

    @Override
    public int insertRecordImportStatusRecordString(String status, int lineNumber, int fileImportStatusID, int isSubmissions, Connection connection) {
        Connection conn = null;

        if (connection != null) {
            conn = connection;
        } else {
            conn = ConnectionManager.getConnection();
        }
        int rowCount = -1;
        PreparedStatement insert = null;
        Statement st = null;
        ResultSet rs = null;
        try {
            insert = conn.prepareStatement("INSERT INTO RecordImportStatus (Status,LineNumber,FileImportStatusID,isSubmissionInd) VALUES (?,?,?,?)");
            insert.setString(1, status.replaceAll("\"", "'"));
            insert.setInt(2, lineNumber);
            insert.setInt(3, fileImportStatusID);
            insert.setInt(4, isSubmissions);
            insert.executeUpdate();
            insert.close();

            st = conn.createStatement();
            rs = st.executeQuery("select max(RecordImportStatusID) from RecordImportStatus");
            rowCount = rs.getInt(1);
            rs.close();
        } catch (SQLException ex) {
            ex.printStackTrace(System.err);
        } finally {
            DBUtils.close(insert);
            DBUtils.close(st, rs);
            if (connection == null)
                DBUtils.close(conn); // No external connection was passed
        }

        return rowCount;
    }

    @Override
    public void insertRecordImportStatusRecordMultiple(ArrayList<RecordImportStatus> recordList, boolean showMessages) {
        int count = 0;
        int size = 500;
        int gap = 500;
        int arraySize = recordList.size();
        int noLoops = recordList.size() / size;
        String list = new String();

        // Rounds the loop count up so that a partial final batch still runs.
        if ((arraySize % size) > 0) {
            noLoops++;
        }

        for (int j = 0; j < noLoops; j++) {
            if (size > arraySize) {
                size = arraySize;
            }

            // Status text is bound as a parameter, one ? per record, while the line number, file
            // ID and indicator are written into the SQL as literals.
            ArrayList<String> statuses = new ArrayList<String>();
            RecordImportStatus rec = recordList.get(count);
            statuses.add(removeDoubleQuotes(rec.getData()));
            if (showMessages) {
                list = new StringBuilder().append(" SELECT ?,\"").append(rec.getLineNumber()).append("\",\"").append(rec.getFileImportStatusID()).append("\", ").append(0).toString();
            } else {
                list = new StringBuilder().append(" SELECT ?,\"").append(rec.getLineNumber()).append("\",\"").append(rec.getFileImportStatusID()).append("\", ").append(1).toString();
            }
            // The loop starts at count + 1 because the record at count already opened the SELECT
            // list.
            for (int i = count + 1; i < size; i++) {

                rec = recordList.get(i);
                statuses.add(removeDoubleQuotes(rec.getData()));
                if (showMessages) {
                    list = new StringBuilder().append(list).append(" UNION ALL SELECT ?,\"").append(rec.getLineNumber()).append("\",\"").append(rec.getFileImportStatusID()).append("\", ").append(0).toString();
                } else {
                    list = new StringBuilder().append(list).append(" UNION ALL SELECT ?,\"").append(rec.getLineNumber()).append("\",\"").append(rec.getFileImportStatusID()).append("\", ").append(1).toString();
                }
            }

            String sqlText = "INSERT INTO RecordImportStatus (Status,LineNumber,FileImportStatusID,isSubmissionInd)" + list;
            Connection conn = null;
            PreparedStatement st = null;
            try {
                // Each batch runs as its own statement, so a failed batch is printed and the loop
                // moves on to the next one.
                conn = ConnectionManager.getConnection();
                st = conn.prepareStatement(sqlText);
                for (int k = 0; k < statuses.size(); k++) {
                    st.setString(k + 1, statuses.get(k));
                }
                st.execute();
            } catch (SQLException ex) {
                ex.printStackTrace(System.err);
            } finally {
                if (st != null) {
                    try {
                        st.close();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
            // count and size advance together, so each batch covers indexes count to size - 1.
            count += gap;
            size += gap;
            list = null;
        }
    }

    @Override
    public void updateRecordImportStatus(String status, int recordImportStatusID) {
        Connection conn = ConnectionManager.getConnection();

        PreparedStatement st = null;
        try {
            st = conn.prepareStatement("UPDATE RecordImportStatus SET Status = ? WHERE RecordImportStatusID = ?");
            st.setString(1, status);
            st.setInt(2, recordImportStatusID);
            st.executeUpdate();
        } catch (SQLException ex) {
            System.err.println(ex.getMessage());
        } finally {
            DBUtils.close(st);
        }

    }

    /**
     * Turns each double quote in the status into a single quote. A null status throws
     * NullPointerException.
     */
    private String removeDoubleQuotes(String recordStatus) {

        String returnVal = "";
        returnVal = recordStatus.replaceAll("\"", "'");

        return returnVal;
    }
}
