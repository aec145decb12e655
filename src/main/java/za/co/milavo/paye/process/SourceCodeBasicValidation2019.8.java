package za.co.milavo.paye.process;

import java.text.DecimalFormat;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

public class SourceCodeBasicValidation2019 {

	private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
	private Boolean employeeHasETI = null;
	/**
	 * Two decimal places with at least one integer digit, so 0.5 formats as "0.50".
	 */
	public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");


	/* 2035 - Employer Trade Classification Code - YES - 4n */
	public ValidationBean validateEmployerTradeClassification2035(ValidationBean valbean) {
		String employerTradeClassification2035 = getEmpValue("2035");
		valbean = AttributeValidator.validate("Employer Trade Classification (2035)", "2035", employerTradeClassification2035, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null);
		if (ImportUtil.isNotNullAndNotEmpty(employerTradeClassification2035)) {
			if (!Validator.isValidTradeClassification(employerTradeClassification2035)) {
				valbean.addError("Employer Trade Classification (2035) Code invalid '%s'", employerTradeClassification2035);
			}
		}
		return valbean;
	}

	/* 2037 - Diplomatic Indemnity Indicator - YES - 1a */
	public ValidationBean validateDiplomaticIndemnityIndicator2037(ValidationBean valbean) {
		//Mandatory from 2020 onwards
		boolean mandatory = getEmpValueAsInt("2030") >= 2020;
		// When the field is mandatory, a minimum length of 1 forces a value. Otherwise an empty
		// value is allowed, and only Y or N is accepted if one is given.
		valbean = AttributeValidator.validate("Diplomatic Indemnity Indicator (2037)", "2037", getEmpValue("2037"), valbean,
				mandatory, new String[]{"Y", "N"}, null, ValDataTypeEnum.ALPHA, null, (mandatory ? 1 : 0), 1,
				" From 2020 Transaction year (2030), this field is mandatory.");
		return valbean;
	}

	/* 2061 - Employer Physical Address: Unit Number -  YES - 8an */
	public ValidationBean validateEmployerPhysicalAddressUnitNumber2061(ValidationBean valbean) {
		valbean = AttributeValidator.validate("Employer Physical Address: Unit Number (2061)", "2061", getEmpValue("2061"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
		return valbean;
	}
	/* 2062 - Employer Physical Address: Complex - YES - 25an + 1 */
	public ValidationBean validateEmployerPhysicalAddressComplex2062(ValidationBean valbean) {
		// The maximum of 26 is the 25 characters from the header plus 1, the same as 2064. 2065
		// allows 33 (32+1) and 2066 allows 21 (20+1).
		valbean = AttributeValidator.validate("Employer Physical Address: Complex (2062)", "2062", getEmpValue("2062"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);
		return valbean;
	}
	/* 2063 - Employer Physical Address: Street Number -  YES - 8an */
	public ValidationBean validateEmployerPhysicalAddressStreetNumber2063(ValidationBean valbean) {
		valbean = AttributeValidator.validate("Employer Physical Address: Street Number (2063)", "2063", getEmpValue("2063"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
		return valbean;
	}
	/* 2064 - Employer Physical Address: Street / Name of Farm - YES - 25an +1 */
	public ValidationBean validateEmployerPhysicalAddressStreetNameOfFarm2064(ValidationBean valbean) {
		valbean = AttributeValidator.validate("Employer Physical Address: Street / Name of Farm (2064)", "2064", getEmpValue("2064"), valbean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);
		return valbean;
	}
	/* 2065 - Employer Physical Address: Suburb / District - YES - 32an + 1 */
	public ValidationBean validateEmployerPhysicalAddressSuburbDistrict2065(ValidationBean valbean) {
		String employerPhysicalAddSuburbDistrict2065 = getEmpValue("2065");
		valbean = AttributeValidator.validate("Employer Physical Address: Suburb / District (2065)", "2065", employerPhysicalAddSuburbDistrict2065, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 33, null);
		// At least one of suburb/district (2065) and city/town (2066) must be present. The
		// combined rule is reported only from this method, so the 2066 check does not repeat it.
		if(ImportUtil.isNullOrEmpty(employerPhysicalAddSuburbDistrict2065) && ImportUtil.isNullOrEmpty(getEmpValue("2066")))
		{
			valbean.addError("Either Employer Physical Address: Suburb / District (2065) or Employer Physical Address: City / Town (2066) must be completed.");
		}
		return valbean;
	}
	/* 2066 - Employer Physical Address: City / Town - YES - 20an + 1 */
	public ValidationBean validateEmployerPhysicalAddressCityTown2066(ValidationBean valbean) {
		valbean = AttributeValidator.validate("Employer Physical Address: City / Town (2066)", "2066", getEmpValue("2066"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
		return valbean;
	}
	/* 2080 - Employer Physical Address: Postal Code -  YES - 4an */
	public ValidationBean validateEmployerPhysicalAddressPostalCode2080(ValidationBean valbean) {
		valbean = AttributeValidator.validate("Employer Physical Address: Postal Code (2080)", "2080", getEmpValue("2080"), valbean, true, null, new String[]{"0000"}, ValDataTypeEnum.ALPHA_NUMERIC, null, 4, 4, null);
		return valbean;
	}
	/* 2081 - Employer Physical Address: Country Code -  YES - 2a */
	public ValidationBean validateEmployerPhysicalAddressCountryCode2081(ValidationBean valbean) {
		valbean = AttributeValidator.validate("Employer Physical Address: Country Code (2081)", "2081", getEmpValue("2081"), valbean, true, null, null, ValDataTypeEnum.ALPHA, null, 2, 2, null);
		return valbean;
	}

	public ValidationBean validateETI(ValidationBean valbean) {

		String periodOfReconciliation2031 = getEmpValue("2031");

		/*** Source Code 4118 Employment Tax Incentive - NO - 9.2N ***/
		if (getCount("4118") > 0) {
			if(!employeeHasETI()){
				valbean.addError("Source Code (4118), ETI only allowed when Certificate has ETI (3026) is Y.");
			}
			// An empty period of reconciliation is not reported here. Only a present period that
			// fails the ETI period condition raises an error.
			if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031) && !EmployeeETIUtil.etiPORConditionHolds(periodOfReconciliation2031)) {
				valbean.addError("Source Code (4118), ETI only allowed if Period of Reconciliation is 201402 or later '%s'", getEmpValue("2031"));
			}
			if (getEmployeeETIUtil() == null || getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
				valbean.addError("Source Code (4118), ETI specified without individual monthly codes (7006).");
			}
			double sum7004 = 0.0;
			double tolerance4118 = 0.0;
			for (EmployeeETISubBean employeeETISubBean : getEmployeeETIUtil().getWorkableBeans()) {
				if (employeeETISubBean.getEtiCalculation() == null) {
					valbean.addError("Source Code (4118), Unable to calculate the sum of all Monthly Calculated ETI amounts due to undefined code %d for ETI Month %s", 7004, employeeETISubBean.getEtiMonth());
				} else {
					try {
						// Tolerance grows by 99c for every month that has a 7004 value, even one
						// that then fails to parse. With 12 months the allowed gap is 12 x 0.99 =
						// 11.88 either side of the 4118 total.
						tolerance4118 += 0.99;//99c rounding tolerance per monthly value
						sum7004 += Double.parseDouble(employeeETISubBean.getEtiCalculation());
					} catch (NumberFormatException nfe) {
						valbean.addError("Source Code (4118), Unable to calculate the sum of all Monthly Calculated ETI amounts due to invalid code %d format for ETI Month %s", 7004, employeeETISubBean.getEtiMonth());
					}
				}
			}
			double sum4118 = getSumOfValues("4118");
			// The 4118 total passes when the summed monthly 7004 amounts fall within the band
			// around it. For example, a 4118 of 1000.00 with 12 months accepts sums from 988.12 to
			// 1011.88.
			double sum4118Lower = sum4118 - tolerance4118;
			double sum4118Upper = sum4118 + tolerance4118;
			if (ImportUtil.isNotInRange(sum7004, sum4118Lower, sum4118Upper)) {
				valbean.addError("Source Code (4118), ETI value (%s) does not equal the sum of all Monthly Calculated ETI (%d) fields (%s)", FORMAT_CURRENCY.format(sum4118), 7004, FORMAT_CURRENCY.format(sum7004));
			}
		} else {
			// Mandatory if Certificate has ETI = Y and due of certificate type and Period of Reconciliation is 201402+
			boolean eti4118Condition = EmployeeETIUtil.eti4118ConditionHolds(getValue("3026"), getValue("3020"), periodOfReconciliation2031);
			if (eti4118Condition) {
				valbean.addError("ETI mandatory when ETI Indicator (3026) is Y and Nature of Person (3020) is A, B, C, M or R and Period of Reconciliation is 201402 or later - code 4118");
			}
		}

		SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
		String employeeHasETI3026 = getValue("3026");
		// Monthly ETI checks run only for non-ITREG certificates where the employee has ETI. For
		// ITREG, any monthly ETI data is rejected with a single error.
		if (employeeHasETI()) {
			if (!isITREGCert()) {
				int assYear3025 = getValueAsInt("3025");
				ImportUtil importUtil = new ImportUtil();
				// Before 2014 no ETI months may be sent at all.
				if (assYear3025 < 2014) {
					if (!getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
						valbean.addError("%s. ETI information codes may not be submitted for %d Year of Assessment.", 7004, assYear3025);
					}
				} else if (assYear3025 == 2014) {
					if (getEmployeeETIUtil().getWorkableBeans().size() != 2) {
						valbean.addError("Incorrect number of values for code 7006 expecting 2 got %d", getEmployeeETIUtil().getWorkableBeans().size());
					}
					for (EmployeeETISubBean employeeETISubBean : getEmployeeETIUtil().getWorkableBeans()) {
						if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) && !employeeETISubBean.getEtiMonth().equals("01") && !employeeETISubBean.getEtiMonth().equals("02")) {
							valbean.addError("Incorrect month (%s) for year of assessment 2014 - Code %d", employeeETISubBean.getEtiMonth(), 7006);
						}
					}
				} else if (assYear3025 >= 2015) {
					// A reconciliation period ending in month 08 (such as "201508") expects six
					// ETI months. Any other period, including one that is empty or not six
					// characters long, expects twelve.
					if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031) && periodOfReconciliation2031.length() == 6 &&
							periodOfReconciliation2031.substring(4, 6).equalsIgnoreCase("08")) {
						if (getEmployeeETIUtil().getWorkableBeans().size() != 6) {
							valbean.addError("Incorrect number of values for code 7006 expecting 6 got %d", getEmployeeETIUtil().getWorkableBeans().size());
						}
					} else {
						if (getEmployeeETIUtil().getWorkableBeans().size() != 12) {
							valbean.addError("Incorrect number of values for code 7006 expecting 12 got %d", getEmployeeETIUtil().getWorkableBeans().size());
						}
					}
					// Every month is run through all the per-month edits, so one bad month can add
					// several errors, each tagged with its ETI month.
					for (EmployeeETISubBean employeeETISubBean : getEmployeeETIUtil().getWorkableBeans()) {
						//### 7006 edit
						valbean = validate7006(valbean, employeeHasETI3026, employeeETISubBean.getEtiMonth());

						//### 7005 edit
						valbean = validate7005(valbean, assYear3025, employeeHasETI3026, employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiMonth());

						/*** Source Code 7009 ETI SEZ Code - YES - 1a ***/
						valbean = validate7009(valbean, assYear3025, employeeETISubBean.getEtiSEZCode(), employeeETISubBean.getEtiMonth());

						//### 7007 edit
						valbean = validate7007(valbean, assYear3025, employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiMonth());

						//### 7002 edit
						valbean = validate7002(valbean, employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiMonth(), importUtil);

						//### 7003	ETI - Minimum Wage
						valbean = validate7003(valbean, employeeETISubBean.getEtiMinimumWage(), employeeETISubBean.getEtiMonth(), importUtil);

						//### 7008	ETI - Wage Paid indicator

						valbean = validate7008(valbean, assYear3025, employeeETISubBean.getEtiWagePaid(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), employeeETISubBean.getEtiMonth(), importUtil);

						//### 7004 edit
						validate7004(valbean, assYear3025, employeeETISubBean, importUtil);

					}
				}
			} else {
				if (isITREGCert() && getEmployeeETIUtil() != null && !getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
					valbean.addError("ETI source codes (7002, 7003, 7004, 7005, 7006, 7007, 7008, 7009) are not allowed with ITREG certificate type.");
				}
			}
		} else {
			// Without ETI on an ITREG certificate, each ETI code present gets its own error.
			if (isITREGCert()) {
				String[] etiCodes = new String[]{"7006", "7005", "7009", "7007", "7002", "7008", "7004", "7003"};
				for (String etiCode : etiCodes) {
					if (getCount(etiCode) > 0) {
						valbean.addError("ETI Code %s If the certificate type (3015) is ITREG this field must not be completed.", etiCode);
					}
				}
			} else {
				// When 3026 is explicitly N, the monthly codes are only warned about as ignored
				// rather than rejected. A null or other 3026 value produces nothing.
				if(employeeHasETI3026 != null && employeeHasETI3026.equalsIgnoreCase("N")) {
					String[] etiCodes = new String[]{ "7006", "7005", "7009", "7007", "7002", "7008", "7004", "7003" };
					for (String etiCode : etiCodes) {
						if (getCount(etiCode)>0){
							valbean.addWarning("Code %s will be ignored because the Employment Tax Incentive Indicator (3026) is 'N' - Code 3026.", etiCode);
						}
					}
				}
			}
		}
		return valbean;
	}

	public ValidationBean validate7006(ValidationBean valbean, String employeeHasETI3026, String etiMonth7006) {
		// A null 3026 counts as not Y, so the month is not mandatory.
		boolean mandatory7006 = employeeHasETI3026 == null ? false : employeeHasETI3026.equalsIgnoreCase("Y");
		// A null month is reported as undefined before the mandatory check. An empty month falls
		// through to the mandatory or range check.
		if (etiMonth7006 == null) {
			valbean.addError("ETI Month (7006) undefined");
		} else if (mandatory7006 && ImportUtil.isNullOrEmpty(etiMonth7006)) {
			valbean.addError("ETI Month (7006) is Mandatory if code 3026 is populated with a \u201cY\u201d");
		} else if (ImportUtil.isNotOneOf(etiMonth7006, new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"})) {
			valbean.addError("ETI Month (7006) Value must be in the range 01 to 12. '%s'", etiMonth7006);
		}
		return valbean;
	}

	public ValidationBean validate7005(ValidationBean valbean, int assYear3025, String employeeHasETI3026, String etiQual12MonthPeriodInd7005, String etiMonth7006) {
		// 7005 is checked only from assessment year 2018.
		if (assYear3025 >= 2018) {
			boolean mandatory7005 = employeeHasETI3026 == null ? false : employeeHasETI3026.equalsIgnoreCase("Y");
			if (mandatory7005 && ImportUtil.isNullOrEmpty(etiQual12MonthPeriodInd7005)) {
				valbean.addError("ETI qualifying 12 month period indicator (7005) is Mandatory if code 3026 is populated with a \u201cY\u201d for ETI Month %s", etiMonth7006);
			}
			// The allowed values 0, 1 and 2 are enforced whenever 7005 is mandatory or present. A
			// missing mandatory value therefore gets both errors.
			if ((mandatory7005 || ImportUtil.isNotNullAndNotEmpty(etiQual12MonthPeriodInd7005))
					&& ImportUtil.isNotOneOf(etiQual12MonthPeriodInd7005, new String[]{"0", "1", "2"})) {
				valbean.addError("ETI qualifying 12 month period indicator (7005) Value can only be 0, 1 or 2 for ETI Month %s", etiMonth7006);
			}
		}
		return valbean;
	}

	public ValidationBean validate7009(ValidationBean valbean, int assYear3025, String etiSez7009, String etiMonth7006) {
		// An empty 7009 always takes the first branch and passes. A non-empty SEZ code is accepted
		// only from assessment year 2020 on a non-ITREG certificate, and must then be a code the
		// SEZ validator knows.
		if ((assYear3025 >= 2020 && !isITREGCert()) || !ImportUtil.isNotNullAndNotEmpty(etiSez7009)) {
			if (ImportUtil.isNotNullAndNotEmpty(etiSez7009)
					&& !sic7SezValidator.isValidSezCode(etiSez7009)) {
				valbean.addError("Invalid ETI SEZ Code (7009) '%s' for ETI Month %s", etiSez7009, etiMonth7006);
			}
		} else {
			valbean.addError("ETI SEZ Code (7009) If the certificate type is ITREG or Year of Assessment is less than 2020, then this field must not be completed for ETI Month %s",
					etiMonth7006);
		}
		return valbean;
	}

	public ValidationBean validate7007(ValidationBean valbean, int assYear3025, String etiHours7007, String etiQual12MonthPeriodInd7005, String etiMonth7006) {
		// Hours are checked only from assessment year 2017 onwards.
		if (assYear3025 > 2016) {
			if (ImportUtil.isNullOrEmpty(etiHours7007)) {
				valbean.addError("ETI Hours (7007) undefined for ETI Month %s", etiMonth7006);
			} else if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2"})) {
				// Requires exactly four characters after the last dot (N3.4). For example,
				// "12.5000" has length 7 and its dot at index 2, giving 7 - 2 = 5. With no dot,
				// lastIndexOf is -1, so only a four-character value passes this check.
				if (etiHours7007.length() - etiHours7007.lastIndexOf(".") != 5) {
					valbean.addError("ETI Hours (7007) Invalid format (N3.4) '%s' for ETI Month %s", etiHours7007, etiMonth7006);
				}
				try {
					double tempVal = Double.parseDouble(etiHours7007);
					if (tempVal < .0001) {
						valbean.addError("ETI Hours (7007) If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", etiMonth7006);
					}
				} catch (Exception ex) {
					valbean.addError("ETI Hours (7007) failed validation '%s' for ETI Month %s", etiHours7007, etiMonth7006);
				}
			} else {
				// Outside a qualifying period, hours are checked as decimal hours with up to three
				// integer digits and capped at 160.
				if (!ImportUtil.validateDecimalHours(etiHours7007, 3)) {
					valbean.addError("Invalid ETI Hours format (%s) for ETI Month %s", etiHours7007, etiMonth7006);
				} else {
					if (Double.compare(Double.parseDouble(etiHours7007), 160.0) > 0) {
						valbean.addError("Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", etiHours7007, etiMonth7006);
					}
				}
			}
		}
		return valbean;
	}

	public ValidationBean validate7002(ValidationBean valbean, String etiQual12MonthPeriodInd7005, String etiRemunerationPaid7002, String etiMonth7006, ImportUtil importUtil) {
		if (ImportUtil.isNullOrEmpty(etiRemunerationPaid7002)) {
			valbean.addError("ETI Remuneration Paid (7002) undefined for ETI Month %s", etiMonth7006);
		} else if (!importUtil.validateDecimal(etiRemunerationPaid7002, 11)) {
			valbean.addError("Invalid ETI Remuneration Paid (7002) format 11.2N (%s) for ETI Month %s", etiRemunerationPaid7002, etiMonth7006);
		} else if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2"})) {
			try {
				double tempVal = Double.parseDouble(etiRemunerationPaid7002);
				if (tempVal < .01) {
					valbean.addError("ETI Remuneration Paid (7002) If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero for ETI Month %s", etiMonth7006);
				}
			} catch (Exception ex) {
				valbean.addError("ETI Remuneration Paid (7002) failed validation '%s' for ETI Month %s", etiRemunerationPaid7002, etiMonth7006);
			}
		}
		return valbean;
	}

	public ValidationBean validate7003(ValidationBean valbean, String etiMinimumWage7003, String etiMonth7006, ImportUtil importUtil) {
		if (ImportUtil.isNullOrEmpty(etiMinimumWage7003)) {
			valbean.addError("ETI Minimum Wage (7003) undefined for ETI Month %s", etiMonth7006);
		} else if (!importUtil.validateDecimal(etiMinimumWage7003, 11)) {
			valbean.addError("Invalid ETI Minimum Wage (7003) format 11.2N (%s) for ETI Month %s", etiMinimumWage7003, etiMonth7006);
		}
		// The parse runs even after a format error above, so a value can collect both errors.
		if (ImportUtil.isNotNullAndNotEmpty(etiMinimumWage7003)) {
			try {
				double tempVal = Double.parseDouble(etiMinimumWage7003);
				// Only negative values fail here, so 0.00 passes despite the message.
				if (tempVal < 0.00) {
					valbean.addError("ETI Minimum Wage (7003) '%s' must be greater than zero for ETI Month %s", etiMinimumWage7003, etiMonth7006);
				}
			} catch (Exception ex) {
				valbean.addError("ETI Minimum Wage (7003) failed validation '%s' for ETI Month %s", etiMinimumWage7003, etiMonth7006);
			}
		}
		return valbean;
	}

}
