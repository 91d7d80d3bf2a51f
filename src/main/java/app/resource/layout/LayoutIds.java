/*
 * Holds layout resource ids under the 0x7f0d prefix, each the decimal form of the hex in its field
 * name. For example, 0x7f0d000b is 2131558400 + 11 = 2131558411.
 */
package app.resource.layout;

/**
 * The fields are mutable statics rather than constants, so any reassignment is seen by every later
 * reader.
 */
public abstract class LayoutIds {
    public static int layout_7f0d0000 = 2131558400;
    public static int layout_7f0d0002 = 2131558402;
    public static int layout_7f0d0003 = 2131558403;
    public static int layout_7f0d0005 = 2131558405;
    public static int layout_7f0d000b = 2131558411;
    public static int layout_7f0d000c = 2131558412;
    public static int layout_7f0d000d = 2131558413;
    public static int layout_7f0d000e = 2131558414;
    public static int layout_7f0d000f = 2131558415;
    public static int layout_7f0d0010 = 2131558416;
    public static int layout_7f0d0011 = 2131558417;
    public static int layout_7f0d0012 = 2131558418;
    public static int layout_7f0d0013 = 2131558419;
    public static int layout_7f0d0015 = 2131558421;
    public static int layout_7f0d0016 = 2131558422;
    public static int layout_7f0d0017 = 2131558423;
    /**
     * The last entry jumps from 0x17 to 0x97, which is 151 past the 2131558400 base, giving
     * 2131558551.
     */
    public static int layout_7f0d0097 = 2131558551;
}
