/*
 * Reports the Firebase messaging token as analytics events and schedules topic requests to
 * Firebase. reportTokenIfNeeded chooses a first-time or update event and applies a daily throttle,
 * token-change check and version check. uploadToken then sends the token in chunks and records the
 * token, send time, license value and version code in the preferences shared with PushTopicStore.
 * Topic requests go straight to Firebase when tokenReady is true and otherwise wait in one of two
 * sets. On the unsubscribe path the topic is persisted first, and TaskCallback removes it once
 * Firebase reports success.
 */
package app.compose.align;

import app.analytics.AnalyticsTracker;

import app.context.AppHolder;

import common.DeviceUtils;
import common.TrackerConfig;

import app.config.ActionDispatcher;
import app.config.PushActionHandler;

import app.logging.Logger2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * FCM Token 管理器（单例）。
 * 负责上报 Firebase Token、Topic 订阅/取消订阅的调度。
 * 待退订的 topic 持久化在 SP（PushTopicStore）。
 */
public final class PushTokenManager {

    @NonNull
    public final Context appContext;

    // ── 状态 ────────────────────────────
    // 想要订阅或取消订阅的 topic，等待 token ready 后再处理
    public final HashSet<String> pendingTopics = new HashSet<>();
    /**
     * Holds topics from subscribeTopicWhenReady; pendingTopics above is filled by queueTopic,
     * whose path unsubscribes.
     */
    public final HashSet<String> pendingTokens = new HashSet<>();

    /**
     * Volatile so a change made on one thread is seen by the checks in subscribeTopicWhenReady and
     * queueTopic.
     */
    public volatile boolean tokenReady = false;

    public static volatile PushTokenManager instance;
    public static final Logger2 lock = new Logger2();

    public static PushActionHandler analytics;
    public static AppHolder appHolder;

    // ── 单例 ────────────────────────────
    public PushTokenManager(@NonNull Context ctx) {
        this.appContext = ctx.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; later contexts are ignored once the instance
     * exists.
     */
    public static PushTokenManager getInstance(Context ctx) {
        if (instance == null) {
            synchronized (PushTokenManager.class) {
                if (instance == null) {
                    instance = new PushTokenManager(ctx);
                }
            }
        }
        return instance;
    }

    // ── Token 上传 ───────────────────────
    /**
     * 新用户首次上报 token；之后按条件上报更新。
     */
    public final void reportTokenIfNeeded(@NonNull String token) {
        TrackerConfig prefs = PushTopicStore.prefs;
        String prefsName = prefs.name;
        // 判断一下如果是新用户，就上报一次并记录。
        SharedPreferences sp = appContext.getSharedPreferences(prefsName, 0);
        // The flag is set even when uploadToken returns early for an empty token, so the
        // first-time event is attempted only once.
        if (sp == null || !sp.getBoolean("send_token_for_new_user", false)) {
            uploadToken(token, "se_push_token_new");
            SharedPreferences.Editor editor = prefs.editor(appContext);
            if (editor != null) {
                editor.putBoolean("send_token_for_new_user", true);
                editor.apply();
            }
            return;
        }

        if (analytics != null) {
            ActionDispatcher.Handler handler = ActionDispatcher.handler;
        }

        // 非免费许可时直接上报更新
        if ("license_free".equals(prefs.getString(appContext, "license", ""))) {
            // 一天以内只发送一次。
            SharedPreferences sp1 = appContext.getSharedPreferences(prefsName, 0);
            // A missing timestamp reads as 0, so the first check below always passes.
            long sendUpdateTokenTimeStamp = sp1 != null ? sp1.getLong("send_update_token_timestamp", 0L) : 0L;
            // ① 如果新时间与旧时间的差 < 24h → 不触发
            long now = System.currentTimeMillis();
            // Example: a send at 10:00 and a call at 09:00 the next day is 23h apart, so it
            // returns; from 10:00 on it continues.
            if (now - sendUpdateTokenTimeStamp < TimeUnit.DAYS.toMillis(1L)) {
                return;
            }

            // token 没有历史或未变化时，只有版本变化才上报
            String lastToken = prefs.getString(appContext, "firebase_token", "");
            // A token that differs from a non-empty saved one skips the version check and is
            // uploaded. A same or absent saved token is sent only if versionCode changed: stored
            // 41 and current 42 uploads, and current 0 (no package info) returns.
            if (TextUtils.isEmpty(lastToken) || token.equals(lastToken)) {
                //如果上次发送token的时候，版本与现在不一样了，也发送一次。
                DeviceUtils.VersionInfo info = DeviceUtils.getPackageInfo(appContext, appContext.getPackageName());
                int currentVerCode = (info != null) ? info.versionCode : 0;
                SharedPreferences sp2 = appContext.getSharedPreferences(prefsName, 0);
                int historyVerCode = sp2 != null ? sp2.getInt("version", 0) : 0;
                if (currentVerCode <= 0 || historyVerCode == currentVerCode) {
                    return;
                }
            }
        }
        // Also reached without any throttle when the stored license value is not license_free;
        // uploadToken writes that value, so later calls take the throttled branch.
        uploadToken(token, "se_push_token_update");
    }

    /**
     * 把 token 上传到云端并写入本地 SP。
     */
    public final void uploadToken(String token, String event) {
        // Null or empty tokens send nothing and change nothing stored.
        if (TextUtils.isEmpty(token)) return;

        // 先按 90 个字符拆分
        HashMap<String, Object> params = new HashMap<>();
        // index and i advance together: a 200-character token gives data_0 = [0,90), data_1 =
        // [90,180) and data_2 = [180,200).
        for (int index = 0, i = 0; i < token.length(); index++, i += 90) {
            String key = "data_" + index;
            String value = token.substring(i, Math.min(i + 90, token.length()));
            params.put(key, value);
        }

        if (analytics != null) {
            ActionDispatcher.Handler handler = ActionDispatcher.handler;
        }
        params.put("is_pro", "false");

        // The event is tracked before anything is saved, so the stored values describe the send
        // just made.
        AnalyticsTracker.getInstance().trackEvent(event, params);

        // 保存到SP中
        TrackerConfig prefs = PushTopicStore.prefs;
        // reportTokenIfNeeded compares the next token against this stored value.
        prefs.putString(appContext, "firebase_token", token);

        long timeStamp = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.editor(appContext);
        if (editor != null) {
            editor.putLong("send_update_token_timestamp", timeStamp);
            editor.apply();
        }
        prefs.putString(appContext, "license", "license_free");

        // The version is written only when package info is found; otherwise the previous stored
        // version stays.
        DeviceUtils.VersionInfo info = DeviceUtils.getPackageInfo(appContext, appContext.getPackageName());
        if (info != null) {
            int versionCode = info.versionCode;
            SharedPreferences.Editor versionEditor = prefs.editor(appContext);
            if (versionEditor != null) {
                versionEditor.putInt("version", versionCode);
                versionEditor.apply();
            }
        }
    }

    public final void subscribeTopicWhenReady(String topic) {
        if (tokenReady) {
            subscribeTopicNow(topic);
        } else {
            pendingTokens.add(topic);
        }
    }

    public static void subscribeTopicNow(String topic) {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.subscribeToTopic(topic)
                .addOnCompleteListener(new TopicCompleteListener(0));
    }

    /**
     * The set collapses repeated requests for the same topic into one entry.
     */
    public final void queueTopic(String topic) {
        if (tokenReady) {
            doSubscribeTopic(topic);
        } else {
            pendingTopics.add(topic);
        }
    }

    public final void doSubscribeTopic(final String topic) {
        // 1. 先加入待退订列表并持久化
        ArrayList<String> unsubscribed = PushTopicStore.getUnsubscribedTopics(this.appContext);
        // The contains check keeps a single entry per topic in the stored list.
        if (!unsubscribed.contains(topic)) {
            unsubscribed.add(topic);
        }
        // Persisted before the network call, so the topic stays recorded if the request never
        // completes; TaskCallback kind 0 removes it on success.
        PushTopicStore.saveUnsubscribedTopics(this.appContext, unsubscribed);
        // 2. 发起取消订阅
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.unsubscribeFromTopic(topic)
                .addOnCompleteListener(new TaskCallback(0, this, topic));
    }

    public final String buildLocaleTopic() {
        String countryCode = DeviceUtils.getRegionCode(appContext).toLowerCase();
        Locale locale = Locale.getDefault();
        String localeStr = locale.getLanguage().trim().toLowerCase();

        // 如果原始语言代码不在语言数据中，则设置为未识别状态
        PushTokenManager manager = getInstance(appContext);
        manager.analytics.getClass();
        String languageTopic;
        // A listed language yields language_region, e.g. "en" and "us" give "en_us"; any other
        // language gives "misc".
        if (PushActionHandler.getDataSuffix().contains(localeStr)) {
            languageTopic = localeStr + "_" + countryCode;
        } else {
            localeStr = "misc";
            languageTopic = "misc";
        }

        // 中文语言topic要加上国家标识
        if (localeStr.startsWith("zh")) {
            // Rebuilt from the raw default locale without lowercasing, e.g. zh_CN. It is reached
            // only when "zh" is in the supported list, because otherwise localeStr is already
            // "misc".
            languageTopic = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        }
        return languageTopic;
    }
}
