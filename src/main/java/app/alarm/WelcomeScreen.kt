/*
 * Shows a welcome card: a white rounded column with a banner image, a bold title, body text and a
 * gradient button that calls onContinue, with two more images drawn over it at the top centre and
 * top right. The caller-owned pressedState is shared by the button and the top-right image, whose
 * tap sets it to false before calling onClose.
 */
package app.alarm

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.unit.LocalIndicationHolder
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect

@Composable
fun WelcomeScreen(
    onClose :  () -> Unit,
    onContinue : () -> Unit,
    pressedState : MutableState<Boolean>,
) {
    // Box stacks its children in order, so the two images declared after the Column draw on top of
    // the card.
    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
        // The 46.dp top padding puts the card below the top edge of the Box, where the image at
        // TopCenter sits. The clip comes before the background so the white fill takes the rounded
        // shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 46.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // FillBounds stretches the drawable into a box whose height is the width divided by
            // 3.804878, so at 312.dp wide the banner is about 82.dp tall, whatever the drawable's
            // own proportions.
            Image(
                painter = painterResource(id = R.drawable.a0n),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(3.804878f),
                contentScale = ContentScale.FillBounds
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(top = 12.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.pq),
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = Color(0xCC000000),
            )
            Text(
                text = stringResource(id = R.string.pp),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
                color = Color(0xCC000000),
            )
            // LocalIndicationHolder is provided as LocalIndication only for the button inside this
            // block, not for the rest of the screen.
            CompositionLocalProvider(
                LocalIndication provides LocalIndicationHolder
            ) {
                GradientButton(onContinue, pressedState)
            }
        }
        Image(
            painter = painterResource(id = R.drawable.a0m),
            contentDescription = "",
            modifier = Modifier.align(Alignment.TopCenter),
            contentScale = ContentScale.Crop
        )
        // remember keyed on onClose keeps the same click lambda across recompositions until a
        // different onClose is passed in.
        Image(
            painter = painterResource(id = R.drawable.tl),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 18.dp)
                .align(Alignment.TopEnd)
                .commonClickEffect(true, remember(onClose) {
                    {
                        // Setting pressedState to false before onClose clears the state it shares
                        // with the button before the screen is dismissed.
                        pressedState.value = false
                        onClose()
                    }
                })
        )
    }
}
