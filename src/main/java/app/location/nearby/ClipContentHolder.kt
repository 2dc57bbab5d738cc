/*
 * Holds one stored composable lambda that shows the small native-ad loading placeholder, clipped
 * to 8 dp rounded corners.
 */
package app.location.nearby

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.brivono.track.find.gps.ads.compose.NativeAdSmallLoading

private object ClippedContent {
    val instance: @Composable () -> Unit = {
        NativeAdSmallLoading(
            modifier = Modifier.clip(
                RoundedCornerShape(8.dp)
            )
        )
    }
}

internal object ClipContentHolder {
    /**
     * Each read returns the same lambda object, so callers share one function value.
     */
    val clipLambda: @Composable () -> Unit = ClippedContent.instance
}
