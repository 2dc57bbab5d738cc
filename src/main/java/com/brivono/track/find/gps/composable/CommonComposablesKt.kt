/*
 * Shared Compose helpers: click modifiers, bottom navigation-bar padding, a gradient button and
 * stacked image badges. The click helpers and the button hand a state holder and a
 * rememberUpdatedState wrapper of the callback to a gesture routine inside pointerInput. The
 * pointer block is not restarted when only the lambda changes, yet the latest callback is still
 * reached. The badge functions stack images top-centered inside the caller's Box. They push the
 * background image down by an offset taken from the painters' intrinsic sizes.
 */
@file:JvmName("CommonComposablesKt")

package com.brivono.track.find.gps.composable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivono.track.find.gps.R


/**
 * Passing null as the indication turns off the visual press feedback. composed gives each call
 * site its own remembered MutableInteractionSource, which survives recomposition.
 */
fun Modifier.composedClickable(onClick: () -> Unit): Modifier {
    return composed(
        factory = {
            clickable(remember { MutableInteractionSource() }, null, onClick = onClick)
        }
    )
}

fun Modifier.commonClickEffect(enabled: Boolean = true, onClick: () -> Unit): Modifier {
    return composed {
        // Starts fully opaque. The same state object goes to the gesture routine, and its
        // floatValue is the alpha applied to this element.
        val pressedAlpha = remember { mutableFloatStateOf(1f) }
        val latestClick = rememberUpdatedState(onClick)

        this
            .alpha(pressedAlpha.floatValue)
            .pointerInput(enabled) {
                commonClickEffectGesture(enabled, pressedAlpha, latestClick)
            }
    }
}

@Stable
fun Modifier.navigationBarPadding(): Modifier {
    // Only the bottom side of the navigation-bar insets is applied, so side insets in landscape
    // are not padded.
    return composed {
        windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
    }
}

@Composable
fun CommonButton(modifier: Modifier, text: String, onClick: () -> Unit) {
    val isPressedState = remember { mutableStateOf(false) }
    // Scales to 0.92 while isPressedState is true and animates back to 1 otherwise. The gesture
    // routine receives that state.
    val buttonScale = animateFloatAsState(if (isPressedState.value) 0.92f else 1f, label = "")
    val gradientBrush = Brush.horizontalGradient(
        0f to Color(0xFF0028FF),
        1f to Color(0xFF39A6FB)
    )
    // pointerInput(Unit) below never restarts, so the wrapper is what lets it reach an onClick
    // passed in a later recomposition.
    val latestOnClick = rememberUpdatedState(onClick)

    Box(
        modifier = modifier
            .height(72.dp)
            .scale(buttonScale.value)
            .pointerInput(Unit) {
                commonButtonPressGesture(latestOnClick, isPressedState)
            }
    ) {
        // The drawable is stretched with FillBounds to cover the full 72dp-high box.
        Image(
            painter = painterResource(R.drawable.je),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        // A 44dp gradient strip centered vertically, leaving 14dp of the image visible above and
        // below.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .align(Alignment.Center)
                .background(gradientBrush, RoundedCornerShape(12.dp))
        ) {
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
fun BoxScope.IconBadge(
    backgroundRes: Int,
    iconRes: Int,
    checkmarkRes: Int?
) {
    val bg = painterResource(backgroundRes)
    val icon = painterResource(iconRes)

    // Icon height minus half the background height, converted to dp
    val offset = with(LocalDensity.current) { (icon.intrinsicSize.height - bg.intrinsicSize.height / 2f).toDp() }

    Image(bg, null, modifier = Modifier.align(alignment = Alignment.TopCenter).padding(top = offset))
    Image(icon, null, modifier = Modifier.align(alignment = Alignment.TopCenter))
    // With a null checkmarkRes only the two base images are drawn.
    if (checkmarkRes != null) Image(
        painter = painterResource(checkmarkRes),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = 6.dp)
            .size(48.dp)
    )

}

@Composable
fun BoxScope.markerBadge() {
    val bg = painterResource(R.drawable.ue)
    val icon = painterResource(R.drawable.jt)
    // Same offset formula as IconBadge, applied to this method's fixed drawables.
    val offset = with(LocalDensity.current) { (icon.intrinsicSize.height - bg.intrinsicSize.height / 2f).toDp() }

    Image(
        painter = bg,
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(vertical = offset)
    )
    Image(
        painter = icon,
        contentDescription = null,
        modifier = Modifier.align(Alignment.TopCenter)
    )
    // The third image is always drawn here at 48dp, 6dp from the top, unlike the optional
    // checkmark in IconBadge.
    Image(
        painter = painterResource(R.drawable.uj),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = 6.dp)
            .size(48.dp)
    )

}
