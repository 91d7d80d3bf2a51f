/*
 * Checks two pieces of the androidx.lifecycle package under Robolectric. One is a block that runs
 * each time a lifecycle reaches STARTED and is cancelled whenever it drops below. The other is the
 * parent data that weight and alignment layout nodes write. States are moved by hand on a
 * LifecycleRegistry, and the main looper is drained after each move so resumptions and
 * cancellations have run before the counts are read.
 */
package androidx.lifecycle

import android.os.Looper
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComposeLifecyclePiecesTest {

    @Test
    fun blockRestartsOnEachStartAndIsCancelledBelowIt() {
        // An owner backed by its own registry lets the test set every state directly instead of
        // driving an activity.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        val registry = owner.lifecycle as LifecycleRegistry
        var started = 0
        var cancelled = 0
        // Main.immediate runs on Robolectric's main looper, the same one moveTo drains.
        val scope = CoroutineScope(Dispatchers.Main.immediate)
        val job = scope.launch {
            repeatOnLifecycleBlock(registry, Lifecycle.State.STARTED, this) {
                started++
                try { awaitCancellation() } finally { cancelled++ }
            }
        }
        // Setting the state only queues work on the main looper, so idling it is what lets the
        // block start or be cancelled before the next assertion.
        fun moveTo(state: Lifecycle.State) {
            registry.currentState = state
            shadowOf(Looper.getMainLooper()).idle()
        }

        moveTo(Lifecycle.State.CREATED)
        assertEquals(0, started)
        // Jumping to RESUMED passes through STARTED, so one block starts, and falling back to
        // CREATED cancels it: 1 to 1.
        moveTo(Lifecycle.State.RESUMED)
        moveTo(Lifecycle.State.CREATED)
        assertEquals(1 to 1, started to cancelled)
        moveTo(Lifecycle.State.STARTED)
        // Re-entering STARTED launches a fresh block; the cancelled one does not come back, so the
        // count is 2 to 1.
        assertEquals(2 to 1, started to cancelled)
        assertFalse(job.isCompleted)
        // DESTROYED cancels the second block and ends the whole call, which completes the job.
        moveTo(Lifecycle.State.DESTROYED)
        assertEquals(2 to 2, started to cancelled)
        assertTrue(job.isCompleted)
    }

    @Test
    fun parentDataCarriesWhatEachNodeWrites() {
        val density = Density(1f)
        // With null parent data the node creates new data holding its weight 2 and fill false.
        val weighted = with(LayoutWeightNode(2f, false)) { density.modifyParentData(null) }!!
        assertEquals(2f, weighted.weight)
        assertFalse(weighted.fill)

        // The alignment nodes write into the same data and keep the weight.
        val aligned = with(HorizontalAlignNode(Alignment.End)) { density.modifyParentData(weighted) }!!
        // Given existing data, the alignment node fills in the same instance instead of replacing
        // it.
        assertSame(weighted, aligned)
        assertEquals(Alignment.End, aligned.crossAxisAlignment.horizontal)
        assertEquals(2f, aligned.weight)

        // From null, VerticalAlignNode's fresh data has weight 0 and fill true.
        val vertical = with(VerticalAlignNode(Alignment.Bottom)) { density.modifyParentData(null) }!!
        assertEquals(Alignment.Bottom, vertical.crossAxisAlignment.vertical)
        assertEquals(0f, vertical.weight)
        assertTrue(vertical.fill)
    }
}
