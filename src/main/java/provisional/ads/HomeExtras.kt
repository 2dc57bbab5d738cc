package alert.widget

import android.app.Activity

// Provisional stand-in written by the ads area so that its files compile on its branch; the owning
// area's class replaces it when the branches are merged (delete this file then).

object IntentExtras {
    fun getPrefix(activity: Activity): String = ""
}
