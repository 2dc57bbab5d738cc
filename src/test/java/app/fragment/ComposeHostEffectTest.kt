/*
 * Drives the subway-line flow end to end against a local server that serves a lines list and one
 * zip. The host starts the search screen for a result, the search filters the list, and a click
 * returns the chosen line. The host then downloads, unzips and titles that line. The repository's
 * data URL is pointed at the server through its shared preferences before the host is built, so
 * every request goes to the test server.
 */
package app.fragment

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.api.subway.SubwayRepository
import com.brivono.track.find.gps.ui.state.UiState
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import subway.SubwayDataServer
import testutil.animationsOff
import testutil.leaveIdle

@RunWith(RobolectricTestRunner::class)
class ComposeHostEffectTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var server: SubwayDataServer
    private lateinit var host: ComposeHostEffect

    @After
    fun stop() {
        server.stop()
        leaveIdle()
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms between tries, which is
     * about five seconds. On timeout the error carries the server's requests and, if the host was
     * built, its UI state.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out " + server.requests + " " + (if (::host.isInitialized) host.viewModel.uiState.value else null))
    }

    @Test
    fun listsLinesThenDownloadsUnzipsAndOpensTheChosenOne() {
        File(folder.root, "lines.json").writeText(
            """[{"id":"t1","name":"Ginza Line","city":"Tokyo","url":"files/ginza.zip"},
               {"id":"s1","name":"Line 2","city":"Seoul","url":"files/seoul2.zip"}]"""
        )
        File(folder.root, "files").mkdirs()
        ZipOutputStream(File(folder.root, "files/ginza.zip").outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("stations.txt"))
            zip.write("Shibuya\nGinza\nAsakusa\n".toByteArray())
            zip.closeEntry()
        }
        server = SubwayDataServer(folder.root).start()
        // Committed synchronously before the host is built, so the repository already reads the
        // server's URL.
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(SubwayRepository.PREFS, Context.MODE_PRIVATE).edit()
            .putString(SubwayRepository.KEY_DATA_URL, server.url).commit()

        animationsOff()
        host = Robolectric.buildActivity(ComposeHostEffect::class.java).setup().get()
        // The host starts search for a result. The same request intent builds the search screen
        // and is later used to deliver its result.
        val request = shadowOf(host).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, request.intent).setup().get()
        waitFor { search.viewModel.stationsLiveData.value?.size == 2 }

        val input = search.findViewById<android.widget.EditText>(com.brivono.track.find.gps.R.id.search_input)!!
        // An empty query must leave the loading indicator hidden.
        input.setText("")
        assertEquals(View.GONE, search.findViewById<View>(com.brivono.track.find.gps.R.id.search_loading)!!.visibility)
        // Of the two lines, only the first has Tokyo in its city, so the list must shrink to one
        // item.
        input.setText("tokyo")
        val list = search.findViewById<androidx.recyclerview.widget.RecyclerView>(com.brivono.track.find.gps.R.id.search_list)!!
        waitFor { list.adapter!!.itemCount == 1 }
        // The RecyclerView has no child views until it is measured and laid out, so a 1080×1920
        // pass is forced before the first item is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        assertTrue(search.isFinishing)

        // Hands the search screen's result intent to the host as the activity system would.
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        // Waits for the state to leave LOADING, then requires SUCCESS, so a failed download is
        // reported as a mismatch rather than a timeout.
        waitFor { host.viewModel.uiState.value != UiState.LOADING }
        assertEquals(UiState.SUCCESS, host.viewModel.uiState.value)
        assertEquals(listOf("stations.txt"), host.viewModel.pendingFiles.map { it.name })
        assertEquals("Shibuya\nGinza\nAsakusa\n", host.viewModel.pendingFiles.single().readText())
        assertEquals("Ginza Line", host.viewModel.titleLiveData.value)
        // The zip was fetched from the server, and its request is logged with 0 after the path.
        assertTrue(server.requests.contains("/files/ginza.zip 0"))
    }
}
