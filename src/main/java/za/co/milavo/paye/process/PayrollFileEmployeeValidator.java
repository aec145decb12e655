/*
 * Empty employee validation entry points: the constructor and both methods have no body.
 */
package za.co.milavo.paye.process;

public class PayrollFileEmployeeValidator {
	
	public PayrollFileEmployeeValidator(){
		
	}
	
	public void validateEmployeeData(){
	}
	
	public void validateEmployeeAddress(){
		
	}
}
