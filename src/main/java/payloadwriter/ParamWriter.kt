/*
 * Sends a null value as an empty string, so the key still appears in the JSON.
 */
package payloadwriter

import payload.ParamMap

/** Writes one request parameter. */
object ParamWriter {
    @JvmStatic
    fun write(params: ParamMap, key: String, value: Any?) {
        params.put(key, value ?: "")
    }
}
