/*
 * Reads and writes each employee's row in the UnstructuredAddresses table through static JDBC
 * methods that run on a connection the caller supplies. mergeUnstructuredAddress is the write
 * entry point. It filters the input, looks up the employee's row ID with getUnstructuredAddressID,
 * and then calls insertUnstructuredAddress when there is no row or updateUnstructuredAddress when
 * there is one. Every text value is upper-cased on write. Each method closes its own statement and
 * result set in a finally block, but the connection is left open for the caller.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.address.UnstructuredAddress;

/**
 * Holds only static methods, so callers never create an instance.
 */
public final class UnstructuredAddressDAO {
		
	
	/**
	 * Returns the first row matching employeeID as a bean, or null when no row matches. Any
	 * further matching rows are ignored. Each column is read with getObject and cast to String, so
	 * a SQL NULL column leaves that field null.
	 */
	public static UnstructuredAddress getUnstructuredAddress(Connection connection, int employeeID) throws SQLException {
		
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	    
	    try {
	    		
	        String sql = "SELECT UA_Line1, UA_Line2, UA_Line3, UA_Line4,"
	        			 + " UA_PostalCode, UA_CountryCode"
	        			 + " FROM UnstructuredAddresses"
	        			 + " WHERE UA_EmployeeID = ?";
	
	        statement = connection.prepareStatement(sql);
	        statement.setInt(1, employeeID);
	
	        resultSet = statement.executeQuery();
	        if (resultSet == null || !resultSet.next()) {
	            return null;
	        }
	
	        UnstructuredAddress ua = new UnstructuredAddress();
	
	        ua.setLine1((String) resultSet.getObject("UA_Line1"));
	        ua.setLine2((String) resultSet.getObject("UA_Line2"));
	        ua.setLine3((String) resultSet.getObject("UA_Line3"));
	        ua.setLine4((String) resultSet.getObject("UA_Line4"));
	        ua.setPostalCode((String) resultSet.getObject("UA_PostalCode"));
	        ua.setCountryCode((String) resultSet.getObject("UA_CountryCode"));
	        
	        return ua;
	        
	    } finally {
	    	
	        // Runs on both the return path and the exception path; it closes the statement and
	        // result set but not the connection.
	        DBUtils.close(statement, resultSet);
	       
	    }
	    
	}
	
	
	/**
	 * Returns the UA_ID of the first row for the employee, or null when there is none;
	 * mergeUnstructuredAddress treats null as the signal to insert.
	 */
	public static Integer getUnstructuredAddressID(Connection connection, int employeeID) throws SQLException {
	
	    PreparedStatement statement = null;
	    ResultSet resultSet = null;
	
	    try {
	    	
	        String sql = "SELECT UA_ID"
	        			+ " FROM UnstructuredAddresses"
	        			+ " WHERE UA_EmployeeID = ?";
	
	        statement = connection.prepareStatement(sql);
	        statement.setInt(1, employeeID);
	
	        resultSet = statement.executeQuery();
	        if (resultSet == null || !resultSet.next()) {
	            return null;
	        }
	        
	        return (Integer) resultSet.getObject("UA_ID");
	
	    } finally {
	    	
	        DBUtils.close(statement, resultSet);
	        
	    }
	    
	}
	
	
	/**
	 * Does nothing when the address is null or when postalAddressType is anything other than "4"
	 * (compared ignoring case); postalAddressType itself must not be null.
	 */
	public static void mergeUnstructuredAddress(Connection connection, int employeeID, String postalAddressType, UnstructuredAddress unstructuredAddress) {
		
		if (unstructuredAddress == null) {
			return;
		}
		
		// Only postal address type "4" is kept as an unstructured address
		if (!postalAddressType.equalsIgnoreCase("4")) {
			return;
		}
				
	    try {
	    	
	        // Example: with no row for employee 42, the lookup returns null and a new row is
	        // inserted for 42; if it returns 17, row 17 is overwritten instead.
	        Integer unstructuredAddressID = getUnstructuredAddressID(connection, employeeID);
	        
	        if (unstructuredAddressID == null)
	            insertUnstructuredAddress(connection, employeeID, unstructuredAddress);
	        else
	            updateUnstructuredAddress(connection, unstructuredAddressID, unstructuredAddress);
	        
	    } catch (SQLException sqle) {
	    	
	    	// A SQLException is only printed with the call's arguments and stack trace, so the
	    	// caller cannot tell that the merge failed.
	    	System.out.printf("Failure merging Unstructured Address [employeeID=%d, postalAddressType=%s, %s]", employeeID, postalAddressType, unstructuredAddress).println();
	    	sqle.printStackTrace(System.err);
	    	
	    }
	    
	}
	
	
	/**
	 * All six getters must return non-null values, because toUpperCase is called on each one
	 * before the insert runs.
	 */
	public static void insertUnstructuredAddress(Connection connection, int employeeID, UnstructuredAddress unstructuredAddress) throws SQLException {

	    PreparedStatement statement = null;
	
	    try {
	    	
	        String sql = "INSERT INTO UnstructuredAddresses(UA_EmployeeID, UA_Line1, UA_Line2, UA_Line3,"
	        			 + " UA_Line4, UA_PostalCode, UA_CountryCode)"
	        			 + " VALUES(?, ?, ?, ?, ?, ?, ?)";
	
	        statement = connection.prepareStatement(sql);
	
	        // Pre-incrementing binds the parameters as 1 to 7, in the same order as the column
	        // list, so both must change together.
	        int i = 0;
	        
	        statement.setInt(++i, employeeID);
	        statement.setString(++i, unstructuredAddress.getLine1().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getLine2().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getLine3().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getLine4().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getPostalCode().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getCountryCode().toUpperCase());
	        
	        statement.executeUpdate();
	        
	    } finally {
	    	
	        DBUtils.close(statement);
	        
	    }
	    
	}
	
	
	/**
	 * Rewrites the row chosen by UA_ID, not by employee; its fields have the same non-null
	 * requirement as the insert.
	 */
	public static void updateUnstructuredAddress(Connection connection, int unstructuredAddressID, UnstructuredAddress unstructuredAddress) throws SQLException {
	
	    PreparedStatement statement = null;
	
	    try {
	    	
	        String sql = "UPDATE UnstructuredAddresses"
	        			 + " SET UA_Line1 = ?, UA_Line2 = ?, UA_Line3 = ?,"
	        			 + " UA_Line4 = ?, UA_PostalCode = ?, UA_CountryCode = ?"
	        			 + " WHERE UA_ID = ?";
	
	        
	        statement = connection.prepareStatement(sql);
	
	        int i = 0;
	        
	        statement.setString(++i, unstructuredAddress.getLine1().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getLine2().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getLine3().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getLine4().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getPostalCode().toUpperCase());
	        statement.setString(++i, unstructuredAddress.getCountryCode().toUpperCase());
	        // The row ID is the seventh parameter because WHERE comes after the six SET
	        // placeholders.
	        statement.setInt(++i, unstructuredAddressID);
	
	        statement.executeUpdate();

	    } finally {
	    	
	        DBUtils.close(statement);
	        
	    }
	    
	}

}
