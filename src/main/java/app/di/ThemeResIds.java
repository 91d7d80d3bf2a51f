/*
 * Holds one integer id, named for the notification color, in a non-final static field.
 */
package app.di;

public abstract class ThemeResIds {

    public static int notificationColor = 2131099709;
}
