/*
 * Draws a full-width row of two equal-width, 48dp-tall pill buttons: a grey one with a
 * configurable label and a blue gradient one with a fixed label. Each tap first sets the
 * caller-owned isPressed state to false and then runs that button's callback. Content is the only
 * entry point and reads the constructor values on each composition.
 */
package app.content

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect

/**
 * Holds the two tap callbacks and the shared pressed flag; only the first button's label can be
 * changed, and it defaults to R.string.pu.
 */
class ChoiceRowContent(

    private val onFirstClick: () -> Unit,

    private val onSecondClick: () -> Unit,

    private val isPressed: MutableState<Boolean>,

    @StringRes private val firstLabel: Int = R.string.pu

) {

    @Composable
    fun Content() {
        // Gives 16dp of padding on each side and 30dp above and below; both boxes use weight 1f,
        // so they split the width left after the 16dp spacer, e.g. a 360dp row gives (360 − 32 −
        // 16) / 2 = 156dp each.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 30.dp, bottom = 30.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier
                    .padding(start = 0.dp)
                    .weight(1f)
                    .height(48.dp)
                    .background(Color(0xFFE2E2E2), RoundedCornerShape(24.dp))
                    .clickable {
                        // The flag is cleared before onFirstClick runs, so a callback that reads
                        // isPressed already sees false.
                        isPressed.value = false
                        onFirstClick()
                    },
                contentAlignment = Alignment.Center
            ) {

                Text(
                    text = stringResource(firstLabel),
                    color = Color(0x99000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

            }
            Spacer(modifier = Modifier.width(16.dp))


            Box(
                modifier = Modifier
                    .padding(end = 0.dp)
                    .height(48.dp)
                    .weight(1f)
                    .commonClickEffect(true) {
                        isPressed.value = false
                        onSecondClick()
                    }
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFF0FC1FF),
                                Color(0xFF0326FA)
                            )
                        ),
                        shape = RoundedCornerShape(24.dp)
                    ),
                contentAlignment = Alignment.Center
            ){
                // The label is always R.string.pt in white, set apart from the first button's
                // grey, semi-transparent firstLabel text.
                Text(
                    text = stringResource(R.string.pt),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

            }
        }
    }
}
