/*
 * Kotlin Function2 that shows ScaffoldHost with the cached AppViews lambda from
 * MainActivityComposableSingletons as its content. It skips the work when Compose says the inputs
 * are unchanged.
 */
package app.main.injection;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import scaffold.ScaffoldHost;

import kotlin.jvm.functions.Function2;

final class MainActivityLambda2 implements Function2 {
    public static final MainActivityLambda2 INSTANCE = new MainActivityLambda2();

    MainActivityLambda2() {}

    public final void render(Composer composer, int changed) {
        // Same skip rule as MainActivityLambda1: changed = 6 gives 6 & 3 = 2, so with the composer
        // skipping, the whole group is jumped.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1272498892, changed, -1, "com.velvotor.androidai.main.ComposableSingletons$MainActivityKt.lambda-2.<anonymous> (MainActivity.kt:365)");
            }

            // Reads lambda1 through INSTANCE at render time, after the singleton class has
            // finished initialising. Passing the cached instance means ScaffoldHost never gets a
            // new lambda on recomposition.
            ScaffoldHost.Show(false, MainActivityComposableSingletons.INSTANCE.getComposableLambda1(), composer, 48, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Casts the first argument to Composer; any other type throws ClassCastException.
        this.render((Composer) p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
