/*
 * Builds a full-screen splash layout in Compose: a cropped background image with a column of logo,
 * title, a progress strip, a caption and two underlined tappable texts stacked over it.
 * WelcomeScreen takes a LayoutData, from viewModel() by default, and passes that one instance down
 * to SplashLayout. SplashLayout reads layoutData.progress once and hands it to a ProgressBarDraw
 * used as the Canvas draw block. Taps on the two link texts call back into layoutData; no other
 * state is kept here.
 */
package app.splash

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import alert.widget.ProgressBarDraw
import app.util.toPx
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.navigationBarPadding

class SplashScreenContent {

    @Composable
    @Preview
    fun WelcomeScreen(
        layoutData: LayoutData = viewModel(),
    ) {
        Box(
            modifier = Modifier.fillMaxSize().navigationBarPadding()
        ) {
            // Declared first inside the Box so it is drawn underneath the Column; Crop scales it
            // to cover the whole screen, cutting off whatever overflows.
            Image(
                painter = painterResource(R.drawable.a18),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            Column (
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.size(140.dp))

                Image(
                    painter = painterResource(R.drawable.u7),
                    contentDescription = null,
                    modifier = Modifier.size(98.dp),
                )

                Text(
                    text = stringResource(R.string.s0),
                    modifier = Modifier.padding(top = 20.dp),
                    fontWeight = FontWeight.Bold,
                    fontSize = 36.sp,
                    color = Color(0xCB000000)
                )

                // Because the Column sits in a bounded Box, this weighted spacer takes all
                // leftover height, pinning the block from SplashLayout down to the bottom of the
                // screen.
                Spacer(modifier = Modifier.weight(1f))

                SplashLayout(
                    layoutData = layoutData,
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.size(34.dp))

                Text(
                    text = stringResource(R.string.a9),
                    fontWeight = FontWeight.Medium,
                    fontSize = 12.sp,
                    color = Color(0x80000000)
                )

                Spacer(modifier = Modifier.size(46.dp))

                Row (
                    modifier = Modifier,
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(R.string.ry),
                        modifier = Modifier.clickable { layoutData.onFirstLinkClick() },
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                        color = Color(0xFF2E63E8),
                        textDecoration = TextDecoration.Underline
                    )

                    Spacer(modifier = Modifier.size(21.dp))

                    Text(
                        text = stringResource(R.string.rz),
                        modifier = Modifier.clickable { layoutData.onSecondLinkClick() },
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                        color = Color(0xFF2E63E8),
                        textDecoration = TextDecoration.Underline
                    )
                }

                Spacer(modifier = Modifier.size(40.dp))
            }

        }
    }

    @Composable
    fun SplashLayout(
        layoutData: LayoutData,
        modifier: Modifier,
    ) {
        // The bitmap is loaded only to read its pixel width and height, which set the bar's
        // geometry; the image itself is not drawn here.
        val bgImg = ImageBitmap.imageResource(R.drawable.a08)
        val bgWidth = bgImg.width
        val bgHeight = bgImg.height

        // The progress state itself is remembered; ProgressBarDraw reads its value as it draws,
        // so each change to layoutData.progress redraws the bar.
        val progressState = remember {
            layoutData.progress
        }

        val progressWidth = 12.dp.toPx()
        val progressHeight = 6.dp.toPx()

        // Vertical position centres a band of progressWidth inside the bitmap height; if the
        // bitmap is 100 px tall and progressWidth comes to 36, y is (100 - 36) / 2 = 32.
        val start = Offset(
            x = 36.dp.toPx(),
            y = (bgHeight - progressWidth) / 2
        )
        val end = Offset(
            x = 36.dp.toPx(),
            y = (bgHeight - progressHeight) / 2
        )
        val maxDiffX = bgWidth - start.x

        Row(
            modifier = modifier.padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Canvas(
                Modifier.weight(1f),
                onDraw = remember(start, progressWidth) {
                    ProgressBarDraw(start, progressWidth, progressState)
                }
            )
        }
    }

}
