/*
 * get() always returns an empty string; the class holds no state.
 */
package app.limits

/** The default of a text CompositionLocal: no text until a screen provides one. */
class TextSupplier {
    fun get(): String = ""
}
