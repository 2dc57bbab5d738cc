// Provisional (no area named; friends' status screens read it).
package com.brivono.track.find.gps.ui.state

enum class UiState { LOADING, LOCATING, NO_NETWORK, SERVER_ERROR, SUCCESS }
