/*
 * Checks industry (SIC7) and SEZ code strings against fixed lookup sets held in two instance
 * fields. Each public instance check first runs a format test inherited from ImportUtil. Only if
 * that passes does it fill the matching set on first use and answer with an exact membership test,
 * so callers need no setup call before validating. The sets belong to the instance and are rebuilt
 * only when found null or empty, so one validator can be reused across many rows. A separate
 * static check flags a fixed group of sixteen 84-prefixed codes and needs neither an instance nor
 * a populated set.
 */
package za.co.milavo.paye.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Inherits validateNumber and validateAlphaNumeric from ImportUtil. Those format checks gate both
 * instance lookups below, so their behaviour decides which inputs ever reach the sets.
 */
public class SIC7SezValidator extends ImportUtil {

    /**
     * Stays null until the first isValidSic7Code call whose input passes the format check;
     * populateSic7Codes then assigns a new set here.
     */
    private Set<String> sic7Codes;
    /**
     * Stays null until the first isValidSezCode call whose input passes the format check;
     * populateSezCodes then assigns a new set here.
     */
    private Set<String> sezCodes;

    /**
     * Assigns a fresh set built from 521 add calls, each adding a five-character digit string with
     * leading zeros kept (for example "01110"). Callers must therefore pass the zero-padded text,
     * not a number turned into a string, or the lookup misses. Only isValidSic7Code calls this,
     * and any earlier set is simply replaced.
     */
    private void populateSic7Codes() {
        // The constructor argument is only an initial capacity hint; HashSet still grows past it
        // as entries are added, so the list below can change without touching this number.
        sic7Codes = new HashSet<>(521);
        // Entries run in ascending order grouped by their first two digits; order has no effect on
        // lookups but makes the list easy to scan and extend.
        sic7Codes.add("01110");
        sic7Codes.add("01120");
        sic7Codes.add("01130");
        sic7Codes.add("01140");
        sic7Codes.add("01150");
        sic7Codes.add("01160");
        sic7Codes.add("01190");
        sic7Codes.add("01210");
        sic7Codes.add("01220");
        sic7Codes.add("01230");
        sic7Codes.add("01240");
        sic7Codes.add("01250");
        sic7Codes.add("01260");
        sic7Codes.add("01270");
        sic7Codes.add("01280");
        sic7Codes.add("01290");
        sic7Codes.add("01300");
        sic7Codes.add("01410");
        sic7Codes.add("01420");
        sic7Codes.add("01430");
        sic7Codes.add("01440");
        sic7Codes.add("01450");
        sic7Codes.add("01460");
        sic7Codes.add("01490");
        sic7Codes.add("01500");
        sic7Codes.add("01610");
        sic7Codes.add("01620");
        sic7Codes.add("01630");
        sic7Codes.add("01640");
        sic7Codes.add("01700");
        sic7Codes.add("02100");
        sic7Codes.add("02200");
        sic7Codes.add("02300");
        sic7Codes.add("02400");
        sic7Codes.add("03110");
        sic7Codes.add("03120");
        sic7Codes.add("03210");
        sic7Codes.add("03220");
        sic7Codes.add("05100");
        sic7Codes.add("05200");
        sic7Codes.add("06100");
        sic7Codes.add("06200");
        sic7Codes.add("07100");
        sic7Codes.add("07210");
        sic7Codes.add("07291");
        sic7Codes.add("07292");
        sic7Codes.add("07293");
        sic7Codes.add("07294");
        sic7Codes.add("07295");
        sic7Codes.add("07299");
        sic7Codes.add("08101");
        sic7Codes.add("08102");
        sic7Codes.add("08109");
        sic7Codes.add("08911");
        sic7Codes.add("08919");
        sic7Codes.add("08920");
        sic7Codes.add("08930");
        sic7Codes.add("08991");
        sic7Codes.add("08992");
        sic7Codes.add("08999");
        sic7Codes.add("09100");
        sic7Codes.add("09901");
        sic7Codes.add("09909");
        sic7Codes.add("10101");
        sic7Codes.add("10102");
        sic7Codes.add("10103");
        sic7Codes.add("10109");
        sic7Codes.add("10200");
        sic7Codes.add("10300");
        sic7Codes.add("10401");
        sic7Codes.add("10402");
        sic7Codes.add("10501");
        sic7Codes.add("10502");
        sic7Codes.add("10503");
        sic7Codes.add("10504");
        sic7Codes.add("10611");
        sic7Codes.add("10612");
        sic7Codes.add("10620");
        sic7Codes.add("10710");
        sic7Codes.add("10720");
        sic7Codes.add("10730");
        sic7Codes.add("10740");
        sic7Codes.add("10750");
        sic7Codes.add("10791");
        sic7Codes.add("10792");
        sic7Codes.add("10799");
        sic7Codes.add("10800");
        sic7Codes.add("11010");
        sic7Codes.add("11020");
        sic7Codes.add("11031");
        sic7Codes.add("11032");
        sic7Codes.add("11033");
        sic7Codes.add("11040");
        sic7Codes.add("12000");
        sic7Codes.add("13111");
        sic7Codes.add("13112");
        sic7Codes.add("13119");
        sic7Codes.add("13120");
        sic7Codes.add("13130");
        sic7Codes.add("13910");
        sic7Codes.add("13921");
        sic7Codes.add("13922");
        sic7Codes.add("13930");
        sic7Codes.add("13940");
        sic7Codes.add("13990");
        sic7Codes.add("14100");
        sic7Codes.add("14200");
        sic7Codes.add("14300");
        sic7Codes.add("15110");
        sic7Codes.add("15120");
        sic7Codes.add("15200");
        sic7Codes.add("16100");
        sic7Codes.add("16210");
        sic7Codes.add("16220");
        sic7Codes.add("16230");
        sic7Codes.add("16291");
        sic7Codes.add("16292");
        sic7Codes.add("17010");
        sic7Codes.add("17021");
        sic7Codes.add("17022");
        sic7Codes.add("17090");
        sic7Codes.add("18110");
        sic7Codes.add("18120");
        sic7Codes.add("18200");
        sic7Codes.add("19100");
        sic7Codes.add("19200");
        sic7Codes.add("20110");
        sic7Codes.add("20120");
        sic7Codes.add("20130");
        sic7Codes.add("20210");
        sic7Codes.add("20220");
        sic7Codes.add("20230");
        sic7Codes.add("20291");
        sic7Codes.add("20292");
        sic7Codes.add("20299");
        sic7Codes.add("20300");
        sic7Codes.add("21000");
        sic7Codes.add("22110");
        sic7Codes.add("22190");
        sic7Codes.add("22200");
        sic7Codes.add("23100");
        sic7Codes.add("23910");
        sic7Codes.add("23920");
        sic7Codes.add("23930");
        sic7Codes.add("23940");
        sic7Codes.add("23950");
        sic7Codes.add("23960");
        sic7Codes.add("23990");
        sic7Codes.add("24101");
        sic7Codes.add("24102");
        sic7Codes.add("24201");
        sic7Codes.add("24202");
        sic7Codes.add("24310");
        sic7Codes.add("24320");
        sic7Codes.add("25111");
        sic7Codes.add("25119");
        sic7Codes.add("25120");
        sic7Codes.add("25130");
        sic7Codes.add("25200");
        sic7Codes.add("25910");
        sic7Codes.add("25921");
        sic7Codes.add("25922");
        sic7Codes.add("25930");
        sic7Codes.add("25991");
        sic7Codes.add("25992");
        sic7Codes.add("25993");
        sic7Codes.add("25994");
        sic7Codes.add("25999");
        sic7Codes.add("26100");
        sic7Codes.add("26200");
        sic7Codes.add("26300");
        sic7Codes.add("26400");
        sic7Codes.add("26510");
        sic7Codes.add("26520");
        sic7Codes.add("26600");
        sic7Codes.add("26700");
        sic7Codes.add("26800");
        sic7Codes.add("27100");
        sic7Codes.add("27200");
        sic7Codes.add("27310");
        sic7Codes.add("27320");
        sic7Codes.add("27330");
        sic7Codes.add("27400");
        sic7Codes.add("27500");
        sic7Codes.add("27900");
        sic7Codes.add("28110");
        sic7Codes.add("28120");
        sic7Codes.add("28130");
        sic7Codes.add("28140");
        sic7Codes.add("28150");
        sic7Codes.add("28160");
        sic7Codes.add("28170");
        sic7Codes.add("28180");
        sic7Codes.add("28190");
        sic7Codes.add("28210");
        sic7Codes.add("28220");
        sic7Codes.add("28230");
        sic7Codes.add("28240");
        sic7Codes.add("28250");
        sic7Codes.add("28260");
        sic7Codes.add("28290");
        sic7Codes.add("29100");
        sic7Codes.add("29200");
        sic7Codes.add("29300");
        sic7Codes.add("30110");
        sic7Codes.add("30120");
        sic7Codes.add("30200");
        sic7Codes.add("30300");
        sic7Codes.add("30400");
        sic7Codes.add("30910");
        sic7Codes.add("30920");
        sic7Codes.add("30990");
        sic7Codes.add("31000");
        sic7Codes.add("32111");
        sic7Codes.add("32119");
        sic7Codes.add("32120");
        sic7Codes.add("32200");
        sic7Codes.add("32300");
        sic7Codes.add("32400");
        sic7Codes.add("32500");
        sic7Codes.add("32901");
        sic7Codes.add("32909");
        sic7Codes.add("33110");
        sic7Codes.add("33120");
        sic7Codes.add("33130");
        sic7Codes.add("33140");
        sic7Codes.add("33150");
        sic7Codes.add("33190");
        sic7Codes.add("33200");
        sic7Codes.add("35101");
        sic7Codes.add("35102");
        sic7Codes.add("35103");
        sic7Codes.add("35200");
        sic7Codes.add("35300");
        sic7Codes.add("36000");
        sic7Codes.add("37000");
        sic7Codes.add("38110");
        sic7Codes.add("38120");
        sic7Codes.add("38210");
        sic7Codes.add("38220");
        sic7Codes.add("38300");
        sic7Codes.add("39000");
        sic7Codes.add("41000");
        sic7Codes.add("42100");
        sic7Codes.add("42200");
        sic7Codes.add("42900");
        sic7Codes.add("43110");
        sic7Codes.add("43120");
        sic7Codes.add("43210");
        sic7Codes.add("43220");
        sic7Codes.add("43290");
        sic7Codes.add("43301");
        sic7Codes.add("43302");
        sic7Codes.add("43309");
        sic7Codes.add("43901");
        sic7Codes.add("43909");
        sic7Codes.add("45101");
        sic7Codes.add("45102");
        sic7Codes.add("45103");
        sic7Codes.add("45200");
        sic7Codes.add("45300");
        sic7Codes.add("45400");
        sic7Codes.add("45500");
        sic7Codes.add("46100");
        sic7Codes.add("46200");
        sic7Codes.add("46301");
        sic7Codes.add("46302");
        sic7Codes.add("46303");
        sic7Codes.add("46410");
        sic7Codes.add("46491");
        sic7Codes.add("46492");
        sic7Codes.add("46493");
        sic7Codes.add("46499");
        sic7Codes.add("46510");
        sic7Codes.add("46520");
        sic7Codes.add("46530");
        sic7Codes.add("46590");
        sic7Codes.add("46610");
        sic7Codes.add("46621");
        sic7Codes.add("46629");
        sic7Codes.add("46630");
        sic7Codes.add("46691");
        sic7Codes.add("46692");
        sic7Codes.add("46699");
        sic7Codes.add("46900");
        sic7Codes.add("47110");
        sic7Codes.add("47190");
        sic7Codes.add("47211");
        sic7Codes.add("47212");
        sic7Codes.add("47213");
        sic7Codes.add("47219");
        sic7Codes.add("47220");
        sic7Codes.add("47230");
        sic7Codes.add("47310");
        sic7Codes.add("47320");
        sic7Codes.add("47410");
        sic7Codes.add("47420");
        sic7Codes.add("47430");
        sic7Codes.add("47490");
        sic7Codes.add("47510");
        sic7Codes.add("47520");
        sic7Codes.add("47530");
        sic7Codes.add("47540");
        sic7Codes.add("47610");
        sic7Codes.add("47620");
        sic7Codes.add("47631");
        sic7Codes.add("47632");
        sic7Codes.add("47639");
        sic7Codes.add("47640");
        sic7Codes.add("47710");
        sic7Codes.add("47720");
        sic7Codes.add("47790");
        sic7Codes.add("47810");
        sic7Codes.add("47890");
        sic7Codes.add("49110");
        sic7Codes.add("49120");
        sic7Codes.add("49210");
        sic7Codes.add("49221");
        sic7Codes.add("49222");
        sic7Codes.add("49223");
        sic7Codes.add("49229");
        sic7Codes.add("49230");
        sic7Codes.add("49300");
        sic7Codes.add("50110");
        sic7Codes.add("50120");
        sic7Codes.add("50210");
        sic7Codes.add("50220");
        sic7Codes.add("51100");
        sic7Codes.add("51200");
        sic7Codes.add("52100");
        sic7Codes.add("52211");
        sic7Codes.add("52212");
        sic7Codes.add("52219");
        sic7Codes.add("52220");
        sic7Codes.add("52230");
        sic7Codes.add("52240");
        sic7Codes.add("52290");
        sic7Codes.add("53100");
        sic7Codes.add("53200");
        sic7Codes.add("55101");
        sic7Codes.add("55102");
        sic7Codes.add("55103");
        sic7Codes.add("55109");
        sic7Codes.add("55200");
        sic7Codes.add("55900");
        sic7Codes.add("56101");
        sic7Codes.add("56109");
        sic7Codes.add("56210");
        sic7Codes.add("56290");
        sic7Codes.add("56300");
        sic7Codes.add("58110");
        sic7Codes.add("58120");
        sic7Codes.add("58130");
        sic7Codes.add("58190");
        sic7Codes.add("58200");
        sic7Codes.add("59110");
        sic7Codes.add("59120");
        sic7Codes.add("59130");
        sic7Codes.add("59140");
        sic7Codes.add("59200");
        sic7Codes.add("60100");
        sic7Codes.add("60200");
        sic7Codes.add("61100");
        sic7Codes.add("61200");
        sic7Codes.add("61300");
        sic7Codes.add("61900");
        sic7Codes.add("62010");
        sic7Codes.add("62020");
        sic7Codes.add("62090");
        sic7Codes.add("63110");
        sic7Codes.add("63120");
        sic7Codes.add("63910");
        sic7Codes.add("63990");
        sic7Codes.add("64110");
        sic7Codes.add("64190");
        sic7Codes.add("64200");
        sic7Codes.add("64300");
        sic7Codes.add("64910");
        sic7Codes.add("64920");
        sic7Codes.add("64990");
        sic7Codes.add("65110");
        sic7Codes.add("65121");
        sic7Codes.add("65122");
        sic7Codes.add("65123");
        sic7Codes.add("65129");
        sic7Codes.add("65200");
        sic7Codes.add("65300");
        sic7Codes.add("66110");
        sic7Codes.add("66120");
        sic7Codes.add("66190");
        sic7Codes.add("66210");
        sic7Codes.add("66220");
        sic7Codes.add("66290");
        sic7Codes.add("66300");
        sic7Codes.add("68100");
        sic7Codes.add("68200");
        sic7Codes.add("69100");
        sic7Codes.add("69201");
        sic7Codes.add("69202");
        sic7Codes.add("69209");
        sic7Codes.add("70100");
        sic7Codes.add("70200");
        sic7Codes.add("71101");
        sic7Codes.add("71102");
        sic7Codes.add("71103");
        sic7Codes.add("71104");
        sic7Codes.add("71105");
        sic7Codes.add("71106");
        sic7Codes.add("71109");
        sic7Codes.add("71200");
        sic7Codes.add("72100");
        sic7Codes.add("72200");
        sic7Codes.add("73100");
        sic7Codes.add("73200");
        sic7Codes.add("74100");
        sic7Codes.add("74200");
        sic7Codes.add("74900");
        sic7Codes.add("75000");
        sic7Codes.add("77100");
        sic7Codes.add("77210");
        sic7Codes.add("77220");
        sic7Codes.add("77290");
        sic7Codes.add("77301");
        sic7Codes.add("77302");
        sic7Codes.add("77303");
        sic7Codes.add("77304");
        sic7Codes.add("77305");
        sic7Codes.add("77306");
        sic7Codes.add("77309");
        sic7Codes.add("77400");
        sic7Codes.add("78100");
        sic7Codes.add("78200");
        sic7Codes.add("78300");
        sic7Codes.add("79110");
        sic7Codes.add("79120");
        sic7Codes.add("79900");
        sic7Codes.add("80100");
        sic7Codes.add("80200");
        sic7Codes.add("80300");
        sic7Codes.add("81100");
        sic7Codes.add("81210");
        sic7Codes.add("81290");
        sic7Codes.add("81300");
        sic7Codes.add("82110");
        sic7Codes.add("82190");
        sic7Codes.add("82200");
        sic7Codes.add("82300");
        sic7Codes.add("82910");
        sic7Codes.add("82920");
        sic7Codes.add("82990");
        // These sixteen 84-prefixed entries are also spelled out in isInvalidForETI; editing them
        // here does not change that static check, so keep the two in step when both should cover
        // the same codes.
        sic7Codes.add("84111");
        sic7Codes.add("84112");
        sic7Codes.add("84113");
        sic7Codes.add("84121");
        sic7Codes.add("84122");
        sic7Codes.add("84123");
        sic7Codes.add("84131");
        sic7Codes.add("84132");
        sic7Codes.add("84133");
        sic7Codes.add("84140");
        sic7Codes.add("84210");
        sic7Codes.add("84220");
        sic7Codes.add("84231");
        sic7Codes.add("84232");
        sic7Codes.add("84233");
        sic7Codes.add("84300");
        sic7Codes.add("85101");
        sic7Codes.add("85102");
        sic7Codes.add("85210");
        sic7Codes.add("85220");
        sic7Codes.add("85300");
        sic7Codes.add("85410");
        sic7Codes.add("85420");
        sic7Codes.add("85490");
        sic7Codes.add("85500");
        sic7Codes.add("86100");
        sic7Codes.add("86201");
        sic7Codes.add("86202");
        sic7Codes.add("86209");
        sic7Codes.add("86900");
        sic7Codes.add("87100");
        sic7Codes.add("87200");
        sic7Codes.add("87300");
        sic7Codes.add("87900");
        sic7Codes.add("88100");
        sic7Codes.add("88900");
        sic7Codes.add("90000");
        sic7Codes.add("91010");
        sic7Codes.add("91020");
        sic7Codes.add("91030");
        sic7Codes.add("92000");
        sic7Codes.add("93110");
        sic7Codes.add("93120");
        sic7Codes.add("93190");
        sic7Codes.add("93210");
        sic7Codes.add("93290");
        sic7Codes.add("94110");
        sic7Codes.add("94120");
        sic7Codes.add("94200");
        sic7Codes.add("94910");
        sic7Codes.add("94920");
        sic7Codes.add("94990");
        sic7Codes.add("95110");
        sic7Codes.add("95120");
        sic7Codes.add("95210");
        sic7Codes.add("95220");
        sic7Codes.add("95230");
        sic7Codes.add("95240");
        sic7Codes.add("95290");
        sic7Codes.add("96010");
        sic7Codes.add("96021");
        sic7Codes.add("96022");
        sic7Codes.add("96030");
        sic7Codes.add("96090");
        sic7Codes.add("97000");
        sic7Codes.add("98100");
        sic7Codes.add("98200");
        sic7Codes.add("99011");
        sic7Codes.add("99012");
        sic7Codes.add("99013");
        sic7Codes.add("99014");
    }

    /**
     * Assigns a fresh set of six uppercase three-letter codes. Membership is case-sensitive, so
     * "coe" is not found even though "COE" is.
     */
    private void populateSezCodes() {
        sezCodes = new HashSet<>(6);
        sezCodes.add("COE");
        sezCodes.add("DTP");
        sezCodes.add("EAL");
        sezCodes.add("MAP");
        sezCodes.add("SLB");
        sezCodes.add("RIB");
    }

    /**
     * Returns true only when the code passes the inherited validateNumber check (called with 5)
     * and is an exact member of sic7Codes. For example, if both pass the format check, "01110" is
     * listed and returns true, while "01111" is not listed and returns false.
     */
    public boolean isValidSic7Code(String code) {
        // Running the format check first rejects malformed input without building the set at all.
        if(validateNumber(code, 5)) {
            // The null-or-empty test makes population lazy: the set is built on the first accepted
            // code and reused afterwards, and an emptied set is rebuilt.
            if(sic7Codes == null || sic7Codes.isEmpty())
                populateSic7Codes();
            // Exact string match: surrounding whitespace or a dropped leading zero makes the
            // lookup fail.
            return sic7Codes.contains(code);
        }
        // Input rejected by the format check ends here with false, without any set lookup.
        return false;
    }

    /**
     * Same two-stage shape as isValidSic7Code, using validateAlphaNumeric with 3 and the SEZ set.
     * For example, "DTP" returns true and "XYZ" returns false at the lookup. "dtp" also returns
     * false even if the format check accepts lowercase, because contains compares case exactly.
     */
    public boolean isValidSezCode(String code) {
        if(validateAlphaNumeric(code, 3)) {
            // Builds the SEZ set on the first accepted code and rebuilds it if it is found null or
            // empty.
            if (sezCodes == null || sezCodes.isEmpty())
                populateSezCodes();
            // Exact, case-sensitive membership against the six stored codes.
            return sezCodes.contains(code);
        }
        // Input rejected by validateAlphaNumeric ends here with false, and the SEZ set is never
        // built for it.
        return false;
    }

    /**
     * Static, so it works without a validator instance or a populated set. It returns true for
     * exactly the sixteen listed codes, all of which start with 84. For example, "84111" and
     * "84300" give true, while "84400" and "85101" give false. It checks neither format nor
     * membership in sic7Codes, so callers who need both must also call isValidSic7Code.
     */
    public static boolean isInvalidForETI(String code) {
        // equals is called on the argument itself, so a null code throws NullPointerException
        // instead of returning false. The chain stops at the first match, and the order of the
        // comparisons does not change the result.
        return code.equals("84111") || code.equals("84112") || code.equals("84113")
                || code.equals("84121") || code.equals("84122") || code.equals("84123")
                || code.equals("84131") || code.equals("84132") || code.equals("84133")
                || code.equals("84140") || code.equals("84210") || code.equals("84220")
                || code.equals("84231") || code.equals("84232") || code.equals("84233")
                || code.equals("84300");
    }
}
