/*
 * Draws a white card with 16dp rounded corners. At its top end is a tappable image, below it a
 * paragraph of grey text, and at the bottom a pill-shaped gradient button with a bold white label.
 * The caller supplies two callbacks and a shared Boolean state, and each tap handler reads that
 * state at click time, running its callback only while the state is true. The card is shown by
 * calling an instance as a composable function.
 */
package com.brivono.track.find.gps.country.page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect

/**
 * showState is read when a tap happens, not when the lambdas are built, so whoever owns it can
 * turn both taps off or on without creating a new instance.
 */
class PageCardContent(
    val onImageClick: () -> Unit,
    val onButtonClick: () -> Unit,
    val showState: MutableState<Boolean>,
) {
    /**
     * As an operator, invoke lets a composable caller write instance() to emit the card.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, shape = RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top
        ) {
            // Alignment.End pushes the image to the right edge in left-to-right layouts. Padding
            // comes before clickable, so the 16dp ring around the image does not respond to taps.
            Image(
                painter = painterResource(R.drawable.tm),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(16.dp)
                    .clickable(onClick = { if (showState.value) onImageClick() })
            )
            // The colour 0x99000000 is black at alpha 0x99, which is 153 of 255, or about 60%
            // opacity.
            Text(
                text = stringResource(R.string.p6),
                modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                color = Color(0x99000000),
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 18.sp
            )
            val interactionSource = remember { MutableInteractionSource() }
            val bgColor = if (interactionSource.collectIsPressedAsState().value) Color(
                0xCC12180E
            ) else Color(0xFF12180E)
            // The 22dp corner radius is exactly half the 44dp height, so both ends are fully
            // round. The click effect and the gradient are both applied after the padding, so they
            // cover the same inner box.
            Box(
                modifier = Modifier
                    .padding(horizontal = 22.dp)
                    .padding(top = 24.dp, bottom = 20.dp)
                    .fillMaxWidth()
                    .height(44.dp)
                    .commonClickEffect(true) {
                        // This has the same gate as the image, so taps while showState is false do
                        // nothing.
                        if (showState.value) onButtonClick()
                    }
                    .background(
                        brush = Brush.linearGradient(
                            listOf(
                                Color(0xFF0FC1FF),
                                Color(0xFF0326FA)
                            )
                        ),
                        shape = RoundedCornerShape(22.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.fk),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
