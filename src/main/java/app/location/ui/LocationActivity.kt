/*
 * Shows a map location screen whose starting state comes from an optional argument bundle, which
 * the companion's start and createArgs build and onCreate reads back under the same keys. onCreate
 * copies two flags into MapViewModel, seeds its location from the passed item, a stored current
 * address or a default fix, then sets Compose content driven by that view model. If GPS is off and
 * a stored preference flag is unset, it requests two permissions and records a preference flag.
 */
package app.location.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsTracker
import app.limits.ShortValueRegistry
import com.brivono.track.find.gps.api.PermissionResult
import GarreTix.LocationFix
import com.google.android.gms.maps.model.LatLng
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.brivono.track.find.gps.utils.PrefsHelper
import com.brivono.track.find.gps.utils.ScreenUtils
import com.ellaria.protect.SwiftProtect

class LocationActivity : AppCompatActivity() {

    internal val viewModel: MapViewModel by viewModels()

    /**
     * Created on first access, which happens inside setContent.
     */
    private val content by lazy { TitleContentDisplay() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenUtils.setup(this)
        ConnectionChecker.register(this, true)
        AnalyticsTracker.getInstance().trackEvent(
            SwiftProtect.decode(""), null
        )


        // ---------- 读取 Intent 参数 ----------
        val bundle = intent.getBundleExtra(BUNDLE_KEY)

        // 获取 ListItem，可能为 null
        val cItem = bundle?.getParcelable<PermissionResult.ListItem?>(ITEM_KEY)
        // 没有 bundle 时默认为 true
        val gToken = bundle?.getBoolean(FLAG_KEY, false) ?: true

        // Unlike the first flag, this one defaults to false when the bundle is missing.
        val b = bundle?.getBoolean(SECOND_FLAG_KEY, false) ?: false

        // ---------- 把参数写进 ViewModel ----------
        viewModel.isRefreshing.value = gToken
        viewModel.isMenuOpen.value = b

        // gToken 为 false 且有 cItem 时，直接用 cItem 加载
        if (!gToken && cItem != null) {
            // Reached only with an explicit false flag; with no bundle the flag defaults to true,
            // so this branch is skipped.
            viewModel.launchNormalData(cItem)
        } else {
            // 有已选地址时用它初始化位置状态，否则用默认状态并重新加载
            val selectedInfo = LocationManager.getInstance().currentAddress
            // A stored current address overrides the passed item: the fix is hidden and placed at
            // that address's coordinates.
            val initialFix = selectedInfo?.let { info ->
                LocationFix(
                    hidden = true,
                    latLng = LatLng(info.latitude, info.longitude),
                    address = info.address,
                    timestamp = System.currentTimeMillis()
                )
            }
            // Fallback when no address is stored, e.g. flag false with no item gives hidden =
            // false, item = null.
            viewModel.location.value = initialFix ?: LocationFix(
                hidden = gToken,
                item = cItem,
                timestamp = System.currentTimeMillis()
            )
            // Reloads only on the fallback path; an address-based fix is used as is.
            if (initialFix == null) {
                viewModel.loadData()
            }
        }

        viewModel.handleAction(MapViewModel.MapAction.RefreshMapType)

        setContent {
            (content as TitleContentDisplay).HeaderContent(viewModel, this)
        }

        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
        if (!LocationManager.getInstance().isGpsOn(this) &&
            !PrefsHelper.getBoolean(
                SwiftProtect.decode(""), false
            )
        ) {
            val permissions = arrayOf(
                SwiftProtect.decode(""),
                SwiftProtect.decode("")
            )
            permissionLauncher.launch(permissions)
            // Written right after launching, before any permission result arrives.
            PrefsHelper.putBoolean(SwiftProtect.decode(""), true)
        }
    }

    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts; whether permissions are granted or denied, the callback requests a location.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { LocationManager.getInstance().requestLocation() }


    private val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SettingsResultCallback(this))

    fun openMainScreen() {
        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
        val intent = Intent(this, EffectsPanel::class.java).apply {
            // Clears activities above an existing EffectsPanel in the task.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        settingsLauncher.launch(intent)
    }


    companion object LocationLauncher {
        // 参数 key
        @JvmField
        val ITEM_KEY: String = SwiftProtect.decode("")
        @JvmField
        val FLAG_KEY: String = SwiftProtect.decode("")
        @JvmField
        val SECOND_FLAG_KEY: String = SwiftProtect.decode("")

        /**
         * The cast throws if the registry value is not a String.
         */
        @JvmField
        val BUNDLE_KEY = ShortValueRegistry.bundleKey.value as String


        /**
         * A null item is stored as null, so onCreate's getParcelable returns null.
         */
        fun createArgs(
            cItem: PermissionResult.ListItem?, gToken: Boolean, b: Boolean
        ): Bundle {
            return Bundle().apply {
                putParcelable(ITEM_KEY, cItem)
                putBoolean(FLAG_KEY, gToken)
                putBoolean(SECOND_FLAG_KEY, b)
            }

        }

        /***
         * 外部调用入口
         */
        @JvmStatic
        fun start(context: Context, cItem: PermissionResult.ListItem?, gToken: Boolean, b: Boolean, pageAction: String) {
            // pageAction goes onto the intent itself, outside the argument bundle.
            val intent = Intent(context, LocationActivity::class.java)
            intent.putExtra(BUNDLE_KEY, createArgs(cItem, gToken, b))
            intent.putExtra(SwiftProtect.decode(""), pageAction)
            context.startActivity(intent)
        }
    }


}
