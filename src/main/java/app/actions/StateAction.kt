/*
 * Each invocation runs the wrapped function once.
 */
package app.actions

/** A screen action handed on as a callback, e.g. what runs once an ad step is over. */
class StateAction(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
