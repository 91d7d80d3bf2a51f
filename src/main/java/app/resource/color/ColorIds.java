/*
 * Exposes one resource id whose decimal value equals the hex 0x7f0a0270 in its name.
 */
package app.resource.color;

public abstract class ColorIds {
    public static int id_7f0a0270 = 2131362416;
}
