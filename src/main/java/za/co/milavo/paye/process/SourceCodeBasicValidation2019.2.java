package za.co.milavo.paye.process;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

public class SourceCodeBasicValidation2019 {

    public ValidationBean validateNatureOfPerson3020(ValidationBean valBean) {
        String[] allowedValues = null;
        // Allowed values depend on the year of assessment; C is no longer allowed from 2020
        if (getValueAsInt("3025")>=2020) {
            allowedValues = new String[]{"A", "B", "M", "N", "R",
                    "D", "E", "F",
                    "G",
                    "H"};
        } else {
            allowedValues = new String[]{"A", "B", "C", "M", "N", "R",
                    "D", "E", "F",
                    "G",
                    "H"};
        }

        // This applies after the year rule and replaces its list entirely, so for ITREG C is
        // allowed whatever the year.
        if(isITREGCert()) {
            // ITREG certificates allow a smaller set of values
            allowedValues = new String[] { "A", "B", "C", "M", "N", "R"};
        }

        valBean = AttributeValidator.validate("Nature of Person (3020)", "3020", this.getValue("3020"),
                valBean, true, allowedValues, null, ValDataTypeEnum.ALPHA, null, 1, 1, null);

        return valBean;
    }

    public ValidationBean validateYearOfAssessment3025(ValidationBean valBean) {

        // For ITREG the field must be blank. The minimum length becomes 0, and any value that is
        // present is reported as an error below.
        final boolean notRequired = isITREGCert();

        // assume mandatory almost always ... unless ITREG
        String yearOfAssessment3025 = this.getValue("3025");
        // Judging by the != -1 guards below, -1 marks a value that could not be read as a number,
        // so those comparisons are skipped for it.
        int yearOfAssessment3025int = this.getValueAsInt("3025");

        int transactionYear2030int = this.getEmpValueAsInt("2030");

        // Length check either way ...
        valBean = AttributeValidator.validate("Year of Assessment (3025)", "3025", yearOfAssessment3025,
                valBean, !notRequired, null, null, ValDataTypeEnum.NUMERIC, null,
                notRequired ? 0 : 4, 4, null);

        if(ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025)) {
            if(notRequired) {
                valBean .addError("Year of Assessment (3025) '%s' If the certificate type is ITREG this field must not be completed.", yearOfAssessment3025);
            } else {
                // Year of Assessment 3025 cannot be < 1999
                if (yearOfAssessment3025int != -1 && yearOfAssessment3025int < 1999) {
                    valBean .addError("Year of Assessment (3025) cannot be less than 1999. '%d'", yearOfAssessment3025int);
                }

                // The current year plus one is taken from the system clock at run time. For
                // example, during 2024 the maximum accepted year is 2025.
                int currYearPlusOne = Calendar.getInstance().get(Calendar.YEAR) + 1;
                // There is no -1 guard here, but -1 can never exceed the current year plus one.
                if (yearOfAssessment3025int > currYearPlusOne) {
                    valBean .addError("Year of Assessment (3025) '%d' Year cannot be greater than current calendar year plus one '%d'", yearOfAssessment3025int, currYearPlusOne);
                }

                // Year of assessment must be less than or equal to transaction year (2030)
                if (yearOfAssessment3025int != -1 && transactionYear2030int != -1 && yearOfAssessment3025int > transactionYear2030int) {
                    valBean .addError("Year of Assessment (3025) '%d' Year of Assessment cannot be greater than Transaction year (code 2030) '%d'", yearOfAssessment3025int, transactionYear2030int);
                }
            }
        }

        return valBean;
    }

    public ValidationBean validateEmploymentTaxIncentiveIndicator3026(ValidationBean valBean) {
        String employmentTaxIncentiveIndicator3026 = this.getValue("3026");
        String natureOfPerson = this.getValue("3020");

        // Mandatory only when the ETI condition holds for certificate type, year, period and SIC7 code
        boolean mandatory = EmployeeETIUtil.eti3026ConditionHolds(this.getValue("3015"), this.getValue("3025"), this.getValue("3031"), this.getEmpValue("2082"));
        valBean = AttributeValidator.validate("ETI (Employment Tax Incentive) Indicator (3026)", "3026",
                employmentTaxIncentiveIndicator3026, valBean, mandatory, new String[]{"Y", "N"},
                null, ValDataTypeEnum.YES_NO, null, (mandatory ? 1 : 0), 1,
                "Must only be completed if type of certificate (code 3015) is IRP5 or IT3(a) and Year of Assessment (code 3025) is 2014 or later and period of reconciliation (code 2031) is 201402 or later and Employer SIC7 code (code 2082) is not listed in appendix D Note: If the employee qualifies for ETI in terms of the ETI Act for one or more months in the reconciliation period, this flag must be set to Y (Yes)");

        // Only perform all this stuff if ETI-indicator is Y

        if(employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {

            if(isITREGCert() && ImportUtil.isNotNullAndNotEmpty(employmentTaxIncentiveIndicator3026) && employmentTaxIncentiveIndicator3026.equalsIgnoreCase("Y")) {
                valBean .addError("Employment Tax Incentive indicator (3026) (%s) NOT allowed when ITREG certificate supplied", employmentTaxIncentiveIndicator3026);
            }

            boolean employmentDateAfter20131001 = false;
            String employmentDate3190= this.getValue("3190");
            String transactionYear2030 = this.getEmpValue("2030");
            String yearOfAssessment3025 = this.getValue("3025");
            String employerSIC7code2082 = this.getEmpValue("2082");
            String idNumber3060 = this.getValue("3060");


            if(ImportUtil.isNotNullAndNotEmpty(employmentDate3190)) {
                try {
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
                    simpleDate.setLenient(false);
                    // The parse is strict (non-lenient) yyyyMMdd. A date strictly after 20130930
                    // means on or after 20131001. If parsing fails, the flag stays false and the
                    // failure is only printed. The length-8 check below then reports such a value
                    // as before the cut-off.
                    employmentDateAfter20131001 = simpleDate.parse("20130930").before(simpleDate.parse(employmentDate3190));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if(SIC7SezValidator.isInvalidForETI(employerSIC7code2082)) {
                valBean .addError("Employment Tax Incentive indicator (3026) is 'Y' " +
                                "and Employer SIC7 code (2082) is %s, SIC7 CODES does not qualify for ETI", employerSIC7code2082
                );
            }

            // Nature of person allowed A, C, R and M
            if (ImportUtil.isNotOneOf(natureOfPerson, new String[]{"A", "C", "R", "M"})) {
                valBean .addError("Employment Tax Incentive indicator (3026) is 'Y' " +
                        "and Nature of person (3020) must be A or C or R or M");
            }

            // If nature of person is A, C or R then Id number Mandatory
            if (ImportUtil.isOneOf(natureOfPerson, new String[]{"A", "C", "R"}) && ImportUtil.isNullOrEmpty(this.getValue("3060"))) {
                valBean.addError("Employment Tax Incentive indicator (3026) is 'Y' " +
                        "and Nature of person (3020) is '%s' and Id number (3060) must be valid ", natureOfPerson);
            }

            if(ImportUtil.isOneOf(natureOfPerson, new String[]{"M"}) &&
                    ImportUtil.isNullOrEmpty(this.getValue("3065"))) {
                valBean .addError("Employment Tax Incentive indicator (3026) is 'Y' " +
                        "and Nature of person (3020) is '%s' " +
                        "and Alternate Identification Number (3065) must be populated ", natureOfPerson);
            }

            // Employment date >= 20131001
            if(ImportUtil.isNotNullAndNotEmpty(employmentDate3190)
                    && (employmentDate3190.length() ==8)
                    && !employmentDateAfter20131001) {
                valBean .addError("When Employment Tax Incentive indicator (3026) is \"Y\" " +
                        "then Employment date (3190) '%s' must be on or after 01/10/2013", employmentDate3190);
            }

            // Year of assessment must equal the transaction year
            if(ImportUtil.isNotNullAndNotEmpty(transactionYear2030) && ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025) && !transactionYear2030.equals(yearOfAssessment3025)) {
                valBean .addError("When Employment Tax Incentive indicator (3026) is \"Y\" " +
                                "then Year of Assessment (3025) must equal Transaction Year (2030) " +
                                "(%s=%s); Code - 3026", yearOfAssessment3025, transactionYear2030
                );
            }

            // When ETI is Y, a blank employment date is reported here. The date-range check above
            // is skipped in that case because it needs a non-empty value.
            if(ImportUtil.isNullOrEmpty(employmentDate3190)) {
                valBean .addError("Employment Tax Incentive Indicator (3026) must be 'N' if Employment date (3190) is not completed."
                );
            }
        }
        return valBean;
    }

    public ValidationBean validateEmployeeSurnameOrTradingName3030(ValidationBean valBean) {
        /*
        Codes A,B,C,M,N,R this must not contain numbers 0-9
        */
        String charNotAllowed = null;
        if(ImportUtil.isOneOf(getValue("3020"), new String[] {"A", "B", "C","M","N", "R"})) {
            charNotAllowed = "0123456789";
        }
        
        valBean = AttributeValidator.validate("Employee surname or trading name (3030)", "3030",
                this.getValue("3030"), valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, charNotAllowed, 1, 120, null);
        return valBean;
    }


    public ValidationBean validateFirstTwoNames3040(ValidationBean valBean) {
        // Supplying any of initials, date of birth, ID or passport makes names mandatory. The D-H
        // rule below overrides this.
        boolean mandatory = ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "B", "C", "M", "N", "R" })
                || ImportUtil.isNotNullAndNotEmpty(getValue("3050"))
                || ImportUtil.isNotNullAndNotEmpty(getValue("3080")) // date of birth
                || ImportUtil.isNotNullAndNotEmpty(getValue("3060"))
                || ImportUtil.isNotNullAndNotEmpty(getValue("3070"));

        boolean notRequired = false;
        // For natures D-H the field must stay empty. This takes precedence over the mandatory
        // triggers above.
        if(ImportUtil.isOneOf(getValue("3020"), new String[] { "D", "E", "F", "G", "H"})) {
            notRequired = true;
            mandatory = false;
        }

        /*
		Codes A,B,C,M,N,R this must not contain numbers 0-9
		 */
        valBean = AttributeValidator.validate("First Two Names (3040)", "3040", this.getValue("3040"), valBean,
                mandatory, null, null, ValDataTypeEnum.FREE_TEXT,
                (ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "B", "C", "M", "N", "R" }) ? "0123456789" : null), 0, 90,
                "if Nature of Person is A / B / C / M / N / R, Mandatory if initials, date of birth or identity/passport number has been completed");

        if(notRequired && ImportUtil.isNotNullAndNotEmpty(getValue("3040"))) {
            valBean .addError("First Two Names (3040) '%s', This field must not be completed if Nature of Person (3020) is D / E / F / G / H.", getValue("3040"));
        }

        return valBean;
    }

    public ValidationBean validateInitials3050(ValidationBean valBean) {
        /*
        Codes A,B,C,M,N,R this must not contain numbers 0-9
		 */
        boolean mandatory = ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "B", "C", "M", "N", "R" })
                || getValue("3080").length() > 0 || getValue("3060").length() > 0;

        boolean notRequired = false;
        if(ImportUtil.isOneOf(getValue("3020"), new String[] { "D", "E", "F", "G", "H"})) {
            mandatory = false;
            notRequired = true;
        }

        valBean = AttributeValidator.validate("Initials (3050)", "3050", this.getValue("3050"), valBean,
                (mandatory),
                null, null, ValDataTypeEnum.ALPHA_SHORT,
                (ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "B", "C", "M", "N", "R" }) ? "0123456789" : null),
                0, 5,
                "Mandatory if Nature of Person (3020) is A / B / C / M / N / R, Mandatory if date of birth or identity number has been completed");

        if(notRequired && ImportUtil.isNotNullAndNotEmpty(getValue("3050"))) {
            valBean .addError("Initials (3050) '%s' This field must not be completed if Nature of Person (3020) is D / E / F / G / H.", getValue("3050"));
        }

        return valBean;
    }

    public ValidationBean validateIdentityNumber3060(ValidationBean valBean) {
        boolean mandatory = false;
        String manReason = "";
        if(ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "C" })) {
            if(ImportUtil.isNullOrEmpty(getValue("3070"))) {
                mandatory = true;
                manReason = "If Nature if Person (3020) is A/C and Passport number (3070) is not completed, then Identity Number (3060) MUST be (mandatory) completed;";
            }
            // When both A/C conditions hold, this later assignment wins, so the ZAF reason text
            // replaces the passport one.
            if(getValue("3075").equalsIgnoreCase("ZAF")) {
                mandatory = true;
                manReason = "If Nature of Person (3020) is A/C and Country of Issue (3075) is ZAF, the Identity Number MUST be (mandatory) completed;";
            }
        }

        // This comes after the A/C block, so for R it overrides both the flag and the reason text.
        if(getValue("3020").equalsIgnoreCase("R")) {
            mandatory = true;
            manReason = "If Nature of Person (3020) is R, then Identity Number MUST be (mandatory) completed;";
        }

        String identityNumber3060 = getValue("3060");
        boolean notRequired = false;

        // This runs after the A/C and R rules, so for these natures it clears any mandatory flag
        // set above.
        if(ImportUtil.isOneOf(getValue("3020"), new String[] { "B", "D", "E", "F", "G", "H", "M" })) {
            notRequired = true;
            mandatory = false;
        }

        // not mandatory for passport numbered citizens
        valBean = AttributeValidator.validate("Identity number (3060)", "3060", identityNumber3060, valBean, mandatory,
                null, null, ValDataTypeEnum.NUMERIC, null,
                (0),
                (mandatory ? 13 : ( identityNumber3060.length() > 0 ? 13 : 13)),
                manReason);

        // Field should NOT be completed if Nature of Person is B / D / E / F / G / H / M
        // If completed must be a valid (modulus 13) ID-Num
        if(notRequired && ImportUtil.isNotNullAndNotEmpty(identityNumber3060)) {
            valBean .addError("Identity number (3060) '%s' If Nature of Person is B / D / E / F / G / H / M, then Identity Number MUST NOT be completed.", identityNumber3060);
        } else if(ImportUtil.isNotNullAndNotEmpty(identityNumber3060) && !Validator.isIDNumberValid(identityNumber3060)) {
            valBean .addError("Identity number (3060) '%s' Must be a valid South African ID-number and pass the modulus 13 check.", identityNumber3060);
        } else {
            // Field must correlate with date-of-birth 3080 if ID-number validation was OK above ....
            String dateOfBirth3080 = getValue("3080");
            // The six leading ID digits (YYMMDD) are compared with the date of birth minus its
            // first two characters. For example, 19850314 gives 850314. This assumes 3080 is an
            // eight-character CCYYMMDD value; a shorter value gives a different substring, and one
            // under two characters throws.
            if(ImportUtil.isNotNullAndNotEmpty(identityNumber3060)
                    && ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080)
                    && !identityNumber3060.substring(0, 6).equalsIgnoreCase(dateOfBirth3080.substring(2))) {
                valBean .addError("Identity number (3060) ('%s') Must correlate with the date of birth ('%s'). ",
                        identityNumber3060, dateOfBirth3080);
            }
        }

        return valBean;
    }

    public ValidationBean validatePassportNumber3070(ValidationBean valBean) {
        String passportNumber3070 = this.getValue("3070");
        String natureOfPerson3020 = this.getValue("3020");

        // If Nature of Person (code field 3020) is 'A' / 'C' and Identity number is not completed (code field 3060);
        // then this field (code 3070) must be completed.
        boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "A", "C" })
                && ImportUtil.isNullOrEmpty(this.getValue("3060"));

        // Must not be completed when Nature of Person is B / D / E / F / G / H
        boolean completed = ImportUtil.isNotNullAndNotEmpty(passportNumber3070);
        // The mandatory flag and this prohibition cannot both be true, because A/C and B/D-H do
        // not overlap.
        boolean notRequired = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "B", "D", "E", "F", "G", "H"});

        valBean = AttributeValidator.validate("Passport number (3070)", "3070", this.getValue("3070"), valBean, mandatory, null,
                null, ValDataTypeEnum.ALPHA_NUMERIC, " ",
                (completed ? 6 : 0), 18,
                "If Nature of Person 3020 is A / C and identity number is not completed, then Passport number MUST be completed."
        );

        if(ImportUtil.isNotNullAndNotEmpty(passportNumber3070) && notRequired) {
            valBean .addError("Passport number (3070), If Nature of Person 3020 B / D / E / F / G / H, then Passport Number MUST NOT be completed."
            );

        }

        // Country of issue is required when a passport number is given
        if (completed && ImportUtil.isNullOrEmpty(this.getValue("3075"))) {
            valBean .addError("Passport number (3070), Country of issue (code 3075) must be completed.");
        }

        return valBean;
    }

    public ValidationBean validateCountryOfIssue3075(ValidationBean valBean) {
        // 3075 is required exactly when a passport number (3070) is present.
        boolean mandatory = ImportUtil.isNotNullAndNotEmpty(this.getValue("3070"));
        String countryOfIssue3075 = this.getValue("3075");

        valBean = AttributeValidator.validate("Country of Issue (3075)", "3075", countryOfIssue3075, valBean, mandatory, null, null,
                ValDataTypeEnum.ALPHA,
                null, (mandatory ? 3 : 0), 3,
                "Country of Issue 3075 is Mandatory if passport number 3075 has been completed.");

        if(ImportUtil.isNotNullAndNotEmpty(countryOfIssue3075) && !CountryValidator.isValidPassportCountryCode(countryOfIssue3075)) {
            valBean .addError("Country of Issue (3075) ('%s') is in valid.", countryOfIssue3075);
        }

        return valBean;
    }

    public ValidationBean validateAlternateIdentificationType3065(ValidationBean valBean) {
        String altIdentificationType3065 = this.getValue("3065");
        String natureOfPerson3020 = this.getValue("3020");
        boolean mandatory = getValue("3020").equalsIgnoreCase("M");
        // D, E, G and H are in neither the mandatory set nor this set, so for them the field is
        // optional but checked against the type rules below.
        boolean notRequired = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "A", "B", "C", "F", "N", "R" });

        valBean = AttributeValidator.validate("Alternate Identification Type (3065)", "3065",
                altIdentificationType3065, valBean, mandatory, new String[] { "1", "2", "3" }, null,
                ValDataTypeEnum.ALPHA_NUMERIC, "456789", (mandatory ? 1 : 0), 1,
                "Must be completed if Nature of Person 3020 is M.");

        // Field must NOT be completed if Nature of Person is A/B/C/F/N or R
        if(altIdentificationType3065.length()>0) {
            if(notRequired) {
                valBean .addError("Alternate Identification Type (3065) '%s' Must not be completed if Nature of Person is A / B / C / F / N or R ('%s') ", altIdentificationType3065, natureOfPerson3020);
            } else {
                // Nature of Person E or G requires type 1
                if (ImportUtil.isOneOf(natureOfPerson3020, new String[] { "E", "G" }) && !altIdentificationType3065.equalsIgnoreCase("1")) {
                    valBean .addError("Alternate Identification Type (3065) if Nature of Person (3020) is E / G / H ('%s') then this value must be 1 ('%s') ", natureOfPerson3020, altIdentificationType3065);
                }
                // Nature of Person D requires type 2
                if (ImportUtil.isOneOf(natureOfPerson3020, new String[] { "D" }) && !altIdentificationType3065.equalsIgnoreCase("2")) {
                    valBean .addError("Alternate Identification Type (3065) if Nature of Person (3020) is D / H ('%s') then this value must be 2 ('%s') ", natureOfPerson3020, altIdentificationType3065);
                }
                // Nature of Person H allows type 1 or 2
                if (natureOfPerson3020.equalsIgnoreCase("H")
                        && ImportUtil.isNotOneOf(altIdentificationType3065, new String[] { "1", "2" })) {
                    valBean .addError("Alternate Identification Type (3065) if Nature of Person (3020) is H then this value must be 1 or 2 ('%s') ", altIdentificationType3065);
                }
                // Nature of Person M requires type 3
                if (natureOfPerson3020.equalsIgnoreCase("M") && !altIdentificationType3065.equalsIgnoreCase("3")) {
                    valBean .addError("Alternate Identification Type (3065) if Nature of Person (3020) is M ('%s') then this value must be 3 ('%s') ", natureOfPerson3020, altIdentificationType3065);
                }
            }
        }

        return valBean;
    }

    public ValidationBean validateAlternateIdentificationNumber3066(ValidationBean valBean) {
        String alternateIdentificationNumber3066 = this.getValue("3066");
        boolean mandatory = ImportUtil.isNotNullAndNotEmpty(this.getValue("3065"));
        // This is the exact negation of mandatory, so the number is required when a type is
        // present and forbidden when it is absent.
        boolean notRequired = ImportUtil.isNullOrEmpty(this.getValue("3065"));
        valBean = AttributeValidator.validate("Alternate Identification Number (3066)", "3066",
                alternateIdentificationNumber3066, valBean, mandatory, null,
                null, ValDataTypeEnum.FREE_TEXT, null, (mandatory ? 1 : 0),
                (mandatory ? 30 : 0),
                "Alternate Identification Number (3066) Must be completed if Alternate Identification Type (3065) is completed.");

        // Type 1 requires the format CCYY/NNNNNN/NN
        if(getValue("3065").equalsIgnoreCase("1")) {
            //4digits forward slash 6digits forward slash 2digits
            if(!alternateIdentificationNumber3066.matches("^\\d{4}/\\d{6}/\\d{2}$")) {
                valBean .addError("Alternate Identification Number (3066) should have format CCYY/NNNNNN/NN '%s' when Alternate Identification Type (3065) is 1 ", alternateIdentificationNumber3066);
            } else {
                // validate year of registration and last 2 digits
                int companyYear = Integer.parseInt(alternateIdentificationNumber3066.substring(0, 4));
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // The upper bound is the current calendar year at run time, so a registration
                // dated next year only passes once that year begins.
                if(companyYear<1800 || companyYear > currentYear) { // Max now and 1800
                    valBean .addError("Alternate Identification Number (3066) year of registration not in range 1800 <= CCYY <= %d", currentYear);
                }
                // Digits 12-13 of a CCYY/NNNNNN/NN value, such as the "07" in 2015/123456/07.
                // Accepted values are 06-11, 20-26 and 30-31; 05, 12, 19 and 27 all fail.
                int lastTwoDigits = Integer.parseInt(alternateIdentificationNumber3066.substring(12));
                if(lastTwoDigits<6 || (lastTwoDigits>11 && lastTwoDigits<20) || (lastTwoDigits>26 && lastTwoDigits<30) || lastTwoDigits>31) {
                    valBean .addError("Last two digits of Alternate Identification Number (3066) may only be 06, 07, 08, 09, 10, 11, 20, 21, 22, 23, 24, 25, 26, 30 or 31");
                }
            }
        }

        if(notRequired && ImportUtil.isNotNullAndNotEmpty(alternateIdentificationNumber3066)) {
            valBean .addError("Alternate Identification Number (3066) Must not be completed if Alternate Identification Type (3065) is not completed.");
        }

        return valBean;
    }

}
