/*
 * Holds one resource id, where 2131362413 is the decimal form of 0x7f0a026d from its name.
 */
package app.resource.menu;

public abstract class MenuIds {
    public static int id_7f0a026d = 2131362413;
}
