// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package alert.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity

class SplashActivity : ComponentActivity() {
    companion object {
        fun start(context: Context, route: String, flag: Boolean) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }
}

object IntentExtras {
    fun hasFlag(activity: Activity): Boolean = false

    fun getPrefix(activity: Activity): String = ""
}
