/*
 * Draws a tappable icon as Box content that asks MapViewModel to request the nearby permission.
 * Whether taps are accepted depends on the view model's permission state.
 */
package app.location.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect

class PermissionIconBox(
    private val viewModel: MapViewModel
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // remember without keys keeps the first permissionState holder across recompositions, so a
        // later replacement of that property is not seen here.
        val permissionState = remember { viewModel.permissionState }
        Image(
            painter = painterResource(R.drawable.zf),
            contentDescription = null,
            modifier = Modifier.commonClickEffect(
                enabled = !permissionState.value.isGroupOwner(),
            ) {
                viewModel.handleAction(MapViewModel.MapAction.RequestNearbyPermission)
            }.padding(7.dp)
        )
    }
}
