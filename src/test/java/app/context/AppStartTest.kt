package app.context

import alert.widget.SplashActivity
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.leaveIdle
import testutil.texts
import java.time.Duration

/**
 * The app's start on its host: Robolectric creates MainApplication and the launcher activity, and the start
 * runs on its own to Home. Prints what each screen it passes shows (`mvn -q test -Dtest=AppStartTest`).
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @After
    fun idle() = leaveIdle()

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

    @Test
    fun startRunsFromTheLauncherToHomeWithItsFeatureCards() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MainApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val passed = mutableListOf<String>()
        while (activity !is MainActivity && passed.size < 8) {
            show(activity)
            passed.add(activity.javaClass.name)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            val next: Intent = shadowOf(app).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        show(activity)
        assertTrue("the start ended on ${activity.javaClass.name} after $passed", activity is MainActivity)
        val home = activity.visibleTexts()
        val cards = listOf(
            com.brivono.track.find.gps.R.string.jt,
            com.brivono.track.find.gps.R.string.kg,
            com.brivono.track.find.gps.R.string.k6,
            com.brivono.track.find.gps.R.string.jr,
            com.brivono.track.find.gps.R.string.k3,
        ).map { app.getString(it) }
        assertTrue("Home shows $home", home.containsAll(cards))
    }
}
