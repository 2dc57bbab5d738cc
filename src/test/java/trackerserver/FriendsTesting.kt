package trackerserver

import android.os.Looper
import com.brivono.track.find.gps.api.ApiRequests
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/** Runs the stand-in tracker server on loopback for one test and points the app's REST client at it. */
class ServerRule : ExternalResource() {
    lateinit var server: TrackerServer

    override fun before() {
        server = TrackerServer().start()
        System.setProperty(ApiRequests.BASE_URL_PROPERTY, server.baseUrl)
    }

    override fun after() {
        System.clearProperty(ApiRequests.BASE_URL_PROPERTY)
        server.stop()
    }
}

/** Runs the main looper until [done] holds; the app's network calls run on other threads meanwhile. */
fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(20)
    }
}
