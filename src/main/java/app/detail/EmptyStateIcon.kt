package app.detail

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.brivono.track.find.gps.R
import com.ellaria.protect.SwiftProtect
import widgets.ContentLambda

class EmptyStateIcon(@JvmField val owner: ContentActivity) : ContentLambda {
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        scopeArg as BoxScope
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1182119316, changed, -1, SwiftProtect.decode(""))
            }
            val modifier = Modifier.fillMaxWidth()
            owner.Icon(R.drawable.a0k, modifier, composer, R.string.f8, 6)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        return Unit
    }
}
