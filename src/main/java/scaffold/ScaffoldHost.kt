package scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import theme.AppTheme

/** Hosts a screen in the themed scaffold; static because Java (`MainActivityLambda2`) calls it. */
object ScaffoldHost {
    /** Shows [content], with a spinner over it while [isLoading]. */
    @JvmStatic
    @Composable
    fun Show(isLoading: Boolean = false, content: @Composable () -> Unit) {
        AppTheme {
            // Applies the inner padding Scaffold hands down, so the content is not drawn under the
            // area it reserves.
            Scaffold { padding ->
                Box(modifier = Modifier.padding(padding).fillMaxSize()) {
                    content()
                    // Drawn after the content in the same Box, so the spinner sits on top while
                    // the content stays composed.
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }
            }
        }
    }
}
