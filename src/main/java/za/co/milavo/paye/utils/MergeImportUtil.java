package za.co.milavo.paye.utils;

public class MergeImportUtil {
	
	/**
	 * Create the recon period from the given tax year string
	 * (yyyy02 for years before 2010, otherwise the tax year itself).
	 * 
	 * @param taxYearAsString
	 * @return
	 */	
	public String createReconPeriodFromTaxYear(String taxYearAsString) {
		// Throws NumberFormatException if the text is not an integer, such as "" or "2010 ".
		int taxYear = Integer.parseInt(taxYearAsString);
		String reconPeriod = "";
		// If the recon period is less than 2010 yyyy02 is set as the recon period
		// otherwise the recon periodis set to the current tax year
		// e.g.
		//  min: 2009 -> 200902
		//  max: 2010 -> 2010
		if (taxYear < 2010) {
			// The original text is used in the result, not the parsed value, so "02009" becomes
			// "0200902".
			reconPeriod = taxYearAsString+"02";
		} else {
			reconPeriod = taxYearAsString;
			
		}
		return reconPeriod;
	}
}
