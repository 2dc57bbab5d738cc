package app.context

import ads.nativead.ContextHolder
import ads.nativead.LanguagePrefs
import app.alarm.SplashActivity as AlarmActivity
import app.analytics.ActivityLifecycleTracker
import app.analytics.AnalyticsTracker
import app.analytics.ForegroundTracker
import app.analytics.TrackerRunnable
import app.compose.align.ComposeLayouts
import app.config.PermissionStatusReporter
import app.config.PushActionHandler
import app.geofence.AreaService
import app.jobs.JobBuilderApi28
import app.jobs.JobBuilderApi31
import app.listeners.InstanceIdListener
import app.listeners.TokenFailureListener
import app.listeners.TokenListener
import app.compose.align.PushCompat
import app.compose.align.PushTokenManager
import alert.widget.SplashActivity
import app.limits.PushDispatcher
import app.tasks.TaskScheduler
import app.tracker.Tracker

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.webkit.WebView

import androidx.core.os.bundleOf
import androidx.lifecycle.ProcessLifecycleOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.brivono.track.find.gps.alert.notification.AlertNotificationManager
import com.brivono.track.find.gps.api.AdidListener
import com.brivono.track.find.gps.api.AdjustLifecycleCallbacks
import com.brivono.track.find.gps.api.AdjustTracker
import com.brivono.track.find.gps.api.AttributionListener
import com.brivono.track.find.gps.api.AttributionReadListener
import com.brivono.track.find.gps.api.SessionState
import com.brivono.track.find.gps.config.ConfigStrings
import com.brivono.track.find.gps.config.RemoteConfig
import com.brivono.track.find.gps.manager.LocationManager
import com.brivono.track.find.gps.manager.UsersDataManager
import com.brivono.track.find.gps.utils.ConfigStore
import com.brivono.track.find.gps.utils.DeviceInfo
import com.snowball.tracker.internal.ActiveReportAlarmReceiver
import com.snowball.tracker.internal.ActiveReportJobService
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.analytics.SwiftAnalytics
import com.ellaria.tune.consent.PrefKeys
import com.ellaria.tune.consent.SwiftConsentManager

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.T3A8oapqaIG1o0Xg
import kotlinx.coroutines.launch
import app.context.initAttribute as collectAttribution

import org.json.JSONArray

import java.util.Locale

@Suppress("KotlinConstantConditions")
class MainApplication : Application() {

    @JvmField
    val main = lazy { AreaService(this) }

    init {
        application = this
    }

    fun initAnalyticsTokens() {
        val analytics = FirebaseAnalytics.getInstance(this)
        val deviceId = DeviceInfo.getDeviceId(this)
        analytics.setUserId(deviceId)
        val activeId = DeviceInfo.getDeviceId(this)
        FirebaseCrashlytics.getInstance().setUserId(activeId)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        LanguagePrefs.prefs = getSharedPreferences(LanguagePrefs.languageKey, Context.MODE_PRIVATE)

        val config = resources.configuration
        var sysDefault: Locale = Resources.getSystem().configuration.locales[0]!!
        val lang = LanguagePrefs.getLanguageCode() ?: ""
        val ctry = LanguagePrefs.cachedRegionValue ?: ""
        // A stored language and region override the system locale.
        if (!TextUtils.isEmpty(lang) && !TextUtils.isEmpty(ctry)) {
            if (sysDefault.language != lang || sysDefault.country != ctry) {
                sysDefault = Locale(lang, ctry)
            }
        }
        config.setLocale(sysDefault)
        config.setLocales(LocaleList(sysDefault))
        ContextHolder.localizedContext = createConfigurationContext(config)
    }

    companion object {
        init {
            SwiftProtect.decode("")
        }

        @SuppressLint("StaticFieldLeak")
        lateinit var application: MainApplication

        @JvmField
        val dataSuffix: Lazy<String> = lazy { "" }

        @JvmField
        var initialized: Boolean = true

        @JvmStatic
        fun getRemoteInt(): Int {
            RemoteConfig.loadValues()
            val values = RemoteConfig.values
            val json = values.cachedJson ?: values.parseJson()
            return json?.optInt(SwiftProtect.decode("")) ?: 1
        }

        @JvmStatic
        fun parseStringSet(): LinkedHashSet<String>? {
            try {
                val value = ConfigStore.eventListKey.value
                val arr = RemoteConfig.parseValue(value)
                val jsonArray = JSONArray(arr)
                val len = jsonArray.length()
                if (len > 0) {
                    val s = LinkedHashSet<String>()
                    for (i in 0 until len) {
                        val str = jsonArray.optString(i)
                        if (!str.isNullOrEmpty()) {
                            s.add(str)
                        }
                    }
                    return s
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return null
        }

        fun getDataSuffix(): String = dataSuffix.value

        fun getInstance(): MainApplication = application
    }

    override fun onCreate() {
        super.onCreate()

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val pkg = applicationContext.packageName
                if (!TextUtils.isEmpty(null)) WebView.setDataDirectorySuffix(pkg + null)
            }
        } catch (_: Exception) {
        }

        RemoteConfig.init(this)

        FirebaseApp.initializeApp(this)

        AnalyticsTracker.getInstance()
        val trackerList = arrayListOf(Tracker(this))
        val tracker = AnalyticsTracker.getInstance()
        tracker.application = this
        for (item in trackerList) {
            val trackers = tracker.parameterListeners
            if (!trackers.contains(item)) {
                item.init()
                trackers.add(item)
            }
            val eventTrackers = tracker.eventListeners
            if (!eventTrackers.contains(item)) {
                eventTrackers.add(item)
            }
            val screenTrackers = tracker.additionalListeners
            if (!screenTrackers.contains(item)) {
                screenTrackers.add(item)
            }
        }
        tracker.initialized = true
        if (!tracker.application.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", false)) {
            tracker.handler.postDelayed(TrackerRunnable(tracker, 0), 2000L)
        }
        val trackerPrefs = tracker.application.getSharedPreferences("", Context.MODE_PRIVATE)
        if (!trackerPrefs.contains("")) {
            val editor = trackerPrefs.edit()
            editor.putLong("", System.currentTimeMillis())
            editor.apply()
        }
        tracker.reportInstall()

        val reportContext = tracker.application.applicationContext.applicationContext
        ActiveReportAlarmReceiver.interval = Math.max(900000L, 7200000L)
        val alarmManager = reportContext.getSystemService(AlarmManager::class.java)
        val intent = Intent("")
        intent.component = ComponentName(reportContext, ActiveReportAlarmReceiver::class.java)
        // Only schedule the repeating alarm when no matching broadcast is pending yet.
        if (alarmManager != null
            && PendingIntent.getBroadcast(reportContext, 529123403, intent, 603979776) == null
        ) {
            val broadcast = PendingIntent.getBroadcast(reportContext, 529123403, intent, 201326592)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val interval = ActiveReportAlarmReceiver.interval
            alarmManager.setRepeating(2, elapsedRealtime + interval, interval, broadcast)
        }

        val jobContext: Context = tracker.application
        val scheduler = jobContext.getSystemService(JobScheduler::class.java)!!
        // Jobs are scheduled only while the periodic report job is not pending.
        if (scheduler.allPendingJobs.none { it.id == 219113 }) {
            val builder = JobInfo.Builder(219114, ComponentName(jobContext, ActiveReportJobService::class.java))
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= Build.VERSION_CODES.S) {
                PushCompat.setStorageNotLowRequired(JobBuilderApi31.configure(builder).setRequiredNetworkType(1))
            } else if (sdk >= Build.VERSION_CODES.P) {
                PushCompat.setStorageNotLowRequired(JobBuilderApi28.configure(builder).setRequiredNetworkType(1))
            } else {
                builder.setRequiredNetworkType(1)
            }
            scheduler.schedule(builder.build())
            scheduler.schedule(
                JobInfo.Builder(219113, ComponentName(jobContext, ActiveReportJobService::class.java))
                    .setPersisted(true)
                    .setRequiredNetworkType(1)
                    .setPeriodic(900000L)
                    .build()
            )
        }

        FirebaseAnalytics.getInstance(this).appInstanceId
            .addOnCompleteListener(InstanceIdListener(this, 1))

        AnalyticsTracker.getInstance().blockedEvents = parseStringSet()

        val h = PushTokenManager.getInstance(this)
        val dispatcher = PushDispatcher(this)
        val actionHandler = PushActionHandler()
        PushTokenManager.appHolder = dispatcher
        PushTokenManager.analytics = actionHandler

        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(TokenListener(h, 1))
            .addOnFailureListener(TokenFailureListener(1))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                h.appContext.applicationContext.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(PushCompat.createSnowballChannel())
        }

        val lifecycleTracker = AnalyticsTracker.getInstance()
        registerActivityLifecycleCallbacks(ForegroundTracker(lifecycleTracker))

        val bundle = bundleOf()
        val vpnKey = ConfigStore.vpnKey.value
        val connectivityManager = getSystemService(ConnectivityManager::class.java)!!
        val canX = if (listOfNotNull(connectivityManager.activeNetwork).any { network ->
                connectivityManager.getNetworkCapabilities(network)?.hasTransport(4) == true
            }) "" else ""
        bundle.putString(vpnKey, SwiftProtect.decode(canX))

        val developerKey = ConfigStore.developerKey.value
        val developerState = try {
            val first = Settings.Secure.getInt(contentResolver, SwiftProtect.decode(""), 0)
            val second = Settings.Global.getInt(contentResolver, SwiftProtect.decode(""), 0)
            if ((Settings.Secure.getInt(contentResolver, SwiftProtect.decode(""), 0) or (first or second)) > 0) {
                ""
            } else {
                ""
            }
        } catch (_: Throwable) {
            ""
        }
        bundle.putString(developerKey, SwiftProtect.decode(developerState))
        AnalyticsTracker.getInstance().updateDefaultParams(bundle)

        PermissionStatusReporter.reportStatus()

        initAttribute()

        synchronized(ComposeLayouts::class.java) {
            if (ComposeLayouts.instance == null) {
                val created = ComposeLayouts(this)
                ComposeLayouts.instance = created
                ProcessLifecycleOwner.get().lifecycle.addObserver(created)
            }
        }
        val splashName = ComponentName(applicationContext, SplashActivity::class.java)
        ComposeLayouts.instance?.let { it.excludedComponents.add(splashName) }
        val alarmName = ComponentName(applicationContext, AlarmActivity::class.java)
        ComposeLayouts.instance?.let { it.excludedComponents.add(alarmName) }

        // Further components registered with the lifecycle observer by class name.
        val appContext = applicationContext
        val components = listOf(
            ComponentName(appContext, SwiftProtect.decode("")),
            ComponentName(appContext, SwiftProtect.decode("")),
            ComponentName(appContext, SwiftProtect.decode("")),
            ComponentName(appContext, SwiftProtect.decode("")),
            ComponentName(appContext, SwiftProtect.decode("")),
            ComponentName(appContext, SwiftProtect.decode("")),
            ComponentName(appContext, SwiftProtect.decode("")),
            ComponentName(appContext, SwiftProtect.decode("")),
            ComponentName(appContext, SwiftProtect.decode("")),
            ComponentName(appContext, SwiftProtect.decode(""))
        )
        for (component in components) {
            ComposeLayouts.instance?.let { it.excludedComponents.add(component) }
        }

        try {
            initAnalyticsTokens()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initSwiftAds()

        Handler(Looper.getMainLooper()).postDelayed(com.applovin.impl.sdk.MjvIUzKFV8nrW0zy(1), 2000L)

        AlertNotificationManager.startListener()

        LocationManager.getInstance().launchLoad()

        UsersDataManager.getInstance().refreshTrackingUsers()

        registerActivityLifecycleCallbacks(ContextHolder.lifecycleCallbacks)

        collectRemoteConfig()

        if (SessionState.startTime == 0L) {
            val sAttr = getSharedPreferences(ConfigStore.prefsName, Context.MODE_PRIVATE)
            SessionState.startTime = sAttr.getLong(ConfigStore.startKey, 0L)
            if (SessionState.startTime == 0L) {
                SessionState.startTime = System.currentTimeMillis()
                sAttr.edit().putLong(ConfigStore.startKey, SessionState.startTime).apply()
            }
        }

        initGeofence()

        TaskScheduler.start()
    }

    fun geofenceService(): AreaService = main.value

    private fun initSwiftAds() {
        T3A8oapqaIG1o0Xg.Lhf0eio1Ox()
        val analytics = SwiftAnalytics.getInstance(this)
        analytics.queueTopic(RemoteConfig.parseValue(ConfigStrings.getFirstValue()))
        val maxAge = RemoteConfig.getSection(ConfigStrings.getFirstValue())
            .getLong(PrefKeys.languageKey.value, 0L)
        SwiftConsentManager.consentInformation = UserMessagingPlatform.getConsentInformation(this)
        SwiftConsentManager.maxConsentAgeMillis = maxAge
        SwiftConsentManager.sharedPreferences = getSharedPreferences(PrefKeys.prefsName.value, Context.MODE_PRIVATE)
        T3A8oapqaIG1o0Xg.xYiOrFqzaZ7d63VE1pr1()
        CoroutineScope(Dispatchers.Default).launch {
            InitSwiftAdsJob(this@MainApplication).run()
        }
    }

    private fun initGeofence() {
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }).launch {
            InitGeofenceJob(this@MainApplication).run()
        }
    }

    private fun collectRemoteConfig() {
        CoroutineScope(Dispatchers.Main).launch {
            RemoteConfig.updates.collect {
                AnalyticsTracker.getInstance().blockedEvents = parseStringSet()
            }
        }
    }

    private fun initAttribute() {
        AdjustTracker.application = this
        val environment = SwiftProtect.decode("")
        val app = checkNotNull(AdjustTracker.application) { SwiftProtect.decode("") }
        val config = AdjustConfig(app, AdjustTracker.appToken, environment, true)
        config.setLogLevel(LogLevel.SUPPRESS)
        config.enableSendingInBackground()
        config.setOnAttributionChangedListener(AttributionListener())
        Adjust.initSdk(config)
        val lifecycleOwner: Application = checkNotNull(AdjustTracker.application) { SwiftProtect.decode("") }
        lifecycleOwner.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        Adjust.onResume()
        Adjust.getAttribution(AttributionReadListener())
        Adjust.getAdid(AdidListener())
        CoroutineScope(Dispatchers.Main).launch {
            collectAttribution()
        }
    }
}
