package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Checks ETI fields, income and deduction source codes, and their totals.
 */
public class SourceCodeBasicValidation2019 {
    private String recordID = null;
    private Boolean itregCert = null;
    private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
    /**
     * Matches strings made only of one or more zeros. An empty string does not match.
     */
    private Pattern ONLY_ZEROS = Pattern.compile("^0+$"); //Tests for a string of only zeros.
    private Boolean employeeHasETI = null;
    private EmployeeETIUtil employeeETIUtil;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private Map<String, Integer> listOfCertNumbers = new HashMap();
    /**
     * Always formats with two decimals, for example 1234.5 becomes "1234.50".
     */
    public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");
    /**
     * Set when either the income or the deduction code limit is exceeded. It is never reset in
     * this class, so it stays true across later calls on the same instance.
     */
    public boolean incomeDeduction137 = false;

    //Source Code 7008
    public ValidationBean validate7008(ValidationBean valbean, int assYear3025, String etiWagePaid7008, String etiQual12MonthPeriodInd7005, String etiMonth7006, ImportUtil importUtil) {
        // 7008 is only required from assessment year 2018. Earlier years skip every check on it.
        if (assYear3025 >= 2018) {
            if (ImportUtil.isNullOrEmpty(etiWagePaid7008)) {
                valbean.addError("ETI Wage Paid (7008) undefined for ETI Month %s", etiMonth7006);
            }
            else {
                // The format and positive-value checks apply only when 7005 is 1 or 2. With other
                // indicators, a present 7008 is not checked here.
                if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2"})) {
                    if (!importUtil.validateDecimal(etiWagePaid7008, 11)) {
                        valbean.addError("Invalid ETI Wage Paid (7008) format 11.2N (%s) for ETI Month %s", etiWagePaid7008, etiMonth7006);
                    }
                    try {
                        double tempVal = Double.parseDouble(etiWagePaid7008);

                        // Values below one cent, including zero and negatives, are rejected when
                        // 7005 is 1 or 2.
                        if (tempVal < 0.01) {
                            valbean.addError("ETI Wage Paid (7008) If ETI qualifying 12 month period indicator (7005) "
                                    + "is 1 or 2, then this field must be greater than zero for ETI Month %s", etiMonth7006);
                        }

                    } catch (Exception ex) {
                        valbean.addError("ETI Wage Paid (7008) failed validation '%s' for ETI Month %s", etiWagePaid7008, etiMonth7006);
                    }
                }

                if (isITREGCert()) {
                    if (etiWagePaid7008 != null && !etiWagePaid7008.equals(0L)) {
                        valbean.addError("If the certificate type is ITREG this field must not be completed for ETI Month %s - Code %d", etiMonth7006, 7008);
                    }
                }
            }
        }
        return valbean;
    }

    /* SOURCE CODE 7004 VALIDATIONS */
    public ValidationBean validate7004(ValidationBean valbean, int assYear3025, EmployeeETISubBean employeeETISubBean, ImportUtil importUtil) {
        int tempYear = assYear3025;
        // The ETI month is a two-digit string, so a string comparison orders it correctly. Months
        // "03" to "12" belong to the calendar year before the assessment year. For example,
        // assessment year 2019 with month "05" gives "201805", while month "02" gives "201902".
        if (employeeETISubBean.getEtiMonth().compareTo("03") >= 0) {
            tempYear--;
        }
        // An int plus a String concatenates, so the second argument is a year-month string such as
        // "201805", not a sum. Only age[0] is read below.
        int[] age = ImportUtil.getAgeAtDateString(getValue("3080"), tempYear + employeeETISubBean.getEtiMonth());

        if (employeeETISubBean.getEtiCalculation() == null) {
            valbean.addError("Monthly Calculated ETI (7004) undefined for ETI Month %s", employeeETISubBean.getEtiMonth());
        }
        if (!importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11)) {
            valbean.addError("Monthly Calculated ETI (7004) Invalid Monthly Calculated ETI format (%s) for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());

        }
        if (employeeETISubBean.getEtiCalculation().contains(",")) {
            valbean.addError("Monthly Calculated ETI (7004) Must be decimal point (comma invalid). ETI Month %s", employeeETISubBean.getEtiMonth());
        }

        // Zero is matched only as the exact strings "0" and "0.00". Other spellings of zero, such
        // as "0.0", are not caught by this test.
        if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1", "2"})
                && (employeeETISubBean.getEtiCalculation().equalsIgnoreCase("0.00") || employeeETISubBean.getEtiCalculation().equalsIgnoreCase("0"))) {
            valbean.addError("Monthly Calculated ETI (7004) If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero '%s' for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
        }

        // The companion fields that must be positive when 7004 is positive grow by year. 2015 and
        // 2016 need 7002, 2017 adds 7007, and later years also add 7008. Years before 2015 get no
        // companion check.
        if (assYear3025 == 2015 || assYear3025 == 2016) {
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation())) {
                if (employeeETISubBean.sumForCodes("7004") > 0 && employeeETISubBean.sumForCodes("7002") == 0) {
                    valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' must be greater than zero for ETI Month %s",
                            employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiMonth());
                }
            }
        } else if (assYear3025 == 2017) {
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation())) {
                if (employeeETISubBean.sumForCodes("7004") > 0 && (employeeETISubBean.sumForCodes("7002") == 0 || employeeETISubBean.sumForCodes("7007") == 0)) {
                    valbean.addError("If Monthly calculated ETI (7004) is greater than zero, "
                            + "then Remuneration Paid (7002) '%s' and ETI Hours (7007) '%s' must be greater than zero for ETI Month %s",
                            employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiMonth());
                }
            }
        } else if (assYear3025 > 2017) {

            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation())) {
                if (employeeETISubBean.sumForCodes("7004") > 0
                        && (employeeETISubBean.sumForCodes("7002") == 0 || employeeETISubBean.sumForCodes("7007") == 0 || employeeETISubBean.sumForCodes("7008") == 0)) {
                    valbean.addError("If Monthly calculated ETI (7004) is greater than zero, "
                            + "then Remuneration Paid (7002) '%s' and Wage Paid (7008) '%s' and ETI Hours (7007) '%s' must be greater than zero for ETI Month %s",
                            employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiWagePaid(), employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiMonth());
                }
            }
        }

        // Monthly ETI is capped at 1000 for indicator 1 and at 500 for indicator 2, which is the
        // next check. parseDouble throws if the value is not numeric, and the errors already
        // recorded above do not stop execution before this point.
        if (ImportUtil.isNotNullAndEqualsTo(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), "1")) {
            if (Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 1000) {
                valbean.addError("If ETI qualifying 12 month cycle indicator (code %d) is 1, then If Monthly calculated ETI (code %d) "
                        + "cannot be greater than R1000 for ETI Month %s", 7005, 7004, employeeETISubBean.getEtiMonth());

            }
        }
        if (ImportUtil.isNotNullAndEqualsTo(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), "2")) {
            if (Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 500) {
                valbean.addError("If ETI qualifying 12 month cycle indicator (code %d) is 2, then If Monthly calculated ETI (code %d) "
                        + "cannot be greater than R500 for ETI Month %s", 7005, 7004, employeeETISubBean.getEtiMonth());

            }
        }
        // The same age rule runs for years up to 2019 and for years after 2019, so it applies in
        // every year.
        if (assYear3025 <= 2019) {
            if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                valbean.addError("Monthly Calculated ETI (7004) If employee’s age for the specified month is less than 18 "
                        + "or greater than and or equal to 30, "
                        + "then this field must be zero (0.00), value supplied (%s) for ETI Month %s (age=%d)",
                        employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]);
            }
        }

        if (assYear3025 > 2019) {
            if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                valbean.addError("Monthly Calculated ETI (7004) If employee’s age for the specified month is less than 18 "
                        + "or greater than and or equal to 30, "
                        + "then this field must be zero (0.00), value supplied (%s) for ETI Month %s (age=%d)",
                        employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]);
            }
        }

        return valbean;
    }

    /**
     * Returns true when the ETI value is allowed for the given age. age[0] is the age in whole
     * years.
     */
    public boolean validateETI_Age(int[] age, String etiCalcValue) {
        // Lexicographic string comparison, not numeric. "0", "0.00" and anything starting with "-"
        // compare at or below "0.00" and pass at any age. "0.01" and "5" compare above it and pass
        // only for ages 18 to 29 inclusive.
        return (age[0] < 30 && age[0] >= 18) || etiCalcValue.compareTo("0.00") <= 0;
    }

    public void setRecordID(String recordID) {
        this.recordID = recordID;
    }

    public Boolean getItregCert() {
        return itregCert;
    }

    public void setItregCert(Boolean itregCert) {
        this.itregCert = itregCert;
    }

    public SIC7SezValidator getSic7SezValidator() {
        return sic7SezValidator;
    }

    public void setSic7SezValidator(SIC7SezValidator sic7SezValidator) {
        this.sic7SezValidator = sic7SezValidator;
    }

    public Pattern getONLY_ZEROS() {
        return ONLY_ZEROS;
    }

    public void setONLY_ZEROS(Pattern ONLY_ZEROS) {
        this.ONLY_ZEROS = ONLY_ZEROS;
    }

    public Boolean getEmployeeHasETI() {
        return employeeHasETI;
    }

    public void setEmployeeHasETI(Boolean employeeHasETI) {
        this.employeeHasETI = employeeHasETI;
    }

    public void setEmployeeETIUtil(EmployeeETIUtil employeeETIUtil) {
        this.employeeETIUtil = employeeETIUtil;
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return simpleDateFormat;
    }

    public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) {
        this.simpleDateFormat = simpleDateFormat;
    }

    public Map<String, Integer> getListOfCertNumbers() {
        return listOfCertNumbers;
    }

    public void setListOfCertNumbers(Map<String, Integer> listOfCertNumbers) {
        this.listOfCertNumbers = listOfCertNumbers;
    }

    public static DecimalFormat getFormatCurrency() {
        return FORMAT_CURRENCY;
    }

    /**
     * Runs every source-code check in a fixed order against the same ValidationBean, so messages
     * accumulate and none of the checks short-circuits the others. The counts and sums are taken
     * before any check runs.
     */
    public ValidationBean validateIncDecCodes(ValidationBean valBean) {
        String typeOfCertificate3015 = getValue("3015");
        int assYear3025 = getValueAsInt("3025");
        Double sumTaxableIncome = getSumTaxableIncome();
        Double sumNonTaxableIncome = getSumNonTaxableIncome();
        int toleranceTaxable = getToleranceTaxable();
        int toleranceNonTaxable = getToleranceNonTaxable();
        // The income count starts from taxable codes only. Non-taxable codes are added when the
        // 20-code limit is checked below.
        int countIncome = toleranceTaxable;
        Double sumDeductions = getSumDeductions();
        int countDeductions = getCountDeductions();
        // Both removed counters stay at zero in this method, so the limits below apply to the raw
        // counts.
        int countIncomeRemoved = 0;
        int countDeductionsRemoved = 0;
        String natureOfPerson3020 = getValue("3020");
        // The age is derived from the value of code 3080 against the assessment year, and is used
        // only by validate4116.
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
        valBean = validate3810_3860(valBean, natureOfPerson3020, assYear3025);
        valBean = validate4585_4586(valBean);
        valBean = validate4472_4473_4475(valBean);
        valBean = validate4493(valBean);
        valBean = validate3696(valBean, natureOfPerson3020, typeOfCertificate3015);
        valBean = validate3615_3665(valBean, natureOfPerson3020);
        valBean = validate3813_3863(valBean, natureOfPerson3020);
        valBean = validate3697_3698_3699(valBean, assYear3025, typeOfCertificate3015, countIncome);
        valBean = validate3703_3701_3702(valBean, assYear3025);
        valBean = validate3722_3772(valBean);
        // The tolerance check is skipped for ITREG certificates, because any income or deduction
        // on them is rejected outright at the end of this method.
        if (!isITREGCert()) {
            valBean = validateIncomeTolerance(valBean, assYear3025);
        }
        valBean = validate4005(valBean, assYear3025);
        valBean = validateAdditionalMedicalExpensesTaxCredit4120(valBean, assYear3025, natureOfPerson3020, typeOfCertificate3015);
        valBean = validate4116(valBean, typeOfCertificate3015, assYear3025, natureOfPerson3020, employeeAge);
        valBean = validateEmploymentTaxIncentive4118(valBean, typeOfCertificate3015);
        valBean = validate4497(valBean, assYear3025, typeOfCertificate3015);
        valBean = validate4582(valBean, assYear3025);
        valBean = validate4583(valBean, assYear3025);
        valBean = validate4584(valBean, assYear3025);
        valBean = validate4005_3810_3860_3813_3863_4474_4485_4487_4493(valBean, natureOfPerson3020);

        // Example: 15 taxable plus 6 non-taxable codes gives 21, which exceeds the limit of 20.
        // This raises a warning rather than an error, and sets incomeDeduction137.
        if (countIncome - countIncomeRemoved + toleranceNonTaxable > 20) {
            incomeDeduction137 = true;
            valBean.addWarning("Income source code violation - too many... Maximum of 20 allowed.");
        }
        // Deductions are capped at 12 codes. Exceeding the cap is also a warning and sets
        // incomeDeduction137.
        if (countDeductions - countDeductionsRemoved > 12) {
            incomeDeduction137 = true;
            valBean.addWarning("Deduction source code violation - too many... Maximum of 12 allowed.");
        }
        // Any positive deduction, taxable or non-taxable sum triggers this. Zero-valued codes
        // alone do not.
        if (isITREGCert() && (sumDeductions > 0 || sumTaxableIncome > 0 || sumNonTaxableIncome > 0)) {
            valBean.addError("No Income Source Codes Allowed When Importing An ITREG Certificate");
        }
        return valBean;
    }

    /**
     * Taxable income is the sum of the listed codes plus the conditional amounts below. It must
     * stay in step with the code list in getToleranceTaxable.
     */
    public Double getSumTaxableIncome() {
        Double returnVal = getSumOfValues("3601", "3603", "3604", "3605", "3606", "3607", "3608",
                "3609", "3610", "3611", "3612", "3613", "3614", "3615", "3616", "3617", "3619", "3620", "3621",
                "3651", "3653", "3654", "3655", "3656", "3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664", "3665", "3666", "3667", "3669", "3670",
                "3701", "3702", "3704", "3705", "3706", "3707", "3708", "3709", "3710", "3711", "3712", "3713", "3715", "3716", "3717", "3718", "3719", "3720", "3721", "3722", "3723",
                "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759", "3760", "3761", "3762", "3763", "3765", "3766", "3767", "3768", "3769", "3770", "3771", "3772", "3773",
                "3801", "3802", "3803", "3804", "3805", "3806", "3807", "3808", "3809", "3810", "3813", "3816", "3817", "3820", "3825", "3828", "3829", "3831", "3833",
                "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883",
                "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909", "3915", "3920", "3921", "3923", "3924",
                "3951", "3952", "3953", "3954", "3955", "3956", "3957");

        //3922 only counts as taxable above 300000
        Double sc3922 = getSumOfValues("3922");
        // compareTo returns 1 only when strictly greater, so exactly 300000 is not taxable here.
        // getSumNonTaxableIncome picks it up instead, so each positive 3922 amount lands in
        // exactly one of the two sums.
        if (sc3922.compareTo(new Double(300000)) == 1) {
            returnVal += sc3922;
        }

        //3622, 3672, 3835 and 3885 only count as taxable above 5000 in total
        Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
        // Once the combined total passes 5000, the whole total is added, not just the excess. A
        // total of 6000 adds 6000; a total of 5000 adds nothing.
        if (sum3622_3672_3835_3885.compareTo(new Double(5000)) == 1) {
            returnVal += sum3622_3672_3835_3885;
        }

        return returnVal;
    }

    /**
     * Counts the same codes as getSumTaxableIncome, under the same thresholds.
     */
    public int getToleranceTaxable() {
        int count = countCertSourceCodes("3601", "3603", "3604", "3605", "3606", "3607", "3608",
                "3609", "3610", "3611", "3612", "3613", "3614", "3615", "3616", "3617", "3619", "3620", "3621",
                "3651", "3653", "3654", "3655", "3656", "3657", "3658", "3659", "3660", "3661", "3662", "3663", "3664", "3665", "3666", "3667", "3669", "3670",
                "3701", "3702", "3704", "3705", "3706", "3707", "3708", "3709", "3710", "3711", "3712", "3713", "3715", "3716", "3717", "3718", "3719", "3720", "3721", "3722", "3723",
                "3751", "3752", "3754", "3755", "3756", "3757", "3758", "3759", "3760", "3761", "3762", "3763", "3765", "3766", "3767", "3768", "3769", "3770", "3771", "3772", "3773",
                "3801", "3802", "3803", "3804", "3805", "3806", "3807", "3808", "3809", "3810", "3813", "3816", "3817", "3820", "3825", "3828", "3829", "3831", "3833",
                "3851", "3852", "3853", "3854", "3855", "3856", "3857", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883",
                "3901", "3902", "3903", "3904", "3905", "3906", "3907", "3909", "3915", "3920", "3921", "3923", "3924",
                "3951", "3952", "3953", "3954", "3955", "3956", "3957");

        //3922 only counts as taxable above 300000
        Double sc3922 = getSumOfValues("3922");
        // Must use the same threshold as getSumTaxableIncome so that the count and the sum
        // describe the same codes.
        if (sc3922.compareTo(new Double(300000)) == 1) {
            count++;
        }

        //3622, 3672, 3835 and 3885 only count as taxable above 5000 in total
        Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
        if (sum3622_3672_3835_3885.compareTo(new Double(5000)) == 1) {
            // Counts every one of these four codes that is present, but only when their combined
            // value passes 5000. Three codes totalling 6000 add 3; the same codes totalling 4000
            // add nothing.
            count += getCount("3622", "3672", "3835", "3885");
        }

        return count;
    }

    /**
     * Unlike getSumNonTaxableIncome, this list includes 3604, 3609, 3612 and 3759, and leaves out
     * the 382x/383x codes and 3922.
     */
    public Double getGrossNonTaxableIncome() {
        return getSumOfValues("3602", "3652",
                "3604", "3654",
                "3609", "3659",
                "3612", "3662",
                "3703", "3753",
                "3714", "3764",
                "3759", "3815",
                "3865", "3908");
    }

    public int getCountgrossNonTaxableIncome() {
        return countCertSourceCodes("3602", "3652",
                "3604", "3654",
                "3609", "3659",
                "3612", "3662",
                "3703", "3753",
                "3714", "3764",
                "3759", "3815",
                "3865", "3908");
    }

    /**
     * Must stay in step with the code list in getToleranceNonTaxable.
     */
    public Double getSumNonTaxableIncome() {
        //include exempted income source code 3922 if appropriate
        Double sumNonTaxableIncome = getSumOfValues("3602", "3652",
                "3703", "3753",
                "3714", "3764",
                "3815", "3865",
                "3821", "3871",
                "3822", "3872",
                "3830", "3880",
                "3832", "3882",
                "3834", "3884",
                "3908");

        Double sum3922 = getSumOfValues("3922");
        // Sums in the range above 0 up to and including 300000 count as non-taxable. This is the
        // mirror of the taxable test on 3922, so a zero amount is counted in neither.
        if (sum3922.compareTo(new Double(300000)) < 1 && sum3922 > 0) {
            sumNonTaxableIncome += sum3922;
        }
        return sumNonTaxableIncome;
    }

    public int getToleranceNonTaxable() {
        //include exempted income source code 3922 if appropriate
        int toleranceNonTaxable = countCertSourceCodes("3602", "3652",
                "3703", "3753",
                "3714", "3764",
                "3815", "3865",
                "3821", "3871",
                "3822", "3872",
                "3830", "3880",
                "3832", "3882",
                "3834", "3884",
                "3908");

        Double sum3922 = getSumOfValues("3922");
        if (sum3922.compareTo(new Double(300000)) < 1 && sum3922 > 0) {
            // 3922 adds at most one to the count, matching its single-code treatment in
            // getSumNonTaxableIncome.
            toleranceNonTaxable += 1;
        }

        return toleranceNonTaxable;
    }

    /**
     * Must stay in step with the code list in getCountDeductions; together they feed the 12-code
     * limit and the ITREG check.
     */
    public Double getSumDeductions() {
        return getSumOfValues("4001",
                "4003",
                "4005",
                "4006",
                "4007",
                "4018",
                "4024",
                "4030",
                "4472",
                "4473",
                "4474",
                "4475",
                "4493",
                "4582",
                "4583",
                "4584",
                "4585",
                "4586");
    }

    public int getCountDeductions() {
        return getCount("4001",
                "4003",
                "4005",
                "4006",
                "4007",
                "4018",
                "4024",
                "4030",
                "4472",
                "4473",
                "4474",
                "4475",
                "4493",
                "4582",
                "4583",
                "4584",
                "4585",
                "4586");
    }

    /**
     * Returns true if any value is strictly positive. It returns false for no arguments or for all
     * zeros and negatives.
     */
    public boolean containsValueGreaterThanZero(double... values) {
        boolean returnVal = false;

        for (double value : values) {
            if (value > 0) {
                returnVal = true;
            }
        }
        return returnVal;
    }

}
