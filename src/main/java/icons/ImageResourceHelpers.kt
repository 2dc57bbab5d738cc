/*
 * Picks the drawable for an alert from its area type.
 */
package icons

import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.database.Alert
import com.brivono.track.find.gps.database.AreaTypeConverter.AreaType

/**
 * The when has no else branch, so a new AreaType will not compile until it gets an icon here.
 */
object ImageResourceHelpers {
    /** The icon of the kind of area an alert belongs to. */
    fun iconRes(alert: Alert): Int = when (alert.areaType) {
        AreaType.HOME -> R.drawable.yd
        AreaType.COMPANY -> R.drawable.yc
        AreaType.SCHOOL -> R.drawable.yf
        AreaType.OTHER -> R.drawable.ye
    }
}
