/*
 * Fits a (String) -> Unit callback; every call moves the owner's uiState to SERVER_ERROR, so a
 * screen reading that state switches to its error view.
 */
package com.brivono.track.find.gps.ads.compose

import app.fragment.StationDataViewModel
import com.brivono.track.find.gps.ui.state.UiState

/** The failure end of a subway line's data download ([kind] 2): the screen shows the server error. */
class GeofenceSuccessHandler(private val owner: StationDataViewModel, private val kind: Int) : (String) -> Unit {
    override fun invoke(message: String) {
        owner.uiState.value = UiState.SERVER_ERROR
    }
}
