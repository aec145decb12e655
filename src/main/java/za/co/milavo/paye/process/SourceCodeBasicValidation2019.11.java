package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.ValidationBean;

// Validation rules that check source code values and counts on PAYE certificates.
public class SourceCodeBasicValidation2019 {
    /**
     * Shared static DecimalFormat: DecimalFormat is not thread-safe, so concurrent format calls
     * from several validators can interfere; "#0.00" prints at least one integer digit and exactly
     * two decimals, e.g. 1234.5 becomes "1234.50".
     */
    public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

    /**
     * Each check adds its own error to valBean and the same bean is returned, so one call can
     * report up to three 4024 errors at once.
     */
    public ValidationBean validate4024(ValidationBean valBean) {
        // If cert source code 4024 is specified: If cert source code 3813/3863 is specified,
        // then the value of source 3813/3863 must be greater than or equal to that of 4024.
        if (getCount("3813") > 0 && getSumOfValues("3813") < getSumOfValues("4024")) {
            valBean.addError(
                "The value of code 3813 (%1.0f) must be greater than" +
                    " or equal to the value of code 4024 (%1.0f)",
                getSumOfValues("3813"),
                getSumOfValues("4024")
            );
        }

        // The 3813 and 3863 checks are independent: with 3813 = 500, 3863 = 0 present and 4024 =
        // 300, only the 3863 rule fails.
        if (getCount("3863") > 0 && getSumOfValues("3863") < getSumOfValues("4024")) {
            valBean.addError(
                "The value of code 3863 (%1.0f) must be greater than" +
                    " or equal to the value of code 4024 (%1.0f)",
                getSumOfValues("3863"),
                getSumOfValues("4024")
            );
        }
        //If cert source code 4024 is specified, then that value cannot be greater than the total of
        // source code 3813/3863.
        if (getSumOfValues("4024") > getSumOfValues("3813") + getSumOfValues("3863")) {
            // The sum check still runs when neither 3813 nor 3863 is present; their sums are then
            // 0, so any positive 4024 is reported here.
            valBean.addError(
                "The value for code 4024 (%1.0f) cannot be greater than the" +
                    " sum of the values for codes 3813 and 3863 (%1.0f)",
                getSumOfValues("4024"),
                getSumOfValues("3813") + getSumOfValues("3863")
            );
        }
        return valBean;
    }

//  Code 4474 is mandatory if an amount is specified for code 3810/3860 and the Nature of Person (3020)
// is A,B,C,M,N or R.
//  The sum of codes 3810/3860 must be less than code 4474 for the 2007 to 2010 Years of Assessment and
// must equal code 4474 from the 2011 Year of Assessment.
    public ValidationBean validate3810_3860(ValidationBean valBean, String natureOfPerson3020, int assYear3025) {

        // A code counts as present by occurrence even when its value is zero, so count and sum can
        // disagree.
        int count3810_3860 = getCount("3810") + getCount("3860");
        Double sum3810_3860 = getSumOfValues("3810") + getSumOfValues("3860");

        if (count3810_3860 > 0) {

            // The mandatory-4474 rule starts at 2006, while the less-than rule starts at 2007 and
            // the equality rule after 2010; 2006 has only the mandatory check.
            if ((assYear3025 >= 2006)
                && (getSumOfValues("4474") == 0)
                && (sum3810_3860 > 0)
                && (ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R"))) {

                valBean.addError(
                    "Code 4474 is mandatory if an amount is specified" +
                        " for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R");
            }

            // Years 2007 to 2010 need 3810/3860 strictly below 4474: with sum 1000 and 4474 = 1000
            // an error is added.
            if ((assYear3025 >= 2007) && (assYear3025 <= 2010) && (sum3810_3860 >= getSumOfValues("4474"))) {
                valBean.addError(
                    "The sum of source codes 3810/3860 (%1.0f) should be" +
                        " less than the value of code 4474 (%1.0f), if the Year of Assessment is" +
                        " equal to or between 2007 and 2010", sum3810_3860, getSumOfValues("4474"));
            }

            // compareTo on the boxed Double gives exact equality with no tolerance, so 1000.00
            // against 1000.001 fails.
            if ((assYear3025 > 2010) && (sum3810_3860.compareTo(getSumOfValues("4474")) != 0)) {
                valBean.addError(
                    "The sum of source codes 3810/3860 (%1.0f) should be" +
                        " equal to the value of code 4474 (%1.0f), if the Year of Assessment is" +
                        " greater than 2010", sum3810_3860, getSumOfValues("4474"));
            }
        } else if ((getSumOfValues("4474") > 0) && (sum3810_3860 == 0)) {
            // Reached only when neither 3810 nor 3860 occurs, so sum3810_3860 is always 0 here;
            // the error depends only on 4474 being positive.
            valBean.addError("Codes 3810/3860 required when code 4474 is supplied");
        }

//          Since the 2007 Year of Assessment, code 4005 is mandatory if an amount is specified for code
// 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R.
        if ((assYear3025 >= 2007)
            && ((getCount("3810") > 0) || (getCount("3860") > 0))
            && (ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R"))
            && (getCount("4005") <= 0)) {
            // Triggers on occurrence alone, so a 3810 line with value 0 still makes 4005 required.
            valBean.addError(
                "Since the 2007 Year of Assessment, code 4005 is mandatory if an amount is specified" +
                    " for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R");
        }

//          You cannot indicate an amount for code 3810/3860 if the Nature of Person (3020) is not
// A, B, C, M, N or R.
        if ((count3810_3860 > 0) && (ImportUtil.isNotOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R"))) {
            // isNotOneOf is applied to the passed natureOfPerson3020; whether a null value counts
            // as "not one of" depends on ImportUtil.
            valBean.addError(
                "Source Codes 3810/3860 may only be completed if Nature of Person (" +
                    "3020) is A, B, C, M, N or R");
        }

        return valBean;
    }

    //If code 4585 is greater than zero and code 4472 is equal to zero, then codes 3817/3867 and 4001
    // must be zero. If code 4586 is greater than zero and code 4473 is equal to zero, then codes
    // 3825/3875 and 4003 must be zero.
    public ValidationBean validate4585_4586(ValidationBean valBean) {
        // Three-code sums: with 4585 = 10, 4472 = 0, 3817 = 5 and 4001 = -5 the total is 0 and no
        // error is added.
        if (getSumOfValues("4585") > 0 && getSumOfValues("4472") == 0
            && getSumOfValues("3817", "3867", "4001") != 0) {
            valBean.addError("If code 4585 is greater than zero and code " +
                "4472 is equal to zero, then codes 3817/3867 and 4001 must be zero.");
        }

        if (getSumOfValues("4586") > 0 && getSumOfValues("4473") == 0
            && getSumOfValues("3825", "3875", "4003") != 0) {
            valBean.addError("If code 4586 is greater than zero and code " +
                "4473 is equal to zero, then codes 3825/3875 and 4003 must be zero.");
        }
        return valBean;
    }

    //After the 2016 Year of Assessment:
    //If code 4472 is completed, then codes 3817/3867 and 4001 must be completed.
    //If code 4473 is completed, then codes 3825/3875 and 4003 must be completed.
    //If code 4475 is completed, then codes 3828/3878 and 4006 must be completed.
    public ValidationBean validate4472_4473_4475(ValidationBean valBean) {
        // The year comes from code 3025 on the certificate here, not from a parameter as in
        // validate3810_3860.
        int assYear3025 = getValueAsInt("3025");

        // Parenthesised as (neither 3817 nor 3867) or (no 4001), so 4472 needs at least one of
        // 3817/3867 and always 4001.
        if (assYear3025 > 2016 && getCount("4472") > 0 && ((getCount("3817") == 0
            && getCount("3867") == 0)
            || getCount("4001") == 0)) {
            valBean.addError("Code 4472 is completed, then code 3817" +
                "/" + "3867 and code 4001 must be completed.");
        }

        if (assYear3025 > 2016 && getCount("4473") > 0 && ((getCount("3825") == 0
            && getCount("3875") == 0)
            || getCount("4003") == 0)) {
            valBean.addError("Code 4473 is completed, then code 3825" +
                "/" + "3875 and code 4003 must be completed.");
        }

        if (assYear3025 > 2016 && getCount("4475") > 0 && ((getCount("3828") == 0
            && getCount("3878") == 0)
            || getCount("4006") == 0)) {
            valBean.addError("Code 4475 is completed, then code 3828" +
                "/" + "3878 and code 4006 must be completed.");
        }
        return valBean;
    }

    //3 You cannot indicate an amount for code 4493 if the Nature of Person (3020) is not A,B,C,M,N or R.
    //4 The Amount of Lump Sum (code 4474) must not be indicated,
    // if an amount is specified for code 4493 from the 2006 Year of Assessment.
    //5 You cannot indicate an amount for code 3810/3860, if an amount is specified for code 4493.
    public ValidationBean validate4493(ValidationBean valBean) {

        // Year and nature of person are read from the certificate here rather than passed in.
        int assYear3025 = getValueAsInt("3025");
        String natureOfPerson3020 = getValue("3020");

        // Applies only from 2008 onward, matching the "from the 2008 Year of Assessment" message
        // text.
        if (assYear3025 > 2007 && getSumOfValues("4493") > 0
            && ImportUtil.isNotOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R")) {
            valBean.addError(
                "Code 4493 is only valid from the 2008 Year of Assessment" +
                    " and may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
        }
        // From 2006 onward, 4474 and 4493 are mutually exclusive when both have positive values.
        if (getSumOfValues("4493") > 0 && getSumOfValues("4474") > 0 && assYear3025 > 2005) {
            valBean.addError("Code 4474 (%1.0f) is not allowed if code " +
                    "4493 (%1.0f) is specified", getSumOfValues("4474"),
                getSumOfValues("4493"));
        }

        // No year condition: a positive 3810 or 3860 with a positive 4493 is always reported.
        if (getSumOfValues("4493") > 0 && (getSumOfValues("3810") > 0
            || getSumOfValues("3860") > 0)) {
            valBean.addError("Code 3810/3860 is not allowed if code " +
                "4493 (%1.0f) is specified", getSumOfValues("4493"));
        }
        return valBean;
    }

//  Code 3696 is MANDATORY if an amount is specified for any of the codes 3602/3652, 3703/3753, 3714/3764,
// 3815/3865, 3821/3871, 3822/3872, 3830/3880, 3832/3882, 3834/3884, 3908 or 3922 (if code 3922 has a value
// not exceeding R300 000).
//  The Gross Non-taxable Income (code 3696) must equal, within a tolerance, the sum of these non-taxable
// income codes.

    public ValidationBean validate3696(ValidationBean valBean, String natureOfPerson3020, String typeOfCertificate3015) {
        // Taxable income total and tolerance are fetched first; the tolerance is overwritten
        // before use below.
        Double sumTaxableIncome = getSumTaxableIncome();
        int toleranceNonTaxable = getToleranceNonTaxable();
        Double testNonTaxableIncome;

        // Checked when 3696 is zero and the non-taxable income codes have a total greater than zero,
        // or code 3922 is between 1 and R300,000.
        if ((getSumOfValues("3696") == 0) && (containsValueGreaterThanZero(
            getSumOfValues("3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865", "3821", "3871",
                "3822", "3872", "3830", "3880", "3832", "3882", "3908", "3834", "3884"))
            || ImportUtil.isInRange(getSumOfValues("3922"),1.0,300000.0))){
            valBean.addError("Source Code 3696 is a mandatory field if an amount is specified" +
                " under the following codes: 3602/3652, 3703/3753, 3714/3764, 3815/3865, 3821/3871, 3822/3872," +
                " 3830/3880, 3832/3882, 3834/3884, 3908 and 3922 (where the value of code 3922 does not exceed" +
                " R300,000) (codes totaling 3696)");
        }


        testNonTaxableIncome = getSumNonTaxableIncome();
        // totalIncome, lowerLimit and upperLimit are computed but not used by the comparison
        // below.
        Double totalIncome = sumTaxableIncome + testNonTaxableIncome;

        testNonTaxableIncome = getSumOfValues("3602", "3652",
            "3703", "3753", "3714", "3764", "3821", "3871", "3822", "3872", "3815", "3865",
            "3830", "3880", "3832", "3882", "3834", "3884", "3908");
        // Tolerance is one unit per occurring non-taxable code, e.g. three codes give a range of
        // plus or minus 3 around their sum.
        toleranceNonTaxable = countCertSourceCodes("3602", "3652",
            "3703", "3753", "3714", "3764", "3821", "3871", "3822", "3872", "3815", "3865",
            "3830", "3880", "3832", "3882", "3834", "3884", "3908");

        //the value of code 3922 does not exceed R300,000
        Double testSum3922 = getSumOfValues("3922");
        // 3922 joins the non-taxable total only when 1 to 300000 (0 < v <= 300000); above that it
        // belongs under 3698 or 3699 instead.
        if (testSum3922 <= 300000 && testSum3922 > 0) {
            testNonTaxableIncome += testSum3922;
            toleranceNonTaxable++;
        }

        int totalTolerance = getToleranceTaxable() + toleranceNonTaxable;

        Double lowerLimit = totalIncome - totalTolerance;
        Double upperLimit = totalIncome + totalTolerance;

        // The rule applies when non-taxable income is present and code 3696 is not within the
        // tolerance range around the sum of the non-taxable income codes.
        if (((containsValueGreaterThanZero(
            getSumOfValues("3696", "3602", "3652", "3703", "3753", "3714", "3764", "3815", "3865", "3821",
                "3871", "3822", "3872", "3830", "3880", "3832", "3882", "3908"))
            || ImportUtil.isInRange(getSumOfValues("3922"), 1.0,
            300000.0))
            && (ImportUtil.isNotInRange(getSumOfValues("3696"),
            testNonTaxableIncome - toleranceNonTaxable, testNonTaxableIncome + toleranceNonTaxable)))) {
            // Amounts use FORMAT_CURRENCY and the %s placeholders, not %1.0f like the other
            // messages.
            valBean.addError("Gross non-taxable income (code 3696 with value of %s) not equal to" +
                    " sum of non-taxable income (codes 3602/3652, 3703/3753, 3714/3764, 3821/3871, 3822/3872," +
                    " 3815/3865, 3830/3880, 3832/3882, 3834/3884 3908 or 3922 (where the value of 3922 does not" +
                    " exceed R300,000) with combined total value of %s)",
                FORMAT_CURRENCY.format(getSumOfValues("3696")),
                FORMAT_CURRENCY.format(testNonTaxableIncome));
        }

        if (getCount("3696") > 1) {
            valBean.addError("More than one occurrence of source code 3696.");
        }

        //13. At least one income received code must be specified with a value greater than zero, except if
        // code 3615/3665 is used.
        if ((sumTaxableIncome == 0) && (toleranceNonTaxable == 0)) {
            if ((natureOfPerson3020 != null) && natureOfPerson3020.equalsIgnoreCase("C")) {
                // A null certificate type skips the check, as does ITREG in any letter case.
                if ((typeOfCertificate3015 != null) && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                    //Skip validation for ITREG certificates or when no type is given
                    if(getCount("3615") + getCount("3665") <= 0){
                        valBean.addError("At least one income received code must be specified with a value greater than zero," +
                            " except if code 3615/3665 is used.");
                    }
                }
            }
        }

        return valBean;
    }

    //  3. Source Codes 3615/3665, only valid with Nature of Person 'C'.
    public ValidationBean validate3615_3665(ValidationBean valBean, String natureOfPerson3020) {
        if ((getCount("3615") + getCount("3665") > 0)) {
            // A null nature of person is let through; any other value except "C" (any case) fails.
            if (natureOfPerson3020 != null && !natureOfPerson3020.equalsIgnoreCase("C")) {
                valBean.addError("Source Codes 3615/3665, only valid with Nature of Person 'C'.");
            }
        }
        return valBean;
    }


    //  6. Source Codes 3813/3863 only valid with Nature of Person A, B, C, M, N or R.
    public ValidationBean validate3813_3863(ValidationBean valBean, String natureOfPerson3020) {
        if ((getCount("3813") > 0 || getCount("3863") > 0)) {
            // Same null pass-through as for 3615/3665; comparison ignores case.
            if (natureOfPerson3020 != null &&
                !natureOfPerson3020.equalsIgnoreCase("A") && !natureOfPerson3020.equalsIgnoreCase("B") &&
                !natureOfPerson3020.equalsIgnoreCase("C") && !natureOfPerson3020.equalsIgnoreCase("M") &&
                !natureOfPerson3020.equalsIgnoreCase("N") && !natureOfPerson3020.equalsIgnoreCase("R")) {
                valBean.addError(" Source Codes 3813/3863 only valid with Nature of Person A, B, C, M, N or R.");
            }
        }
        return valBean;
    }


//  Before the 2017 Year of Assessment, source code 3697 or 3698 must be specified if an income source
// code 3615/3665 is reflected on the certificate and no other income is counted (if type of cert <> ITREG).
//  Codes 3697, 3698 and 3699 cannot have a value greater than 0 if 3615/3665 is specified with a value of 0.
//  From the 2017 Year of Assessment, codes 3697 and 3698 may not be completed and code 3699 is used instead.

    public ValidationBean validate3697_3698_3699(ValidationBean valBean, int assYear3025,
                                                 String typeOfCertificate3015, int countIncome) {


        // Years before 2017 use 3697/3698; 2017 and later use 3699, and 3697/3698 are rejected.
        if (assYear3025 < 2017) {
            if (getCount("3697") > 1) {
                valBean.addError("More than one occurrence of source code 3697.");
            }

            if ((getCount("3697") + getCount("3698")) == 0) {
                // countIncome is the caller's count of other income codes; only zero triggers the
                // missing-code error.
                if ((getCount("3615") + getCount("3665") > 0) && countIncome == 0) {
                    //Skip validation for ITREG certificates or when no type is given
                    if ((typeOfCertificate3015 != null) && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                        valBean.addError("Source code 3697 or 3698 is missing.");
                    }
                }
            }

            // A zero-valued 3615 line counts only when present, so an absent code with sum 0 does
            // not trigger this.
            if (getSumOfValues("3697") > 0 &&
                ((getSumOfValues("3615") == 0 && getCount("3615") > 0) ||
                    (getSumOfValues("3665") == 0 && getCount("3665") > 0))) {

                valBean.addError("Source code 3697 cannot have a value greater than 0 if " +
                    "3615/3665 has a value of 0");

            }

            if (getSumOfValues("3698") > 0 &&
                ((getSumOfValues("3615") == 0 && getCount("3615") > 0) ||
                    (getSumOfValues("3665") == 0 && getCount("3665") > 0))) {

                valBean.addError("Source code 3698 cannot have a value greater than 0 if " +
                    "3615/3665 has a value of 0");

            }

            // Above R300 000, 3922 must appear in 3698: with 3922 = 400000 and 3698 = 350000 the
            // next check fails.
            if (getSumOfValues("3698") <= 0 && getSumOfValues("3922") > 300000) {
                valBean.addError("Code 3698 mandatory when code 3922" +
                        " has a value greater than R300 000");
            }

            if (getSumOfValues("3922") > 300000 && getSumOfValues("3698") < getSumOfValues("3922")) {
                valBean.addError("Code 3922 is greater than R300 000 and must" +
                    " be included in the amount for code 3698");
            }
        }else{
            if (getCount("3697") > 0) {
                valBean.addError("Source code 3697 may not be completed from 2017 year of assessment");
            }

            if (getCount("3698") > 0) {
                valBean.addError("Source code 3698 may not be completed from 2017 year of assessment");
            }

            if (getCount("3699") > 1) {
                valBean.addError("More than one occurrence of source code 3699.");
            }

            // From 2017, either 3699 or 3696 must occur on the certificate.
            if (getCount("3699") == 0 && getCount("3696") == 0) {
                valBean.addError("Gross Employment Income (taxable) (3699) is Mandatory if no value is indicated under code 3696.");
            }

            if ((getCount("3699") == 0)) {
                if ((getCount("3615") + getCount("3665") > 0) && countIncome == 0) {
                    //Skip validation for ITREG certificates or when no type is given
                    if ((typeOfCertificate3015 != null) && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                        valBean.addError("Source code (3699) is missing.");
                    }
                }
            }

            // Unlike the check below, this one requires countIncome == 0 and also considers 3620,
            // 3670 and 3621.
            if (getSumOfValues("3699") > 0 && countIncome == 0 &&
                ((getSumOfValues("3615") == 0 && getCount("3615") > 0) ||
                    (getSumOfValues("3665") == 0 && getCount("3665") > 0)  ||
                    (getSumOfValues("3620") == 0 && getCount("3620") > 0)  ||
                    (getSumOfValues("3670") == 0 && getCount("3670") > 0)  ||
                    (getSumOfValues("3621") == 0 && getCount("3621") > 0))) {

                valBean.addError("Source code (3699) cannot have a value greater than 0 if " +
                    "3615/3665, 3620/3670, or 3621 has a value of 0 and no other income codes are specified.");
            }

            if (getSumOfValues("3699") <= 0 && getSumOfValues("3922") > 300000) {
                valBean.addError("Code 3699 mandatory when code 3922" +
                    " has a value greater than R300 000");
            }

            if (getSumOfValues("3922") > 300000 && getSumOfValues("3699") < getSumOfValues("3922")) {
                valBean.addError("Code 3922 is greater than R300 000 and must" +
                    " be included in the amount for code 3699");
            }

            if (getSumOfValues("3699") > 0 &&
                ((getSumOfValues("3615") == 0 && getCount("3615") > 0) ||
                    (getSumOfValues("3665") == 0 && getCount("3665") > 0))) {

                valBean.addError("Source code 3699 cannot have a value greater than 0 if " +
                    "3615/3665 has a value of 0");

            }
        }


        return valBean;

    }


    public ValidationBean validate3703_3701_3702(ValidationBean valBean, int assYear3025) {

        if (assYear3025 >= 2014) {
            // The first alternative is covered by the other two, so the condition is 3703 with
            // 3701 or 3702.
            if ((getCount("3703") > 0 && getCount("3701") > 0 && getCount("3702") > 0) ||
                (getCount("3701") > 0 && getCount("3703") > 0) ||
                (getCount("3702") > 0 && getCount("3703") > 0)) {
                valBean.addError("Income Received code 3703 may not be reflected on an IRP5/IT3(a) certificate" +
                    " together with code 3701 and/or 3702 from the 2014 year of assessment." +
                    " The value of code 3703 must be included in the value of code 3702");
            }
        }

        // From 2019 both blocks run, so 3703 with 3701 yields two errors.
        if (assYear3025 >= 2019) {
            if ((getCount("3703") > 0 && getCount("3701") + getCount("3702") + getCount("3722") > 0)) {
                valBean.addError("Income Received code 3703 may not be reflected on an IRP5/IT3(a) certificate" +
                    " together with code 3701 and/or 3702 and/or 3722 from the 2019 year of assessment.");
            }

            if (getCount("3722") > 0 && getCount("3702") == 0) {
                valBean.addError("Income Received code 3702 is required when 3722 is specified.");
            }
        }

        return valBean;
    }

    //if code (3722)/(3772) is greater than zero, then code (3702)/(3752) must be greater than zero.
    public ValidationBean validate3722_3772(ValidationBean valBean){
         // Sums combine each pair: 3722 = 100 with 3752 = 50 and 3702 absent passes.
         if(getSumOfValues("3722", "3772") > 0 && getSumOfValues("3702", "3752" ) == 0){
            valBean.addError("If code (3722)/(3772) is greater than zero, then code (3702)/(3752) must be greater than zero.");
        }
        return valBean;
    }

}
