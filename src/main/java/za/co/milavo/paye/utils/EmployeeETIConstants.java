/*
 * Holds the short string codes that name each kind of employee ETI value. The fields are public
 * static but not final, so any code can reassign them at run time.
 */
package za.co.milavo.paye.utils;

/**
 * The ETI constants
 * 
 */

public class EmployeeETIConstants {

    /*--------------------------------------------------------------
      ETI Codes
     --------------------------------------------------------------*/
    public static String EMPLOYEE_ETI_HOURS_TYPE = "EHS";
    public static String EMPLOYEE_ETI_MONTHLY_REM_TYPE = "EMR";
    public static String EMPLOYEE_ETI_MIN_WAGE_TYPE = "EMW";
    public static String EMPLOYEE_ETI_CALC_TYPE = "EETI";
    public static String EMPLOYEE_ETI_12_MONTH_IND = "EPI";
    public static String EMPLOYEE_ETI_WAGE_PAID = "EWP";
    public static String EMPLOYEE_ETI_SEZ_CODE = "SEZ";
    
}
