/*
 * Holds the Compose state for a home screen and routes its actions. Two flows collected in init
 * keep the tracked-user list and the current location up to date, while permission and consent
 * checks set boolean flags the UI reads. A main-looper handler turns a delayed message into the
 * bottomExpressShown flag; scheduleRefresh restarts that delay, and a Runnable kept in
 * pendingAction runs once in onResume. Ad requests go through showAd, which calls the caller's
 * callback directly when offline or when the ad is off. formatTimeLabel picks one of four string
 * resources by a timestamp's age.
 */
package app.home

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.content.Intent
import com.brivono.track.find.gps.api.PermissionResult
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.AboutActivity
import app.settings.NotificationToolbarActivity
import app.settings.SettingsActivity.SettingFunction
import app.webpage.WebPageActivity
import com.google.android.ump.UserMessagingPlatform
import language.LanguageActivity
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.brivono.track.find.gps.api.subway.LocationPoint
import com.brivono.track.find.gps.config.ConfigStrings
import com.brivono.track.find.gps.config.RemoteConfig
import com.brivono.track.find.gps.manager.AddressInfo
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.manager.UsersDataManager
import com.brivono.track.find.gps.utils.ConnectionChecker
import com.brivono.track.find.gps.utils.LocationUtils
import com.brivono.track.find.gps.utils.PermissionUtils
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.consent.PrivacyOptionsDismissListener
import com.ellaria.tune.consent.SwiftConsentManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel : ViewModel() {
    /**
     * Snapshot list, so Compose recomposes on each add or clear; init replaces its whole contents
     * on every emission from the users flow.
     */
    val items = mutableStateListOf<PermissionResult.ListItem>()
    val locationState = mutableStateOf<AddressInfo?>(null)
    val locationPermissionGranted = mutableStateOf(false)
    @JvmField
    val networkDialogState = mutableStateOf(false)
    val consentChecked = mutableStateOf(false)
    val adVisible = mutableStateOf(false)
    val isLoading = mutableStateOf(false)
    val permissionState = mutableStateOf(false)
    val ratingData = mutableStateOf(false)
    val exitDialogState = mutableStateOf(false)
    val effectKey = Any()
    val showInterstitial = mutableStateOf(false)
    val consentReady = mutableStateOf(false)
    val bottomExpressShown = mutableStateOf(false)
    /**
     * Holds at most one deferred action, filled by prepareBottomExpressShowWhenOnBack and consumed
     * and cleared by doBottomExpressShowWhenOnBack.
     */
    val pendingAction = MutableLiveData<Runnable?>(null)

    // Message 1 marks the bottom express alert as shown once the delay has passed
    val _stayBottomAlertExpressHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Other message codes are ignored; the flag is only ever set to true here, never
            // reset.
            if (msg.what == 1) {
                viewModelScope.launch(Dispatchers.Main) {
                    if (!bottomExpressShown.value) {
                        bottomExpressShown.value = true
                    }
                }
            }
        }
    }

    init {
        Handler(Looper.getMainLooper())
    }

    fun scheduleRefresh() {
        // Dropping the queued message first makes repeated calls restart the delay rather than
        // stack timers, so the flag flips once, a full delay after the last call.
        _stayBottomAlertExpressHandler.removeMessages(1)
        val config = RemoteConfig.getSection(ConfigStrings.getConfigValue())
        // The delay comes from the remote config section and falls back to 1000 ms when the key is
        // absent.
        _stayBottomAlertExpressHandler.sendEmptyMessageDelayed(1, config.getLong(configKey, 1_000))
    }

    /**
     * Restarts the bottom-alert timer, then shows the caller's loading state.
     */
    fun toggleLoading(show: MutableState<Boolean>) {
        scheduleRefresh()
        show.value = true
    }

    /**
     * Hides the caller's loading state, then restarts the bottom-alert timer.
     */
    fun disLoading(show: MutableState<Boolean>) {
        show.value = false
        scheduleRefresh()
    }

    /**
     * Permission is rechecked first so the UI reflects changes made while away, then any deferred
     * action is run.
     */
    fun onResume(context: Context) {
        checkLocationPermission(context)
        doBottomExpressShowWhenOnBack()
    }

    fun handleClick(activity: Activity, item: SettingFunction) {
        // Any loading indicator is cleared before the chosen item opens another screen or dialog.
        isLoading.value = false
        when (item) {
            SettingFunction.RATE -> ratingData.value = true
            SettingFunction.SHARE_APP -> {
                // The share text is a resource string, a newline, the store URL and the app's own
                // package name appended as the id value.
                val text = activity.getString(R.string.s0) + "\n" + STORE_URL + activity.packageName
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                activity.startActivity(Intent.createChooser(send, null))
            }
            SettingFunction.LANGUAGE -> LanguageActivity.start(activity, true)
            SettingFunction.NOTIFICATION_TOOLBAR ->
                activity.startActivity(Intent(activity, NotificationToolbarActivity::class.java))
            SettingFunction.PRIVACY_POLICY ->
                WebPageActivity.start(activity, activity.getString(R.string.ps), activity.getString(R.string.pr))
            SettingFunction.ABOUT_ME -> activity.startActivity(Intent(activity, AboutActivity::class.java))
            SettingFunction.EU_DATA_PREFERENCES ->
                UserMessagingPlatform.showPrivacyOptionsForm(activity, PrivacyOptionsDismissListener(activity, null))
        }
    }

    /**
     * Fills the list with four random entries and sets a fixed location; on an empty list the
     * entries get suffixes 1 to 4.
     */
    fun loadSampleItems() {
        val item1 = randomItem()
        items.add(item1)
        items.add(randomItem())
        items.add(randomItem())
        items.add(randomItem())
        val locationInfo = AddressInfo(
            SwiftProtect.decode(""),
            116.5143902865978,
            39.90642397256967
        )
        locationState.value = locationInfo
    }

    fun randomItem(): PermissionResult.ListItem {
        val isLimit = Random.nextBoolean()
        // Picks 1 or 2 with equal chance, and the same value is passed in both type slots below.
        val type = if (isLimit) 1 else 2
        return PermissionResult.ListItem(
            "",
            SwiftProtect.decode("") + (items.size + 1),
            type,
            LocationPoint(116.5143902865978, 39.90642397256967),
            type,
            0,
            3
        )
    }

    fun initUmpState(context: Context) {
        // Non-Activity contexts are skipped, leaving consentReady unchanged.
        if (context is Activity) {
            viewModelScope.launch {
                val success = SwiftConsentManager.requestConsentUpdate(context)
                // A failed consent update leaves consentReady false; it is never set back to false
                // here.
                if (success) {
                    withContext(Dispatchers.Main) {
                        consentReady.value = true
                    }
                }
            }
        }
    }

    fun showAdForFragment(fragment: Fragment, adId: String, onRealCheck: () -> Unit) {
        SwiftProtect.decode("")
        // If the fragment is not attached there is no activity, so this returns without calling
        // onRealCheck.
        val activity = fragment.activity ?: return
        showAd(activity, adId, onRealCheck)
    }

    fun showAd(activity: FragmentActivity, adId: String, onRealCheck: () -> Unit) {
        SwiftProtect.decode("")
        // Offline or with the ad turned off, the callback runs at once and no dialog state is set.
        if (!ConnectionChecker.isConnected(activity) || !SwiftAdsControl.isAdEnabled(adId)) {
            onRealCheck.invoke()
            return
        }
        // Raised before the ad call; PermissionCheckFunction gets this model, the activity and the
        // callback to continue after the ad.
        networkDialogState.value = true
        SwiftAdsControl.showAdOrContinue(
            activity,
            adId,
            PermissionCheckFunction(this, activity, onRealCheck)
        )
    }

    fun init(context: Context) {
        viewModelScope.launch(Dispatchers.Main) {
            // Each emission clears the list, and a null items value leaves it empty rather than
            // keeping old entries.
            UsersDataManager.getInstance().getTrackingUsersState().collect {
                items.clear()
                it.items?.let { all -> items.addAll(all) }
            }
        }
        viewModelScope.launch(Dispatchers.Main) {
            LocationManager.getInstance().locationFlow.collect {
                locationState.value = it
            }
        }

        // Read synchronously so the first frame already has a permission value before the consent
        // request starts.
        val granted = isLocationPermissionGranted(context)
        locationPermissionGranted.value = granted
        initUmpState(context)
    }

    fun checkLocationPermission(context: Context) {
        viewModelScope.launch {
            val value = isLocationPermissionGranted(context)
            // Writing only on change avoids needless recomposition when the permission state is
            // the same as before.
            if (locationPermissionGranted.value != value) {
                withContext(Dispatchers.Main) {
                    locationPermissionGranted.value = value
                }
            }
        }
    }

    fun doBottomExpressShowWhenOnBack() {
        viewModelScope.launch(Dispatchers.Main) {
            val pendingAction = pendingAction.value
            // The stored action runs once and is then cleared, so a second resume does nothing
            // until another one is prepared.
            pendingAction?.run()
            this@HomeViewModel.pendingAction.value = null
        }
    }

    fun prepareBottomExpressShowWhenOnBack() {
        viewModelScope.launch(Dispatchers.Main) {
            // Deferred rather than set now, so bottomExpressShown becomes true only on the next
            // onResume.
            this@HomeViewModel.pendingAction.value = Runnable {
                bottomExpressShown.value = true
            }
        }
    }

    companion object {
        val configKey = SwiftProtect.decode("")
        const val STORE_URL = "https://play.google.com/store/apps/details?id="

        fun formatTimeLabel(context: Context, timestamp: Long): String {
            val now = System.currentTimeMillis()
            // Anything up to 5 minutes old gets the kb string; a timestamp in the future also
            // gives a negative gap and lands here.
            if (now - timestamp <= TimeUnit.MINUTES.toMillis(5)) {
                return context.getString(R.string.kb)
            }
            val cal = Calendar.getInstance().apply { timeInMillis = timestamp }
            val today = Calendar.getInstance()
            // Same calendar year and day-of-year as now means today, e.g. a stamp 3 hours old at
            // 15:00 uses kc with its formatted time.
            if (cal[Calendar.YEAR] == today[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]) {
                val formatter = SimpleDateFormat(SwiftProtect.decode(""), context.resources.configuration.locale)
                return try {
                    context.getString(R.string.kc, formatter.format(timestamp))
                } catch (_: Exception) {
                    ""
                }
            }
            // Yesterday is found by moving now back 24 hours and comparing year and day-of-year,
            // which also handles 1 January against 31 December.
            val yesterday = Calendar.getInstance().apply { timeInMillis = now - TimeUnit.DAYS.toMillis(1) }
            if (cal[Calendar.YEAR] == yesterday[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                val formatter = SimpleDateFormat(SwiftProtect.decode(""), context.resources.configuration.locale)
                return try {
                    context.getString(R.string.kd, formatter.format(timestamp))
                } catch (_: Exception) {
                    ""
                }
            }
            val formatter = SimpleDateFormat(SwiftProtect.decode(""), context.resources.configuration.locale)
            val formatted = formatter.format(timestamp)
            // Older stamps use ka; as in the branches above, a failure while formatting the
            // resource returns an empty string.
            return try {
                context.getString(R.string.ka, formatted)
            } catch (_: Exception) {
                ""
            }
        }

        fun isLocationPermissionGranted(context: Context): Boolean {
            // True only when LocationUtils reports location permission and the PermissionUtils
            // check on the two given values returns false.
            return LocationUtils.hasLocationPermission(context) && !PermissionUtils.isPermissionGranted(
                context,
                SwiftProtect.decode(""),
                SwiftProtect.decode("")
            )
        }
    }
}
