/*
 * Declares an empty class with no fields or methods.
 */
package za.co.milavo.paye.database;

public class DBMerge {
	
	
}
