/*
 * Only prints the exception's stack trace and changes no state.
 */
package app.listeners

import com.google.android.gms.tasks.OnFailureListener

/** A failed FCM token request is not retried here: the next start asks again. */
class TokenFailureListener(val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
    }
}
