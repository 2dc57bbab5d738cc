package app.location.ui

import androidx.activity.ComponentActivity

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

class LocationActivity : ComponentActivity()

class MapViewModel {
    sealed class MapAction {
        class ShowRewardedAd(val activity: LocationActivity) : MapAction()
    }

    fun handleAction(action: MapAction) {}
}
