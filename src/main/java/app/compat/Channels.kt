/*
 * Builds and adjusts notification channels on Android 8 and later: low importance, no vibration,
 * no sound, no badge, and public visibility on the lock screen. These settings go onto a channel
 * object before it is registered with NotificationManager.
 */
package app.compat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.media.AudioAttributes
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
object ChannelFactory {
    @JvmStatic
    fun create(id: String, name: String) = NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW)
}

@RequiresApi(Build.VERSION_CODES.O)
object ChannelConfigurator {
    @JvmStatic
    fun configure(channel: NotificationChannel) {
        channel.enableVibration(false)
        // The pattern is cleared as well, so the channel keeps no vibration pattern.
        channel.vibrationPattern = null
    }
}

@RequiresApi(Build.VERSION_CODES.O)
object ChannelAudio {
    @JvmStatic
    fun setAudioAttributes(channel: NotificationChannel, attributes: AudioAttributes) {
        // A null sound URI makes the channel silent; the attributes are still stored with it.
        channel.setSound(null, attributes)
    }
}

@RequiresApi(Build.VERSION_CODES.O)
object ChannelPolicy {
    @JvmStatic
    fun applyPolicy(channel: NotificationChannel) {
        channel.setShowBadge(false)
        channel.lockscreenVisibility = android.app.Notification.VISIBILITY_PUBLIC
    }
}
