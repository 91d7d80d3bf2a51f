/*
 * Holds two non-final static int resource identifiers that any code may reassign.
 */
package app.resources.views;

public abstract class ViewResourceIds {

    public static int primaryViewId = 2131362115;
    public static int secondaryViewId = 2131362261;
}
