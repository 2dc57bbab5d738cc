/*
 * Holds the values gathered for one ad request as public, mutable fields, each tagged by a
 * SignalJson.Name annotation with the string key it is known by. The class has no methods and no
 * constructor logic beyond field initializers, so other code fills the fields and reads them back.
 * Boxed fields default to null, which keeps an unset signal apart from a real false or zero, while
 * primitives and some strings start at fixed values such as 0, false or an empty string. Final
 * collection and nested-object fields are created once at construction and must be filled in
 * place, since their references cannot be reassigned.
 */
package ads.signals.collection;

import ads.parent.ParentAdConfig;
import ads.signals.collection.ParentCommonConfig;
import ads.signals.collection.SignalJson.Name;

import ads_mobile_sdk.dq2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A class containing all the metadata needed to request an ad.
 * Includes information such as determined by an ad's type, the app's context, AdSize,
 * and device information/state.
 */
public final class AdRequestSignals {
    /**
     * Starts as the string "0" rather than null, so code reading it gets a non-null value even
     * when no identifier has been stored.
     */
    @Name("adid_p")
    public String advertisingId = "0";
    /**
     * Final and created eagerly, so callers add sizes to this same list, and it is empty rather
     * than null when no size is supplied.
     */
    @Name("valid_ad_sizes")
    public final ArrayList<app.ads.AdSize> adSizes = new ArrayList<>();
    @Name("rafmt")
    public String rafFormat = null;
    /**
     * A Boolean defaulting to null, so three states can be told apart: unset, true and false. The
     * same holds for the other Boolean, Integer, Long and Double fields below.
     */
    @Name("inline_adaptive_slot")
    public Boolean inlineAdaptiveSlot = null;
    @Name("format")
    public String adFormat = null;
    @Name("fluid")
    public String fluid = null;
    @Name("sz")
    public String size = null;
    /**
     * The screen metrics are primitives, so a value of 0 here looks the same as a field that was
     * never filled.
     */
    @Name("u_sd")
    public float screenDensity = 0.0f;
    @Name("sw")
    public int screenWidth = 0;
    @Name("sh")
    public int screenHeight = 0;
    @Name("u_w")
    public int usableWidth = 0;
    @Name("u_h")
    public int usableHeight = 0;
    @Name("u_so")
    public String screenOrientation = null;
    @Name("slotname")
    public String slotName = "";
    @Name("rbv")
    public Boolean rewardedBannerVisible = null;
    @Name("rbi")
    public Boolean rewardedBannerInfo = null;
    /**
     * A primitive long starting at 0, so an unrecorded time and a stored zero cannot be told
     * apart.
     */
    @Name("start_signals_timestamp")
    public long startSignalsTimestamp = 0L;
    @Name("kw")
    public ArrayList<String> keywords = null;
    /**
     * The four safe-area fields are independent nullable Integers, and any subset may be set.
     * Readers must check each one for null before unboxing, because unboxing null throws a
     * NullPointerException.
     */
    @Name("sam_l")
    public Integer safeAreaLeft = null;
    @Name("sam_t")
    public Integer safeAreaTop = null;
    @Name("sam_r")
    public Integer safeAreaRight = null;
    @Name("sam_b")
    public Integer safeAreaBottom = null;
    /**
     * Kept as an int rather than a Boolean, so it can carry more than two values. It starts at 0.
     */
    @Name("tag_for_child_directed_treatment")
    public int childDirectedTreatmentTag = 0;
    @Name("eco")
    public com.google.gson.JsonObject ecommerceInfo = null;
    @Name("test_request")
    public boolean testRequest = false;
    @Name("d_imp_hdr")
    public boolean debugImpressionHeader = false;
    @Name("ppid")
    public String publisherProvidedId = null;
    @Name("url")
    public String url = null;
    @Name("neighboring_content_urls")
    public Set<String> neighboringContentUrls = null;
    /**
     * Unlike the final maps, this map is nullable and not final, so a caller assigns a whole map
     * and readers must handle null. publisherSignals and moduleState follow the same pattern.
     */
    @Name("custom_targeting")
    public Map<String, String> customTargeting = null;
    @Name("request_agent")
    public String requestAgent = null;
    @Name("request_pkg")
    public String requestPackage = null;
    @Name("tag_for_under_age_of_consent")
    public int underAgeOfConsentTag = 0;
    @Name("max_ad_content_rating")
    public String maxAdContentRating = null;
    @Name("arek")
    public String arekToken = null;
    /**
     * Defaults to an empty string, unlike most optional strings here, so it is non-null from
     * construction.
     */
    @Name("ms")
    public String mediationSignals = "";
    /**
     * Follows the same pattern as adSizes: a final list filled in place, which stays empty when
     * nothing is added.
     */
    @Name("ad_types")
    public final ArrayList<String> adTypes = new ArrayList<>();
    /**
     * A LinkedHashMap, so iteration follows the order in which keys were first put. Putting a new
     * value under an existing key keeps that key's original position.
     */
    @Name("installed_adapter_data")
    public final Map<String, AdapterData> installedAdapterData = new LinkedHashMap<>();
    @Name("app_switched")
    public Boolean appSwitched = null;
    @Name("android_permissions")
    public final ArrayList<String> androidPermissions = new ArrayList<>();
    /**
     * Built with an argument of 0 at construction and declared final. Its contents change through
     * the object itself, never by assigning a new one. device and sdkEnvironment work the same
     * way.
     */
    @Name("pii")
    public final PiiData piiData = new PiiData(0);
    @Name("quality_signals")
    public QualitySignals qualitySignals = null;
    @Name("am")
    public int audioMode = 0;
    @Name("ma")
    public boolean mediaAudio = false;
    @Name("sp")
    public boolean sponsoredAd = false;
    @Name("muv")
    public int mediationUnityVersion = 0;
    @Name("muv_min")
    public Integer minUnityVersion = null;
    @Name("muv_max")
    public Integer maxUnityVersion = null;
    @Name("muv_percent")
    public Double unityVersionPercent = null;
    @Name("rm")
    public int refreshMode = 0;
    @Name("riv")
    public int refreshInterval = 0;
    @Name("android_app_volume")
    public float appVolume = 0f;
    @Name("android_app_muted")
    public boolean appMuted = false;
    @Name("device")
    public final DeviceInfo device = new DeviceInfo(0);
    @Name("key_schema")
    public String keySchema = null;
    @Name("cldut")
    public long cldUpdateTime = 0;
    @Name("fwd_cld")
    public String forwardedCld = null;
    /**
     * Sits beside the forwardedCld string. The two are separate fields, and nothing in this class
     * keeps them consistent.
     */
    @Name("fwd_cld_obj")
    public com.google.gson.MjvIUzKFV8nrW0zy forwardedCldObject = null;
    @Name("fwd_common_cld")
    public String forwardedCommonClientData = null;
    @Name("fwd_common_cld_obj")
    public com.google.gson.JsonObject forwardedCommonClientDataObject = null;
    @Name("consent_string")
    public String consentString = "";
    @Name("fc_consent")
    public String fcConsent = "";
    /**
     * Initialized but not final, as is sharedPreferences. Both start non-null, but a caller may
     * replace either with a whole new object.
     */
    @Name("iab_consent_info")
    public SignalBundle iabConsentInfo = new SignalBundle(0);
    @Name("shared_pref")
    public Bundle sharedPreferences = new Bundle();
    @Name("gct")
    public String gctToken = null;
    @Name("de")
    public String debugEnvironment = null;
    @Name("is_gbid")
    public boolean isGbid = false;
    @Name("hw_accel")
    public Boolean hardwareAcceleration = null;
    @Name("collect_response_logs")
    public Boolean collectResponseLogs = null;
    @Name("test_mode")
    public int testMode = 0;
    @Name("linked_device")
    public int linkedDevice = 0;
    @Name("inspector_extras")
    public String inspectorExtras = null;
    @Name("risd")
    public Integer rewardedInterstitialStatus = null;
    @Name("omid_v")
    public String omidVersion = null;
    @Name("pn")
    public String packageName = "";
    @Name("vc")
    public Integer versionCode = null;
    @Name("vnm")
    public String versionName = null;
    @Name("dl")
    public String deepLinkUrl = null;
    @Name("request_id")
    public String requestId = null;
    @Name("rtb")
    public String rtbData = null;
    /**
     * This is the only field without a Name annotation, so it has no string key of its own. It
     * starts null.
     */
    public List<dq2> adapterList = null;
    /**
     * An insertion-ordered map from a string key to an Integer status. It is empty at construction
     * and filled in place.
     */
    @Name("adapter_initialization_status")
    public final Map<String, Integer> adapterInitializationStatus = new LinkedHashMap<>();
    @Name("query_info")
    public String queryInfo = null;
    @Name("gmp_app_id")
    public String gmpAppId = null;
    @Name("fbs_aiid")
    public String firebaseAppInstanceId = null;
    @Name("fbs_aeid")
    public String firebaseAppEventId = null;
    @Name("apm_id_origin")
    public String apmIdOrigin = null;
    @Name("sai_timeout")
    public Long signalCollectionTimeout = null;
    @Name("js")
    public String javascriptSource = "";
    /**
     * Final and initialized to false, so this flag is false in every instance. isDecagon starts
     * true and can be changed.
     */
    @Name("is_nonagon")
    public final boolean isNonagon = false;
    @Name("is_decagon")
    public boolean isDecagon = true;
    @Name("extra_caps")
    public String extraCaps = null;
    @Name("target_api")
    public Integer targetApi = null;
    @Name("dv")
    public Integer dataVersion = null;
    @Name("lv")
    public Integer layoutVersion = null;
    @Name("ev")
    public String experimentVersion = null;
    @Name("sdk_env")
    public final SdkEnvironment sdkEnvironment = new SdkEnvironment(0);
    @Name("cog")
    public Boolean cogEnabled = null;
    @Name("coh")
    public Boolean cohEnabled = null;
    @Name("gl")
    public String geoLocale = null;
    @Name("simulator")
    public Boolean isSimulator = null;
    @Name("is_latchsky")
    public boolean isLatchsky = false;
    @Name("hl")
    public String hostLanguage = null;
    /**
     * Exists independently of the single hostLanguage string. It is empty rather than null by
     * default.
     */
    @Name("hl_list")
    public final ArrayList<String> hostLanguages = new ArrayList<>();
    @Name("mv")
    public String mediationVersion = null;
    @Name("submodel")
    public String deviceSubmodel = null;
    @Name("is_bstar")
    public Boolean isBstar = null;
    @Name("build_api_level")
    public Integer buildApiLevel = null;
    @Name("carrier")
    public String carrier = null;
    @Name("cnt")
    public Integer connectionType = null;
    @Name("gnt")
    public Integer networkType = null;
    @Name("pt")
    public Integer platformType = null;
    @Name("eid")
    public String eventId = null;
    @Name("support_transparent_background")
    public Boolean supportTransparentBackground = null;
    @Name("session_id")
    public String sessionId = null;
    @Name("ad_unit_quality_signals")
    public AdUnitQualitySignals adUnitQualitySignals = null;
    /**
     * Null by default, unlike sharedPreferences, which starts as an empty Bundle.
     */
    @Name("extras")
    public Bundle extras = null;
    @Name("debug_experiment_id")
    public Integer debugExperimentId = null;
    @Name("native_version")
    public Integer nativeVersion = null;
    @Name("native_templates")
    public List<String> nativeTemplates = null;
    @Name("native_custom_templates")
    public List<String> nativeCustomTemplates = null;
    @Name("enable_native_media_orientation")
    public Boolean nativeMediaOrientationEnabled = null;
    @Name("native_media_orientation")
    public String nativeMediaOrientation = null;
    @Name("use_custom_mute")
    public Boolean useCustomMute = null;
    @Name("sccg_dir")
    public Integer sccgDirection = null;
    @Name("sccg_tap")
    public Boolean sccgTap = null;
    @Name("video")
    public VideoOptions videoOptions = null;
    @Name("disable_image_loading")
    public Boolean disableImageLoading = null;
    @Name("preferred_ad_choices_position")
    public Integer preferredAdChoicesPosition = null;
    @Name("nrwv")
    public Integer nativeRenderWebView = null;
    @Name("topics")
    public String topics = null;
    @Name("atps")
    public Integer attributionPolicy = null;
    @Name("aos")
    public int androidOsVersion = 0;
    @Name("ibrr")
    public Boolean inlineBannerRewardRequired = null;
    @Name("iconad")
    public Boolean iconAdEnabled = null;
    @Name("iconad_placement")
    public Integer iconAdPlacement = null;
    @Name("correlation_id")
    public String correlationId = null;
    @Name("uses_media_view")
    public Boolean usesMediaView = null;
    @Name("ins_pn")
    public String insertPackageName = null;
    @Name("ini_pn")
    public String initPackageName = null;
    @Name("signal_type")
    public String signalType = null;
    @Name("scar")
    public Boolean scarEnabled = null;
    @Name("ppt_p13n")
    public Integer pptPersonalization = null;
    @Name("lft")
    public Integer loadFailureTimeout = null;
    @Name("p_signals")
    public Map<String, String> publisherSignals = null;
    @Name("is_sdk_preload")
    public Boolean isSdkPreload = null;
    @Name("dspct")
    public Integer dspCount = null;
    @Name("l_signals")
    public com.google.gson.JsonObject locationSignals = null;
    @Name("parent_ad_config")
    public ParentAdConfig parentAdConfig = null;
    @Name("m_state")
    public Map<String, String> moduleState = null;
    /**
     * A nullable Integer, so an unset limit is null rather than 0.
     */
    @Name("max_num_ads")
    public Integer maxNumAds = null;
    @Name("csrb_output")
    public CsrbOutput csrbOutput = null;
    /**
     * Like parentAdConfig, this is a nullable nested object assigned as a whole, so code reading
     * it must check for null first.
     */
    @Name("parent_common_config")
    public ParentCommonConfig parentCommonConfig = null;
}
