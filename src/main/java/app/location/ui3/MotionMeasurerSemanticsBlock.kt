/*
 * A semantics lambda that assigns a MotionMeasurer as the node's designInfoProvider, opting into
 * the experimental motion API and bypassing visibility checks on that internal property.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)

package app.location.ui3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.designInfoProvider

internal class MotionMeasurerSemanticsBlock(
    val measurer: MotionMeasurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
