/*
 * Draws a full-screen splash layout in Jetpack Compose: a vertical gradient under a cropped
 * background image, a logo and title near the top, and a progress bar with a footer label at the
 * bottom that is composed only while the activity's showDetails value is true. AlertScreenContent
 * reads two holders from the SplashActivity it receives. It uses showDetails to decide whether the
 * bottom block is composed, and passes progress on to ProgressBar. ProgressBar measures a bitmap
 * resource, derives the tick's vertical offset from the bitmap's height, and hands that geometry
 * and the progress holder to ProgressBarDraw, whose result becomes the Canvas draw lambda.
 */
package alert.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.brivono.track.find.gps.R

import helpers.dpToPx

/**
 * Compose-based AlertScreen:
 *  - full-size gradient background with a background image
 *  - centered logo and title
 *  - progress bar and footer text, shown while the details state is set
 */
class AlertScreen{
    @Composable
    @Preview
    fun AlertScreenContent(alertState: SplashActivity) {
        // The gradient is painted first, under the background image, so it can show only where the
        // cropped image has transparent pixels.
        val gradient = Brush.verticalGradient(
            colors = listOf(Color(0xFFDEECFF), Color(0xFFE6EDF9))
        )

        // full screen content: background image + content
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(gradient)
        ) {
            // background image, cropped to fill the screen
            Image(
                painter = painterResource(id = R.drawable.a18),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // Top texts and logo
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // top spacing above the logo
                Spacer(modifier = Modifier.size(144.dp))

                // logo centered
                Image(
                    painter = painterResource(id = R.drawable.u7),
                    contentDescription = null,
                    modifier = Modifier.size(128.dp)
                )

                // title text
                Text(
                    text = stringResource(R.string.s0),
                    modifier = Modifier.padding(top = 20.dp),
                    color = Color(0xCB000000),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold
                )



                // Spacer to push progress/footer to bottom
                Spacer(modifier = Modifier.weight(1f))

                // remember without keys keeps the holder read on first composition, and later
                // recompositions read .value from that same holder, so the bottom block follows
                // that holder's value even if alertState later exposes a different one.
                val showDetails = remember { alertState.showDetails }

                // progress visual and bottom label
                if (showDetails.value) {
                    // ProgressBar receives the full column width, and inside it the Canvas takes
                    // that width through its Row weight.
                    ProgressBar(alertState, Modifier.fillMaxWidth())

                    // Fixed gap between the progress bar and the footer label.
                    Spacer(modifier = Modifier.size(34.dp))

                    // The 86 dp bottom padding lifts the footer above the screen's bottom edge,
                    // since the weighted spacer above pushes this whole block down.
                    Text(
                        text = stringResource(R.string.a9),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 36.dp)
                            .padding(bottom = 86.dp),
                        color = Color(0xCB000000),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    @Composable
    fun ProgressBar(alertState: SplashActivity, modifier: Modifier) {
        // The bitmap is loaded only for its pixel size, which drives the offsets below.
        val drawable = ImageBitmap.imageResource(id = R.drawable.a08)

        // progress state held by AlertState
        val progress = remember { alertState.progress }

        // tick geometry, vertically centered on the drawable's height
        val drawableWidth = drawable.width
        val drawableHeight = drawable.height
        // The tick and accent heights are converted with dpToPx so they can be subtracted from the
        // bitmap's height, which is in pixels.
        val tickheight = dpToPx(8.dp)
        val accentHeight = dpToPx(6.dp)
        // Centres a band of tickheight within the bitmap's height. For example, with a 40 px
        // bitmap and a tickheight of 16 px, y = (40 - 16) / 2 = 12. x is a fixed 36 dp inset
        // passed through dpToPx.
        val accentOffset = Offset(dpToPx(36.dp), (drawableHeight - tickheight) / 2f)

        val accentHeightOffset = Offset(dpToPx(36.dp), (drawableHeight - accentHeight) / 2f)

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The offset and tick height are the only keys, so the draw function is rebuilt only
            // when that geometry changes, while the progress holder remembered on first
            // composition is reused.
            val drawFunction = remember(accentOffset, tickheight ) {
                ProgressBarDraw(accentOffset,tickheight,progress)
            }


            // weight(1f) gives the Canvas all the width left in the Row, and everything it draws
            // comes from drawFunction.
            Canvas(modifier = Modifier.weight(1f),onDraw = drawFunction)

        }
    }
}
