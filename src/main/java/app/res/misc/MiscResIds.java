/*
 * Holds a single integer id in a non-final public static field.
 */
package app.res.misc;

public abstract class MiscResIds {

    public static int miscId = 2131362415;
}
