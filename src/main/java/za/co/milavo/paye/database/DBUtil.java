/*
 * Declares an empty public utility class with no members.
 */
package za.co.milavo.paye.database;

public class DBUtil {
}
