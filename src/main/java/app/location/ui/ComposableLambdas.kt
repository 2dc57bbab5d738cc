/*
 * Exposes two composable function values that callers can store and pass around as content. One
 * draws a tappable card with a leading image, a title and subtitle read from string resources, and
 * a trailing image; the other shows the ad banner. Each value delegates to a private object whose
 * invoke operator holds the composable body.
 */
package app.location.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.AdBanner
import helpers.ComposeHelpers
import theme.ColorTokens

/**
 * Compose lambda holders for the item card and the ad banner.
 */
internal object ComposableLambdas {

    /**
     * Arguments are, in order, the image resource, the title string resource, the subtitle string
     * resource and the click action.
     */
    internal val itemCardLambda: @Composable (Int, Int, Int, () -> Unit) -> Unit =
        { imageRes, titleRes, subtitleRes, action ->
            ItemCardContent(imageRes, titleRes, subtitleRes, action)
        }

    internal val adBannerLambda: @Composable () -> Unit =
        { AdBannerContent() }

    private object ItemCardContent {
        @Composable
        operator fun invoke(imageRes: Int, titleRes: Int, subtitleRes: Int, action: () -> Unit) {
            // The click lambda reads onClick.value when tapped, so it runs the action from the
            // latest recomposition rather than the one first captured.
            val onClick = rememberUpdatedState(action)
            // The outer padding comes before the clip, so it spaces the card from the screen
            // edges; the padding chained after the helper call insets the row's content inside the
            // card instead.
            val modifier = ComposeHelpers.roundedBackground(
                16f,
                Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(16.dp)).height(90.dp),
                Color(0x0A111613),
            )
                .padding(start = 16.dp, end = 12.dp)

            Row(
                modifier = modifier.clickable { onClick.value() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(painter = painterResource(imageRes), contentDescription = null)
                // Weight 1f gives the text column all width left between the two images, keeping
                // the trailing image in place when text is long.
                Column(modifier = Modifier.weight(1f).padding(horizontal = 10.dp)) {
                    Text(text = stringResource(titleRes), style = TextStyle(color = ColorTokens.titleColor, fontSize = 16.sp, fontWeight = FontWeight.Medium))
                    Text(text = stringResource(subtitleRes), style = TextStyle(color = ColorTokens.subtitleColor, fontSize = 14.sp), modifier = Modifier.padding(top = 4.dp))
                }
                Image(painter = painterResource(R.drawable.uu), contentDescription = null)
            }
        }
    }

    private object AdBannerContent {
        @Composable
        operator fun invoke() {
            AdBanner()
        }
    }
}
