/*
 * Starts, stops and reports on the tracking service, and builds the ongoing notification it shows.
 * Starting passes two gates first: a remote flag, then a stored preference whose default comes
 * from remote config. If both pass, a running service only has its monitor refreshed; otherwise
 * the service is launched. setAlarmEnabled writes the preference before starting or stopping, so
 * the gate sees the new choice. buildNotification fills collapsed and expanded custom views with
 * the same click targets, and on Android O and later registers the channel before building.
 */
package app.alarm

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.widget.RemoteViews
import ads.nativead.ContextHolder
import alert.widget.SplashActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.actions.RemoteViewUtils
import app.compat.ChannelAudio
import app.compat.ChannelConfigurator
import app.compat.ChannelFactory
import app.compat.ChannelPolicy
import app.context.MainApplication
import app.home.MainActivity
import app.launcher.ServiceLauncher
import app.launcher.ServiceMonitor
import app.platform.ChannelSupport
import app.service.TrackingService
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.config.ConfigStrings
import com.brivono.track.find.gps.config.RemoteConfig
import com.brivono.track.find.gps.ft.FunType
import com.brivono.track.find.gps.utils.ConfigHolder
import com.ellaria.protect.SwiftProtect

object AlarmNotifier {
    @JvmField
    val tag = SwiftProtect.decode("")

    /**
     * The same id feeds both the notification builder and the channel created in
     * buildNotification, so the two always match.
     */
    @JvmField
    val channelId = SwiftProtect.decode("")

    /**
     * Returns quietly if either gate is closed. forceStart is passed unchanged to
     * ServiceLauncher.start and only matters when the service is not yet running.
     */
    @JvmStatic
    fun startTrackingService(forceStart: Boolean) {
        if (!ConfigHolder.isRemoteFlagEnabled()) {
            return
        }
        // Remote config supplies the default for the user preference
        val isEnabled = RemoteConfig.getSection(ConfigStrings.sectionName())
            .getBoolean(ConfigStrings.startTrackingServiceFlag, true)
        // Remote config only supplies the fallback here, so a value the user has stored wins over
        // it.
        if (!ConfigHolder.preferences.getBoolean(
                ConfigHolder.startTrackingServiceKey,
                isEnabled
            )
        ) {
            return
        }
        // Any Throwable from the lookup or the launch is dropped, so callers never see a failure.
        try {
            val componentContext = MainApplication.getInstance()
            val serviceClass =
                ComponentName(componentContext, TrackingService::class.java)

            val intentContext = MainApplication.getInstance()
            val intent =
                Intent(intentContext, TrackingService::class.java)
            // A service that is already running is not started a second time; only
            // ServiceMonitor.refresh runs.
            if (ServiceLauncher.isRunning(
                    MainApplication.getInstance(),
                    serviceClass
                )
            ) {
                SwiftProtect.decode("")
                SwiftProtect.decode("")
                ServiceMonitor.refresh()
            } else {
                ServiceLauncher.from(
                    MainApplication.getInstance()
                ).start(
                    intent,
                    null,
                    forceStart
                )
            }
        } catch (_: Throwable) {
        }
    }

    @JvmStatic
    fun setAlarmEnabled(enabled: Boolean) {
        // The preference is written first because startTrackingService reads it as a gate. The
        // remote flag can still block the start afterwards.
        ConfigHolder.preferences.edit().putBoolean(ConfigHolder.startTrackingServiceKey, enabled).apply()
        if (enabled) startTrackingService(true) else stopTrackingService()
    }

    /**
     * Same gated path as the alarm toggle, but with forceStart false.
     */
    @JvmStatic
    fun reportStatus() = startTrackingService(false)

    @JvmStatic
    fun stopTrackingService() {
        val application = MainApplication.getInstance()
        val intent = Intent(application, TrackingService::class.java)
        MainApplication.getInstance().stopService(intent)
    }

    /**
     * Opens SplashActivity with a boolean extra and the chosen FunType, so the splash screen can
     * route to that feature.
     */
    @JvmStatic
    fun buildFunPendingIntent(
        wrapper: ContextWrapper,
        type: FunType
    ): PendingIntent {
        val intent = Intent(wrapper, SplashActivity::class.java).apply {
            putExtra(
                SwiftProtect.decode(""),
                true
            )
            putExtra(SwiftProtect.decode(""), type)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Each FunType needs its own request code. Extras are ignored when Android matches
        // PendingIntents, so with a shared code FLAG_UPDATE_CURRENT would let the last shortcut
        // overwrite the others' extras.
        val requestCode = type.hashCode()
        // From Android 12 on, a PendingIntent must declare mutability; older versions get only
        // FLAG_UPDATE_CURRENT.
        return PendingIntent.getActivity(
            wrapper,
            requestCode,
            intent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    @JvmStatic
    fun buildNotification(wrapper: ContextWrapper): Notification {
        SwiftProtect.decode("")
        val nm = NotificationManagerCompat.from(wrapper)
        val builder = NotificationCompat.Builder(wrapper, channelId)
        // An ongoing, non-auto-cancel notification stays visible while the service runs, and
        // tapping a button does not dismiss it.
        builder.setAutoCancel(false)
        builder.setOngoing(true)
        builder.setContentTitle(wrapper.resources.getString(R.string.s0))
        builder.setDefaults(8)
        builder.setVibrate(null)
        builder.setGroup(SwiftProtect.decode(""))
        builder.setSmallIcon(R.mipmap.b)
        val largeIcon =
            BitmapFactory.decodeResource(wrapper.resources, R.mipmap.b)
        builder.setLargeIcon(largeIcon)

        // Normal view - collapsed
        val contentView = RemoteViews(wrapper.packageName, R.layout.el)
        // Four targets are wired: the main screen plus the alarm-area, location and
        // area-notification shortcuts.
        contentView.setOnClickPendingIntent(
            R.id.ng, buildMainPendingIntent(wrapper)
        )
        val alarmAreaType = FunType.ALARM_AREA
        contentView.setOnClickPendingIntent(
            R.id.i4, buildFunPendingIntent(wrapper, alarmAreaType)
        )
        val locationType = FunType.LOCATION
        contentView.setOnClickPendingIntent(
            R.id.i9, buildFunPendingIntent(wrapper, locationType)
        )
        val areaNotificationType = FunType.AREA_NOTIFICATION
        contentView.setOnClickPendingIntent(
            R.id.ia, buildFunPendingIntent(wrapper, areaNotificationType)
        )

        // Set Text
        val resources = ContextHolder.localizedContext.resources
        RemoteViewUtils.setText(
            contentView, R.id.qt, resources.getString(R.string.q_)
        )
        RemoteViewUtils.setText(
            contentView, R.id.qz, resources.getString(R.string.qa)
        )
        RemoteViewUtils.setText(
            contentView, R.id.qs, resources.getString(R.string.q8)
        )
        RemoteViewUtils.setText(
            contentView, R.id.r1, resources.getString(R.string.q6)
        )
        builder.setContent(contentView)
        builder.setCustomContentView(contentView)

        // Big View - expanded
        val bigView = RemoteViews(wrapper.packageName, R.layout.ek)
        bigView.setOnClickPendingIntent(
            R.id.ng, buildMainPendingIntent(wrapper)
        )
        bigView.setOnClickPendingIntent(
            R.id.i4, buildFunPendingIntent(wrapper, alarmAreaType)
        )
        bigView.setOnClickPendingIntent(
            R.id.i9, buildFunPendingIntent(wrapper, locationType)
        )
        bigView.setOnClickPendingIntent(
            R.id.ia, buildFunPendingIntent(wrapper, areaNotificationType)
        )
        val bigResources = ContextHolder.localizedContext.resources
        RemoteViewUtils.setText(
            bigView, R.id.qt, bigResources.getString(R.string.q_)
        )
        RemoteViewUtils.setText(
            bigView, R.id.qz, bigResources.getString(R.string.qa)
        )
        RemoteViewUtils.setText(
            bigView, R.id.qs, bigResources.getString(R.string.q8)
        )
        RemoteViewUtils.setText(
            bigView, R.id.r1, bigResources.getString(R.string.q6)
        )
        builder.setCustomBigContentView(bigView)

        // Setup notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelSupport.check()
            val channel = ChannelFactory.create(
                channelId, wrapper.resources.getString(R.string.s0)
            )
            ChannelConfigurator.configure(
                channel
            )
            val audioAttributes =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
            ChannelAudio.setAudioAttributes(
                channel, audioAttributes
            )
            ChannelPolicy.applyPolicy(
                channel
            )
            nm.createNotificationChannel(channel)
        }
        // Silent keeps the notification from sounding or vibrating each time it is rebuilt.
        builder.setSilent(true)
        return builder.build()
    }

    /**
     * Opens MainActivity with FLAG_ACTIVITY_CLEAR_TASK, using the same immutability rule as the
     * feature shortcuts.
     */
    @JvmStatic
    fun buildMainPendingIntent(wrapper: ContextWrapper): PendingIntent {
        val intent = Intent(wrapper, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        // A fixed code means every rebuild updates the same PendingIntent instead of creating a
        // new one.
        val requestCode = -1105481276
        return PendingIntent.getActivity(
            wrapper,
            requestCode,
            intent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
