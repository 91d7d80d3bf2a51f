package app.main.injection;

/**
 * Moving or renaming MainViewModel needs this string changed by hand.
 */
public abstract class MainViewModelKeys {
    // MainViewModel's fully qualified class name: the view-model key, matched by name by Hilt's factory
    public static String mainViewModel = "com.velvotor.androidai.main.MainViewModel";
}
