/*
 * Reads the tag/value pairs of an import line for ETI codes 7002 to 7009 and fills monthly ETI sub
 * beans, recording problems in a validation bean. A 7006 month code looks up that month's sub
 * bean, adds it to the workable list and makes it current. The other codes write into whichever
 * sub bean is current, so their order within the line decides which month they land in. Static
 * condition methods decide whether ETI codes 3026 and 4118 apply, based on certificate type, year,
 * period, nature of person and employment date.
 */
package za.co.milavo.paye.utils;

import java.util.ArrayList;
import java.util.List;

import za.co.milavo.paye.bean.EmployeeETIMainBean;
import za.co.milavo.paye.bean.EmployeeETISubBean;
import za.co.jaltetia.paye.validators.ValidationBean;

/**
 * Generic utility class used for grabbing the data in an PAYE Import file
 * 
 */
public class EmployeeETIUtil {
    /**
     * Holds one sub bean per month. If a month getter returns null, process() uses a new bean
     * instead and does not store it back here.
     */
    private EmployeeETIMainBean mainBean;
    /**
     * Target of every setter except the month. It is replaced on each accepted 7006 and starts
     * null in the no-arg constructor, so until a month is picked those setters do nothing.
     */
    private EmployeeETISubBean currentBean;

    /**
     * Sub beans selected by a 7006 code, in first-seen order, with no two that are equal.
     */
    private List<EmployeeETISubBean> workableBeans;

    private ImportUtil importUtil;

    private ValidationBean validationBean;

    public EmployeeETIUtil(){
	super();
	mainBean = new EmployeeETIMainBean();
	workableBeans = new ArrayList<EmployeeETISubBean>();
	importUtil = new ImportUtil();
	validationBean = new ValidationBean("");
    }

    /**
     * Process the elements and add them to the relevant ETI sub bean
     * @param elements
     */
    public EmployeeETIUtil(String[] elements, ValidationBean valBean) {
        mainBean = new EmployeeETIMainBean();
        workableBeans = new ArrayList<EmployeeETISubBean>();
        importUtil = new ImportUtil();
        // Overwritten on the next step by valBean, so errors found during parsing go into the
        // caller's bean and getValidationBean returns that same bean.
        validationBean = new ValidationBean("");

        //init the validationBean from the outside
        validationBean = valBean;

        // A detached bean that is not in workableBeans. Values for codes read before the first
        // 7006 end up here, where no getter can reach them.
        currentBean = new EmployeeETISubBean();

        if (elements != null && elements.length > 0) {
            String tag = "";
            String value = "";

            // only 4-digit tags above 7000 up to 8000 are handled; value keeps its last value when none is read
            for (int elementCount = 0; elementCount < elements.length; elementCount+=2) {
                tag = elements[elementCount];
                // String comparison on a 4-character tag lets "7001" to "8000" through and rejects
                // "7000". A tag such as "70A1" also passes the range test, then fails parseInt and
                // is caught below.
                if (tag.length() == 4 && tag.compareTo("7000") > 0 && tag.compareTo("8000") < 1) {
                    try {
                        int itag = Integer.parseInt(elements[elementCount]);

                        // The value is read only when an element follows the tag; otherwise the
                        // earlier value is used again.
                        if(elementCount+1 < elements.length){
                            // Quote characters are removed anywhere in the value, so a quoted "05"
                            // becomes 05.
                            value = elements[elementCount+1].replace("\"", "");
                        }

                        switch (itag) {
                            case 7002://-- (ETI) employee_eti_monthly_remuneration_paid
                                processETIRemunerationPaid(ImportUtil.checkAndRemoveZeroPadding(value, 2));
                                break;
                            case 7003://-- (ETI) employee_eti_minimum_wage
                                processETIMinimumWage(ImportUtil.checkAndRemoveZeroPadding(value, 2));
                                break;
                            case 7004://-- (ETI) employee_eti_calculation
                                processETICalculation(ImportUtil.checkAndRemoveZeroPadding(value, 2));
                                break;
                            case 7005://-- (ETI) employee_eti_qualifying_12_month_period_indicator
                                // The indicator and the SEZ code are stored as read, without the
                                // zero-padding step the numeric codes get.
                                processETI12MonthInd(value);
                                break;
                            case 7006://-- (ETI) employee_eti_month (01-12)
                                // A rejected month leaves the earlier current bean in place, so
                                // the codes that follow still land in the previous month.
                                if (!processETIMonth(value))
                                    validationBean.addError(" '%s' invalid for code 7006 only numeric allowed", value);
                                break;
                            case 7007://-- (ETI) employee_eti_hours
                                processETIHours(ImportUtil.checkAndRemoveZeroPadding(value, 4));
                                break;
                            case 7008://-- (ETI) employee_eti_wage_paid
                                processETIWagePaid(ImportUtil.checkAndRemoveZeroPadding(value, 2));
                                break;
                            case 7009://-- (ETI) employee_eti_sez_code
                                processETISezCode(value);
                                break;
                            default:
                                break;
                        }
                    }catch (Exception ex) {ex.printStackTrace();}
                }
            }
        }
    }

    /**
     * Process the month and make its sub bean the current one.
     * Returns false if the month is not a valid two-digit month (01-12)
     * @param month
     */
    public boolean processETIMonth(String month) {
        // After validateNumber, only the exact strings "01" to "12" are accepted, so a two-digit
        // value such as "13" or "00" returns false.
        if (!importUtil.validateNumber(month, 2)) return false;

        if (month.equals("01")) {
            process(mainBean.getJanETISubBean(), month);
        }
        else if (month.equals("02")) {
            process(mainBean.getFebETISubBean(), month);
        }
        else if (month.equals("03")) {
            process(mainBean.getMarchETISubBean(), month);
        }
        else if (month.equals("04")) {
            process(mainBean.getAprilETISubBean(), month);
        }
        else if (month.equals("05")) {
            process(mainBean.getMayETISubBean(), month);
        }
        else if (month.equals("06")) {
            process(mainBean.getJuneETISubBean(), month);
        }
        else if (month.equals("07")) {
            process(mainBean.getJulyETISubBean(), month);
        }
        else if (month.equals("08")) {
            process(mainBean.getAugETISubBean(), month);
        }
        else if (month.equals("09")) {
            process(mainBean.getSepETISubBean(), month);
        }
        else if (month.equals("10")) {
            process(mainBean.getOctETISubBean(), month);
        }
        else if (month.equals("11")) {
            process(mainBean.getNovETISubBean(), month);
        }
        else if (month.equals("12")) {
            process(mainBean.getDecETISubBean(), month);
        }
        else {
            return false;
        }

        return true;
    }

    public void processETISezCode(String sezCode) {
        if (currentBean != null) {
            // A second 7009 for the same current month logs a duplicate error but still overwrites
            // the earlier code.
            if (ImportUtil.isNotNullAndNotEmpty(currentBean.getEtiSEZCode())) {
                validationBean.addError("Code 7009, duplicate found for ETI Month 7006 = " + currentBean.getEtiMonth());
            }
            currentBean.setEtiSEZCode(sezCode);
        }
    }

    public void processETIHours(String hours) {
        if (currentBean != null)
            currentBean.setEtiHours(hours);
    }

    public void processETIRemunerationPaid(String monthRemuneration) {
        if (currentBean != null)
            currentBean.setEtiRemunerationPaid(monthRemuneration);
    }

    public void processETIMinimumWage(String wage) {
        if (currentBean != null)
            currentBean.setEtiMinimumWage(wage);
    }

    public void processETICalculation(String calculation) {
        if (currentBean != null)
            currentBean.setEtiCalculation(calculation);
    }

    public void processETI12MonthInd(String q12MonthInd) {
        if (currentBean != null)
            currentBean.setEtiQualifying12MonthPeriodIndicator(q12MonthInd);
    }

    public void processETIWagePaid(String wagePaid) {
        if (currentBean != null)
            currentBean.setEtiWagePaid(wagePaid);
    }

    /**
     * Process the sub bean. Will add the sub bean to the workable beans, if it is not already in
     * @param employeeETISubBean
     * @param month
     */
    private void process(EmployeeETISubBean employeeETISubBean, String month) {
        if (employeeETISubBean == null)
            employeeETISubBean = new EmployeeETISubBean();
        
        // contains compares with equals, so repeating a month code in one line adds its bean only
        // once. Later codes then overwrite that bean's fields.
        if (!workableBeans.contains(employeeETISubBean))
            workableBeans.add(employeeETISubBean);
        
        employeeETISubBean.setEtiMonth(month);
        // Every later setter call writes here until the next accepted 7006.
        currentBean = employeeETISubBean;
    }

    /***** Getters and Setters ***************************************************************/

    public List<EmployeeETISubBean> getWorkableBeans() {
        return workableBeans;
    }

    /**
     * Later months chosen by process() are appended to the list given here.
     */
    public void setWorkableBeans(List<EmployeeETISubBean> workableBeans) {
        this.workableBeans = workableBeans;
    }

    /***** Static conditional methods ********************************************************/

    public static boolean etiTOCConditionHolds(String typeOfCertificate) {
    	
        // Passes for any certificate type except ITREG (case ignored), provided
        // ImportUtil.isNotNullAndNotEmpty accepts it.
        return ImportUtil.isNotNullAndNotEmpty(typeOfCertificate) && !typeOfCertificate.equalsIgnoreCase("ITREG");
    }

    /**
     * With the length fixed at 6, string order matches numeric order for digits. Example: "201401"
     * fails, while "201402" and "201503" pass.
     */
    public static boolean etiPORConditionHolds(String periodOfReconciliation) {

        //condition id POR >= 201402
        return  (periodOfReconciliation != null && periodOfReconciliation.length() == 6 && "201402".compareToIgnoreCase(periodOfReconciliation) <= 0);
    }

    /**
     * With the length fixed at 4, "2013" fails and "2014" or "2015" pass.
     */
    public static boolean etiYOAConditionHolds(String yearOfAssessment) {

        //condition id year of assessment >= 2014
        return (yearOfAssessment != null && yearOfAssessment.length() == 4 && "2014".compareToIgnoreCase(yearOfAssessment) <= 0);
    }

    public static boolean etiIndConditionHolds(String employeeHasETI) {

        // Accepts "Y" or "y". Null and every other value fail.
        return employeeHasETI != null && employeeHasETI.equalsIgnoreCase("Y");
    }

    public static boolean etiNOPConditionHolds(String natureOfPerson) {

        //condition if natureOfPerson is in (A, B, C, M, R)
        return ImportUtil.isOneOf(natureOfPerson, new String[]{"A", "B", "C", "M", "R"});
    }

    public static boolean etiEDConditionHolds(String employmentDate) {

        // Only presence and length are checked, so any 8-character string passes, whatever its
        // content.
        return (employmentDate != null  && !employmentDate.equals("") && employmentDate.length() == 8);
    }

    /** Condition for code 3026**/
    
   public static boolean eti3026ConditionHolds(String typeOfCertificate, String yearOfAssessment, String periodOfReconciliation, String employmentDate){
       
       boolean etiTOCConditionHolds = etiTOCConditionHolds(typeOfCertificate);
       boolean etiYOAConditionHolds = etiYOAConditionHolds(yearOfAssessment);
       boolean etiPORConditionHolds = etiPORConditionHolds(periodOfReconciliation);
       boolean etiDOEConditionHolds = etiEDConditionHolds(employmentDate);
       
       // All four must hold. Example: a non-ITREG type, year "2015", period "201502" and an
       // 8-character employment date give true; changing the period to "201312" gives false.
       return (etiTOCConditionHolds && etiYOAConditionHolds && etiPORConditionHolds && etiDOEConditionHolds);
    }
    
   /** Condition for code 4118**/
    
   public static boolean eti4118ConditionHolds(String employeeHasETI, String natureOfPerson, String periodOfReconciliation){

       boolean etiEHEConditionHolds = etiIndConditionHolds(employeeHasETI);
       boolean etiNOPConditionHolds = etiNOPConditionHolds(natureOfPerson);
       boolean etiPORConditionHolds = etiPORConditionHolds(periodOfReconciliation);
       
        // Example: "Y", nature "A" and period "201402" give true; nature "N" or indicator "N"
        // gives false.
        return (etiEHEConditionHolds && etiNOPConditionHolds && etiPORConditionHolds);
    }
   
   /** Getters **/
   
    public ValidationBean getValidationBean() {
        // Returns the bean passed to the parsing constructor, or the empty one the no-arg
        // constructor made.
        return validationBean;
    }
}
