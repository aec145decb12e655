/*
 * Mutable bean grouping a company key, tax year and status with float figures in five groups: the
 * PAYE, SDL and UIF lines, a declared-payment line and totals, each with previous, adjustment and
 * difference values. It also holds a total payment and an amount due. Every figure is set and read
 * independently; the class never computes a difference or total from the others, so callers must
 * keep them consistent. It does not implement Serializable.
 */
package za.co.milavo.paye.bean;

public class Liability701 {
	
	private int companyID;
	private String taxYear;
	private String status;
	
	/**
	 * All figures are float, defaulting to 0.0f. A float keeps about seven significant digits, so
	 * an amount such as 12345678.91 is held as 12345679.
	 */
	private float pAYE_Previous;
	private float pAYE_Adjustment;
	private float pAYE_Difference;
	
	
	
	private float sDL_Previous;
	private float sDL_Adjustment;
	private float sDL_Difference;
	
	
	private float uIF_Previous;
	private float uIF_Adjustment;
	private float uIF_Difference;
	
	
	private float previous_Decl_Payment;
	private float diff_Decl_Payment;
	private float adjust_Decl_Payment;
	
	private float total_Previous;
	private float total_Adjustment;
	private float total_Difference;
	
	private float total_Payment;
	private float due_By_To_You;
	
	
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
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
	
	/**
	 * Introspection derives the property name PAYE_Previous from this getter, which differs from
	 * the field name pAYE_Previous; the SDL and UIF accessors follow the same pattern.
	 */
	public float getPAYE_Previous() {
		return pAYE_Previous;
	}
	/**
	 * Assigns without this because the parameter name previous does not shadow the field.
	 */
	public void setPAYE_Previous(float previous) {
		pAYE_Previous = previous;
	}
	public float getPAYE_Adjustment() {
		return pAYE_Adjustment;
	}
	public void setPAYE_Adjustment(float adjustment) {
		pAYE_Adjustment = adjustment;
	}
	public float getPAYE_Difference() {
		return pAYE_Difference;
	}
	public void setPAYE_Difference(float difference) {
		pAYE_Difference = difference;
	}
	public float getSDL_Previous() {
		return sDL_Previous;
	}
	public void setSDL_Previous(float previous) {
		sDL_Previous = previous;
	}
	public float getSDL_Adjustment() {
		return sDL_Adjustment;
	}
	public void setSDL_Adjustment(float adjustment) {
		sDL_Adjustment = adjustment;
	}
	public float getSDL_Difference() {
		return sDL_Difference;
	}
	public void setSDL_Difference(float difference) {
		sDL_Difference = difference;
	}
	public float getUIF_Previous() {
		return uIF_Previous;
	}
	public void setUIF_Previous(float previous) {
		uIF_Previous = previous;
	}
	public float getUIF_Adjustment() {
		return uIF_Adjustment;
	}
	public void setUIF_Adjustment(float adjustment) {
		uIF_Adjustment = adjustment;
	}
	public float getUIF_Difference() {
		return uIF_Difference;
	}
	public void setUIF_Difference(float difference) {
		uIF_Difference = difference;
	}
	public float getPrevious_Decl_Payment() {
		return previous_Decl_Payment;
	}
	/**
	 * These setters need this because their parameters share the field names; without it the
	 * parameter would be assigned to itself and the field would keep its old value.
	 */
	public void setPrevious_Decl_Payment(float previous_Decl_Payment) {
		this.previous_Decl_Payment = previous_Decl_Payment;
	}
	public float getDiff_Decl_Payment() {
		return diff_Decl_Payment;
	}
	public void setDiff_Decl_Payment(float diff_Decl_Payment) {
		this.diff_Decl_Payment = diff_Decl_Payment;
	}
	public float getAdjust_Decl_Payment() {
		return adjust_Decl_Payment;
	}
	public void setAdjust_Decl_Payment(float adjust_Decl_Payment) {
		this.adjust_Decl_Payment = adjust_Decl_Payment;
	}
	public float getTotal_Previous() {
		return total_Previous;
	}
	public void setTotal_Previous(float total_Previous) {
		this.total_Previous = total_Previous;
	}
	public float getTotal_Adjustment() {
		return total_Adjustment;
	}
	public void setTotal_Adjustment(float total_Adjustment) {
		this.total_Adjustment = total_Adjustment;
	}
	public float getTotal_Difference() {
		return total_Difference;
	}
	public void setTotal_Difference(float total_Difference) {
		this.total_Difference = total_Difference;
	}
	public float getDue_By_To_You() {
		return due_By_To_You;
	}
	public void setDue_By_To_You(float due_By_To_You) {
		this.due_By_To_You = due_By_To_You;
	}
	public float getTotal_Payment() {
		return total_Payment;
	}
	public void setTotal_Payment(float total_Payment) {
		this.total_Payment = total_Payment;
	}
	
	

}
