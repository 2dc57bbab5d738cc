/*
 * Shows a hint Text only while a watched value is empty, acting as a composable lambda that takes
 * a scope, a Composer and a change mask. The mode fixed at construction picks the branch. The
 * branch sets the hint's color and size, and decides whether emptiness is read from a MutableState
 * string or from an AlertArea's areaTitle.
 */
package app.detail

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.database.AlertArea
import app.ui.compose
import app.ui.styles.AppTypography
import com.ellaria.protect.SwiftProtect

/**
 * Placeholder text shown while the bound value is empty.
 * Modes 0 and 1 read a MutableState<String>, mode 2 reads the name of an [AlertArea].
 */
class PlaceholderText : (Any?, Any?, Any?) -> Any? {
    /**
     * The AlertArea constructor sets this to 2, while the other constructor stores whatever mode
     * it is given.
     */
    @JvmField val mode: Int
    /**
     * This holds a MutableState of String for modes 0 and 1, or an AlertArea for every other mode,
     * and each branch casts it to the type it expects.
     */
    @JvmField val source: Any
    @JvmField val text: String

    constructor(area: AlertArea, text: String) {
        mode = 2
        source = area
        this.text = text
    }

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val source = this.source
        when (mode) {
            0 -> {
                val scope = scopeArg
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Zero in bits 1-2 means the caller sent no change info for the scope, so 4 is
                // added if the composer sees a new scope instance and 2 otherwise. For example,
                // changed 16 with the same scope gives dirty 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changedInstance(scope)) 4 else 2) else changed
                // 18 under mask 0x13 means the scope is unchanged, bit 4 is set and bit 0 is
                // clear; only then, and while the composer is skipping, is the body skipped.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-159152400, dirty, -1, SwiftProtect.decode(""))
                    }
                    // The replace group brackets the conditional Text so the slot layout stays
                    // consistent whether or not the Text is emitted.
                    composer.startReplaceGroup(-1608493796)
                    // The state value is read during composition, so a change to the string
                    // recomposes this lambda and the hint appears or disappears.
                    if (((source as MutableState<*>).value as String).isEmpty()) {
                        composer.compose { Text(text, color = AppTypography.labelColor, fontSize = 16.sp) }
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            1 -> {
                val scope = scopeArg
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changedInstance(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1470691676, dirty, -1, SwiftProtect.decode(""))
                    }
                    composer.startReplaceGroup(-443657433)
                    if (((source as MutableState<*>).value as String).isEmpty()) {
                        composer.compose { Text(text, color = Color(0x66000000), fontSize = 14.sp) }
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
            else -> {
                val scope = scopeArg
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changedInstance(scope)) 4 else 2) else changed
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1097634602, dirty, -1, SwiftProtect.decode(""))
                    }
                    composer.startReplaceGroup(1824640902)
                    // Any mode other than 0 or 1 lands here and tests the area's title length
                    // instead of a state value.
                    if ((source as AlertArea).areaTitle.length == 0) {
                        composer.compose { Text(text, color = Color(0x66000000), fontSize = 14.sp) }
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
                return Unit
            }
        }
    }

    constructor(text: String, query: MutableState<*>, mode: Int) {
        this.mode = mode
        this.text = text
        source = query
    }
}
