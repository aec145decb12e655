package za.co.milavo.paye.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public final class SourceCodeClassifier {

	private static final Set<Integer> NON_TAXABLE_INCOME;
	private static final Set<Integer> INCOME;
	private static final Set<Integer> DEDUCTION_AND_CONTRIBUTION;
	private static final Set<Integer> INTEGER_NUMERIC;
	private static final Set<Integer> DECIMAL_NUMERIC;

	private static class Range {

		private final int lower;
		private final int upper;

		/**
		 * @param lower the lower bound of the range, inclusive
		 * @param upper the upper bound of the range, inclusive
		 */
		private Range(int lower, int upper) {
			this.lower = lower;
			this.upper = upper;
		}

		/**
		 * @param single a single value
		 */
		private Range(int single) {
			this(single, single);
		}

		/**
		 * @param lower the lower bound of the range
		 * @param upper the upper bound of the range
		 * @return an immutable {@link Range} instance which includes the lower and upper bounds
		 */
		private static Range inclusive(int lower, int upper) {
			// A single-value range must use inclusive(int); equal bounds are rejected here so each
			// range spans at least two values.
			if (lower > upper) {
				throw new IllegalArgumentException("The lower range cannot be greater than the upper range.");
			} else if (lower == upper) {
				throw new IllegalArgumentException("The lower range is equal to the upper range; rather use the inclusive method with single parameter.");
			}
			return new Range(lower, upper);
		}

		/**
		 * @param single a single value
		 * @return an immutable {@link Range} instance containing only the value single
		 */
		private static Range inclusive(int single) {
			return new Range(single);
		}

		/**
		 * @param lower the lower bound of the range
		 * @param upper the upper bound of the range
		 * @return an immutable {@link Range} instance which excludes the lower and upper bounds
		 */
		private static Range exclusive(int lower, int upper) {
			// Converts the exclusive bounds to inclusive ones, for example exclusive(5, 8) becomes
			// 6 to 8 minus the upper end, giving 6 to 7. A gap of two or less, such as
			// exclusive(5, 7), leaves equal or crossed bounds, so inclusive throws.
			int lowerIncl = lower + 1;
			int upperIncl = upper - 1;
			return Range.inclusive(lowerIncl, upperIncl);
		}

		/**
		 * @return a {@link Set} containing all the values contained by the range instance
		 */
		private Set<Integer> expand() {
			Set<Integer> expanded = new HashSet<>();
			// Adds every value from lower to upper, both bounds included, so the set has upper -
			// lower + 1 entries, for example 3601 to 3622 gives 22 codes.
			for (int i = lower; i <= upper; i++) {
				expanded.add(i);
			}
			return expanded;
		}

	}

	static {
		// Each generated set is wrapped as unmodifiable, so the public checks cannot alter the
		// classification tables.
		NON_TAXABLE_INCOME = Collections.unmodifiableSet(generateNonTaxableIncomeSourceCodes());
		INCOME = Collections.unmodifiableSet(generateIncomeSourceCodes());
		DEDUCTION_AND_CONTRIBUTION = Collections.unmodifiableSet(generateDeductionAndContricutionSourceCodes());
		// Built from INCOME and DEDUCTION_AND_CONTRIBUTION, so must follow them
		INTEGER_NUMERIC = Collections.unmodifiableSet(generateIntegerNumericSourceCodes());
		DECIMAL_NUMERIC = Collections.unmodifiableSet(generateDecimalNumericSourceCodes());
	}

	/**
	 * @param sourceCode source code
	 * @param sum3922    accumulated value for source code 3922
	 * @return true if the source code categorises the value as non-taxable, else false
	 */
	public static boolean isNonTaxableIncome(int sourceCode, Double sum3922) {
		// When sourceCode is 3922, sum3922 is unboxed, so a null sum throws NullPointerException;
		// for any other code it is never read. Only a total strictly above 300000.00 overrides the
		// set lookup, so exactly 300000.00 still counts as non-taxable.
		if (sourceCode == 3922 && sum3922 > 300_000.00) {
			return false;
		} else {
			return NON_TAXABLE_INCOME.contains(sourceCode);
		}
	}

	/**
	 * @param sourceCode source code
	 * @param value      value for the source code
	 * @param assYear    year of assessment
	 * @return true if the source code categorises the value as income, else false
	 */
	public static boolean isIncome(int sourceCode, String value, int assYear) {
		// The set lookup applies only when value is non-null and non-empty; otherwise evaluation
		// falls through to the year and empty-value exceptions below.
		if (ImportUtil.isNotNullAndNotEmpty(value) && INCOME.contains(sourceCode)) {
			return true;
		} else if ((sourceCode == 3615 && value != null && value.isEmpty())
				|| (sourceCode == 3612 && assYear <= 2009)
				|| (sourceCode == 3607 && (assYear < 2010 || assYear > 2019))) {
			// These codes count as income regardless of the set: 3615 only when value is empty,
			// 3612 up to 2009, and 3607 before 2010 or after 2019. For example, 3607 in 2015
			// returns false here.
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @param sourceCode source code
	 * @param value      value for the source code
	 * @return true if the source code categorises the value as a deduction/contribution, else false
	 */
	public static boolean isDeductionOrContribution(int sourceCode, String value) {
		return ImportUtil.isNotNullAndNotEmpty(value) && DEDUCTION_AND_CONTRIBUTION.contains(sourceCode);
	}

	/**
	 * @return a {@link Set} containing all source codes which categorise their corresponding values as non-taxable
	 */
	private static Set<Integer> generateNonTaxableIncomeSourceCodes() {
		// Ranges that overlap or repeat are harmless, because the codes are merged into a TreeSet
		// that keeps each code only once.
		Set<Range> nonTaxableIncomeRanges = new HashSet<>();
		nonTaxableIncomeRanges.add(Range.inclusive(3602));
		nonTaxableIncomeRanges.add(Range.inclusive(3652));
		nonTaxableIncomeRanges.add(Range.inclusive(3703));
		nonTaxableIncomeRanges.add(Range.inclusive(3753));
		nonTaxableIncomeRanges.add(Range.inclusive(3714));
		nonTaxableIncomeRanges.add(Range.inclusive(3764));
		nonTaxableIncomeRanges.add(Range.inclusive(3815));
		nonTaxableIncomeRanges.add(Range.inclusive(3865));
		nonTaxableIncomeRanges.add(Range.inclusive(3821));
		nonTaxableIncomeRanges.add(Range.inclusive(3871));
		nonTaxableIncomeRanges.add(Range.inclusive(3822));
		nonTaxableIncomeRanges.add(Range.inclusive(3872));
		nonTaxableIncomeRanges.add(Range.inclusive(3908));
		nonTaxableIncomeRanges.add(Range.inclusive(3922));
		nonTaxableIncomeRanges.add(Range.inclusive(3604));
		nonTaxableIncomeRanges.add(Range.inclusive(3609));
		nonTaxableIncomeRanges.add(Range.inclusive(3612));
		nonTaxableIncomeRanges.add(Range.inclusive(3705));
		nonTaxableIncomeRanges.add(Range.inclusive(3716));
		nonTaxableIncomeRanges.add(Range.inclusive(3709));
		nonTaxableIncomeRanges.add(Range.inclusive(3830));
		nonTaxableIncomeRanges.add(Range.inclusive(3880));
		nonTaxableIncomeRanges.add(Range.inclusive(3832));
		nonTaxableIncomeRanges.add(Range.inclusive(3882));

		// A TreeSet keeps the expanded codes sorted and free of duplicates.
		Set<Integer> nonTaxableIncomeSourceCodes = new TreeSet<>();
		for (Range range : nonTaxableIncomeRanges) {
			nonTaxableIncomeSourceCodes.addAll(range.expand());
		}
		return nonTaxableIncomeSourceCodes;
	}

	/**
	 * @return a {@link Set} containing all source codes which categorise their corresponding values as income
	 */
	private static Set<Integer> generateIncomeSourceCodes() {
		// Used to categorise these codes as income
		Set<Range> incomeRanges = new HashSet<>();
		incomeRanges.add(Range.inclusive(3601, 3622));
		incomeRanges.add(Range.inclusive(3651, 3670));
		incomeRanges.add(Range.inclusive(3672));
		incomeRanges.add(Range.inclusive(3701, 3724));
		incomeRanges.add(Range.inclusive(3751, 3773));
		incomeRanges.add(Range.inclusive(3801, 3810));
		incomeRanges.add(Range.inclusive(3813));
		incomeRanges.add(Range.inclusive(3815, 3817));
		incomeRanges.add(Range.inclusive(3820, 3822));
		incomeRanges.add(Range.inclusive(3825));
		incomeRanges.add(Range.inclusive(3828, 3835));
		incomeRanges.add(Range.inclusive(3851, 3860));
		incomeRanges.add(Range.inclusive(3863));
		incomeRanges.add(Range.inclusive(3865, 3867));
		incomeRanges.add(Range.inclusive(3870, 3872));
		incomeRanges.add(Range.inclusive(3875));
		incomeRanges.add(Range.inclusive(3878, 3885));
		incomeRanges.add(Range.inclusive(3901, 3909));
		incomeRanges.add(Range.inclusive(3915));
		incomeRanges.add(Range.inclusive(3920, 3924));
		incomeRanges.add(Range.inclusive(3951, 3957));

		Set<Integer> incomeSourceCodes = new TreeSet<>();
		for (Range range : incomeRanges) {
			incomeSourceCodes.addAll(range.expand());
		}
		return incomeSourceCodes;
	}

	/**
	 * @return a {@link Set} containing all source codes which categorise their corresponding values as deductions/contributions
	 */
	private static Set<Integer> generateDeductionAndContricutionSourceCodes() {
		// Used to categorise these codes as deductions/contributions
		Set<Range> deductionAndContributionRanges = new HashSet<>();
		deductionAndContributionRanges.add(Range.inclusive(4001));
		deductionAndContributionRanges.add(Range.inclusive(4003));
		deductionAndContributionRanges.add(Range.inclusive(4005, 4007));
		deductionAndContributionRanges.add(Range.inclusive(4018));
		deductionAndContributionRanges.add(Range.inclusive(4024));
		deductionAndContributionRanges.add(Range.inclusive(4030));
		deductionAndContributionRanges.add(Range.inclusive(4055));
		deductionAndContributionRanges.add(Range.inclusive(4472, 4475));
		deductionAndContributionRanges.add(Range.inclusive(4493));
		deductionAndContributionRanges.add(Range.inclusive(4582, 4583));
		deductionAndContributionRanges.add(Range.inclusive(4002));
		deductionAndContributionRanges.add(Range.inclusive(4004));
		deductionAndContributionRanges.add(Range.inclusive(4025));
		deductionAndContributionRanges.add(Range.inclusive(4026));
		deductionAndContributionRanges.add(Range.inclusive(4476));
		deductionAndContributionRanges.add(Range.inclusive(4485, 4487));
		// This overlaps 4582 to 4583 added above; the TreeSet below removes the duplicates.
		deductionAndContributionRanges.add(Range.inclusive(4582, 4587));

		Set<Integer> incomeSourceCodes = new TreeSet<>();
		for (Range range : deductionAndContributionRanges) {
			incomeSourceCodes.addAll(range.expand());
		}
		return incomeSourceCodes;
	}

	/**
	 * @param itag source code
	 * @param yoa  year to validate itag for
	 * @return true if yoa is not a valid year to process itag data, else false
	 */
	public static boolean isInvalidForYearOfAssessment(int itag, int yoa) {
		// Returns true when any single clause matches, so a code listed in several clauses is
		// invalid in the union of their year windows. For example, 4472 is invalid before 2006 and
		// again from 2010 to 2016, and 4018 is invalid before 2006 and after 2015. A code that
		// appears in no clause is valid for every year.
		return (((yoa < 2001) && (itag == 3613 || itag == 3663))
				|| ((yoa < 2002) && (itag == 3614 || itag == 3664))
				|| (((yoa < 2003) || (yoa > 2018)) && (itag == 3615 || itag == 3665))
				|| ((yoa < 2004) && (itag == 3616 || itag == 3666 || itag == 3617 || itag == 3667))
				|| ((yoa < 2005) && (itag == 3715 || itag == 3765 || itag == 3716 || itag == 3766 || itag == 3717 || itag == 3767 || itag == 3718 || itag == 3768))
				|| ((yoa < 2006) && (itag == 3908 || itag == 4018 || itag == 4472 || itag == 4474))
				|| (((yoa < 2006) || (yoa > 2009 && yoa < 2017)) && itag == 4473)
				|| (((yoa < 2007) || (yoa > 2010)) && itag == 3909)
				|| ((yoa < 2007) && (itag == 3813 || itag == 3863 || itag == 4025 || itag == 4485 || itag == 4486 || itag == 4487
				|| itag == 4024))
				|| ((yoa < 2008) && (itag == 4476 || itag == 4493 || itag == 3915))

				|| ((yoa >= 2009) && (itag == 3903 || itag == 3953 || itag == 3905 || itag == 3955))
				|| ((yoa > 2009 && yoa < 2017) && (itag == 3699 || itag == 4472 || itag == 4473))
				|| ((yoa > 2009 && yoa < 2013) && (itag == 3603 || itag == 3653 || itag == 3610 || itag == 3660 || itag == 3805 || itag == 3855
				|| itag == 3806 || itag == 3856 || itag == 3808 || itag == 3858 || itag == 3809 || itag == 3859))
				|| ((yoa < 2010) && (itag == 3920 || itag == 3921 || itag == 4030))
				|| ((yoa >= 2010) && (itag == 4103 || itag == 3902 || itag == 3952 || itag == 3904 || itag == 3954 || itag == 4025
				|| itag == 4485 || itag == 4486 || itag == 4487 || itag == 4004))

				|| ((yoa < 2013) && (itag == 3815 || itag == 3865 || itag == 4116))
				|| ((yoa > 2013) && (itag == 4101))
				|| ((yoa < 2014) && (itag == 3026 || itag == 3820 || itag == 3870 || itag == 3821 || itag == 3871 || itag == 3816
				|| itag == 3866 || itag == 4118))
				|| ((yoa < 2015) && (itag == 3822 || itag == 3872))

				|| ((yoa > 2015) && (itag == 4018))

				|| (((yoa < 2007) || (yoa > 2016)) && (itag == 4026))

				|| ((yoa < 2017) && (itag == 3619 || itag == 3669 || itag == 3817 || itag == 3867 || itag == 3825 || itag == 3875
				|| itag == 3828 || itag == 3878 || itag == 4582 || itag == 4583 || itag == 7007 || itag == 4585 || itag == 4586))

				|| (((yoa < 2008) || (yoa > 2009 && yoa < 2017)) && (itag == 4475))

				|| ((yoa >= 2017) && (itag == 4002 || itag == 4007))
				|| ((yoa < 2018) && (itag == 3620 || itag == 3621 || itag == 3670 || itag == 3719 || itag == 3769 || itag == 3720 || itag == 3770
				|| itag == 3721 || itag == 3771 || itag == 3923 || itag == 7005 || itag == 7008 || itag == 3723 || itag == 3773))
				|| ((yoa < 2019) && (itag == 3722 || itag == 3772 || itag == 3829 || itag == 3879 || itag == 3830 || itag == 3880 || itag == 3831
				|| itag == 3881 || itag == 3832 || itag == 3882 || itag == 3924))
				|| ((yoa < 2012) && (itag == 3922))
				|| ((yoa < 2020) && (itag == 3833 || itag == 3883 || itag == 3834 || itag == 3884 || itag == 4584))
				|| ((yoa < 2021) && (itag == 3618 || itag == 3668 || itag == 4587))
				|| ((yoa != 2021) && (itag == 3724 || itag == 4055))
				|| ((yoa < 2022) && (itag == 3231 || itag == 3232 || itag == 3233))
				|| ((yoa < 2023) && (itag == 3835 || itag == 3885 || itag == 3622 || itag == 3672)));
	}

	/**
	 * @param itag source code
	 * @param yoa  year to validate itag for
	 * @return true if for yoa from 2010 onwards this itag will be consolidated, else false
	 */
	public static boolean isInvalidFrom2010AndWillBeConsolidated(int itag, int yoa) {
		// Applies only from 2010 onwards; every code listed here has a target in
		// consolidateCodeWith, for example 3604 maps to 3602 and 4004 maps to 4003.
		return yoa >= 2010
				&& (ImportUtil.isOneOf(itag, new int[]{3604, 3654, 3609, 3659, 3612, 3662, 3706, 3756, 3710, 3760, 3711, 3761, 3712, 3762, 3705, 3755, 3709,
				3759, 3716, 3766, 4004})
				|| ImportUtil.isOneOf(itag, new int[]{3803, 3853, 3804, 3854, 3807, 3857}));
	}

	/**
	 * @param itag source code
	 * @param yoa  year to validate itag for
	 * @return true if for yoa from 2010 to 2012 this itag will be consolidated, else false
	 */
	public static boolean isInvalidBetween2010_2012AndWillBeConsolidated(int itag, int yoa) {
		// Both bounds are inclusive, so years 2010, 2011 and 2012 match and 2013 does not.
		return yoa >= 2010 && yoa <= 2012
				&& ImportUtil.isOneOf(itag, new int[]{3603, 3653, 3610, 3660, 3803, 3853, 3804, 3854, 3805, 3855, 3806, 3856, 3807, 3857, 3808, 3858, 3809, 3859});
	}

	/**
	 * @param itag source code
	 * @param yoa  year to validate itag for
	 * @return true if for yoa from 2010 to 2019 this itag will be consolidated, else false
	 */
	public static boolean isInvalidBetween2010_2019AndWillBeConsolidated(int itag, int yoa) {
		// Both bounds are inclusive; 3607 and 3657 consolidate into 3601 and 3651 respectively.
		return yoa >= 2010 && yoa <= 2019 && ImportUtil.isOneOf(itag, new int[]{3607, 3657});
	}

	/**
	 * @return a {@link Set} containing all source codes which categorise their corresponding values as integer numeric
	 */
	private static Set<Integer> generateIntegerNumericSourceCodes() {
		Set<Integer> integerSourceCodes = new TreeSet<>();

		integerSourceCodes.addAll(INCOME);
		integerSourceCodes.addAll(DEDUCTION_AND_CONTRIBUTION);
		// These codes count as integer numeric without being classed as income or as deductions.
		integerSourceCodes.add(4497);// Foreign Dividend Exemption
		integerSourceCodes.add(3696);// Inducement Fee
		integerSourceCodes.add(3697);// Resticted Equity 1 - Restriction Amount
		integerSourceCodes.add(3698);// Resticted Equity 1 - Period of Restriction Payment
		integerSourceCodes.add(3699);// Resticted Equity 1 - Current Year Exemption

		return integerSourceCodes;
	}

	/**
	 * @param sourceCode source code
	 * @param value      value for the source code
	 * @return true if the source code categorises the value as integer numeric, else false
	 */
	public static boolean isIntegerNumeric(int sourceCode, String value) {
		return ImportUtil.isNotNullAndNotEmpty(value) && INTEGER_NUMERIC.contains(sourceCode);
	}

	/**
	 * @return a {@link Set} containing all source codes which categorise their corresponding values as decimal numeric
	 */
	private static Set<Integer> generateDecimalNumericSourceCodes() {
		Set<Range> decimalRanges = new HashSet<>();
		decimalRanges.add(Range.inclusive(4101, 4103));// D.o.P. Their Part of the Lump Sum
		decimalRanges.add(Range.inclusive(4115, 4116));// Interest Income
		decimalRanges.add(Range.inclusive(4118));// Dividends Received (non-exempt)
		decimalRanges.add(Range.inclusive(4120));// Foreign Dividends Received (non-exempt)
		decimalRanges.add(Range.inclusive(4141));// Gross Monies
		decimalRanges.add(Range.inclusive(4142));// Exempt Monies
		decimalRanges.add(Range.inclusive(4149));// Tax Deducted at Source

		Set<Integer> decimalSourceCodes = new TreeSet<>();
		for (Range range : decimalRanges) {
			decimalSourceCodes.addAll(range.expand());
		}
		return decimalSourceCodes;
	}

	/**
	 * @param sourceCode source code
	 * @param value      value for the source code
	 * @return true if the source code categorises the value as decimal numeric, else false
	 */
	public static boolean isDecimalNumeric(int sourceCode, String value) {
		return ImportUtil.isNotNullAndNotEmpty(value) && DECIMAL_NUMERIC.contains(sourceCode);
	}

	public static boolean shouldValueBeAccumelatedIn6030(int sourceCode, String value) {
		// The first && binds tighter than ||, so the 4150 exclusion only narrows the 3601 to 4497
		// range; 4582 and 4583 are added separately. In every case the value must be non-null and
		// non-empty.
		return ((sourceCode != 4150) && (sourceCode >= 3601 && sourceCode <= 4497) || (sourceCode == 4582 || sourceCode == 4583))
				&& ImportUtil.isNotNullAndNotEmpty(value);
	}

	public static boolean shouldValueBeAccumelatedIn6020(int sourceCode, String value) {
		// Each range is inclusive, and the value must be non-null and non-empty for any code to
		// qualify.
		return ((sourceCode >= 2010 && sourceCode <= 2083) || (sourceCode >= 3010 && sourceCode <= 4497) || (sourceCode == 4582 || sourceCode == 4583)
				|| (sourceCode >= 7002 && sourceCode <= 7004) || sourceCode == 7006 || (sourceCode == 7007)) && ImportUtil.isNotNullAndNotEmpty(value);
	}

	/**
	 * Returns the source code that the given source code is consolidated with.
	 *
	 * @param sourceCode the source code
	 * @return String the consolidated source code, or null if it is not consolidated
	 */
	public static String consolidateCodeWith(String sourceCode) {
		// Matching is on the exact string, so a padded or otherwise differently formatted code
		// falls through to null. A switch on a null sourceCode throws NullPointerException.
		return switch (sourceCode) {
			case "3607", "3603", "3610" -> "3601";
			case "3657", "3653", "3660" -> "3651";
			case "3604", "3609", "3612" -> "3602";
			case "3654", "3659", "3662" -> "3652";
			case "3706", "3710", "3711", "3712" -> "3713";
			case "3756", "3760", "3761", "3762" -> "3763";
			case "3705", "3709", "3716" -> "3714";
			case "3755", "3759", "3766" -> "3764";
			case "3803", "3804", "3805", "3806", "3807", "3808", "3809" -> "3801";
			case "3853", "3854", "3855", "3856", "3857", "3858", "3859" -> "3851";
			case "4004" -> "4003";
			default -> null;
		};
	}

}
