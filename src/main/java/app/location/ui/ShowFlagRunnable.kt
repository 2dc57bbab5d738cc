package app.location.ui

class ShowFlagRunnable(
    val owner: LocationScreenState
) : Runnable {

    override fun run() {
        owner.isMapReady.value = true
    }
}
