/*
 * Checks two shared Compose pieces in isolation: the primary filled button's busy state and the
 * top and bottom inset modifiers. The button test reads a mutableStateOf flag inside setContent,
 * so changing the flag recomposes the same button rather than building a new one.
 */
package app.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.layout.bottomInsets
import app.ui.layout.topInsets
import com.velvotor.androidai.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun busyButtonShowsSpinnerAndRefusesClicks() {
        var clicks = 0
        // Held in Compose state, so setting it later makes the button recompose from busy to idle.
        var busy by mutableStateOf(true)
        compose.setContent {
            showPrimaryFilledButton(text = R.string.done, showProgressIndicator = busy, onClick = { clicks++ })
        }
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
        // The click is still performed to prove that a disabled button drops it: the counter stays
        // at 0.
        compose.onNode(hasClickAction()).assertIsNotEnabled().performClick()
        assertEquals(0, clicks)

        busy = false
        // With busy false the same button is enabled, and one click reaches onClick exactly once.
        compose.onNodeWithText("Done").assertIsEnabled().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun insetModifiersTakeTheInsetHeight() {
        compose.setContent {
            Column {
                // Both boxes get the same insets, 30 on top and 7 at the bottom, so each box's
                // height shows which side its modifier took: topInsets gives 30 and bottomInsets
                // gives 7.
                Box(Modifier.fillMaxWidth().topInsets(WindowInsets(top = 30, bottom = 7)).testTag("top"))
                Box(Modifier.fillMaxWidth().bottomInsets(WindowInsets(top = 30, bottom = 7)).testTag("bottom"))
            }
        }
        assertEquals(30, compose.onNodeWithTag("top").fetchSemanticsNode().size.height)
        assertEquals(7, compose.onNodeWithTag("bottom").fetchSemanticsNode().size.height)
    }
}
