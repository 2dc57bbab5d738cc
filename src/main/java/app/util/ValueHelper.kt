/*
 * The default replaces null and the empty string, but a blank string such as a single space is
 * kept.
 */
package app.util

object ValueHelper {
    @JvmStatic
    fun valueOrDefault(value: String?, default: String): String = if (value.isNullOrEmpty()) default else value
}
