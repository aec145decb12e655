/*
 * Checks one employee's captured tax certificate source codes and returns every rule breach as
 * newline-separated text, or an empty string when nothing is flagged. The constructor takes a map
 * from each source code to the value strings captured for it, plus the tax year, the employee
 * nature, two Y/J flags and a date of birth. validateEmployeeSourceCodes runs checkMandatoryCodes,
 * checkDuplicateCodes and checkCodeAcceptable in that order and joins their text. Values are read
 * through getValueFromMap, which returns a code's first value or -1 when the code is absent, and
 * through the summing method, which adds every occurrence. qf_zero turns the -1 marker into 0
 * before sums. Some totals are compared within a tolerance of 20 and others exactly, and the
 * fields are cleared after one validation.
 */
package za.co.milavo.paye.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class SourceCodeValidator {

	/**
	 * Keyed by source code text such as "3699", and each list holds that code's captured values as
	 * strings, one per occurrence. The mandatory checks test whether a key is present,
	 * getValueFromMap parses the first list element, and checkDuplicateCodes counts the list size.
	 * The constructor sets this field and validateEmployeeSourceCodes sets it back to null.
	 */
	private HashMap<String, ArrayList<String>> employeeSourceCodes;

	/**
	 * Compared with starting years such as 2004 or 2007. A code whose first value is above 0 is
	 * flagged when this year is below that code's starting year.
	 */
	private int taxYear;

	/**
	 * The value "C" makes 3615 mandatory. The value "M" switches the 3696 group rules in
	 * checkMandatoryCodes to the 3652-3766/3958 codes. It must be non-null when
	 * checkMandatoryCodes runs, because that method's first test calls equals on it.
	 */
	private String employeeNature;
	/**
	 * When both this and volunteryOverDeduction are "Y" or "J", code 4102 becomes mandatory. Any
	 * other value, including null, skips that rule.
	 */
	private String fixRateIncome;
	private String volunteryOverDeduction;
	/**
	 * Read only by the 4025 block in checkCodeAcceptable, which passes it to
	 * Validator.determineAge.
	 */
	private String employeeDOB;

	/**
	 * Uses a two-decimal pattern with Locale.ROOT symbols, so the output has '.' as its separator
	 * and Double.parseDouble can read it back. It rounds the 3813 and 4103 sums before they are
	 * compared exactly.
	 */
	private DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ROOT));

	/**
	 * Blank constructor
	 */
	public SourceCodeValidator() {

	}

	/**
	 * Stores the references it is given without copying the map. Setting the field to null later
	 * leaves the caller's map untouched.
	 */
	public SourceCodeValidator(HashMap<String, ArrayList<String>> sourceCodes, String employeeNature, int taxYear, String fixRateIncome, String volunteryOverDeduction, String employeeDOB){

		this.employeeSourceCodes = sourceCodes;

		this.taxYear = taxYear;
		this.employeeNature = employeeNature;
		this.fixRateIncome = fixRateIncome;
		this.volunteryOverDeduction = volunteryOverDeduction;
		this.employeeDOB = employeeDOB;

	}

	/**
	 * Entry point that returns the mandatory, duplicate and acceptance messages joined in that
	 * order, or an empty string when no rule is broken. Each check appends on its own, so one bad
	 * code can produce messages from more than one check. Calling this on an instance built with
	 * the blank constructor, or calling it a second time, throws a NullPointerException because
	 * the map and nature are null.
	 */
	public String validateEmployeeSourceCodes()
	{
		// getIsIrp5Cert reads the map, so it has to run before the fields are cleared below.
		boolean irp5cert = this.getIsIrp5Cert();
		String employeeValMessage = "";

		employeeValMessage += this.checkMandatoryCodes(employeeNature,irp5cert);
		employeeValMessage += this.checkDuplicateCodes();

		employeeValMessage += this.checkCodeAcceptable();

		// After the inputs are cleared the instance holds no data, and another validation needs a
		// fresh instance built with the full constructor.
		this.employeeSourceCodes = null;
		this.taxYear = 0;
		this.employeeNature = null;
		this.fixRateIncome = null;
		this.volunteryOverDeduction = null;
		this.employeeDOB = null;

		return employeeValMessage;
	}

	/**
	 * Checks which codes must appear together, plus the 3699 and 4103 totals. Most tests only look
	 * at whether a key exists, so a code captured with value 0 counts as present. Messages are
	 * appended to retString in the order of the blocks below.
	 */
	private String checkMandatoryCodes(String employeeNature, boolean isIRP5Certificate)
	{
		String retString = "";

		// Exact, case-sensitive match on "C". A null nature throws a NullPointerException here.
		if (employeeNature.equals("C"))
		{
			if (!this.employeeSourceCodes.containsKey("3615"))
			{
				retString += "When Employee nature is 'Director of a Private Company / Member of a Close Corporation (C)' source Code 3615 must be used.\n";
			}
		}


		// Code 3915 needs 4115 or 4150 beside it. For example, the codes {3915, 4150} pass, while
		// 3915 on its own appends both lines.
		if (this.employeeSourceCodes.containsKey("3915") && (!this.employeeSourceCodes.containsKey("4115") && !this.employeeSourceCodes.containsKey("4150"))){
			retString += "Source Code 4115 or 4150 is a mandatory field when source code 3915 is completed.\n";
			retString += "Please correct accordingly and try again.";
		}

		// This is the reverse rule. The 4115 block in checkCodeAcceptable also flags 4115 when
		// 3915 is absent or holds a value below 1.
		if (!this.employeeSourceCodes.containsKey("3915") && this.employeeSourceCodes.containsKey("4115")) {
			retString += "Source Code 4115 is invalid when source code 3915 is incomplete.\n";
			retString += "Please correct accordingly and try again.";
		}

		// Presence-only counterpart of the 4150 block in checkCodeAcceptable. That block flags
		// only partners whose values are above 0.
		if (this.employeeSourceCodes.containsKey("4150") && (this.employeeSourceCodes.containsKey("4101") || this.employeeSourceCodes.containsKey("4102") || this.employeeSourceCodes.containsKey("4115"))) {
			retString += "Source Code 4150 may not exist when source codes 4101, 4102 (4103) or 4115 are already captured.";
			retString += "Please correct accordingly and try again.";
		}

		// Either 3605 or 3655 on its own is enough to require 3695.
		if ((this.employeeSourceCodes.containsKey("3605") || this.employeeSourceCodes.containsKey("3655")) &&
              !this.employeeSourceCodes.containsKey("3695"))
		{
			retString += "Source Code 3695 is mandatory when source code 3605 and/or 3655 is completed.\n";
		}

		// For every nature other than "M", the ten codes below form the group whose total 3696
		// carries. The "M" block further down uses a parallel set of ten codes.
		if (!"M".equals(this.employeeNature))
		{
			boolean sc3602 = this.employeeSourceCodes.containsKey("3602");
			boolean sc3604 = this.employeeSourceCodes.containsKey("3604");
			boolean sc3908 = this.employeeSourceCodes.containsKey("3908");
			boolean sc3609 = this.employeeSourceCodes.containsKey("3609");
			boolean sc3612 = this.employeeSourceCodes.containsKey("3612");
			boolean sc3703 = this.employeeSourceCodes.containsKey("3703");
			boolean sc3705 = this.employeeSourceCodes.containsKey("3705");
			boolean sc3709 = this.employeeSourceCodes.containsKey("3709");
			boolean sc3714 = this.employeeSourceCodes.containsKey("3714");
			boolean sc3716 = this.employeeSourceCodes.containsKey("3716");

			// Any one group member present without 3696 produces the message.
			if ((sc3602 || sc3604 || sc3908 || sc3609 || sc3612 ||
				   sc3703 || sc3705 || sc3709 || sc3714 || sc3716) &&
				   !this.employeeSourceCodes.containsKey("3696")) {
					retString += "Source Code 3696 is a mandatory field if an amount is specified under the following codes: 3602, 3604, 3609, 3612, 3703, 3705, 3709, 3714, 3716 or 3908 (Codes totaling 3696).\n";
			}

			// When no group member is captured, 3697 or 3698 must be. For example, capturing only
			// 3601 and 3697 passes, while capturing only 3601 fails.
			if (!sc3602 && !sc3604 && !sc3908 && !sc3609 && !sc3612 &&
				  !sc3703 && !sc3705 && !sc3709 && !sc3714 && !sc3716)
			{
				if (!this.employeeSourceCodes.containsKey("3697") && !this.employeeSourceCodes.containsKey("3698"))
				{
					retString += "Source Codes 3697 and/or 3698 is a mandatory field when one of the following codes are NOT captured: 3602, 3604, 3609, 3612, 3703, 3705, 3709, 3714, 3716 or 3908 (Codes totaling 3696).\n";
				}
			}
		}

		// Applies the same two presence rules to the codes used for nature "M".
		if ("M".equals(this.employeeNature))
		{
			boolean sc3652 = this.employeeSourceCodes.containsKey("3652");
			boolean sc3654 = this.employeeSourceCodes.containsKey("3654");
			boolean sc3958 = this.employeeSourceCodes.containsKey("3958");
			boolean sc3659 = this.employeeSourceCodes.containsKey("3659");
			boolean sc3662 = this.employeeSourceCodes.containsKey("3662");
			boolean sc3753 = this.employeeSourceCodes.containsKey("3753");
			boolean sc3755 = this.employeeSourceCodes.containsKey("3755");
			boolean sc3759 = this.employeeSourceCodes.containsKey("3759");
			boolean sc3764 = this.employeeSourceCodes.containsKey("3764");
			boolean sc3766 = this.employeeSourceCodes.containsKey("3766");

			if ((sc3652 || sc3654 || sc3958 || sc3659 || sc3662 ||
               sc3753 || sc3755 || sc3759 || sc3764 || sc3766) &&
               !this.employeeSourceCodes.containsKey("3696"))
			{
				retString += "Source Code 3696 is a mandatory field if an amount is specified under " +
					"the following codes: 3652, 3654, 3659, 3662, 3753, 3755, 3759, 3764, 3766 or 3958.\n";
			}

			if (!sc3652 && !sc3654 && !sc3958 && !sc3659 && !sc3662 &&
				  !sc3753 && !sc3755 && !sc3759 && !sc3764 && !sc3766)
			{
				if (!this.employeeSourceCodes.containsKey("3697") && !this.employeeSourceCodes.containsKey("3698"))
				{
					return "Source Codes 3697 and/or 3698 is a mandatory code if one of the following codes are NOT specified: 3652, 3654, 3659, 3662, 3753, 3755, 3759, 3764, 3766 or 3958 (Codes totaling 3696).\n";
				}
			}
		}

		// Applies only from tax year 2007, since taxYear must exceed 2006. Either 3810 or 4025
		// triggers it.
		if ((this.employeeSourceCodes.containsKey("3810") || this.employeeSourceCodes.containsKey("4025")) && this.taxYear > 2006 && !this.employeeSourceCodes.containsKey("4005"))
		{
			retString += "Source Code 4005 is a mandatory field if an amount is specified for either of the following source codes: 3810 or 4025.";
			retString += "\nPlease correct accordingly and try again.";
		}

		// Code 4474 is required with 3810 only when taxYear is above 2005. Earlier years skip this
		// rule.
		if (this.employeeSourceCodes.containsKey("3810") && !employeeSourceCodes.containsKey("4474") && this.taxYear > 2005)
		{
			retString += "Source Code 4474 is mandatory when source code 3810 is completed.\n";
		}

		// This pair has no tax year condition.
		if (this.employeeSourceCodes.containsKey("4025") && !employeeSourceCodes.containsKey("4486"))
		{
			retString += "Source Code 4486 is mandatory when source code 4025 is completed.\n";
		}

		// All three conditions must hold. For example, fixRateIncome "J" and
		// volunteryOverDeduction "Y" with no 4102 appends the message, while "N" in either flag
		// skips it.
		if (("Y".equals(this.fixRateIncome) || "J".equals(this.fixRateIncome)) &&
			("Y".equals(this.volunteryOverDeduction) || "J".equals(this.volunteryOverDeduction)) &&
			!this.employeeSourceCodes.containsKey("4102"))
		{
			retString += "Source Code 4102 is a mandatory field if voluntary over-deduction and fixed rate income fields contain a Y or J.\n";
		}

		// The balance test below runs when any of 3697, 3698 or 3699 is present.
		boolean sc3697S = this.employeeSourceCodes.containsKey("3697");
		boolean sc3698S = this.employeeSourceCodes.containsKey("3698");
		boolean sc3699 = this.employeeSourceCodes.containsKey("3699");

		if (sc3697S || sc3698S || sc3699)
		{
			// These values are not passed through qf_zero, so an absent member contributes -1 to
			// the sum. Only the first occurrence of each code is used.
			double value3697 = getValueFromMap("3697");
			double value3698 = getValueFromMap("3698");
			double value3699 = getValueFromMap("3699");

			// Passes when 3697 plus 3698 lies within 20 of 3699, inclusive. For example, 3697 =
			// 990 with 3698 absent (-1) and 3699 = 1000 gives a sum of 989, which is inside
			// 980..1020, so no message is added. With 3697 = 950 the sum is 949 and the message is
			// added.
			if (((value3699 + 20) < (value3697 + value3698)) || ((value3699 - 20) > (value3697 + value3698)))
			{
				retString += "The sum total of codes 3697 and/or 3698 (SUM: " + (value3697 + value3698) +
							") values must equal the value of source code 3699.  Please ensure all the necessary source codes are captured.\n";
			}
		}

		// Read before the presence test and is -1 when 3699 is absent. The block below runs only
		// when 3699 is present.
		double value3699x = getValueFromMap("3699");
		if (this.employeeSourceCodes.containsKey("3699"))
		{
			double sumIncomeSourceCodes = 0;

			// Adds every occurrence of each listed income code, and qf_zero turns an absent code's
			// -1 into 0. For example, 3601 = 800 plus two 3605 rows of 100 and 50 gives 950.
			sumIncomeSourceCodes = qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3601"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3603"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3605"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3606"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3607"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3608"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3610"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3611"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3613"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3614"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3615"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3616"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3617"))

									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3651"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3653"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3655"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3656"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3657"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3658"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3660"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3661"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3663"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3664"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3665"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3666"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3667"))

									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3701"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3702"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3704"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3706"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3707"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3708"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3710"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3711"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3712"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3713"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3715"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3717"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3718"))

									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3751"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3752"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3754"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3756"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3757"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3758"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3760"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3761"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3762"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3763"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3765"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3767"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3768"))

									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3801"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3802"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3803"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3804"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3805"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3806"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3807"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3808"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3809"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3810"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3813"))

									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3851"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3852"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3853"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3854"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3855"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3856"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3857"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3858"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3859"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3860"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3863"))

									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3901"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3902"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3903"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3904"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3905"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3906"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3907"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3909"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3915"))

									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3951"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3952"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3953"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3954"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3955"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3956"))
									  + qf_zero(getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3957"));

			// Uses the same inclusive tolerance of 20. With a sum of 950, a 3699 from 930 to 970
			// passes and 1000 fails.
			if (((value3699x + 20) < sumIncomeSourceCodes) || ((value3699x - 20) > sumIncomeSourceCodes))
			{
				retString += "Source Codes 3699 sum must be equal to the sum of all other income sources.\n";
			}
		}

		// At least one of these five codes must be present, whatever else was captured.
		if (!this.employeeSourceCodes.containsKey("4101") && !this.employeeSourceCodes.containsKey("4102") &&
			  !this.employeeSourceCodes.containsKey("4103") && !this.employeeSourceCodes.containsKey("4115") &&
			  !this.employeeSourceCodes.containsKey("4150"))
		{
			retString += "Source codes 4101/4102/4103/4115 or 4150 are mandatory source codes.\n";
		}

		// Because -1 marks absence, the four combinations below mean each of 4101 and 4102 is
		// absent or zero. For example, 4101 absent with 4102 = 0 flags a captured 4103, but 4101 =
		// 0.01 does not.
		double sc4101 = getValueFromMap("4101");
		double sc4102 = getValueFromMap("4102");

		if (this.employeeSourceCodes.containsKey("4103"))
		{
			if ((sc4101 == 0 && sc4102 == 0) || (sc4101 == -1 && sc4102 == -1) || (sc4101 == 0 && sc4102 == -1) || (sc4101 == -1 && sc4102 == 0))
			{
				retString += "Source code 4101 or 4102 must have a value if source code 4103 completed.\n";
			}
		}
		return retString;
	}

	/**
	 * Uses 4150's first value. It returns true when 4150 is absent (the -1 marker) or holds -1 or
	 * less, and false for any value above -1, zero included. A value that does not parse throws
	 * NumberFormatException.
	 */
	public boolean getIsIrp5Cert()
	{
		double value = this.getValueFromMap("4150");
		if (value > -1) {
			return false;
		}
		return true;
	}

	/**
	 * Maps the -1 absence marker to 0 so an absent code adds nothing to a sum. A captured value of
	 * exactly -1 is turned into 0 as well, and any other value is returned unchanged.
	 */
	private double qf_zero(double sc) {
		if (sc == -1) return 0;
		return sc;
	}

	/**
	 * Sums every occurrence of one code, parsing each string with new Double, which throws
	 * NumberFormatException on non-numeric text. Returns -1 when the code is absent or its list is
	 * empty, and callers test for that with "< 1" or qf_zero. For example, the occurrences
	 * "100.50" and "20" give 120.5.
	 */
	public double getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences(String sourceCode)
	{
		double additionOfAllThisSourceCodeOccurences = 0;
		boolean found = false;

		ArrayList<String> sourceCodes = this.employeeSourceCodes.get(sourceCode);

		if (sourceCodes != null)
		{
			Iterator iterator = sourceCodes.iterator();
			while (iterator.hasNext())
			{
				// found is set on the first element, so a list holding a single "0" returns 0, not
				// -1.
				additionOfAllThisSourceCodeOccurences += new Double(iterator.next().toString()).doubleValue();
				found = true;
			}
		}
		// found stays false for an empty list as well as a missing key, so both cases return -1.
		if (!found) return -1.0f;

		return additionOfAllThisSourceCodeOccurences;
	}

	/**
	 * Reads the first occurrence only; extra occurrences matter only to checkDuplicateCodes and
	 * the summing method. Returns -1 when the key is absent, so a captured -1 cannot be told apart
	 * from absence.
	 */
	private double getValueFromMap(String sourceCode)
	{
		double value = -1;

		if (this.employeeSourceCodes.containsKey(sourceCode))
		{
			// A present key with an empty list makes get(0) throw IndexOutOfBoundsException. A
			// non-numeric string throws NumberFormatException. Neither exception is caught here,
			// so either one ends the whole validation call.
			value = new Double(this.employeeSourceCodes.get(sourceCode).get(0)).doubleValue();
		}
		return value;
	}

	/**
	 * Checks which pairs of codes must add up, which codes exclude each other and which tax year
	 * each code starts from. Each block runs only when its own code is present and reads absent
	 * partners as -1, which is why the tests use "< 1", "> -1" or qf_zero. Several rules are
	 * checked from both sides, so one problem can add two lines; for example, 3810 >= 4474 adds
	 * one line from the 3810 block and one from the 4474 block.
	 */
	private String checkCodeAcceptable()
	{
             String errStr = "";

             if (this.employeeSourceCodes.containsKey("3813")) {
                 double scValue = 0;
                 scValue = getValueFromMap("3813");
                 // A positive 3813 before 2007 is rejected, while the sum rule below applies in
                 // every year.
                 if (scValue > 0 && this.taxYear < 2007) {
                     errStr += "Source code 3813 is only valid from tax year 2007.  Tax Year currently selected: " + this.taxYear + "\n";
                 }
                 double sc4024 = getValueFromMap("4024");
                 double sc4485 = getValueFromMap("4485");

                 // An absent 4024 or 4485 counts as 0, so 3813 must then equal the other code
                 // alone.
                 sc4024 = qf_zero(sc4024);
                 sc4485 = qf_zero(sc4485);

                 // Rounds to two decimals before the exact comparison. For example, 10.1 + 20.2
                 // gives 30.299999999999997 as a double, formats as "30.30" and parses back to
                 // 30.3, which matches a captured 3813 of 30.3.
                 double sum = Double.parseDouble(df.format(sc4024 + sc4485));

                 if (scValue != sum) {
                     errStr += "The value of source code 3813 must be equal to the sum total of codes 4024 and 4485 values (SUM:" + sum + ").\n";
                 }
             }

             // Applies to 3863 the same sum rule that applies to 3813.
             if (this.employeeSourceCodes.containsKey("3863")) {
                 double scValue = 0;
                 scValue = getValueFromMap("3863");
                 if (scValue > 0 && this.taxYear < 2007) {
                     errStr += "Source code 3863 is only valid from tax year 2007.  Tax Year currently selected: " + this.taxYear + "\n";
                 }

                 double sc4024 = getValueFromMap("4024");
                 double sc4485 = getValueFromMap("4485");

                 sc4024 = qf_zero(sc4024);
                 sc4485 = qf_zero(sc4485);

                 double sum = sc4024 + sc4485;

                 if (scValue != sum) {
                     errStr += "The value of source code 3863 must be equal to the sum total of codes 4024 and 4485 values (SUM:" + sum + ").\n";
                 }

             }

             // Passes when either 3813 or 3863 equals 4024 plus 4485, with absent codes turned
             // into 0 by qf_zero. For example, 4024 = 300 with 4485 absent and 3813 = 300 passes;
             // with 3813 absent and 3863 = 250, both comparisons fail.
             if (this.employeeSourceCodes.containsKey("4024")) {
                 double scValue = 0;
                 scValue = getValueFromMap("4024");

                 double sc4024S = getValueFromMap("4024");
                 double sc4485S = getValueFromMap("4485");
                 double sc3813 = getValueFromMap("3813");
                 double sc3863 = getValueFromMap("3863");

                 sc4024S = qf_zero(sc4024S);
                 sc4485S = qf_zero(sc4485S);
                 sc3813 = qf_zero(sc3813);
                 sc3863 = qf_zero(sc3863);

                 double s = 0;
                 s = sc4024S + sc4485S;

                 // Because of the &&, the message appears only when neither 3813 nor 3863 matches
                 // the sum.
                 if (sc3813 != s && sc3863 != s) {
                     errStr += "The sum total of codes 4024 and 4485 (SUM: " + s + ") values must equal the value of source code 3813 (or 3863).\n";
                 }

                 // The 4024 year rule is checked again in its own block further down, so a
                 // positive 4024 before 2007 adds two lines.
                 if (scValue > 0 && this.taxYear < 2007) {
                     errStr += "Code 4024 is only applicable from the tax year 2007.  Current tax year selected: " + this.taxYear + "\n";
                 }
             }

             // Mirrors the 4024 block and runs when 4485 is present; its year rule is also
             // repeated further down.
             if (this.employeeSourceCodes.containsKey("4485")) {
                 double scValue = 0;
                 scValue = getValueFromMap("4485");

                 double sc4024S = getValueFromMap("4024");
                 double sc4485S = getValueFromMap("4485");
                 double sc3813 = getValueFromMap("3813");
                 double sc3863 = getValueFromMap("3863");

                 sc4024S = qf_zero(sc4024S);
                 sc4485S = qf_zero(sc4485S);
                 sc3813 = qf_zero(sc3813);
                 sc3863 = qf_zero(sc3863);

                 double s = 0;
                 s = sc4024S + sc4485S;

                 if (sc3813 != s && sc3863 != s) {
                     errStr += "The sum total of codes 4024 and 4485 (SUM: " + s + ") values must equal the value of source code 3813 (or 3863).\n";
                 }


                 if (scValue > 0 && this.taxYear < 2007) {
                     errStr += "Code 4485 is only applicable from the tax year 2007.  Current tax year selected: " + this.taxYear + "\n";
                 }
             }

            if (this.employeeSourceCodes.containsKey("3810"))
            {
                double scValue = this.getValueFromMap("3810");
                double sc4474 = this.getValueFromMap("4474");
                double sc4493 = this.getValueFromMap("4493");

                // Tax years before 2004 are rejected for 3810 whatever its value.
                if (this.taxYear < 2004)
                    errStr += "Code 3810 may only be added for tax year 2004 and later";

                // Applies only when 4474 is at least 1, which leaves out an absent 4474 (-1). For
                // example, 3810 = 500 fails with 4474 = 500 and passes with 4474 = 600.
                if (!(sc4474 < 1.0f) && scValue >= sc4474)
                      errStr += "The amount specified for code 3810 must be less than the amount specified for code 4474 (Value: " + sc4474 + ").\n";

                // Any present 4493 conflicts with 3810, including a 4493 of zero, because zero is
                // above -1.
                if (sc4493 > -1.0f)
                    errStr += "The code 3810 is not allowed if code 4493 is specified.\n";
            }

            if (this.employeeSourceCodes.containsKey("4474"))
            {
                double scValue = this.getValueFromMap("4474");
                double sc3810 = this.getValueFromMap("3810");
                double sc4493 = this.getValueFromMap("4493");

                // Applies the rule from the 3810 block from the 4474 side, and only when 3810 is
                // at least 1.
                if (!(sc3810 < 1.0f) && scValue <= sc3810)
                      errStr += "The amount specified for code 4474 must be more than the amount specified for code 3810 (Value: " + sc3810 + ").\n";

                // A positive 4474 is rejected before tax year 2006, while a zero 4474 passes in
                // any year.
                if (this.getValueFromMap("4474") > 0.0f && this.taxYear < 2006)
                    errStr += "Code 4474 is only applicable from the tax year 2006.  Current tax year selected: " + this.taxYear + "\n";

                if (sc4493 > -1.0f)
                    errStr += "The code 4474 is not allowed if code 4493 is specified.\n";
            }

            if (this.employeeSourceCodes.containsKey("4493"))
            {
                double scValue = this.getValueFromMap("4493");
                double sc3810 = this.getValueFromMap("3810");
                double sc4474 = this.getValueFromMap("4474");

                // The -1 marker keeps absent 3810 and 4474 out of this test. Since 4493 is present
                // here, scValue > -1 holds for any non-negative 4493.
                if (scValue > -1.0f && (sc3810 > -1.0f || sc4474 > -1.0f))
                    errStr += "The codes 3810 & 4474 are not allowed if code 4493 is specified.\n";

                if (scValue > -1.0f && this.taxYear < 2007)
                    errStr += "The code 4493 is only applicable from the year 2007.\n";
            }

            // 3695 must be at least 3605 and at least 3655, and no greater than 3699.
            if (this.employeeSourceCodes.containsKey("3695"))
            {
                    double scValue = this.getValueFromMap("3695");
                    double sc3605 = this.getValueFromMap("3605");
                    double sc3655 = this.getValueFromMap("3655");

                    // Runs when either 3605 or 3655 is at least 1, and the other one becomes 0 if
                    // absent. For example, 3695 = 200 with 3605 = 150 and 3655 = 250 fails on
                    // 3655.
                    if (!(sc3605 < 1.0f) || !(sc3655 < 1.0f))
                          {
                          sc3605 = this.qf_zero(sc3605);
                          sc3655 = this.qf_zero(sc3655);

                          if (scValue < sc3605 || scValue < sc3655)
                                          errStr += "Source Code 3695's value cannot be less than the value of source code 3605 or 3655.\n";
                  }

                  // Runs only when no message has been added to errStr so far in this method,
                  // including messages about unrelated codes above.
                  if (errStr == "")
                  {
                          double sc3699 = this.getValueFromMap("3699");

                          if (!(sc3699 < 1.0f) && scValue > sc3699)
                                  errStr += "Source Code 3695's value cannot be greater than the value for code 3699 (Value: " + sc3699 + ").\n";

                  }
            }

            if (this.employeeSourceCodes.containsKey("3605"))
            {
                  double scValue = this.getValueFromMap("3605");
                  double sc3695 = this.getValueFromMap("3695");

                  // Applies the 3605 ≤ 3695 rule from the 3605 side, and only when 3695 is at
                  // least 1.
                  if (!(sc3695 < 1.0f) && scValue > sc3695)
                      errStr += "Source Code 3695's value cannot be less than the value of source code 3605.\n";
            }

            if (this.employeeSourceCodes.containsKey("3655"))
            {
                  double scValue = this.getValueFromMap("3655");
                  double sc3695 = this.getValueFromMap("3695");

                  if (!(sc3695 < 1.0f) && scValue > sc3695)
                    errStr += "Source Code 3695's value cannot be less than the value of source code 3655.\n";
            }

            // 3699 must be at least 3695, 3697 and 3698. The last two comparisons run only while
            // errStr is still empty.
            if (this.employeeSourceCodes.containsKey("3699"))
            {
                  double scValue = this.getValueFromMap("3699");
                  double sc3695 = this.getValueFromMap("3695");

                  if (!(sc3695 < 1.0f) && scValue < sc3695)
                        errStr += "Source Code 3695's value cannot be greater than the value of source code 3699.\n";

                  if (errStr == "")
                {
                        double sc3697 = this.getValueFromMap("3697");

                            if (!(sc3697 < 1.0f) && scValue < sc3697)
                                      errStr += "Source Code 3697's value cannot be greater than the value of source code 3699.\n";

                }

                // The 3698 limit is also skipped once any message exists.
                if (errStr == "")
                    {
                        double sc3698 = this.getValueFromMap("3698");

                            if (!(sc3698 < 1.0f) && scValue < sc3698)
                                      errStr += "Source Code 3698's value cannot be greater than the value of source code 3699.\n";

                    }
            }

            // First compares 3696 with the total of every occurrence in the non-"M" group, and
            // checks the "M" group only when that passes or no non-"M" code is used. This block
            // runs for every nature, unlike the split by nature in checkMandatoryCodes.
            if (this.employeeSourceCodes.containsKey("3696"))
            {
                double scValue = this.getValueFromMap("3696");
                  boolean found = false;
                  double sumEE = 0;

                  // These use all occurrences, and so does the group for nature "M" below.
                  double sc3602 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3602");
                  double sc3604 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3604");
                  double sc3908 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3908");
                  double sc3609 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3609");
                  double sc3612 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3612");
                  double sc3703 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3703");
                  double sc3705 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3705");
                  double sc3709 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3709");
                  double sc3714 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3714");
                  double sc3716 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3716");

                  // The group counts as used when any member sums to at least 1, and absent
                  // members stay -1 until this point.
                  if (!(sc3602 < 1.0f) || !(sc3604 < 1.0f) || !(sc3908 < 1.0f) || !(sc3609 < 1.0f) || !(sc3612 < 1.0f) ||
                      !(sc3703 < 1.0f) || !(sc3705 < 1.0f) || !(sc3709 < 1.0f) || !(sc3714 < 1.0f) || !(sc3716 < 1.0f))
                  {
                      // Zeroing happens only after the test above, so absent members do not lower
                      // the total by 1 each.
                      sc3602 = this.qf_zero(sc3602);
                      sc3604 = this.qf_zero(sc3604);
                      sc3908 = this.qf_zero(sc3908);
                      sc3609 = this.qf_zero(sc3609);
                      sc3612 = this.qf_zero(sc3612);
                      sc3703 = this.qf_zero(sc3703);
                      sc3705 = this.qf_zero(sc3705);
                      sc3709 = this.qf_zero(sc3709);
                      sc3714 = this.qf_zero(sc3714);
                      sc3716 = this.qf_zero(sc3716);

                      sumEE = sc3602 + sc3604 + sc3908 + sc3609 + sc3612 + sc3703 + sc3705 + sc3709 + sc3714 + sc3716;

                      // Allows 20 either way; for example, 3696 = 1000 passes for a group total
                      // from 980 to 1020. Setting found to true skips the "M" group, so at most
                      // one 3696 total message is added.
                      if (((scValue + 20) < sumEE) || ((scValue - 20) > sumEE))
                      {
                          errStr += "Source Code 3696's value must be equal to the sum total of all amounts of the following codes: 3602, 3604, 3908, 3609, 3612, 3703, 3705, 3709, 3714 and 3716 (SUM:" + sumEE + ").\n";
                          found = true;
                      }
                  }

                  if (!found)
                  {
                      double sc3652 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3652");
                    double sc3654 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3654");
                    double sc3958 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3958");
                    double sc3659 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3659");
                    double sc3662 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3662");
                    double sc3753 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3753");
                    double sc3755 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3755");
                    double sc3759 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3759");
                    double sc3764 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3764");
                    double sc3766 = this.getCapturedSourceCode_TheAdditionOfThisSourceCodesOccurences("3766");

                          // Applies the same test and tolerance to the ten "M" codes.
                          if (!(sc3652 < 1.0f) || !(sc3654 < 1.0f) || !(sc3958 < 1.0f) || !(sc3659 < 1.0f) || !(sc3662 < 1.0f) ||
                                      !(sc3753 < 1.0f) || !(sc3755 < 1.0f) || !(sc3759 < 1.0f) || !(sc3764 < 1.0f) || !(sc3766 < 1.0f))
                            {
                                    sc3652 = this.qf_zero(sc3652);
                                    sc3654 = this.qf_zero(sc3654);
                                  sc3958 = this.qf_zero(sc3958);
                                  sc3659 = this.qf_zero(sc3659);
                                  sc3662 = this.qf_zero(sc3662);
                                  sc3753 = this.qf_zero(sc3753);
                                  sc3755 = this.qf_zero(sc3755);
                                  sc3759 = this.qf_zero(sc3759);
                                  sc3764 = this.qf_zero(sc3764);
                                  sc3766 = this.qf_zero(sc3766);

                                    double sumBB = sc3652 + sc3654 + sc3958 + sc3659 + sc3662 + sc3753 + sc3755 + sc3759 + sc3764 + sc3766;

                                  if (((scValue + 20) < sumBB) || ((scValue - 20) > sumBB))
                                            errStr += "Source Code 3696's value must be equal to the sum total of all amounts of the following codes: 3652, 3654, 3958, 3659, 3662, 3753, 3755, 3759, 3764 and 3766 (SUM:" + sumBB + ").\n";

                              }
                            }

            }

            // 3697 and 3698 must not exceed 3699 when 3699 is at least 1. With 3699 absent there
            // is no limit here.
            if (this.employeeSourceCodes.containsKey("3697"))
            {
                  double scValue = this.getValueFromMap("3697");
                  double sc3699t = this.getValueFromMap("3699");

                  if (!(sc3699t < 1.0f) && scValue > sc3699t)
                      errStr += "Source Code 3697's value cannot be greater than the value for code 3699 (Value: " + sc3699t + ").\n";
            }

            if (this.employeeSourceCodes.containsKey("3698"))
            {
                  double scValue = this.getValueFromMap("3698");
                  double sc3699x = this.getValueFromMap("3699");

                  if (!(sc3699x < 1.0f) && scValue > sc3699x)
                      errStr += "Source Code 3698's value cannot be greater than the value for code 3699 (Value: " + sc3699x + ").\n";
            }

            if (this.employeeSourceCodes.containsKey("4025"))
            {
                  double scValue = this.getValueFromMap("4025");

                  // A null date of birth skips the age-based limits below.
                  String dt = employeeDOB;

                  if (dt != null)
                  {
                            int age = Validator.determineAge(dt);
                      // The limits against 4005 and 4486 apply only when Validator.determineAge
                      // returns an age below 65, and each applies only when its partner is at
                      // least 1. For example, at age 40, 4025 = 3000 with 4005 = 2500 fails.
                      if (age < 65)
                            {
                                  double sc4005 = this.getValueFromMap("4005");
                                double sc4486 = this.getValueFromMap("4486");

                                if (!(sc4005 < 1.0f) && scValue > sc4005)
                                            errStr += "Source Code 4025's value cannot be greater than the value for code 4005 (Value: " + sc4005 + ").\n";

                                if (!(sc4486 < 1.0f) && scValue > sc4486)
                                      errStr += "Source Code 4025's value cannot be greater than the value for code 4486 (Value: " + sc4486 + ").\n";
                        }
                    }

                  // This year rule applies regardless of age or date of birth.
                  if (scValue > 0 && this.taxYear < 2007)
                        errStr += "Code 4025 is only applicable from the tax year 2007.  Current tax year selected: " + this.taxYear + "\n";
            }

            // 4103 must equal 4101 plus 4102 exactly after two-decimal rounding. The test runs
            // only when one of the two is above 0, while checkMandatoryCodes flags the case where
            // both are zero or absent.
            if (this.employeeSourceCodes.containsKey("4103"))
            {
                  double scValue = this.getValueFromMap("4103");
                  double sc4101 = this.getValueFromMap("4101");
                  double sc4102 = this.getValueFromMap("4102");

                  if (sc4101 > 0.0f || sc4102 > 0.0f)
                  {

                          sc4101 = qf_zero(sc4101);
                          sc4102 = qf_zero(sc4102);

                          // For example, 4101 = 1200.10 with 4102 absent (-1, then 0) gives
                          // 1200.1, so 4103 must be 1200.1.
                          double sumTT = Double.parseDouble(df.format(sc4101 + sc4102));

                      if (scValue != sumTT)
                          errStr += "Source Code 4103's value must be equal to the sum total of code 4101 and 4102 (SUM:" + sumTT + ").\n";
                  }
            }

            // From here on, each block rejects a positive value in tax years before that code's
            // starting year. The years are 2001 for 3613 and 3653, 2002 for 3614 and 3654, 2003
            // for 3615 and 3655, and 2004 for 3616, 3656, 3617 and 3657. They are 2005 for
            // 3715-3718 and 3765-3768, 2006 for 4018, 4472 and 4473, 2007 for 4024, 4485, 4486 and
            // 4487, and 2008 for 3915, 4475, 4476, 3908 and 3909. A value of 0 passes in any year.
            if (this.employeeSourceCodes.containsKey("3613"))
            {
                  double scValue = this.getValueFromMap("3613");

                  if (scValue > 0 && this.taxYear < 2001)
                        errStr += "Code 3613 is only applicable from the tax year 2001.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3653"))
            {
                  double scValue = this.getValueFromMap("3653");

                  if (scValue > 0 && this.taxYear < 2001)
                        errStr += "Code 3653 is only applicable from the tax year 2001.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3614"))
            {
                  double scValue = this.getValueFromMap("3614");

                  if (scValue > 0 && this.taxYear < 2002)
                        errStr += "Code 3614 is only applicable from the tax year 2002.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3654"))
            {
                  double scValue = this.getValueFromMap("3654");

                  if (scValue > 0 && this.taxYear < 2002)
                        errStr += "Code 3654 is only applicable from the tax year 2002.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3615"))
            {
                  double scValue = this.getValueFromMap("3615");

                  if (scValue > 0 && this.taxYear < 2003)
                        errStr += "Code 3615 is only applicable from the tax year 2003.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3655"))
            {
                  double scValue = this.getValueFromMap("3655");

                  if (scValue > 0 && this.taxYear < 2003)
                        errStr += "Code 3655 is only applicable from the tax year 2003.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3616"))
            {
                  double scValue = this.getValueFromMap("3616");

                  if (scValue > 0 && this.taxYear < 2004)
                        errStr += "Code 3616 is only applicable from the tax year 2004.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3656"))
            {
                  double scValue = this.getValueFromMap("3656");

                  if (scValue > 0 && this.taxYear < 2004)
                        errStr += "Code 3656 is only applicable from the tax year 2004.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3617"))
            {
                  double scValue = this.getValueFromMap("3617");

                  if (scValue > 0 && this.taxYear < 2004)
                        errStr += "Code 3617 is only applicable from the tax year 2004.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3657"))
            {
                  double scValue = this.getValueFromMap("3657");

                  if (scValue > 0 && this.taxYear < 2004)
                        errStr += "Code 3657 is only applicable from the tax year 2004.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3715"))
            {
                  double scValue = this.getValueFromMap("3715");

                  if (scValue > 0 && this.taxYear < 2005)
                        errStr += "Code 3715 is only applicable from the tax year 2005.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3716"))
            {
                  double scValue = this.getValueFromMap("3716");

                  if (scValue > 0 && this.taxYear < 2005)
                        errStr += "Code 3716 is only applicable from the tax year 2005.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3717"))
            {
                  double scValue = this.getValueFromMap("3717");

                  if (scValue > 0 && this.taxYear < 2005)
                        errStr += "Code 3717 is only applicable from the tax year 2005.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3718"))
            {
                  double scValue = this.getValueFromMap("3718");

                  if (scValue > 0 && this.taxYear < 2005)
                        errStr += "Code 3718 is only applicable from the tax year 2005.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3765"))
            {
                  double scValue = this.getValueFromMap("3765");

                  if (scValue > 0 && this.taxYear < 2005)
                        errStr += "Code 3765 is only applicable from the tax year 2005.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3766"))
            {
                  double scValue = this.getValueFromMap("3766");

                  if (scValue > 0 && this.taxYear < 2005)
                        errStr += "Code 3766 is only applicable from the tax year 2005.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3767"))
            {
                  double scValue = this.getValueFromMap("3767");

                  if (scValue > 0 && this.taxYear < 2005)
                        errStr += "Code 3767 is only applicable from the tax year 2005.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("3768"))
            {
                  double scValue = this.getValueFromMap("3768");

                  if (scValue > 0 && this.taxYear < 2005)
                        errStr += "Code 3768 is only applicable from the tax year 2005.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("4018"))
            {
                  double scValue = this.getValueFromMap("4018");

                  if (scValue > 0 && this.taxYear < 2006)
                        errStr += "Code 4018 is only applicable from the tax year 2006.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("4472"))
            {
                  double scValue = this.getValueFromMap("4472");

                  if (scValue > 0 && this.taxYear < 2006)
                        errStr += "Code 4472 is only applicable from the tax year 2006.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("4473"))
            {
                  double scValue = this.getValueFromMap("4473");

                  if (scValue > 0 && this.taxYear < 2006)
                        errStr += "Code 4473 is only applicable from the tax year 2006.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("4024"))
            {
                  double scValue = this.getValueFromMap("4024");

                  if (scValue > 0 && this.taxYear < 2007)
                        errStr += "Code 4024 is only applicable from the tax year 2007.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("4485"))
            {
                  double scValue = this.getValueFromMap("4485");

                  if (scValue > 0 && this.taxYear < 2007)
                        errStr += "Code 4485 is only applicable from the tax year 2007.  Current tax year selected: " + this.taxYear + "\n";
            }

            if (this.employeeSourceCodes.containsKey("4486"))
              {
                    double scValue = this.getValueFromMap("4486");

                    if (scValue > 0 && this.taxYear < 2007)
                          errStr += "Code 4486 is only applicable from the tax year 2007.  Current tax year selected: " + this.taxYear + "\n";
              }

              if (this.employeeSourceCodes.containsKey("4487"))
              {
                    double scValue = this.getValueFromMap("4487");

                    if (scValue > 0 && this.taxYear < 2007)
                          errStr += "Code 4487 is only applicable from the tax year 2007.  Current tax year selected: " + this.taxYear + "\n";
              }

              //Tax year 2008 source codes addition:

              if (this.employeeSourceCodes.containsKey("3915"))
              {
                    double scValue = this.getValueFromMap("3915");

                    if (scValue > 0 && taxYear < 2008)
                          errStr += "Code 3915 is only applicable from the tax year 2008.  Current tax year selected: " + this.taxYear + "\n";
              }

              if (this.employeeSourceCodes.containsKey("4475"))
              {
                    double scValue = this.getValueFromMap("4475");

                    if (scValue > 0 && taxYear < 2008)
                          errStr += "Code 4475 is only applicable from the tax year 2008.  Current tax year selected: " + this.taxYear + "\n";
              }

              if (this.employeeSourceCodes.containsKey("4476"))
              {
                    double scValue = this.getValueFromMap("4476");

                    if (scValue > 0 && taxYear < 2008)
                          errStr += "Code 4476 is only applicable from the tax year 2008.  Current tax year selected: " + this.taxYear + "\n";
              }

              if (this.employeeSourceCodes.containsKey("3908"))
              {
                    double scValue = this.getValueFromMap("3908");

                    if (scValue > 0 && taxYear < 2008)
                          errStr += "Code 3908 is only applicable from the tax year 2008.  Current tax year selected: " + this.taxYear + "\n";
              }

              if (this.employeeSourceCodes.containsKey("3909"))
              {
                    double scValue = this.getValueFromMap("3909");

                    if (scValue > 0 && taxYear < 2008)
                          errStr += "Code 3909 is only applicable from the tax year 2008.  Current tax year selected: " + this.taxYear + "\n";
              }

              if (this.employeeSourceCodes.containsKey("4150"))
              {
                      double scValue = this.getValueFromMap("4150");

                      // The else-if chain adds at most one of these three messages. Value 1 is
                      // rejected from tax year 2003, value 6 before 2003 and value 7 before 2005.
                      // The value is compared as a double, so "01" and "1" both parse to 1.
                      if ((this.taxYear > 2002) && (scValue == 1))
                      {
                             errStr += "Source code 4150 validation failed: Source code value '01' invalid from 1 March 2002.\n";
                      }
                      else
                      if ((this.taxYear < 2003) && (scValue == 6))
                      {
                             errStr += "Source code 4150 validation failed: Source code value '06' is only valid from Tax Year 2003.\n";
                      }
                      else
                      if ((this.taxYear < 2005) && (scValue == 7))
                      {
                            errStr += "Source code 4150 validation failed: Source code value '07' is only valid from Tax Year 2005.\n";
                      }

                      double sc4101a = getValueFromMap("4101");
                    double sc4102b = getValueFromMap("4102");
                    double sc4103c = getValueFromMap("4103");
                    double sc4115e = getValueFromMap("4115");

                      // Value counterpart of the presence rule in checkMandatoryCodes. Partners
                      // that are zero or absent pass here.
                      if ((sc4101a > 0) || (sc4102b > 0) || (sc4115e > 0) || (sc4103c > 0))
                      {
                          errStr += "Source code 4150 cannot be added, when one or more of the following source codes are already captured: 4101, 4102 or 4115 (or 4103).\n";
                      }
              }

              if (this.employeeSourceCodes.containsKey("4115"))
              {
                    double scValue = this.getValueFromMap("4115");

                    double sc3915 = getValueFromMap("3915");

                    // Being below 1 covers an absent 3915 (-1) as well as a 3915 captured as 0.
                    if (sc3915 < 1)
                      errStr += "Code 4115 may only be completed if code 3915 has been captured.\n";
              }


              if (this.employeeSourceCodes.containsKey("4101"))
              {
                    double scValue = this.getValueFromMap("4101");

                    double sc4150d = getValueFromMap("4150");

                    // sc4150d differs from -1 when 4150 is present with a value other than -1, and
                    // a 4101 of 0 passes. The 4102 and 4103 blocks below follow the same rule.
                    if (sc4150d != -1.0f && (scValue != 0))
                      errStr += "Source code 4101 cannot be added, when the following source code is already captured: 4150.\n";
              }

              if (this.employeeSourceCodes.containsKey("4102"))
              {
                    double scValue = this.getValueFromMap("4102");

                    double sc4150d = getValueFromMap("4150");

                    if (sc4150d != -1.0f && (scValue != 0))
                      errStr += "Source code 4102 cannot be added, when the following source code is already captured: 4150.\n";
              }

              if (this.employeeSourceCodes.containsKey("4103"))
              {
                    double scValue = this.getValueFromMap("4103");

                    double sc4150d = getValueFromMap("4150");

                    if ((sc4150d != -1.0f) && (scValue != 0))
                      errStr += "Source code 4103 cannot be added, when the following source code is already captured: 4150.\n";
              }
            return errStr;
	}

	/**
	 * Adds one message for each listed code that has more than one occurrence. Other codes may
	 * repeat and are summed wherever totals are taken.
	 */
	private String checkDuplicateCodes()
	{
		String valMessage = "";

		// The list size is the number of occurrences. For example, two 3695 rows of 100 and 200
		// add the message here, while getValueFromMap would use 100.
		if (this.employeeSourceCodes.containsKey("3695")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("3695");
			if (tempList.size() > 1)
				valMessage += "Source code 3695 already exists in the file. This source code may only exist once per certificate.\n";
		}

		if (this.employeeSourceCodes.containsKey("3696")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("3696");
			if (tempList.size() > 1)
				valMessage += "Source code 3696 already exists in the file. This source code may only exist once per certificate.\n";
		}

		if (this.employeeSourceCodes.containsKey("3697")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("3697");
			if (tempList.size() > 1)
				valMessage += "Source code 3697 already exists in the file. This source code may only exist once per certificate.\n";
		}

		if (this.employeeSourceCodes.containsKey("3698")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("3698");
			if (tempList.size() > 1)
				valMessage += "Source code 3698 already exists in the file. This source code may only exist once per certificate.\n";
		}

		if (this.employeeSourceCodes.containsKey("3699")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("3699");
			if (tempList.size() > 1)
				valMessage += "Source code 3699 already exists in the file. This source code may only exist once per certificate.\n";
		}

		if (this.employeeSourceCodes.containsKey("4101")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("4101");
			if (tempList.size() > 1)
				valMessage += "Source code 4101 already exists in the file. This source code may only exist once per certificate.\n";
		}

		if (this.employeeSourceCodes.containsKey("4102")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("4102");
			if (tempList.size() > 1)
				valMessage += "Source code 4102 already exists in the file. This source code may only exist once per certificate.\n";
		}

		if (this.employeeSourceCodes.containsKey("4103")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("4103");
			if (tempList.size() > 1)
				valMessage += "Source code 4103 already exists in the file. This source code may only exist once per certificate.\n";
		}

		if (this.employeeSourceCodes.containsKey("4115")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("4115");
			if (tempList.size() > 1)
				valMessage += "Source code 4115 already exists in the file. This source code may only exist once per certificate.\n";
		}

		// getIsIrp5Cert reads only the first 4150 occurrence, while any second occurrence is
		// reported here.
		if (this.employeeSourceCodes.containsKey("4150")) {
			ArrayList<String> tempList = this.employeeSourceCodes.get("4150");
			if (tempList.size() > 1)
				valMessage += "Source code 4150 already exists in the file. This source code may only exist once per certificate.\n";
		}

		return valMessage;
	}

}
