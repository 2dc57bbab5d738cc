/*
 * Builds the debug screen's view tree in code, with no XML: a vertical LinearLayout inside a
 * ScrollView.
 */
package app.limits

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

object LayoutHolder {
    /** The debug screen's views: a scrolling column that holds one button per feature key. */
    class Layout(context: Context) {
        val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        /**
         * layoutId is the ScrollView root to set as content. Buttons go into container, the
         * ScrollView's only child.
         */
        val layoutId: View = ScrollView(context).apply { addView(container) }
    }
}
