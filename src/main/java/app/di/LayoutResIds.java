/*
 * Holds four integer layout ids in non-final public static fields, declared in ascending order.
 */
package app.di;

public abstract class LayoutResIds {

    public static int layoutId1 = 2131558428;
    public static int layoutId2 = 2131558429;
    public static int layoutId3 = 2131558463;
    public static int layoutId4 = 2131558464;
}
