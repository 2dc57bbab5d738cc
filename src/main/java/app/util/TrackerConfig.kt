/*
 * Wraps one private preferences file named at construction; every call looks the file up again
 * through the given context.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences

/** A named preferences file. */
class TrackerConfig(@JvmField val name: String) {
    fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun editor(context: Context): SharedPreferences.Editor = prefs(context).edit()

    fun getString(context: Context, key: String, default: String?): String? = prefs(context).getString(key, default)

    /**
     * apply saves in the background; a null value removes the key, as SharedPreferences defines.
     */
    fun putString(context: Context, key: String, value: String?) = editor(context).putString(key, value).apply()
}
