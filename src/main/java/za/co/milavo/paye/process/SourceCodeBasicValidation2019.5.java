package za.co.milavo.paye.process;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

public class SourceCodeBasicValidation2019 {
	
	// Only numeric zeros.  No decimals.
	private Pattern ONLY_ZEROS = Pattern.compile("^0+$");
	

	/* Care Of Intermediary (3283) */
	
	public ValidationBean validateCareOfIntermediary3283(ValidationBean valbean) {
	
		// Codes
		String careOfAddressInd3279 = getValue("3279");
		String careOfIntermediary3283 = getValue("3283");
		
		// Conditional states
		boolean mandatory = careOfAddressInd3279.equalsIgnoreCase("Y"); 
		// A null 3279 would throw here, so getValue is relied on to return a non-null string.
		boolean notRequired = careOfAddressInd3279.equalsIgnoreCase("N"); 

		valbean = AttributeValidator.validate("Care of Intermediary (3283)", "3283", careOfIntermediary3283, valbean, 
				mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, 
				(mandatory ? 1 : 0) ,21,
				"Care of Intermediary 3283 is Mandatory when the field \u201cCare of address indicator\u201d (3279), is \u201cY\u201d.");
		
		// The "N" case must be checked separately because validate only enforces presence, not
		// absence.
		if(notRequired && ImportUtil.isNotNullAndNotEmpty(careOfIntermediary3283)) {
			valbean.addError("Care of Intermediary (3283), Must not be completed if the field \u201cCare of address indicator\u201d (3279), is \u201cN\u201d.");
		}
		
		return valbean;
	}
	
	
	
	/* Postal Address Structure Indicator (3288) */
	
	public ValidationBean validatePostalAddressStructureIndicator3288(ValidationBean valbean) {
		
		valbean = AttributeValidator.validate("Postal Address Structure Indicator (3288)", "3288", getValue("3288"), valbean, 
				true, new String[] {"1","2","3","4"}, null, 
				ValDataTypeEnum.NUMERIC, null, 1, 1, null);
		
		return valbean;
	}

	/* Employee Postal Address Details: P.O. Box or Private Bag indicator (3249)  */

	public ValidationBean validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(ValidationBean valbean) {

		String EmpPostalAddPOBoxOrPrivateBagInd3249 = getValue("3249");

		// Condition 
		boolean conditional = getValue("3288").equalsIgnoreCase("2");
		
		valbean = AttributeValidator.validate("Employee Postal Address Details - PO Box or Private Bag indicator (3249)", "3249", EmpPostalAddPOBoxOrPrivateBagInd3249, valbean, 
				false, new String[] {"PO_BOX","PRIVATE_BAG"}, null, 
				ValDataTypeEnum.FREE_TEXT, null, 0, 12, null);

		// Either 3249 or 3280
		if(conditional && ImportUtil.isNullOrEmpty(EmpPostalAddPOBoxOrPrivateBagInd3249) && ImportUtil.isNullOrEmpty(getValue("3280"))) {
			valbean.addError("Employee Postal Address Details - PO Box or Private Bag indicator (3249), Either \u201cPO Box or Private Bag\u201d (3249) or \u201cOther PO Special Service\u201d (3280) must be completed.");
		}

		return valbean;
	}

	/* Employee Postal Address Details: Other PO special service (3280)  */

	public ValidationBean validateEmployeePostalAddressDetailsOtherPOSpecialService3280(ValidationBean valbean) {
		
		valbean = AttributeValidator.validate("Employee Postal Address Details - Other PO Special Service (3280)", "3280", getValue("3280"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
		
		return valbean;
	}

	/* Employee Postal Address Details: Number (3262)  */

	public ValidationBean validateEmployeePostalAddressDetailsNumber3262(ValidationBean valbean) {
		
		// Condition
		boolean mandatory = getValue("3288").equalsIgnoreCase("2") && ImportUtil.isNotNullAndNotEmpty(getValue("3249"));

		
		valbean = AttributeValidator.validate("Employee Postal Address Details - Number (3262)", "3262", getValue("3262"), valbean, 
				mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, ((mandatory)?1:0), 8, "If field \u201cPO Box or Private Bag\u201d (Code 3249) is completed.");
		
		return valbean;
	}
	
	/* Employee Postal Address Details: Postal Agency or Sub-unit (3251)  */

	public ValidationBean validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(ValidationBean valbean) {
		
		valbean = AttributeValidator.validate("Employee Postal Address Details - Postal Agency or Sub-unit (3251)", "3251", getValue("3251"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details: Post Office (3253)  */

	public ValidationBean validateEmployeePostalAddressDetailsPostOffice3253(ValidationBean valbean) {
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("2");


				valbean = AttributeValidator.validate("Employee Postal Address Details - Post Office (3253)", "3253", getValue("3253"), valbean, 
				mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, (mandatory)?1:0, 22, null);
		
		return valbean;
	}	
	
	

	/* Employee Postal Address Details: Postal Code (3254)  */

	public ValidationBean validateEmployeePostalAddressDetailsPostalCode3254(ValidationBean valbean) {
		
		//Condition
		boolean mandatory = getValue("3288").equalsIgnoreCase("2") && getValue("3286").equalsIgnoreCase("ZA"); 

		// A ZA postal code must be exactly 4 digits; elsewhere it may be empty or up to 10
		// alphanumerics, e.g. "SW1A1AA".
		valbean = AttributeValidator.validate("Employee Postal Address Details - Postal Code (3254)", "3254", getValue("3254"), valbean, 
				mandatory, null, new String[]{"0000"}, (mandatory)?ValDataTypeEnum.NUMERIC:ValDataTypeEnum.ALPHA_NUMERIC, 
				null, mandatory ? 4 : 0 , mandatory ? 4 : 10, 
				"If field \u201cEmployee Postal Address Details Country Code\u201d (3286) is ZA, then this field is mandatory.");
		
		
		return valbean;
	}
	
	
	
	/* Employee Postal Address Details Country Code (3286)  */

	public ValidationBean validateEmployeePostalAddressDetailsCountryCode3286(ValidationBean valbean) {
		
		// Code
		String empPostalAddCountryCode3286 = getValue("3286");
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("2");
		
		valbean = AttributeValidator.validate("Employee Postal Address Details Country Code (3286)", "3286", empPostalAddCountryCode3286, valbean, 
				mandatory, null, null, ValDataTypeEnum.ALPHA, null, (mandatory)?2:0, 2, null);

		// The country code is checked against the list only when present, so the length and
		// mandatory rules above still govern an empty value.
		if(ImportUtil.isNotNullAndNotEmpty(empPostalAddCountryCode3286) && !CountryValidator.isValidCountryCode(empPostalAddCountryCode3286)) {
			valbean.addError("Employee Postal Address Details Country Code 3286. Not a valid country code '%s'.", 
					empPostalAddCountryCode3286);
		}

		return valbean;
	}
	
	/* Employee Postal Address Details: Unit number (3255)  */

	public ValidationBean validateEmployeePostalAddressDetailsUnitnumber3255(ValidationBean valbean) {
		
		valbean = AttributeValidator.validate("Employee Postal Address Details : Unit number (3255)", "3255", getValue("3255"), valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
		
		return valbean;
	}
	
	
	// Employee Postal Address Details Complex (3256)
	
	public ValidationBean validateEmployeePostalAddressDetailsComplex3256(ValidationBean valbean) {
		
		valbean = AttributeValidator.validate("Employee Postal Address Details Complex (3256)", "3256", getValue("3256"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);
		
		return valbean;
	}
	
	// Employee Postal Address Details Street Number (3257)
	
	public ValidationBean validateEmployeePostalAddressDetailsStreetNumber3257(ValidationBean valbean) {
		
		valbean = AttributeValidator.validate("Employee Postal Address Details Street Number (3257)", "3257", getValue("3257"), valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
		
		return valbean;
	}

	// Employee Postal Address Details: Street/Name of Farm (3258)
	
	public ValidationBean validateEmployeePostalAddressDetailstreetNameOfFarm3258(ValidationBean valbean) {
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("3"); 

		    
		    valbean = AttributeValidator.validate("Employee Postal Address Details: Street/Name of Farm (3258)", "3258", getValue("3258"), valbean, 
				mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, mandatory ? 1 : 0, 26, null);
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details Suburb/District (3259)  */

	public ValidationBean validateEmployeePostalAddressDetailsSuburbDistrict3259(ValidationBean valbean) {
		
		// Code
		String empPostalAddSuburbDistrict3259 = getValue("3259");
		
		// Condition 
		boolean required = getValue("3288").equalsIgnoreCase("3"); 
		
		valbean = AttributeValidator.validate("Employee Postal Address Details Suburb/District (3259)", "3259", empPostalAddSuburbDistrict3259, valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 33, null);
		
		// For structure "3" at least one of suburb (3259) and city (3260) must be filled; the
		// plain length check above stays optional so this pairwise rule carries the requirement.
		if(required && ImportUtil.isNullOrEmpty(empPostalAddSuburbDistrict3259) && ImportUtil.isNullOrEmpty(getValue("3260"))) {
			valbean.addError("Employee Postal Address Details Suburb/District (3259), either the Suburb / District field (3259) "
					+ "or the City / Town (3260) field must be completed.");
		}
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details: City/Town (3260)  */

	public ValidationBean validateEmployeePostalAddressDetailsCityTown3260(ValidationBean valbean) {
		
		valbean = AttributeValidator.validate("Employee Postal Address Details City/Town (3260)", "3260", getValue("3260"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details: Postal Code 3261  */

	public ValidationBean validateEmployeePostalAddressDetailsPostalCode3261(ValidationBean valbean) {
		
		//Condition
		boolean mandatory = getValue("3287").equalsIgnoreCase("ZA"); 

		// Mandatory depends only on 3287 being ZA, not on 3288, so a ZA country code forces this
		// field whatever the address structure.
		valbean = AttributeValidator.validate("Employee Postal Address Details Postal Code 3261", "3261", getValue("3261"), valbean, 
				mandatory, null, new String[] {"0000"}, (mandatory?ValDataTypeEnum.NUMERIC:ValDataTypeEnum.ALPHA_NUMERIC), 
				null, mandatory ? 4 : 0 , mandatory ? 4 : 10, "If field \u201cEmployee Postal Address Details Country Code\u201d (3287) is ZA, then this field is mandatory.");
		
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details Country Code (3287)  */

	public ValidationBean validateEmployeePostalAddressDetailsCountryCode3287(ValidationBean valbean) {
		
		// Code
		String empPostalAddCountryCode3287 = getValue("3287");
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("3");
		
		valbean = AttributeValidator.validate("Employee Postal Address Details Country Code (3287)", "3287", empPostalAddCountryCode3287, valbean, 
				mandatory, null, null, ValDataTypeEnum.ALPHA, null, mandatory?2:0, 2, null);

		// Same list check as 3286, applied to the structure "3" address.
		if(ImportUtil.isNotNullAndNotEmpty(empPostalAddCountryCode3287) && !CountryValidator.isValidCountryCode(empPostalAddCountryCode3287)) {
			valbean.addError("Employee Postal Address Details Country Code 3287. Not a valid country code '%s').", 
					empPostalAddCountryCode3287);
		}
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details: Line 1 (3289)  */

	public ValidationBean validateEmployeePostalAddressDetailsLine1_3289(ValidationBean valbean) {

		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("4"); 


		valbean = AttributeValidator.validate("Employee Postal Address Details : Line 1 (3289)", "3289", getValue("3289"), valbean, 
			mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, mandatory?1:0, 35, null);

		return valbean;
	}
	
	/* Employee Postal Address Details: Line 2 (3290)  */

	public ValidationBean validateEmployeePostalAddressDetailsLine2_3290(ValidationBean valbean) {


		valbean = AttributeValidator.validate("Employee Postal Address Details: Line 2 (3290)", "3290", getValue("3290"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 35, null);

		return valbean;
	}
	
	/* Employee Postal Address Details: Line 3 (3291)  */

	public ValidationBean validateEmployeePostalAddressDetailsLine3_3291(ValidationBean valbean) {


		valbean = AttributeValidator.validate("Employee Postal Address Details: Line 3 (3291)", "3291", getValue("3291"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 35, null);

		return valbean;
	}
	
	
	/* Employee Postal Address Details: Line 4 (3292)  */

	public ValidationBean validateEmployeePostalAddressDetailsLine4_3292(ValidationBean valbean) {


		valbean = AttributeValidator.validate("Employee Postal Address Details: Line 4 (3292)", "3292", getValue("3292"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 35, null);

		return valbean;
	}
	
	
	/* Employee Postal Address Details: Postal Code (3293)  */

	public ValidationBean validateEmployeePostalAddressDetailsPostalCode3293(ValidationBean valbean) {
		
		//Condition
		boolean mandatory = getValue("3288").equalsIgnoreCase("4") && getValue("3294").equalsIgnoreCase("ZA"); 
		// The ZA check is already part of mandatory, so this only repeats it; the outcome depends
		// on 3288 being "4" and 3294 being "ZA".
		if(!getValue("3294").equalsIgnoreCase("ZA"))
			mandatory=false; 

		// The "0000" list is passed only when mandatory, unlike 3254 and 3261 which always pass
		// it; an optional foreign code is checked as up to 10 alphanumerics.
		valbean = AttributeValidator.validate("Employee Postal Address Details: Postal Code (3293)", "3293", getValue("3293"), valbean, 
				mandatory, null, (mandatory)?new String[]{"0000"}:null, (mandatory)?ValDataTypeEnum.NUMERIC:ValDataTypeEnum.ALPHA_NUMERIC,
						null, mandatory ? 4 : 0 , mandatory ? 4 : 10, "If field \u201cEmployee Postal Address Details Country Code\u201d (3294) is ZA and Nature of Person is not N, then this field is mandatory.");
		
		
		return valbean;
	}
	
	/* Employee Postal Address Details: Country Code (3294)  */

	public ValidationBean validateEmployeePostalAddressDetailsCountryCode3294(ValidationBean valbean) {
		
		// Code
		String EepPostalAddCountryCode3294 = getValue("3294");
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("4") && !getValue("3020").equalsIgnoreCase("N"); 
		
		valbean = AttributeValidator.validate("Employee Postal Address Details: Country Code (3294)", "3294", EepPostalAddCountryCode3294, valbean, 
				mandatory, null, null, ValDataTypeEnum.ALPHA, null, mandatory?2:0, 2, "Mandatory if Nature of Person (3020) is not N.");

		// Same list check as 3286, applied to the structure "4" address.
		if(ImportUtil.isNotNullAndNotEmpty(EepPostalAddCountryCode3294) && !CountryValidator.isValidCountryCode(EepPostalAddCountryCode3294)) {
			valbean.addError("Employee Postal Address Details: Country Code 3294. Not a valid country code '%s'.", 
					EepPostalAddCountryCode3294);
		}
		
		return valbean;
	}
	
	/* Directive number (3230) */ 
	
	public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {
		
		// Codes
		String directiveNumber3230A = getValue("3230A");
		String directiveNumber3230B = getValue("3230B");
		String directiveNumber3230C = getValue("3230C");
		int yoa3025int = getValueAsInt("3025");
				
		boolean mayBeZeros = false; 
		boolean mandatory = false; 
		String reasonMsg = "";
		
		// Conditions 
		if (completedWithValue(true, "3608", "3658", "3614", "3664", "3707", "3757", "3718", "3768", "3901", "3951",
				"3902", "3952", "3903", "3953", "3904", "3954", "3905", "3955", "3909", "3915", "3920", "3921", "3922",
				"3923", "3924")) {
			mandatory = true;
			mayBeZeros = false;
			reasonMsg = "If code 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, "
					+ "3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923 and/or 3924 are completed with values, "
					+ "then Directive Number is mandatory and MUST NOT BE zeros;";
		}
		else if (yoa3025int == 2018 
				&& completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773"))  {
			mandatory = true;
			mayBeZeros = true;
			reasonMsg = "If year of assessment is 2018 and codes 3719/3769 and/or 3720/3770, 3721/3771 "
					+ "and/or 3723/3773 are completed with a value, then Directive number is mandatory "
					+ "and MAY BE zeros;";
		}
		else if (yoa3025int >= 2019 
				&& completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773"))  {
			mandatory = true;
			mayBeZeros = false;
			reasonMsg = "From 2019 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 "
					+ "and/or 3723/3773 are completed with a value, then Directive number is mandatory "
					+ "and MUST NOT be zeros;";
		}
		
		// All three parts are passed under code "3294" rather than "3230", so any message
		// AttributeValidator builds from the code carries that value.
		valbean = AttributeValidator.validate("Directive number (3230)", "3294", directiveNumber3230A, valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
		valbean = AttributeValidator.validate("Directive number (3230)", "3294", directiveNumber3230B, valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
		valbean = AttributeValidator.validate("Directive number (3230)", "3294", directiveNumber3230C, valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
		
		// The directive is satisfied when any one of the three parts holds a value; only all three
		// empty counts as missing.
		if (mandatory && ImportUtil.isNullOrEmpty(directiveNumber3230A) && ImportUtil.isNullOrEmpty(directiveNumber3230B) 
				&& ImportUtil.isNullOrEmpty(directiveNumber3230C)) {
			valbean.addError("Directive number (3230), %s", reasonMsg);
		}
		// A null directive part would make matcher() throw, so getValue must return a non-null
		// string here; an empty part does not match ^0+$ and so never counts as zeros. Only
		// digit-zero runs match: "000" is rejected when zeros are not allowed, while "0.0" or " 0"
		// are not.
		Matcher matcherA = ONLY_ZEROS.matcher(directiveNumber3230A);
		Matcher matcherB = ONLY_ZEROS.matcher(directiveNumber3230B);
		Matcher matcherC = ONLY_ZEROS.matcher(directiveNumber3230C);
		// This check runs even when mandatory is false, with reasonMsg still empty, so an all-zero
		// part is reported whenever no branch set mayBeZeros; only the 2018 branch lets zeros
		// through.
		if (!mayBeZeros && (matcherA.matches() || matcherB.matches() || matcherC.matches())) {
			valbean.addError("Directive number (3230), %s", reasonMsg);
		}
		
		
		// ITREG forbids every part, independent of the mandatory rules above, so a record can
		// collect both a missing-value and an ITREG error only if the two conditions conflict.
		if(isITREGCert() && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B)
				|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C))) {
			valbean.addError("Directive number (3230). If the certificate type is ITREG this field must not be completed.");
		}
		
		return valbean;
	}

	
	/* Employee Bank Account Type (3240)  */

	public ValidationBean validateEmployeeBankAccountType3240(ValidationBean valbean) {
		
		// Only one character can be one of "0".."7", so the maximum of 11 never comes into play
		// beyond the allowed list.
		valbean = AttributeValidator.validate("Employee Bank Account Type (3240)", "3240", getValue("3240"), valbean, 
				true, new String[] {"0","1","2","3","4","5","6","7"}, null, ValDataTypeEnum.NUMERIC, 
				null, 1, 11, null);
		
		return valbean;
	}
	
	/* Employee Bank Account Number (3241)  */

	public ValidationBean validateEmployeeBankAccountNumber3241(ValidationBean valbean) {

		// Code
		String employeeBankAccountNumber3241 = getValue("3241");

		// Conditional recs
		boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[] {"0", "7"});
		boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[] {"0", "7"});

		valbean = AttributeValidator.validate("Employee Bank Account Number (3241)", "3241", 
				employeeBankAccountNumber3241, valbean, 
				mandatory, null, null, ValDataTypeEnum.NUMERIC, 
				".", mandatory ? 1 : 0, 16, " Mandatory if Employee Bank Account Type (3240) is not \u201c0\u201d or \u201c7\u201d");


		// Account types "0" and "7" must leave the number empty; validate alone would accept a
		// value there since it is only optional.
		if(notRequired && ImportUtil.isNotNullAndNotEmpty(employeeBankAccountNumber3241)) {
			valbean.addError("Employee Bank Account Number (3241), The Code and the value must not be "
					+ "completed if code 3240 is \u201c0\u201d or \u201c7\u201d.");
		}

		return valbean;
	}


	/* Employee Bank Branch Number (3242)  */

	public ValidationBean validateEmployeeBankBranchNumber3242(ValidationBean valbean) {

		// Code
		String employeeBankBranchNumber3242 = getValue("3242");

		// Conditional recs
		boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[] {"0", "7"});
		boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[] {"0", "7"});


		// A branch number, when required, must be exactly 6 digits.
		valbean = AttributeValidator.validate("Employee Bank Branch Number (3242)", "3242", 
				employeeBankBranchNumber3242, valbean, 
				mandatory, null, null, ValDataTypeEnum.NUMERIC, 
				null, mandatory ? 6 : 0, 6, "Mandatory if the value for code 3240 is not \u201c0\u201d or \u201c7\u201d .");


		if(notRequired && ImportUtil.isNotNullAndNotEmpty(employeeBankBranchNumber3242)) {
			valbean.addError("Employee Bank Branch Number (3242), The Code and the value must not be "
					+ "completed if code 3240 is \u201c0\u201d or \u201c7\u201d.");
		}

		return valbean;
	}

}
