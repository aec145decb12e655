/*
 * Computes a person's age in whole years at a given calendar date from a date-of-birth string. It
 * returns 0 when either input is null, when the string length matches neither supported pattern,
 * or when parsing fails.
 */
package za.co.milavo.paye.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgeCalculator {

    public static int getAgeInYears(String dateOfBirth, Calendar atDate){

        Date dobDate = null;
        if(dateOfBirth == null || atDate == null)
            return 0;
        try
        {
            // Only the string's length picks the pattern. A 10-character value with other
            // separators is still parsed against the slash pattern, fails, and gives 0.
            if(dateOfBirth.length() == 10)/*yyyy/mm/dd*/
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                dobDate = sdf.parse(dateOfBirth);
            }
            else if(dateOfBirth.length() == 8)/*yyyymmdd*/
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                dobDate = sdf.parse(dateOfBirth);
            }
            else System.err.println("*** getAgeInYears dateOfBirth format was not catered for : " + dateOfBirth);
            if(dobDate == null)
                return 0;
            Calendar dobCal = Calendar.getInstance();
            dobCal.setTime(dobDate);
            // The age starts as the difference in years and drops by one if the birthday has not
            // yet come in atDate's year. Example: born in month 6, day 15, and checked at month 6,
            // day 14 twenty years later gives 20, then 19.
            int age = atDate.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR);
            if(atDate.get(Calendar.MONTH) < dobCal.get(Calendar.MONTH))
                age--;
            else if(atDate.get(Calendar.MONTH) == dobCal.get(Calendar.MONTH) && atDate.get(Calendar.DAY_OF_MONTH) < dobCal.get(Calendar.DAY_OF_MONTH))
                age--;
            return age;
        }
        catch(ParseException pe)
        {
            System.err.println(pe.getStackTrace());
        }
        return 0;
    }

}
