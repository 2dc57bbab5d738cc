/*
 * Both overloads return the encoded argument unchanged and ignore all other arguments, so callers
 * get their text back exactly as passed.
 */
package app.compose.align

/** The hidden-string decoder of the lazy key tables; it decodes nothing and returns the encoded text. */
object AlignedColumnPolicy {
    @JvmStatic
    fun decrypt(encoded: String, key: Any?): String = encoded

    @JvmStatic
    fun decrypt(id: Int, key: String, encoded: String, label: String): String = encoded
}
