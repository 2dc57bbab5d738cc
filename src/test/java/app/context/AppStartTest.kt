/*
 * Drives a full launch under Robolectric. Each screen is built from the intent the previous one
 * started, the steps table answers each first-run screen, and the loop stops on Home. Frames are
 * paused so that time moves only through idleFor. @After unpauses them and leaves the looper idle
 * so that later tests start clean. The single test launches twice in one process, so the second
 * launch runs with whatever the first run stored.
 */
package app.context

import alert.widget.SplashActivity
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads.nativead.MainActivity2
import app.consent.ui.ConsentActivity
import app.home.MainActivity
import com.brivono.track.find.gps.R
import language.LanguageActivity
import ads.nativead.MainActivity as WelcomePage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testutil.leaveIdle
import testutil.tap
import testutil.tapDescription
import testutil.texts
import java.time.Duration

/**
 * The app's start on its host: Robolectric creates MainApplication and the launcher activity; the first start
 * runs through the first-run steps (consent, language, guide, welcome page) to Home, a later one straight to Home. Prints what each screen it passes shows (`mvn -q test -Dtest=AppStartTest`).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    // The language page's saving spinner turns forever: frames come only as the test's clock moves.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun idle() {
        leaveIdle()
        ShadowChoreographer.setPaused(false)
    }

    /**
     * Collects the text of every shown, non-blank TextView by a depth-first walk from the decor
     * view, then appends what texts() returns for the same activity.
     */
    private fun Activity.visibleTexts(): List<String> {
        val views = mutableListOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.isShown && v.text.isNotBlank()) views.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return views + texts()
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.name}")
        activity.visibleTexts().forEach { println("   $it") }
    }

    private fun Activity.tapText(id: Int) = tap(getString(id))

    /** What a new user does on each first-run step. */
    private val steps: Map<Class<out Activity>, (Activity) -> Unit> = mapOf(
        ConsentActivity::class.java to { it.tapDescription(""); it.tapText(R.string.fu) },
        LanguageActivity::class.java to { it.tapText(R.string.fd) },
        MainActivity2::class.java to { page ->
            repeat(3) {
                page.tapText(R.string.fu)
                // Each of the three taps is followed by one second of looper time, so anything the
                // page posts with a delay runs before the next tap.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            }
        },
        WelcomePage::class.java to { it.tapText(R.string.qt) },
    )

    /** Starts the app from the launcher and goes on through each screen it opens; answers the screens passed. */
    private fun startFromTheLauncher(): Pair<Activity, List<String>> {
        val app = RuntimeEnvironment.getApplication()
        // The launcher intent is resolved from the manifest, so the assertion below fails if a
        // different activity becomes the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val passed = mutableListOf<String>()
        // The cap of eight screens ends a walk that would otherwise keep reopening screens. A
        // screen that starts nothing ends the walk through the break below.
        while (activity !is MainActivity && passed.size < 8) {
            show(activity)
            passed.add(activity.javaClass.name)
            // Screens with no entry in steps, the splash among them, are only shown and given
            // time.
            steps[activity.javaClass]?.invoke(activity)
            // Five seconds of looper time lets delayed navigation post its start before the next
            // intent is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val next: Intent = shadowOf(app).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            // The next screen is built from the started intent itself, so its extras reach it as
            // they would on a device.
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        show(activity)
        return activity to passed
    }

    @Test
    fun firstStartRunsThroughTheFirstRunStepsToHomeAndTheNextStartGoesStraightHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)

        val (home, firstRun) = startFromTheLauncher()
        assertTrue("the start ended on ${home.javaClass.name} after $firstRun", home is MainActivity)
        // mapOf keeps insertion order, so the keys of steps give the expected order of first-run
        // screens after the splash.
        assertEquals(
            listOf(SplashActivity::class.java) + steps.keys,
            firstRun.map { Class.forName(it) },
        )
        val texts = home.visibleTexts()
        // Home must show all five of these strings at once.
        val cards = listOf(R.string.jt, R.string.kg, R.string.k6, R.string.jr, R.string.k3).map { app.getString(it) }
        assertTrue("Home shows $texts", texts.containsAll(cards))

        // This is the second launch in the same process, so only the splash should be passed
        // before Home.
        val (again, secondRun) = startFromTheLauncher()
        assertTrue(again is MainActivity)
        assertEquals(listOf(SplashActivity::class.java.name), secondRun)
    }
}
