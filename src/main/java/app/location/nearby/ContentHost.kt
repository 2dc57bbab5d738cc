/*
 * Provides the launch route as LocationAdsActivity.localRoute, then builds the dialog page content
 * for the activity and invokes it inside that scope.
 */
package app.location.nearby

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun ContentHost(route: LocationAdsActivity.Launcher.Route, activity: LocationAdsActivity) {
    CompositionLocalProvider(LocationAdsActivity.localRoute provides route) {
        nativeDialogPageContent(activity)()
    }
}
