/*
 * Builds the add-friend detail screen by calling the Compose runtime directly on a composer. It
 * emits a column with a vertical gradient background. The column holds an action row whose back
 * action finishes the activity, then a box that takes the remaining height and hosts the screen's
 * content, then a full-width native ad. After the column closes, a loading spinner dialog and a
 * splash screen are composed, driven by composition locals and by the UI state. Node groups open
 * and close in strict pairs: the column begun first ends only after the ad, while the box ends
 * right after its content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.ui.compose
import com.brivono.track.find.gps.ads.compose.NativeAdContent
import com.brivono.track.find.gps.ads.compose.rememberNativeAd
import com.brivono.track.find.gps.dialog.SpinnerDialogHost
import com.brivono.track.find.gps.dialog.SplashScreen
import com.ellaria.protect.SwiftProtect

/**
 * The runtime calls an instance like a composable content block, passing a composer and a changed
 * bitmask; it keeps the activity for the back callback and the UI state for the splash flag.
 */
class TrackedUserEditContent(
    private val screen: AddFriendActivity,
    private val uiState: UiState2,
) : (Composer, Int) -> Unit {
    /**
     * Every start call on the composer is matched by an end call in the same order; a mismatch
     * corrupts the slot table for later recompositions.
     */
    @OptIn(InternalComposeApi::class, ExperimentalComposeApi::class, ExperimentalComposeUiApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the two low bits of changed equal 2 and the composer allows
        // skipping. For example, changed = 6 has low bits 2, so with skipping on the previous
        // output is kept.
        if (changed and 0x3 != 2 || !composer.skipping) {
            // Trace events are recorded only while a trace is active, and this start pairs with
            // the traceEventEnd at the bottom.
            if (isTraceInProgress()) {
                traceEventStart(
                    1379967335,
                    changed,
                    -1,
                    SwiftProtect.decode("\ufff9\ufff6\uffe3\uffbe\ufff8\uffe9\ufff1\uffb0\uffce\uffd0\uffc1\uffde\uff9a\uffd2\uffd5\uffb0\uffc8\uffe6\uffb0\ufffa\ufffd\ufff4\uffff\uff84\uffeb\uffea\ufffe\uffd9\ufff4\ufffb\uffa5\uffc0\ufff3\ufffd\ufff8\uffed\ufff9\ufffc\ufff5\uffff\uffb7\uffec\ufff0\ufff3\ufffa\uffa8\ufff4\ufff9\uffe4\uffe8\uffef\uffb6\uffb3\uffed\ufff2\uffff\ufffc\uffa8\ufffe\uffff\uffe9\uffed\uffb5\uffb6\uffb8\uffd4\uff97\uffda\uffc2\uffd5\uffc5\uffcc\uffff\ufff2\uffe2\uffab\uffa9\uffe1\uffaa\uffa6")
                )
            }
            // The gradient runs from the first color at the top to the second color at the bottom
            // of the column.
            val backgroundModifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color(4291422719L), 
                    Color(4294244345L)),
                    ),
                )
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff92\ufffc\ufffc\uffe9\ufff3\uffe5\uffbf\uffc0\uffb9\uffe3\uffa7\uffbe\uffb2\uffad\uffbd\uffe9\uffaf\uffd6\uffa5\uffa8\uffe2\uffa8\uffc3\uffba\uffad\uffbc\uffaa\uffe6\uffd3\uffa4\uffaf\uffa7\uffbd\uffda\uffa1\uffa2\uffe2\uffb1\uffce\ufff1\ufff0\uffe1\uffbc\ufff7\uffb8\ufffa\uffef\ufff2\uffaa\ufff8\uffbf\uffee\ufff6\ufffd")
            // Children stack from the top with no extra spacing and align to the start edge.
            val columnPolicy = composer.compose {
                columnMeasurePolicy(
                Arrangement.Top,
                Alignment.Start,
                )
            }
            SwiftProtect.decode(
                "\uffdf\uffd3\uffba\uff9d\ufff2\uffe9\ufff3\uffeb\uffff\uffbf\uffc0\uffb9\ufff0\uffba\uffa1\uffac\uffb5\uffa3\uffe8\uffd9\uffa5\uffa3\uffab\uffe9\uffd4\uffbd\uffbf\uffb0\uffa8\uffa0\uff91\uffa0\uffa3\uffa9\uffa7\uffc7\uffa2\uffa1\uffa0\uffeb\uffc7\uffec\uffe7\ufff3\uffe1\uffa5\uffb7\ufffd\uffe5\uffb8\uffe9\uffa8\uffe2\ufffe\ufffa\ufff8",
                )
            // The key hash, locals and materialized modifier are captured before the node starts,
            // so they describe this position in the composition.
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materialize(backgroundModifier)
            val columnConstructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
            // invalidApplier throws, so composing without a node applier fails before any node is
            // created.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a fresh layout node is created; on recomposition the node
            // already at this slot is reused.
            if (composer.inserting) {
                composer.createNode(columnConstructor)
            } else {
                composer.useNode()
            }
            // Updater.set writes into the node only when inserting or when the value differs from
            // the last one.
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setColumnKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash sits in its own slot and is re-applied only when it is new or has
            // changed.
            if (composer.inserting || 
    composer.rememberedValue() != columnKeyHash) {
                composer.updateRememberedValue(columnKeyHash)
                composer.apply(columnKeyHash, setColumnKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
            SwiftProtect.decode(
                "\uffdf\uffa8\uffaa\uff91\uffa7\uffa4\uffa8\uffaa\uffc7\uffaf\uffaa\uffd2\uffbe\uffe7\ufff8\ufff3\ufff2\uffba\uffba\uffed\uffb5\uffa3\uffec\uffe2\uffea\uffe9\uffe3",
            )
            val headerModifier = Modifier
                .layoutId(SwiftProtect.decode("\uffe8\ufff9\uffe6\uffbd\ufff6"))
            // Fixed group keys keep the remembered back callback in the same slot across
            // recompositions.
            composer.startReplaceGroup(-730178935)
            val currentScreen = screen
            // changedInstance compares by identity, so a new activity instance yields a new
            // callback, while the same instance reuses the stored one.
            val screenChanged = composer.changedInstance(currentScreen)
            val rememberedBack = composer.rememberedValue()
            // Composer.Empty marks a slot not yet written, which is the case on first composition.
            val onBack = if (screenChanged || rememberedBack == Composer.Empty) {
                val backReference = { currentScreen.finish() }
                composer.updateRememberedValue(backReference)
                backReference
            } else {
                rememberedBack
            }
            composer.endReplaceGroup()
            // The remembered value comes back untyped, so it is cast to a callback before it
            // reaches the action row.
            @Suppress("UNCHECKED_CAST")
            composer.compose { currentScreen.ActionRow(headerModifier, onBack as () -> Unit) }
            // With weight 1 the box takes the height left over after the header and ad are
            // measured. For example, 800 px minus a 60 px header and a 100 px ad leaves 640 px.
            val contentModifier = with(ColumnScopeInstance) {
                Modifier.fillMaxWidth().weight(1.0f)
            }
            // Children are placed at the top-start corner, and minimum constraints are not passed
            // on to them.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            SwiftProtect.decode(
                "\uffdf\uffd3\uffba\uff93\ufffc\uffe8\uffb5\uffce\uffa3\uffa4\uffbc\uffa0\ufffd\uffb8\uffa4\uffa9\uffae\uffd4\uffe2\uffaa\uffae\uffa5\uffd7\uffe0\uffab\uffbf\uffb6\uffde\uffff\uffea\uffff\ufff8\uffe4\uffbf\uffac\ufffc\uffa5\uffe2\ufff7\uffbe",
            )
            SwiftProtect.decode(
                "\uffdf\uffd3\uffba\uff9d\ufff2\uffe9\ufff3\uffeb\uffff\uffbf\uffc0\uffb9\ufff0\uffba\uffa1\uffac\uffb5\uffa3\uffe8\uffd9\uffa5\uffa3\uffab\uffe9\uffd4\uffbd\uffbf\uffb0\uffa8\uffa0\uff91\uffa0\uffa3\uffa9\uffa7\uffc7\uffa2\uffa1\uffa0\uffeb\uffc7\uffec\uffe7\ufff3\uffe1\uffa5\uffb7\ufffd\uffe5\uffb8\uffe9\uffa8\uffe2\ufffe\ufffa\ufff8",
            )
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap
            val boxModifier = composer.materialize(contentModifier)
            val boxConstructor: () -> ComposeUiNode = ComposeUiNode.Constructor
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
            if (composer.applier == null) {
                invalidApplier()
            }
            // This repeats the column's node-emission steps for the box that hosts the screen
            // content.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
            val setBoxKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (composer.inserting || 
    composer.rememberedValue() != boxKeyHash) {
                composer.updateRememberedValue(boxKeyHash)
                composer.apply(boxKeyHash, setBoxKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)
            SwiftProtect.decode(
                "\uffdf\uffa7\uffa1\uff91\uffa0\uffa4\uffae\uffa7\uffc7\uffaf\uffaa\uffd3\uffbe\ufff3\uffa3\ufff5\uffe8\uffb7\uffe3\uffee\uffa5\uffe3\ufffd\uffbe",
            )
            // Content composed here becomes a child of the box node.
            composer.compose { currentScreen.ProvideLocals() }
            // Closing the box makes the ad below a sibling of the box inside the column.
            composer.endNode()
            SwiftProtect.decode("\uffdf\uffd3\uffa8\uff92\ufffc\ufffd\uffec\ufff1\ufff8\uffff\uffe4\ufff8\uffbe\uffe5\uffc1\ufff1\uffff\ufff5\uffbd\uffb7\ufffd\uffe5\uffb8\uffe8\ufff1\uffe8\uffe6\ufffb\uffe0")
            composer.compose {
                // The ad unit id comes from the localPayload composition local. Full width with
                // aspect ratio 3.5 makes a 350 px wide ad 100 px tall.
                NativeAdContent(
                rememberNativeAd(
                    adUnitId = composer.consume(AddFriendActivity.localPayload).value,
                ),
                Modifier.fillMaxWidth().aspectRatio(3.5f),
                {},
            )
            }
            // This closes the column opened before the header, so everything after it is composed
            // outside the column.
            composer.endNode()
            SwiftProtect.decode("\uffdf\uffd3\uffa8\uff92\ufffc\ufffd\uffec\ufff1\ufff8\uffff\uffe4\ufff8\uffbe\uffe5\uffc1\ufff1\uffff\ufff5\uffbd\uffb7\ufffd\uffe5\uffb8\uffe8\ufff1\uffe8\uffe6\ufffb\uffe0")
            // The spinner dialog follows the isLoading value of the view model taken from the
            // localViewModel composition local.
            composer.compose {
                SpinnerDialogHost.showDialog(
                composer.consume(AddFriendActivity.localViewModel).isLoading,
            )
            }
            // uiState.kind is read only when the slot is empty, on first composition; later passes
            // reuse the stored state object.
            composer.startReplaceGroup(-745701181)
            val rememberedSplash = composer.rememberedValue()
            val splashState = if (rememberedSplash == Composer.Empty) {
                val kindState = uiState.kind
                composer.updateRememberedValue(kindState)
                kindState
            } else {
                rememberedSplash
            } as MutableState<*>
            composer.endReplaceGroup()
            // The state's value must be a Boolean or the cast throws; when it is true,
            // SplashScreen is composed after the column.
            composer.compose {
                if (splashState.value as Boolean) SplashScreen()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The whole group keeps its previous nodes and slots without re-running the body.
            composer.skipToGroupEnd()
        }
    }
}
