package za.co.jaltetia.paye.validators;

import za.co.milavo.paye.utils.ImportUtil;

/**
 * Checks one field value against the attribute rules of its source code.
 */
public class AttributeValidator
{

    /**
     * Adds an error to bean for every rule value breaks and returns the same bean. An empty value
     * (null, blank or "null") is an error only when mandatory: "label is mandatory", or
     * "label, mandatoryReason" when a reason is given; it is then checked no further. A value that
     * is given must have a length from minLen to maxLen, must be one of allowed (ignoring case)
     * when allowed is not null, must not be one of notAllowed, and must not hold any character of
     * charsNotAllowed. The data type is checked only when there is no allowed list, since the
     * listed values (such as "IT3(a)") are valid by definition:
     * FREE_TEXT anything; ALPHA letters (accented too), space, comma, apostrophe and dash;
     * ALPHA_SHORT letters only; NUMERIC digits with an optional decimal part ("12.0000");
     * ALPHA_NUMERIC the ALPHA characters and digits; ALPHA_SHORT_NUMERIC letters, digits and the
     * decimal point; YES_NO Y or N, ignoring case.
     */
    public static ValidationBean validate(String label, String code, String value, ValidationBean bean, boolean mandatory,
            String[] allowed, String[] notAllowed, ValDataTypeEnum type, String charsNotAllowed, int minLen, int maxLen,
            String mandatoryReason)
    {
        // An empty value stops here, so an optional empty field adds no errors and a mandatory one
        // gets only the mandatory error.
        if (ImportUtil.isNullOrEmpty(value)) {
            if (mandatory) {
                if (mandatoryReason == null) {
                    bean.addError("%s is mandatory", label);
                } else {
                    bean.addError("%s, %s", label, mandatoryReason.trim());
                }
            }
            return bean;
        }

        // The length is taken on the value as given, untrimmed, so leading and trailing spaces
        // count toward minLen and maxLen.
        if (value.length() < minLen) {
            bean.addError("%s minimum length requirement not met (%d/%d) '%s'", label, value.length(), minLen, value);
        }
        if (value.length() > maxLen) {
            bean.addError("%s maximum length requirement not met (%d/%d) '%s'", label, value.length(), maxLen, value);
        }
        // The checks below do not stop at the first failure, so one value can collect several
        // errors.
        if (allowed != null && !ImportUtil.isOneOf(value, allowed)) {
            // The error message lists every allowed value, joined with ", ".
            bean.addError("%s, Invalid value '%s' for code (%s), allowed values: %s", label, value, code, String.join(", ", allowed));
        }
        if (notAllowed != null && ImportUtil.isOneOf(value, notAllowed)) {
            bean.addError("%s, Value '%s' not allowed for code (%s)", label, value, code);
        }
        if (charsNotAllowed != null) {
            StringBuilder found = new StringBuilder();
            for (char c : value.toCharArray()) {
                // Each offending character is reported once, in order of first appearance:
                // "a#b#c$" with charsNotAllowed "#$" reports "#$".
                if (charsNotAllowed.indexOf(c) >= 0 && found.indexOf(String.valueOf(c)) < 0) {
                    found.append(c);
                }
            }
            if (found.length() > 0) {
                bean.addError("%s, Characters not allowed for code (%s): '%s' in '%s'", label, code, found, value);
            }
        }
        // A type without a case below leaves pattern null, so FREE_TEXT and any other such type
        // skip the format check.
        if (allowed == null && type != null) {
            String pattern = null;
            String description = null;
            switch (type) {
                case ALPHA:
                    // À-ÿ is the range U+00C0 to U+00FF, with every character in between.
                    pattern = "[a-zA-ZÀ-ÿ ,'-]+";
                    description = "letters, spaces, commas, apostrophes and dashes only";
                    break;
                case ALPHA_SHORT:
                    pattern = "[a-zA-ZÀ-ÿ]+";
                    description = "letters only";
                    break;
                case NUMERIC:
                    // The pattern has no sign and needs digits on both sides of a point, so "-5",
                    // ".5" and "12." all fail.
                    pattern = "[0-9]+(\\.[0-9]+)?";
                    description = "a number";
                    break;
                case ALPHA_NUMERIC:
                    pattern = "[a-zA-Z0-9À-ÿ ,'-]+";
                    description = "letters, digits, spaces, commas, apostrophes and dashes only";
                    break;
                case ALPHA_SHORT_NUMERIC:
                    pattern = "[a-zA-Z0-9À-ÿ.]+";
                    description = "letters, digits and decimal points only";
                    break;
                case YES_NO:
                    // Exactly one character, so "Yes" fails.
                    pattern = "[YyNn]";
                    description = "Y or N";
                    break;
                default:
                    break;
            }
            // String.matches must match the whole value, not just part of it.
            if (pattern != null && !value.matches(pattern)) {
                bean.addError("%s, Invalid format '%s' for code (%s), expected %s", label, value, code, description);
            }
        }
        return bean;
    }
}
