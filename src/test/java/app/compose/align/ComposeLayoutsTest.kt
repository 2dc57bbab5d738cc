/*
 * Checks that a screen coming to the foreground asks for the app-open ad. A Remote Config default
 * is set and events from AdsManager.eventFlow are collected while WebPageActivity starts. A
 * load-failure event shows that the request was made.
 */
package app.compose.align

import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.context.MainApplication
import app.webpage.WebPageActivity
import com.brivono.track.find.gps.ads.ContentCallback
import com.brivono.track.find.gps.config.ConfigStrings
import com.ellaria.tune.ads.AdEvent
import com.ellaria.tune.ads.AdsManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComposeLayoutsTest {
    private val app = ApplicationProvider.getApplicationContext<MainApplication>()

    @Test
    fun comingToTheForegroundAsksForTheAppOpenAd() {
        // Robolectric creates the manifest's providers only when they are first asked for; a device starts them
        // with the process, and androidx.startup's provider starts the process lifecycle.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!.forEach {
            // Only creating the provider matters, so each client is closed straight away.
            app.contentResolver.acquireContentProviderClient(it.authority)!!.close()
        }
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf<String, Any>(ConfigStrings.getFirstValue() + ContentCallback.flags.value to false)
        )
        // Five seconds of main-looper time let the work queued during start-up run before
        // collecting begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // A thread-safe list, because the collector coroutine adds events and the assertion reads
        // them.
        val events = CopyOnWriteArrayList<AdEvent>()
        // The collector is launched before the screen is built, so events sent while it starts are
        // caught.
        CoroutineScope(Dispatchers.Main).launch { AdsManager.eventFlow.collect { events.add(it) } }

        // A screen without ads of its own comes to the foreground: the app-open ad is asked for (the stand-in
        // SDK has no page for it, so the app goes on).
        Robolectric.buildActivity(WebPageActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The whole event list is the failure message, so a failed run shows what did arrive.
        assertTrue(events.toString(), events.any { it.eventName == "st_ad_load_fail" })
    }
}
