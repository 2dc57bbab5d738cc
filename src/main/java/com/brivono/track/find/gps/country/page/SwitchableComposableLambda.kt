package com.brivono.track.find.gps.country.page

import androidx.compose.runtime.Composable
import app.map.TrafficOverlay

// Shared composable body; switchIndex selects which target's content is rendered.
class SwitchableComposableLambda(
    val target: Any,
    val switchIndex: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (switchIndex) {
            0 -> (target as CountryPage).FooterImage()
            else -> (target as TrafficOverlay).TrafficFlowMarket()
        }
    }
}
