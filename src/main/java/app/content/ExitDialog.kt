/*
 * Shows a modal dialog with a title, a two-choice row and a small native ad, only while the
 * caller's boolean state is true. The caller owns that state, and the dialog hides itself by
 * setting it to false. The same state object is handed to ChoiceRowContent as isPressed, so the
 * row shares visibility with the dialog. Outside the preview, each composition while visible also
 * sends an analytics event.
 */
package app.content

import android.app.Activity
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.annotation.StringRes
import androidx.compose.material3.ripple
import app.analytics.AnalyticsTracker
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.NativeAdContent
import com.brivono.track.find.gps.ads.compose.rememberNativeAd
import com.brivono.track.find.gps.ads.nativeres.NativeLayoutStyle
import com.ellaria.protect.SwiftProtect

@Preview(widthDp = 360, heightDp = 640)
@Composable
fun showAdDialog(
    activity: Activity,
    showDialog: MutableState<Boolean>,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit = {},
    @StringRes title: Int = R.string.pv,
    @StringRes firstLabel: Int = R.string.pu,
) {
    // remember keeps the first MutableState passed in across recompositions, so a different
    // showDialog object passed later is ignored.
    val dialogState = remember { showDialog }
    // Returning here composes nothing while hidden, including the ad, and setting the state true
    // recomposes and shows everything.
    if (!dialogState.value) return
    // Inspection mode is true in Android Studio previews, so tracking is skipped there.
    if (!LocalInspectionMode.current) {
        val message = SwiftProtect.decode("")
        val context = LocalContext.current
        // This is not inside an effect, so it runs again on every recomposition while the dialog
        // is visible.
        AnalyticsTracker.getInstance().trackEvent(message, null)
    }
    val shape = RoundedCornerShape(16.dp)

    // Back press or an outside tap hides the dialog first and then calls onSecondClick.
    Dialog(
        onDismissRequest = { dialogState.value = false; onSecondClick.invoke() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // Clipping to the same shape as the background keeps child content, such as the ad, inside
        // the rounded corners.
        Column(
            modifier = Modifier
                .padding(horizontal = 40.dp)
                .fillMaxWidth()
                .background(Color.White, shape = shape)
                .clip(shape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(title),
                color = Color(0xCC000000),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(start = 0.dp, top = 20.dp, end = 0.dp, bottom = 0.dp)
                    .padding(horizontal = 16.dp)
            )
            // Supplies a ripple as the indication for clickable content inside the choice row.
            CompositionLocalProvider(LocalIndication provides ripple()) {
                ChoiceRowContent(
                    onFirstClick = onFirstClick, onSecondClick = onSecondClick, isPressed = dialogState,
                    firstLabel = firstLabel
                ).Content()
            }

            val id = SwiftProtect.decode("")
            val id2 = SwiftProtect.decode("")
            // The 3.5:1 aspect ratio derives the height from the width, so on a 360dp screen the
            // width is 280dp and the ad is 80dp tall.
            val ad = rememberNativeAd(activity, id, id2, NativeLayoutStyle.SMALL_NATIVE)
            NativeAdContent(ad, modifier = Modifier.fillMaxWidth().aspectRatio(3.5f / 1f)) {}

        }
    }
}
