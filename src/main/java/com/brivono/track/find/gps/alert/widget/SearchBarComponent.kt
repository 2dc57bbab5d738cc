/*
 * Draws the area editor's title row with the label from R.string.o_. When the row's action fires,
 * it sends DismissAction to the MapViewModel; by default viewModel() supplies the instance scoped
 * to the current ViewModelStoreOwner.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.areas.IconLabelRow
import app.areas.MapViewModel
import com.brivono.track.find.gps.R

/** Title bar of the area editor; back closes the editor. */
class SearchBarComponent {
    @Composable
    fun SearchBar(modifier: Modifier, viewModel: MapViewModel = viewModel()) {
        IconLabelRow(modifier, stringResource(R.string.o_)) {
            viewModel.sendAction(MapViewModel.MapAction.DismissAction)
        }
    }
}
