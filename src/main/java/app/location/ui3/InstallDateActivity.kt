/*
 * Sets up a Compose screen that provides the activity's support FragmentManager to
 * `dataHolder.Background()` and forwards each `viewModel.liveData` value to a new
 * `InstallDateCallback`. It then stores the app's first-install time in the view model and starts
 * `loadData` on the IO dispatcher. It also logs an analytics event and sets the title state.
 */
package app.location.ui3

import alert.widget.IntentExtras
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.actions.InstallDateCallback
import app.analytics.AnalyticsTracker
import com.ellaria.protect.SwiftProtect
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import screens.ScreenRegistry

class InstallDateActivity : FragmentActivity() {

    companion object {
        /**
         * The default factory throws, so reading this local anywhere outside the provider set up
         * in onCreate fails at runtime.
         */
        val LocalFragmentManager: ProvidableCompositionLocal<FragmentManager> =
            staticCompositionLocalOf<FragmentManager> { error("No FragmentManager provided") }
    }

    val dataHolder = HomeScreen()
    val viewModel: CountryItem by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenRegistry.register(this, SwiftProtect.decode(""))

        setContent {
            val fragmentManager = supportFragmentManager

            CompositionLocalProvider(LocalFragmentManager provides fragmentManager) {
                dataHolder.Background()
            }
        }
        // The observer is tied to this activity's lifecycle, so events are delivered only while it
        // is at least started.
        viewModel.liveData.observe(this, Observer {
            InstallDateCallback().handleEvent(this, it)
        })

        viewModel.apply {
            val packageManager: PackageManager = this@InstallDateActivity.packageManager
            val packageName: String = this@InstallDateActivity.packageName
            // Falls back to the current time when the package info is unavailable.
            var time1 = System.currentTimeMillis()

            try {
                val firstInstallTime = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).firstInstallTime
                // firstInstallTime is already epoch milliseconds; wrapping it in Date and reading
                // time returns the same number.
                time1 = Date(firstInstallTime).time

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // Assigned before the load coroutine is launched below.
            installDate = time1

            // Uncaught failures from loadData go to exceptionHandler; the job is cancelled when
            // the view model is cleared.
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                loadData(this@InstallDateActivity)
            }

            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
            titleState.value = IntentExtras.getPrefix(this@InstallDateActivity) + SwiftProtect.decode("")
        }
    }

}
