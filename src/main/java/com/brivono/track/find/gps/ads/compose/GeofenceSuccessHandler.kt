package com.brivono.track.find.gps.ads.compose

import app.fragment.StationDataViewModel
import com.brivono.track.find.gps.ui.state.UiState

/** A failure callback shared by several screens; [kind] 2: a subway line's download failed. */
class GeofenceSuccessHandler(private val target: Any, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        (target as StationDataViewModel).uiState.value = UiState.SERVER_ERROR
    }
}
