/*
 * Holds a single integer id in a non-final public static field.
 */
package app.res.ids;

public abstract class StyleResIds {

    public static int styleId = 2131362085;
}
