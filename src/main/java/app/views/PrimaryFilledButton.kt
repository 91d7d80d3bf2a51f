/*
 * Draws a full-width filled primary button with top padding, showing a string resource label or,
 * while work is in progress, a spinner in place of the label.
 */
package app.views

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppSpacing

@Composable
fun showPrimaryFilledButton(
    modifier: Modifier = Modifier,
    @StringRes text: Int,
    showProgressIndicator: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Button(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = AppSpacing.buttonTopPadding()),
        enabled = enabled && !showProgressIndicator,
        onClick = onClick,
    ) {
        if (showProgressIndicator) {
            // The spinner gets the same content padding as the label.
            CircularProgressIndicator(modifier = Modifier.padding(all = AppSpacing.buttonContentPadding()))
        } else {
            Text(
                text = stringResource(id = text),
                modifier = Modifier.padding(all = AppSpacing.buttonContentPadding()),
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }
}
