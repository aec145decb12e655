package za.co.milavo.paye.process;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.Validator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Validates the tax-period, ETI, pay-period, indicator, residential address and care-of fields of
 * one certificate. Each method takes the ValidationBean, adds errors or warnings to it and returns
 * the bean, so calls can be chained in any order.
 */
public class SourceCodeBasicValidation2019 {
    /**
     * Used only to format dates inside messages as yyyy/MM/dd, while input dates are parsed as
     * yyyyMMdd. SimpleDateFormat is not thread-safe, so one instance must not be shared across
     * threads at the same time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public ValidationBean validateCertificateTaxPeriodStartDate3170(ValidationBean valbean) {
        String certificateTaxPeriodStartDate3170 = getValue("3170");
        // Year of assessment. The lower bound below is 1 January of the year before it, so a YoA
        // of 2019 gives 20180101.
        int yoaInt3025 = getValueAsInt("3025");
        boolean isITREGCert = getValue("3015").equalsIgnoreCase("ITREG");
        //3170. Certificate Tax Period Start Date (max 8)
        //-	If the certificate type is ITREG, this field must not be completed.
        //This field is mandatory unless the certificate type is ITREG.
        valbean = AttributeValidator.validate("Certificate Tax Period Start Date 3170", "3170", certificateTaxPeriodStartDate3170, valbean, (!isITREGCert ? true : false), null, null, ValDataTypeEnum.NUMERIC, null, (isITREGCert ? 0 : 8), 8, "Certificate Tax Period Start Date 3170 is Mandatory.");
        // The range checks only run when the value is absent or is a valid CCYYMMDD date, so a
        // malformed date reports one format error and nothing else.
        if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170) && !Validator.isDateCCYYMMDD(certificateTaxPeriodStartDate3170)) {
            valbean.addError("Certificate Tax Period Start Date (3170) Must be in the format CCYYMMDD '%s'.", certificateTaxPeriodStartDate3170);
        } else {
            try {
                // Any parse failure lands in the catch below, which only prints the stack trace. A
                // later check is then skipped without an error being added.
                if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170) && certificateTaxPeriodStartDate3170.length() == 8) {
                    //If the certificate tax period start date (3170) is less than 1 January of the YoA minus 1 year,
                    //then an error must be provided.
                    Calendar yao1Jan = Calendar.getInstance();
                    // The bound is built as text, as in (2019 - 1) + "0101", which gives
                    // "20180101", and is then parsed. Parsing yields midnight, so a start date of
                    // 1 January itself is not "before" the bound.
                    yao1Jan.setTime(new SimpleDateFormat("yyyyMMdd").parse((yoaInt3025 - 1) + "0101"));
                    Calendar taxPeriodStart3170 = Calendar.getInstance();
                    taxPeriodStart3170.setTime(new SimpleDateFormat("yyyyMMdd").parse(certificateTaxPeriodStartDate3170));
                    if (taxPeriodStart3170.before(yao1Jan)) {
                        valbean.addError("Certificate Tax Period Start Date (3170) '%s' Must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'", simpleDateFormat.format(taxPeriodStart3170.getTime()), simpleDateFormat.format(yao1Jan.getTime()));
                    }
//Cannot be greater than the current date.
                    Calendar currentDate = Calendar.getInstance();
                    // currentDate holds the current time of day, while the start date is at
                    // midnight. A start date of today therefore passes, and only a later day
                    // fails.
                    if (currentDate.before(taxPeriodStart3170)) {
                        valbean.addError("Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the current date '%s'.", certificateTaxPeriodStartDate3170, simpleDateFormat.format(currentDate.getTime()));
                    }
//cannot be greater than the date completed in “Certificate Tax Period End Date”
//(3180).
                    Calendar taxPeriodEnd = Calendar.getInstance();
                    // If 3180 is empty or unparseable, this throws, and the end-date comparison is
                    // skipped without an error being added.
                    taxPeriodEnd.setTime(new SimpleDateFormat("yyyyMMdd").parse(getValue("3180")));
                    if (taxPeriodEnd.before(taxPeriodStart3170)) {
                        valbean.addError("Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the date completed in “Certificate Tax Period End Date” (3180) '%s'.", certificateTaxPeriodStartDate3170, simpleDateFormat.format(taxPeriodEnd.getTime()));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // isITREGCert() reads 3015 again. It agrees with the local flag in line 19 only if it uses
        // the same case-insensitive "ITREG" test.
        if (isITREGCert() && ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170))
            valbean.addError("Certificate Tax Period Start Date (3170) If the certificate type is ITREG this field must not be completed.");
        return valbean;
    }

    public ValidationBean validateCertificateTaxPeriodEndDate3180(ValidationBean valbean) {
        String certificateTaxPeriodEndDate3180 = getValue("3180");
        // The flag is read once here. The ITREG branch in line 71 means the later isITREGCert()
        // test in line 112 cannot be reached with a true result.
        boolean isITREGCert = isITREGCert();
        //-If the certificate type is ITREG this field must not be completed.
        //This field is mandatory unless the certificate type is ITREG.
        valbean = AttributeValidator.validate("Certificate Tax Period End Date (3180)", "3180", certificateTaxPeriodEndDate3180, valbean, (!isITREGCert ? true : false), null, null, ValDataTypeEnum.NUMERIC, null, (isITREGCert ? 0 : 8), 8, null);
        if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180) && !Validator.isDateCCYYMMDD(certificateTaxPeriodEndDate3180)) {
            valbean.addError("Certificate Tax Period End Date (3180) Must be in the format CCYYMMDD '%s'.", certificateTaxPeriodEndDate3180);
        } else {
            try {
                if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodEndDate3180)) {
                    if (isITREGCert) {
                        valbean.addError("Certificate Tax Period End Date (3180) If the certificate type (3015) is ITREG this field must not be completed.");
                    } else {
                        String periodOfReconciliation2031 = getEmpValue("2031");
                        int periodOfReconciliation2031int = getEmpValueAsInt("2031");
                        Calendar lastDayOfPeriodOfRecon = Calendar.getInstance();
                        // The recon end is only set for a six-digit CCYYMM value. Otherwise
                        // lastDayOfPeriodOfRecon keeps the current instant, and neither branch of
                        // the date rule in line 101 can match in a meaningful way.
                        if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031) && periodOfReconciliation2031.length() == 6) {
                            if (periodOfReconciliation2031.substring(4, 6).equalsIgnoreCase("08")) {
                                // A period ending in 08 gives 31 August of that year, since month
                                // 7 is August when months are counted from 0. For example, 201908
                                // / 100 = 2019.
                                lastDayOfPeriodOfRecon.set(periodOfReconciliation2031int / 100, 7, 31);
                            } else {
                                // Any other month gives the last day of February of that year
                                // (month 1), which is the 28th or the 29th in a leap year. Day 1
                                // is set first so that getActualMaximum reads February itself.
                                lastDayOfPeriodOfRecon.set(periodOfReconciliation2031int / 100, 1, 1);
                                lastDayOfPeriodOfRecon.set(Calendar.DAY_OF_MONTH, lastDayOfPeriodOfRecon.getActualMaximum(Calendar.DAY_OF_MONTH));
                            }
                        }

//Validation:
//-	The end date cannot be prior to “Certificate Tax Period Start Date” (3170).
//If current date is less than the last day of the Period of Reconciliation
//(2031)
//o	Cannot be greater than the current date plus 30 days.
//If current date is greater than the last day of the Period of Reconciliation
//(2031)
//o	The result must be less or equal to 30 April of the YoA.
                        Calendar taxPeriodEnd3180 = Calendar.getInstance();
                        taxPeriodEnd3180.setTime(new SimpleDateFormat("yyyyMMdd").parse(certificateTaxPeriodEndDate3180));
                        Calendar currentDate = Calendar.getInstance();
                        Calendar currentDatePlus30 = Calendar.getInstance();
                        // Calendar is lenient by default, so a day above the month's end rolls
                        // over into the next month. For example, 15 March + 30 gives 14 April.
                        currentDatePlus30.set(Calendar.DAY_OF_MONTH, currentDatePlus30.get(Calendar.DAY_OF_MONTH) + 30);
                        Calendar yoa30April = Calendar.getInstance();
                        // The time of day stays at the current time, so an end date of 30 April at
                        // midnight is not after this value and passes.
                        yoa30April.set(getValueAsInt("3025"), 3, 30);//Calendar.APRIL==3 (0 indexed month)
                        // When the current instant equals the recon end exactly, neither branch
                        // applies.
                        if (currentDate.before(lastDayOfPeriodOfRecon) && currentDatePlus30.before(taxPeriodEnd3180)) {
                            valbean.addError("Certificate Tax Period End Date (3180) If current date ('%s') is less than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') cannot be greater than the current date plus 30 days '%s'.", simpleDateFormat.format(currentDate.getTime()), simpleDateFormat.format(lastDayOfPeriodOfRecon.getTime()), simpleDateFormat.format(taxPeriodEnd3180.getTime()), simpleDateFormat.format(currentDatePlus30.getTime()));
                        } else if (currentDate.after(lastDayOfPeriodOfRecon) && taxPeriodEnd3180.after(yoa30April)) {
                            valbean.addError("Certificate Tax Period End Date (3180) If current date ('%s') is greater than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') must be less or equal to 30 April of the YoA.", simpleDateFormat.format(currentDate.getTime()), simpleDateFormat.format(lastDayOfPeriodOfRecon.getTime()), simpleDateFormat.format(taxPeriodEnd3180.getTime()));
                        }
                        // Comparing the two dates as CCYYMMDD integers keeps calendar order, for
                        // example 20190301 < 20190228 is false. This relies on getValueAsInt
                        // giving 0 or a number for an empty 3170.
                        int certTaxPeriodEnd3180int = getValueAsInt("3180");
                        int certTaxPeriodStart3170int = getValueAsInt("3170");
                        if(certTaxPeriodEnd3180int<certTaxPeriodStart3170int){
                            valbean.addError("Certificate Tax Period End Date (3180) ('%d') Cannot be less than the date completed in “Certificate Tax Period Start Date” (3170) ('%d').", certTaxPeriodEnd3180int,certTaxPeriodStart3170int);
                        }

                        if (isITREGCert()) {
                            valbean.addError("Certificate Tax Period End Date (3180) If the certificate type is ITREG this field must not be completed." );
                        }
                    }
                }
            } catch (Exception ex) {
                // getStackTrace() returns an array, so the message holds that array's default
                // toString rather than the trace text.
                valbean.addError("Certificate Tax Period End Date (3180) validation failed : " + ex.getStackTrace());
            }
        }
        return valbean;
    }

    public ValidationBean validateETIEmploymentDate3190(ValidationBean valbean) {
        String etiEmploymentDate3190 = getValue("3190");
        //If ETI indicator (3026) = Y, mandatory
        boolean etiIndMustBeComp = (!isITREGCert() && getValue("3026").equalsIgnoreCase("Y"));
        // An empty 3026 forbids a value, while a 3026 other than Y that is not empty makes the
        // value optional.
        boolean etiIndMustNotBeComp = (getValue("3026").length() == 0) || (isITREGCert());
        //	If ETI indicator (3026) is not completed, this field must also not be completed.
        valbean = AttributeValidator.validate("ETI Employment Date (3190)", "3190", etiEmploymentDate3190, valbean, etiIndMustBeComp,null,null,ValDataTypeEnum.NUMERIC,null,(etiIndMustBeComp ? 8 : 0),8,"ETI Employment Date (3190) If ETI Indicator (3026) is Y, then this field is mandatory.");
        if (ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) && !Validator.isDateCCYYMMDD(etiEmploymentDate3190)) {
            valbean.addError("ETI Employment Date (3190) Must be in the format CCYYMMDD '%s'.", etiEmploymentDate3190);
        }
        if (ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190) && etiIndMustNotBeComp) {
            valbean.addError("ETI Employment Date (3190) must not be completed if ETI indicator (code 3026) is not completed.");
        }
        //If the date completed is later than Date Certificate Tax Period Start Date (3170) an error must be provided
        int etiEmploymentDate3190int = getValueAsInt("3190");
        int certTaxPeriodStartDate3170int = getValueAsInt("3170");
        // The zero guards skip this comparison when either date is missing or not numeric,
        // assuming getValueAsInt gives 0 in those cases.
        if (etiEmploymentDate3190int > 0 && certTaxPeriodStartDate3170int > 0 && etiEmploymentDate3190int > certTaxPeriodStartDate3170int) {
            valbean.addError("ETI Employment Date (3190) ('%d') Cannot be later than Date Certificate Tax Period Start Date (3170) ('%d').", etiEmploymentDate3190int,certTaxPeriodStartDate3170int);
        }

        if (isITREGCert() && ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190))
            valbean.addError("ETI Employment Date (3190), If the certificate type is ITREG this field must not be completed.");

        return valbean;
    }

    public ValidationBean validateVoluntaryOverDeduction3195(ValidationBean valbean) {
        //from 2020 onwards.
        //Y/N , If certificate type (3015) is IRP5 then this field is mandatory from 2020 onwards
        // If certificate type: (3015) is ITREG or IT3(a), then this field must not be completed.
        String voluntaryOverDeduction3195 = getValue("3195");
        // Mandatory only for IRP5 from YoA 2020. The Y/N list is also only enforced when the field
        // is mandatory.
        boolean v3195Required = (getValueAsInt("3025") >= 2020 && getValue("3015").equalsIgnoreCase("IRP5"));
        // "IT3(a)" is matched exactly as written. Whether case matters depends on isOneOf.
        boolean v3195mustnotBeCompleted = ImportUtil.isOneOf(getValue("3015"),new String[]{"ITREG","IT3(a)"});
        valbean = AttributeValidator.validate("Voluntary over deduction (3195)", "3195", voluntaryOverDeduction3195, valbean, v3195Required, (v3195Required ? new String[]{"Y", "N"} : null), null, ValDataTypeEnum.ALPHA, null, (v3195Required ? 1 : 0), 1, " From 2020 Year of Assessment (3025), this field is mandatory and value must only be Y or N.");
        if (v3195mustnotBeCompleted && ImportUtil.isNotNullAndNotEmpty(voluntaryOverDeduction3195))
            valbean.addError("Voluntary over deduction (3195), If certificate type (3015) is ITREG or IT3(a), then this field must not be completed.");
        return valbean;
    }

    public ValidationBean validatePayPeriodsInYearOfAssessment3200(ValidationBean valbean) {
//        9(2).9999  , If certificate type: (3015) is ITREG then this field must not be completed else it must be mandatory.
//                Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero).
        String payPeriodsInYoA3200 = getValue("3200");
        boolean isITREGCert = isITREGCert();
        //This field must not be completed where the certificate type is ITREG.
        //This field is mandatory unless the certificate type is ITREG.
        valbean = AttributeValidator.validate("Pay periods in year of assessment (3200)", "3200", payPeriodsInYoA3200, valbean, (!isITREGCert ? true : false), null, null, ValDataTypeEnum.NUMERIC, null, (isITREGCert ? 0 : 6), 8, null);
        if (ImportUtil.isNotNullAndNotEmpty(payPeriodsInYoA3200)) {
            // check that the last decimal point is followed by exactly four characters
            if (payPeriodsInYoA3200.lastIndexOf(".") != payPeriodsInYoA3200.length() - 5) {
                valbean.addError("Pay periods in year of assessment (3200), Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero). '%s'", payPeriodsInYoA3200);
            }

            if (isITREGCert) {
                valbean.addError("Pay periods in year of assessment (3200), If the certificate type is ITREG this field must not be completed.");
            }
        }
        return valbean;
    }

    public ValidationBean validatePayPeriodsWorked3210(ValidationBean valbean) {
//        9(pay periods x 0.0833).9999  , If certificate type: (3015) is ITREG then this field must not be completed else it must be mandatory.
//        Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero).

        String payPeriodsWorked3210 = getValue("3210");
        valbean = AttributeValidator.validate("Pay periods worked (3210)", "3210", payPeriodsWorked3210, valbean,!isITREGCert(), null, null, ValDataTypeEnum.NUMERIC, null, (!isITREGCert() ? 6 : 0), 8, null);
        if (ImportUtil.isNotNullAndNotEmpty(payPeriodsWorked3210)) {
            // check that the last decimal point is followed by exactly four characters
            if (payPeriodsWorked3210.lastIndexOf(".") != payPeriodsWorked3210.length() - 5) {
                valbean.addError("Pay periods worked (3210), Must have a decimal point (4 digits after the decimal point must be specified even if the decimal value is zero). '%s'", payPeriodsWorked3210);
            }

            //Validation:
            //-	The maximum value must be the value completed in Pay periods in year of
            //assessment (3200).
            //If the aggregate value is greater than field 3200, then an error must be provided.
            //If no value is provided for pay periods in year of assessment (3200), this
            //validation is ignored.
            Double payPeriodsWorked3210D = getSumOfValues("3210");
            Double payPeriodsInYearOfAss3200D = getSumOfValues("3200");
            // Skipped when no 3200 is present, so a missing year total never raises this error.
            if (getCount("3200") > 0 && payPeriodsWorked3210D > payPeriodsInYearOfAss3200D) {
                valbean.addError("Pay periods worked (3210), Cannot be greater than the value for pay periods in year of assessment (3200). '%.04f' > '%.04f'", payPeriodsWorked3210D, payPeriodsInYearOfAss3200D);
            }
        }
        return valbean;
    }

    public ValidationBean validateFixedRateTaxationIndicator3220(ValidationBean valbean) {
//        from 2020 onwards.
//                Y/N
//                If certificate type: (3015) is ITREG or IT3(a), then this field must not be completed.
//        If certificate type: (3015) is IRP5 then this field is mandatory from 2020 onwards
        String fixedRateTaxationInd3220 = getValue("3220");
        boolean v3220Required = (getValueAsInt("3025") >= 2020 && getValue("3015").equalsIgnoreCase("IRP5"));
        boolean v3220mustnotBeCompleted = ImportUtil.isOneOf(getValue("3015"),new String[]{"ITREG","IT3(a)"});
        valbean = AttributeValidator.validate("Fixed Rate Taxation Indicator (3220)", "3220", fixedRateTaxationInd3220, valbean, v3220Required, (v3220Required ? new String[]{"Y", "N"} : null), null, ValDataTypeEnum.ALPHA, null, (v3220Required ? 1 : 0), 1, null);
        if (v3220mustnotBeCompleted && ImportUtil.isNotNullAndNotEmpty(fixedRateTaxationInd3220))
            valbean.addError("Fixed Rate Taxation Indicator (3220),  If certificate type is ITREG or IT3(a), then this field must not be completed.");
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialUnitNumber3211(ValidationBean valbean) {
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Unit number (3211)", "3211", getValue("3211"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialComplex3212(ValidationBean valbean) {
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Complex (3212)", "3212", getValue("3212"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialStreetNumber3213(ValidationBean valbean) {
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Street Number (3213)", "3213", getValue("3213"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialStreetNameofFarm3214(ValidationBean valbean) {
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Street/Name of Farm (3214)", "3214", getValue("3214"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);

        // a missing street name only produces a warning
        if (ImportUtil.isNullOrEmpty(getValue("3214")))
            valbean.addWarning("Employee Address Details - Residential: Street/Name of Farm (3214) is Mandatory.");

        return valbean;

    }

    public ValidationBean validateEmployeeAddressDetailsResidentialSuburbDistrict3215(ValidationBean valbean) {
        String empAddressResidentialSuburbDistrict3215 = getValue("3215");
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Suburb/District (3215)", "3215", empAddressResidentialSuburbDistrict3215, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 33, null);

        // Only a warning, and it is raised only when both 3215 and 3216 are empty.
        if (ImportUtil.isNullOrEmpty(empAddressResidentialSuburbDistrict3215) && (ImportUtil.isNullOrEmpty(getValue("3216"))))
            valbean.addWarning("Employee Address Details - Residential: Suburb/District (3215), either the Suburb / District field (3215) or the City / Town (3216) field must be completed. ");
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialCityTown3216(ValidationBean valbean) {
        valbean = AttributeValidator.validate("Employee Address Details - Residential: City/Town (3216)", "3216", getValue("3216"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialPostalCode3217(ValidationBean valbean) {
        // A completed postal code is validated in full; "0000" is never allowed and for country code ZA
        // it must be four digits. A missing ZA postal code only produces a warning.
        boolean mandatory = false;


        // Mandatory is only switched on when a value already exists, so an empty code never fails
        // validate. It serves to apply the full format and the "0000" exclusion to a value that is
        // present.
        if (ImportUtil.isNotNullAndNotEmpty(getValue("3217"))) {
            mandatory = true;
        }

        boolean zafPC = getValue("3285").equalsIgnoreCase("ZA");
        // For ZA the code must be exactly 4 numeric characters. Otherwise it may be up to 10
        // alphanumeric characters. "0000" is rejected either way.
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Postal Code (3217)", "3217", getValue("3217"), valbean, mandatory, null, new String[]{"0000"}, (zafPC ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC), null, (zafPC ? 4 : 0), (zafPC ? 4 : 10), "If field “Employee Address Details - Residential: Country Code” (3285) is ZA, then this field is mandatory.");
        // The missing-ZA-code warning is suppressed only when 3020 is "N". An empty 3020 still
        // gets the warning.
        if (!getValue("3020").equalsIgnoreCase("N")) {
            if (getValue("3285").equalsIgnoreCase("ZA") && ImportUtil.isNullOrEmpty(getValue("3217")))
                valbean.addWarning("Employee Address Details - Residential: Postal Code (3217), If field “Employee Address Details - Residential: Country Code” (3285) is ZA, then this field is mandatory.");
        }
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialCountryCode3285(ValidationBean valbean) {
        //3285. Employee Address Details - Residential: Country Code (max 2 alpha)
        //-	Alpha
        //-	ISO country code.
        //Description:
        //-	Code of country as per ISO guidelines.
        //Validation:
        //-	A missing value only produces a warning.
        String empAddressResidentialCountryCode3285 = getValue("3285");
        valbean = AttributeValidator.validate(
                "Employee Address Details - Residential: Country Code (3285)",
                "3285",
                empAddressResidentialCountryCode3285,
                valbean, false, null, null, ValDataTypeEnum.ALPHA, null, 2, 2, null);
        if (ImportUtil.isNotNullAndNotEmpty(empAddressResidentialCountryCode3285) && !CountryValidator.isValidCountryCode(empAddressResidentialCountryCode3285)) {
            valbean.addError("Employee Address Details - Residential: Country Code (3285). Not a valid country code ('%s').", empAddressResidentialCountryCode3285);
        }
        // A missing country code only warns and never adds an error.
        if (ImportUtil.isNullOrEmpty(empAddressResidentialCountryCode3285)) {
            valbean.addWarning("Employee Address Details - Residential: Country Code (3285) is Mandatory");
        }
        return valbean;
    }


    public ValidationBean validateCareOfAddressIndicator3279(ValidationBean valbean) {
//        Y/N
//                Y:	Care-of address in respect of an employee who is linked to the employer
//        through an agency agreement and where the agency agreement specifies that
//        the correspondence address must be an address linked to the employer.
//        N:	Any other address.


        //    If field 3288 has a value of 4 then Care of address indicator (3279) can only be value
        //        “N”, else it can be N or Y.
        String[] allowedValues = new String[]{"Y", "N"};
        // The value of 3288 is compared as the text "4", so a padded value such as "04" does not
        // narrow the allowed list.
        if (getValue("3288").equalsIgnoreCase("4")) {
            allowedValues = new String[]{"N"};
        }
        // Always mandatory and exactly one character, whatever the certificate type.
        valbean = AttributeValidator.validate("Care of address indicator (3279)", "3279", getValue("3279"), valbean, true, allowedValues, null, ValDataTypeEnum.ALPHA, null, 1, 1, null);
        return valbean;
    }
}
