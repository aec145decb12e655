/*
 * Accepts only files whose name ends with the case-sensitive suffix .dbz; directories named that
 * way pass too.
 */
package za.co.milavo.paye.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Filter for only encrypted sqlite files
 * 
 */
public class EncryptedSQLiteFilter implements FileFilter {
	
	@Override
	public boolean accept(File pathname) {
		
		if(pathname.getName().endsWith(".dbz")){
			return true;
		}
		
		return false;
	}
}
