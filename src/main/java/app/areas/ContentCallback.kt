/*
 * Runs when the main thread's queue goes idle, shows the sheet, and returns false so it is removed
 * after that single run.
 */
package app.areas

import android.os.MessageQueue

/** Shows the editor's map once the first frame is drawn, so the heavy map view does not hold up the screen. */
class ContentCallback(private val activity: AlertAreaActivity) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        activity.viewModel.isSheetVisible.value = true
        return false
    }
}
