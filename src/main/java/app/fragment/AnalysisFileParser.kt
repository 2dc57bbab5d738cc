/*
 * Replaces the view model's pending files with the folder's contents, posts an icon if any file
 * decodes as an image, and sets the UI state from whether any file was found.
 */
package app.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.context.MainApplication
import com.brivono.track.find.gps.ui.state.UiState
import java.io.File

// Opens an unpacked line: its files become the pending files, its map image the icon.
object AnalysisFileParser {
    fun analysisFile(folder: File, owner: StationDataViewModel) {
        // Walks every subfolder and keeps regular files only. The sort uses the bare file name and
        // is stable, so files with the same name in different folders keep their walk order.
        val files = folder.walkTopDown().filter { it.isFile }.sortedBy { it.name }.toList()
        // Clearing and refilling under the list's lock means readers that also lock it never see a
        // half-replaced list.
        synchronized(owner.pendingFiles) {
            owner.pendingFiles.clear()
            owner.pendingFiles.addAll(files)
        }
        // Tries files in name order until one decodes. decodeFile returns null for files that are
        // not images, so a folder with no image posts nothing and the previous icon stays.
        files.firstNotNullOfOrNull { BitmapFactory.decodeFile(it.path) }?.let {
            owner.iconLiveData.postValue(BitmapDrawable(MainApplication.getInstance().resources, it))
        }
        // A folder with no files is reported as SERVER_ERROR.
        owner.uiState.value = if (files.isEmpty()) UiState.SERVER_ERROR else UiState.SUCCESS
    }
}
