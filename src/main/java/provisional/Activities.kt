// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package alert.widget

import android.app.Activity

class AlertState : Activity()

class SplashActivity : Activity() {
    object Launcher {
        fun open(context: android.content.Context, route: String, flag: Boolean) {
            context.startActivity(android.content.Intent(context, SplashActivity::class.java))
        }
    }

    companion object {
        @JvmField
        val launcher = Launcher
    }
}

object IntentExtras {
    fun hasFirstFlag(activity: Activity): Boolean = false

    fun getPrefix(activity: Activity): String = ""
}
