/*
 * Hosts a Compose page inside a FragmentActivity and hands the activity's FragmentManager to that
 * page through a composition local. Creation registers the screen, sets the content, reads the
 * launch extras, sends view-model UI events to a page action handler, logs an analytics event and
 * starts the view model's data listener. The companion builds the launching intent, and back
 * navigation returns to the splash screen.
 */
package app.areas

import alert.widget.IntentExtras
import alert.widget.SplashActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsTracker
import com.brivono.track.find.gps.country.page.PageActionLambda
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.ellaria.protect.SwiftProtect
import screens.ScreenRegistry

class PoliceListActivity : FragmentActivity() {

    private val policeListPage = PoliceListPage()
    /**
     * The viewModels delegate scopes this to the activity, so it outlives configuration changes
     * and is created lazily on first access.
     */
    val areaViewModel: AreaViewModel by viewModels()
    private val handler = Handler(Looper.getMainLooper())

    // Goes back to the splash screen instead of the default back behaviour.
    override fun onBackPressed() {
        SplashActivity.start(this, SwiftProtect.decode(""), IntentExtras.hasFlag(this))
        // Finishing removes this activity so back from the splash screen does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenRegistry.register(this, "")
        setContent {
            // Composables under Root that read LocalFragmentManager get supportFragmentManager;
            // read outside this provider, the default factory throws.
            CompositionLocalProvider(LocalFragmentManager provides supportFragmentManager) {
                policeListPage.Root()
            }
        }
        // Yields null when the extra is absent or not a ListItem.
        val parcelExtra = IntentCompat.getParcelableExtra(intent, parcelExtraKey, ListItem::class.java)
        // Falls back to false when the extra is missing.
        val booleanExtra = intent.getBooleanExtra(flagExtraKey, false)
        // Tied to this lifecycle, so events arrive only while started and the observer is dropped
        // on destroy.
        areaViewModel.uiEvents.observe(this, PageActionLambda(this, 5)::invoke)
        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
        // Runs on every onCreate, including recreation, while the same view model instance
        // persists.
        areaViewModel.addDataListener()
    }

    companion object Launcher {

        @JvmField
        val parcelExtraKey: String = SwiftProtect.decode("")

        @JvmField
        val flagExtraKey: String = SwiftProtect.decode("")

        @JvmField
        val optionExtraKey: String = SwiftProtect.decode("")

        // Gives the composables below it access to the activity's FragmentManager.
        val LocalFragmentManager: ProvidableCompositionLocal<FragmentManager> =
            staticCompositionLocalOf { error("FragmentManager not provided") }

        @JvmStatic
        fun start(context: Context, item: ListItem?, flag: Boolean, hideTool: Boolean) {
            val intent = Intent(context, PoliceListActivity::class.java)
            intent.putExtra(SwiftProtect.decode(""), hideTool)
            // A null item adds no extra, so the receiver's read returns null.
            if (item != null) {
                intent.putExtra(SwiftProtect.decode(""), item)
            }
            intent.putExtra(SwiftProtect.decode(""), flag)
            context.startActivity(intent)
        }
    }
}
