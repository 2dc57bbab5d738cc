/*
 * Shows a searchable list of transit lines and returns the one the user taps to the caller as a
 * result. A Compose header and a snapshot flow both follow the view model's uiState, and the flow
 * shows the loading view only while that state is LOADING. Search text reaches the view model
 * through searchCity. The two LiveData streams feed the same adapter, so whichever emits last
 * decides what the list shows. Callers read the returned line back with lineOf.
 */
package app.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.TransitAdapter
import app.databinding.SearchBinding
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.lifecycleScope
import android.content.Intent
import com.brivono.track.find.gps.api.subway.TransitLine
import com.brivono.track.find.gps.ui.state.UiState
import giftrkDR8Fy4VJU0lVFWn6xD.LocationStatusScreen
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchActivity : AppCompatActivity() {
    private val binding by lazy { SearchBinding.inflate(layoutInflater) }

    private val adapter by lazy {
        TransitAdapter()
    }

    val viewModel: StationSearchViewModel by viewModels()

    @Preview
    @Composable
    fun Content(viewModel: StationSearchViewModel) {
        // remember keeps the same State object across recompositions, and the delegated read still
        // recomposes the header whenever that state changes.
        val uiState by remember { viewModel.uiState }

        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            LocationStatusScreen(state = uiState) {
                viewModel.loadData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // snapshotFlow emits again each time the Compose state changes; launchIn(lifecycleScope)
        // stops collecting when the activity is destroyed.
        snapshotFlow { viewModel.uiState.value }.onEach { state ->
            when (state) {
                UiState.LOADING -> binding.loadingView.visibility = View.VISIBLE
                else -> binding.loadingView.visibility = View.GONE
            }
        }.launchIn(lifecycleScope)

        viewModel.stationsLiveData.observe(this) { stations ->
            adapter.submit(stations)
        }

        // A nearby result hides the loading view whatever uiState holds, and shows the empty view
        // only for an empty list.
        viewModel.nearbyStationsLiveData.observe(this) { stations ->
            binding.loadingView.visibility = View.GONE
            binding.emptyView.visibility = if (stations.isEmpty()) View.VISIBLE else View.GONE
            adapter.submit(stations)
        }

        viewModel.loadData()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.header.apply {
            setContent {
                // Compose content
                Content(viewModel)
            }
        }

        binding.searchButton.setOnClickListener {
            searchCity(binding.searchInput.text.toString())
        }

        // Add clear button functionality
        binding.clearButton.setOnClickListener {
            // Setting empty text fires afterTextChanged, so searchCity takes its empty branch and
            // restores the full list.
            binding.searchInput.setText("")
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit, including programmatic ones, runs searchCity, so typing searches live as
            // well as through the search button.
            override fun afterTextChanged(s: Editable?) {
                val searchText = s.toString()
                searchCity(searchText)
            }
        })

        binding.backButton.setOnClickListener {
            finish()
        }

        // The four extras written here are the same keys lineOf reads back.
        adapter.onItemClick = { station ->
            setResult(RESULT_OK, Intent().putExtra(EXTRA_ID, station.id).putExtra(EXTRA_NAME, station.name)
                .putExtra(EXTRA_CITY, station.city).putExtra(EXTRA_URL, station.url))
            finish()
        }
    }

    companion object {
        const val EXTRA_ID = "line_id"
        const val EXTRA_NAME = "line_name"
        const val EXTRA_CITY = "line_city"
        const val EXTRA_URL = "line_url"

        fun lineOf(data: Intent?): TransitLine? {
            // A null intent or a missing URL yields null; the other missing fields become empty
            // strings, so an intent with only a URL gives a line with empty id, name and city.
            val url = data?.getStringExtra(EXTRA_URL) ?: return null
            return TransitLine(data.getStringExtra(EXTRA_ID).orEmpty(), data.getStringExtra(EXTRA_NAME).orEmpty(),
                data.getStringExtra(EXTRA_CITY).orEmpty(), url)
        }
    }

    fun searchCity(cityName: String){
        // With empty text, the list returns to the last value of stationsLiveData; if that value
        // is null, the adapter keeps its current items.
        if (TextUtils.isEmpty(cityName)) {
            binding.clearButton.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            binding.loadingView.visibility = if (viewModel.uiState.value == UiState.LOADING) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            viewModel.stationsLiveData.value?.let{
                adapter.submit(it)
            }
        } else {
            // Non-empty text shows the clear button and leaves filtering to the view model, whose
            // result arrives through one of the observers.
            binding.clearButton.visibility = View.VISIBLE
            viewModel.searchCity(cityName)
        }
    }
}
