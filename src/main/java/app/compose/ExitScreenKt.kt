/*
 * Builds small Compose marker graphics: a drawable with a centred white label, a 12 dp green dot
 * anchored to the bottom of a 36×46 dp box, and a second standalone dot. Both content functions
 * are wrapped in cached composable lambdas so callers can pass them as slot content.
 */
package app.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import helpers.ComposeHelpers
import app.compose.unit.LocalIndicationHolder
import com.brivono.track.find.gps.R

object ExitScreenKt {

    /**
     * Created once with a fixed key; because tracked is false, the runtime never treats this
     * lambda instance as changed.
     */
    @JvmField
    val contentLambda: ComposableLambda = composableLambdaInstance(
        key = 1976595008,
        tracked = false,
        block = @Composable {
            ExitScreenContent()
        }
    )

    @JvmField
    val indicatorContentLambda: ComposableLambda = composableLambdaInstance(
        key = 1806978169,
        tracked = false,
        block = @Composable {
            IndicatorContent()
        }
    )

    @Composable
    fun ExitScreenContent() {
        // ExitScreenContent emits this box and the image box below as siblings, so how they
        // overlap depends on the caller's parent layout.
        Box(
            modifier = Modifier.size(36.dp, 46.dp)
        ) {
            // Radius 6 is half of the 12 dp size, and the border uses the same 6 dp corners, so
            // the dot and its white ring are both circles.
            Box(
                modifier = ComposeHelpers.roundedBackground(
                    radius = 6f,
                    modifier = Modifier
                        .size(12.dp)
                        .align(Alignment.BottomCenter)
                        .border(
                            width = 1.dp,
                            color = Color.White,
                            shape = RoundedCornerShape(6.dp)
                        ),
                    color = Color(0xFF00AF67)
                )
            )
        }

        Box(
            modifier = LocalIndicationHolder.DensityScope.painterModifier(
                modifier = Modifier.size(36.dp, 40.dp),
                resId = R.drawable.ux
            )
        ) {
            // A vertical bias of -0.3 places the text at (1 - 0.3) / 2 = 35% of the free height
            // from the top: with text 14 dp tall, that is 0.35 × (40 - 14) ≈ 9 dp down. It stays
            // centred horizontally.
            Text(
                text = stringResource(R.string.ko),
                modifier = Modifier.align(BiasAlignment(0.0f, -0.3f)),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }

    @Composable
    fun IndicatorContent() {
        // This is the same circular dot as above but in a different green, with no outer box or
        // bottom alignment, so its position comes entirely from the caller.
        Box(
            modifier = ComposeHelpers.roundedBackground(
                radius = 6f,
                modifier = Modifier
                    .size(12.dp)
                    .border(
                        width = 1.dp,
                        color = Color.White,
                        shape = RoundedCornerShape(6.dp)
                    ),
                color = Color(0xFF13A600)
            )
        )
    }
}
