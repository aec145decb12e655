/*
 * Validates the source-code fields of imported employee tax certificates under the 2020 rule set
 * by overriding checks inherited from SourceCodeBasicValidation2019. Each method reads raw field
 * values by source code, using getEmpValue for employer fields in the 2000 range and getValue for
 * the certificate's own fields. It passes the value to AttributeValidator.validate for the
 * mandatory, type and length rules, adds cross-field errors or warnings to the same
 * ValidationBean, and returns it for the next check. validateIncDecCodes chains the income and
 * deduction checks in a fixed order. The 700x methods check one ETI month at a time.
 */
package za.co.milavo.paye.process;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Only the rules that change for this rule set are overridden here; every validate method not
 * declared in this class keeps its SourceCodeBasicValidation2019 behaviour, and the shared state
 * read through getValue, getEmpValue and getCount is inherited.
 */
public class SourceCodeBasicValidation2020 extends SourceCodeBasicValidation2019 {

	/**
	 * Business phone 2026 is optional numeric text of 10 to 15 digits, must start with 0, and is
	 * cross-checked against the contact cell number 2040.
	 */
	@Override
	public ValidationBean validateEmployerContactPersonBusTelNo2026(ValidationBean valbean) {
		String employerContactPersonBusTelNo2026 = getEmpValue("2026");

		// The minimum length becomes 0 when the field is empty, so a blank optional number passes
		// AttributeValidator while any filled number needs at least 10 digits, e.g. "011234567" (9
		// digits) fails.
		valbean = AttributeValidator.validate("Employer Contact Person: Bus Tel No (2026)", "2026",
				employerContactPersonBusTelNo2026, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null,
				ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026) ? 10 : 0, 15, null);

		// One startsWith("0") test covers both prefixes, because an international "00..." number
		// also starts with 0; "0112345678" passes and "27112345678" gets the error.
		if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026)
				&& (!employerContactPersonBusTelNo2026.startsWith("0"))) {
			// National numbers must start with a 0 and International numbers must start
			// with 00. 
			valbean.addError(
					"Employer Contact Person: Bus Tel No 2026, National numbers must start with a 0 and International numbers must start with 00. '%s'",
					employerContactPersonBusTelNo2026);
		}

		// Either contact number satisfies this rule: the error is added only when 2026 and 2040
		// are both empty.
		if (ImportUtil.isNullOrEmpty(employerContactPersonBusTelNo2026)
				&& ImportUtil.isNullOrEmpty(getEmpValue("2040"))) {
			valbean.addError(
					"Either Employer Contact Person: Bus Tel No (2026) or Employer Contact Person: Cell No (2040) must be provided.");
		}
		return valbean;
	}

	/**
	 * Fax 2039 follows the same length and prefix rules as 2026 but has no either-or partner, so
	 * an empty fax number adds no error.
	 */
	@Override
	public ValidationBean validateEmployerContactPersonFaxNo2039(ValidationBean valbean) {
		// 2039
		String employerContactPersonFaxNo2039 = getEmpValue("2039");

		valbean = AttributeValidator.validate("Employer Contact Person: Fax No (2039)", "2039",
				employerContactPersonFaxNo2039, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null,
				ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039) ? 10 : 0, 15, null);

		if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039)
				&& (!employerContactPersonFaxNo2039.startsWith("0"))) {
			// National numbers must start with a 0 and International numbers must start
			// with 00. 
			valbean.addError(
					"Employer Contact Person: Fax No 2039, National numbers must start with a 0 and International numbers must start with 00. '%s'",
					employerContactPersonFaxNo2039);
		}
		return valbean;
	}

	/**
	 * Trade classification 2035 depends on transaction year 2030: it is mandatory before 2021 and
	 * forbidden from 2021, e.g. 2020 requires a code and 2021 rejects one.
	 */
	@Override
	public ValidationBean validateEmployerTradeClassification2035(ValidationBean valbean) {

		// The year is read both as an int and as raw text; each comparison also requires the text
		// to be non-empty, so an empty 2030 neither makes 2035 mandatory nor forbids it, whatever
		// the int read returns.
		int transactionYear2030int = getEmpValueAsInt("2030");
		String transYear2030 = getEmpValue("2030");

		String employerTradeClassification2035 = getEmpValue("2035");

		// Trade Classification Code is mandatory only before transaction year 2021
		boolean mandatory = (ImportUtil.isNotNullAndNotEmpty(transYear2030) && transactionYear2030int < 2021);

		valbean = AttributeValidator.validate("Employer Trade Classification (2035)", "2035",
				employerTradeClassification2035, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null);

		// Because of the else-if, the Appendix C code-list lookup runs only when the from-2021
		// prohibition did not fire, so one value never gets both errors.
		if (ImportUtil.isNotNullAndNotEmpty(transYear2030) && transactionYear2030int >= 2021
				&& ImportUtil.isNotNullAndNotEmpty(employerTradeClassification2035)) {
			// From 2021 transaction year, code 2035 (Employer Trade Classification)
			// must not be completed.

			valbean.addError(
					"Employer Trade Classification (2035), this field must not be completed form 2021 Transaction year (code 2031). '%s'",
					employerTradeClassification2035);
		} else if (ImportUtil.isNotNullAndNotEmpty(employerTradeClassification2035)
				&& !Validator.isValidTradeClassification(employerTradeClassification2035)) {

			// Validate code 2035 against the Appendix C Trade Classification Codes

			valbean.addError("Employer Trade Classification (2035) Code invalid '%s'",
					employerTradeClassification2035);

		}
		return valbean;
	}

	/**
	 * The ETI indicator 3026 is validated as Y or N; it is mandatory, with a minimum length of 1,
	 * only when EmployeeETIUtil.eti3026ConditionHolds accepts certificate type 3015, year of
	 * assessment 3025, reconciliation period 2031 and employer SIC7 code 2082.
	 */
	@Override
	public ValidationBean validateEmploymentTaxIncentiveIndicator3026(ValidationBean valBean) {

		String employmentTaxIncentiveIndicator3026 = getValue("3026");

		String natureOfPerson = getValue("3020");

		boolean mandatory = EmployeeETIUtil.eti3026ConditionHolds(getValue("3015"), 
				getValue("3025"), getValue("2031"), getEmpValue("2082"));
		
		valBean = AttributeValidator.validate("ETI (Employment Tax Incentive) Indicator (3026)", "3026",
				employmentTaxIncentiveIndicator3026, valBean, mandatory, new String[] { "Y", "N" }, null,
				ValDataTypeEnum.YES_NO, null, mandatory ? 1 : 0, 1,
				"Must only be completed if type of certificate (code 3015) is IRP5 or IT3(a) "
						+ "and Year of Assessment (code 3025) is 2014 or later and period of reconciliation (code 2031) is 201402 or later "
						+ "and Employer SIC7 code (code 2082) is not listed in appendix D "
						+ "Note: If the employee qualifies for ETI in terms of the ETI Act for one or more months in the reconciliation period, "
						+ "this flag must be set to Y (Yes)");

		// Every cross-field ETI rule below runs only for a "Y" answer in either case; an "N" value
		// is checked by AttributeValidator alone.
		if (employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {

			// An ITREG certificate may never claim ETI; this error is independent of the date,
			// nature-of-person and SIC7 checks below, which still run.
			if (isITREGCert() && ImportUtil.isNotNullAndNotEmpty(employmentTaxIncentiveIndicator3026)
					&& employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {
				valBean.addError("Employment Tax Incentive indicator (3026) (%s) NOT allowed when ITREG certificate supplied",
						employmentTaxIncentiveIndicator3026);
			}
		
			// This flag becomes true only when 3190 parses as a strict yyyyMMdd date later than
			// 20130930, i.e. 20131001 or after; 20131001 gives true and 20130930 gives false.
			boolean employmentDateAfter20131001 = false;
			String employmentDate3190 = getValue("3190");
			String transactionYear2030 = getEmpValue("2030");
			String yearOfAssessment3025 = getValue("3025");
			String employerSIC7code2082 = getEmpValue("2082");
			if (ImportUtil.isNotNullAndNotEmpty(employmentDate3190)) {

				try {
					SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
					// With leniency off, an impossible date such as 20131332 throws instead of
					// rolling over into the next year; the catch leaves the flag false.
					simpleDate.setLenient(false);
					employmentDateAfter20131001 = simpleDate.parse("20130930").before(simpleDate.parse(employmentDate3190));
				} catch (ParseException e) {
					e.printStackTrace();
				}

			}	

			// The employer's SIC7 code 2082 is checked against the list of codes that do not
			// qualify for ETI.
			if (SIC7SezValidator.isInvalidForETI(employerSIC7code2082)) {
				valBean.addError(
						"Employment Tax Incentive indicator (3026) is \"Y\" and Employer SIC7 code (2082) is %s, SIC7 CODES does not qualify for ETI",
						employerSIC7code2082);
			}
			
			// A "Y" answer is only valid for natures of person A, C, R or M; other natures get
			// this error and skip both identity checks that follow.
			if (ImportUtil.isNotOneOf(natureOfPerson, "A", "C", "R", "M")) {
				valBean.addError(
						"Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) must be A or C or R or M");
			}
			
			// Natures A, C and R must carry an ID number 3060 and nature M an alternate ID 3065;
			// only presence is tested here, not the number's format.
			if (ImportUtil.isOneOf(natureOfPerson, "A", "C", "R")) {
				if (ImportUtil.isNullOrEmpty(getValue("3060"))) {
					valBean.addError(
							"Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and Id number (3060) must be valid ",
							natureOfPerson);
				}
			}

			if (ImportUtil.isOneOf(natureOfPerson, "M")) {
				if (ImportUtil.isNullOrEmpty(getValue("3065"))) {
					valBean.addError(
							"Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and Alternate Identification Number (3065) must be populated ",
							natureOfPerson);
				}
			}
			
			//Check if the employment date (3190) is on or after 1 October 2013
			if (ImportUtil.isNotNullAndNotEmpty(employmentDate3190) && employmentDate3190.length() == 8) {
				if (!employmentDateAfter20131001) {
					
					if (!yearOfAssessment3025.equals("2021"))					
						valBean.addError(
							"When Employment Tax Incentive indicator (3026) is \"Y\" then Employment date (3190) '%s' must be on or after 01/10/2013 and Year of Assessment (3025) is not 2021",
							employmentDate3190);
				}
			}
			// The two years are compared as text and only when both are present, so a 3025 of
			// "2021" against a 2030 of "2020" gets the error.
			if (ImportUtil.isNotNullAndNotEmpty(transactionYear2030)&& ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025)) {				
				if (!transactionYear2030.equals(yearOfAssessment3025)) {
					valBean.addError(
							"When Employment Tax Incentive indicator (3026) is \"Y\" then Year of Assessment (3025) must equal Transaction Year (2030) (%s=%s); Code - 3026",
							yearOfAssessment3025, transactionYear2030);
				}
			}
			
			// A missing employment date with a "Y" indicator is an error, because the date check
			// above needs 3190.
			if(ImportUtil.isNullOrEmpty(employmentDate3190))
				valBean.addError(
						"Employment Tax Incentive Indicator (3026) must be \"N\" if Employment date (3190) is not completed.");
		}
		return valBean;
	}

	/**
	 * First two names 3040 are mandatory for natures A, B, C, M, N and R, forbidden for D to H,
	 * and optional for any other nature, with a maximum length of 90.
	 */
	@Override
	public ValidationBean validateFirstTwoNames3040(ValidationBean valBean) {
		String natureOfPerson3020 = getValue("3020");
		boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R");
		boolean notRequired = false;
		// The two nature lists have no letters in common, so mandatory is already false for D to
		// H; resetting it keeps the mandatory and not-required flags exclusive.
		if (ImportUtil.isOneOf(natureOfPerson3020, "D", "E", "F", "G", "H")) {
			notRequired = true;
			mandatory = false;
		}

		// For the mandatory natures the digit string "0123456789" is passed to AttributeValidator;
		// for every other nature that argument is null.
		valBean = AttributeValidator.validate("First Two Names (3040)", "3040", getValue("3040"), valBean,
				mandatory, null, null, ValDataTypeEnum.FREE_TEXT,
				ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R") ? "0123456789" : null, 0, 90,
				"Mandatory if Nature of Person (3020) is A / B / C / M / N / R");

		// Presence is the only rule for natures D to H; the value's content is not examined before
		// the error is added.
		if (notRequired) {
			if (ImportUtil.isNotNullAndNotEmpty(getValue("3040"))) {
				valBean.addError(
						"First Two Names (3040) '%s', This field must not be completed if Nature of Person (3020) is D / E / F / G / H.",
						getValue("3040"));
			}
		}
		return valBean;
	}

	/**
	 * Initials 3050 use the same nature-of-person split as 3040, but are checked as short
	 * alphabetic text of at most 5 characters.
	 */
	@Override
	public ValidationBean validateInitials3050(ValidationBean valBean) {
		String sourceCode = "3050";
		String sourceCodeName = "Initials (3050)";
		String natureOfPerson3020 = getValue("3020");
		boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R");
		boolean notRequired = false;

		if (ImportUtil.isOneOf(natureOfPerson3020, "D", "E", "F", "G", "H")) {
			mandatory = false;
			notRequired = true;
		}

		// The digit string is passed only for natures A, B, C, M, N and R, matching the mandatory
		// set chosen above.
		valBean = AttributeValidator.validate(sourceCodeName, sourceCode, getValue(sourceCode), valBean,
				mandatory, null, null, ValDataTypeEnum.ALPHA_SHORT,
				ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R") ? "0123456789" : null, 0, 5,
				"Mandatory if Nature of Person (3020) is A / B / C / M / N / R");

		if (notRequired) {
			if (ImportUtil.isNotNullAndNotEmpty(getValue(sourceCode))) {
				valBean.addError(
						"Initials (3050) '%s' This field must not be completed if Nature of Person (3020) is D / E / F / G / H.",
						getValue(sourceCode));
			}
		}
		return valBean;
	}

	/**
	 * Employee SIC7 code 3263 must be exactly 5 digits when mandatory, which requires a non-ITREG
	 * certificate, a nature other than N and a reconciliation period 2031 of 201402 or later, e.g.
	 * IRP5, nature A and 202002.
	 */
	@Override
	public ValidationBean validateEmployeeSIC7Code326(ValidationBean valbean) {
		// employee sic7 code 3263
		String employeeSIC7Code3263 = getValue("3263");
		boolean natureOfPerson3020isN = getValue("3020").equalsIgnoreCase("N");
		boolean mandatory = !isITREGCert() && !natureOfPerson3020isN && getEmpValueAsInt("2031") >= 201402;

		// A period before 201402 clears the mandatory flag; the same bound is already part of the
		// expression above.
		if (getEmpValueAsInt("2031") < 201402) {
			mandatory = false;
		}

		// The ITREG ban applies only to earlier years: from year of assessment 2020 the flag is
		// cleared, so ITREG with 3263 errors in 2019 but not in 2021.
		boolean notRequired = getValue("3015").equalsIgnoreCase("ITREG");

		// From Year of Assessment 2020 the ITREG restriction is not applied
		if (getValueAsInt("3025") >= 2020) {
			notRequired = false;
		}

		valbean = AttributeValidator.validate("Employee SIC7 Code (3263)", "3263", employeeSIC7Code3263, valbean,
				mandatory, null, null, ValDataTypeEnum.NUMERIC, null, mandatory ? 5 : 0, 5,
				"Mandatory if Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.");

		if (natureOfPerson3020isN) {
			// Nature N rejects 3263 when getValue returns text and also when getCount reports any
			// occurrence of 3263, so a present-but-empty code is caught too.
			if (ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263) || (getCount("3263") > 0)) {
				valbean.addError(
						"Employee SIC7 Code (3263), must not be completed if Nature of Person (3020) is equal to \"N\".");
			}
		}

		// If certificate type is ITREG then do not allow code 3263 to be completed.
		if (notRequired && ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263)) {
			valbean.addError(
					"Employee SIC7 Code (3263), If the certificate type (3015) is ITREG this field must not be completed.");
		}

		// sic7 code 3263 needs to have valid sic7 code
		if (ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263)
				&& !getSic7SezValidator().isValidSic7Code(employeeSIC7Code3263)) {
			valbean.addError("Employee SIC7 Code (3263) is invalid '%s'", employeeSIC7Code3263);
		}
		return valbean;
	}

	/**
	 * Home phone 3135 is optional, 10 to 15 digits when present, must start with 0, and passes "."
	 * as the extra argument to AttributeValidator.
	 */
	@Override
	public ValidationBean validateEmployeeHomeTelNo3135(ValidationBean valbean) {
		// employee home tel no 3135
		String employeeHomeTelNo3135 = getValue("3135");
		valbean = AttributeValidator.validate("Employee Home Tel No (3135)", "3135", employeeHomeTelNo3135, valbean,
				false, null, null, ValDataTypeEnum.NUMERIC, ".",
				ImportUtil.isNotNullAndNotEmpty(employeeHomeTelNo3135) ? 10 : 0, 15, null);
		// Home phone number must have a 0 prefix
		if(ImportUtil.isNotNullAndNotEmpty(employeeHomeTelNo3135) && (!employeeHomeTelNo3135.startsWith("0"))) {
			valbean.addError(
					"Employee Home Tel No (3135), National numbers must start with a 0 and International numbers must start with 00 '%s'",
					employeeHomeTelNo3135);
			}
		return valbean;
	}

	/**
	 * Business phone 3136 is also optional for AttributeValidator, but its absence adds a warning
	 * for every nature except N, so the certificate is still accepted.
	 */
	@Override
	public ValidationBean validateEmployeeBusTelNo3136(ValidationBean valbean) {
		// employee bus tel no 3136
		String employeeBusTelNo3136 = getValue("3136");
		valbean = AttributeValidator.validate("Employee Bus Tel No (3136)", "3136", employeeBusTelNo3136, valbean,
				false, null, null, ValDataTypeEnum.NUMERIC, null,
				ImportUtil.isNotNullAndNotEmpty(employeeBusTelNo3136) ? 10 : 0, 15, null);
		// Only a warning when absent
		if(ImportUtil.isNullOrEmpty(employeeBusTelNo3136) && !getValue("3020").equalsIgnoreCase("N")) {
			valbean.addWarning("Employee Bus Tel No (3136) is mandatory.");
		}
		// The prefix rule matches the other phone fields: "0" covers both national and "00"
		// international numbers.
		if(ImportUtil.isNotNullAndNotEmpty(employeeBusTelNo3136) && (!employeeBusTelNo3136.startsWith("0"))) {
			valbean.addError(
					"Employee Bus Tel No (3136), National numbers must start with a 0 and International numbers must start with 00 '%s'.",
					employeeBusTelNo3136);
			}
		return valbean;
	}

	/**
	 * Fax 3137 follows the same optional 10 to 15 digit and leading-zero rules as the home phone,
	 * with no warning when it is absent.
	 */
	@Override
	public ValidationBean validateEmployeeFaxNo3137(ValidationBean valbean) {
	
		// employee fax no 3137
		String employeeFaxNo3137 = getValue("3137");
		valbean = AttributeValidator.validate("Employee Fax No (3137)", "3137", employeeFaxNo3137, valbean,
				false, null, null, ValDataTypeEnum.NUMERIC, null,
				ImportUtil.isNotNullAndNotEmpty(employeeFaxNo3137) ? 10 : 0, 15, null);
		if(ImportUtil.isNotNullAndNotEmpty(employeeFaxNo3137) && (!employeeFaxNo3137.startsWith("0"))) {
			valbean.addError(
					"Employee Fax No (3137), National numbers must start with a 0 and International numbers must start with 00 '%s'.",
					employeeFaxNo3137);
				}
	
		return valbean;
	}

	/**
	 * Tax period start 3170 is a mandatory eight-digit CCYYMMDD date unless the certificate type
	 * is ITREG. Once the format passes it is checked against the year of assessment, today and end
	 * date 3180.
	 */
	@Override
	public ValidationBean validateCertificateTaxPeriodStartDate3170(ValidationBean valbean) {
		// 3170
		String certificateTaxPeriodStartDate3170 = getValue("3170");
		int yearOfAssessment3025int = getValueAsInt("3025");
		// The mandatory flag comes from the text of 3015, while the ITREG ban further down uses
		// isITREGCert; both decide ITREG handling in this method.
		boolean notRequired = getValue("3015").equalsIgnoreCase("ITREG");

		valbean = AttributeValidator.validate("Certificate Tax Period Start Date 3170", "3170",
				certificateTaxPeriodStartDate3170, valbean, !notRequired, null, null, ValDataTypeEnum.NUMERIC, null,
				notRequired ? 0 : 8, 8, "Certificate Tax Period Start Date 3170 is Mandatory.");

		// A bad format adds only the format error; every date comparison sits in the else branch
		// and is skipped.
		if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170)
				&& !Validator.isDateCCYYMMDD(certificateTaxPeriodStartDate3170)) {

			valbean.addError("Certificate Tax Period Start Date (3170) Must be in the format CCYYMMDD '%s'.",
					certificateTaxPeriodStartDate3170);
		} else {
			try {
				if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170)
						&& certificateTaxPeriodStartDate3170.length() == 8) {
					Calendar yao1Jan = Calendar.getInstance();
					// Integer subtraction happens before string concatenation, so a year of
					// assessment of 2021 gives "20200101"; the start date may not fall before 1
					// January of the previous year.
					yao1Jan.setTime(new SimpleDateFormat("yyyyMMdd").parse(yearOfAssessment3025int - 1 + "0101"));
					Calendar taxPeriodStart3170 = Calendar.getInstance();
					taxPeriodStart3170
							.setTime(new SimpleDateFormat("yyyyMMdd").parse(certificateTaxPeriodStartDate3170));
					// The earliest-start check needs a year above 2000; for year of assessment
					// 2021 a start of 20191231 lies before 20200101 and errors.
					if (yearOfAssessment3025int > 2000 && taxPeriodStart3170.before(yao1Jan)) {
						valbean.addError(
								"Certificate Tax Period Start Date (3170) '%s', "
										+ "If Year of Assessment (code 3025) is greater or equal to 2000, "
										+ "then this field must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'",
								getSimpleDateFormat().format(taxPeriodStart3170.getTime()),
								getSimpleDateFormat().format(yao1Jan.getTime()));
					}

					// The current instant includes the time of day while the parsed start is at
					// midnight, so a start dated today is not after now and passes; only future
					// days fail.
					Calendar currentDate = Calendar.getInstance();

					if (currentDate.before(taxPeriodStart3170)) {
						valbean.addError(
								"Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the current date '%s'.",
								certificateTaxPeriodStartDate3170, getSimpleDateFormat().format(currentDate.getTime()));
					}

					// check against tax period end date
					String certificateTaxPeriodEndDate3180 = getValue("3180");

					// The end date is compared only when it has eight characters; a value that
					// cannot be parsed throws into the catch below, which only prints the trace
					// and adds no error.
					if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180)
							&& (certificateTaxPeriodEndDate3180.length() == 8)) {
						Calendar taxPeriodEnd = Calendar.getInstance();
						taxPeriodEnd.setTime(new SimpleDateFormat("yyyyMMdd").parse(getValue("3180")));

						if (taxPeriodEnd.before(taxPeriodStart3170)) {
							valbean.addError(
									"Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the date completed in \u201cCertificate Tax Period End Date\u201d (3180) '%s'.",
									certificateTaxPeriodStartDate3170,
									getSimpleDateFormat().format(taxPeriodEnd.getTime()));
						}
					}
				}
			} catch (Exception ex) {
				// 3170 is validated in the method validateCertificateTaxPeriodEndDate3180 as well
				ex.printStackTrace();
			}

		}
		// This ITREG ban runs after both branches, so it applies even when the format error was
		// already added.
		if (isITREGCert() && ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170)) {
			valbean.addError("Certificate Tax Period Start Date (3170) "
					+ "If the certificate type is ITREG this field must not be completed.");
		}

		return valbean;
	}

	/**
	 * Tax period end 3180 is mandatory and eight digits except on ITREG certificates. Valid dates
	 * are then checked against the start date and against a window built from reconciliation
	 * period 2031 and the year of assessment.
	 */
	@Override
	public ValidationBean validateCertificateTaxPeriodEndDate3180(ValidationBean valbean) {
		// 3180
		String certificateTaxPeriodEndDate3180 = getValue("3180");
		boolean notRequired = isITREGCert();
		int yearOfAssessment3025int = getValueAsInt("3025");

		valbean = AttributeValidator.validate("Certificate Tax Period End Date (3180)", "3180",
				certificateTaxPeriodEndDate3180, valbean, !notRequired, null, null, ValDataTypeEnum.NUMERIC, null,
				notRequired ? 0 : 8, 8, null);

		if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180)
				&& !Validator.isDateCCYYMMDD(certificateTaxPeriodEndDate3180)) {

			valbean.addError("Certificate Tax Period End Date (3180) Must be in the format CCYYMMDD '%s'.",
					certificateTaxPeriodEndDate3180);
		} else {
			try {

				// All checks below need a non-empty value that passed the CCYYMMDD format test;
				// for ITREG such a value is itself the error.
				if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180)) {
					if (notRequired) {
						valbean.addError(
								"Certificate Tax Period End Date (3180) " + "If the certificate type (3015) is ITREG "
										+ "this field must not be completed.");
					} else {
						// Dates read as yyyymmdd ints order the same way as calendar dates, so
						// 20210228 < 20210301 gives a correct before-or-after test.
						int certTaxPeriodEnd3180int = getValueAsInt("3180");
						int certTaxPeriodStart3170int = getValueAsInt("3170");

						if (certTaxPeriodEnd3180int < certTaxPeriodStart3170int) {
							valbean.addError(
									"Certificate Tax Period End Date (3180) ('%d') "
											+ "Cannot be less than the date completed in \u201cCertificate Tax Period Start Date\u201d (3170) ('%d').",
									certTaxPeriodEnd3180int, certTaxPeriodStart3170int);
						}

						if (isITREGCert()) {
							valbean.addError("Certificate Tax Period End Date (3180) "
									+ "If the certificate type is ITREG this field must not be completed.");
						}

						// The current-date window applies only for years of assessment from 2000.
						if (yearOfAssessment3025int >= 2000) {
							String periodOfReconciliation2031 = getEmpValue("2031");
							int periodOfReconciliation2031int = getEmpValueAsInt("2031");
							int lastDayOfPeriodOfRecon = 0;

							if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031)
									&& periodOfReconciliation2031.length() == 6) {
								// A period ending in month 08 gives yyyy0831 and any other month
								// gives yyyy0101: 202108 becomes 20210000 + 831 = 20210831 and
								// 202102 becomes 20210101. A missing or non-six-character period
								// leaves 0.
								if (periodOfReconciliation2031.substring(4, 6).equalsIgnoreCase("08")) {
									lastDayOfPeriodOfRecon = (periodOfReconciliation2031int / 100 * 10000) + 831;
								} else {
									lastDayOfPeriodOfRecon = (periodOfReconciliation2031int / 100 * 10000) + 101;
								}
							}

							// parseInt relies on the format check above; any exception here falls
							// to the catch, which records a failure error instead of stopping
							// validation.
							int taxPeriodEnd3180 = Integer.parseInt(certificateTaxPeriodEndDate3180);
							Calendar currentD = Calendar.getInstance();
							// Calendar months are zero-based, hence the +1; 5 March 2021 becomes
							// 20210305.
							int currentDate = (currentD.get(Calendar.YEAR) * 10000)
									+ ((currentD.get(Calendar.MONTH) + 1) * 100) + currentD.get(Calendar.DATE);

							Calendar currentDateP30 = Calendar.getInstance();
							// Calendar is lenient by default, so adding 30 to the day rolls into
							// the next month: 20 January 2021 becomes 19 February, i.e. 20210219.
							currentDateP30.set(Calendar.DATE, currentDateP30.get(Calendar.DATE) + 30);
							int currentDatePlus30 = (currentDateP30.get(Calendar.YEAR) * 10000)
									+ ((currentDateP30.get(Calendar.MONTH) + 1) * 100) + currentDateP30.get(Calendar.DATE);

							// For year of assessment 2021 this is 20210430.
							int yoa30April = (yearOfAssessment3025int * 10000) + 430;

							// Before the last day of the period, the end date may be at most today
							// plus 30 days; after it, at most 30 April of the year of assessment.
							// On that exact day neither applies, and a period value of 0 always
							// takes the second branch.
							if (currentDate < lastDayOfPeriodOfRecon && currentDatePlus30 < taxPeriodEnd3180) {

								valbean.addError(
										"Certificate Tax Period End Date (3180) "
												+ "If current date ('%s') is less than the last day of the Period of Reconciliation (2031) ('%s'), "
												+ "then this field ('%s') cannot be greater than the current date plus 30 days '%s'.",
										currentDate, lastDayOfPeriodOfRecon, taxPeriodEnd3180, currentDatePlus30);

							} else if (currentDate > lastDayOfPeriodOfRecon && taxPeriodEnd3180 > yoa30April){

								valbean.addError("Certificate Tax Period End Date (3180) "
										+ "If current date ('%s') is greater than the last day of the Period of Reconciliation (2031) ('%s'), "
										+ "then this field ('%s') must be less or equal to 30 April of the YoA ('%s').",
										currentDate, lastDayOfPeriodOfRecon, taxPeriodEnd3180, yoa30April);

							}
						}
					}
				}

			} catch (Exception ex) {
				// Any exception from parsing or comparison becomes one error on the bean, so the
				// caller still receives the bean.
				valbean.addError(
						"Certificate Tax Period End Date (3180) validation failed : " + ex.getStackTrace());
			}

		}
		return valbean;
	}

	/**
	 * Directive number 3230 is held as three parts, 3230A, 3230B and 3230C. The first matching
	 * income rule below decides whether a directive is mandatory and whether all-zero parts are
	 * allowed.
	 */
	@Override
	public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {
		// Note: the directive number is split into 3230A, 3230B and 3230C

		String directiveNumber3230A = getValue("3230A");
		String directiveNumber3230B = getValue("3230B");
		String directiveNumber3230C = getValue("3230C");
		int yoa3025int = getValueAsInt("3025");

		boolean mayBeZeros = false;
		boolean mandatory = false;
		String reasonMsg = "";

		// The general income codes are checked first, so when they are completed the stricter
		// no-zeros rule wins even for a 2018 certificate that also has the 3719-group codes.
		if (completedWithValue(true, "3608", "3658", "3614", "3664", "3707", "3757", "3718", "3768", "3901", "3951",
				"3902", "3952", "3903", "3953", "3904", "3954", "3905", "3955", "3909", "3915", "3920", "3921", "3922",
				"3923", "3924")) {
			mandatory = true;
			mayBeZeros = false;
			reasonMsg = "If code 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923 and/or 3924 are completed with values, "
					+ "then Directive Number is mandatory and MUST NOT BE zeros;";

		} else if (yoa3025int == 2018 && completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771",
				"3723", "3773")) {
			// Only year of assessment 2018 lets the 3719/3769, 3720/3770, 3721/3771 and 3723/3773
			// group carry an all-zero directive.
			mandatory = true;
			mayBeZeros = true;
			reasonMsg = "If year of assessment is 2018 and codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, "
					+ "then Directive number is mandatory and MAY BE zeros;";

		} else if (yoa3025int >= 2019 && completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771",
				"3723", "3773")) {
			// From 2019 the same code group requires a directive that is not all zeros.
			mandatory = true;
			mayBeZeros = false;
			reasonMsg = "From 2019 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, "
					+ "then Directive number is mandatory and MUST NOT be zeros;";

		} else if (yoa3025int >= 2021 && completedWithValue(true, "3907", "3957", "3908")) {
			// From 2021 lump-sum codes 3907/3957 and 3908 also require a directive; for earlier
			// years they add no requirement.
			mandatory = true;
			mayBeZeros = false;
			reasonMsg = "From 2021 year of assessment, if codes 3907/3957 and/or 3908 are completed, "
					+ "then Directive Number is mandatory and MUST NOT BE zeros;";

		}

		// Each part is checked on its own as optional alphanumeric text of up to 15 characters;
		// the mandatory rule is applied below because any one filled part satisfies it.
		valbean = AttributeValidator.validate("Directive number (3230)", "3294", directiveNumber3230A, valbean,
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
		valbean = AttributeValidator.validate("Directive number (3230)", "3294", directiveNumber3230B, valbean,
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);	
		valbean = AttributeValidator.validate("Directive number (3230)", "3294", directiveNumber3230C, valbean,
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);

		// A mandatory directive fails only when all three parts are empty.
		if (mandatory) {
			// At least one of 3230A/3230B/3230C must be completed
			if (ImportUtil.isNullOrEmpty(directiveNumber3230A) &&
					ImportUtil.isNullOrEmpty(directiveNumber3230B) &&
							ImportUtil.isNullOrEmpty(directiveNumber3230C))
				valbean.addError("Directive number (3230), %s", reasonMsg);
		}
		
		// Each part is matched against the inherited all-zeros pattern.
		Matcher matcherA = getONLY_ZEROS().matcher(directiveNumber3230A);
		Matcher matcherB = getONLY_ZEROS().matcher(directiveNumber3230B);
		Matcher matcherC = getONLY_ZEROS().matcher(directiveNumber3230C);
		
		// Any single all-zero part triggers the error unless the 2018 rule allowed zeros; when no
		// rule matched, mayBeZeros stays false, so the error is added with an empty reason text.
		if (!mayBeZeros && (matcherA.matches() || matcherB.matches() || matcherC.matches())) {
			valbean.addError("Directive number (3230), %s", reasonMsg);
		}

		// If certificate type is ITREG then do not allow code 3230 to be completed.
		if (isITREGCert() && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A) || 
				ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B) || 
				ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C))) {
			// On ITREG certificates a filled directive part adds this error, even when an income
			// rule above made the directive mandatory.
			valbean.addError("Directive number (3230). If the certificate type is ITREG this field must not be completed.");
		}
		
		return valbean;
	}

	/**
	 * Codes 3833 and 3883 together must equal 4584: 3833 = 500 and 3883 = 250 require 4584 = 750.
	 * When 4584 is missing but the sum is positive, only the missing-code error is added.
	 */
	@Override
	public ValidationBean validate3833_3883_4584(ValidationBean valBean) {
		double sum3833_3883 = getSumOfValues("3833", "3883");

		if (sum3833_3883 > 0 && getCount("4584") == 0) {
			valBean.addError("If code 3833/3883 is completed, then code 4584 must be completed.");
		} else if (getSumOfValues("4584").doubleValue() != sum3833_3883) {
			valBean.addError(
					"The value of code (3833/3883) '%s'/'%s' must be equal to the value of code 4584 '%s'",
					getValue("3833"), getValue("3883"), getValue("4584"));
		}
		return valBean;
	}
	
	/**
	 * Income and deduction codes are validated by reading the totals and counts once and then
	 * passing the same bean through each rule in turn. The count and ITREG limits are applied
	 * last.
	 */
	@Override
    public ValidationBean validateIncDecCodes(ValidationBean valBean) {

        String typeOfCertificate3015 = getValue("3015");
        int assYear3025 = getValueAsInt("3025");
        Double sumTaxableIncome = getSumTaxableIncome();
        Double sumNonTaxableIncome = getSumNonTaxableIncome();
        int toleranceTaxable = getToleranceTaxable();
        int toleranceNonTaxable = getToleranceNonTaxable();
        // The income count starts from the taxable count; both removed counters stay 0 in this
        // method, so the limits below compare the raw counts.
        int countIncome = toleranceTaxable;
        Double sumDeductions = getSumDeductions();
        int countDeductions = getCountDeductions();
        int countIncomeRemoved = 0;
        int countDeductionsRemoved = 0;
        String natureOfPerson3020 = getValue("3020");
        // The employee's age comes from birth date 3080 and the year of assessment, and is used
        // only by the 4116 check.
        int employeeAge = calculateEmployeeAge(getValue("3080"), assYear3025);

        valBean = validate4101(valBean, typeOfCertificate3015, assYear3025);
        valBean = validate4102(valBean, typeOfCertificate3015, assYear3025);            
        valBean = validate4115(valBean, assYear3025, typeOfCertificate3015);
        valBean = validate4141(valBean, typeOfCertificate3015);
        valBean = validate4142(valBean, typeOfCertificate3015);
        valBean = validate4149(valBean, typeOfCertificate3015);
                
        valBean = validate3833_3883_4584(valBean);
        valBean = validate3901_3915_3920_3921_3922_3923_3924(valBean);
        valBean = validate4024(valBean);
        
        valBean = validate3810_3860(valBean, natureOfPerson3020,assYear3025);
        valBean = validate4585_4586(valBean);
        valBean = validate4472_4473_4475(valBean);
        valBean = validate4493(valBean);
        valBean = validate3696(valBean, natureOfPerson3020,typeOfCertificate3015);
        valBean = validate3615_3665(valBean, natureOfPerson3020);                       
        valBean = validate3813_3863(valBean, natureOfPerson3020);
        valBean = validate3697_3698_3699(valBean, assYear3025, typeOfCertificate3015, countIncome);       
        valBean = validate3703_3701_3702(valBean, assYear3025);                             
        valBean = validate3722_3772(valBean);

        // Income tolerance is skipped for ITREG certificates, which may carry no income codes at
        // all (see below).
        if (!isITREGCert()) {
        	valBean=validateIncomeTolerance(valBean, assYear3025);
        }
        
        valBean = validate4005(valBean, assYear3025); 
                                        
        valBean = validateAdditionalMedicalExpensesTaxCredit4120(valBean, assYear3025, natureOfPerson3020,typeOfCertificate3015);                                  
        valBean = validate4116(valBean,typeOfCertificate3015,assYear3025,natureOfPerson3020,employeeAge);
        valBean = validateEmploymentTaxIncentive4118(valBean,typeOfCertificate3015);
        valBean = validate4497(valBean,assYear3025,typeOfCertificate3015);
        valBean = validate4582(valBean,assYear3025);
        valBean = validate4583(valBean,assYear3025);

        valBean = validate4584(valBean, assYear3025);
        valBean = validate4005_3810_3860_3813_3863_4474_4485_4487_4493(valBean, natureOfPerson3020);
        valBean = validate4587(valBean);
        
        // Taxable codes plus the non-taxable tolerance count may not exceed 20, e.g. 18 + 3 = 21
        // warns. Either limit also sets the inherited incomeDeduction137 flag, but only adds a
        // warning.
        if ((countIncome - countIncomeRemoved + toleranceNonTaxable) > 20) {
        	incomeDeduction137 = true;
        	valBean.addWarning("Income source code violation - too many... Maximum of 20 allowed.");
        }
        // More than 12 deduction codes produces the same kind of warning and sets the same flag.
        if ((countDeductions - countDeductionsRemoved) > 12) {
        	incomeDeduction137 = true;
        	valBean.addWarning("Deduction source code violation - too many... Maximum of 12 allowed.");
        }            
        
        // Any positive income or deduction total on an ITREG certificate is an error.
        if(isITREGCert() && (sumDeductions > 0 || sumTaxableIncome > 0 || sumNonTaxableIncome > 0 )) {
        	valBean.addError("No Income Source Codes Allowed When Importing An ITREG Certificate");
        }
        return valBean;
    }
    
	/**
	 * Foreign service deduction 4587 applies from year of assessment 2021. It becomes mandatory
	 * when the listed foreign service income codes have a positive total, and is capped at the
	 * lower of R1.25 million and that income.
	 */
	public ValidationBean validate4587(ValidationBean valBean) {
		
		// Source code 4587 - Foreign service deduction from tax year 2021
		
		int assYear = getValueAsInt("3025");
		if(assYear > 2020) {
			String value4587 = getValue("4587");
			// This mandatory list is narrower than the lists used below for the cap and the "none
			// captured" test.
			boolean mandatory = getSumOfValues("3651", "3655", "3656", "3657", "3751",	"3763", "3767", "3768", "3772", "3851", "3852", "3855", "3856", "3858", "3859", 
					"3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883") > 0;
			// If any foreign service code is completed, then source code 4587 must be completed;
			valBean = AttributeValidator.validate(
					"Section 10(1)(o)(ii) exemption taken into account by the employer for PAYE purposes (4587)", 
					"4587", value4587, valBean, 
					mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", 
					(mandatory)? 1 : 0, 
					15, "If any foreign service code (3651, 3655, 3656, 3657, 3751, 3763, 3767, 3768, "
					+ "3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883) is completed, "
					+ "then code 4587 MUST be completed;");
			
			// The remaining checks run only when 4587 has a value; an empty 4587 with no foreign
			// income passes.
			if (ImportUtil.isNotNullAndNotEmpty(value4587)) {
				getSumOfValues("4587");			
				Double sumForeignServiceIncome = getSumOfValues("3651", "3655", "3656", "3657", "3658", "3660", "3661", "3663", 
						"3664", "3666", "3667", "3668", "3751", "3757", "3758", "3763", "3767", "3768", "3769", "3770", "3771", 
						"3772", "3773", "3851", "3852", "3855", "3856", "3858", "3859", "3860", "3863", "3866", "3867", "3870", 
						"3875", "3878", "3879", "3881", "3883", "3957");

				// The "none captured" test adds 3951 and 3956 to the cap list, so income in those
				// codes alone still allows 4587.
				if (getSumOfValues("3651", "3655", "3656", "3657", "3658", "3660", "3661", "3663", 
						"3664", "3666", "3667", "3668", "3751", "3757", "3758", "3763", "3767", "3768", "3769", "3770", "3771", 
						"3772", "3773", "3851", "3852", "3855", "3856","3858", "3859", "3860", "3863", "3866", "3867", "3870", 
						"3875", "3878", "3879", "3881", "3883", "3951", "3956", "3957") <= 0) {
					valBean.addError(
							"If NONE of the following foreign service codes are captured, then source code 4587 MUST NOT be completed (3651, 3655, 3656, 3657, "
							+ "3658, 3660, 3661, 3663, 3664, 3666, 3667, 3668, 3621, 3751, 3757, 3758, 3763, 3767, 3768, 3769, 3770, 3771, 3772, 3773 "
							+ "3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883 "
							+ "3951, 3956, 3957);");
				}

				Double lowerLimit;
				// The limit is the smaller of 1,250,000 and the foreign income: income of
				// 2,000,000 gives 1,250,000, so 4587 = 1,300,000 errors; income of 800,000 allows
				// 4587 up to 800,000.
				if (1250000 < sumForeignServiceIncome) {
					lowerLimit = 1250000D;
				} else {
					lowerLimit = sumForeignServiceIncome;
				}
				
				if (lowerLimit < getSumOfValues("4587")) {
	                valBean.addError(
	                        "The value of source code (4587) \"%s\" cannot exceed the lower of R 1.25 mil or the total of the values declared "
	                        + "under foreign service income codes \"%.0f\"", value4587, sumForeignServiceIncome);
	            }
			}	
		}
		return valBean;
	}

	/**
	 * PAYE 4102 is optional numeric text of 4 to 14 characters when present, passing "," to
	 * AttributeValidator. It is allowed only on IRP5 certificates and, from 2021, is bounded by
	 * the income depending on voluntary over-deduction 3195.
	 */
	@Override	
	public ValidationBean validate4102(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {
		String paye4102 = getValue("4102");
		valBean = AttributeValidator.validate("Pay-As-You-Earn PAYE (4102)", "4102", paye4102,
				valBean, false, null, null, ValDataTypeEnum.NUMERIC, ",", 
				(ImportUtil.isNotNullAndNotEmpty(paye4102))? 4: 0, 14, null);		
		
		// When the certificate type is null, every rule below is skipped.
		if (typeOfCertificate3015 != null) {
			// An IT3(a) or ITREG certificate with PAYE fails both this IRP5-only rule and the next
			// one, so it receives two errors.
			if (!typeOfCertificate3015.equalsIgnoreCase("IRP5") && ImportUtil.isNotNullAndNotEmpty(paye4102)) {
	            valBean.addError("Pay-As-You-Earn PAYE (4102) Must only be used if certificate type (3015) is IRP5;");
	        }
			if (ImportUtil.isNotNullAndNotEmpty(paye4102) &&
					ImportUtil.isOneOf(typeOfCertificate3015, "IT3(a)", "IT3(A)", "IT3A", "ITREG")) {
				valBean.addError("Pay-As-You-Earn PAYE (4102) Must not be completed "
						+ "if Type of Certificate is IT3(a), ITREG;");
			}
			/*
			* For YoA 2021 and later, source codes 4102 and 3195 are validated as follows:
			* IF:
			* (1) Year of Assessment (code 3025) is greater or equal to 2021; and
			* (2) Voluntary over deduction (source code 3195) is equal to “Y”
			* 
			* THEN PAYE (source code 4102) must be less or equal to the sum of Non-taxable income (source code 3696) and Gross Employment Income (taxable) [source code 3699]
			* If Year of Assessment (code 3025) is greater or equal to 2021; and Voluntary over deduction (source code 3195) is equal to “N” 
			* then PAYE (source code 4102) must be less or equal to Gross Employment Income (taxable) [source code 3699]
			*/
			if (assYear3025 >= 2021) {
				// The comparison allows a margin of 20: with 3195 = Y, PAYE 5025 against 3696 +
				// 3699 = 5000 differs by 25 and errors, while 5020 passes. A 3195 that is neither
				// Y nor N skips the bound.
				if (ImportUtil.isOneOf(getValue("3195"), "Y")) {
					if (getSumOfValues("4102") - getSumOfValues("3696", "3699") > 20) {
						valBean.addError(
								"Pay-As-You-Earn PAYE (4102) If Year of Assessment (3025) is greater or equal "
								+ "to 2021 and Voluntary over deduction (source code 3195) is equal to “Y” then "
								+ "PAYE (4102) \"%s\" must be less or equal to the sum of Non-taxable income (3696) \"%s\" "
								+ "and Gross Employment Income taxable (3699) \"%s\"",
								paye4102, getValue("3696"), getValue("3699"));
					}
				} else if (ImportUtil.isOneOf(getValue("3195"), "N") && getSumOfValues("4102") - getSumOfValues("3699") > 20) {
					valBean.addError(
							"Pay-As-You-Earn PAYE (4102) If YoA (source code 3025) is greater or equal to 2021 and Voluntary over deduction (source code 3195) is equal to “N”,"
							+ " then PAYE (source code 4102) \"%s\" must be less or equal to Gross Employment Income (taxable) [source code 3699] \"%s\"; ",
							paye4102, getValue("3699"));
				}
			}
		}
		return valBean;
	}

	/**
	 * ETI indicator 7005 is checked for one ETI month from year of assessment 2018: it is required
	 * when 3026 is Y, must be 0 to 3 once required or present, and option 3 is limited to 2021.
	 */
	@Override
	public ValidationBean validate7005(ValidationBean valbean, int assYear3025, String employeeHasETI3026, 
			String etiQual12MonthPeriodInd7005, String etiMonth7006) {
		if (assYear3025 >= 2018) {			
			boolean mandatory7005 = (employeeHasETI3026 == null)? false : employeeHasETI3026.equalsIgnoreCase("Y");
			if (mandatory7005 && ImportUtil.isNullOrEmpty(etiQual12MonthPeriodInd7005)) {
				valbean.addError(
						"ETI qualifying 12 month period indicator (7005) is Mandatory if code 3026 is populated with a “Y” for ETI Month %s",
						etiMonth7006);
			}
			// A blank 7005 with 3026 = Y gets both the mandatory error and this value error.
			if ((mandatory7005 || ImportUtil.isNotNullAndNotEmpty(etiQual12MonthPeriodInd7005)) 
					&& ImportUtil.isNotOneOf(etiQual12MonthPeriodInd7005, "0", "1", "2", "3")) {
				valbean.addError("ETI qualifying 12 month period indicator (7005) Value can only be 0, 1, 2 or 3 "
						+ "for ETI Month %s", etiMonth7006);
			}
			if (ImportUtil.isNotNullAndNotEmpty(etiQual12MonthPeriodInd7005) && etiQual12MonthPeriodInd7005.equals("3")) {
				// The month list holds only two-digit forms: 2021 with "05" passes, 2021 with "5"
				// errors, and any other year with option 3 errors.
				if (assYear3025 != 2021 || !ImportUtil.isOneOf(etiMonth7006, new String[] {"04","05","06","07"})) {
					valbean.addError(
							"ETI qualifying 12 month period indicator (7005) Option 3 only applicable if "
							+ "YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s",
							etiMonth7006);
				}
			}
		}
		return valbean;
	}
	
	/**
	 * ETI hours 7007 are required for each month from year of assessment 2017. Indicators 1 to 3
	 * need four decimals and a positive value; any other indicator needs valid decimal hours of at
	 * most 160.
	 */
	@Override
	public ValidationBean validate7007(ValidationBean valbean, int assYear3025, String etiHours7007, 
			String etiQual12MonthPeriodInd7005, String etiMonth7006) {
		if (assYear3025 > 2016) {
			if (ImportUtil.isNullOrEmpty(etiHours7007)) {
				valbean.addError("ETI Hours (7007) undefined for ETI Month %s", etiMonth7006);
			} else if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[] {"1","2","3"})) {
				// Four decimals leave five characters from the last dot to the end: "12.5000" has
				// length 7 and dot index 2, giving 5, while "12.5" gives 2 and errors.
				if ((etiHours7007.length() - etiHours7007.lastIndexOf(".")) != 5) {
					valbean.addError("ETI Hours (7007) Invalid format (N3.4) '%s' for ETI Month %s", etiHours7007, etiMonth7006);
				}
				try {
					double tempVal = Double.parseDouble(etiHours7007);
					// Anything below 0.0001, including "0.0000", counts as zero for indicators 1
					// to 3.
					if (tempVal < 1e-4) {
						valbean.addError("ETI Hours (7007) If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, "
								+ "then this field must be greater than zero for ETI Month %s", etiMonth7006);
					}
				}catch(Exception ex) {
					valbean.addError("ETI Hours (7007) failed validation '%s' for ETI Month %s", etiHours7007, etiMonth7006);
				}
			} else if (!ImportUtil.validateDecimalHours(etiHours7007, 3)) {
				valbean.addError("Invalid ETI Hours format (%s) for ETI Month %s", etiHours7007, etiMonth7006);
			} else if (Double.compare(Double.parseDouble(etiHours7007),160.00d) > 0) {
				valbean.addError("Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", etiHours7007, etiMonth7006);
			}
		}
		return valbean;
	}
	
	/**
	 * ETI remuneration 7002 for one month must be present and pass the instance's 11-digit decimal
	 * check. For indicators 1 to 3 it must be at least 0.01.
	 */
	@Override
	public ValidationBean validate7002(ValidationBean valbean, String etiQual12MonthPeriodInd7005, 
			String etiRemunerationPaid7002, String etiMonth7006, ImportUtil importUtil) {		
		if (ImportUtil.isNullOrEmpty(etiRemunerationPaid7002)) {
			valbean.addError("ETI Remuneration Paid (7002) undefined for ETI Month %s", etiMonth7006);
		} else if (!importUtil.validateDecimal(etiRemunerationPaid7002, 11)) {
			valbean.addError("Invalid ETI Remuneration Paid (7002) format 11.2N (%s) for ETI Month %s", etiRemunerationPaid7002, etiMonth7006);
		} else if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, "1", "2", "3")) {
			try {
				double tempVal = Double.parseDouble(etiRemunerationPaid7002);
				// Values below one cent, such as "0.00", are treated as zero.
				if (tempVal < 1e-2) {
					valbean.addError("ETI Remuneration Paid (7002) If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, "
							+ "then this field must be greater than zero for ETI Month %s", etiMonth7006);
				}
			}catch(Exception ex) {
				valbean.addError("ETI Remuneration Paid (7002) failed validation '%s' for ETI Month %s", etiRemunerationPaid7002, etiMonth7006);
			}
		}
		return valbean;
	}
	
	/**
	 * ETI wage 7008 from 2018 follows the 7002 rules, except that the format and positive-value
	 * checks are independent, so one value can receive both errors.
	 */
	@Override
	public ValidationBean validate7008(ValidationBean valbean, int assYear3025, String etiWagePaid7008, String etiQual12MonthPeriodInd7005,
			String etiMonth7006, ImportUtil importUtil) {
		if (assYear3025 >= 2018) {
			if (ImportUtil.isNullOrEmpty(etiWagePaid7008)) {
				valbean.addError("ETI Wage Paid (7008) undefined for ETI Month %s", etiMonth7006);
			} else {
				if (!importUtil.validateDecimal(etiWagePaid7008, 11)) {
					valbean.addError("Invalid ETI Wage Paid (7008) format 11.2N (%s) for ETI Month %s", etiWagePaid7008, etiMonth7006);
				}
				if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, "1", "2", "3")) {
					try {
						double tempVal = Double.parseDouble(etiWagePaid7008);
						if (tempVal < 1e-2) {
							valbean.addError("ETI Wage Paid (7008) If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, "
									+ "then this field must be greater than zero for ETI Month %s", etiMonth7006);
						}
					}catch(Exception ex) {
						valbean.addError("ETI Wage Paid (7008) failed validation '%s' for ETI Month %s", etiWagePaid7008, etiMonth7006);
					}
				}
				
				if (isITREGCert() && etiWagePaid7008 != null && !etiWagePaid7008.equals(0L)) {
					valbean.addError("If the certificate type is ITREG this field must not be completed "
							+ "for ETI Month %s - Code %d", etiMonth7006, 7008);
				}
			}
		}
		return valbean;
	}
	
	/**
	 * Monthly calculated ETI 7004 is checked for one month against its format, indicator 7005, the
	 * companion 7002, 7008 and 7007 values, year-specific caps and an age rule. From 2019 the age
	 * rule is relaxed by an SEZ code.
	 */
	@Override
	public ValidationBean validate7004(ValidationBean valbean, int assYear3025, EmployeeETISubBean employeeETISubBean, ImportUtil importUtil) {
		int tempYear = assYear3025;
		// Months from "03" onward belong to the calendar year before the year of assessment: for
		// 2021, month "04" gives the age date "202004" and month "01" gives "202101". The
		// comparison is on strings.
		if (employeeETISubBean.getEtiMonth().compareTo("03") >= 0) {
			tempYear--;
		}
		int[] age = ImportUtil.getAgeAtDateString(getValue("3080"), (tempYear + employeeETISubBean.getEtiMonth()));
		// A null calculation is reported, and the decimal-format check below still runs on it.
		if (employeeETISubBean.getEtiCalculation() == null) {
			valbean.addError("Monthly Calculated ETI (7004) undefined for ETI Month %s", employeeETISubBean.getEtiMonth());
		} 
		if (!importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11)) {
			valbean.addError("Monthly Calculated ETI (7004) Invalid Monthly Calculated ETI format (%s) for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
		}
		if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation()) 
				&& employeeETISubBean.getEtiCalculation().contains(",")) {
			valbean.addError("Monthly Calculated ETI (7004) Must be decimal point (comma invalid). ETI Month %s", employeeETISubBean.getEtiMonth());
		}
		if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())) {
			// Indicator 0 requires a zero calculation; a positive value errors, and a value that
			// cannot be parsed is ignored here because the format check already reports it.
			if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("0")) {
				try {
					if (Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 0) {
						valbean.addError(
								"7004 Monthly Calculated ETI : If ETI qualifying 12 month cycle indicator (7005) is 0, "
								+ "then this field MUST be equal to zero (0.00); ETI Month %s", employeeETISubBean.getEtiMonth());
					}
				} catch(Exception e) {}
			}
		}
		// For 2014 year of assessment, 7004 is only applicable for months 01 and 02; other months must be zero.
		if(assYear3025 == 2014 && (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) && (ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(),
				"01", "1", "02", "2"))) &&  "0.00".compareTo(employeeETISubBean.getEtiCalculation())!=0) {
			// For 2014, only months 01 and 02 may be other than the exact text "0.00"; since this
			// compares strings, "0" also counts as non-zero.
			valbean.addError("7004 Monthly Calculated ETI : Only applicable for month 01 and 02 of 2014 year of assessment and from 2015 year of assessment. ETI Month %s", employeeETISubBean.getEtiMonth());
		}
		// Maximum ETI per qualifying 12 month cycle indicator where year of assessment is not 2021
		if (assYear3025 != 2021 && ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation())) {
			// Outside 2021, indicator 1 caps the month at R1000 and indicator 2 at R500, so
			// 1000.01 with indicator 1 errors. Any parse or null failure skips the caps silently.
			try {
				Double etiCalc = Double.parseDouble(employeeETISubBean.getEtiCalculation());
				if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("1")) {
					if (etiCalc > 1000D) {
						valbean.addError(
								"7004 Monthly Calculated ETI : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (code 7005) is 1, "
								+ "then value (%s) cannot be greater than R1000. ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
					}
				}
				if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("2")) {
					if (etiCalc > 500D) {
						valbean.addError(
								"7004 Monthly Calculated ETI : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (code 7005) is 2, "
								+ "then value (%s) cannot be greater than R500. ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
					}
				}
			} catch(Exception e) {}
		}
		String empSEZCode3264;
		// A positive 7004 requires positive remuneration 7002 in every year, positive wage 7008
		// from 2018, and positive hours 7007 from 2017.
		if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation()) && employeeETISubBean.sumForCodes("7004") > 0) {
			/*
			 * a. Is ETI calculation greater than zero AND Remuneration Paid less than equal to zero? 
			 * 	b. Is ETI calculation greater than zero AND Wage Paid less than equal to zero? 
			 * 	c. Is ETI calculation greater than zero AND Hours less than equal to zero?
			*/
			if (employeeETISubBean.sumForCodes("7002") == 0) {
				valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' "
						+ "must be greater than zero for ETI Month %s", employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiMonth());
			}
			if (assYear3025 >= 2018 && employeeETISubBean.sumForCodes("7008") == 0) {
				valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then Wage Paid (7008) '%s' "
						+ "must be greater than zero for ETI Month %s", employeeETISubBean.getEtiWagePaid(), employeeETISubBean.getEtiMonth());
			}
			if (assYear3025 >= 2017 && employeeETISubBean.sumForCodes("7007") == 0) {
				valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then ETI Hours (7007) '%s' "
						+ "must be greater than zero for ETI Month %s", employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiMonth());
			}
		}
		/*
		 * 7004 for YOA < 2019:
		 * If ETI calculated (code 7004) <> 0 AND (employee’s Age (based on their Date of Birth (code 3080)) is either < 18 or >= 30) and Year of Assessment is < 2019  
		 */
		
		if (assYear3025 < 2019) {
			// Before 2019 the inherited age rule applies in every month with no SEZ exemption;
			// age[0] is the age in years shown in the message.
			if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
				valbean.addError(
						"Monthly Calculated ETI (7004): If Year of Assessment (3025) is less than 2019 and employee’s age for the specified  month is less than 18 or greater than / equal to 30, then this field MUST be zero (0.00), "
								+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)",
						assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]);
			}
		}
		
		/*
		 * ETI age check in 7004 where Year of Assessment is 2019
		 */
		
		if (assYear3025 == 2019) {
			// For 2019 the employee-level SEZ code 3264 is used: months 03 to 07 always apply the
			// age rule, and months 08 to 02 apply it only when 3264 is empty or not one of the six
			// listed codes.
			empSEZCode3264 = getValue("3264");
			if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())) {
				if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), "03", "3", "04", "4", "05", "5", "06", "6", "07", "7")) {
					if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
						valbean.addError(
								"Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07 (March thru July) AND "
										+ "employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)",
								assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]);
					}
				} else if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), "08", "8", "09", "9", "10", "11", "12", "01", "1", "02", "2")) {
					
					if ((ImportUtil.isNullOrEmpty(empSEZCode3264)
							|| ImportUtil.isNotOneOf(empSEZCode3264,  "COE", "DTP", "EAL", "MAP", "SLB", "RIB")) &&
							
							!validateETI_Age(age, employeeETISubBean.getEtiCalculation()) ){
						
						valbean.addError(
								"Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal to 08 thru 02 (August 2018 thru February 2019) then, "
										+ "If employee ETI SEZ code (3264) is not valid as per Appendix E and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 3264=%s)",
								assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], ImportUtil.isNullOrEmpty(empSEZCode3264) ? "NOT COMPLETED" : empSEZCode3264);
					}
				}		
			}
		}
		
		/*
		 * 7004 if Year of Assessment 3025 is 2020:
		 * 
		 * LOGIC: If ETI calculated (code 7004) <> 0 AND (employee’s Age (based on their Date of Birth (code 3080)) is either < 18 or >= 30) and Year of Assessment is = 2020 and ETI SEZ Code 7009 not completed
		 * 
		 */
		
		if (assYear3025 == 2020) {
			// From 2020 the SEZ exemption comes from the month's own 7009 code instead of 3264; an
			// empty or unlisted code leaves the age rule in force.
			if ((ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())
					|| ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), "COE", "DTP", "EAL", "MAP", "SLB", "RIB")) 
					&&
					!validateETI_Age(age, employeeETISubBean.getEtiCalculation())
					) {
				valbean.addError(
						"Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2020 and ETI SEZ code (code 7009) is not completed and "
								+ "employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s)",
						assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode());
			}
		}
		
		/*
		 * Validate 7004 for YoA = 2021
		 */
		
		if (assYear3025 == 2021) {			
			// For 2021 months 04 to 07 with an indicator present, indicator 3 requires a positive
			// calculation, while indicators 1 and 2 apply the age rule unless 7009 is one of the
			// listed SEZ codes.
			if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) 
					&& ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), "04","4", "05","5", "06","6", "07","7")
					&& ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())) {
				if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3") && Double.parseDouble(employeeETISubBean.getEtiCalculation()) == 0D) {
					valbean.addError(
							"Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and ETI qualifying 12 month "
							+ "cycle indicator (7005) is 3, then value MUST be greater than zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
							assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], 
							ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(), 
									employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
				}
				if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), "1", "2") 
						&& (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) 
								|| ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), "COE", "DTP", "EAL", "MAP", "SLB", "RIB")) 
						&& !validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
					valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 and "
							+ "ETI qualifying 12 month cycle indicator (7005) is 1 or 2, then value MUST be zero (0.00), "
							+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
							assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], 
							ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
							employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
				}
			}			
			// The other 2021 months apply the SEZ-exempt age rule whatever the indicator is.
			if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) 
					&& ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(), "04","4", "05","5", "06","6", "07","7")
					&& (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())
							|| ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), "COE", "DTP", "EAL", "MAP", "SLB", "RIB")) 
					&& !validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
				valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is not 04, 05, 06 or 07 and "
						+ "ETI SEZ code (7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then "
						+ "this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
						assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], 
						ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
						employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
			}			
		}
		
		/*
		 * Validation 7004 when year of assessment is greater than 2021
		 */
		if (assYear3025 > 2021 && (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())
				|| ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), "COE", "DTP", "EAL", "MAP", "SLB", "RIB"))) {
			// After 2021 the block runs only when 7009 is empty or unlisted; the age rule applies
			// first, and then the indicator decides the extra check.
			if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
				valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is greater than 2021 and "
						+ "ETI SEZ code (7009) is not completed and employee’s age for the specified month is less than 18 or greater than / equal to 30 then "
						+ "this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
						assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], 
						ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
						employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
			}
			// Indicator 3 needs a calculation above zero in any month; for example "0.00" errors.
			if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("3")) {
				if (Double.parseDouble(employeeETISubBean.getEtiCalculation()) <= 0) {
					valbean.addError("If Year of Assessment (3025) is equal or greater than 2021 and If ETI month (7006) is 04, 05, 06, or 07, "
							+ "then If ETI qualifying 12 month cycle indicator (7005) is 3, then ETI Monthly calculated (7004) must be greater than zero, "
							+ "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, 7005=%s, 7009=%s);", 
					        assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), 
					        employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), 
					        ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode());
				}
			} else {
				// Any indicator other than 3 adds a direct age check that needs 7009 to be empty
				// rather than just unlisted: age 30 with a calculation of 100 errors.
				if (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) && (age[0] < 18 || age[0] >= 30) && Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 0) {
					valbean.addError("If Year of Assessment (3025) is equal or greater than 2021 and ETI month (7006) is 04, 05, 06 or 07 "
							+ ": If employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field "
							+ "MUST be zero (0.00), (YoA3025=%d, 7004=%s, ETI Month 7006=%s, Age=%d, 7005=%s, 7009=%s);", 
					        assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
					        employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(),
					        ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode());
				}
			}
		}
		
		return valbean;
	}
	
	/**
	 * The taxable-income total adds 3922 in full only when it exceeds 300000: 350000 adds 350000,
	 * while exactly 300000 adds nothing.
	 */
	@Override
	public Double getSumTaxableIncome() {
		
		Double returnVal = getSumOfValues("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609", "3610", "3611",
				"3612", "3613", "3614", "3615", "3616", "3617", "3618", "3619", "3620", "3621", "3651", "3653", "3654", "3655", "3656",
				"3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664", "3665", "3666", "3667", "3668", "3669", "3670", "3701",
				"3702", "3704", "3705", "3706", "3707", "3708", "3709", "3710", "3711", "3712", "3713", "3715", "3716", "3717", "3718",
				"3719", "3720", "3721", "3722", "3723", "3724", "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759", "3760",
				"3761", "3762", "3763", "3765", "3766", "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3801", "3802", "3803",
				"3804", "3805", "3806", "3807", "3808", "3809", "3810", "3813", "3816", "3817", "3820", "3825", "3828", "3829", "3831",
				"3833", "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858", "3859", "3860", "3863", "3866", "3867", "3870",
				"3875", "3878", "3879", "3881", "3883", "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909", "3915",
				"3920", "3921", "3923", "3924", "3951", "3952", "3953", "3954", "3955",
				"3956", "3957");

		// 3922 only counts as taxable above 300000
		Double sc3922 = getSumOfValues("3922"); 
		// Double.compareTo returns 1 only for a strictly larger value, so this is a strict
		// greater-than test.
		if (sc3922.compareTo(300000D) == 1) {
			returnVal += sc3922;
		}

		return returnVal;
	}
	
	/**
	 * This counts the taxable codes that are present and adds one for 3922 under the same
	 * above-300000 rule, so the income-code limit in validateIncDecCodes sees 3922 only when it is
	 * taxable.
	 */
	@Override
	public int getToleranceTaxable(){
		int count = countCertSourceCodes("3601", "3603", "3604", "3605", "3606", "3607", "3608", "3609", "3610", "3611",
				"3612", "3613", "3614", "3615", "3616", "3617", "3618", "3619", "3620", "3621", "3651", "3653", "3654", "3655", "3656",
				"3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664", "3665", "3666", "3667", "3668", "3669", "3670", "3701", 
				"3702", "3704", "3705", "3706", "3707", "3708", "3709", "3710", "3711", "3712", "3713", "3715", "3716", "3717", "3718", 
				"3719", "3720", "3721", "3722", "3723", "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759", "3760", 
				"3761", "3762", "3763", "3765", "3766", "3767", "3768", "3769", "3770", "3771", "3772", "3773", "3801", "3802", "3803", 
				"3804", "3805", "3806", "3807", "3808", "3809", "3810", "3813", "3816", "3817", "3820", "3825", "3828", 
				"3829", "3831", "3833", "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858", "3859", "3860", "3863", "3866", 
				"3867", "3870", "3875", "3878", "3879", "3881", "3883", "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909", 
				"3915", "3920", "3921", "3923", "3924", "3951", "3952", "3953", "3954", "3955", "3956", "3957");

		Double sc3922 = getSumOfValues("3922"); 
		if (sc3922.compareTo(300000D) == 1) {
			count++;
		}
		return count;
	}
	
	/**
	 * This deduction list includes 4587, so the foreign service deduction also counts toward the
	 * ITREG deduction ban.
	 */
	@Override
	public Double getSumDeductions() {
		return getSumOfValues("4001", "4003", "4005", "4006", "4007", "4018",  "4024",  "4030", "4055", 
				"4472", "4473", "4474", "4475", "4493", "4582", "4583", "4584", "4585", "4586", "4587");
	}
	
	/**
	 * The list matches getSumDeductions, so the 12-code deduction warning counts the same codes
	 * that are summed.
	 */
	@Override
	public int getCountDeductions(){
		return getCount("4001", "4003", "4005", "4006", "4007", "4018",  "4024",  "4030", "4055", 
				"4472", "4473", "4474", "4475", "4493", "4582", "4583", "4584", "4585", "4586", "4587");
	}

}
