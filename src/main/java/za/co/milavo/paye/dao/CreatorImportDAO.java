/*
 * Stores a single Creator record from an import, tying it to the file import status by its ID. All
 * fourteen columns are bound in the order the INSERT lists them, so the column list and the setter
 * indexes must change together.
 */
package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import za.co.milavo.paye.bean.Creator;

public class CreatorImportDAO {

	/**
	 * Inserts one creator row linked to an import status; failures are printed and rethrown as an
	 * unchecked exception.
	 */
	public void insertCreator(Creator creator, int fileImportStatusID) {

		Connection conn = ConnectionManager.getConnection();

		PreparedStatement st = null;
		String sqlText = "";
		try {

			sqlText = "INSERT INTO Creator (CreatorName, CreatorReferenceNumber, ContactPersonName, ContactPersonNumber, "
					+ "ContactPersonAltNumber, ContactPersonAddressLine1, ContactPersonAddressLine2, ContactPersonAddressLine3, "
					+ "ContactPersonAddressLine4, ContactPersonPostalCode, CreationDate, GenerationNumber, TestLiveInd,"
					+ "FileImportStatusID) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

			st = conn.prepareStatement(sqlText);
			// String.valueOf stores a null getter result as the text "null", not as SQL NULL.
			st.setString(1, String.valueOf(creator.getCreatorName()));
			st.setString(2, String.valueOf(creator.getCreatorRefNumber()));
			st.setString(3, String.valueOf(creator.getCreatorContact()));
			st.setString(4, String.valueOf(creator.getCreatorContactNumber()));
			st.setString(5, String.valueOf(creator.getCreatorContactAltNumber()));
			st.setString(6, String.valueOf(creator.getContactAddressLine1()));
			st.setString(7, String.valueOf(creator.getContactAddressLine2()));
			st.setString(8, String.valueOf(creator.getContactAddressLine3()));
			st.setString(9, String.valueOf(creator.getContactAddressLine4()));
			st.setString(10, String.valueOf(creator.getContactAddressPostalCode()));
			// The creation date is bound as text, so the column receives whatever the getter's
			// value prints as.
			st.setString(11, String.valueOf(creator.getCreationDate()));
			st.setString(12, String.valueOf(creator.getGenerationNumber()));
			st.setString(13, String.valueOf(creator.getTestLive()));
			// The import status ID is the only value bound as an int.
			st.setInt(14, fileImportStatusID);

			// The boolean result of execute is not used; success is known only by no exception
			// being thrown.
			st.execute();

		} catch (SQLException ex) {
			System.err.println("insertCreator " + ex.getMessage());
			// The cause is kept inside the unchecked exception, so the original SQL error stays in
			// the stack trace.
			throw new IllegalStateException("insertCreator " + ex.getMessage(), ex);
		}

	}
}
