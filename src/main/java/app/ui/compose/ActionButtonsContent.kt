/*
 * Draws a white rounded dialog card with a title, a message and two equal-width buttons, and
 * exposes it as a plain (Composer, Int) -> Unit function so it can be passed wherever a compiled
 * composable lambda is expected. Calling invoke hands the caller's composer and change flags to a
 * stored lambda that runs Content. The cancel button passes the shared expanded state to
 * StateClickAction. The confirm button passes the view model and that same state to
 * NavigatorClickAction.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.areas.MapViewModel
import com.brivono.track.find.gps.R

class ActionButtonsContent(
    @JvmField val navigator: MapViewModel,
    @JvmField val expanded: MutableState<Boolean>
) : Function2<Composer, Int, Unit> {

    // A composable lambda compiles to (Composer, Int) -> Unit, so the content runs on the composer passed in
    private val content: @Composable () -> Unit = { Content() }

    /**
     * The cast cannot be checked against the generic types at runtime, hence the suppression; the
     * changed bits pass through untouched so the inner lambda's skipping uses the caller's flags.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    @Composable
    private fun Content() {
        // Modifier order matters: the first padding sits outside the white background as a 24dp
        // margin, and the second insets the content, so text ends up 40dp from the parent's side
        // edges.
        Column(
            modifier = Modifier.padding(horizontal = 24.dp).background(Color.White, RoundedCornerShape(20.dp))
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The spacers set the vertical rhythm: 20dp above the title, 12dp before the message,
            // 32dp before the buttons and 16dp below them.
            Spacer(Modifier.size(20.dp))
            Text(
                text = stringResource(R.string.dialog_title),
                color = Color(0xCC000000),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.size(12.dp))
            Text(
                text = stringResource(R.string.dialog_message),
                color = Color(0xCC000000),
                fontSize = 14.sp
            )
            Spacer(Modifier.size(32.dp))
            Row(modifier = Modifier.padding(horizontal = 0.dp)) {
                // With weight(1f) on both buttons, the row width left after the 16dp spacer is
                // split evenly, so a 300dp row gives each button 142dp; a 24dp corner on a 48dp
                // height makes a full pill shape. Setting indication to null removes any visual
                // press feedback.
                val secondaryButtonModifier: Modifier = Modifier.height(48.dp).weight(1f)
                    .background(Color(0xFFF4F4F4), RoundedCornerShape(24.dp)).clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    role = Role.Button,
                    onClick = remember { StateClickAction(expanded, 0) }
                )
                Box(modifier = secondaryButtonModifier, contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(R.string.dialog_cancel),
                        color = Color(0xB3000000),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(Modifier.width(16.dp))
                // The gradient runs left to right across this button's own width.
                val primaryButtonModifier: Modifier = Modifier.height(48.dp).weight(1f)
                    .background(
                        Brush.horizontalGradient(listOf(Color(0xFF0FC1FF), Color(0xFF0326FA))),
                        RoundedCornerShape(24.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        role = Role.Button,
                        onClick = remember(navigator) { NavigatorClickAction(0, navigator, expanded) }
                    )
                Box(modifier = primaryButtonModifier, contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(R.string.dialog_confirm),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            Spacer(Modifier.size(16.dp))
        }
    }
}
