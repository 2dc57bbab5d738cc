/*
 * Completion listener for a task that yields the instance id. Only a successful task with a
 * non-empty id reaches Crashlytics, where it becomes the app_instance_id custom key. Failed tasks
 * and null or empty ids return early.
 */
package app.listeners

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Takes the Firebase Analytics app instance id and tags crash reports with it. */
class InstanceIdListener(val context: Context, val kind: Int) : OnCompleteListener<String?> {
    override fun onComplete(task: Task<String?>) {
        if (!task.isSuccessful) {
            return
        }
        val id = task.result
        if (id.isNullOrEmpty()) {
            return
        }
        // A Crashlytics exception is printed and swallowed, so the listener never throws back into
        // the Task machinery.
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("app_instance_id", id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
