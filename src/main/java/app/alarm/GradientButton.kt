/*
 * Draws a full-width, pill-shaped button with a horizontal gradient fill and a centered white
 * label. Tapping it first sets the caller-owned visibility state to false and then runs the
 * caller's action, so showing or hiding it again is left to whoever owns that state.
 */
package app.alarm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect

@Composable
fun GradientButton(onClick: () -> Unit, visibleState: MutableState<Boolean>) {
    // Click handler is remembered per onClick and also updates the shared visibility state
    val clickHandler = remember(onClick) {
        {
            // The state is cleared before onClick runs, so the action already sees it as false.
            visibleState.value = false
            onClick()
        }
    }
    // The gradient runs from the first color at the left edge to the second at the right edge.
    val highlightBrush = Brush.horizontalGradient(
        listOf(Color(0xFF0FC1FF), Color(0xFF0326FA))
    )
    // Padding comes before height and background, so the 44dp gradient sits inside the side and
    // vertical margins instead of filling them.
    Box(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(top = 32.dp, bottom = 20.dp)
            .fillMaxWidth()
            .height(44.dp)
            .commonClickEffect(true, clickHandler)
            .background(brush = highlightBrush, shape = RoundedCornerShape(24.dp)),
        contentAlignment = Alignment.Center
    ) {
        // The label comes from a string resource, so it follows the device's locale.
        Text(
            text = stringResource(R.string.po),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}
