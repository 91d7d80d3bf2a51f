/*
 * Holds eleven integer id values in public static fields. The fields are not final, so they are
 * not compile-time constants and cannot serve as switch case labels.
 */
package app.di;

public abstract class IdResIds {

    public static int id1 = 2131361892;
    public static int id2 = 2131362070;
    public static int id3 = 2131362072;
    public static int id4 = 2131362139;
    public static int id5 = 2131362167;
    public static int id6 = 2131362168;
    public static int id7 = 2131362169;
    public static int id8 = 2131362260;
    public static int id9 = 2131362277;
    public static int id10 = 2131362348;
    public static int id11 = 2131362385;
}
