/*
 * Models a route segment as a tag list plus a name, both empty by default.
 */
package route

import com.ellaria.protect.SwiftProtect
import java.util.ArrayList

data class RouteSegment(val tags: List<String> = ArrayList(), val name: String = "") {
    override fun toString(): String {
        // Joins decoded labels with the tags list's own string form and the name, closing with
        // ')'.
        return SwiftProtect.decode("") + tags + SwiftProtect.decode("") + name + ')'
    }
}
