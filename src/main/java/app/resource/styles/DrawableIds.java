/*
 * Holds drawable resource ids under the 0x7f08 upper half, whose base 0x7f080000 is 2131230720.
 * Each value adds the low hex of its name, as in 0x7f0800c4 = 2131230720 + 196 = 2131230916.
 */
package app.resource.styles;

public abstract class DrawableIds {
    public static int drawable_7f0800c4 = 2131230916;
    /**
     * After 0x00c4 the entries jump to 0x00fd (253), and later 0x0103, 0x0104, 0x010b and 0x010c
     * are skipped, so the values cannot be treated as a continuous range.
     */
    public static int drawable_7f0800fd = 2131230973;
    public static int drawable_7f080100 = 2131230976;
    public static int drawable_7f080101 = 2131230977;
    public static int drawable_7f080102 = 2131230978;
    public static int drawable_7f080105 = 2131230981;
    public static int drawable_7f080106 = 2131230982;
    public static int drawable_7f080107 = 2131230983;
    public static int drawable_7f080108 = 2131230984;
    public static int drawable_7f080109 = 2131230985;
    public static int drawable_7f08010a = 2131230986;
    public static int drawable_7f08010d = 2131230989;
    public static int drawable_7f08010e = 2131230990;
    public static int drawable_7f08010f = 2131230991;
    public static int drawable_7f080110 = 2131230992;
    public static int drawable_7f080111 = 2131230993;
    public static int drawable_7f080112 = 2131230994;
    public static int drawable_7f080113 = 2131230995;
    public static int drawable_7f080114 = 2131230996;
}
