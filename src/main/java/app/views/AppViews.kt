package app.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.velvotor.androidai.R

/** Composable screens called from Java (`MainActivityLambda1`), hence static. */
object AppViews {
    /** The app's name, centred: what shows before any page does. */
    @JvmStatic
    @Composable
    fun Content() {
        // Fills the whole screen, so the name sits centred on both axes whatever the parent's
        // size.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The style comes from the enclosing MaterialTheme, or from Material's defaults when
            // there is none.
            Text(text = stringResource(R.string.app_name), style = MaterialTheme.typography.titleLarge)
        }
    }
}
