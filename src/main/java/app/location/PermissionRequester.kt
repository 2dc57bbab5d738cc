package app.location

import android.os.Build
import com.ellaria.protect.SwiftProtect

class PermissionRequester(private val screen: MapActivity) : () -> Unit {
    override fun invoke() {
        AnalyticsTracker.Logger2.log(SwiftProtect.decode(""))
        screen.screenState.value = 4
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val perms = arrayOf(SwiftProtect.decode(""))
            AdHelper.prepare()
            screen.locationPermissionLauncher.launch(perms)
        }
    }
}
