/*
 * Holds fourteen integer string ids; two are named for a notification channel's name and
 * description. stringId3 through stringId12 are ten consecutive values. The fields are not final
 * and can be reassigned at runtime.
 */
package app.di;

public abstract class StringResIds {

    public static int channelDescription = 2131951669;
    public static int channelName = 2131951670;
    public static int stringId3 = 2131951708;
    public static int stringId4 = 2131951709;
    public static int stringId5 = 2131951710;
    public static int stringId6 = 2131951711;
    public static int stringId7 = 2131951712;
    public static int stringId8 = 2131951713;
    public static int stringId9 = 2131951714;
    public static int stringId10 = 2131951715;
    public static int stringId11 = 2131951716;
    public static int stringId12 = 2131951717;
    public static int stringId13 = 2131951985;
    public static int stringId14 = 2131952025;
}
