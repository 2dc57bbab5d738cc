package app.location.ui

// Sets the owner's ready flag
class MapReadyRunnable(
    val owner: MapViewModel
) : Runnable {
    override fun run() {
        owner.isMapReady.value = true
    }
}
