package za.co.milavo.offline.utils;

/**
 * Static helpers that build complete XFA datasets documents as strings. Each method puts the
 * caller's data inside xfa:data, and every method except wrapIT34 follows it with a fixed
 * dd:dataDescription block that lays out the form's element tree as empty elements. Nothing is
 * stored between calls, so the methods do not depend on each other or on call order.
 */
public class XMLWrapper {
    /**
     * Builds the EMP501 document. The argument goes in unchanged between <xfa:data> and
     * </xfa:data>, with no escaping or checks, so it must already be a markup fragment for the
     * result to parse. An empty string gives an empty xfa:data element, and null gives the four
     * characters "null" there, because Java string concatenation renders null that way.
     */
    public static String wrap501(String data) {
        // Monetary blocks list twelve month elements in the order AMT_MAR through AMT_FEB, then
        // TOTAL_AMT. PAYMENTS and each of the four *_LIABILITIES blocks use that same
        // thirteen-element sequence, and the annual-certificate difference and total groups follow
        // as separate single-value elements.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">" +
                "<xfa:data>" + data + "</xfa:data>" +
                "<dd:dataDescription xmlns:dd=\"http://ns.adobe.com/data-description/\" dd:name=\"EMP501\">" +
                "<EMP501 xmlns=\"http://www.sars.gov.za/forms/\">" +
                "<FORM_INFORMATION><FORM_ID/><TIMESTAMP/><VERSION_NO/><HAS_SUPPORT_DOCS/><SIGNED/><INCOMPLETE/><TAX_YEAR/><FORM_YEAR/><TAX_REF_NO/><LANGUAGE/><AREA_CODE/><SOURCE_ID/><SUBMIT_URL/><SAVE_URL/><FORM_TYPE/><REVISION_NO/><IT_ID/><WIZARD_ID/><USER_RIGHTS/><IS_ONLINE/><UNIQUEREF/></FORM_INFORMATION>" +
                "<EMPL_MASTER_DATA><TRADING_NAME/><TRANSACTION_YEAR/><PAYE_REF_NO/><SDL_REF_NO/><UIF_REF_NO/></EMPL_MASTER_DATA>" +
                "<EMPL_FINANCIAL_DETAILS>" +
                "<PAYMENTS><AMT_MAR/><AMT_APR/><AMT_MAY/><AMT_JUN/><AMT_JUL/><AMT_AUG/><AMT_SEP/><AMT_OCT/><AMT_NOV/><AMT_DEC/><AMT_JAN/><AMT_FEB/><TOTAL_AMT/></PAYMENTS>" +
                "<LIABILITIES><PAYE_LIABILITIES><AMT_MAR/><AMT_APR/><AMT_MAY/><AMT_JUN/><AMT_JUL/><AMT_AUG/><AMT_SEP/><AMT_OCT/><AMT_NOV/><AMT_DEC/><AMT_JAN/><AMT_FEB/><TOTAL_AMT/></PAYE_LIABILITIES>" +
                "<SDL_LIABILITIES><AMT_MAR/><AMT_APR/><AMT_MAY/><AMT_JUN/><AMT_JUL/><AMT_AUG/><AMT_SEP/><AMT_OCT/><AMT_NOV/><AMT_DEC/><AMT_JAN/><AMT_FEB/><TOTAL_AMT/></SDL_LIABILITIES>" +
                "<UIF_LIABILITIES><AMT_MAR/><AMT_APR/><AMT_MAY/><AMT_JUN/><AMT_JUL/><AMT_AUG/><AMT_SEP/><AMT_OCT/><AMT_NOV/><AMT_DEC/><AMT_JAN/><AMT_FEB/><TOTAL_AMT/></UIF_LIABILITIES>" +
                "<TOTAL_LIABILITIES><AMT_MAR/><AMT_APR/><AMT_MAY/><AMT_JUN/><AMT_JUL/><AMT_AUG/><AMT_SEP/><AMT_OCT/><AMT_NOV/><AMT_DEC/><AMT_JAN/><AMT_FEB/><TOTAL_AMT/></TOTAL_LIABILITIES>" +
                "</LIABILITIES>" +
                "<DIFF_ANNUAL_CERT_VALUES><DIFF_PAYE/><DIFF_SDL/><DIFF_UIF/><DIFF_TOTAL/></DIFF_ANNUAL_CERT_VALUES>" +
                "<TOTAL_VALUE_TAX_CERT><TOTAL_PAYE/><TOTAL_SDL/><TOTAL_UIF/></TOTAL_VALUE_TAX_CERT>" +
                "<TOTAL_ELEC_TAX_CERT/><TOTAL_MANUAL_TAX_CERT/><DECLARED_LIABILITY/><AMT_DUE/>" +
                "</EMPL_FINANCIAL_DETAILS>" +
                "<DECLARATION><DATE/></DECLARATION>" +
                "</EMP501>" +
                "</dd:dataDescription>" +
                "</xfa:datasets>";
        // The result begins with an XML declaration, which XML allows only at the very start of a
        // document. To place this string inside other markup, the declaration must be removed
        // first. A new string is built on every call and nothing is cached.
        return xml;
    }

    /**
     * Builds the EMP601 document in the same envelope as wrap501 but with a shorter description.
     * Its master data holds only trading name, transaction year and PAYE reference, followed by a
     * certificate number list and a certificate range list.
     */
    public static String wrap601(String data) {
        // dd:maxOccur limits repetition in the description: up to 34 CERT_NO elements and up to 11
        // CERT_RANGE groups, each range being a FROM_NO and TO_NO pair. The dd prefix is declared
        // on dd:dataDescription, an ancestor of these elements, so the attributes resolve without
        // another declaration.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">"
                + "<xfa:data>" + data + "</xfa:data>"
                + "<dd:dataDescription xmlns:dd=\"http://ns.adobe.com/data-description/\" dd:name=\"EMP601\">"
                + "<EMP601 xmlns=\"http://www.sars.gov.za/forms/\">"
                +        "<FORM_INFORMATION><FORM_ID/><TIMESTAMP/><VERSION_NO/><HAS_SUPPORT_DOCS/><SIGNED/><INCOMPLETE/><TAX_YEAR/><FORM_YEAR/><TAX_REF_NO/><LANGUAGE/><AREA_CODE/><SOURCE_ID/><SUBMIT_URL/><SAVE_URL/><FORM_TYPE/><REVISION_NO/><IT_ID/><WIZARD_ID/><USER_RIGHTS/><IS_ONLINE/><UNIQUEREF/></FORM_INFORMATION>"
                +        "<EMPL_MASTER_DATA><TRADING_NAME/><TRANSACTION_YEAR/><PAYE_REF_NO/></EMPL_MASTER_DATA>"
                +        "<INDIVIDUAL_CERTS><CERT_NO dd:maxOccur=\"34\"/></INDIVIDUAL_CERTS>"
                +        "<CERT_RANGES><CERT_RANGE dd:maxOccur=\"11\"><FROM_NO/><TO_NO/></CERT_RANGE></CERT_RANGES>"
                +        "<DECLARATION><DATE/></DECLARATION>"
                + "</EMP601>"
                + "</dd:dataDescription>"
                + "</xfa:datasets>";
        // The default form namespace is declared on the EMP601 element inside dd:dataDescription,
        // which is not an ancestor of xfa:data. The caller's fragment therefore keeps only the
        // namespaces it declares itself or that come from the xfa:datasets root.
        return xml;
    }

    /**
     * Builds the IRP5IT3a certificate document. Unlike the EMP forms, PAYE_REF_NO, TAX_YEAR and
     * TRANSACTION_YEAR sit directly under the form root rather than inside EMPL_MASTER_DATA. One
     * certificate's employer, personal, income, deduction and pay-period details follow in
     * EMPL_TAX_CERT_INFO.
     */
    public static String wrap5(String data) {
        // The declaration, root element and opening xfa:data tag are joined in one literal here,
        // but the resulting text matches the other methods' envelope. Income lines may repeat up
        // to 13 times and deduction lines up to 8, each as an AMT_TOTAL and SRC_CODE pair.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\"><xfa:data>"
        + data + "</xfa:data>"
        + "<dd:dataDescription xmlns:dd=\"http://ns.adobe.com/data-description/\" dd:name=\"IRP5IT3a\">"
                + "<IRP5IT3a xmlns=\"http://www.sars.gov.za/forms/\">"
                + "<FORM_INFORMATION><FORM_ID/><TIMESTAMP/><VERSION_NO/><HAS_SUPPORT_DOCS/><SIGNED/><INCOMPLETE/><TAX_YEAR/><FORM_YEAR/><TAX_REF_NO/><LANGUAGE/><AREA_CODE/><SOURCE_ID/><SUBMIT_URL/><SAVE_URL/><FORM_TYPE/><REVISION_NO/><IT_ID/><WIZARD_ID/><USER_RIGHTS/><IS_ONLINE/><UNIQUEREF/></FORM_INFORMATION>"
                + "<PAYE_REF_NO/>"
                + "<TAX_YEAR/>"
                + "<TRANSACTION_YEAR/>"
                + "<EMPL_TAX_CERT_INFO>" +
                "<EMPLOYER_DETAILS><TRADE_NAME/><IRP5_CERT_NO/><MAIN_INC_SRCE_CODE/></EMPLOYER_DETAILS>" +
                "<PERSONAL_DETAILS><SURNAME/><INITIALS/><FULL_NAMES/><ID_NO/><PASSPORT_NO/><DOB/><TAX_REF_NO/></PERSONAL_DETAILS>" +
                "<INCOME_RECEIVED>" +
                "<RECEIVED dd:maxOccur=\"13\"><AMT_TOTAL/><SRC_CODE/></RECEIVED>" +
                "<NON_TAXABLE_INCOME/>" +
                "<AMT_GRS_RETIREMENT/>" +
                "<AMT_GRS_NON_RETIREMENT/>" +
                "</INCOME_RECEIVED>" +
                "<DEDUCTIONS_CONTRIB>" +
                "<DEDUCTION dd:maxOccur=\"8\"><AMT_TOTAL/><SRC_CODE/></DEDUCTION>" +
                "<TOTAL/>" +
                "</DEDUCTIONS_CONTRIB>" +
                "<PAY_PERIODS>" +
                "<PERIOD_TAX_YEAR/>" +
                "<PERIOD_WORKED/>" +
                "<TAX_WITHHELD>" +
                "<AMT_SITE/>" +
                "<AMT_PAYE/>" +
                "<AMT_LUMP_SUM/>" +
                "<TOTAL_SITE_PAYE_LUMPSUM/>" +
                "<REASON_CODE/>" +
                "</TAX_WITHHELD>" +
                "</PAY_PERIODS>" +
                "</EMPL_TAX_CERT_INFO>" +
                "</IRP5IT3a>" +
                "</dd:dataDescription>" +
                "</xfa:datasets>";
                return xml;

    }

    /**
     * Builds the ITR12_FORM document, the largest description here. Its top-level order is
     * WIZARD_INFO (indicator flags split into STANDARD and COMPREHENSIVE), FORM_INFORMATION,
     * SECURITY_INFO, TAXPAYER_DETAILS, DECLARATION, then the IRP5_INFO, INCOME_INFO and DEDUCTIONS
     * blocks.
     */
    public static String wrapITR12(String data) {
        // Two different elements are named IRP5_INFO. The one under WIZARD_INFO/STANDARD holds
        // flags and two amounts. The top-level one after DECLARATION carries full certificate
        // data, with up to 18 RECEIVED and 15 DEDUCTION lines. A lookup by element name alone
        // matches both, so code that reads this tree has to go by the parent path.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">" +
                "<xfa:data>" + data + "</xfa:data>" +
                "<dd:dataDescription xmlns:dd=\"http://ns.adobe.com/data-description/\" dd:name=\"ITR12_FORM\">" +
                "<ITR12_FORM xmlns=\"http://www.sars.gov.za/forms/\">" +
                "<WIZARD_INFO>" +
                "<IS_VISIBLE/>" +
                "<STANDARD>" +
                "<IND_ON_COMPUTER/>" +
                "<UNEMPLOYED>" +
                "<INDICATOR/><IND_MEDICAL_CONTRIB/><IND_RETIRE_CONTRIB/>" +
                "</UNEMPLOYED>" +
                "<IRP5_INFO>" +
                "<HAS_IRP5><INDICATOR/><AMT_IRP5/></HAS_IRP5>" +
                "<IND_MEDICAL_CONTRIB/><IND_RETIRE_CONTRIB/>" +
                "<TRAVEL_ALLOW><INDICATOR/><AMT_TRAVEL/></TRAVEL_ALLOW>" +
                "</IRP5_INFO>" +
                "<INVEST_INCOME><INDICATOR/><IND_LOCAL_DIV_INC/></INVEST_INCOME>" +
                "<IND_OTHER_INCOME/>" +
                "</STANDARD>" +
                "<COMPREHENSIVE>" +
                "<FOREIGN_INC><IND_INCOME/><IND_SERVICES/></FOREIGN_INC>" +
                "<CAPITAL_GAIN_LOSS>" +
                "<DISPOSE_LOCAL><INDICATOR/><AMT_DISPOSE_LOCAL/></DISPOSE_LOCAL>" +
                "<DISPOSE_FOREIGN><INDICATOR/><AMT_DISPOSE_FOREIGN/></DISPOSE_FOREIGN>" +
                "</CAPITAL_GAIN_LOSS>" +
                "<LOCAL_BUS_TRADE><INDICATOR/><AMT_LOCAL_BUS_TRADE/></LOCAL_BUS_TRADE>" +
                "<LOCAL_FARMING>" +
                "<IND_PERSONAL/>" +
                "<PARTNERSHIP><INDICATOR/><AMT_PARTNERSHIP/></PARTNERSHIP>" +
                "</LOCAL_FARMING>" +
                "<IND_OTHER_REC/><IND_AMT_NON_TAX/><IND_MEDICAL_CONTRIB/><IND_RETIRE_CONTRIB/><IND_OTHER_DEDUCT/><IND_GENERAL/><IND_FOREIGN_ASSETS/>" +
                "</COMPREHENSIVE>" +
                "</WIZARD_INFO>" +
                "<FORM_INFORMATION><FORM_ID/><TIMESTAMP/><VERSION_NO/><HAS_SUPPORT_DOCS/><SIGNED/><INCOMPLETE/><TAX_YEAR/><FORM_YEAR/><TAX_REF_NO/><LANGUAGE/><AREA_CODE/><SOURCE_ID/><SUBMIT_URL/><SAVE_URL/><FORM_TYPE/><REVISION_NO/><IT_ID/><WIZARD_ID/><USER_RIGHTS/><IS_ONLINE/><UNIQUEREF/></FORM_INFORMATION>" +
                "<SECURITY_INFO><SESSIONID/><TAXUSERID/><TAXPAYERID/><RETURNGROUPID/></SECURITY_INFO>" +
                "<TAXPAYER_DETAILS>" +
                "<PERSONAL_DETAILS>" +
                "<SURNAME/><FULL_NAMES/><INITIALS/><DOB/><ID_NO/><PASSPORT_NO/>" +
                "<CONTACT_NOS><TEL_NO/><BUS_NO/><FAX_NO/><CELL_NO/><EMAIL/></CONTACT_NOS>" +
                "</PERSONAL_DETAILS>" +
                "<RESIDENTIAL_ADDRESS>" +
                "<COMPLEX_NO/><COMPLEX_NAME/><STREET_NO/><STREET_NAME/><SUBURB/><CITY/><POSTAL_CODE/>" +
                "</RESIDENTIAL_ADDRESS>" +
                "<POSTAL_ADDRESS>" +
                "<IND_SAME_AS_ABOVE/><ADDRESS_LINE1/><ADDRESS_LINE2/><ADDRESS_LINE3/><POSTAL_CODE/>" +
                "</POSTAL_ADDRESS>" +
                "<MARITAL_STATUS/>" +
                "<BANK_ACCOUNT_DETAILS><ACCOUNT_NO/><BRANCH_NO/><ACCOUNT_HOLDER/><BANK_ACCOUNT_TYPE/></BANK_ACCOUNT_DETAILS>" +
                "<PREFERRED_MEANS_OF_CONTACT><CONTACT_PREFERENCE_EMAIL/><CONTACT_PREFERENCE_SMS/><CONTACT_PREFERENCE_POST/><CONTACT_PREFERENCE_FAX/><CONTACT_PREFERENCE_TAX_PRACTITIONER/></PREFERRED_MEANS_OF_CONTACT>" +
                "<TAX_PRACTITIONER_DETAILS><TAX_PRAC_REG_NO/><TAX_PRAC_TEL_NO/></TAX_PRACTITIONER_DETAILS>" +
                "</TAXPAYER_DETAILS>" +
                "<DECLARATION><DATE/></DECLARATION>" +
                "<IRP5_INFO dd:minOccur=\"0\" dd:maxOccur=\"-1\">" +
                "<EMPLOYER_INFO>" +
                "<TRADE_NAME/><MAIN_INC_SRCE_CODE/><IRP5_CERT_NO/><PAYE_REF_NO/><TRANSACTION_YEAR/><TAX_YEAR/>" +
                "<BUSINESS_ADDRESS><ADDRESS_LINE1/><ADDRESS_LINE2/><ADDRESS_LINE3/><POSTAL_CODE/></BUSINESS_ADDRESS>" +
                "</EMPLOYER_INFO>" +
                "<INCOME_RECEIVED dd:minOccur=\"0\"><RECEIVED dd:maxOccur=\"18\"><AMT_TOTAL/><SRC_CODE/></RECEIVED><NON_TAXABLE_INCOME/><AMT_GRS_RETIREMENT/><AMT_GRS_NON_RETIREMENT/></INCOME_RECEIVED>" +
                "<DEDUCTIONS_CONTRIB dd:minOccur=\"0\"><DEDUCTION dd:maxOccur=\"15\"><AMT_TOTAL/><SRC_CODE/></DEDUCTION><TOTAL_DEDUCTIONS_CONTRIBUTIONS/></DEDUCTIONS_CONTRIB>" +
                "<PAY_PERIODS>" +
                "<PERIOD_TAX_YEAR/><PERIOD_WORKED/>" +
                "<TAX_WITHHELD><AMT_SITE/><AMT_PAYE/><AMT_LUMP_SUM/><TOTAL_TAX_WITHHELD/><REASON_CODE/></TAX_WITHHELD>" +
                "</PAY_PERIODS>" +
                "</IRP5_INFO>" +
                "<INCOME_INFO dd:minOccur=\"0\">" +
                "<INVESTMENT_INCOME dd:minOccur=\"0\"><IND_EXCL_COMMUNAL_ESTATE/><AMT_LOCAL_INTEREST/><FRN_INCOME><AMT_FRN_INTEREST/><AMT_FRN_TAX_CREDITS_INTEREST/><AMT_FRN_DIVIDENDS/><AMT_FRN_TAX_CREDITS_DIVIDENDS/></FRN_INCOME></INVESTMENT_INCOME>" +
                "<FRN_INCOME_EXCL dd:minOccur=\"0\"><BUSINESS_TRADING><AMT_PROFIT/><AMT_LOSS/></BUSINESS_TRADING><FARMING><AMT_PROFIT/><AMT_LOSS/></FARMING><OTHER><AMT_PROFIT/><AMT_LOSS/></OTHER><AMT_CFC/><AMT_OTHER_FRN_TAX_CREDITS/></FRN_INCOME_EXCL>" +
                "<CAPITAL_GAIN_LOSS dd:minOccur=\"0\">" +
                "<IND_EXCL_COMMUNAL_ESTATE dd:minOccur=\"0\" dd:nullType=\"exclude\"/>" +
                "<LOCAL dd:minOccur=\"0\" dd:maxOccur=\"10\"><AMT_PROCEEDS/><AMT_BASE_COST/><AMT_EXCLUSIONS/><AMT_GAIN/><AMT_LOSS/></LOCAL>" +
                "<FRN dd:minOccur=\"0\" dd:maxOccur=\"10\"><AMT_PROCEEDS/><AMT_BASE_COST/><AMT_EXCLUSIONS/><AMT_GAIN/><AMT_LOSS/><dd:group><AMT_FRN_TAX_CREDIT/></dd:group></FRN>" +
                "</CAPITAL_GAIN_LOSS>" +
                "<LOCAL_BUSINESS_TRADE dd:minOccur=\"0\" dd:maxOccur=\"8\">" +
                "<DESCRIPTION/><IDENTIFIER/>" +
                "<INCOME><IND_EXCL_COMMUNAL_ESTATE/><AMT_TURNOVER/><AMT_EXPEND_COST_SALES/><AMT_INC_GROSS_PROFIT_LOSS/><AMT_INC_OTHER/></INCOME>" +
                "<EXPENDITURE><AMT_EXPEND_FEES/><AMT_EXPEND_BAD_DEBTS/><AMT_EXPEND_CAPITAL_ALLOW/><AMT_EXPEND_COMM_FEES/><AMT_EXPEND_DEPRECIATION/><AMT_EXPEND_DOUBTFUL_DEBTS/><AMT_EXPEND_ELEC_RATES/><AMT_EXPEND_ENTERTAINMENT/><AMT_EXPEND_BUS_INSURANCE/><AMT_EXPEND_INT_FIN/><AMT_EXPEND_LEASE/><AMT_EXPEND_LEGAL/><AMT_EXPEND_RENTAL/><AMT_EXPEND_MAINT/><AMT_EXPEND_ROYALTY_LICENCE/><AMT_EXPEND_SALARY_WAGES/><AMT_EXPEND_TELEPHONE/><AMT_EXPEND_TRAVEL_COST/><AMT_EXPEND_OTHER/><AMT_EXPEND_ACC_PROFIT_LOSS/></EXPENDITURE>" +
                "<ADJ_ADD_BACK><AMT_ADJ_DEPRECIATION/><AMT_ADJ_DISALLOWED_FRN_EXPENSES/><AMT_ADJ_DONATIONS/><AMT_ADJ_BAD_DEBT/><AMT_ADJ_FIN_CHARGES/><AMT_ADJ_LEGAL/><AMT_ADJ_PRIVATE_PERSONAL/><AMT_ADJ_PROVISIONS/><AMT_ADJ_RECOUPMENT/><AMT_ADJ_UNPROD_INT/><AMT_ADJ_OTHER/></ADJ_ADD_BACK>" +
                "<ADJ_ALLOWABLE><AMT_ADJ_ALLOW_COMM_BUILDINGS/><AMT_ADJ_ALLOW_MANUF_DEPREC/><AMT_ADJ_ALLOW_DEPRECIATION/><AMT_ADJ_ALLOW_BAD_DEBTS/><AMT_ADJ_ALLOW_ASSET_ALLOW/><AMT_ADJ_ALLOW_FUTURE_EXPEND/><AMT_ADJ_ALLOW_LEARNERSHIP/><AMT_ADJ_ALLOW_RESEARCH/><AMT_ADJ_ALLOW_UDZ/><AMT_ADJ_ALLOW_OTHER/></ADJ_ALLOWABLE>" +
                "<PROFIT_LOSS><AMT_TAXABLE_PROFIT/><AMT_TAXABLE_LOSS/><SOURCE_CODE/><IND_EXCL_LOSS/><IND_PARTNER/><PROFIT_LOSS_PERCENTAGE/><IND_NO_PROVISION_MADE/></PROFIT_LOSS>" +
                "</LOCAL_BUSINESS_TRADE>" +
                "<OTHER_RECEIPTS_ACCRUALS dd:minOccur=\"0\"><ROYALTIES><AMT_PROFIT/><AMT_LOSS/></ROYALTIES><AMT_OTHER/><OTHER_DESC/></OTHER_RECEIPTS_ACCRUALS>" +
                "<AMT_NON_TAXABLE dd:minOccur=\"0\"><AMT_OTHER_COUNTRY/><AMT_DONATIONS/><AMT_EXEMPT_DIVIDENDS/><AMT_EXEMPT_SEC_10/><AMT_INHERITANCE/><AMT_OTHER/><OTHER_DESC/></AMT_NON_TAXABLE>" +
                "<INCOME_FARMING_OPERATIONS dd:minOccur=\"0\">" +
                "<PERSONAL_FARMING><IND_SCHEDULE/><DESCRIPTION/><IDENTIFIER/><AMT_FARM_INC_GROSS/><AMT_FARM_INC_PARTNER/><AMT_LIVESTOCK_ON_HAND/><AMT_PRODUCE_ON_HAND/><AMT_SUB_TOT_1/><AMT_LIVESTOCK_ON_HAND_CF/><AMT_LIVESTOCK_PURCHASED/><AMT_BAL_LIVESTOCK_BAL_NOT_ALL_CF/><AMT_SUB_TOT_2/><AMT_DECUCT/><AMT_DECUCT_ADJ/><AMT_BAL_CF/><AMT_SUB_TOT/><AMT_EXPENSES/><AMT_PRODUCE_ON_HAND_CF/><AMT_SPECIAL_DEPREC/><AMT_SPECIAL_DEPREC_ADJ/><AMT_NET_PROFIT_LOSS/><AMT_IMPROVEMENTS_1/><AMT_IMPROVEMENTS_2/><AMT_TAXABLE-INCOME_LOSS/><SOURCE_CODE/><IND_EXCL_LOSS/><EQUALISED_RATE/></PERSONAL_FARMING>" +
                "<SPECIAL_DEPRECIATION_INFO><BALANCE_BF><AMT_BAL_BF_CURR_YR/><AMT_BAL_BF_SUBSEQUENT_YR/></BALANCE_BF><AMT_PURCHASE_CURR_YR/><DEDUCTIONS><AMT_DEDUCT_PURCHASE_CURR_YR/><AMT_DEDUCT_PURCHASE_SUBSEQUENT_YR/><AMT_DEDUCT_PURCHASE_FOLL_NEXT_YR/></DEDUCTIONS><DEDUCTIONS_ADDED_BACK><AMT_DEDUCT_ADD_NEXT_YR/><AMT_DEDUCT_ADD_YR_FOLL_NEXT_YR/></DEDUCTIONS_ADDED_BACK><AMT_DEPREC-ALLOW_CURR_YEAR/></SPECIAL_DEPRECIATION_INFO>" +
                "<IMPROVEMENTS><AMT_IMPROV_BAL_BF/><AMT_IMPROV_RECOUPMENTS/><AMT_IMPROV_PURCHASES/><AMT_IMPROV_TOTAL_BF_IT48/><AMT_IMPROV_TOTAL_IMPROVEMENTS/><AMT_IMPROV_ALLOWABLE_DEDUCTIONS/><AMT_IMPROV_BAL_CF/></IMPROVEMENTS>" +
                "</INCOME_FARMING_OPERATIONS>" +
                "<PARTNERSHIP_FARMING dd:maxOccur=\"20\">" +
                "<PARTNERSHIP_NAME/><AMT_GROSS_RECEIPTS/><AMT_LIVESTOCK_ON_HAND/><AMT_PRODUCE_ON_HAND/><AMT_SUB_TOT_1/><AMT_LIVESTOCK_ON_HAND_CF/><AMT_LIVESTOCK_PURCHASED/><AMT_BAL_LIVESTOCK_BAL_NOT_ALL_CF/><AMT_SUB_TOT_2/><AMT_DECUCT/><AMT_DECUCT_ADJ/><AMT_BAL_CF/><AMT_SUB_TOT/><AMT_EXPENSES/><AMT_PRODUCE_ON_HAND_CF/><AMT_SPECIAL_DEPREC/><AMT_SPECIAL_DEPREC_ADJ/><AMT_NET_PROFIT_LOSS/><AMT_PERCENTAGE_SHARE/>" +
                "<SPECIAL_DEPRECIATION_INFO><BALANCE_BF><AMT_BAL_BF_CURR_YR/><AMT_BAL_BF_SUBSEQUENT_YR/></BALANCE_BF><AMT_PURCHASE_CURR_YR/><DEDUCTIONS><AMT_DEDUCT_PURCHASE_CURR_YR/><AMT_DEDUCT_PURCHASE_SUBSEQUENT_YR/><AMT_DEDUCT_PURCHASE_FOLL_NEXT_YR/></DEDUCTIONS><DEDUCTIONS_ADDED_BACK><AMT_DEDUCT_ADD_NEXT_YR/><AMT_DEDUCT_ADD_YR_FOLL_NEXT_YR/></DEDUCTIONS_ADDED_BACK><AMT_DEPREC-ALLOW_CURR_YEAR/></SPECIAL_DEPRECIATION_INFO>" +
                "<IMPROVEMENTS><AMT_PURCHASES_CURR/></IMPROVEMENTS>" +
                "<SHARE_DISTRUBUTION><PARTNER dd:maxOccur=\"-1\"><TAX_REFERENCE_NO/><INITIALS/><SURNAME/><SHARE/><AMT_PROFIT_LOSS/><AMT_IMPROVEMENTS/></PARTNER></SHARE_DISTRUBUTION>" +
                "</PARTNERSHIP_FARMING>" +
                "</INCOME_INFO>" +
                "<DEDUCTIONS>" +
                "<MEDICAL_DEDUCTIONS dd:minOccur=\"0\"><IND_CONTRIB_MED_AID/><NO_OF_MEMBERS><MAR/><APR/><MAY/><JUN/><JUL/><AUG/><SEP/><OCT/><NOV/><DEC/><JAN/><FEB/></NO_OF_MEMBERS><AMT_MED_FUND_CONTRIB/><AMT_EXP_NOT_RECOVERED/><AMT_DISABILITY_EXP/><IND_HANDICAP/><AMT_HANDICAP_EXP/></MEDICAL_DEDUCTIONS>" +
                "<RETIREMENT_CONTRIBUTIONS dd:minOccur=\"0\"><AMT_PENSION_FUND_ARREARS/><AMT_ANNUITY_FUND_CURR/><AMT_ANNUITY_FUND_ARREARS/><AMT_INCOME_PROTECTION/></RETIREMENT_CONTRIBUTIONS>" +
                "<TRAVEL_CLAIM dd:minOccur=\"0\" dd:maxOccur=\"5\">" +
                "<VEHICLE dd:maxOccur=\"-1\"><IND_LOGBOOK/><VEHICLE_REGISTRATION_NO/><AMT_COST_PRICE/><START_DATE/><CLOSING_DATE/><STARTING_KM/><CLOSING_KM/><TOTAL_KM/><PRIVATE_KM/><BUSINESS_KM/><AMT_FUEL_OIL/><AMT_MAINTENANCE_REPAIR/><AMT_INSURANCE_LICENSE/><AMT_WEAR_TEAR/><AMT_LEASE_PAYMENTS/><AMT_OTHER/></VEHICLE>" +
                "</TRAVEL_CLAIM>" +
                "<OTHER_DEDUCTIONS dd:minOccur=\"0\"><AMT_LOCAL_SUBSISTENCE_ALLOW/><AMT_FRN_SUBSISTENCE_ALLOW/><AMT_DONATIONS/><AMT_DEPRECIATION/><AMT_HOME_OFFICE_EXPENSES/><AMT_TRAVEL_EXPENSES/><AMT_OTHER/><OTHER_DESC/></OTHER_DEDUCTIONS>" +
                "<STATEMENT_OF_ASSEST_LIABILITIES dd:minOccur=\"0\">" +
                "<LOCAL_ASSETS_LIABILITIES dd:minOccur=\"0\">" +
                "<LOCAL_ASSETS><AMT_FIXED_PROPERTY/><AMT_IMPROVEMENTS_PROPERTY/><AMT_SHARES_PRIV_CO/><AMT_MEMBER_CC/><AMT_LOAN_ACC/><AMT_FIN_INSTR/><AMT_NET_CAPITAL_BUS_FARM/><AMT_EQUIPMENT/><AMT_TRANSPORTATION/><AMT_DEBTORS/><AMT_STOCK/><AMT_LIVESTOCK/><AMT_CASH_BANK/><AMT_CASH_ON_HAND/><AMT_FURNITURE/><AMT_PERSONAL-EFFECTS/><AMT_OTHER-ASSETS/><AMT_TOTAL_ASSETS/></LOCAL_ASSETS>" +
                "<LOCAL_LIABILITIES><AMT_LIAB_BONDS/><AMT_LIAB_LOAN_ACC/><AMT_LIAB_CREDITORS/><AMT_LIAB_BANK_OVERDRAFT/><AMT_LIAB_OTHER/><AMT_TOT_LIAB/></LOCAL_LIABILITIES>" +
                "</LOCAL_ASSETS_LIABILITIES>" +
                "<FRN__ASSETS_LIABILITIES dd:minOccur=\"0\">" +
                "<FRN_ASSETS><AMT_FIXED_PROPERTY/><AMT_IMPROVEMENTS_PROPERTY/><AMT_SHARES_PRIV_CO/><AMT_MEMBER_CC/><AMT_LOAN_ACC/><AMT_FIN_INSTR/><AMT_NET_CAPITAL_BUS_FARM/><AMT_EQUIPMENT/><AMT_TRANSPORTATION/><AMT_DEBTORS/><AMT_STOCK/><AMT_LIVESTOCK/><AMT_CASH_BANK/><AMT_CASH_ON_HAND/><AMT_FURNITURE/><AMT_PERSONAL-EFFECTS/><AMT_OTHER-ASSETS/><AMT_TOTAL_ASSETS/></FRN_ASSETS>" +
                "<FRN_LIABILITIES><AMT_LIAB_BONDS/><AMT_LIAB_LOAN_ACC/><AMT_LIAB_CREDITORS/><AMT_LIAB_BANK_OVERDRAFT/><AMT_LIAB_OTHER/><AMT_TOT_LIAB/></FRN_LIABILITIES>" +
                "</FRN__ASSETS_LIABILITIES>" +
                "</STATEMENT_OF_ASSEST_LIABILITIES>" +
                "</DEDUCTIONS>" +
                "</ITR12_FORM>" +
                "</dd:dataDescription>" +
                "</xfa:datasets>";
        // Most INCOME_INFO and DEDUCTIONS children carry dd:minOccur="0", a minimum occurrence of
        // zero. The bounded repeats are 10 LOCAL and 10 FRN capital gain entries, 8
        // LOCAL_BUSINESS_TRADE blocks, 20 PARTNERSHIP_FARMING blocks and 5 TRAVEL_CLAIM groups.
        // Element names are emitted exactly as spelled, including hyphens and doubled underscores,
        // so any edit to a name changes the returned description.
        return xml;
    }

    /**
     * Builds the ITC12 document. It has no FORM_INFORMATION block: FORM_ID, TITLE and HEADER sit
     * directly under ITC12. They are followed by FORM_DETAILS, the ASSESSMENT tables and a
     * TAX_CALCULATION block of eight single-value elements.
     */
    public static String wrapITC12(String data) {
        // ASSESSMENT_ROW appears twice, under AMOUNTS_ASSESSED and under DEDUCTIONS_ASSESSED. Each
        // time it is a CODE, DESCRIPTION and AMOUNT triple with a TOTAL_AMOUNT sibling. SUMMARY is
        // nested inside DEDUCTIONS, next to DEDUCTIONS_ASSESSED, not directly under ASSESSMENT.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">" +
                "<xfa:data>" + data + "</xfa:data>" +
                "<dd:dataDescription xmlns:dd=\"http://ns.adobe.com/data-description/\" dd:name=\"ITC12\">" +
                "<ITC12 xmlns=\"http://www.sars.gov.za/forms/\">" +
                "<FORM_ID/>" +
                "<TITLE/>" +
                "<HEADER/>" +
                "<FORM_DETAILS>" +
                "<REFERENCE_NUMBER/>" +
                "<YEAR_OF_ASSESSMENT/>" +
                "<DATE/>" +
                "</FORM_DETAILS>" +
                "<ASSESSMENT>" +
                "<AMOUNTS_ASSESSED><ASSESSMENT_ROW dd:maxOccur=\"-1\"><CODE/><DESCRIPTION/><AMOUNT/></ASSESSMENT_ROW><TOTAL_AMOUNT/></AMOUNTS_ASSESSED>" +
                "<DEDUCTIONS><DEDUCTIONS_ASSESSED><ASSESSMENT_ROW dd:maxOccur=\"-1\"><CODE/><DESCRIPTION/><AMOUNT/></ASSESSMENT_ROW><TOTAL_AMOUNT/></DEDUCTIONS_ASSESSED>" +
                "<SUMMARY><TAXABLE_INCOME/><RATING_PERCENTAGE/><RATING_AMOUNT/><TAXABLE_INC_RETIRE/></SUMMARY></DEDUCTIONS>" +
                "</ASSESSMENT>" +
                "<TAX_CALCULATION><NORMAL_TAX/><REBATES/><ADDITIONAL_TAX/><ADMIN_PENALTIES/><RETIREMENT_FUND/><SUB_TOTAL/><EMP_TAX_CREDITS/><CALCULATED_RESULT/></TAX_CALCULATION>" +
                "</ITC12>" +
                "</dd:dataDescription>" +
                "</xfa:datasets>";
        // Like the other wrappers, this performs only string concatenation. It throws nothing for
        // odd input, and a malformed data fragment shows up only when the returned string is
        // parsed.
        return xml;
    }

    /**
     * Builds the SARS_LETTER document. Its FORM_INFORMATION stops at SUBMIT_URL, giving 13 fields,
     * where the EMP501, EMP601, IRP5IT3a and ITR12 descriptions have 21 fields ending at
     * UNIQUEREF.
     */
    public static String wrapLETTER(String data) {
        // ADDRESS appears under both TAX_PAYER_DETAILS and SARS_DETAILS as separate elements that
        // only their parent tells apart. LETTER_DETAILS has a single CONTENT element, so the
        // description gives the letter body no internal structure.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">" +
                "<xfa:data>" + data + "</xfa:data>" +
                "<dd:dataDescription xmlns:dd=\"http://ns.adobe.com/data-description/\" dd:name=\"SARS_LETTER\">" +
                "<SARS_LETTER xmlns=\"http://www.sars.gov.za/forms/\">" +
                "<FORM_INFORMATION><FORM_ID/><TIMESTAMP/><VERSION_NO/><HAS_SUPPORT_DOCS/><SIGNED/><INCOMPLETE/><TAX_YEAR/><FORM_YEAR/><TAX_REF_NO/><LANGUAGE/><AREA_CODE/><SOURCE_ID/><SUBMIT_URL/></FORM_INFORMATION>" +
                "<LETTER_DETAILS><NAME/><CASE_NO/><CONTENT/></LETTER_DETAILS>" +
                "<TAX_PAYER_DETAILS><TITLE/><INITIALS/><SURNAME/><ADDRESS/><ID_PASS_NO/><DATE_OF_BIRTH/></TAX_PAYER_DETAILS>" +
                "<SARS_DETAILS><ADDRESS/><TEL_NO/><FAX_NO/><WEB_ADDRESS/><EMAIL/></SARS_DETAILS>" +
                "</SARS_LETTER>" +
                "</dd:dataDescription>" +
                "</xfa:datasets>";
        // The description names the letter's fields but holds no values. Any values the document
        // carries come from the caller's string inside xfa:data.
        return xml;
    }

    /**
     * Builds a bare datasets document with no dd:dataDescription, so only the envelope and the
     * caller's data appear. For example, wrapIT34("<a/>") returns the XML declaration, then the
     * xfa:datasets start tag with its xfa namespace declaration, then
     * <xfa:data><a/></xfa:data></xfa:datasets>.
     */
    public static String wrapIT34(String data) {
        // The xfa prefix is declared on the root element, so the caller's fragment may use xfa:
        // names without declaring the prefix again. Null input still produces the text "null"
        // inside xfa:data.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<xfa:datasets xmlns:xfa=\"http://www.xfa.org/schema/xfa-data/1.0/\">" +
                "<xfa:data>" + data + "</xfa:data>" +
                "</xfa:datasets>";
        return xml;
    }
}
