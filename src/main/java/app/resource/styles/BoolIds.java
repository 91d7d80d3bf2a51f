/*
 * Holds ids under the 0x7f0d prefix also used by LayoutIds, with entries 0x32 to 0x3d that no
 * LayoutIds value reaches. For example, 0x7f0d0032 is 2131558400 + 50 = 2131558450.
 */
package app.resource.styles;

public abstract class BoolIds {
    public static int layout_7f0d0032 = 2131558450;
    public static int layout_7f0d0035 = 2131558453;
    public static int layout_7f0d0036 = 2131558454;
    public static int layout_7f0d003b = 2131558459;
    public static int layout_7f0d003c = 2131558460;
    public static int layout_7f0d003d = 2131558461;
}
