/*
 * Draws a full-screen status overlay picked from a UiState: a spinning image with a caption while
 * loading or locating, and an image, message and gradient button for the no-network and
 * server-error cases. LocationStatusScreen is the entry point. For SUCCESS it emits nothing; for
 * any other state it fills the space with a light grey Box and centers one of three content
 * composables in it. Both error layouts receive the same onButtonClick, so the caller alone
 * decides what a press does.
 */
package giftrkDR8Fy4VJU0lVFWn6xD

import androidx.annotation.StringRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect
import com.brivono.track.find.gps.ui.state.UiState
import com.ellaria.protect.SwiftProtect

@Composable
fun LocationStatusScreen(
    modifier: Modifier = Modifier.Companion,
    state: UiState,
    onButtonClick: () -> Unit,
) {
    // Nothing is overlaid once the content has loaded.
    if (state == UiState.SUCCESS) {
        // Returning before the Box means not even the grey background is drawn for SUCCESS.
        return
    }
    // The caller's modifier is chained after fillMaxSize and background, so the grey fill always
    // covers the full available space and the caller's modifier only shapes the area the children
    // are placed in.
    Box(
        modifier = Modifier.Companion
            .fillMaxSize()
            .background(Color(0xFFF3F4F5))
            .then(modifier),
    ) {
        // SUCCESS never reaches this point, and any other UiState value not matched below leaves
        // just the empty grey Box on screen.
        when (state) {
            // LOADING and LOCATING share the same spinner layout and differ only in the string
            // resource shown.
            UiState.LOADING -> LoadingMessage(
                modifier = Modifier.Companion.align(Alignment.Center),
                id = R.string.st,
            )

            UiState.LOCATING -> LoadingMessage(
                modifier = Modifier.Companion.align(Alignment.Center),
                id = R.string.su,
            )

            UiState.NO_NETWORK -> NoNetworkContent(
                modifier = Modifier.Companion.align(Alignment.Center),
                onButtonClick = onButtonClick
            )

            UiState.SERVER_ERROR -> ServerErrorContent(
                modifier = Modifier.Companion.align(Alignment.Center),
                onButtonClick = onButtonClick
            )

            else -> {}
        }
    }
}

/**
 * Shows an 88 dp image that turns one full circle per second, with the given string resource as
 * the caption below it and as the image's content description.
 */
@Composable
fun LoadingMessage(
    modifier: Modifier = Modifier.Companion,
    @StringRes id: Int,
) {
    // The align modifier passed in by LocationStatusScreen is parent data, so it still centers
    // this Column even though it comes after the size and padding modifiers.
    Column(
        modifier = Modifier.Companion
            .wrapContentSize()
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Box {
            // The transition is remembered, so it keeps running across recompositions for as long
            // as this composable stays in composition.
            val infiniteTransition = rememberInfiniteTransition(label = SwiftProtect.decode(""))
            // The angle rises linearly from 0 to 360 over 1000 ms, so 250 ms in it is 90 degrees.
            // Restart then jumps back to 0, which is the same orientation as 360, so the spin
            // looks seamless.
            val angle by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 1000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ),
                label = SwiftProtect.decode("")
            )
            // rotate turns the image about its own center without changing its 88 dp layout size.
            Image(
                painter = painterResource(R.drawable.zc),
                contentDescription = stringResource(id),
                modifier = Modifier.Companion
                    .size(88.dp)
                    .rotate(angle)
            )
        }
        // There is no textAlign here, so a caption that wraps onto several lines keeps the default
        // alignment. The single-line case is centered by the Column. Color 0xCC000000 is black at
        // about 80 percent alpha.
        Text(
            stringResource(id),
            modifier = Modifier.Companion.padding(top = 12.dp),
            color = Color(0xCC000000),
            fontSize = 16.sp,
            fontWeight = FontWeight.Companion.Medium,
        )
    }
}

/**
 * Stacks an image, a centered message and a 200 × 44 dp gradient button that calls onButtonClick.
 */
@Composable
fun ServerErrorContent(
    modifier: Modifier = Modifier.Companion,
    onButtonClick: () -> Unit
) {
    // fillMaxWidth with 20 dp horizontal padding makes long messages wrap inside the screen width
    // instead of widening the column.
    Column(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = painterResource(R.drawable.a0u),
            contentDescription = "",
            modifier = Modifier.Companion.wrapContentSize()
        )
        Text(
            stringResource(R.string.sw),
            modifier = Modifier.Companion.padding(top = 12.dp),
            color = Color(0xCC000000),
            fontSize = 16.sp,
            fontWeight = FontWeight.Companion.Medium,
            textAlign = TextAlign.Companion.Center,
        )
        // Padding comes first, so the 36 dp gap sits outside the 200 × 44 dp area that gets the
        // click modifier and the background. A 22 dp corner radius is half the 44 dp height, which
        // makes both ends fully round.
        Box(
            modifier = Modifier.Companion
                .padding(top = 36.dp)
                .size(200.dp, 44.dp)
                .commonClickEffect(true) { onButtonClick() }
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFF0FC1FF),
                            Color(0xFF0326FA),
                        )
                    ),
                    shape = RoundedCornerShape(22.dp)
                ),
        ) {
            // The label is centered inside the fixed-size button box, so its text does not change
            // the button's size.
            Text(
                stringResource(R.string.qb),
                modifier = Modifier.Companion.align(Alignment.Companion.Center),
                color = Color.Companion.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Companion.Medium,
                textAlign = TextAlign.Companion.Center,
            )
        }
    }
}


/**
 * Has the same layout and button as ServerErrorContent but a different image and message, and it
 * shares the button label resource.
 */
@Composable
fun NoNetworkContent(
    modifier: Modifier = Modifier.Companion,
    onButtonClick: () -> Unit
) {
    Column(
        modifier = Modifier.Companion
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp, vertical = 0.dp)
            .then(modifier),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = painterResource(R.drawable.a14),
            contentDescription = "",
            modifier = Modifier.Companion.wrapContentSize()
        )
        Text(
            stringResource(R.string.sv),
            modifier = Modifier.Companion.padding(top = 12.dp),
            color = Color(0xCC000000),
            fontSize = 16.sp,
            fontWeight = FontWeight.Companion.Medium,
            textAlign = TextAlign.Companion.Center,
        )
        // This follows the same modifier order as the server-error button, so the top padding
        // stays outside the clickable gradient area.
        Box(
            modifier = Modifier.Companion
                .padding(top = 36.dp)
                .size(200.dp, 44.dp)
                .commonClickEffect(true) { onButtonClick() }
                .background(
                    brush = Brush.linearGradient(
                        listOf(
                            Color(0xFF0FC1FF),
                            Color(0xFF0326FA),
                        )
                    ),
                    shape = RoundedCornerShape(22.dp)
                ),
        ) {
            Text(
                stringResource(R.string.qb),
                modifier = Modifier.Companion.align(Alignment.Companion.Center),
                color = Color.Companion.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Companion.Medium,
                textAlign = TextAlign.Companion.Center,
            )
        }
    }
}
