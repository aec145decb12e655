/*
 * Accepts any File whose name ends with ".db", case-sensitively; "data.DB" is rejected.
 */
package za.co.milavo.paye.utils;

import java.io.File;
import java.io.FileFilter;

public class SQLiteDBFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        if (pathname.getName().endsWith(".db")) {
            return true;
        }
        return false;
    }

}
