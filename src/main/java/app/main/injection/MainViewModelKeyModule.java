package app.main.injection;

/**
 * The value of MainViewModel's entry in the view-model keys map; true marks it as a Hilt view model.
 */
public abstract class MainViewModelKeyModule {

    /**
     * Static, because the abstract module is never instantiated to be called.
     */
    public static boolean provide() {
        // Always returns true; no input changes the result.
        return true;
    }
}
