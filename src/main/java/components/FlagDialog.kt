/*
 * Shows a clickable delete label for the area held in MapViewModel and sends the view model's
 * RetryAction when the label is tapped.
 */
package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.areas.MapViewModel
import com.brivono.track.find.gps.R

/** Delete control of the area editor, shown for an area that is already stored. */
class FlagDialog {
    @Composable
    fun Show(viewModel: MapViewModel = viewModel()) {
        // The holder is remembered once, and its value is read on each composition.
        val area = remember { viewModel.areaState }
        // Returns before emitting anything, so the label takes no space.
        if (area.value.areaId == 0L) return
        Text(
            text = stringResource(R.string.area_delete),
            modifier = Modifier
                .padding(16.dp)
                .clickable { viewModel.sendAction(MapViewModel.MapAction.RetryAction) },
            color = Color(0xFFFF3232),
            fontSize = 14.sp
        )
    }
}
