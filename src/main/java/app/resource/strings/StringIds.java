/*
 * Holds string-named resource ids that share the 0x7f0a upper half used by the view and content id
 * classes, not the 0x7f13 half used in TextIds. Each value is the decimal form of the hex in its
 * field name: the base 0x7f0a0000 is 2131361792, so 0x7f0a002c is 2131361792 + 44 = 2131361836.
 */
package app.resource.strings;

/**
 * The fields are not final, so they are read at run time and cannot serve as switch case labels.
 */
public abstract class StringIds {
    public static int id_7f0a002c = 2131361836;
    public static int id_7f0a002d = 2131361837;
    public static int id_7f0a002e = 2131361838;
    public static int id_7f0a002f = 2131361839;
    public static int id_7f0a0030 = 2131361840;
    public static int id_7f0a0031 = 2131361841;
    public static int id_7f0a0054 = 2131361876;
    public static int id_7f0a0092 = 2131361938;
    public static int id_7f0a0096 = 2131361942;
    public static int id_7f0a0127 = 2131362087;
    public static int id_7f0a0140 = 2131362112;
    public static int id_7f0a027d = 2131362429;
    /**
     * The declarations are not in numeric order: this run from 0x0012 to 0x002b (2131361810
     * through 2131361835) comes after the larger entries above. Within the run, neighbouring
     * fields differ by exactly one.
     */
    public static int id_7f0a0012 = 2131361810;
    public static int id_7f0a0013 = 2131361811;
    public static int id_7f0a0014 = 2131361812;
    public static int id_7f0a0015 = 2131361813;
    public static int id_7f0a0016 = 2131361814;
    public static int id_7f0a0017 = 2131361815;
    public static int id_7f0a0018 = 2131361816;
    public static int id_7f0a0019 = 2131361817;
    public static int id_7f0a001a = 2131361818;
    public static int id_7f0a001b = 2131361819;
    public static int id_7f0a001c = 2131361820;
    public static int id_7f0a001d = 2131361821;
    public static int id_7f0a001e = 2131361822;
    public static int id_7f0a001f = 2131361823;
    public static int id_7f0a0020 = 2131361824;
    public static int id_7f0a0021 = 2131361825;
    public static int id_7f0a0022 = 2131361826;
    public static int id_7f0a0023 = 2131361827;
    public static int id_7f0a0024 = 2131361828;
    public static int id_7f0a0025 = 2131361829;
    public static int id_7f0a0026 = 2131361830;
    public static int id_7f0a0027 = 2131361831;
    public static int id_7f0a0028 = 2131361832;
    public static int id_7f0a0029 = 2131361833;
    public static int id_7f0a002a = 2131361834;
    public static int id_7f0a002b = 2131361835;
}
