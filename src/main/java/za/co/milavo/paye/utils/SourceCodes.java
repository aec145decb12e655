/*
 * Holds the numeric source codes that label each field of an employer declaration record and an
 * employee declaration record, as public static final int constants grouped by topic. The class
 * has no methods and no mutable state, so nothing depends on call order. Each value is a
 * compile-time constant, which the Java compiler copies into every class that reads it, so
 * changing a number only takes effect once those classes are recompiled. Some values are shared:
 * 2028 is used by both PAYROLL_SOFTWARE and EMPLOYER_PAYROLL_SOFTWARE_PROVIDER, and 2081 by both
 * REGISTERED_NAME_OR_SURNAME and EMPLOYER_PHYSICAL_ADDRESS_COUNTRY_CODE.
 */
package za.co.milavo.paye.utils;

/**
 * Only silences unused-member warnings for the many constants here; it has no effect on the values
 * or at run time.
 */
@SuppressWarnings("unused")
public class SourceCodes {

	//Employer Declaration Extract Source Code
	/**
	 * Trading or other name
	 */
	public static final  int TRADING_OR_OTHER_NAME = 2010;

	/**
	 * REMOVED
	 * 
	 * Registered name / surname
	 */
	@Deprecated
	public static final  int REGISTERED_NAME_OR_SURNAME = 2081;

	/**
	 * Test/live indicator
	 */
	public static final  int TEST_LIVE_INDICATOR = 2015;

	/**
	 * PAYE reference number
	 */
	public static final  int PAYE_REFERENCE_NUMBER = 2020;

	/**
	 * SDL reference number
	 */
	public static final  int SDL_REFERENCE_NUMBER = 2022;

	/**
	 * UIF reference number
	 */
	public static final  int UIF_REFERENCE_NUMBER = 2024;

	/**
	 * Employer contact person first names
	 */
	public static final  int EMPLOYER_CONTACT_PERSON_FIRST_NAME = 2025;

	/**
	 * Employer contact person last name
	 */
	public static final  int EMPLOYER_CONTACT_PERSON_SURNAME = 2036;

	/**
	 * Employer contact person position
	 */
	public static final  int EMPLOYER_CONTACT_PERSON_POSITION = 2038;

	/**
	 * Employer contact person business tel
	 */
	public static final  int EMPLOYER_CONTACT_PERSON_BUSTEL = 2026;

		/**
	 * Employer contact person cell
	 */
	public static final  int EMPLOYER_CONTACT_PERSON_CELLNO = 2040;

	/**
	 * Employer contact person fax
	 */
	public static final  int EMPLOYER_CONTACT_PERSON_FAXNO = 2039;

	/**
	 * Employer e-mail address
	 */
	public static final  int EMPLOYER_EMAIL_ADDRESS = 2027;

	/**
	 * REMOVED
	 *
	 * Payroll software
	 */
	@Deprecated
	public static final  int PAYROLL_SOFTWARE = 2028;

	/**
	 * Transaction year
	 */
	public static final  int TRANSACTION_YEAR = 2030;

	/**
	 * Period of recon
	 */
	public static final  int PERIOD_OF_RECON = 2031;

	/**
	 * Employer SIC7 code
	 */
	public static final  int EMPLOYER_SIC7_CODE = 2082;

	/**
	 * Employer SEZ code
	 */
	public static final  int EMPLOYER_SEZ_CODE = 2083;

	/**
	 * Employer trade classification
	 */
	public static final  int EMPLOYER_TRADE_CLASSIFICATION = 2035;

	/**
	 * Employer payroll software package
	 */
	public static final  int EMPLOYER_PAYROLL_SOFTWARE_PACKAGE = 2029;

	/**
	 * Employer payroll software provider
	 */
	public static final  int EMPLOYER_PAYROLL_SOFTWARE_PROVIDER = 2028;

	/**
	 * Employer diplomatic indicator
	 */
	public static final  int EMPLOYER_DIPLOMATIC_IND = 2037;

	/*
	 * OPTIONAL PHYSICAL ADDRESS
	 */
	public static final  int EMPLOYER_PHYSICAL_ADDRESS_UNIT_NUMBER = 2061;
	/**
	 * The physical address codes run 2061 to 2066, then jump to 2080 and 2081 for postal and
	 * country code, so a field's code cannot be found by adding an offset to the unit-number code.
	 */
	public static final  int EMPLOYER_PHYSICAL_ADDRESS_COMPLEX = 2062;
	public static final  int EMPLOYER_PHYSICAL_ADDRESS_STREET_NUMBER = 2063;
	public static final  int EMPLOYER_PHYSICAL_ADDRESS_STREET_NAME_OF_FARM = 2064;
	public static final  int EMPLOYER_PHYSICAL_ADDRESS_SUBURB_DISTRICT = 2065;
	public static final  int EMPLOYER_PHYSICAL_ADDRESS_CITY_TOWN = 2066;
	public static final  int EMPLOYER_PHYSICAL_ADDRESS_POSTAL_CODE = 2080;
	/**
	 * Has the same value, 2081, as the deprecated REGISTERED_NAME_OR_SURNAME, so a reader that
	 * sees 2081 cannot tell from the number alone which of the two constants produced it.
	 */
	public static final  int EMPLOYER_PHYSICAL_ADDRESS_COUNTRY_CODE = 2081;

	/*
	 * BANK ACCOUNT DETAILS
	 *
	 * Deprecated
	 */
	@Deprecated
	public static final  int EMPLOYER_BANK_ACCOUNT_TYPE = 2084;
	/**
	 * Deprecated
	 */
	@Deprecated
	public static final  int EMPLOYER_BANK_ACCOUNT_NUMBER = 2085;
	/**
	 * Deprecated
	 */
	@Deprecated
	public static final  int EMPLOYER_BANK_BRANCH_NUMBER = 2086;
	/**
	 * Deprecated
	 */
	@Deprecated
	public static final  int EMPLOYER_BANK_NAME = 2087;
	/**
	 * Deprecated
	 */
	@Deprecated
	public static final  int EMPLOYER_BANK_BRANCH_NAME = 2088;

	/*
	 * POSTAL ADDRESS DETAILS
	 *
	 * All deprecated
	 */

	@Deprecated
	public static final  int EMPLOYER_SAME_AS_ABOVE = 3281;
	/**
	 * The deprecated employer postal codes fall between 3265 and 3282, inside the range the
	 * employee block uses. None of their values matches an employee code: employee codes 3279,
	 * 3280 and 3283 sit around the employer's 3281 and 3282 without colliding.
	 */
	@Deprecated
	public static final  int EMPLOYER_POSTAL_STREET_ADDRESS_IND = 3282;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_AGENCY_SUB_UNIT = 3265;
	@Deprecated
	public static final  int EMPLOYER_PO_BOX = 3266;
	@Deprecated
	public static final  int EMPLOYER_PRIVATE_BAG = 3267;
	@Deprecated
	public static final  int EMPLOYER_OTHER_PO_SPECIAL_SERVICE = 3268;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_NUMBER = 3269;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_OFFICE = 3270;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_CODE = 3271;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_UNIT_NO = 3272;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_COMPLEX = 3273;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_STREET_NO = 3274;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_STREET_FARM = 3275;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_SUBURB = 3276;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_CITY = 3277;
	@Deprecated
	public static final  int EMPLOYER_POSTAL_POST_CODE = 3278;

	/*
	 * Employer total records
	 */
	public static final  int EMPLOYER_TOTAL_NUMBER_OF_RECORDS = 6010;
	/**
	 * The employer totals use the 60xx range, apart from the 20xx employer fields and the 3xxx
	 * employee fields.
	 */
	public static final  int EMPLOYER_TOTAL_CODE_VALUE = 6020;
	public static final  int EMPLOYER_TOTAL_AMOUNT = 6030;

	/**************************************************
	 * Employee Declaration Extract Source Codes
	 **************************************************/

	public static final  int END_OF_RECORD = 9999;
	/**
	 * The employee block starts here. END_OF_RECORD, just above, is 9999, the largest value in the
	 * class, and no other constant shares it.
	 */
	public static final  int CERTIFICATE_NUMBER = 3010;
	public static final  int TYPE_OF_CERTIFICATE = 3015;
	public static final  int NATURE_OF_PERSON = 3020;
	public static final  int YEAR_OF_ASSEMENT = 3025;
	public static final  int ETI_IND = 3026;
	public static final  int EMPLOYEE_SURNAME_OR_TRADING_NAME = 3030;
	public static final  int FIRST_TWO_NAMES = 3040;
	public static final  int INITIALS = 3050;
	public static final  int ID_NUMBER = 3060;
	public static final  int PASSPORT_NUMBER = 3070;
	public static final  int COUNTRY_OF_ISSUE = 3075;
	/**
	 * Declaration order does not follow numeric order. For example, 3065 and 3066 fall between
	 * ID_NUMBER 3060 and PASSPORT_NUMBER 3070, even though they are declared after
	 * COUNTRY_OF_ISSUE 3075.
	 */
	public static final  int ALTERNATE_IDENTIFICATION_TYPE = 3065;
	public static final  int ALTERNATE_IDENTIFICATION_NUMBER = 3066;
	public static final  int DATE_OF_BIRTH = 3080;
	public static final  int INCOME_TAX_NUMBER = 3100;
	/**
	 * The employee SIC7 and SEZ codes (3263, 3264) differ from the employer ones (2082, 2083), so
	 * the two record types never reuse a number for these fields.
	 */
	public static final  int EMPLOYEE_SIC7_CODE = 3263;
	public static final  int EMPLOYEE_SEZ_CODE = 3264;
	public static final  int EMPLOYEE_CONTACT_EMAIL = 3125;
	public static final  int EMPLOYEE_HOME_TEL_NO = 3135;
	public static final  int EMPLOYEE_BUS_TEL_NO = 3136;
	public static final  int EMPLOYEE_FAX_NO = 3137;
	public static final  int EMPLOYEE_CELL_NO = 3138;

	/*
	 * Employee address details - Business
	 */
	public static final  int EMPLOYEE_ADDRESS_DETAILS_BUSINESS_UNIT_NUMBER = 3144;
	/**
	 * The business address uses eight consecutive codes, 3144 to 3151, in the same field order as
	 * the residential and structured postal groups below.
	 */
	public static final  int EMPLOYEE_ADDRESS_DETAILS_BUSINESS_COMPLEX = 3145;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_BUSINESS_STREET_NUMBER = 3146;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_BUSINESS_STREET_NAME_OF_FARM = 3147;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_BUSINESS_SUBURB_DISTRICT = 3148;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_BUSINESS_CITY_TOWN = 3149;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_BUSINESS_POSTAL_CODE = 3150;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_BUSINESS_COUNTRY_CODE = 3151;

	public static final  int EMPLOYEE_NUMBER = 3160;
	public static final  int DATE_EMPLOYED_FROM = 3170;
	public static final  int DATE_EMPLOYED_TO = 3180;

	/**
	 * Codes 3190 to 3220 are interleaved with the residential address group: 3211 to 3217 lie
	 * between PAY_PERIODS_WORKED 3210 and FIXED_RATE_TAXATION_IND 3220.
	 */
	public static final  int EMPLOYMENT_DATE = 3190;
	public static final  int VOLUNTARY_OVER_DEDUCTION = 3195;
	public static final  int PAY_PERIODS_IN_YEAR_OF_ASSESSMENT = 3200;
	public static final  int PAY_PERIODS_WORKED = 3210;
	public static final  int FIXED_RATE_TAXATION_IND = 3220;
	/*
	 * Employee address details - Residential
	 */
	public static final  int EMPLOYEE_ADDRESS_DETAILS_RESIDENTIAL_UNIT_NUMBER = 3211;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_RESIDENTIAL_COMPLEX = 3212;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_RESIDENTIAL_STREET_NUMBER = 3213;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_RESIDENTIAL_STREET_NAME_OF_FARM = 3214;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_RESIDENTIAL_SUBURB_DISTRICT = 3215;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_RESIDENTIAL_CITY_TOWN = 3216;
	public static final  int EMPLOYEE_ADDRESS_DETAILS_RESIDENTIAL_POSTAL_CODE = 3217;
	/**
	 * The residential country code breaks the sequence: it is 3285, not 3218.
	 */
	public static final  int EMPLOYEE_ADDRESS_DETAILS_RESIDENTIAL_COUNTRY_CODE = 3285;

	/*
	 * Employee POSTAL ADDRESS DETAILS
	 */
	public static final  int CARE_OF_ADDRESS_IND = 3279;
	/**
	 * These indicator and care-of codes (3279, 3283, 3288) are scattered through the 32xx range
	 * rather than kept together.
	 */
	public static final  int CARE_OF_INTERMEDIARY = 3283;
	public static final  int POSTAL_ADDRESS_STRUCTURE_IND = 3288;
	public static final  int EMPLOYEE_PO_BOX_OR_PRIVATE_BAG_IND = 3249;
	public static final  int EMPLOYEE_OTHER_PO_SPECIAL_SERVICE = 3280;
	public static final  int EMPLOYEE_POSTAL_NUMBER = 3262;
	public static final  int EMPLOYEE_POSTAL_AGENCY_OR_SUB_UNIT = 3251;
	public static final  int EMPLOYEE_POSTAL_OFFICE = 3253;
	public static final  int EMPLOYEE_POSTAL_CODE = 3254;
	public static final  int EMPLOYEE_POSTAL_COUNTRY_CODE = 3286;
	/**
	 * The structured postal fields run from 3255 to 3261, and their country code is 3287, which
	 * follows the separate postal country code 3286.
	 */
	public static final  int EMPLOYEE_POSTAL_ADDRESS_DETAILS_UNIT_NUMBER = 3255;
	public static final  int EMPLOYEE_POSTAL_ADDRESS_DETAILS_COMPLEX = 3256;
	public static final  int EMPLOYEE_POSTAL_ADDRESS_DETAILS_STREET_NUMBER = 3257;
	public static final  int EMPLOYEE_POSTAL_ADDRESS_DETAILS_STREET_FARM_NAME = 3258;
	public static final  int EMPLOYEE_POSTAL_ADDRESS_DETAILS_SUBURB_DISTRICT = 3259;
	public static final  int EMPLOYEE_POSTAL_ADDRESS_DETAILS_CITY_TOWN = 3260;
	public static final  int EMPLOYEE_POSTAL_ADDRESS_DETAILS_POSTAL_CODE = 3261;
	public static final  int EMPLOYEE_POSTAL_ADDRESS_DETAILS_COUNTRY_CODE = 3287;

	/*
	 * Unstructured employee POSTAL ADDRESS DETAILS
	 */
	public static final  int UNSTRUCURED_EMPLOYEE_POSTAL_ADDRESS_DETAILS_LINE_1 = 3289;
	/**
	 * The unstructured postal lines use six consecutive codes, 3289 to 3294, directly after
	 * POSTAL_ADDRESS_STRUCTURE_IND 3288.
	 */
	public static final  int UNSTRUCURED_EMPLOYEE_POSTAL_ADDRESS_DETAILS_LINE_2 = 3290;
	public static final  int UNSTRUCURED_EMPLOYEE_POSTAL_ADDRESS_DETAILS_LINE_3 = 3291;
	public static final  int UNSTRUCURED_EMPLOYEE_POSTAL_ADDRESS_DETAILS_LINE_4 = 3292;
	public static final  int UNSTRUCURED_EMPLOYEE_POSTAL_ADDRESS_DETAILS_POSTAL_CODE = 3293;
	public static final  int UNSTRUCURED_EMPLOYEE_POSTAL_ADDRESS_DETAILS_COUNTRY_CODE = 3294;

	/*
	 * Directive number
	 */
	public static final  int DIRECTIVE_NUMBER = 3230;
	/**
	 * The directive group uses four consecutive codes, 3230 to 3233, all of them below the bank
	 * account group at 3240.
	 */
	public static final  int DIRECTIVE_NUMBER_ISSUE_DATE = 3231;
	public static final  int DIRECTIVE_NUMBER_INCOME_SOURCE_CODE = 3232;
	public static final  int DIRECTIVE_NUMBER_INCOME_AMOUNT = 3233;

	/*
	 * Bank account details
	 */

	public static final  int EMPLOYEE_BANK_ACCOUNT_TYPE = 3240;
	/**
	 * The employee bank group uses seven consecutive codes, 3240 to 3246. It has two more fields
	 * than the deprecated employer bank group at 2084 to 2088, namely account holder name and
	 * relationship.
	 */
	public static final  int EMPLOYEE_BANK_ACCOUNT_NUMBER = 3241;
	public static final  int EMPLOYEE_BANK_BRANCH_NUMBER = 3242;
	public static final  int EMPLOYEE_BANK_NAME = 3243;
	public static final  int EMPLOYEE_BANK_BRANCH_NAME = 3244;
	public static final  int EMPLOYEE_ACCOUNT_HOLDER_NAME = 3245;
	public static final  int EMPLOYEE_ACCOUNT_HOLDER_RELATIONSHIP = 3246;

	/*
	 * ETI Values for Certificate
	 */
	public static final  int EMPLOYEE_ETI_SUM_CODE = 4118;
	/**
	 * EMPLOYEE_ETI_SUM_CODE is the only ETI code in the 4xxx range. The others span 7002 to 7009,
	 * with month 7006 and hours 7007 declared before 7002, and no constant in the class uses 7001.
	 */
	public static final  int EMPLOYEE_ETI_MONTH = 7006;
	public static final  int EMPLOYEE_ETI_HOURS = 7007;
	public static final  int EMPLOYEE_ETI_REMUNERATION_PAID = 7002;
	public static final  int EMPLOYEE_ETI_MINIMUM_WAGE = 7003;
	public static final  int EMPLOYEE_ETI_MONTHLY_CALCULATION = 7004;
	public static final  int EMPLOYEE_ETI_QUALIFYING_12_MONTH = 7005;
	public static final  int EMPLOYEE_ETI_WAGE_PAID = 7008;
	public static final  int EMPLOYEE_ETI_SEZ_Code = 7009;

}
