/*
 * Wraps starting the add-friend activity in a function object, so it can be passed to code that
 * runs it later. Every instance starts that same screen from the stored context.
 */
package app.home

import android.content.Context
import android.content.Intent
import app.detail.AddFriendActivity

/** Handlers that run after the track-friends map's ad step. */
object ClickHandlerFactory {
    /** [kind] 3: the map's add button opens the add-friend screen. */
    class ContextHandler(private val context: Context, private val kind: Int) : () -> Unit {
        override fun invoke() {
            context.startActivity(Intent(context, AddFriendActivity::class.java))
        }
    }
}
