/*
 * Holds three resource ids, each the decimal form of the hex in its field name.
 */
package app.resource.ids;

public abstract class ViewIds {
    public static int id_7f0a0119 = 2131362073;
    public static int id_7f0a0212 = 2131362322;
    public static int id_7f0a0272 = 2131362418;
}
