// Provisional (home area).
package app.home

object RouteFilter {
    fun matches(item: Any?): Boolean = true
}
