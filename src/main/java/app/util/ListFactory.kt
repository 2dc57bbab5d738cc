/*
 * Copies Int varargs into a List; JvmStatic makes it callable from Java.
 */
package app.util

object ListFactory {
    @JvmStatic
    fun listOfInt(vararg values: Int): List<Int> = values.toList()
}
