/*
 * Builds a Compose card for one LocationFix: an address label drawn over a stretched background
 * drawable, with a stack of images below it. The class keeps the fix and exposes an invoke
 * operator, so a caller runs an instance like a composable function. The label's background is a
 * platform drawable painted straight onto the native canvas. The lower stack layers three images,
 * and the top one is chosen from the fix item's flag.
 */
package app.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.brivono.track.find.gps.R
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds
import GarreTix.LocationFix
import app.ui.styles.ColorTokens

class ResultCardContent(private val locationFix: LocationFix) {
    @Composable
    operator fun invoke() {
        Box(Modifier) {
            Column(
                Modifier.defaultMinSize(42.dp, 62.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // getDrawable can return null, so the draw lambda below uses safe calls and draws
                // nothing in that case.
                val drawable = ContextCompat.getDrawable(
                    LocalContext.current,
                    R.drawable.a0s
                )
                // Keying remember on the drawable keeps the same lambda across recompositions for
                // the same instance, so drawBehind is not handed a new block each time.
                val drawBehindBlock = remember(drawable) {
                    // Bounds are reset on every draw from the current float size, truncated by
                    // toInt (151.7 px becomes 151), so the drawable stretches to fill the box.
                    val block: DrawScope.() -> Unit = {
                        drawable?.updateBounds(0, 0, size.width.toInt(), size.height.toInt())
                        drawable?.draw(drawContext.canvas.nativeCanvas)
                    }
                    block
                }
                // The label box takes 70% of the column's width, for example 140 dp when the
                // column is 200 dp wide.
                Box(
                    Modifier
                        .fillMaxWidth(0.7f)
                        .drawBehind(drawBehindBlock)) {
                    // When hidden is set, the address is passed as a format argument to string
                    // resource ns; otherwise it is shown as it is.
                    val addr =
                        if (locationFix.hidden) stringResource(
                            id = R.string.ns,
                            locationFix.address
                        ) else locationFix.address
                    // The two padding calls add up to 24 dp on each side, 12 dp on top and 24 dp
                    // below the text inside the background.
                    Text(
                        addr,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp, vertical = 0.dp)
                            .padding(top = 12.dp, bottom = 24.dp),
                        color = ColorTokens.cardText,
                        fontSize = 12.sp
                    )
                }
                Box(Modifier, contentAlignment = Alignment.BottomCenter) {
                    Image(painterResource(id = R.drawable.yp), null)
                    Box(
                        Modifier.padding(bottom = 18.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(painterResource(id = R.drawable.zs), null)
                        // A null item or flag falls to the else branch, as does any value other
                        // than 1 or 3.
                        Image(
                            painterResource(
                                id = when (locationFix.item?.flag) {
                                    1 -> R.drawable.a0j
                                    3 -> R.drawable.a0k
                                    else -> R.drawable.a0l
                                }
                            ),
                            null,
                            Modifier
                                .padding(bottom = 11.dp)
                                .size(36.dp)
                                .border(0.5.dp, Color.White, CircleShape)
                        )
                    }
                }
            }
        }
    }
}
