/*
 * Packs two unrelated one-argument actions into one function object that always returns Unit.
 * Variant 0 takes a File, removes the key held in firstCapture from SharedStore.cache and hands
 * the file to the callback. Any other variant takes a ConstrainScope and links its edges to the
 * two captured references.
 */
package app.download

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.fragment.AnalysisFileCallback
import java.io.File

// Variant 0 finishes a download; any other variant places a layout between two references
class DispatchFunction(
    val variant: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val file = p1 as File
                // The key is removed before the callback runs, so it is already gone if the
                // callback throws.
                SharedStore.cache.remove(firstCapture as String)
                (secondCapture as AnalysisFileCallback).invoke(file)
                return Unit
            }
            else -> {
                // Every nonzero variant lands here, and an argument that is not a ConstrainScope
                // throws ClassCastException.
                val scope = p1 as ConstrainScope
                scope.top
                    .linkTo((firstCapture as ConstrainedLayoutReference).bottom)
                scope.bottom.linkTo((secondCapture as ConstrainedLayoutReference).top)
                return Unit
            }
        }
    }
}
