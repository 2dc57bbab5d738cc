/*
 * Keeps a context and implements AppHolder; its companion object is empty.
 */
package app.limits

import android.content.Context
import app.context.AppHolder

/** The app's taker of push messages, handed to PushTokenManager at start. */
class PushDispatcher(private val context: Context) : AppHolder {
    companion object
}
