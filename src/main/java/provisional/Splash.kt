// Provisional (home area): the launcher splash and its intent extras.
package alert.widget

import android.app.Activity
import android.content.Context
import android.content.Intent

class SplashActivity : Activity() {
    object Launcher {
        fun open(context: Context, route: String, flag: Boolean) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    companion object {
        fun open(context: Context, route: String, flag: Boolean) = Launcher.open(context, route, flag)
    }
}

object IntentExtras {
    fun hasFirstFlag(activity: Activity): Boolean = false
    fun hasSecondFlag(activity: Activity): Boolean = false
    fun getPrefix(activity: Activity): String = ""
}
