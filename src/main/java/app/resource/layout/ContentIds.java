/*
 * Holds a table of resource ids used as content-view identifiers, each a static int whose value is
 * the decimal form of the hex in its field name. They all share the upper half 0x7f0a, so only the
 * low 16-bit entry differs. For example, 0x7f0a0036 is 2130706432 + 655360 + 54 = 2131361846.
 */
package app.resource.layout;

/**
 * The class is abstract and holds only static fields, so it works purely as a namespace. Because
 * the fields are not final, they are not compile-time constants: they are read at run time, can be
 * reassigned, and cannot be switch case labels.
 */
public abstract class ContentIds {
    public static int id_7f0a0036 = 2131361846;
    public static int id_7f0a0037 = 2131361847;
    public static int id_7f0a0038 = 2131361848;
    public static int id_7f0a003b = 2131361851;
    public static int id_7f0a003c = 2131361852;
    public static int id_7f0a003e = 2131361854;
    public static int id_7f0a0042 = 2131361858;
    public static int id_7f0a0044 = 2131361860;
    public static int id_7f0a0045 = 2131361861;
    public static int id_7f0a004d = 2131361869;
    public static int id_7f0a0078 = 2131361912;
    public static int id_7f0a0098 = 2131361944;
    public static int id_7f0a0099 = 2131361945;
    public static int id_7f0a00a1 = 2131361953;
    public static int id_7f0a00a2 = 2131361954;
    public static int id_7f0a00a8 = 2131361960;
    /**
     * Entry numbers are not consecutive: after 0x00a8 (168) the next is 0x0121 (289), giving
     * 2131361792 + 289 = 2131362081.
     */
    public static int id_7f0a0121 = 2131362081;
    public static int id_7f0a01cb = 2131362251;
    public static int id_7f0a01ef = 2131362287;
    public static int id_7f0a01f0 = 2131362288;
    public static int id_7f0a01f1 = 2131362289;
    public static int id_7f0a0202 = 2131362306;
    public static int id_7f0a0211 = 2131362321;
    public static int id_7f0a0216 = 2131362326;
    public static int id_7f0a0228 = 2131362344;
    public static int id_7f0a023e = 2131362366;
    public static int id_7f0a023f = 2131362367;
    public static int id_7f0a024d = 2131362381;
    public static int id_7f0a024e = 2131362382;
    public static int id_7f0a024f = 2131362383;
    public static int id_7f0a0253 = 2131362387;
}
