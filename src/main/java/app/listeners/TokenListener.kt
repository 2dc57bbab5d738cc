/*
 * Handles the end of the FCM token request. A successful, non-empty token is reported through the
 * manager. Whether or not the task succeeded, the listener then queues stored topics, subscribes
 * the fixed and device-based topics, and sends a user-info event once per install. Last, it sets
 * manager.tokenReady and drains the manager's two pending sets.
 */
package app.listeners

import android.os.Build
import android.text.TextUtils
import app.analytics.AnalyticsTracker
import app.compose.align.PushTokenManager
import app.compose.align.PushTopicStore
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import common.DeviceUtils
import java.util.Locale
import java.util.TimeZone

/**
 * The FCM token request's end (the push-topic case of app/app/callbacks/GeofenceFailureHandler,
 * whose other cases cannot be built): reports the token, then refreshes the topic subscriptions.
 */
class TokenListener(private val manager: PushTokenManager, val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // The topic refresh below runs even when the task failed.
        if (task.isSuccessful) {
            val token = task.result
            // TextUtils.isEmpty is also true for null, so a null result is never reported.
            if (!TextUtils.isEmpty(token)) {
                manager.reportTokenIfNeeded(token)
            }
        }
        val context = manager.appContext
        // Each stored topic is passed to queueTopic, with blank entries skipped.
        val storedTopics = PushTopicStore.getUnsubscribedTopics(context)
        if (storedTopics.size > 0) {
            for (topic in storedTopics) {
                if (TextUtils.isEmpty(topic)) continue
                manager.queueTopic(topic)
            }
            // The store is read again; remove returns true only when an empty-string entry was
            // present, and only then is the cleaned set saved back.
            val remainingTopics = PushTopicStore.getUnsubscribedTopics(context)
            if (remainingTopics.remove("")) {
                PushTopicStore.saveUnsubscribedTopics(context, remainingTopics)
            }
        }
        manager.subscribeTopicWhenReady("all_users")
        // license_pro goes to queueTopic, while all_users and license_free go to
        // subscribeTopicWhenReady.
        manager.queueTopic("license_pro")
        manager.subscribeTopicWhenReady("license_free")
        // The region code is lowercased with the default locale, so region code US gives the topic
        // region_us.
        val region = DeviceUtils.getRegionCode(context).lowercase(Locale.getDefault())
        val language = Locale.getDefault().language
        val localeId = manager.buildLocaleTopic()
        val prefs = PushTopicStore.prefs
        // Each stored value is the full topic name; a changed one replaces the topic subscribed earlier.
        replaceTopic("region", "region_$region")
        replaceTopic("language", "lang_$language")
        replaceTopic("locale", "locale_id_$localeId")
        // The timezone topic is the bare zone id, such as Europe/Paris, with no prefix.
        replaceTopic("timezone", TimeZone.getDefault().id)
        val manufacturer = Build.MANUFACTURER
        if (manufacturer != null) {
            // The topic is manufacture_ plus the manufacturer name, lowercased and trimmed.
            manager.subscribeTopicWhenReady(
                "manufacture_" + (if (TextUtils.isEmpty(manufacturer)) null else manufacturer.lowercase(Locale.getDefault()).trim())
            )
        }
        // Opens the same preferences file as PushTopicStore, looked up by its name, in mode 0,
        // which is MODE_PRIVATE.
        val sharedPreferences = context.getSharedPreferences(prefs.name, 0)
        // The user info event is sent only once per install.
        if (!sharedPreferences.getBoolean("has_tracked_push_user_info", false)) {
            val userInfo = HashMap<String, Any>()
            // A null manufacturer is reported as None.
            userInfo["manufacture"] = manufacturer?.lowercase(Locale.getDefault()) ?: "None"
            userInfo["lang"] = language
            userInfo["region"] = region
            userInfo["locale_id"] = localeId
            userInfo["timezone"] = TimeZone.getDefault().id
            userInfo["license"] = "free"
            AnalyticsTracker.getInstance().trackEvent("se_track_push_user", userInfo)
            // editor may return null; then the flag isn't saved and the event is sent again on a
            // later run.
            prefs.editor(context)?.putBoolean("has_tracked_push_user_info", true)?.apply()
        }
        // Subscribes run before unsubscribes; each set is cleared after its loop.
        manager.tokenReady = true
        if (manager.pendingTokens.isNotEmpty()) {
            for (topic in manager.pendingTokens) {
                PushTokenManager.subscribeTopicNow(topic)
            }
            // The set is cleared after its loop, not during it, so the iteration over it isn't
            // disturbed.
            manager.pendingTokens.clear()
        }
        if (manager.pendingTopics.isNotEmpty()) {
            for (topic in manager.pendingTopics) {
                manager.doSubscribeTopic(topic)
            }
            manager.pendingTopics.clear()
        }
    }

    /**
     * Compares the new topic with the one saved under key. A saved topic that is non-empty and
     * different goes to queueTopic; then the new topic is subscribed and saved. For example, with
     * lang_en saved and language fr, lang_en is queued and lang_fr is subscribed and stored. On
     * the first run nothing is saved yet, so only the subscribe and the save happen.
     */
    private fun replaceTopic(key: String, topic: String) {
        val context = manager.appContext
        val saved = PushTopicStore.prefs.getString(context, key, "")
        if (!TextUtils.isEmpty(saved) && topic != saved) {
            manager.queueTopic(saved!!)
        }
        // The topic is subscribed even when unchanged, so each run renews it.
        manager.subscribeTopicWhenReady(topic)
        PushTopicStore.prefs.putString(context, key, topic)
    }
}
