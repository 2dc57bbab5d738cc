/*
 * Tests that picking a language stores its code in LanguagePrefs and that later screens take it
 * on. Also checks that LanguagePicker.findSelectedIndex maps the saved code, or else the system
 * language, to a list index. Every test starts from an empty store assigned as at app start, and
 * tearDown resets the static state afterwards.
 */
package ads.nativead

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.brivono.track.find.gps.R
import language.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testutil.leaveIdle
import testutil.tap
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LanguageChoiceTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Controllers of every activity built here, kept so tearDown can pause, stop and destroy each
     * one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Closing the screens stops the spinner, so no frame is left pending for the next test class.
        screens.forEach { it.pause().stop().destroy() }
        leaveIdle()
        // Choreographer pausing is global, so it is switched back on after each test.
        ShadowChoreographer.setPaused(false)
        LanguagePrefs.cachedLanguage = null
        LanguagePrefs.cachedRegion = null
    }

    @Before
    fun setUpPrefsAsTheAppStartDoes() {
        // The saving dialog spins forever: frames come only as the test's clock moves, not on every idle.
        ShadowChoreographer.setPaused(true)
        LanguagePrefs.prefs = app.getSharedPreferences(LanguagePrefs.languageKey, Context.MODE_PRIVATE)
        // commit() clears the store synchronously, so no earlier choice is visible when the test
        // starts.
        LanguagePrefs.prefs.edit().clear().commit()
        LanguagePrefs.cachedLanguage = null
        LanguagePrefs.cachedRegion = null
    }

    @Test
    fun theChosenLanguageIsStoredAndGivenToTheNextScreens() {
        val intent = Intent(app, LanguageActivity::class.java)
        val page = Robolectric.buildActivity(LanguageActivity::class.java, intent).also { screens.add(it) }.setup().get()
        page.tap(app.getString(R.string.fi))

        assertEquals("ko", LanguagePrefs.getLanguageCode())
        assertEquals(MainActivity2::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)

        val guide = Robolectric.buildActivity(MainActivity2::class.java).also { screens.add(it) }.setup().get()
        // The guide is created after the choice, and its configuration carries the stored locale.
        assertEquals("ko", guide.resources.configuration.locales[0].language)
    }

    @Test
    fun theSelectedLanguageIsFoundByItsCodeElseTheSystemLanguage() {
        assertEquals(0, LanguagePicker.findSelectedIndex(app))

        LanguagePrefs.saveLanguage(Locale.KOREA)
        // Locale.KOREA also carries a region, but the match is on "ko", giving index 1. German
        // gives 6.
        assertEquals(1, LanguagePicker.findSelectedIndex(app))
        LanguagePrefs.saveLanguage(Locale.GERMAN)
        assertEquals(6, LanguagePicker.findSelectedIndex(app))

        LanguagePrefs.saveLanguage(Locale("xx"))
        // A code not in the list gives 0, the same as the empty store in the first assertion.
        assertEquals(0, LanguagePicker.findSelectedIndex(app))

        LanguagePrefs.prefs.edit().clear().commit()
        val system = Resources.getSystem().configuration
        val before = system.locales[0]
        // The system configuration is shared by the whole process, so finally puts the old locale
        // back even if the assertion fails.
        try {
            system.setLocale(Locale.JAPAN)
            assertEquals(2, LanguagePicker.findSelectedIndex(app))
        } finally {
            system.setLocale(before)
        }
    }
}
