/*
 * Manual check that runs import file validation on a fixed local file path, then prints the result
 * string and the collected validation messages.
 */
package za.co.jaltetia.paye.test;

import za.co.jaltetia.paye.validation.ImportFileValidation;

public class testStringInput
{

    public static void main(String[] args)
    {
        ImportFileValidation importFileValidation = new ImportFileValidation();
        importFileValidation.setFilePath("E:\\_AAA\\2020\\testFiles\\2027-email_chars_not_allowed.txt");
         System.out.println(importFileValidation.validationResult());
         System.out.println("\r\n");
         System.out.println(importFileValidation.getValidationReasons().toString());
    }
}
