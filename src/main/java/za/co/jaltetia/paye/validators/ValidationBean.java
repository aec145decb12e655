/*
 * Collects error and warning messages for one record during validation. Each message is stored as
 * a RecordImportStatus built with the current line number and file import status id. Set both
 * before adding messages, because entries added earlier keep the values they were built with.
 * Messages built from a format string get the record id as a prefix, and warnings also get a
 * warning label in front.
 */
package za.co.jaltetia.paye.validators;

import java.util.ArrayList;

import za.co.milavo.paye.bean.RecordImportStatus;

public class ValidationBean
{

    public ValidationBean(String recordID) {
        this.recordID = recordID;
    }
    //set when the record does not comply with the standard structure
    public Boolean structuralError = false;
    private ArrayList<RecordImportStatus> errors = new ArrayList<RecordImportStatus>();
    private ArrayList<RecordImportStatus> warnings = new ArrayList<RecordImportStatus>();
    private int lineNumber = 0;
    private int fileImportStatusID = 0;
    //prefix for every message
    private String recordID = "";

    public void addError(String msg, Object... args)
    {
        // Example: recordID "R1 ", msg "bad %s" and arg "x" give "R1 bad x". String.format throws
        // on a malformed pattern or a missing argument.
        addError(new StringBuffer(recordID).append(String.format(msg, args)));
    }

    /**
     * Stores the text as given, with no record id prefix.
     */
    public void addError(StringBuffer msg)
    {
        errors.add(new RecordImportStatus(msg, lineNumber, fileImportStatusID));
    }
    public static final String warningPotentialPenalty = "WARNING: POTENTIAL PENALTY : ";

    public void addWarning(String msg, Object... args)
    {
        // Same example as addError gives "WARNING: R1 bad x".
        addWarning(new StringBuffer("WARNING: " + recordID).append(String.format(msg, args)));
  
    }

    public void addWarningWithPotentialPenalty(String msg, Object... args)
    {
        // The penalty label comes before the record id, e.g. "WARNING: POTENTIAL PENALTY : R1 bad
        // x". These go into the same warnings list as plain warnings.
        addWarning(new StringBuffer(warningPotentialPenalty).append(recordID).append(String.format(msg, args)));
    }

    public void addWarning(StringBuffer msg)
    {
        warnings.add(new RecordImportStatus(msg, lineNumber, fileImportStatusID));
    }

    /**
     * @return the errorCount
     */
    public int getErrorCount()
    {
        return errors.size();
    }

    /**
     * @return the warningCount
     */
    public int getWarningCount()
    {
        return warnings.size();
    }

    /**
     * @return the errors
     */
    public ArrayList<RecordImportStatus> getErrors()
    {
        // Returns the live list, so changes made by a caller show up in this bean.
        return errors;
    }

    /**
     * @return the warnings
     */
    public ArrayList<RecordImportStatus> getWarnings()
    {
        return warnings;
    }

    /**
     * @return the lineNumber
     */
    public int getLineNumber()
    {
        return lineNumber;
    }

    /**
     * @param lineNumber the lineNumber to set
     */
    public void setLineNumber(int lineNumber)
    {
        this.lineNumber = lineNumber;
    }

    /**
     * @return the recordID
     */
    public String getRecordID()
    {
        return recordID;
    }

    /**
     * @param recordID the recordID to set
     */
    public void setRecordID(String recordID)
    {
        this.recordID = recordID;
    }

    /**
     * @return the fileImportStatusID
     */
    public int getFileImportStatusID()
    {
        return fileImportStatusID;
    }

    /**
     * @param fileImportStatusID the fileImportStatusID to set
     */
    public void setFileImportStatusID(int fileImportStatusID)
    {
        this.fileImportStatusID = fileImportStatusID;
    }
    
    public void clearWarnings() {
        // Assigns a new list rather than emptying the old one, so lists already returned by
        // getWarnings keep their contents.
        warnings = new ArrayList<RecordImportStatus>();
    }
    public void clearErrors() {
        errors = new ArrayList<RecordImportStatus>();
    }
}
