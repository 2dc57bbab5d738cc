/*
 * Exposes a composable lambda that renders SplashScreen as a dialog body.
 */
package com.brivono.track.find.gps.dialog

import androidx.compose.runtime.Composable

object DialogComposables {
    val dialogBodyContent: @Composable () -> Unit = {
        SplashScreen()
    }
}
