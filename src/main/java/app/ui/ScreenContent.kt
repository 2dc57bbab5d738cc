/*
 * Builds the screen's Compose tree by emitting layout nodes directly. The root is a column holding
 * the top bar, a divider, and a box that takes the remaining height. The page view model comes
 * from the activity, or is resolved from the current ViewModelStoreOwner when that is null. Its
 * state object is remembered in a slot, and the state's integer value picks what composes into the
 * box: 0 gives MainContent, 1 and 2 give the two preview screens, and any other value gives
 * nothing. Each node is started, created or reused, then given its measure policy, locals, key
 * hash and modifier, and is later closed by endNode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ellaria.protect.SwiftProtect

/**
 * Serves as the composable body for a MainActivity2. The screen supplies the view model and the
 * composables for each region of the layout.
 */
class ScreenContent(val screen: MainActivity2) : (Composer, Int) -> Unit {
    @OptIn(ExperimentalComposeApi::class, InternalComposeApi::class, ExperimentalComposeUiApi::class)
    override fun invoke(composer: Composer, intValue: Int) {
        // As in the other lambdas, the body is skipped only when the change bits equal 2 and the
        // composer is skipping. Any other flag value, for example 0, composes everything.
        if ((intValue and 3) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1543706554,
                    intValue,
                    -1,
                    SwiftProtect.decode("\ufff9\ufff6\uffe3\uffbe\ufff8\uffe9\ufff0\uffb0\uffce\uffd0\uffc1\uffde\uff9a\uffd2\uffd8\uffb0\uffc8\uffe1\uffa5\ufff6\uffe4\ufff8\ufffa\uffbd\uffc8\uffee\uffeb\ufff9\uffc3\ufff1\uffb0\ufff5\ufff6\ufff3\ufff2\uffef\uffb8\uffac\ufff0\uffbf\uffe4\uffe3\uffe7\ufff1\ufffb\uffa4\uffea\uffa8\uffbf\uffa7\uffb0\ufff6\uffe0\uffe2\uffe5\ufffd\ufffd\uffa4\uffe0\uffae\uffbc\uffb6\uffce\uffd0\uffc1\uffde\uff9a\uffd2\uffd8\uffb0\ufff7\uffe0\uffeb\uffa1\uffae\uffb8")
                )
            }
            // rlj starts as the activity's own view model. Only when that is null does the branch
            // below obtain one, and from then on it is used as non-null.
            var rlj: PageViewModel? = screen.viewModel
            // This replace group wraps the view model lookup and the remembered state. It closes
            // right after the state is read.
            composer.startReplaceGroup(460_411_219)
            if (rlj == null) {
                composer.startReplaceableGroup(1_729_797_275)
                SwiftProtect.decode("\uffdf\uffd3\uffba\uffa7\ufffa\ufff5\uffeb\uffd3\uffe4\ufff2\ufff5\ufffd\ufff8\uffdb\uffa5\uffad\uffb0\uffa6\ufffd\uffa8\uffbf\uffbb\uffae\uffe5\uffd8\uffbd\uffb9\uffac\uffa2\uffde\uffe6\uffbf\uffa6\uffa8\uffde\uffb9\uffae\uffa7\uffa6\uff9d\uffbd\uffbe\uffa4\uffca\ufffd\uffb4\uffee\uffdb\ufffe\uffff\uffb4\ufff4\uffa1\uffe7\uffe8\uffb3\uffa1\uffa5\ufff9\ufff1\uffaa\uffa9")
                val current: ViewModelStoreOwner? = composer.compose {
                    LocalViewModelStoreOwner.current
                }
                // No view model can be scoped without a store owner, so composition stops here
                // with an IllegalStateException.
                if (current == null) {
                    val s1 = SwiftProtect.decode("\uffd2\uffff\uffb2\uff87\ufffa\ufff5\uffeb\uffd3\uffe4\ufff2\ufff5\ufffd\uff82\uffff\uffe2\uffec\ufff9\uffdb\uffa6\ufff7\ufff3\uffe3\uffbb\uffa6\ufff9\ufffc\uffac\uffec\uffe2\ufffd\uffa7\ufffa\ufff4\ufff9\ufffa\uffab\uffe0\ufff9\ufff0\ufff1\uffc7\uffe2\ufffd\ufffd\ufff8\uff87\ufff0\ufff3\uffe6\uffd6\uffbe\ufffc\uffea\uffe0\uffcf\uffe4\ufffd\uffa3\ufff6\uffdf\uffeb\ufff0\uffee\uffe4")
                    throw IllegalStateException(s1.toString())
                }
                // An owner that supplies defaults passes its own creation extras; any other owner
                // falls back to CreationExtras.Empty.
                val extras: CreationExtras = if (current is HasDefaultViewModelProviderFactory) {
                    current.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
                // viewModel returns the PageViewModel already held in current's store if one
                // exists. This keeps later passes on the same instance; the key and factory
                // arguments are null.
                val model = composer.compose { viewModel(PageViewModel::class, current, null, null, extras) }
                composer.endReplaceableGroup()
                rlj = model as PageViewModel
            }
            // The page state is remembered once: the slot is filled on the first pass only, so
            // later passes reuse the same State object even if rlj.stateModel would return a new
            // one.
            var o2 = composer.rememberedValue()
            // Composer.Empty marks a slot that has never been written, which is true only on the
            // first pass at this position.
            if (o2 == Composer.Empty) {
                o2 = rlj.stateModel
                composer.updateRememberedValue(o2)
            }
            // If stateModel is not a State, this cast throws a ClassCastException.
            val state = o2 as State<*>
            composer.endReplaceGroup()
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff92\ufffc\ufffc\uffe9\ufff3\uffe5\uffbf\uffc0\uffb9\uffe3\uffa7\uffbe\uffb2\uffad\uffbd\uffe9\uffaf\uffd6\uffa5\uffa8\uffe2\uffa8\uffc3\uffba\uffad\uffbc\uffaa\uffe6\uffd3\uffa4\uffaf\uffa7\uffbd\uffda\uffa1\uffa2\uffe2\uffb1\uffce\ufff1\ufff0\uffe1\uffbc\ufff7\uffb8\ufffa\uffef\ufff2\uffaa\ufff8\uffbf\uffee\ufff6\ufffd")
            val companion = Modifier
            val top = Arrangement.Top
            val companion1 = Alignment.Companion
            // The column stacks its children from the top and aligns them to the start edge.
            val policy: MeasurePolicy = composer.compose { columnMeasurePolicy(top, companion1.Start) }
            SwiftProtect.decode(
                "\uffdf\uffd3\uffba\uff9d\ufff2\uffe9\ufff3\uffeb\uffff\uffbf\uffc0\uffb9\ufff0\uffba\uffa1\uffac\uffb5\uffa3\uffe8\uffd9\uffa5\uffa3\uffab\uffe9\uffd4\uffbd\uffbf\uffb0\uffa8\uffa0\uff91\uffa0\uffa3\uffa9\uffa7\uffc7\uffa2\uffa1\uffa0\uffeb\uffc7\uffec\uffe7\ufff3\uffe1\uffa5\uffb7\ufffd\uffe5\uffb8\uffe9\uffa8\uffe2\ufffe\ufffa\ufff8"
            )
            // The key hash, current locals and materialized modifier are read before the node
            // starts, so they describe this position in the tree.
            val currentCompositeKeyHash = composer.compoundKeyHash
            val currentCompositionLocalMap = composer.currentCompositionLocalMap
            val modifier = composer.materialize(companion)
            val companion2 = ComposeUiNode.Companion
            val constructor = companion2.Constructor
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
            // invalidApplier throws when no applier is attached, because nodes cannot be emitted
            // without one.
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            // On the first composition a new ComposeUiNode is created. On later passes the
            // existing node at this position is reused and only its properties are updated.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val composer1: Composer = composer
            // Updater.set applies a value only when inserting or when it differs from the
            // remembered one. This means an unchanged policy or locals do no work on
            // recomposition.
            Updater<ComposeUiNode>(composer1).set(policy, companion2.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer1).set(currentCompositionLocalMap, companion2.SetResolvedCompositionLocals)
            val dtg = companion2.SetCompositeKeyHash
            // The key hash repeats that check by hand. On insert it is always applied; on
            // recomposition an equal hash skips both the slot write and the apply.
            if (composer1.inserting || composer1.rememberedValue() != currentCompositeKeyHash) {
                composer1.updateRememberedValue(currentCompositeKeyHash)
                composer1.apply(currentCompositeKeyHash, dtg)
            }
            Updater<ComposeUiNode>(composer1).set(modifier, companion2.SetModifier)
            SwiftProtect.decode(
                "\uffdf\uffa8\uffaa\uff91\uffa7\uffa4\uffa8\uffaa\uffc7\uffaf\uffaa\uffd2\uffbe\uffe7\ufff8\ufff3\ufff2\uffba\uffba\uffed\uffb5\uffa3\uffec\uffe2\uffea\uffe9\uffe3"
            )
            val instance = ColumnScopeInstance
            // The top bar gets the resolved view model. It and the divider become column children
            // placed above the box.
            composer.compose { screen.showTopBar(rlj) }
            composer.compose { screen.showDivider() }
            // weight needs ColumnScope, so the modifier is built inside ColumnScopeInstance. With
            // fillMaxWidth, the box spans the full width and takes all height left after the top
            // bar and divider.
            val modifier1 = with(instance) {
                companion.fillMaxWidth().weight(1.0f)
            }
            // The box aligns children to the top start. Passing false means the box's minimum
            // constraints are not passed down to its children.
            val policy1: MeasurePolicy = maybeCachedBoxMeasurePolicy(companion1.TopStart, false)
            SwiftProtect.decode(
                "\uffdf\uffd3\uffba\uff93\ufffc\uffe8\uffb5\uffce\uffa3\uffa4\uffbc\uffa0\ufffd\uffb8\uffa4\uffa9\uffae\uffd4\uffe2\uffaa\uffae\uffa5\uffd7\uffe0\uffab\uffbf\uffb6\uffde\uffff\uffea\uffff\ufff8\uffe4\uffbf\uffac\ufffc\uffa5\uffe2\ufff7\uffbe"
            )
            SwiftProtect.decode(
                "\uffdf\uffd3\uffba\uff9d\ufff2\uffe9\ufff3\uffeb\uffff\uffbf\uffc0\uffb9\ufff0\uffba\uffa1\uffac\uffb5\uffa3\uffe8\uffd9\uffa5\uffa3\uffab\uffe9\uffd4\uffbd\uffbf\uffb0\uffa8\uffa0\uff91\uffa0\uffa3\uffa9\uffa7\uffc7\uffa2\uffa1\uffa0\uffeb\uffc7\uffec\uffe7\ufff3\uffe1\uffa5\uffb7\ufffd\uffe5\uffb8\uffe9\uffa8\uffe2\ufffe\ufffa\ufff8"
            )
            // The second node follows the same order as the column: capture hash, locals and
            // modifier, check the applier, start, create or reuse, then set its properties.
            val currentCompositeKeyHash1 = composer.compoundKeyHash
            val currentCompositionLocalMap1 = composer.currentCompositionLocalMap
            val modifier2 = composer.materialize(modifier1)
            val constructor1 = companion2.Constructor
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
            if (composer.applier == null) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor1)
            } else {
                composer.useNode()
            }
            val composer2: Composer = composer
            Updater<ComposeUiNode>(composer2).set(policy1, companion2.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer2).set(currentCompositionLocalMap1, companion2.SetResolvedCompositionLocals)
            val dtg1 = companion2.SetCompositeKeyHash
            if (composer2.inserting || composer2.rememberedValue() != currentCompositeKeyHash1) {
                composer2.updateRememberedValue(currentCompositeKeyHash1)
                composer2.apply(currentCompositeKeyHash1, dtg1)
            }
            Updater<ComposeUiNode>(composer2).set(modifier2, companion2.SetModifier)
            SwiftProtect.decode(
                "\uffdf\uffa7\uffa1\uff91\uffa0\uffa4\uffae\uffa7\uffc7\uffaf\uffaa\uffd3\uffbe\ufff3\uffa3\ufff5\uffe8\uffb7\uffe3\uffee\uffa5\uffe3\ufffd\uffbe"
            )
            val instance1 = BoxScopeInstance
            // The page state selects which body fills the box
            val intValue1 = (state.value as Number).toInt()
            // Each branch opens its own replace group with a distinct key. Changing the value
            // therefore drops the previous body's slots instead of reusing them; for example, a
            // change from 0 to 1 replaces MainContent with previewEnglishScreen. A state value
            // that is not a Number would already have failed the cast above.
            if (intValue1 != 0) {
                if (intValue1 != 1) {
                    if (intValue1 != 2) {
                        // Values outside 0 to 2, including negatives, still open and close an
                        // empty group, so the box ends up with no content.
                        composer.startReplaceGroup(551_683_438)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(551_577_883)
                        composer.compose { screen.previewScreenVi() }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.startReplaceGroup(551_418_233)
                    composer.compose { screen.previewEnglishScreen() }
                    composer.endReplaceGroup()
                }
            } else {
                composer.startReplaceGroup(551_265_217)
                composer.compose { screen.MainContent() }
                composer.endReplaceGroup()
            }
            // Closes the box and the column; the trace end is paired with the trace start at the top of this block.
            composer.endNode()
            // The first endNode closes the box, and this one closes the column that was started
            // first.
            composer.endNode()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // On a skip, the whole subtree, both nodes included, stays as it was last composed.
            composer.skipToGroupEnd()
        }
    }
}
