package za.co.milavo.offline.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits one line of a delimited file into its fields.
 */
public class StringToArray {

    /**
     * Splits line at every delimiter that is not inside quotes. The quote characters stay in the
     * fields, and empty fields are kept, trailing ones too: with "," and "\"",
     * a,"b,c",,d, gives a | "b,c" | (empty) | d | (empty).
     */
    public static String[] convert(String line, String delimiter, String quote) {
        List<String> fields = new ArrayList<String>();
        boolean inQuotes = false;
        int start = 0;
        int i = 0;
        while (i < line.length()) {
            // Quotes are tested before delimiters. Each quote flips the state, so an unmatched
            // quote runs to the end of the line and puts the rest into one field.
            if (line.startsWith(quote, i)) {
                inQuotes = !inQuotes;
                i += quote.length();
            } else if (!inQuotes && line.startsWith(delimiter, i)) {
                fields.add(line.substring(start, i));
                i += delimiter.length();
                start = i;
            } else {
                i++;
            }
        }
        // The last field is always added, so an empty line gives one empty field and a trailing
        // delimiter gives a trailing empty field.
        fields.add(line.substring(start));
        return fields.toArray(new String[fields.size()]);
    }
}
