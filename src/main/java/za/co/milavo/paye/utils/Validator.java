/*
 * Stateless field checks and text helpers for validating record data: cleaning and scanning text
 * for control characters, hex rendering of characters, check-digit tests for ten-digit tax
 * references and thirteen-digit identity numbers, strict CCYYMM and CCYYMMDD date parsing, age
 * from a CCYYMMDD birth date, and lookups against fixed lists of three-letter country codes and
 * four-digit trade classification codes. The class has no fields, so the methods share no state
 * and can be called in any order; all are static except removeControlCharacters, which needs an
 * instance. A few methods build on others: the date checks call isNumber first, and charToHex
 * hands each byte to byteToHex. The reconciliation-period methods tie a CCYYMM period with month
 * 02 to its own year and other months to the following year, and check periods against a tax year
 * by that rule. Most checks report bad input as false, but several throw on null, short or
 * non-numeric input, as noted at each method.
 */
package za.co.milavo.paye.utils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data validation functionality
 *
 */
public class Validator {
	
	//Used to determine the age given the date of birth (CCYYMMDD)
	public static int determineAge(String dateOfBirth)
	{
		// Starts at -1, but the next assignment always overwrites it, so -1 is never returned. The
		// input must hold at least eight CCYYMMDD digits, or substring throws
		// StringIndexOutOfBoundsException and new Integer throws NumberFormatException, neither of
		// which is caught.
		int ageInYears = -1;
		// The current instant from the system clock; getYear, getMonth and getDate below read it
		// in the JVM default time zone.
		Date dateNow = new Date();
        // Date.getYear counts from 1900, so adding 1900 gives the full year; subtracting the CCYY
        // digits gives the age as if this year's birthday has already passed, and the two checks
        // below take one year off when it has not.
        ageInYears = (dateNow.getYear() + 1900) - new Integer(dateOfBirth.substring(0, 4));
        // Date.getMonth is zero-based (0 for January), so 1 is subtracted from the MM digits to
        // compare on the same scale; a current month before the birth month means the birthday is
        // still ahead this year.
        if(dateNow.getMonth() < new Integer(dateOfBirth.substring(4,6)) -1)
        {
            ageInYears-=1;
        }
        else if (dateNow.getMonth() == new Integer(dateOfBirth.substring(4,6)) -1 && dateNow.getDate() < new Integer(dateOfBirth.substring(6,8)))
        {
            // Same month, but the day of month is still before DD, so the birthday has not been
            // reached. For example, with a birth month of 06 and day 15, a check when getMonth is
            // 5 and getDate is 10 takes this branch; on day 15 itself neither branch fires, so the
            // birthday counts as reached.
            ageInYears-=1;
        }
		return ageInYears;
	}
	
	
	//	Remove control characters from text fields.
    public String removeControlCharacters(String line){
		// Instance method, unlike the rest of the class, so callers need a Validator object. trim
		// removes leading and trailing characters up to U+0020, which covers spaces, tabs, CR and
		// LF at the ends; the replaceAll calls then strip CR and LF anywhere inside. A null line
		// throws NullPointerException here.
		line = line.trim().replaceAll("\r", "").replaceAll("\n", "").replaceAll("\r\n", "");
		
		char[] lineAsChars = line.toCharArray();
		
		StringBuilder build = new StringBuilder();
		for(int count = 0; count < lineAsChars.length; count++){
			// Any ISO control character (U+0000 to U+001F and U+007F to U+009F) is dropped, and so
			// is U+2019, the right single quotation mark. For example, after trimming, the
			// sequence a, tab, b, U+2019, c becomes "abc".
			if(Character.isISOControl(lineAsChars[count]) || lineAsChars[count] == '\u2019'){
				// Appending an empty string adds nothing, so the character is skipped and the
				// output gets shorter by one.
				build.append("");
			}else{
				build.append(lineAsChars[count]);
			}
		}
		return build.toString();
    }
    
    
    /**
     * Renders a UTF-16 char as four lowercase hex digits, high byte first: the unsigned shift by 8
     * gives the upper byte and the mask gives the lower. For example, 'A' (0x0041) gives "0041"
     * and U+2019 gives "2019".
     */
    public static String charToHex(char c) {
        byte hi = (byte) (c >>> 8);
        byte lo = (byte) (c & 0xff);
        return byteToHex(hi) + byteToHex(lo);
    }

    public static String byteToHex(byte b) {
        char hexDigit[] = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
        };
        // Looks up the two nibbles in the table. The & 0x0f after the shift matters because byte
        // is signed: (byte) 0xE9 is -23, -23 >> 4 is -2, and the low four bits of -2 are 14, so
        // 'e' is chosen and the result is "e9" rather than a negative index.
        char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };
        return new String(array);
    }

    
    /**
     * Returns true when the text contains an ISO control character, and also when anything goes
     * wrong; it returns false only after reading every character without a hit.
     */
    public static boolean hasControlCharacter(String lineOfData){
    	InputStreamReader in = null;
    	ByteArrayInputStream byteArrayInputStream = null;
    	try {
			in = new InputStreamReader(byteArrayInputStream = new ByteArrayInputStream(lineOfData.getBytes("ISO-8859-1")));
	    	int c = 0;
	    	while((c = in.read()) != -1){
	    		// Character.isISOControl covers CR (U+000D) and LF (U+000A) as well as tab and the
	    		// C1 range, so any line break makes this return true. An empty string skips the
	    		// loop and yields false.
	    		if(Character.isISOControl( (char) c) || ((String.valueOf((char) c)).indexOf("\r\n") >= 0) )	
	    			return true;
	    	}
		} catch (Exception e) {
			// Any exception, including a NullPointerException from null input, is printed and
			// treated as a control-character hit, so callers see a rejection rather than an error.
			// The finally block still runs before the return.
			e.printStackTrace();
			return true;
		} finally{
			// Closing a ByteArrayInputStream has no effect, so the reader wrapping it can still be
			// closed afterwards.
			if(byteArrayInputStream != null)
				try { byteArrayInputStream.close(); } catch (IOException e) { e.printStackTrace(); }
				// Despite the indentation, this check is its own statement and not part of the
				// preceding if, so it runs every time the finally block runs.
				if(in != null){
					try { in.close(); } catch (IOException e) { e.printStackTrace(); }
				}
		}
		return false;
    }
    
	/**
	 * Validates a 10-digit tax reference by a Luhn-style check digit in the last position. Length
	 * is checked first, then numeric content, then the check digit. A null taxRef throws
	 * NullPointerException at the length call.
	 */
	public static boolean ValidateTaxRef(String taxRef)
    {
        boolean taxRefValid = true;
        if (taxRef.length() != 10)
        {
            taxRefValid = false;
            return taxRefValid;
        }
        int i;
        int sum;
        int prod;
        sum = 0;
        prod = 0;
        try
        {
            // parseLong only confirms that the ten characters form a long, and it accepts a
            // leading '+' or '-'. Such a string passes here, but the digit loop then calls
            // Integer.parseInt on the lone sign, and that NumberFormatException is not caught in
            // this method.
            Long.parseLong(taxRef);
        }
        catch (NumberFormatException nfe)
        {
            taxRefValid = false;
            return taxRefValid;
        }
        // i runs from 1 to 9 over the first nine characters (index i - 1). Odd i, which means
        // indices 0, 2, 4, 6 and 8, are doubled; even i, which means indices 1, 3, 5 and 7, are
        // added unchanged.
        for(i = 1; i < 10; i++)
            if ((i % 2) == 0)
                sum += Integer.parseInt(taxRef.substring(i - 1, i));
            else
            {
                prod = Integer.parseInt(taxRef.substring(i - 1, i)) * 2;
                // A doubled digit above 9 lies between 10 and 18, and for those values prod % 10 +
                // 1 equals the sum of its two digits; for example, 16 adds 7.
                if(prod > 9)
                    sum = sum + prod % 10 + 1;
                else
                    sum += prod;
            }

        // The check digit is the amount needed to bring the sum up to the next multiple of 10; a
        // sum already ending in 0 gives 10, which is mapped to 0 below. Worked example
        // "0123456782": the doubled digits 0, 2, 4, 6, 8 contribute 0 + 4 + 8 + 3 + 7 = 22, and
        // the plain digits 1, 3, 5, 7 contribute 16. The sum is 38, so the check digit is 10 - 8 =
        // 2, matching the last character.
        int checkDigit = 10 - sum % 10;
        if (checkDigit == 10)
            checkDigit = 0;
                        
        // The computed digit is turned into a one-character string and compared with index 9; with
        // digits on both sides, equalsIgnoreCase acts like equals.
        if(!(checkDigit + "").equalsIgnoreCase(taxRef.substring(9, 10)))
        {
            taxRefValid = false;
        }
        return taxRefValid;
    }	
	
	/**
	 * Luhn test over the whole string that doubles the digits at even indices counted from the
	 * left (0, 2, 4, ...). That matches counting every second digit from the right only when the
	 * length is even. An empty string leaves sum at 0 and returns true.
	 */
	public static boolean mod10Check(String input) {
	    int sum = 0;
	    for (int i = 0; i < input.length(); i++) {
	        // Subtracting '0' maps only ASCII '0' to '9' onto 0 to 9; any other character,
	        // including a sign or a space, falls outside that range and returns false at once.
	        int c = input.charAt(i) - '0';
	        if (c < 0 || c > 9)
	            return false; // invalid digit 
	        if (0 == i % 2) {
	            c *= 2;
	            // Digit sum of a doubled value: 14 becomes 1 + 4 = 5, and values below 10 are
	            // unchanged.
	            c = (c % 10) + (c / 10);
	        }
	        sum += c;
	    }
	    // For ten ASCII digits this accepts exactly the strings ValidateTaxRef accepts. With
	    // "0123456782", the even-index digits give 22 and the odd-index digits 1 + 3 + 5 + 7 + 2
	    // give 18, for a total of 40, which passes.
	    return 0 == sum % 10;
	}
	
	
	/**
	 * Checks a 13-digit identity number: first the format by regex, then a control digit in the
	 * last position computed from the first twelve digits.
	 */
	public static boolean isIDNumberValid(String idNumber){
		//Check that the ID number consists of exactly 13 digits
		Pattern nonIDPattern = Pattern.compile("\\d{13}");
		// subSequence(0, length) is the whole string, and matches() requires the entire input to
		// be 13 characters accepted by \d, which by default means ASCII 0 to 9 only. A null
		// idNumber throws NullPointerException here.
		Matcher patternMatcher = nonIDPattern.matcher(idNumber.subSequence(0, idNumber.length()));
		boolean criteriaFound = patternMatcher.matches();
		
		if(criteriaFound == false)
			return false;
		
		long oddNumberSum = 0;
		long evenNums = 0;

		//Sum the digits in the odd positions, excluding the control digit
		for(int i =0; i < idNumber.length() - 1; i+=2){
			// The loop limit of length - 1 stops at index 10, so indices 0, 2, 4, 6, 8 and 10 are
			// summed and index 12, the control digit, is left out.
			oddNumberSum += Long.parseLong(String.valueOf(idNumber.charAt(i)));
		}
		
		StringBuilder evenNumsStr = new StringBuilder();
		// Indices 1, 3, 5, 7, 9 and 11 are joined into a six-digit string rather than summed,
		// because the next steps double that string as a single number.
		for(int i =1; i < idNumber.length(); i+=2){
			evenNumsStr.append(idNumber.charAt( i));
		}
		
		// Six digits always fit in a long. Leading zeros disappear in parsing, which does not
		// change the digit sum taken below.
		evenNums = Long.parseLong(evenNumsStr.toString().trim());
		
		// The whole six-digit number is doubled and its decimal digits are summed; the product is
		// at most 1999998, which has seven digits.
		long dblEvenNums = evenNums * 2;
		long dblEvensSum = 0;
		for(int i = 0; i < String.valueOf(dblEvenNums).length(); i++){
			dblEvensSum = dblEvensSum + Long.parseLong( String.valueOf( String.valueOf(dblEvenNums).charAt(i)));
		}
		
		
		// Worked example "1234567890128": the odd-index digits give 1 + 3 + 5 + 7 + 9 + 1 = 26;
		// the even-index string 246802 doubled is 493604, whose digit sum is 26; the total is 52.
		long oddsPlusDblEvens = oddNumberSum + dblEvensSum;
		// Takes the last decimal digit of the total through its string form and subtracts it from
		// 10. With 52 that is 10 - 2 = 8, which matches the final digit of "1234567890128", so
		// that number passes, while "1234567890123" fails.
		long controlDigitCheck = 10 - Long.parseLong(String.valueOf(oddsPlusDblEvens).substring(String.valueOf(oddsPlusDblEvens).length() -1));

		// A total ending in 0 would give 10, so it is mapped to control digit 0.
		if(controlDigitCheck == 10)
			controlDigitCheck = 0;
		
		if(controlDigitCheck != Long.parseLong(idNumber.substring(idNumber.length() -1)))
			return false;
		else
			return true;
	}
	
	
	/**
	 * Prints each sample eight-digit string with the result of isDateCCYYMM; nothing is asserted,
	 * so the output has to be read by eye.
	 */
	public static void main(String[] args){
		System.out.println("09061964 ::" + isDateCCYYMM("09061964"));
		System.out.println("08041968 ::" + isDateCCYYMM("08041968"));
		System.out.println("28111980 ::" + isDateCCYYMM("28111980"));
		System.out.println("16061966 ::" + isDateCCYYMM("16061966"));
		System.out.println("07011964 ::" + isDateCCYYMM("07011964"));
	}
	
	/**
	 * Accepts a string whose start parses strictly as a CCYYMM year and month. isNumber screens
	 * out null and non-numeric input before any parsing.
	 */
	public static boolean isDateCCYYMM(String date){
		 try {
			 if(!isNumber(date))
				 return false;
			 
		     // A new formatter is created on each call, so no SimpleDateFormat instance, which is
		     // not thread-safe, is shared between calls.
		     SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
		     // Non-lenient parsing rejects out-of-range fields, such as a month of 13, instead of
		     // rolling them into the next year.
		     dateFormat.setLenient(false);
		     // DateFormat.parse(String) parses from the start and need not use the whole text, so
		     // characters after the parsed fields are not checked here. The returned Date is
		     // discarded; only whether parsing succeeds matters.
		     dateFormat.parse(date);
		    return true;
		} catch (Exception exception) {
		    // A ParseException, or any other exception, becomes false.
		    return false;
		}
	}
	
	public static boolean isDateCCYYMMDD(String date){
		 try {
			 if(!isNumber(date))
				 return false;
		
		     SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		     // As in isDateCCYYMM, but with a day field, so strict parsing also checks the day
		     // against its month; for example, day 30 in month 02 is rejected.
		     dateFormat.setLenient(false);
		     dateFormat.parse(date);
		    return true;
		} catch (Exception exception) {
		    return false;
		}
	}
	
	/**
	 * Returns true when Long.parseLong accepts the whole string: an optional leading '+' or '-'
	 * followed by decimal digits within the long range, where parseLong also accepts non-ASCII
	 * decimal digits. Null, empty text, spaces, decimals and out-of-range values return false. The
	 * parsed value is not used.
	 */
	public static boolean isNumber(String string){
		long dateNum = 0;
		try{
			 dateNum = Long.parseLong(string);
		}catch(NumberFormatException e){
			return false;
		}
		return true;
	}

	/**
	 * Single-character variant: returns true only for a character that Integer.parseInt reads as a
	 * digit, so a lone '+' or '-' fails. A null Character throws NullPointerException at toString,
	 * which is not caught.
	 */
	public static boolean isNumber(Character string){
		int dateNum = 0;
		try{
			 dateNum = Integer.parseInt(string.toString());
		}catch(NumberFormatException e){
			return false;
		}
		return true;
	}
	
	
	
	/**
	 * Compares the first six characters of the ID number with birthDate minus its first two
	 * characters; for a CCYYMMDD birth date that leaves YYMMDD. For example, "12345678" becomes
	 * "345678" and must equal the ID's first six characters. A match needs birthDate to be exactly
	 * eight characters long. An ID shorter than six characters, or a birth date shorter than two,
	 * throws StringIndexOutOfBoundsException.
	 */
	public static boolean isBirthDateValid(String birthDate, String saIDNumber){
		String idNum = saIDNumber.substring(0, 6);
		String dob =  birthDate.substring(2, birthDate.length());
		
		if(!idNum.equals(dob)){
			return false;
		}else{
			return true;
		}
	}


	/**
	 * Returns true as soon as any single character is an ASCII digit 0 to 9. An empty string
	 * returns false, and null throws NullPointerException.
	 */
	public static boolean numbersInString(String string) { 
        for(int count = 0; count < string.length(); count++){
            if(string.substring(count, count+1).matches("[0-9]")){
            	return true;
            }
        }
        return false;
	} 
	
	public static boolean isValidCountryCode(String countryCode){
		// Case-insensitive match against a fixed list of three-letter codes, tried in order until
		// the first hit. Anything else, including the empty string, returns false, and null throws
		// NullPointerException on the first comparison. To add a code, add another else-if before
		// the final else.
		if 	 (countryCode.equalsIgnoreCase("AFG"))  return true;
		else if(countryCode.equalsIgnoreCase("ALA")) return true;
		else if(countryCode.equalsIgnoreCase("ALB")) return true;
		else if(countryCode.equalsIgnoreCase("DZA")) return true;
		else if(countryCode.equalsIgnoreCase("ASM")) return true;
		else if(countryCode.equalsIgnoreCase("AND")) return true;
		else if(countryCode.equalsIgnoreCase("AGO")) return true;
		else if(countryCode.equalsIgnoreCase("AIA")) return true;
		else if(countryCode.equalsIgnoreCase("ATA")) return true;
		else if(countryCode.equalsIgnoreCase("ATG")) return true;
		else if(countryCode.equalsIgnoreCase("ARG")) return true;
		else if(countryCode.equalsIgnoreCase("ARM")) return true;
		else if(countryCode.equalsIgnoreCase("ABW")) return true;
		else if(countryCode.equalsIgnoreCase("AUS")) return true;
		else if(countryCode.equalsIgnoreCase("AUT")) return true;
		else if(countryCode.equalsIgnoreCase("AZE")) return true;
		else if(countryCode.equalsIgnoreCase("BHS")) return true;
		else if(countryCode.equalsIgnoreCase("BHR")) return true;
		else if(countryCode.equalsIgnoreCase("BGD")) return true;
		else if(countryCode.equalsIgnoreCase("BRB")) return true;
		else if(countryCode.equalsIgnoreCase("BLR")) return true;
		else if(countryCode.equalsIgnoreCase("BEL")) return true;
		else if(countryCode.equalsIgnoreCase("BLZ")) return true;
		else if(countryCode.equalsIgnoreCase("BEN")) return true;
		else if(countryCode.equalsIgnoreCase("BMU")) return true;
		else if(countryCode.equalsIgnoreCase("BTN")) return true;
		else if(countryCode.equalsIgnoreCase("BOL")) return true;
		else if(countryCode.equalsIgnoreCase("BIH")) return true;
		else if(countryCode.equalsIgnoreCase("BWA")) return true;
		else if(countryCode.equalsIgnoreCase("BVT")) return true;
		else if(countryCode.equalsIgnoreCase("BRA")) return true;
		else if(countryCode.equalsIgnoreCase("IOT")) return true;
		else if(countryCode.equalsIgnoreCase("BRN")) return true;
		else if(countryCode.equalsIgnoreCase("BGR")) return true;
		else if(countryCode.equalsIgnoreCase("BFA")) return true;
		else if(countryCode.equalsIgnoreCase("BDI")) return true;
		else if(countryCode.equalsIgnoreCase("KHM")) return true;
		else if(countryCode.equalsIgnoreCase("CMR")) return true;
		else if(countryCode.equalsIgnoreCase("CAN")) return true;
		else if(countryCode.equalsIgnoreCase("CPV")) return true;
		else if(countryCode.equalsIgnoreCase("CYM")) return true;
		else if(countryCode.equalsIgnoreCase("CAF")) return true;
		else if(countryCode.equalsIgnoreCase("TCD")) return true;
		else if(countryCode.equalsIgnoreCase("CHL")) return true;
		else if(countryCode.equalsIgnoreCase("CHN")) return true;
		else if(countryCode.equalsIgnoreCase("CXR")) return true;
		else if(countryCode.equalsIgnoreCase("CCK")) return true;
		else if(countryCode.equalsIgnoreCase("COL")) return true;
		else if(countryCode.equalsIgnoreCase("COM")) return true;
		else if(countryCode.equalsIgnoreCase("COG")) return true;
		else if(countryCode.equalsIgnoreCase("COK")) return true;
		else if(countryCode.equalsIgnoreCase("CRI")) return true;
		else if(countryCode.equalsIgnoreCase("CIV")) return true;
		else if(countryCode.equalsIgnoreCase("HRV")) return true;
		else if(countryCode.equalsIgnoreCase("CUB")) return true;
		else if(countryCode.equalsIgnoreCase("CYP")) return true;
		else if(countryCode.equalsIgnoreCase("CZE")) return true;
		else if(countryCode.equalsIgnoreCase("CZF")) return true;
		else if(countryCode.equalsIgnoreCase("PRK")) return true;
		else if(countryCode.equalsIgnoreCase("COD")) return true;
		else if(countryCode.equalsIgnoreCase("DNK")) return true;
		else if(countryCode.equalsIgnoreCase("DJI")) return true;
		else if(countryCode.equalsIgnoreCase("DMA")) return true;
		else if(countryCode.equalsIgnoreCase("DOM")) return true;
		else if(countryCode.equalsIgnoreCase("ECU")) return true;
		else if(countryCode.equalsIgnoreCase("EGY")) return true;
		else if(countryCode.equalsIgnoreCase("SLV")) return true;
		else if(countryCode.equalsIgnoreCase("GNQ")) return true;
		else if(countryCode.equalsIgnoreCase("ERI")) return true;
		else if(countryCode.equalsIgnoreCase("EST")) return true;
		else if(countryCode.equalsIgnoreCase("ETH")) return true;
		else if(countryCode.equalsIgnoreCase("FRO")) return true;
		else if(countryCode.equalsIgnoreCase("FLK")) return true;
		else if(countryCode.equalsIgnoreCase("FJI")) return true;
		else if(countryCode.equalsIgnoreCase("FIN")) return true;
		else if(countryCode.equalsIgnoreCase("FRA")) return true;
		else if(countryCode.equalsIgnoreCase("FXX")) return true;
		else if(countryCode.equalsIgnoreCase("GUF")) return true;
		else if(countryCode.equalsIgnoreCase("PYF")) return true;
		else if(countryCode.equalsIgnoreCase("ATF")) return true;
		else if(countryCode.equalsIgnoreCase("GAB")) return true;
		else if(countryCode.equalsIgnoreCase("GMB")) return true;
		else if(countryCode.equalsIgnoreCase("GEO")) return true;
		else if(countryCode.equalsIgnoreCase("DEU")) return true;
		else if(countryCode.equalsIgnoreCase("GHA")) return true;
		else if(countryCode.equalsIgnoreCase("GIB")) return true;
		else if(countryCode.equalsIgnoreCase("GRC")) return true;
		else if(countryCode.equalsIgnoreCase("GRL")) return true;
		else if(countryCode.equalsIgnoreCase("GRD")) return true;
		else if(countryCode.equalsIgnoreCase("GLP")) return true;
		else if(countryCode.equalsIgnoreCase("GUM")) return true;
		else if(countryCode.equalsIgnoreCase("GTM")) return true;
		else if(countryCode.equalsIgnoreCase("GGY")) return true;
		else if(countryCode.equalsIgnoreCase("GIN")) return true;
		else if(countryCode.equalsIgnoreCase("GNB")) return true;
		else if(countryCode.equalsIgnoreCase("GUY")) return true;
		else if(countryCode.equalsIgnoreCase("HTI")) return true;
		else if(countryCode.equalsIgnoreCase("HMD")) return true;
		else if(countryCode.equalsIgnoreCase("VAT")) return true;
		else if(countryCode.equalsIgnoreCase("HND")) return true;
		else if(countryCode.equalsIgnoreCase("HKG")) return true;
		else if(countryCode.equalsIgnoreCase("HUN")) return true;
		else if(countryCode.equalsIgnoreCase("ISL")) return true;
		else if(countryCode.equalsIgnoreCase("IND")) return true;
		else if(countryCode.equalsIgnoreCase("IDN")) return true;
		else if(countryCode.equalsIgnoreCase("IRN")) return true;
		else if(countryCode.equalsIgnoreCase("IRQ")) return true;
		else if(countryCode.equalsIgnoreCase("IRL")) return true;
		else if(countryCode.equalsIgnoreCase("IMN")) return true;
		else if(countryCode.equalsIgnoreCase("ISR")) return true;
		else if(countryCode.equalsIgnoreCase("ITA")) return true;
		else if(countryCode.equalsIgnoreCase("JAM")) return true;
		else if(countryCode.equalsIgnoreCase("JPN")) return true;
		else if(countryCode.equalsIgnoreCase("JEY")) return true;
		else if(countryCode.equalsIgnoreCase("JOR")) return true;
		else if(countryCode.equalsIgnoreCase("KAZ")) return true;
		else if(countryCode.equalsIgnoreCase("KEN")) return true;
		else if(countryCode.equalsIgnoreCase("KIR")) return true;
		else if(countryCode.equalsIgnoreCase("KWT")) return true;
		else if(countryCode.equalsIgnoreCase("KGZ")) return true;
		else if(countryCode.equalsIgnoreCase("LAO")) return true;
		else if(countryCode.equalsIgnoreCase("LVA")) return true;
		else if(countryCode.equalsIgnoreCase("LBN")) return true;
		else if(countryCode.equalsIgnoreCase("LSO")) return true;
		else if(countryCode.equalsIgnoreCase("LBR")) return true;
		else if(countryCode.equalsIgnoreCase("LBY")) return true;
		else if(countryCode.equalsIgnoreCase("LIE")) return true;
		else if(countryCode.equalsIgnoreCase("LTU")) return true;
		else if(countryCode.equalsIgnoreCase("LUX")) return true;
		else if(countryCode.equalsIgnoreCase("MAC")) return true;
		else if(countryCode.equalsIgnoreCase("MDG")) return true;
		else if(countryCode.equalsIgnoreCase("MWI")) return true;
		else if(countryCode.equalsIgnoreCase("MYS")) return true;
		else if(countryCode.equalsIgnoreCase("MDV")) return true;
		else if(countryCode.equalsIgnoreCase("MLI")) return true;
		else if(countryCode.equalsIgnoreCase("MLT")) return true;
		else if(countryCode.equalsIgnoreCase("MHL")) return true;
		else if(countryCode.equalsIgnoreCase("MTQ")) return true;
		else if(countryCode.equalsIgnoreCase("MRT")) return true;
		else if(countryCode.equalsIgnoreCase("MUS")) return true;
		else if(countryCode.equalsIgnoreCase("MYT")) return true;
		else if(countryCode.equalsIgnoreCase("MEX")) return true;
		else if(countryCode.equalsIgnoreCase("FSM")) return true;
		else if(countryCode.equalsIgnoreCase("MDA")) return true;
		else if(countryCode.equalsIgnoreCase("MCO")) return true;
		else if(countryCode.equalsIgnoreCase("MNG")) return true;
		else if(countryCode.equalsIgnoreCase("MNE")) return true;
		else if(countryCode.equalsIgnoreCase("MSR")) return true;
		else if(countryCode.equalsIgnoreCase("MAR")) return true;
		else if(countryCode.equalsIgnoreCase("MOZ")) return true;
		else if(countryCode.equalsIgnoreCase("MMR")) return true;
		else if(countryCode.equalsIgnoreCase("NAM")) return true;
		else if(countryCode.equalsIgnoreCase("NRU")) return true;
		else if(countryCode.equalsIgnoreCase("NPL")) return true;
		else if(countryCode.equalsIgnoreCase("NLD")) return true;
		else if(countryCode.equalsIgnoreCase("ANT")) return true;
		else if(countryCode.equalsIgnoreCase("NTZ")) return true;
		else if(countryCode.equalsIgnoreCase("NCL")) return true;
		else if(countryCode.equalsIgnoreCase("NZL")) return true;
		else if(countryCode.equalsIgnoreCase("NIC")) return true;
		else if(countryCode.equalsIgnoreCase("NER")) return true;
		else if(countryCode.equalsIgnoreCase("NGA")) return true;
		else if(countryCode.equalsIgnoreCase("NIU")) return true;
		else if(countryCode.equalsIgnoreCase("NFK")) return true;
		else if(countryCode.equalsIgnoreCase("MNP")) return true;
		else if(countryCode.equalsIgnoreCase("NOR")) return true;
		else if(countryCode.equalsIgnoreCase("PSE")) return true;
		else if(countryCode.equalsIgnoreCase("OMN")) return true;
		else if(countryCode.equalsIgnoreCase("PAK")) return true;
		else if(countryCode.equalsIgnoreCase("PLW")) return true;
		else if(countryCode.equalsIgnoreCase("PAN")) return true;
		else if(countryCode.equalsIgnoreCase("PNG")) return true;
		else if(countryCode.equalsIgnoreCase("PRY")) return true;
		else if(countryCode.equalsIgnoreCase("PER")) return true;
		else if(countryCode.equalsIgnoreCase("PHL")) return true;
		else if(countryCode.equalsIgnoreCase("PCN")) return true;
		else if(countryCode.equalsIgnoreCase("POL")) return true;
		else if(countryCode.equalsIgnoreCase("PRT")) return true;
		else if(countryCode.equalsIgnoreCase("PRI")) return true;
		else if(countryCode.equalsIgnoreCase("QAT")) return true;
		else if(countryCode.equalsIgnoreCase("KOR")) return true;
		else if(countryCode.equalsIgnoreCase("REU")) return true;
		else if(countryCode.equalsIgnoreCase("ROU")) return true;
		else if(countryCode.equalsIgnoreCase("RUS")) return true;
		else if(countryCode.equalsIgnoreCase("RWA")) return true;
		else if(countryCode.equalsIgnoreCase("SHN")) return true;
		else if(countryCode.equalsIgnoreCase("KNA")) return true;
		else if(countryCode.equalsIgnoreCase("LCA")) return true;
		else if(countryCode.equalsIgnoreCase("SPM")) return true;
		else if(countryCode.equalsIgnoreCase("VCT")) return true;
		else if(countryCode.equalsIgnoreCase("WSM")) return true;
		else if(countryCode.equalsIgnoreCase("SMR")) return true;
		else if(countryCode.equalsIgnoreCase("STP")) return true;
		else if(countryCode.equalsIgnoreCase("SAU")) return true;
		else if(countryCode.equalsIgnoreCase("SEN")) return true;
		else if(countryCode.equalsIgnoreCase("SRB")) return true;
		else if(countryCode.equalsIgnoreCase("SYC")) return true;
		else if(countryCode.equalsIgnoreCase("SLE")) return true;
		else if(countryCode.equalsIgnoreCase("SGP")) return true;
		else if(countryCode.equalsIgnoreCase("SVK")) return true;
		else if(countryCode.equalsIgnoreCase("SVN")) return true;
		else if(countryCode.equalsIgnoreCase("SLB")) return true;
		else if(countryCode.equalsIgnoreCase("SOM")) return true;
		else if(countryCode.equalsIgnoreCase("ZAF")) return true;
		else if(countryCode.equalsIgnoreCase("SGS")) return true;
		else if(countryCode.equalsIgnoreCase("ESP")) return true;
		else if(countryCode.equalsIgnoreCase("LKA")) return true;
		else if(countryCode.equalsIgnoreCase("SDN")) return true;
		else if(countryCode.equalsIgnoreCase("SUR")) return true;
		else if(countryCode.equalsIgnoreCase("SJM")) return true;
		else if(countryCode.equalsIgnoreCase("SWZ")) return true;
		else if(countryCode.equalsIgnoreCase("SWE")) return true;
		else if(countryCode.equalsIgnoreCase("CHE")) return true;
		else if(countryCode.equalsIgnoreCase("SYR")) return true;
		else if(countryCode.equalsIgnoreCase("TAI")) return true;
		else if(countryCode.equalsIgnoreCase("TJK")) return true;
		else if(countryCode.equalsIgnoreCase("THA")) return true;
		else if(countryCode.equalsIgnoreCase("MKD")) return true;
		else if(countryCode.equalsIgnoreCase("TLS")) return true;
		else if(countryCode.equalsIgnoreCase("TGO")) return true;
		else if(countryCode.equalsIgnoreCase("TKL")) return true;
		else if(countryCode.equalsIgnoreCase("TON")) return true;
		else if(countryCode.equalsIgnoreCase("TTO")) return true;
		else if(countryCode.equalsIgnoreCase("TUN")) return true;
		else if(countryCode.equalsIgnoreCase("TUR")) return true;
		else if(countryCode.equalsIgnoreCase("TKM")) return true;
		else if(countryCode.equalsIgnoreCase("TCA")) return true;
		else if(countryCode.equalsIgnoreCase("TUV")) return true;
		else if(countryCode.equalsIgnoreCase("UGA")) return true;
		else if(countryCode.equalsIgnoreCase("UKR")) return true;
		else if(countryCode.equalsIgnoreCase("ARE")) return true;
		else if(countryCode.equalsIgnoreCase("GBR")) return true;
		else if(countryCode.equalsIgnoreCase("GBD")) return true;
		else if(countryCode.equalsIgnoreCase("GBN")) return true;
		else if(countryCode.equalsIgnoreCase("GBO")) return true;
		else if(countryCode.equalsIgnoreCase("GBP")) return true;
		else if(countryCode.equalsIgnoreCase("GBS")) return true;
		else if(countryCode.equalsIgnoreCase("TZA")) return true;
		else if(countryCode.equalsIgnoreCase("USA")) return true;
		else if(countryCode.equalsIgnoreCase("VIR")) return true;
		else if(countryCode.equalsIgnoreCase("USM")) return true;
		else if(countryCode.equalsIgnoreCase("URY")) return true;
		else if(countryCode.equalsIgnoreCase("UZB")) return true;
		else if(countryCode.equalsIgnoreCase("VUT")) return true;
		else if(countryCode.equalsIgnoreCase("VAT")) return true;
		else if(countryCode.equalsIgnoreCase("VEN")) return true;
		else if(countryCode.equalsIgnoreCase("VNM")) return true;
		else if(countryCode.equalsIgnoreCase("VGB")) return true;
		else if(countryCode.equalsIgnoreCase("VIR")) return true;
		else if(countryCode.equalsIgnoreCase("WLF")) return true;
		else if(countryCode.equalsIgnoreCase("ESH")) return true;
		else if(countryCode.equalsIgnoreCase("YEM")) return true;
		else if(countryCode.equalsIgnoreCase("ZMB")) return true;
		else if(countryCode.equalsIgnoreCase("ZWE")) return true;
		else if(countryCode.equalsIgnoreCase("TWN")) return true;
		else if(countryCode.equalsIgnoreCase("UMI")) return true;
		else if(countryCode.equalsIgnoreCase("ZNC")) return true;
		else
			return false;
	}
	
	/**
	 * Checks a four-character code in two steps: the first two characters pick a block, then the
	 * whole code must equal one of that block's listed values exactly.
	 */
	public static boolean isValidTradeClassification(String tradeClassification){
		// Throws StringIndexOutOfBoundsException for input shorter than two characters and
		// NullPointerException for null. A longer string never matches, because every comparison
		// below uses equals against a four-character value.
		String tradeClassificationStart = tradeClassification.substring(0, 2);
		
		
		// No block has an else, so a code missing from its block's list falls out of the block and
		// through the remaining prefix tests, none of which match, and ends at return false. On
		// digit prefixes, equalsIgnoreCase acts like equals.
		if(tradeClassificationStart.equalsIgnoreCase("01")){
			if		(tradeClassification.equals("0105")) return true;
			else if	(tradeClassification.equals("0110")) return true;
			else if	(tradeClassification.equals("0115")) return true;
			else if	(tradeClassification.equals("0120")) return true;
			else if	(tradeClassification.equals("0125")) return true;
			else if	(tradeClassification.equals("0130")) return true;
			else if	(tradeClassification.equals("0135")) return true;
			else if	(tradeClassification.equals("0140")) return true;
			else if	(tradeClassification.equals("0145")) return true;
			else if	(tradeClassification.equals("0150")) return true;
			else if	(tradeClassification.equals("0155")) return true;
			else if	(tradeClassification.equals("0160")) return true;
			else if	(tradeClassification.equals("0165")) return true;
			else if	(tradeClassification.equals("0170")) return true;
			else if	(tradeClassification.equals("0175")) return true;
			else if	(tradeClassification.equals("0180")) return true;
		}
		
		
		if(tradeClassificationStart.equalsIgnoreCase("02")){
			if		(tradeClassification.equals("0205")) return true;
			else if	(tradeClassification.equals("0210")) return true;
			else if	(tradeClassification.equals("0215")) return true;
			else if	(tradeClassification.equals("0220")) return true;
			else if	(tradeClassification.equals("0225")) return true;
			else if	(tradeClassification.equals("0230")) return true;
			else if	(tradeClassification.equals("0235")) return true;
			else if	(tradeClassification.equals("0240")) return true;
			else if	(tradeClassification.equals("0245")) return true;
			else if	(tradeClassification.equals("0250")) return true;
			else if	(tradeClassification.equals("0255")) return true;
			else if	(tradeClassification.equals("0260")) return true;
			else if	(tradeClassification.equals("0265")) return true;			
		}
		if(tradeClassificationStart.equalsIgnoreCase("03")){
			if		(tradeClassification.equals("0305")) return true;
			else if	(tradeClassification.equals("0310")) return true;
			else if	(tradeClassification.equals("0315")) return true;
			else if	(tradeClassification.equals("0320")) return true;
			else if	(tradeClassification.equals("0325")) return true;
			else if	(tradeClassification.equals("0330")) return true;
			else if	(tradeClassification.equals("0335")) return true;
			else if	(tradeClassification.equals("0340")) return true;
			else if	(tradeClassification.equals("0345")) return true;
			else if	(tradeClassification.equals("0350")) return true;
			else if	(tradeClassification.equals("0355")) return true;
			else if	(tradeClassification.equals("0360")) return true;
			else if	(tradeClassification.equals("0365")) return true;
			else if	(tradeClassification.equals("0370")) return true;
			else if	(tradeClassification.equals("0375")) return true;
			else if	(tradeClassification.equals("0380")) return true;		
		}
		
		if(tradeClassificationStart.equalsIgnoreCase("04")){
			if		(tradeClassification.equals("0405")) return true;
			else if	(tradeClassification.equals("0410")) return true;
			else if	(tradeClassification.equals("0415")) return true;
			else if	(tradeClassification.equals("0420")) return true;
			else if	(tradeClassification.equals("0425")) return true;
			else if	(tradeClassification.equals("0430")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("05")){
			if		(tradeClassification.equals("0505")) return true;
			else if	(tradeClassification.equals("0510")) return true;
			else if	(tradeClassification.equals("0515")) return true;
			else if	(tradeClassification.equals("0520")) return true;
			else if	(tradeClassification.equals("0525")) return true;
			else if	(tradeClassification.equals("0530")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("06")){
			if		(tradeClassification.equals("0605")) return true;
			else if	(tradeClassification.equals("0610")) return true;
			else if	(tradeClassification.equals("0615")) return true;
			else if	(tradeClassification.equals("0620")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("07")){
			if		(tradeClassification.equals("0705")) return true;
			else if	(tradeClassification.equals("0710")) return true;
			else if	(tradeClassification.equals("0715")) return true;
			else if	(tradeClassification.equals("0720")) return true;
			else if	(tradeClassification.equals("0725")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("08")){
			if		(tradeClassification.equals("0805")) return true;
			else if	(tradeClassification.equals("0810")) return true;
			else if	(tradeClassification.equals("0815")) return true;
			else if	(tradeClassification.equals("0820")) return true;
			else if	(tradeClassification.equals("0825")) return true;
			else if	(tradeClassification.equals("0830")) return true;
			else if	(tradeClassification.equals("0835")) return true;
			else if	(tradeClassification.equals("0840")) return true;
			else if	(tradeClassification.equals("0845")) return true;
			else if	(tradeClassification.equals("0850")) return true;

		}

		if(tradeClassificationStart.equalsIgnoreCase("09")){
			if		(tradeClassification.equals("0905")) return true;
			else if	(tradeClassification.equals("0910")) return true;
			else if	(tradeClassification.equals("0915")) return true;
			else if	(tradeClassification.equals("0920")) return true;
			else if	(tradeClassification.equals("0925")) return true;
			else if	(tradeClassification.equals("0930")) return true;
			else if	(tradeClassification.equals("0935")) return true;
			else if	(tradeClassification.equals("0940")) return true;
			else if	(tradeClassification.equals("0945")) return true;
			else if	(tradeClassification.equals("0950")) return true;
			else if	(tradeClassification.equals("0955")) return true;
			else if	(tradeClassification.equals("0960")) return true;

		}

		if(tradeClassificationStart.equalsIgnoreCase("10")){
			if		(tradeClassification.equals("1005")) return true;
			else if	(tradeClassification.equals("1010")) return true;
			else if	(tradeClassification.equals("1015")) return true;
			else if	(tradeClassification.equals("1020")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("11")){
			if		(tradeClassification.equals("1105")) return true;
			else if	(tradeClassification.equals("1110")) return true;
			else if	(tradeClassification.equals("1115")) return true;
			else if	(tradeClassification.equals("1120")) return true;
			else if	(tradeClassification.equals("1125")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("12")){
			if		(tradeClassification.equals("1205")) return true;
			else if	(tradeClassification.equals("1210")) return true;
			else if	(tradeClassification.equals("1215")) return true;
			else if	(tradeClassification.equals("1220")) return true;
			else if	(tradeClassification.equals("1225")) return true;
			else if	(tradeClassification.equals("1230")) return true;
			else if	(tradeClassification.equals("1235")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("13")){
			if		(tradeClassification.equals("1305")) return true;
			else if	(tradeClassification.equals("1310")) return true;
			else if	(tradeClassification.equals("1315")) return true;
			else if	(tradeClassification.equals("1320")) return true;
			else if	(tradeClassification.equals("1325")) return true;
			else if	(tradeClassification.equals("1330")) return true;
			else if	(tradeClassification.equals("1335")) return true;
			else if	(tradeClassification.equals("1340")) return true;
			else if	(tradeClassification.equals("1345")) return true;
			else if	(tradeClassification.equals("1350")) return true;
			else if	(tradeClassification.equals("1355")) return true;
			else if	(tradeClassification.equals("1360")) return true;

		}

		// Blocks 14, 20, 21, 22 and 25 step by 2 (1402, 1404, ...) instead of by 5 like the other
		// blocks, so a code such as 1405 is rejected.
		if(tradeClassificationStart.equalsIgnoreCase("14")){
			if		(tradeClassification.equals("1402")) return true;
			else if	(tradeClassification.equals("1404")) return true;
			else if	(tradeClassification.equals("1406")) return true;
			else if	(tradeClassification.equals("1408")) return true;
			else if	(tradeClassification.equals("1410")) return true;
			else if	(tradeClassification.equals("1412")) return true;
			else if	(tradeClassification.equals("1414")) return true;
			else if	(tradeClassification.equals("1416")) return true;
			else if	(tradeClassification.equals("1418")) return true;
			else if	(tradeClassification.equals("1420")) return true;
			else if	(tradeClassification.equals("1422")) return true;
			else if	(tradeClassification.equals("1424")) return true;
			else if	(tradeClassification.equals("1426")) return true;
			else if	(tradeClassification.equals("1428")) return true;
			else if	(tradeClassification.equals("1430")) return true;
			else if	(tradeClassification.equals("1432")) return true;
			else if	(tradeClassification.equals("1434")) return true;
			else if	(tradeClassification.equals("1436")) return true;
			else if	(tradeClassification.equals("1438")) return true;
			else if	(tradeClassification.equals("1440")) return true;
			else if	(tradeClassification.equals("1442")) return true;
			else if	(tradeClassification.equals("1444")) return true;
			else if	(tradeClassification.equals("1446")) return true;

		}

		if(tradeClassificationStart.equalsIgnoreCase("15")){
			if		(tradeClassification.equals("1505")) return true;
			else if	(tradeClassification.equals("1510")) return true;
			else if	(tradeClassification.equals("1515")) return true;
			else if	(tradeClassification.equals("1520")) return true;
			else if	(tradeClassification.equals("1525")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("16")){
			if		(tradeClassification.equals("1605")) return true;
			else if	(tradeClassification.equals("1610")) return true;
			else if	(tradeClassification.equals("1615")) return true;
			else if	(tradeClassification.equals("1620")) return true;
			else if	(tradeClassification.equals("1625")) return true;
			else if	(tradeClassification.equals("1630")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("17")){
			if		(tradeClassification.equals("1705")) return true;
			else if	(tradeClassification.equals("1710")) return true;
			else if	(tradeClassification.equals("1715")) return true;
			else if	(tradeClassification.equals("1720")) return true;
			else if	(tradeClassification.equals("1725")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("18")){
			if		(tradeClassification.equals("1805")) return true;
			else if	(tradeClassification.equals("1810")) return true;
			else if	(tradeClassification.equals("1815")) return true;
			else if	(tradeClassification.equals("1820")) return true;
			else if	(tradeClassification.equals("1825")) return true;
			else if	(tradeClassification.equals("1830")) return true;
			else if	(tradeClassification.equals("1835")) return true;
			else if	(tradeClassification.equals("1840")) return true;

		}
		
		if(tradeClassificationStart.equalsIgnoreCase("19")){
			if		(tradeClassification.equals("1905")) return true;
			else if	(tradeClassification.equals("1910")) return true;
			else if	(tradeClassification.equals("1915")) return true;

		}

		if(tradeClassificationStart.equalsIgnoreCase("20")){
			if		(tradeClassification.equals("2002")) return true;
			else if	(tradeClassification.equals("2004")) return true;
			else if	(tradeClassification.equals("2006")) return true;
			else if	(tradeClassification.equals("2008")) return true;
			else if	(tradeClassification.equals("2010")) return true;
			else if	(tradeClassification.equals("2012")) return true;
			else if	(tradeClassification.equals("2014")) return true;
			else if	(tradeClassification.equals("2016")) return true;
			else if	(tradeClassification.equals("2018")) return true;
			else if	(tradeClassification.equals("2020")) return true;
			else if	(tradeClassification.equals("2022")) return true;
			else if	(tradeClassification.equals("2024")) return true;
			else if	(tradeClassification.equals("2026")) return true;
			else if	(tradeClassification.equals("2028")) return true;
			else if	(tradeClassification.equals("2030")) return true;
			else if	(tradeClassification.equals("2032")) return true;
			else if	(tradeClassification.equals("2034")) return true;
			else if	(tradeClassification.equals("2036")) return true;
			else if	(tradeClassification.equals("2038")) return true;
			else if	(tradeClassification.equals("2040")) return true;
			else if	(tradeClassification.equals("2042")) return true;
			else if	(tradeClassification.equals("2044")) return true;
			else if	(tradeClassification.equals("2046")) return true;

		}

		if(tradeClassificationStart.equalsIgnoreCase("21")){
			if		(tradeClassification.equals("2102")) return true;
			else if	(tradeClassification.equals("2104")) return true;
			else if	(tradeClassification.equals("2106")) return true;
			else if	(tradeClassification.equals("2108")) return true;
			else if	(tradeClassification.equals("2110")) return true;
			else if	(tradeClassification.equals("2112")) return true;
			else if	(tradeClassification.equals("2114")) return true;
			else if	(tradeClassification.equals("2116")) return true;
			else if	(tradeClassification.equals("2118")) return true;
			else if	(tradeClassification.equals("2120")) return true;
			else if	(tradeClassification.equals("2122")) return true;
			else if	(tradeClassification.equals("2124")) return true;
			else if	(tradeClassification.equals("2126")) return true;
			else if	(tradeClassification.equals("2128")) return true;
			else if	(tradeClassification.equals("2130")) return true;
			else if	(tradeClassification.equals("2132")) return true;
			else if	(tradeClassification.equals("2134")) return true;
			else if	(tradeClassification.equals("2136")) return true;
			else if	(tradeClassification.equals("2138")) return true;
			else if	(tradeClassification.equals("2140")) return true;
			else if	(tradeClassification.equals("2142")) return true;
			else if	(tradeClassification.equals("2144")) return true;
			else if	(tradeClassification.equals("2146")) return true;
			else if	(tradeClassification.equals("2148")) return true;
			else if	(tradeClassification.equals("2150")) return true;
			else if	(tradeClassification.equals("2152")) return true;
			else if	(tradeClassification.equals("2154")) return true;
			else if	(tradeClassification.equals("2156")) return true;

		}

		if(tradeClassificationStart.equalsIgnoreCase("22")){
			if		(tradeClassification.equals("2202")) return true;
			else if	(tradeClassification.equals("2204")) return true;
			else if	(tradeClassification.equals("2206")) return true;
			else if	(tradeClassification.equals("2208")) return true;
			else if	(tradeClassification.equals("2210")) return true;
			else if	(tradeClassification.equals("2212")) return true;
			else if	(tradeClassification.equals("2214")) return true;
			else if	(tradeClassification.equals("2216")) return true;
			else if	(tradeClassification.equals("2218")) return true;
			else if	(tradeClassification.equals("2220")) return true;
			else if	(tradeClassification.equals("2222")) return true;
			else if	(tradeClassification.equals("2224")) return true;
			else if	(tradeClassification.equals("2226")) return true;
			else if	(tradeClassification.equals("2228")) return true;
			else if	(tradeClassification.equals("2230")) return true;
			else if	(tradeClassification.equals("2232")) return true;
			else if	(tradeClassification.equals("2234")) return true;
			else if	(tradeClassification.equals("2236")) return true;
			else if	(tradeClassification.equals("2238")) return true;
			else if	(tradeClassification.equals("2240")) return true;
			else if	(tradeClassification.equals("2242")) return true;
			else if	(tradeClassification.equals("2244")) return true;
			else if	(tradeClassification.equals("2246")) return true;
			else if	(tradeClassification.equals("2248")) return true;
			else if	(tradeClassification.equals("2250")) return true;
			else if	(tradeClassification.equals("2252")) return true;
			else if	(tradeClassification.equals("2254")) return true;
			else if	(tradeClassification.equals("2256")) return true;
			else if	(tradeClassification.equals("2258")) return true;
			else if	(tradeClassification.equals("2260")) return true;
			else if	(tradeClassification.equals("2262")) return true;
			else if	(tradeClassification.equals("2264")) return true;
			else if	(tradeClassification.equals("2266")) return true;
			else if	(tradeClassification.equals("2268")) return true;
			else if	(tradeClassification.equals("2270")) return true;


		}
		
		if(tradeClassificationStart.equalsIgnoreCase("23")){
			if		(tradeClassification.equals("2305")) return true;
			else if	(tradeClassification.equals("2310")) return true;
			else if	(tradeClassification.equals("2315")) return true;
			else if	(tradeClassification.equals("2320")) return true;
			else if	(tradeClassification.equals("2325")) return true;
			else if	(tradeClassification.equals("2330")) return true;
			else if	(tradeClassification.equals("2335")) return true;
			else if	(tradeClassification.equals("2340")) return true;
		}
		
		if(tradeClassificationStart.equalsIgnoreCase("24")){
			if		(tradeClassification.equals("2405")) return true;
			else if	(tradeClassification.equals("2410")) return true;
			else if	(tradeClassification.equals("2415")) return true;
			else if	(tradeClassification.equals("2420")) return true;
			else if	(tradeClassification.equals("2425")) return true;
			else if	(tradeClassification.equals("2430")) return true;
			else if	(tradeClassification.equals("2435")) return true;
			else if	(tradeClassification.equals("2440")) return true;
			else if	(tradeClassification.equals("2445")) return true;
			else if	(tradeClassification.equals("2450")) return true;
			else if	(tradeClassification.equals("2455")) return true;
			else if	(tradeClassification.equals("2460")) return true;
			else if	(tradeClassification.equals("2465")) return true;
			else if	(tradeClassification.equals("2470")) return true;
			else if	(tradeClassification.equals("2475")) return true;
			else if	(tradeClassification.equals("2480")) return true;
			else if	(tradeClassification.equals("2485")) return true;
			else if	(tradeClassification.equals("2490")) return true;
		}

		if(tradeClassificationStart.equalsIgnoreCase("25")){
			if		(tradeClassification.equals("2502")) return true;
			else if	(tradeClassification.equals("2504")) return true;
			else if	(tradeClassification.equals("2506")) return true;
			else if	(tradeClassification.equals("2508")) return true;
			else if	(tradeClassification.equals("2510")) return true;
			else if	(tradeClassification.equals("2512")) return true;
			else if	(tradeClassification.equals("2514")) return true;
			else if	(tradeClassification.equals("2516")) return true;
			else if	(tradeClassification.equals("2518")) return true;
			else if	(tradeClassification.equals("2520")) return true;
			else if	(tradeClassification.equals("2522")) return true;
			else if	(tradeClassification.equals("2524")) return true;
			else if	(tradeClassification.equals("2526")) return true;
			else if	(tradeClassification.equals("2528")) return true;
			else if	(tradeClassification.equals("2530")) return true;
			else if	(tradeClassification.equals("2532")) return true;
			else if	(tradeClassification.equals("2534")) return true;
			else if	(tradeClassification.equals("2536")) return true;
			else if	(tradeClassification.equals("2538")) return true;
			else if	(tradeClassification.equals("2540")) return true;
			else if	(tradeClassification.equals("2542")) return true;
			else if	(tradeClassification.equals("2544")) return true;
			else if	(tradeClassification.equals("2546")) return true;
			else if	(tradeClassification.equals("2548")) return true;
			else if	(tradeClassification.equals("2550")) return true;
			else if	(tradeClassification.equals("2552")) return true;
			else if	(tradeClassification.equals("2554")) return true;
			else if	(tradeClassification.equals("2556")) return true;
			else if	(tradeClassification.equals("2558")) return true;
			else if	(tradeClassification.equals("2560")) return true;
			else if	(tradeClassification.equals("2562")) return true;
			else if	(tradeClassification.equals("2564")) return true;
			else if	(tradeClassification.equals("2566")) return true;
			else if	(tradeClassification.equals("2568")) return true;
			else if	(tradeClassification.equals("2570")) return true;
			else if	(tradeClassification.equals("2572")) return true;
			else if	(tradeClassification.equals("2574")) return true;
		}
		
		if(tradeClassificationStart.equalsIgnoreCase("26")){
			if		(tradeClassification.equals("2605")) return true;
			else if	(tradeClassification.equals("2610")) return true;
			else if	(tradeClassification.equals("2615")) return true;
		}
		
		// The order of the listed values does not change the result; 2745 comes early but is
		// tested the same way as the rest.
		if(tradeClassificationStart.equalsIgnoreCase("27")){
			if		(tradeClassification.equals("2705")) return true;
			else if	(tradeClassification.equals("2745")) return true;
			else if	(tradeClassification.equals("2710")) return true;
			else if	(tradeClassification.equals("2715")) return true;
			else if	(tradeClassification.equals("2720")) return true;
			else if	(tradeClassification.equals("2725")) return true;
			else if	(tradeClassification.equals("2730")) return true;
			else if	(tradeClassification.equals("2735")) return true;
			else if	(tradeClassification.equals("2740")) return true;
		}
		
		if(tradeClassificationStart.equalsIgnoreCase("28")){
			if		(tradeClassification.equals("2805")) return true;
			else if	(tradeClassification.equals("2810")) return true;
			else if	(tradeClassification.equals("2815")) return true;
			else if	(tradeClassification.equals("2820")) return true;
			else if	(tradeClassification.equals("2825")) return true;
		}
		
		if(tradeClassificationStart.equalsIgnoreCase("29")){
			if		(tradeClassification.equals("2905")) return true;
			else if	(tradeClassification.equals("2910")) return true;
			else if	(tradeClassification.equals("2915")) return true;
			else if	(tradeClassification.equals("2920")) return true;
			else if	(tradeClassification.equals("2925")) return true;
			else if	(tradeClassification.equals("2930")) return true;
			else if	(tradeClassification.equals("2935")) return true;
			else if	(tradeClassification.equals("2940")) return true;
			else if	(tradeClassification.equals("2945")) return true;
			else if	(tradeClassification.equals("2950")) return true;
			else if	(tradeClassification.equals("2955")) return true;
			else if	(tradeClassification.equals("2960")) return true;
			else if	(tradeClassification.equals("2965")) return true;
			else if	(tradeClassification.equals("2970")) return true;
			else if	(tradeClassification.equals("2975")) return true;
		}
		
		if(tradeClassificationStart.equalsIgnoreCase("30")){
			if		(tradeClassification.equals("3005")) return true;
			else if	(tradeClassification.equals("3010")) return true;
			else if	(tradeClassification.equals("3015")) return true;
			else if	(tradeClassification.equals("3020")) return true;
			else if	(tradeClassification.equals("3025")) return true;
			else if	(tradeClassification.equals("3030")) return true;
			else if	(tradeClassification.equals("3035")) return true;
			else if	(tradeClassification.equals("3040")) return true;
		}
		
		if(tradeClassificationStart.equalsIgnoreCase("31")){
			if		(tradeClassification.equals("3105")) return true;
			else if	(tradeClassification.equals("3110")) return true;
			else if	(tradeClassification.equals("3115")) return true;
			else if	(tradeClassification.equals("3120")) return true;
			else if	(tradeClassification.equals("3125")) return true;
			else if	(tradeClassification.equals("3130")) return true;
			else if	(tradeClassification.equals("3135")) return true;
			else if	(tradeClassification.equals("3140")) return true;
			else if	(tradeClassification.equals("3145")) return true;
			else if	(tradeClassification.equals("3150")) return true;
			else if	(tradeClassification.equals("3155")) return true;
		}
		
		if(tradeClassificationStart.equalsIgnoreCase("32")){
			if		(tradeClassification.equals("3205")) return true;
			else if	(tradeClassification.equals("3210")) return true;
			else if	(tradeClassification.equals("3215")) return true;
			else if	(tradeClassification.equals("3220")) return true;
			else if	(tradeClassification.equals("3225")) return true;
			else if	(tradeClassification.equals("3230")) return true;
		}
		
		if(tradeClassificationStart.equalsIgnoreCase("33")){
			if		(tradeClassification.equals("3305")) return true;
			else if	(tradeClassification.equals("3310")) return true;
			else if	(tradeClassification.equals("3315")) return true;
			else if	(tradeClassification.equals("3320")) return true;
			else if	(tradeClassification.equals("3325")) return true;
			else if	(tradeClassification.equals("3330")) return true;
			else if	(tradeClassification.equals("3335")) return true;
		}
		
		// 34 is the highest prefix handled, so codes from 35 upward always fall through to false.
		if(tradeClassificationStart.equalsIgnoreCase("34")){
			if		(tradeClassification.equals("3405")) return true;
			else if	(tradeClassification.equals("3410")) return true;
			else if	(tradeClassification.equals("3415")) return true;
			else if	(tradeClassification.equals("3420")) return true;
			else if	(tradeClassification.equals("3425")) return true;
			else if	(tradeClassification.equals("3430")) return true;
			else if	(tradeClassification.equals("3435")) return true;
			else if	(tradeClassification.equals("3440")) return true;
			else if	(tradeClassification.equals("3445")) return true;
			else if	(tradeClassification.equals("3450")) return true;
			else if	(tradeClassification.equals("3455")) return true;
		}

		// Reached for an unknown prefix or for a code missing from its prefix's list.
		return false;
	}
	
	/**
	 * Maps a CCYYMM reconciliation period to a tax year string: month 02 keeps the year and any
	 * other month adds one. For example, a year part of 2000 gives "2000" with month 02 and "2001"
	 * with month 08.
	 */
	public static String getTaxYearFromPeriodOfRecon(String periodOfRecon){
		// Input that is not exactly six characters, such as a bare four-digit year, is returned
		// unchanged; null throws NullPointerException.
		if(periodOfRecon.length() == 6){
			String periodAsString = periodOfRecon.substring(4, 6);
			String periodYear = periodOfRecon.substring(0,4);
			// Parsing comes before the month test, so non-numeric year characters throw
			// NumberFormatException even when the month is 02, and it is not caught here.
			int periodYearAsInt = Integer.parseInt(periodYear);
			// Every month other than 02 takes the plus-one branch, including invalid ones such as
			// 13; only isValidPeriodNumByTaxYear limits the month to 02 or 08.
			if(periodAsString.equalsIgnoreCase("02")) return periodYear;
			else return (periodYearAsInt + 1) + "";
		}else{
			return periodOfRecon;
		}
	}
	
	/**
	 * Checks that a reconciliation period belongs to the given tax year, using the same 02 and 08
	 * rule as getTaxYearFromPeriodOfRecon. Unlike most methods here, it turns null and non-numeric
	 * input into false instead of throwing.
	 */
	public static boolean isValidPeriodNumByTaxYear(String periodOfReconciliation, int taxYear){
		boolean isValid = false;
		
		if(periodOfReconciliation == null) return false;
		
		// Six characters are read as CCYYMM; any other length is handled below as a bare year.
		if(periodOfReconciliation.length() == 6){
			String period = periodOfReconciliation.substring(4, 6);
			String periodYear = periodOfReconciliation.substring(0,4);
			int periodYearAsInt;
			try{
				periodYearAsInt = Integer.parseInt(periodYear);
			}catch(NumberFormatException exception){
				// Non-numeric year characters make the period invalid instead of throwing.
				return false;
			}
			// Only months 02 and 08 are allowed in the six-character form; any other month,
			// including non-digit characters, returns false at once.
			if((period.equalsIgnoreCase("02") || period.equalsIgnoreCase("08"))){
				if(period.equalsIgnoreCase("02")){
					// Month 02 belongs to the tax year given by its own year part.
					if(periodYearAsInt != taxYear){
						isValid = false;
					}else{
						isValid = true;
					}
				}else{
					// Month 08 belongs to the following tax year, so a year part of 2000 with
					// month 08 passes for taxYear 2001 and fails for 2000.
					if((periodYearAsInt + 1) != taxYear){
						isValid = false;
					}else{
						isValid = true;
					}
				}
			}else{
				return false;
			}
		}else{
			try{
				// Input of any other length must parse as an int equal to taxYear. For example,
				// "2001" passes for 2001, and so do "+2001" and "02001", because only the parsed
				// value is compared.
				if(Integer.parseInt(periodOfReconciliation) != taxYear){
					isValid = false;
				}else{
					isValid = true;
				}
			}catch(NumberFormatException exception){
				// Non-numeric text of any other length, including the empty string, is invalid.
				isValid = false;
			}
		}
		
		return isValid;
	}
	
	
	/**
	 * Parses the first four characters as a year and looks at the month only when that year is
	 * below 2, rejecting months above 02 in that case. Every year of 2 or more returns true
	 * without reading the month. Input shorter than four characters, or non-numeric text in the
	 * parsed parts, throws instead of returning false.
	 */
	public static boolean isValidPeriodNum(String periodOfReconciliation){
		String year = periodOfReconciliation.substring(0,4);
		if(Integer.parseInt(year) < 2){
			// Reached only when the year part parses below 2, such as 0000, 0001 or -001, and then
			// the input needs at least six characters. For example, "000103" gives month 3 and
			// returns false, while "000102" returns true.
			int period = Integer.parseInt(periodOfReconciliation.substring(4, 6));
			if(period > 2){
				return false;
			}
		}
		return true;
	}
}
