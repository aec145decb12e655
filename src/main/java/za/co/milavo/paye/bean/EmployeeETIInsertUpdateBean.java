package za.co.milavo.paye.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * This bean is used as the object for the table that will have the ETI details of the
 * employee.
 * One Row
 * eti type | empid | month1Value... | month12value | total | period of recon
 *  
 * There will be an etiType row for things that can be summed up, and values for each month
 *
 */
public class EmployeeETIInsertUpdateBean {
	//eti type can be hours or amount
	private final String etiType;
	
	//The ID of the employee
	private final Integer empID;
	
	//The period is most likely going to be the tax year
	private final String periodOfRecon;
	
	//The total here would usually be the value that needs to be shown
	private double total;
	
	//The value for each month, keyed by month column 1 to 12
	private final Map<Integer, Double> monthlyValues;
	
	//whether or not this ETI is applicable to this payload
	private boolean applicable;

	/**
	 * Every month column from 1 to 12 starts at 0.00 and the row starts applicable with a zero
	 * total, so getValue never meets a missing key for those columns.
	 */
	public EmployeeETIInsertUpdateBean(String etiType, int empID, String periodOfRecon) {
		this.etiType = etiType;
		this.empID = empID;
		this.periodOfRecon = periodOfRecon;
		
		monthlyValues = new HashMap<>();
		
		// fill the map with all 12 possible values
		for(int index =1;index<=12;index++){
			setValue(index, 0.00);
		}
		
		this.total=0;
		applicable=true;
	}

	public String getEtiType() {
		return etiType;
	}

	public Integer getEmpID() {
		return empID;
	}

	public String getPeriodOfRecon() {
		return periodOfRecon;
	}
	
	//needs to match the monthly column that is added
	//e.g. January, February
	public void setValue(int monthcolumn, double value){
		// Any int key is accepted, so a column outside 1 to 12 adds an extra entry instead of
		// failing.
		monthlyValues.put(monthcolumn, value);
	}
	
	//get the value of the row
	public double getValue(int monthColumn){
		// A column never set, such as 0 or 13, has no entry, and unboxing the null result throws
		// NullPointerException.
		return monthlyValues.get(monthColumn);
	}
	
	public int getValueAsInt(int monthColumn){
		// Truncates toward zero, so 7.9 gives 7 and -2.5 gives -2.
		return monthlyValues.get(monthColumn).intValue();
	}

	public void setTotal(double total) {
		// The total is stored as given and is never recomputed from the monthly values.
		this.total = total;
	}

	public double getTotal() {
		return total;
	}

	public boolean isApplicable() {
		return applicable;
	}

	public void setApplicable(boolean applicable) {
		this.applicable = applicable;
	}

	@Override
	public String toString() {
		// Leaves out the monthly values and the total.
		return "etiType=" + etiType + ", empID=" + empID
				+ ", periodOfRecon=" + periodOfRecon+ ", applicable=" + applicable;
	}
	
	
}
