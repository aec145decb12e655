package za.co.milavo.paye.process;

import java.text.DecimalFormat;
import za.co.milavo.paye.utils.ImportUtil;
import za.co.jaltetia.paye.validators.AttributeValidator;
import za.co.jaltetia.paye.validators.ValDataTypeEnum;
import za.co.jaltetia.paye.validators.ValidationBean;

public class SourceCodeBasicValidation2019 {

	public static final DecimalFormat FORMAT_CURRENCY = new DecimalFormat("#0.00");

	public ValidationBean validate4101(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {
		String site4101 = this.getValue("4101");

		// Mandatory only when none of 4102, 4115 and 4150 is present, the certificate is IRP5 and
		// the assessment year is before 2014. A null certificate type throws here, before the null
		// check further down.
		boolean mandatory4101 = getCount("4102", "4115", "4150") == 0 && typeOfCertificate3015.equalsIgnoreCase("IRP5") && assYear3025 < 2014;
		String mandatoryMsg = " Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed.";

		// The minimum length 4 applies only when the field is mandatory; otherwise an empty value
		// passes the length rule.
		valBean = AttributeValidator.validate("Standard income tax on employees SITE (4101)", "4101", site4101, valBean, mandatory4101, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4101 ? 4 : 0, 14, mandatoryMsg);

		if (typeOfCertificate3015 != null && ImportUtil.isNotNullAndNotEmpty(site4101)) {
			if (!typeOfCertificate3015.equalsIgnoreCase("IRP5")) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Standard income tax on employees SITE (4101) Must only be used if certificate type (3015) is IRP5;"));
			}
			// The certificate type is matched against each listed spelling, so a value like "it3a"
			// in lower case is not caught here, though it is still caught by the IRP5 check above.
			if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IT3(a)", "IT3(A)", "IT3A", "ITREG"})) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Standard income tax on employees SITE (4101) Must not be completed if Type of Certificate is IT3(a), ITREG;"));
			}

			if (assYear3025 >= 2014) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Standard income tax on employees SITE (4101) Must not be completed from 2014 year of assessment;"));
			}
		}

		return valBean;
	}

	public ValidationBean validate4102(ValidationBean valBean, String typeOfCertificate3015, int assYear3025) {
		String paye4102 = this.getValue("4102");

		// The minimum length is tied to whether a value is present rather than to a mandatory
		// rule, so a blank 4102 passes and a filled one must have at least 4 characters.
		valBean = AttributeValidator.validate("Pay-As-You-Earn PAYE (4102)", "4102", paye4102, valBean, false, null, null, ValDataTypeEnum.NUMERIC, ",", (ImportUtil.isNotNullAndNotEmpty(paye4102) ? 4 : 0), 14, null);

		if (typeOfCertificate3015 != null) {
			if (!typeOfCertificate3015.equalsIgnoreCase("IRP5") && ImportUtil.isNotNullAndNotEmpty(paye4102)) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Pay-As-You-Earn PAYE (4102) Must only be used if certificate type (3015) is IRP5;"));
			}

			if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IT3(a)", "IT3(A)", "IT3A", "ITREG"})) {
				valBean.addError(new StringBuffer(this.getRecordID()).append(" : Pay-As-You-Earn PAYE (4102) Must not be completed if Type of Certificate is IT3(a), ITREG;"));
			}

		}

		return valBean;
	}

	public ValidationBean validate4141(ValidationBean valBean, String typeOfCertificate3015) {
		String employerUIFReferenceNumber2024 = this.getEmpValue("2024");
		// Reads 2024 from the employer record, not the current record. A null certificate type
		// throws here.
		boolean mandatory4141 = ImportUtil.isNotNullAndNotEmpty(employerUIFReferenceNumber2024) && !typeOfCertificate3015.equalsIgnoreCase("ITREG");
		valBean = AttributeValidator.validate("UIF Contribution (4141)", "4141", this.getValue("4141"), valBean, mandatory4141, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4141 ? 4 : 0, 14, " UIF Contribution (4141) is mandatory if code UIF Reference Number (2024) specified;");
		if (ImportUtil.isNotNullAndNotEmpty(this.getValue("4141"))) {
			if (typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
				valBean.addError("UIF Contribution (4141) If the certificate type is ITREG this field must not be completed.");
			} else if (ImportUtil.isNullOrEmpty(employerUIFReferenceNumber2024)) {
				valBean.addError("UIF Contribution (4141) can only be completed when UIF Reference number (2024) is completed.");
			}
		}

		return valBean;
	}

	public ValidationBean validate4142(ValidationBean valBean, String typeOfCertificate3015) {
		String employerSDLReferenceNumber2022 = this.getEmpValue("2022");
		// Reads 2022 from the employer record. A null certificate type throws here.
		boolean mandatory4142 = ImportUtil.isNotNullAndNotEmpty(employerSDLReferenceNumber2022) && !typeOfCertificate3015.equalsIgnoreCase("ITREG");
		valBean = AttributeValidator.validate("SDL Contribution (4142)", "4142", this.getValue("4142"), valBean, mandatory4142, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4142 ? 4 : 0, 14, "if SDL reference number (2022) specified;");
		if (ImportUtil.isNotNullAndNotEmpty(this.getValue("4142"))) {
			if (typeOfCertificate3015.equalsIgnoreCase("ITREG")) {
				valBean.addError("SDL Contribution (4142) If the certificate type is ITREG this field must not be completed.");
			} else if (ImportUtil.isNullOrEmpty(employerSDLReferenceNumber2022)) {
				valBean.addError("SDL Contribution (4142) can only be completed when SDL Reference number (2022) is completed.");
			}
		}

		return valBean;
	}

	public ValidationBean validate4149(ValidationBean valBean, String typeOfCertificate3015) {
		// The sum is a boxed Double; the comparison below unboxes it, so a null return would
		// throw.
		Double sum4101_4102_4115_4141_4142 = this.getSumOfValues("4101", "4102", "4115", "4141", "4142");
		boolean mandatory4149 = sum4101_4102_4115_4141_4142 > 0.0D;
		valBean = AttributeValidator.validate("Total Tax, SDL & UIF (employer and employee contribution) (4149)", "4149", this.getValue("4149"), valBean, mandatory4149, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4149 ? 4 : 0, 14, " Total Tax, SDL & UIF (employer and employee contribution) (4149) is mandatory if any value is completed under codes 4101, 4102, 4115, 4141 or 4142;");

		if (typeOfCertificate3015 != null && (typeOfCertificate3015.equalsIgnoreCase("ITREG") && this.getCount("4149") > 0)) {
			valBean.addError("Total Tax, SDL & UIF (employer and employee contribution) (4149) If the certificate type is ITREG this field must not be completed.");
		}

		// Only the expected total is rounded to two decimals before the exact double comparison;
		// 4149 is compared unrounded. For example, 4101=10.10 and 4102=20.20 sum to
		// 30.299999999999997, which formats to 30.30, so a supplied 4149 of 30.30 matches.
		double checkSum4149 = Double.parseDouble(FORMAT_CURRENCY.format(this.getSumOfValues("4141", "4142", "4101", "4102", "4115")));
		double sum4149 = this.getSumOfValues("4149");
		// Exact double equality is used, so any 4149 value that does not parse to the same double
		// as the rounded total is flagged, including a 4149 left blank while the five codes sum to
		// a nonzero amount.
		if (sum4149 != checkSum4149) {
			valBean.addError(new StringBuffer(this.getRecordID()).append(" : Source code 4149 value ").append(FORMAT_CURRENCY.format(sum4149)).append(" not equal to total 4101 + 4102 + 4115 + 4141 + 4142 = ").append(FORMAT_CURRENCY.format(checkSum4149)));
		}

		// This can fire together with the mismatch error above when 4149 is zero but the other
		// codes are not, giving two errors for one record.
		if (mandatory4149 && sum4149 == 0.0D) {
			valBean.addError(new StringBuffer(this.getRecordID()).append(" : Source code 4149 mandatory if any value is specified under codes 4101, 4102, 4115, 4141, 4142."));
		}

		return valBean;
	}

	public ValidationBean validate4116(ValidationBean valBean, String typeOfCertificate3015, int assYear3025, String natureOfPerson3020, int age) {
		boolean mandatory4116 = false;
		String mandatoryMsg = "";
		// Nature of person A, B, C, M, N or R makes 4116 mandatory, unless the certificate is
		// IT3(a)/IRP5 or the year is before 2013.
		if (ImportUtil.isOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"})) {
			mandatory4116 = true;
			mandatoryMsg = "Medical Scheme Fees Tax Credit (4116) Must only be completed if Nature of Person (3020) is A, B, C, M N, or R";

			if (ImportUtil.isOneOf(typeOfCertificate3015, new String[]{"IT3A", "IT3(a)", "IT3(A)", "IRP5"}) || assYear3025 < 2013) {
				mandatory4116 = false;
			}
		}

		// From 2015 a positive 4005 overrides the rule above and makes 4116 mandatory, whatever
		// the nature of person.
		if (assYear3025 >= 2015 && this.getSumOfValues("4005") > 0.0D) {
			mandatory4116 = true;
			mandatoryMsg = "Medical Scheme Fees Tax Credit (4116) From 2015 year of assessment, this field is mandatory if any value is completed for Medical Scheme Contributions (4005);";
		}

		valBean = AttributeValidator.validate("Medical Scheme Fees Tax Credit (4116)", "4116", this.getValue("4116"), valBean, mandatory4116, null, null, ValDataTypeEnum.NUMERIC, ",", mandatory4116 ? 4 : 0, 14, mandatoryMsg);

		if (this.getCount("4116") > 0) {
			if (assYear3025 < 2013) {
				valBean.addError("Code 4116 only valid if Year of Assessment (3025) is 2013 or later");
			}

			if (ImportUtil.isNotOneOf(natureOfPerson3020, new String[]{"A", "B", "C", "M", "N", "R"})) {
				valBean.addError("Code 4116 may only be completed if Nature of Person (3020) is A, B, C, M, N or R");
			}

			if (ImportUtil.isNotOneOf(typeOfCertificate3015, new String[]{"IRP5", "IT3(A)", "IT3A"})) {
				valBean.addError("Code 4116 may only be used if Type of Certificate (3015) is IRP5 or IT3(a)");
			}
		}

		double sum4116 = getSumOfValues("4116");
		// Supplied means either a positive sum or at least one occurrence, so a 4005 entered as
		// zero still counts as supplied.
		boolean supplied4005 = getSumOfValues("4005") > 0 || getCount("4005") > 0;
		boolean supplied4116 = sum4116 > 0 || getCount("4116") > 0; 
		
		String dateOfBirth3080 = getValue("3080"); //yyyymmdd
		// The date of birth is only checked for presence and an 8-character length; the age used
		// below is the one passed in.
		if (ImportUtil.isNotNullAndNotEmpty(dateOfBirth3080) && dateOfBirth3080.length() == 8) {
			try {
				// Applies only to employees under 65 and to years after 2006; 4025 may not exceed
				// 4005, and, in the next check, 4486.
				if (getSumOfValues("4025") > getSumOfValues("4005") && age < 65 && assYear3025 > 2006) {
					valBean.addError(new StringBuffer(getRecordID()).append(" : Source code 4025 ").append(getSumOfValues("4025")).append(" greater than 4005 ").append(getSumOfValues("4005")).append(" and age is ").append(age));
				}
				if (getSumOfValues("4025") > getSumOfValues("4486") && age < 65 && assYear3025 > 2006) {
					valBean.addError(new StringBuffer(getRecordID()).append(" : Source code 4025 ").append(getSumOfValues("4025")).append(" greater than 4486 ").append(getSumOfValues("4486")).append(" and age is ").append(age));
				}
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
//		4116 - For Tax Years 2013 and 2014
//		Under 65: mandatory if 4005 is supplied, and needs 4005 when supplied. 65 or older: must not be completed.
		if (assYear3025 > 2012 && assYear3025 < 2015) {
			// A negative age, for example an unknown one, skips both the under-65 and the
			// 65-and-over rules.
			if (age >= 0 && age < 65) {
				if (supplied4005 && !supplied4116) {
					valBean.addError("For Years of Assessment 2013 and 2014, code (4116) is mandatory if any value is specified for Medical Scheme Contributions (4005) and the employee is under 65 years");
				}
				
				if (!supplied4005 && supplied4116) {
					valBean.addError("Code (4116) has a value so code 4005 is required");
				}
			} else {
				
				if (age >= 65 && supplied4116) {
					valBean.addError("Code (4116) : For Years of Assessment 2013 and 2014, code 4116 may not be completed if the employee is 65 years or older");
				}
			}
		}
		
		
		if (assYear3025 >= 2015) {
			if (supplied4005 && !supplied4116) {
				valBean.addError("From 2015 Year of Assessment, code 4116 is mandatory if any value is specified for Medical Scheme Contributions (4005)");
			}
			
			if (!supplied4005 && supplied4116) {
				valBean.addError("From 2015 Year of Assessment, code 4116 must not be completed if there is no value for Medical Scheme Contributions (4005)");
			}
		}
		
//		4120 - From 2017
//		From 2017, mandatory if code 4005 is specified and the age is equal to or greater than 65
//		From 2017, must not be completed if the age is less than 65
		if (assYear3025 > 2016) {
			boolean supplied4120 = getSumOfValues("4120") > 0 || getCount("4120") > 0;
			// A negative age skips both branches, but the check that 4005 must be present still
			// applies.
			if (age >= 0 && age < 65) {
				if(supplied4120) {
					valBean.addError("Code 4120 may not be completed if the employee is under 65 years");
				}
			}else if (age >= 65 && supplied4005 && !supplied4120) {
				valBean.addError("Code 4120 is mandatory if any value specified for Medical Scheme Contributions (4005) and the employee is 65 years or older");
			}
			if(!supplied4005 && supplied4120) {
				valBean.addError("Code 4120 may not be completed if there is no value for Medical Scheme Contributions (4005)");
			}
		}
		
		if (typeOfCertificate3015 != null) {
			if (typeOfCertificate3015.equalsIgnoreCase("ITREG") && this.getCount("4116") > 0) {
				valBean.addError("Medical Scheme Fees Tax Credit (4116) If the certificate type is ITREG this field must not be completed.");
			}
		}

		return valBean;
	}

	public ValidationBean validate3833_3883_4584(ValidationBean valBean) {
		double sum3833_3883 = this.getSumOfValues("3833", "3883");
		// Exact double comparison; 3833 plus 3883 must equal 4584 to the last bit, so amounts that
		// add up with rounding drift are flagged.
		if (this.getSumOfValues("4584").doubleValue() != sum3833_3883) {
			valBean.addError("The value of code (3833/3883) '%s'/'%s' must be equal to the value of code 4584 '%s'", new Object[]{this.getValue("3833"), this.getValue("3883"), this.getValue("4584")});
		}

		return valBean;
	}

	public ValidationBean validate4115(ValidationBean valBean, int assYear3025, String typeOfCertificate3015) {
		// Only the exact lower-case spelling IT3(a) is rejected here. A null certificate type
		// throws.
		if (getCount("4115") > 0 && typeOfCertificate3015.equalsIgnoreCase("IT3(a)")) {
			valBean.addError("Must only be used if certificate type (code 3015) is IRP5 [invalid if Type of Certificate is IT3(a)]");
		}

		Double sum4115 = null;
		// The mandatory rules and range checks below apply only to IRP5 certificates.
		if (ImportUtil.isNotNullAndNotEmpty(typeOfCertificate3015) && typeOfCertificate3015.equalsIgnoreCase("IRP5")) {
			sum4115 = getSumOfValues("4115");

			boolean mandatory4115 = false;
			String mandatoryMsg = "";
			if (assYear3025 >= 2008 && assYear3025 < 2010 && getCount("3915") > 0) {
				mandatory4115 = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2008 year of assessment when 3915 is specified.";
			}
			if (assYear3025 >= 2010 && assYear3025 < 2012 && getCount("3920", "3921") > 0) {
				mandatory4115 = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2010 year of assessment when 3920 or 3921 is specified.";
			}
			// The range stops at 2017, so a 2018 return with 3923 does not make 4115 mandatory.
			if (assYear3025 >= 2012 && assYear3025 < 2018 && getCount("3923") > 0) {
				mandatory4115 = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2012 year of assessment when 3923 is specified.";
			}
			// Each later matching rule replaces the message of the one before it; the year ranges
			// do not overlap, so at most one of these rules applies.
			if (assYear3025 >= 2019 && getCount("3924") > 0) {
				mandatory4115 = true;
				mandatoryMsg = "PAYE Retirement Lump sum (4115) is mandatory from 2019 year of assessment when 3924 is specified.";
			}

			// The minimum length is always 4 here, even when 4115 is not mandatory.
			valBean = AttributeValidator.validate("PAYE on retirement lump sum and severance benefits (4115)", "4115", this.getValue("4115"), valBean, mandatory4115, null, null, ValDataTypeEnum.NUMERIC, ",", 4, 14, mandatoryMsg);

			if (assYear3025 < 2008 && getCount("4115") > 0 && getCount("3915") > 0) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2008 year of assessment i.r.o 3915");
			}
			if (assYear3025 < 2010 && getCount("4115") > 0 && (getCount("3920") > 0 || getCount("3921") > 0)) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2010 year of assessment i.r.o 3920, or 3921");
			}
			if (assYear3025 < 2012 && getCount("4115") > 0 && (getCount("3922") > 0 || getCount("3901") > 0)) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2012 year of assessment i.r.o 3901, or 3922");
			}
			if (assYear3025 < 2018 && getCount("4115") > 0 && getCount("3923") > 0) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2018 year of assessment i.r.o 3923");
			}
			if (assYear3025 < 2019 && getCount("4115") > 0 && getCount("3924") > 0) {
				valBean.addError("PAYE Retirement Lump sum (4115) Only valid from 2019 year of assessment i.r.o 3924");
			}
			if (getCount("4101", "4102", "4115", "4150") == 0) {
				valBean.addError("Either (4101) and/or (4102) and/or (4115) must be completed otherwise (4150) must be completed.");
			}
		}

		// Summed again here because the value above is set only for IRP5 certificates.
		sum4115 = getSumOfValues("4115");
		boolean supplied4115 = getCount("4115") > 0 || sum4115 > 0;

		boolean supplied3901 = getCount("3901") > 0;
		boolean supplied3951 = getCount("3951") > 0;
		boolean supplied3915 = getCount("3915") > 0 || getSumOfValues("3915") > 0;
		boolean supplied3920 = getCount("3920") > 0;
		boolean supplied3921 = getCount("3921") > 0;
		boolean supplied3922 = getCount("3922") > 0;
		boolean supplied3923 = getCount("3923") > 0;
		boolean supplied3924 = getCount("3924") > 0;

		// The nested conditions add up to one rule: from 2019, at least one of 3915, 3920, 3921,
		// 3901, 3951, 3922, 3923 or 3924 must be present when 4115 is supplied. Years before 2019
		// never raise this error.
		if (supplied4115) {
			if (assYear3025 >= 2008 && !(supplied3915 )) {
				if (assYear3025 >= 2010 && !(supplied3920) && !(supplied3921)) {
					if (assYear3025 >= 2012 && !(supplied3901) && !(supplied3951) && !(supplied3922) && !(supplied3923)) {
						if (assYear3025 >= 2019 && !(supplied3901) && !(supplied3951) && !(supplied3922) && !(supplied3923) && !(supplied3924)) {
							valBean.addError("If source code 4115 is specified, then at least source code 3915 (from 2008), 3920/3921 (from 2010) or 3901(3951)/3922/3923 (from 2012), 3924 (from 2019) is required");
						}
					}
				}
			}
		}

		return valBean;
	}

	public ValidationBean validate3901_3915_3920_3921_3922_3923_3924(ValidationBean valBean) {
		// Despite its name, the count leaves out 3901 until the year check below adds it.
		int count_3901_3915_3920_3921_3922_3923_3924 = this.getCount("3915", "3920", "3921", "3922", "3923", "3924");
		// The year is read from the current record, while 2030 below is read from the employer
		// record through getEmpValueAsInt.
		int assYear3025 = this.getValueAsInt("3025");
		String transactionYear2030 = this.getValue("2030");

		if(assYear3025 >= 2012){
			count_3901_3915_3920_3921_3922_3923_3924 = count_3901_3915_3920_3921_3922_3923_3924 + getCount("3901");
		}

		if (count_3901_3915_3920_3921_3922_3923_3924 > 0 && this.getCount("4115") == 0 && this.getCount("4150") == 0) {
			valBean.addError(new StringBuffer(this.getRecordID()).append("Source code (4115) Mandatory if values are completed for codes 3901 (from 2012 year of assessment),3915, 3920, 3921, 3922, 3923, or 3924 and no value for code 4150 is completed."));
		}

		// The null check is on the current record's 2030, but the year parsed comes from the
		// employer record, so a non-numeric value ends up in the catch.
		if (transactionYear2030 != null) {
			try {
				int transactionYear2030int = this.getEmpValueAsInt("2030");

				if(transactionYear2030int <= 2011){
					// Up to 2011 the check uses the sum of the amounts, so codes entered only as
					// zero do not satisfy it. Later years count occurrences instead.
					if(this.getSumOfValues("3915","3920","3921","3922","3923","3924") == 0 && this.getCount("4115") > 0){
						valBean.addError(new StringBuffer(getRecordID()).append(" : Source Codes 3915, 3920, 3921, 3922, and/or 3923 and/or 3924, are mandatory if code (4115) is completed."));
					}
				} else {
					if (this.getCount("3901", "3915", "3920", "3921", "3951", "3922", "3923", "3924") == 0 && this.getCount("4115") > 0) {
						valBean.addError(new StringBuffer(this.getRecordID()).append(" : Source Codes 3901, 3915, 3920 and/or 3921 and/or 3951 and/or 3922 are mandatory if code (4115) completed."));
					}
				}

			} catch (java.lang.NumberFormatException exception) {
				exception.printStackTrace();
			}
		}

		return valBean;
	}
}
