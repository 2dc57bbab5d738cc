/*
 * Holds ClickEffect, an empty marker class with no state or behavior.
 */
package app.lifecycle.effect

/** Click effects the lazy tables hand out; a [ClickEffect] marks a control that fades when pressed. */
object ClickActions {
    class ClickEffect
}
