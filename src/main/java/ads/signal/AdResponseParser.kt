/*
 * Converts Gson JSON objects into the SDK's model objects (gt2, dr2, w0), and also holds small
 * unrelated helpers for null checks, view visibility, a masked array copy, a FIPS check and
 * loading a protobuf extension registry. Each parser wraps its work in one try block, so any
 * exception from a missing key or a wrongly shaped value gives up on the whole object. The
 * exception's message, or its class name when the message is null, is added through
 * ErrorCollector, and the caller gets null or a default dr2. parseAdResponse walks the top-level
 * keys once, stores each recognized value in a local, applies one rule that depends on two fields
 * after the loop, then passes all locals to w0's constructor. The two FIPS getters share the v63.b
 * flag and read it on every access.
 */
package ads.signal

import ads_mobile_sdk.a
import ads_mobile_sdk.a7
import ads_mobile_sdk.b
import ads_mobile_sdk.bt
import ads_mobile_sdk.c
import ads_mobile_sdk.c1
import ads_mobile_sdk.cf0
import ads_mobile_sdk.cy1
import ads_mobile_sdk.d
import ads_mobile_sdk.dr2
import ads_mobile_sdk.g01
import ads_mobile_sdk.g6
import ads_mobile_sdk.gt2
import ads_mobile_sdk.im2
import ads_mobile_sdk.m22
import ads_mobile_sdk.n22
import ads_mobile_sdk.p0
import ads_mobile_sdk.ru
import ads_mobile_sdk.s0
import androidx.datastore.preferences.protobuf.ExtensionRegistryLite
import ads_mobile_sdk.u62
import ads_mobile_sdk.v0
import ads_mobile_sdk.v63
import ads_mobile_sdk.vr0
import ads_mobile_sdk.vu
import ads_mobile_sdk.w0
import ads_mobile_sdk.yw1
import ads_mobile_sdk.z32
import ads_mobile_sdk.zw1

import android.net.Uri
import android.os.Bundle
import android.view.View

import com.google.gson.JsonObject

import hashing.HashMixer

import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Locale
import java.util.ServiceConfigurationError
import java.util.logging.Level
import java.util.logging.Logger

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Returns null instead of throwing, so callers must be ready for a missing primitive whenever the
 * input is null or malformed.
 */
fun createPrimitiveFromKey(qwf: JsonObject?): gt2? {
    return try {
        // A null qwf fails at the !!, and a missing "name" key fails at asString; the catch below
        // handles both.
        val name = qwf!!.get("name").asString
        // "info" may be absent, in which case null is passed on, but if it is present and not a
        // JSON object, asJsonObject throws and the result is null.
        gt2(qwf.get("info")?.asJsonObject, name)
    } catch (e: Exception) {
        // The message, or the class name when the message is null, is appended to the p of what
        // ErrorCollector.collect returns, so the failure is kept even though the function returns
        // null.
        ErrorCollector.collect(e, e).p.add(e.message ?: e.javaClass.name)
        null
    }
}

/**
 * Delegates to HashMixer.combineHash with 31 as the fixed third argument, so every call mixes its
 * two inputs the same way.
 */
fun hashCombine(i: Int, i2: Int): Int {
    return HashMixer.combineHash(i, i2, 31)
}

// Constant-time select: copies s2 into s when mask is 1, leaves s unchanged when mask is 0.
fun mixStateWithMask(s: LongArray, s2: LongArray, mask: Int) {
    // Negating the mask turns 1 into -1, which has every bit set, and leaves 0 as 0, with all bits
    // clear. This lets the mask work with a bitwise and, without any branch.
    val nmask = -mask
    for (i in 0 until 10) {
        val a = s[i].toInt()
        val b = s2[i].toInt()
        // With a=5, b=9 and nmask=-1, (5 xor 9) and -1 is 12, and 5 xor 12 is 9, so b is copied.
        // With nmask=0 the and gives 0 and a stays 5.
        s[i] = (a xor ((a xor b) and nmask)).toLong()
    }
}

/**
 * Never returns null. Any failure inside the try, including a null qwf, yields a dr2 built with no
 * arguments.
 */
fun parseSafeBrowsing(qwf: JsonObject?): dr2 {
    val config =
        try {
            dr2(
                qwf!!.a("click_string", ""),
                qwf.a("report_url", ""),
                qwf.a("non_malicious_reporting_enabled", false),
                qwf.a("protection_enabled", false),
                ArrayList<String>().apply {
                    // Each array element is read with asString. One element that cannot be read
                    // that way throws, so the whole config falls back to the no-argument dr2
                    // rather than skipping that header.
                    qwf.d("allowed_headers")?.forEach {
                        it.asString?.let { item ->
                            add(item)
                        }
                    }
                },
            )
        } catch (e: Exception) {
            // The failure is recorded the same way as in the other parsers before the null falls
            // through to the default below.
            ErrorCollector.collect(e, e).p.add(e.message ?: e.javaClass.name)
            null
        }
    // The elvis operator turns the catch block's null into dr2(), so callers always get an object.
    return config ?: dr2()
}

/**
 * Throws only for null. Every non-null value, including an empty string or zero, passes.
 */
fun checkProvidesNotNull(result: Any?) {
    if (result == null) {
        throw NullPointerException("Cannot return null from a non- @Provides method")
    }
}

/**
 * Returns null only when the view is attached, VISIBLE and has a non-zero alpha. Otherwise it
 * returns a short tag naming the first check that failed.
 */
fun getNotAttachedReason(view: View): String? {
    // The checks run top to bottom and the first match wins. A detached view that is also GONE
    // reports "notAttached", and a visible view with alpha 0.5 reports null.
    return when {
        !view.isAttachedToWindow -> "notAttached"
        view.visibility == View.GONE -> "viewGone"
        view.visibility == View.INVISIBLE -> "viewInvisible"
        view.visibility != View.VISIBLE -> "viewNotVisible"
        // Alpha is compared exactly to 0f, so a nearly transparent view such as alpha 0.01 still
        // counts as shown.
        view.alpha == 0f -> "viewAlphaZero"
        else -> null
    }
}

/**
 * Throws when value is null. The field class is used only to build the error message.
 */
fun checkFieldSet(
    value: Any?,
    field: Class<out Any>,
) {
    if (value == null) {
        // For a class with no canonical name, such as an anonymous class, canonicalName is null
        // and the message starts with "null".
        throw IllegalStateException(field.canonicalName + " must be set")
    }
}

/**
 * The consumer runs on entry first, and only then is newEntry.b() called and its result returned.
 * Callers that depend on the consumer's side effects rely on this order.
 */
fun transformValue(
    value: ru,
    internalMap: java.util.function.Consumer<ru>,
    entry: ru,
    newEntry: vu,
): cf0 {
    internalMap.accept(entry)
    return newEntry.b()
}

/**
 * Recomputed on every read. When v63.b is false the getter returns true without touching
 * Conscrypt. When v63.b is true it returns whatever Conscrypt's isBoringSslFIPSBuild reports.
 */
val isConscryptFipsBuild: Boolean
    get() {
        // Only this branch does any reflection, so the Conscrypt lookup and its logging happen
        // only when the flag is set.
        if (v63.b.get()) {
            val fipsBuild =
                try {
                    val t = Class.forName("org.conscrypt.Conscrypt")
                    val m = t.getMethod("isBoringSslFIPSBuild")
                    // The method is static, so invoke receives null as its target. Any reflection
                    // failure, including a missing class or method, is logged and treated as
                    // false.
                    m.invoke(null) as Boolean?
                } catch (e: Exception) {
                    v63.a.info(
                        "Conscrypt is not available or does not support checking for FIPS build.",
                    )
                    false
                }
            // A false result, whether reported by Conscrypt or from the catch fallback, ends the
            // getter with false.
            if (!fipsBuild!!) {
                return false
            }
        }
        // Reached when the flag is off, or when the flag is on and Conscrypt reported true.
        return true
    }

/**
 * The exact negation of v63.b, so for any flag value exactly one of this getter and the flag is
 * true.
 */
val isReleaseBuild: Boolean
    get() = !v63.b.get()

/**
 * Only buildType 1 selects the plain flag check. Every other value, including 0 and negatives,
 * goes through the Conscrypt check. For example, with v63.b set, buildType 1 returns false, while
 * buildType 2 returns Conscrypt's answer.
 */
fun checkFipsMode(buildType: Int): Boolean {
    return when (buildType) {
        1 -> isReleaseBuild
        else -> isConscryptFipsBuild
    }
}

/**
 * Tries first to instantiate a generated loader class by name through reflection. If that class
 * cannot be found, it gathers registries from an iterator, returning the single one, null for
 * none, or a combined registry for several.
 */
fun loadServiceRegistry(): ExtensionRegistryLite? {
    // Takes the class loader from an anonymous object declared here, so the lookup below searches
    // the loader that loaded this code.
    val classLoader = (object {}::class.java).classLoader
    val service: String
    if (ExtensionRegistryLite::class.java != ExtensionRegistryLite::class.java) {
        if (ExtensionRegistryLite::class.java.`package` != (object {}::class.java).`package`) {
            throw IllegalArgumentException(ExtensionRegistryLite::class.java.name)
        }
        service = "${ExtensionRegistryLite::class.java.`package`.name}.BlazeGeneratedExtensionRegistryLiteLoader"
    } else {
        service = "com.google.protobuf.BlazeGeneratedExtensionRegistryLiteLoader"
    }
    try {
        // The true argument runs the class's static initializers as it loads.
        val loader = Class.forName(service, true, classLoader)
        try {
            // Needs a public no-argument constructor. Each reflective failure below is rethrown
            // wrapped in IllegalStateException, so a broken loader class fails loudly instead of
            // reaching the fallback path.
            return loader.getConstructor().newInstance() as ExtensionRegistryLite
        } catch (e: NoSuchMethodException) {
            throw IllegalStateException(e)
        } catch (e: InstantiationException) {
            throw IllegalStateException(e)
        } catch (e: IllegalAccessException) {
            throw IllegalStateException(e)
        } catch (e: InvocationTargetException) {
            throw IllegalStateException(e)
        }
    } catch (ignored: ClassNotFoundException) {
        // Only ClassNotFoundException leads here. A failure while creating the iterator is turned
        // into ServiceConfigurationError.
        val iterator =
            try {
                listOf<Any>().iterator()
            } catch (e: Throwable) {
                throw ServiceConfigurationError(e.message, e)
            }
        val loaded = ArrayList<ExtensionRegistryLite>()
        while (iterator.hasNext()) {
            try {
                loaded.add(iterator.next() as ExtensionRegistryLite)
            } catch (e: ServiceConfigurationError) {
                Logger.getLogger(bt::class.java.name).log(
                    Level.SEVERE,
                    "Unable to load ExtensionRegistryLite",
                    e,
                )
            }
        }
        // With exactly one registry collected there is nothing to merge, so it is returned as is.
        if (loaded.size == 1) {
            return loaded[0]
        }
        // An empty collection yields null, which callers must handle as "no registry".
        if (loaded.size == 0) {
            return null
        }
        try {
            // For two or more registries, the static combine(Collection) method is looked up and
            // invoked with null as its target. The reflective exceptions are wrapped the same way
            // as for the constructor.
            val combineMethod = ExtensionRegistryLite::class.java.getMethod("combine", Collection::class.java)
            return combineMethod.invoke(null, loaded) as ExtensionRegistryLite?
        } catch (e: NoSuchMethodException) {
            throw IllegalStateException(e)
        } catch (e: IllegalAccessException) {
            throw IllegalStateException(e)
        } catch (e: InvocationTargetException) {
            throw IllegalStateException(e)
        }
    }
    throw NullPointerException()
}

/**
 * Returns null on any exception, so a single wrongly shaped field discards the whole response. The
 * integer i is not read here; it is passed straight to w0 in its fixed constructor position.
 */
fun parseAdResponse(
    qwf: JsonObject?,
    i: Int,
): w0? {
    // Each local starts at the value w0 receives when its key is absent: empty lists and objects,
    // empty strings, false, zero durations and null.
    return try {
        val renderers = ArrayList<String>()
        var adType = g6.UNKNOWN
        val clickUrls = ArrayList<Uri>()
        val impUrls = ArrayList<Uri>()
        val adLoadUrls = ArrayList<Uri>()
        var impressionType = s0.FORMAT_DEFAULT
        val videoStartUrls = ArrayList<Uri>()
        val videoRewardUrls = ArrayList<Uri>()
        val videoCompleteUrls = ArrayList<Uri>()
        val fillUrls = ArrayList<Uri>()
        val nofillUrls = ArrayList<Uri>()
        val presentationUrls = ArrayList<Uri>()
        val presentationErrorUrls = ArrayList<Uri>()
        val manualTrackingUrls = ArrayList<Uri>()
        val containerSizes = ArrayList<c1>()
        val adapters = ArrayList<String>()
        val adSizes = ArrayList<c1>()
        var data = JsonObject()
        var debugSignals = JsonObject()
        var extras = JsonObject()
        // Used unchanged when "omid_settings" is missing. Its media type is UNKNOWN and its
        // resource type NONE, a pairing the branch below never builds.
        var omidSettings = n22(m22.UNKNOWN, z32.NONE, false, "", "")
        var showableImpressionType = v0.FORMAT_DEFAULT
        var rtbNativeRequiredAssets = JsonObject()
        val cacheHitUrls = ArrayList<Uri>()
        // Starts as Bundle.EMPTY rather than null, so an absent key still satisfies the !! at the
        // w0 call.
        var analyticsEventMap: Bundle? = Bundle.EMPTY
        var safeBrowsingConfig = dr2()
        var recursiveRequestParameters = JsonObject()
        // Both timeouts stay Duration.ZERO unless their millisecond keys appear.
        var presentationErrorTimeout = Duration.ZERO
        var renderTimeout = Duration.ZERO
        var activeView = ""
        var adapterResponseInfoKey = ""
        var adNetworkClassName = ""
        var adSourceName = ""
        var adSourceId = ""
        var adSourceInstanceName = ""
        var adSourceInstanceId = ""
        var allocationId = ""
        var debugDialogString = ""
        var id = ""
        var requestId = ""
        var qdata = ""
        var backendQueryId = ""
        var transactionId = ""
        var validFromTimestamp = ""
        var ruleLineExternalId = ""
        var watermark = ""
        var preloadSortValue = 0.0
        var allowPubOwnedAdView = false
        var allowPubRenderedAttribution = false
        var bufferClickUrlAsReadyToPing = false
        var nativeRequiredAssetViewability = false
        var contentUrl: String? = null
        var forceDisableHardwareAcceleration = false
        var ad: g01? = null
        // Stays -1 when "orientation" is absent, the same value the parser gives an unrecognized
        // string.
        var orientation = -1
        var isClosableAreaDisabled = false
        var isCollapsible = false
        var isCustomCloseBlocked = false
        var enableOmid = false
        var isScrollAware = false
        var parallelKey: String? = null
        var renderSerially = false
        var renderTestLabel = false
        var rewards: im2? = null
        var isAnalyticsLoggingEnabled = false
        var testModeEnabled = false
        var useThirdPartyContainerHeight = false
        var offlineAdConfig: cy1? = null
        var playPrewarmOptions: u62? = null
        var networkPingConfig: yw1? = null
        var hasSlots = false
        var flowControl = false
        var adapterOnlyThirdPartyImpression = false
        var bidResponse = ""
        var adEventValue: a7? = null

        // A null qwf throws at the !! and the function returns null. Keys are handled one at a
        // time in the object's entry order, and none of the assignments reads another field, so
        // their order does not matter.
        for ((key, value) in qwf!!.entrySet()) {
            when (key) {
                "ad_source_instance_name" -> adSourceInstanceName = value.asString

                "debug_signals" -> debugSignals = value.asJsonObject

                "omid_settings" -> {
                    val settings = value.asJsonObject
                    val mediaType =
                        when (settings.a("media_type", -1)) {
                            0 -> m22.DISPLAY
                            1 -> m22.VIDEO
                            else -> m22.UNKNOWN
                        }
                    // Only DISPLAY gets NONE. VIDEO and UNKNOWN both get JAVASCRIPT, so media_type
                    // 2 yields (UNKNOWN, JAVASCRIPT).
                    val resourceType =
                        when (mediaType) {
                            m22.DISPLAY -> z32.NONE
                            else -> z32.JAVASCRIPT
                        }
                    omidSettings =
                        n22(
                            mediaType,
                            resourceType,
                            settings.a("javascript_session_service_enabled", true),
                            settings.a("omid_partner_name", ""),
                            settings.a("omid_html", ""),
                        )
                }

                "offline_ad_config" -> offlineAdConfig = parseOfflineAdConfig(value.asJsonObject)

                "presentation_urls" -> {
                    // asJsonArray throws when the value is not a JSON array, and asString throws
                    // on elements it cannot read, so a bad list ends the whole parse with null.
                    // The other URL lists below behave the same way.
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { presentationUrls.add(it) }
                    }
                }

                "network_ping_config" -> {
                    // Produces a yw1 only when the value is a JSON object, hJmJ3GpukiJ() returns
                    // true and "ping_strategy" is itself an object. Any other shape leaves the
                    // config null rather than failing.
                    networkPingConfig =
                        if (value is JsonObject && value.asJsonObject.hJmJ3GpukiJ()) {
                            // If the key is absent, get returns null and the !! throws, so the
                            // entire response parse returns null instead of just this config.
                            val pingStrategy = value.asJsonObject.get("ping_strategy")!!
                            if (pingStrategy is JsonObject) {
                                val strategy = pingStrategy.asJsonObject
                                yw1(
                                    zw1(
                                        strategy.a("max_attempts", 1),
                                        strategy.a("initial_backoff_ms", 0),
                                        strategy.a("buffer_after_max_attempts", false),
                                        strategy.c("backoff_multiplier"),
                                    ),
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                }

                "play_prewarm_options" -> {
                    // A value that is not a JSON object throws here, which discards the whole
                    // response.
                    val options = value.asJsonObject
                    playPrewarmOptions =
                        u62(
                            options.a("enable_prewarming", false),
                            options.a("prefetch_url", ""),
                            options.a("skip_offline_notification_flow", false),
                        )
                }

                "parallel_key" -> parallelKey = value.asString

                "ad_source_name" -> adSourceName = value.asString

                "backend_query_id" -> backendQueryId = value.asString

                "nofill_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { nofillUrls.add(it) }
                    }
                }

                "is_custom_close_blocked" -> isCustomCloseBlocked = value.asBoolean

                // Maps to the sensor landscape (6) and sensor portrait (7) activity orientations.
                "orientation" -> {
                    // Any other string, such as "auto", maps to -1, the same value used when the
                    // key is missing.
                    orientation =
                        when (value.asString) {
                            "landscape" -> 6
                            "portrait" -> 7
                            else -> -1
                        }
                }

                "enable_omid" -> enableOmid = value.asBoolean

                "buffer_click_url_as_ready_to_ping" -> bufferClickUrlAsReadyToPing = value.asBoolean

                "showable_impression_type" -> showableImpressionType = v0.mvgO1trTo6O0rHrkJ08qedIf(value.asInt)

                "ad_sizes" -> {
                    // Each entry must be a JSON object. Entries for which parseAdSize returns null
                    // are dropped, so the list can be shorter than the input array.
                    value.asJsonArray.forEach { element ->
                        parseAdSize(element.asJsonObject)?.let { adSizes.add(it) }
                    }
                }

                "adapters" -> {
                    value.asJsonArray.forEach { element ->
                        element.asString?.let { adapters.add(it) }
                    }
                }

                "test_mode_enabled" -> testModeEnabled = value.asBoolean

                "extras" -> extras = value.asJsonObject

                "ad_event_value" -> adEventValue = parseAdEventValue(value.asJsonObject)

                "allow_pub_rendered_attribution" -> allowPubRenderedAttribution = value.asBoolean

                "presentation_error_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { presentationErrorUrls.add(it) }
                    }
                }

                "ad_type" -> adType = g6.mvgO1trTo6O0rHrkJ08qedIf(value.asString.uppercase(Locale.ROOT))

                "is_scroll_aware" -> isScrollAware = value.asBoolean

                "fill_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { fillUrls.add(it) }
                    }
                }

                "allocation_id" -> allocationId = value.asString

                "video_complete_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { videoCompleteUrls.add(it) }
                    }
                }

                "active_view" -> activeView = value.toString()

                "valid_from_timestamp" -> validFromTimestamp = value.asString

                "ad_source_instance_id" -> adSourceInstanceId = value.asString

                "click_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { clickUrls.add(it) }
                    }
                }

                "safe_browsing" -> safeBrowsingConfig = parseSafeBrowsing(value.asJsonObject)

                "imp_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { impUrls.add(it) }
                    }
                }

                "rtb_native_required_assets" -> rtbNativeRequiredAssets = value.asJsonObject

                "render_timeout_ms" -> renderTimeout = value.asInt.toDuration(DurationUnit.MILLISECONDS)

                "content_url" -> contentUrl = value.asString

                "force_disable_hardware_acceleration" -> forceDisableHardwareAcceleration = value.asBoolean

                "watermark" -> watermark = value.asString

                "native_required_asset_viewability" -> nativeRequiredAssetViewability = value.asBoolean

                "ad" -> {
                    // parseAd's result is stored even if slots are absent.
                    val parsedAd = parseAd(value.asJsonObject)
                    ad = parsedAd
                    // Both c and the slots lookup are null-safe, so a missing part leaves hasSlots
                    // false instead of throwing.
                    val slots = parsedAd.c?.d("slots")
                    // True only for a non-null result holding at least one element. An empty array
                    // counts as no slots.
                    hasSlots = slots != null && slots.size() > 0
                }

                "id" -> id = value.asString

                "data" -> data = value.asJsonObject

                "request_id" -> requestId = value.asString

                "render_test_label" -> renderTestLabel = value.asBoolean

                "qdata" -> qdata = value.asString

                "ad_load_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { adLoadUrls.add(it) }
                    }
                }

                "is_closable_area_disabled" -> isClosableAreaDisabled = value.asBoolean

                "presentation_error_timeout_ms" ->
                    presentationErrorTimeout = value.asInt.toDuration(DurationUnit.MILLISECONDS)

                "debug_dialog_string" -> debugDialogString = value.asString

                "container_sizes" -> {
                    value.asJsonArray.forEach { element ->
                        parseAdSize(element.asJsonObject)?.let { containerSizes.add(it) }
                    }
                }

                "impression_type" -> impressionType = s0.mvgO1trTo6O0rHrkJ08qedIf(value.asInt)

                "analytics_event_name_to_parameters_map" -> analyticsEventMap = value.asJsonObject.b()

                "transaction_id" -> transactionId = value.asString

                "rewards" -> rewards = parseRewards(value)

                "adapter_response_info_key" -> adapterResponseInfoKey = value.asString

                "cache_hit_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { cacheHitUrls.add(it) }
                    }
                }

                "preload_sort_value" -> preloadSortValue = value.asDouble

                "allow_pub_owned_ad_view" -> allowPubOwnedAdView = value.asBoolean

                "recursive_request_parameters" -> recursiveRequestParameters = value.asJsonObject

                "is_collapsible" -> isCollapsible = value.asBoolean

                "ad_source_id" -> adSourceId = value.asString

                "adapter_only_third_party_impression" -> adapterOnlyThirdPartyImpression = value.asBoolean

                "bid_response" -> bidResponse = value.asString

                "video_start_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { videoStartUrls.add(it) }
                    }
                }

                "ad_network_class_name" -> adNetworkClassName = value.asString

                "video_reward_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { videoRewardUrls.add(it) }
                    }
                }

                "use_third_party_container_height" -> useThirdPartyContainerHeight = value.asBoolean

                "renderers" -> {
                    value.asJsonArray.forEach { element ->
                        element.asString?.let { renderers.add(it) }
                    }
                }

                "is_analytics_logging_enabled" -> isAnalyticsLoggingEnabled = value.asBoolean

                "rule_line_external_id" -> ruleLineExternalId = value.asString

                "manual_tracking_urls" -> {
                    value.asJsonArray.forEach { element ->
                        Uri.parse(element.asString)?.let { manualTrackingUrls.add(it) }
                    }
                }

                "render_serially" -> renderSerially = value.asBoolean

                "flow_control" -> flowControl = value.asBoolean

                else -> vr0.a(p0(key))
            }
        }

        // The && binds tighter than the ||. The rule applies either for a THIRD_PARTY_SDK_CALLBACK
        // impression type, or for a NATIVE ad with adapterOnlyThirdPartyImpression. A BANNER with
        // that flag set keeps its parsed type. This runs after the loop, so it overrides any
        // "showable_impression_type" value whatever the key order.
        if (impressionType == s0.THIRD_PARTY_SDK_CALLBACK || adType == g6.NATIVE && adapterOnlyThirdPartyImpression) {
            showableImpressionType = v0.THIRD_PARTY_SDK_CALLBACK
        }
        // The arguments are positional, so their order must match w0's parameter list exactly. The
        // final 0 is a fixed value. If the analytics map assignment produced null, the !! throws
        // and the catch turns the result into null.
        w0(
            activeView,
            adapters,
            data,
            adapterResponseInfoKey,
            adLoadUrls,
            adNetworkClassName,
            adSizes,
            adSourceName,
            adSourceId,
            adSourceInstanceName,
            adSourceInstanceId,
            adType,
            adEventValue,
            allocationId,
            allowPubOwnedAdView,
            allowPubRenderedAttribution,
            analyticsEventMap!!,
            bidResponse,
            bufferClickUrlAsReadyToPing,
            cacheHitUrls,
            nativeRequiredAssetViewability,
            clickUrls,
            i,
            contentUrl,
            containerSizes,
            debugDialogString,
            debugSignals,
            extras,
            fillUrls,
            forceDisableHardwareAcceleration,
            id,
            impressionType,
            impUrls,
            ad,
            requestId,
            orientation,
            isClosableAreaDisabled,
            isCollapsible,
            isCustomCloseBlocked,
            enableOmid,
            isScrollAware,
            manualTrackingUrls,
            nofillUrls,
            omidSettings,
            parallelKey,
            presentationUrls,
            presentationErrorTimeout,
            presentationErrorUrls,
            qdata,
            recursiveRequestParameters,
            renderers,
            renderSerially,
            renderTestLabel,
            renderTimeout,
            backendQueryId,
            videoRewardUrls,
            transactionId,
            validFromTimestamp,
            videoCompleteUrls,
            videoStartUrls,
            rewards,
            rtbNativeRequiredAssets,
            ruleLineExternalId,
            safeBrowsingConfig,
            isAnalyticsLoggingEnabled,
            showableImpressionType,
            testModeEnabled,
            useThirdPartyContainerHeight,
            watermark,
            offlineAdConfig,
            playPrewarmOptions,
            networkPingConfig,
            preloadSortValue,
            hasSlots,
            flowControl,
            0,
        )
    } catch (e: Exception) {
        // Records the failure exactly as the smaller parsers do, so a malformed response leaves a
        // trace even though the caller only sees null.
        ErrorCollector.collect(e, e).p.add(e.message ?: e.javaClass.name)
        null
    }
}
