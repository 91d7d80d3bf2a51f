/*
 * Holds two non-final static int resource identifiers that any code may reassign.
 */
package app.resources.text;

public abstract class StringResourceIds {

    public static int firstStringId = 2131951868;
    public static int secondStringId = 2131951873;
}
