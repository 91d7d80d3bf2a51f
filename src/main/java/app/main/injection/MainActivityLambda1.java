/*
 * Kotlin Function2 that renders AppViews.Content when given a Composer and change flags, and skips
 * the work when Compose reports nothing changed.
 */
package app.main.injection;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.views.AppViews;

import kotlin.jvm.functions.Function2;

final class MainActivityLambda1 implements Function2 {
    public static final MainActivityLambda1 INSTANCE = new MainActivityLambda1();

    MainActivityLambda1() {}

    public final void render(Composer composer, int changed) {
        // Low two bits equal to 2 with an active skip mean no input changed. For changed = 2, 2 &
        // 3 = 2 and the group is skipped; for changed = 0 or 1 the body runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end are paired inside the same isTraceInProgress check and keyed
                // by the same number passed to composableLambdaInstance.
                ComposerKt.traceEventStart(1849519358, changed, -1, "com.velvotor.androidai.main.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:366)");
            }

            AppViews.Content(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the flags through Number and returns Unit, as Kotlin callers of a Function2
        // expect.
        this.render((Composer) p1, ((Number)p2).intValue());
        return Unit.INSTANCE;
    }
}
