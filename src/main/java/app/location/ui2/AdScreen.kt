/*
 * Builds a full-screen Compose layout with four layers: the main content, a bottom controls strip,
 * a small image button near the top start, and a trial gate. The content's bottom padding comes
 * from an int state that the strip's global-position callback is given, so the content area
 * follows the strip's height. The image button sits below the top inset plus 4dp. A native dialog
 * page is composed after the layout, with a decoded string argument.
 */
package app.location.ui2

import actions.ClipContentHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.NativeDialogPage
import com.brivono.track.find.gps.country.page.PageActionLambda
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.ads.internal.IntStateCallback
import dimens.dpToPx
import dimens.pxToDp

/**
 * Combines screen content, its view model and the activity into one composable entry point, which
 * callers use by invoking the instance.
 */
class AdScreen(
    val contentSlot: LocationScreen,
    val adModel: RouteViewModel,
    val activity: MainActivity,
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize()) {
            // Height of the bottom area in pixels; starts at 60dp and is updated once it is laid out
            val initialHeightPx = dpToPx(60.dp).toInt()
            // The state is remembered so recomposition keeps the height; starting at 60dp keeps
            // content clear of the strip before the strip is first laid out.
            val bottomHeightPx = remember { mutableIntStateOf(initialHeightPx) }
            // The state holds pixels but padding needs dp, so it is converted back.
            Box(modifier = Modifier.padding(bottom = pxToDp(bottomHeightPx.intValue)).fillMaxSize()) {
                contentSlot.MainLayout(adModel)
            }
            Box(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter).onGloballyPositioned(
                    remember { IntStateCallback(bottomHeightPx, 2) }
            )) { contentSlot.BottomControls(adModel) }
            val drawable = ContextCompat.getDrawable(LocalContext.current, R.drawable.yl)
            Box(
                modifier = Modifier.padding(start = 4.dp, top = pxToDp(ConnectionChecker.getTopInset(LocalContext.current)) + 4.dp)
                    .drawBehind(remember(drawable) { PageActionLambda(drawable, 4) })
                    .defaultMinSize(minWidth = 52.dp, minHeight = 52.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.yg),
                    contentDescription = null,
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = remember(activity) { ClipContentHelper(activity, 5) })
                )
            }
            // It comes last in the Box, so it is drawn above every other layer.
            contentSlot.TrialGate(adModel)
        }
        // It sits outside the Box, so the Box's alignment and padding do not apply to it.
        NativeDialogPage(SwiftProtect.decode("\ufff1\ufff1\ufffb\uffbf\uffcc\ufffe\ufff9\uffe9\uffb8\uffc9\ufffe\ufff0\uffa5\uffe2\ufffb\ufffb\uffc3\ufff1\uffa9\uffe9\uffe4\ufff4\uffe8\uffa2"))
    }
}
