/*
 * Decorates a text field, drawing the hint in the hint color at 16 sp only while the query is
 * empty.
 */
package app.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import app.ui.styles.PaletteColors

class SearchHintText(
    val query: MutableState<String>,
    val hint: String
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        if (query.value.isEmpty()) {
            Text(
                text = hint,
                color = PaletteColors.hintText,
                fontSize = 16.sp
            )
        }
        // Always composed, so the editable field stays present alongside the hint.
        innerTextField()
    }
}
