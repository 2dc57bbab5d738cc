/*
 * Supplies an indication whose nodes draw the content with no press effect, plus a helper that
 * paints a drawable resource behind a modifier's content. Identity equality and a class-based hash
 * make every use compare as the same indication, so Compose can keep existing nodes rather than
 * recreate them.
 */
package app.compose.unit

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.res.painterResource

/** The app's press indication: none (content is drawn as is). */
object LocalIndicationHolder : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode = NoIndicationNode()

    /**
     * Identity equality holds because the factory is a single object.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = javaClass.hashCode()

    object DensityScope {
        /** [modifier] with the drawable [resId] painted behind the content. */
        @Composable
        fun painterModifier(modifier: Modifier, resId: Int): Modifier = modifier.paint(painterResource(resId))
    }

    private class NoIndicationNode : Modifier.Node(), DrawModifierNode {
        override fun ContentDrawScope.draw() {
            // Only draws the content; nothing reacts to the interaction source.
            drawContent()
        }
    }
}
