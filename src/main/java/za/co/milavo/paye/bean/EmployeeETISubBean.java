package za.co.milavo.paye.bean;

import za.co.milavo.paye.utils.ImportUtil;

/**
 * Holds one month of ETI values, all kept as strings so they can be stored exactly as received and
 * only parsed when summed.
 */
public class EmployeeETISubBean {
	
	/**
	 * Monthly variables that will change
	 */
	private String etiMonth;
	private String etiQualifying12MonthPeriodIndicator;
	
	/*
	 * Economic zone code.
	 */
	private String etiSEZCode;
	private String etiHours;
	private String etiRemunerationPaid;
	private String etiMinimumWage;
	private String etiWagePaid;
	private String etiCalculation;
	
	/**
	 * @return the etiMonth
	 */
	public String getEtiMonth() {
		return etiMonth;
	}
	/**
	 * @param etiMonth the etiMonth to set
	 */
	public void setEtiMonth(String etiMonth) {
		this.etiMonth = etiMonth;
	}
	/**
	 * @return the etiQualifying12MonthPeriodIndicator
	 */
	public String getEtiQualifying12MonthPeriodIndicator() {
		return etiQualifying12MonthPeriodIndicator;
	}
	/**
	 * @param etiQualifying12MonthPeriodIndicator the etiQualifying12MonthPeriodIndicator to set
	 */
	public void setEtiQualifying12MonthPeriodIndicator(String etiQualifying12MonthPeriodIndicator) {
		this.etiQualifying12MonthPeriodIndicator = etiQualifying12MonthPeriodIndicator;
	}
	/**
	 * @return the etiSEZCode
	 */
	public String getEtiSEZCode() {
		return etiSEZCode;
	}
	/**
	 * @param etiSEZCode the etiSEZCode to set
	 */
	public void setEtiSEZCode(String etiSEZCode) {
		this.etiSEZCode = etiSEZCode;
	}
	/**
	 * @return the etiHours
	 */
	public String getEtiHours() {
		// Only this getter turns null into an empty string; every other getter here can return
		// null.
		if (etiHours==null)
			return "";
		return etiHours;
	}
	/**
	 * @param etiHours the etiHours to set
	 */
	public void setEtiHours(String etiHours) {
		this.etiHours = etiHours;
	}
	/**
	 * @return the etiRemunerationPaid
	 */
	public String getEtiRemunerationPaid() {
		return etiRemunerationPaid;
	}
	/**
	 * @param etiRemunerationPaid the etiRemunerationPaid to set
	 */
	public void setEtiRemunerationPaid(String etiRemunerationPaid) {
		this.etiRemunerationPaid = etiRemunerationPaid;
	}
	/**
	 * @return the etiMinimumWage
	 */
	public String getEtiMinimumWage() {
		return etiMinimumWage;
	}
	/**
	 * @param etiMinimumWage the etiMinimumWage to set
	 */
	public void setEtiMinimumWage(String etiMinimumWage) {
		this.etiMinimumWage = etiMinimumWage;
	}
	/**
	 * @return the etiWagePaid
	 */
	public String getEtiWagePaid() {
		return etiWagePaid;
	}
	/**
	 * @param etiWagePaid the etiWagePaid to set
	 */
	public void setEtiWagePaid(String etiWagePaid) {
		this.etiWagePaid = etiWagePaid;
	}
	/**
	 * @return the etiCalculation
	 */
	public String getEtiCalculation() {
		return etiCalculation;
	}
	/**
	 * @param etiCalculation the etiCalculation to set
	 */
	public void setEtiCalculation(String etiCalculation) {
		this.etiCalculation = etiCalculation;
	}

	/**
	 * Used for when the amount is based on totalling up values
	 * @param sourceCodes the ETI source codes whose values are added up
	 * @return the sum of the values that are set for the given codes
	 */
	public double sumForCodes(String... sourceCodes){
		// Starts at 0.0, so an empty or absent list of codes sums to zero.
		Double returnValue = 0.0;
		
		// A code given twice is added twice, for example "7007","7007" with hours "8" gives 16.0.
		for(String sourceCode:sourceCodes){
			try {
				//source codes arrive as strings, so parse before switching on them
				int itag = Integer.parseInt(sourceCode);
				switch (itag) {
					case 7002:
						if (ImportUtil.isNotNullAndNotEmpty(etiRemunerationPaid)){
							returnValue = returnValue + Double.parseDouble(etiRemunerationPaid);
						}
						break;
					case 7003:
						if (ImportUtil.isNotNullAndNotEmpty(etiMinimumWage)){
							// A field that is null or empty adds nothing; any other text must
							// parse as a double, else that code is skipped.
							returnValue = returnValue + Double.parseDouble(etiMinimumWage);
						}
						break;
					case 7004:
						if (ImportUtil.isNotNullAndNotEmpty(etiCalculation)){
							returnValue = returnValue + Double.parseDouble(etiCalculation);
						}
						break;
					case 7005:
						if (ImportUtil.isNotNullAndNotEmpty(etiQualifying12MonthPeriodIndicator)){
							returnValue = returnValue + Double.parseDouble(etiQualifying12MonthPeriodIndicator);
						}
						break;
					case 7006:
						if (ImportUtil.isNotNullAndNotEmpty(etiMonth)){
							returnValue = returnValue + Double.parseDouble(etiMonth);
						}
						break;
					case 7007:
						if (ImportUtil.isNotNullAndNotEmpty(etiHours)){
							returnValue = returnValue + Double.parseDouble(etiHours);
						}
						break;
					case 7008:
						if (ImportUtil.isNotNullAndNotEmpty(etiWagePaid)){
							returnValue = returnValue + Double.parseDouble(etiWagePaid);
						}
						break;
					case 7009:
						// Each code from 7002 to 7009 reads its own field, including month,
						// indicator and SEZ code, which count only when they hold numeric text.
						if (ImportUtil.isNotNullAndNotEmpty(etiSEZCode)){
							returnValue = returnValue + Double.parseDouble(etiSEZCode);
						}
						break;
					// Unknown numeric codes are ignored without error.
					default:
						break;
				}
			} catch (Exception ex){
				// Failures are printed instead of thrown, so a bad code or value leaves the
				// partial sum unchanged and the method still returns.
				ex.printStackTrace();
			}
			
		}
		
		return returnValue;
	}
	
	
}
