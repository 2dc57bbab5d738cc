// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package app.compose.unit

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode

object LocalIndicationHolder : IndicationNodeFactory {
    override fun create(interactionSource: InteractionSource): DelegatableNode = object : Modifier.Node() {}
    override fun equals(other: Any?) = other === this
    override fun hashCode() = 0
}
