/*
 * Acts as a download's success handler: it unzips the received file into the target folder, then
 * parses it on the IO dispatcher with AnalysisFileParser if both the data and index files exist,
 * or otherwise sets the owner's uiState to SUCCESS. Any exception during this sets SERVER_ERROR.
 */
package app.fragment

import androidx.lifecycle.viewModelScope
import com.brivono.track.find.gps.ui.state.UiState
import com.brivono.track.find.gps.utils.ZipUtils
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class AnalysisFileCallback(val sourceFile: File, val owner: StationDataViewModel) :
    (File) -> Unit {
    override operator fun invoke(result: File) {
        try {
            val fileList = ZipUtils.unzip(result, sourceFile)
            SwiftProtect.decode("")
            fileList.toString()
            // Returns without changing uiState when the target folder does not exist after
            // unzipping.
            if (!sourceFile.exists()) {
                return
            }
            val originalCoord = File(sourceFile, StationDataViewModel.dataFileName)
            val spatialIndex = File(sourceFile, StationDataViewModel.indexFileName)
            if (spatialIndex.exists() && originalCoord.exists()) {
                owner.viewModelScope.launch(Dispatchers.IO) {
                    AnalysisFileParser.analysisFile(sourceFile, owner)
                }
            } else {
                owner.uiState.value = UiState.SUCCESS
            }
        } catch (e: Exception) {
            owner.uiState.value = UiState.SERVER_ERROR
        }
    }
}
