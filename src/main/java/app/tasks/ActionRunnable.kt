/*
 * Lets one Runnable class defer any of several unrelated calls by storing a numeric type code and
 * two untyped arguments. When run() executes, the type code picks a branch, target and extra are
 * cast to the types that branch expects, and they are handed to the branch's callee. If the pair
 * does not match the code, the cast throws ClassCastException. Codes 0 to 9 each have a branch of
 * their own, and every other value, negatives included, runs the notification-trimming branch.
 */
package app.tasks

import loading.AdLoadListener
import loading.ContentCallback
import ads.identity.LibraryReleaseRunnable
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.camera.core.SurfaceRequest
import app.context.MainApplication
import app.limits.SessionInfo
import com.applovin.impl.adview.g
import com.applovin.impl.c3
import com.applovin.impl.h2
import com.applovin.impl.l2
import com.applovin.impl.r1
import com.applovin.impl.sdk.AppLovinError
import com.applovin.impl.sdk.k
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdLoadListener
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdVideoPlaybackListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.firebase.crashlytics.internal.common.DJIvFilbBEMZL3RM5xw4hqTHRlj4
import com.brivono.track.find.gps.summon.notify.StatusBarNotificationTimeComparator
import com.ellaria.protect.SwiftProtect
import metadata.Sanitizer

class ActionRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any,
    @JvmField val extra: Any,
) : Runnable {

    override fun run() {
        // Most branches only cast and forward, so the callee does its work on whichever thread
        // executes this Runnable.
        when (type) {
            0 -> {
                val loader = target as AdLoadListener
                val callback = extra as ContentCallback
                loader.onContentReady(callback)
            }
            1 -> {
                val listener = target as SurfaceRequest.TransformationInfoListener
                val info = extra as SurfaceRequest.TransformationInfo
                SurfaceRequest.ES3yTQCDwr(listener, info)
            }
            2 -> {
                val manager = target as c3
                val context = extra as Context
                c3.mvgO1trTo6O0rHrkJ08qedIf(manager, context)
            }
            3 -> {
                val manager = target as h2
                val context = extra as Context
                h2.mvgO1trTo6O0rHrkJ08qedIf(manager, context)
            }
            4 -> {
                val listener = target as AppLovinNativeAdLoadListener
                val error = extra as AppLovinError
                l2.xYiOrFqzaZ7d63VE1pr1(listener, error)
            }
            5 -> {
                val tracker = target as AppLovinAdVideoPlaybackListener
                val ad = extra as AppLovinAd
                l2.xG9jSaTr9C913rbjOqTitk1o(tracker, ad)
            }
            6 -> {
                val requester = target as g
                val loader = extra as Runnable
                r1.ES3yTQCDwr(requester, loader)
            }
            7 -> {
                val initializer = target as k
                val config = extra as AppLovinSdkInitializationConfiguration
                k.h59eD9kZsh3(initializer, config)
            }
            8 -> {
                val loader = target as ImageView
                val uri = extra as Uri
                ImageViewUtils.xG9jSaTr9C913rbjOqTitk1o(uri, loader)
            }
            9 -> {
                val viewModel = target as DJIvFilbBEMZL3RM5xw4hqTHRlj4
                val description = extra as String
                // The comparison, the lock and the background submit below all use this one store.
                val store = viewModel.blOEZoumihEAr4Yxist2.PXyzU5Ecare0
                val sanitized = Sanitizer.sanitize(1024, description)
                // The check and the set share one lock, so they cannot interleave with another
                // runner doing the same on this store.
                synchronized(store.current) {
                    // nothing to do when the stored value is unchanged
                    if (sanitized == store.current.reference) {
                        // This return leaves run() entirely, so no background task is queued when
                        // the value is unchanged.
                        return
                    }
                    store.current.set(sanitized, true)
                }
                // This is reached only after a change, and it is submitted outside the
                // synchronized block so the lock is not held while queueing.
                store.workers.background.submit(LibraryReleaseRunnable(store, 19))
            }
            else -> {
                val app = target as MainApplication
                val limits = extra as SessionInfo
                try {
                    val notificationManager: NotificationManager =
                        app.getSystemService(SwiftProtect.decode("")) as NotificationManager

                    // Notifications with id 10864 are filtered out, so they are neither counted
                    // toward the limit nor cancelled.
                    val activeNotifications = notificationManager.activeNotifications
                        .filter { it.id != 10864 }

                    // This ordering decides which notifications fall at the front of the list and
                    // so get cancelled.
                    val sorted = activeNotifications.sortedWith(StatusBarNotificationTimeComparator())

                    val maxNotifications = limits.version
                    // With 7 remaining notifications and limits.version of 5, subList(0, 2)
                    // cancels the first two in comparator order. At or below the limit, nothing is
                    // cancelled.
                    if (sorted.size > maxNotifications) {
                        val unValidNotification = sorted.subList(0, sorted.size - maxNotifications)
                        for (payload in unValidNotification) {
                            notificationManager.cancel(payload.id)
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
