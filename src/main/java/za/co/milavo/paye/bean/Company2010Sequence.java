/*
 * Pairs a company ID and tax year with a companySequence string in three plain properties with no
 * links between them.
 */
package za.co.milavo.paye.bean;

public class Company2010Sequence {

    /**
     * With no constructor, companyID starts at 0 and the two strings start at null.
     */
    private int companyID;
    private String taxYear;
    private String companySequence;

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public String getTaxYear() {
        return taxYear;
    }

    public void setTaxYear(String taxYear) {
        this.taxYear = taxYear;
    }

    public String getCompanySequence() {
        return companySequence;
    }

    public void setCompanySequence(String companySequence) {
        this.companySequence = companySequence;
    }


}
