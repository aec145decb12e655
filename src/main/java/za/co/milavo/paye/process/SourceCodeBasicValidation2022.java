/*
 * Applies the 2022 rules to employee tax certificate records by extending the 2021 rule set and
 * overriding a set of its field checks. Each check reads field values by numeric code through
 * inherited getters: getValue for the certificate, getEmpValue for the employer record, and
 * getSumOfValues or getCount for repeatable source codes. It tests them with AttributeValidator
 * and its own rules, adds errors or warnings to a ValidationBean, and returns that bean.
 * validateAllCertificateFields drives a full run, passing one bean through every field check in a
 * fixed order. The income sums and tolerances near the end feed validate3696, and the ETI checks
 * take one monthly EmployeeETISubBean at a time.
 */
package za.co.milavo.paye.process;

import java.util.regex.Matcher;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Each method here takes a ValidationBean, adds messages to it and returns it, so callers must
 * keep using the returned reference. The special-character test, the only-zeros pattern, the value
 * getters and every check not redefined here come from the 2021 parent.
 */
public class SourceCodeBasicValidation2022 extends SourceCodeBasicValidation2021{

	/**
	 * Runs every certificate field check once for the current employee. The argument is replaced
	 * at once by the bean held by getEmployeeETIUtil(), so that shared bean, not the caller's,
	 * collects the messages, and the caller should use the returned reference. Each check receives
	 * the bean returned by the previous one, so messages come out in the order of these calls:
	 * identity and contact fields, work, residential and postal addresses, directives, bank
	 * details and the IT3(a) reason code.
	 */
	@Override
	public ValidationBean validateAllCertificateFields(ValidationBean valbean){
		valbean = 	getEmployeeETIUtil().getValidationBean();
		
		valbean = validateCertificateNumber3010			(valbean	);

		valbean = validateTypeOfCertificate3015			(valbean	);

		valbean = validateNatureOfPerson3020				(valbean	);

		valbean = validateYearOfAssessment3025			(valbean   );
		// The ETI indicator 3026 is checked here with the personal fields. validate7005 later
		// reads it again for each ETI month.
		valbean = validateEmploymentTaxIncentiveIndicator3026	(valbean	);
		valbean = validateEmployeeSurnameOrTradingName3030(valbean);
		valbean = validateFirstTwoNames3040				(valbean	);
		valbean = validateInitials3050					(valbean);
		valbean = validateIdentityNumber3060				(valbean	);
		valbean = validatePassportNumber3070				(valbean	);
		valbean = validateCountryOfIssue3075             (valbean  );
		valbean = validateAlternateIdentificationType3065(valbean);
		valbean = validateAlternateIdentificationNumber3066(valbean);
		valbean = validateDateOfBirth3080				(valbean	);
		valbean = validateIncomeTaxReferenceNumber3100(valbean);
		valbean = validateEmployeeSIC7Code326			(valbean	);
		valbean = validateEmployeeSEZCode3264			(valbean	);
		valbean = validateEmployeeContactEmail3125		(valbean	);
		valbean = validateEmployeeHomeTelNo3135			(valbean);
		valbean = validateEmployeeBusTelNo3136			(valbean);
		valbean = validateEmployeeFaxNo3137				(valbean);
		valbean = validateEmployeeCellNo3138			(valbean);

		valbean = validateEmployeePhysicalWorkAddressDetailsUnitNumber3144			(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsComplex3145				(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsStreetNumber3146			(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsStreetNameOfFarm3147	(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsSuburbDistrict3148		(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsCityTown3149			(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsPostalCode3150			(valbean);
		valbean = validateEmployeePhysicalWorkAddressDetailsCountryCode3151			(valbean);

		valbean = validateEmployeeNumber3160				(valbean);
		valbean = validateCertificateTaxPeriodStartDate3170(valbean);
		valbean = validateCertificateTaxPeriodEndDate3180	(valbean);
		valbean = validateETIEmploymentDate3190			(valbean);
		valbean = validateVoluntaryOverDeduction3195		(valbean);
		valbean = validatePayPeriodsInYearOfAssessment3200(valbean);
		valbean = validatePayPeriodsWorked3210			(valbean);
		valbean = validateFixedRateTaxationIndicator3220		(valbean);

		valbean = validateEmployeeAddressDetailsResidentialUnitNumber3211	(valbean);
		valbean = validateEmployeeAddressDetailsResidentialComplex3212		(valbean);
		valbean = validateEmployeeAddressDetailsResidentialStreetNumber3213		(valbean);
		valbean = validateEmployeeAddressDetailsResidentialStreetNameofFarm3214(valbean);
		valbean = validateEmployeeAddressDetailsResidentialSuburbDistrict3215	(valbean);
		valbean = validateEmployeeAddressDetailsResidentialCityTown3216		(valbean);
		valbean = validateEmployeeAddressDetailsResidentialPostalCode3217	    (valbean);
		valbean = validateEmployeeAddressDetailsResidentialCountryCode3285  (valbean);
		
		valbean = validateCareOfAddressIndicator3279						(valbean);
		valbean = validateCareOfIntermediary3283							(valbean);
		valbean = validatePostalAddressStructureIndicator3288				(valbean);
		
		valbean = validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249         (valbean);
		valbean = validateEmployeePostalAddressDetailsOtherPOSpecialService3280              (valbean);
		valbean = validateEmployeePostalAddressDetailsNumber3262                             (valbean);
		valbean = validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251				 (valbean);
		valbean = validateEmployeePostalAddressDetailsPostOffice3253                         (valbean);
		valbean = validateEmployeePostalAddressDetailsPostalCode3254                         (valbean);
		valbean = validateEmployeePostalAddressDetailsCountryCode3286                        (valbean);
	
		valbean = validateEmployeePostalAddressDetailsUnitnumber3255                         (valbean);
		valbean = validateEmployeePostalAddressDetailsComplex3256                            (valbean);
		valbean = validateEmployeePostalAddressDetailsStreetNumber3257                       (valbean);
		valbean = validateEmployeePostalAddressDetailstreetNameOfFarm3258                    (valbean);
		valbean = validateEmployeePostalAddressDetailsSuburbDistrict3259                     (valbean);
		valbean = validateEmployeePostalAddressDetailsCityTown3260                           (valbean);
		valbean = validateEmployeePostalAddressDetailsPostalCode3261                         (valbean);
		valbean = validateEmployeePostalAddressDetailsCountryCode3287                        (valbean);
		
		valbean = validateEmployeePostalAddressDetailsLine1_3289							(valbean);
		valbean = validateEmployeePostalAddressDetailsLine2_3290							(valbean);
		valbean = validateEmployeePostalAddressDetailsLine3_3291							(valbean);
		valbean = validateEmployeePostalAddressDetailsLine4_3292							(valbean);
		valbean = validateEmployeePostalAddressDetailsPostalCode3293						(valbean);
		valbean = validateEmployeePostalAddressDetailsCountryCode3294						(valbean);
		
		// The directive checks run in this order. Number, type, issued date, income source code
		// and amount each read the same five repeat slots A to E, and the later ones test their
		// slot against the directive number slot with the same letter.
		valbean = validateDirectiveNumber3230				(valbean);
		valbean = validateDirectiveType3234					(valbean);
		valbean = validateDirectiveIssuedDate3231			(valbean);
		valbean = validateDirectiveIncomeSourcecode3232		(valbean);
		valbean = validateDirectiveIncomeAmount3233			(valbean);

		valbean = validateEmployeeBankAccountType3240		(valbean);
		valbean = validateEmployeeBankAccountNumber3241		(valbean);
		valbean = validateEmployeeBankBranchNumber3242		(valbean);
		valbean = validateEmployeeBankName3243				(valbean);
		valbean = validateEmployeeBankBranchName3244		(valbean);
		valbean = validateEmployeeAccountHolderName3245		(valbean);
		valbean = validateEmployeeAccountHolderRelationship3246(valbean);
		valbean = validateReasonCodeForIT3a4150             (valbean);   
        
        // Income source codes and ETI run last, after all the single-field checks above, and add
        // their messages to the same bean.
        valbean = validateIncomeCodes                       (valbean);
        valbean = validateETI                               (valbean);   
		
		return valbean;
	}

	
	/**
	 * Checks the employer contact e-mail (2027), read from the employer record through
	 * getEmpValue. AttributeValidator first applies the optional free-text rule with a length of 0
	 * to 70. Each structural rule below then adds its own error, so one bad address can collect
	 * several messages. When the value is empty, every structural rule is skipped.
	 */
	@Override
	public ValidationBean validateEmployerContactEmailAddress2027(
			ValidationBean valbean) {
		String employerContactEmailAddress2027 = getEmpValue("2027");
		
		valbean =	AttributeValidator.validate("Employer Contact E-mail address (2027)", "2027", employerContactEmailAddress2027	, valbean, false,null, null, ValDataTypeEnum.FREE_TEXT				,"()\\“|% \"",0,70,null);
		if(ImportUtil.isNotNullAndNotEmpty(employerContactEmailAddress2027)) {
			// An address with no @ at all, for example "name.example.com", gives indexOf -1 and
			// fails here.
			if(employerContactEmailAddress2027.indexOf("@") < 0) {
				valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (missing @ symbol) '%s'",
						employerContactEmailAddress2027);
			}
			if(employerContactEmailAddress2027.indexOf("@") != employerContactEmailAddress2027.lastIndexOf("@")) {
				valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (too many @ symbols) '%s'",
						employerContactEmailAddress2027);
			}
			// Rejects an @ followed directly by a dot, as in "name@.com".
			if(employerContactEmailAddress2027.indexOf("@.") > -1 || employerContactEmailAddress2027.indexOf("@.") == employerContactEmailAddress2027.length() -1) {
				valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (missing domain) '%s'",
						employerContactEmailAddress2027);
			}
			// The last dot must lie to the right of the last @. In "first.last@domain" the last
			// dot is at index 5 and the @ at index 10, so the address fails. An address with no
			// dot at all also fails, because lastIndexOf returns -1.
			if(employerContactEmailAddress2027.lastIndexOf(".") < employerContactEmailAddress2027.lastIndexOf("@")) {
				valbean.addError("Employer's E-mail address (2027) is invalid, Domain portion of the address must be positioned to the right of the @ sign '%s'",
						employerContactEmailAddress2027);
			}
			// isSpecialChar is inherited. The first and last characters are tested separately, so
			// an address that starts and ends with such a character gets this message twice.
			if(isSpecialChar(employerContactEmailAddress2027.charAt(0))) {
				valbean.addError("Employer's E-mail address (2027) is invalid, The first and last character MUST NOT be a special character '%s'",
						employerContactEmailAddress2027);
			}
			if(isSpecialChar(employerContactEmailAddress2027.charAt(employerContactEmailAddress2027.length()-1))) {
				valbean.addError("Employer's E-mail address (2027) is invalid, The first and last character MUST NOT be a special character '%s'",
						employerContactEmailAddress2027);
			}
			// Walks adjacent pairs and adds one error for each pair where isSpecialChar accepts
			// both characters, so a run of three such characters yields two errors. With the bound
			// length-2, an address shorter than three characters never enters the loop.
			for (int j = 0; j< employerContactEmailAddress2027.length()-2; j++) {
				if(isSpecialChar(employerContactEmailAddress2027.charAt(j)) && isSpecialChar(employerContactEmailAddress2027.charAt(j+1))) {
					valbean.addError("Employer's E-mail address (2027) is invalid, Special characters cannot appear consecutively two or more times '%s'",
							employerContactEmailAddress2027);
				}
			}
		}
		return valbean;
	}

	
	/**
	 * Validates the income tax reference number (3100) against nature of person (3020),
	 * certificate type (3015), the PAYE total (4102) and the IT3(a) reason code (4150).
	 * AttributeValidator is always called with mandatory set to false. A missing reference that
	 * the rules require is reported as a warning at the end. A completed reference must have
	 * exactly ten numeric characters and pass the start-digit and modulus 10 rules.
	 */
	@Override
	public ValidationBean validateIncomeTaxReferenceNumber3100(ValidationBean valbean) {
		String natureOfPerson3020 =	getValue("3020");
		String incomeTaxReference3100 =	getValue("3100");
		String certificateType3015 = getValue("3015");

		String mandatoryReasonMsg = null;
		
		//Mandatory if Nature of person (3020) is not F and
		//		certificate type is IRP5 and PAYE is greater than zero,
		//	OR 	if certificate type is IT3(a) and Reason code for IT3(a) is not 02 and not 04.
		boolean mandatory = !natureOfPerson3020.equals("F") && 
				(ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5"})	&& getSumOfValues("4102") > 0
					|| ImportUtil.isOneOf(certificateType3015, new String[]{"IT3(a)"}) && ImportUtil.isNotOneOf(getValue("4150"), new String[]{"02","04"}));
		// Picks the reason text for the branch that made the field mandatory. 3015 holds a single
		// value, so at most one of the two conditions can hold.
		if(mandatory){
			if(ImportUtil.isOneOf(certificateType3015, new String[]{"IRP5"})	&& getSumOfValues("4102") > 0)
				mandatoryReasonMsg = "If Type of certificate (code 3015) is IRP5 and PAYE (code 4102) is greater than zero, the Income tax reference number is mandatory;";
			if(ImportUtil.isOneOf(certificateType3015, new String[]{"IT3(a)"}) && ImportUtil.isNotOneOf(getValue("4150"), new String[]{"02","04"}))
				mandatoryReasonMsg = "If Type of certificate (code 3015) is IT3(a) and Reason code for IT3(a) is not 02 and not 04, then Income tax reference number is mandatory";
		}
		// Nature F is compared without regard to case here, while the mandatory test above uses
		// exact equals.
		boolean notRequired = natureOfPerson3020.equalsIgnoreCase("F");
		// The minimum length is 10 only when a value is present. Together with a maximum of 10, a
		// completed reference must have exactly ten characters, while an empty one passes this
		// call.
		valbean =	AttributeValidator.validate("Income tax reference number (3100)", "3100", incomeTaxReference3100	, valbean, false,
				null, null, ValDataTypeEnum.NUMERIC, null, 
				(ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100) ? 10 : 0), 10,
				mandatoryReasonMsg);
		
		//		Value can only start with a 0 or 1 or 2 or 3 where the 
		//			Natureofperson(code 3020) is A/B/C/D/M/N/R.
		if(ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100)){
			// For example, nature A with "9123456789" fails here because its first character, 9,
			// is not one of 0 to 3. Nature E with the same value passes the next rule.
			if(ImportUtil.isOneOf(natureOfPerson3020, new String[]{"A","B","C","D","M","N","R"}) 
							&& ImportUtil.isNotOneOf(incomeTaxReference3100.substring(0,1),new String[]{"0","1","2","3"}))
				valbean.addError("Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; the number must only start with either 0, 1, 2, or 3. '%s' ",incomeTaxReference3100);
			if(ImportUtil.isOneOf(natureOfPerson3020, new String[]{"E","G","H"}) && !getValue("3100").substring(0,1).equalsIgnoreCase("9"))
				valbean.addError("Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9. '%s' ",incomeTaxReference3100);
			// Validator.mod10Check is applied to every completed reference, whatever the nature of
			// person.
			if(!Validator.mod10Check(incomeTaxReference3100))
				valbean.addError("Income tax reference number (3100) invalid, Must pass modulus 10 test. '%s'",incomeTaxReference3100);
			// For nature F, any completed value adds this error on top of whatever format errors
			// were added above.
			if(notRequired)
				valbean.addError("Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) F this field must not be completed.");
		}else if(mandatory){
			// Reached only with an empty reference. A missing required value is reported as a
			// warning, not an error, and the reason text set above is appended to it.
			valbean.addWarning("%s is mandatory %s","Income tax reference number (3100)",mandatoryReasonMsg);
		}
		return valbean;
	}
	
	
	/**
	 * Checks the employee contact e-mail (3125), read from the certificate with getValue. It uses
	 * the same structural rules as the employer address, plus an explicit test for pipe, double
	 * quote and space. The domain rules are folded into one condition here, so three different
	 * faults all produce the single missing-domain message.
	 */
	@Override
	public ValidationBean validateEmployeeContactEmail3125(ValidationBean valbean) {
		String employeeContactEmail3125	= getValue("3125");

		valbean =	AttributeValidator.validate("Employee contact E-mail (3125)","3125",employeeContactEmail3125,valbean,false,null, null, ValDataTypeEnum.FREE_TEXT,"()\\“|% \"",0,70,null);
		if(ImportUtil.isNotNullAndNotEmpty(employeeContactEmail3125)) {
			if(employeeContactEmail3125.indexOf("@") < 0) {
				valbean.addError("Employee contact E-mail (3125) is invalid, e-mail address (missing @ symbol) '%s'",
						employeeContactEmail3125);
			}
			if(employeeContactEmail3125.indexOf("@") != employeeContactEmail3125.lastIndexOf("@")) {
				valbean.addError("Employee contact E-mail (3125) is invalid, too many @ symbols '%s'",
						employeeContactEmail3125);
			}
			// Any one of three cases fails: an @ followed by a dot, an @ as the last character (as
			// in "user@"), or no dot to the right of the first @ (as in "user@host", where
			// lastIndexOf(".") is -1).
			if(employeeContactEmail3125.indexOf("@.") > -1 || employeeContactEmail3125.indexOf("@") == employeeContactEmail3125.length() -1 || employeeContactEmail3125.lastIndexOf(".") < employeeContactEmail3125.indexOf("@")) {
				valbean.addError("Employee contact E-mail (3125), Invalid e-mail address (missing domain) '%s'",
						employeeContactEmail3125);
			}
			// Any pipe, double quote or space anywhere in the value adds this error once, however
			// many of them occur.
			if(employeeContactEmail3125.indexOf("|") > -1 || employeeContactEmail3125.indexOf("\"") > -1 || employeeContactEmail3125.indexOf(" ") > -1) {
				valbean.addError("Employee contact E-mail (3125), Invalid character in e-mail address (|,\", ) '%s'",
						employeeContactEmail3125);
			}
			if(isSpecialChar(employeeContactEmail3125.charAt(0))) {
				valbean.addError("Employee contact E-mail (3125) is invalid, The first and last character MUST NOT be a special character '%s'",
						employeeContactEmail3125);
			}
			if(isSpecialChar(employeeContactEmail3125.charAt(employeeContactEmail3125.length()-1))) {
				valbean.addError("Employee contact E-mail (3125) is invalid, The first and last character MUST NOT be a special character '%s'",
						employeeContactEmail3125);
			}
			// Same adjacent-pair walk as for the employer address: one error per pair of special
			// characters, and no check at all for addresses shorter than three characters.
			for (int j = 0; j< employeeContactEmail3125.length()-2; j++) {
				if(isSpecialChar(employeeContactEmail3125.charAt(j)) && isSpecialChar(employeeContactEmail3125.charAt(j+1))) {
					valbean.addError("Employee contact E-mail (3125) is invalid, Special characters cannot appear consecutively two or more times '%s'",
							employeeContactEmail3125);
				}
			}
		}
		return valbean;
	}

	/**
	 * The fixed rate taxation indicator (3220) is required as Y or N on IRP5 certificates from the
	 * 2020 year of assessment, and must stay empty on ITREG and IT3(a). For example, an IRP5 for
	 * 2022 with no value fails the mandatory check. An IT3(a) with "N" passes AttributeValidator
	 * but gets the must-not-be-completed error.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public ValidationBean validateFixedRateTaxationIndicator3220(ValidationBean valbean){
		String fixedRateTaxationInd3220	= getValue("3220");

		// equalsIgnoreCase lets "irp5" count as IRP5. Years before 2020 leave the field optional.
		boolean mandatory = (getValueAsInt("3025") >= 2020) &&
				getValue("3015").equalsIgnoreCase("IRP5");

		//If certificate type is ITREG or IT3(a), then this field must not be completed.
		boolean notRequired = ImportUtil.isOneOf(getValue("3015"),new String[]{"ITREG","IT3(a)"});

		// The minimum length is 1 only when the field is mandatory and the maximum is 1, so a
		// supplied value is a single letter from the Y/N list.
		valbean =	AttributeValidator.validate("Fixed Rate Taxation Indicator (3220)", "3220", fixedRateTaxationInd3220,
				valbean, mandatory, new String[]{"Y", "N"}, null, ValDataTypeEnum.ALPHA, null, (mandatory ? 1 : 0), 1, null);
		if(notRequired && ImportUtil.isNotNullAndNotEmpty(fixedRateTaxationInd3220))
			valbean.addError("Fixed Rate Taxation Indicator (3220),  If certificate type is ITREG or IT3(a), then this field must not be completed.");
		return valbean;
	}

	/**
	 * The directive number (3230) can be repeated in five slots, read as 3230A to 3230E. The
	 * branch chain decides whether at least one slot is mandatory and whether a value made only of
	 * zeros is allowed. Every slot is then format-checked as alphanumeric up to 15 characters,
	 * with the chosen reason text. The employer transaction year (2030) limits how many slots may
	 * be used.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {

		String directiveNumber3230A = getValue("3230A");
		String directiveNumber3230B = getValue("3230B");
		String directiveNumber3230C = getValue("3230C");
		String directiveNumber3230D = getValue("3230D");
		String directiveNumber3230E = getValue("3230E");

		int yoa3025int = getValueAsInt("3025");
	    // The transaction year comes from the employer record through getEmpValueAsInt, not from
	    // the certificate's year of assessment (3025).
	    int transactionYear2030 = getEmpValueAsInt("2030");

		// Defaults are not mandatory and no zeros allowed. Only the 2018 branch below permits
		// zeros.
		boolean mayBeZeros = false;
		boolean mandatory = false;
		String reasonMsg ="";

		// Branches are tried in order and the first match wins. For example, a 2021 certificate
		// with both 3719 and 3907 completed matches the from-2019 branch and keeps that message.
		// The 2021 branch applies only when none of 3719 to 3773 is completed. completedWithValue
		// is inherited and every branch calls it with true as its first argument.
		if(completedWithValue(true, "3608","3658",
						"3614","3664",
						"3707","3757",
						"3718","3768",
						"3901","3951",
						"3902","3952",
						"3903","3953",
						"3904","3954",
						"3905","3955",
						"3909",
						"3915",
						"3920","3921","3922","3923","3924")		
		){		
			
			mandatory = true;
			mayBeZeros = false;
			reasonMsg = "If code 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923 and/or 3924 are completed with values, then Directive Number is mandatory and MUST NOT BE zeros;";
			
		}else if(yoa3025int == 2018 && 
						completedWithValue(true,  "3719","3769",
								"3720","3770",
								"3721","3771",
								"3723","3773")){
			
			//For 2018 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MAY BE zeros
			mandatory = true;
			// This is the only branch that sets mayBeZeros to true, and it applies only when the
			// year of assessment is exactly 2018.
			mayBeZeros = true;
			reasonMsg = "If year of assessment is 2018 and codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MAY BE zeros;";
			
		}else if(yoa3025int >= 2019 && 
				completedWithValue(true,  "3719","3769",
						"3720","3770",
						"3721","3771",
						"3723","3773")){
			
			//From 2019 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MUST NOT be zeros
			mandatory = true;
			// From 2019 the same codes still make the number mandatory, but a zero-only number is
			// rejected by the check further down.
			mayBeZeros = false;
			reasonMsg = "From 2019 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MUST NOT be zeros;";
			
		}else if(yoa3025int  >= 2021  && 
				completedWithValue(true,  "3907","3957",
						"3908")){
			
			//		From 2021 year of assessment, if codes 3907/3957 and/or 3908 are completed with a value, then Directive Number is mandatory and MUST NOT be zeros
			mandatory = true;
			// Reached only when no earlier branch matched, so 3907/3957 or 3908 on their own
			// decide this case.
			mayBeZeros = false;
			reasonMsg = "From 2021 year of assessment, if codes 3907/3957 and/or 3908 are completed, then Directive Number is mandatory and MUST NOT BE zeros;";
		}
		
		// The reason text is passed as the last argument of each call, so a format error on any
		// slot carries the branch explanation. Slots A to C always go through AttributeValidator.
		valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230A	, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15,reasonMsg);
		valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230B	, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15,reasonMsg);
		valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230C	, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15,reasonMsg);
		// Slots D and E are format-checked only when they hold a value.
		if(ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)) {
			valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230D	, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15,reasonMsg);
		}
		if(ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)) {
			valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230E	, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15,reasonMsg);			
		}

		// The mandatory error needs all five slots empty. A single completed slot satisfies it.
		if(mandatory && ImportUtil.isNullOrEmpty(directiveNumber3230A) && ImportUtil.isNullOrEmpty(directiveNumber3230B) && ImportUtil.isNullOrEmpty(directiveNumber3230C) && ImportUtil.isNullOrEmpty(directiveNumber3230D) && ImportUtil.isNullOrEmpty(directiveNumber3230E))
			valbean.addError("Directive number (3230), %s" ,reasonMsg);

		// getONLY_ZEROS is inherited. matches() requires the whole slot to fit the pattern, not
		// just part of it.
		Matcher matcherA = getONLY_ZEROS().matcher(directiveNumber3230A);
		Matcher matcherB = getONLY_ZEROS().matcher(directiveNumber3230B);
		Matcher matcherC = getONLY_ZEROS().matcher(directiveNumber3230C);
		Matcher matcherD = getONLY_ZEROS().matcher(directiveNumber3230D);
		Matcher matcherE = getONLY_ZEROS().matcher(directiveNumber3230E);
		// Applies whenever mayBeZeros is false, including when no branch matched. In that case
		// reasonMsg is still the empty string and the message ends after the comma.
		if(!mayBeZeros && (matcherA.matches() || matcherB.matches() || matcherC.matches() || matcherD.matches() || matcherE.matches()) )
			valbean.addError("Directive number (3230), %s" ,reasonMsg);

		// isITREGCert is inherited. On an ITREG certificate any completed slot is an error.
		if(isITREGCert() && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)) )
			valbean.addError("Directive number (3230). If the certificate type is ITREG this field must not be completed.");
        
		 // For example, transaction year 2021 with 3230D completed errors here. Year 2022 accepts
		 // all five slots.
		 if(transactionYear2030 <2022) { 
			 if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E))
				 valbean.addError("Directive number (3230). If Transaction year is < 2022, then Code can be repeated up to a maximum of 3 times.");  
		 }  
		return valbean;
	}
	
    
	/**
	 * The directive type indicator (3234) has five slots that match the directive number slots.
	 * Before transaction year 2022 any completed slot errors. From 2022 each slot must be L or F,
	 * and may only be completed when the directive number slot with the same letter is completed.
	 */
	public ValidationBean validateDirectiveType3234(ValidationBean valbean) {
 		String directiveType3234A = getValue("3234A");
 		String directiveType3234B = getValue("3234B");
 		String directiveType3234C = getValue("3234C");
 		String directiveType3234D = getValue("3234D");
 		String directiveType3234E = getValue("3234E");
        
        getValueAsInt("3025");
        // The transaction year is read from employer field 2030, like the other directive checks.
        int transactionYear2030 = getEmpValueAsInt("2030");
        
        // From transaction year 2022, if Directive Number (code 3230) is completed 
        // then field is optional
        
        if (transactionYear2030 < 2022 ) {
        	if(ImportUtil.isNotNullAndNotEmpty(directiveType3234A) || ImportUtil.isNotNullAndNotEmpty(directiveType3234B) || ImportUtil.isNotNullAndNotEmpty(directiveType3234C) || ImportUtil.isNotNullAndNotEmpty(directiveType3234D)|| ImportUtil.isNotNullAndNotEmpty(directiveType3234E))
      		  valbean.addError("Directive Type Indicator (3234), Only applicable from Transaction Year >= 2022." );
        } else {
     	   String directiveNumber3230A = getValue("3230A");
     	   String directiveNumber3230B = getValue("3230B");
     	   String directiveNumber3230C = getValue("3230C");
     	   String directiveNumber3230D = getValue("3230D");
     	   String directiveNumber3230E = getValue("3230E");     	   
		// The allowed values are L and F. Empty slots pass because mandatory is false.
		valbean = AttributeValidator.validate("Directive Type Indicator (3234)", "3234", directiveType3234A, valbean, false, new String[] {"L", "F"}, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, null);
		valbean = AttributeValidator.validate("Directive Type Indicator (3234)", "3234", directiveType3234B, valbean, false, new String[] {"L", "F"}, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, null);
		valbean = AttributeValidator.validate("Directive Type Indicator (3234)", "3234", directiveType3234C, valbean, false, new String[] {"L", "F"}, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, null);
		valbean = AttributeValidator.validate("Directive Type Indicator (3234)", "3230", directiveType3234D, valbean, false, new String[] {"L", "F"}, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15,null);
		valbean = AttributeValidator.validate("Directive Type Indicator (3234)", "3234", directiveType3234E, valbean, false, new String[] {"L", "F"}, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15,null);
		// Slots are paired by letter. 3234B is checked against 3230B only, so completing 3230A and
		// 3234B still errors for the second slot.
		if(ImportUtil.isNullOrEmpty(directiveNumber3230A) &&  ImportUtil.isNotNullAndNotEmpty(getValue("3234A")))
			valbean.addError("Directive Type Indicator (3234). If Directive Number is not completed, the Directive Type Indicator must not be completed; (1st)");			
		if(ImportUtil.isNullOrEmpty(directiveNumber3230B) &&  ImportUtil.isNotNullAndNotEmpty(getValue("3234B")))
			valbean.addError("Directive Type Indicator (3234). If Directive Number is not completed, the Directive Type Indicator must not be completed; (2nd)");			
		if(ImportUtil.isNullOrEmpty(directiveNumber3230C) &&  ImportUtil.isNotNullAndNotEmpty(getValue("3234C")))
			valbean.addError("Directive Type Indicator (3234). If Directive Number is not completed, the Directive Type Indicator must not be completed; (3rd)");			
		if(ImportUtil.isNullOrEmpty(directiveNumber3230D) &&  ImportUtil.isNotNullAndNotEmpty(getValue("3234D")))
			valbean.addError("Directive Type Indicator (3234). If Directive Number is not completed, the Directive Type Indicator must not be completed; (4th)");			
		if(ImportUtil.isNullOrEmpty(directiveNumber3230E) &&  ImportUtil.isNotNullAndNotEmpty(getValue("3234E")))
			valbean.addError("Directive Type Indicator (3234). If Directive Number is not completed, the Directive Type Indicator must not be completed; (5th)");
        	}   
		return valbean;
	}

	/**
	 * The directive issued date (3231) follows the same five-slot pattern. It is rejected before
	 * transaction year 2022. Otherwise it must be numeric up to 8 characters, tied to the
	 * directive number slot with the same letter, and parsed as CCYYMMDD.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public ValidationBean validateDirectiveIssuedDate3231(ValidationBean valbean) {
		
		// Reads the transaction year from employer field 2030.
		int transactionYear3025 = getEmpValueAsInt("2030");
		String directiveIssuedDate3231A = getValue("3231A");
		String directiveIssuedDate3231B = getValue("3231B");
		String directiveIssuedDate3231C = getValue("3231C");
		String directiveIssuedDate3231D = getValue("3231D");
		String directiveIssuedDate3231E = getValue("3231E");

		if (transactionYear3025 < 2022 ) {
			if(ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A) || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B) || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C) || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D)|| ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E) )
				valbean.addError("Directive Issued Date (3231), Only applicable from Transaction Year >= 2022");
		} else {
		// These calls check only the numeric type and length. Whether the slot is a real date is
		// left to Validator.isDateCCYYMMDD below.
		valbean =	AttributeValidator.validate("Directive Issued Date (3231)","3231",directiveIssuedDate3231A,valbean, false, null,null, ValDataTypeEnum.NUMERIC	, null, 0, 8,null);
		valbean =	AttributeValidator.validate("Directive Issued Date (3231)","3231",directiveIssuedDate3231B,valbean, false, null,null, ValDataTypeEnum.NUMERIC	, null, 0, 8,null);
		valbean =	AttributeValidator.validate("Directive Issued Date (3231)","3231",directiveIssuedDate3231C,valbean, false, null,null, ValDataTypeEnum.NUMERIC	, null, 0, 8,null);
		valbean =	AttributeValidator.validate("Directive Issued Date (3231)","3231",directiveIssuedDate3231D,valbean, false, null,null, ValDataTypeEnum.NUMERIC	, null, 0, 8,null);
		valbean =	AttributeValidator.validate("Directive Issued Date (3231)","3231",directiveIssuedDate3231E,valbean, false, null,null, ValDataTypeEnum.NUMERIC	, null, 0, 8,null);

		// The date format is checked only when the slot's directive number is present. For
		// example, 3231B "20220301" with 3230B empty gives only the second-slot
		// must-not-be-completed error, with no format check.
		if(ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A)){
			if(ImportUtil.isNullOrEmpty(getValue("3230A")))
				valbean.addError("If Directive Number (code 3230) is not completed, then Directive Issued Date (3231) must not be completed (1st);");
			else if(!Validator.isDateCCYYMMDD(directiveIssuedDate3231A))
				valbean.addError("Directive Issued Date (3231), Expected CCYYMMDD format. '%s'",directiveIssuedDate3231A);
		}
		if(ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B)){
			if(ImportUtil.isNullOrEmpty(getValue("3230B")))
				valbean.addError("If Directive Number (code 3230) is not completed, then Directive Issued Date (3231) must not be completed (2nd);");
			else if(!Validator.isDateCCYYMMDD(directiveIssuedDate3231B))
				valbean.addError("Directive Issued Date (3231 2nd), Expected CCYYMMDD format. '%s'",directiveIssuedDate3231B);
		}
		if(ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C)){
			if(ImportUtil.isNullOrEmpty(getValue("3230C")))
				valbean.addError("If Directive Number (code 3230) is not completed, then Directive Issued Date (3231) must not be completed (3rd);");
			else if(!Validator.isDateCCYYMMDD(directiveIssuedDate3231C))
				valbean.addError("Directive Issued Date (3231 3rd), Expected CCYYMMDD format. '%s'",directiveIssuedDate3231C);
		}
		if(ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D)){
			if(ImportUtil.isNullOrEmpty(getValue("3230D")))
				valbean.addError("If Directive Number (code 3230) is not completed, then Directive Issued Date (3231) must not be completed (4th);");
			else if(!Validator.isDateCCYYMMDD(directiveIssuedDate3231D))
				valbean.addError("Directive Issued Date (3231 4th), Expected CCYYMMDD format. '%s'",directiveIssuedDate3231D);
		}
		if(ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E)){
			if(ImportUtil.isNullOrEmpty(getValue("3230E")))
				valbean.addError("If Directive Number (code 3230) is not completed, then Directive Issued Date (3231) must not be completed (5th);");
			else if(!Validator.isDateCCYYMMDD(directiveIssuedDate3231E))
				valbean.addError("Directive Issued Date (3231 5th), Expected CCYYMMDD format. '%s'",directiveIssuedDate3231E);
		}
		}	
		return valbean;
	}


	/**
	 * The directive income source code (3232) has five slots and is rejected before transaction
	 * year 2022. Otherwise each slot must be one of the listed four-digit source codes. A
	 * completed slot also needs a directive number in the same slot and a value for that source
	 * code on the certificate.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public ValidationBean validateDirectiveIncomeSourcecode3232(ValidationBean valbean) {
		
		int transactionYear3025 = getEmpValueAsInt("2030");
		String directiveIncomeSourcecode3232A = getValue("3232A");
		String directiveIncomeSourcecode3232B = getValue("3232B");
		String directiveIncomeSourcecode3232C = getValue("3232C");
		String directiveIncomeSourcecode3232D = getValue("3232D");
		String directiveIncomeSourcecode3232E = getValue("3232E");

		if (transactionYear3025 < 2022 ) {
			if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D)|| ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E) )
				valbean.addError("Directive Income Source code (3232), Only applicable from Transaction Year >= 2022");
		} else {
		// The allowed list holds the same codes that make a directive number mandatory in
		// validateDirectiveNumber3230. It is repeated for each of the five slots, so the copies
		// must be kept alike.
		valbean	=	AttributeValidator.validate("Directive Income Source code (3232)", "3232", directiveIncomeSourcecode3232A, valbean, false, 
				new String [] { 
						"3608","3658",
				 		"3614","3664",
				 		"3901","3951",
				 		"3902","3952",
				 		"3903","3953",				 							 		
				 		"3904","3954",
				 		"3905","3955",
				 		"3907","3957",
						"3908",
						"3909",
						"3915",				 		
						"3920",
				 		"3921",
				 		"3922",
				 		"3923",
				 		"3924",				 		
						"3707","3757",
						"3718","3768",
				 		"3719", "3769",
				 		"3720", "3770",
						"3721", "3771",
						"3723", "3773" },
				null, ValDataTypeEnum.NUMERIC	, null, 0, 4,null	);
		valbean =	AttributeValidator.validate("Directive Income Source code (3232 2nd)", "3232", directiveIncomeSourcecode3232B, valbean, false, 
				new String [] { 
					"3608","3658",
			 		"3614","3664",
			 		"3901","3951",
			 		"3902","3952",
			 		"3903","3953",				 							 		
			 		"3904","3954",
			 		"3905","3955",
			 		"3907","3957",
					"3908",
					"3909",
					"3915",				 		
					"3920",
			 		"3921",
			 		"3922",
			 		"3923",
			 		"3924",				 		
					"3707","3757",
					"3718","3768",						
			 		"3719", "3769",
			 		"3720", "3770",
					"3721", "3771",
					"3723", "3773" }, 
				null, ValDataTypeEnum.NUMERIC	, null, 0, 4,null	);
		valbean =	AttributeValidator.validate("Directive Income Source code (3232 3rd)", "3232", directiveIncomeSourcecode3232C, valbean, false, 
				new String [] { 
					"3608","3658",
			 		"3614","3664",
			 		"3901","3951",
			 		"3902","3952",
			 		"3903","3953",				 							 		
			 		"3904","3954",
			 		"3905","3955",
			 		"3907","3957",
					"3908",
					"3909",
					"3915",				 		
					"3920",
			 		"3921",
			 		"3922",
			 		"3923",
			 		"3924",				 		
					"3707","3757",
					"3718","3768",								
			 		"3719", "3769",
			 		"3720", "3770",
					"3721", "3771",
					"3723", "3773" },
				null, ValDataTypeEnum.NUMERIC	, null, 0, 4,null	);
		valbean =	AttributeValidator.validate("Directive Income Source code (3232 4th)", "3232", directiveIncomeSourcecode3232D, valbean, false, 
				new String [] { 
					"3608","3658",
			 		"3614","3664",
			 		"3901","3951",
			 		"3902","3952",
			 		"3903","3953",				 							 		
			 		"3904","3954",
			 		"3905","3955",
			 		"3907","3957",
					"3908",
					"3909",
					"3915",				 		
					"3920",
			 		"3921",
			 		"3922",
			 		"3923",
			 		"3924",				 		
					"3707","3757",
					"3718","3768",								
			 		"3719", "3769",
			 		"3720", "3770",
					"3721", "3771",
					"3723", "3773" },
				null, ValDataTypeEnum.NUMERIC	, null, 0, 4,null	);
		valbean =	AttributeValidator.validate("Directive Income Source code (3232 5th)", "3232", directiveIncomeSourcecode3232E, valbean, false, 
				new String [] { 
					"3608","3658",
			 		"3614","3664",
			 		"3901","3951",
			 		"3902","3952",
			 		"3903","3953",				 							 		
			 		"3904","3954",
			 		"3905","3955",
			 		"3907","3957",
					"3908",
					"3909",
					"3915",				 		
					"3920",
			 		"3921",
			 		"3922",
			 		"3923",
			 		"3924",				 		
					"3707","3757",
					"3718","3768",								
			 		"3719", "3769",
			 		"3720", "3770",
					"3721", "3771",
					"3723", "3773" },
				null, ValDataTypeEnum.NUMERIC	, null, 0, 4,null	);
		
		// getValue is called with the slot's content as the field key. For example, 3232A "3608"
		// requires the certificate to carry a value under source code 3608. The two checks are
		// independent, so one slot can get both errors.
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A)){
			if(ImportUtil.isNullOrEmpty(getValue("3230A")))
				valbean.addError("If Directive Number (code 3230) is not completed, then Directive Income Source code (3232) must not be completed (1st);");
			if(ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232A)))
				valbean.addError("Directive Income Source code (3232), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232A);
		}
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B)){
			if(ImportUtil.isNullOrEmpty(getValue("3230B")))
				valbean.addError("If Directive Number (code 3230) is not completed, then Directive Income Source code (3232) must not be completed (2nd);");
			if(ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232B)))
				valbean.addError("Directive Income Source code (3232 2nd), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232B);
		}
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C)){
			if(ImportUtil.isNullOrEmpty(getValue("3230C")))
				valbean.addError("If Directive Number (code 3230) is not completed, then Directive Income Source code (3232) must not be completed (3rd);");
			if(ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232C)))
				valbean.addError("Directive Income Source code (3232 3rd), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232C);
		}
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D)){
			if(ImportUtil.isNullOrEmpty(getValue("3230D")))
				valbean.addError("If Directive Number (code 3230) is not completed, thenDirective Income Source code (3232) must not be completed (4th);");
			if(ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232D)))
				valbean.addError("Directive Income Source code (3232 4th), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232D);
		}
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)){
			if(ImportUtil.isNullOrEmpty(getValue("3230E")))
				valbean.addError("If Directive Number (code 3230) is not completed, then Directive Income Source code (3232) must not be completed (5th);");
			if(ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232E)))
				valbean.addError("Directive Income Source code (3232 5th), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232E);
		}
		}	
		return valbean;
	}


	/**
	 * The directive income amount (3233) has five slots and is rejected before transaction year
	 * 2022. From 2022 each slot is checked as numeric up to 15 characters, with "." passed as the
	 * character argument. A completed amount needs the directive number in the same slot.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public ValidationBean validateDirectiveIncomeAmount3233(ValidationBean valbean){
		
		int transactionYear3025 = getEmpValueAsInt("2030");
		String directiveIncomeAmount3233A = getValue("3233A");
		String directiveIncomeAmount3233B = getValue("3233B");
		String directiveIncomeAmount3233C = getValue("3233C");
		String directiveIncomeAmount3233D = getValue("3233D");
		String directiveIncomeAmount3233E = getValue("3233E");

		if (transactionYear3025 < 2022 ) {
			if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D)|| ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E) )
				valbean.addError("Directive Income Amount (3233), Only applicable from Transaction Year >= 2022");
		} else {
		valbean =	AttributeValidator.validate("Directive Income Amount (3233)", "3233", directiveIncomeAmount3233A, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null);
		valbean =	AttributeValidator.validate("Directive Income Amount (3233 2nd)", "3233", directiveIncomeAmount3233B, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null);
		valbean =	AttributeValidator.validate("Directive Income Amount (3233 3rd)", "3233", directiveIncomeAmount3233C, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null);
		valbean =	AttributeValidator.validate("Directive Income Amount (3233 4th)", "3233", directiveIncomeAmount3233D, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null);
		valbean =	AttributeValidator.validate("Directive Income Amount (3233 5th)", "3233", directiveIncomeAmount3233E, valbean, false, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, null);
		
		// Unlike 3231 and 3232, the amount gets no further check once the directive number is
		// present.
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A) && ImportUtil.isNullOrEmpty(getValue("3230A")))
			valbean.addError("Directive Income Amount (3233): If Directive Number (code 3230) is not completed, then this field must not be completed (1st);");
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B) && ImportUtil.isNullOrEmpty(getValue("3230B")))
			valbean.addError("Directive Income Amount (3233): If Directive Number (code 3230) is not completed, then this field must not be completed (2nd);");
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C) && ImportUtil.isNullOrEmpty(getValue("3230C")))
			valbean.addError("Directive Income Amount (3233): If Directive Number (code 3230) is not completed, then this field must not be completed (3rd);");
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D) && ImportUtil.isNullOrEmpty(getValue("3230D")))
			valbean.addError("Directive Income Amount (3233): If Directive Number (code 3230) is not completed, then this field must not be completed (4th);");
		if(ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E) && ImportUtil.isNullOrEmpty(getValue("3230E")))
			valbean.addError("Directive Income Amount (3233): If Directive Number (code 3230) is not completed, then this field must not be completed (5th);");
		}	
		return valbean;
	}

	/**
	 * Checks gross non-taxable income (3696) against the codes that make it up. It first requires
	 * 3696 when any contributing code has a value. It then rebuilds the expected total with a
	 * tolerance of one unit per contributing code present, and compares 3696 with that total.
	 * Finally it flags a nature C certificate, other than ITREG, on which no income amount was
	 * counted, unless 3615 or 3665 is present.
	 */
	@Override
	public ValidationBean  validate3696(ValidationBean valBean, String natureOfPerson3020, String typeOfCertificate3015) {
		// The taxable sum is computed once and reused in the final no-income check.
		Double sumTaxableIncome = getSumTaxableIncome();
		
		// 3922 counts as non-taxable only from 1 up to R300,000. The 3835/3885/3622/3672 group
		// counts only up to about R5,000. Above those bounds they belong to the taxable side,
		// matching getSumNonTaxableIncome and getSumTaxableIncome.
		if(getSumOfValues("3696") == 0.0 && (
						containsValueGreaterThanZero(getSumOfValues("3602","3652","3703","3753","3714","3764","3815","3865","3821","3871","3822","3872","3830","3880","3832","3882","3908","3834","3884"))
						|| (  ImportUtil.isInRange(getSumOfValues("3922"), 1.0, 300000.0)) 
						|| (  ImportUtil.isInRange(getSumOfValues("3835" ,"3885" ,"3622" ,"3672"), 1.0, 5000.01))
		)){
			valBean.addError("Mandatory field (3696) if values are completed under codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908, 3922 (Excl); (3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000)");
		}
		
		Double totalIncome = sumTaxableIncome + getSumNonTaxableIncome();
		Double testNonTaxableIncome = getSumOfValues("3602","3652","3703","3753","3714","3764","3821","3871","3822","3872","3815","3865","3830","3880","3832","3882","3834","3884", "3908");
		// countCertSourceCodes counts the listed codes present on the certificate, giving one unit
		// of rounding tolerance for each.
		int toleranceNonTaxable = countCertSourceCodes("3602","3652","3703","3753","3714","3764","3821","3871","3822","3872","3815","3865","3830","3880","3832","3882","3834","3884", "3908");
		
		Double testSum3922 = getSumOfValues("3922");
		// For example, 3922 = 250,000 adds 250,000 to the expected total and 1 to the tolerance.
		// 3922 = 350,000 adds neither.
		if (testSum3922 <= 300000.0 && testSum3922 > 0) {
			testNonTaxableIncome  += testSum3922;
			toleranceNonTaxable += 1;
		}
		
		Double testSum3835_3622=  getSumOfValues("3835" ,"3885" ,"3622" ,"3672");
		// Each code of the small group that is present adds its own unit of tolerance, so 3835 and
		// 3622 both completed add 2.
		if (testSum3835_3622 <= 5000.0 && testSum3835_3622 > 0) {
			testNonTaxableIncome = testNonTaxableIncome + testSum3835_3622;
			if (getCount("3835") > 0) 
				toleranceNonTaxable = toleranceNonTaxable + 1;
			if (getCount("3885") > 0) 
				toleranceNonTaxable = toleranceNonTaxable + 1;
			if (getCount("3622") > 0) 
				toleranceNonTaxable = toleranceNonTaxable + 1;
			if (getCount("3672") > 0) 
				toleranceNonTaxable = toleranceNonTaxable + 1;
		}

		int totalTolerance = getToleranceTaxable() + toleranceNonTaxable ;
		Double leftTotal =  totalIncome - totalTolerance;
		Double rightTotal = totalIncome + totalTolerance;
		// For example, 3602 = 1,000.40 and 3703 = 500.30 give an expected 1,500.70 with tolerance
		// 2. A 3696 of 1,502.00 then lies inside the band and 1,503.00 falls outside it.
		// ImportUtil.isNotInRange decides how the band ends are treated.
		if( 
			( containsValueGreaterThanZero(		getSumOfValues("3696" , "3602","3652","3703","3753","3714","3764","3815","3865","3821","3871","3822","3872","3830","3880","3832","3882","3908"))
				|| ( 	ImportUtil.isInRange(getSumOfValues("3922"), 1.0, 300000.0)) 
				|| (  ImportUtil.isInRange(getSumOfValues("3835" ,"3885" ,"3622" ,"3672"), 1.0, 5000.01)) 
			)
			&&	ImportUtil.isNotInRange(getSumOfValues("3696"), testNonTaxableIncome - toleranceNonTaxable, testNonTaxableIncome + toleranceNonTaxable)
			){
			valBean.addError("Gross non-taxable income (3696) with value of %s not equal to sum of non-taxable income (codes 3602/3652, 3622/3672 (Excl), 3703/3753, 3714/3764, 3821/3871, 3822/3872, 3815/3865, 3830/3880, 3832/3882, 3834/3884, 3835/3885 (Excl), 3908 or 3922 (where the value of 3922 does not exceed R300,000; 3622/3672 (Excl) and 3835/3885 (Excl) to be added under this code only if the sum of 3622/3672 and 3835/3885 does not exceed R5,000) with combined total value of %s)",FORMAT_CURRENCY.format(getSumOfValues("3696")),FORMAT_CURRENCY.format(testNonTaxableIncome));
		}
		// Source code 3696 may appear only once on a certificate.
		if(getCount("3696") > 1 )
			valBean.addError("More than one occurrence of source code (3696).");
		// toleranceNonTaxable is zero only when no listed non-taxable code is present and neither
		// the 3922 unit nor the small-group units were added. Together with a zero taxable sum,
		// this means no income amount was counted.
		if(sumTaxableIncome == 0.0 && toleranceNonTaxable == 0	//if sources are all N/A
				&& natureOfPerson3020 != null && natureOfPerson3020.equalsIgnoreCase("C") && typeOfCertificate3015 != null
				&& !typeOfCertificate3015.equalsIgnoreCase("ITREG")
				&& getCount("3615") + getCount("3665") <= 0){
			valBean.addError("At least one income received code must be specified with a value greater than zero, except if code (3615)/(3665) is used.");
		}
		return valBean;
	}

	/**
	 * Checks the gross taxable totals, split by year of assessment. Before 2017 the totals are
	 * 3697 and 3698. From 2017 they are replaced by 3699, and any 3697 or 3698 is an error.
	 * countIncome is supplied by the caller and is only compared with zero, as the condition for
	 * the missing-total and zero-income rules.
	 */
	@Override
	public ValidationBean validate3697_3698_3699(ValidationBean valBean, int assYear3025, String typeOfCertificate3015, int countIncome){
		Double sc3922 = getSumOfValues("3922");
		Double sc3698 = getSumOfValues("3698");

		if(assYear3025 < 2017){
			if(getCount("3697") > 1 )
				valBean.addError("More than one occurrence of source code (3697).");
			// A missing total is reported only when 3615 or 3665 is present, countIncome is zero
			// and the certificate is not ITREG.
			if(getCount("3697") + getCount("3698") == 0 && getCount("3615") + getCount("3665") > 0 && countIncome==0
					&& typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")){
				valBean.addError("Source code (3697) or (3698) is missing.");
			}
			// A count above zero with a zero sum means the code is present with the value zero.
			if(getSumOfValues("3697") >0 && (
					(getSumOfValues("3615") == 0.0 && getCount("3615") > 0.0)
					||
					(getSumOfValues("3665") == 0.0 && getCount("3665") > 0.0)
					)
			){
				valBean.addError("Source code (3697) cannot have a value greater than 0 if 3615/3665 has a value of 0");
			}
			if(sc3698 > 0 && (
					(getSumOfValues("3615") == 0.0 && getCount("3615") > 0.0)
					|| (getSumOfValues("3665") == 0.0 && getCount("3665") > 0.0)
			)
					){
				valBean.addError("Source code (3698) cannot have a value greater than 0 if 3615/3665 has a value of 0");
			}

			// For example, 3922 = 350,000 with 3698 = 200,000 passes this rule but fails the next
			// one, since 200,000 is below 350,000.
			if(sc3698 <= 0 && sc3922 > 300000 ){
				valBean.addError("Code (3698) mandatory when code 3922 has a value greater than R300 000");
			}
			if(sc3922 > 300000.0
					&& sc3698 <  sc3922){
				valBean.addError("Code (3922) is greater than R300 000 and must be included in the amount for code 3698");
			}
		} else {
			
			// The from-2017 branch fetches the sums once here, while counts are read fresh in each
			// condition.
			Double sc3699 = getSumOfValues("3699");
			Double sc3615 = getSumOfValues("3615");
			Double sc3665 = getSumOfValues("3665");
			Double sc3835 = getSumOfValues("3835");
			Double sc3885 = getSumOfValues("3885");
			Double sc3622 = getSumOfValues("3622");
			Double sc3672 = getSumOfValues("3672");

			if(getCount("3697") > 0 )
				valBean.addError("Source code (3697) may not be completed from 2017 year of assessment");
			if(getCount("3698") > 0 )
				valBean.addError("Source code (3698) may not be completed from 2017 year of assessment");
			if(getCount("3699") > 1 )
				valBean.addError("More than one occurrence of source code 3699.");
			// From 2017 at least one of 3699 and 3696 must be present.
			if(getCount("3699") == 0 && getCount("3696") == 0)
				valBean.addError("Gross Employment Income (taxable) (3699) is Mandatory if no value is indicated under code 3696.");

			if(getCount("3699") == 0 && getCount("3615") + getCount("3665") > 0 && countIncome==0
					&& typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")){
				valBean.addError("Source code (3699) is missing.");
			}

			// This variant also considers 3620, 3670 and 3621, but applies only when countIncome
			// is zero. The check after the 3922 rules repeats the 3615/3665 part without the
			// countIncome condition.
			if(sc3699 > 0  && countIncome==0
					&& (
					(sc3615 == 0.0 && getCount("3615") > 0.0)
					|| (sc3665 == 0.0 && getCount("3665") > 0.0)
					|| (getSumOfValues("3620") == 0.0 && getCount("3620") > 0.0)
					|| (getSumOfValues("3670") == 0.0 && getCount("3670") > 0.0)
					|| (getSumOfValues("3621") == 0.0 && getCount("3621") > 0.0)
			)
					){
				valBean.addError("Source code (3699) cannot have a value greater than 0 if 3615/3665, 3620/3670, or 3621 has a value of 0 and no other income codes are specified.");
			}

			// For example, 3922 = 400,000 with no 3699 fails both this rule and the next. 3699 =
			// 450,000 passes both.
			if(sc3699 <= 0 && sc3922 > 300000 ){
				valBean.addError("Code (3699) mandatory when code (3922) has a value greater than R300 000");
			}
			if(sc3922 > 300000.0
					&& sc3699 <  sc3922){
				valBean.addError("Code (3922) is greater than R300 000 and must be included in the amount for code (3699)");
			}

			if(sc3699 > 0 && (
					(sc3615 == 0.0 && getCount("3615") > 0.0)
					||
					(sc3665 == 0.0 && getCount("3665") > 0.0)
			)
					){
				valBean.addError("Source code (3699) cannot have a value greater than 0 if (3615)/(3665) has a value of 0");
			}

			// Each code is compared with 3699 on its own, not their sum. For example, 3835 = 3,000
			// and 3885 = 2,500 total 5,500. With 3699 = 2,800 the error fires because 2,800 is
			// below 3,000; with 3699 = 3,000 it does not.
			if(sc3835 + sc3885 > 5000.00
					&& (	sc3699 <  sc3835
								|| sc3699 <  sc3885
								)
					){
				valBean.addError("Code (3835)/(3885) is greater than R5 000 and must be included in the amount for code (3699)");
			}

			// The same rule applies to the 3622/3672 pair, again comparing each code with 3699 on
			// its own.
			if(sc3622 + sc3672 > 5000.00
					&& (	sc3699 <  sc3622
								|| sc3699 <  sc3672
								)
					){
				valBean.addError("Code (3622)/(3672) is greater than R5 000 and must be included in the amount for code (3699)");
			}
		}

		return valBean;
	}
	
	/**
	 * Validates one month's calculated ETI amount (7004) from employeeETISubBean against the year
	 * of assessment. It checks presence and decimal format, and the cap set by the qualifying 12
	 * month cycle indicator (7005) and month (7006). It also checks the companion amounts 7002,
	 * 7008 and 7007, and the age and SEZ rules of each year. Every rule adds its own error, so one
	 * month can collect several messages.
	 */
	@Override
	public ValidationBean  validate7004(ValidationBean valbean, int assYear3025, EmployeeETISubBean employeeETISubBean, ImportUtil importUtil) {
		// A missing or unparsable amount leaves etiCalc7004 at 0.00 with no error here. Format
		// problems are reported by the validateDecimal and comma checks below.
		Double etiCalc7004=0.00;
		try
		{
		    etiCalc7004 = Double.parseDouble(employeeETISubBean.getEtiCalculation());
		}
		catch(Exception e){}
		// Completion is judged on the raw text, so "abc" counts as completed while its numeric
		// value stays 0.00.
		Boolean etiCalc7004IsCompleted=ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation());
		
		// ETI months from March onwards fall in the calendar year before the year of assessment
		int tempYear=assYear3025;
		// This is a string comparison on the month. For two-digit months "03" to "12" the year is
		// reduced by one, so year 2022 with month "08" passes "202108" to getAgeAtDateString, and
		// month "02" passes "202202".
		if (employeeETISubBean.getEtiMonth().compareTo("03")>=0) tempYear--;
		
		// Date of birth comes from 3080. age[0] is the value used as the age in every rule and
		// message below.
		int age[]=ImportUtil.getAgeAtDateString(getValue("3080"),tempYear+employeeETISubBean.getEtiMonth());

		// Monthly Calculated ETI (7004) Must be completed, this is mandatory
		if(employeeETISubBean.getEtiCalculation() == null){
			valbean.addError("Monthly Calculated ETI (7004) undefined for ETI Month %s",employeeETISubBean.getEtiMonth());
		}

		// importUtil.validateDecimal is called with 11 on the raw text, whether or not the null
		// check above fired.
		if(!importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11)){
			valbean.addError("Monthly Calculated ETI (7004) Invalid Monthly Calculated ETI format (%s) for ETI Month %s",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
		}

		//	Monthly Calculated ETI (code 7004) must use a decimal point, not a comma
		if(etiCalc7004IsCompleted && employeeETISubBean.getEtiCalculation().contains(",")){
			valbean.addError("Monthly Calculated ETI (7004) Must be decimal point (comma invalid). ETI Month %s",employeeETISubBean.getEtiMonth());
		}

		//	If ETI qualifying 12 Month Cycle Indicator (code 7005) is ‘0’ then this field must be 
		//	equal to ‘0.00’.
		if(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("0")){
			// A parse failure is ignored here, so only a numeric amount above zero triggers this
			// rule.
			try {
				if(Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 0) {
					valbean.addError("Monthly Calculated ETI (7004) : If ETI qualifying 12 month cycle indicator (7005) is 0, then this field MUST be equal to zero (0.00); ETI Month %s",employeeETISubBean.getEtiMonth());
				}
			}catch(Exception e) {}
		}

		//For 2014 year of assessment a value is only allowed for ETI Month (code 7006) 01 and 02
		if(		assYear3025 == 2014 && ( ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) && ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(), new String[]{"01","1","02","2"}))
				&& "0.00".compareTo(employeeETISubBean.getEtiCalculation()) != 0
				){
			valbean.addError("Monthly Calculated ETI (7004) : Only applicable for month 01 and 02 of 2014 year of assessment and from 2015 year of assessment. ETI Month %s",employeeETISubBean.getEtiMonth());
		}



		// The try block also catches the exception that equals throws when the 7005 indicator is
		// missing, and both caps are then skipped.
		if(assYear3025 < 2021 && etiCalc7004IsCompleted){
			// If YOA < 2021 value cannot be greater than 1000 if ETI qualifying 12 month cycle indicator (code 7005) is 1
			try {
				if(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("1") && etiCalc7004 > 1000){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA < 2021 and ETI qualifying 12 month cycle indicator (7005) is 1, then value (%s) cannot be greater than R1000; ETI Month %s",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
			    }
		 
		// If YOA < 2021 value cannot be greater than 500 if ETI qualifying 12 month cycle indicator (code 7005) is 2
				if(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("2") && etiCalc7004 > 500){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA < 2021 and ETI qualifying 12 month cycle indicator (7005) is 2, then value (%s) cannot be greater than R500; ETI Month %s",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
				}
			} catch(Exception e) {}
		}
		
		//	2022 year of assessment limits by ETI qualifying 12 month cycle indicator (code 7005) and Month (code 7006):
		//	  indicator 1: months 03-07 max R1000, months 08-11 max R1750, months 12, 01, 02 max R1000
		//	  indicator 2: months 03-07 max R500, months 08-11 max R1250, months 12, 01, 02 max R500
		//	  indicator 3: max R750
		
		if(assYear3025 == 2022) {

			// For example, in 2022 with indicator 1, month "09" and 7004 = 1,800, the amount
			// exceeds the 1,750 cap. The same amount in month "12" exceeds the 1,000 cap.
			if( ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) 
					&& employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("1") ) {
				
				if(  ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"03", "3", "04", "4","05","5", "06","6", "07","7"})
						&& etiCalc7004IsCompleted && etiCalc7004 > 1000){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 1 for Month (7006) is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R1000. ETI Month %s",assYear3025+"",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
				}
				
				if(  ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08", "8", "09", "9", "10", "11"})
						&& etiCalc7004IsCompleted && etiCalc7004 > 1750){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 1 for Month (7006) is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1750. ETI Month %s",assYear3025+"",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
				}
				
				if(  ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"12", "01", "1", "02", "2"})
						&& etiCalc7004IsCompleted && etiCalc7004 > 1000){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 1 for Month (7006) is equal 12, 01 or 02, then value (%s) cannot be greater than R1000. ETI Month %s",assYear3025+"",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
				}
				
			}
			// Indicator 2 uses the same month groups as indicator 1, with lower caps of 500, 1,250
			// and 500.
			if( ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) 
					&& employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("2") ) {
				
				if(  ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"03", "3", "04", "4","05","5", "06","6", "07","7"})
						&& etiCalc7004IsCompleted && etiCalc7004 > 500){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 2 for Month (7006) is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R500. ETI Month %s",assYear3025+"",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
				}
				
				if(  ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08", "8", "09", "9", "10", "11"})
						&& etiCalc7004IsCompleted && etiCalc7004 > 1250){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 2 for Month (7006) is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1250. ETI Month %s",assYear3025+"",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
				}
				
				if(  ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"12", "01", "1", "02", "2"})
						&& etiCalc7004IsCompleted && etiCalc7004 > 500){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 2 for Month (7006) is equal 12, 01 or 02, then value (%s) cannot be greater than R500. ETI Month %s",assYear3025+"",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
				}
				
			}
			if( ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) 
					&& employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3") ) {

						// This cap does not test etiCalc7004IsCompleted. A blank amount counts as
						// 0.00 and passes.
						if(		etiCalc7004 > 750){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 3 for Month (7006) then value (%s) cannot be greater than R750. ETI Month %s",assYear3025+"",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
				}
				
				
			}		
	        		
		}
		// From 2023 the caps no longer depend on the month: 1,500 for indicator 1 and 750 for
		// indicator 2. Indicator 3 has no cap in this block.
		if(assYear3025 >= 2023) {

		if( ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) 
				&& employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("1")){

			if(		etiCalc7004IsCompleted && etiCalc7004 > 1500){
				valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' >= 2023 and "
						+ "ETI qualifying 12 month cycle indicator (code 7005) is equal to 1, "
						+ "then value cannot be greater than R1500; [7004=%s] ETI Month %s",
						assYear3025+"",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
			}
	
			
		}
			if( ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) 
					&& employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("2") ) {

				if(		etiCalc7004IsCompleted && etiCalc7004 > 750){
					valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' >= 2023 and "
							+ "ETI qualifying 12 month cycle indicator (code 7005) is equal to 2, then value cannot be greater than R750; [7004=%s] ETI Month %s",
							assYear3025+"",employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth());
				}
				
				
			}
		
		}		
	        		
		
		
		// If the value (code 7004) is greater than ‘0.00’ then the value (code 7002) must be
		// greater than ‘0.00’.
		if(etiCalc7004IsCompleted && employeeETISubBean.sumForCodes("7004") > 0){
			// sumForCodes reads the amounts from the sub-bean. The 7002 rule has no year limit,
			// the 7008 rule applies from 2018 and the 7007 rule from 2017.
			if(employeeETISubBean.sumForCodes("7002") == 0){
				valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' must be greater than zero for ETI Month %s",employeeETISubBean.getEtiRemunerationPaid(),employeeETISubBean.getEtiMonth());
			}

			// If the value (code 7004) is greater than ‘0.00’ then the value (code 7008) must be
			// greater than ‘0.00’.
			if(assYear3025 >= 2018 && employeeETISubBean.sumForCodes("7008") == 0){
				valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then Wage Paid (7008) '%s' must be greater than zero for ETI Month %s",employeeETISubBean.getEtiWagePaid(),employeeETISubBean.getEtiMonth());
			}

			// If the value (code 7004) is greater than ‘0.00’ then the value (code 7007) must be
			// greater than ‘0.00’.
			if(assYear3025 >= 2017 && employeeETISubBean.sumForCodes("7007") == 0){
				valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then ETI Hours (7007) '%s' must be greater than zero for ETI Month %s",employeeETISubBean.getEtiHours(),employeeETISubBean.getEtiMonth());
			}
		}

		// validateETI_Age is inherited and receives the age array and the raw amount. A false
		// result means the amount is not allowed for that age. Before 2019 this is the only age
		// rule.
		if(		assYear3025 < 2019
				&& !validateETI_Age(age, employeeETISubBean.getEtiCalculation())
		){
			valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is less than 2019 and employee’s age for the specified " +
					" month is less than 18 or greater than / equal to 30, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)",assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0]);
		}


		// For 2019, March to July use the age rule alone. August to February exempt employees
		// whose SEZ code, read from certificate field 3264, is one of COE, DTP, EAL, MAP, SLB or
		// RIB.
		if(assYear3025 == 2019){
			String empSEZCode3264=getValue("3264");

			if(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())){
				if(ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"03","3","04","4","05","5","06","6","07","7"})){
					if(  !validateETI_Age(age, employeeETISubBean.getEtiCalculation())
					){
						valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07 (March thru July) AND employee’s age for the specified " +
								"month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)",assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0]);
					}
				} else if(ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08","8","09","9","10","11","12","01","1","02","2"})){
					if(		(
							ImportUtil.isNullOrEmpty(empSEZCode3264) ||
							ImportUtil.isNotOneOf(empSEZCode3264, new String[]{"COE","DTP","EAL","MAP","SLB","RIB"})) 
							&& !validateETI_Age(age, employeeETISubBean.getEtiCalculation())
							){
						
						valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal " +
								"to 08 thru 02 (August 2018 thru February 2019) then, If employee ETI SEZ code (3264) is not valid as per Appendix E and employee’s age for the specified " +
								"month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 3264=%s)"
								,assYear3025
								,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth()
								,age[0]
								,ImportUtil.isNullOrEmpty(empSEZCode3264)?"NOT COMPLETED":empSEZCode3264);
					}
				}
			}
		}

		// From 2020 the SEZ code comes from the monthly ETI record (7009) instead of 3264.
		if(assYear3025 == 2020){
			if(		(
					ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ||
					ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE","DTP","EAL","MAP","SLB","RIB"})
			)
					&& !validateETI_Age(age, employeeETISubBean.getEtiCalculation())
			){
				valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2020 and ETI SEZ code (code 7009) is not completed and employee’s age for the specified " +
						" month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s)",assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode());
			}
		}

		// 2021 splits on the month. April to July follow the indicator rules, and other months
		// follow the SEZ-plus-age rule. An empty month string matches neither branch.
		if(assYear3025 == 2021){
			if(
				( ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) && ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"04","4","05","5","06","6","07","7"}) 
				)
				&&
				ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
			){
				// For indicator 3 in April to July 2021 the amount must be positive.
				// A blank or unparsable 7004 counts as zero here.
				if(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3") && (!etiCalc7004IsCompleted || etiCalc7004 == 0)
						){
					valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 3, then value MUST be greater than zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
				}

				// For example, 2021, month "05", indicator 1, no SEZ code and an age that
				// validateETI_Age rejects gives this error. Indicator 3 in the same month must
				// instead be positive.
				if(
						ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1","2"})
						&& 
							(
							ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ||
							ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE","DTP","EAL","MAP","SLB","RIB"})
							)
						&& 
						!validateETI_Age(age, employeeETISubBean.getEtiCalculation())
				){
					valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month cycle indicator (7005) is 1 or 2, then value MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
				}
			}
			else if(
					ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) 
					&& ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(), new String[]{"04","4","05","5","06","6","07","7"}) 
				){
					if(		(
							ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ||
							ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE","DTP","EAL","MAP","SLB","RIB"})
							)
							&& !validateETI_Age(age, employeeETISubBean.getEtiCalculation())
					){
						valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is not 04, 05, 06 or 07 and ETI SEZ code (7009) is not completed and employee’s age for the specified " +
								" month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
					}
			}
		}
		// In 2022, August to November have their own rules by indicator. All other months go to
		// the SEZ-plus-age rule in the else branch, which errors only for a positive amount.
		if (assYear3025 == 2022) {

			if(ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08","8","09","9","10","11"}  )) {
				
							
				if( ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1","2"} ))	{
					
					// Only an empty SEZ code qualifies here. Any non-empty code, even one outside
					// the list, skips the age rule.
					if(ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())
							&& 
							!validateETI_Age(age, employeeETISubBean.getEtiCalculation())
					){
				
					valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 and ETI SEZ code (7009) is not completed and employee’s age for the specified " +
								" month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)"
								,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
					}
				}
		
								
	
			  	
				if( ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"3"} ))	{
					
					// With indicator 3 and a SEZ code, a blank or zero amount errors whatever the
					// age.
					if(ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiSEZCode())) {
					if( !etiCalc7004IsCompleted || etiCalc7004==0) {
						
						valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 and ETI SEZ code (7009) is completed then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)"
								,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
						
					}
					} else {
					// Without a SEZ code, ages 18 to 65 inclusive need a positive amount, and ages
					// over 65 must be zero. For example, age 40 with 7004 blank errors, age 66
					// with 7004 = 200 errors, and age 17 gets neither error.
					if (age[0]   >= 18 && age[0] <=65	&& ( !etiCalc7004IsCompleted || etiCalc7004 ==0  )    ) {
				
						valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 and ETI SEZ code (7009) is not completed and if employee’s age for the specified " +
								" month is greater/ equal to 18 but less than/ equal to 65, then this field MUST be greater than zero, (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)"
								,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
						
					 }
					if (age[0]  > 65	&&   etiCalc7004  >0    ) {
						
						valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 and ETI SEZ code (7009) is not completed and if employee’s age for the specified " +
								" month is greater than 65, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)"
								,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
						
					}}
	        }
			 

				
                  
			} else {
				
				// All three conditions must hold: SEZ code missing or not in the list, the age
				// rejected, and an amount above zero. A blank or zero amount never errors here.
				if( (		(
							ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ||
							ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE","DTP","EAL","MAP","SLB","RIB"})
							)
							&& !validateETI_Age(age, employeeETISubBean.getEtiCalculation())
				) 
						&& etiCalc7004IsCompleted && etiCalc7004 >0
					) {
		
				
							valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal not to 08, 09, 10, or 11 and ETI SEZ code (7009) is not completed and if employee’s age for the specified " +
									" month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)"
									,assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
							
							
				}				
			}
	  }
		
		
		// From 2023 the SEZ-plus-age rule applies to every month, with no split by indicator.
		if(assYear3025 > 2022){
			if(
					(		ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ||
							ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE","DTP","EAL","MAP","SLB","RIB"})
					)
							&& !validateETI_Age(age, employeeETISubBean.getEtiCalculation())
					){
				valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is greater than 2022 and ETI SEZ code (7009) is not completed and employee’s age for the specified " +
						" month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
						assYear3025,employeeETISubBean.getEtiCalculation(),employeeETISubBean.getEtiMonth(),age[0],ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())?"NOT COMPLETED":employeeETISubBean.getEtiSEZCode(),employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
			}
		}
		
		
		return valbean;
	}
	
	
	/**
	 * Validates the ETI qualifying 12 month cycle indicator (7005) for one month, given the ETI
	 * flag (3026), month (7006) and SEZ code (7009). From 2018 it ties the indicator to 3026 and
	 * limits it to 0 to 3. It also restricts options 1, 2 and 3 by year, month and ETI employment
	 * date (3190). Before 2018 any value is an error.
	 */
	@Override
	public ValidationBean  validate7005(ValidationBean valbean, int assYear3025, String employeeHasETI3026, String etiQualifying12MonthPeriodInd7005, String etiMonth7006, String etiSEZ7009) {
		if (assYear3025>=2018) {
			//If the code 3026 is populated with a “Y” code 7005 is mandatory
			//If code 3026 is populated with a “N” or is not completed, code 7005 must not be completed
			boolean mandatory7005 = (employeeHasETI3026==null)?false:employeeHasETI3026.equalsIgnoreCase("Y");
	
			if (mandatory7005 && ImportUtil.isNullOrEmpty(etiQualifying12MonthPeriodInd7005))
				valbean.addError("ETI qualifying 12 month period indicator (7005) if Code 3026 is populated with “N” or is not completed, then this field must not be completed for ETI Month %s",etiMonth7006);
	
			if ("N".equalsIgnoreCase(employeeHasETI3026) && ImportUtil.isNotNullAndNotEmpty(etiMonth7006) )
				valbean.addError("ETI qualifying 12 month period indicator (7005) is Mandatory if code 3026 is populated with a “Y” for ETI Month %s",etiMonth7006);
	
			if ((mandatory7005 || ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)) && ImportUtil.isNotOneOf(etiQualifying12MonthPeriodInd7005, new String[]{"0","1","2","3"} ))
				valbean.addError("ETI qualifying 12 month period indicator (7005) Value can only be 0, 1, 2 or 3 for ETI Month %s",etiMonth7006);
	
			// 3190 is compared as CCYYMMDD text, so text order matches date order. "20130930"
			// sorts before "20131001" and fails, while "20131001" passes.
			String etiEmploymentDate3190 = getValue("3190");
			if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)) {
	
				// For 2022 option 1 the employment date rule covers all three month groups, but
				// for August to November only when no SEZ code is given. In that group an empty
				// date does not error, while in the other two groups it does. The month lists here
				// hold two-digit values only.
				if (etiQualifying12MonthPeriodInd7005.equals("1") && assYear3025 == 2022 ) {
					
			/*		
			 * if YOA (code 3025) = 2022 and ETI qualifying 12 month cycle indicator (code 7005) is ‘1’ for
			Month (code 7006) is equal to ‘03’, ‘04’, ‘05’, ‘06’ or ‘07’, ETI Employment date (code 3190) is on or after 01/10/2013;			  
			    If YOA (code 3025) = 2022 and ETI qualifying 12 month cycle indicator (code 7005) is ‘1’ for
				Month (code 7006) is equal to ‘08’, ‘09’, ‘10’ or ‘11’ IF SEZ code 7009 is not completed AND ETI Employment date (code 3190) is on or after 01/10/2013;
				If YOA (code 3025) = 2022 and ETI qualifying 12 month cycle indicator (code 7005) is ‘1’ for
				Month (code 7006) is equal to ‘12’, ‘01’ or ‘02’, ETI Employment date (code 3190) is on or after 01/10/2013;
			*/	
					if	( ImportUtil.isOneOf(etiMonth7006, new String[]{"03", "04", "05", "06", "07"} ) 
							&&	( !ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190)
							|| etiEmploymentDate3190.compareTo("20131001") <= -1) 
					)
					valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 03, 04, 05, 06 or 07, and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s",etiQualifying12MonthPeriodInd7005,(assYear3025+""),etiEmploymentDate3190,etiMonth7006);
							
					 
				
				     if	( ImportUtil.isOneOf(etiMonth7006, new String[]{"08", "09", "10", "11"} ) 
				    && ImportUtil.isNullOrEmpty(etiSEZ7009 )
				    && ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) 
				    && etiEmploymentDate3190.compareTo("20131001") < 0) 
					valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 1 is only applicable if ETI SEZ code (7009) '%s' is not completed and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s",etiQualifying12MonthPeriodInd7005,(assYear3025+""),etiSEZ7009,etiEmploymentDate3190,etiMonth7006);
							
				     if	( ImportUtil.isOneOf(etiMonth7006, new String[]{"12", "01", "02"} ) 
							&&	( !ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190)
							|| etiEmploymentDate3190.compareTo("20131001") <= -1) 
					)
					valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 12, 01 or 02, and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s",etiQualifying12MonthPeriodInd7005,(assYear3025+""),etiEmploymentDate3190,etiMonth7006);
				}
				 
				// Option 2 in 2022 is checked only when 3026 is completed, and compares 3190 with
				// the 20131001 threshold.
				if (assYear3025 == 2022 && etiQualifying12MonthPeriodInd7005.equals("2") &&  ImportUtil.isNotNullAndNotEmpty(employeeHasETI3026) 
				    && etiEmploymentDate3190.compareTo("20131001") < 0 ) 
				valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 2 is only applicable if ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s",etiQualifying12MonthPeriodInd7005,(assYear3025+""),etiEmploymentDate3190,etiMonth7006);
						
					  
				

				// Option 3 is accepted in 2021 for months 04 to 07 and in 2022 for months 08 to
				// 11. In any other year it is an error.
				if(etiQualifying12MonthPeriodInd7005.equals("3") ){
					if(assYear3025 >= 2021 && assYear3025 <= 2022) {
						
						if(assYear3025 == 2021) {
								if(ImportUtil.isNotOneOf(etiMonth7006, new String[]{"04","05","06","07"})){
			                    valbean.addError("ETI qualifying 12 month period indicator (7005) : Option 3 only applicable if YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s",etiMonth7006);						
							} 
						} else if(assYear3025 == 2022){
			               if(ImportUtil.isNotOneOf(etiMonth7006, new String[]{"08","09","10","11"})){
			            	   valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 3 is only applicable if Month (7006) is equal to 08, 09, 10 or 11; for ETI Month %s",etiQualifying12MonthPeriodInd7005,(assYear3025+""),etiMonth7006);

					         }
						 }	
							
					} else
				    	valbean.addError("ETI qualifying 12 month period indicator (7005) : Option 3 only applicable if YoA (3025) is 2021 or 2022; for ETI Month %s",etiMonth7006);
		    	   
					
					
					
				}
				
				
				// From 2023 options 1 and 2 both need a 3190 date on or after 20131001, and an
				// empty date errors.
				if(assYear3025 >= 2023 && ImportUtil.isOneOf(etiQualifying12MonthPeriodInd7005, new String[]{"1","2"} ) 
						&&	(  !ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190)
						|| etiEmploymentDate3190.compareTo("20131001") < 0) 
				){
					valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2023, then option 1 and 2 is only applicable if ETI Employment date (code 3190) '%s' is on or after 01/10/2013; for ETI Month %s",
							etiQualifying12MonthPeriodInd7005,(assYear3025+""),etiEmploymentDate3190,etiMonth7006);
				
				}
				
		}
		
		   } else {
				// Before 2018 a completed indicator is always an error, whatever the value of
				// 3026.
				if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005))
				valbean.addError("ETI qualifying 12 month period indicator (7005) for ETI Month %s; This field can only be completed if YoA (3025) '%s' >= 2018;",etiMonth7006,assYear3025);
			}
		
		return valbean;
	
	}

	
	/**
	 * Returns one unit of tolerance for each taxable source code counted by countCertSourceCodes,
	 * using the same code list as getSumTaxableIncome. It adds one more unit when the 3922 total
	 * is at most R300,000, which includes a total of zero.
	 */
	@Override
	public int getToleranceTaxable(){
		int count = countCertSourceCodes("3601","3603","3604","3605","3606","3607","3608","3609","3610"
				,"3611","3612","3613","3614","3615","3616","3617","3618","3619","3620","3621"
				,"3651","3653","3654","3655","3656","3657","3658","3659","3660"
				,"3661","3662","3663","3664","3665","3666","3667","3668","3669","3670"
				,"3701","3702","3704","3705","3706","3707","3708","3709","3710"
				,"3711","3712","3713","3715","3716","3717","3718","3719","3720","3721","3722","3723","3724"
				,"3751","3752","3754","3755","3756","3757","3758","3759","3760"
				,"3761","3762","3763","3765","3766","3767","3768","3769","3770"
				,"3771","3772","3773"
				,"3801","3802","3803","3804","3805","3806","3807","3808","3809","3810","3813","3816","3817","3820","3825","3828","3829","3831","3833"
				,"3851","3852","3853","3854","3855","3856","3857","3858","3859","3860"
				,"3863","3866","3867","3870","3875","3878","3879","3881","3883"
				,"3901","3902","3903","3904","3905","3906","3907","3909"
				,"3915"
				,"3920"
				,"3921"
				,"3923"
				,"3924"
				,"3951","3952","3953","3954","3955","3956","3957");

		//Tolerance extended to factor in code 3922 where its total does not exceed R300,000
		Double sc3922 = getSumOfValues("3922");
		if(sc3922.compareTo(300000.0) < 1)
			count++;
		return count;
	}

	/**
	 * Requires the 3813/3863 total to be at least the 4024 value. %1.0f prints both sums rounded
	 * to whole numbers, so 1,000.40 against 1,000.60 fails while the message shows 1000 and 1001.
	 */
	@Override
	public ValidationBean validate4024(ValidationBean valBean){
		if(getSumOfValues("3813","3863") < getSumOfValues("4024")){
			valBean.addError("The sum of the values of code 3813/3863 (%1.0f) must be greater than or equal to the value of code 4024 (%1.0f)"
					,getSumOfValues("3813","3863")
					,getSumOfValues("4024"));
		}
		return valBean;
	}
	
	
	/**
	 * Sums the non-taxable codes and adds two boundary groups: 3922 when its total is above zero
	 * and at most R300,000, and the 3622/3672/3835/3885 group when its total is at most R5,000.
	 * getSumTaxableIncome adds these groups only above the same bounds, so each of these amounts
	 * is counted on one side only.
	 */
	@Override
	public Double getSumNonTaxableIncome(){
		Double sumNonTaxableIncome = getSumOfValues("3602","3652","3703","3753","3714","3764","3815","3865","3821","3871","3822","3872","3830","3880","3832","3882","3834","3884","3908");
		Double sum3922 = getSumOfValues("3922");
		if(sum3922.compareTo(300000.0) < 1 && sum3922 > 0)
			sumNonTaxableIncome += sum3922;
		// For example, 3622 = 3,000 and 3835 = 2,500 total 5,500, so the group goes to the taxable
		// side. At a total of 4,900 it stays here.
		if( getSumOfValues("3622","3672","3835","3885") <= 5000.00)
			sumNonTaxableIncome += getSumOfValues("3622","3672","3835","3885");
		
		return sumNonTaxableIncome;

	}

	/**
	 * Sums the taxable codes, then adds 3922 when its total exceeds R300,000 and the
	 * 3622/3672/3835/3885 group when its total exceeds R5,000. For example, 3601 = 200,000 with
	 * 3922 = 350,000 gives 550,000, while with 3922 = 250,000 the result stays 200,000.
	 */
	@Override
	public Double getSumTaxableIncome(){
		Double returnVal =  
				getSumOfValues("3601","3603","3604","3605","3606","3607","3608","3609","3610"
						,"3611","3612","3613","3614","3615","3616","3617","3618","3619","3620","3621"
						,"3651","3653","3654","3655","3656","3657","3658","3659","3660"
						,"3661","3662","3663","3664","3665","3666","3667","3668","3669","3670"
						,"3701","3702","3704","3705","3706","3707","3708","3709","3710"
						,"3711","3712","3713","3715","3716","3717","3718","3719","3720","3721","3722","3723","3724"
						,"3751","3752","3754","3755","3756","3757","3758","3759","3760"
						,"3761","3762","3763","3765","3766","3767","3768","3769","3770"
						,"3771","3772","3773"
						,"3801","3802","3803","3804","3805","3806","3807","3808","3809","3810","3813","3816","3817","3820","3825","3828","3829","3831","3833"
						,"3851","3852","3853","3854","3855","3856","3857","3858","3859","3860"
						,"3863","3866","3867","3870","3875","3878","3879","3881","3883"
						,"3901","3902","3903","3904","3905","3906","3907","3909"
						,"3915"
						,"3920"
						,"3921"
						,"3923"
						,"3924"
						,"3951","3952","3953","3954","3955","3956","3957");
		
		Double sc3922 = getSumOfValues("3922");
		// Comparing compareTo with 1 acts as a greater-than test here, so a 3922 total of exactly
		// 300,000 stays non-taxable.
		if (sc3922.compareTo(300000.0)==1)
				returnVal = returnVal + sc3922;

		if( getSumOfValues("3622","3672","3835","3885") > 5000.00)
			returnVal += getSumOfValues("3622","3672","3835","3885");
		
		return returnVal;

	}

	/**
	 * From the 2021 year of assessment, checks the Section 10(1)(o)(ii) exemption (4587). It
	 * becomes mandatory when the listed foreign service codes sum above zero. A completed value
	 * must not exceed the lower of R1,250,000 and the foreign service income, with a small
	 * rounding allowance.
	 */
	@Override
	public ValidationBean validate4587(ValidationBean valBean){
	
	int assYear=getValueAsInt("3025");
		
	if (assYear>2020)
	  {	
		String value4587 = getValue("4587");
	      // The mandatory list is shorter than the foreign income list used below. For example,
	      // 3658 or 3951 on their own do not make 4587 mandatory, but they do count toward its
	      // cap.
	      boolean mandatory = getSumOfValues("3651","3655","3656","3657","3672","3751","3763","3767","3768","3772","3851","3852","3855","3856","3858","3859","3860","3863","3866","3867","3870","3875","3878","3879","3881","3883","3885")>0;
		
		  // The minimum length is 1 only when the field is mandatory, and "," is passed as the
		  // character argument.
		  valBean = AttributeValidator.validate("Section 10(1)(o)(ii) exemption taken into account by the employer for PAYE purposes (4587)","4587",value4587,valBean,mandatory,null, null, ValDataTypeEnum.NUMERIC,",",(mandatory ? 1 : 0),15,
		  	    	"If any foreign service code (3651, 3655, 3656, 3657, 3672, 3751, 3763, 3767, 3768, 3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883, 3885) is completed, then code 4587 MUST be completed;");
		 
	   
	   if(ImportUtil.isNotNullAndNotEmpty(value4587)){
		Double sum4587 = getSumOfValues("4587");		
		Double sumForeignServiceIncome = getSumOfValues("3651","3655","3656","3657","3672","3658","3660","3661","3663","3664","3666","3667","3668","3751","3757","3758","3763","3767","3768","3769","3770","3771","3772","3773","3851","3852","3855","3856","3858","3859","3860","3863","3866","3867","3870","3875","3878","3879","3881","3883","3885","3951","3956","3957");
		// getCount over the same list gives the number of occurrences used for the rounding
		// allowance below.
		int countForeignCodes = getCount("3651","3655","3656","3657","3672","3658","3660","3661","3663","3664","3666","3667","3668","3751","3757","3758","3763","3767","3768","3769","3770","3771","3772","3773","3851","3852","3855","3856","3858","3859","3860","3863","3866","3867","3870","3875","3878","3879","3881","3883","3885","3951","3956","3957");

		// Code 4587 must not be completed when no foreign service income is declared
		if(sumForeignServiceIncome <= 0)
		{
			// A completed 4587 with no foreign income errors here. Since lowerLimit is then zero
			// or less, a positive 4587 may also fail the cap below.
			valBean.addError("If NONE of the following foreign service codes are captured, then source code 4587 MUST NOT be completed (3651, 3655, 3656, 3657, 3672, 3658, 3660, 3661, 3663, 3664, 3666, 3667, 3668, 3621, 3751, 3757, 3758, 3763, 3767, 3768, 3769, 3770, 3771, 3772, 3773 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883, 3885, 3951, 3956, 3957);");
		}
				
		Double lowerLimit;
		// lowerLimit is the smaller of R1,250,000 and the foreign income total.
		if(1250000 < sumForeignServiceIncome)
			lowerLimit = 1250000.00;
		else
			lowerLimit = sumForeignServiceIncome;

		if(lowerLimit < sum4587)
		{
			// Allow 99 cents per foreign service code occurrence for rounding
			Double tolerance = lowerLimit + (0.99 * countForeignCodes);
			// For example, 3651 = 800,000 and 3751 = 600,000 give 1,400,000, so lowerLimit is
			// 1,250,000. Two occurrences allow 1.98, so 4587 = 1,250,001.50 passes and
			// 1,250,002.00 errors.
			if(tolerance < sum4587)
			{
				valBean.addError("The value of source code (4587) \"%s\" cannot exceed the lower of R 1.25 mil or the total of the values declared under foreign service income codes \"%.0f\"", value4587, sumForeignServiceIncome);
			}
		}
	   }
	  } 
		  return valBean;
	}
}
