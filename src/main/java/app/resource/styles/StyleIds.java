/*
 * Holds resource ids under the same 0x7f13 upper half as TextIds but with different entries, so
 * the values in the two classes do not overlap. Each value is 2131951616 plus the low hex from its
 * name; for example, 0x7f130098 gives 2131951616 + 152 = 2131951768.
 */
package app.resource.styles;

public abstract class StyleIds {
    /**
     * These five consecutive entries, 0x98 to 0x9c, are declared first even though the block below
     * holds lower numbers.
     */
    public static int string_7f130098 = 2131951768;
    public static int string_7f130099 = 2131951769;
    public static int string_7f13009a = 2131951770;
    public static int string_7f13009b = 2131951771;
    public static int string_7f13009c = 2131951772;
    /**
     * From here the entries climb from 0x66 (2131951718) to 0x97 (2131951767) in short runs with
     * gaps, such as 0x6c followed by 0x70.
     */
    public static int string_7f130066 = 2131951718;
    public static int string_7f130067 = 2131951719;
    public static int string_7f13006a = 2131951722;
    public static int string_7f13006b = 2131951723;
    public static int string_7f13006c = 2131951724;
    public static int string_7f130070 = 2131951728;
    public static int string_7f130071 = 2131951729;
    public static int string_7f130072 = 2131951730;
    public static int string_7f130075 = 2131951733;
    public static int string_7f130076 = 2131951734;
    public static int string_7f130077 = 2131951735;
    public static int string_7f13007b = 2131951739;
    public static int string_7f13007c = 2131951740;
    public static int string_7f13007d = 2131951741;
    public static int string_7f13008a = 2131951754;
    public static int string_7f13008b = 2131951755;
    public static int string_7f13008c = 2131951756;
    public static int string_7f13008d = 2131951757;
    public static int string_7f13008e = 2131951758;
    public static int string_7f13008f = 2131951759;
    public static int string_7f130090 = 2131951760;
    public static int string_7f130091 = 2131951761;
    public static int string_7f130092 = 2131951762;
    public static int string_7f130093 = 2131951763;
    public static int string_7f130094 = 2131951764;
    public static int string_7f130097 = 2131951767;
}
