/*
 * Navigates object fields by name through reflection and writes them; each step yields a new
 * walker holding the owner, the field and the field's value.
 */
package com.ellaria.tune.ads

/**
 * Walks a chain of fields by reflection, starting at [target]: each step reads the named field
 * (searched up the class hierarchy) of the current object; setter writes the last field. A field
 * that is missing ends the walk quietly.
 */
class PageViewModel(
    private val owner: Any?,
    private val field: java.lang.reflect.Field?,
    private val target: Any?,
) {
    fun step(name: String): PageViewModel {
        // A null target, from a missing field or from a null value, makes every later step empty
        // too.
        val value = target ?: return PageViewModel(null, null, null)
        val found = findField(value.javaClass, name) ?: return PageViewModel(null, null, null)
        return PageViewModel(value, found, runCatching { found.get(value) }.getOrNull())
    }

    fun setter(value: Any?) {
        val holder = owner ?: return
        // Does nothing without an owner; a failed write, such as a type mismatch, is swallowed.
        runCatching { field?.set(holder, value) }
    }

    private fun findField(start: Class<*>, name: String): java.lang.reflect.Field? {
        var cls: Class<*>? = start
        while (cls != null) {
            // Checked before the superclass, so a subclass field hides a field of the same name
            // higher up.
            cls.declaredFields.firstOrNull { it.name == name }?.let {
                it.isAccessible = true
                return it
            }
            cls = cls.superclass
        }
        return null
    }
}
