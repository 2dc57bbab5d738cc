/*
 * Shows a welcome screen that draws a native ad section from the AppState view model and logs an
 * analytics event when created. checkAds goes through AppState, which either runs the continuation
 * at once or raises the flag and passes the activity, scene and continuation to the ad controller.
 */
package ads.nativead

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.ellaria.protect.SwiftProtect
import app.analytics.AnalyticsTracker
import app.home.MainActivity as TargetActivity
import android.app.Activity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.utils.ConnectionChecker
import java.lang.ref.WeakReference

class MainActivity : ComponentActivity() {

   /**
    * viewModels() ties AppState to this activity, so flag survives configuration changes such as
    * rotation.
    */
   private val viewModel: AppState by viewModels()

    // Shows the ad when online and one is available, otherwise runs the callback directly
    fun checkAds() {
        // The lambda, which opens TargetActivity, either runs at once or is handed to the ad
        // controller inside ContentUpdater.
        viewModel.showAdState(SwiftProtect.decode(""), currentActivity = this) {
            Intent(this, TargetActivity::class.java).also {startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent {
            NativeAdSection().AdContent(viewModel)
        }

        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
    }
}

/** The welcome page's state: the loading dialog shown while an interstitial loads. */
class AppState : ViewModel() {
    @JvmField
    val flag = mutableStateOf(false)

    fun showAdState(scene: String, currentActivity: Activity, onDone: () -> Unit) {
        // If either check fails, the ad is skipped, so flag stays false and no dialog appears.
        if (!ConnectionChecker.isConnected(currentActivity) || !SwiftAdsControl.isAdEnabled(scene)) {
            onDone()
            return
        }
        flag.value = true
        // The activity is wrapped in a WeakReference so this callback does not keep it alive.
        SwiftAdsControl.showAdOrContinue(currentActivity, scene, ContentUpdater(this, 1, WeakReference(currentActivity), onDone))
    }
}
