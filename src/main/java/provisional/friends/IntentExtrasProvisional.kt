// PROVISIONAL (friends area): minimal copy of the home area's alert/widget/IntentExtras.kt.
package alert.widget

import android.app.Activity

object IntentExtras {
    fun getPrefix(activity: Activity): String = ""
}
