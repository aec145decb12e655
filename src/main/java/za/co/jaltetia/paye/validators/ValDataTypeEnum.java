/*
 * Kinds of data a field value can be validated as.
 */
package za.co.jaltetia.paye.validators;

public enum ValDataTypeEnum {

	FREE_TEXT,
    ALPHA,//a-zA-Z
    ALPHA_SHORT,
    NUMERIC,
    ALPHA_NUMERIC,//a-zA-Z0-9
    ALPHA_SHORT_NUMERIC,
    YES_NO,
}
