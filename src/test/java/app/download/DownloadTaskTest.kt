/*
 * Tests DownloadTask against local HTTP servers. The cases are: resuming a partial file from the
 * cache directory, skipping a fetch when the cached file is complete, replacing the partial file
 * when the server sends the whole body, treating an error answer as a failure, and giving up after
 * four ranged attempts. The payload is a zip with one 5000-byte entry. The download helper runs
 * the task on the test thread. A DispatchFunction wraps an AnalysisFileCallback, which unpacks
 * into a fresh folder, and a KeyedCallback records the failure message. The helper also checks
 * that the task's SharedStore.cache entry is removed when the run ends.
 */
package app.download

import app.callback.KeyedCallback
import app.fragment.AnalysisFileCallback
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import subway.SubwayDataServer

@RunWith(RobolectricTestRunner::class)
class DownloadTaskTest {
    @get:Rule
    val folder = TemporaryFolder()
    private var server: SubwayDataServer? = null
    /**
     * A zip holding one entry, map.bin, whose byte i is i % 251; prefixes of these bytes stand in
     * for partial downloads.
     */
    private val content = java.io.ByteArrayOutputStream().also { bytes ->
        java.util.zip.ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(java.util.zip.ZipEntry("map.bin"))
            zip.write(ByteArray(5000) { (it % 251).toByte() })
        }
    }.toByteArray()

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Puts the zip in the temporary folder and serves that folder; the file name is appended
     * straight to the server's url, and requests arrive as "/line.zip".
     */
    private fun serve(): String {
        File(folder.root, "line.zip").writeBytes(content)
        server = SubwayDataServer(folder.root).start()
        return server!!.url + "line.zip"
    }

    // Runs the task on this thread; returns the unpacked file, or null and the failure message.
    private fun download(url: String): Pair<File?, String?> {
        var failed: String? = null
        // The same url.hashCode() string names the cached partial file that the tests write into
        // cacheDir.
        val key = url.hashCode().toString()
        val target = folder.newFolder()
        // The key is marked before the run, and the assertion after the run requires it to be gone
        // whether the download succeeded or failed.
        SharedStore.cache[key] = true
        val callback = AnalysisFileCallback(target, app.fragment.StationDataViewModel())
        DownloadTask(url, DispatchFunction(0, key, callback), KeyedCallback(1, key) { failed = it }).run()
        assertNull(SharedStore.cache[key])
        // A missing map.bin means nothing was unpacked, so the helper returns null in its place.
        return File(target, "map.bin").takeIf { it.exists() } to failed
    }

    /**
     * The expected content of map.bin after unpacking, built the same way as the zipped entry.
     */
    private val unpacked = ByteArray(5000) { (it % 251).toByte() }

    @Test
    fun resumesFromWhatIsAlreadyOnDisk() {
        val url = serve()
        // The first 120 bytes of the zip are already on disk.
        File(cacheDir.value, url.hashCode().toString()).apply { parentFile?.mkdirs() }.writeBytes(content.copyOf(120))
        val (file, failed) = download(url)
        assertNull(failed)
        assertArrayEquals(unpacked, file!!.readBytes())
        // The server must see one request without an offset and then one that resumes at 120, the
        // length already cached.
        assertEquals(listOf("/line.zip", "/line.zip 120"), server!!.requests)
    }

    @Test
    fun aCompleteFileIsNotFetchedAgain() {
        val url = serve()
        File(cacheDir.value, url.hashCode().toString()).apply { parentFile?.mkdirs() }.writeBytes(content)
        val (file, _) = download(url)
        assertArrayEquals(unpacked, file!!.readBytes())
        // With the full zip cached, only the first request is made and no ranged fetch follows.
        assertEquals(listOf("/line.zip"), server!!.requests)
    }

    @Test
    fun aWholeAnswerReplacesThePartOnDiskAndAnErrorAnswerIsAFailure() {
        // This server ignores Range and always answers 200 with the whole zip, so the 120 cached
        // bytes must be replaced, not extended, or the unpacked entry would not match.
        val whole = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        whole.createContext("/line.zip") { exchange ->
            exchange.sendResponseHeaders(200, content.size.toLong())
            exchange.responseBody.use { it.write(content) }
        }
        whole.start()
        try {
            val url = "http://127.0.0.1:${whole.address.port}/line.zip"
            File(cacheDir.value, url.hashCode().toString()).apply { parentFile?.mkdirs() }.writeBytes(content.copyOf(120))
            assertArrayEquals(unpacked, download(url).first!!.readBytes())

            // Only /line.zip has a context, so HttpServer answers this path with 404; no file is
            // unpacked and a failure message is reported.
            val (file, failed) = download("http://127.0.0.1:${whole.address.port}/gone.zip")
            assertNull(file)
            assertNotNull(failed)
        } finally {
            whole.stop(0)
        }
    }

    @Test
    fun triesFourTimesThenReportsTheFailure() {
        var attempts = 0
        val broken = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Only requests with a Range header are counted; each answer promises 100 bytes and closes
        // without sending them, so every ranged attempt fails.
        broken.createContext("/") { exchange ->
            if (exchange.requestHeaders.containsKey("Range")) attempts++
            exchange.sendResponseHeaders(200, 100)
            exchange.close()
        }
        broken.start()
        try {
            val (file, failed) = download("http://127.0.0.1:${broken.address.port}/line.zip")
            assertNull(file)
            assertNotNull(failed)
            assertEquals(4, attempts)
        } finally {
            broken.stop(0)
        }
    }
}
