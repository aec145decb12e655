/*
 * Holds one company's extended profile as string properties added to Company2010: bus details, a
 * postal address, banking details, an additional representative, a contact, a third party, and
 * sic7Code and sezCode. The constructor runs the Company2010 constructor, then sets every field
 * declared here to the empty string, so these getters return "" rather than null until a caller
 * stores null. Each property has its own getter and setter with no validation, trimming or
 * cross-checks, and no field depends on another, so setters may be called in any order. Deprecated
 * fields are still stored and initialised; the annotation only makes the compiler warn callers.
 */
package za.co.milavo.paye.bean;

public class Company2010Enhanced extends Company2010 {

    // Company Bus Data
    @Deprecated
    private String busNatureOfPerson;
    /**
     * Like busNatureOfPerson above it, this deprecated field is still set to "" by the constructor
     * and round-trips through its accessors, so code that still reads it gets "" rather than null.
     */
    @Deprecated
    private String busSurnameRegisteredName;
    @Deprecated
    private String busInitials;
    @Deprecated
    private String busTelNumber;
    @Deprecated
    private String busFaxNumber;
    @Deprecated
    private String busCellNumber;
    /**
     * busDOB and the identity fields below are free-form strings: no date parsing or number format
     * is enforced here, so any text, including "" or null, is accepted and returned unchanged.
     */
    private String busDOB;
    private String busIDNum;
    private String busPassportNum;
    private String busCOI;
    private String busCKNum;
    /**
     * busIncomeTaxRefNum and busVATRefNum are kept as strings rather than numbers, so leading
     * zeros survive and no arithmetic or range check applies.
     */
    private String busIncomeTaxRefNum;
    private String busVATRefNum;
    private String busActivity;
    private String busContactEmail;

    // Company Postal Address Data
    private String addPostalSame;
    /**
     * addPostalSame is a String, not a boolean, and nothing in this class reads it; setting it
     * neither copies into nor clears addPostalLine1 to addPostalLine3 or addPostalCode, which keep
     * whatever was last set.
     */
    private String addPostalLine1;
    private String addPostalLine2;
    private String addPostalLine3;
    private String addPostalCode;

    // Company Banking Data
    @Deprecated
    private String bankAccountNum;
    /**
     * The banking group is deprecated as a whole, yet the accessors for bankBranchName and
     * bankName sit at the bottom of the class rather than beside these, so look there too when
     * changing this group.
     */
    @Deprecated
    private String bankAccountHolderName;
    @Deprecated
    private String bankBranchCode;
    @Deprecated
    private String bankBranchName;
    @Deprecated
    private String bankName;
    @Deprecated
    private String bankAccountHolderRelationship;
    @Deprecated
    private String bankAccountType;

    // Company Additional Representative Data
    private String repSurname;
    /**
     * The representative fields hold the same kinds of value as the contact fields below
     * (initials, phone, fax, cell, ID, passport, COI, email) plus repSurname and repCapacity; the
     * two groups are stored separately and nothing copies between them.
     */
    private String repInitials;
    private String repBusTelNum;
    private String repFaxNum;
    private String repCellNum;
    private String repIDNum;
    private String repPassportNum;
    private String repCOI;
    private String repCapacity;
    private String repEmail;

    // Company Contact Data
    @Deprecated
    private String conInitials;
    @Deprecated
    private String conBusTelNum;
    @Deprecated
    private String conFaxNum;
    @Deprecated
    private String conCellNum;
    @Deprecated
    private String conIDNum;
    @Deprecated
    private String conPassportNum;
    @Deprecated
    private String conCOI;
    @Deprecated
    private String conEmail;

    // Company 3rd Party Data
    private String tpSurname;
    /**
     * The third-party group carries tpRegNum where the other person groups carry ID, passport and
     * COI numbers.
     */
    private String tpInitials;
    private String tpBusTelNum;
    private String tpFaxNum;
    private String tpCellNum;
    private String tpRegNum;
    private String tpEmail;

    /**
     * sic7Code and sezCode sit outside any labelled group but are the first fields the constructor
     * initialises; like every other field here they hold free text with no lookup against any list
     * of codes.
     */
    private String sic7Code;
    private String sezCode;

    /**
     * The assignments below are independent, so their order carries no meaning; a new field added
     * without an assignment here would start as null while every other property starts as "".
     */
    public Company2010Enhanced() {
        // Runs Company2010's initialisation before this class sets its own fields; the assignments
        // that follow touch only fields declared in this class.
        super();
        this.sic7Code = "";
        this.sezCode = "";
        this.busNatureOfPerson = "";
        this.busSurnameRegisteredName = "";
        this.busInitials = "";
        this.busTelNumber = "";
        this.busFaxNumber = "";
        this.busCellNumber = "";
        this.busDOB = "";
        this.busIDNum = "";
        this.busPassportNum = "";
        this.busCOI = "";
        this.busCKNum = "";
        this.busIncomeTaxRefNum = "";
        this.busVATRefNum = "";
        this.busActivity = "";
        this.busContactEmail = "";
        // The bank branch and bank name are assigned ahead of the postal fields and apart from the
        // other bank fields; only the full set of assignments matters, not where each one appears.
        this.bankBranchName = "";
        this.bankName = "";
        this.addPostalSame = "";
        this.addPostalLine1 = "";
        this.addPostalLine2 = "";
        this.addPostalLine3 = "";
        this.addPostalCode = "";
        this.bankAccountNum = "";
        this.bankAccountHolderName = "";
        this.bankBranchCode = "";
        this.bankAccountHolderRelationship = "";
        this.bankAccountType = "";
        this.repSurname = "";
        this.repInitials = "";
        this.repBusTelNum = "";
        this.repFaxNum = "";
        this.repCellNum = "";
        this.repIDNum = "";
        this.repPassportNum = "";
        this.repCOI = "";
        this.repCapacity = "";
        this.repEmail = "";
        this.conInitials = "";
        this.conBusTelNum = "";
        this.conFaxNum = "";
        this.conCellNum = "";
        this.conIDNum = "";
        this.conPassportNum = "";
        this.conCOI = "";
        this.conEmail = "";
        this.tpSurname = "";
        this.tpInitials = "";
        this.tpBusTelNum = "";
        this.tpFaxNum = "";
        this.tpCellNum = "";
        this.tpRegNum = "";
        this.tpEmail = "";
    }

    // Setters and Getters
    @Deprecated
    public String getBusNatureOfPerson() {
        // Returns the stored reference directly; no accessor in this class substitutes a default,
        // so a null passed to a setter comes back as null.
        return busNatureOfPerson;
    }

    @Deprecated
    public void setBusNatureOfPerson(String busNatureOfPerson) {
        this.busNatureOfPerson = busNatureOfPerson;
    }

    @Deprecated
    public String getBusSurnameRegisteredName() {
        return busSurnameRegisteredName;
    }

    @Deprecated
    public void setBusSurnameRegisteredName(String busSurnameRegisteredName) {
        this.busSurnameRegisteredName = busSurnameRegisteredName;
    }

    @Deprecated
    public String getBusInitials() {
        return busInitials;
    }

    @Deprecated
    public void setBusInitials(String busInitials) {
        this.busInitials = busInitials;
    }

    @Deprecated
    public String getBusTelNumber() {
        return busTelNumber;
    }

    @Deprecated
    public void setBusTelNumber(String busTelNumber) {
        this.busTelNumber = busTelNumber;
    }

    @Deprecated
    public String getBusFaxNumber() {
        return busFaxNumber;
    }

    @Deprecated
    public void setBusFaxNumber(String busFaxNumber) {
        this.busFaxNumber = busFaxNumber;
    }

    @Deprecated
    public String getBusCellNumber() {
        return busCellNumber;
    }

    @Deprecated
    public void setBusCellNumber(String busCellNumber) {
        this.busCellNumber = busCellNumber;
    }

    /**
     * Returns busDOB exactly as last set; no formatting or date conversion happens on the way out.
     */
    public String getBusDOB() {
        return busDOB;
    }

    /**
     * Accepts any string, including null or text that is not a date, without checking.
     */
    public void setBusDOB(String busDOB) {
        this.busDOB = busDOB;
    }

    public String getBusIDNum() {
        return busIDNum;
    }

    public void setBusIDNum(String busIDNum) {
        this.busIDNum = busIDNum;
    }

    public String getBusPassportNum() {
        return busPassportNum;
    }

    public void setBusPassportNum(String busPassportNum) {
        this.busPassportNum = busPassportNum;
    }

    public String getBusCOI() {
        return busCOI;
    }

    public void setBusCOI(String busCOI) {
        this.busCOI = busCOI;
    }

    public String getBusCKNum() {
        return busCKNum;
    }

    public void setBusCKNum(String busCKNum) {
        this.busCKNum = busCKNum;
    }

    public String getBusIncomeTaxRefNum() {
        return busIncomeTaxRefNum;
    }

    public void setBusIncomeTaxRefNum(String busIncomeTaxRefNum) {
        this.busIncomeTaxRefNum = busIncomeTaxRefNum;
    }

    public String getBusVATRefNum() {
        return busVATRefNum;
    }

    public void setBusVATRefNum(String busVATRefNum) {
        this.busVATRefNum = busVATRefNum;
    }

    public String getBusActivity() {
        return busActivity;
    }

    public void setBusActivity(String busActivity) {
        this.busActivity = busActivity;
    }

    public String getBusContactEmail() {
        return busContactEmail;
    }

    public void setBusContactEmail(String busContactEmail) {
        this.busContactEmail = busContactEmail;
    }

    /**
     * Returns the raw text; callers must interpret its value themselves, since this class defines
     * no constants or parsing for it.
     */
    public String getAddPostalSame() {
        return addPostalSame;
    }

    /**
     * Storing a new value leaves the three postal lines and the postal code as they were.
     */
    public void setAddPostalSame(String addPostalSame) {
        this.addPostalSame = addPostalSame;
    }

    public String getAddPostalLine1() {
        return addPostalLine1;
    }

    public void setAddPostalLine1(String addPostalLine1) {
        this.addPostalLine1 = addPostalLine1;
    }

    public String getAddPostalLine2() {
        return addPostalLine2;
    }

    public void setAddPostalLine2(String addPostalLine2) {
        this.addPostalLine2 = addPostalLine2;
    }

    public String getAddPostalLine3() {
        return addPostalLine3;
    }

    public void setAddPostalLine3(String addPostalLine3) {
        this.addPostalLine3 = addPostalLine3;
    }

    public String getAddPostalCode() {
        return addPostalCode;
    }

    public void setAddPostalCode(String addPostalCode) {
        this.addPostalCode = addPostalCode;
    }

    /**
     * Deprecated getters still return live data: "" from the constructor or the value from the
     * last setter call.
     */
    @Deprecated
    public String getBankAccountNum() {
        return bankAccountNum;
    }

    @Deprecated
    public void setBankAccountNum(String bankAccountNum) {
        this.bankAccountNum = bankAccountNum;
    }

    @Deprecated
    public String getBankAccountHolderName() {
        return bankAccountHolderName;
    }

    @Deprecated
    public void setBankAccountHolderName(String bankAccountHolderName) {
        this.bankAccountHolderName = bankAccountHolderName;
    }

    @Deprecated
    public String getBankBranchCode() {
        return bankBranchCode;
    }

    @Deprecated
    public void setBankBranchCode(String bankBranchCode) {
        this.bankBranchCode = bankBranchCode;
    }

    @Deprecated
    public String getBankAccountHolderRelationship() {
        return bankAccountHolderRelationship;
    }

    @Deprecated
    public void setBankAccountHolderRelationship(String bankAccountHolderRelationship) {
        this.bankAccountHolderRelationship = bankAccountHolderRelationship;
    }

    @Deprecated
    public String getBankAccountType() {
        return bankAccountType;
    }

    @Deprecated
    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public String getRepSurname() {
        return repSurname;
    }

    /**
     * Overwrites repSurname only; repInitials and the other rep fields change only through their
     * own setters.
     */
    public void setRepSurname(String repSurname) {
        this.repSurname = repSurname;
    }

    public String getRepInitials() {
        return repInitials;
    }

    public void setRepInitials(String repInitials) {
        this.repInitials = repInitials;
    }

    public String getRepBusTelNum() {
        return repBusTelNum;
    }

    public void setRepBusTelNum(String repBusTelNum) {
        this.repBusTelNum = repBusTelNum;
    }

    public String getRepFaxNum() {
        return repFaxNum;
    }

    public void setRepFaxNum(String repFaxNum) {
        this.repFaxNum = repFaxNum;
    }

    public String getRepCellNum() {
        return repCellNum;
    }

    public void setRepCellNum(String repCellNum) {
        this.repCellNum = repCellNum;
    }

    public String getRepIDNum() {
        return repIDNum;
    }

    public void setRepIDNum(String repIDNum) {
        this.repIDNum = repIDNum;
    }

    public String getRepPassportNum() {
        return repPassportNum;
    }

    public void setRepPassportNum(String repPassportNum) {
        this.repPassportNum = repPassportNum;
    }

    public String getRepCOI() {
        return repCOI;
    }

    public void setRepCOI(String repCOI) {
        this.repCOI = repCOI;
    }

    public String getRepCapacity() {
        return repCapacity;
    }

    public void setRepCapacity(String repCapacity) {
        this.repCapacity = repCapacity;
    }

    public String getRepEmail() {
        return repEmail;
    }

    public void setRepEmail(String repEmail) {
        this.repEmail = repEmail;
    }

    /**
     * The contact accessors remain callable; the annotation only causes compiler warnings at call
     * sites.
     */
    @Deprecated
    public String getConInitials() {
        return conInitials;
    }

    @Deprecated
    public void setConInitials(String conInitials) {
        this.conInitials = conInitials;
    }

    @Deprecated
    public String getConBusTelNum() {
        return conBusTelNum;
    }

    @Deprecated
    public void setConBusTelNum(String conBusTelNum) {
        this.conBusTelNum = conBusTelNum;
    }

    @Deprecated
    public String getConFaxNum() {
        return conFaxNum;
    }

    @Deprecated
    public void setConFaxNum(String conFaxNum) {
        this.conFaxNum = conFaxNum;
    }

    @Deprecated
    public String getConCellNum() {
        return conCellNum;
    }

    @Deprecated
    public void setConCellNum(String conCellNum) {
        this.conCellNum = conCellNum;
    }

    @Deprecated
    public String getConIDNum() {
        return conIDNum;
    }

    @Deprecated
    public void setConIDNum(String conIDNum) {
        this.conIDNum = conIDNum;
    }

    @Deprecated
    public String getConPassportNum() {
        return conPassportNum;
    }

    @Deprecated
    public void setConPassportNum(String conPassportNum) {
        this.conPassportNum = conPassportNum;
    }

    @Deprecated
    public String getConCOI() {
        return conCOI;
    }

    @Deprecated
    public void setConCOI(String conCOI) {
        this.conCOI = conCOI;
    }

    @Deprecated
    public String getConEmail() {
        return conEmail;
    }

    @Deprecated
    public void setConEmail(String conEmail) {
        this.conEmail = conEmail;
    }

    /**
     * The third-party accessors are plain pass-throughs with no link to the representative or
     * contact groups.
     */
    public String getTpSurname() {
        return tpSurname;
    }

    public void setTpSurname(String tpSurname) {
        this.tpSurname = tpSurname;
    }

    public String getTpInitials() {
        return tpInitials;
    }

    public void setTpInitials(String tpInitials) {
        this.tpInitials = tpInitials;
    }

    public String getTpBusTelNum() {
        return tpBusTelNum;
    }

    public void setTpBusTelNum(String tpBusTelNum) {
        this.tpBusTelNum = tpBusTelNum;
    }

    public String getTpFaxNum() {
        return tpFaxNum;
    }

    public void setTpFaxNum(String tpFaxNum) {
        this.tpFaxNum = tpFaxNum;
    }

    public String getTpCellNum() {
        return tpCellNum;
    }

    public void setTpCellNum(String tpCellNum) {
        this.tpCellNum = tpCellNum;
    }

    public String getTpRegNum() {
        return tpRegNum;
    }

    public void setTpRegNum(String tpRegNum) {
        this.tpRegNum = tpRegNum;
    }

    public String getTpEmail() {
        return tpEmail;
    }

    public void setTpEmail(String tpEmail) {
        this.tpEmail = tpEmail;
    }

    /**
     * bankBranchName's accessors sit here, apart from the other bank accessors, but behave the
     * same way.
     */
    @Deprecated
    public String getBankBranchName() {
        return bankBranchName;
    }

    @Deprecated
    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    @Deprecated
    public String getBankName() {
        return bankName;
    }

    @Deprecated
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * Returns "" for a new instance; no length or format check is applied on get or set.
     */
    public String getSic7Code() {
        return sic7Code;
    }

    public void setSic7Code(String sic7Code) {
        this.sic7Code = sic7Code;
    }

    public String getSezCode() {
        return sezCode;
    }

    /**
     * The last setter in the class; like the rest, it overwrites the value without validation.
     */
    public void setSezCode(String sezCode) {
        this.sezCode = sezCode;
    }
}
