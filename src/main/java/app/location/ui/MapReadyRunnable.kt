package app.location.ui

// Sets the owner's ready flag
class MapReadyRunnable(
    val owner: LocationViewModel
) : Runnable {
    override fun run() {
        owner.isMapReady.value = true
    }
}
