/*
 * Holds forty-three integer view ids in public static fields that are not final. They are
 * therefore read at runtime rather than inlined, and cannot be used as switch case labels.
 */
package app.res.view;

public abstract class ViewResIds {

    /**
     * viewId1 to viewId7 are seven consecutive values.
     */
    public static int viewId1 = 2131361835;
    public static int viewId2 = 2131361836;
    public static int viewId3 = 2131361837;
    public static int viewId4 = 2131361838;
    public static int viewId5 = 2131361839;
    public static int viewId6 = 2131361840;
    public static int viewId7 = 2131361841;
    /**
     * viewId8 to viewId16 are nine consecutive values. viewId17 stands apart, a few steps above
     * them.
     */
    public static int viewId8 = 2131362350;
    public static int viewId9 = 2131362351;
    public static int viewId10 = 2131362352;
    public static int viewId11 = 2131362353;
    public static int viewId12 = 2131362354;

    public static int viewId13 = 2131362355;
    public static int viewId14 = 2131362356;
    public static int viewId15 = 2131362357;
    public static int viewId16 = 2131362358;
    public static int viewId17 = 2131362362;
    /**
     * viewId18 to viewId43 are twenty-six consecutive values, all lower than every earlier field.
     * viewId43 sits directly below viewId1, so together with viewId1 to viewId7 they form one
     * unbroken run of thirty-three values.
     */
    public static int viewId18 = 2131361809;
    public static int viewId19 = 2131361810;
    public static int viewId20 = 2131361811;
    public static int viewId21 = 2131361812;
    public static int viewId22 = 2131361813;
    public static int viewId23 = 2131361814;
    public static int viewId24 = 2131361815;
    public static int viewId25 = 2131361816;
    public static int viewId26 = 2131361817;
    public static int viewId27 = 2131361818;
    public static int viewId28 = 2131361819;

    public static int viewId29 = 2131361820;
    public static int viewId30 = 2131361821;
    public static int viewId31 = 2131361822;
    public static int viewId32 = 2131361823;
    public static int viewId33 = 2131361824;
    public static int viewId34 = 2131361825;
    public static int viewId35 = 2131361826;
    public static int viewId36 = 2131361827;
    public static int viewId37 = 2131361828;
    public static int viewId38 = 2131361829;
    public static int viewId39 = 2131361830;
    public static int viewId40 = 2131361831;
    public static int viewId41 = 2131361832;
    public static int viewId42 = 2131361833;
    public static int viewId43 = 2131361834;
}
