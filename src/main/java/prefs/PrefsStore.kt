/*
 * Typed wrappers over one private SharedPreferences file named by SummonKeys. Every call looks the
 * file up again by that name.
 */
package prefs

import android.content.Context
import app.dispatch.SummonKeys

/** The re-engagement store: trigger times and counts. */
object PrefsStore {
    /**
     * Android caches SharedPreferences per name, so each lookup returns the same instance.
     */
    private fun prefs(context: Context) =
        context.getSharedPreferences(SummonKeys.PrefsKeys.prefsName.value, Context.MODE_PRIVATE)

    @JvmStatic
    fun getLong(context: Context, key: String, defaultValue: Long): Long = prefs(context).getLong(key, defaultValue)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) {
        // apply() writes to disk in the background, but a read right after it already sees the new
        // value.
        prefs(context).edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun contains(context: Context, key: String): Boolean = prefs(context).contains(key)

    /**
     * Returns null when the key is absent.
     */
    @JvmStatic
    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun putString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }
}
