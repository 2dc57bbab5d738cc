package com.brivono.track.find.gps.ui.state

/** What a screen that loads from the network shows: its content, a progress message, or an error with a retry. */
enum class UiState { SUCCESS, LOADING, LOCATING, NO_NETWORK, SERVER_ERROR }
