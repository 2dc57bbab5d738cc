/*
 * Builds a Compose screen with a title bar, an image, a body text, a white rounded row with a
 * label and a two-state image, and a bottom button, all over a gradient background with a splash
 * dialog layered on top. The caller owns the Boolean state that picks the row image; the screen
 * only reads it and forwards presses on that image to psClick, so the caller decides whether to
 * flip it. The button forwards to onButtonClick. The dialog's visibility comes from the view
 * model's showSplash value. The preview wraps the widget in a second gradient background.
 */
package ads.nativead

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.CommonButton
import com.brivono.track.find.gps.dialog.SplashDialog
import app.ui.styles.ColorTokens
import app.ui.styles.ScreenBackground

class ContentScreen {

    /**
     * Nothing here writes selected, so the row image changes only when the caller updates
     * selected.value. A null psClick makes presses on that image do nothing.
     */
    @Composable
    fun ContentWidget(
        selected: MutableState<Boolean>,
        viewModel: ContentViewModel,
        onButtonClick: () -> Unit,
        psClick: (() -> Unit)?
    ) {

        // remember without keys keeps the MutableState passed on the first composition, so a later
        // call that passes a different state object still reads the first one.
        val isChecked = remember { selected }

        val textColor = ColorTokens.textColor

        // Children stack in declaration order: gradient, content column, then dialog, so the
        // dialog draws above the content. The light grey fill shows wherever the gradient leaves
        // gaps.
        Box(contentAlignment = Alignment.Center, modifier = Modifier.background(Color(0xFFF3F4F5))) {

            // Background layer drawn beneath the content column
            ScreenBackground.GradientScreen {}

            // fillMaxSize gives the column a fixed height, which the weighted spacer below needs
            // in order to push the button to the bottom.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The title's own align overrides the Box's center alignment, placing it at
                    // the start with a 16dp inset.
                    Text(
                        text = stringResource(R.string.fl),
                        modifier = Modifier
                            .padding(start = 16.dp)
                            .align(Alignment.CenterStart),
                        color = textColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.SansSerif,
                    )
                }

                Spacer(Modifier.size(46.dp))

                Image(
                    painter = painterResource(R.drawable.vx),
                    contentDescription = stringResource(R.string.s0),
                    modifier = Modifier
                        .width(96.dp)
                        .height(96.dp)
                )

                Spacer(Modifier.size(24.dp))

                Text(
                    text = stringResource(R.string.fn),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = textColor,
                    fontSize = 14.sp
                )

                Spacer(Modifier.size(24.dp))

                // padding comes before background, so the white rounded shape is inset 16dp on
                // each side rather than spanning the full width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp, vertical = 0.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(12.dp)
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Spacer(Modifier.size(16.dp))

                    // weight(1f) gives the label all width left after the two 16dp spacers and the
                    // image, pushing the image to the row's end.
                    Text(
                        text = stringResource(R.string.fv),
                        modifier = Modifier.weight(1f),
                        color = textColor,
                        fontSize = 14.sp
                    )

                    // Reading isChecked.value here makes this image recompose when the state
                    // changes, switching between the two drawables.
                    Image(
                        painter = painterResource(
                            if (isChecked.value) R.drawable.vu else R.drawable.vt
                        ),
                        contentDescription = "",
                        modifier = Modifier.pointerInput(null) {
                            // onPress fires when the pointer goes down, before release. With the
                            // constant null key the gesture block is not restarted on
                            // recomposition, so it keeps the psClick captured when it first ran.
                            detectTapGestures(
                                onPress = { psClick?.invoke() }
                            )
                        }
                    )

                    Spacer(Modifier.size(16.dp))

                }

                // Takes all leftover vertical space, leaving the button 24dp above the column's
                // bottom.
                Spacer(Modifier.weight(1f))

                CommonButton(
                    modifier = Modifier.padding(horizontal = 40.dp),
                    text = stringResource(R.string.fu),
                    onClick = {
                        onButtonClick()
                    },
                )

                Spacer(Modifier.size(24.dp))

            }

            // The showSplash reference is cached from the first composition, and its value is read
            // on each recomposition.
            val showSplash = remember { viewModel.showSplash }.value

            // The dismiss handler is a no-op, so this code changes the dialog's visibility only
            // through showSplash.
            SplashDialog(
                showSplash = showSplash,
                onDismissRequest = {}
            )

        }

    }

    /**
     * The view model defaults to one from viewModel(). The other parameters have no defaults and
     * go unchanged to ContentWidget.
     */
    @Preview
    @Composable
    fun ContentScreenPreview(
        selected: MutableState<Boolean>,
        viewModel: ContentViewModel = viewModel(),
        onButtonClick: () -> Unit,
        psClick: () -> Unit
    ) {

        ScreenBackground.GradientScreen {

            ContentWidget(
                selected = selected,
                viewModel = viewModel,
                onButtonClick = onButtonClick,
                psClick = psClick,
            )

        }

    }

}
