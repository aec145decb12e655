package za.co.milavo.paye.process;

import java.util.LinkedHashMap;
import java.util.Map;

import za.co.milavo.paye.bean.SourceCode;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Turns the fields of one payroll record into its source codes.
 */
public class StringProcessor {

    /**
     * Reads elements as code,value pairs up to the 9999 end-of-record code. Values are trimmed and
     * their double quotes dropped. A repeated code keeps its first value and counts the repeat,
     * except the directive codes 3230 to 3234, whose occurrences are kept apart as 3230A, 3230B,
     * and so on. A code that is not four digits, a missing 9999, or fields after it set the bean's
     * structuralError and add an error; the codes read so far are still returned.
     */
    public static Map<String, SourceCode> convertSourceCodesFromString(String[] elements, ValidationBean bean) {
        // LinkedHashMap keeps the codes in the order they are read.
        Map<String, SourceCode> codes = new LinkedHashMap<String, SourceCode>();
        int i = 0;
        while (i < elements.length) {
            String code = elements[i].trim();
            if (code.equals("9999")) {
                // 9999 must be the last element. Anything after it is an error, but the codes
                // already read are still returned.
                if (i != elements.length - 1) {
                    bean.structuralError = true;
                    bean.addError("Extra text after End of Record marker - code 9999");
                }
                return codes;
            }
            // The code is trimmed before this check, so surrounding spaces are allowed.
            if (!code.matches("[0-9]{4}")) {
                bean.structuralError = true;
                bean.addError("Invalid code '%s' - a code must be 4 digits", code);
                return codes;
            }
            // A code with no value after it falls through to the premature-end error.
            if (i + 1 >= elements.length) {
                break;
            }
            String value = elements[i + 1].trim().replace("\"", "");
            // String comparison works as numeric here because the code is exactly four digits.
            if (code.compareTo("3230") >= 0 && code.compareTo("3234") <= 0) {
                char occurrence = 'A';
                // For example, three 3230 fields become 3230A, 3230B and 3230C, in order of
                // appearance.
                while (codes.containsKey(code + occurrence)) {
                    occurrence++;
                }
                codes.put(code + occurrence, new SourceCode(value, 1, code + occurrence));
            } else if (codes.containsKey(code)) {
                SourceCode first = codes.get(code);
                // Putting an existing key keeps its place in the LinkedHashMap, so the first-seen
                // order holds.
                codes.put(code, new SourceCode(first.getValue(), first.getCount() + 1, code));
            } else {
                codes.put(code, new SourceCode(value, 1, code));
            }
            // Elements come as code,value pairs, so the index moves two at a time.
            i += 2;
        }
        bean.structuralError = true;
        bean.addError("Premature End of Record - No valid termination marker detected:9999");
        return codes;
    }
}
