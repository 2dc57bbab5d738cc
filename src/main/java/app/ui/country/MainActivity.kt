/*
 * Hosts a Compose country-search screen with a map, backed by a CountryViewModel that both the
 * activity and the page share. onCreate sets up the screen and connectivity listener, then renders
 * CountryPage with the activity's fragment manager in scope. While the activity is started, it
 * watches adEnabled and may run the ad flow, which ends in show. It also picks the initial map
 * center from the app language and seeds the search query.
 */
package app.ui.country

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.country.page.CountryPage
import com.brivono.track.find.gps.country.viewmodel.CountryViewModel
import com.brivono.track.find.gps.utils.ScreenUtils
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.ellaria.protect.SwiftProtect
import ads.nativead.LanguagePrefs
import alert.widget.IntentExtras
import alert.widget.SplashActivity
import app.actions.StateAction
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale

class MainActivity : FragmentActivity() {

    val helper = CountryPage()

    val countryViewModel: CountryViewModel by viewModels()

    init {
        Handler(Looper.getMainLooper())
    }

    /**
     * Passed to StateAction as the ad flow's continuation: it clears the loading flag and restores
     * the search state saved in lastSearchState.
     */
    private fun show() {
        countryViewModel.adLoading.value = false
        countryViewModel.searchState.value = countryViewModel.lastSearchState
    }

    /**
     * A finished search, whether error or success, is dismissed back to SEARCH_IDE and the
     * activity stays open; every other state leaves for SplashActivity.
     */
    override fun onBackPressed() {
        when(countryViewModel.searchState.value) {
            CountryViewModel.SearchState.SEARCH_ERROR,
            CountryViewModel.SearchState.SEARCH_SUCCESS -> {
                countryViewModel.searchState.value = CountryViewModel.SearchState.SEARCH_IDE
            }
            else -> {
                SplashActivity.open(this, SwiftProtect.decode(""), IntentExtras.hasFirstFlag(this))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        ConnectionChecker.register(this, true)
        setContent {
            CompositionLocalProvider(LocalFragmentManager provides supportFragmentManager) {
                helper.Content()
            }
        }

        // Collects only while at least STARTED, so ad handling pauses in the background and stops
        // with lifecycleScope.
        countryViewModel.adEnabled.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).onEach  {
            if (it) {
                val triggerId = IntentExtras.withPrefix(this, SwiftProtect.decode(""))
                // When offline nothing runs, so adLoading is left as is and show is not called.
                if(ConnectionChecker.isConnected(this)) {
                    // The loading flag is raised only when an ad is enabled for this trigger, so a
                    // plain continue shows no loader.
                    if (SwiftAdsControl.isAdEnabled(triggerId)) {
                        countryViewModel.adLoading.value = true
                    }
                    SwiftAdsControl.showAdOrContinue(this, triggerId, StateAction(::show, 11))
                }
            }
        }.launchIn(lifecycleScope)

        // Initial map center follows the app language.
        countryViewModel.center.value = when (LanguagePrefs.getLanguageCode()) {
            // Language code "ko" selects this pair and "ja" selects the next; any other code falls
            // to the else center.
            Locale.KOREAN.language -> LatLng(37.5120714, 127.0255406)
            Locale.JAPANESE.language -> LatLng(35.6674826, 139.7042613)
            else -> LatLng(34.0392371, -118.2487366)
        }

        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), emptyMap())
        countryViewModel.query.value = IntentExtras.getPrefix(this) + SwiftProtect.decode("")
    }

    companion object {
        val LocalFragmentManager = staticCompositionLocalOf<FragmentManager> { error("No FragmentManager found") }
    }
}
