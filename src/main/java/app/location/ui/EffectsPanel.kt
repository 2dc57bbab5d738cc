/*
 * Shows a radio list of the MapTypes entries and stores the tapped index at once, so the calling
 * screen only needs to reread the preference when this activity returns. Labels come from
 * mapTypeNames at the same index as MapTypes.values(), so the two must stay in the same order.
 */
package app.location.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.map.model.MapTypes

/** Map settings: pick the map type; the location screen applies it on return. */
class EffectsPanel : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reported as OK however the screen is left, since each choice is already stored when
        // tapped and there is no confirm step.
        setResult(Activity.RESULT_OK)
        setContent { Content() }
    }

    @Composable
    fun Content() {
        // The initial selection comes from preferences, already clamped to the MapTypes range;
        // remember keeps it across recompositions.
        val selected = remember { mutableIntStateOf(MapTypePreferences.getSavedMapType(this)) }
        Column(Modifier.fillMaxSize().background(Color.White).padding(16.dp)) {
            Text(stringResource(R.string.loc_map_type), fontSize = 18.sp, modifier = Modifier.padding(bottom = 8.dp))
            MapTypes.values().forEachIndexed { index, type ->
                Row(
                    Modifier.fillMaxWidth().clickable {
                        selected.intValue = index
                        // Stored on every tap, not on exit, so the saved value always matches the
                        // radio last shown as selected.
                        MapTypePreferences.saveMapType(this@EffectsPanel, index)
                    }.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null so the whole row's clickable takes the tap and the button
                    // only reflects the state.
                    RadioButton(selected = selected.intValue == index, onClick = null)
                    Text(stringResource(mapTypeNames[index]), fontSize = 16.sp, modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }

    companion object {
        /**
         * One label per map type in MapTypes order; an index at or beyond its size throws
         * ArrayIndexOutOfBoundsException.
         */
        private val mapTypeNames = intArrayOf(R.string.loc_map_normal, R.string.loc_map_satellite, R.string.loc_map_terrain, R.string.loc_map_hybrid)
    }
}
