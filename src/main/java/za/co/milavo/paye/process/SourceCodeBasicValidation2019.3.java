package za.co.milavo.paye.process;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

public class SourceCodeBasicValidation2019 {

	private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
	
	
	public ValidationBean validateDateOfBirth3080(ValidationBean valbean) {		
		String natureOfPreson3020 = getValue("3020");
		String dateOfBirth3080 = getValue("3080"); 
		getValue("3060");
		
		// dateOfBirth (3080)
		boolean mandatory = ImportUtil.isOneOf(natureOfPreson3020, new String[]{"A",  "B", "C", "M", "N", "R"});
		boolean notRequired = ImportUtil.isOneOf(natureOfPreson3020, new String[]{"D",  "E", "F", "G", "H"});		

		// dateOfBirth (3080) is mandatory if Nature of Person - 3020 is A/B/C/M/N/R
		valbean = AttributeValidator.validate("Date of birth (3080)", "3080", dateOfBirth3080, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, (mandatory ? 8 : 0), 8, "Date of Birth (3080) is mandatory if Nature of Person (3020) is A/B/C/M/N/R.");
		// The length and format rules above still run for D/E/F/G/H. This adds a separate error
		// whenever any value is supplied for those natures.
		if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && notRequired) {
			valbean.addError("Date of birth (3080) Must not be completed for Nature of Person (3020) D / E / F / G / H.");
		}
		
		
		// A format error is reported only for a non-empty value. An empty value is left to the
		// mandatory rule in the validate call.
		if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && !Validator.isDateCCYYMMDD(dateOfBirth3080)) {
				valbean.addError("Date Of Birth (3080) Expected CCYYMMDD format. '%s'", dateOfBirth3080);
		} 


		// The year, month and day are taken by position, so this block assumes the CCYYMMDD
		// layout. For example, "19850317" gives year 1985, month 3 and day 17.
		if (dateOfBirth3080.length() == 8) {
			int year = Integer.parseInt(dateOfBirth3080.substring(0,4));
			int month = Integer.parseInt(dateOfBirth3080.substring(4,6));
			int date = Integer.parseInt(dateOfBirth3080.substring(6, 8));

			// check if the year is valid
			int currentTransactionYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);

			// Years from 1890 up to the current calendar year are accepted, and each month has its
			// own day limit. For February, 29 days are allowed when the year divides by 4 and 28
			// otherwise, so 20040229 passes and 20050229 fails.
			if((year < 1890) || (year > currentTransactionYear) || (month < 1) || (month > 12) || (date < 1) ||
					(((month == 1) || (month == 3) || (month == 5) || (month == 7) || (month == 8) || (month == 10) || (month == 12)) && (date > 31)) ||
					(((month == 4) || (month == 6) || (month == 9) || (month == 11)) && (date > 30)) ||
					((month == 2) && ((((year % 4) == 0) && (date > 29)) || (((year % 4) != 0) && (date > 28))))) {
				valbean.addError("Date Of Birth (3080) is invalid '%s'", dateOfBirth3080);
			}


			// check to ensure date of birth (3080) is not greater than current date
			java.util.Calendar today = java.util.Calendar.getInstance();
			// getInstance() carries the current time of day, and set() changes only the date part.
			// A birth date equal to today therefore does not count as after today, and only a
			// future day adds the error.
			java.util.Calendar testDate = java.util.Calendar.getInstance();
			// Calendar months are zero-based
			testDate.set(year, month - 1, date);

			// This check runs independently of the range check above, so a date in a future year
			// can add both errors.
			if (today.before(testDate)) {
				valbean.addError("Date Of Birth (3080) '%s' cannot be greater than the current date '%s'.", dateOfBirth3080, simpleDateFormat.format(today.getTime()));
			}
		}
		
		return valbean;
	}
	
	
	public ValidationBean validateIncomeTaxReferenceNumber3100(ValidationBean valbean) {		
		String natureOfPerson3020 = getValue("3020");		
		String incomeTaxReference3100 = getValue("3100"); 
        
		// It is mandatory TO HAVE A INCOME TAX NUMBER IF SOURCE CODE TYPE (3015) IS NOT "ITREG"
		
		// Income tax reference number (3100)
		boolean mandatory = false;
        
        //f – must not be filled in anywhere on the file
        boolean notRequired = natureOfPerson3020.equalsIgnoreCase("F");
		
        // 1. Mandatory if Nature of Person (3020) is A / B / C / D / E / G / H / M / N / R.
        // 2. Must not be completed for Nature of Person (3020) F.
        valbean = AttributeValidator.validate("Income tax reference number (3100)", "3100", incomeTaxReference3100, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100)?10:0, 10, null);
        
        if (ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100)) {
	        // Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; 
	        // the number must only start with either 0, 1, 2, or 3.
	        if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"A","B","C","D","M","N","R"}) && ImportUtil.isNotOneOf(incomeTaxReference3100.substring(0, 1), new String[]{"0", "1", "2", "3"})) {
	        	valbean.addError("Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; the number must only start with either 0, 1, 2, or 3. '%s' ", incomeTaxReference3100);
	        }   
	
	        // Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9.
	        if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"E", "G", "H"}) && !getValue("3100").substring(0, 1).equalsIgnoreCase("9")) {
	        	valbean.addError("Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9. '%s' ", incomeTaxReference3100);
	        }
	
	        // Must pass the modulus 10 check
	        if (!Validator.mod10Check(incomeTaxReference3100)) {
	        	valbean.addError("Income tax reference number (3100) invalid, Must pass modulus 10 test. '%s'", incomeTaxReference3100);
	        }
	        
            // f – must not be filled in anywhere on the file
            if (notRequired) {
	        	valbean.addError("Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) F this field must not be completed.");
            }
        
        } else {
            // 1. Mandatory if Nature of Person (3020) is A / B / C / D / E / G / H / M / N / R.
    		if (!isITREGCert() && !notRequired) {
    			valbean.addWarningWithPotentialPenalty("Income tax reference number (3100) is Mandatory.");
    		}
        }
            
        return valbean;
	}	
	
	
	// TOLERANCES NOT APPLICABLE VALIDATIONS - EMPLOYEE's

	public ValidationBean validateEmployeeSIC7Code326(ValidationBean valbean) {		
		//Employee SIC7 Code (3263)
		//Mandatory if Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.
		String employeeSIC7Code3263 = getValue("3263");		
		String natureOfPerson3020 = getValue("3020");

		// Employee SIC7 Code (3263) Mandatory if Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later
		boolean mandatory = !isITREGCert() && !natureOfPerson3020.equalsIgnoreCase("N") && (getEmpValueAsInt("2031") >= 201402);
		
		// if Period of Recon (2031) is less than 201402 then not mandatory
		if (getEmpValueAsInt("2031") < 201402)
			mandatory = false;
	
		// Employee SIC7 Code (3263) is not required if certificate type (3015) is "ITREG",
		// unless the year of assessment (3025) is equal or greater than 2020
		boolean notRequired = getValue("3015").equalsIgnoreCase("ITREG");
		// From year of assessment 2020 on, ITREG no longer forbids this field. A code is then
		// allowed again, and still checked against the SIC7 list.
		if(getValueAsInt("3025") >= 2020) {
			notRequired = false;
		}

		//“Employee SIC7 Code (3263) mandatory if Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.
		valbean = AttributeValidator.validate("Employee SIC7 Code (3263)", "3263", employeeSIC7Code3263, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, mandatory?5:0, 5, "Mandatory if Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.");
		
        // If the certificate type (3015) is "ITREG" this field must not be completed.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263) ) {
        	valbean.addError("Employee SIC7 Code (3263), If the certificate type (3015) is ITREG this field must not be completed.");
        }		
        
        // Must be a valid SIC7 code
        if (ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263) && !sic7SezValidator.isValidSic7Code(employeeSIC7Code3263)) {
        	valbean.addError("Employee SIC7 Code (3263) is invalid '%s'", employeeSIC7Code3263);
        }			
		return valbean;
	}
	
	
	public ValidationBean validateEmployeeSEZCode3264(ValidationBean valbean) {		
		String employeeSEZCode3264 = getValue("3264");

		// Employee SEZ Code (3264) is not required if certificate type (3015) is "ITREG" OR 
		// if the year of assessment (3025) is equal or greater than 2020
		boolean notRequired = getValue("3015").equalsIgnoreCase("ITREG") || (getValueAsInt("3025") >= 2020);
		
		//Must contain a SEZ code (000/999) where applicable. 
		valbean = AttributeValidator.validate("Employee SEZ Code (3264)", "3264", employeeSEZCode3264, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 3, null);

        // If the certificate type (3015) is "ITREG" this field must not be completed.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(employeeSEZCode3264) ) {
        	valbean.addError("Employee SEZ Code (3264), If the certificate type is ITREG or (Year of Assessment is equal or greater than 2020), then this field must not be completed.");
        }		
        
        // Must be a valid SEZ code
        if (ImportUtil.isNotNullAndNotEmpty(employeeSEZCode3264) && !sic7SezValidator.isValidSezCode(employeeSEZCode3264)) {
        	valbean.addError("Employee SSEZ Code (3264) is invalid '%s'", employeeSEZCode3264);
        }			
		return valbean;
	}
	


	
	public ValidationBean validateEmployeeContactEmail3125(ValidationBean valbean) {		
		String employeeContactEmail = getValue("3125");
		// Employee contact e-mail address ( 3125 )
		valbean = AttributeValidator.validate("Employee contact E-mail (3125)", "3125", employeeContactEmail, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 70, null);
		
		if (ImportUtil.isNotNullAndNotEmpty(employeeContactEmail)) {
			if (employeeContactEmail.indexOf("@") < 0) {
				// Must be a valid e-mail address that contains the @ symbol.					
				valbean.addError("Employee contact E-mail 3125 is invalid, e-mail address (missing @ symbol) '%s'", employeeContactEmail);
			} else {
				if (employeeContactEmail.indexOf("@") != employeeContactEmail.lastIndexOf("@")) {		
					valbean.addError("Employee contact E-mail 3125 is invalid, too many @ symbols '%s'", employeeContactEmail);
				}  

				int atIndex = employeeContactEmail.indexOf("@");
				if (employeeContactEmail.indexOf(".", atIndex) < 0) {
					valbean.addError("Employee contact E-mail 3125 is invalid, missing domain '%s'", employeeContactEmail);
				}

				// These three characters are checked only after an @ is found. An address without
				// @ gets just the missing-@ error.
				if ((employeeContactEmail.indexOf("|") > -1) || (employeeContactEmail.indexOf("\"") > -1) || (employeeContactEmail.indexOf(" ") > -1) ) {
					//Must NOT Contain: | , “ , Space				
					valbean.addError("Employee contact E-mail 3125, Invalid character in e-mail address (|,\", ) '%s'", employeeContactEmail);
				}
			}
		}

		return valbean;
	}	
	
	public ValidationBean validateEmployeeHomeTelNo3135(ValidationBean valbean) {	
		//Employee home telephone number ( 3135 )
		String employeeHomeTelNo = getValue("3135");	

		// A minimum length of 9 applies only when a value is given, so an empty number passes the
		// length rule.
		valbean = AttributeValidator.validate("Employee Home Tel No (3135)", "3135", employeeHomeTelNo, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(employeeHomeTelNo)?9:0, 15, null);
		if (ImportUtil.isNotNullAndNotEmpty(employeeHomeTelNo) ) {
			// Only a leading 0 is checked. An international 00 prefix also starts with 0, so it
			// passes.
			if (!employeeHomeTelNo.startsWith("0")) {
				//National numbers must start with a 0 and International numbers must start with 00
				valbean.addError("Employee Home Tel No (3135), National numbers must start with a 0 and International numbers must start with 00 '%s'", employeeHomeTelNo);
			} 
		}
		return valbean;
	}

	public ValidationBean validateEmployeeBusTelNo3136(ValidationBean valbean) {	
		//Employee business telephone number ( 3136 )	
		String employeeBusTelNo = getValue("3136");	
		// Mandatory if Nature of Person ( 3020 ) is not N
		String natureOfPerson3020 = getValue("3020");
		boolean mandatory = false;
		
		// Because mandatory is false, the minimum is 9 for a supplied number and 0 for an empty
		// one. Emptiness is reported below as a warning instead of an error.
		valbean = AttributeValidator.validate("Employee Bus Tel No (3136)", "3136", employeeBusTelNo, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, (!ImportUtil.isNotNullAndNotEmpty(employeeBusTelNo) && !mandatory) ? 0 : 9, 15, "Employee Bus Tel No 3136 is mandatory when Nature of person (3020) is not N.");
		// A missing number is a warning, not an error, for every nature except N.
		if (ImportUtil.isNullOrEmpty(employeeBusTelNo) && !natureOfPerson3020.equalsIgnoreCase("N")) { 
			valbean.addWarning("Employee Bus Tel No (3136) is mandatory.");
		}
	
		if (ImportUtil.isNotNullAndNotEmpty(employeeBusTelNo)) {
			if (!employeeBusTelNo.startsWith("0")) {
				//National numbers must start with a 0 and International numbers must start with 00		
				valbean.addError("Employee Bus Tel No (3136), National numbers must start with a 0 and International numbers must start with 00 '%s'.", employeeBusTelNo);
			}
		}
		
		return valbean;
	}

	public ValidationBean validateEmployeeFaxNo3137(ValidationBean valbean) {	
		//Employee fax number ( 3137 )	
		String employeeFaxNo = getValue("3137");			
		valbean = AttributeValidator.validate("Employee Fax No (3137)", "3137", employeeFaxNo, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(employeeFaxNo)?9:0, 15, null);

		if (ImportUtil.isNotNullAndNotEmpty(employeeFaxNo)) {
			if (!employeeFaxNo.startsWith("0")) {
				//National numbers must start with a 0 and International numbers must start with 00		
				valbean.addError("Employee Fax No (3137), National numbers must start with a 0 and International numbers must start with 00 '%s'.", employeeFaxNo);
			}
		}
		
		return valbean;
	}
	

	public ValidationBean validateEmployeeCellNo3138(ValidationBean valbean) {	
		//Employee cell phone number ( 3138 )
		String employeeCellNo3138 = getValue("3138");
				
		// Cell numbers need at least 10 digits when supplied, while home and fax numbers need 9.
		valbean = AttributeValidator.validate("Employee Cell No (3138)", "3138", employeeCellNo3138, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(employeeCellNo3138)?10:0, 15, null);
		if (ImportUtil.isNotNullAndNotEmpty(employeeCellNo3138) ) {
			if (!employeeCellNo3138.startsWith("0")) {
				//National numbers must start with a 0 and International numbers must start with 00		
				valbean.addError("Employee Cell No (3138), National numbers must start with a 0 and International numbers must start with 00 '%s'.", employeeCellNo3138);
			} 
		}
		
		return valbean;
	}
	
	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsUnitNumber3144(ValidationBean valbean) {		
		// Employee Physical Work Address Details -: Unit Number ( 3144 ) 
		// Not mandatory 
				
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Unit Number (3144)", "3144", getValue("3144"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);


		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsComplex3145(ValidationBean valbean) {			
		// Employee Physical Work Address Details -: Complex ( 3145 )  			
		// Not mandatory 
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Complex (3145)", "3145", getValue("3145"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);


		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsStreetNumber3146(ValidationBean valbean) {			
		// Employee Physical Work Address Details -: Street Number ( 3146 ) 
		
		valbean = AttributeValidator.validate("Employee Physical Work Address Details: Street Number (3146)", "3146", getValue("3146"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);


		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsStreetNameOfFarm3147(ValidationBean valbean) {			
		// Employee Physical Work Address Details -: Street/ Name of Farm ( 3147 ) 
		// Mandatory if Nature of Person (3020) is not N (reported as a warning).
		boolean mandatory = false;
				
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Street/Name of Farm (3147)", "3147", getValue("3147"), valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, " Mandatory if Nature of Person (3020) is not N." );

		// This is kept as a warning so a missing street for non-N persons does not fail the
		// record.
		if (!getValue("3020").equalsIgnoreCase("N") && ImportUtil.isNullOrEmpty(getValue("3147")) ) {
			valbean.addWarning("Employee Physical Work Address Details -: Street/Name of Farm (3147), Mandatory if Nature of Person is not N.");
		}


		return valbean;
	}	

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsSuburbDistrict3148(ValidationBean valbean) {		
		//Employee Physical Work Address Details -: Suburb/District ( 3148 ) 
		//If the field [3020] = anything except N then either the Suburb/District or City/Town field must be completed.   	
				
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Suburb/District (3148)", "3148", getValue("3148"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 33, null);

		// The warning is added only when both 3148 and 3149 are empty. Filling either one is
		// enough.
		if (!getValue("3020").equalsIgnoreCase("N") && ImportUtil.isNullOrEmpty(getValue("3148")) && ImportUtil.isNullOrEmpty(getValue("3149")) ) {
			valbean.addWarning("Either the Employee Physical Work Address Details -: Suburb/District (3148) field or Employee Physical Work Address Details -: City/Town (3149) field must be completed, if the Nature of Person is not N.");
		}

		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsCityTown3149(ValidationBean valbean) {		
		// Employee Physical Work Address Details -: City/ Town ( 3149 ) 
		// Not mandatory 
				
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: City/Town (3149)", "3149", getValue("3149"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);

		return valbean;
	}	

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsPostalCode3150(ValidationBean valbean) {		
		// Employee Physical Work Address Details -: Postal Code ( 3150 ) 		
		// If field Employee Physical Work Address Details -: Country Code ( 3151 ) = ZA then must be NUMERIC, 4 digits,
		// and a warning is given when it is missing and Nature of Person (3020) is not N
		
		String country3151Code =  getValue("3151");

		boolean mandatory = false;
				
		// The data type and minimum length depend on 3151. For ZA the code is numeric with 4 to 10
		// characters; otherwise it is alphanumeric with 0 to 10.
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Postal Code (3150)", "3150", getValue("3150"), valbean, mandatory, null, new String[]{"0000"}, (country3151Code.equalsIgnoreCase("ZA") ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC), null, (country3151Code.equalsIgnoreCase("ZA") ? 4 : 0), 10, null);

		// The missing-code warning needs all three conditions: 3150 empty, 3151 equal to ZA and
		// 3020 not N.
		if (ImportUtil.isNullOrEmpty(getValue("3150")) && getValue("3151").equalsIgnoreCase("ZA") && !getValue("3020").equalsIgnoreCase("N")) {
			valbean.addWarning("Employee Physical Work Address Details -: Postal Code (3150), If field Employee Physical Work Address Details - : Country Code (3151) is ZA and Nature of Person is not N, then this field is mandatory.");
		}

		return valbean;
	}

	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsCountryCode3151(ValidationBean valbean) {		
		// Employee Physical Work Address Details -: Country Code ( 3151 ) 
		// Must be a valid country code; a warning is given when missing and Nature of Person (3020) is not N
		String employeePhysicalWorkAddressDetailsCountryCode3151 = getValue("3151");
		boolean mandatory = false;
				
		// With mandatory false, the minimum length is always 0 here. The non-N requirement is
		// carried only by the warning below.
		valbean = AttributeValidator.validate("Employee Physical Work Address Details - : Country Code (3151)", "3151", employeePhysicalWorkAddressDetailsCountryCode3151, valbean, mandatory, null, null, ValDataTypeEnum.ALPHA, null, (mandatory ? 2 : 0), 2, "Mandatory if Nature of Person (3020) is not N.");

		// The country list is consulted only for a non-empty code. An empty code is handled by the
		// warning.
		if (ImportUtil.isNotNullAndNotEmpty(employeePhysicalWorkAddressDetailsCountryCode3151) && !CountryValidator.isValidCountryCode(employeePhysicalWorkAddressDetailsCountryCode3151)) {
			valbean.addError("Employee Physical Work Address Details - : Country Code (3151). Not a valid country code ('%s').", employeePhysicalWorkAddressDetailsCountryCode3151);
		}
		
		if (!getValue("3020").equalsIgnoreCase("N") && ImportUtil.isNullOrEmpty(employeePhysicalWorkAddressDetailsCountryCode3151) ) {
			valbean.addWarning("Employee Physical Work Address Details - : Country Code (3151), Mandatory if Nature of Person (3020) is not N.");
		}

		return valbean;
	}


	public ValidationBean validateEmployeeNumber3160(ValidationBean valbean) {		
		//Employee number ( 3160 ) 
		//Employee number is Mandatory when Nature of Person (3020) is B or N.   
		String natureOfPerson3020 = getValue("3020");
		// The minimum length is 1 when mandatory, so for B or N an empty employee number fails.
		boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020, new String[]{"B", "N"});		
		valbean = AttributeValidator.validate("Employee number (3160)", "3160", getValue("3160"), valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, (mandatory ? 1 : 0), 25, "Employee number 3160 is Mandatory when Nature of Person (3020) is B or N.");
		return valbean;
	}
}
