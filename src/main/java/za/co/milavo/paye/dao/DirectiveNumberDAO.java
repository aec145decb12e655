package za.co.milavo.paye.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import za.co.milavo.offline.utils.DBUtils;
import za.co.milavo.paye.bean.DirectiveNumber;
import za.co.milavo.paye.utils.ImportUtil;

public class DirectiveNumberDAO {

	/**
	 * Replaces the directive rows for a certificate: the old rows are deleted once, then each
	 * entry with a non-empty directive number is inserted.
	 */
	public static void insertDirectiveNumberMultiple(List<DirectiveNumber> listOfDirective, DBUtils dbUtils, Connection secDB) {
		Connection conn = null;
		try {
			Boolean isFirstRun = true;
			// check if secDB is passed through else get a connection
			conn = (secDB != null && !secDB.isClosed()) ? secDB : ConnectionManager.getConnection();
			String clearSQLText = new StringBuffer("DELETE FROM DirectiveNumber WHERE CertificateNumber = ? ").toString();

			String sqlText = new StringBuffer("INSERT INTO DirectiveNumber (")
					.append(" CertificateNumber, DirectiveNumber, IssueDate, IncomeSourceCode, Amount, DirectiveType) ")
					.append(" VALUES (?,?,?,?,?,?)").toString();

			DirectiveNumber dir = null;
			for (int j = 0; j < listOfDirective.size(); j++) {
				dir = listOfDirective.get(j);

				if (ImportUtil.isNotNullAndNotEmpty(dir.getDirectiveNumber())) {

					Object parms[] = { dir.getCertificateNumber(), dir.getDirectiveNumber(), dir.getIssueDate(), dir.getIncomeSourceCode(), dir.getAmount(),
							dir.getDirectiveType() };

					// The delete uses only the first qualifying entry's certificate number, so
					// every entry in the list is expected to share one certificate.
					// execSQL prints an SQL error and returns null, so a null result is a failure.
					if (isFirstRun) {
						if (dbUtils.execSQL(conn, clearSQLText, dir.getCertificateNumber()) == null)
							throw new SQLException("Could not delete directive numbers of " + dir.getCertificateNumber());
						isFirstRun = false;
					}
					if (dbUtils.execSQL(conn, sqlText, parms) == null)
						throw new SQLException("Could not insert directive number " + dir.getDirectiveNumber());
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
			throw new RuntimeException(e);
		}
	}
}
