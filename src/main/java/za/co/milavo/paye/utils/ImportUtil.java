package za.co.milavo.paye.utils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * ImportUtil class.
 * 
 * Utility class for validating fields when parsing string data
 */
public class ImportUtil {
	
	/**
	 * regular expression that checks for a numeric character
	 */
	private static final Pattern REGEX_NUMERIC_CHARACTER = Pattern.compile("\\d");
	
	/**
	 *  validate Number.
	 *  
	 *  Validates that a string can be parsed into a number, and doesn't exceed the
	 *  specified length.
	 *  
	 * @param toValidate - String to be checked
	 * @param lengthToValidate - maximum length of the string to check against
	 * @return
	 */
	public boolean validateNumber(String toValidate, int lengthToValidate) {
		// Blank, whitespace-only and the literal "null" in any case fail before the length check;
		// a value of spaces never reaches formatNumber.
		if(ImportUtil.isNotNullAndNotEmpty(toValidate)){
			// Length counts every character, so a leading sign or zero padding uses up the
			// allowance: "-123" needs a length of 4.
			if(exceedsMaxLength(toValidate, lengthToValidate))
				return false;
			else
				return ImportUtil.formatNumber(toValidate);
		}else{
			return false;
		}
	}
	
	/**
	 *  validate Number (min, max) static.
	 *  
	 *  Validates that a string can be parsed into a number between a specified number of digits.
	 *  
	 * @param toValidate - String to be checked
	 * @param minLengthToValidate - minimum length of the string to check against
	 * @param maxLengthToValidate - maximum length of the string to check against
	 * @return
	 */
	public static boolean validateNumber(String toValidate, int minLengthToValidate, int maxLengthToValidate) {
		if(ImportUtil.isNotNullAndNotEmpty(toValidate)){
			// Both bounds are inclusive; with bounds 4 and 4, "0123" passes while "123" fails even
			// though it parses.
			if(isOutsideBounds(toValidate, minLengthToValidate, maxLengthToValidate))
				return false;
			else
				return ImportUtil.formatNumber(toValidate);
		}else{
			return false;
		}
	}

	public boolean validateDecimal(String valueToValidate, int maxLengthLeftOfDecimalPoint) {
		// The same blank and "null" rules as validateNumber apply here before the pattern is
		// tried.
		if (ImportUtil.isNotNullAndNotEmpty(valueToValidate))
			return matchDecimal(valueToValidate, maxLengthLeftOfDecimalPoint); // maxLength left of decimal point
		else
			return false;
	}
	
	public static boolean validateDecimalHours(String toValidate, int maxLengthLeftOfDecimalPoint) {
		if (ImportUtil.isNotNullAndNotEmpty(toValidate)) {
			
			// Unlike matchDecimal this allows two to four fractional digits, so "7.5" fails while
			// "7.50" and "7.5000" pass.
			return matchDecimalHours(toValidate, maxLengthLeftOfDecimalPoint);
		}else
			return false;
	}

	/**
	 *  validate Free Text.
	 *  
	 *  Validates that a string is not empty and doesn't exceed the
	 *  specified length.
	 *  
	 * @param toValidate - String to be checked
	 * @param lengthToValidate - maximum length of the string to check against
	 * @return
	 */
	public boolean validateFreeText(String toValidate, int lengthToValidate) {
		// This older check lets through "  " and " x", since only "", a single space and "null" in
		// any case are refused, so two spaces count as valid free text.
		if(checkNullAndEmpty(toValidate)){
			if(exceedsMaxLength(toValidate, lengthToValidate)){
				return false;
			}else{
				return true;
			}
		}
		return false;
	}
	
	/**
	 *  validate AlphaNumeric.
	 *  
	 *  Checks to see if a string is alpha-numeric (only A-Z,a-z,0-9, accented characters, spaces, comma,
	 *  apostrophe and dash characters allowed) and return the result.
	 * @param toValidate - String to be checked
	 * @param lengthToValidate - maximum length of the string to check against
	 * @return
	 */
	public boolean validateAlphaNumeric(String toValidate, int lengthToValidate) {
		if(checkNullAndEmpty(toValidate)){
			if(exceedsMaxLength(toValidate, lengthToValidate)){
				return false;
			}else{
				return isAlphaNumeric(toValidate);
			}
		}
		return false;
	}

	/**
	 *  validate Alpha.
	 *  
	 *  Checks to see if the provided string is alphabetic (including accented characters and 
	 *  spaces, comma, apostrophe/single-quote and dash characters) and returns the result. 
	 * @param toValidate - String to be checked
	 * @param lengthToValidate - maximum length of the string to check against
	 * @return
	 */
	public boolean validateAlpha(String toValidate, int lengthToValidate) {
		if(checkNullAndEmpty(toValidate)){
			if(exceedsMaxLength(toValidate, lengthToValidate)){
				return false;
			}else{
				return matchAlpha(toValidate);
			}
		}
		return false;
	}

	public static boolean containsNumericCharacter(String toValidate) {
		if (toValidate != null) {
			// find() looks for a digit anywhere, not across the whole string, so "ab1" returns
			// true.
			Matcher matcher = REGEX_NUMERIC_CHARACTER.matcher(toValidate);
			return matcher.find();
		}
		return false;
	}

	/**
	 *  match Alpha.
	 *  
	 *  Checks to see if the provided string is alphabetic (including accented characters and 
	 *  spaces, comma, apostrophe/single-quote and dash characters) and returns the result. 
	 *  
	 * @param toMatch - String to be checked
	 * @return
	 */
	protected boolean matchAlpha(String toMatch) {
		// The range À-ÿ also takes in × and ÷, which sit inside that block; an empty string
		// matches the pattern but is refused earlier by checkNullAndEmpty.
		return toMatch.matches("^[a-zA-ZÀ-ÿ ,'-]*$");
	}

	/**
	 *  match Decimal.
	 *  
	 *  Checks to see if the provided string is a decimal (2 decimal places) and returns the result.
	 *  
	 * @param toMatch - String to be checked
	 * @return
	 */
	protected boolean matchDecimal(String toMatch, int maxLengthBeforeDecimalPoint) {
		// The bound is built into the pattern text, so a value below 1 gives an invalid quantifier
		// and matches() throws. Exactly two fractional digits are required: with a bound of 3,
		// "123.45" passes while "1234.45", "12.4" and "12" fail.
		return toMatch.matches("[0-9]{1," + maxLengthBeforeDecimalPoint + "}\\.[0-9]{2}");
	}
	
	protected static boolean matchDecimalHours(String toMatch, int maxLengthBeforeDecimalPoint) {
		return toMatch.matches("[0-9]{1," + maxLengthBeforeDecimalPoint + "}\\.[0-9]{2,4}");
	}

	/**
	 *  is AlphaNumeric.
	 *  
	 *  Checks to see if a string is alpha-numeric (only A-Z,a-z,0-9, accented characters, spaces, comma,
	 *  apostrophe and dash characters allowed) and return the result.
	 *  
	 * @param toMatch - String to be checked
	 * @return
	 */
	public boolean isAlphaNumeric(String toMatch) {
		return toMatch.matches("^[a-zA-Z0-9À-ÿ ,'-]*$");
	}
	
	/**
	 * check Null and Empty.
	 * 
	 * Checks that said value is not null or an empty string.
	 * 
	 * @param toCheck
	 * @return
	 */
	@Deprecated
	public boolean checkNullAndEmpty(String toCheck){
		// equalsIgnoreCase is used only so that "NULL" and "Null" are refused too; for "" and " "
		// it behaves like equals.
		return toCheck != null && !toCheck.equalsIgnoreCase("") && !toCheck.equalsIgnoreCase(" ") && !toCheck.equalsIgnoreCase("null");
	}

	public static boolean isNotNullAndNotEmpty(String toCheck){
		// trim() makes any whitespace-only value count as empty.
		return toCheck != null && !toCheck.trim().isEmpty() && !toCheck.equalsIgnoreCase("null");
	}
	
	public static boolean isNullOrEmpty(String toCheck){
		return toCheck == null || toCheck.trim().isEmpty() || toCheck.equalsIgnoreCase("null");
	}

	/**
	 * check if there are not too many characters in the String to validate
	 * @param toCheck - string to validate
	 * @param maxLength - maximum number of characters
	 * @return
	 */
	
	public boolean exceedsMaxLength(String toCheck, int maxLength){
		// Throws on a null string; every caller in this class runs a null check first.
		return toCheck.length() > maxLength;
	}
	
	/**
	 * Returns true if the length of <code>toCheck</code> is outside the bounds of <code>lower</code> and <code>upper</code>
	 * @param toCheck
	 * @param lower
	 * @param upper
	 * @return
	 */
	public static boolean isOutsideBounds(String toCheck, int lower, int upper){
		int length = toCheck.length();
		
		return length < lower || length > upper;
	}

	/**
	 * Returns true if <code>toCheck</code> is outside the bounds of <code>lower</code> and <code>upper</code>
	 * @param toCheck
	 * @param lower
	 * @param upper
	 * @return
	 */
	public static boolean isNotInRange(long toCheck, long lower, long upper){
		return toCheck < lower || toCheck > upper;
	}

	/**
	 * Returns true if <code>toCheck</code> is within the bounds of <code>lower</code> and <code>upper</code>
	 *
	 * @param toCheck
	 * @param lower
	 * @param upper
	 * @return
	 */
	public static boolean isInRange(long toCheck, long lower, long upper){
		return toCheck >= lower && toCheck <= upper;
	}

	/**
	 * Returns true if <code>toCheck</code> is outside the bounds of <code>lower</code> and <code>upper</code>
	 *
	 * @param toCheck
	 * @param lower
	 * @param upper
	 * @return
	 */
	public static boolean isNotInRange(double toCheck, double lower, double upper){
		return toCheck < lower || toCheck > upper;
	}

	/**
	 * Returns if the parameter satisfies:
	 * 		<parameter> >= lower && <parameter> <= upper.
	 *
	 * @param toCheck
	 * @param lower
	 * @param upper
	 * @return
	 */
	public static boolean isInRange(double toCheck, double lower, double upper){
		return toCheck >= lower && toCheck <= upper;
	}

	/**
	 * format Number.
	 * 
	 * Validates that a string can be parsed into a number.
	 * 
	 * @param toFormat - String to be checked
	 * @return
	 */
	protected static boolean formatNumber(String toFormat){
		try{
			// A leading '-' or '+' is accepted, while spaces, decimals and values beyond the long
			// range fail. The parsed value is discarded, so only whether parsing succeeds matters.
			Long.parseLong(toFormat);
			return true;
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * parses the given <code>value</code> to a double.
	 * 
	 * returns 0 if the value cannot be parsed
	 * 
	 * @param value
	 * @return
	 */
	public static double parseDouble(String value) {
		
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			// A null or unparsable value gives 0, so callers cannot tell a failure from a real
			// zero.
			return 0d;
		}
	}
	
	public static long parseLong(String value) {
		
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
			return 0L;
		}
	}
	
	public int parseInteger(String value) {
		
		try {
			return Integer.parseInt(value);
		} catch (Exception e) {
			return 0;
		}
	}
	
	/**
	 * returns true if toCheck is one of the <code>expected</code> values.
	 * 
	 * String.equalsIgnoreCase is used in order to determine whether the toCheck
	 * is one of the array of values. If toCheck is null, then it returns
	 * false.
	 * @param toCheck - String to check.
	 * @param expected - An array of Strings to check toCheck has a match within.
	 * @return True if one of the array of <code>expected</code> values equals toCheck ignoring
	 * case. Returns false if <code>toCheck</code> is <code>null</code>.
	 */
	public static boolean isOneOf(String toCheck, String... expected){
		for (String s : expected){
			// The null test sits inside the loop, so a null toCheck gives false no matter what is
			// in expected, and an empty expected list also gives false.
			if (toCheck != null && toCheck.equalsIgnoreCase(s)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true if none of the <code>notExpected</code> values equal <code>toCheck</code> ignoring case.
	 * 
	 * Returns true if <code>toCheck</code> is null.
	 * @param toCheck - String to check.
	 * @param notExpected - An array of Strings to check toCheck doesn't have a match within.
	 * @return
	 */
	public static boolean isNotOneOf(String toCheck, String... notExpected){
		for (String s : notExpected){
			// A null toCheck never matches, so the result is true even if notExpected contains
			// null.
			if (toCheck != null && toCheck.equalsIgnoreCase(s)){
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * returns true if toCheck is one of the <code>expected</code> values.
	 * @param toCheck - value to check.
	 * @param expected - An array of values to check toCheck has a match within.
	 * @return True if one of the array of <code>expected</code> values equals toCheck.
	 */
	public static boolean isOneOf(int toCheck, int... expected){
		for (int s : expected){
			if (toCheck == s){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns true if none of the <code>notExpected</code> values equal <code>toCheck</code>
	 * @param toCheck - value to check.
	 * @param notExpected - An array of values to check toCheck doesn't have a match within.
	 * @return
	 */
	public static boolean isNotOneOf(int toCheck, int... notExpected){
		for (int s : notExpected){
			if (toCheck == s){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns true if the <code>toCheck</code> is not <code>null</code> and equal to the <code>expected</code> value.
	 * @param toCheck
	 * @param expected
	 * @return
	 */
	public static boolean isNotNullAndEqualsTo(String toCheck, String expected){
		return toCheck != null && toCheck.equals(expected);
	}
	
	/**
	 * Returns true if the <code>toCheck</code> is not <code>null</code> and equals the <code>expected</code> value ignoring case
	 * @param toCheck
	 * @param expected
	 * @return
	 */
	public static boolean isNotNullAndEqualsIgnoreCase(String toCheck, String expected){
		return toCheck != null && toCheck.equalsIgnoreCase(expected);
	}

	/**
	 * Returns true if the <code>toCheck</code> is not <code>null</code> and not equal to the <code>expected</code> value.
	 * @param toCheck
	 * @param expected
	 * @return
	 */
	public static boolean isNotNullAndNotEqualsTo(String toCheck, String expected){
		return toCheck != null && !toCheck.equals(expected);
	}

	/**
	 * Returns true if the <code>toCheck</code> is not <code>null</code> and not equals the <code>expected</code> value ignoring case
	 * @param toCheck
	 * @param expected
	 * @return
	 */
	public static boolean isNotNullAndNotEqualsIgnoreCase(String toCheck, String expected){
		return toCheck != null && !toCheck.equalsIgnoreCase(expected);
	}

	private static String LEADING_ZEROS = "^0+";

	public static String checkAndRemoveZeroPadding(String val, int decimalPlaces) {
		if (isNotNullAndNotEmpty(val)) {
			// Only values that start with '0' are touched; " 0012" is returned as it is.
			if (val.charAt(0) == '0') {
				// "000.50" becomes ".50" and "000" becomes "", and the steps below repair both.
				val = val.replaceAll(LEADING_ZEROS, "");
				
				// val cannot be null after replaceAll, so only its length matters here. With
				// decimalPlaces 0, ".50" is returned without a leading zero.
				if (val != null && val.length() > 0 && decimalPlaces > 0) {
					if (val.charAt(0) == '.') {
						val = "0" + val;
					}
				} else if (val.length() == 0) {
					// An all-zero value such as "0000" collapses to "0".
					val = "0";
				}
			}
		}
		
		return val;
	}
	
	/**
	 * Get the DOB to a specific date (i.e. return age).
	 * 
	 * @param dateOfBirth
	 * @param atDateString
	 * @return
	 */
	public static int[] getAgeAtDateString(String dateOfBirth, String atDateString) {
		
		// {-1,-1,-1} means no age was worked out; it is returned unchanged when atDateString is
		// blank.
		int returnArr[] = new int[]{-1,-1,-1};
		
		if(isNotNullAndNotEmpty(atDateString)) {
			int _years=0, _months=0, _days=0;
			
			// Set the Date Of Birth (using the newly created Calendar instance)
			int dAsInt[] = getDateAsInt(dateOfBirth);		
			// getInstance() carries the current time of day, and set() changes only the date
			// fields. Both calendars get the same time, so only whole days count in the
			// comparison.
			Calendar dob = Calendar.getInstance();
			// If the birth date has an unknown length, it parses to -1 and set() rolls the
			// calendar to a date far in the past instead of failing.
			dob.set(dAsInt[0], dAsInt[1]-1, dAsInt[2]); // Note: zero based!
			
			// Set the date to get the age at (using the newly created Calendar instance)
			dAsInt = getDateAsInt(atDateString);		
			Calendar atDate = Calendar.getInstance();
			atDate.set(dAsInt[0], dAsInt[1]-1, dAsInt[2]); // Note: zero based!
			
			// Calculation the age
			_years = atDate.get(Calendar.YEAR) - dob.get(Calendar.YEAR); // 2009 - 1972 = 37
			_months = atDate.get(Calendar.MONTH) - dob.get(Calendar.MONTH); // 6 - 4 = 2
			if (_months<0) {
				_years--;
				_months+=12;
			}
			// The months worked out above take no account of the day of the month. When atDate's
			// day is earlier, a month has not yet been completed, so _months is lowered below.
			if (atDate.get(Calendar.DAY_OF_MONTH) > dob.get(Calendar.DAY_OF_MONTH)) {
				_days = atDate.get(Calendar.DAY_OF_MONTH) - dob.get(Calendar.DAY_OF_MONTH);
				   
			} else if (atDate.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)) {
				// Here you get the amount of days you need to add to 30. e.g. 30 - 23 = 7
				int today = atDate.get(Calendar.DAY_OF_MONTH);
				_months--;
				if (_months<0) {
					_years--;
					_months+=12;
				}
				atDate.add(Calendar.MONTH, -1);
				// This borrows the length of the month before atDate. For example, with a birth
				// date of 23 Jan and an at date of 5 Mar, February has 28 days, so 28 - 23 + 5 =
				// 10.
				_days = atDate.getActualMaximum(Calendar.DAY_OF_MONTH) - dob.get(Calendar.DAY_OF_MONTH) + today;
			   
			} else {
				_days = 0;
				// _months can only reach 12 here through the borrow above. The branch rolls that
				// count into one extra year.
				if (_months==12) {
					_years++;
					_months=0;
				}
			}
			returnArr[0] = _years;
			returnArr[1] = _months;
			returnArr[2] = _days;			
		}
		return returnArr;
	}
	
	/**
	 * Return the specified {yyyy-MM-dd} date string as an int array, with indices [0]=YYYY, [1]=MM and [2]=DD.
	 * 
	 * @param d
	 * @return
	 */
	private static int[] getDateAsInt(String d) {
		
		int _fullYear=-1, _month=-1, _day=-1;
		
		if(isNotNullAndNotEmpty(d)) {
		
			// Only the string length picks the layout; separators are never checked, and a length
			// of 10 assumes that positions 4 and 7 hold separators.
			if (d.length() == 10) { // yyyy-MM-dd
				// A non-digit substring makes parseInt throw NumberFormatException, which the
				// caller does not catch.
				_fullYear = Integer.parseInt(d.substring(0, 4));
				_month = Integer.parseInt(d.substring(5, 7));
				_day = Integer.parseInt(d.substring(8, 10));
				
			} else if (d.length() == 8) { // yyyyMMdd
				_fullYear = Integer.parseInt(d.substring(0, 4));
				_month = Integer.parseInt(d.substring(4, 6));
				_day = Integer.parseInt(d.substring(6, 8));
				
			} else if (d.length() == 6) { // yyyyMM
				_fullYear = Integer.parseInt(d.substring(0, 4));
				_month = Integer.parseInt(d.substring(4, 6));
				
				// yyyyMM has no day, so _day stays -1 while the month is moved one ahead. For
				// "200902", the result is year 2009, month 3 and day -1.
				_month = _month + 1;
				
			}
		}
		int[] returnArr = {_fullYear, _month, _day};
		
		return returnArr;
	}	
}
