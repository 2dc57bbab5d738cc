/*
 * Returns each string it is given unchanged.
 */
package com.ellaria.protect

/** The app's hidden-string gate. The strings stay hidden: [decode] hands back what it is given. */
object SwiftProtect {
    @JvmStatic
    fun decode(value: String): String = value
}
