/*
 * Draws a centered white confirmation card with a bold title, a centered notice and two equal
 * pill-shaped buttons side by side. The class is itself a composable function value, so an
 * instance can be passed to any slot that takes a composable lambda and is drawn by calling it.
 * The left button clears model.selectedMessage. The right one runs a DeleteItemAction built from
 * the same model and the list-item state given to the constructor. Both click actions are
 * remembered against the model.
 */
package app.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.styles.ColorTokens
import app.ui.styles.TextStyles
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.brivono.track.find.gps.R

/**
 * The model is shared by both button actions; the state is never read here and is only handed on
 * to DeleteItemAction.
 */
class LocationRowContent(
    private val model: LocationViewModel,
    private val state: State<ListItem?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The outer padding comes before the background, so the white card sits 24dp in from each
        // side, and the inner 12dp padding keeps the content off its rounded edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each text takes 20dp of top padding, so with the card's own 12dp the title starts
            // 32dp below the card's top edge.
            Text(
                text = stringResource(R.string.save_null),
                modifier = Modifier.padding(top = 20.dp),
                style = TextStyle(
                    color = ColorTokens.PrimaryText,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = stringResource(R.string.save_notice),
                modifier = Modifier.padding(top = 20.dp),
                style = TextStyle(
                    color = ColorTokens.PrimaryText,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            )

            // Both boxes carry weight(1f), so the width left after the 16dp spacer and the 24dp of
            // horizontal row padding is split evenly between the two buttons.
            Row(
                modifier = Modifier
                    .padding(start = 12.dp, top = 20.dp, end = 12.dp, bottom = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .background(Color(0xFFF4F4F4), RoundedCornerShape(24.dp))
                        .clickable(
                            onClick = remember(model) {
                                // The key is model alone, so this action object survives
                                // recompositions and is rebuilt only when a different model is
                                // passed in. It closes the card without removing anyone.
                                { model.selectedMessage.value = null }
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A plain color and size are set here, unlike the confirm label, which passes
                    // its style through TextStyles.withDefaults.
                    Text(
                        stringResource(R.string.save_later),
                        color = Color(0xB3000000),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
                Spacer(Modifier.width(16.dp))
                // The gradient runs left to right and is drawn inside the same 24dp rounded shape
                // as the left button; 24dp is half the 48dp height, so both ends are fully round.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                listOf(
                                    Color(0xFF0FC1FF),
                                    Color(0xFF0326FA)
                                )
                            ),
                            shape = RoundedCornerShape(24.dp)
                        )
                        .clickable(
                            onClick = remember(model) {
                                // Because the key is model alone, the State object from first
                                // composition stays in this action until a different model
                                // arrives; a new State with the same model does not rebuild it.
                                DeleteItemAction(model, state)
                            }
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        stringResource(R.string.save_ok),
                        style = TextStyles.withDefaults(
                            TextStyle(
                                color = Color.White,
                                fontSize = 16.sp
                            )
                        )
                    )
                }
            }
        }
    }
}
