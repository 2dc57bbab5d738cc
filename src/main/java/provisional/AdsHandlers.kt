// Provisional (ads area): case 2 of the shared handler is the subway download's error end.
package com.brivono.track.find.gps.ads.compose

import app.fragment.StationDataViewModel
import com.brivono.track.find.gps.ui.state.UiState

class GeofenceSuccessHandler(val target: Any, val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        (target as StationDataViewModel).uiState.value = UiState.SERVER_ERROR
    }
}
