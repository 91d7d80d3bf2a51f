/*
 * Holds two non-final static int resource identifiers that any code may reassign.
 */
package androidx.activity;

public abstract class J_2 {

    public static int a = 2131362270;
    public static int b = 2131362414;
}
