/*
 * A static call, reachable from Java, that sets the text of one TextView inside a RemoteViews.
 */
package app.actions

import android.widget.RemoteViews

object RemoteViewUtils {
    @JvmStatic
    fun setText(views: RemoteViews, viewId: Int, text: CharSequence) {
        views.setTextViewText(viewId, text)
    }
}
