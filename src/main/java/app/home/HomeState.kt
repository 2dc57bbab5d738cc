/*
 * Holds two fixed sample strings as already-computed Lazy values, read through .value.
 */
package app.home

/** Sample values the re-engagement debug screen attaches to an area notification. */
object HomeState {
    val flags = lazyOf("Sample address")
    val source = lazyOf("Sample area")
}
