/*
 * Validates the records of a payroll tax reconciliation file: one employer header and a series of
 * employee tax certificates, each held as a map from numeric source-code strings to SourceCode
 * entries. The caller loads the employer map with setEmployerCodes and, for each certificate, the
 * certificate map with setCertSourceCodes, which also clears the per-certificate caches (record
 * ID, ITREG flag, ETI flag). The caller then supplies the monthly ETI data and calls
 * validateAllEmployerFields, validateAllCertificateFields and validateIncDecCodes. Every
 * validateXxx method takes a ValidationBean, appends errors or warnings to it and returns it, so
 * the checks chain one after another. Two pieces of state outlive a single certificate: the set of
 * certificate numbers already seen, and the income/deduction overflow flag.
 */
package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import za.co.milavo.paye.bean.SourceCode;
import za.co.milavo.paye.utils.EmployeeETIUtil;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.milavo.paye.utils.SIC7SezValidator;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.milavo.paye.utils.CountryValidator;
import za.co.milavo.paye.utils.SourceCodeClassifier;
import za.co.milavo.paye.utils.Validator;

/**
 * One instance holds the employer codes for a whole run and swaps in each certificate's codes in
 * turn. Because listOfCertNumbers and incomeDeduction137 are never cleared when a new certificate
 * is loaded, results depend on the order in which certificates go through the same instance.
 */
public class SourceCodeBasicValidation2019 {
    
   
    /**
     * Employer header codes, read only through getEmpValue, getEmpValueAsInt, getEmpValueAsDouble
     * and getEmpCount. getEmpValue treats a null map as "every code blank", so employer checks can
     * run before the map is set and will just see empty values.
     */
    private Map<String,SourceCode> employerCodes;
    /**
     * Codes of the certificate being validated. It is held by reference, so the consolidation step
     * in validateIncomeCodes, which puts and removes entries, changes the caller's map as well.
     */
    private Map<String,SourceCode> certSourceCodes;
    /**
     * Lazily built by getRecordID and reset to null by setCertSourceCodes, so each certificate
     * gets its own label.
     */
    private String recordID = null;
    /**
     * Tri-state cache for isITREGCert: null means "not yet worked out for this certificate".
     * setCertSourceCodes resets it.
     */
    private Boolean itregCert = null;
    
    /**
     * Shared SIC7/SEZ code checker, used by the employer 2082/2083 checks, the employee 3263/3264
     * checks and the ETI 7009 check. It can be replaced through setSic7SezValidator.
     */
    private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
    
    /**
     * Matches a string made only of one or more '0' characters, for example "0", "0000" or
     * "000000000". An empty string does not match, and neither does "00A0" or "0100". It is used
     * only by the directive number rules in validateDirectiveNumber3230.
     */
    private Pattern ONLY_ZEROS = Pattern.compile("^0+$");
    
    /**
     * Cached answer of employeeHasETI(): true when 3026 is "Y" in any case. setCertSourceCodes
     * resets it so the next certificate reads its own 3026.
     */
    private Boolean employeeHasETI = null;
    
    /**
     * Holds the monthly ETI sub-records (the "workable beans") and the ValidationBean that
     * validateAllCertificateFields starts from. It must be set before validateAllCertificateFields
     * or validateETI runs, because both dereference it.
     */
    private EmployeeETIUtil employeeETIUtil;
    
    /**
     * Used only to print dates inside messages, in the form CCYY/MM/DD with slashes. Parsing in
     * this class uses separate yyyyMMdd formatters.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Certificate numbers (3010) seen so far. Only the keys matter; every value stored is 0. It is
     * not cleared by setCertSourceCodes, so a number repeated anywhere later in the run is
     * reported as a duplicate.
     */
    private Map<String, Integer> listOfCertNumbers = new HashMap<String, Integer>();

    /**
     * Formats amounts with two decimals and at least one integer digit, for example 1234.5 becomes
     * "1234.50" and 0.456 becomes "0.46". validate4149 also uses it to round a sum before
     * comparing it.
     */
    public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

    /**
     * isITREGCert compares 3015 to this ignoring case. Several methods instead compare 3015 to the
     * literal "ITREG" directly.
     */
    public static final String ITREG_CERTIFICATE_TYPE ="ITREG";

    

    /**
     * Set to true by validateIncDecCodes when a certificate has more than 20 income codes or more
     * than 12 deduction codes. Nothing in this class sets it back to false, so once raised it
     * stays raised for the rest of the run.
     */
    public boolean incomeDeduction137 = false;

    /**
     * @return the employerCodes
     */
    public Map<String, SourceCode> getEmployerCodes() {
        return employerCodes;
    }

    /**
     * @param employerCodes the employerCodes to set
     */
    public void setEmployerCodes(Map<String, SourceCode> employerCodes) {
        // Sets only the employer map. None of the per-certificate caches is derived from employer
        // codes, so nothing needs to be reset here.
        this.employerCodes = employerCodes;
    }

    /**
     * @return the certSourceCodes
     */
    public Map<String, SourceCode> getCertSourceCodes() {
        return certSourceCodes;
    }

    /**
     * @param certSourceCodes the certSourceCodes to set
     */
    public void setCertSourceCodes(Map<String, SourceCode> certSourceCodes) {
        // Must be called before each certificate is validated. Clearing the three caches stops the
        // record ID, the ITREG flag and the ETI flag of the previous certificate from leaking into
        // this one. listOfCertNumbers is deliberately left alone here.
        this.certSourceCodes = certSourceCodes;
        //reset
        recordID = null;
        itregCert = null;
        employeeHasETI = null;
    }

    /**
     * Returns the raw value of a certificate code, or "" when the code is absent. Any exception,
     * such as a null certificate map, is printed and also turned into "". Most rules in this class
     * therefore test for emptiness rather than null.
     */
    public String getValue(String sourceCode){
        String value = "";
        try{
            if (!certSourceCodes.containsKey(sourceCode)){
                return value;
            }
            SourceCode sc = certSourceCodes.get(sourceCode);
            return sc.getValue();
        }catch (Exception ex){
            System.out.println("getValue failed for value = " + sourceCode);
            //ignore
            return value;
        }
        
    }

    /**
     * Employer-side counterpart of getValue. It returns "" when the employer map is null or the
     * code is absent, so callers can compare or measure the result without a null check.
     */
    public String getEmpValue(String sourceCode){
        if (employerCodes != null && employerCodes.containsKey(sourceCode)){
            SourceCode sc = employerCodes.get(sourceCode);
            return sc.getValue();
        }
        return "";
    }

    /**
     * Parses a certificate code as an int. It returns -1 when the code is missing, blank or not an
     * integer; for example "2020" gives 2020, while "2020.5" or "" give -1. Many callers treat -1
     * as "unknown" and skip year comparisons on it.
     */
    public int getValueAsInt(String sourceCode){
        int temp = -1;
        try{
            String tempVal = getValue(sourceCode);
            if (ImportUtil.isNotNullAndNotEmpty(tempVal)){
                temp = Integer.parseInt(tempVal);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return temp;
    }

    /**
     * Same as getValueAsInt but for employer codes. For example, a blank 2030 yields -1, which
     * keeps validateTypeOfCertificate3015 from also demanding 2031 in that case.
     */
    public int getEmpValueAsInt(String sourceCode){
        int temp = -1;
        try{
            String tempVal = getEmpValue(sourceCode);
            if (ImportUtil.isNotNullAndNotEmpty(tempVal)){
                temp = Integer.parseInt(tempVal);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return temp;
    }

    /**
     * Parses an employer code as a Double. It returns -1.0 on a missing, blank or unparsable
     * value, with the same sentinel idea as the int variants.
     */
    public Double getEmpValueAsDouble(String sourceCode){
        Double temp = -1.0;
        try{
            String tempVal = getEmpValue(sourceCode);
            if (ImportUtil.isNotNullAndNotEmpty(tempVal)){
                temp = Double.parseDouble(tempVal);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return temp;
    }

    /**
     * Returns the sum of the given source codes for the current certificate.
     * @param sourceCodes
     * @return 
     */
    public Double getSumOfValues(String ... sourceCodes){
        Double tempSum = 0.0;
        String temp;
        for (String sourceCode:sourceCodes){
            try{
                temp = getValue(sourceCode);
                if (ImportUtil.isNotNullAndNotEmpty(temp) && temp.length() >0){
                    tempSum += Double.parseDouble(temp);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
        return tempSum;
    }
    
        
    /**
     * Returns the number of the given source code fields that hold a value
     * for the current certificate.
     * @param sourceCodes
     * @return 
     */
    public int countCertSourceCodes(String ... sourceCodes){
        int count = 0;
        for (String sourceCode : sourceCodes){
            if (ImportUtil.isNotNullAndNotEmpty(getValue(sourceCode))){
                count++;
            }
        }
        return count;
        
    }

    /**
     * Gets the record ID for the current records.
     * @return
     */
    public String getRecordID() {
         // Builds "<3010> <3030> <3160>" once per certificate, for example "CERT123 Smith EMP01",
         // and reuses it in messages. A blank part leaves a double space. setRecordID can override
         // the value until the next setCertSourceCodes.
         if (recordID==null){
            recordID = new StringBuffer(getValue("3010")).
                    append(" ").append(getValue("3030")).append(" ").
                    append(getValue("3160")).toString();
        }
        return recordID;
    }
     
    /**
     * The result is computed once per certificate from 3015, compared case-insensitively with
     * ITREG, and then served from the cache. Many mandatory and must-not-be-completed rules branch
     * on it.
     */
    public boolean isITREGCert(){
        if (itregCert == null){
            if (getValue("3015")!=null)
                itregCert = getValue("3015").equalsIgnoreCase(ITREG_CERTIFICATE_TYPE);
        }
        return itregCert;
    }

    /**
     * Checks if the provided code (or list of codes) have values
     * @param shortCircuit Set true to return as soon as the first value is found.
     * @param scodes codes to search in the fields
     * @return 
     */
    public boolean completedWithValue(boolean shortCircuit, String ... scodes){
        boolean foundValue = false;
        for (String sc:scodes){
            String value = getValue(sc);
            if (ImportUtil.isNotNullAndNotEmpty(value)){
                if (!value.equalsIgnoreCase("0.00")){
                    if (shortCircuit){
                        return true;
                    }
                    else{
                        foundValue=true;
                    }
                }
            }
        }
        return foundValue;
    }

    /**
     * The fixed-arity overload. Java chooses it for every single-argument call such as
     * getCount("4118"), so those calls return the occurrence count held by the SourceCode entry,
     * not 0/1 presence. It returns 0 when the map is null or the code is absent.
     */
    public int getCount(String sourceCode){
        if (certSourceCodes != null){
            SourceCode sc = certSourceCodes.get(sourceCode);
            if (sc != null){
                return sc.getCount();
            }
        }
        
        return 0;
    }

    /**
     * Adds up the occurrence counts of all the given codes that are present, so two codes with
     * counts 2 and 1 give 3.
     */
    public int getOccurrences(String ... sourceCodes){
        int tempCount = 0;
        for (String sourceCode : sourceCodes){
            if (certSourceCodes.containsKey(sourceCode)){
                tempCount += certSourceCodes.get(sourceCode).getCount();
            }
        }
        return tempCount;
    }
    
    /**
     * Varargs overload, reached only with two or more arguments (or an array). It counts how many
     * of the given codes exist as keys, ignoring their values and occurrence counts. For example,
     * getCount("3697","3698") with only 3698 present returns 1.
     */
    public int getCount(String ... sourceCodes){
        int tempCount = 0;
        for (String sourceCode : sourceCodes){
            if (certSourceCodes.containsKey(sourceCode)){
                tempCount++;
            }
        }
        return tempCount;
    }

    /**
     * Employer-side presence count, working like the varargs getCount. It reads employerCodes
     * directly, so the employer map must already be set.
     */
    public int getEmpCount(String ... sourceCodes){
        int tempCount = 0;
        for (String sourceCode : sourceCodes){
            if (employerCodes.containsKey(sourceCode)){
                tempCount++;
            }
        }
        return tempCount;
    }

    /**
     * True when 3026 is "Y" in any case. The result is cached until setCertSourceCodes, and
     * validateETI uses it to choose between the monthly-data checks and the "codes will be
     * ignored" warnings.
     */
    public boolean employeeHasETI(){
        if (employeeHasETI == null){
            employeeHasETI = getValue("3026").equalsIgnoreCase("Y");
        }
        return employeeHasETI;
    }

    public EmployeeETIUtil getEmployeeETIUtil() {
        return employeeETIUtil;
    }

    /**
     * Builds a fresh ETI helper from the raw elements and the bean. A null elements array leaves
     * the previously set helper in place.
     */
    public void setNewEmployeeETIUtil(String [] elements, ValidationBean valbean) {
        if (elements!=null){
            employeeETIUtil = new EmployeeETIUtil(elements, valbean);
        }
        
    }



   /**
    * Runs every per-certificate field check in a fixed order and returns the accumulated bean. The
    * order matters: 3010 is recorded for uniqueness first, and validateIncomeCodes consolidates
    * codes before validateETI reads the map.
    */
   public ValidationBean validateAllCertificateFields(ValidationBean valbean){
       // The bean passed in is replaced by the one held by the ETI helper, so errors land in the
       // bean the helper was built with. A null helper makes this line throw.
       valbean = getEmployeeETIUtil().getValidationBean();
       // Running this a second time for the same certificate would report its own number as a
       // duplicate, because the first run already stored it in listOfCertNumbers.
       valbean = this.validateCertificateNumber3010(valbean);
       valbean = this.validateTypeOfCertificate3015(valbean);
       valbean = this.validateNatureOfPerson3020(valbean);
       valbean = this.validateYearOfAssessment3025(valbean);
       valbean = this.validateEmploymentTaxIncentiveIndicator3026(valbean);
       valbean = this.validateEmployeeSurnameOrTradingName3030(valbean);
       valbean = this.validateFirstTwoNames3040(valbean);
       valbean = this.validateInitials3050(valbean);
       valbean = this.validateIdentityNumber3060(valbean);
       valbean = this.validatePassportNumber3070(valbean);
       valbean = this.validateCountryOfIssue3075(valbean);
       valbean = this.validateAlternateIdentificationType3065(valbean);
       valbean = this.validateAlternateIdentificationNumber3066(valbean);
       valbean = this.validateDateOfBirth3080(valbean);
       valbean = this.validateIncomeTaxReferenceNumber3100(valbean);
       valbean = this.validateEmployeeSIC7Code326(valbean);
       valbean = this.validateEmployeeSEZCode3264(valbean);
       valbean = this.validateEmployeeContactEmail3125(valbean);
       valbean = this.validateEmployeeHomeTelNo3135(valbean);
       valbean = this.validateEmployeeBusTelNo3136(valbean);
       valbean = this.validateEmployeeFaxNo3137(valbean);
       valbean = this.validateEmployeeCellNo3138(valbean);
       valbean = this.validateEmployeePhysicalWorkAddressDetailsUnitNumber3144(valbean);
       valbean = this.validateEmployeePhysicalWorkAddressDetailsComplex3145(valbean);
       valbean = this.validateEmployeePhysicalWorkAddressDetailsStreetNumber3146(valbean);
       valbean = this.validateEmployeePhysicalWorkAddressDetailsStreetNameOfFarm3147(valbean);
       valbean = this.validateEmployeePhysicalWorkAddressDetailsSuburbDistrict3148(valbean);
       valbean = this.validateEmployeePhysicalWorkAddressDetailsCityTown3149(valbean);
       valbean = this.validateEmployeePhysicalWorkAddressDetailsPostalCode3150(valbean);
       valbean = this.validateEmployeePhysicalWorkAddressDetailsCountryCode3151(valbean);
       valbean = this.validateEmployeeNumber3160(valbean);
       valbean = this.validateCertificateTaxPeriodStartDate3170(valbean);
       valbean = this.validateCertificateTaxPeriodEndDate3180(valbean);
       valbean = this.validateETIEmploymentDate3190(valbean);
       valbean = this.validateVoluntaryOverDeduction3195(valbean);
       valbean = this.validatePayPeriodsInYearOfAssessment3200(valbean);
       valbean = this.validatePayPeriodsWorked3210(valbean);
       valbean = this.validateFixedRateTaxationIndicator3220(valbean);
       valbean = this.validateEmployeeAddressDetailsResidentialUnitNumber3211(valbean);
       valbean = this.validateEmployeeAddressDetailsResidentialComplex3212(valbean);
       valbean = this.validateEmployeeAddressDetailsResidentialStreetNumber3213(valbean);
       valbean = this.validateEmployeeAddressDetailsResidentialStreetNameofFarm3214(valbean);
       valbean = this.validateEmployeeAddressDetailsResidentialSuburbDistrict3215(valbean);
       valbean = this.validateEmployeeAddressDetailsResidentialCityTown3216(valbean);
       valbean = this.validateEmployeeAddressDetailsResidentialPostalCode3217(valbean);
       valbean = this.validateEmployeeAddressDetailsResidentialCountryCode3285(valbean);
       valbean = this.validateCareOfAddressIndicator3279(valbean);
       valbean = this.validateCareOfIntermediary3283(valbean);
       valbean = this.validatePostalAddressStructureIndicator3288(valbean);
       valbean = this.validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(valbean);
       valbean = this.validateEmployeePostalAddressDetailsOtherPOSpecialService3280(valbean);
       valbean = this.validateEmployeePostalAddressDetailsNumber3262(valbean);
       valbean = this.validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(valbean);
       valbean = this.validateEmployeePostalAddressDetailsPostOffice3253(valbean);
       valbean = this.validateEmployeePostalAddressDetailsPostalCode3254(valbean);
       valbean = this.validateEmployeePostalAddressDetailsCountryCode3286(valbean);
       valbean = this.validateEmployeePostalAddressDetailsUnitnumber3255(valbean);
       valbean = this.validateEmployeePostalAddressDetailsComplex3256(valbean);
       valbean = this.validateEmployeePostalAddressDetailsStreetNumber3257(valbean);
       valbean = this.validateEmployeePostalAddressDetailstreetNameOfFarm3258(valbean);
       valbean = this.validateEmployeePostalAddressDetailsSuburbDistrict3259(valbean);
       valbean = this.validateEmployeePostalAddressDetailsCityTown3260(valbean);
       valbean = this.validateEmployeePostalAddressDetailsPostalCode3261(valbean);
       valbean = this.validateEmployeePostalAddressDetailsCountryCode3287(valbean);
       valbean = this.validateEmployeePostalAddressDetailsLine1_3289(valbean);
       valbean = this.validateEmployeePostalAddressDetailsLine2_3290(valbean);
       valbean = this.validateEmployeePostalAddressDetailsLine3_3291(valbean);
       valbean = this.validateEmployeePostalAddressDetailsLine4_3292(valbean);
       valbean = this.validateEmployeePostalAddressDetailsPostalCode3293(valbean);
       valbean = this.validateEmployeePostalAddressDetailsCountryCode3294(valbean);
       valbean = this.validateDirectiveNumber3230(valbean);
       valbean = this.validateEmployeeBankAccountType3240(valbean);
       valbean = this.validateEmployeeBankAccountNumber3241(valbean);
       valbean = this.validateEmployeeBankBranchNumber3242(valbean);
       valbean = this.validateEmployeeBankName3243(valbean);
       valbean = this.validateEmployeeBankBranchName3244(valbean);
       valbean = this.validateEmployeeAccountHolderName3245(valbean);
       valbean = this.validateEmployeeAccountHolderRelationship3246(valbean);
       valbean = this.validateReasonCodeForIT3a4150(valbean);
       // Merges codes that the classifier marks for consolidation in this year of assessment and
       // then checks every code above 3246 for format, sign and year validity. It edits
       // certSourceCodes in place, so every later read sees the merged map.
       valbean = this.validateIncomeCodes(valbean);    
       // Runs last, after consolidation, and checks the 4118 total against the monthly 7004 values
       // and the monthly 70xx records.
       valbean = this.validateETI(valbean);
        
        
        
       return valbean;
   }

    /**
     * Checks only header codes read through getEmpValue, in a fixed order. None of these checks
     * depend on the certificate map, so they can run once per file.
     */
    public ValidationBean validateAllEmployerFields(ValidationBean valbean){
        valbean = this.validateEmployerTradingOrOtherName2010(valbean);
        valbean = this.validateTestLiveIndicator2015(valbean);
        valbean = this.validatePAYEReferenceNumber2020(valbean);
        valbean = this.validateSDLReferenceNumber2022(valbean);
        valbean = this.validateUIFReferenceNumber2024(valbean);
        valbean = this.validateEmployerContactPersonFirstName2025(valbean);
        valbean = this.validateEmployerContactPersonSurname2036(valbean);
        valbean = this.validateEmployerContactPersonPositionAtBusiness2038(valbean);
        valbean = this.validateEmployerContactPersonBusTelNo2026(valbean);
        valbean = this.validateEmployerContactPersonFaxNo2039(valbean);
        valbean = this.validateEmployerContactPersonCellNo2040(valbean);
        valbean = this.validateEmployerContactEmailAddress2027(valbean);
        valbean = this.validatePayrollSoftwareProvider2028(valbean);
        valbean = this.validatePayrollSoftwarePackage2029(valbean);
        valbean = this.validateTransactionYear2030(valbean);
        valbean = this.validatePeriodOfReconciliation2031(valbean);
        valbean = this.validateEmployerSIC7Code2082(valbean);
        valbean = this.validateEmployerSEZCode2083(valbean);
        valbean = this.validateEmployerTradeClassification2035(valbean);
        valbean = this.validateDiplomaticIndemnityIndicator2037(valbean);
        valbean = this.validateEmployerPhysicalAddressUnitNumber2061(valbean);
        valbean = this.validateEmployerPhysicalAddressComplex2062(valbean);
        valbean = this.validateEmployerPhysicalAddressStreetNumber2063(valbean);
        valbean = this.validateEmployerPhysicalAddressStreetNameOfFarm2064(valbean);
        valbean = this.validateEmployerPhysicalAddressSuburbDistrict2065(valbean);
        valbean = this.validateEmployerPhysicalAddressCityTown2066(valbean);
        valbean = this.validateEmployerPhysicalAddressPostalCode2080(valbean);
        valbean = this.validateEmployerPhysicalAddressCountryCode2081(valbean);
        return valbean;
    }

    /**
     * Each certificate number must be unique per employer
     * @param valBean
     * @return 
     */
    public ValidationBean validateCertificateNumber3010(ValidationBean valBean){
        // ITREG certificates must leave 3010 blank. For them the field is optional with a minimum
        // length of 0; for every other type it is mandatory and exactly 30 characters long.
        boolean notRequired = this.isITREGCert();
        String certificateNumber3010 = getValue("3010");
        valBean = AttributeValidator.validate(
                    "Certificate Number (3010)", "3010",//field code
                    certificateNumber3010,
                    valBean,!notRequired, //mandatory unless ITREG
                    null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, //string format
                    ".", (notRequired)? 0 : 30, 30, null //min and max length
                );

        // The structure checks below run only on a value of exactly 30 characters, and only when
        // the employer's 2020 is 10 characters and 2030 is 4, because they compare fixed slices
        // against those fields. For example, with 2020=PPPPPPPPPP and 2030=2020, the value
        // "PPPPPPPPPP" + "2020" + "02" + 14 more characters passes all three checks.
        if (ImportUtil.isNotNullAndNotEmpty(certificateNumber3010)){
            if (certificateNumber3010.length() == 30) {
                String payeRef2020 = getEmpValue("2020");
                String transYear2030 = getEmpValue("2030");
                if (payeRef2020.length() == 10 && transYear2030.length() == 4) {
                    if (!certificateNumber3010.substring(0, 10).equalsIgnoreCase(payeRef2020)) {
                        valBean.addError("Certificate Number (3010) '%s', First 10 digits must be the employer PAYE reference number (2020) (or where an Income Tax number has been used, the income tax number).", certificateNumber3010);
                    }
                    if (!certificateNumber3010.substring(10, 14).equalsIgnoreCase(transYear2030)) {
                        valBean.addError("Certificate Number (3010) '%s', First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year (the Transaction Year must be equal to the value for code (2030) '%s' per record).", certificateNumber3010, payeRef2020, transYear2030);
                    }
                    // Characters 14 and 15 are the closing month of the reconciliation and must be
                    // "02" or "08". A value with "03" there is reported, quoting the two
                    // characters found.
                    if (ImportUtil.isNotOneOf(certificateNumber3010.substring(14, 16), new String[]{"02", "08"})) {
                        valBean.addError("Certificate Number (3010) '%s', First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year, Followed by the concluding calendar year month of the reconciliation, i.e. if the reconciliation is for the period up to February, use 02 or if the period is up to August, use 08. Note that if a final certificate is issued during the year use 02. ('%s')", certificateNumber3010, payeRef2020, certificateNumber3010.substring(14, 16));
                    }
                }
            }
            // Even when this error is raised, the number still goes through the uniqueness
            // bookkeeping below.
            if (notRequired) { //itreg certs can't have a 3010
                valBean.addError("Certificate Number (3010) '%s', If the certificate type is ITREG this field must not be completed.", certificateNumber3010);
            }
            // The first time a number is seen it is stored. Every later certificate with the same
            // number in this run gets the uniqueness error, because the map is never emptied
            // between certificates.
            if (listOfCertNumbers.containsKey(certificateNumber3010)) {
                valBean.addError("Certificate Number (3010) '%s', The certificate number must be unique per employer and must never be reused in any prior or current tax year, unless replacing a tax certificate in a prior tax year.", certificateNumber3010);
            } else {
                listOfCertNumbers.put(certificateNumber3010, 0);
            }
        }
        return valBean;
    }
    
    public ValidationBean validateTypeOfCertificate3015(ValidationBean valBean){
        String typeOfCertificate3015 = getValue("3015");
        // The allowed values are IRP5, IT3(a) and ITREG, with a length of 4 to 6 characters. The
        // cross-field rules below also run when the value is blank; a blank type matches none of
        // their branches.
        valBean = AttributeValidator.validate(
                    "Type of Certificate (3015)", "3015",//field code
                    typeOfCertificate3015,
                    valBean,true, //Mandatory
                    new String[]{"IRP5","IT3(a)","ITREG"}, null, ValDataTypeEnum.ALPHA_NUMERIC, //string format
                    null, 4, 6, null //max length
                );
        String payeRef = getEmpValue("2020");
        if (ImportUtil.isNotNullAndNotEmpty(payeRef)){
            // IRP5 is refused when the employer PAYE number begins with 0, 1, 2, 3 or 9. Of the
            // first digits validatePAYEReferenceNumber2020 accepts, that leaves 7 as the one an
            // IRP5 can go with.
            if (ImportUtil.isOneOf(payeRef.substring(0, 1), new String[]{"0","1","2","3","9"}) && typeOfCertificate3015.equalsIgnoreCase("IRP5")){
                valBean.addError("Type of Certificate (3015). IRP5 cannot be indicated if the PAYE number ('%s') starts with either 0,1,2,3 or 9.",payeRef);
            }
        }
        // An ITREG certificate needs a LIVE header and a blank 2030, 2031 and 2083. A blank 2015
        // does not trigger the LIVE error; only the literal TEST does.
        if (typeOfCertificate3015.equalsIgnoreCase(ITREG_CERTIFICATE_TYPE) ){
            if (getEmpValue("2015").equalsIgnoreCase("TEST")){
                valBean.addError("Type of Certificate (3015). If the certificate type is ITREG LIVE indicator (2015) must be LIVE. ");
            }

            if (ImportUtil.isNotNullAndNotEmpty(getEmpValue("2030"))){
                valBean.addError("Transaction Year (2030) If the certificate type is ITREG then this field must not be completed '%s'. ", getEmpValue("2030"));
            }

            if (ImportUtil.isNotNullAndNotEmpty(getEmpValue("2031"))){
                valBean.addError("Period of Reconciliation (2031) If the certificate type is ITREG then this field must not be completed '%s'. ", getEmpValue("2031"));
            }

            if (ImportUtil.isNotNullAndNotEmpty(getEmpValue("2083"))){
                valBean.addError("Employer SEZ Code (2083) If the certificate type is ITREG then this field must not be completed '%s'. ", getEmpValue("2083"));
            }

        }
        if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IRP5","IT3(a)"})){
            if (ImportUtil.isNullOrEmpty(getEmpValue("2030"))){
               valBean.addError("Transaction Year (2030). If the certificate type (3015) is IRP5 or IT3(a) this field must be completed. '%s'",typeOfCertificate3015);
            }

            // The -1 sentinel from getEmpValueAsInt keeps a blank 2030 from also producing this
            // error, because -1 is not greater than 2010.
            if (ImportUtil.isNullOrEmpty(getEmpValue("2031")) && getEmpValueAsInt("2030") >2010){
                valBean.addError("Period of Reconciliation (2031) is Mandatory if the transaction year is greater than 2010.");
            }
        }
        return valBean;
    }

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

        // This override runs after the year choice, so an ITREG certificate gets the six-letter
        // list (including C) whatever its year of assessment.
        if(isITREGCert()) {
            // ITREG certificates allow a smaller set of values
            allowedValues = new String[] { "A", "B", "C", "M", "N", "R"};
        }

        // Mandatory single letter checked against whichever list was chosen above. Other methods
        // branch on these letters, treating A, B, C, M, N and R as one group and D, E, F, G and H
        // as another.
        valBean = AttributeValidator.validate("Nature of Person (3020)", "3020", this.getValue("3020"),
                valBean, true, allowedValues, null, ValDataTypeEnum.ALPHA, null, 1, 1, null);

        return valBean;
    }

    public ValidationBean validateYearOfAssessment3025(ValidationBean valBean) {

        final boolean notRequired = isITREGCert();

        // assume mandatory almost always ... unless ITREG
        String yearOfAssessment3025 = this.getValue("3025");
        int yearOfAssessment3025int = this.getValueAsInt("3025");

        // Read from the employer header. It is -1 when blank, and the comparison below is then
        // skipped.
        int transactionYear2030int = this.getEmpValueAsInt("2030");

        // Length check either way ...
        valBean = AttributeValidator.validate("Year of Assessment (3025)", "3025", yearOfAssessment3025,
                valBean, !notRequired, null, null, ValDataTypeEnum.NUMERIC, null,
                notRequired ? 0 : 4, 4, null);

        // The range rules run only for non-ITREG certificates with a value. For ITREG, any value
        // is itself the error.
        if(ImportUtil.isNotNullAndNotEmpty(yearOfAssessment3025)) {
            if(notRequired) {
                valBean .addError("Year of Assessment (3025) '%s' If the certificate type is ITREG this field must not be completed.", yearOfAssessment3025);
            } else {
                // Year of Assessment 3025 cannot be < 1999
                if (yearOfAssessment3025int != -1 && yearOfAssessment3025int < 1999) {
                    valBean .addError("Year of Assessment (3025) cannot be less than 1999. '%d'", yearOfAssessment3025int);
                }

                // The bound moves with the clock: in calendar year Y the largest accepted year of
                // assessment is Y+1, so Y+2 is reported. A -1 from an unparsable value is never
                // above it, and the format error comes from the validator instead.
                int currYearPlusOne = Calendar.getInstance().get(Calendar.YEAR) + 1;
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

            // A Y on an ITREG certificate is reported first; the remaining ETI rules still run and
            // may add further errors.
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
                    // Strict parsing (setLenient(false)) rejects impossible dates such as month
                    // 13, and the flag then stays false. Being after 30 September means on or
                    // after 1 October: "20131001" gives true and "20130930" gives false.
                    employmentDateAfter20131001 = simpleDate.parse("20130930").before(simpleDate.parse(employmentDate3190));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The employer's SIC7 code is checked against the codes the validator marks as not
            // qualifying for ETI. A blank 2082 is passed through as it is.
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

            // With 3026 = Y, a blank 3190 is always reported here, in addition to the mandatory
            // check done in validateETIEmploymentDate3190.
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
        // For natural-person codes, digits are passed as characters not allowed in the surname, so
        // "Smith2" fails for A but is accepted for D.
        if(ImportUtil.isOneOf(getValue("3020"), new String[] {"A", "B", "C","M","N", "R"})) {
            charNotAllowed = "0123456789";
        }
        
        // Mandatory for every certificate, 1 to 120 characters of free text.
        valBean = AttributeValidator.validate("Employee surname or trading name (3030)", "3030",
                this.getValue("3030"), valBean, true, null, null, ValDataTypeEnum.FREE_TEXT, charNotAllowed, 1, 120, null);
        return valBean;
    }


    public ValidationBean validateFirstTwoNames3040(ValidationBean valBean) {
        // Any one trigger makes the names mandatory: a natural-person code, or any of initials
        // (3050), date of birth (3080), ID (3060) or passport (3070) filled in.
        boolean mandatory = ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "B", "C", "M", "N", "R" })
                || ImportUtil.isNotNullAndNotEmpty(getValue("3050"))
                || ImportUtil.isNotNullAndNotEmpty(getValue("3080")) // date of birth
                || ImportUtil.isNotNullAndNotEmpty(getValue("3060"))
                || ImportUtil.isNotNullAndNotEmpty(getValue("3070"));

        boolean notRequired = false;
        // D to H override every trigger above: the field becomes optional, and the check below
        // turns a filled value into an error.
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

    /**
     * Initials become mandatory for the natural-person codes or when 3080 or 3060 has any text.
     * They are limited to 5 characters, and digits are refused for the same codes.
     */
    public ValidationBean validateInitials3050(ValidationBean valBean) {
        /*
        Codes A,B,C,M,N,R this must not contain numbers 0-9
		 */
        boolean mandatory = ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "B", "C", "M", "N", "R" })
                || getValue("3080").length() > 0 || getValue("3060").length() > 0;

        boolean notRequired = false;
        // As with 3040, the D to H group cancels mandatory and forbids a value.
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
        // The reasons are assigned in sequence, so the last matching one is what the validator
        // reports. For A/C with no passport and country ZAF, the ZAF reason wins; for R, the R
        // reason replaces both.
        if(ImportUtil.isOneOf(getValue("3020"), new String[] { "A", "C" })) {
            if(ImportUtil.isNullOrEmpty(getValue("3070"))) {
                mandatory = true;
                manReason = "If Nature if Person (3020) is A/C and Passport number (3070) is not completed, then Identity Number (3060) MUST be (mandatory) completed;";
            }
            if(getValue("3075").equalsIgnoreCase("ZAF")) {
                mandatory = true;
                manReason = "If Nature of Person (3020) is A/C and Country of Issue (3075) is ZAF, the Identity Number MUST be (mandatory) completed;";
            }
        }

        if(getValue("3020").equalsIgnoreCase("R")) {
            mandatory = true;
            manReason = "If Nature of Person (3020) is R, then Identity Number MUST be (mandatory) completed;";
        }

        String identityNumber3060 = getValue("3060");
        boolean notRequired = false;

        // This list also cancels the R rule's effect for the letters it names. The error below
        // fires for any of them when an ID is given.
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
            // The first six ID digits are compared with the date of birth minus its century. For
            // example, 3080 "19850312" becomes "850312", so an ID beginning "850312" matches.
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
        boolean notRequired = ImportUtil.isOneOf(natureOfPerson3020, new String[] { "B", "D", "E", "F", "G", "H"});

        // A space is passed as a disallowed character. A filled value must be 6 to 18 characters;
        // a blank one is only an error when mandatory.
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
        boolean mandatory = ImportUtil.isNotNullAndNotEmpty(this.getValue("3070"));
        String countryOfIssue3075 = this.getValue("3075");

        // The country code must be exactly three letters when a passport number is present, and is
        // optional otherwise.
        valBean = AttributeValidator.validate("Country of Issue (3075)", "3075", countryOfIssue3075, valBean, mandatory, null, null,
                ValDataTypeEnum.ALPHA,
                null, (mandatory ? 3 : 0), 3,
                "Country of Issue 3075 is Mandatory if passport number 3075 has been completed.");

        // Unlike the address country fields, which use isValidCountryCode with two letters, this
        // field is checked against the passport country list.
        if(ImportUtil.isNotNullAndNotEmpty(countryOfIssue3075) && !CountryValidator.isValidPassportCountryCode(countryOfIssue3075)) {
            valBean .addError("Country of Issue (3075) ('%s') is in valid.", countryOfIssue3075);
        }

        return valBean;
    }

    public ValidationBean validateAlternateIdentificationType3065(ValidationBean valBean) {
        String altIdentificationType3065 = this.getValue("3065");
        String natureOfPerson3020 = this.getValue("3020");
        // Only M makes the type mandatory; as one character from 1, 2 or 3 with 4 to 9 refused.
        boolean mandatory = getValue("3020").equalsIgnoreCase("M");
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
        // Mandatory exactly when 3065 is filled. With 3065 blank, the maximum length passed is 0
        // and the check below also reports any value.
        boolean mandatory = ImportUtil.isNotNullAndNotEmpty(this.getValue("3065"));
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
                if(companyYear<1800 || companyYear > currentYear) { // Max now and 1800
                    valBean .addError("Alternate Identification Number (3066) year of registration not in range 1800 <= CCYY <= %d", currentYear);
                }
                int lastTwoDigits = Integer.parseInt(alternateIdentificationNumber3066.substring(12));
                // Accepted endings are 06–11, 20–26, 30 and 31. Tracing it: 05 fails the first
                // test, 12–19 fail the second, 27–29 fail the third, and 32 and above fail the
                // last.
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


	
	
	public ValidationBean validateDateOfBirth3080(ValidationBean valbean) {		
		String natureOfPreson3020 = getValue("3020");
		String dateOfBirth3080 = getValue("3080"); 
		getValue("3060");
		
		// dateOfBirth (3080)
		boolean mandatory = ImportUtil.isOneOf(natureOfPreson3020, new String[]{"A",  "B", "C", "M", "N", "R"});
		boolean notRequired = ImportUtil.isOneOf(natureOfPreson3020, new String[]{"D",  "E", "F", "G", "H"});		

		// dateOfBirth (3080) is mandatory if Nature of Person - 3020 is A/B/C/M/N/R
		valbean = AttributeValidator.validate("Date of birth (3080)", "3080", dateOfBirth3080, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, (mandatory ? 8 : 0), 8, "Date of Birth (3080) is mandatory if Nature of Person (3020) is A/B/C/M/N/R.");
		if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && notRequired) {
			valbean.addError("Date of birth (3080) Must not be completed for Nature of Person (3020) D / E / F / G / H.");
		}
		
		
		// A filled value that Validator.isDateCCYYMMDD rejects is reported here. The range checks
		// below still run on any 8-digit value.
		if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && !Validator.isDateCCYYMMDD(dateOfBirth3080)) {
				valbean.addError("Date Of Birth (3080) Expected CCYYMMDD format. '%s'", dateOfBirth3080);
		} 


		// The manual checks run only on 8 digits, so the substring and parse calls cannot fail
		// here.
		if (dateOfBirth3080.length() == 8 && dateOfBirth3080.matches("\\d{8}")) {
			int year = Integer.parseInt(dateOfBirth3080.substring(0,4));
			int month = Integer.parseInt(dateOfBirth3080.substring(4,6));
			int date = Integer.parseInt(dateOfBirth3080.substring(6, 8));

			// check if the year is valid
			int currentTransactionYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);

			// Years from 1890 to the current year are accepted, with day limits per month.
			// February allows 29 days when the year is divisible by 4, so CCYY=1999, MM=02, DD=29
			// is reported and CCYY=2000 with the same month and day is accepted.
			if((year < 1890) || (year > currentTransactionYear) || (month < 1) || (month > 12) || (date < 1) ||
					(((month == 1) || (month == 3) || (month == 5) || (month == 7) || (month == 8) || (month == 10) || (month == 12)) && (date > 31)) ||
					(((month == 4) || (month == 6) || (month == 9) || (month == 11)) && (date > 30)) ||
					((month == 2) && ((((year % 4) == 0) && (date > 29)) || (((year % 4) != 0) && (date > 28))))) {
				valbean.addError("Date Of Birth (3080) is invalid '%s'", dateOfBirth3080);
			}


			// check to ensure date of birth (3080) is not greater than current date
			java.util.Calendar today = java.util.Calendar.getInstance();
			java.util.Calendar testDate = java.util.Calendar.getInstance();
			// Calendar months are zero-based
			testDate.set(year, month - 1, date);

			if (today.before(testDate)) {
				valbean.addError("Date Of Birth (3080) '%s' cannot be greater than the current date '%s'.", dateOfBirth3080, simpleDateFormat.format(today.getTime()));
			}
		}
		
		return valbean;
	}
	
	
	public ValidationBean validateIncomeTaxReferenceNumber3100(ValidationBean valbean) {		
		String natureOfPerson3020 = getValue("3020");		
		String incomeTaxReference3100 = getValue("3100"); 
        
		// It is mandatory TO HAVE A INCOME TAX NUMBER IF SOURCE CODE TYPE (3015) IS NOT "ITREG"
		
		// Income tax reference number (3100)
		boolean mandatory = false;
        
        //f – must not be filled in anywhere on the file
        boolean notRequired = natureOfPerson3020.equalsIgnoreCase("F");
		
        // 1. Mandatory if Nature of Person (3020) is A / B / C / D / E / G / H / M / N / R.
        // 2. Must not be completed for Nature of Person (3020) F.
        valbean = AttributeValidator.validate("Income tax reference number (3100)", "3100", incomeTaxReference3100, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100)?10:0, 10, null);
        
        if (ImportUtil.isNotNullAndNotEmpty(incomeTaxReference3100)) {
	        // Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; 
	        // the number must only start with either 0, 1, 2, or 3.
	        if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"A","B","C","D","M","N","R"}) && ImportUtil.isNotOneOf(incomeTaxReference3100.substring(0, 1), new String[]{"0", "1", "2", "3"})) {
	        	valbean.addError("Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) A, B, C, D, M, N or R; the number must only start with either 0, 1, 2, or 3. '%s' ", incomeTaxReference3100);
	        }   
	
	        // Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9.
	        if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"E", "G", "H"}) && !getValue("3100").substring(0, 1).equalsIgnoreCase("9")) {
	        	valbean.addError("Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) E, G, H the number must start with a 9. '%s' ", incomeTaxReference3100);
	        }
	
	        // Must pass the modulus 10 check
	        if (!Validator.mod10Check(incomeTaxReference3100)) {
	        	valbean.addError("Income tax reference number (3100) invalid, Must pass modulus 10 test. '%s'", incomeTaxReference3100);
	        }
	        
            // f – must not be filled in anywhere on the file
            if (notRequired) {
	        	valbean.addError("Income tax reference number (3100) Where the certificate is issued for Nature of Person (3020) F this field must not be completed.");
            }
        
        } else {
            // 1. Mandatory if Nature of Person (3020) is A / B / C / D / E / G / H / M / N / R.
    		if (!isITREGCert() && !notRequired) {
    			valbean.addWarningWithPotentialPenalty("Income tax reference number (3100) is Mandatory.");
    		}
        }
            
        return valbean;
	}	
	
	
	// TOLERANCES NOT APPLICABLE VALIDATIONS - EMPLOYEE's

	public ValidationBean validateEmployeeSIC7Code326(ValidationBean valbean) {		
		//Employee SIC7 Code (3263)
		//Mandatory if Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.
		String employeeSIC7Code3263 = getValue("3263");		
		String natureOfPerson3020 = getValue("3020");

		// Employee SIC7 Code (3263) Mandatory if Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later
		boolean mandatory = !isITREGCert() && !natureOfPerson3020.equalsIgnoreCase("N") && (getEmpValueAsInt("2031") >= 201402);
		
		// if Period of Recon (2031) is less than 201402 then not mandatory
		if (getEmpValueAsInt("2031") < 201402)
			mandatory = false;
	
		// Employee SIC7 Code (3263) is not required if certificate type (3015) is "ITREG",
		// unless the year of assessment (3025) is equal or greater than 2020
		boolean notRequired = getValue("3015").equalsIgnoreCase("ITREG");
		// From year of assessment 2020 the ITREG ban is lifted, so an ITREG certificate with 3263
		// is then only checked for a valid code.
		if(getValueAsInt("3025") >= 2020) {
			notRequired = false;
		}

		//“Employee SIC7 Code (3263) mandatory if Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.
		valbean = AttributeValidator.validate("Employee SIC7 Code (3263)", "3263", employeeSIC7Code3263, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, mandatory?5:0, 5, "Mandatory if Nature of Person (3020) is not N and Period of Recon (2031) is 201402 or later.");
		
        // If the certificate type (3015) is "ITREG" this field must not be completed.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263) ) {
        	valbean.addError("Employee SIC7 Code (3263), If the certificate type (3015) is ITREG this field must not be completed.");
        }		
        
        // Must be a valid SIC7 code
        if (ImportUtil.isNotNullAndNotEmpty(employeeSIC7Code3263) && !sic7SezValidator.isValidSic7Code(employeeSIC7Code3263)) {
        	valbean.addError("Employee SIC7 Code (3263) is invalid '%s'", employeeSIC7Code3263);
        }			
		return valbean;
	}
	
	
	public ValidationBean validateEmployeeSEZCode3264(ValidationBean valbean) {		
		String employeeSEZCode3264 = getValue("3264");

		// Employee SEZ Code (3264) is not required if certificate type (3015) is "ITREG" OR 
		// if the year of assessment (3025) is equal or greater than 2020
		boolean notRequired = getValue("3015").equalsIgnoreCase("ITREG") || (getValueAsInt("3025") >= 2020);
		
		//Must contain a SEZ code (000/999) where applicable. 
		valbean = AttributeValidator.validate("Employee SEZ Code (3264)", "3264", employeeSEZCode3264, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 3, null);

        // If the certificate type (3015) is "ITREG" this field must not be completed.
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(employeeSEZCode3264) ) {
        	valbean.addError("Employee SEZ Code (3264), If the certificate type is ITREG or (Year of Assessment is equal or greater than 2020), then this field must not be completed.");
        }		
        
        // Must be a valid SEZ code
        if (ImportUtil.isNotNullAndNotEmpty(employeeSEZCode3264) && !sic7SezValidator.isValidSezCode(employeeSEZCode3264)) {
        	valbean.addError("Employee SSEZ Code (3264) is invalid '%s'", employeeSEZCode3264);
        }			
		return valbean;
	}
	


	
	public ValidationBean validateEmployeeContactEmail3125(ValidationBean valbean) {		
		String employeeContactEmail = getValue("3125");
		// Employee contact e-mail address ( 3125 )
		valbean = AttributeValidator.validate("Employee contact E-mail (3125)", "3125", employeeContactEmail, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 70, null);
		
		if (ImportUtil.isNotNullAndNotEmpty(employeeContactEmail)) {
			if (employeeContactEmail.indexOf("@") < 0) {
				// Must be a valid e-mail address that contains the @ symbol.					
				valbean.addError("Employee contact E-mail 3125 is invalid, e-mail address (missing @ symbol) '%s'", employeeContactEmail);
			} else {
				if (employeeContactEmail.indexOf("@") != employeeContactEmail.lastIndexOf("@")) {		
					valbean.addError("Employee contact E-mail 3125 is invalid, too many @ symbols '%s'", employeeContactEmail);
				}  

				int atIndex = employeeContactEmail.indexOf("@");
				// The dot search starts at the @ position, so a dot that appears only before the
				// @, as in "a.b@c", still counts as a missing domain.
				if (employeeContactEmail.indexOf(".", atIndex) < 0) {
					valbean.addError("Employee contact E-mail 3125 is invalid, missing domain '%s'", employeeContactEmail);
				}

				if ((employeeContactEmail.indexOf("|") > -1) || (employeeContactEmail.indexOf("\"") > -1) || (employeeContactEmail.indexOf(" ") > -1) ) {
					//Must NOT Contain: | , “ , Space				
					valbean.addError("Employee contact E-mail 3125, Invalid character in e-mail address (|,\", ) '%s'", employeeContactEmail);
				}
			}
		}

		return valbean;
	}	
	
	public ValidationBean validateEmployeeHomeTelNo3135(ValidationBean valbean) {	
		//Employee home telephone number ( 3135 )
		String employeeHomeTelNo = getValue("3135");	

		// Optional; when filled, 9 to 15 digits starting with 0. International numbers starting
		// with 00 also satisfy the leading-zero rule.
		valbean = AttributeValidator.validate("Employee Home Tel No (3135)", "3135", employeeHomeTelNo, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(employeeHomeTelNo)?9:0, 15, null);
		if (ImportUtil.isNotNullAndNotEmpty(employeeHomeTelNo) ) {
			if (!employeeHomeTelNo.startsWith("0")) {
				//National numbers must start with a 0 and International numbers must start with 00
				valbean.addError("Employee Home Tel No (3135), National numbers must start with a 0 and International numbers must start with 00 '%s'", employeeHomeTelNo);
			} 
		}
		return valbean;
	}

	public ValidationBean validateEmployeeBusTelNo3136(ValidationBean valbean) {	
		//Employee business telephone number ( 3136 )	
		String employeeBusTelNo = getValue("3136");	
		// Mandatory if Nature of Person ( 3020 ) is not N
		String natureOfPerson3020 = getValue("3020");
		boolean mandatory = false;
		
		// The mandatory flag is false, so a blank number passes the validator. The minimum of 9
		// applies only once a value is given.
		valbean = AttributeValidator.validate("Employee Bus Tel No (3136)", "3136", employeeBusTelNo, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, (!ImportUtil.isNotNullAndNotEmpty(employeeBusTelNo) && !mandatory) ? 0 : 9, 15, "Employee Bus Tel No 3136 is mandatory when Nature of person (3020) is not N.");
		// A missing business number is only a warning. A blank 3020 also triggers it, because
		// blank is not N.
		if (ImportUtil.isNullOrEmpty(employeeBusTelNo) && !natureOfPerson3020.equalsIgnoreCase("N")) { 
			valbean.addWarning("Employee Bus Tel No (3136) is mandatory.");
		}
	
		if (ImportUtil.isNotNullAndNotEmpty(employeeBusTelNo)) {
			if (!employeeBusTelNo.startsWith("0")) {
				//National numbers must start with a 0 and International numbers must start with 00		
				valbean.addError("Employee Bus Tel No (3136), National numbers must start with a 0 and International numbers must start with 00 '%s'.", employeeBusTelNo);
			}
		}
		
		return valbean;
	}

	public ValidationBean validateEmployeeFaxNo3137(ValidationBean valbean) {	
		//Employee fax number ( 3137 )	
		String employeeFaxNo = getValue("3137");			
		// Same pattern as the home number: optional, 9 to 15 digits with a leading 0 when filled.
		valbean = AttributeValidator.validate("Employee Fax No (3137)", "3137", employeeFaxNo, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(employeeFaxNo)?9:0, 15, null);

		if (ImportUtil.isNotNullAndNotEmpty(employeeFaxNo)) {
			if (!employeeFaxNo.startsWith("0")) {
				//National numbers must start with a 0 and International numbers must start with 00		
				valbean.addError("Employee Fax No (3137), National numbers must start with a 0 and International numbers must start with 00 '%s'.", employeeFaxNo);
			}
		}
		
		return valbean;
	}
	

	public ValidationBean validateEmployeeCellNo3138(ValidationBean valbean) {	
		//Employee cell phone number ( 3138 )
		String employeeCellNo3138 = getValue("3138");
				
		// Cell numbers need at least 10 digits when filled, one more than the landline and fax
		// fields.
		valbean = AttributeValidator.validate("Employee Cell No (3138)", "3138", employeeCellNo3138, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(employeeCellNo3138)?10:0, 15, null);
		if (ImportUtil.isNotNullAndNotEmpty(employeeCellNo3138) ) {
			if (!employeeCellNo3138.startsWith("0")) {
				//National numbers must start with a 0 and International numbers must start with 00		
				valbean.addError("Employee Cell No (3138), National numbers must start with a 0 and International numbers must start with 00 '%s'.", employeeCellNo3138);
			} 
		}
		
		return valbean;
	}
	
	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsUnitNumber3144(ValidationBean valbean) {		
		// Employee Physical Work Address Details -: Unit Number ( 3144 ) 
		// Not mandatory 
				
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Unit Number (3144)", "3144", getValue("3144"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);


		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsComplex3145(ValidationBean valbean) {			
		// Employee Physical Work Address Details -: Complex ( 3145 )  			
		// Not mandatory 
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Complex (3145)", "3145", getValue("3145"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);


		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsStreetNumber3146(ValidationBean valbean) {			
		// Employee Physical Work Address Details -: Street Number ( 3146 ) 
		
		valbean = AttributeValidator.validate("Employee Physical Work Address Details: Street Number (3146)", "3146", getValue("3146"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);


		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsStreetNameOfFarm3147(ValidationBean valbean) {			
		// Employee Physical Work Address Details -: Street/ Name of Farm ( 3147 ) 
		// Mandatory if Nature of Person (3020) is not N (reported as a warning).
		boolean mandatory = false;
				
		// The validator only checks length (26) and type here. The presence rule is the warning
		// below.
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Street/Name of Farm (3147)", "3147", getValue("3147"), valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, " Mandatory if Nature of Person (3020) is not N." );

		if (!getValue("3020").equalsIgnoreCase("N") && ImportUtil.isNullOrEmpty(getValue("3147")) ) {
			valbean.addWarning("Employee Physical Work Address Details -: Street/Name of Farm (3147), Mandatory if Nature of Person is not N.");
		}


		return valbean;
	}	

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsSuburbDistrict3148(ValidationBean valbean) {		
		//Employee Physical Work Address Details -: Suburb/District ( 3148 ) 
		//If the field [3020] = anything except N then either the Suburb/District or City/Town field must be completed.   	
				
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Suburb/District (3148)", "3148", getValue("3148"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 33, null);

		// Both 3148 and 3149 blank produces one warning unless the nature of person is N. Either
		// one filled clears it.
		if (!getValue("3020").equalsIgnoreCase("N") && ImportUtil.isNullOrEmpty(getValue("3148")) && ImportUtil.isNullOrEmpty(getValue("3149")) ) {
			valbean.addWarning("Either the Employee Physical Work Address Details -: Suburb/District (3148) field or Employee Physical Work Address Details -: City/Town (3149) field must be completed, if the Nature of Person is not N.");
		}

		return valbean;
	}

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsCityTown3149(ValidationBean valbean) {		
		// Employee Physical Work Address Details -: City/ Town ( 3149 ) 
		// Not mandatory 
				
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: City/Town (3149)", "3149", getValue("3149"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);

		return valbean;
	}	

	public ValidationBean validateEmployeePhysicalWorkAddressDetailsPostalCode3150(ValidationBean valbean) {		
		// Employee Physical Work Address Details -: Postal Code ( 3150 ) 		
		// If field Employee Physical Work Address Details -: Country Code ( 3151 ) = ZA then must be NUMERIC, 4 digits,
		// and a warning is given when it is missing and Nature of Person (3020) is not N
		
		String country3151Code =  getValue("3151");

		boolean mandatory = false;
				
		// "0000" is passed as a rejected value. With 3151 = ZA the code must be numeric with at
		// least 4 characters (at most 10); otherwise it is alphanumeric, 0 to 10 characters.
		valbean = AttributeValidator.validate("Employee Physical Work Address Details -: Postal Code (3150)", "3150", getValue("3150"), valbean, mandatory, null, new String[]{"0000"}, (country3151Code.equalsIgnoreCase("ZA") ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC), null, (country3151Code.equalsIgnoreCase("ZA") ? 4 : 0), 10, null);

		// A missing ZA postal code is a warning, not an error, and is skipped for N.
		if (ImportUtil.isNullOrEmpty(getValue("3150")) && getValue("3151").equalsIgnoreCase("ZA") && !getValue("3020").equalsIgnoreCase("N")) {
			valbean.addWarning("Employee Physical Work Address Details -: Postal Code (3150), If field Employee Physical Work Address Details - : Country Code (3151) is ZA and Nature of Person is not N, then this field is mandatory.");
		}

		return valbean;
	}

	
	public ValidationBean validateEmployeePhysicalWorkAddressDetailsCountryCode3151(ValidationBean valbean) {		
		// Employee Physical Work Address Details -: Country Code ( 3151 ) 
		// Must be a valid country code; a warning is given when missing and Nature of Person (3020) is not N
		String employeePhysicalWorkAddressDetailsCountryCode3151 = getValue("3151");
		boolean mandatory = false;
				
		// Mandatory is false, so the minimum length is 0 and only the 2-letter maximum applies.
		// The country list check follows.
		valbean = AttributeValidator.validate("Employee Physical Work Address Details - : Country Code (3151)", "3151", employeePhysicalWorkAddressDetailsCountryCode3151, valbean, mandatory, null, null, ValDataTypeEnum.ALPHA, null, (mandatory ? 2 : 0), 2, "Mandatory if Nature of Person (3020) is not N.");

		if (ImportUtil.isNotNullAndNotEmpty(employeePhysicalWorkAddressDetailsCountryCode3151) && !CountryValidator.isValidCountryCode(employeePhysicalWorkAddressDetailsCountryCode3151)) {
			valbean.addError("Employee Physical Work Address Details - : Country Code (3151). Not a valid country code ('%s').", employeePhysicalWorkAddressDetailsCountryCode3151);
		}
		
		// A blank country code is a warning unless the nature of person is N. The postal code rule
		// above keys off this field being ZA.
		if (!getValue("3020").equalsIgnoreCase("N") && ImportUtil.isNullOrEmpty(employeePhysicalWorkAddressDetailsCountryCode3151) ) {
			valbean.addWarning("Employee Physical Work Address Details - : Country Code (3151), Mandatory if Nature of Person (3020) is not N.");
		}

		return valbean;
	}


	public ValidationBean validateEmployeeNumber3160(ValidationBean valbean) {		
		//Employee number ( 3160 ) 
		//Employee number is Mandatory when Nature of Person (3020) is B or N.   
		String natureOfPerson3020 = getValue("3020");
		// Mandatory for B or N only, with 1 to 25 characters; optional for every other letter.
		boolean mandatory = ImportUtil.isOneOf(natureOfPerson3020, new String[]{"B", "N"});		
		valbean = AttributeValidator.validate("Employee number (3160)", "3160", getValue("3160"), valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, (mandatory ? 1 : 0), 25, "Employee number 3160 is Mandatory when Nature of Person (3020) is B or N.");
		return valbean;
	}

    public ValidationBean validateCertificateTaxPeriodStartDate3170(ValidationBean valbean) {
        String certificateTaxPeriodStartDate3170 = getValue("3170");
        int yoaInt3025 = getValueAsInt("3025");
        boolean isITREGCert = getValue("3015").equalsIgnoreCase("ITREG");
        //3170. Certificate Tax Period Start Date (max 8)
        //-	If the certificate type is ITREG, this field must not be completed.
        //This field is mandatory unless the certificate type is ITREG.
        valbean = AttributeValidator.validate("Certificate Tax Period Start Date 3170", "3170", certificateTaxPeriodStartDate3170, valbean, (!isITREGCert ? true : false), null, null, ValDataTypeEnum.NUMERIC, null, (isITREGCert ? 0 : 8), 8, "Certificate Tax Period Start Date 3170 is Mandatory.");
        // A filled value in the wrong format skips all the date arithmetic below. A blank value
        // enters the else branch but is then stopped by the emptiness test.
        if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170) && !Validator.isDateCCYYMMDD(certificateTaxPeriodStartDate3170)) {
            valbean.addError("Certificate Tax Period Start Date (3170) Must be in the format CCYYMMDD '%s'.", certificateTaxPeriodStartDate3170);
        } else {
            try {
                if (ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170) && certificateTaxPeriodStartDate3170.length() == 8) {
                    //If the certificate tax period start date (3170) is less than 1 January of the YoA minus 1 year,
                    //then an error must be provided.
                    Calendar yao1Jan = Calendar.getInstance();
                    // The earliest accepted start is 1 January of the year before the year of
                    // assessment: 3025=2020 gives "20190101", so "20181231" is reported.
                    yao1Jan.setTime(new SimpleDateFormat("yyyyMMdd").parse((yoaInt3025 - 1) + "0101"));
                    Calendar taxPeriodStart3170 = Calendar.getInstance();
                    taxPeriodStart3170.setTime(new SimpleDateFormat("yyyyMMdd").parse(certificateTaxPeriodStartDate3170));
                    if (taxPeriodStart3170.before(yao1Jan)) {
                        valbean.addError("Certificate Tax Period Start Date (3170) '%s' Must be greater or equal to 1 January of the YoA (3025) minus 1 year '%s'", simpleDateFormat.format(taxPeriodStart3170.getTime()), simpleDateFormat.format(yao1Jan.getTime()));
                    }
//Cannot be greater than the current date.
                    Calendar currentDate = Calendar.getInstance();
                    if (currentDate.before(taxPeriodStart3170)) {
                        valbean.addError("Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the current date '%s'.", certificateTaxPeriodStartDate3170, simpleDateFormat.format(currentDate.getTime()));
                    }
//cannot be greater than the date completed in “Certificate Tax Period End Date”
//(3180).
                    Calendar taxPeriodEnd = Calendar.getInstance();
                    // An unparsable or blank 3180 makes parse throw. The exception lands in the
                    // catch below, so the end-date comparison is skipped while the two checks
                    // above have already run.
                    taxPeriodEnd.setTime(new SimpleDateFormat("yyyyMMdd").parse(getValue("3180")));
                    if (taxPeriodEnd.before(taxPeriodStart3170)) {
                        valbean.addError("Certificate Tax Period Start Date (3170) '%s' Cannot be greater than the date completed in “Certificate Tax Period End Date” (3180) '%s'.", certificateTaxPeriodStartDate3170, simpleDateFormat.format(taxPeriodEnd.getTime()));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // For ITREG this adds to whatever the validator already reported for the field.
        if (isITREGCert() && ImportUtil.isNotNullAndNotEmpty(certificateTaxPeriodStartDate3170))
            valbean.addError("Certificate Tax Period Start Date (3170) If the certificate type is ITREG this field must not be completed.");
        return valbean;
    }

    public ValidationBean validateCertificateTaxPeriodEndDate3180(ValidationBean valbean) {
        String certificateTaxPeriodEndDate3180 = getValue("3180");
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
                        // The last day of the reconciliation period is built from 2031. "CCYY08"
                        // gives 31 August of CCYY; any other month gives the last day of February
                        // of CCYY.
                        if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031) && periodOfReconciliation2031.length() == 6) {
                            if (periodOfReconciliation2031.substring(4, 6).equalsIgnoreCase("08")) {
                                lastDayOfPeriodOfRecon.set(periodOfReconciliation2031int / 100, 7, 31);
                            } else {
                                // Setting day 1 of February and then asking for the month's actual
                                // maximum handles leap years: 202002 ends on the 29th and 202102
                                // on the 28th.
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
                        // The calendar is lenient by default, so adding 30 to the day number rolls
                        // into the next month; day 20 becomes day 50, which lands in the following
                        // month.
                        currentDatePlus30.set(Calendar.DAY_OF_MONTH, currentDatePlus30.get(Calendar.DAY_OF_MONTH) + 30);
                        Calendar yoa30April = Calendar.getInstance();
                        yoa30April.set(getValueAsInt("3025"), 3, 30);//Calendar.APRIL==3 (0 indexed month)
                        // Before the period end, the end date may run at most 30 days ahead of
                        // today. After it, the end date may not pass 30 April of the year of
                        // assessment; for 3025=2020 that is 30 April of 2020.
                        if (currentDate.before(lastDayOfPeriodOfRecon) && currentDatePlus30.before(taxPeriodEnd3180)) {
                            valbean.addError("Certificate Tax Period End Date (3180) If current date ('%s') is less than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') cannot be greater than the current date plus 30 days '%s'.", simpleDateFormat.format(currentDate.getTime()), simpleDateFormat.format(lastDayOfPeriodOfRecon.getTime()), simpleDateFormat.format(taxPeriodEnd3180.getTime()), simpleDateFormat.format(currentDatePlus30.getTime()));
                        } else if (currentDate.after(lastDayOfPeriodOfRecon) && taxPeriodEnd3180.after(yoa30April)) {
                            valbean.addError("Certificate Tax Period End Date (3180) If current date ('%s') is greater than the last day of the Period of Reconciliation (2031) ('%s'), then this field ('%s') must be less or equal to 30 April of the YoA.", simpleDateFormat.format(currentDate.getTime()), simpleDateFormat.format(lastDayOfPeriodOfRecon.getTime()), simpleDateFormat.format(taxPeriodEnd3180.getTime()));
                        }
                        // CCYYMMDD strings compare correctly as integers, for example 20200228 <
                        // 20200301. A blank 3170 gives -1, so this check never fires then.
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
                valbean.addError("Certificate Tax Period End Date (3180) validation failed : " + ex.getStackTrace());
            }
        }
        return valbean;
    }

    public ValidationBean validateETIEmploymentDate3190(ValidationBean valbean) {
        String etiEmploymentDate3190 = getValue("3190");
        //If ETI indicator (3026) = Y, mandatory
        boolean etiIndMustBeComp = (!isITREGCert() && getValue("3026").equalsIgnoreCase("Y"));
        // It is forbidden when 3026 is blank or the certificate is ITREG. A 3026 of N falls in
        // neither case, so the date is then optional.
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
        if (etiEmploymentDate3190int > 0 && certTaxPeriodStartDate3170int > 0 && etiEmploymentDate3190int > certTaxPeriodStartDate3170int) {
            valbean.addError("ETI Employment Date (3190) ('%d') Cannot be later than Date Certificate Tax Period Start Date (3170) ('%d').", etiEmploymentDate3190int,certTaxPeriodStartDate3170int);
        }

        // An ITREG certificate with a date also got the "not completed" error above, so both
        // messages appear.
        if (isITREGCert() && ImportUtil.isNotNullAndNotEmpty(etiEmploymentDate3190))
            valbean.addError("ETI Employment Date (3190), If the certificate type is ITREG this field must not be completed.");

        return valbean;
    }

    public ValidationBean validateVoluntaryOverDeduction3195(ValidationBean valbean) {
        //from 2020 onwards.
        //Y/N , If certificate type (3015) is IRP5 then this field is mandatory from 2020 onwards
        // If certificate type: (3015) is ITREG or IT3(a), then this field must not be completed.
        String voluntaryOverDeduction3195 = getValue("3195");
        // Y or N is mandatory only for IRP5 from year of assessment 2020. For earlier years there
        // is no allowed-values list, so any single letter passes.
        boolean v3195Required = (getValueAsInt("3025") >= 2020 && getValue("3015").equalsIgnoreCase("IRP5"));
        boolean v3195mustnotBeCompleted = ImportUtil.isOneOf(getValue("3015"),new String[]{"ITREG","IT3(a)"});
        // Only the mandatory case carries the Y/N list, so for an IT3(a) or ITREG value the error
        // below is the only complaint.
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
        // Same presence and length rules as 3200: mandatory unless ITREG, 6 to 8 characters.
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
        // Same shape as the 3195 rule: mandatory Y/N for IRP5 from 2020, with no allowed-values
        // list otherwise.
        boolean v3220Required = (getValueAsInt("3025") >= 2020 && getValue("3015").equalsIgnoreCase("IRP5"));
        boolean v3220mustnotBeCompleted = ImportUtil.isOneOf(getValue("3015"),new String[]{"ITREG","IT3(a)"});
        valbean = AttributeValidator.validate("Fixed Rate Taxation Indicator (3220)", "3220", fixedRateTaxationInd3220, valbean, v3220Required, (v3220Required ? new String[]{"Y", "N"} : null), null, ValDataTypeEnum.ALPHA, null, (v3220Required ? 1 : 0), 1, null);
        // IT3(a) and ITREG certificates must leave the fixed rate indicator blank.
        if (v3220mustnotBeCompleted && ImportUtil.isNotNullAndNotEmpty(fixedRateTaxationInd3220))
            valbean.addError("Fixed Rate Taxation Indicator (3220),  If certificate type is ITREG or IT3(a), then this field must not be completed.");
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialUnitNumber3211(ValidationBean valbean) {
        // Optional unit number, up to 8 alphanumeric characters.
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Unit number (3211)", "3211", getValue("3211"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialComplex3212(ValidationBean valbean) {
        // Optional complex name, up to 26 characters.
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Complex (3212)", "3212", getValue("3212"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialStreetNumber3213(ValidationBean valbean) {
        // Optional street number, up to 8 alphanumeric characters.
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Street Number (3213)", "3213", getValue("3213"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialStreetNameofFarm3214(ValidationBean valbean) {
        // Up to 26 characters; the presence rule is the warning below.
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Street/Name of Farm (3214)", "3214", getValue("3214"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);

        // a missing street name only produces a warning
        if (ImportUtil.isNullOrEmpty(getValue("3214")))
            valbean.addWarning("Employee Address Details - Residential: Street/Name of Farm (3214) is Mandatory.");

        return valbean;

    }

    public ValidationBean validateEmployeeAddressDetailsResidentialSuburbDistrict3215(ValidationBean valbean) {
        String empAddressResidentialSuburbDistrict3215 = getValue("3215");
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Suburb/District (3215)", "3215", empAddressResidentialSuburbDistrict3215, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 33, null);

        // One warning when both suburb and city are blank; either filled satisfies it.
        if (ImportUtil.isNullOrEmpty(empAddressResidentialSuburbDistrict3215) && (ImportUtil.isNullOrEmpty(getValue("3216"))))
            valbean.addWarning("Employee Address Details - Residential: Suburb/District (3215), either the Suburb / District field (3215) or the City / Town (3216) field must be completed. ");
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialCityTown3216(ValidationBean valbean) {
        // Optional city or town, up to 21 characters.
        valbean = AttributeValidator.validate("Employee Address Details - Residential: City/Town (3216)", "3216", getValue("3216"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
        return valbean;
    }

    public ValidationBean validateEmployeeAddressDetailsResidentialPostalCode3217(ValidationBean valbean) {
        // A completed postal code is validated in full; "0000" is never allowed and for country code ZA
        // it must be four digits. A missing ZA postal code only produces a warning.
        boolean mandatory = false;


        // The mandatory flag is true only when a value exists, so presence is never demanded here;
        // it just applies full length checking to any value given.
        if (ImportUtil.isNotNullAndNotEmpty(getValue("3217"))) {
            mandatory = true;
        }

        boolean zafPC = getValue("3285").equalsIgnoreCase("ZA");
        // A ZA residential country means exactly 4 numeric characters; otherwise 0 to 10
        // alphanumeric. "0000" is rejected in both cases.
        valbean = AttributeValidator.validate("Employee Address Details - Residential: Postal Code (3217)", "3217", getValue("3217"), valbean, mandatory, null, new String[]{"0000"}, (zafPC ? ValDataTypeEnum.NUMERIC : ValDataTypeEnum.ALPHA_NUMERIC), null, (zafPC ? 4 : 0), (zafPC ? 4 : 10), "If field “Employee Address Details - Residential: Country Code” (3285) is ZA, then this field is mandatory.");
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
        // Mandatory is false, but the length passed is exactly 2. Presence is handled by the
        // warning below rather than as an error.
        valbean = AttributeValidator.validate(
                "Employee Address Details - Residential: Country Code (3285)",
                "3285",
                empAddressResidentialCountryCode3285,
                valbean, false, null, null, ValDataTypeEnum.ALPHA, null, 2, 2, null);
        // The same country-list check used for the work and postal country fields.
        if (ImportUtil.isNotNullAndNotEmpty(empAddressResidentialCountryCode3285) && !CountryValidator.isValidCountryCode(empAddressResidentialCountryCode3285)) {
            valbean.addError("Employee Address Details - Residential: Country Code (3285). Not a valid country code ('%s').", empAddressResidentialCountryCode3285);
        }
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
        // Postal structure 4 narrows the allowed values to N alone. For any other 3288, including
        // blank, both Y and N are accepted.
        if (getValue("3288").equalsIgnoreCase("4")) {
            allowedValues = new String[]{"N"};
        }
        // The indicator is mandatory for every certificate, including ITREG.
        valbean = AttributeValidator.validate("Care of address indicator (3279)", "3279", getValue("3279"), valbean, true, allowedValues, null, ValDataTypeEnum.ALPHA, null, 1, 1, null);
        return valbean;
    }
	
	// Only numeric zeros.  No decimals.
	

	/* Care Of Intermediary (3283) */
	
	public ValidationBean validateCareOfIntermediary3283(ValidationBean valbean) {
	
		// Codes
		String careOfAddressInd3279 = getValue("3279");
		String careOfIntermediary3283 = getValue("3283");
		
		// Conditional states
		boolean mandatory = careOfAddressInd3279.equalsIgnoreCase("Y"); 
		// A blank 3279 is neither Y nor N, so the intermediary is then optional and not forbidden.
		boolean notRequired = careOfAddressInd3279.equalsIgnoreCase("N"); 

		// Mandatory with 1 to 21 characters when 3279 is Y; otherwise a value may run up to 21
		// characters.
		valbean = AttributeValidator.validate("Care of Intermediary (3283)", "3283", careOfIntermediary3283, valbean, 
				mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, 
				(mandatory ? 1 : 0) ,21,
				"Care of Intermediary 3283 is Mandatory when the field \u201cCare of address indicator\u201d (3279), is \u201cY\u201d.");
		
		if(notRequired && ImportUtil.isNotNullAndNotEmpty(careOfIntermediary3283)) {
			valbean.addError("Care of Intermediary (3283), Must not be completed if the field \u201cCare of address indicator\u201d (3279), is \u201cN\u201d.");
		}
		
		return valbean;
	}
	
	
	
	/* Postal Address Structure Indicator (3288) */
	
	public ValidationBean validatePostalAddressStructureIndicator3288(ValidationBean valbean) {
		
		// The structure indicator picks which postal blocks are required: 2 needs the PO
		// box/agency fields, 3 the street fields, and 4 the free lines.
		valbean = AttributeValidator.validate("Postal Address Structure Indicator (3288)", "3288", getValue("3288"), valbean, 
				true, new String[] {"1","2","3","4"}, null, 
				ValDataTypeEnum.NUMERIC, null, 1, 1, null);
		
		return valbean;
	}

	/* Employee Postal Address Details: P.O. Box or Private Bag indicator (3249)  */

	public ValidationBean validateEmployeePostalAddressDetailsPOBoxOrPrivateBagIndicator3249(ValidationBean valbean) {

		String EmpPostalAddPOBoxOrPrivateBagInd3249 = getValue("3249");

		// Condition 
		boolean conditional = getValue("3288").equalsIgnoreCase("2");
		
		// Only PO_BOX or PRIVATE_BAG are accepted, exactly as written, up to 12 characters.
		valbean = AttributeValidator.validate("Employee Postal Address Details - PO Box or Private Bag indicator (3249)", "3249", EmpPostalAddPOBoxOrPrivateBagInd3249, valbean, 
				false, new String[] {"PO_BOX","PRIVATE_BAG"}, null, 
				ValDataTypeEnum.FREE_TEXT, null, 0, 12, null);

		// Either 3249 or 3280
		if(conditional && ImportUtil.isNullOrEmpty(EmpPostalAddPOBoxOrPrivateBagInd3249) && ImportUtil.isNullOrEmpty(getValue("3280"))) {
			valbean.addError("Employee Postal Address Details - PO Box or Private Bag indicator (3249), Either \u201cPO Box or Private Bag\u201d (3249) or \u201cOther PO Special Service\u201d (3280) must be completed.");
		}

		return valbean;
	}

	/* Employee Postal Address Details: Other PO special service (3280)  */

	public ValidationBean validateEmployeePostalAddressDetailsOtherPOSpecialService3280(ValidationBean valbean) {
		
		// Optional other PO special service, up to 21 characters.
		valbean = AttributeValidator.validate("Employee Postal Address Details - Other PO Special Service (3280)", "3280", getValue("3280"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
		
		return valbean;
	}

	/* Employee Postal Address Details: Number (3262)  */

	public ValidationBean validateEmployeePostalAddressDetailsNumber3262(ValidationBean valbean) {
		
		// Condition
		boolean mandatory = getValue("3288").equalsIgnoreCase("2") && ImportUtil.isNotNullAndNotEmpty(getValue("3249"));

		
		// When mandatory, the number needs 1 to 8 characters.
		valbean = AttributeValidator.validate("Employee Postal Address Details - Number (3262)", "3262", getValue("3262"), valbean, 
				mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, ((mandatory)?1:0), 8, "If field \u201cPO Box or Private Bag\u201d (Code 3249) is completed.");
		
		return valbean;
	}
	
	/* Employee Postal Address Details: Postal Agency or Sub-unit (3251)  */

	public ValidationBean validateEmployeePostalAddressDetailsPostalAgencyOrSubUnit3251(ValidationBean valbean) {
		
		// Optional postal agency or sub-unit, up to 21 characters.
		valbean = AttributeValidator.validate("Employee Postal Address Details - Postal Agency or Sub-unit (3251)", "3251", getValue("3251"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details: Post Office (3253)  */

	public ValidationBean validateEmployeePostalAddressDetailsPostOffice3253(ValidationBean valbean) {
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("2");


				valbean = AttributeValidator.validate("Employee Postal Address Details - Post Office (3253)", "3253", getValue("3253"), valbean, 
				mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, (mandatory)?1:0, 22, null);
		
		return valbean;
	}	
	
	

	/* Employee Postal Address Details: Postal Code (3254)  */

	public ValidationBean validateEmployeePostalAddressDetailsPostalCode3254(ValidationBean valbean) {
		
		//Condition
		boolean mandatory = getValue("3288").equalsIgnoreCase("2") && getValue("3286").equalsIgnoreCase("ZA"); 

		// In the mandatory case it must be exactly 4 digits. Otherwise it is 0 to 10 alphanumeric
		// characters, with "0000" rejected either way.
		valbean = AttributeValidator.validate("Employee Postal Address Details - Postal Code (3254)", "3254", getValue("3254"), valbean, 
				mandatory, null, new String[]{"0000"}, (mandatory)?ValDataTypeEnum.NUMERIC:ValDataTypeEnum.ALPHA_NUMERIC, 
				null, mandatory ? 4 : 0 , mandatory ? 4 : 10, 
				"If field \u201cEmployee Postal Address Details Country Code\u201d (3286) is ZA, then this field is mandatory.");
		
		
		return valbean;
	}
	
	
	
	/* Employee Postal Address Details Country Code (3286)  */

	public ValidationBean validateEmployeePostalAddressDetailsCountryCode3286(ValidationBean valbean) {
		
		// Code
		String empPostalAddCountryCode3286 = getValue("3286");
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("2");
		
		valbean = AttributeValidator.validate("Employee Postal Address Details Country Code (3286)", "3286", empPostalAddCountryCode3286, valbean, 
				mandatory, null, null, ValDataTypeEnum.ALPHA, null, (mandatory)?2:0, 2, null);

		// A filled value is checked against the country list whatever the structure.
		if(ImportUtil.isNotNullAndNotEmpty(empPostalAddCountryCode3286) && !CountryValidator.isValidCountryCode(empPostalAddCountryCode3286)) {
			valbean.addError("Employee Postal Address Details Country Code 3286. Not a valid country code '%s'.", 
					empPostalAddCountryCode3286);
		}

		return valbean;
	}
	
	/* Employee Postal Address Details: Unit number (3255)  */

	public ValidationBean validateEmployeePostalAddressDetailsUnitnumber3255(ValidationBean valbean) {
		
		// Optional unit number, up to 8 alphanumeric characters.
		valbean = AttributeValidator.validate("Employee Postal Address Details : Unit number (3255)", "3255", getValue("3255"), valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
		
		return valbean;
	}
	
	
	// Employee Postal Address Details Complex (3256)
	
	public ValidationBean validateEmployeePostalAddressDetailsComplex3256(ValidationBean valbean) {
		
		// Optional complex name, up to 26 characters.
		valbean = AttributeValidator.validate("Employee Postal Address Details Complex (3256)", "3256", getValue("3256"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);
		
		return valbean;
	}
	
	// Employee Postal Address Details Street Number (3257)
	
	public ValidationBean validateEmployeePostalAddressDetailsStreetNumber3257(ValidationBean valbean) {
		
		// Optional street number, up to 8 alphanumeric characters.
		valbean = AttributeValidator.validate("Employee Postal Address Details Street Number (3257)", "3257", getValue("3257"), valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
		
		return valbean;
	}

	// Employee Postal Address Details: Street/Name of Farm (3258)
	
	public ValidationBean validateEmployeePostalAddressDetailstreetNameOfFarm3258(ValidationBean valbean) {
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("3"); 

		    
		    valbean = AttributeValidator.validate("Employee Postal Address Details: Street/Name of Farm (3258)", "3258", getValue("3258"), valbean, 
				mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, mandatory ? 1 : 0, 26, null);
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details Suburb/District (3259)  */

	public ValidationBean validateEmployeePostalAddressDetailsSuburbDistrict3259(ValidationBean valbean) {
		
		// Code
		String empPostalAddSuburbDistrict3259 = getValue("3259");
		
		// Condition 
		boolean required = getValue("3288").equalsIgnoreCase("3"); 
		
		valbean = AttributeValidator.validate("Employee Postal Address Details Suburb/District (3259)", "3259", empPostalAddSuburbDistrict3259, valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 33, null);
		
		if(required && ImportUtil.isNullOrEmpty(empPostalAddSuburbDistrict3259) && ImportUtil.isNullOrEmpty(getValue("3260"))) {
			valbean.addError("Employee Postal Address Details Suburb/District (3259), either the Suburb / District field (3259) "
					+ "or the City / Town (3260) field must be completed.");
		}
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details: City/Town (3260)  */

	public ValidationBean validateEmployeePostalAddressDetailsCityTown3260(ValidationBean valbean) {
		
		// Optional city or town, up to 21 characters.
		valbean = AttributeValidator.validate("Employee Postal Address Details City/Town (3260)", "3260", getValue("3260"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details: Postal Code 3261  */

	public ValidationBean validateEmployeePostalAddressDetailsPostalCode3261(ValidationBean valbean) {
		
		//Condition
		boolean mandatory = getValue("3287").equalsIgnoreCase("ZA"); 

		valbean = AttributeValidator.validate("Employee Postal Address Details Postal Code 3261", "3261", getValue("3261"), valbean, 
				mandatory, null, new String[] {"0000"}, (mandatory?ValDataTypeEnum.NUMERIC:ValDataTypeEnum.ALPHA_NUMERIC), 
				null, mandatory ? 4 : 0 , mandatory ? 4 : 10, "If field \u201cEmployee Postal Address Details Country Code\u201d (3287) is ZA, then this field is mandatory.");
		
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details Country Code (3287)  */

	public ValidationBean validateEmployeePostalAddressDetailsCountryCode3287(ValidationBean valbean) {
		
		// Code
		String empPostalAddCountryCode3287 = getValue("3287");
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("3");
		
		valbean = AttributeValidator.validate("Employee Postal Address Details Country Code (3287)", "3287", empPostalAddCountryCode3287, valbean, 
				mandatory, null, null, ValDataTypeEnum.ALPHA, null, mandatory?2:0, 2, null);

		// A filled value must appear in the country list.
		if(ImportUtil.isNotNullAndNotEmpty(empPostalAddCountryCode3287) && !CountryValidator.isValidCountryCode(empPostalAddCountryCode3287)) {
			valbean.addError("Employee Postal Address Details Country Code 3287. Not a valid country code '%s').", 
					empPostalAddCountryCode3287);
		}
		
		return valbean;
	}
	
	
	/* Employee Postal Address Details: Line 1 (3289)  */

	public ValidationBean validateEmployeePostalAddressDetailsLine1_3289(ValidationBean valbean) {

		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("4"); 


		valbean = AttributeValidator.validate("Employee Postal Address Details : Line 1 (3289)", "3289", getValue("3289"), valbean, 
			mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, mandatory?1:0, 35, null);

		return valbean;
	}
	
	/* Employee Postal Address Details: Line 2 (3290)  */

	public ValidationBean validateEmployeePostalAddressDetailsLine2_3290(ValidationBean valbean) {


		valbean = AttributeValidator.validate("Employee Postal Address Details: Line 2 (3290)", "3290", getValue("3290"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 35, null);

		return valbean;
	}
	
	/* Employee Postal Address Details: Line 3 (3291)  */

	public ValidationBean validateEmployeePostalAddressDetailsLine3_3291(ValidationBean valbean) {


		valbean = AttributeValidator.validate("Employee Postal Address Details: Line 3 (3291)", "3291", getValue("3291"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 35, null);

		return valbean;
	}
	
	
	/* Employee Postal Address Details: Line 4 (3292)  */

	public ValidationBean validateEmployeePostalAddressDetailsLine4_3292(ValidationBean valbean) {


		valbean = AttributeValidator.validate("Employee Postal Address Details: Line 4 (3292)", "3292", getValue("3292"), valbean, 
				false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 35, null);

		return valbean;
	}
	
	
	/* Employee Postal Address Details: Postal Code (3293)  */

	public ValidationBean validateEmployeePostalAddressDetailsPostalCode3293(ValidationBean valbean) {
		
		//Condition
		boolean mandatory = getValue("3288").equalsIgnoreCase("4") && getValue("3294").equalsIgnoreCase("ZA"); 
		// The extra test repeats the ZA condition already in the line above.
		if(!getValue("3294").equalsIgnoreCase("ZA"))
			mandatory=false; 

		// Only the mandatory case rejects "0000" and demands exactly 4 digits. Otherwise any value
		// up to 10 alphanumeric characters passes.
		valbean = AttributeValidator.validate("Employee Postal Address Details: Postal Code (3293)", "3293", getValue("3293"), valbean, 
				mandatory, null, (mandatory)?new String[]{"0000"}:null, (mandatory)?ValDataTypeEnum.NUMERIC:ValDataTypeEnum.ALPHA_NUMERIC,
						null, mandatory ? 4 : 0 , mandatory ? 4 : 10, "If field \u201cEmployee Postal Address Details Country Code\u201d (3294) is ZA and Nature of Person is not N, then this field is mandatory.");
		
		
		return valbean;
	}
	
	/* Employee Postal Address Details: Country Code (3294)  */

	public ValidationBean validateEmployeePostalAddressDetailsCountryCode3294(ValidationBean valbean) {
		
		// Code
		String EepPostalAddCountryCode3294 = getValue("3294");
		
		// Condition 
		boolean mandatory = getValue("3288").equalsIgnoreCase("4") && !getValue("3020").equalsIgnoreCase("N"); 
		
		valbean = AttributeValidator.validate("Employee Postal Address Details: Country Code (3294)", "3294", EepPostalAddCountryCode3294, valbean, 
				mandatory, null, null, ValDataTypeEnum.ALPHA, null, mandatory?2:0, 2, "Mandatory if Nature of Person (3020) is not N.");

		// A filled value must appear in the country list.
		if(ImportUtil.isNotNullAndNotEmpty(EepPostalAddCountryCode3294) && !CountryValidator.isValidCountryCode(EepPostalAddCountryCode3294)) {
			valbean.addError("Employee Postal Address Details: Country Code 3294. Not a valid country code '%s'.", 
					EepPostalAddCountryCode3294);
		}
		
		return valbean;
	}
	
	/* Directive number (3230) */ 
	
	public ValidationBean validateDirectiveNumber3230(ValidationBean valbean) {
		
		// Codes
		String directiveNumber3230A = getValue("3230A");
		// The directive number is read from three separate parts, A, B and C, each validated in
		// the same way below.
		String directiveNumber3230B = getValue("3230B");
		String directiveNumber3230C = getValue("3230C");
		int yoa3025int = getValueAsInt("3025");
				
		boolean mayBeZeros = false; 
		boolean mandatory = false; 
		String reasonMsg = "";
		
		// Conditions 
		if (completedWithValue(true, "3608", "3658", "3614", "3664", "3707", "3757", "3718", "3768", "3901", "3951",
				"3902", "3952", "3903", "3953", "3904", "3954", "3905", "3955", "3909", "3915", "3920", "3921", "3922",
				"3923", "3924")) {
			mandatory = true;
			mayBeZeros = false;
			reasonMsg = "If code 3608/3658, 3614/3664, 3707/3757, 3718/3768, 3901/3951, 3902/3952, 3903/3953, "
					+ "3904/3954, 3905/3955, 3909, 3915, 3920, 3921, 3922, 3923 and/or 3924 are completed with values, "
					+ "then Directive Number is mandatory and MUST NOT BE zeros;";
		}
		else if (yoa3025int == 2018 
				&& completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773"))  {
			mandatory = true;
			mayBeZeros = true;
			reasonMsg = "If year of assessment is 2018 and codes 3719/3769 and/or 3720/3770, 3721/3771 "
					+ "and/or 3723/3773 are completed with a value, then Directive number is mandatory "
					+ "and MAY BE zeros;";
		}
		else if (yoa3025int >= 2019 
				&& completedWithValue(true, "3719", "3769", "3720", "3770", "3721", "3771", "3723", "3773"))  {
			mandatory = true;
			mayBeZeros = false;
			reasonMsg = "From 2019 year of assessment, if codes 3719/3769 and/or 3720/3770, 3721/3771 "
					+ "and/or 3723/3773 are completed with a value, then Directive number is mandatory "
					+ "and MUST NOT be zeros;";
		}
		
		valbean = AttributeValidator.validate("Directive number (3230)", "3294", directiveNumber3230A, valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
		valbean = AttributeValidator.validate("Directive number (3230)", "3294", directiveNumber3230B, valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
		valbean = AttributeValidator.validate("Directive number (3230)", "3294", directiveNumber3230C, valbean, 
				false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 15, reasonMsg);
		
		// Any one of the three parts being filled satisfies the mandatory rule.
		if (mandatory && ImportUtil.isNullOrEmpty(directiveNumber3230A) && ImportUtil.isNullOrEmpty(directiveNumber3230B) 
				&& ImportUtil.isNullOrEmpty(directiveNumber3230C)) {
			valbean.addError("Directive number (3230), %s", reasonMsg);
		}
		// The three matchers test each part independently. A blank part never matches, because the
		// pattern needs at least one 0.
		Matcher matcherA = ONLY_ZEROS.matcher(directiveNumber3230A);
		Matcher matcherB = ONLY_ZEROS.matcher(directiveNumber3230B);
		Matcher matcherC = ONLY_ZEROS.matcher(directiveNumber3230C);
		// mayBeZeros is true only in the 2018 branch, so in every other case a part such as
		// "000000" is reported, while "000100" is accepted.
		if (!mayBeZeros && (matcherA.matches() || matcherB.matches() || matcherC.matches())) {
			valbean.addError("Directive number (3230), %s", reasonMsg);
		}
		
		
		// ITREG certificates may not carry any part of the directive number.
		if(isITREGCert() && (ImportUtil.isNotNullAndNotEmpty(directiveNumber3230A) || ImportUtil.isNotNullAndNotEmpty(directiveNumber3230B)
				|| ImportUtil.isNotNullAndNotEmpty(directiveNumber3230C))) {
			valbean.addError("Directive number (3230). If the certificate type is ITREG this field must not be completed.");
		}
		
		return valbean;
	}

	
	/* Employee Bank Account Type (3240)  */

	public ValidationBean validateEmployeeBankAccountType3240(ValidationBean valbean) {
		
		// The account type is mandatory for every certificate and must be one of 0 to 7.
		valbean = AttributeValidator.validate("Employee Bank Account Type (3240)", "3240", getValue("3240"), valbean, 
				true, new String[] {"0","1","2","3","4","5","6","7"}, null, ValDataTypeEnum.NUMERIC, 
				null, 1, 11, null);
		
		return valbean;
	}
	
	/* Employee Bank Account Number (3241)  */

	public ValidationBean validateEmployeeBankAccountNumber3241(ValidationBean valbean) {

		// Code
		String employeeBankAccountNumber3241 = getValue("3241");

		// Conditional recs
		boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[] {"0", "7"});
		boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[] {"0", "7"});

		// A dot is passed as a disallowed character. When mandatory the number needs 1 to 16
		// digits.
		valbean = AttributeValidator.validate("Employee Bank Account Number (3241)", "3241", 
				employeeBankAccountNumber3241, valbean, 
				mandatory, null, null, ValDataTypeEnum.NUMERIC, 
				".", mandatory ? 1 : 0, 16, " Mandatory if Employee Bank Account Type (3240) is not \u201c0\u201d or \u201c7\u201d");


		if(notRequired && ImportUtil.isNotNullAndNotEmpty(employeeBankAccountNumber3241)) {
			valbean.addError("Employee Bank Account Number (3241), The Code and the value must not be "
					+ "completed if code 3240 is \u201c0\u201d or \u201c7\u201d.");
		}

		return valbean;
	}


	/* Employee Bank Branch Number (3242)  */

	public ValidationBean validateEmployeeBankBranchNumber3242(ValidationBean valbean) {

		// Code
		String employeeBankBranchNumber3242 = getValue("3242");

		// Conditional recs
		boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[] {"0", "7"});
		boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[] {"0", "7"});


		// The branch number is exactly 6 digits when mandatory.
		valbean = AttributeValidator.validate("Employee Bank Branch Number (3242)", "3242", 
				employeeBankBranchNumber3242, valbean, 
				mandatory, null, null, ValDataTypeEnum.NUMERIC, 
				null, mandatory ? 6 : 0, 6, "Mandatory if the value for code 3240 is not \u201c0\u201d or \u201c7\u201d .");


		if(notRequired && ImportUtil.isNotNullAndNotEmpty(employeeBankBranchNumber3242)) {
			valbean.addError("Employee Bank Branch Number (3242), The Code and the value must not be "
					+ "completed if code 3240 is \u201c0\u201d or \u201c7\u201d.");
		}

		return valbean;
	}




    public ValidationBean validateEmployeeBankName3243(ValidationBean valbean) {
        String sourceCode = getValue("3243");
        // The bank name is never mandatory, but types 0 and 7 forbid it. It may run up to 50
        // characters.
        boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
        valbean = AttributeValidator.validate("Employee Bank Name (3243)", "3243", sourceCode, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 50, null);
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Employee Bank Name (3243), The Code and the value must not be completed if code 3240 is “0” or “7”.");
        }
        return valbean;
    }


    public ValidationBean validateEmployeeBankBranchName3244(ValidationBean valbean) {
        String sourceCode = getValue("3244");
        // The branch name follows the same rule as the bank name.
        boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
        valbean = AttributeValidator.validate("Employee Bank Branch Name (3244)", "3244", sourceCode, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 50, null);
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Employee Bank Branch Name (3244), The Code and the value must not be completed if code (3240) is “0” or “7”.");
        }
        return valbean;
    }


    public ValidationBean validateEmployeeAccountHolderName3245(ValidationBean valbean) {
        String sourceCode = getValue("3245");
        // The holder name is mandatory for every account type except 0 and 7, with 1 to 49
        // characters.
        boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[]{"0", "7"});
        boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
        valbean = AttributeValidator.validate("Employee Account Holder Name (3245)", "3245", sourceCode, valbean, mandatory, null, null, ValDataTypeEnum.FREE_TEXT, null, (mandatory ? 1 : 0), 49, "Mandatory if the value for code (3240) is not “0” or “7”.");
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Employee Account Holder Name (3245), The Code and the value must not be completed if code 3240 is “0” or “7”.");
        }
        return valbean;
    }


    public ValidationBean validateEmployeeAccountHolderRelationship3246(ValidationBean valbean) {
        String sourceCode = getValue("3246");
        // The holder relationship must be 1, 2 or 3 when mandatory, on the same 0/7 rule.
        boolean mandatory = ImportUtil.isNotOneOf(getValue("3240"), new String[]{"0", "7"});
        boolean notRequired = ImportUtil.isOneOf(getValue("3240"), new String[]{"0", "7"});
        valbean = AttributeValidator.validate("Employee Account Holder Relationship (3246)", "3246", sourceCode, valbean, mandatory, new String[]{"1", "2", "3"}, null, ValDataTypeEnum.NUMERIC, null, (mandatory ? 1 : 0), 1, "Mandatory if the value for code (3240) is not “0” or “7”.");
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Employee Account Holder Relationship (3246), The Code and the value must not be completed if code 3240 is “0” or “7”.");
        }
        return valbean;
    }


    public ValidationBean validateReasonCodeForIT3a4150(ValidationBean valbean) {
        String sourceCode = getValue("4150");
        String reasonCodeForIT3a_4150 =  getValue("3015") ;
        // After the override below, mandatory is true exactly when 3015 is IT3(a): for IT3(a) the
        // first part of the test is already true, and for every other type both flags are reset.
        boolean mandatory = reasonCodeForIT3a_4150.equalsIgnoreCase("IT3(a)") || getCount("4101", "4102", "4115") == 0;
        boolean notRequired = false;
        if (!getValue("3015").equalsIgnoreCase("IT3(a)")) {
            mandatory = false;
            notRequired = true;
        }
        // Both one-digit and zero-padded forms are accepted, "1" to "9" and "01" to "09", with a
        // maximum length of 2.
        valbean = AttributeValidator.validate("Reason code for IT3(a) (4150)", "4150", sourceCode, valbean, mandatory, new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "01", "02", "03", "04", "05", "06", "07", "08", "09"}, null, ValDataTypeEnum.NUMERIC, null, 0, 2, "Mandatory if no value is completed under Source Code 4101, 4102 or 4115.");
        if (notRequired && ImportUtil.isNotNullAndNotEmpty(sourceCode)){
            valbean.addError("Reason code for IT3(a) (4150), Must only be used if certificate type (3015) is IT3(a).");
        } else {
            int assYear3025 = getValueAsInt("3025");
            switch (sourceCode) {
                case "1":
                case "01": {
                    // Most year tests also require a positive year, so an unknown 3025 (-1) skips
                    // them.
                    if (assYear3025 > 0 && assYear3025 >= 2003) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 1 or 01 is invalid with effect from the 2003 year of assessment.");
                    }
                    break;
                }
                case "3":
                case "03": {
                    // The varargs getCount counts presence: any one of 3616, 3666, 3620 or 3670
                    // existing as a key satisfies reason 3, even with a zero value.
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
                    // Reason 7 splits by year: before 2005 it is invalid, from 2017 it needs 3619
                    // or 3669 present, and 2005 to 2016 have no extra condition here.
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
                    // From 2017, reason 8 needs 4116 or 4120 present as keys. The else-if then
                    // checks years outside 2013–2016 for 4116 itself.
                    if (assYear3025 >= 2017 && getCount("4116", "4120") == 0) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 8 or 08 is only valid from 2017 year of assessment and if codes 4116 and/ or 4120 has been completed.");
                    } else if (assYear3025 > 0 && (assYear3025 < 2013 || assYear3025 > 2016) && getCount("4116") == 0) {
                        valbean.addError("Reason code for IT3(a) (4150), Value 8 or 08 is only valid from 2013 to 2016 years of assessment and if code 4116 has been completed.");
                    }
                    break;
                }
                case "9":
                case "09": {
                    // Reason 9 is refused for years of assessment before 2014.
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
        // Collecting the codes first and changing the map only afterwards avoids a
        // ConcurrentModificationException, which changing a HashMap during its own iteration would
        // cause. Only 4-character keys are considered, and nothing is collected when 3025 is
        // unknown.
        if (assYear3025 > 0) {
            for (Map.Entry<String, SourceCode> entry : certSourceCodes.entrySet()) {
                if (ImportUtil.isNotNullAndNotEmpty(entry.getKey()) && entry.getKey().length() == 4) {
                    int itag = Integer.parseInt(entry.getKey());
                    // The classifier decides, from the code and the year of assessment, whether a
                    // code is no longer valid and should be folded into another.
                    if (SourceCodeClassifier.isInvalidFrom2010AndWillBeConsolidated(itag, assYear3025)
                            || SourceCodeClassifier.isInvalidBetween2010_2012AndWillBeConsolidated(itag, assYear3025)
                            || SourceCodeClassifier.isInvalidBetween2010_2019AndWillBeConsolidated(itag, assYear3025)) {
                        codesToConsolidate.add(entry.getKey());
                        valbean.addWarning("Source Code (%d) not valid for %d Year of Assessment. This code will be auto-consolidated for you.", itag, assYear3025);
                    }
                }
            }
        }

        for (String sc : codesToConsolidate) {
            try {
                valbean.addWarning("Source Code (%s) not valid for Tax Year %d", sc, assYear3025);
                // The classifier names the surviving code. If it already exists, the two values
                // are added and written back with no decimals: 100.60 plus 200 gives "301".
                // Otherwise the old SourceCode object is simply moved under the new key.
                String consolidateCode = SourceCodeClassifier.consolidateCodeWith(sc);
                if (certSourceCodes.get(consolidateCode) != null) {
                    try {
                        SourceCode tempSC = certSourceCodes.get(consolidateCode);
                        double value = Double.parseDouble(certSourceCodes.get(sc).getValue()) + Double.parseDouble(tempSC.getValue());
                        tempSC.setValue(String.format("%.0f", value));
                        certSourceCodes.put(consolidateCode, tempSC);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    certSourceCodes.put(consolidateCode, certSourceCodes.get(sc));
                }
                // The old code is removed in both cases, so later checks only ever see the
                // consolidated code.
                certSourceCodes.remove(sc);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        for (Map.Entry<String, SourceCode> entry : certSourceCodes.entrySet()) {
            try {
                if (ImportUtil.isNotNullAndNotEmpty(entry.getKey()) && entry.getKey().length() == 4) {
                    int itag = Integer.parseInt(entry.getKey());
                    // Only codes above 3246 are treated as amount or ETI codes here. Identity,
                    // address and bank fields are left to their own validators.
                    if (itag > 3246) {
                        String value = entry.getValue().getValue();
                        ImportUtil importUtil = new ImportUtil();
                        // Integer amounts may have at most 15 characters, no cents, must parse and
                        // must not be negative. On the length, parse and sign failures the local
                        // value is blanked so the classifier checks that follow see "" instead.
                        if (SourceCodeClassifier.isIntegerNumeric(itag, value)) {
                            if (value.length() > 15) {
                                valbean.addError("Source code (%d) maximum length requirement not met (%d/15).", itag, value.length());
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

                        // Decimal amounts are refused on ITREG certificates, apart from 4118. They
                        // must be at most 14 characters and match 1 to 12 digits, a dot and
                        // exactly 2 decimals: "1500.00" passes, "1500.5" and "1500" fail.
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

                        // For codes the classifier accumulates into 6030, an unparsable value is
                        // reported only when it has no dot after its first character.
                        if (SourceCodeClassifier.shouldValueBeAccumelatedIn6030(itag, value)) {
                            if (isITREGCert()) {
                                valbean.addError("Income Source Codes not allowed with ITREG certificate type - Code %d", itag);
                            }
                            try {
                                Double.parseDouble(value);
                            } catch (NumberFormatException nfe) {
                                if (value.indexOf('.') <= 0) {
                                    valbean.addError("Invalid format '%s' for code (%d)", value, itag);
                                }
                            }
                        }


                        // The classifier receives the 3922 total along with the code, so whether a
                        // code counts as non-taxable here can depend on that total. Only the ITREG
                        // check applies on this branch.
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
                        // These codes are limited by the employer transaction year. 3820, 3821,
                        // 3870 and 3871 need 2014 or later; 3822 and 3872 need 2015 or later. An
                        // unparsable 2030 leaves the year at 0, so every one of these codes is
                        // then reported.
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
                        // The classifier's year table is consulted only when 3025 is known, and
                        // then 4476 is rejected for every year.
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

    /**
     * Checks the given codes as strictly positive amounts of at most 11 integer digits:
     * 99999999999.99 passes, 100000000000 fails, and "0" fails the positive rule. Without a bean
     * it creates one labelled with the record ID.
     */
    public ValidationBean validateFinancialDecimal(ValidationBean validationBean, String... sourceCodes) {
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

    /**
     * Same limits as validateFinancialDecimal, except that zero is allowed and only negative
     * values are reported.
     */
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
                // Each filled code goes through the validator as numeric with "R", "," and "."
                // refused and up to 15 characters, so a value with a decimal point is reported
                // there as well. The sign check follows.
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
        // The trading name is mandatory for every file, with 1 to 90 characters.
        valbean = AttributeValidator.validate("Trading or Other Name (2010)", "2010", getEmpValue("2010"), valbean, true,
                null, null, ValDataTypeEnum.FREE_TEXT, null, 1, 90, null);
        return valbean;
    }


	
	
	
	public ValidationBean validateTestLiveIndicator2015(ValidationBean valbean) {

		// The indicator must be exactly TEST or LIVE. validateTypeOfCertificate3015 reads it for
		// the ITREG rule.
		valbean = AttributeValidator.validate(
				"TEST / LIVE indicator (2015)", "2015", getEmpValue("2015"), valbean, true, new String[] { "TEST", "LIVE" }, null, ValDataTypeEnum.ALPHA, null, 4, 4, null);
		return valbean;
		
	}

	public ValidationBean validatePAYEReferenceNumber2020(ValidationBean valbean) {

		String payeRefNumber2020 = getEmpValue("2020");
		// The PAYE number is mandatory as exactly 10 digits, with all-zeros rejected.
		valbean = AttributeValidator.validate(
				"PAYE Reference Number 2020", "2020", payeRefNumber2020, valbean, true, null, new String[] {"0000000000"}, ValDataTypeEnum.NUMERIC, null, 10, 10, null);

		// The regular expression is applied even to a blank value, so a missing number also gets
		// this message next to the mandatory one.
		if(!payeRefNumber2020.matches("[0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]")) valbean.addError("PAYE Reference Number (2020) Must be a valid reference number. '%s'", payeRefNumber2020);
		String validateEmployerReferenceNumber =payeRefNumber2020;
		// The first digit must be 0, 1, 2, 3, 7 or 9. The SDL and UIF cross-checks treat every
		// first digit outside 0, 1, 2, 3 and 9 (which leaves 7) as one that must share its last
		// nine digits.
		if(ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020) && ImportUtil.isNotOneOf(payeRefNumber2020.substring(0, 1), new String[] { "0", "1", "2", "3", "7", "9" }))	
			valbean.addError("PAYE Reference Number (2020) must start with either 0, 1, 2, 3, 7 or 9. '%s'", payeRefNumber2020);
		// Only the digit handed to the modulus check changes: "7" followed by nine digits X is
		// tested as "4" followed by X. The stored value and the messages keep the 7.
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
			// Format and prefix are separate checks, so "M123456789" passes the pattern but fails
			// the L check. The pattern uses A-Z only, so a lowercase "l" fails it.
			if(!sdlRefNumber2022.matches("[A-Z][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]")) valbean.addError("SDL Reference Number (2022), Must consist of 1 alpha and 9 numerical characters. '%s'", sdlRefNumber2022);
			if (sdlRefNumber2022.charAt(0) != 'L') valbean.addError("SDL Reference Number (2022), Must start with an “L”. '%s'", sdlRefNumber2022);
			// As with the PAYE 7 prefix, the letter is replaced by 4 for the modulus check. This
			// line runs on any filled value, even one that failed the pattern.
			if(!Validator.mod10Check("4"+sdlRefNumber2022.substring(1, sdlRefNumber2022.length()))) valbean.addError("SDL Reference Number (2022), Failed modulus 10 test '%s'", sdlRefNumber2022);
			// For a PAYE number starting with 7, the digits after the first character must match
			// across PAYE and SDL: PAYE "7"+X needs SDL "L"+X. Both values must be exactly 10
			// characters for the comparison to run.
			if (	ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020)
					&& !ImportUtil.isOneOf(payeRefNumber2020.substring(0, 1), new String[] { "0", "1", "2", "3", "9" })
					&& sdlRefNumber2022.length() ==10
					&& payeRefNumber2020.length()==10
					&& !sdlRefNumber2022.substring(1, 10).equalsIgnoreCase(payeRefNumber2020.substring(1, 10))) {
				valbean.addError("SDL Reference Number (2022), If PAYE reference number (2020) is completed '%s', "
						+ "last 9 digits of SDL reference number (2022) must be the same as last 9 digits of PAYE reference number '%s', "
						+ "except if the PAYE number starts with 0, 1, 2, 3 or 9.", payeRefNumber2020, sdlRefNumber2022);
			}
			// SDL and UIF must share their last nine characters whenever both are 10 characters
			// long. validateUIFReferenceNumber2024 repeats the same pairing from its side.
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
		// Not mandatory, but a value must be exactly 10 alphanumeric characters.
		valbean = AttributeValidator.validate(
				"UIF Reference Number (2024)", "2024", getEmpValue("2024"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 10,10 , null);

		if(ImportUtil.isNotNullAndNotEmpty(uifRefNumber2024)) {
			// The first character must be an uppercase U; the modulus check again replaces it with
			// 4.
			if (uifRefNumber2024.charAt(0) != 'U') valbean.addError("UIF Reference Number (2024), Must start with an “U”. '%s'", uifRefNumber2024);
			if(!Validator.mod10Check("4"+uifRefNumber2024.substring(1, uifRefNumber2024.length()))) valbean.addError("UIF Reference Number (2024), Failed modulus 10 test '%s'", uifRefNumber2024);
			// Same digit pairing as the SDL rule: PAYE "7"+X needs UIF "U"+X.
			if (	ImportUtil.isNotNullAndNotEmpty(payeRefNumber2020)
					&& !ImportUtil.isOneOf(payeRefNumber2020.substring(0, 1), new String[] { "0", "1", "2", "3", "9" })
					&& uifRefNumber2024.length() ==10
					&& payeRefNumber2020.length()==10
					&& !uifRefNumber2024.substring(1, 10).equalsIgnoreCase(payeRefNumber2020.substring(1, 10))) {
				valbean.addError("UIF Reference Number (2024), If PAYE reference number (2020) is completed '%s', "
						+ "last 9 digits of UIF reference number (2024) must be the same as last 9 digits of PAYE reference number '%s', "
						+ "except if the PAYE number starts with 0, 1, 2, 3 or 9.", payeRefNumber2020, uifRefNumber2024);
			}
			// This is the mirror of the SDL-side check, so a mismatch between SDL and UIF is
			// reported twice, once from each method.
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

		// The contact first name is mandatory, 1 to 30 letters.
		valbean = AttributeValidator.validate(
				"Employer Contact Person: First Name (2025)", "2025", getEmpValue("2025"), valbean, true, null, null, ValDataTypeEnum.ALPHA, null, 1, 30, null);
		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonSurname2036(ValidationBean valbean) {

		// The contact surname is mandatory, 1 to 30 letters.
		valbean = AttributeValidator.validate(
				"Employer Contact Person: Surname (2036)", "2036", getEmpValue("2036"), valbean, true, null, null, ValDataTypeEnum.ALPHA, null, 1, 30, null);
		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonPositionAtBusiness2038(ValidationBean valbean) {

		// The contact position is optional, up to 50 letters.
		valbean = AttributeValidator.validate(
				"Employer Contact Person: Position at Business (2038)", "2038", getEmpValue("2038"), valbean, false, null, null, ValDataTypeEnum.ALPHA, null, 0, 50, null);
		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonBusTelNo2026(ValidationBean valbean) {

		String employerContactPersonBusTelNo2026 = getEmpValue("2026");
		// Optional on its own; when filled it needs 9 to 15 digits and a leading 0.
		valbean = AttributeValidator.validate(
				"Employer Contact Person: Bus Tel No (2026)", "2026", employerContactPersonBusTelNo2026, valbean, false, null, null, ValDataTypeEnum.NUMERIC, null, ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026) ? 9 : 0, 15, null);
		if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonBusTelNo2026) && !employerContactPersonBusTelNo2026.startsWith("0")) {
			valbean.addError("Employer Contact Person: Bus Tel No 2026, National numbers must start with a 0 and International numbers must start with 00. '%s'", employerContactPersonBusTelNo2026);
		}
		// At least one contact number is required: a blank business number and a blank cell number
		// together are an error.
		if(ImportUtil.isNullOrEmpty(employerContactPersonBusTelNo2026) && ImportUtil.isNullOrEmpty(getEmpValue("2040"))) {
			valbean.addError("Either Employer Contact Person: Bus Tel No (2026) or Employer Contact Person: Cell No (2040) must be provided.");
		}

		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonFaxNo2039(ValidationBean valbean) {

		String employerContactPersonFaxNo2039 = getEmpValue("2039");
		// A space is passed as a disallowed character. When filled, 9 to 15 digits with a leading
		// 0.
		valbean = AttributeValidator.validate(
				"Employer Contact Person: Fax No (2039)", "2039", employerContactPersonFaxNo2039, valbean, false, null, null, ValDataTypeEnum.NUMERIC, " ", ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039) ?9:0, 15, null);
		if (ImportUtil.isNotNullAndNotEmpty(employerContactPersonFaxNo2039) && !employerContactPersonFaxNo2039.startsWith("0")) {
			valbean.addError("Employer Contact Person: Fax No 2039, National numbers must start with a 0 and International numbers must start with 00. '%s'", employerContactPersonFaxNo2039);
		}

		return valbean;
		
	}

	public ValidationBean validateEmployerContactPersonCellNo2040(ValidationBean valbean) {

		String EmployerContactPersonCellNo2040 = getEmpValue("2040");
		// Cell numbers need 10 to 15 digits with a leading 0, and spaces are refused.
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

		// Only structural checks are applied: one @, no "@." sequence, no |, double quote or
		// space, and a dot after the @.
		if(ImportUtil.isNotNullAndNotEmpty(employerContactEmailAddress2027)) {
			if (employerContactEmailAddress2027.indexOf("@") < 0) {
				valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (missing @ symbol) '%s'", employerContactEmailAddress2027);
			} else {
				if (employerContactEmailAddress2027.indexOf("@") != employerContactEmailAddress2027.lastIndexOf("@")) {
					valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (too many @ symbols) '%s'", employerContactEmailAddress2027);
				}
				if (employerContactEmailAddress2027.indexOf("@.") > -1 || employerContactEmailAddress2027.indexOf("@.") == employerContactEmailAddress2027.length() - 1) {
					valbean.addError("Employer Contact E-mail address (2027), Invalid e-mail address (missing domain) '%s'", employerContactEmailAddress2027);
				}
				if (employerContactEmailAddress2027.indexOf("|") > -1 || employerContactEmailAddress2027.indexOf("\"") > -1 || employerContactEmailAddress2027.indexOf(" ") > -1) {
					valbean.addError("EEmployer Contact E-mail address (2027), Invalid character in e-mail address (|,\", ) '%s'", employerContactEmailAddress2027);
				}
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


		// The software provider becomes required from transaction year 2020, but only as a
		// warning. A blank 2030 gives -1 and skips it.
		if(getEmpValueAsInt("2030") >= 2020 && ImportUtil.isNullOrEmpty(payrollSoftwareProvider2028)) {

			valbean.addWarning("Payroll Software Provider (2028) is mandatory");		

		}

		return valbean;
		
	}

	public ValidationBean validatePayrollSoftwarePackage2029(ValidationBean valbean) {

		String payrollSoftwarePackage2029 = getEmpValue("2029");
		valbean = AttributeValidator.validate(
				"Payroll Software Package (2029)", "2029", payrollSoftwarePackage2029, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 70, null);

		// Same rule as 2028: a warning from transaction year 2020.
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
			
		// The range checks run only on a filled value. An unparsable one yields -1, which skips
		// the lower bound; the validator reports its format.
		if(transactionYear2030.length() > 0) {
			if(TransactionYear2030int > -1 && TransactionYear2030int < 1999) valbean.addError("Transaction Year (2030) cannot be less than 1999. '%d'", TransactionYear2030int);
			int currYearPlusOne = Calendar.getInstance().get(Calendar.YEAR) + 1;
			// The upper bound follows the clock: the current calendar year plus one.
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

		// The period must be a valid CCYYMM whose month is 02 or 08, so "202003" fails.
		if(ImportUtil.isNotNullAndNotEmpty(periodOfRecon2031) && (!Validator.isDateCCYYMM(periodOfRecon2031) || 
				( ImportUtil.isNotOneOf(periodOfRecon2031.substring(4, 6), new String[] { "02", "08" })))) {
			valbean.addError("Period of Reconciliation (2031) '%s', Format CCYYMM (Century, Year, Month); e.g. where the reconciliations must be submitted for period ending February 2011, "
					+ "the period must be completed as 201102 or if the submission is for period ending August 2010, the period must be completed as 201008", periodOfRecon2031);
		}
		// Ties the period to the transaction year. With 2030=2020, "202002" and "201908" pass,
		// while "202008" and "201902" are reported.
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
		// The 6-digit CCYYMM period compares correctly as an integer: 201308 is below 201402, so
		// the SIC7 code is then optional, and a blank period (-1) also leaves it optional.
		boolean mandatory = getEmpValueAsInt("2031") >= 201402 ? true : false; 

		// When mandatory, the SIC7 code must be exactly 5 digits; it is also checked against the
		// SIC7 list.
		valbean = AttributeValidator.validate(
				"Employer SIC7 Code (2082)", "2082", employerSIC7Code2082, valbean, mandatory, null, null, ValDataTypeEnum.NUMERIC, null, mandatory ? 5 : 0, 5, "if Period of recon is 201402 or later.");

		if(ImportUtil.isNotNullAndNotEmpty(employerSIC7Code2082) && !sic7SezValidator.isValidSic7Code(employerSIC7Code2082)) valbean.addError("Employer SIC7 Code (2082), Code invalid '%s'", employerSIC7Code2082);

		return valbean;
		
	}

	public ValidationBean validateEmployerSEZCode2083(ValidationBean valbean) {

		String employerSEZCode2083 = getEmpValue("2083");
		// A filled SEZ code must be exactly 3 characters; a blank one is accepted.
		valbean = AttributeValidator.validate(
				"Employer SEZ Code (2083)", "2083", employerSEZCode2083, valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, employerSEZCode2083.length()>0 ? 3 : 0, 3, null);

		if(ImportUtil.isNotNullAndNotEmpty(employerSEZCode2083) && !sic7SezValidator.isValidSezCode(employerSEZCode2083)) valbean.addError("Employer SEZ Code (2083) Code invalid '%s'", employerSEZCode2083);

		// From transaction year 2020 the employer SEZ code must be blank.
		if(ImportUtil.isNotNullAndNotEmpty(employerSEZCode2083) && getEmpValueAsInt("2030") >= 2020) valbean.addError("Employer SEZ Code (2083) '%s' if Transaction Year (2030) is equal or greater than 2020, then this field must not be completed.", employerSEZCode2083);

		return valbean;
		
	}
	



	/* 2035 - Employer Trade Classification Code - YES - 4n */
	public ValidationBean validateEmployerTradeClassification2035(ValidationBean valbean) {
		String employerTradeClassification2035 = getEmpValue("2035");
		// Optional, at most 4 digits; a filled value is checked by
		// Validator.isValidTradeClassification.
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
		// Y or N is mandatory from transaction year 2020; before that the field is optional but
		// still limited to Y or N.
		valbean = AttributeValidator.validate("Diplomatic Indemnity Indicator (2037)", "2037", getEmpValue("2037"), valbean,
				mandatory, new String[]{"Y", "N"}, null, ValDataTypeEnum.ALPHA, null, (mandatory ? 1 : 0), 1,
				" From 2020 Transaction year (2030), this field is mandatory.");
		return valbean;
	}

	/* 2061 - Employer Physical Address: Unit Number -  YES - 8an */
	public ValidationBean validateEmployerPhysicalAddressUnitNumber2061(ValidationBean valbean) {
		// Optional unit number, up to 8 alphanumeric characters.
		valbean = AttributeValidator.validate("Employer Physical Address: Unit Number (2061)", "2061", getEmpValue("2061"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
		return valbean;
	}
	/* 2062 - Employer Physical Address: Complex - YES - 25an + 1 */
	public ValidationBean validateEmployerPhysicalAddressComplex2062(ValidationBean valbean) {
		// Optional complex name, up to 26 characters.
		valbean = AttributeValidator.validate("Employer Physical Address: Complex (2062)", "2062", getEmpValue("2062"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);
		return valbean;
	}
	/* 2063 - Employer Physical Address: Street Number -  YES - 8an */
	public ValidationBean validateEmployerPhysicalAddressStreetNumber2063(ValidationBean valbean) {
		// Optional street number, up to 8 alphanumeric characters.
		valbean = AttributeValidator.validate("Employer Physical Address: Street Number (2063)", "2063", getEmpValue("2063"), valbean, false, null, null, ValDataTypeEnum.ALPHA_NUMERIC, null, 0, 8, null);
		return valbean;
	}
	/* 2064 - Employer Physical Address: Street / Name of Farm - YES - 25an +1 */
	public ValidationBean validateEmployerPhysicalAddressStreetNameOfFarm2064(ValidationBean valbean) {
		// The street or farm name is mandatory, up to 26 characters.
		valbean = AttributeValidator.validate("Employer Physical Address: Street / Name of Farm (2064)", "2064", getEmpValue("2064"), valbean, true, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 26, null);
		return valbean;
	}
	/* 2065 - Employer Physical Address: Suburb / District - YES - 32an + 1 */
	public ValidationBean validateEmployerPhysicalAddressSuburbDistrict2065(ValidationBean valbean) {
		String employerPhysicalAddSuburbDistrict2065 = getEmpValue("2065");
		valbean = AttributeValidator.validate("Employer Physical Address: Suburb / District (2065)", "2065", employerPhysicalAddSuburbDistrict2065, valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 33, null);
		// Here a missing suburb and city together is an error, unlike the employee work and
		// residential addresses, which only warn.
		if(ImportUtil.isNullOrEmpty(employerPhysicalAddSuburbDistrict2065) && ImportUtil.isNullOrEmpty(getEmpValue("2066")))
		{
			valbean.addError("Either Employer Physical Address: Suburb / District (2065) or Employer Physical Address: City / Town (2066) must be completed.");
		}
		return valbean;
	}
	/* 2066 - Employer Physical Address: City / Town - YES - 20an + 1 */
	public ValidationBean validateEmployerPhysicalAddressCityTown2066(ValidationBean valbean) {
		// Optional city or town, up to 21 characters.
		valbean = AttributeValidator.validate("Employer Physical Address: City / Town (2066)", "2066", getEmpValue("2066"), valbean, false, null, null, ValDataTypeEnum.FREE_TEXT, null, 0, 21, null);
		return valbean;
	}
	/* 2080 - Employer Physical Address: Postal Code -  YES - 4an */
	public ValidationBean validateEmployerPhysicalAddressPostalCode2080(ValidationBean valbean) {
		// Mandatory, exactly 4 alphanumeric characters, and "0000" is refused.
		valbean = AttributeValidator.validate("Employer Physical Address: Postal Code (2080)", "2080", getEmpValue("2080"), valbean, true, null, new String[]{"0000"}, ValDataTypeEnum.ALPHA_NUMERIC, null, 4, 4, null);
		return valbean;
	}
	/* 2081 - Employer Physical Address: Country Code -  YES - 2a */
	public ValidationBean validateEmployerPhysicalAddressCountryCode2081(ValidationBean valbean) {
		// Mandatory, exactly 2 letters. No country-list lookup is made here, unlike the employee
		// address country codes.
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
			if (ImportUtil.isNotNullAndNotEmpty(periodOfReconciliation2031) && !EmployeeETIUtil.etiPORConditionHolds(periodOfReconciliation2031)) {
				valbean.addError("Source Code (4118), ETI only allowed if Period of Reconciliation is 201402 or later '%s'", getEmpValue("2031"));
			}
			// Monthly sub-records are required alongside a 4118 amount. The loop below
			// dereferences the helper directly.
			if (getEmployeeETIUtil() == null || getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
				valbean.addError("Source Code (4118), ETI specified without individual monthly codes (7006).");
			}
			double sum7004 = 0.0;
			double tolerance4118 = 0.0;
			// Each month with a parseable 7004 adds 0.99 of tolerance. For example, 12 months give
			// ±11.88, so a 4118 of 12000.00 accepts a monthly total from 11988.12 to 12011.88.
			for (EmployeeETISubBean employeeETISubBean : getEmployeeETIUtil().getWorkableBeans()) {
				if (employeeETISubBean.getEtiCalculation() == null) {
					valbean.addError("Source Code (4118), Unable to calculate the sum of all Monthly Calculated ETI amounts due to undefined code %d for ETI Month %s", 7004, employeeETISubBean.getEtiMonth());
				} else {
					try {
						tolerance4118 += 0.99;//99c rounding tolerance per monthly value
						sum7004 += Double.parseDouble(employeeETISubBean.getEtiCalculation());
					} catch (NumberFormatException nfe) {
						valbean.addError("Source Code (4118), Unable to calculate the sum of all Monthly Calculated ETI amounts due to invalid code %d format for ETI Month %s", 7004, employeeETISubBean.getEtiMonth());
					}
				}
			}
			double sum4118 = getSumOfValues("4118");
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
		if (employeeHasETI()) {
			if (!isITREGCert()) {
				int assYear3025 = getValueAsInt("3025");
				ImportUtil importUtil = new ImportUtil();
				// The year of assessment sets how many monthly records are expected: none before
				// 2014, exactly two (months 01 and 02) in 2014, and from 2015 six for an August
				// period or twelve otherwise.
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
					// Each month is checked field by field, and only for years of assessment from
					// 2015. For 2014 only the count and month numbers above are checked.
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
				// An ITREG certificate with 3026 = Y may not carry monthly ETI records.
				if (isITREGCert() && getEmployeeETIUtil() != null && !getEmployeeETIUtil().getWorkableBeans().isEmpty()) {
					valbean.addError("ETI source codes (7002, 7003, 7004, 7005, 7006, 7007, 7008, 7009) are not allowed with ITREG certificate type.");
				}
			}
		} else {
			// Without ETI, any 70xx code on an ITREG certificate is an error; on other
			// certificates with 3026 = N each present code only draws a warning that it will be
			// ignored.
			if (isITREGCert()) {
				String[] etiCodes = new String[]{"7006", "7005", "7009", "7007", "7002", "7008", "7004", "7003"};
				for (String etiCode : etiCodes) {
					if (getCount(etiCode) > 0) {
						valbean.addError("ETI Code %s If the certificate type (3015) is ITREG this field must not be completed.", etiCode);
					}
				}
			} else {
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
		// A null indicator is treated as "not Y", so the mandatory branch is not taken.
		boolean mandatory7006 = employeeHasETI3026 == null ? false : employeeHasETI3026.equalsIgnoreCase("Y");
		// A null month is reported before anything else. A filled month must be one of the
		// two-digit strings "01" to "12", so "1" or "13" fail.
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
		// The 12-month indicator is checked only from year of assessment 2018.
		if (assYear3025 >= 2018) {
			boolean mandatory7005 = employeeHasETI3026 == null ? false : employeeHasETI3026.equalsIgnoreCase("Y");
			if (mandatory7005 && ImportUtil.isNullOrEmpty(etiQual12MonthPeriodInd7005)) {
				valbean.addError("ETI qualifying 12 month period indicator (7005) is Mandatory if code 3026 is populated with a \u201cY\u201d for ETI Month %s", etiMonth7006);
			}
			// It is mandatory when 3026 is Y, and any value given must be 0, 1 or 2.
			if ((mandatory7005 || ImportUtil.isNotNullAndNotEmpty(etiQual12MonthPeriodInd7005))
					&& ImportUtil.isNotOneOf(etiQual12MonthPeriodInd7005, new String[]{"0", "1", "2"})) {
				valbean.addError("ETI qualifying 12 month period indicator (7005) Value can only be 0, 1 or 2 for ETI Month %s", etiMonth7006);
			}
		}
		return valbean;
	}

	public ValidationBean validate7009(ValidationBean valbean, int assYear3025, String etiSez7009, String etiMonth7006) {
		// The first branch covers blank values and non-ITREG certificates from 2020; only a filled
		// value is then checked against the SEZ list. Every other filled case is an error: YoA
		// 2019 with any value, or ITREG with any value.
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
		// Hours are checked only for years of assessment after 2016; a blank value is reported as
		// undefined.
		if (assYear3025 > 2016) {
			if (ImportUtil.isNullOrEmpty(etiHours7007)) {
				valbean.addError("ETI Hours (7007) undefined for ETI Month %s", etiMonth7006);
			} else if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2"})) {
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
				// For other indicators (0 or blank), validateDecimalHours checks the format and
				// the hours may not exceed 160.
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
		// The remuneration paid is required for every month and must pass the 11.2 format check.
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
		// Minimum wage is required for every month and checked against the 11.2 format.
		if (ImportUtil.isNullOrEmpty(etiMinimumWage7003)) {
			valbean.addError("ETI Minimum Wage (7003) undefined for ETI Month %s", etiMonth7006);
		} else if (!importUtil.validateDecimal(etiMinimumWage7003, 11)) {
			valbean.addError("Invalid ETI Minimum Wage (7003) format 11.2N (%s) for ETI Month %s", etiMinimumWage7003, etiMonth7006);
		}
		// The sign check runs even after a format error, so a value such as "abc" gets both the
		// format message and the parse failure message.
		if (ImportUtil.isNotNullAndNotEmpty(etiMinimumWage7003)) {
			try {
				double tempVal = Double.parseDouble(etiMinimumWage7003);
				if (tempVal < 0.00) {
					valbean.addError("ETI Minimum Wage (7003) '%s' must be greater than zero for ETI Month %s", etiMinimumWage7003, etiMonth7006);
				}
			} catch (Exception ex) {
				valbean.addError("ETI Minimum Wage (7003) failed validation '%s' for ETI Month %s", etiMinimumWage7003, etiMonth7006);
			}
		}
		return valbean;
	}


    //Source Code 7008
    public ValidationBean validate7008(ValidationBean valbean, int assYear3025, String etiWagePaid7008, String etiQual12MonthPeriodInd7005, String etiMonth7006, ImportUtil importUtil) {
        // Wage paid is checked only from year of assessment 2018.
        if (assYear3025 >= 2018) {
            if (ImportUtil.isNullOrEmpty(etiWagePaid7008)) {
                valbean.addError("ETI Wage Paid (7008) undefined for ETI Month %s", etiMonth7006);
            }
            else {
                // For indicator 1 or 2 the wage paid must pass the 11.2 format and be at least
                // 0.01.
                if (ImportUtil.isOneOf(etiQual12MonthPeriodInd7005, new String[]{"1", "2"})) {
                    if (!importUtil.validateDecimal(etiWagePaid7008, 11)) {
                        valbean.addError("Invalid ETI Wage Paid (7008) format 11.2N (%s) for ETI Month %s", etiWagePaid7008, etiMonth7006);
                    }
                    try {
                        double tempVal = Double.parseDouble(etiWagePaid7008);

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
        // Months 03 to 12 belong to the calendar year before the year of assessment, and 01 and 02
        // to the year itself. For YoA 2020, month "05" gives "201905" and "02" gives "202002", and
        // the age is taken at that CCYYMM.
        int tempYear = assYear3025;
        // The string comparison works because months are two digits: "10".compareTo("03") is
        // positive, "02" is negative.
        if (employeeETISubBean.getEtiMonth().compareTo("03") >= 0) {
            tempYear--;
        }
        int[] age = ImportUtil.getAgeAtDateString(getValue("3080"), tempYear + employeeETISubBean.getEtiMonth());

        // Without a 7004 value nothing further can be checked, so the method stops at that error.
        if (employeeETISubBean.getEtiCalculation() == null) {
            valbean.addError("Monthly Calculated ETI (7004) undefined for ETI Month %s", employeeETISubBean.getEtiMonth());
            return valbean;
        }
        if (!importUtil.validateDecimal(employeeETISubBean.getEtiCalculation(), 11)) {
            valbean.addError("Monthly Calculated ETI (7004) Invalid Monthly Calculated ETI format (%s) for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());

        }
        // A comma decimal separator is reported separately from the general format error.
        if (employeeETISubBean.getEtiCalculation().contains(",")) {
            valbean.addError("Monthly Calculated ETI (7004) Must be decimal point (comma invalid). ETI Month %s", employeeETISubBean.getEtiMonth());
        }

        // Indicators 1 and 2 need a non-zero amount. Only the literal "0.00" and "0" are treated
        // as zero here.
        if (ImportUtil.isOneOf(employeeETISubBean.getEtiQualifying12MonthPeriodIndicator(), new String[]{"1", "2"})
                && (employeeETISubBean.getEtiCalculation().equalsIgnoreCase("0.00") || employeeETISubBean.getEtiCalculation().equalsIgnoreCase("0"))) {
            valbean.addError("Monthly Calculated ETI (7004) If ETI qualifying 12 month period indicator (7005) is 1 or 2, then this field must be greater than zero '%s' for ETI Month %s", employeeETISubBean.getEtiCalculation(), employeeETISubBean.getEtiMonth());
        }

        // Which other monthly amounts must be positive alongside a positive 7004 grows with the
        // year: 7002 for 2015–2016, plus 7007 for 2017, plus 7008 after 2017.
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
        // next check. A value that is not numeric skips both caps, as its format error is
        // recorded above.
        try {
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
        } catch (NumberFormatException nfe) {
            // the format error is recorded above
        }
        // Together with the block after it, the age rule applies to every year of assessment.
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
     * The amount passes when the age is 18 to 29, or when the text sorts at or below "0.00".
     * "0.00" and "0" pass, while "250.00" for a 30-year-old fails.
     */
    public boolean validateETI_Age(int[] age, String etiCalcValue) {
        return (age[0] < 30 && age[0] >= 18) || etiCalcValue.compareTo("0.00") <= 0;
    }

    public void setRecordID(String recordID) {
        // Overrides the lazily built label until the next setCertSourceCodes clears it.
        this.recordID = recordID;
    }

    public Boolean getItregCert() {
        return itregCert;
    }

    public void setItregCert(Boolean itregCert) {
        // Seeds or overrides the ITREG cache; setCertSourceCodes clears it again.
        this.itregCert = itregCert;
    }

    public SIC7SezValidator getSic7SezValidator() {
        return sic7SezValidator;
    }

    public void setSic7SezValidator(SIC7SezValidator sic7SezValidator) {
        // Replaces the SIC7/SEZ checker used by the 2082, 2083, 3263, 3264 and 7009 checks.
        this.sic7SezValidator = sic7SezValidator;
    }

    public Pattern getONLY_ZEROS() {
        return ONLY_ZEROS;
    }

    public void setONLY_ZEROS(Pattern ONLY_ZEROS) {
        // Replaces the all-zeros pattern used by the directive number rules.
        this.ONLY_ZEROS = ONLY_ZEROS;
    }

    public Boolean getEmployeeHasETI() {
        return employeeHasETI;
    }

    public void setEmployeeHasETI(Boolean employeeHasETI) {
        // Seeds or overrides the cached 3026 answer read by employeeHasETI and validateETI.
        this.employeeHasETI = employeeHasETI;
    }

    public void setEmployeeETIUtil(EmployeeETIUtil employeeETIUtil) {
        // Installs an already built ETI helper, for example one shared across calls.
        this.employeeETIUtil = employeeETIUtil;
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return simpleDateFormat;
    }

    public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) {
        // Only the message date format changes; parsing in this class uses its own formatters.
        this.simpleDateFormat = simpleDateFormat;
    }

    public Map<String, Integer> getListOfCertNumbers() {
        return listOfCertNumbers;
    }

    public void setListOfCertNumbers(Map<String, Integer> listOfCertNumbers) {
        // Replacing the map resets or shares the certificate-number uniqueness history.
        this.listOfCertNumbers = listOfCertNumbers;
    }

    public static DecimalFormat getFormatCurrency() {
        return FORMAT_CURRENCY;
    }

    public ValidationBean validateIncDecCodes(ValidationBean valBean) {
        String typeOfCertificate3015 = getValue("3015");
        int assYear3025 = getValueAsInt("3025");
        // The totals and counts are taken once up front, before the sub-checks run, and are used
        // by the overflow limits at the end.
        Double sumTaxableIncome = getSumTaxableIncome();
        Double sumNonTaxableIncome = getSumNonTaxableIncome();
        int toleranceTaxable = getToleranceTaxable();
        int toleranceNonTaxable = getToleranceNonTaxable();
        // The number of filled taxable codes also serves as the income count that
        // validate3697_3698_3699 checks against.
        int countIncome = toleranceTaxable;
        Double sumDeductions = getSumDeductions();
        int countDeductions = getCountDeductions();
        int countIncomeRemoved = 0;
        int countDeductionsRemoved = 0;
        String natureOfPerson3020 = getValue("3020");
        // The age at 1 March of the year of assessment, or -1 when the date of birth is unusable.
        // validate4116 uses it for the 65-year rules.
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
        // ITREG certificates skip the income total reconciliation.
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

        // More than 20 income codes raise a warning: for example, 15 filled taxable codes plus 6
        // non-taxable give 21. Either limit also sets the public overflow flag.
        if (countIncome - countIncomeRemoved + toleranceNonTaxable > 20) {
            incomeDeduction137 = true;
            valBean.addWarning("Income source code violation - too many... Maximum of 20 allowed.");
        }
        // The deduction count is the number of listed deduction codes present as keys, so 13 of
        // them are reported.
        if (countDeductions - countDeductionsRemoved > 12) {
            incomeDeduction137 = true;
            valBean.addWarning("Deduction source code violation - too many... Maximum of 12 allowed.");
        }
        // Any positive total of income or deductions on an ITREG certificate is an error.
        if (isITREGCert() && (sumDeductions > 0 || sumTaxableIncome > 0 || sumNonTaxableIncome > 0)) {
            valBean.addError("No Income Source Codes Allowed When Importing An ITREG Certificate");
        }
        return valBean;
    }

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
        // 3922 counts as taxable only above 300,000: exactly 300000 is left out here and counted
        // by getSumNonTaxableIncome instead.
        if (sc3922.compareTo(new Double(300000)) == 1) {
            returnVal += sc3922;
        }

        //3622, 3672, 3835 and 3885 only count as taxable above 5000 in total
        Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
        // The four codes count only as a group: a combined 4000 adds nothing, while 6000 adds the
        // whole 6000. None of them appears in the non-taxable total.
        if (sum3622_3672_3835_3885.compareTo(new Double(5000)) == 1) {
            returnVal += sum3622_3672_3835_3885;
        }

        return returnVal;
    }

    public int getToleranceTaxable() {
        // Tolerances allow one unit per filled income code, so this count mirrors the sum in
        // getSumTaxableIncome code for code.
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
        if (sc3922.compareTo(new Double(300000)) == 1) {
            count++;
        }

        //3622, 3672, 3835 and 3885 only count as taxable above 5000 in total
        Double sum3622_3672_3835_3885 = getSumOfValues("3622", "3672", "3835", "3885");
        if (sum3622_3672_3835_3885.compareTo(new Double(5000)) == 1) {
            // When the four-code group is included, its tolerance is the number of those codes
            // present as keys, not one for the whole group.
            count += getCount("3622", "3672", "3835", "3885");
        }

        return count;
    }

    public Double getGrossNonTaxableIncome() {
        // A gross non-taxable total over a code list that differs from getSumNonTaxableIncome, for
        // example 3604 and 3609 appear here and not there.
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
        // Counts the filled codes of that same list.
        return countCertSourceCodes("3602", "3652",
                "3604", "3654",
                "3609", "3659",
                "3612", "3662",
                "3703", "3753",
                "3714", "3764",
                "3759", "3815",
                "3865", "3908");
    }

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
        // 3922 joins the non-taxable total when it is above 0 and at most 300,000, the range that
        // getSumTaxableIncome leaves out.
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
        // Adds one unit of tolerance for 3922 in the same range.
        if (sum3922.compareTo(new Double(300000)) < 1 && sum3922 > 0) {
            toleranceNonTaxable += 1;
        }

        return toleranceNonTaxable;
    }

    public Double getSumDeductions() {
        // Sums the deduction codes that are valid in every year; validate4497 adds the
        // year-dependent ones on top.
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
        // The varargs getCount counts present keys, so a deduction entered with "0" still counts
        // toward the limit of 12.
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
     * Returns true when any argument is positive; with no arguments, or only zeros and negatives,
     * it returns false.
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



	public ValidationBean validate4101(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {
		String site4101 = this.getValue("4101");

		// SITE is mandatory only for IRP5 before year of assessment 2014, and only when none of
		// 4102, 4115 or 4150 is present.
		boolean mandatory4101 = getCount("4102", "4115", "4150") == 0 && typeOfCertificate3015.equalsIgnoreCase("IRP5") && assYear3025 < 2014;
		String mandatoryMsg = " Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed.";

		// A comma is refused. When mandatory the value needs 4 to 14 characters; otherwise 0 to
		// 14.
		valBean = AttributeValidator.validate("Standard income tax on employees SITE (4101)", "4101", site4101, valBean, mandatory4101, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4101 ? 4 : 0, 14, mandatoryMsg);

		// A filled SITE value is reported on any non-IRP5 type and from year of assessment 2014;
		// an IT3(a) or ITREG type gets both type messages.
		if (typeOfCertificate3015 != null && ImportUtil.isNotNullAndNotEmpty(site4101)) {
			if (!typeOfCertificate3015.equalsIgnoreCase("IRP5")) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Standard income tax on employees SITE (4101) Must only be used if certificate type (3015) is IRP5;"));
			}
			if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IT3(a)", "IT3(A)", "IT3A", "ITREG"})) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Standard income tax on employees SITE (4101) Must not be completed if Type of Certificate is IT3(a), ITREG;"));
			}

			if (assYear3025 >= 2014) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Standard income tax on employees SITE (4101) Must not be completed from 2014 year of assessment;"));
			}
		}

		return valBean;
	}

	public ValidationBean validate4102(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {
		String paye4102 = this.getValue("4102");

		// PAYE must be at least 4 characters when filled and contain no comma.
		valBean = AttributeValidator.validate("Pay-As-You-Earn PAYE (4102)", "4102", paye4102, valBean, false, null, null, ValDataTypeEnum.NUMERIC, ",", (ImportUtil.isNotNullAndNotEmpty(paye4102) ? 4 : 0), 14, null);

		if (typeOfCertificate3015 != null) {
			if (!typeOfCertificate3015.equalsIgnoreCase("IRP5") && ImportUtil.isNotNullAndNotEmpty(paye4102)) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Pay-As-You-Earn PAYE (4102) Must only be used if certificate type (3015) is IRP5;"));
			}

			if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IT3(a)", "IT3(A)", "IT3A", "ITREG"})) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Pay-As-You-Earn PAYE (4102) Must not be completed if Type of Certificate is IT3(a), ITREG;"));
			}

		}

		return valBean;
	}

	public ValidationBean validate4141(ValidationBean valBean, String typeOfCertificate3015) {
		String employerUIFReferenceNumber2024 = this.getEmpValue("2024");
		// The UIF contribution is mandatory when the employer has a UIF number and the certificate
		// is not ITREG.
		boolean mandatory4141 = ImportUtil.isNotNullAndNotEmpty(employerUIFReferenceNumber2024) && !typeOfCertificate3015.equalsIgnoreCase("ITREG");
		valBean = AttributeValidator.validate("UIF Contribution (4141)", "4141", this.getValue("4141"), valBean, mandatory4141, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4141 ? 4 : 0, 14, " UIF Contribution (4141) is mandatory if code UIF Reference Number (2024) specified;");
		// A filled value is an error on ITREG, or when the employer has no UIF number.
		if (ImportUtil.isNotNullAndNotEmpty(this.getValue("4141"))) {
			if (typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
				valBean.addError("UIF Contribution (4141) If the certificate type is ITREG this field must not be completed.");
			} else if (ImportUtil.isNullOrEmpty(employerUIFReferenceNumber2024)) {
				valBean.addError("UIF Contribution (4141) can only be completed when UIF Reference number (2024) is completed.");
			}
		}

		return valBean;
	}

	public ValidationBean validate4142(ValidationBean valBean, String typeOfCertificate3015) {
		String employerSDLReferenceNumber2022 = this.getEmpValue("2022");
		// The SDL contribution follows the same rule as 4141, keyed to the employer's SDL number.
		boolean mandatory4142 = ImportUtil.isNotNullAndNotEmpty(employerSDLReferenceNumber2022) && !typeOfCertificate3015.equalsIgnoreCase("ITREG");
		valBean = AttributeValidator.validate("SDL Contribution (4142)", "4142", this.getValue("4142"), valBean, mandatory4142, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4142 ? 4 : 0, 14, "if SDL reference number (2022) specified;");
		if (ImportUtil.isNotNullAndNotEmpty(this.getValue("4142"))) {
			if (typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
				valBean.addError("SDL Contribution (4142) If the certificate type is ITREG this field must not be completed.");
			} else if (ImportUtil.isNullOrEmpty(employerSDLReferenceNumber2022)) {
				valBean.addError("SDL Contribution (4142) can only be completed when SDL Reference number (2022) is completed.");
			}
		}

		return valBean;
	}

	public ValidationBean validate4149(ValidationBean valBean, String typeOfCertificate3015) {
		Double sum4101_4102_4115_4141_4142 = this.getSumOfValues("4101", "4102", "4115", "4141", "4142");
		// Any positive amount in the five codes makes the total mandatory.
		boolean mandatory4149 = sum4101_4102_4115_4141_4142 > 0.0D;
		valBean = AttributeValidator.validate("Total Tax, SDL & UIF (employer and employee contribution) (4149)", "4149", this.getValue("4149"), valBean, mandatory4149, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4149 ? 4 : 0, 14, " Total Tax, SDL & UIF (employer and employee contribution) (4149) is mandatory if any value is completed under codes 4101, 4102, 4115, 4141 or 4142;");

		if (typeOfCertificate3015 != null && (typeOfCertificate3015.equalsIgnoreCase("ITREG") && this.getCount("4149") > 0)) {
			valBean.addError("Total Tax, SDL & UIF (employer and employee contribution) (4149) If the certificate type is ITREG this field must not be completed.");
		}

		// The expected total is rounded to two decimals through FORMAT_CURRENCY before an exact
		// comparison, with no tolerance. For example, 4102=1500.10, 4141=20.00 and 4142=15.50 need
		// 4149=1535.60.
		double checkSum4149 = Double.parseDouble(FORMAT_CURRENCY.format(this.getSumOfValues("4141", "4142", "4101", "4102", "4115")));
		double sum4149 = this.getSumOfValues("4149");
		if (sum4149 != checkSum4149) {
			valBean.addError(new StringBuffer(this.getRecordID()).append(" : Source code 4149 value ").append(FORMAT_CURRENCY.format(sum4149)).append(" not equal to total 4101 + 4102 + 4115 + 4141 + 4142 = ").append(FORMAT_CURRENCY.format(checkSum4149)));
		}

		// A mandatory 4149 at zero gets this error as well as the equality error above.
		if (mandatory4149 && sum4149 == 0.0D) {
			valBean.addError(new StringBuffer(this.getRecordID()).append(" : Source code 4149 mandatory if any value is specified under codes 4101, 4102, 4115, 4141, 4142."));
		}

		return valBean;
	}

	public ValidationBean validate4116(ValidationBean valBean, String typeOfCertificate3015, int assYear3025, String natureOfPerson3020, int age) {
		boolean mandatory4116 = false;
		String mandatoryMsg = "";
		if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"})) {
			mandatory4116 = true;
			mandatoryMsg = "Medical Scheme Fees Tax Credit (4116) Must only be completed if Nature of Person (3020) is A, B, C, M N, or R";

			if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IT3A", "IT3(a)", "IT3(A)", "IRP5"}) || assYear3025 < 2013) {
				mandatory4116 = false;
			}
		}

		// From year of assessment 2015 any positive 4005 makes 4116 mandatory, replacing the
		// earlier reason.
		if (assYear3025 >= 2015 && this.getSumOfValues("4005") > 0.0D) {
			mandatory4116 = true;
			mandatoryMsg = "Medical Scheme Fees Tax Credit (4116) From 2015 year of assessment, this field is mandatory if any value is completed for Medical Scheme Contributions (4005);";
		}

		valBean = AttributeValidator.validate("Medical Scheme Fees Tax Credit (4116)", "4116", this.getValue("4116"), valBean, mandatory4116, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4116 ? 4 : 0, 14, mandatoryMsg);

		// Any occurrence of 4116 needs year of assessment 2013 or later, a natural-person code and
		// an IRP5 or IT3(a) type.
		if (this.getCount("4116") > 0) {
			if (assYear3025 < 2013) {
				valBean.addError("Code 4116 only valid if Year of Assessment (3025) is 2013 or later");
			}

			if (ImportUtil.isNotOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"})) {
				valBean.addError("Code 4116 may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
			}

			if (ImportUtil.isNotOneOf(typeOfCertificate3015, new String[]{"IRP5", "IT3(A)", "IT3A"})) {
				valBean.addError("Code 4116 may only be used if Type of Certificate (3015) is IRP5 or IT3(a)");
			}
		}

		double sum4116 = getSumOfValues("4116");
		// A code counts as supplied when its total is positive or it appears at all, so "0" still
		// counts.
		boolean supplied4005 = getSumOfValues("4005") > 0 || getCount("4005") > 0;
		boolean supplied4116 = sum4116 > 0 || getCount("4116") > 0; 
		
		String dateOfBirth3080 = getValue("3080"); //yyyymmdd
		// The 4025 comparisons run only for a full 8-character date of birth, and only for people
		// under 65 in years of assessment after 2006.
		if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && dateOfBirth3080.length() == 8) {
			try {
				if (getSumOfValues("4025") > getSumOfValues("4005") && age < 65 && assYear3025 > 2006) {
					valBean.addError(new StringBuffer(getRecordID()).append(" : Source code 4025 ").append(getSumOfValues("4025")).append(" greater than 4005 ").append(getSumOfValues("4005")).append(" and age is ").append(age));
				}
				if (getSumOfValues("4025") > getSumOfValues("4486") && age < 65 && assYear3025 > 2006) {
					valBean.addError(new StringBuffer(getRecordID()).append(" : Source code 4025 ").append(getSumOfValues("4025")).append(" greater than 4486 ").append(getSumOfValues("4486")).append(" and age is ").append(age));
				}
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
//		4116 - For Tax Years 2013 and 2014
//		Under 65: mandatory if 4005 is supplied, and needs 4005 when supplied. 65 or older: must not be completed.
		if (assYear3025 > 2012 && assYear3025 < 2015) {
			if (age >= 0 && age < 65) {
				if (supplied4005 && !supplied4116) {
					valBean.addError("For Years of Assessment 2013 and 2014, code (4116) is mandatory if any value is specified for Medical Scheme Contributions (4005) and the employee is under 65 years");
				}
				
				if (!supplied4005 && supplied4116) {
					valBean.addError("Code (4116) has a value so code 4005 is required");
				}
			} else {
				
				if (age >= 65 && supplied4116) {
					valBean.addError("Code (4116) : For Years of Assessment 2013 and 2014, code 4116 may not be completed if the employee is 65 years or older");
				}
			}
		}
		
		
		// From 2015, 4005 and 4116 must go together regardless of age.
		if (assYear3025 >= 2015) {
			if (supplied4005 && !supplied4116) {
				valBean.addError("From 2015 Year of Assessment, code 4116 is mandatory if any value is specified for Medical Scheme Contributions (4005)");
			}
			
			if (!supplied4005 && supplied4116) {
				valBean.addError("From 2015 Year of Assessment, code 4116 must not be completed if there is no value for Medical Scheme Contributions (4005)");
			}
		}
		
//		4120 - From 2017
//		From 2017, mandatory if code 4005 is specified and the age is equal to or greater than 65
//		From 2017, must not be completed if the age is less than 65
		if (assYear3025 > 2016) {
			boolean supplied4120 = getSumOfValues("4120") > 0 || getCount("4120") > 0;
			if (age >= 0 && age < 65) {
				if(supplied4120) {
					valBean.addError("Code 4120 may not be completed if the employee is under 65 years");
				}
			}else if (age >= 65 && supplied4005 && !supplied4120) {
				valBean.addError("Code 4120 is mandatory if any value specified for Medical Scheme Contributions (4005) and the employee is 65 years or older");
			}
			if(!supplied4005 && supplied4120) {
				valBean.addError("Code 4120 may not be completed if there is no value for Medical Scheme Contributions (4005)");
			}
		}
		
		if (typeOfCertificate3015 != null) {
			if (typeOfCertificate3015.equalsIgnoreCase("ITREG") && this.getCount("4116") > 0) {
				valBean.addError("Medical Scheme Fees Tax Credit (4116) If the certificate type is ITREG this field must not be completed.");
			}
		}

		return valBean;
	}

	public ValidationBean validate3833_3883_4584(ValidationBean valBean) {
		double sum3833_3883 = this.getSumOfValues("3833", "3883");
		// The sums must be equal exactly; with all three codes absent both sides are 0 and the
		// rule passes.
		if (this.getSumOfValues("4584").doubleValue() != sum3833_3883) {
			valBean.addError("The value of code (3833/3883) '%s'/'%s' must be equal to the value of code 4584 '%s'", new Object[]{this.getValue("3833"), this.getValue("3883"), this.getValue("4584")});
		}

		return valBean;
	}

	public ValidationBean validate4115(ValidationBean valBean, int assYear3025, String typeOfCertificate3015) {
		// 4115 on an IT3(a) certificate is reported, and the IRP5-only rules below are skipped for
		// it.
		if (getCount("4115") > 0 && typeOfCertificate3015.equalsIgnoreCase("IT3(a)")) {
			valBean.addError("Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]");
		}

		Double sum4115 = null;
		if (ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IRP5")) {
			sum4115 = getSumOfValues("4115");

			boolean mandatory4115 = false;
			String mandatoryMsg = "";
			// Each year band has its own trigger code; a later band's message replaces an earlier
			// one. 2018 has no band here.
			if (assYear3025 >= 2008 && assYear3025 < 2010 && getCount("3915") > 0) {
				mandatory4115 = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2008 year of assessment when 3915 is specified.";
			}
			if (assYear3025 >= 2010 && assYear3025 < 2012 && getCount("3920", "3921") > 0) {
				mandatory4115 = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2010 year of assessment when 3920 or 3921 is specified.";
			}
			if (assYear3025 >= 2012 && assYear3025 < 2018 && getCount("3923") > 0) {
				mandatory4115 = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2012 year of assessment when 3923 is specified.";
			}
			if (assYear3025 >= 2019 && getCount("3924") > 0) {
				mandatory4115 = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2019 year of assessment when 3924 is specified.";
			}

			// The minimum of 4 is passed even when the field is optional.
			valBean = AttributeValidator.validate("PAYE on retirement lump sum and severance benefits (4115)", "4115", this.getValue("4115"), valBean, mandatory4115, null, null, ValDataTypeEnum.NUMERIC, ",", 4, 14, mandatoryMsg);

			if (assYear3025 < 2008 && getCount("4115") > 0 && getCount("3915") > 0) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2008 year of assessment i.r.o 3915");
			}
			if (assYear3025 < 2010 && getCount("4115") > 0 && (getCount("3920") > 0 || getCount("3921") > 0)) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2010 year of assessment i.r.o 3920, or 3921");
			}
			if (assYear3025 < 2012 && getCount("4115") > 0 && (getCount("3922") > 0 || getCount("3901") > 0)) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2012 year of assessment i.r.o 3901, or 3922");
			}
			if (assYear3025 < 2018 && getCount("4115") > 0 && getCount("3923") > 0) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2018 year of assessment i.r.o 3923");
			}
			if (assYear3025 < 2019 && getCount("4115") > 0 && getCount("3924") > 0) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2019 year of assessment i.r.o 3924");
			}
			// An IRP5 needs at least one of 4101, 4102, 4115 or 4150 present.
			if (getCount("4101", "4102", "4115", "4150") == 0) {
				valBean.addError("Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed.");
			}
		}

		sum4115 = getSumOfValues("4115");
		boolean supplied4115 = getCount("4115") > 0 || sum4115 > 0;

		boolean supplied3901 = getCount("3901") > 0;
		boolean supplied3951 = getCount("3951") > 0;
		boolean supplied3915 = getCount("3915") > 0 || getSumOfValues("3915") > 0;
		boolean supplied3920 = getCount("3920") > 0;
		boolean supplied3921 = getCount("3921") > 0;
		boolean supplied3922 = getCount("3922") > 0;
		boolean supplied3923 = getCount("3923") > 0;
		boolean supplied3924 = getCount("3924") > 0;

		// The nested conditions produce an error only from year of assessment 2019, and only when
		// none of 3901, 3915, 3920, 3921, 3922, 3923, 3924 or 3951 is present. For earlier years
		// this block adds nothing.
		if (supplied4115) {
			if (assYear3025 >= 2008 && !(supplied3915 )) {
				if (assYear3025 >= 2010 && !(supplied3920) && !(supplied3921)) {
					if (assYear3025 >= 2012 && !(supplied3901) && !(supplied3951) && !(supplied3922) && !(supplied3923)) {
						if (assYear3025 >= 2019 && !(supplied3901) && !(supplied3951) && !(supplied3922) && !(supplied3923) && !(supplied3924)) {
							valBean.addError("If source code 4115 is specified, then at least source code 3915 (from 2008), 3920/3921 (from 2010) or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019) is required");
						}
					}
				}
			}
		}

		return valBean;
	}

	public ValidationBean validate3901_3915_3920_3921_3922_3923_3924(ValidationBean valBean) {
		int count_3901_3915_3920_3921_3922_3923_3924 = this.getCount("3915", "3920", "3921", "3922", "3923", "3924");
		int assYear3025 = this.getValueAsInt("3025");
		String transactionYear2030 = this.getValue("2030");

		// 3901 joins the lump-sum trigger codes only from year of assessment 2012.
		if(assYear3025 >= 2012){
			count_3901_3915_3920_3921_3922_3923_3924 = count_3901_3915_3920_3921_3922_3923_3924 + getCount("3901");
		}

		// Lump-sum codes present with neither 4115 nor 4150 are an error.
		if (count_3901_3915_3920_3921_3922_3923_3924 > 0 && this.getCount("4115") == 0 && this.getCount("4150") == 0) {
			valBean.addError(new StringBuffer(this.getRecordID()).append("Source code (4115) Mandatory if values are completed for codes 3901 (from 2012 year of assessment),3915, 3920, 3921, 3922, 3923, or 3924 and no value for code 4150 is completed."));
		}

		if (transactionYear2030 != null) {
			try {
				// A blank 2030 yields -1, which falls into the up-to-2011 branch.
				int transactionYear2030int = this.getEmpValueAsInt("2030");

				// Up to 2011 the lump-sum codes must total above zero; from 2012 one of them only
				// has to be present.
				if(transactionYear2030int <= 2011){
					if(this.getSumOfValues("3915","3920","3921","3922","3923","3924") == 0 && this.getCount("4115") > 0){
						valBean.addError(new StringBuffer(getRecordID()).append(" : Source Codes 3915, 3920, 3921, 3922, and/or 3923 and/or 3924, are mandatory if code (4115) is completed."));
					}
				} else {
					if (this.getCount("3901", "3915", "3920", "3921", "3951", "3922", "3923", "3924") == 0 && this.getCount("4115") > 0) {
						valBean.addError(new StringBuffer(this.getRecordID()).append(" : Source Codes 3901, 3915, 3920 and/or 3921 and/or 3951 and/or 3922 are mandatory if code (4115) completed."));
					}
				}

			} catch (java.lang.NumberFormatException exception) {
				exception.printStackTrace();
			}
		}

		return valBean;
	}

    public ValidationBean validate4024(ValidationBean valBean) {
        // If cert source code 4024 is specified: If cert source code 3813/3863 is specified,
        // then the value of source 3813/3863 must be greater than or equal to that of 4024.
        if (getCount("3813") > 0 && getSumOfValues("3813") < getSumOfValues("4024")) {
            // Example: 3813=500, 3863 absent and 4024=600 give both this error and the total error
            // below.
            valBean.addError(
                "The value of code 3813 (%1.0f) must be greater than" +
                    " or equal to the value of code 4024 (%1.0f)",
                getSumOfValues("3813"),
                getSumOfValues("4024")
            );
        }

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

        // The single-argument getCount adds occurrence counts, so the checks below run when either
        // code appears at all.
        int count3810_3860 = getCount("3810") + getCount("3860");
        Double sum3810_3860 = getSumOfValues("3810") + getSumOfValues("3860");

        if (count3810_3860 > 0) {

            if ((assYear3025 >= 2006)
                && (getSumOfValues("4474") == 0)
                && (sum3810_3860 > 0)
                && (ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R"))) {

                valBean.addError(
                    "Code 4474 is mandatory if an amount is specified" +
                        " for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R");
            }

            // From 2007 to 2010 the sum must be strictly less than 4474. For YoA 2009, 1000
            // against 1000 is reported.
            if ((assYear3025 >= 2007) && (assYear3025 <= 2010) && (sum3810_3860 >= getSumOfValues("4474"))) {
                valBean.addError(
                    "The sum of source codes 3810/3860 (%1.0f) should be" +
                        " less than the value of code 4474 (%1.0f), if the Year of Assessment is" +
                        " equal to or between 2007 and 2010", sum3810_3860, getSumOfValues("4474"));
            }

            // After 2010 the sum must match 4474 exactly: for YoA 2012, 1000 against 900 is
            // reported.
            if ((assYear3025 > 2010) && (sum3810_3860.compareTo(getSumOfValues("4474")) != 0)) {
                valBean.addError(
                    "The sum of source codes 3810/3860 (%1.0f) should be" +
                        " equal to the value of code 4474 (%1.0f), if the Year of Assessment is" +
                        " greater than 2010", sum3810_3860, getSumOfValues("4474"));
            }
        } else if ((getSumOfValues("4474") > 0) && (sum3810_3860 == 0)) {
            valBean.addError("Codes 3810/3860 required when code 4474 is supplied");
        }

//          Since the 2007 Year of Assessment, code 4005 is mandatory if an amount is specified for code
// 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R.
        if ((assYear3025 >= 2007)
            && ((getCount("3810") > 0) || (getCount("3860") > 0))
            && (ImportUtil.isOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R"))
            && (getCount("4005") <= 0)) {
            valBean.addError(
                "Since the 2007 Year of Assessment, code 4005 is mandatory if an amount is specified" +
                    " for code 3810/3860 and Nature of Person (3020) is A, B, C, M, N or R");
        }

//          You cannot indicate an amount for code 3810/3860 if the Nature of Person (3020) is not
// A, B, C, M, N or R.
        if ((count3810_3860 > 0) && (ImportUtil.isNotOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R"))) {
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
        // The tests use sums, so a code present only as "0" counts as zero here.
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
        int assYear3025 = getValueAsInt("3025");

        // The error fires when 4472 is present and either both 3817 and 3867 are absent, or 4001
        // is absent.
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

        int assYear3025 = getValueAsInt("3025");
        String natureOfPerson3020 = getValue("3020");

        // Read alongside the message, the nature-of-person limit is checked only for years of
        // assessment after 2007.
        if (assYear3025 > 2007 && getSumOfValues("4493") > 0
            && ImportUtil.isNotOneOf(natureOfPerson3020, "A", "B", "C", "M", "N", "R")) {
            valBean.addError(
                "Code 4493 is only valid from the 2008 Year of Assessment" +
                    " and may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
        }
        if (getSumOfValues("4493") > 0 && getSumOfValues("4474") > 0 && assYear3025 > 2005) {
            valBean.addError("Code 4474 (%1.0f) is not allowed if code " +
                    "4493 (%1.0f) is specified", getSumOfValues("4474"),
                getSumOfValues("4493"));
        }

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


        // totalIncome is computed from the full taxable and non-taxable sums.
        testNonTaxableIncome = getSumNonTaxableIncome();
        Double totalIncome = sumTaxableIncome + testNonTaxableIncome;

        // The non-taxable sum is then recomputed from the explicit code list plus 3922 up to
        // 300,000, with one unit of tolerance per filled code.
        testNonTaxableIncome = getSumOfValues("3602", "3652",
            "3703", "3753", "3714", "3764", "3821", "3871", "3822", "3872", "3815", "3865",
            "3830", "3880", "3832", "3882", "3834", "3884", "3908");
        toleranceNonTaxable = countCertSourceCodes("3602", "3652",
            "3703", "3753", "3714", "3764", "3821", "3871", "3822", "3872", "3815", "3865",
            "3830", "3880", "3832", "3882", "3834", "3884", "3908");

        //the value of code 3922 does not exceed R300,000
        Double testSum3922 = getSumOfValues("3922");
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
            valBean.addError("Gross non-taxable income (code 3696 with value of %s) not equal to" +
                    " sum of non-taxable income (codes 3602/3652, 3703/3753, 3714/3764, 3821/3871, 3822/3872," +
                    " 3815/3865, 3830/3880, 3832/3882, 3834/3884 3908 or 3922 (where the value of 3922 does not" +
                    " exceed R300,000) with combined total value of %s)",
                FORMAT_CURRENCY.format(getSumOfValues("3696")),
                FORMAT_CURRENCY.format(testNonTaxableIncome));
        }

        // The single-argument getCount returns occurrences, so two lines of 3696 in one
        // certificate are caught here.
        if (getCount("3696") > 1) {
            valBean.addError("More than one occurrence of source code 3696.");
        }

        //13. At least one income received code must be specified with a value greater than zero, except if
        // code 3615/3665 is used.
        if ((sumTaxableIncome == 0) && (toleranceNonTaxable == 0)) {
            if ((natureOfPerson3020 != null) && natureOfPerson3020.equalsIgnoreCase("C")) {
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
            // A null nature of person is skipped rather than reported.
            if (natureOfPerson3020 != null && !natureOfPerson3020.equalsIgnoreCase("C")) {
                valBean.addError("Source Codes 3615/3665, only valid with Nature of Person 'C'.");
            }
        }
        return valBean;
    }


    //  6. Source Codes 3813/3863 only valid with Nature of Person A, B, C, M, N or R.
    public ValidationBean validate3813_3863(ValidationBean valBean, String natureOfPerson3020) {
        if ((getCount("3813") > 0 || getCount("3863") > 0)) {
            // The code is accepted only with A, B, C, M, N or R.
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


        // Before 2017, 3697 and 3698 carry the retirement-funding split. From 2017 both are banned
        // and 3699 replaces them.
        if (assYear3025 < 2017) {
            if (getCount("3697") > 1) {
                valBean.addError("More than one occurrence of source code 3697.");
            }

            if ((getCount("3697") + getCount("3698")) == 0) {
                // countIncome is the number of filled taxable codes, so this fires when 3615 or
                // 3665 is present and no other taxable code is filled.
                if ((getCount("3615") + getCount("3665") > 0) && countIncome == 0) {
                    //Skip validation for ITREG certificates or when no type is given
                    if ((typeOfCertificate3015 != null) && !typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
                        valBean.addError("Source code 3697 or 3698 is missing.");
                    }
                }
            }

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

            if (getSumOfValues("3698") <= 0 && getSumOfValues("3922") > 300000) {
                valBean.addError("Code 3698 mandatory when code 3922" +
                        " has a value greater than R300 000");
            }

            // Example: 3922 = 400000 with 3698 = 350000 is reported, because 3698 must be at least
            // 3922.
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

            // From 2017, a certificate needs at least one of 3699 and 3696.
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

            // The same 300,000 rule as before 2017, now with 3699: 3922 = 400000 needs 3699 of at
            // least 400000.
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
            // From 2014, 3703 may not appear with 3701 or 3702.
            if ((getCount("3703") > 0 && getCount("3701") > 0 && getCount("3702") > 0) ||
                (getCount("3701") > 0 && getCount("3703") > 0) ||
                (getCount("3702") > 0 && getCount("3703") > 0)) {
                valBean.addError("Income Received code 3703 may not be reflected on an IRP5/IT3(a) certificate" +
                    " together with code 3701 and/or 3702 from the 2014 year of assessment." +
                    " The value of code 3703 must be included in the value of code 3702");
            }
        }

        if (assYear3025 >= 2019) {
            // From 2019 the exclusion extends to 3722, and 3722 itself then requires 3702.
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
         // Either pair being positive is enough: a positive 3722 or 3772 needs 3702 or 3752 to be
         // positive.
         if(getSumOfValues("3722", "3772") > 0 && getSumOfValues("3702", "3752" ) == 0){
            valBean.addError("If code (3722)/(3772) is greater than zero, then code (3702)/(3752) must be greater than zero.");
        }
        return valBean;
    }



    public ValidationBean validateIncomeTolerance(ValidationBean valBean, final int assYear3025) {

        Double sumTaxableIncome = getSumTaxableIncome();
        // The total income reuses the taxable and non-taxable helpers, with one unit of tolerance
        // per filled code.
        Double totalIncome = getSumTaxableIncome() + getSumNonTaxableIncome();
        int totalTolerance = getToleranceTaxable() + getToleranceNonTaxable();
        // Example: taxable 10000 from 3 codes and non-taxable 500 from 1 code give a total of
        // 10500 and a tolerance of 4, so the declared gross amounts must add up to between 10496
        // and 10504.
        Double totalIncomeLower = totalIncome - totalTolerance;
        Double totalIncomeUpper = totalIncome + totalTolerance;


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

            // Both messages are added together when neither 3697 nor 3698 is positive and 3615 is
            // non-zero.
            if (getSumOfValues("3696") <= 0 && getSumOfValues("3698") <= 0 && getSumOfValues("3697") <= 0 && getSumOfValues("3615") != 0) {
                valBean.addError("Gross retirement funding income (3697) mandatory if no (3696) or (3698) values.");
                valBean.addError("Gross retirement funding income (3698) mandatory if no (3696) or (3697) values.");

            }

            // Before 2017 the declared gross amounts are 3696, 3697 and 3698.
            Double incomePrior2017 = getSumOfValues("3696", "3697", "3698");
            if (ImportUtil.isNotInRange(incomePrior2017, totalIncomeLower, totalIncomeUpper)) {
                valBean.addError("The sum of amounts for (3696) + (3697) + (3698) (%s) should be equal to the total Income (%s) for Years of Assessment prior to 2017",
                        FORMAT_CURRENCY.format(incomePrior2017), FORMAT_CURRENCY.format(totalIncome));
            }

            if (getSumOfValues("3697") == 0 && getSumOfValues("3698") == 0 && (getSumOfValues("3820") > 0 || getSumOfValues("3870") > 0)) {
                valBean.addError("Codes (3820)/(3870) must be included in the value of codes (3697)/(3698)");
            }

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


            // From 2017 the declared gross amounts are 3696 and 3699.
            Double incomeFrom2017 = (getSumOfValues("3696") + getSumOfValues("3699"));
            if (ImportUtil.isNotInRange(incomeFrom2017, totalIncomeLower, totalIncomeUpper)) {
                valBean.addError("The sum of amounts for (3696) + (3699) (%s) should be equal to the total Income (%s) for Years of Assessment from 2017",
                        FORMAT_CURRENCY.format(incomeFrom2017), FORMAT_CURRENCY.format(totalIncome));
            }

            if (getSumOfValues("3699") == 0 && (getSumOfValues("3820") > 0 || getSumOfValues("3870") > 0)) {
                valBean.addError("Codes 3820/3870 must be included in the value of codes (3699)");
            }


            if (getCount("3615") == 0 && getCount("3665") == 0 && sumTaxableIncome == 0 && getSumOfValues("3696") == 0 && getSumOfValues("3699") == 0) {
                valBean.addError("At least one income code with a value greater than zero must be specified, except if code (3615)/(3665) is used.");
            }

        }

        return valBean;

    }

    public ValidationBean validate4005(ValidationBean valBean, final int assYear3025) {

        // A 4005 present with zero value needs at least one directive part present.
        if (getSumOfValues("4005") == 0 && getCount("4005") > 0) {
            if (getCount("3230A") + getCount("3230B") + getCount("3230C") <= 0) {
                valBean.addError("Source Code (4005)'s value cannot be zero unless a valid tax directive number is supplied for code (3230).");
            }
        }

        // From 2007, a zero 4005 alongside a positive 3810 plus 4025 is reported with that
        // combined total in the message.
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

            // A comma is refused; a filled value needs 4 to 14 characters.
            valBean = AttributeValidator.validate("Additional Medical Expenses Tax Credit (4120)", "4120", addMedicalExpenseTax4120,
                    valBean, false, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ",", ImportUtil.isNotNullAndNotEmpty(addMedicalExpenseTax4120) ? 4 : 0, 14, " Mandatory if any value is completed for Medical Scheme Contributions (code 4005) and the employee is 65 years and older – validate to Date of Birth (code 3080).");

            // 4120 needs year of assessment 2017 or later, a natural-person code, and an IRP5 or
            // IT3(a) type.
            if (assYear3025 < 2017) {
                valBean.addError("Code 4120 only valid if Year of Assessment (3025) is 2017 or later");
            }

            if (ImportUtil.isNotOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"})) {
                valBean.addError("Code 4120 may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
            }

            if (ImportUtil.isNotOneOf(typeOfCertificate3015, new String[]{"IRP5", "IT3(A)", "IT3A"})) {
                valBean.addError("Code 4120 may only be used if Type of Certificate (3015) is IRP5 or IT3(a)");
            }

        }

        return valBean;
    }

    public ValidationBean validateEmploymentTaxIncentive4118(ValidationBean valBean, String typeOfCertificate3015) {

        String etiInd3026 = getValue("3026");
        String eti4118 = getValue("4118");

        // A 3026 of Y makes 4118 mandatory; N forbids it.
        boolean mandatory = etiInd3026.equalsIgnoreCase("Y");
        boolean notRequired = etiInd3026.equalsIgnoreCase("N");


        valBean = AttributeValidator.validate("Employment Tax Incentive ETI (4118)", "4118", eti4118,
                valBean, mandatory, null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, ",", mandatory ? 4 : 0, 14, " if Certificate has Employment Tax Incentive (3026) is populated with a “Y”, then this field is mandatory.");

        if (notRequired && ImportUtil.isNotNullAndNotEmpty(eti4118)) {
            valBean.addError("If Certificate has ETI (code 3026) is populated with a “N”, then this field must not be completed.");
        }

        // ITREG certificates may not carry 4118. This overlaps with the checks in validateETI.
        if (ImportUtil.isNotNullAndNotEmpty(eti4118) && typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
            valBean.addError("If Certificate Type is ITREG, then this field must not be completed.");
        }

        return valBean;
    }

    public int calculateEmployeeAge(String dateOfBirth3080, final int assYear3025) {
        int age = -1;

        if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && dateOfBirth3080.length() == 8) {
            try {
                Calendar assessmentStartDate = Calendar.getInstance();
                // The age is measured at 1 March of the year of assessment: DOB 19900315 with YoA
                // 2020 gives 2020-1990=30, then the same month with day 1 ≤ 15 gives 29.
                assessmentStartDate.set(assYear3025, Calendar.MARCH, 1);
                Calendar tempDOB = Calendar.getInstance();

                // The date of birth is only applied when 3050 or 3040 has a value
                if (ImportUtil.isNotNullAndNotEmpty(getValue("3050")) || ImportUtil.isNotNullAndNotEmpty(getValue(("3040")))) {
                    tempDOB.set(Integer.parseInt(dateOfBirth3080.substring(0, 4)),
                            Integer.parseInt(dateOfBirth3080.substring(4, 6)) - 1,
                            Integer.parseInt(dateOfBirth3080.substring(6, 8)));
                }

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
                System.out.println("Age calculation failed for date of birth 3080");
            }
        }

        return age;
    }

    public ValidationBean validate4497(ValidationBean valBean, final int assYear3025, String typeOfCertificate3015) {
        int countDeductions = getCountDeductions();
        // Deduction codes need either 4497 or 4582 present.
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
            // One unit of tolerance per deduction code present. Example: 4001=1000 and 4005=2000
            // (2 codes) give 2998 to 3002, so 4497=3000 passes.
            Double sumDeductionsLower = sumDeductions - getCountDeductions();
            Double sumDeductionsUpper = sumDeductions + getCountDeductions();
            if (ImportUtil.isNotInRange(getSumOfValues("4497"), sumDeductionsLower, sumDeductionsUpper)) {
                // A second attempt subtracts 4582 first, so 4582=500 with 4497=2500 lands in 2498
                // to 2502 and passes. The error needs both attempts to fail.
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
        // For 2017 and 2018, 4582 may exceed 80% of the base by at most 10. For a base of 10000,
        // 8010 passes and 8010.01 fails.
        if (assYear3025 == 2017 || assYear3025 == 2018) {
            Double sumOfCodesFor4582 = getSumOfValues("3701", "3702", "3802", "3816");
            Double sum4582 = getSumOfValues("4582");
            Double eightyPercentOfSum = sumOfCodesFor4582 * 0.8;
            Double remainder = sum4582 - eightyPercentOfSum;
            if (getCount("4582") < 1 && sumOfCodesFor4582 > 0) {
                valBean.addError("Source Code (4582) is mandatory if the sum of codes 3701, 3702, 3802 and 3816 is greater than zero");
            }
            // Source Code 4582 must not be greater than 80 percent of the Total of codes 3701, 3702, 3802 and 3816
            if (sum4582 > 0 && sumOfCodesFor4582 > 0 && remainder.compareTo(Double.valueOf(10)) > 0) {
                valBean.addError("Source Code 4582 (%.2f) must not be greater than 80 percent of the sum of codes 3701, 3702, 3802 and 3816 (%.2f)",
                        sum4582, sumOfCodesFor4582);
            }
        } else if (assYear3025 > 2018) {
            // From 2019, 3702 leaves the base and a lower bound is added: with a base of 10000,
            // 4582 must lie between 1990 and 8010.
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
                if (remainderFor80.compareTo(Double.valueOf(10)) > 0 || remainderFor20.compareTo(Double.valueOf(10)) > 0) {
                    valBean.addError("Source Code 4582 (%.02f) must not be less than 20 percent or greater than 80 percent of the sum of codes 3701, 3802, and 3816 (%.02f)",
                            sum4582, sumOfCodesFor4582);
                }
            }
        }

        return valBean;
    }

    public ValidationBean validate4583(ValidationBean valBean, final int assYear3025) {
        // For 2017 and 2018, 4583 follows the same 80% plus 10 rule over 3751, 3752, 3852 and
        // 3866.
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

            // From 2019, 3752 leaves the base and the same 20%–80% band with a margin of 10
            // applies.
            double sumOfCodesFor4583 = getSumOfValues("3751", "3852", "3866");
            double sum4583 = getSumOfValues("4583");
            if (getCount("4583") < 1 && sumOfCodesFor4583 > 0) {
                valBean.addError("Source Code 4583 is mandatory if the sum of codes 3751, 3852 and 3866 is greater than zero");
            }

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
        // From year of assessment 2020, 4584 needs 3833 or 3883 present as a key.
        if (assYear3025 > 2019) {
            if (getCount("4584") > 0 && getCount("3833", "3883") == 0) {
                valBean.addError("Source Code 4583 (%.2f), If code 4584 is completed, then code 3833/3883 must be completed.", getSumOfValues("4583"));
            }
        }

        return valBean;
    }

    public ValidationBean validate4005_3810_3860_3813_3863_4474_4485_4487_4493(ValidationBean valBean, String natureOfPerson3020) {

        // For D, E, F, G and H, any occurrence of these medical, lump-sum or related codes is a
        // single error.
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
