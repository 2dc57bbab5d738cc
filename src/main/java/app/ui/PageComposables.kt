/*
 * Holds one shared composable lambda that draws the small native ad loading placeholder with
 * rounded corners. The lambda instance is built once with a fixed key. Its invoke either skips,
 * keeping the earlier output, or emits the placeholder between optional trace start and end
 * markers.
 */
package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.brivono.track.find.gps.ads.compose.NativeAdSmallLoading
import com.ellaria.protect.SwiftProtect

object PageComposables {
    /**
     * The same key is passed to traceEventStart below. The false argument creates the lambda
     * instance as untracked.
     */
    val clipLambda: ComposableLambda = composableLambdaInstance(-264_159_246, false, ClipLambda)

    object ClipLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, intValue: Int) {
            // The low two bits of intValue are the change flags. The body is skipped only when
            // they equal 2 and the composer allows skipping. For example, 6 and 3 is 2, so it
            // skips, while 0 or 1 always composes.
            if ((intValue and 3) != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -264159246,
                        intValue,
                        -1,
                        SwiftProtect.decode("\ufff9\ufff6\uffe3\uffbe\ufff8\uffe9\ufff0\uffb0\uffc8\ufff9\ufffd\uffe1\uffbe\ufff8\uffec\ufffc\ufff0\ufff1\uff82\ufff0\ufff8\ufff6\ufff7\uffb4\uffec\uffe0\uffe2\uffef\uffb4\uffd7\uff97\uffc2\uffdf\uffd7\uffc7\uffdf\uffdd\uffe4\uffbf\uffbd\uffea\uffe0\ufffc\ufff8\ufff5\ufffc\uffa8\uffb8\uffad\ufffa\uffbf\ufff7\uffe1\ufff5\ufff1\uffff\uffe7\uffa2\uffad\uffb0\uffb4\uffdb\uffcd\uffc7\uffdf\uffda\uff88\uffdf\uffa3\ufff5\uffe8\uffae\uffe7\uffaa\uffa5\uffb8")
                    )
                }

                // Clipping to an 8 dp rounded shape keeps the placeholder from painting outside
                // the rounded corners.
                val modifier = Modifier.clip(RoundedCornerShape(8.dp))
                composer.compose { NativeAdSmallLoading(modifier) }

                if (isTraceInProgress()) {
                    traceEventEnd()
                }

            } else {
                composer.skipToGroupEnd()
            }
        }
    }

}
