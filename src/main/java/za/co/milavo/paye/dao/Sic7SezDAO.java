/*
 * Checks whether a code exists in the SIC7Codes or SEZCodes lookup table, matching CODE exactly on
 * the ConnectionManager connection.
 */
package za.co.milavo.paye.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Sic7SezDAO extends AbstractDAO {

    /**
     * Returns true as soon as a matching row has an ID above zero. No match, an ID of zero or
     * less, or any exception gives false. The result set and statement are closed through helpers
     * inherited from AbstractDAO.
     */
    public boolean isValidSic7Code(String code) {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            statement = ConnectionManager.getConnection().prepareStatement("SELECT ID FROM SIC7Codes WHERE CODE = ?");
            statement.setString(1, code);
            resultSet = statement.executeQuery();
            // A null result set is treated as no match.
            if (resultSet == null) {
                return false;
            }
            while (resultSet.next()) {
                if (resultSet.getInt(1) > 0) {
                    return true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
        finally {
            closeResultSet(resultSet);
            closeStatement(statement);
        }
        return false;
    }

    /**
     * Runs the same check against SEZCodes, with the closes done inline. After an exception it
     * returns valid, which is still false.
     */
    public boolean isValidSezCode(String code) {
        boolean valid = false;
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            statement = ConnectionManager.getConnection().prepareStatement("SELECT ID FROM SEZCodes WHERE CODE = ?");
            statement.setString(1, code);
            resultSet = statement.executeQuery();
            if (resultSet == null) {
                return false;
            }
            while (resultSet.next()) {
                if (resultSet.getInt(1) > 0) {
                    return true;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        finally {
            try {
                if (resultSet != null) {
                    resultSet.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                if (statement != null) {
                    statement.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return valid;
    }
}
