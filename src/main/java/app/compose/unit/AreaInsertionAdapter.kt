package app.compose.unit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.platform.LocalInspectionMode
import com.brivono.track.find.gps.utils.compose.Direction
import com.melody.dialog.any_pop.AnyPopDialog
import com.melody.dialog.any_pop.AnyPopDialogProperties
import com.melody.dialog.any_pop.DirectionState
import com.ellaria.protect.SwiftProtect

/** Base popup properties; [ShowPopupDialog] takes everything except the route's dismiss flags and direction from here. */
val local: ProvidableCompositionLocal<AnyPopDialogProperties> =
    staticCompositionLocalOf { AnyPopDialogProperties() }

/**
 * Turns the route's flags into a slide-in direction and shows an AnyPopDialog whose dismiss
 * behaviour comes from the route and whose other settings come from the current value of local.
 */
@Composable
fun ShowPopupDialog(
    route: ComposeRouteHolder,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    SwiftProtect.decode("")
    val state = local.current
    // Any flag value other than the four edges falls back to BOTTOM; for example, CENTER lands
    // here only when this function is called directly rather than through ShowPopupByDirection.
    val direction = when(route.flags){
        Direction.LEFT -> DirectionState.LEFT
        Direction.TOP -> DirectionState.TOP
        Direction.RIGHT -> DirectionState.RIGHT
        Direction.BOTTOM -> DirectionState.BOTTOM
        else -> DirectionState.BOTTOM
    }
    // Keyed on route and state, so the properties are rebuilt only when either one changes;
    // direction comes from route, so the key covers it.
    val position = remember(route, state){
        AnyPopDialogProperties(
            route.dismissOnBackPress,
            route.dismissOnClickOutside,
            state.securePolicy,
            direction,
            state.backgroundDimEnabled,
            state.durationMillis,
            state.isAppearanceLightNavigationBars
        )
    }
    AnyPopDialog(
        Modifier,
        false,
        position,
        onDismissRequest,
    ) {
        content()
    }
}

@Composable
fun ShowPopupByDirection(
    route: ComposeRouteHolder,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // CENTER routes get a platform Dialog, and every other flag value goes to the popup path.
    if (route.flags == Direction.CENTER) {
        ShowDialog(
            route = route,
            onDismissRequest = onDismissRequest,
            content = content
        )
        // Without this return, a centered route would open both a Dialog and a popup.
        return
    }
    ShowPopupDialog(
        route = route,
        onDismissRequest = onDismissRequest,
        content = content
    )
}

@Composable
fun ShowDialog(
    route: ComposeRouteHolder,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    val inspect = LocalInspectionMode.current
    // usePlatformDefaultWidth is true only in inspection mode, such as previews; at runtime the
    // dialog does not apply the platform's default width.
    val properties = DialogProperties(
        route.dismissOnBackPress,
        route.dismissOnClickOutside,
        usePlatformDefaultWidth = inspect
    )
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties,
        content = content
    )
}
