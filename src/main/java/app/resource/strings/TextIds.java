/*
 * Holds string resource ids under the 0x7f13 upper half, so none of them equal the 0x7f0a values
 * in StringIds. Each value is the decimal form of the hex in its name: for example, 0x7f130188 is
 * 2131951616 + 392 = 2131952008.
 */
package app.resource.strings;

public abstract class TextIds {
    public static int string_7f13003b = 2131951675;
    public static int string_7f13003c = 2131951676;
    public static int string_7f130054 = 2131951700;
    public static int string_7f130056 = 2131951702;
    public static int string_7f130058 = 2131951704;
    public static int string_7f1300c4 = 2131951812;
    public static int string_7f1300c5 = 2131951813;
    /**
     * Entries skip freely, such as 0x016e then 0x0170; the two values differ by 2, matching the
     * hex step.
     */
    public static int string_7f13016e = 2131951982;
    public static int string_7f130170 = 2131951984;
    public static int string_7f130188 = 2131952008;
    public static int string_7f130189 = 2131952009;
    public static int string_7f130197 = 2131952023;
    public static int string_7f13019d = 2131952029;
    public static int string_7f13019e = 2131952030;
    public static int string_7f13019f = 2131952031;
    public static int string_7f1301a1 = 2131952033;
    public static int string_7f1301a2 = 2131952034;
    public static int string_7f1301a3 = 2131952035;
}
