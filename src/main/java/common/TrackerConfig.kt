/*
 * Wraps one private preferences file chosen by name, reopening it from the given context on every
 * call.
 */
package common

import android.content.Context
import android.content.SharedPreferences

/** A named SharedPreferences file of the tracker and push code. */
class TrackerConfig(@JvmField val name: String) {
    fun getString(context: Context, key: String, defaultValue: String?): String? =
        context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, defaultValue)

    fun putString(context: Context, key: String, value: String?) {
        // apply() writes in the background, and a null value removes the key.
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    /**
     * The caller must apply or commit the returned editor for the changes to persist.
     */
    fun editor(context: Context): SharedPreferences.Editor? =
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
}
