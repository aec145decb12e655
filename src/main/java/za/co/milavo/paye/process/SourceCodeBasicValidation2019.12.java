package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import java.util.Calendar;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Validation rules for source-code amounts on a tax certificate; each validate method appends
 * errors to the bean it is given and returns that same bean, so calls can be chained.
 */
public class SourceCodeBasicValidation2019 {

    public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

    public ValidationBean validateIncomeTolerance(ValidationBean valBean, final int assYear3025) {

        // Taxable sum is kept apart from the total because several rules below only apply when it
        // is exactly zero.
        Double sumTaxableIncome = getSumTaxableIncome();
        Double totalIncome = getSumTaxableIncome() + getSumNonTaxableIncome();
        // Tolerances are whole amounts added on both sides, e.g. total 5000.00 with tolerances 2
        // and 3 accepts 4995.00 to 5005.00.
        int totalTolerance = getToleranceTaxable() + getToleranceNonTaxable();
        Double totalIncomeLower = totalIncome - totalTolerance;
        Double totalIncomeUpper = totalIncome + totalTolerance;


        // Before 2017, employment income is split over 3697/3698; from 2017 it is reported under
        // 3699 only.
        if (assYear3025 < 2017) {
            if (getSumOfValues("3697") > 0 && sumTaxableIncome == 0
                    && ((getCount("3615") > 0 && getSumOfValues("3615") == 0)
                    || (getCount("3665") > 0 && getSumOfValues("3665") == 0))) {
                valBean.addError("Code (3697) must be 0 if (3615)/(3665) is 0");
            }

            if (getSumOfValues("3698") > 0 && sumTaxableIncome == 0
                    && ((getCount("3615") > 0 && getSumOfValues("3615") == 0)
                    || (getCount("3665") > 0 && getSumOfValues("3665") == 0))) {
                valBean.addError("Code (3698) must be 0 if (3615)/(3665) is 0");
            }

            if (getCount("3698") == 0 && getCount("3697") == 0
                    && ((getCount("3615") > 0 && getSumOfValues("3615") == 0)
                    || (getCount("3665") > 0 && getSumOfValues("3665") == 0))) {
                valBean.addError("(3615)/(3665) not valid if no value for code (3697) or (3698)");
            }

            if (sumTaxableIncome == 0 && (getSumOfValues("3615") != 0 || getSumOfValues("3665") != 0)) {
                valBean.addError("Gross Retirement Funding Income must have a zero value");
            }

            // Both 3697 and 3698 messages are added together since either code would satisfy the
            // rule.
            if (getSumOfValues("3696") <= 0 && getSumOfValues("3698") <= 0 && getSumOfValues("3697") <= 0 && getSumOfValues("3615") != 0) {
                valBean.addError("Gross retirement funding income (3697) mandatory if no (3696) or (3698) values.");
                valBean.addError("Gross retirement funding income (3698) mandatory if no (3696) or (3697) values.");

            }

            Double incomePrior2017 = getSumOfValues("3696", "3697", "3698");
            if (ImportUtil.isNotInRange(incomePrior2017, totalIncomeLower, totalIncomeUpper)) {
                valBean.addError("The sum of amounts for (3696) + (3697) + (3698) (%s) should be equal to the total Income (%s) for Years of Assessment prior to 2017",
                        FORMAT_CURRENCY.format(incomePrior2017), FORMAT_CURRENCY.format(totalIncome));
            }

            if (getSumOfValues("3697") == 0 && getSumOfValues("3698") == 0 && (getSumOfValues("3820") > 0 || getSumOfValues("3870") > 0)) {
                valBean.addError("Codes (3820)/(3870) must be included in the value of codes (3697)/(3698)");
            }

            // Counts, not values, are used here, so a code captured with a zero value still counts
            // as present.
            if (getCount("3615", "3665") == 0 && sumTaxableIncome == 0 && getCount("3696", "3697", "3698") == 0) {
                valBean.addError("At least one income code with a value greater than zero must be specified, except if code (3615)/(3665) is used");
            }

        } else {

            if (sumTaxableIncome == 0 && (getSumOfValues("3615") != 0 || getSumOfValues("3665") != 0)) {
                valBean.addError("Gross Employment Income (taxable) (3699) must have a zero value");
            }

            if (getSumOfValues("3696") <= 0 && getSumOfValues("3699") <= 0 && getSumOfValues("3615") != 0) {
                valBean.addError("If (3696) has not been captured or has been captured with a value of ‘0’ then code (3699) " +
                        "becomes mandatory.");
            }


            Double incomeFrom2017 = (getSumOfValues("3696") + getSumOfValues("3699"));
            if (ImportUtil.isNotInRange(incomeFrom2017, totalIncomeLower, totalIncomeUpper)) {
                valBean.addError("The sum of amounts for (3696) + (3699) (%s) should be equal to the total Income (%s) for Years of Assessment from 2017",
                        FORMAT_CURRENCY.format(incomeFrom2017), FORMAT_CURRENCY.format(totalIncome));
            }

            if (getSumOfValues("3699") == 0 && (getSumOfValues("3820") > 0 || getSumOfValues("3870") > 0)) {
                valBean.addError("Codes 3820/3870 must be included in the value of codes (3699)");
            }


            // Unlike the pre-2017 branch, 3696 and 3699 are tested by value, so captured zeros do
            // not satisfy this rule.
            if (getCount("3615") == 0 && getCount("3665") == 0 && sumTaxableIncome == 0 && getSumOfValues("3696") == 0 && getSumOfValues("3699") == 0) {
                valBean.addError("At least one income code with a value greater than zero must be specified, except if code (3615)/(3665) is used.");
            }

        }

        return valBean;

    }

    public ValidationBean validate4005(ValidationBean valBean, final int assYear3025) {

        // A 4005 captured with zero needs a directive under any of the 3230 variants.
        if (getSumOfValues("4005") == 0 && getCount("4005") > 0) {
            if (getCount("3230A") + getCount("3230B") + getCount("3230C") <= 0) {
                valBean.addError("Source Code (4005)'s value cannot be zero unless a valid tax directive number is supplied for code (3230).");
            }
        }

        // This second check covers only years after 2006 and fires when 3810 plus 4025 is positive
        // alongside a zero 4005.
        if (assYear3025 > 2006 && getSumOfValues("4005") == 0 && getCount("4005") > 0) {
            if (getSumOfValues("3810") + getSumOfValues("4025") > 0) {
                valBean.addError("Source code (4005) missing, Total (3810) & (4025) = " + FORMAT_CURRENCY.format(getSumOfValues("3810") + getSumOfValues("4025")) + " for assessment year " + assYear3025);
            }
        }

        return valBean;
    }

    public ValidationBean validateAdditionalMedicalExpensesTaxCredit4120(ValidationBean valBean, final int assYear3025,
                                                                         String natureOfPerson3020, String typeOfCertificate3015) {

        if (getCount("4120") > 0) {
            String addMedicalExpenseTax4120 = getValue("4120");

            // Minimum length 4 applies only when a value is captured, so an empty 4120 passes the
            // length test.
            valBean = AttributeValidator.validate("Additional Medical Expenses Tax Credit (4120)", "4120", addMedicalExpenseTax4120,
                    valBean, false, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ",", ImportUtil.isNotNullAndNotEmpty(addMedicalExpenseTax4120) ? 4 : 0, 14, " Mandatory if any value is completed for Medical Scheme Contributions (code 4005) and the employee is 65 years and older – validate to Date of Birth (code 3080).");

            if (assYear3025 < 2017) {
                valBean.addError("Code 4120 only valid if Year of Assessment (3025) is 2017 or later");
            }

            // Comparison is against exact upper-case letters as listed.
            if (ImportUtil.isNotOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"})) {
                valBean.addError("Code 4120 may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
            }

            // Both "IT3(A)" and "IT3A" spellings are accepted.
            if (ImportUtil.isNotOneOf(typeOfCertificate3015, new String[]{"IRP5", "IT3(A)", "IT3A"})) {
                valBean.addError("Code 4120 may only be used if Type of Certificate (3015) is IRP5 or IT3(a)");
            }

        }

        return valBean;
    }

    public ValidationBean validateEmploymentTaxIncentive4118(ValidationBean valBean, String typeOfCertificate3015) {

        String etiInd3026 = getValue("3026");
        String eti4118 = getValue("4118");

        // getValue("3026") must return non-null here, otherwise equalsIgnoreCase throws.
        boolean mandatory = etiInd3026.equalsIgnoreCase("Y");
        boolean notRequired = etiInd3026.equalsIgnoreCase("N");


        // Mandatory and a minimum length of 4 only when 3026 is "Y"; any value other than Y or N
        // leaves 4118 optional and unrestricted.
        valBean = AttributeValidator.validate("Employment Tax Incentive ETI (4118)", "4118", eti4118,
                valBean, mandatory, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ",", mandatory ? 4 : 0, 14, " if Certificate has Employment Tax Incentive (3026) is populated with a “Y”, then this field is mandatory.");

        if (notRequired && ImportUtil.isNotNullAndNotEmpty(eti4118)) {
            valBean.addError("If Certificate has ETI (code 3026) is populated with a “N”, then this field must not be completed.");
        }

        // typeOfCertificate3015 is dereferenced when 4118 is filled, so it must not be null then.
        if (ImportUtil.isNotNullAndNotEmpty(eti4118) && typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addError("If Certificate Type is ITREG, then this field must not be completed.");
        }

        return valBean;
    }

    /**
     * Returns -1 when the date of birth is missing, not 8 characters, or cannot be parsed.
     */
    public int calculateEmployeeAge(String dateOfBirth3080, final int assYear3025) {
        int age = -1;

        if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && dateOfBirth3080.length() == 8) {
            try {
                Calendar assessmentStartDate = Calendar.getInstance();
                // The assessment year start is fixed at 1 March; the time-of-day fields keep the
                // current clock, which the day-level comparison below ignores.
                assessmentStartDate.set(assYear3025, Calendar.MARCH, 1);
                Calendar tempDOB = Calendar.getInstance();

                // The date of birth is only applied when 3050 or 3040 has a value
                if (ImportUtil.isNotNullAndNotEmpty(getValue("3050")) || ImportUtil.isNotNullAndNotEmpty(getValue(("3040")))) {
                    // Expects yyyyMMdd, e.g. "19580301" gives 1958, month index 2 (March), day 1;
                    // Calendar months are zero-based, hence the -1.
                    tempDOB.set(Integer.parseInt(dateOfBirth3080.substring(0, 4)),
                            Integer.parseInt(dateOfBirth3080.substring(4, 6)) - 1,
                            Integer.parseInt(dateOfBirth3080.substring(6, 8)));
                }

                // If neither 3050 nor 3040 has a value, tempDOB still holds the current date, so
                // the age is taken against today rather than the supplied birth date and can come
                // out zero or negative.
                age = assessmentStartDate.get(Calendar.YEAR) - tempDOB.get(Calendar.YEAR);
                // Subtract 1 year if the assessment start month is before the birth month
                if (assessmentStartDate.get(Calendar.MONTH) < tempDOB.get(Calendar.MONTH)) {
                    age--;
                }
                // Same month: subtract 1 year if the start day is on or before the birth day
                if (assessmentStartDate.get(Calendar.MONTH) == tempDOB.get(Calendar.MONTH) &&
                        assessmentStartDate.get(Calendar.DATE) <= tempDOB.get(Calendar.DATE)) {
                    age--;
                }
            } catch (Exception ex) {
                // Any parse failure leaves age at whatever it had reached; a non-numeric date
                // fails before age is assigned, so -1 is returned.
                System.out.println("Age calculation failed for date of birth 3080");
            }
        }

        return age;
    }

    public ValidationBean validate4497(ValidationBean valBean, final int assYear3025, String typeOfCertificate3015) {
        int countDeductions = getCountDeductions();
        // Either 4497 or 4582 being present is enough to avoid this error.
        if (countDeductions > 0 && getCount("4497") == 0 && getCount("4582") == 0) {
            valBean.addError("Deduction codes specified without valid code 4497 (Total Deductions).");
        }

        Double sumDeductions = getSumDeductions();

// Calculate Total of Deductions:
        if (assYear3025 < 2017) {
            sumDeductions = sumDeductions + getSumOfValues("4002");
        }
        if (assYear3025 > 2006 && assYear3025 < 2017) {
// code 4026 valid from 2007 to 2016.
            sumDeductions = sumDeductions + getSumOfValues("4026");
        }
        if (assYear3025 < 2011) {
// code 4485 valid for <2011.
            sumDeductions = sumDeductions + getSumOfValues("4004", "4025", "4485", "4486", "4487");
        }
// Check the Deduction code value in 4497 to the total of all deductions:
        if (typeOfCertificate3015 != null && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            // The tolerance is one unit per deduction code present, e.g. 3 deduction codes summing
            // 1000.00 accept 4497 from 997.00 to 1003.00.
            Double sumDeductionsLower = sumDeductions - getCountDeductions();
            Double sumDeductionsUpper = sumDeductions + getCountDeductions();
            if (ImportUtil.isNotInRange(getSumOfValues("4497"), sumDeductionsLower, sumDeductionsUpper)) {
                // 4497 is also accepted if it matches the deductions with the 4582 amount taken
                // off, so a 4497 that excludes 4582 does not raise an error.
                Double sumDeductionsLessSumOf4582Lower = sumDeductionsLower - getSumOfValues("4582");
                Double sumDeductionsLessSumOf4582Upper = sumDeductionsUpper - getSumOfValues("4582");

                if (ImportUtil.isNotInRange(getSumOfValues("4497"), sumDeductionsLessSumOf4582Lower, sumDeductionsLessSumOf4582Upper)) {

                    valBean.addError("Source code 4497 (%s) not equal to Sum of Deductions (%s)", FORMAT_CURRENCY.format(getSumOfValues("4497")), FORMAT_CURRENCY.format(sumDeductions));
                }
            }
        }
        return valBean;
    }

    public ValidationBean validate4582(ValidationBean valBean, final int assYear3025) {
        if (assYear3025 == 2017 || assYear3025 == 2018) {
            Double sumOfCodesFor4582 = getSumOfValues("3701", "3702", "3802", "3816");
            Double sum4582 = getSumOfValues("4582");
            // Allows 10.00 above 80 percent before failing, e.g. codes summing 1000.00 let 4582
            // reach 810.00.
            Double eightyPercentOfSum = sumOfCodesFor4582 * 0.8;
            Double remainder = sum4582 - eightyPercentOfSum;
            // Mandatory check uses the count, so 4582 captured as zero passes this check and then
            // skips the percentage test.
            if (getCount("4582") < 1 && sumOfCodesFor4582 > 0) {
                valBean.addError("Source Code (4582) is mandatory if the sum of codes 3701, 3702, 3802 and 3816 is greater than zero");
            }
            // Source Code 4582 must not be greater than 80 percent of the Total of codes 3701, 3702, 3802 and 3816
            if (sum4582 > 0 && sumOfCodesFor4582 > 0 && remainder.compareTo(Double.valueOf(10)) > 0) {
                valBean.addError("Source Code 4582 (%.2f) must not be greater than 80 percent of the sum of codes 3701, 3702, 3802 and 3816 (%.2f)",
                        sum4582, sumOfCodesFor4582);
            }
        } else if (assYear3025 > 2018) {
            // From 2019, 3702 is dropped from the base sum and a lower bound of 20 percent also
            // applies.
            double sumOfCodesFor4582 = getSumOfValues("3701", "3802", "3816");
            double sum4582 = getSumOfValues("4582");
            if (getCount("4582") < 1 && sumOfCodesFor4582 > 0) {
                valBean.addError("Source Code (4582) is mandatory if the sum of codes 3701, 3802 and 3816 is greater than zero");
            }

            if (sum4582 > 0 && sumOfCodesFor4582 > 0) {
                double eightyPercentOfSum = sumOfCodesFor4582 * 0.8;
                Double remainderFor80 = sum4582 - eightyPercentOfSum;
                double twentyPercentOfSum = sumOfCodesFor4582 * 0.2;
                Double remainderFor20 = twentyPercentOfSum - sum4582;
                // Both bounds carry the same 10.00 allowance, e.g. a base of 1000.00 accepts 4582
                // from 190.00 to 810.00.
                if (remainderFor80.compareTo(Double.valueOf(10)) > 0 || remainderFor20.compareTo(Double.valueOf(10)) > 0) {
                    valBean.addError("Source Code 4582 (%.02f) must not be less than 20 percent or greater than 80 percent of the sum of codes 3701, 3802, and 3816 (%.02f)",
                            sum4582, sumOfCodesFor4582);
                }
            }
        }

        return valBean;
    }

    public ValidationBean validate4583(ValidationBean valBean, final int assYear3025) {
        if (assYear3025 == 2017 || assYear3025 == 2018) {
            Double sumOfCodesFor4583 = getSumOfValues("3751", "3752", "3852", "3866");
            Double sum4583 = getSumOfValues("4583");
            Double eightyPercentOfSum4583 = sumOfCodesFor4583 * 0.8;
            Double remainder4583 = sum4583 - eightyPercentOfSum4583;

            if (getCount("4583") < 1 && sumOfCodesFor4583 > 0) {
                valBean.addError("Source Code 4583 is mandatory if the sum of codes,3751, 3752, 3852 and 3866 is greater than zero");

            }
            if (sum4583 > 0 && sumOfCodesFor4583 > 0 && remainder4583.compareTo(Double.valueOf(10)) > 0) {
                valBean.addError("Source Code 4583 (%.2f) must not be greater than 80 percent of the sum of codes 3751, 3752, 3852 and 3866 (%.2f)",
                        sum4583, sumOfCodesFor4583);
            }
        } else if (assYear3025 > 2018) {

            // From 2019, 3752 is dropped from the base sum, matching the 3702 change for 4582.
            double sumOfCodesFor4583 = getSumOfValues("3751", "3852", "3866");
            double sum4583 = getSumOfValues("4583");
            if (getCount("4583") < 1 && sumOfCodesFor4583 > 0) {
                valBean.addError("Source Code 4583 is mandatory if the sum of codes 3751, 3852 and 3866 is greater than zero");
            }

            // Percentage limits only apply when both 4583 and its base are positive; 4583 alone
            // with a zero base is never checked here.
            if (sum4583 > 0 && sumOfCodesFor4583 > 0) {
                double eightyPercentOfSum = sumOfCodesFor4583 * 0.8;
                Double remainderFor80 = sum4583 - eightyPercentOfSum;
                double twentyPercentOfSum = sumOfCodesFor4583 * 0.2;
                Double remainderFor20 = twentyPercentOfSum - sum4583;
                if (remainderFor80.compareTo(Double.valueOf(10)) > 0 || remainderFor20.compareTo(Double.valueOf(10)) > 0) {
                    valBean.addError("Source Code 4583 (%.2f) must not be less than 20 percent or greater than 80 percent of the sum of code 3751, 3852 and 3866 (%.2f)",
                            getSumOfValues("4583"), sumOfCodesFor4583);
                }
            }
        }
        return valBean;
    }

    public ValidationBean validate4584(ValidationBean valBean, final int assYear3025) {
        // Only applies from 2020; 2019 and earlier are not checked.
        if (assYear3025 > 2019) {
            if (getCount("4584") > 0 && getCount("3833", "3883") == 0) {
                valBean.addError("Source Code 4583 (%.2f), If code 4584 is completed, then code 3833/3883 must be completed.", getSumOfValues("4583"));
            }
        }

        return valBean;
    }

    public ValidationBean validate4005_3810_3860_3813_3863_4474_4485_4487_4493(ValidationBean valBean, String natureOfPerson3020) {

        // Any one of the listed codes being present, even with a zero value, triggers the error
        // for natures D to H.
        if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"D", "E", "F", "G", "H"})) {
            if ((getCount("4005") > 0 || getCount("3810") > 0 || getCount("3860") > 0
                    || getCount("3813") > 0 || getCount("3863") > 0 || getCount("4474") > 0
                    || getCount("4485") > 0 || getCount("4487") > 0 || getCount("4493") > 0)) {
                valBean.addError("The codes 4005/3810/3860/3813/3863/4474/4485/4487/4493 are not allowed when nature of person (3020) is D/E/F/G or H.");
            }
        }

        return valBean;
    }

}
