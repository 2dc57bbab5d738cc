/*
 * Draws a full-width icon-with-label inside a Box by calling the owning AddFriendActivity's
 * IconWithLabel with a fixed drawable, a fixed string and a fillMaxWidth modifier. It runs as a
 * three-argument composable lambda.
 */
package app.detail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.brivono.track.find.gps.R
import app.ui.compose
import com.ellaria.protect.SwiftProtect

class EmptyStateIcon(@JvmField val owner: AddFriendActivity) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as BoxScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // The body is skipped only when bit 4 of changed is set, bit 0 (forced recomposition) is
        // clear and the composer reports skipping. The scope bits are not checked because the
        // scope is never read.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1182119316, changed, -1, SwiftProtect.decode(""))
            }
            val modifier = Modifier.fillMaxWidth()
            composer.compose { owner.IconWithLabel(R.drawable.a0k, modifier, R.string.f8) }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
