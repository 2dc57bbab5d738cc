/*
 * Adapts one captured target object and an integer kind to several callback interfaces: each
 * interface method casts target to the type it needs and forwards to it. Where one interface
 * serves more than one use, kind picks the branch. In attachCompleter, 3 picks ExtensionsManager.
 * In onComplete, 1 picks push-topic registration and any other kind completes a wakeful Intent.
 * The largest path, process, builds a Firebase Crashlytics core from a ComponentContainer, starts
 * the settings fetch, installs a default uncaught-exception handler and returns a
 * CrashlyticsFacade, or null when the package info cannot be read. Callers must pair target, kind
 * and interface to match these casts, or the call fails with ClassCastException.
 */
package app.callbacks

import analytics.AnalyticsConnector
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.camera.extensions.ExtensionsManager
import androidx.camera.video.internal.encoder.EncodedDataImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import cache.SettingsFileCache
import clock.CurrentTimeProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.DJIvFilbBEMZL3RM5xw4hqTHRlj4
import com.google.firebase.crashlytics.internal.common.DeliveryMechanism
import com.google.firebase.crashlytics.internal.common.DgnezfWV8z7GGwQYd
import com.google.firebase.crashlytics.internal.common.M2s35rPGtLgBnuoKD2SrcO3DTG
import com.google.firebase.crashlytics.internal.common.eXd1h2nFxBmjpnu4CJ6Ct1Qwf
import com.google.firebase.crashlytics.internal.common.mJJ9B4sSZaigP7
import com.google.firebase.crashlytics.internal.common.mx2x7GJwHyM4LoE75K
import com.google.firebase.crashlytics.internal.common.ne2Xi6wJwnmawjJZFa
import com.google.firebase.crashlytics.internal.common.zA0eTi7zYBUO1SFhpQeIM7U
import com.google.firebase.sessions.api.SessionSubscriber
import com.ellaria.protect.SwiftProtect
import components.ComponentContainer
import components.ComponentFactory
import components.OptionalProvider
import crash.DevelopmentPlatform
import crash.NativeComponent
import crash.NativeComponentProxy
import crash.RemoteConfigProxy
import crash.UserMetadataSubscriber
import files.FileStore
import http.SettingsRequest
import installations.InstallationsApi
import jobs.CoreRunnable
import kotlinx.coroutines.T3A8oapqaIG1o0Xg
import license.License
import locale.LocaleInfo
import metadata.LogFileManager
import metadata.UserMetadata
import platform.DeviceInfo
import push.PushTopicManager
import push.TopicStorage
import remoteconfig.RemoteConfigInterop
import requests.RequestInfo
import stacktrace.CompositeTrimmingStrategy
import stacktrace.TrimmingStrategy
import store.EventStore
import store.SettingsJsonParser
import support.EventTracker
import support.FileMarker
import synchronization.SynchronizationGuard
import text.StringJoin
import ui.ResultFragment
import util.DeferredCallback
import util.StringConcat
import util.WakefulIntentHelper
import work.CoreCallable
import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/**
 * Nothing is checked when the object is built; target is cast again on every call, so whoever
 * constructs it decides which interface methods can be used.
 */
class GeofenceFailureHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) :
    ComponentFactory,
    OnCompleteListener<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    FragmentResultListener,
    OnFailureListener,
    SynchronizationGuard.CriticalSection {
    /**
     * Kind 3 treats target as an ExtensionsManager, and any other kind treats it as an
     * AtomicReference; whatever the called method returns goes back to CallbackToFutureAdapter
     * unchanged.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        3 -> ExtensionsManager.mvgO1trTo6O0rHrkJ08qedIf(target as ExtensionsManager, completer)
        else -> EncodedDataImpl.uMHhfTH9yz9mYehXOgdyRO0Ke(target as AtomicReference<*>, completer)
    }

    /**
     * Requires target to be a RequestInfo; the exception is not rethrown, so the failure ends
     * here.
     */
    override fun onFailure(e: Exception) {
        val id = (target as RequestInfo).id
        SwiftProtect.decode("\uffee\ufff5\ufff5\uffb8\uffe0\uffe4\ufff9\uffec\uffcc\ufff3\uffff\ufff7\uffb4\uffe5\uffee\ufffb\uffef\uffae\ufff1\uffdc\ufff8\uffe5\ufffe\uffa3\uffb8\uffc9\uffed\ufff5\ufffc\uffe7\uffa3\ufff6\uff9a")
        e.toString()
    }

    /**
     * Forwards the request key and bundle unchanged, with target cast to ResultFragment.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) = FragmentKt.mvgO1trTo6O0rHrkJ08qedIf(
        target as ResultFragment,
        requestKey,
        result
    )

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 1 treats target as a PushTopicManager and the task as the token fetch. All
            // topic registration below runs whether or not the task succeeded; only handing over
            // the token depends on success.
            1 -> {
                val manager = target as PushTopicManager
                task.isSuccessful
                if (task.isSuccessful) {
                    // TextUtils.isEmpty covers both null and "", so neither kind of token reaches
                    // onTokenReceived.
                    val token = task.result as String?
                    if (!TextUtils.isEmpty(token)) {
                        manager.onTokenReceived(token)
                    }
                }
                val context = manager.context
                // Topics stored earlier are all unsubscribed before the fresh set is subscribed
                // below; empty entries are skipped because there is no topic to drop.
                val storedTopics = TopicStorage.loadTopics(context)
                if (storedTopics.size > 0) {
                    storedTopics.size
                    // The cast requires loadTopics to return an ArrayList; any other List type
                    // fails here.
                    for (topic in storedTopics as ArrayList<String>) {
                        if (TextUtils.isEmpty(topic)) continue
                        manager.unsubscribe(topic)
                    }
                    // The list is read again after the unsubscribes and written back only when an
                    // empty-string entry was actually removed, so storage is left alone when there
                    // was nothing to drop.
                    val remainingTopics = TopicStorage.loadTopics(context)
                    if (remainingTopics.remove("")) {
                        TopicStorage.saveTopics(context, remainingTopics)
                    }
                }
                manager.subscribe("all_users")
                if (PushTopicManager.licenseSource != null) {
                    val licenseState = License.current
                }
                manager.unsubscribe("license_pro")
                manager.subscribe("license_free")
                val region = LocaleInfo.getRegion(context, DeviceInfo.getCountryCode(context).lowercase(Locale.getDefault()))
                val language = LocaleInfo.getLanguage(context)
                val localeId = manager.getLocaleId()
                val regionTopic = androidx.collection.fKKRTTLiuWXpClCpwfLu5KaEc.U4zisO7IDMXM9("region_", region)
                val prefs = TopicStorage.prefs
                // The default "" stands for a first run: nothing is unsubscribed, and the new
                // topic is only subscribed and saved.
                val savedRegion = prefs.getString(context, "region", "")
                // A changed value replaces the topic subscribed earlier
                if (!TextUtils.isEmpty(savedRegion) && regionTopic != savedRegion) {
                    manager.unsubscribe(savedRegion)
                }
                manager.subscribe(regionTopic)
                // The full topic name is stored rather than the raw region, so the next run
                // compares one topic name with another.
                prefs.putString(context, "region", regionTopic)
                // Example: saved lang_en with current language fr gives lang_fr, so lang_en is
                // unsubscribed, lang_fr is subscribed and lang_fr is stored under "language".
                val languageTopic = "lang_" + language
                val savedLanguage = prefs.getString(context, "language", "")
                if (!TextUtils.isEmpty(savedLanguage) && languageTopic != savedLanguage) {
                    manager.unsubscribe(savedLanguage)
                }
                manager.subscribe(languageTopic)
                prefs.putString(context, "language", languageTopic)
                // Same replace-and-store pattern as region and language, kept under the "locale"
                // key.
                val localeTopic = "locale_id_" + localeId
                val savedLocale = prefs.getString(context, "locale", "")
                if (!TextUtils.isEmpty(savedLocale) && localeTopic != savedLocale) {
                    manager.unsubscribe(savedLocale)
                }
                manager.subscribe(localeTopic)
                prefs.putString(context, "locale", localeTopic)
                // The timezone string becomes the topic name as it is, with no prefix.
                val timezoneTopic = LocaleInfo.getTimezone()
                val savedTimezone = prefs.getString(context, "timezone", "")
                if (!TextUtils.isEmpty(savedTimezone) && timezoneTopic != savedTimezone) {
                    manager.unsubscribe(savedTimezone)
                }
                manager.subscribe(timezoneTopic)
                prefs.putString(context, "timezone", timezoneTopic)
                // No old manufacturer topic is saved or removed. An empty Build.MANUFACTURER
                // appends a null String, which gives the topic manufacture_null; otherwise the
                // value is lowercased and trimmed of characters up to space.
                val manufacturer = Build.MANUFACTURER
                if (manufacturer != null) {
                    manager.subscribe(
                        StringBuilder("manufacture_")
                            .append(if (TextUtils.isEmpty(manufacturer)) null else manufacturer.lowercase(Locale.getDefault()).trim { it <= ' ' })
                            .toString()
                    )
                }
                val appContext = manager.context
                // Mode 0 is MODE_PRIVATE. A null SharedPreferences counts as not yet tracked, so
                // the event is sent in that case.
                val sharedPreferences = appContext.getSharedPreferences(prefs.name, 0)
                // The user info event is sent only once per install
                if (if (sharedPreferences != null) !sharedPreferences.getBoolean("has_tracked_push_user_info", false) else true) {
                    // The event repeats the values used for the topics, computed again from
                    // appContext; manufacture falls back to None only when Build.MANUFACTURER is
                    // null.
                    val userInfo = HashMap<String, Any>()
                    val manufacturerName: String
                    if (manufacturer != null) {
                        manufacturerName = manufacturer.lowercase(Locale.getDefault())
                    } else {
                        manufacturerName = "None"
                    }
                    userInfo["manufacture"] = manufacturerName
                    val userLanguage = LocaleInfo.getLanguage(appContext)
                    val userRegion = LocaleInfo.getRegion(appContext, DeviceInfo.getCountryCode(appContext).lowercase(Locale.getDefault()))
                    val userLocaleId = manager.getLocaleId()
                    val userTimezone = LocaleInfo.getTimezone()
                    userInfo["lang"] = userLanguage
                    userInfo["region"] = userRegion
                    userInfo["locale_id"] = userLocaleId
                    userInfo["timezone"] = userTimezone
                    if (PushTopicManager.licenseSource != null) {
                        val licenseState = License.current
                    }
                    userInfo["license"] = "free"
                    EventTracker.getInstance().track("se_track_push_user", userInfo)
                    // The flag is written only when edit returns an editor; without one it stays
                    // false, and the next completion sends the event again.
                    val editor = prefs.edit(appContext)
                    if (editor != null) {
                        editor.putBoolean("has_tracked_push_user_info", true)
                        editor.apply()
                    }
                }
                // isReady is set before the queues are drained. Topics queued by earlier calls are
                // applied now, subscribes before unsubscribes, and each set is cleared after its
                // loop rather than inside it so the set is not changed while it is being iterated.
                manager.isReady = true
                if (!manager.pendingSubscribes.isEmpty()) {
                    // These casts require the pending collections to be HashSets.
                    for (topic in (manager.pendingSubscribes as HashSet<String>)) {
                        PushTopicManager.subscribeNow(topic)
                    }
                    manager.pendingSubscribes.clear()
                }
                if (!manager.pendingUnsubscribes.isEmpty()) {
                    for (topic in (manager.pendingUnsubscribes as HashSet<String>)) {
                        manager.unsubscribeNow(topic)
                    }
                    manager.pendingUnsubscribes.clear()
                }
            }
            else -> WakefulIntentHelper.complete(target as Intent)
        }
    }

    /**
     * Body run by SynchronizationGuard; requires target to be an EventStore and returns whatever
     * cleanUp returns.
     */
    override fun execute(): Any? = (target as EventStore).cleanUp()

    /**
     * Dependencies come from the container. The optional ones are fetched with getDeferred so they
     * may arrive later, and the three executors are looked up by qualifiers held on the registrar
     * target.
     */
    override fun process(container: ComponentContainer): Any? {
        CrashlyticsRegistrar.PXyzU5Ecare0
        val registrar = target as CrashlyticsRegistrar
        // Start of the elapsed-time check at the end of this method.
        val startTime = System.currentTimeMillis()
        val app = container.get(com.google.firebase.MjvIUzKFV8nrW0zy::class.java)
        val installations = container.get(InstallationsApi::class.java)
        val nativeComponent = container.getDeferred(NativeComponent::class.java)
        val analyticsConnector = container.getDeferred(AnalyticsConnector::class.java)
        val remoteConfig = container.getDeferred(RemoteConfigInterop::class.java)
        val backgroundExecutor: ExecutorService = container.getQualified(registrar.mvgO1trTo6O0rHrkJ08qedIf)
        val blockingExecutor: ExecutorService = container.getQualified(registrar.xG9jSaTr9C913rbjOqTitk1o)
        val failureExecutor: ExecutorService = container.getQualified(registrar.uMHhfTH9yz9mYehXOgdyRO0Ke)
        app.mvgO1trTo6O0rHrkJ08qedIf()
        val context = app.mvgO1trTo6O0rHrkJ08qedIf
        val packageName = context.packageName
        // Background and blocking executors are wrapped together; the same workers object is
        // passed to the core and to the settings fetch.
        val workers = com.google.firebase.crashlytics.internal.concurrency.CdY2p6j3LbIeDrEqVDKhYtp9Ifc(backgroundExecutor, blockingExecutor)
        val fileStore = FileStore(context)
        val arbiter = ne2Xi6wJwnmawjJZFa(app)
        val idManager = mJJ9B4sSZaigP7(context, packageName, installations, arbiter)
        val nativeProxy = NativeComponentProxy(nativeComponent)
        val analyticsProxy = AnalyticsDeferredProxy(analyticsConnector)
        val sessionsSubscriber = eXd1h2nFxBmjpnu4CJ6Ct1Qwf(arbiter, fileStore)
        com.google.firebase.sessions.api.fKKRTTLiuWXpClCpwfLu5KaEc.mvgO1trTo6O0rHrkJ08qedIf
        val subscriberName = SessionSubscriber.Name.CRASHLYTICS
        com.google.firebase.sessions.api.fKKRTTLiuWXpClCpwfLu5KaEc.mvgO1trTo6O0rHrkJ08qedIf
        // The session subscriber is registered only if no subscriber is set for the CRASHLYTICS
        // name yet; a later call leaves the first one in place and skips the
        // uMHhfTH9yz9mYehXOgdyRO0Ke(null) call.
        val dependency = com.google.firebase.sessions.api.fKKRTTLiuWXpClCpwfLu5KaEc.mvgO1trTo6O0rHrkJ08qedIf(subscriberName)
        if (dependency.xG9jSaTr9C913rbjOqTitk1o != null) {
            Objects.toString(subscriberName)
        } else {
            dependency.xG9jSaTr9C913rbjOqTitk1o = sessionsSubscriber
            Objects.toString(subscriberName)
            dependency.mvgO1trTo6O0rHrkJ08qedIf.uMHhfTH9yz9mYehXOgdyRO0Ke(null)
        }
        val remoteConfigProxy = RemoteConfigProxy(remoteConfig)
        // Both adapters wrap the same analyticsProxy, so breadcrumbs and logged events go through
        // one deferred analytics connector.
        val breadcrumbSource = BreadcrumbSourceAdapter(analyticsProxy, 0)
        val eventLogger = EventLoggerAdapter(analyticsProxy, 0)
        val core = DJIvFilbBEMZL3RM5xw4hqTHRlj4(
            app, idManager, nativeProxy, arbiter, breadcrumbSource, eventLogger, fileStore,
            sessionsSubscriber, remoteConfigProxy, workers
        )
        val coreWorkers = core.ou9xFgXKwCUQvGOlIxiXlmAD7
        app.mvgO1trTo6O0rHrkJ08qedIf()
        val googleAppId = app.uMHhfTH9yz9mYehXOgdyRO0Ke.xG9jSaTr9C913rbjOqTitk1o
        // A resource id of 0 means not found. The mapping_file_id name is tried first and the
        // build_id name only after that; with both missing, mappingFileId is null.
        var mappingFileResId = CommonUtils.PXyzU5Ecare0(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
        if (mappingFileResId == 0) {
            mappingFileResId = CommonUtils.PXyzU5Ecare0(context, "com.crashlytics.android.build_id", "string")
        }
        val mappingFileId = if (mappingFileResId != 0) context.resources.getString(mappingFileResId) else null
        val buildIdInfoList = ArrayList<com.google.firebase.crashlytics.internal.common.MjvIUzKFV8nrW0zy>()
        val libsResId = CommonUtils.PXyzU5Ecare0(context, "com.google.firebase.crashlytics.build_ids_lib", "array")
        val archsResId = CommonUtils.PXyzU5Ecare0(context, "com.google.firebase.crashlytics.build_ids_arch", "array")
        val buildIdsResId = CommonUtils.PXyzU5Ecare0(context, "com.google.firebase.crashlytics.build_ids_build_id", "array")
        // Build ids come from three parallel string arrays, where entry i of each describes one
        // native library. All three must exist and be the same length: sizes 2, 2, 2 give two
        // entries, while 2, 1, 2 give none.
        if (libsResId != 0 && archsResId != 0 && buildIdsResId != 0) {
            val libs = context.resources.getStringArray(libsResId)
            val archs = context.resources.getStringArray(archsResId)
            val buildIds = context.resources.getStringArray(buildIdsResId)
            if (libs.size == buildIds.size && archs.size == buildIds.size) {
                for (index in buildIds.indices) {
                    val lib = libs[index]
                    val arch = archs[index]
                    val buildId = buildIds[index]
                    buildIdInfoList.add(com.google.firebase.crashlytics.internal.common.MjvIUzKFV8nrW0zy(lib, arch, buildId))
                }
            } else {
                String.format("Lengths did not match: %d %d %d", libs.size, archs.size, buildIds.size)
                Log.isLoggable("FirebaseCrashlytics", 3)
            }
        } else {
            String.format("Could not find resources: %d %d %d", libsResId, archsResId, buildIdsResId)
            Log.isLoggable("FirebaseCrashlytics", 3)
        }
        Log.isLoggable("FirebaseCrashlytics", 3)
        for (buildIdInfo in buildIdInfoList) {
            val libraryName = buildIdInfo.mvgO1trTo6O0rHrkJ08qedIf
            Log.isLoggable("FirebaseCrashlytics", 3)
        }
        val developmentPlatform = DevelopmentPlatform(context)
        // The labeled run lets a failing step return null from the whole block, and process then
        // returns that null instead of a facade.
        val result: CrashlyticsFacade? = run buildCore@{
            val versionCode: String
            val versionName: String
            val appData: com.google.firebase.crashlytics.internal.common.fKKRTTLiuWXpClCpwfLu5KaEc
            try {
                val appPackageName = context.packageName
                val installerName = idManager.PXyzU5Ecare0()
                val packageInfo = context.packageManager.getPackageInfo(appPackageName, 0)
                // longVersionCode exists only from API 28 and also carries the major version part;
                // older releases read the int versionCode.
                if (Build.VERSION.SDK_INT >= 28) {
                    versionCode = packageInfo.longVersionCode.toString()
                } else {
                    versionCode = packageInfo.versionCode.toString()
                }
                // A missing versionName is reported as 0.0.
                versionName = packageInfo.versionName ?: "0.0"
                appData = com.google.firebase.crashlytics.internal.common.fKKRTTLiuWXpClCpwfLu5KaEc(
                    googleAppId, mappingFileId, buildIdInfoList, installerName, appPackageName, versionCode,
                    versionName, developmentPlatform
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // If the app's own package is not found, nothing below runs: no settings fetch, no
                // markers, no crash handler.
                return@buildCore null
            }
            Log.isLoggable("FirebaseCrashlytics", 2)
            val installerPackageName = idManager.PXyzU5Ecare0()
            val timeProvider = CurrentTimeProvider(0)
            val settingsParser = SettingsJsonParser(timeProvider)
            val settingsCache = SettingsFileCache()
            val filesDir = fileStore.filesDir
            // Settings are cached in a file with a fixed name inside the FileStore directory.
            settingsCache.file = File(filesDir, "com.crashlytics.settings.json")
            val locale = Locale.US
            val settingsUrl = StringConcat.concat(
                "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/",
                googleAppId, "/settings"
            )
            val settingsRequest = SettingsRequest()
            if (settingsUrl == null) {
                throw IllegalArgumentException("url must not be null.")
            }
            settingsRequest.url = settingsUrl
            val manufacturer = Build.MANUFACTURER
            // The pattern in mJJ9B4sSZaigP7.h59eD9kZsh3 is stripped from every device string
            // before it goes into the request, and the model is sent as manufacturer/model.
            val forbiddenChars = mJJ9B4sSZaigP7.h59eD9kZsh3
            val deviceModel = StringJoin.join(
                manufacturer.replace(Regex(forbiddenChars), ""),
                "/", Build.MODEL.replace(Regex(forbiddenChars), "")
            )
            val osBuildVersion = Build.VERSION.INCREMENTAL.replace(Regex(forbiddenChars), "")
            val osDisplayVersion = Build.VERSION.RELEASE.replace(Regex(forbiddenChars), "")
            // Same two-step resource lookup as for mappingFileId above, repeated here for the id
            // parts.
            var mappingResId = CommonUtils.PXyzU5Ecare0(context, "com.google.firebase.crashlytics.mapping_file_id", "string")
            if (mappingResId == 0) {
                mappingResId = CommonUtils.PXyzU5Ecare0(context, "com.crashlytics.android.build_id", "string")
            }
            val idParts = arrayOf<String?>(
                if (mappingResId != 0) context.resources.getString(mappingResId) else null,
                googleAppId, versionName, versionCode
            )
            // The instance id is a hash of the sorted, normalized id parts
            val normalizedParts = ArrayList<String>()
            // Null parts are dropped, the rest lose hyphens and are lowercased, and then they are
            // sorted so array order does not matter. Example: null, 1:AB-c, 2.0, 20 become 1:abc,
            // 2.0, 20, which join as 1:abc2.020. If every part is null, instanceId is null.
            for (index in 0 until 4) {
                val part = idParts[index]
                if (part != null) {
                    normalizedParts.add(part.replace("-", "").lowercase(Locale.US))
                }
            }
            Collections.sort(normalizedParts)
            val builder = StringBuilder()
            for (part in normalizedParts) {
                builder.append(part)
            }
            val joinedParts = builder.toString()
            val instanceId = if (joinedParts.length > 0) CommonUtils.h59eD9kZsh3(joinedParts) else null
            // The delivery mechanism id is derived from the installer package name reported by
            // idManager.
            val deliveryMechanismId = DeliveryMechanism.determineFrom(installerPackageName).id
            val settingsRequestData = com.google.firebase.crashlytics.internal.settings.KRtPSg3A0Sr4PSgDYGZrFTKCbmO(
                googleAppId, deviceModel, osBuildVersion, osDisplayVersion, idManager, instanceId, versionName,
                versionCode, deliveryMechanismId
            )
            val settingsController = com.google.firebase.crashlytics.internal.settings.MjvIUzKFV8nrW0zy(
                context, settingsRequestData, timeProvider, settingsParser, settingsCache, settingsRequest, arbiter
            )
            // The settings load starts on workers without being waited on. A failure only reaches
            // SettingsFailureListener on failureExecutor and does not stop setup.
            settingsController.uMHhfTH9yz9mYehXOgdyRO0Ke(workers).addOnFailureListener(failureExecutor, SettingsFailureListener(0))
            val coreFileStore = core.ES3yTQCDwr
            val coreContext = core.mvgO1trTo6O0rHrkJ08qedIf
            val requireBuildId: Boolean
            // requireBuildId defaults to true. A bool resource wins over a string one, and the
            // string goes through parseBoolean, so any text other than true in any case means
            // false.
            if (coreContext != null) {
                val resources = coreContext.resources
                if (resources != null) {
                    val boolResId = CommonUtils.PXyzU5Ecare0(coreContext, "com.crashlytics.RequireBuildId", "bool")
                    if (boolResId > 0) {
                        requireBuildId = resources.getBoolean(boolResId)
                    } else {
                        val stringResId = CommonUtils.PXyzU5Ecare0(coreContext, "com.crashlytics.RequireBuildId", "string")
                        if (stringResId > 0) {
                            requireBuildId = java.lang.Boolean.parseBoolean(coreContext.getString(stringResId))
                        } else {
                            requireBuildId = true
                        }
                    }
                } else {
                    requireBuildId = true
                }
            } else {
                requireBuildId = true
            }
            // When a build id is required and appData has none, this throws rather than returning
            // null, so the exception leaves process.
            if (!requireBuildId) {
                Log.isLoggable("FirebaseCrashlytics", 2)
            } else if (TextUtils.isEmpty(appData.xG9jSaTr9C913rbjOqTitk1o)) {
                throw IllegalStateException("The Crashlytics build ID is missing. This occurs when the Crashlytics Gradle plugin is missing from your app's build configuration. Please review the Firebase Crashlytics onboarding instructions at https://firebase.google.com/docs/crashlytics/get-started?platform=android#add-plugin")
            }
            val sessionId = com.google.firebase.crashlytics.internal.common.rdtPHCm4R73WWCXV().mvgO1trTo6O0rHrkJ08qedIf
            // Any exception in the first try clears the controller and jumps straight to creating
            // the facade, so a facade is still returned but without crash handling.
            run setup@{
                val markerExists: Boolean
                try {
                    // Both markers live in the core's FileStore; only the initialization marker's
                    // file is checked below.
                    core.d0Fbf9hNugwtR0I8XTx5ZjNN0zW = FileMarker("crash_marker", coreFileStore)
                    core.Xh4pVywKOu8Dv8HtW6nZXxGIUL = FileMarker("initialization_marker", coreFileStore)
                    val userMetadata = UserMetadata(sessionId, coreFileStore, coreWorkers)
                    val logFileManager = LogFileManager(coreFileStore)
                    val strategies = arrayOf<TrimmingStrategy>(T3A8oapqaIG1o0Xg())
                    val trimmingStrategy = CompositeTrimmingStrategy(strategies)
                    val coreRemoteConfig = core.U4zisO7IDMXM9
                    val metadataSubscriber = UserMetadataSubscriber(userMetadata)
                    // The user-metadata subscriber is attached only when the remote-config
                    // dependency becomes available.
                    val deferredCallback = DeferredCallback(metadataSubscriber, 2)
                    (coreRemoteConfig.deferred as OptionalProvider).whenAvailable(deferredCallback)
                    val reportingCoordinator = mx2x7GJwHyM4LoE75K.uMHhfTH9yz9mYehXOgdyRO0Ke(
                        core.mvgO1trTo6O0rHrkJ08qedIf,
                        core.h59eD9kZsh3, core.ES3yTQCDwr, appData, logFileManager, userMetadata, trimmingStrategy,
                        settingsController, core.uMHhfTH9yz9mYehXOgdyRO0Ke, core.MFWGYLrqQ1v36oAkdFdkBGeTBJShI,
                        core.ou9xFgXKwCUQvGOlIxiXlmAD7
                    )
                    val controllerContext = core.mvgO1trTo6O0rHrkJ08qedIf
                    val controllerIdManager = core.h59eD9kZsh3
                    val controllerArbiter = core.xG9jSaTr9C913rbjOqTitk1o
                    val controllerFileStore = core.ES3yTQCDwr
                    val crashMarker = core.d0Fbf9hNugwtR0I8XTx5ZjNN0zW
                    val controllerNativeProxy = core.CeuxGkJXrOSoQHK4NrgA14
                    val controllerEventLogger = core.Gc9LEkCXzbgWy
                    val controllerSessionsSubscriber = core.MFWGYLrqQ1v36oAkdFdkBGeTBJShI
                    val controllerWorkers = core.ou9xFgXKwCUQvGOlIxiXlmAD7
                    // The controller is stored on the core; the code below and the crash handler
                    // read it from there.
                    core.blOEZoumihEAr4Yxist2 = M2s35rPGtLgBnuoKD2SrcO3DTG(
                        controllerContext,
                        controllerIdManager, controllerArbiter, controllerFileStore, crashMarker, appData,
                        userMetadata, logFileManager, reportingCoordinator, controllerNativeProxy,
                        controllerEventLogger, controllerSessionsSubscriber, controllerWorkers
                    )
                    val initializationMarker = core.Xh4pVywKOu8Dv8HtW6nZXxGIUL
                    val markerName = initializationMarker.name as String
                    val markerStore = initializationMarker.store as FileStore
                    val markerDir = markerStore.filesDir
                    // A leftover initialization marker means the previous start did not finish
                    markerExists = File(markerDir, markerName).exists()
                    // The check runs on the common worker's executor and is waited on for at most
                    // 3 seconds; any exception, including a timeout, leaves the check and setup
                    // continues.
                    val nativeCheck = coreWorkers.mvgO1trTo6O0rHrkJ08qedIf.Xh4pVywKOu8Dv8HtW6nZXxGIUL.submit(CoreCallable(core, 3))
                    run check@{
                        val nativeCrashed: Boolean?
                        try {
                            nativeCrashed = nativeCheck.get(3L, TimeUnit.SECONDS) as Boolean?
                        } catch (e1: Exception) {
                            return@check
                        }
                        true == nativeCrashed
                    }
                    val controller = core.blOEZoumihEAr4Yxist2
                    // The current default handler is read first and passed into crashHandler, so
                    // it is still referenced after being replaced below.
                    val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                    controller.Xh4pVywKOu8Dv8HtW6nZXxGIUL.mvgO1trTo6O0rHrkJ08qedIf.mvgO1trTo6O0rHrkJ08qedIf(
                        com.adjust.sdk.CdY2p6j3LbIeDrEqVDKhYtp9Ifc(8, controller, sessionId)
                    )
                    val crashListener = DgnezfWV8z7GGwQYd(controller)
                    val controllerNativeComponent = controller.cUA4sDETzdEXNwOK
                    val crashHandler = zA0eTi7zYBUO1SFhpQeIM7U(
                        crashListener,
                        settingsController, defaultUncaughtExceptionHandler, controllerNativeComponent
                    )
                    controller.U4zisO7IDMXM9 = crashHandler
                    // Installed last, after the controller is fully wired, so a failure earlier in
                    // this try leaves the previous handler in place.
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                } catch (e1: Exception) {
                    core.blOEZoumihEAr4Yxist2 = null
                    return@setup
                }
                val worker = coreWorkers.mvgO1trTo6O0rHrkJ08qedIf
                // An immediate finish is tried only when the marker was left over. Without the
                // network-state permission, the connectivity check is skipped and the attempt goes
                // ahead.
                if (markerExists) {
                    val finishedInForeground = run network@{
                        try {
                            // 0 is PERMISSION_GRANTED. With no active network, or one neither
                            // connected nor connecting, the block yields false and the work goes
                            // to the queued path below.
                            if (coreContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                                val activeNetworkInfo = (coreContext.getSystemService("connectivity") as ConnectivityManager)
                                    .activeNetworkInfo
                                if (activeNetworkInfo == null) {
                                    return@network false
                                }
                                if (!activeNetworkInfo.isConnectedOrConnecting) {
                                    return@network false
                                }
                            }
                            Log.isLoggable("FirebaseCrashlytics", 3)
                            // Kind 6 work runs on the worker's executor with a wait of up to 3
                            // seconds. An interrupt restores the thread's flag, while execution
                            // failures and timeouts are ignored. In all three cases the block
                            // yields true, so nothing is queued afterwards.
                            val finishTask: Future<*> = worker.Xh4pVywKOu8Dv8HtW6nZXxGIUL.submit(CoreRunnable(6, core, settingsController))
                            Log.isLoggable("FirebaseCrashlytics", 3)
                            try {
                                finishTask.get(3L, TimeUnit.SECONDS)
                            } catch (e1: InterruptedException) {
                                Thread.currentThread().interrupt()
                            } catch (e1: ExecutionException) {
                            } catch (e1: TimeoutException) {
                            }
                        } catch (e1: Exception) {
                            // Only failures outside the inner wait, such as the connectivity
                            // lookup, clear the controller here.
                            core.blOEZoumihEAr4Yxist2 = null
                            return@setup
                        }
                        true
                    }
                    if (finishedInForeground) {
                        return@setup
                    }
                }
                Log.isLoggable("FirebaseCrashlytics", 3)
                // Reached when no marker was found or the network check yielded false; the same
                // kind 6 work with settingsController is queued without waiting.
                worker.mvgO1trTo6O0rHrkJ08qedIf(androidx.room.n2HOjJhRrf9C6(6, core, settingsController))
            }
            // Built whenever the block gets this far, even if setup above ended early and cleared
            // the controller.
            CrashlyticsFacade(core)
        }
        // Compares the time since startTime with 16 ms; a start that took 20 ms, for example,
        // passes the check.
        if (System.currentTimeMillis() - startTime > 16L) {
            Log.isLoggable("FirebaseCrashlytics", 3)
        }
        return result
    }
}
