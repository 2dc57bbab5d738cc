// Provisional (location area): StateAction runs its action.
package app.actions

class StateAction(private val action: () -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
