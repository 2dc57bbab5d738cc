// Provisional (areas area): the title row.
package app.areas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun IconLabelRow(modifier: Modifier, text: String, onBack: () -> Unit) {
    Row(modifier.clickable { onBack() }) { Text(text) }
}
