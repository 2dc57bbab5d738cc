/*
 * Activity that hosts the subway screen in Compose. On a fresh start it opens SearchActivity for a
 * result and hands the chosen line to StationDataViewModel.loadLine. It mirrors the view model's
 * title and icon LiveData into Compose state, which SubwayScreen and LineContent read. LineContent
 * shows the line's map image when there is one, otherwise the list of pending files, and
 * LocationStatusScreen is drawn over the content for the current UI state.
 */
package app.fragment

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.getValue
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ui.state.UiState
import giftrkDR8Fy4VJU0lVFWn6xD.LocationStatusScreen

// The subway screen: lists cities and lines (SearchActivity), then downloads the chosen line and opens it.
class ComposeHostEffect : AppCompatActivity() {
    /**
     * Created on first access and kept by the ViewModel store across configuration changes.
     */
    val viewModel: StationDataViewModel by viewModels()
    val showSplashDialog = mutableStateOf(false)
    /**
     * Compose copies of the LiveData values, so the composables that read them recompose when they
     * change.
     */
    private val title = mutableStateOf("")
    private val image = mutableStateOf<BitmapDrawable?>(null)

    /**
     * Registered while the activity is being constructed, which is before STARTED, as
     * registerForActivityResult requires.
     */
    private val chooseLine = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val line = SearchActivity.lineOf(result.data)
        // On cancel, or on a result with no line: if no line has loaded yet (no title), there is
        // nothing to show and the activity closes. Otherwise the current line stays on screen.
        if (result.resultCode == Activity.RESULT_OK && line != null) {
            viewModel.loadLine(line)
        } else if (viewModel.titleLiveData.value == null) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers follow this activity's lifecycle, so they stop when it is destroyed.
        viewModel.titleLiveData.observe(this) { title.value = it }
        // An icon that is not a BitmapDrawable counts as no image, which makes LineContent show
        // the file list instead.
        viewModel.iconLiveData.observe(this) { image.value = it as? BitmapDrawable }
        setContent { SubwayScreenContent(this) }
        // Runs only on a fresh start. After recreation the view model still holds the line, and a
        // pending result is delivered to the new activity.
        if (savedInstanceState == null) openLines()
    }

    fun openLines() = chooseLine.launch(Intent(this, SearchActivity::class.java))

    @Composable
    fun SubwayScreen(viewModel: StationDataViewModel) {
        // remember keeps the same state object across recompositions. Reading it through the
        // delegate makes this composable follow its changes.
        val state by remember { viewModel.uiState }
        Column(Modifier.fillMaxSize().background(Color(0xFFF3F4F5))) {
            Row(Modifier.fillMaxWidth().height(48.dp), verticalAlignment = Alignment.CenterVertically) {
                // The back arrow closes the activity directly.
                Image(painterResource(R.drawable.t4), null, Modifier.padding(8.dp).size(24.dp).clickable { finish() })
                Text(title.value, Modifier.weight(1f), color = Color(0xE6000000), fontSize = 16.sp)
                Text(stringResource(R.string.subway_choose_line), Modifier.clickable { openLines() }.padding(12.dp), color = Color(0xFF2E63E8), fontSize = 14.sp)
            }
            Box(Modifier.weight(1f).fillMaxWidth()) {
                // Children of a Box draw in order, so the status screen is drawn over the line
                // content.
                if (state == UiState.SUCCESS) LineContent(viewModel)
                // The retry action reopens the line list only after some line has set a title.
                // Before that it does nothing.
                LocationStatusScreen(state = state) { viewModel.titleLiveData.value?.let { openLines() } }
            }
        }
    }

    @Composable
    private fun LineContent(viewModel: StationDataViewModel) {
        // Reads the Compose copy of the icon, so an icon posted later by AnalysisFileParser shows
        // up here.
        val map = image.value
        if (map != null) {
            Image(map.bitmap.asImageBitmap(), title.value, Modifier.fillMaxSize())
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
                // toList takes a copy of the pending files for this composition.
                items(viewModel.pendingFiles.toList()) { Text(it.name, Modifier.padding(vertical = 6.dp)) }
            }
        }
    }
}
