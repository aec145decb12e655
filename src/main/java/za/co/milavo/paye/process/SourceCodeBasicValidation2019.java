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

/**
 * Validates one employer's PAYE reconciliation records field by field; per-certificate caches and
 * the certificate-number registry live on the instance, so one instance should serve one employer
 * file at a time.
 */
public class SourceCodeBasicValidation2019 {
    
   
    private Map<String,SourceCode> employerCodes;
    private Map<String,SourceCode> certSourceCodes;
    private String recordID = null;
    private Boolean itregCert = null;
    
    private SIC7SezValidator sic7SezValidator = new SIC7SezValidator();
    
    /**
     * Matches values made only of zeros, such as "0000".
     */
    private Pattern ONLY_ZEROS = Pattern.compile("^0+$");
    
    private Boolean employeeHasETI = null;
    
    private EmployeeETIUtil employeeETIUtil;
    
    /**
     * SimpleDateFormat keeps internal state, so this per-instance formatter should not be shared
     * across threads.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private Map<String, Integer> listOfCertNumbers = new HashMap<String, Integer>();

    public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

    public static final String ITREG_CERTIFICATE_TYPE ="ITREG";

    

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
        // A new certificate invalidates the cached record ID, ITREG flag and ETI flag, which are
        // worked out lazily from the previous certificate's codes.
        this.certSourceCodes = certSourceCodes;
        //reset
        recordID = null;
        itregCert = null;
        employeeHasETI = null;
    }

    public String getValue(String sourceCode){
        String value = "";
        try{
            // Missing codes read as an empty string, and the catch also turns a null
            // certSourceCodes into an empty string, so callers never get null from here.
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

    public String getEmpValue(String sourceCode){
        // Unlike getValue, a null employer map is checked explicitly and gives an empty string.
        if (employerCodes != null && employerCodes.containsKey(sourceCode)){
            SourceCode sc = employerCodes.get(sourceCode);
            return sc.getValue();
        }
        return "";
    }

    public int getValueAsInt(String sourceCode){
        // -1 marks a missing or unparsable value, so callers cannot tell it apart from a real -1.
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

    public Double getEmpValueAsDouble(String sourceCode){
        // Same -1 convention as the int readers, here returned boxed.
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
                // Empty and unparsable codes add nothing, so three codes holding "10.50", "" and
                // "abc" sum to 10.50.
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
         if (recordID==null){
            // Built once per certificate from 3010, 3030 and 3160 separated by spaces; missing
            // codes leave empty gaps, for example "ABC  123" when 3030 is absent.
            recordID = new StringBuffer(getValue("3010")).
                    append(" ").append(getValue("3030")).append(" ").
                    append(getValue("3160")).toString();
        }
        return recordID;
    }
     
    public boolean isITREGCert(){
        if (itregCert == null){
            // getValue never returns null, so this test always passes and the flag is set on the
            // first call.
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
                // "0.00" counts as not completed, but other zero forms such as "0" or "0.0" count
                // as values.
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

    public int getCount(String sourceCode){
        // Returns 0 when the map is null or the code is absent, where getOccurrences and the
        // varargs getCount would throw on a null map.
        if (certSourceCodes != null){
            SourceCode sc = certSourceCodes.get(sourceCode);
            if (sc != null){
                return sc.getCount();
            }
        }
        
        return 0;
    }

    /**
     * Adds up the repeat counts held by each code, unlike getCount(String...), which counts only
     * how many of the codes are present.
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
    
    public int getCount(String ... sourceCodes){
        int tempCount = 0;
        for (String sourceCode : sourceCodes){
            if (certSourceCodes.containsKey(sourceCode)){
                tempCount++;
            }
        }
        return tempCount;
    }

    public int getEmpCount(String ... sourceCodes){
        int tempCount = 0;
        for (String sourceCode : sourceCodes){
            if (employerCodes.containsKey(sourceCode)){
                tempCount++;
            }
        }
        return tempCount;
    }

    public boolean employeeHasETI(){
        if (employeeHasETI == null){
            // Only "Y" in any case means ETI applies; an empty or missing 3026 caches false until
            // the next certificate.
            employeeHasETI = getValue("3026").equalsIgnoreCase("Y");
        }
        return employeeHasETI;
    }

    public EmployeeETIUtil getEmployeeETIUtil() {
        return employeeETIUtil;
    }

    public void setNewEmployeeETIUtil(String [] elements, ValidationBean valbean) {
        // A null element array leaves the previous utility in place, so its validation bean
        // carries over.
        if (elements!=null){
            employeeETIUtil = new EmployeeETIUtil(elements, valbean);
        }
        
    }



   public ValidationBean validateAllCertificateFields(ValidationBean valbean){
       // The passed bean is replaced by the ETI utility's bean, so setNewEmployeeETIUtil must have
       // been called first or this throws, and anything on the argument bean is not returned.
       valbean = getEmployeeETIUtil().getValidationBean();
       // 3010 must run before later checks that rely on it, and it records the number in the
       // per-employer registry, so running it twice for the same certificate reports the
       // certificate as a duplicate.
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
       // Income codes and ETI are validated after all identity, address and bank fields.
       valbean = this.validateIncomeCodes(valbean);    
       valbean = this.validateETI(valbean);
        
        
        
       return valbean;
   }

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
        // ITREG certificates must leave 3010 empty, so the mandatory flag and the minimum length
        // both depend on the certificate type.
        boolean notRequired = this.isITREGCert();
        String certificateNumber3010 = getValue("3010");
        // The empty "." pattern argument sits in the slot before the minimum and maximum lengths.
        valBean = AttributeValidator.validate(
                    "Certificate Number (3010)", "3010",//field code
                    certificateNumber3010,
                    valBean,!notRequired, //mandatory unless ITREG
                    null, null, ValDataTypeEnum.ALPHA_SHORT_NUMERIC, //string format
                    ".", (notRequired)? 0 : 30, 30, null //min and max length
                );

        // The structure checks below only run for a full 30-character number; shorter values are
        // left to the length rule above.
        if (ImportUtil.isNotNullAndNotEmpty(certificateNumber3010)){
            if (certificateNumber3010.length() == 30) {
                String payeRef2020 = getEmpValue("2020");
                String transYear2030 = getEmpValue("2030");
                // Substring checks only make sense when 2020 has 10 characters and 2030 has 4,
                // otherwise the comparison positions would not line up with the employer values.
                if (payeRef2020.length() == 10 && transYear2030.length() == 4) {
                    if (!certificateNumber3010.substring(0, 10).equalsIgnoreCase(payeRef2020)) {
                        valBean.addError("Certificate Number (3010) '%s', First 10 digits must be the employer PAYE reference number (2020) (or where an Income Tax number has been used, the income tax number).", certificateNumber3010);
                    }
                    // Characters 10 to 13 are the transaction year, for example a number starting
                    // with a 10-digit PAYE reference followed by 2019 must match 2030 = 2019.
                    if (!certificateNumber3010.substring(10, 14).equalsIgnoreCase(transYear2030)) {
                        valBean.addError("Certificate Number (3010) '%s', First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year (the Transaction Year must be equal to the value for code (2030) '%s' per record).", certificateNumber3010, payeRef2020, transYear2030);
                    }
                    // Characters 14 and 15 hold the month the reconciliation closes, which may
                    // only be 02 or 08.
                    if (ImportUtil.isNotOneOf(certificateNumber3010.substring(14, 16), new String[]{"02", "08"})) {
                        valBean.addError("Certificate Number (3010) '%s', First 10 digits must be the employer PAYE reference number (2020) '%s', Followed by the Transaction Year, Followed by the concluding calendar year month of the reconciliation, i.e. if the reconciliation is for the period up to February, use 02 or if the period is up to August, use 08. Note that if a final certificate is issued during the year use 02. ('%s')", certificateNumber3010, payeRef2020, certificateNumber3010.substring(14, 16));
                    }
                }
            }
            if (notRequired) { //itreg certs can't have a 3010
                valBean.addError("Certificate Number (3010) '%s', If the certificate type is ITREG this field must not be completed.", certificateNumber3010);
            }
            // The registry keeps every number seen by this instance and is never cleared by
            // setCertSourceCodes, so a duplicate is caught across all certificates of the
            // employer, not just within one certificate.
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
        valBean = AttributeValidator.validate(
                    "Type of Certificate (3015)", "3015",//field code
                    typeOfCertificate3015,
                    valBean,true, //Mandatory
                    new String[]{"IRP5","IT3(a)","ITREG"}, null, ValDataTypeEnum.ALPHA_NUMERIC, //string format
                    null, 4, 6, null //max length
                );
        String payeRef = getEmpValue("2020");
        if (ImportUtil.isNotNullAndNotEmpty(payeRef)){
            // Only the first character of 2020 is checked; a PAYE reference starting with 0, 1, 2,
            // 3 or 9 cannot carry an IRP5.
            if (ImportUtil.isOneOf(payeRef.substring(0, 1), new String[]{"0","1","2","3","9"}) && typeOfCertificate3015.equalsIgnoreCase("IRP5")){
                valBean.addError("Type of Certificate (3015). IRP5 cannot be indicated if the PAYE number ('%s') starts with either 0,1,2,3 or 9.",payeRef);
            }
        }
        // ITREG certificates need a LIVE file and must leave the transaction year, reconciliation
        // period and employer SEZ code empty.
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

            // An empty or non-numeric 2030 reads as -1, so the reconciliation period is only
            // demanded when the year parses as above 2010.
            if (ImportUtil.isNullOrEmpty(getEmpValue("2031")) && getEmpValueAsInt("2030") >2010){
                valBean.addError("Period of Reconciliation (2031) is Mandatory if the transaction year is greater than 2010.");
            }
        }
        return valBean;
    }


}
