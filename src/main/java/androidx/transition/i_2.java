/*
 * Holds four non-final static int resource identifiers that any code may reassign.
 */
package androidx.transition;

public abstract class i_2 {

    public static int a = 2131362282;
    public static int b = 2131362392;
    public static int c = 2131362393;
    public static int d = 2131362396;
}
