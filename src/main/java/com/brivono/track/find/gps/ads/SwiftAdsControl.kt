/*
 * Decides per scene whether an ad may run, resolves each scene name to an ad loader group id, and
 * drives AdsManager loaders to show full-screen ads, fetch native ads or warm loaders in advance.
 * Every public entry point first passes the scene through isAdEnabled, then resolveSceneGroup,
 * then asks AdsManager for a loader keyed by that group. The disabled list is shared mutable state
 * read on every check. Loading runs in fire-and-forget coroutines on the main dispatcher, so
 * callbacks arrive on the main thread.
 */
package com.brivono.track.find.gps.ads

import helper.ConfigUtils
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.brivono.track.find.gps.config.ConfigStrings
import com.brivono.track.find.gps.config.RemoteConfig
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.ads.AdLoader
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.LoadedAd
import com.ellaria.tune.ads.NativeAdContent
import com.ellaria.tune.ads.NativeAdExtras
import com.ellaria.tune.ads.internal.BannerAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativeads.DefaultNativeAdExtras
import org.json.JSONObject
import sceneutil.toSceneList
import java.util.Collections

object SwiftAdsControl {
    /**
     * Scene names added here are refused by isAdEnabled until removed; the synchronized wrapper
     * makes single add, remove and contains calls thread-safe, but iterating it still needs a
     * synchronized block on the list.
     */
    val disabledScenes: MutableList<String> = Collections.synchronizedList(mutableListOf())

    fun isAdEnabled(ads: String): Boolean {
        // Ads can be switched off for all scenes by remote config, or per scene by the disabled list
        val section = RemoteConfig.getSection(ConfigStrings.getFirstValue())
        // The lookup gets true as its second argument, so a true result turns every scene off
        // before the disabled list is consulted; the cast throws if the callback value is not a
        // String.
        if (section.getBoolean(ContentCallback.flags.value as String, true)){
            return false
        }
        // The match is exact and case-sensitive, so a scene only differing in case stays enabled.
        return !disabledScenes.contains(ads)
    }

    fun showAdOrContinue(context: Activity, ads: String, callback: () -> Unit) {
        // If ad is disabled, directly execute callback
        if (!isAdEnabled(ads)) {
            callback.invoke()
            return
        }

        // Load and show ad if enabled
        val scope = CoroutineScope(Dispatchers.Main)
        // A new scope is built on each call and is not tied to the activity's lifecycle; the
        // caller's continuation always runs on the main thread through one of the two branches
        // below.
        scope.launch {
            val ad = loadActivityAds(context, ads)
            if (ad != null) {
                // The callback is handed to the ad rather than invoked here, so when the caller
                // continues is left to BannerAd.show.
                ad.show(context, callback)
            } else {
                callback.invoke()
            }
        }
    }

    /**
     * The enabled check repeats here so direct callers are covered too; it returns null both for a
     * disabled scene and for a failed load, because getOrNull turns the failure into null.
     */
    suspend fun loadActivityAds(activity: Activity, sceneName: String): BannerAd? {
        if (!isAdEnabled(sceneName)) {
            return null
        }
        // An unmatched scene yields an empty group id, which is still passed to getAdLoader.
        val groupId = resolveSceneGroup(sceneName)
        val adLoader: AdLoader<BannerAd> = AdsManager.getAdLoader(activity, groupId)
        return adLoader.loadAd().getOrNull()
    }

    fun loadNativeAd(
        context: Context?,
        sceneName: String,
        nativeRes: NativeAdExtras,
        callback: ((NativeAdContent?) -> Unit)?
    ) {
        // With a disabled scene or a null context, the callback gets null synchronously on the
        // caller's thread instead of from a coroutine.
        if (!isAdEnabled(sceneName) || context == null) {
            callback?.invoke(null)
            return
        }
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val groupId = resolveSceneGroup(sceneName)
            val loader = AdsManager.getAdLoader<NativeAdContent>(context, groupId)
            // The native extras must be set before loadAd so the loader has them when it fetches.
            loader.setCache(nativeRes, SwiftProtect.decode(""))
            val ad = loader.loadAd().getOrNull()
            if (ad != null) {
                // The scene is recorded only for an ad that actually loaded; the callback receives
                // null otherwise.
                ad.recordScene(sceneName, SwiftProtect.decode(""))
            }
            callback?.invoke(ad)
        }
    }

    /**
     * Same loader setup as loadNativeAd, but invalidate replaces the load and nothing is reported
     * back.
     */
    fun preloadNativeAd(context: Context, sceneName: String, nativeResId: NativeAdExtras) {
        if (!isAdEnabled(sceneName)) {
            return
        }
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch {
            val groupId = resolveSceneGroup(sceneName)
            val loader = AdsManager.getAdLoader<NativeAdContent>(context, groupId)
            loader.setCache(nativeResId, SwiftProtect.decode(""))
            loader.invalidate()
        }
    }

    fun preloadAllAds(context: Context) {
        // The class-based getSystemService overload needs API 23 or later.
        val activityManager = context.getSystemService(ActivityManager::class.java) as ActivityManager
        val pName = context.packageName.toString()
        // getRunningAppProcesses may return null, in which case nothing is preloaded.
        val processInfos = activityManager.getRunningAppProcesses() ?: return
        for (runningAppProcess in processInfos) {
            // Preloading happens only while this app's own process is in the foreground; a
            // background start skips it entirely.
            if (TextUtils.equals(runningAppProcess.processName, pName) &&
                runningAppProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            ) {
                for (page in AdsManager.config.pages) {
                    val loader = AdsManager.getAdLoader<LoadedAd>(context, page.pageName)
                    // A page whose name matches the decoded constant also gets default native
                    // extras attached before invalidation, mirroring preloadNativeAd.
                    if (TextUtils.equals(SwiftProtect.decode(""), page.pageName)) {
                        loader.setCache(DefaultNativeAdExtras(), SwiftProtect.decode(""))
                    }
                    loader.invalidate()
                }
                // Returning after the first matching process keeps each page from being
                // invalidated more than once per call.
                return
            }
        }
    }

    /**
     * Keys are group ids and values are the scene names in each group; mapOf keeps insertion
     * order, so resolveSceneGroup returns the first group listing a scene. One group's list is
     * built from a single string through toSceneList.
     */
    val sceneGroups: Map<String, List<String>> = mapOf(
        SwiftProtect.decode("") to listOf(
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode("")
        ),
        SwiftProtect.decode("") to listOf(
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode("")
        ),
        SwiftProtect.decode("") to listOf(
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode("")
        ),
        SwiftProtect.decode("") to listOf(
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode("")
        ),
        SwiftProtect.decode("") to SwiftProtect.decode("").toSceneList(),
        SwiftProtect.decode("") to listOf(
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode("")
        ),
        SwiftProtect.decode("") to listOf(
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
        ),
        SwiftProtect.decode("") to listOf(
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode(""),
            SwiftProtect.decode("")
        )
    )

    /** Looks the scene up in the Firebase JSON `<prefix><region>`, else in the section's bundled JSON for the region, else in the built-in scene groups. */
    fun resolveSceneGroup(sceneName: String): String {
        val section = RemoteConfig.getSection(ConfigStrings.getFirstValue())
        val region = ContentCallback.region.value as String
        // The try covers both the key check and the JSON parse, so a malformed remote string falls
        // through to the bundled values rather than throwing.
        var jsonObject = try {
            val key = section.prefix + region
            if (ConfigUtils.containsKey(FirebaseRemoteConfig.getInstance(), key)) {
                JSONObject(FirebaseRemoteConfig.getInstance().getValue(key).asString())
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        if (jsonObject == null) {
            // optJSONObject gives null when the region is missing or is not an object, which
            // leaves only the built-in groups.
            jsonObject = section.values.optJSONObject(region)
        }
        // The has check is needed because optString returns an empty string for an absent key. For
        // example, with region "US" and remote JSON {"splash":"group_a"}, the scene "splash"
        // resolves to "group_a" without reaching sceneGroups.
        val jsonString = jsonObject?.takeIf { it.has(sceneName) }?.optString(sceneName)
        if (jsonString != null) {
            return jsonString
        }
        for ((key, value) in sceneGroups) {
            if (value.contains(sceneName)) {
                return key
            }
        }
        // No JSON entry and no built-in group matched; every caller passes this value on to
        // AdsManager.getAdLoader.
        return ""
    }

}
