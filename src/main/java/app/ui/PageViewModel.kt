/*
 * Both values are MutableIntState, so composables reading them recompose when a handler changes
 * either; they start at the menu page and its title.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.ViewModel
import com.brivono.track.find.gps.R

/** Which help page shows (0 the menu, 1 and 2 the articles) and the title above it. */
class PageViewModel : ViewModel() {
    val stateModel: MutableIntState = mutableIntStateOf(0)
    val titleRes: MutableIntState = mutableIntStateOf(R.string.rm)
}
