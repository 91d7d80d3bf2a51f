package app.main.injection;

public abstract class FeatureToggles {

    public static boolean isEnabled() {
        // Always returns true; no input changes the result.
        return true;
    }
}
