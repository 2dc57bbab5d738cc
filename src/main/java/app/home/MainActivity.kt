/*
 * Hosts the home screen as Compose UI. onCreate provides the activity through localActivity, and
 * MainScaffold gets a HomeViewModel and provides it through localViewModel, so every composable
 * here must run inside that tree or its read of either local throws. MainScaffold stacks the
 * scrolling content, the overlay menu, the dialogs, the permission prompts and the exit prompt in
 * one Box. Feature taps go through handleFunction, which logs an event, calls scheduleRefresh and
 * then hands off to vm.showAd. The notification prompt is driven by the view model's
 * permissionState, which is set either by PermissionGuide or by onRequestPermissionsResult for
 * request code 0.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import alert.widget.IntentExtras
import app.ads.util.RatingScreen
import app.alarm.AlarmNotifier
import app.analytics.AnalyticsTracker
import app.analytics.StatusTracker
import app.cache.CachePolicy
import app.content.showAdDialog
import app.context.MainApplication
import app.modifier.backgroundImage
import app.nativead.NativeAdOptions
import app.settings.SettingsActivity
import com.brivono.track.find.gps.dialog.SplashDialog
import app.ui.styles.AppTheme
import app.ui.styles.ColorTokens
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.compose.NativeAdContent
import com.brivono.track.find.gps.ads.compose.NativeDialogPage
import com.brivono.track.find.gps.ads.compose.rememberNativeAdWithHolder
import com.brivono.track.find.gps.composable.commonClickEffect
import com.brivono.track.find.gps.ft.FunType
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.brivono.track.find.gps.utils.LocationUtils
import com.brivono.track.find.gps.utils.PrefsHelper
import com.brivono.track.find.gps.utils.ScreenUtils
import com.brivono.track.find.gps.utils.ZipUtils
import com.ellaria.protect.SwiftProtect
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class MainActivity : FragmentActivity() {
    /**
     * Width-to-height ratio of the two feature cards in MainContent. At 3.3469388, a card 328dp
     * wide is about 98dp tall. Banner repeats the same literal, so it gets the same shape.
     */
    val aspectRatio: Float = 3.3469388f
    val permissionState by lazy { mutableStateOf(false) }

    /**
     * Adds a PermissionCallback to the activity's lifecycle while this composable is in
     * composition, and shows the dialog driven by viewModel.permissionState. Confirming opens this
     * app's notification settings. The second action does nothing, and the two string ids supply
     * the dialog text.
     */
    @Composable
    fun ObservePermissions() {
        val viewModel = localViewModel.current
        val activity = localActivity.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner, so a new owner disposes the old observer before adding a
        // fresh one. Without onDispose, observers would pile up on the activity's lifecycle.
        DisposableEffect(lifecycleOwner) {
            val observer = PermissionCallback(activity, viewModel)
            activity.lifecycle.addObserver(observer)
            onDispose {
                activity.lifecycle.removeObserver(observer)
            }
        }
        showAdDialog(
            activity,
            viewModel.permissionState,
            {
                // EXTRA_APP_PACKAGE with the activity's own package name makes the settings screen
                // open on this app's notification page.
                activity.startActivity(
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                )
            },
            {},
            R.string.pp,
            R.string.po
        )
    }

    /**
     * Holds the two composition locals, a static self reference and start(). The init block runs
     * once, when the companion is first initialized, so the one-hour cache expiry is set before
     * any code that touches MainActivity's statics.
     */
    companion object Launcher {
        val TAG: String = SwiftProtect.decode("")

        @JvmField
        val launcher: Launcher = this

        /**
         * The default factory throws, so reading this local without a provider fails fast instead
         * of handing out a second view model. MainScaffold provides it. Because it is static, a
         * new provided value recomposes the whole subtree under the provider.
         */
        val localViewModel = staticCompositionLocalOf<HomeViewModel> {
            error("HomeViewModel not provided")
        }

        /**
         * Provided by onCreate around MainScaffold, so every composable inside can reach activity
         * methods such as startActivity.
         */
        val localActivity = staticCompositionLocalOf<MainActivity> {
            error("MainActivity not provided")
        }

        init {
            CachePolicy.setExpiry(1.toDuration(DurationUnit.HOURS))
        }

        /**
         * Builds an explicit intent to this activity with two boolean extras: the first is always
         * false and the second carries requestLocationUpdates, which defaults to false. It then
         * starts the activity from the caller's context.
         */
        fun start(
            context: Context, requestLocationUpdates: Boolean = false
        ) {
            val intent = Intent(
                context, MainActivity::class.java
            )
            intent.putExtra(SwiftProtect.decode(""), false)
            intent.putExtra(
                SwiftProtect.decode(""), requestLocationUpdates
            )
            context.startActivity(intent)
        }
    }

    /**
     * remember keeps the view model's bottomExpressShown state holder itself, so reads still see
     * later writes. While it is true, the native dialog page is shown, and dismissing it passes
     * that same holder to disLoading.
     */
    @Composable
    fun ShowDialog() {
        val viewModel = localViewModel.current
        val isShowAd = remember {
            viewModel.bottomExpressShown
        }
        val adKey = SwiftProtect.decode("")
        if (isShowAd.value) {
            NativeDialogPage(
                adKey, { viewModel.disLoading(isShowAd) }
            )
        }
    }

    /**
     * The title fills the space left by the icon through weight(1f). Tapping the icon passes the
     * isLoading holder to toggleLoading. That is the same holder MainSetting reads to decide
     * whether to show its popup menu.
     */
    @Composable
    fun TopBar() {
        val vm: HomeViewModel = localViewModel.current
        val show = remember {
            vm.isLoading
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp), verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp),
                text = stringResource(R.string.aw),
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = ColorTokens.AppTypography.titleColor
                )
            )
            Image(
                modifier = Modifier
                    .padding(end = 20.dp)
                    .commonClickEffect(true) {
                        vm.toggleLoading(show)
                    },
                painter = painterResource(R.drawable.un),
                contentDescription = null
            )
        }
    }

    /**
     * Runs one connectivity check when first composed. While isLoading is true, it draws a
     * full-screen layer over the content with a white 154dp popup in the top-end corner listing
     * the items from SettingsActivity.settingFunctions.
     */
    @Composable
    fun MenuSetting() {
        val vm: HomeViewModel = localViewModel.current
        val activyt = localActivity.current
        val show = remember {
            vm.isLoading
        }
        LaunchedEffect(Unit) {
            ConnectionChecker.checkConnected(activyt)
        }
        // Enabled only while the menu is shown, so back closes the menu. ExitPrompt's handler is
        // disabled in that same state, so back never opens the exit dialog while the menu is open.
        BackHandler(enabled = show.value) {
            show.value = false
        }
        if (show.value) {
            // This effect sits inside the if, so it leaves composition when the menu closes. Each
            // opening therefore logs the event exactly once.
            LaunchedEffect(Unit) {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
            }
            // The clickable on the full-size box closes the menu when the user taps outside the
            // popup rows.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable { show.value = false }) {
                // The consentReady holder is remembered once and handed to settingFunctions, which
                // builds the item list from it.
                val settingsState = remember {
                    vm.consentReady
                }
                val iconItems = SettingsActivity.settingFunctions(settingsState)
                // last() throws on an empty list, so settingFunctions must return at least one
                // item.
                val last = iconItems.last()
                Column(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 49.dp, end = 10.dp)
                        .width(154.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                ) {
                    iconItems.forEach { iconData ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { vm.handleClick(this@MainActivity, iconData) }
                                .sizeIn(minHeight = 40.dp)
                                .padding(vertical = 8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                modifier = Modifier.padding(
                                    start = 12.dp
                                ),
                                painter = painterResource(iconData.iconId),
                                contentDescription = null
                            )
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp),
                                text = stringResource(iconData.titleId),
                                style = TextStyle(
                                    fontSize = 14.sp,
                                    color = ColorTokens.AppTypography.bodyColor
                                )
                            )
                        }
                        // Draws a 0.5dp divider between rows but not after the final one. The
                        // check uses equals, so any earlier item equal to the last one also gets
                        // no divider.
                        if (iconData != last) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(0.5.dp)
                                    .background(ColorTokens.AppTypography.dividerColor)
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Composed only in preview, or when either ZipUtils locale check holds. It puts two buttons
     * with no content at the bottom of a full-size column. The first initializes
     * ServiceManager.Strategy. The second opens SettingsActivity and then calls
     * ServiceManager.Strategy.stopLocationSafely with this activity.
     */
    @Composable
    fun ActionButtons() {
        val context = LocalContext.current
        if (LocalInspectionMode.current || ZipUtils.isLocaleCodeOne() || ZipUtils.isLocaleCodeTwo()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Bottom
            ) {
                Button(onClick = {
                    ServiceManager.Strategy.initialize(context)
                }) {
                }
                Button(onClick = {
                    startActivity(
                        Intent(
                            context,
                            SettingsActivity::class.java
                        )
                    )
                    ServiceManager.Strategy.stopLocationSafely(this@MainActivity)
                }) {
                }
            }
        }
    }

    /**
     * Skipped in preview, where these permission calls have no activity to act on. The effect's
     * key is stable across recompositions, so the check runs once each time this enters
     * composition.
     */
    @Composable
    fun PermissionGuide() {
        if (LocalInspectionMode.current) return
        val vm = localViewModel.current
        val key = SwiftProtect.decode("")
        LaunchedEffect(key) {
            // Requests two permissions with request code 0 only if the stored flag is unset and
            // background location is not granted. onRequestPermissionsResult matches that code.
            // The flag is written right after the request, before any answer, so the request is
            // made at most once even if the user dismisses it.
            if (!PrefsHelper.getBoolean(SwiftProtect.decode(""), false) &&
                !LocationUtils.hasBackgroundLocationPermission(this@MainActivity)
            ) {
                requestPermissions(
                    arrayOf(
                        SwiftProtect.decode(""),
                        SwiftProtect.decode("")
                    ),
                    0
                )
                PrefsHelper.putBoolean(SwiftProtect.decode(""), true)
            } else if (shouldRequestNotifications()) {
                vm.permissionState.value = true
            }
        }
    }

    /**
     * Returns false whenever the remote int is not 0. Otherwise it returns true only on API 33
     * (TIRAMISU) or later with notifications turned off. For example, API 33 with notifications
     * off and a remote value of 0 gives true, while API 32 always gives false.
     */
    fun shouldRequestNotifications(): Boolean {
        MainApplication.getInstance()
        if (MainApplication.getRemoteInt() != 0) return false
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU &&
                NotificationManagerCompat.from(this).areNotificationsEnabled().not()
    }

    /**
     * Gets HomeViewModel from the current ViewModelStoreOwner with the default key and factory.
     * Under setContent that owner is the activity, so this is the same instance that
     * ViewModelProvider(this) returns in onRequestPermissionsResult. It throws if no owner is
     * present.
     */
    @Composable
    fun MainScaffold() {
        val owner: LifecycleOwner = LocalLifecycleOwner.current
        val context = LocalContext.current
        val vm: HomeViewModel =
            LocalViewModelStoreOwner.current?.let { owner ->
                viewModel(
                    modelClass = HomeViewModel::class,
                    viewModelStoreOwner = owner,
                    key = null,
                    factory = null,
                    extras = if (owner is HasDefaultViewModelProviderFactory)
                        owner.defaultViewModelCreationExtras
                    else
                        CreationExtras.Empty
                )
            } ?: throw IllegalStateException(SwiftProtect.decode(""))
        // Runs once per entry into composition. scheduleRefresh runs before initUmpState.
        LaunchedEffect(Unit) {
            vm.scheduleRefresh()
            vm.initUmpState(context)
        }
        // A lifecycle that is already resumed replays events up to ON_RESUME to a newly added
        // observer. So vm.onResume runs right after registration as well as on every later resume,
        // and onDispose removes the observer.
        DisposableEffect(owner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    vm.onResume(context)
                }
            }
            owner.lifecycle.addObserver(observer)
            onDispose {
                owner.lifecycle.removeObserver(observer)
            }
        }
        AppTheme {
            CompositionLocalProvider(
                localViewModel provides vm
            ) {
                // Children draw in order, so each later one sits on top: the menu overlays the
                // content and buttons, and the dialogs sit above the menu. ExitPrompt comes last,
                // so its back handler is registered after MenuSetting's.
                Box(modifier = Modifier.fillMaxSize()) {
                    MainContent()
                    ActionButtons()
                    MenuSetting()
                    ShowDialog()
                    ObservePermissions()
                    PermissionGuide()
                    RatingScreen(vm.ratingData)
                    SplashDialog(vm.networkDialogState.value)
                    ExitPrompt()
                }
            }
        }
    }

    /**
     * Vertically scrolling column with the top bar, two image cards, the banner ad and a white
     * panel of four items. Each card and item calls handleFunction with its own FunType.
     */
    @Composable
    fun MainContent() {
        val vm = localViewModel.current
        val scroll = rememberScrollState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scroll)
        ) {
            TopBar()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .aspectRatio(aspectRatio)
                    .clip(RoundedCornerShape(20.dp))
                    .clickable { handleFunction(FunType.NEARBY, vm) }
                    .backgroundImage(R.drawable.uc),
                verticalArrangement = Arrangement.Center
            ) {
                // padding runs first, so the text gets 69.03% of the width left after the 18dp
                // start padding. On a 328dp card that is 0.6903226 × 310 ≈ 214dp.
                Text(
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .fillMaxWidth(0.6903226f),
                    text = stringResource(R.string.jt),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                Text(
                    modifier = Modifier
                        .padding(start = 18.dp, top = 10.dp)
                        .fillMaxWidth(0.6903226f),
                    text = stringResource(R.string.js),
                    style = TextStyle(
                        color = ColorTokens.AppTypography.captionColor,
                        fontSize = 14.sp
                    )
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp)
                    .aspectRatio(aspectRatio)
                    .clip(RoundedCornerShape(20.dp))
                    .clickable { handleFunction(FunType.SHARE_SECURITY_CODE, vm) }
                    .backgroundImage(R.drawable.up),
                verticalArrangement = Arrangement.Center
            ) {
                Text(
                    modifier = Modifier
                        .padding(start = 18.dp)
                        .fillMaxWidth(0.6903226f),
                    text = stringResource(R.string.kg),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )
                )
                Text(
                    modifier = Modifier
                        .padding(start = 18.dp, top = 10.dp)
                        .fillMaxWidth(0.6903226f),
                    text = stringResource(R.string.kf),
                    style = TextStyle(
                        color = ColorTokens.AppTypography.captionColor,
                        fontSize = 14.sp
                    )
                )
            }
            Banner()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 16.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(Color.White)
                    .padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                SettingItem(
                    R.drawable.um,
                    R.string.k6,
                    R.string.k5
                ) { handleFunction(FunType.ADD_FRIEND, vm) }
                SettingItem(
                    R.drawable.ub,
                    R.string.jr,
                    R.string.jq
                ) { handleFunction(FunType.SEARCH_WITH_MOBILE_NUMBER, vm) }
                SettingItem(
                    R.drawable.ul,
                    R.string.k3,
                    R.string.k2
                ) { handleFunction(FunType.ALARM_AREA, vm) }
                SettingItem(
                    R.drawable.uk,
                    R.string.home_track_title,
                    R.string.home_track_subtitle
                ) { handleFunction(FunType.TRACK_FRIEND, vm) }
            }
        }
    }

    /**
     * Back opens the exit dialog only while the menu is closed, because isLoading is what shows
     * the menu. Confirming the dialog finishes the activity.
     */
    @Composable
    fun ExitPrompt() {
        val vm = localViewModel.current
        BackHandler(enabled = !vm.isLoading.value) {
            vm.exitDialogState.value = true
        }
        showAdDialog(this, vm.exitDialogState, { finish() })
    }

    /**
     * Remembers a native ad holder for its key with default NativeAdOptions. It shows the ad in a
     * white box shaped like the feature cards, and the trailing content lambda is left empty.
     */
    @Composable
    fun Banner() {
        val adState =
            rememberNativeAdWithHolder(SwiftProtect.decode(""), NativeAdOptions())
        NativeAdContent(
            holder = adState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
                .aspectRatio(3.3469388f)
                .background(Color.White)
        ) {
        }
    }

    /**
     * icon, title and content are resource ids. rememberUpdatedState lets the clickable lambda
     * stay the same across recompositions while still calling the newest click passed in.
     */
    @Composable
    fun SettingItem(
        icon: Int,
        title: Int,
        content: Int,
        click: () -> Unit
    ) {
        val currentClick = rememberUpdatedState(click)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFEEF6FB))
                .clickable(onClick = { currentClick.value.invoke() })
                .padding(horizontal = 14.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null
            )
            Column(
                modifier = Modifier.padding(start = 12.dp)
            ) {
                Text(
                    text = stringResource(title),
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = ColorTokens.AppTypography.titleColor
                    )
                )
                Text(
                    text = stringResource(content),
                    style = TextStyle(
                        fontSize = 14.sp,
                        color = ColorTokens.AppTypography.subtitleColor
                    )
                )
            }
        }
    }

    /**
     * Maps the FunType to an analytics event name and to an ad event name through two when
     * expressions. Any type not listed, such as TRACK_FRIEND from MainContent, falls to else. For
     * TRACK_FRIEND, nothing is logged and showAd receives an empty string.
     */
    fun handleFunction(
        type: FunType,
        vm: HomeViewModel
    ) {
        val eventName = when (type) {
            FunType.ADD_FRIEND -> SwiftProtect.decode("")

            FunType.SHARE_SECURITY_CODE -> SwiftProtect.decode("")

            FunType.ALARM_AREA -> SwiftProtect.decode("")

            FunType.SEARCH_WITH_MOBILE_NUMBER -> SwiftProtect.decode("")

            FunType.NEARBY -> SwiftProtect.decode("")

            else -> ""
        }
        // An empty name skips tracking.
        if (eventName.isNotEmpty()) {
            AnalyticsTracker.getInstance().trackEvent(eventName, null)
        }
        // Runs for every type, including unlisted ones, before showAd.
        vm.scheduleRefresh()
        val adEvent = when (type) {
            FunType.ADD_FRIEND -> SwiftProtect.decode("")

            FunType.SHARE_SECURITY_CODE -> SwiftProtect.decode("")

            FunType.ALARM_AREA -> SwiftProtect.decode("")

            FunType.SEARCH_WITH_MOBILE_NUMBER -> SwiftProtect.decode("")

            FunType.NEARBY -> SwiftProtect.decode("")

            else -> ""
        }
        // A non-empty ad event is wrapped by IntentExtras.withPrefix, and an empty one is passed
        // unchanged. HomeFunctionClickProvider receives the view model, the type and this
        // activity.
        vm.showAd(
            this,
            if (adEvent.isNotEmpty()) IntentExtras.withPrefix(this, adEvent) else adEvent,
            HomeFunctionClickProvider(vm, type, this)
        )
    }

    /**
     * ScreenUtils.setup and ConnectionChecker.register run before setContent, so they are in place
     * before the first composition. The launch event is logged after the content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        ConnectionChecker.register(this, false)
        setContent {
            CompositionLocalProvider(
                localActivity provides this@MainActivity
            ) {
                MainScaffold()
            }
        }
        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
    }

    /**
     * Any result for request code 0 turns the alarm on and marks the notification status true,
     * whatever the resultCode.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            AlarmNotifier.setAlarmEnabled(true)
            StatusTracker.updateNotificationStatus(true)
        }
    }

    /**
     * Handles the answer to PermissionGuide's code-0 request. Whether or not anything was granted,
     * it reports the alarm status and starts location tracking. Then it may raise the notification
     * prompt.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 0) {
            AlarmNotifier.reportStatus()
            LocationManager.getInstance()
                .startTracking()
            if (shouldRequestNotifications()) {
                // Resolves to the same HomeViewModel that MainScaffold provides, because both use
                // the activity's store and the default key. Setting permissionState therefore
                // shows the dialog in ObservePermissions.
                ViewModelProvider(this@MainActivity).get(HomeViewModel::class)
                    .permissionState.value = true
            }
        }
    }
}
