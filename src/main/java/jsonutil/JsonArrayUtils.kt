/*
 * Turns a JSONArray into a list of its non-blank entries.
 */
package jsonutil

import org.json.JSONArray

object JsonArrayUtils {
    /** The array's non-blank strings; a missing array gives an empty list. */
    @JvmStatic
    fun toStringList(array: JSONArray?): List<String> {
        if (array == null) return emptyList()
        // optString turns numbers into text, so [3, " ", "a"] gives ["3", "a"]. Entries that are
        // kept are not trimmed.
        return (0 until array.length()).mapNotNull { array.optString(it).takeIf(String::isNotBlank) }
    }
}
