package app.areas

import android.os.MessageQueue
import com.google.android.gms.maps.MapsInitializer

/** Idle-time work of the area editor: readies the Maps SDK once the first frame is drawn. */
class ContentCallback(private val activity: AlertAreaActivity) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        MapsInitializer.initialize(activity.applicationContext)
        return false
    }
}
