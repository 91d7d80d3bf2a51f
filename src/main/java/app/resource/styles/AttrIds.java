/*
 * Holds resource ids with the 0x7f0a upper half, each the decimal form of the hex in its field
 * name, declared as mutable static ints. Covering entries 0x00d2 to 0x0103, none of these values
 * coincide with the ids in ContentIds, ViewIds or StringIds. For example, 0x7f0a00ec is 2131361792
 * + 236 = 2131362028.
 */
package app.resource.styles;

/**
 * Being abstract, the class cannot be instantiated and is used only as a holder for static fields.
 * Since the fields are not final, the compiler does not inline them.
 */
public abstract class AttrIds {
    public static int id_7f0a00ec = 2131362028;
    public static int id_7f0a00ed = 2131362029;
    public static int id_7f0a00f0 = 2131362032;
    public static int id_7f0a00f1 = 2131362033;
    public static int id_7f0a00f2 = 2131362034;
    public static int id_7f0a00f3 = 2131362035;
    public static int id_7f0a00f4 = 2131362036;
    public static int id_7f0a00f5 = 2131362037;
    public static int id_7f0a00f6 = 2131362038;
    public static int id_7f0a00f7 = 2131362039;
    public static int id_7f0a00f8 = 2131362040;
    public static int id_7f0a00f9 = 2131362041;
    /**
     * Entry 0x00fa is absent, so the values jump from 2131362041 to 2131362043 here, and later
     * 0x0102 is skipped the same way.
     */
    public static int id_7f0a00fb = 2131362043;
    public static int id_7f0a00fc = 2131362044;
    public static int id_7f0a00fd = 2131362045;
    public static int id_7f0a00fe = 2131362046;
    public static int id_7f0a00ff = 2131362047;
    public static int id_7f0a0100 = 2131362048;
    public static int id_7f0a0101 = 2131362049;
    public static int id_7f0a0103 = 2131362051;
    /**
     * A second run, 0x00d2 to 0x00eb, is declared after the first even though its numbers are
     * lower. The 26 fields run without gaps from 2131362002 to 2131362027.
     */
    public static int id_7f0a00d2 = 2131362002;
    public static int id_7f0a00d3 = 2131362003;
    public static int id_7f0a00d4 = 2131362004;
    public static int id_7f0a00d5 = 2131362005;
    public static int id_7f0a00d6 = 2131362006;
    public static int id_7f0a00d7 = 2131362007;
    public static int id_7f0a00d8 = 2131362008;
    public static int id_7f0a00d9 = 2131362009;
    public static int id_7f0a00da = 2131362010;
    public static int id_7f0a00db = 2131362011;
    public static int id_7f0a00dc = 2131362012;
    public static int id_7f0a00dd = 2131362013;
    public static int id_7f0a00de = 2131362014;
    public static int id_7f0a00df = 2131362015;
    public static int id_7f0a00e0 = 2131362016;
    public static int id_7f0a00e1 = 2131362017;
    public static int id_7f0a00e2 = 2131362018;
    public static int id_7f0a00e3 = 2131362019;
    public static int id_7f0a00e4 = 2131362020;
    public static int id_7f0a00e5 = 2131362021;
    public static int id_7f0a00e6 = 2131362022;
    public static int id_7f0a00e7 = 2131362023;
    public static int id_7f0a00e8 = 2131362024;
    public static int id_7f0a00e9 = 2131362025;
    public static int id_7f0a00ea = 2131362026;
    public static int id_7f0a00eb = 2131362027;
}
