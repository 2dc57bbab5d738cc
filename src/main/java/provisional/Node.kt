// Provisional (sdk area): the top anchor helper of app/compose/node/TaskDispatcher.kt.
package app.compose.node

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable

class TaskDispatcher {
    companion object {
        @JvmStatic
        fun topAnchor(str: String, constrainScope: ConstrainScope): HorizontalAnchorable = constrainScope.top
    }
}
