/*
 * Hosts the location onboarding in Compose. onCreate registers the permission launcher, reads the
 * friend record from the intent, loads it into the view model and sets content from
 * ProvidedLocals, which gets the record, the view model lazy and the activity. LocalViewModel and
 * LocalRecord are the CompositionLocals that LocationInfo and RouteSegment read. screenState holds
 * the step index that RouteSegment switches on.
 */
package app.location

import android.Manifest
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelLazy
import GarreTix.LocationFix
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.api.PermissionResult
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.utils.LocationUtils

/**
 * Location-permission onboarding before a friend's alert areas: intro, why, foreground permission,
 * background permission (with the settings guide), then the alert-area list. [screenState] is the step.
 */
class MapActivity : AppCompatActivity() {

    /**
     * Compose int state: writing a new step recomposes every reader, so the page changes. It
     * starts at step 0.
     */
    val screenState = mutableIntStateOf(0)

    /**
     * The view model is fetched from this activity's ViewModelStore on first access, so it
     * survives configuration changes, and every read of viewModel returns the same instance.
     */
    private val viewModelLazy = ViewModelLazy(
        ActivityCallback::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this),
        ViewModelExtrasProvider(null, this)
    )
    val viewModel: ActivityCallback
        get() = viewModelLazy.value

    /**
     * Assigned in onCreate; reading it before then throws.
     */
    lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to run before the activity is started, which is why it is
        // in onCreate. The callback asks for a location whatever was granted.
        locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            LocationManager.getInstance().requestLocation()
        }
        // IntentCompat reads the parcelable the same way on every API level. A missing extra gives
        // null, which load turns into the default-location path.
        val record = IntentCompat.getParcelableExtra(intent, EXTRA_LOCATION, PermissionResult.ListItem::class.java)
        viewModel.load(record)
        setContent {
            ProvidedLocals(record, viewModelLazy, this)()
        }
    }

    /**
     * Returns true while the permission is still missing: background location when background is
     * true, foreground location otherwise.
     */
    fun needsLocationPermission(background: Boolean): Boolean =
        if (background) !LocationUtils.hasBackgroundLocationPermission(this) else !LocationUtils.hasLocationPermission(this)

    @Composable
    fun LocationInfo(fix: LocationFix?) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp)) {
            // The alias line appears only when a record is provided. The address line falls back
            // to a resource string when the fix is null or its address is null or empty.
            LocalRecord.current?.let { Text(it.alias, fontSize = 18.sp, color = Color(0xCC000000)) }
            Text(fix?.address?.takeIf { it.isNotEmpty() } ?: stringResource(R.string.lt), fontSize = 14.sp, color = Color(0x99000000))
        }
    }

    companion object {
        const val EXTRA_LOCATION = "extra_location"

        /**
         * LocalViewModel has no usable default, so reading it outside a provider throws.
         * LocalRecord defaults to null.
         */
        val LocalViewModel = staticCompositionLocalOf<ActivityCallback> { error("no view model") }
        val LocalRecord = staticCompositionLocalOf<PermissionResult.ListItem?> { null }

        /** The "why" page comes first while location access is not granted yet. */
        @JvmStatic
        fun shouldShowFirstStep(): Boolean = !LocationUtils.hasLocationPermission(app.context.MainApplication.getInstance())

        /**
         * Fine and coarse location are requested together as one foreground set.
         */
        val foregroundPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
