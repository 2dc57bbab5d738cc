/*
 * Pairs a trigger number with a Bundle of extra data.
 */
package app.dispatch

import android.os.Bundle

data class SummonEvent(val trigger: Int, val triggerExtras: Bundle)
