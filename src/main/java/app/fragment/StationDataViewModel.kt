/*
 * Loads a transit line's station data. loadLine reuses the line's cached folder when it holds both
 * the index and data files, and otherwise queues a download through SharedStore. A finished
 * download goes to AnalysisFileCallback, which unzips and then parses or reports state; errors go
 * to GeofenceSuccessHandler. Both this class and the callback write uiState.
 */
package app.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callback.KeyedCallback
import app.context.MainApplication
import app.download.DownloadHelper
import app.download.DispatchFunction
import app.download.SharedStore
import app.download.DownloadTask
import app.label.LabelItem
import com.brivono.track.find.gps.ads.compose.GeofenceSuccessHandler
import com.brivono.track.find.gps.api.subway.TransitLine
import com.brivono.track.find.gps.ui.state.UiState
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.io.File

class StationDataViewModel : ViewModel() {
    val pendingFiles = mutableListOf<File>()
    // Use LiveData for various UI components
    val titleLiveData = MutableLiveData<String>()
    val iconLiveData = MutableLiveData<Drawable>()

    // Compose state for UI (automatically triggers UI updates)
    private val _uiState = mutableStateOf(UiState.LOADING)
    /**
     * Exposed as mutable so AnalysisFileCallback can set SUCCESS or SERVER_ERROR directly.
     */
    val uiState: MutableState<UiState> = _uiState

    // Skips the request when the same URL is already being downloaded
    fun downloadFile(file: File, url: String) {
        val manager = SharedStore
        val onSuccess = AnalysisFileCallback(file, this)
        val onError = GeofenceSuccessHandler(this, 2)
        // Locking on SharedStore makes the cache check and the key insertion one step, so two
        // concurrent calls for the same URL cannot both start a task.
        synchronized(manager) {
            SwiftProtect.decode("")
            SwiftProtect.decode("")
            SwiftProtect.decode("")
            // The key is the URL hash as text, so a hash of -42 gives "-42". Different URLs with
            // equal hashes share one key, and the later request is treated as already downloading.
            val key = url.hashCode().toString()
            val downloadingKeys = SharedStore.cache
            if (downloadingKeys[key] != null) {
                SwiftProtect.decode("")
                DownloadHelper.onAlreadyDownloading()
            } else {
                // Marked before the task runs, so a repeat call made meanwhile takes the
                // already-downloading branch.
                downloadingKeys[key] = true
                val downloadExecutor = SharedStore.downloadExecutor
                val task = DownloadTask(
                    url,
                    DispatchFunction(0, key, onSuccess),
                    KeyedCallback(1, key, onError)
                )
                SwiftProtect.decode("")
                try {
                    task.timestamp = System.currentTimeMillis()
                    downloadExecutor.executor.execute(task)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun loadLine(line: TransitLine) {
        _uiState.value = UiState.LOADING
        titleLiveData.postValue(line.name)
        val url = line.url
        // Each line's files live in a folder keyed by its id and URL hash
        val folderName = "${line.id}${url.hashCode()}"
        val filesDir = MainApplication.getInstance().filesDir
        // For id 7 and a URL hash of 123, the folder is "7123" under the app's files directory.
        val folder = File(filesDir, folderName)
        // A folder that holds only one of the two files is downloaded again into the same folder.
        if (folder.exists()) {
            val dataFile = File(folder, dataFileName)
            if (File(folder, indexFileName).exists() && dataFile.exists()) {
                viewModelScope.launch(Dispatchers.IO) {
                    AnalysisFileParser.analysisFile(folder, this@StationDataViewModel)
                }
            } else {
                downloadFile(folder, url)
            }
        } else {
            downloadFile(folder, url)
        }
    }

    companion object {
        init {
            SwiftProtect.decode("")
        }

        /**
         * These two names are shared by loadLine and AnalysisFileCallback to decide whether a
         * folder is complete.
         */
        val indexFileName: String = SwiftProtect.decode("")
        val dataFileName: String = SwiftProtect.decode("")

        /**
         * Builds one LabelItem per JSON object, with Color.parseColor turning the color string
         * into an int. A missing key or a malformed color throws and aborts the whole list.
         */
        fun parseLabelItems(jsonArray: JSONArray): ArrayList<LabelItem> {
            val list = ArrayList<LabelItem>()
            for (i in 0 until jsonArray.length()) {
                val item = jsonArray.getJSONObject(i)
                val text = item.getString(SwiftProtect.decode(""))
                val color = Color.parseColor(item.getString(SwiftProtect.decode("")))
                list.add(LabelItem(text, color))
            }
            return list
        }
    }
}
