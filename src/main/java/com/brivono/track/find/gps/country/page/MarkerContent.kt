package com.brivono.track.find.gps.country.page

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalView
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import com.ellaria.protect.SwiftProtect
import app.map.TrafficOverlay

class MarkerContent(
    val markerState: MarkerState,
    val content: Any,
    val kind: Int
) {
    @Composable
    operator fun invoke() {
        val view = LocalView.current as ViewGroup
        // The marker is only drawn once the host view has been laid out.
        if (view.width <= 0 || view.height <= 0) return

        when (kind) {
            // Kind 0 keeps the default anchor; every other kind is centred on its position.
            0 -> MarkerComposable(
                SwiftProtect.decode(""),
                state = markerState,
                title = SwiftProtect.decode(""),
                content = { SwitchableComposableLambda(content, kind)() }
            )

            else -> MarkerComposable(
                SwiftProtect.decode(""),
                state = markerState,
                anchor = Offset(0.5f, 0.5f),
                title = SwiftProtect.decode(""),
                content = { SwitchableComposableLambda(content, kind)() }
            )
        }
    }
}
