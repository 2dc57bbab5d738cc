/*
 * Builds the broadcast intents that fire when a notification's intent is sent, and handles them by
 * logging the notification's data and removing it. Constructing the manager registers two
 * non-exported receivers for actions formed from the package name plus a suffix, then publishes
 * the object as the shared instance. Receivers log only while an instance exists.
 * createPendingIntent packs the notification id and a bundle of item fields into a cancel-action
 * broadcast, which NotificationCancelReceiver later logs and uses to cancel that notification.
 * Showing a notification is delegated to NotificationSender.
 */
package com.brivono.track.find.gps.summon.notify

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.context.MainApplication
import com.brivono.track.find.gps.summon.content.AbstractSummonDataPicker
import com.brivono.track.find.gps.summon.content.NotificationItem
import com.brivono.track.find.gps.summon.content.SummonDataPicker
import com.brivono.track.find.gps.summon.notify.sender.NotificationSender
import com.ellaria.protect.SwiftProtect
import app.config.AppConfig
import app.config.BundleKeys
import app.analytics.AnalyticsTracker
import app.remote.extractExtras
import app.limits.ShortValueRegistry
import app.dispatch.SummonEvent
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

class SummonNotifyManager(val context: MainApplication) {

    companion object {
        /**
         * Extra key under which createPendingIntent stores the notification id.
         */
        private val notificationIdExtra = SwiftProtect.decode("")
        /**
         * The `as String` casts throw ClassCastException when the class loads if a registry value
         * is not a String.
         */
        private val actionSuffix = ShortValueRegistry.actionSuffix.value as String
        private val cancelAction = ShortValueRegistry.cancelActionSuffix.value as String
        private val bundleExtraKey = ShortValueRegistry.bundleExtraKey.value as String

        /**
         * Guarded by the class lock and written once, in the last init block.
         */
        private var instance: SummonNotifyManager? = null

        /**
         * Returns null until a manager has been constructed.
         */
        fun getInstance(): SummonNotifyManager? {
            synchronized(SummonNotifyManager::class) {
                return instance
            }
        }

        /**
         * Keys whose value is null are skipped, because the map holds non-null values.
         */
        fun bundleToMap(bundle: Bundle): LinkedHashMap<String, Any> {
            val map = LinkedHashMap<String, Any>()
            for (key in bundle.keySet()) {
                bundle.get(key)?.let { map[key] = it }
            }
            return map
        }

        // Logs the extras bundle carried by the broadcast, if any.
        fun handleIntent(intent: Intent) {
            val bundle = intent.getBundleExtra(bundleExtraKey) ?: return
            val map = bundleToMap(bundle)
            // This entry overwrites any bundle key of the same name.
            map[SwiftProtect.decode("")] = MainApplication.getRemoteInt()
            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), map)
        }

        /**
         * Picker extras are added after the fixed keys, so an extra that uses the same key as
         * titleKey replaces the item's title.
         */
        fun buildBundle(
            item: NotificationItem,
            callbackTrigger: SummonEvent,
        ): Bundle {
            val bundle = bundleOf()

            bundle.putString(BundleKeys.titleKey, item.title)
            bundle.putString(BundleKeys.messageKey, item.message)
            bundle.putString(BundleKeys.channelKey, item.channel)
            bundle.putString(BundleKeys.iconKey, item.icon)
            bundle.putString(BundleKeys.appNameKey, AppConfig.appName)
            bundle.putInt(BundleKeys.triggerKey, callbackTrigger.trigger)
            bundle.putString(BundleKeys.tagKey, item.tag)

            val extrasFromPicker = extractExtras(callbackTrigger)
            if (!extrasFromPicker.isEmpty) bundle.putAll(extrasFromPicker)

            return bundle
        }
    }

    /**
     * Starts at 1000. AtomicInteger lets concurrent increments each get a distinct value.
     */
    val requestCounter = AtomicInteger(1000)
    private val mainHandler = Handler(Looper.getMainLooper())

    class SummonActionReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            // Nothing is logged when no manager instance exists yet.
            getInstance()?.let { handleIntent(intent) }
        }
    }

    // Logs the broadcast, then removes the notification whose id it carries.
    class NotificationCancelReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null) return
            // -1 marks a missing id, and in that case the cancel step below is skipped.
            val notificationId = intent.getIntExtra(SwiftProtect.decode(""), -1)
            getInstance()?.let { handleIntent(intent) }
            if (notificationId != -1) {
                NotificationManagerCompat.from(context).cancel(notificationId)
            }
        }
    }

    init {
        // RECEIVER_NOT_EXPORTED stops other apps from delivering broadcasts to these receivers.
        ContextCompat.registerReceiver(
            context,
            SummonActionReceiver(),
            IntentFilter(context.packageName + actionSuffix),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        ContextCompat.registerReceiver(
            context,
            NotificationCancelReceiver(),
            IntentFilter(context.packageName + cancelAction),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    /**
     * Initializers and init blocks run in textual order. The receivers are registered first, then
     * the sender is created, and the instance is published last.
     */
    private val notificationSender = NotificationSender(context)
    private val defaultSender = notificationSender

    init {
        synchronized(SummonNotifyManager::class) {
            // Publishing only after every field is set means getInstance never returns a
            // half-built manager.
            instance = this
        }
    }

    suspend fun sendImmediatelyNotification(
        item: NotificationItem,
        picker: SummonDataPicker,
        callbackTrigger: SummonEvent,
    ) {
        // Passes this manager to the sender along with the item and trigger.
        defaultSender.showNotification(item, this, callbackTrigger)
    }

    suspend fun sendNotification(
        item: NotificationItem,
        picker: AbstractSummonDataPicker,
        callbackTrigger: SummonEvent,
    ) {
        notificationSender.showNotification(item, this, callbackTrigger)
    }

    fun createPendingIntent(
        notificationId: Int,
        item: NotificationItem,
        callbackTrigger: SummonEvent,
    ): PendingIntent {
        // The action matches the filter of NotificationCancelReceiver. setPackage limits delivery
        // to this app.
        val intent = Intent(context.packageName + cancelAction)
        intent.setPackage("" + context.packageName)
        intent.putExtra(notificationIdExtra, notificationId)
        // API 31 and later require a mutability flag. FLAG_UPDATE_CURRENT replaces the extras of
        // an existing matching PendingIntent.
        val flags =
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val bundle = buildBundle(item, callbackTrigger)
        // Tags the bundle with a source entry before it is logged on receipt.
        bundle.putString(BundleKeys.sourceKey, SwiftProtect.decode(""))
        intent.putExtra(bundleExtraKey, bundle)
        // The notification id is the request code. Id 1001 and id 1002 get separate
        // PendingIntents, while reusing 1001 updates the existing one.
        return PendingIntent.getBroadcast(context, notificationId, intent, flags)
    }
}
