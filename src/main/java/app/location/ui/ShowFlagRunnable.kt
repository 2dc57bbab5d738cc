/*
 * Runnable that sets the view model's isMapReady state to true when run.
 */
package app.location.ui

class ShowFlagRunnable(
    val owner: MapViewModel
) : Runnable {

    override fun run() {
        owner.isMapReady.value = true
    }
}
