/*
 * Exposes one string, decoded once on first access, as a static field for Java callers.
 */
package app.alarm

import com.ellaria.protect.SwiftProtect

object StabilityHolder {
    @JvmField
    val label: String = SwiftProtect.decode("")
}
