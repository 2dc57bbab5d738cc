/*
 * Collects parameters in insertion order and copies them into a new JSONObject on each build.
 */
package payload

import org.json.JSONObject

/** Ordered request parameters, built into the JSON object that is sent. */
class ParamMap {
    private val values = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): ParamMap {
        values[key] = value
        return this
    }

    /**
     * JSONObject.put removes the key when the value is null, so null entries never reach the JSON.
     */
    fun build(): JSONObject = JSONObject().also { json -> values.forEach { (key, value) -> json.put(key, value) } }
}
