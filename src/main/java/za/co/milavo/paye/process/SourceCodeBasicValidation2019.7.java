package za.co.milavo.paye.process;

import java.util.Calendar;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Each method validates one field through AttributeValidator, then adds cross-field rules. It
 * returns the same ValidationBean, so calls can be chained in any order.
 */
public class SourceCodeBasicValidation2019 {

	/**
	 * One validator instance is shared by the SIC7 and SEZ code checks.
	 */
	private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();

	
	
	
	public ValidationBean validateTestLiveIndicator2015(ValidationBean valbean) {

		valbean = AttributeValidator.validate(
				"TEST / LIVE indicator (2015)", "2015", getEmpValue("2015"), valbean, true, new String[] { "TEST", "LIVE" }, null, ValDataTypeEnum.ALPHA, null, 4, 4, null);
		return valbean;
		
	}

	public ValidationBean validatePAYEReferenceNumber2020(ValidationBean valbean) {

		String payeRefNumber2020 = getEmpValue("2020");
		valbean = AttributeValidator.validate(
				"PAYE Reference Number 2020", "2020", payeRefNumber2020, valbean, true, null, new String[] {"0000000000"}, ValDataTypeEnum.NUMERIC, null, 10, 10, null);

		// This pattern check runs even when the value is empty, so an empty number gets both the
		// mandatory error and this one. getEmpValue must not return null here, because matches is
		// called on the result directly.
		if(!payeRefNumber2020.matches("[0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]")) valbean.addError("PAYE Reference Number (2020) Must be a valid reference number. '%s'", payeRefNumber2020);
		String validateEmployerReferenceNumber =payeRefNumber2020;
		if(ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020) && ImportUtil.isNotOneOf(payeRefNumber2020.substring(0, 1), new String[] { "0", "1", "2", "3", "7", "9" }))	
			valbean.addError("PAYE Reference Number (2020) must start with either 0, 1, 2, 3, 7 or 9. '%s'", payeRefNumber2020);
		// A leading 7 is swapped for 4 only to feed the mod 10 check. The stored number and every
		// error message keep the original digit. The length guard stops substring(1, 10) from
		// throwing on a short value that got past the earlier checks.
		if (validateEmployerReferenceNumber.startsWith("7") && validateEmployerReferenceNumber.length() >= 10)	{	// for mod 10 test, change the leading digit to 4	
			validateEmployerReferenceNumber = "4" + validateEmployerReferenceNumber.substring(1, 10);		
		}
		if(ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020) && !Validator.mod10Check(validateEmployerReferenceNumber)) {
			valbean.addError("PAYE Reference Number (2020) Must be a valid reference number, Failed modulus 10 test. '%s'", payeRefNumber2020);
		}
		
		return valbean;

	}

	public ValidationBean validateSDLReferenceNumber2022(ValidationBean valbean) {

		String sdlRefNumber2022 = getEmpValue("2022");
		String payeRefNumber2020 = getEmpValue("2020");
		String uifRefNumber2024 = getEmpValue("2024");
		valbean = AttributeValidator.validate(
				"SDL Reference Number (2022)", "2022", sdlRefNumber2022, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 10, null);

		if(ImportUtil.isNotNullAndNotEmpty(sdlRefNumber2022)) {
			if(!sdlRefNumber2022.matches("[A-Z][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]")) valbean.addError("SDL Reference Number (2022), Must consist of 1 alpha and 9 numerical characters. '%s'", sdlRefNumber2022);
			if (sdlRefNumber2022.charAt(0) != 'L') valbean.addError("SDL Reference Number (2022), Must start with an “L”. '%s'", sdlRefNumber2022);
			// The letter prefix is replaced by 4 so that the mod 10 check sees only digits, e.g.
			// L123456789 is checked as 4123456789. Because this runs even after the pattern or
			// prefix errors above, a malformed value can collect several errors at once.
			if(!Validator.mod10Check("4"+sdlRefNumber2022.substring(1, sdlRefNumber2022.length()))) valbean.addError("SDL Reference Number (2022), Failed modulus 10 test '%s'", sdlRefNumber2022);
			// The last nine characters must match PAYE unless the PAYE number starts with 0, 1, 2,
			// 3 or 9, so in practice this applies to PAYE numbers starting with 7. Both length
			// checks run before substring(1, 10), so a short value is skipped here rather than
			// throwing.
			if (	ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020)
					&& !ImportUtil.isOneOf(payeRefNumber2020.substring(0, 1), new String[] { "0", "1", "2", "3", "9" })
					&& sdlRefNumber2022.length() ==10
					&& payeRefNumber2020.length()==10
					&& !sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(payeRefNumber2020.substring(1, 10))) {
				valbean.addError("SDL Reference Number (2022), If PAYE reference number (2020) is completed '%s', "
						+ "last 9 digits of SDL reference number (2022) must be the same as last 9 digits of PAYE reference number '%s', "
						+ "except if the PAYE number starts with 0, 1, 2, 3 or 9.", payeRefNumber2020, sdlRefNumber2022);
			}
			if (	ImportUtil.isNotNullAndNotEmpty(uifRefNumber2024)
					&& sdlRefNumber2022.length() ==10
					&& uifRefNumber2024.length()==10
					&& !sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(uifRefNumber2024.substring(1, 10))) {
				valbean.addError("SDL Reference Number (2022), If the UIF reference number (2024) is completed, "
						+ "the last 9 digits of the SDL number (2022) '%s' must be the same as the last 9 digits of the UIF reference number (2024) '%s'.", sdlRefNumber2022, uifRefNumber2024);
			}

		}

		return valbean;

	}


	
	
	public ValidationBean validateUIFReferenceNumber2024(ValidationBean valbean) {

		String sdlRefNumber2022 = getEmpValue("2022");
		String payeRefNumber2020 = getEmpValue("2020");
		String uifRefNumber2024 = getEmpValue("2024");
		valbean = AttributeValidator.validate(
				"UIF Reference Number (2024)", "2024", getEmpValue("2024"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 10,10 , null);

		if(ImportUtil.isNotNullAndNotEmpty(uifRefNumber2024)) {
			if (uifRefNumber2024.charAt(0) != 'U') valbean.addError("UIF Reference Number (2024), Must start with an “U”. '%s'", uifRefNumber2024);
			if(!Validator.mod10Check("4"+uifRefNumber2024.substring(1, uifRefNumber2024.length()))) valbean.addError("UIF Reference Number (2024), Failed modulus 10 test '%s'", uifRefNumber2024);
			// This is the UIF side of the rule enforced in validateSDLReferenceNumber2022. When
			// both UIF and SDL differ from PAYE, each method reports the mismatch once.
			if (	ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020)
					&& !ImportUtil.isOneOf(payeRefNumber2020.substring(0, 1), new String[] { "0", "1", "2", "3", "9" })
					&& uifRefNumber2024.length() ==10
					&& payeRefNumber2020.length()==10
					&& !uifRefNumber2024.substring(1, 10).equalsIgnoreCase(payeRefNumber2020.substring(1, 10))) {
				valbean.addError("UIF Reference Number (2024), If PAYE reference number (2020) is completed '%s', "
						+ "last 9 digits of UIF reference number (2024) must be the same as last 9 digits of PAYE reference number '%s', "
						+ "except if the PAYE number starts with 0, 1, 2, 3 or 9.", payeRefNumber2020, uifRefNumber2024);
			}
			// This mirrors the SDL-versus-UIF check in validateSDLReferenceNumber2022, so one
			// mismatch shows up once under each field.
			if (	ImportUtil.isNotNullAndNotEmpty(sdlRefNumber2022)
					&& sdlRefNumber2022.length() ==10
					&& uifRefNumber2024.length()==10
					&& !sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(uifRefNumber2024.substring(1, 10))) {
				valbean.addError("UIF Reference Number (2024), If the SDL reference number (2022) is completed, "
						+ "the last 9 digits of the UIF reference number (2024) '%s' must be the same as the last 9 digits of the SDL reference number (2022) '%s'."
						, uifRefNumber2024, sdlRefNumber2022);
			}
		}

		return valbean;
	}
	
	public ValidationBean validateEmployerContactPersonFirstName2025(ValidationBean valbean) {

		valbean = AttributeValidator.validate(
				"Employer Contact Person: First Name (2025)", "2025", getEmpValue("2025"), valbean, true, null, null, ValDataTypeEnum.ALPHA, null, 1, 30, null);
		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonSurname2036(ValidationBean valbean) {

		valbean = AttributeValidator.validate(
				"Employer Contact Person: Surname (2036)", "2036", getEmpValue("2036"), valbean, true, null, null, ValDataTypeEnum.ALPHA, null, 1, 30, null);
		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonPositionAtBusiness2038(ValidationBean valbean) {

		valbean = AttributeValidator.validate(
				"Employer Contact Person: Position at Business (2038)", "2038", getEmpValue("2038"), valbean, false, null, null, ValDataTypeEnum.ALPHA, null, 0, 50, null);
		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonBusTelNo2026(ValidationBean valbean) {

		String employerContactPersonBusTelNo2026 = getEmpValue("2026");
		valbean = AttributeValidator.validate(
				"Employer Contact Person: Bus Tel No (2026)", "2026", employerContactPersonBusTelNo2026, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026) ? 9 : 0, 15, null);
		if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026) && !employerContactPersonBusTelNo2026.startsWith("0")) {
			valbean.addError("Employer Contact Person: Bus Tel No 2026, National numbers must start with a 0 and International numbers must start with 00. '%s'", employerContactPersonBusTelNo2026);
		}
		// At least one contact number is required. The rule lives only in the Bus Tel No
		// validation, so the Cell No validation does not report it a second time.
		if(ImportUtil.isNullOrEmpty(employerContactPersonBusTelNo2026) && ImportUtil.isNullOrEmpty(getEmpValue("2040"))) {
			valbean.addError("Either Employer Contact Person: Bus Tel No (2026) or Employer Contact Person: Cell No (2040) must be provided.");
		}

		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonFaxNo2039(ValidationBean valbean) {

		String employerContactPersonFaxNo2039 = getEmpValue("2039");
		valbean = AttributeValidator.validate(
				"Employer Contact Person: Fax No (2039)", "2039", employerContactPersonFaxNo2039, valbean, false, null, null, ValDataTypeEnum.NUMERIC, " ", ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039) ?9:0, 15, null);
		if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039) && !employerContactPersonFaxNo2039.startsWith("0")) {
			valbean.addError("Employer Contact Person: Fax No 2039, National numbers must start with a 0 and International numbers must start with 00. '%s'", employerContactPersonFaxNo2039);
		}

		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonCellNo2040(ValidationBean valbean) {

		String EmployerContactPersonCellNo2040 = getEmpValue("2040");
		valbean = AttributeValidator.validate(
				"Employer Contact Person: Cell No (2040)", "2040", EmployerContactPersonCellNo2040, valbean, false, null, null, ValDataTypeEnum.NUMERIC, " ", ImportUtil.isNotNullAndNotEmpty(EmployerContactPersonCellNo2040) ?10:0, 15, null);
		if (ImportUtil.isNotNullAndNotEmpty(EmployerContactPersonCellNo2040) && !EmployerContactPersonCellNo2040.startsWith("0")) {
			valbean.addError("Employer Contact Person: Cell No (2040), National numbers must start with a 0 and International numbers must start with 00. '%s'", EmployerContactPersonCellNo2040);
		}

		return valbean;
		
	}

	public ValidationBean validateEmployerContactEmailAddress2027(ValidationBean valbean) {

		String employerContactEmailAddress2027 = getEmpValue("2027");
		valbean = AttributeValidator.validate(
				"Employer Contact E-mail address (2027)", "2027", employerContactEmailAddress2027, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 70, null);

		if(ImportUtil.isNotNullAndNotEmpty(employerContactEmailAddress2027)) {
			if (employerContactEmailAddress2027.indexOf("@") < 0) {
				valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (missing @ symbol) '%s'", employerContactEmailAddress2027);
			} else {
				if (employerContactEmailAddress2027.indexOf("@") != employerContactEmailAddress2027.lastIndexOf("@")) {
					valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (too many @ symbols) '%s'", employerContactEmailAddress2027);
				}
				// The second test finds the position of "@." and compares it with the last index.
				// Because it only runs together with the first test, the first test alone decides
				// the result.
				if (employerContactEmailAddress2027.indexOf("@.") > -1 || employerContactEmailAddress2027.indexOf("@.") == employerContactEmailAddress2027.length() - 1) {
					valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (missing domain) '%s'", employerContactEmailAddress2027);
				}
				if (employerContactEmailAddress2027.indexOf("|") > -1 || employerContactEmailAddress2027.indexOf("\"") > -1 || employerContactEmailAddress2027.indexOf(" ") > -1) {
					valbean.addError("EEmployer Contact E-mail address (2027), Invalid character in e-mail address (|,\", ) '%s'", employerContactEmailAddress2027);
				}
				// If there is no dot at all, lastIndexOf returns -1, which is less than the @
				// position, so an address with no dot is also rejected here.
				if (employerContactEmailAddress2027.lastIndexOf(".") < employerContactEmailAddress2027.lastIndexOf("@")) {
					valbean.addError("Employer's E-mail address (2027) is invalid, Domain portion of the address must be positioned to the right of the @ sign '%s'", employerContactEmailAddress2027);
				}
			}
		}

		return valbean;
		
	}

	public ValidationBean validatePayrollSoftwareProvider2028(ValidationBean valbean) {

		boolean mandatory = false;
		String payrollSoftwareProvider2028 = getEmpValue("2028");
		
		valbean = AttributeValidator.validate(
				"Payroll Software Provider (2028)", "2028", payrollSoftwareProvider2028, valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 70, "If transaction year source code (2030) is greater or equal to 2020, then this field is mandatory");


		// This is raised as a warning, not an error, even though the message says mandatory.
		// AttributeValidator is given mandatory false, with the rule text passed in only as a
		// description.
		if(getEmpValueAsInt("2030") >= 2020 && ImportUtil.isNullOrEmpty(payrollSoftwareProvider2028)) {

			valbean.addWarning("Payroll Software Provider (2028) is mandatory");		

		}

		return valbean;
		
	}

	public ValidationBean validatePayrollSoftwarePackage2029(ValidationBean valbean) {

		String payrollSoftwarePackage2029 = getEmpValue("2029");
		valbean = AttributeValidator.validate(
				"Payroll Software Package (2029)", "2029", payrollSoftwarePackage2029, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 70, null);

		// Like the provider field, a missing package for transaction year 2020 or later is only a
		// warning.
		if(getEmpValueAsInt("2030") >= 2020 && ImportUtil.isNullOrEmpty(payrollSoftwarePackage2029)) {

			valbean.addWarning("Payroll Software Package (2029) is mandatory");		

		}	

		return valbean;
		
	}

	
	public ValidationBean validateTransactionYear2030(ValidationBean valbean) {
		
		String transactionYear2030 = getEmpValue("2030");
		int TransactionYear2030int = getEmpValueAsInt("2030");
		valbean = AttributeValidator.validate(
				"Transaction Year (2030)", "2030", transactionYear2030, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null);
			
		if(transactionYear2030.length() > 0) {
			// The > -1 guard suggests getEmpValueAsInt returns a negative number for input it
			// cannot parse. That kind of input is left to the NUMERIC check above instead of also
			// being reported as before 1999.
			if(TransactionYear2030int > -1 && TransactionYear2030int < 1999) valbean.addError("Transaction Year (2030) cannot be less than 1999. '%d'", TransactionYear2030int);
			// The upper bound comes from the system clock, so the same file can pass now and fail
			// if run in an earlier year.
			int currYearPlusOne = Calendar.getInstance().get(Calendar.YEAR) + 1;
			if(TransactionYear2030int > currYearPlusOne) valbean.addError("Transaction Year (2030) '%d' cannot be greater than current calendar year plus one '%d'", TransactionYear2030int, currYearPlusOne);
		}	

		return valbean;
	}
	
	
	public ValidationBean validatePeriodOfReconciliation2031(ValidationBean valbean) {

		
		String periodOfRecon2031 = getEmpValue("2031");
		String transactionYear2030 = getEmpValue("2030");
		int transactionYear2030int = getEmpValueAsInt("2030");
		valbean = AttributeValidator.validate(
				"Period of Reconciliation (2031)", "2031", periodOfRecon2031, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 6, null);

		// Only February and August period ends are accepted. The month check uses substring(4, 6),
		// which relies on isDateCCYYMM failing first for values shorter than 6 characters.
		// Otherwise the || would reach the substring and it would throw.
		if(ImportUtil.isNotNullAndNotEmpty(periodOfRecon2031) && (!Validator.isDateCCYYMM(periodOfRecon2031) || 
				( ImportUtil.isNotOneOf(periodOfRecon2031.substring(4, 6), new String[] { "02", "08" })))) {
			valbean.addError("Period of Reconciliation (2031) '%s', Format CCYYMM (Century, Year, Month); e.g. where the reconciliations must be submitted for period ending February 2011, "
					+ "the period must be completed as 201102 or if the submission is for period ending August 2010, the period must be completed as 201008", periodOfRecon2031);
		}
		// The check for exactly 6 characters is what makes the substring calls below in range. The
		// year parts are compared as text, so 2030 must be written in the same 4-digit form as the
		// period.
		if (ImportUtil.isNotNullAndNotEmpty(periodOfRecon2031) && ImportUtil.isNotNullAndNotEmpty(transactionYear2030) && periodOfRecon2031.length() == 6) {		
			// if the month  of transaction is 02 then the year of trans must be the same as year of recon
			if (
					(periodOfRecon2031.substring(4, 6).equalsIgnoreCase("02") && !transactionYear2030.equalsIgnoreCase(periodOfRecon2031.substring(0, 4)))) {
				valbean.addError("Period of Reconciliation (2031) '%s', This field must be a valid period in the transaction year specified '%s'.", periodOfRecon2031, transactionYear2030);
			}	
			//   If the period of recon is August 20xx , then transaction year must be 20xx+1 or if period of recon is February 20xx , then transaction year must be 20xx
			if (
					(periodOfRecon2031.substring(4, 6).equalsIgnoreCase("08") && !(Integer.toString(transactionYear2030int-1).equalsIgnoreCase(periodOfRecon2031.substring(0, 4))))) {
				valbean.addError("Period of Reconciliation (2031) '%s', This field must be a valid period in the transaction year specified '%s'.", periodOfRecon2031, transactionYear2030);
			}

		}

		return valbean;
		
	}

	public ValidationBean validateEmployerSIC7Code2082(ValidationBean valbean) {

		String employerSIC7Code2082 = getEmpValue("2082");
		// Comparing the period as the integer CCYYMM works because it orders correctly by date,
		// e.g. 201402 < 201408 < 201502. With mandatory set, both the required flag and a fixed
		// length of 5 apply.
		boolean mandatory = getEmpValueAsInt("2031") >= 201402 ? true : false; 

		valbean = AttributeValidator.validate(
				"Employer SIC7 Code (2082)", "2082", employerSIC7Code2082, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, mandatory ? 5 : 0, 5, "if Period of recon is 201402 or later.");

		if(ImportUtil.isNotNullAndNotEmpty(employerSIC7Code2082) && !sic7SezValidator.isValidSic7Code(employerSIC7Code2082)) valbean.addError("Employer SIC7 Code (2082), Code invalid '%s'", employerSIC7Code2082);

		return valbean;
		
	}

	public ValidationBean validateEmployerSEZCode2083(ValidationBean valbean) {

		String employerSEZCode2083 = getEmpValue("2083");
		valbean = AttributeValidator.validate(
				"Employer SEZ Code (2083)", "2083", employerSEZCode2083, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, employerSEZCode2083.length()>0 ? 3 : 0, 3, null);

		if(ImportUtil.isNotNullAndNotEmpty(employerSEZCode2083) && !sic7SezValidator.isValidSezCode(employerSEZCode2083)) valbean.addError("Employer SEZ Code (2083) Code invalid '%s'", employerSEZCode2083);

		// From transaction year 2020 onward any SEZ code is rejected, even one that passes the
		// code check above.
		if(ImportUtil.isNotNullAndNotEmpty(employerSEZCode2083) && getEmpValueAsInt("2030") >= 2020) valbean.addError("Employer SEZ Code (2083) '%s' if Transaction Year (2030) is equal or greater than 2020, then this field must not be completed.", employerSEZCode2083);

		return valbean;
		
	}
	
}
