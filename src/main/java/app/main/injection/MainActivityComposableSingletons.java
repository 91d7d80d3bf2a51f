/*
 * Holds two composable lambdas that are created once at class load and shared, so every
 * composition gets the same instances. The second lambda reads the first through INSTANCE when it
 * renders.
 */
package app.main.injection;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Cached composable lambdas used by MainActivity.
 */
public final class MainActivityComposableSingletons {

    /**
     * Initialised before the lambda fields during static initialisation; MainActivityLambda2
     * reaches composableLambda1 through it.
     */
    public static final MainActivityComposableSingletons INSTANCE = new MainActivityComposableSingletons();

    /**
     * Composable lambda that renders AppViews.Content()
     */
    private static Function2 composableLambda1 = ComposableLambdaKt.composableLambdaInstance(
            1849519358, false, MainActivityLambda1.INSTANCE);

    /**
     * Composable lambda that shows ScaffoldHost with composableLambda1
     */
    private static Function2 composableLambda2 = ComposableLambdaKt.composableLambdaInstance(
            -1272498892, false, MainActivityLambda2.INSTANCE);

    public final Function2 getComposableLambda1() {
        return composableLambda1;
    }

    public final Function2 getComposableLambda2() {
        return composableLambda2;
    }
}
