package za.co.milavo.paye.process;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import za.co.milavo.paye.bean.SourceCode;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SourceCodeClassifier;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

public class SourceCodeBasicValidation2019 {

    private Map<String, SourceCode> certSourceCodes;


    public ValidationBean validateEmployeeBankName3243(ValidationBean valbean) {
        String sourceCode = getValue("3243");
        // Codes 0 and 7 in 3240 mean bank details must be left empty; any value in this field then
        // adds an error.
        boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
        valbean = AttributeValidator.validate("Employee Bank Name (3243)", "3243", sourceCode, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 50, null);
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Employee Bank Name (3243), The Code and the value must not be completed if code 3240 is “0” or “7”.");
        }
        return valbean;
    }


    public ValidationBean validateEmployeeBankBranchName3244(ValidationBean valbean) {
        String sourceCode = getValue("3244");
        boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
        valbean = AttributeValidator.validate("Employee Bank Branch Name (3244)", "3244", sourceCode, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 50, null);
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Employee Bank Branch Name (3244), The Code and the value must not be completed if code (3240) is “0” or “7”.");
        }
        return valbean;
    }


    public ValidationBean validateEmployeeAccountHolderName3245(ValidationBean valbean) {
        String sourceCode = getValue("3245");
        boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[]{"0", "7"});
        boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
        // When 3240 is not 0 or 7, the field is mandatory and its minimum length goes from 0 to 1.
        // The maximum is 49, not the 50 used for the bank and branch names.
        valbean = AttributeValidator.validate("Employee Account Holder Name (3245)", "3245", sourceCode, valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, (mandatory ? 1 : 0), 49, "Mandatory if the value for code (3240) is not “0” or “7”.");
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Employee Account Holder Name (3245), The Code and the value must not be completed if code 3240 is “0” or “7”.");
        }
        return valbean;
    }


    public ValidationBean validateEmployeeAccountHolderRelationship3246(ValidationBean valbean) {
        String sourceCode = getValue("3246");
        boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[]{"0", "7"});
        boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
        // Only a single digit 1, 2 or 3 is accepted, and it is required when 3240 is not 0 or 7.
        valbean = AttributeValidator.validate("Employee Account Holder Relationship (3246)", "3246", sourceCode, valbean, mandatory, new String[]{"1", "2", "3"}, null, ValDataTypeEnum.NUMERIC, null, (mandatory ? 1 : 0), 1, "Mandatory if the value for code (3240) is not “0” or “7”.");
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Employee Account Holder Relationship (3246), The Code and the value must not be completed if code 3240 is “0” or “7”.");
        }
        return valbean;
    }


    public ValidationBean validateReasonCodeForIT3a4150(ValidationBean valbean) {
        String sourceCode = getValue("4150");
        String reasonCodeForIT3a_4150 =  getValue("3015") ;
        // The getCount part only matters when 3015 is IT3(a), and then the first test is already
        // true; for any other type the block below sets mandatory back to false. So 4150 is
        // mandatory exactly when 3015 is IT3(a).
        boolean mandatory = reasonCodeForIT3a_4150.equalsIgnoreCase("IT3(a)") || getCount("4101", "4102", "4115") == 0;
        boolean notRequired = false;
        if (!getValue("3015").equalsIgnoreCase("IT3(a)")) {
            mandatory = false;
            notRequired = true;
        }
        // Both one-digit and zero-padded two-digit forms are accepted, and the switch below treats
        // "1" and "01" as the same reason.
        valbean = AttributeValidator.validate("Reason code for IT3(a) (4150)", "4150", sourceCode, valbean, mandatory, new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "01", "02", "03", "04", "05", "06", "07", "08", "09"}, null, ValDataTypeEnum.NUMERIC, null, 0, 2, "Mandatory if no value is completed under Source Code 4101, 4102 or 4115.");
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Reason code for IT3(a) (4150), Must only be used if certificate type (3015) is IT3(a).");
        } else {
            int assYear3025 = getValueAsInt("3025");
            // The switch throws a NullPointerException if getValue returns null for 4150; an empty
            // string just reaches the default case.
            switch (sourceCode) {
                case "1":
                case "01": {
                    // A year of 0 means 3025 is missing or did not parse, so the year rules only
                    // apply when it is positive.
                    if (assYear3025 > 0 && assYear3025 >= 2003) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 1 or 01 is invalid with effect from the 2003 year of assessment.");
                    }
                    break;
                }
                case "3":
                case "03": {
                    if (getCount("3616", "3666", "3620", "3670") == 0) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 3 or 03 is only valid if code 3616/3666 or 3620/3670 have been completed.");
                    }
                    break;
                }
                case "6":
                case "06": {
                    if (assYear3025 > 0 && assYear3025 < 2003) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 6 or 06 is only valid from 2003 year of assessment.");
                    }
                    break;
                }
                case "7":
                case "07": {
                    if (assYear3025 > 0 && assYear3025 < 2005) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 7 or 07 is valid from 2005 to 2016 year of assessment.");
                    }
                    if (assYear3025 > 0 && assYear3025 >= 2017 && getCount("3619", "3669") == 0) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 7 or 07 is valid from 2017 year of assessment if code 3619/3669 has been completed.");
                    }
                    break;
                }
                case "8":
                case "08": {
                    // For value 8, a year of 2017 or later is checked against 4116/4120 first. The
                    // else branch then only covers earlier years, where 4116 is required and the
                    // year must be 2013–2016.
                    if (assYear3025 >= 2017 && getCount("4116", "4120") == 0) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 8 or 08 is only valid from 2017 year of assessment and if codes 4116 and/ or 4120 has been completed.");
                    } else if (assYear3025 > 0 && (assYear3025 < 2013 || assYear3025 > 2016) && getCount("4116") == 0) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 8 or 08 is only valid from 2013 to 2016 years of assessment and if code 4116 has been completed.");
                    }
                    break;
                }
                case "9":
                case "09": {
                    if (assYear3025 > 0 && assYear3025 < 2014) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 9 or 09 is only valid from 2014 year of assessment.");
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return valbean;
    }

    public ValidationBean validateIncomeCodes(ValidationBean valbean) {
        String yearOfAssessment2030 = getEmpValue("2030");
        int assYear3025 = getValueAsInt("3025");
        List<String> codesToConsolidate = new ArrayList<>();
        if (assYear3025 > 0) {
            // Only runs when 3025 parses to a positive year; with no year no code is queued for
            // consolidation, and the per-code year checks further down are skipped too.
            for (Map.Entry<String, SourceCode> entry : certSourceCodes.entrySet()) {
                // Only four-character keys are treated as source codes, and Integer.parseInt is
                // called on them; a non-numeric four-character key throws out of this method,
                // because this first loop has no try/catch.
                if (ImportUtil.isNotNullAndNotEmpty(entry.getKey()) && entry.getKey().length() == 4) {
                    int itag = Integer.parseInt(entry.getKey());
                    if (SourceCodeClassifier.isInvalidFrom2010AndWillBeConsolidated(itag, assYear3025)
                            || SourceCodeClassifier.isInvalidBetween2010_2012AndWillBeConsolidated(itag, assYear3025)
                            || SourceCodeClassifier.isInvalidBetween2010_2019AndWillBeConsolidated(itag, assYear3025)) {
                        codesToConsolidate.add(entry.getKey());
                        valbean.addWarning("Source Code (%d) not valid for %d Year of Assessment. This code will be auto-consolidated for you.", itag, assYear3025);
                    }
                }
            }
        }

        // Consolidation runs as its own pass after the loop over certSourceCodes, because put and
        // remove inside that entrySet iteration would change the map while it is being iterated.
        for (String sc : codesToConsolidate) {
            try {
                valbean.addWarning("Source Code (%s) not valid for Tax Year %d", sc, assYear3025);
                String consolidateCode = SourceCodeClassifier.consolidateCodeWith(sc);
                if (certSourceCodes.get(consolidateCode) != null) {
                    try {
                        SourceCode tempSC = certSourceCodes.get(consolidateCode);
                        // The two values are added as doubles and written back with no decimals,
                        // so "100" plus "250" gives "350" and "10.6" plus "0" gives "11". If
                        // either value fails to parse, the target code is left unchanged, but the
                        // source code is still removed.
                        double value = Double.parseDouble(certSourceCodes.get(sc).getValue()) + Double.parseDouble(tempSC.getValue());
                        tempSC.setValue(String.format("%.0f", value));
                        certSourceCodes.put(consolidateCode, tempSC);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // When the target code is absent, the same SourceCode object is moved under
                    // the new key. Its own code field, if it has one, is not rewritten here.
                    certSourceCodes.put(consolidateCode, certSourceCodes.get(sc));
                }
                // The source code is removed in both branches, so a code that was queued never
                // reaches the field checks in the next loop.
                certSourceCodes.remove(sc);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The checks run per entry, and any unexpected exception only skips the rest of that
        // entry, so one bad code does not stop the others from being validated.
        for (Map.Entry<String, SourceCode> entry : certSourceCodes.entrySet()) {
            try {
                if (ImportUtil.isNotNullAndNotEmpty(entry.getKey()) && entry.getKey().length() == 4) {
                    int itag = Integer.parseInt(entry.getKey());
                    // Codes up to 3246 are header and bank fields, which the dedicated methods
                    // above validate; only the higher financial and income codes are checked here.
                    if (itag > 3246) {
                        String value = entry.getValue().getValue();
                        ImportUtil importUtil = new ImportUtil();
                        if (SourceCodeClassifier.isIntegerNumeric(itag, value)) {
                            if (value.length() > 15) {
                                valbean.addError("Source code (%d) maximum length requirement not met (%d/15).", itag, value.length());
                                // After a length or format error the local value is cleared, so
                                // the classifier checks that follow see an empty string. The
                                // stored SourceCode value is not changed.
                                value = "";
                            } else if (value.contains(".")) {
                                valbean.addError("Invalid format for code (%d) cents must be omitted '%s'.", itag, value);
                            } else {
                                double testInteger = 0;
                                boolean ConversionError = false;
                                try {
                                    testInteger = Double.parseDouble(value);
                                } catch (NumberFormatException nfe) {
                                    ConversionError = true;
                                }
                                if (ConversionError) {
                                    valbean.addError("Invalid format '%s' for code (%d).", value, itag);
                                    value = "";
                                } else if (testInteger < 0) {
                                    valbean.addError("Source code (%d) invalid – No negative amounts are allowed.", itag);
                                    value = "";
                                }
                            }
                        }

                        // This test runs on the possibly cleared value, so a code already rejected
                        // above may not be classified as decimal here.
                        if (SourceCodeClassifier.isDecimalNumeric(itag, value)) {
                            if (isITREGCert() && itag != 4118) {
                                valbean.addError("Financial codes (%d) not allowed with ITREG certificate.", itag);
                            }
                            if (value.length() > 14) {
                                valbean.addError("Source code (%d) maximum length requirement not met (%d/14).", itag, value.length());
                                value = "";
                            } else {
                                double testDecimal = 0;
                                boolean ConversionError = false;
                                try {
                                    testDecimal = Double.parseDouble(value);
                                } catch (NumberFormatException nfe) {
                                    ConversionError = true;
                                }
                                if (ConversionError) {
                                    valbean.addError("Invalid format '%s' for code (%d)", value, itag);
                                    value = "";
                                } else if (testDecimal < 0) {
                                    valbean.addError("Source code (%d) invalid – No negative amounts are allowed.", itag);
                                    value = "";
                                } else if (!value.matches("[0-9]{1,12}\\.[0-9]{2}")) {
                                    valbean.addError("Invalid format '%s' for code (%d)", value, itag);
                                }
                            }
                            // sum4120 is a fresh local variable for each entry, so it only ever
                            // holds this one 4120 value and is not a total across entries.
                            Double sum4120 = 0.0;
                            if (itag == 4120 && importUtil.validateDecimal(value, 11)) {
                                try {
                                    sum4120 += Double.parseDouble(value);
                                    if(sum4120 < 0 || sum4120 < 0){
                                        valbean.addError("Source code (%d) invalid – No negative amounts are allowed.", value, itag);
                                    }
                                } catch (NumberFormatException exception) {
                                    valbean.addError("Invalid format '%s' for code (%d)", value, itag);
                                }
                            }
                        }

                        if (SourceCodeClassifier.shouldValueBeAccumelatedIn6030(itag, value)) {
                            if (isITREGCert()) {
                                valbean.addError("Income Source Codes not allowed with ITREG certificate type - Code %d", itag);
                            }
                            try {
                                Double.parseDouble(value);
                            } catch (NumberFormatException nfe) {
                                // A parse failure is only reported when the text has no '.' or
                                // starts with one; something like "12.3x" is not reported here.
                                if (value.indexOf('.') <= 0) {
                                    valbean.addError("Invalid format '%s' for code (%d)", value, itag);
                                }
                            }
                        }


                        // The three branches exclude each other in this order: non-taxable income
                        // first, then income, then deduction or contribution. A code is handled by
                        // the first one that matches.
                        if (SourceCodeClassifier.isNonTaxableIncome(itag, getSumOfValues("3922"))) {
                            if (isITREGCert()) {
                                valbean.addError("Income Source Codes not allowed with ITREG certificate type - Code %d", itag);
                            }
                            ImportUtil.parseLong(value);

                        } else if (SourceCodeClassifier.isIncome(itag, value, assYear3025)) {

                            if (isITREGCert()) {
                                valbean.addError("Income Source Codes not required when certificate is ITREG");
                            }
                            ImportUtil.parseLong(value);

                            if (itag == 3615 && !value.isEmpty() && value.equals("0")) {
                            }
                        } else if (SourceCodeClassifier.isDeductionOrContribution(itag, value)) {
                            if (isITREGCert()) {
                                valbean.addError("Deduction Source Codes not required when certificate is ITREG");
                            }
                            try {
                                valbean = AttributeValidator.validate("Source Code (" + itag + ")", itag + "", value, valbean, false, null, null, ValDataTypeEnum.NUMERIC, "R,", 0, 15, null);
                                Double tempvalue = Double.parseDouble(value);
                                if (tempvalue != 0) {
                                }
                            } catch (NumberFormatException nfe) {
                                valbean.addError("Format for source code (%d) invalid (%s)", itag, value);
                            }
                        }
                        // The 3820–3872 year checks use the employer-level year from 2030, not the
                        // certificate year from 3025. If 2030 does not parse, the year stays 0 and
                        // every listed code is reported.
                        if (yearOfAssessment2030 != null && yearOfAssessment2030.length() > 0) {
                            int yearOfAss2030 = 0;
                            try {
                                yearOfAss2030 = Integer.parseInt(yearOfAssessment2030);
                            } catch (NumberFormatException exception) {
                                exception.printStackTrace();
                            }
                            switch (itag) {
                                case 3820: {
                                    if (yearOfAss2030 < 2014) {
                                        valbean.addError("Source code (3820) is only valid with a year of assessment of 2014 or greater.");
                                    }
                                    break;
                                }
                                case 3821: {
                                    if (yearOfAss2030 < 2014) {
                                        valbean.addError("Source code (3821) is only valid with a year of assessment of 2014 or greater");
                                    }
                                    break;
                                }
                                case 3822: {

                                    // For 3822 and 3872 the comparison is <= 2014, so 2015 is the
                                    // first valid year, while the other listed codes accept 2014.
                                    if (yearOfAss2030 <= 2014) {
                                        valbean.addError("Source code (3822) is only valid with a year of assessment of 2015 or greater");
                                    }
                                    break;
                                }
                                case 3870: {
                                    if (yearOfAss2030 < 2014) {
                                        valbean.addError("Source code (3870) is only valid with a year of assessment of 2014 or greater.");
                                    }
                                    break;
                                }
                                case 3871: {
                                    if (yearOfAss2030 < 2014) {
                                        valbean.addError("Source code (3871) is only valid with a year of assessment of 2014 or greater");
                                    }
                                    break;
                                }
                                case 3872: {
                                    if (yearOfAss2030 <= 2014) {
                                        valbean.addError("Source code (3872) is only valid with a year of assessment of 2015 or greater");
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        // The classifier year checks need a positive 3025 year. Code 4476 is
                        // reported for every such year.
                        if (assYear3025 > 0) {
                            if (SourceCodeClassifier.isInvalidForYearOfAssessment(itag, assYear3025)) {
                                valbean.addError("Source Code (%d) not valid for Tax Year %d", itag, assYear3025);
                            }
                            if (itag == 4476) {
                                valbean.addError("Source Code (%d) not valid. %d", itag, assYear3025);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return valbean;
    }

    public ValidationBean validateFinancialDecimal(ValidationBean validationBean, String... sourceCodes) {
        if (validationBean == null) {
            // A null bean is replaced with a new one for the current record, so callers can chain
            // these methods without creating a bean first.
            validationBean = new ValidationBean(getRecordID());
        }
        for (String sourceCode : sourceCodes) {
            String val = getValue(sourceCode);
            if (ImportUtil.isNotNullAndNotEmpty(val)) {
                try {
                    double dv = Double.parseDouble(val);
                    // The upper limit 99999999999.99 is the largest value with 11 integer digits
                    // and 2 fraction digits. Here zero is rejected as well as negatives, while
                    // validateDecimal below only rejects negatives.
                    if (dv > 99999999999.99) {
                        validationBean.addError("System only allows 11.2 characters for (%s) source code. '%s'",
                                sourceCode, val);
                    }
                    if (dv <= 0) {
                        validationBean.addError("Value for (%s) code may not be less or equal to 0. '%.2f'",
                                sourceCode, dv);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    validationBean.addError("Validation failed for source code (%s) '%s'", sourceCode, val);
                }
            }
        }
        return validationBean;
    }

    public ValidationBean validateDecimal(ValidationBean validationBean, String... sourceCodes) {
        if (validationBean == null) {
            validationBean = new ValidationBean(getRecordID());
        }
        for (String sourceCode : sourceCodes) {
            String val = getValue(sourceCode);
            if (ImportUtil.isNotNullAndNotEmpty(val)) {
                try {
                    double dv = Double.parseDouble(val);
                    if (dv > 99999999999.99) {
                        validationBean.addError("System only allows 11.2 characters for (%s) source code. '%s'",
                                sourceCode, val);
                    }
                    if (dv < 0) {
                        validationBean.addError("Value for (%s) code may not be less or equal to 0. '%.2f'",
                                sourceCode, dv);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    validationBean.addError("Validation failed for source code (%s) '%s'", sourceCode, val);
                }
            }
        }
        return validationBean;
    }



    public ValidationBean validateFinancialN15(ValidationBean validationBean,
                                               String... sourceCodes) {
        if (validationBean == null) {
            validationBean = new ValidationBean(getRecordID());
        }
        for (String sourceCode : sourceCodes) {
            String val = getValue(sourceCode);
            if (ImportUtil.isNotNullAndNotEmpty(val)) {
                // Unlike validateFinancialDecimal, the format is checked through
                // AttributeValidator with "R,." allowed and a length of 15, and only negative
                // amounts are added as errors here.
                validationBean = AttributeValidator.validate("Source Code (" +sourceCode+ ")",sourceCode, val, validationBean, false, null, null, ValDataTypeEnum.NUMERIC, "R,.", 0,15, null);
                try {
                    double dv = Double.parseDouble(val);
                    if (dv < 0) {
                        validationBean.addError("Value for (%s) code may not be less than 0. '%.2f'",
                                sourceCode, dv);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    validationBean.addError("Validation failed for source code (%s) '%s'", sourceCode, val);
                }
            }
        }

        return validationBean;
    }

    public ValidationBean validateEmployerTradingOrOtherName2010(ValidationBean valbean) {
        valbean = AttributeValidator.validate("Trading or Other Name (2010)", "2010", getEmpValue("2010"), valbean, true,
                null, null, ValDataTypeEnum.FREE_TEXT, null, 1, 90, null);
        return valbean;
    }
}
