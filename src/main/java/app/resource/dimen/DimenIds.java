/*
 * Exposes one resource id whose decimal value 2131361937 equals the hex 0x7f0a0091 in its name.
 */
package app.resource.dimen;

public abstract class DimenIds {
    public static int id_7f0a0091 = 2131361937;
}
