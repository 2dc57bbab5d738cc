/*
 * Emits a header banner as a callable that takes a Composer and change flags, creating layout
 * nodes through direct composer calls. It first emits a box 70% of the available width, with
 * drawable a0s painted behind it. Inside that box is a row holding the label, an 8 dp gap and the
 * wk icon. After the box is closed, a second box stacks three icon images picked from
 * options.item. Every layout node follows the same order: read the policy, key hash, locals and
 * modifier, create or reuse the node, write those values onto it, emit its children, then end it.
 */
package app.location.ui

import android.content.Context

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.DrawModifierKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.ellaria.protect.SwiftProtect

import composenode.ModifierSetter
import composeutil.LayoutOutlines
import composeutil.NodeSetters
import drawing.DrawableLambdas
import icons.IconSets
import layoutpolicy.BoxPolicies
import model.Option

/**
 * Holds the banner text and the Option whose item picks the icon set; both are read again on every
 * invocation that is not skipped.
 */
class HeaderBannerContent(
    val label: String,
    val options: Option
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, skipToGroupEnd
        // keeps the nodes from the previous composition and none of the code below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The trace start runs only while a trace is in progress; traceEventEnd at the end has
            // the same guard, so starts and ends stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    2008730632,
                    changed,
                    -1,
                    SwiftProtect.decode("\ufff9\ufff6\uffe3\uffbe\ufff8\uffe9\ufff9\uffb0\uffce\uffd0\uffc1\uffde\uff9d\uffca\uffc0\uffb0\uffdd\ufff0\uffb5\uffd4\ufff7\uffe3\ufff0\uffb4\uffea\uffc3\uffed\uffe5\uffff\uffe7\uffa5\uffbd\uffac\ufffd\ufff0\uffe4\ufff8\uffe9\ufffc\uffbe\ufffe\ufffe\uffa0\uffb2\uffa8\uffb0\ufff7\ufff9\uffff\uffe2\uffbc\ufff7\ufffa\uffff\uffa2\uffb0\uffba\uff94\uffd5\uffc1\uffd3\uffd2\uffca\uffdb\uffbe\ufffa\uffa5\uffb1\uffbf\uffab\uffa8\uffbd")
                )
            }
            // The drawable is looked up on every invocation through a Context taken from the
            // composer; getDrawable can return null, and the identity of the result decides
            // whether the draw block below is rebuilt.
            val drawable = ContextCompat.getDrawable(
                androidx.activity.fKKRTTLiuWXpClCpwfLu5KaEc.ES3yTQCDwr(
                    composer,
                    "\uffdf\uffd3\uffa8\uff92\ufffc\ufffd\uffec\ufff1\ufff8\uffff\uffe4\ufff8\uffbe\uffe5\uffc1\ufff1\uffff\ufff5\uffbd\uffb7\ufffd\uffe5\uffb8\uffe8\ufff1\uffe8\uffe6\ufffb\uffe0"
                ) as Context,
                com.brivono.track.find.gps.R.drawable.a0s
            )
            val companion = Modifier.Companion
            // The outer box takes 70% of the incoming maximum width; with 400 dp available it is
            // 280 dp wide.
            val modifier = SizeKt.fillMaxWidth(companion, 0.7f)
            // The replace group gives the remembered slot its own place in the slot table;
            // startReplaceGroup and endReplaceGroup must stay paired around the read and write.
            composer.startReplaceGroup(-147410337)
            val changedInstance = composer.changedInstance(drawable)
            var remembered = composer.rememberedValue()
            // The draw block is rebuilt only on first composition, while the slot still holds
            // Composer.Empty, or when a different drawable instance arrives; otherwise the cached
            // block is reused, so drawBehind keeps the same lambda across recompositions.
            if (changedInstance || remembered === Composer.Empty) {
                remembered = DrawableLambdas(drawable, 4)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val drawBlock = remembered as (DrawScope) -> Unit
            composer.endReplaceGroup()
            // drawBehind paints the block beneath the box content, so the row is drawn over the
            // drawable.
            val boxModifier = DrawModifierKt.drawBehind(modifier, drawBlock)
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff93\ufffc\uffe8\uffb5\uffce\uffa3\uffa4\uffbc\uffa0\ufffd\uffb8\uffa4\uffa9\uffae\uffd4\uffe2\uffaa\uffae\uffa5\uffd7\uffe0\uffab\uffbf\uffb6\uffde\uffff\uffea\uffff\ufff8\uffe4\uffbf\uffac\ufffc\uffa5\uffe2\ufff7\uffbe")
            val alignment = Alignment.Companion
            val boxPolicy = BoxPolicies.boxMeasurePolicy(
                alignment,
                false,
                "\uffdf\uffd3\uffba\uff9d\ufff2\uffe9\ufff3\uffeb\uffff\uffbf\uffc0\uffb9\ufff0\uffba\uffa1\uffac\uffb5\uffa3\uffe8\uffd9\uffa5\uffa3\uffab\uffe9\uffd4\uffbd\uffbf\uffb0\uffa8\uffa0\uff91\uffa0\uffa3\uffa9\uffa7\uffc7\uffa2\uffa1\uffa0\uffeb\uffc7\uffec\uffe7\ufff3\uffe1\uffa5\uffb7\ufffd\uffe5\uffb8\uffe9\uffa8\uffe2\ufffe\ufffa\ufff8"
            )
            // The key hash, locals map and materialized modifier are read from the composer before
            // the node is started, then written onto the node once it exists.
            val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val boxLocalMap = composer.currentCompositionLocalMap
            val materializedBox = ComposedModifierKt.materializeModifier(composer, boxModifier)
            val nodeCompanion = ComposeUiNode.Companion
            val boxConstructor = nodeCompanion.Constructor
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
            // Without an applier there is no node tree to attach to, so invalidApplier is called
            // before any node is started.
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            // A new layout node is created while inserting; on recomposition the node already at
            // this position is reused; each startReusableNode here is closed by an endNode further
            // down.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            // Updater writes go to the node that was just created or reused, so they must follow
            // createNode or useNode.
            val boxComposer = Updater.constructor_impl(composer)
            val setBoxKeyHash = NodeSetters.applyPolicyAndLocals(
                nodeCompanion,
                boxComposer,
                boxPolicy,
                boxComposer,
                boxLocalMap
            )
            // The key hash is written only for a new node or when the stored value differs, so an
            // unchanged node is not updated again.
            if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                LayoutOutlines.updateCompositeKeyHash(boxKeyHash, boxComposer, boxKeyHash, setBoxKeyHash)
            }
            // The modifier is set last, which completes the node before any child is emitted into
            // it.
            ModifierSetter.setModifier(
                nodeCompanion,
                boxComposer,
                materializedBox,
                "\uffdf\uffa7\uffa1\uff91\uffa0\uffa4\uffae\uffa7\uffc7\uffaf\uffaa\uffd3\uffbe\ufff3\uffa3\ufff5\uffe8\uffb7\uffe3\uffee\uffa5\uffe3\ufffd\uffbe"
            )
            // The scope supplies align for the icon images further down.
            val scope: BoxScope = BoxScopeInstance

            // Row: label text, spacer and trailing icon
            val fullWidth = SizeKt.fillMaxWidth(companion)
            val edgePadding = 24f
            // Padding is 24 dp left and right, 12 dp top and 24 dp bottom; in a 280 dp box the row
            // content is 280 - 48 = 232 dp wide.
            val rowModifier = PaddingKt.padding(
                PaddingKt.padding(fullWidth, horizontal = Dp(edgePadding)),
                top = Dp(12f),
                bottom = Dp(edgePadding)
            )
            val centerVertically = alignment.CenterVertically
            val center = Arrangement.Center
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufffc\uffe7\uffb5\uffce\uffa3\uffa4\uffbc\uffa0\ufffd\uffb8\uffa4\uffa7\uffa5\uffd4\uffe4\uffa9\uffa7\uffa9\uffd7\uffe4\uffa0\uffa3\uffbd\uffac\uffa0\uffd2\uffe4\uffa3\uffa8\uffad\uffd2\uffba\uffa5\uffa0\uffab\uff83\uffe4\ufffa\uffb0\ufff7\uffe0\ufff2\uffab\uffe1\uffa2\uffe9\uffb7\ufff7")
            // The children are packed in the horizontal center and centered vertically within the
            // row.
            val rowPolicy = RowKt.rowMeasurePolicy(center, centerVertically, composer, 54)
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff9d\ufff2\uffe9\ufff3\uffeb\uffff\uffbf\uffc0\uffb9\ufff0\uffba\uffa1\uffac\uffb5\uffa3\uffe8\uffd9\uffa5\uffa3\uffab\uffe9\uffd4\uffbd\uffbf\uffb0\uffa8\uffa0\uff91\uffa0\uffa3\uffa9\uffa7\uffc7\uffa2\uffa1\uffa0\uffeb\uffc7\uffec\uffe7\ufff3\uffe1\uffa5\uffb7\ufffd\uffe5\uffb8\uffe9\uffa8\uffe2\ufffe\ufffa\ufff8")
            val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val rowLocalMap = composer.currentCompositionLocalMap
            val materializedRow = ComposedModifierKt.materializeModifier(composer, rowModifier)
            val rowConstructor = nodeCompanion.Constructor
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(rowConstructor)
            } else {
                composer.useNode()
            }
            val rowComposer = Updater.constructor_impl(composer)
            val setRowKeyHash = NodeSetters.applyPolicyAndLocals(
                nodeCompanion,
                rowComposer,
                rowPolicy,
                rowComposer,
                rowLocalMap
            )
            if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                LayoutOutlines.updateCompositeKeyHash(rowKeyHash, rowComposer, rowKeyHash, setRowKeyHash)
            }
            ModifierSetter.setModifier(
                nodeCompanion,
                rowComposer,
                materializedRow,
                "\uffdf\uffa1\uffa2\uffe0\uffd3\uffa5\uffad\uffac\uffbd\uffda\uffa9\uffab\uff83\uffe4\ufffa\uffb0\ufff7\uffe0\ufff2\uffab\uffe1\uffa2\uffe9\uffb7\ufff7"
            )
            // Weight 1 gives the label all the width that remains after the 8 dp spacer and the 32
            // dp icon; in a 232 dp row that leaves 192 dp.
            val weightModifier = with(RowScopeInstance) { companion.weight(1.0f) }
            val textSize = 12.sp
            val textColor = ColorKt.Color(3422552064L)
            val align = TextAlign.Center
            // The label is drawn at 12 sp and centered inside its weighted slot.
            TextKt.Text(
                label, weightModifier, textColor, textSize, null, null, null, 0L, null, align, 0L, 0,
                false, 0, 0, null, null, composer, 3456, 0, 130544
            )
            LayoutOutlines.widthSpacer(8, companion, composer, 6)
            val trailingIconModifier = SizeKt.size(companion, Dp(32f))
            // The trailing wk icon is 32 dp square and is passed an empty content description.
            ImageKt.Image(
                PainterResources_androidKt.painterResource(com.brivono.track.find.gps.R.drawable.wk, composer, 0),
                "", trailingIconModifier, null, null, 0.0f, null, composer, 432, 120
            )
            // The first endNode closes the row and the second closes the outer box, so the icon
            // stack below is emitted after the box, not inside it.
            composer.endNode()
            composer.endNode()

            // Icon stack: base, middle and top images chosen from the item
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff93\ufffc\uffe8\uffb5\uffce\uffa3\uffa4\uffbc\uffa0\ufffd\uffb8\uffa4\uffa9\uffae\uffd4\uffe2\uffaa\uffae\uffa5\uffd7\uffe0\uffab\uffbf\uffb6\uffde\uffff\uffea\uffff\ufff8\uffe4\uffbf\uffac\ufffc\uffa5\uffe2\ufff7\uffbe")
            // TopStart is the placement for any icon child that sets no alignment of its own,
            // which here is the middle image.
            val iconsPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.TopStart, false)
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff9d\ufff2\uffe9\ufff3\uffeb\uffff\uffbf\uffc0\uffb9\ufff0\uffba\uffa1\uffac\uffb5\uffa3\uffe8\uffd9\uffa5\uffa3\uffab\uffe9\uffd4\uffbd\uffbf\uffb0\uffa8\uffa0\uff91\uffa0\uffa3\uffa9\uffa7\uffc7\uffa2\uffa1\uffa0\uffeb\uffc7\uffec\uffe7\ufff3\uffe1\uffa5\uffb7\ufffd\uffe5\uffb8\uffe9\uffa8\uffe2\ufffe\ufffa\ufff8")
            val iconsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val iconsLocalMap = composer.currentCompositionLocalMap
            // The icon box gets the bare Modifier, so it wraps its largest child: the middle image
            // makes it 48 by 71 dp.
            val materializedIcons = ComposedModifierKt.materializeModifier(composer, companion)
            val iconsConstructor = nodeCompanion.Constructor
            SwiftProtect.decode("\uffdf\uffd3\uffba\uff83\ufff6\uffe5\uffef\uffff\uffe9\ufffa\ufff5\uffd2\uffbe\uffe6\ufffd\ufff1\uffef\ufff1\uff9f\ufff6\ufff2\ufff4\uffb2\uff81\uffb0\uffbe\uffa0\uffae\uffb9\uffa1\uffe6\uffa5\uffd0\uffad\uffaa\uffbb\uffa0\uffa2\uffdd\uffe8\uffb1\uffce\ufff1\ufff1\uffe4\uffbe\uffea\ufff7\ufff3\ufff7\uffb4\uffeb\uffa1\uffe7\uffe8\uffb3\uffab\uffb8\ufff4\ufffa\ufffb\uffee")
            if (composer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(iconsConstructor)
            } else {
                composer.useNode()
            }
            val iconsComposer = Updater.constructor_impl(composer)
            val setIconsKeyHash = NodeSetters.applyPolicyAndLocals(
                nodeCompanion,
                iconsComposer,
                iconsPolicy,
                iconsComposer,
                iconsLocalMap
            )
            if (iconsComposer.inserting || iconsComposer.rememberedValue() != iconsKeyHash) {
                LayoutOutlines.updateCompositeKeyHash(iconsKeyHash, iconsComposer, iconsKeyHash, setIconsKeyHash)
            }
            ModifierSetter.setModifier(
                nodeCompanion,
                iconsComposer,
                materializedIcons,
                "\uffdf\uffa7\uffa1\uff91\uffa0\uffa4\uffae\uffa7\uffc7\uffaf\uffaa\uffd3\uffbe\ufff3\uffa3\ufff5\uffe8\uffb7\uffe3\uffee\uffa5\uffe3\ufffd\uffbe"
            )
            // A null item falls back to IconSets.DEFAULT, otherwise forItem picks the set; all
            // three images come from that one set.
            val item = options.item
            val iconSet = if (item != null) {
                IconSets.forItem(item)
            } else {
                IconSets.DEFAULT
            }
            val bottomIcon = iconSet.bottomIcon()
            val middleIcon = iconSet.middleIcon()
            val topIcon = iconSet.topIcon()
            // Images in a box are drawn in emission order, so the bottom icon is painted first and
            // each later image covers the earlier ones.
            val painter = PainterResources_androidKt.painterResource(bottomIcon, composer, 0)
            val iconSize = 36f
            // The bottom icon is 36 dp and anchored bottom center; in a 71 dp tall box its top
            // edge sits at 35 dp.
            ImageKt.Image(
                painter, null,
                with(scope) { SizeKt.size(companion, Dp(iconSize)).align(alignment.BottomCenter) },
                null, null, 0.0f, null, composer, 48, 120
            )
            // The middle icon is 48 by 53 dp plus 18 dp of bottom padding, 71 dp tall in all,
            // which sets the box size; it sits at TopStart.
            ImageKt.Image(
                PainterResources_androidKt.painterResource(middleIcon, composer, 0), null,
                SizeKt.size(PaddingKt.padding(companion, bottom = Dp(18f)), Dp(48f), Dp(53f)), null, null,
                0.0f, null, composer, 432, 120
            )
            // The top icon is 36 dp with 4 dp of top padding and is centered at the top; in a 48
            // dp wide box that leaves 6 dp on each side.
            ImageKt.Image(
                PainterResources_androidKt.painterResource(topIcon, composer, 0), null,
                with(scope) {
                    SizeKt.size(PaddingKt.padding(companion, top = Dp(4f)), Dp(iconSize)).align(alignment.TopCenter)
                },
                null, null, 0.0f, null, composer, 48, 120
            )
            // This closes the icon box, the third endNode, matching the three startReusableNode
            // calls.
            composer.endNode()
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        }
    }
}
