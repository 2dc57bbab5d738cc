/*
 * Holds two composable lambdas that emit no UI, each created once as a shared instance.
 * composableLambdaInstance pairs each lambda object with a fixed key, and the same key is passed
 * to traceEventStart so that trace records match the lambda. Both bodies follow one pattern: they
 * skip when Compose reports no change and the composer is skipping; otherwise they open and at
 * once close a trace section.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ellaria.protect.SwiftProtect

object WidgetComposables {
    @JvmField
    val placeholderContent: ComposableLambda =
        composableLambdaInstance(-109703524, false, PlaceholderContentLambda)

    @JvmField
    val placeholderContentAlt: ComposableLambda =
        composableLambdaInstance(-1298507821, false, PlaceholderContentAltLambda)

    // Empty content: only skips or records a trace section.
    object PlaceholderContentLambda : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) {
            // Only the low two bits of changed are checked. For example, changed = 6 gives 2, so
            // the group is skipped if the composer allows it, while changed = 1 gives 1 and falls
            // through.
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Start and end are each guarded by isTraceInProgress, so nothing is recorded
                // while tracing is off.
                if (isTraceInProgress()) {
                    traceEventStart(-109703524, changed, -1, SwiftProtect.decode(""))
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    object PlaceholderContentAltLambda : (Composer, Int) -> Unit {
        /**
         * Works the same as PlaceholderContentLambda and differs only in its trace key.
         */
        override fun invoke(composer: Composer, changed: Int) {
            if ((changed and 3) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1298507821, changed, -1, SwiftProtect.decode(""))
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
