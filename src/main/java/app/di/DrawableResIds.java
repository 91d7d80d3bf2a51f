/*
 * Holds two integer drawable ids in public static fields that are not final.
 */
package app.di;

public abstract class DrawableResIds {

    public static int drawableId1 = 2131231017;
    public static int notificationIcon = 2131231032;
}
