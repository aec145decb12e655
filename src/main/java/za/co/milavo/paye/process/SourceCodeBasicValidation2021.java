/*
 * Applies the 2021-era field rules for employee tax certificates, overriding or adding to the
 * checks inherited from SourceCodeBasicValidation2020. Each validate method reads raw string
 * values by field code, through getValue for the certificate and getEmpValue for the employer
 * record. It passes them to AttributeValidator for type, length, list and mandatory checks, then
 * adds its own cross-field errors to a ValidationBean and returns that same bean.
 * validateAllCertificateFields runs the certificate checks in a fixed order and ends with
 * validateETI, which fans out to per-month validators over the workable ETI entries. The year of
 * assessment (3025) and the employer's transaction year (2030) decide whether a field is required,
 * optional or forbidden.
 */
package za.co.milavo.paye.process;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;

import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

public class SourceCodeBasicValidation2021 extends SourceCodeBasicValidation2020 {

    @Override
    public ValidationBean validateAllCertificateFields(ValidationBean valbean) {

        // The bean passed in is replaced by the one held by the ETI utility, so every certificate
        // error lands in that shared bean and nothing is added to the argument;
        // getEmployeeETIUtil() must return a usable util before this call.
        valbean = getEmployeeETIUtil().getValidationBean();

// 3xxx
        valbean = validateCertificateNumber3010(valbean);
        // Each step receives the bean returned by the previous one, so errors pile up in call
        // order; certificate type (3015) and year of assessment (3025) are checked before the
        // fields whose rules depend on them.
        valbean = validateTypeOfCertificate3015(valbean);
        valbean = validateNatureOfPerson3020(valbean);
        valbean = validateYearOfAssessment3025(valbean);
        // The ETI indicator is checked early; its value later gates the employment date rules and
        // the whole validateETI pass at the end.
        valbean = validateEmploymentTaxIncentiveIndicator3026(valbean);
        valbean = validateEmployeeSurnameOrTradingName3030(valbean);
        valbean = validateFirstTwoNames3040(valbean);
        valbean = validateInitials3050(valbean);
        valbean = validateIdentityNumber3060(valbean);
        valbean = validatePassportNumber3070(valbean);
        valbean = validateCountryOfIssue3075(valbean);
        valbean = validateAlternateIdentificationType3065(valbean);
        valbean = validateAlternateIdentificationNumber3066(valbean);
        valbean = validateDateOfBirth3080(valbean);
        valbean = validateIncomeTaxReferenceNumber3100(valbean);
        valbean = validateEmployeeSIC7Code326(valbean);
        valbean = validateEmployeeSEZCode3264(valbean);
        valbean = validateEmployeeContactEmail3125(valbean);
        valbean = validateEmployeeHomeTelNo3135(valbean);
        valbean = validateEmployeeBusTelNo3136(valbean);
        valbean = validateEmployeeFaxNo3137(valbean);
        valbean = validateEmployeeCellNo3138(valbean);
        valbean = validateEmployeePhysicalWorkAddressDetailsUnitNumber3144(valbean);
        valbean = validateEmployeePhysicalWorkAddressDetailsComplex3145(valbean);
        valbean = validateEmployeePhysicalWorkAddressDetailsStreetNumber3146(valbean);
        valbean = validateEmployeePhysicalWorkAddressDetailsStreetNameOfFarm3147(valbean);
        valbean = validateEmployeePhysicalWorkAddressDetailsSuburbDistrict3148(valbean);
        valbean = validateEmployeePhysicalWorkAddressDetailsCityTown3149(valbean);
        valbean = validateEmployeePhysicalWorkAddressDetailsPostalCode3150(valbean);
        valbean = validateEmployeePhysicalWorkAddressDetailsCountryCode3151(valbean);
        valbean = validateEmployeeNumber3160(valbean);

        // Tax period, ETI employment date and pay-period fields follow the identification and work
        // address blocks.
        valbean = validateCertificateTaxPeriodStartDate3170(valbean);
        valbean = validateCertificateTaxPeriodEndDate3180(valbean);
        valbean = validateETIEmploymentDate3190(valbean);
        valbean = validateVoluntaryOverDeduction3195(valbean);
        valbean = validatePayPeriodsInYearOfAssessment3200(valbean);
        valbean = validatePayPeriodsWorked3210(valbean);
        valbean = validateFixedRateTaxationIndicator3220(valbean);

        valbean = validateEmployeeAddressDetailsResidentialUnitNumber3211(valbean);
        valbean = validateEmployeeAddressDetailsResidentialComplex3212(valbean);
        valbean = validateEmployeeAddressDetailsResidentialStreetNumber3213(valbean);
        valbean = validateEmployeeAddressDetailsResidentialStreetNameofFarm3214(valbean);
        valbean = validateEmployeeAddressDetailsResidentialSuburbDistrict3215(valbean);
        valbean = validateEmployeeAddressDetailsResidentialCityTown3216(valbean);
        valbean = validateEmployeeAddressDetailsResidentialPostalCode3217(valbean);
        valbean = validateEmployeeAddressDetailsResidentialCountryCode3285(valbean);
        valbean = validateCareOfAddressIndicator3279(valbean);
        valbean = validateCareOfIntermediary3283(valbean);
        valbean = validatePostalAddressStructureIndicator3288(valbean);
        valbean = validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(valbean);
        valbean = validateEmployeePostalAddressDetailsOtherPOSpecialService3280(valbean);
        valbean = validateEmployeePostalAddressDetailsNumber3262(valbean);
        valbean = validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(valbean);
        valbean = validateEmployeePostalAddressDetailsPostOffice3253(valbean);
        valbean = validateEmployeePostalAddressDetailsPostalCode3254(valbean);
        valbean = validateEmployeePostalAddressDetailsCountryCode3286(valbean);
        valbean = validateEmployeePostalAddressDetailsUnitnumber3255(valbean);
        valbean = validateEmployeePostalAddressDetailsComplex3256(valbean);
        valbean = validateEmployeePostalAddressDetailsStreetNumber3257(valbean);

        valbean = validateEmployeePostalAddressDetailstreetNameOfFarm3258(valbean);
        valbean = validateEmployeePostalAddressDetailsSuburbDistrict3259(valbean);

        valbean = validateEmployeePostalAddressDetailsCityTown3260(valbean);
        valbean = validateEmployeePostalAddressDetailsPostalCode3261(valbean);
        valbean = validateEmployeePostalAddressDetailsCountryCode3287(valbean);

        valbean = validateEmployeePostalAddressDetailsLine1_3289(valbean);
        valbean = validateEmployeePostalAddressDetailsLine2_3290(valbean);
        valbean = validateEmployeePostalAddressDetailsLine3_3291(valbean);
        valbean = validateEmployeePostalAddressDetailsLine4_3292(valbean);
        valbean = validateEmployeePostalAddressDetailsPostalCode3293(valbean);
        valbean = validateEmployeePostalAddressDetailsCountryCode3294(valbean);

        // Directive number is checked first because the issued date, income source code and income
        // amount checks that follow derive their mandatory flags from the 3230 repeats A to E.
        valbean = validateDirectiveNumber3230(valbean);
        valbean = validateDirectiveIssuedDate3231(valbean);
        valbean = validateDirectiveIncomeSourcecode3232(valbean);
        valbean = validateDirectiveIncomeAmount3233(valbean);
        valbean = validateEmployeeBankAccountType3240(valbean);

        // Bank account and account holder details, then the IT3(a) reason code.
        valbean = validateEmployeeBankAccountNumber3241(valbean);
        valbean = validateEmployeeBankBranchNumber3242(valbean);
        valbean = validateEmployeeBankName3243(valbean);
        valbean = validateEmployeeBankBranchName3244(valbean);

        valbean = validateEmployeeAccountHolderName3245(valbean);
        valbean = validateEmployeeAccountHolderRelationship3246(valbean);
        valbean = validateReasonCodeForIT3a4150(valbean);

        // Income codes are validated just before ETI, as the last two steps of the pass.
        valbean = validateIncomeCodes(valbean);

        // validateETI runs last and reads 3026, 3025, 3020 and the employer's period of
        // reconciliation (2031) directly rather than relying on errors raised above.
        valbean = validateETI(valbean);

        return valbean;

    }

    /**
     * Validates the employer's contact e-mail (2027): an optional free-text field of at most 70
     * characters, followed by structural checks that each add their own error, so one bad address
     * can produce several messages.
     */
    @Override
    public ValidationBean validateEmployerContactEmailAddress2027(ValidationBean valbean) {
        String employerContactEmailAddress2027 = getEmpValue("2027");

        // The string argument is the character set handed to AttributeValidator for the free-text
        // check; with the mandatory flag false, a blank value goes on to skip the structural
        // checks below.
        valbean = AttributeValidator.validate("Employer Contact E-mail address (2027)", "2027", employerContactEmailAddress2027, valbean,
                false, null, null, ValDataTypeEnum.FREE_TEXT, "()\\“|% \"", 0, 70, null);

        // Every structural check sits inside this guard, so charAt(0) and charAt(length - 1) below
        // always have a character to read.
        if (ImportUtil.isNotNullAndNotEmpty(employerContactEmailAddress2027)) {
            // No @ at all gives indexOf -1, e.g. "info.example.com".
            if (employerContactEmailAddress2027.indexOf("@") < 0) {
                valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (missing @ symbol) '%s'", employerContactEmailAddress2027);
            }
            if (employerContactEmailAddress2027.indexOf("@") != employerContactEmailAddress2027.lastIndexOf("@")) {
                valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (too many @ symbols) '%s'", employerContactEmailAddress2027);
            }

            // Raises the missing-domain error when an @ is directly followed by a dot anywhere in
            // the address, e.g. "info@.co.za".
            if (employerContactEmailAddress2027.indexOf("@.") > -1 || employerContactEmailAddress2027.indexOf("@.") == (employerContactEmailAddress2027.length() - 1)) {
                valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (missing domain) '%s'", employerContactEmailAddress2027);
            }

            // The last dot must come after the last @: "j.doe@mail" has its last dot at 1 and the
            // @ at 5, so it fails; an address with no dot gives -1 and also fails.
            if (employerContactEmailAddress2027.lastIndexOf(".") < employerContactEmailAddress2027.lastIndexOf("@")) {
                valbean.addError("Employer's E-mail address (2027) is invalid, Domain portion of the address must be positioned to the right of the @ sign '%s'", employerContactEmailAddress2027);
            }

            if (isSpecialChar(employerContactEmailAddress2027.charAt(0))) {
                valbean.addError("Employer's E-mail address (2027) is invalid, The first and last character MUST NOT be a special character '%s'", employerContactEmailAddress2027);
            }

            // Same rule for the last character; when both ends fail, the identical message is
            // added twice.
            if (isSpecialChar(employerContactEmailAddress2027.charAt(employerContactEmailAddress2027.length() - 1))) {
                valbean.addError("Employer's E-mail address (2027) is invalid, The first and last character MUST NOT be a special character '%s'", employerContactEmailAddress2027);
            }

            for (int j = 0; j < employerContactEmailAddress2027.length() - 2; j++) {
                if (isSpecialChar(employerContactEmailAddress2027.charAt((j))) && isSpecialChar(employerContactEmailAddress2027.charAt(j + 1))) {
                    valbean.addError("Employer's E-mail address (2027) is invalid, Special characters cannot appear consecutively two or more times '%s'", employerContactEmailAddress2027);
                }
            }

        }

        return valbean;

    }

    /**
     * Treats any character other than an ASCII letter, digit, @ or dot as special: '-', '_' and
     * '+' give true, '.' and '@' give false. The result is a boxed Boolean.
     */
    public Boolean isSpecialChar(char c) {
        String s = "" + c;
        return ImportUtil.isNullOrEmpty(s) ? false : s.matches("[^A-Za-z0-9@.]");
    }

    /**
     * Validates the employer trade classification (2035): required before transaction year 2021,
     * not allowed from 2021, and looked up in the code list only in the earlier years.
     */
    @Override
    public ValidationBean validateEmployerTradeClassification2035(ValidationBean valbean) {

        // Both forms of 2030 are read: the string decides whether a year was supplied at all, the
        // int is used for the comparison.
        int transactionYear2030int = getEmpValueAsInt("2030");
        String transYear2030 = getEmpValue("2030");

        String employerTradeClassification2035 = getEmpValue("2035");

        // Mandatory only when 2030 is present and earlier than 2021; with 2030 blank the field is
        // optional.
        boolean mandatory = ImportUtil.isNotNullAndNotEmpty(transYear2030) && transactionYear2030int < 2021;

        valbean = AttributeValidator.validate("Employer Trade Classification (2035)", "2035", employerTradeClassification2035, valbean,
                mandatory, null, null, ValDataTypeEnum.NUMERIC, null, 0, 4, null);

        // From 2021 a completed 2035 is an error and, because of the else, its code is then not
        // looked up; e.g. 2030 "2021" with 2035 "4110" gives only the must-not-be-completed error.
        if (ImportUtil.isNotNullAndNotEmpty(transYear2030) && transactionYear2030int >= 2021 && ImportUtil.isNotNullAndNotEmpty(employerTradeClassification2035)) {
            valbean.addError("Employer Trade Classification (2035), From 2021 Transaction Year, this field must not be completed (code 2031). '%s'", employerTradeClassification2035);
        } else if (ImportUtil.isNotNullAndNotEmpty(employerTradeClassification2035) && false == Validator.isValidTradeClassification(employerTradeClassification2035)) {
            // Before 2021, or with 2030 blank, a supplied code must pass
            // Validator.isValidTradeClassification.
            valbean.addError("Employer Trade Classification (2035) Code invalid '%s'", employerTradeClassification2035);
        }

        return valbean;
    }

    /**
     * Validates the ETI indicator (3026); when it is Y, cross-checks certificate type, employer
     * SIC7 code, nature of person, identity fields, employment date and years.
     */
    @Override
    public ValidationBean validateEmploymentTaxIncentiveIndicator3026(ValidationBean valBean) {

        String employmentTaxIncentiveIndicator3026 = this.getValue("3026");
        String natureOfPerson = this.getValue("3020");

        String employerSIC7code2082 = this.getEmpValue("2082");

        // The mandatory decision is delegated to EmployeeETIUtil with the certificate type (3015),
        // year of assessment (3025), period of reconciliation (2031, read here through getValue)
        // and employer SIC7 code (2082).
        boolean mandatory = EmployeeETIUtil.eti3026ConditionHolds(getValue("3015"), getValue("3025"), getValue("2031"), employerSIC7code2082);

        // Only Y or N are listed; the minimum length is 1 when mandatory and 0 otherwise, so a
        // blank optional value is accepted by this call.
        valBean = AttributeValidator.validate("ETI (Employment Tax Incentive) Indicator (3026)", "3026", employmentTaxIncentiveIndicator3026, valBean, mandatory,
                new String[]{"Y", "N"}, null, ValDataTypeEnum.YES_NO, null, (mandatory ? 1 : 0), 1,
                "Must only be completed if type of certificate (code 3015) is IRP5 or IT3(a) and Year of Assessment (code 3025) is 2014 or later and period of reconciliation (code 2031) is 201402 or later and Employer SIC7 code (code 2082) is not listed in appendix D "
                + "Note: If the employee qualifies for ETI in terms of the ETI Act for one or more months in the reconciliation period, this flag must be set to Y (Yes)");

        // Every rule below applies only to a Y indicator; N skips them all.
        if (employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {

            // An ITREG certificate may not claim ETI.
            if (isITREGCert() && ImportUtil.isNotNullAndNotEmpty(employmentTaxIncentiveIndicator3026) && employmentTaxIncentiveIndicator3026.equalsIgnoreCase(("Y"))) {
                valBean.addError("Employment Tax Incentive indicator (3026) (%s) NOT allowed when ITREG certificate supplied", employmentTaxIncentiveIndicator3026);
            }

            // Stays false when 3190 is blank or cannot be parsed, which the date rule further down
            // treats the same as an employment date before 1 October 2013.
            boolean employmentDateAfter20131001 = false;
            String employmentDate3190 = getValue("3190");
            String transactionYear2030 = getEmpValue("2030");
            String yearOfAssessment3025 = getValue("3025");

            if (ImportUtil.isNotNullAndNotEmpty(employmentDate3190)) {
                try {
                    // Non-lenient parsing rejects impossible dates such as "20131301" instead of
                    // rolling them over; the exception is only printed and the flag stays false.
                    final SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
                    simpleDate.setLenient(false);
                    // Strictly after 30 September 2013 means 1 October 2013 or later: "20131001"
                    // gives true, "20130930" gives false.
                    employmentDateAfter20131001 = simpleDate.parse("20130930").before(simpleDate.parse(employmentDate3190));
                } catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }

            // Employer SIC7 codes that SIC7SezValidator.isInvalidForETI flags cannot carry ETI.
            if (SIC7SezValidator.isInvalidForETI(employerSIC7code2082)) {
                valBean.addError("Employment Tax Incentive indicator (3026) is \"Y\" and Employer SIC7 code (2082) is %s, SIC7 CODES does not qualify for ETI", employerSIC7code2082);
            }

            // Nature of person must be A, C, R or M; the two checks below add identity
            // requirements for parts of that set.
            if (ImportUtil.isNotOneOf(natureOfPerson, new String[]{"A", "C", "R", "M"})) { // 3020 Nature of Person
                valBean.addError("Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) must be A or C or R or M");
            }

            // Natures A, C and R need an identity number (3060); only emptiness is checked here.
            if (ImportUtil.isOneOf(natureOfPerson, new String[]{"A", "C", "R"})
                    && ImportUtil.isNullOrEmpty(getValue("3060"))) {
                valBean.addError("Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and Id number (3060) must be valid ", natureOfPerson);
            }

            // Nature M needs 3065 to be non-empty.
            if (ImportUtil.isOneOf(natureOfPerson, new String[]{"M"}) && ImportUtil.isNullOrEmpty(getValue("3065"))) {
                valBean.addError("Employment Tax Incentive indicator (3026) is \"Y\" and Nature of person (3020) is '%s' and Alternate Identification Number (3065) must be populated ", natureOfPerson);
            }
            // Raises the date error only for an 8-character 3190 not after 30 September 2013 and a
            // year of assessment other than 2021 or 2022; e.g. 3190 "20120101" with 3025 "2020"
            // fails, the same date with "2021" passes. A blank 3190 never reaches this rule, but
            // an 8-character value that failed to parse does, since its flag stayed false.
            if (ImportUtil.isNotNullAndNotEmpty(employmentDate3190)
                    && employmentDate3190.length() == 8
                    && employmentDateAfter20131001 == false
                    && !(yearOfAssessment3025.equals("2021") 
                    || yearOfAssessment3025.equals("2022") 
                    )) {
                valBean.addError("When Employment Tax Incentive indicator (3026) is \"Y\" then Employment date (3190) '%s' must be on or after 01/10/2013 and Year of Assessment (code 3025) '%s' is < 2021 or > 2022", employmentDate3190, yearOfAssessment3025);
            }
            // Year of assessment and transaction year are compared as strings and only when both
            // are present: "2022" with "2022" passes, "2021" with "2022" fails.
            if (ImportUtil.isNotNullAndNotEmpty(transactionYear2030) && ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025) && !transactionYear2030.equals(yearOfAssessment3025)) {
                valBean.addError("When Employment Tax Incentive indicator (3026) is \"Y\" then Year of Assessment (3025) must equal Transaction Year (2030) (%s=%s);", yearOfAssessment3025, transactionYear2030);
            }

            // Y with no employment date is an error regardless of the other checks.
            if (ImportUtil.isNullOrEmpty(employmentDate3190)) {
                valBean.addError("Employment Tax Incentive Indicator (3026) must be \"N\" if Employment date (3190) is not completed.");
            }

        }

        return valBean;
    }

    /**
     * Validates the employee's e-mail (3125) with the same basic call and most of the structural
     * checks used for 2027, but with its own domain test and an explicit character test.
     */
    @Override
    public ValidationBean validateEmployeeContactEmail3125(ValidationBean valbean) {
        String employeeContactEmail3125 = getValue("3125");

        valbean = AttributeValidator.validate("Employee contact E-mail (3125)", "3125", employeeContactEmail3125, valbean, false,
                null, null, ValDataTypeEnum.FREE_TEXT, "()\\“|% \"", 0, 70, null);

        // Structural checks run only for a non-empty address, which keeps the charAt calls below
        // in range.
        if (ImportUtil.isNotNullAndNotEmpty(employeeContactEmail3125)) {
            if (employeeContactEmail3125.indexOf("@") < 0) {
                valbean.addError("Employee contact E-mail (3125) is invalid, e-mail address (missing @ symbol) '%s'", employeeContactEmail3125);
            }

            // First and last @ positions differ only with two or more @ signs.
            if (employeeContactEmail3125.indexOf("@") != employeeContactEmail3125.lastIndexOf("@")) {
                valbean.addError("Employee contact E-mail (3125) is invalid, too many @ symbols '%s'", employeeContactEmail3125);
            }

            final int atIndex = employeeContactEmail3125.indexOf("@");
            if (employeeContactEmail3125.indexOf(".", atIndex) < 0) {
                valbean.addError("Employee contact E-mail (3125) is invalid, missing domain '%s'", employeeContactEmail3125);
            }

            // Gives a dedicated message for a pipe, double quote or space anywhere in the address.
            if (employeeContactEmail3125.indexOf("|") > -1 || employeeContactEmail3125.indexOf("\"") > -1 || employeeContactEmail3125.indexOf(" ") > -1) {
                valbean.addError("Employee contact E-mail (3125), Invalid character in e-mail address (|,\", ) '%s'", employeeContactEmail3125);
            }

            // First and last characters use isSpecialChar, so a leading dot or @ is not reported
            // here.
            if (isSpecialChar(employeeContactEmail3125.charAt(0))) {
                valbean.addError("Employee contact E-mail (3125) is invalid, The first and last character MUST NOT be a special character '%s'", employeeContactEmail3125);
            }

            if (isSpecialChar(employeeContactEmail3125.charAt(employeeContactEmail3125.length() - 1))) {
                valbean.addError("Employee contact E-mail (3125) is invalid, The first and last character MUST NOT be a special character '%s'", employeeContactEmail3125);
            }

            // One error per adjacent special pair, scanned up to the pair ending at length-2, as
            // in the 2027 check.
            for (int j = 0; j < employeeContactEmail3125.length() - 2; j++) {
                if (isSpecialChar(employeeContactEmail3125.charAt((j))) && isSpecialChar(employeeContactEmail3125.charAt(j + 1))) {
                    valbean.addError("Employee contact E-mail (3125) is invalid, Special characters cannot appear consecutively two or more times '%s'", employeeContactEmail3125);
                }
            }
        }
        return valbean;
    }

    // Attribute3230
    @Override
    public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {

        // Directive number may be repeated; A to C are the first three repeats and D and E the
        // extra ones allowed from transaction year 2022.
        String directiveNumber3230A = getValue("3230A");
        String directiveNumber3230B = getValue("3230B");
        String directiveNumber3230C = getValue("3230C");
        String directiveNumber3230D = getValue("3230D");
        String directiveNumber3230E = getValue("3230E");

        // Year of assessment picks the mandatory branch; transaction year only limits how many
        // repeats are allowed.
        int yoa3025int = getValueAsInt("3025");
        int transactionYear2030 = getEmpValueAsInt("2030");

        // Defaults mean an optional directive number with no reason text; the chain below may
        // raise both flags and set the reason shown in every 3230 error.
        boolean mayBeZeros = false;
        boolean mandatory = false;
        String reasonMsg = "";

        // Branches are tried in order and only the first match applies: with 3608 and 3719 both
        // completed in 2018, this first branch wins and zeros are not allowed.
        // completedWithValue(true, ...) tests the listed codes.
        if (completedWithValue(true, "3608", "3658", "3614", "3664", "3707", "3757", "3718", "3768", "3901", "3951", "3902", "3952", "3903", "3953", "3904", "3954", "3905", "3955", "3909", "3915", "3920", "3921", "3922", "3923", "3924")) {
            mandatory = true;
            mayBeZeros = false;
            reasonMsg = "If code 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, 3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923 and/or 3924 are completed with values, then Directive Number is mandatory and MUST NOT BE zeros;";
        } else if (yoa3025int == 2018 && completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773")) {
            // 2018 is the only case where the directive number may be all zeros, for 3719, 3720,
            // 3721, 3723 and their paired codes.
            mandatory = true;
            mayBeZeros = true;
            reasonMsg = "If year of assessment is 2018 and codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MAY BE zeros;";

        } else if (yoa3025int >= 2019 && completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773")) {
            // From 2019 the same codes require a non-zero directive number; this branch is reached
            // only when the 2018 branch did not match.
            mandatory = true;
            mayBeZeros = false;
            reasonMsg = "From 2019 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 and/or 3723/3773 are completed with a value, then Directive number is mandatory and MUST NOT be zeros;";
        } else if (yoa3025int >= 2021 && (completedWithValue(true, "3907", "3957", "3908"))) {
            // Codes 3907, 3957 and 3908 require a directive number from 2021; a year with
            // 3719-group codes completed is taken by the branch above first.
            mandatory = true;
            mayBeZeros = false;
            reasonMsg = "From 2021 year of assessment, if codes 3907/3957 and/or 3908 are completed, then Directive Number is mandatory and MUST NOT BE zeros;";
        }
        // Each repeat is checked as optional alphanumeric of at most 15 characters; mandatory is
        // false here because the requirement is for at least one of the five repeats, enforced
        // after these calls.
        valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230A, valbean, false,
                null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
        valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230B, valbean, false,
                null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
        valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230C, valbean, false,
                null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);

        // D and E are passed to AttributeValidator only when present, unlike A to C.
        if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)) {
            valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230D, valbean, false,
                    null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
        }

        if (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E)) {
            valbean = AttributeValidator.validate("Directive number (3230)", "3230", directiveNumber3230E, valbean, false,
                    null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
        }

        // When a branch made the number mandatory, one filled repeat out of the five is enough.
        if (mandatory && ImportUtil.isNullOrEmpty(directiveNumber3230A) && ImportUtil.isNullOrEmpty(directiveNumber3230B)
                && ImportUtil.isNullOrEmpty(directiveNumber3230C) && ImportUtil.isNullOrEmpty(directiveNumber3230D)
                && ImportUtil.isNullOrEmpty(directiveNumber3230E)) {
            valbean.addError("Directive number (3230), %s", reasonMsg);
        }

        // Each repeat is matched against the inherited getONLY_ZEROS() pattern.
        Matcher matcherA = this.getONLY_ZEROS().matcher(directiveNumber3230A);
        Matcher matcherB = this.getONLY_ZEROS().matcher(directiveNumber3230B);
        Matcher matcherC = this.getONLY_ZEROS().matcher(directiveNumber3230C);
        Matcher matcherD = this.getONLY_ZEROS().matcher(directiveNumber3230D);
        Matcher matcherE = this.getONLY_ZEROS().matcher(directiveNumber3230E);

        // One error is raised if any repeat matches while zeros are not allowed. When no branch
        // above matched, mayBeZeros is still false and reasonMsg empty, so a match raises the
        // error with an empty reason.
        if (!mayBeZeros && (matcherA.matches() || matcherB.matches() || matcherC.matches() || matcherD.matches() || matcherE.matches())) {
            valbean.addError("Directive number (3230), %s", reasonMsg);
        }

        // An ITREG certificate must not carry any directive number repeat.
        if (isITREGCert() && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B)
                || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)
                || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E))) {
            valbean.addError("Directive number (3230). If the certificate type is ITREG this field must not be completed.");
        }

        // Before transaction year 2022 only three repeats are allowed; e.g. 2030 of 2021 with
        // 3230D filled gives this error.
        if (transactionYear2030 < 2022 && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230D)
                || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230E))) {
            valbean.addError("Directive number (3230). If Transaction year is < 2022, then Code can be repeated up to a maximum of 3 times.");
        }
        return valbean;
    }

    // Attribute3231
    public ValidationBean validateDirectiveIssuedDate3231(ValidationBean valbean) {

        // Holds the employer's transaction year (2030); every issued-date rule keys on 2030 rather
        // than 3025.
        int transactionYear3025 = getEmpValueAsInt("2030");

        // Issued dates A to E pair by letter with the directive number repeats 3230A to 3230E.
        String directiveIssuedDate3231A = getValue("3231A");
        String directiveIssuedDate3231B = getValue("3231B");
        String directiveIssuedDate3231C = getValue("3231C");
        String directiveIssuedDate3231D = getValue("3231D");
        String directiveIssuedDate3231E = getValue("3231E");

        // Before transaction year 2022 any issued date is an error, reported once however many
        // repeats are filled.
        if (transactionYear3025 < 2022) {
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B) || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D) || ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E)) {
                valbean.addError("Directive Issued Date (3231), Only applicable from Transaction Year >= 2022");
            }
        } else {
            // Inside this branch the year test always holds, so each flag just says whether the
            // same-letter 3230 repeat is filled; e.g. 3230B filled and 3231B blank passes
            // mandatoryB as true to AttributeValidator.
            boolean mandatoryA = ImportUtil.isNotNullAndNotEmpty(getValue("3230A")) && transactionYear3025 >= 2022;
            boolean mandatoryB = ImportUtil.isNotNullAndNotEmpty(getValue("3230B")) && transactionYear3025 >= 2022;
            boolean mandatoryC = ImportUtil.isNotNullAndNotEmpty(getValue("3230C")) && transactionYear3025 >= 2022;
            
            boolean mandatoryD = ImportUtil.isNotNullAndNotEmpty(getValue("3230D")) && transactionYear3025 >= 2022;
            boolean mandatoryE = ImportUtil.isNotNullAndNotEmpty(getValue("3230E")) && transactionYear3025 >= 2022;

            // Each date is checked as numeric of at most 8 characters; the calendar format is
            // tested separately below.
            valbean = AttributeValidator.validate("Directive Issued Date (3231)", "3231", directiveIssuedDate3231A, valbean,
                    mandatoryA, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory");

            valbean = AttributeValidator.validate("Directive Issued Date (3231)", "3231", directiveIssuedDate3231B, valbean,
                    mandatoryB, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory (2nd)");

            valbean = AttributeValidator.validate("Directive Issued Date (3231)", "3231", directiveIssuedDate3231C, valbean,
                    mandatoryC, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory (3rd)");

            valbean = AttributeValidator.validate("Directive Issued Date (3231)", "3231", directiveIssuedDate3231D, valbean,
                    mandatoryD, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory (4th)");

            valbean = AttributeValidator.validate("Directive Issued Date (3231)", "3231", directiveIssuedDate3231E, valbean,
                    mandatoryE, null, null, ValDataTypeEnum.NUMERIC, null, 0, 8, "If Directive Number is completed, then Directive issued date is mandatory (5th)");

            // A date without its same-letter directive number is an error; a date in 3231C needs
            // 3230C, not just any directive number.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A)) {
                if (mandatoryA == false) {
                    valbean.addError("Directive Issued Date (3231), If Directive Number (3230) is not completed, the Directive issued date must not be completed.");
                }
            }

            // Format is checked by Validator.isDateCCYYMMDD independently of the pairing rule, so
            // one bad date can raise both errors.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231A)) {
                if (Validator.isDateCCYYMMDD(directiveIssuedDate3231A) == false) {
                    valbean.addError("Directive Issued Date (3231), Expected CCYYMMDD format. '%s'", directiveIssuedDate3231A);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B)) {
                if (mandatoryB == false) {
                    valbean.addError("Directive Issued Date (3231 2nd), If Directive Number (3230 2nd) is not completed, the Directive issued date must not be completed.");
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231B)) {
                if (Validator.isDateCCYYMMDD(directiveIssuedDate3231B) == false) {
                    valbean.addError("Directive Issued Date (3231 2nd), Expected CCYYMMDD format. '%s'", directiveIssuedDate3231B);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C)) {
                if (mandatoryC == false) {
                    valbean.addError("Directive Issued Date (3231 3rd), If Directive Number (3230 3rd) is not completed, the Directive issued date must not be completed.");
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231C)) {
                if (Validator.isDateCCYYMMDD(directiveIssuedDate3231C) == false) {
                    valbean.addError("Directive Issued Date (3231 3rd), Expected CCYYMMDD format. '%s'", directiveIssuedDate3231C);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D)) {
                if (mandatoryD == false) {
                    valbean.addError("Directive Issued Date (3231 4th), If Directive Number (3230 4th) is not completed, the Directive issued date must not be completed.");
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231D)) {
                if (Validator.isDateCCYYMMDD(directiveIssuedDate3231D) == false) {
                    valbean.addError("Directive Issued Date (3231 4th), Expected CCYYMMDD format. '%s'", directiveIssuedDate3231D);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E)) {
                if (mandatoryE == false) {
                    valbean.addError("Directive Issued Date (3231 5th), If Directive Number (3230 5th) is not completed, the Directive issued date must not be completed.");
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIssuedDate3231E)) {
                if (Validator.isDateCCYYMMDD(directiveIssuedDate3231E) == false) {
                    valbean.addError("Directive Issued Date (3231 5th), Expected CCYYMMDD format. '%s'", directiveIssuedDate3231E);
                }
            }
        }
        return valbean;
    }

    // Attribute3232
    public ValidationBean validateDirectiveIncomeSourcecode3232(ValidationBean valbean) {

        // Same year gate and same-letter pairing with 3230 as the issued-date check, plus a rule
        // that the named source code is itself present on the certificate. The int holds the
        // employer's transaction year (2030).
        int transactionYear3025 = getEmpValueAsInt("2030");

        String directiveIncomeSourcecode3232A = getValue("3232A");
        String directiveIncomeSourcecode3232B = getValue("3232B");
        String directiveIncomeSourcecode3232C = getValue("3232C");
        String directiveIncomeSourcecode3232D = getValue("3232D");
        String directiveIncomeSourcecode3232E = getValue("3232E");

        // Before 2022 any filled repeat produces a single error.
        if (transactionYear3025 < 2022) {
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)) {
                valbean.addError("Directive Income Source code (3232), Only applicable from Transaction Year >= 2022");
            }
        } else {
            // The year test always holds here; each flag reflects only whether the same-letter
            // directive number is filled.
            boolean mandatoryA = ImportUtil.isNotNullAndNotEmpty(getValue("3230A")) && transactionYear3025 >= 2022;
            boolean mandatoryB = ImportUtil.isNotNullAndNotEmpty(getValue("3230B")) && transactionYear3025 >= 2022;
            boolean mandatoryC = ImportUtil.isNotNullAndNotEmpty(getValue("3230C")) && transactionYear3025 >= 2022;

            boolean mandatoryD = ImportUtil.isNotNullAndNotEmpty(getValue("3230D")) && transactionYear3025 >= 2022;
            boolean mandatoryE = ImportUtil.isNotNullAndNotEmpty(getValue("3230E")) && transactionYear3025 >= 2022;

            // Allowed source codes for every repeat; they match the income codes that can make a
            // directive number mandatory in validateDirectiveNumber3230.
            String[] possibleCodes1 = new String[]{"3608", "3658", "3614", "3664",
                "3901", "3951", "3902", "3952", "3903", "3953", "3904", "3954", "3905", "3955", "3907", "3957", "3908",
                "3909",
                "3915", "3920", "3921", "3922", "3923", "3924",
                "3707", "3757", "3718", "3768", "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773"};

            // Numeric, at most 4 characters and restricted to possibleCodes1, for each repeat with
            // its own ordinal in the label.
            valbean = AttributeValidator.validate("Directive Income Source code (3232)", "3232", directiveIncomeSourcecode3232A, valbean,
                    mandatoryA, possibleCodes1, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive Income Source code is mandatory");

            valbean = AttributeValidator.validate("Directive Income Source code (3232 2nd)", "3232", directiveIncomeSourcecode3232B, valbean,
                    mandatoryB, possibleCodes1, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive Income Source code is mandatory");

            valbean = AttributeValidator.validate("Directive Income Source code (3232 3rd)", "3232", directiveIncomeSourcecode3232C, valbean,
                    mandatoryC, possibleCodes1, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive Income Source code is mandatory");

            valbean = AttributeValidator.validate("Directive Income Source code (3232 4th)", "3232", directiveIncomeSourcecode3232D, valbean,
                    mandatoryD, possibleCodes1, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive Income Source code is mandatory");

            valbean = AttributeValidator.validate("Directive Income Source code (3232 5th)", "3232", directiveIncomeSourcecode3232E, valbean,
                    mandatoryE, possibleCodes1, null, ValDataTypeEnum.NUMERIC, null, 0, 4, "If Directive Number is completed, then Directive Income Source code is mandatory");

            // A source code without its same-letter directive number is an error.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A)) {
                if (mandatoryA == false) {
                    valbean.addError("Directive Income Source code (3232): If Directive Number (3230) is not completed, the Directive Income Source code must not be completed.");
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232A)) {
                // The source code is used as a field code: 3232A of "3915" requires
                // getValue("3915") to be non-empty, so that income code must itself be on the
                // certificate.
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232A))) {
                    valbean.addError("Directive Income Source code (3232), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232A);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B)) {
                if (mandatoryB == false) {
                    valbean.addError("Directive Income Source code (3232 2nd): If Directive Number (3230 2nd) is not completed, the Directive Income Source code must not be completed.");
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232B)) {
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232B))) {
                    valbean.addError("Directive Income Source code (3232 2nd), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232B);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C)) {
                if (mandatoryC == false) {
                    valbean.addError("Directive Income Source code (3232 3rd): If Directive Number (3230 3rd) is not completed, the Directive Income Source code must not be completed.");
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232C)) {
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232C))) {
                    valbean.addError("Directive Income Source code (3232 3rd), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232C);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D)) {
                if (mandatoryD == false) {
                    valbean.addError("Directive Income Source code (3232 4th): If Directive Number (3230 4th) is not completed, the Directive Income Source code must not be completed.");
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232D)) {
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232D))) {
                    valbean.addError("Directive Income Source code (3232 4th), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232D);
                }
            }

            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)) {
                if (mandatoryE == false) {
                    valbean.addError("Directive Income Source code (3232 5th): If Directive Number (3230 5th) is not completed, the Directive Income Source code must not be completed.");
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeSourcecode3232E)) {
                if (ImportUtil.isNullOrEmpty(getValue(directiveIncomeSourcecode3232E))) {
                    valbean.addError("Directive Income Source code (3232 5th), The Directive Income Source code (%s) must be listed as an Income Source Code;.", directiveIncomeSourcecode3232E);
                }
            }
        }
        return valbean;
    }

    // Attribute3233
    public ValidationBean validateDirectiveIncomeAmount3233(ValidationBean valbean) {

        // Same year gate (on 2030) and same-letter pairing with 3230 as the issued-date and source
        // code checks; the amount is not compared with any income value here.
        int transactionYear3025 = getEmpValueAsInt("2030");

        String directiveIncomeAmount3233A = getValue("3233A");
        String directiveIncomeAmount3233B = getValue("3233B");
        String directiveIncomeAmount3233C = getValue("3233C");
        String directiveIncomeAmount3233D = getValue("3233D");
        String directiveIncomeAmount3233E = getValue("3233E");
        // Before 2022 any filled repeat gives one error.
        if (transactionYear3025 < 2022) {
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C)
                    || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D) || ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E)) {
                valbean.addError("Directive Income Amount (3233), Only applicable from Transaction Year >= 2022");
            }
        } else {

            // Flags reflect only whether the same-letter directive number is filled, since the
            // year test always holds here.
            boolean mandatoryA = ImportUtil.isNotNullAndNotEmpty(getValue("3230A")) && transactionYear3025 >= 2022;
            boolean mandatoryB = ImportUtil.isNotNullAndNotEmpty(getValue("3230B")) && transactionYear3025 >= 2022;
            boolean mandatoryC = ImportUtil.isNotNullAndNotEmpty(getValue("3230C")) && transactionYear3025 >= 2022;

            boolean mandatoryD = ImportUtil.isNotNullAndNotEmpty(getValue("3230D")) && transactionYear3025 >= 2022;
            boolean mandatoryE = ImportUtil.isNotNullAndNotEmpty(getValue("3230E")) && transactionYear3025 >= 2022;

            // Numeric amount up to 15 characters, with "." as the extra-character argument given
            // to AttributeValidator.
            valbean = AttributeValidator.validate("Directive Income Amount (3233)", "3233", directiveIncomeAmount3233A,
                    valbean, mandatoryA, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, "If Directive Number is completed, then Directive Income Amount is mandatory");
            valbean = AttributeValidator.validate("Directive Income Amount (3233 2nd)", "3233", directiveIncomeAmount3233B,
                    valbean, mandatoryB, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, "If Directive Number is completed, then Directive Income Amount is mandatory");
            valbean = AttributeValidator.validate("Directive Income Amount (3233 3rd)", "3233", directiveIncomeAmount3233C,
                    valbean, mandatoryC, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, "If Directive Number is completed, then Directive Income Amount is mandatory");

            valbean = AttributeValidator.validate("Directive Income Amount (3233 4th)", "3233", directiveIncomeAmount3233D,
                    valbean, mandatoryD, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, "If Directive Number is completed, then Directive Income Amount is mandatory");
            valbean = AttributeValidator.validate("Directive Income Amount (3233 5th)", "3233", directiveIncomeAmount3233E,
                    valbean, mandatoryE, null, null, ValDataTypeEnum.NUMERIC, ".", 0, 15, "If Directive Number is completed, then Directive Income Amount is mandatory");

            // An amount in a repeat whose directive number is blank is an error, one message per
            // repeat.
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233A)) {
                if (mandatoryA == false) {
                    valbean.addError("Directive Income Amount (3233): If Directive Number (3230) is not completed, the Directive Income Amount must not be completed.");
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233B)) {
                if (mandatoryB == false) {
                    valbean.addError("Directive Income Amount (3233 2nd): If Directive Number (3230 2nd) is not completed, the Directive Income Amount must not be completed.");
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233C)) {
                if (mandatoryC == false) {
                    valbean.addError("Directive Income Amount (3233 3rd): If Directive Number (3230 3rd) is not completed, the Directive Income Amount must not be completed.");
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233D)) {
                if (mandatoryD == false) {
                    valbean.addError("Directive Income Amount (3233 4th): If Directive Number (3230 4th) is not completed, the Directive Income Amount must not be completed.");
                }
            }
            if (ImportUtil.isNotNullAndNotEmpty(directiveIncomeAmount3233E)) {
                if (mandatoryE == false) {
                    valbean.addError("Directive Income Amount (3233 5th): If Directive Number (3230 5th) is not completed, the Directive Income Amount must not be completed.");
                }
            }
        }
        return valbean;
    }

    /**
     * Checks total deductions (4497) against the deduction codes, with a tolerance of one unit per
     * deduction code and a second try that allows for 4582.
     */
    @Override
    public ValidationBean validate4497(ValidationBean valBean, final int assYear3025, final String typeOfCertificate3015) {

        // Number of deduction codes found; it also sets the width of the tolerance band below.
        final int countDeductions = this.getCountDeductions();

        // Any deduction code requires 4497 or 4582 to be present.
        if (countDeductions > 0) {
            if (this.getCount("4497") == 0 && this.getCount("4582") == 0) {
                valBean.addError("Deduction codes specified without valid code 4497 (Total Deductions).");
            }
        }

        // Older years add extra codes to the expected total: before 2017 code 4002, from 2007 to
        // 2016 code 4026, before 2011 codes 4004, 4025, 4485, 4486 and 4487. E.g. year 2010 adds
        // all seven, year 2016 adds 4002 and 4026, year 2021 adds none.
        Double sumDeductions = this.getSumDeductions();
        if (assYear3025 < 2017) {
            sumDeductions = sumDeductions + this.getSumOfValues("4002");
        }
        if (assYear3025 > 2006 && assYear3025 < 2017) {
            sumDeductions = sumDeductions + this.getSumOfValues("4026");
        }
        if (assYear3025 < 2011) {
            sumDeductions = sumDeductions + this.getSumOfValues("4004", "4025", "4485", "4486", "4487");
        }

        // A null certificate type skips both the comparison and the ITREG rule.
        if (typeOfCertificate3015 != null) {
            // ITREG certificate don't have source code 4497
            if (typeOfCertificate3015.equalsIgnoreCase("ITREG") == false) {
                // The band is the expected sum plus or minus the number of deduction codes: a sum
                // of 1,000.00 over 3 codes accepts 4497 from 997.00 to 1,003.00.
                final Double sumDeductionsLower = sumDeductions - this.getCountDeductions();
                final Double sumDeductionsUpper = sumDeductions + this.getCountDeductions();

                // If 4497 is outside the band, the band is shifted down by the 4582 total and
                // tried again; only a miss on both raises the error, which quotes the unshifted
                // sum.
                if (ImportUtil.isNotInRange(this.getSumOfValues("4497"), sumDeductionsLower, sumDeductionsUpper)) {
                    // compare again with the 4582 amount taken off the deductions
                    final Double sumDeductionsLessSumOf4582Lower = sumDeductionsLower - this.getSumOfValues("4582");
                    // E.g. a band of 997 to 1,003 with 4582 of 200 becomes 797 to 803, so 4497 of
                    // 800 passes.
                    final Double sumDeductionsLessSumOf4582Upper = sumDeductionsUpper - this.getSumOfValues("4582");
                    if (ImportUtil.isNotInRange(this.getSumOfValues("4497"), sumDeductionsLessSumOf4582Lower, sumDeductionsLessSumOf4582Upper)) {
                        valBean.addError("Source code 4497 (%s) not equal to Sum of Deductions (%s)", FORMAT_CURRENCY.format(this.getSumOfValues("4497")), FORMAT_CURRENCY.format(sumDeductions));
                    }
                }
            } else if (ImportUtil.isNotNullAndNotEmpty(this.getValue("4497"))) {
                // An ITREG certificate must leave 4497 empty; the message shows the summed value.
                valBean.addError("Source code 4497 (%s): If the certificate type is ITREG this field must not be completed", FORMAT_CURRENCY.format(this.getSumOfValues("4497")));
            }
        }

        return valBean;
    }

    /**
     * Checks PAYE on lump sums (4115): not allowed on IT3(a), made mandatory on IRP5 by
     * year-specific trigger codes, limited by the year each trigger code became valid, and tied to
     * at least one trigger code.
     */
    @Override
    public ValidationBean validate4115(ValidationBean valBean, final int assYear3025, final String typeOfCertificate3015) {
        // Requires a non-null typeOfCertificate3015, since it is compared here without a null
        // test.
        if (this.getCount("4115") > 0 && typeOfCertificate3015.equalsIgnoreCase("IT3(a)")) {
            valBean.addError("PAYE on retirement lump sum and severance benefits (4115) Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]");
        }

        if (ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IRP5")) {
            this.getSumOfValues("4115");
            // The year windows are disjoint, so at most one sets the flag: 2008-2009 on 3915,
            // 2010-2011 on 3920 or 3921, 2012-2017 on 3901 or 3923, and 2019 onward on 3924. No
            // window covers 2018.
            boolean mandatory = false;
            String mandatoryMsg = "";
            if (assYear3025 >= 2008 && assYear3025 < 2010) {
                if (this.getCount("3915") > 0) {
                    mandatory = true;
                    mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2008 year of assessment when 3915 is specified.";
                }
            }
            if (assYear3025 >= 2010 && assYear3025 < 2012) {
                if (this.getCount("3920", "3921") > 0) {
                    mandatory = true;
                    mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2010 year of assessment when 3920 or 3921 is specified.";
                }
            }
            if (assYear3025 >= 2012 && assYear3025 < 2018) {
                if (this.getCount("3901", "3923") > 0) {
                    mandatory = true;
                    mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2012 year of assessment when 3901 or 3923 is specified.";
                }
            }
            if (assYear3025 >= 2019) {
                if (this.getCount("3924") > 0) {
                    mandatory = true;
                    mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2019 year of assessment when 3924 is specified.";
                }
            }

            // Numeric with "," as the extra character and length bounds 4 to 14, with the
            // mandatory flag and reason set above.
            valBean = AttributeValidator.validate("PAYE on retirement lump sum and severance benefits (4115)", "4115", this.getValue("4115"), valBean,
                    mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", 4, 14, mandatoryMsg);

            // Each check below pairs 4115 with one trigger code used before the year that code
            // became allowed; several can fire together, e.g. year 2007 with 3915 and 3920 gives
            // two errors.
            if (assYear3025 < 2008) {
                if (this.getCount("4115") > 0 && this.getCount("3915") > 0) {
                    valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2008 year of assessment i.r.o 3915");
                }
            }
            if (assYear3025 < 2010) {
                if (this.getCount("4115") > 0 && (this.getCount("3920") > 0 || this.getCount("3921") > 0)) {
                    valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2010 year of assessment i.r.o 3920, or 3921");
                }
            }
            if (assYear3025 < 2012) {
                if (this.getCount("4115") > 0 && (this.getCount("3922") > 0 || this.getCount("3901") > 0)) {
                    valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2012 year of assessment i.r.o 3901, or 3922");
                }
            }
            if (assYear3025 < 2018) {
                if (this.getCount("4115") > 0 && this.getCount("3923") > 0) {
                    valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2018 year of assessment i.r.o 3923");
                }
            }
            if (assYear3025 < 2019) {
                if (this.getCount("4115") > 0 && this.getCount("3924") > 0) {
                    valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2019 year of assessment i.r.o 3924");
                }
            }
            // At least one of 4101, 4102, 4115 or 4150 must be present on an IRP5.
            if (this.getCount("4101", "4102", "4115", "4150") == 0) {
                valBean.addError("Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed.");
            }
            // Applies when 3901 is the only lump-sum code present and both the 4102 and 4115 sums
            // are zero.
            if (this.getCount("3901") > 0 && this.getCount("3915", "3920", "3921", "3922", "3923", "3924") == 0
                    && typeOfCertificate3015.equalsIgnoreCase("IRP5") && this.getSumOfValues("4102") == 0 && this.getSumOfValues("4115") == 0) {
                valBean.addError("PAYE Retirement Lump sum (4115): If the only value completed is for code 3901 and certificate type (code 3015) is IRP5 and PAYE (code 4102) equal to zero, then code 4115 must be greater than zero");
            }

        }

        // These flags are computed for every certificate type, outside the IRP5 block; 4115 and
        // 3915 count as supplied when present or when their sum is positive.
        final Double sum4115 = this.getSumOfValues("4115");
        final boolean supplied4115 = this.getCount("4115") > 0 || sum4115 > 0;
        final boolean supplied3901 = this.getCount("3901") > 0;
        final boolean supplied3951 = this.getCount("3951") > 0;
        final boolean supplied3915 = this.getCount("3915") > 0 || this.getSumOfValues("3915") > 0;
        final boolean supplied3920 = this.getCount("3920") > 0;
        final boolean supplied3921 = this.getCount("3921") > 0;
        final boolean supplied3922 = this.getCount("3922") > 0;
        final boolean supplied3923 = this.getCount("3923") > 0;
        final boolean supplied3924 = this.getCount("3924") > 0;

        // The nesting reaches the error only when the year is 2019 or later and none of 3915,
        // 3920, 3921, 3901, 3951, 3922, 3923 or 3924 is supplied; e.g. year 2020 with 4115 alone
        // raises it, year 2015 with 4115 alone does not.
        if (supplied4115) {
            if (assYear3025 >= 2008 && !supplied3915) {
                if (assYear3025 >= 2010 && !supplied3920 && !supplied3921) {
                    if (assYear3025 >= 2012 && !supplied3901 && !supplied3951 && !supplied3922 && !supplied3923) {
                        if (assYear3025 >= 2019 && !supplied3901 && !supplied3951 && !supplied3922 && !supplied3923 && !supplied3924) {
                            valBean.addError("If source code 4115 is specified, then at least source code 3915 (from 2008), 3920/3921 (from 2010) "
                                    + "or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019) is required");
                        }
                    }
                }
            }
        }
        return valBean;
    }

    /**
     * Checks the ETI amount (4118) against the 3026 indicator and the certificate type.
     */
    @Override
    public ValidationBean validateEmploymentTaxIncentive4118(ValidationBean valBean, final String typeOfCertificate3015) {

        final String etiInd3026 = this.getValue("3026");
        final String eti4118 = this.getValue("4118");

        // Requires a non-null 3026, as it is compared without a null test; Y makes 4118 mandatory
        // with at least 4 characters.
        final boolean mandatory = etiInd3026.equalsIgnoreCase("Y");
        // N and blank both count as not required; any other value is neither required nor
        // forbidden here.
        final boolean notRequired = (etiInd3026.equalsIgnoreCase("N") || ImportUtil.isNullOrEmpty(etiInd3026));

        // ALPHA_SHORT_NUMERIC with "," as the extra character, at most 14 characters.
        valBean
                = AttributeValidator.validate("Employment Tax Incentive ETI (4118)", "4118", eti4118, valBean, mandatory,
                        null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ",", (mandatory ? 4 : 0), 14,
                        " if Certificate has Employment Tax Incentive (3026) is populated with a “Y”, then this field is mandatory.");

        // A 4118 value with 3026 N or blank is an error.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(eti4118)) {
            valBean.addError("If Certificate has ETI (code 3026) is populated with a “N” or is not completed, then this field must not be completed.");
        }

        // An ITREG certificate must not carry 4118; typeOfCertificate3015 must be non-null here.
        if (ImportUtil.isNotNullAndNotEmpty(eti4118) && typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addError("If Certificate Type is ITREG, then this field must not be completed.");
        }

        return valBean;
    }

    /**
     * Checks ETI in two stages: first 4118 against the summed monthly calculated amounts (7004),
     * or its absence against the ETI conditions; then, by 3026 and certificate type, the number of
     * monthly entries and each month's codes.
     */
    @Override
    public ValidationBean validateETI(ValidationBean valbean) {
        // Employer's period of reconciliation (2031), used for the 201402 test and for the number
        // of expected months.
        final String periodOfReconciliation2031 = getEmpValue("2031");

        // A present 4118 is allowed only with ETI, only from the qualifying period, and only with
        // monthly entries whose 7004 values add up to it.
        if (getCount("4118") > 0) {
            if (!this.employeeHasETI()) {
                valbean.addError("Source Code (4118), ETI only allowed when Certificate has ETI (3026) is Y.");
            }

            // Skipped when 2031 is blank; EmployeeETIUtil.etiPORConditionHolds decides the period
            // test.
            if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031) && !EmployeeETIUtil.etiPORConditionHolds(periodOfReconciliation2031)) {
                valbean.addError("Source Code (4118), ETI only allowed if Period of Reconciliation is 201402 or later '%s'", this.getEmpValue("2031"));
            }
            // getWorkableBeans() is the list of monthly ETI entries; an empty list leaves nothing
            // to sum 4118 from.
            if (this.getEmployeeETIUtil() == null || this.getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
                valbean.addError("Source Code (4118), ETI specified without individual monthly codes (7006).");
            }
            // A month with a null 7004 adds neither value nor tolerance; a month whose 7004 fails
            // to parse still adds 0.99, since the increment runs before the parse. E.g. 12 parsed
            // months give a tolerance of 11.88, so 4118 of 6,000.00 accepts 7004 totals from
            // 5,988.12 to 6,011.88.
            double sum7004 = 0.0;
            double tolerance4118 = 0.0;
            for (EmployeeETISubBean employeeETISubBean : this.getEmployeeETIUtil().getWorkableBeans()) {
                if (employeeETISubBean.getEtiCalculation() == null) {
                    valbean.addError("Source Code (4118), Unable to calculate the sum of all Monthly Calculated ETI amounts due to undefined code %d for ETI Month %s", 7004, employeeETISubBean.getEtiMonth());
                } else {
                    try {
                        tolerance4118 += 0.99;                      // add 0.99 tolerance for every month (to cater for rounding errors)
                        sum7004 += Double.parseDouble(employeeETISubBean.getEtiCalculation());
                    } catch (final NumberFormatException nfe) {
                        valbean.addError("Source Code (4118), Unable to calculate the sum of all Monthly Calculated ETI amounts due to invalid code %d format for ETI Month %s", 7004, employeeETISubBean.getEtiMonth());
                    }
                }
            }
            // The band is built around 4118 and the monthly sum must fall inside it.
            final double sum4118 = this.getSumOfValues("4118");
            final double sum4118Lower = sum4118 - tolerance4118;
            final double sum4118Upper = sum4118 + tolerance4118;
            if (ImportUtil.isNotInRange(sum7004, sum4118Lower, sum4118Upper)) {
                valbean.addError("Source Code (4118), ETI value (%s) does not equal the sum of all Monthly Calculated ETI (%d) fields (%s)",
                        FORMAT_CURRENCY.format(sum4118),
                        7004,
                        FORMAT_CURRENCY.format(sum7004));
            }
        } else {
            // 4118 is missing; report it when the ETI conditions require it
            final boolean eti4118Condition = EmployeeETIUtil.eti4118ConditionHolds(this.getValue("3026"), this.getValue("3020"), periodOfReconciliation2031);
            // EmployeeETIUtil.eti4118ConditionHolds decides from 3026, nature of person (3020) and
            // 2031 whether the missing 4118 is an error.
            if (eti4118Condition) {
                valbean.addError("ETI mandatory when ETI Indicator (3026) is Y and Nature of Person (3020) is A, B, C, M or R and Period of Reconciliation is 201402 or later - code 4118");
            }
        }

        new SIC7SezValidator();

        // Raw 3026 is kept for the per-month validators and the N warning branch.
        final String employeeHasETI3026 = this.getValue("3026");

        // employeeHasETI() picks the branch; the else handles certificates without ETI, giving
        // errors for ITREG and warnings for N.
        if (employeeHasETI()) {
            if (!isITREGCert()) {
                // One ImportUtil instance is shared by the per-month validators that take it.
                final int assYear3025 = this.getValueAsInt("3025");
                final ImportUtil importUtil = new ImportUtil();

                // ETI information codes are not allowed before 2014
                if (assYear3025 < 2014) {
                    // Before 2014 any monthly entry is an error.
                    if (!this.getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
                        valbean.addError("%s. ETI information codes may not be submitted for %d Year of Assessment.", 7004, assYear3025);
                    }
                } else if (assYear3025 == 2014) {
                    // 2014 expects exactly two monthly entries, and any month other than "01" or
                    // "02" is reported.
                    if (this.getEmployeeETIUtil().getWorkableBeans().size() != 2) {
                        valbean.addError("Incorrect number of values for code 7006 expecting 2 got %d", this.getEmployeeETIUtil().getWorkableBeans().size());
                    }
                    for (EmployeeETISubBean employeeETISubBean : this.getEmployeeETIUtil().getWorkableBeans()) {
                        if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())
                                && !employeeETISubBean.getEtiMonth().equals("01") && !employeeETISubBean.getEtiMonth().equals("02")) {
                            valbean.addError("Incorrect month (%s) for year of assessment 2014 - Code %d", employeeETISubBean.getEtiMonth(), 7006);
                        }
                    }
                } else if (assYear3025 >= 2015) {
                    // A period of reconciliation with month 08 expects 6 entries, any other 12:
                    // "202108" expects 6, "202202" expects 12. A 2031 that is blank or not 6
                    // characters falls to the 12-entry rule.
                    if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031)
                            && periodOfReconciliation2031.length() == 6
                            && periodOfReconciliation2031.substring(4, 6).equalsIgnoreCase("08")) {
                        if (this.getEmployeeETIUtil().getWorkableBeans().size() != 6) {
                            valbean.addError("Incorrect number of values for code 7006 expecting 6 got %d", this.getEmployeeETIUtil().getWorkableBeans().size());
                        }
                    } else if (this.getEmployeeETIUtil().getWorkableBeans().size() != 12) {
                        valbean.addError("Incorrect number of values for code 7006 expecting 12 got %d", this.getEmployeeETIUtil().getWorkableBeans().size());
                    }
                    // Each monthly entry passes through the code validators in a fixed order, all
                    // writing into the same bean. validate7004's return is not assigned, which
                    // works because it adds errors to the bean it is given and returns that same
                    // bean.
                    for (EmployeeETISubBean employeeETISubBean : this.getEmployeeETIUtil().getWorkableBeans()) {
                        valbean = validate7006(valbean, employeeHasETI3026, employeeETISubBean.getEtiMonth());
                        valbean = validate7005(valbean, assYear3025, employeeHasETI3026, employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(),
                                employeeETISubBean.getEtiMonth(), employeeETISubBean.getEtiSEZCode());

                        valbean = validate7009(valbean, assYear3025, employeeETISubBean.getEtiSEZCode(), employeeETISubBean.getEtiMonth());

                        valbean = validate7007(valbean, assYear3025, employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(),
                                employeeETISubBean.getEtiMonth());
                        valbean = validate7002(valbean, employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(),
                                employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiMonth(), importUtil);

                        valbean = validate7003(valbean, employeeETISubBean.getEtiMinimumWage(), employeeETISubBean.getEtiMonth(), importUtil);

                        valbean = validate7008(valbean, assYear3025, employeeETISubBean.getEtiWagePaid(), employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(),
                                employeeETISubBean.getEtiMonth(), importUtil);

                        validate7004(valbean, assYear3025, employeeETISubBean, importUtil);
                    } // for
                } // else if (assYear3025 >= 2015)
            } else if (this.isITREGCert() && this.getEmployeeETIUtil() != null && !this.getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
                // An ITREG certificate with ETI set rejects any monthly entries in one error.
                valbean.addError("ETI source codes (7002, 7003, 7004, 7005, 7006, 7007, 7008, 7009) are not allowed with ITREG certificate type.");
            }
        } else {
            if (this.isITREGCert()) {
                // The eight monthly ETI codes, each reported separately when counted on the
                // certificate.
                final String[] etiCodes = {
                    "7006", "7005", "7009", "7007",
                    "7002", "7008", "7004", "7003"
                };
                for (final String etiCode : etiCodes) {
                    if (this.getCount(etiCode) > 0) {
                        valbean.addError("ETI Code %s If the certificate type (3015) is ITREG this field must not be completed.", etiCode);
                    }
                }
            } else {
                // Without ETI and not ITREG, an explicit N turns any monthly code into a warning
                // rather than an error; a blank 3026 produces no message here.
                if (employeeHasETI3026 != null && employeeHasETI3026.equalsIgnoreCase("N")) {
                    final String[] etiCodes = {
                        "7006", "7005", "7009", "7007",
                        "7002", "7008", "7004", "7003"
                    };
                    for (final String etiCode : etiCodes) {
                        if (this.getCount(etiCode) > 0) {
                            valbean.addWarning("Code %s will be ignored because the Employment Tax Incentive Indicator (3026) is 'N' - Code 3026.", etiCode);
                        }
                    }
                }
            }
        }
        return valbean;
    }

    /**
     * Checks the qualifying 12 month period indicator (7005) for one ETI month; all rules apply
     * from year of assessment 2018, and earlier years only forbid the field.
     */
    public ValidationBean validate7005(ValidationBean valbean, int assYear3025, String employeeHasETI3026, String etiQualifying12MonthPeriodInd7005,
            String etiMonth7006, final String etiSEZ7009) {
        if (assYear3025 >= 2018) {
            // Mandatory when 3026 is Y; a null 3026 counts as not mandatory.
            final boolean mandatory7005 = employeeHasETI3026 == null ? false : employeeHasETI3026.equalsIgnoreCase("Y");
            // Raises an error when 3026 is Y and the indicator is blank.
            if (mandatory7005 && ImportUtil.isNullOrEmpty(etiQualifying12MonthPeriodInd7005)) {
                valbean.addError("ETI qualifying 12 month period indicator (7005) if Code 3026 is populated with “N” or is not completed, then this field must not be completed for ETI Month %s", etiMonth7006);
            }
            // Raises an error for every month that has a month code when 3026 is N.
            if (employeeHasETI3026.equalsIgnoreCase("N") && ImportUtil.isNotNullAndNotEmpty(etiMonth7006)) {
                valbean.addError("ETI qualifying 12 month period indicator (7005) is Mandatory if code 3026 is populated with a “Y” for ETI Month %s", etiMonth7006);
            }

            // When mandatory or filled, the value must be 0, 1, 2 or 3; a blank mandatory value
            // gets this error as well as the one above.
            if ((mandatory7005 || ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)) && ImportUtil.isNotOneOf(etiQualifying12MonthPeriodInd7005, new String[]{"0", "1", "2", "3"})) {
                valbean.addError("ETI qualifying 12 month period indicator (7005) Value can only be 0, 1, 2 or 3 for ETI Month %s", etiMonth7006);
            }

            // 2022 Changes
            final String etiEmploymentDate3190 = this.getValue("3190");
            // Option 1 in 2022 is split by month range. Employment dates are compared as yyyyMMdd
            // strings, which orders 8-digit dates like calendar dates: "20130930" sorts before
            // "20131001".
            if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)
                    && etiQualifying12MonthPeriodInd7005.equals("1")
                    && assYear3025 == 2022) {

                // Months 03 to 07 need a 3190 on or after 20131001; a blank 3190 also fails
                // (compareTo <= -1 is the same as < 0).
                if (ImportUtil.isOneOf(etiMonth7006, new String[]{"03", "04", "05", "06", "07"})
                        && (!ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) || etiEmploymentDate3190.compareTo("20131001") <= -1)) {
                    valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 03, 04, 05, 06 or 07, "
                            + "and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", etiQualifying12MonthPeriodInd7005, assYear3025 + "", etiEmploymentDate3190, etiMonth7006);
                }

                // Months 08 to 11 fail only with no SEZ code (7009) and a filled 3190 earlier than
                // 20131001; a blank 3190 passes this check.
                if (ImportUtil.isOneOf(etiMonth7006, new String[]{"08", "09", "10", "11"})
                        && ImportUtil.isNullOrEmpty(etiSEZ7009)
                        && (ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) && etiEmploymentDate3190.compareTo("20131001") < 0)) {
                    valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 1 is only applicable if ETI SEZ code (7009) '%s' is not completed "
                            + "and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", etiQualifying12MonthPeriodInd7005, assYear3025 + "", etiSEZ7009, etiEmploymentDate3190, etiMonth7006);
                }

                // Months 12, 01 and 02 follow the same rule as 03 to 07, blank dates included.
                if (ImportUtil.isOneOf(etiMonth7006, new String[]{"12", "01", "02"})
                        && (!ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) || etiEmploymentDate3190.compareTo("20131001") <= -1)) {
                    valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 1 is only applicable if Month (7006) is equal to 12, 01 or 02, "
                            + "and ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s", etiQualifying12MonthPeriodInd7005, assYear3025 + "", etiEmploymentDate3190, etiMonth7006);
                }

            }

            // Option 2 with a filled 3190 earlier than 20131001 is rejected in any year from 2018;
            // a blank 3190 passes.
            if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)
                    && etiQualifying12MonthPeriodInd7005.equals("2")
                    && ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190)
                    && etiEmploymentDate3190.compareTo("20131001") < 0) {
                valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 2 is only applicable if ETI Employment date (3190) '%s' is on or after 01/10/2013; for ETI Month %s",
                        etiQualifying12MonthPeriodInd7005, assYear3025 + "",
                        etiEmploymentDate3190, etiMonth7006);
            }

            // Option 3 is only valid for 2021 and 2022
            if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)
                    && etiQualifying12MonthPeriodInd7005.equals("3")) {

                // Option 3: in 2021 only months 04 to 07, in 2022 only months 08 to 11, and any
                // other year is rejected outright.
                if (assYear3025 >= 2021 && assYear3025 <= 2022) {
                    if (assYear3025 == 2021) {
                        if (ImportUtil.isNotOneOf(etiMonth7006, new String[]{"04", "05", "06", "07"})) {
                            valbean.addError("ETI qualifying 12 month period indicator (7005) : Option 3 only applicable if YoA is 2021 and Month (code 7006) is 04, 05, 06, or 07; for ETI Month %s", etiMonth7006);
                        }
                    } else if (assYear3025 == 2022) {
                        if (ImportUtil.isNotOneOf(etiMonth7006, new String[]{"08", "09", "10", "11"})) {
                            valbean.addError("ETI qualifying 12 month period indicator (7005) '%s'; If YoA (3025) '%s' = 2022, then option 3 is only applicable if Month (7006) is equal to 08, 09, 10 or 11; for ETI Month %s",
                                    etiQualifying12MonthPeriodInd7005, assYear3025 + "",
                                    etiMonth7006);
                        }
                    }
                } else {
                    valbean.addError("ETI qualifying 12 month period indicator (7005) : Option 3 only applicable if YoA (3025) is 2021 or 2022; for ETI Month %s", etiMonth7006);
                }
            }
        } else {
            // Before 2018 the indicator must be blank.
            if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodInd7005)) {
                valbean.addError("ETI qualifying 12 month period indicator (7005) for ETI Month %s; This field can only be completed if YoA (3025) '%s' >= 2018;", etiMonth7006, assYear3025);
            }
        }

        return valbean;
    }

    /**
     * Checks ETI hours (7007) for one month from year of assessment 2017, with a strict N3.4
     * format when the 7005 indicator is 1, 2 or 3 and a decimal check capped at 160 otherwise.
     */
    @Override
    public ValidationBean validate7007(ValidationBean valbean, int assYear3025, String etiHours7007, String etiQual12MonthPeriodInd7005, String etiMonth7006) {
        if (assYear3025 > 2016) {
            // 3026 is read from the certificate here rather than passed in.
            final String employeeHasETI3026 = this.getValue("3026");

            // Hours with 3026 N or blank are an error.
            if ((ImportUtil.isNullOrEmpty(employeeHasETI3026) || employeeHasETI3026.equalsIgnoreCase("N")) && ImportUtil.isNotNullAndNotEmpty(etiHours7007)) {
                valbean.addError("ETI Hours (7007) If Code 3026 is populated with “N” or not completed, this field must not be completed for ETI Month %s", etiMonth7006);
            }

            // Blank hours are an error only when 3026 is Y.
            if (ImportUtil.isNullOrEmpty(etiHours7007)) {
                if (employeeHasETI3026.equalsIgnoreCase("Y")) {
                    valbean.addError("ETI Hours (7007) undefined for ETI Month %s", etiMonth7006);
                }
            } else {
                if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2", "3"})) {
                    // N3.4 means up to three digits, a dot and four decimals: "160.0000" has
                    // length 8, dot at 3 and 8 - 3 = 5, so it passes; "40.5" gives 4 - 2 = 2 and
                    // fails. A value with no dot gives lastIndexOf -1 and passes this test only
                    // when four characters long.
                    if (etiHours7007.length() > 8 || etiHours7007.lastIndexOf(".") > 3 || etiHours7007.length() - etiHours7007.lastIndexOf(".") != 5) {
                        valbean.addError("ETI Hours (7007) Invalid format (N3.4) '%s' for ETI Month %s", etiHours7007, etiMonth7006);
                    }
                    try {
                        // Format and value are checked separately, so a badly formatted but
                        // numeric value can raise one error from each.
                        double tempVal = Double.parseDouble(etiHours7007);

                        // Values below 0.0001, including zero and negatives, count as not greater
                        // than zero.
                        if (tempVal < 0.0001) {
                            valbean.addError("ETI Hours (7007) If ETI qualifying 12 month period indicator (7005) is 1, 2 or 3, then this field must be greater than zero for ETI Month %s", etiMonth7006);
                        }

                    } catch (Exception ex) {
                        // Any parse failure, such as "12,5000", gets a general failed-validation
                        // message.
                        valbean.addError("ETI Hours (7007) failed validation '%s' for ETI Month %s", etiHours7007, etiMonth7006);
                    }
                } else {
                    // Indicator 0 or blank uses ImportUtil.validateDecimalHours with 3 as its
                    // argument.
                    if (ImportUtil.validateDecimalHours(etiHours7007, 3) == false) {
                        valbean.addError("Invalid ETI Hours format (%s) for ETI Month %s", etiHours7007, etiMonth7006);
                    } else if (Double.compare(Double.parseDouble(etiHours7007), 160.0) > 0) {
                        // Double.compare above zero means strictly more than 160, so 160 itself is
                        // allowed.
                        valbean.addError("Maximum of 160 hours allowed to be captured (%s) for ETI Month %s", etiHours7007, etiMonth7006);
                    }
                }
            }
        }
        return valbean;
    }

    /**
     * Checks the monthly calculated ETI amount (7004) for one month: presence and format, caps per
     * year and 7005 indicator, dependent fields that must be positive, and age rules that differ
     * per year of assessment.
     */
    @Override
    public ValidationBean validate7004(ValidationBean valbean, int assYear3025, final EmployeeETISubBean employeeETISubBean, final ImportUtil importUtil) {
        // Stays 0.0 when 7004 is null or not numeric, so later numeric rules treat such a value as
        // zero; etiCalc7004IsCompleted separates a blank value from a real zero.
        Double etiCalc7004 = 0.0;

        try {
            etiCalc7004 = Double.parseDouble(employeeETISubBean.getEtiCalculation());
        } catch (Exception ex) {
        }
        final Boolean etiCalc7004IsCompleted = ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiCalculation());
        // Months 03 onward belong to the calendar year before the year of assessment: year 2022
        // month "08" uses 2021, month "02" uses 2022. The comparison is on strings and matches
        // this for two-digit months.
        int tempYear = assYear3025;
        if (employeeETISubBean.getEtiMonth().compareTo("03") >= 0) {
            tempYear--;
        }
        // The int year and month string join into yyyyMM, e.g. 2021 + "08" gives "202108", the
        // point at which the age is taken from date of birth (3080); age[0] is the figure printed
        // as Age in the messages.
        final int[] age = ImportUtil.getAgeAtDateString(this.getValue("3080"), tempYear + employeeETISubBean.getEtiMonth());

        // A null 7004 is reported here and is also passed on to the format check below.
        if (employeeETISubBean.getEtiCalculation() == null) {
            valbean.addError("Monthly Calculated ETI (7004) undefined for ETI Month %s", employeeETISubBean.getEtiMonth());
        }

        // Format check through importUtil.validateDecimal with 11 as its argument.
        if (importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11) == false) {
            valbean.addError("Monthly Calculated ETI (7004) Invalid Monthly Calculated ETI format (%s) for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
        }

        // A comma is reported separately from the general format error.
        if (etiCalc7004IsCompleted) {
            if (employeeETISubBean.getEtiCalculation().contains(",")) {
                valbean.addError("Monthly Calculated ETI (7004) Must be decimal point (comma invalid). ETI Month %s", employeeETISubBean.getEtiMonth());
            }
        }

        // Indicator 0 requires 7004 to be zero; a value that fails to parse is skipped by the
        // empty catch.
        if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator()) && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("0")) {
            try {
                if (Double.parseDouble(employeeETISubBean.getEtiCalculation()) > 0.0) {
                    valbean.addError("Monthly Calculated ETI (7004) : If ETI qualifying 12 month cycle indicator (7005) is 0, then this field MUST be equal to zero (0.00); ETI Month %s", employeeETISubBean.getEtiMonth());
                }
            } catch (Exception ex) {
            }
        }

        // Only applicable from Year of Assessment 2014.
        if (assYear3025 == 2014 && (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth()) || ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(), new String[]{"01", "1", "02", "2"}))
                && "0.00".compareTo(employeeETISubBean.getEtiCalculation()) != 0) {
            valbean.addError("Monthly Calculated ETI (7004) : Only applicable for month 01 and 02 of 2014 year of assessment and from 2015 year of assessment. ETI Month %s",
                    employeeETISubBean.getEtiMonth());
        }
        // If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 1, then value cannot be greater than R1000.
        // If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 2, then value cannot be greater than R500.
        if ((assYear3025 < 2021 || assYear3025 > 2022) && etiCalc7004IsCompleted) {
            // Caps outside 2021-2022: indicator 1 up to 1000, indicator 2 up to 500, so 1,000.01
            // with indicator 1 fails. A null indicator makes equals throw, which the empty catch
            // absorbs, so no cap is checked then.
            try {
                if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("1") && etiCalc7004 > 1000) {
                    valbean.addError("Monthly Calculated ETI (7004) : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 1, then value (%s) cannot be greater than R1000; ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
                }
                if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equals("2") && etiCalc7004 > 500) {
                    valbean.addError("Monthly Calculated ETI (7004) : If YoA <> 2021 and ETI qualifying 12 month cycle indicator (7005) is 2, then value (%s) cannot be greater than R500; ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
                }
            } catch (Exception ex) {
            }
        }

        // 2022 limits per month range and indicator
        if (assYear3025 == 2022) {
            // 2022 caps for indicator 1 by month: 03 to 07 up to 1000, 08 to 11 up to 1750, 12 to
            // 02 up to 1000. E.g. month "09" with 1,800.00 fails and 1,700.00 passes. The month
            // lists accept both one- and two-digit forms.
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
                    && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("1")) {
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"03", "3", "04", "4", "05", "5", "06", "6", "07", "7"}) && etiCalc7004IsCompleted && etiCalc7004 > 1000) {
                    valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 1 for Month (7006) is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R1000. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
                }
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08", "8", "09", "9", "10", "11"}) && etiCalc7004IsCompleted && etiCalc7004 > 1750) {
                    valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 1 for Month (7006) is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1750. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
                }

                if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"12", "01", "1", "02", "2"}) && etiCalc7004IsCompleted && etiCalc7004 > 1000) {
                    valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 1 for Month (7006) is equal 12, 01 or 02, then value (%s) cannot be greater than R1000. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
                }
            }

            // Indicator 2 in 2022: 500 for months 03 to 07, 1250 for 08 to 11, 500 for 12 to 02.
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
                    && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("2")) {
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"03", "3", "04", "4", "05", "5", "06", "6", "07", "7"}) && etiCalc7004IsCompleted && etiCalc7004 > 500) {
                    valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 2 for Month (7006) is equal to 03, 04, 05, 06 or 07, then value (%s) cannot be greater than R500. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
                }
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08", "8", "09", "9", "10", "11"}) && etiCalc7004IsCompleted && etiCalc7004 > 1250) {
                    valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 2 for Month (7006) is equal 08, 09, 10 or 11, then value (%s) cannot be greater than R1250. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
                }

                if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"12", "01", "1", "02", "2"}) && etiCalc7004IsCompleted && etiCalc7004 > 500) {
                    valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 2 for Month (7006) is equal 12, 01 or 02, then value (%s) cannot be greater than R500. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
                }
            }

            // Indicator 3 in 2022 is capped at 750 in any month; a blank 7004 is 0.0 here and
            // passes.
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())
                    && employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3")
                    && etiCalc7004 > 750) {
                valbean.addError("Monthly Calculated ETI (7004) : If YoA (3025) '%s' = 2022 and ETI qualifying 12 month cycle indicator (7005) is 3 for Month (7006) then value (%s) cannot be greater than R750. ETI Month %s", assYear3025 + "", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
            }

        }

        // If Monthly calculated ETI (7004) is greater than zero, then Remuneration paid (7002) mst be greater than zero
        // If Monthly calculated ETI (7004) is greater than zero, then ETI Hours (7008) mst be greater than zero
        // If Monthly calculated ETI (7004) is greater than zero, then ETI Hours (7007) mst be greater than zero
        if (etiCalc7004IsCompleted && employeeETISubBean.sumForCodes("7004") > 0) {
            // A positive 7004, by the entry's sumForCodes, needs positive remuneration paid (7002)
            // in every year, wage paid (7008) from 2018 and hours (7007) from 2017.
            if (employeeETISubBean.sumForCodes("7002") == 0) {
                valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then Remuneration Paid (7002) '%s' must be greater than zero for ETI Month %s", employeeETISubBean.getEtiRemunerationPaid(), employeeETISubBean.getEtiMonth());
            }
            if (assYear3025 >= 2018 && employeeETISubBean.sumForCodes("7008") == 0) {
                valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then ETI Hours (7008) '%s' must be greater than zero for ETI Month %s", employeeETISubBean.getEtiWagePaid(), employeeETISubBean.getEtiMonth());
            }
            if (assYear3025 >= 2017 && employeeETISubBean.sumForCodes("7007") == 0) {
                valbean.addError("If Monthly calculated ETI (7004) is greater than zero, then ETI Hours (7007) '%s' must be greater than zero for ETI Month %s", employeeETISubBean.getEtiHours(), employeeETISubBean.getEtiMonth());
            }
        } // If Year of Assessment (3025) is less than 2019 and employee's age for the specified
        // month is less than 18 or greater than / equal to 30, then this field MUST be zero (0.00)
        if (assYear3025 < 2019 && !validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
            // Before 2019 the age rule applies to every month; validateETI_Age returning false
            // raises the error. The blocks below handle 2019, 2020, 2021, 2022 and later years,
            // each narrowing when the age rule applies.
            valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is less than 2019 and employee’s age for the specified  "
                    + "month is less than 18 or greater than / equal to 30, then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)",
                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]);
        }

        // If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07
        // (March thru July) AND employee’s age for the specified month is less than 18 or
        // greater than / equal to 30 then this field MUST be zero (0.00)
        if (assYear3025 == 2019) {
            // 2019 reads the employee SEZ code 3264 from the certificate, not the monthly 7009
            // used from 2020.
            final String empSEZCode3264 = this.getValue("3264");
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())) {
                // If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru
                // 07 (March thru July) AND employee’s age for the specified month is less than 18
                // or greater than / equal to 30 then this field MUST be zero (0.00)
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"03", "3", "04", "4", "05", "5", "06", "6", "07", "7"})) {
                    // Months 03 to 07 in 2019 apply the age rule with no SEZ exemption.
                    if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                        valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2019 AND Month (7006) is equal to 03 thru 07 (March thru July)"
                                + " AND employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), "
                                + "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d)", assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0]);
                    }
                } // If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal to 08
                // thru 02 (August 2018 thru February 2019) then, If employee ETI SEZ code (3264) is not valid as per
                // Appendix E and employee’s age for the specified month is less than 18 or greater than / equal to
                // 30 then this field MUST be zero (0.00)
                else if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08", "8", "09", "9", "10", "11", "12", "01", "1", "02", "2"})) {
                    // Months 08 to 02 waive the age rule only when 3264 is one of the six listed
                    // SEZ codes; a blank or unlisted code keeps it.
                    if (ImportUtil.isNullOrEmpty(empSEZCode3264) || ImportUtil.isNotOneOf(empSEZCode3264, new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"})) {
                        if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                            valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2019 AND ETI Month (7006) is equal to 08 thru 02 "
                                    + "(August 2018 thru February 2019) then, If employee ETI SEZ code (3264) is not valid as per Appendix E "
                                    + "and employee’s age for the specified month is less than 18 or greater than / equal to "
                                    + "30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 3264=%s)",
                                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0], ImportUtil.isNullOrEmpty(empSEZCode3264) ? "NOT COMPLETED" : empSEZCode3264);
                        }
                    }
                }
            }
        }

        // If Year of Assessment (3025) is equal to 2020 and ETI SEZ code (code 7009) is not completed
        // (blank), then, If employee's age for the specified ETI Month is less than 18 or greater than
        // or equal to 30, then this field MUST be zero (0.00)
        if (assYear3025 == 2020) {
            // 2020 uses the monthly 7009: the age rule is waived only for one of the six listed
            // SEZ codes, in every month.
            if (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"})) {
                if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                    valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is equal to 2020 and ETI SEZ code (code 7009) is not completed "
                            + "and employee’s age for the specified month is less than 18 or greater than / equal to "
                            + "30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s)",
                            assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                            ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode());
                }
            }
        }

        // 2021 splits by month: 04 to 07 are governed by the 7005 indicator, the other months by
        // the SEZ code.
        if (assYear3025 == 2021) {
            // If Year of Assessment (code 3025) is 2021 and ETI Month (code 7006) is 04, 05, 06 or 07 and ETI
            // qualifying 12 month cycle indicator (code 7005) is 3 then this field MUST be greater than
            // zero (0.00)
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())
                    && ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"04", "4", "05", "5", "06", "6", "07", "7"})) {
                // A blank indicator skips both month 04 to 07 rules.
                if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator())) {
                    // The parsed 7004 from above is used here. A missing or non-numeric value
                    // therefore counts as zero.
                    if (employeeETISubBean.getEtiQualifying12MonthPeriodIndicator().equalsIgnoreCase("3")
                            && etiCalc7004 == 0) {
                        valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 "
                                + "and ETI qualifying 12 month cycle indicator (7005) is 3, then value MUST be greater than zero (0.00), "
                                + "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                                ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
                                employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());

                    }
                    // If Year of Assessment (code 3025) is 2021 and ETI Month (code 7006) is 04, 05, 06
                    // or 07 and ETI qualifying 12 month cycle indicator (code 7005) is 1, or 2 then this
                    // field MUST be zero (0.00)

                    if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1", "2"})) {
                        // Indicators 1 and 2 in months 04 to 07 fall back to the age rule unless
                        // 7009 is one of the six listed SEZ codes.
                        if (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"})) {
                            if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                                valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is 04, 05, 06 or 07 "
                                        + "and ETI qualifying 12 month cycle indicator (7005) is 1 or 2, then value MUST be zero (0.00), "
                                        + "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                        assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                                        ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
                                        employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());
                            }
                        }
                    }
                }
            }

            // If Year of Assessment (3025) is 2021 and ETI Month (7006) is not 04, 05, 06 or 07 and ETI
            // SEZ code (7009) is not completed then, If employee's age for the specified month
            // is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00)
            if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiMonth())
                    && ImportUtil.isNotOneOf(employeeETISubBean.getEtiMonth(), new String[]{"04", "4", "05", "5", "06", "6", "07", "7"})) {
                // Months outside 04 to 07 apply the age rule unless 7009 is a listed SEZ code; a
                // blank month skips this as well.
                if (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"})) {
                    if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                        valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2021 and ETI Month (7006) is not 04, 05, 06 or 07 "
                                + "and ETI SEZ code (7009) is not completed and employee’s age for the specified month "
                                + "is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), "
                                + "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                                ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
                                employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());

                    }
                }
            }
        }

        // If Year of Assessment (code 3025) is 2022
        if (assYear3025 == 2022) {
            // 2022 months 08 to 11 depend on the indicator: 1 or 2 with no SEZ code applies the
            // age rule, and 3 requires a positive amount either for a filled SEZ code or for ages
            // 18 to 65.
            if (ImportUtil.isOneOf(employeeETISubBean.getEtiMonth(), new String[]{"08", "8", "09", "9", "10", "11"})) {
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1", "2"})) {
                    // If Year of Assessment (code 3025) is 2022 and ETI Month (code 7006) equal to 08, 09,
                    // 10, or 11 and ETI qualifying 12 month cycle indicator (code 7005) is 1 or 2 and ETI
                    // SEZ code (code 7009) is not completed and the employee's age is outside the ETI range
                    // then this field MUST be zero (0.00)
                    if (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode())) {
                        // Here only a blank 7009 brings in the age rule; any filled SEZ code,
                        // listed or not, waives it.
                        if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                            valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 "
                                    + "and ETI SEZ code (7009) is not completed "
                                    + "and employee’s age for the specified month is less than 18 or greater than / equal to 30 "
                                    + "then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                                    ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
                                    employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());

                        }
                    }
                }
                if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"3"})) {
                    // If Year of Assessment (code 3025) is 2022 and ETI Month (code 7006) equal to 08, 09,
                    // 10, or 11 and ETI qualifying 12 month cycle indicator (code 7005) is 3 and ETI
                    // SEZ code (code 7009) is completed then this field MUST be greater than zero (0.00)
                    if (ImportUtil.isNotNullAndNotEmpty(employeeETISubBean.getEtiSEZCode())) {
                        // With a filled 7009, a blank or zero 7004 is an error whatever the age.
                        if (!etiCalc7004IsCompleted || etiCalc7004 == 0) {
                            valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 "
                                    + "and ETI SEZ code (7009) is completed then this field MUST be greater than zero, "
                                    + "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                                    ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
                                    employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());

                        }
                    } else {
                        // If Year of Assessment (code 3025) is 2022 and ETI Month (code 7006) equal to 08, 09,
                        // 10, or 11 and ETI qualifying 12 month cycle indicator (code 7005) is 3 and ETI
                        // SEZ code (code 7009) is not completed then, if employee's age for the specified month
                        // is greater/ equal to 18 but less than/ equal to 65, then this field MUST be greater than
                        // zero. If employee's age for the specified month is greater than 65 then this
                        // field MUST be zero (0.00)
                        if (age[0] >= 18 && age[0] <= 65) {
                            // Ages 18 to 65 inclusive need a positive amount; ages under 18 are
                            // checked by neither this nor the over-65 rule.
                            if (!etiCalc7004IsCompleted || etiCalc7004 == 0) {
                                valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 "
                                        + "and ETI SEZ code (7009) is not completed and if employee’s age for the specified month "
                                        + "is greater/ equal to 18 but less than/ equal to 65, then this field MUST be greater than zero, "
                                        + "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                        assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                                        ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
                                        employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());

                            }
                        }
                        // Over 65 the amount must be zero; a blank 7004 counts as 0.0 and passes.
                        if (age[0] > 65 && etiCalc7004 > 0) {
                            valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal to 08, 09, 10, or 11 "
                                    + "and ETI SEZ code (7009) is not completed and if employee’s age for the specified month "
                                    + "is greater than 65, then this field MUST be zero (0.00), "
                                    + "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                    assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                                    ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
                                    employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());

                        }
                    }
                }
            } else {
                // If Year of Assessment (3025) is 2022 and ETI Month (7006) is not 08, 09, 10 or 11 and
                // ETI SEZ code (7009) is not valid, then, If employee’s age for the specified ETI Month is
                // less than 18 or greater than or equal to 30, then this field MUST be zero (0.00)
                if (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"})) {
                    // In other 2022 months the age error is raised only for a filled, positive
                    // 7004, so a zero or blank amount passes even when validateETI_Age returns
                    // false.
                    if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation()) && etiCalc7004IsCompleted && etiCalc7004 > 0) {
                        valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is 2022 and ETI Month (7006) equal not to 08, 09, 10, or 11 "
                                + "and ETI SEZ code (7009) is not completed and if employee’s age for the specified month "
                                + "is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), (YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                                assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                                ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
                                employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());

                    }
                }
            }
        }

        // If Year of Assessment (3025) is greater than 2022" and ETI SEZ code (7009) is not
        // completed (blank), then, If employee’s age for the specified ETI Month is less than 18
        // or greater than or equal to 30, then this field MUST be zero (0.00)
        if (assYear3025 > 2022) {
            // After 2022 the age rule applies to every month unless 7009 is one of the six listed
            // SEZ codes.
            if (ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) || ImportUtil.isNotOneOf(employeeETISubBean.getEtiSEZCode(), new String[]{"COE", "DTP", "EAL", "MAP", "SLB", "RIB"})) {
                if (!validateETI_Age(age, employeeETISubBean.getEtiCalculation())) {
                    valbean.addError("Monthly Calculated ETI (7004): If Year of Assessment (3025) is greater than 2022 and ETI SEZ code (7009) is not completed "
                            + "and employee’s age for the specified month is less than 18 or greater than / equal to 30 then this field MUST be zero (0.00), "
                            + "(YoA3025=%s, 7004=%s, ETI Month 7006=%s, Age=%d, 7009=%s, 7005=%s)",
                            assYear3025, employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth(), age[0],
                            ImportUtil.isNullOrEmpty(employeeETISubBean.getEtiSEZCode()) ? "NOT COMPLETED" : employeeETISubBean.getEtiSEZCode(),
                            employeeETISubBean.getEtiQualifying12MonthPeriodIndicator());

                }
            }
        }

        return valbean;
    }

    /**
     * Checks the section 10(1)(o)(ii) exemption (4587) from year of assessment 2021: required when
     * certain foreign service codes sum above zero, forbidden without foreign service income, and
     * capped at the lower of 1.25 million and that income.
     */
    @Override
    // 4587
    public ValidationBean validate4587(ValidationBean valBean) {
        // Year comes from 3025 on the certificate; 2020 and earlier skip every check.
        final int assYear = this.getValueAsInt("3025");
        if (assYear > 2020) {
            final String value4587 = this.getValue("4587");
            // The mandatory trigger uses a shorter code list than the sum below; a positive total
            // of these codes requires 4587 with at least 1 character.
            final boolean mandatory = getSumOfValues("3651", "3655", "3656", "3657", "3751",
                    "3763", "3767", "3768", "3772", "3851", "3852", "3855", "3856", "3858", "3859",
                    "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883") > 0;
            valBean = AttributeValidator.validate("Section 10(1)(o)(ii) exemption taken into account by the employer for PAYE purposes (4587)", "4587", value4587, valBean,
                    mandatory, null, null, ValDataTypeEnum.NUMERIC, ",", (mandatory ? 1 : 0), 15, "If any foreign service code (3651, 3655, 3656, 3657, 3751, 3763, 3767, 3768, 3772, 3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883) is completed, then code 4587 MUST be completed;");

            // The comparison rules run only for a filled 4587.
            if (ImportUtil.isNotNullAndNotEmpty(value4587)) {
                final Double sum4587 = this.getSumOfValues("4587");
                // Foreign service income for the cap and the must-not-be-completed rule covers a
                // wider set than the mandatory trigger; e.g. 3658 and 3951 count here but not
                // above.
                final Double sumForeignServiceIncome = this.getSumOfValues("3651", "3655", "3656", "3657",
                        "3658", "3660", "3661", "3663", "3664", "3666", "3667", "3668",
                        "3751", "3757", "3758",
                        "3763", "3767", "3768", "3769", "3770", "3771", "3772", "3773",
                        "3851", "3852", "3855", "3856", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883",
                        "3951", "3956", "3957");

                // Each foreign code present widens the tolerance below by 0.99.
                final int countForeignCodes = this.getCount("3651", "3655", "3656", "3657",
                        "3658", "3660", "3661", "3663", "3664", "3666", "3667", "3668",
                        "3751", "3757", "3758",
                        "3763", "3767", "3768", "3769", "3770", "3771", "3772", "3773",
                        "3851", "3852", "3855", "3856", "3858", "3859", "3860", "3863", "3866", "3867", "3870", "3875", "3878", "3879", "3881", "3883",
                        "3951", "3956", "3957");

                // A filled 4587 with a zero or negative foreign total is an error, raised
                // independently of the cap check.
                if (sumForeignServiceIncome <= 0) {
                    valBean.addError("If NONE of the following foreign service codes are captured, then source code 4587 MUST NOT be completed (3651, 3655, 3656, 3657, 3658, 3660, 3661, 3663, 3664, 3666, 3667, 3668, "
                            + "3621, 3751, 3757, 3758, 3763, 3767, 3768, 3769, 3770, 3771, 3772, 3773 "
                            + "3851, 3852, 3855, 3856, 3858, 3859, 3860, 3863, 3866, 3867, 3870, 3875, 3878, 3879, 3881, 3883 "
                            + "3951, 3956, 3957);");
                }

                final Double lowerLimit;
                // lowerLimit is the smaller of 1.25 million and the foreign total.
                if (1.25E06 < sumForeignServiceIncome) {
                    lowerLimit = 1.25E06;
                } else {
                    lowerLimit = sumForeignServiceIncome;
                }
                if (lowerLimit < sum4587) {
                    // E.g. foreign income of 2,000,000 over 3 codes gives lowerLimit 1,250,000 and
                    // a ceiling of 1,250,002.97, so 4587 of 1,250,002 passes and 1,250,003 fails;
                    // 100,000 over 2 codes gives a ceiling of 100,001.98.
                    final Double tolerance = (countForeignCodes * 0.99) + lowerLimit;
                    if (tolerance < sum4587) {
                        // The message prints the foreign total with no decimals, not the limit
                        // that was applied.
                        valBean.addError("The value of source code (4587) \"%s\" cannot exceed the lower of R 1.25 mil "
                                + "or the total of the values declared under foreign service income codes \"%.0f\"",
                                value4587, sumForeignServiceIncome);
                    }
                }

            }
        }
        return valBean;
    }
}
