/*
 * Puts a payroll file validator behind a path-based API. Set a file path, call validationResult to
 * run validation, then read the per-record messages with getValidationReasons.
 */
package za.co.jaltetia.paye.validation;

import java.util.ArrayList;

import za.co.milavo.paye.bean.RecordImportStatus;
import za.co.milavo.paye.process.PayrollFileValidator;

public class ImportFileValidation
{

    private        String                   filePath;
    /**
     * Stays null until validationResult runs with a path; getValidationReasons relies on that to
     * return an empty list.
     */
    private        PayrollFileValidator     payrollFileValidator;

    public ImportFileValidation()
    {
    }
    
    public ImportFileValidation(String filePath) {
        this.filePath = filePath;
    }
    public static void main(String[] args) {
    }
    
        public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
    public String validationResult() {
        // A null or empty path skips validation and leaves any earlier validator in place, so old
        // reasons stay readable.
        if (filePath != null && !filePath.isEmpty()  ) {
            payrollFileValidator = new PayrollFileValidator(filePath, null, null, null,null);
           String whatHappened =  payrollFileValidator.goValidation(false, "testing what should this be");

           return "result:"+whatHappened;
        }else {
            return "result:Failed no file path specified.";
        }
    }

    public ArrayList<String> getValidationReasons(){
        ArrayList<String> returnList = new ArrayList<String>();
        // no validation has run yet
        if (payrollFileValidator == null) {
            return returnList;
        }
        // Only each status record's data text is copied, in the validator's list order.
        for (RecordImportStatus ris : payrollFileValidator.getRecordImportStatusList()) {
            returnList.add(ris.getData());
        }
        
        return returnList;
    }
}
