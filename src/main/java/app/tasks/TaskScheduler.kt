/*
 * start passes the application instance to SummonClient.init; JvmStatic lets Java callers invoke
 * it without INSTANCE.
 */
package app.tasks

import app.context.MainApplication
import app.dispatch.SummonClient

/** Starts the app's background work at the end of the start: the re-engagement notifications. */
object TaskScheduler {
    @JvmStatic
    fun start() {
        SummonClient.init(MainApplication.getInstance())
    }
}
