/*
 * Holds one non-final static int resource identifier that any code may reassign.
 */
package app.resources.ids;

public abstract class MiscResourceIds {
    public static int viewId = 2131362412;
}
