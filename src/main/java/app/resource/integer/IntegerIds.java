/*
 * Holds a single resource id, where 2131362204 is 0x7f0a019c, the hex written in its name.
 */
package app.resource.integer;

public abstract class IntegerIds {
    public static int id_7f0a019c = 2131362204;
}
