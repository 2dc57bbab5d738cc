/*
 * Reads and writes the launch extras that record how a screen was started, and picks a text prefix
 * from two boolean flags. Every key and prefix is a string from SwiftProtect.decode, fixed once
 * when the object is first used. getPrefix and withPrefix check the first flag before the second,
 * so an intent with both flags set gets the primary prefix. buildIntent is the writer: it sets the
 * first flag and copies the caller's bundle, so hasFirstFlag returns true on the screen it starts.
 */
package alert.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.limits.ShortValueRegistry
import com.ellaria.protect.SwiftProtect

object IntentExtras {
    val defaultPrefix: String = SwiftProtect.decode("")
    val primaryPrefix: String = SwiftProtect.decode("")
    val secondaryPrefix: String = SwiftProtect.decode("")

    val textExtra: String = SwiftProtect.decode("")

    init {
        // Decoded but not kept
        SwiftProtect.decode("")
        SwiftProtect.decode("")
    }

    val extraKeyA: String = SwiftProtect.decode("")
    val extraKeyB: String = SwiftProtect.decode("")

    val flagExtra: String = SwiftProtect.decode("")
    val secondExtra: String = SwiftProtect.decode("")

    init {
        // Decoded but not kept
        SwiftProtect.decode("")
        SwiftProtect.decode("")
    }

    fun hasFirstFlag(activity: Activity): Boolean {
        // A missing intent and a missing extra both count as false.
        return activity.intent?.getBooleanExtra(flagExtra, false) ?: false
    }

    fun hasSecondFlag(activity: Activity): Boolean {
        return activity.intent?.getBooleanExtra(secondExtra, false) ?: false
    }

    fun hasFlag(activity: Activity): Boolean = hasFirstFlag(activity) || hasSecondFlag(activity)

    /**
     * Example: both flags set gives primaryPrefix, only the second gives secondaryPrefix, and
     * neither gives defaultPrefix.
     */
    fun getPrefix(activity: Activity): String {
        if (hasFirstFlag(activity)) {
            return primaryPrefix
        }
        if (hasSecondFlag(activity)) {
            return secondaryPrefix
        }
        return defaultPrefix
    }

    @JvmStatic
    fun withPrefix(activity: Activity, text: String?): String {
        // Null text gives an empty string with no prefix, while getPrefix always returns one of
        // the three prefixes.
        if (text == null) {
            return ""
        }

        return if (hasFirstFlag(activity)) {
            "$primaryPrefix$text"
        } else if (hasSecondFlag(activity)) {
            "$secondaryPrefix$text"
        } else {
            "$defaultPrefix$text"
        }
    }

    fun getTextExtra(activity: Activity): String {
        val intent = activity.intent ?: return ""
        return intent.getStringExtra(textExtra) ?: ""
    }

    fun buildIntent(context: SplashActivity?, activityClass: Class<*>): Intent {
        val intent = Intent(context, activityClass)
        // NEW_TASK together with CLEAR_TASK starts the target as the root of a fresh task and
        // finishes the activities already in it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra(flagExtra, true)
        if (context != null) {
            // Carry the caller's bundle over to the new screen
            val bundleKey = ShortValueRegistry.bundleKey.value as String
            val bundle: Bundle? = context.intent.getBundleExtra(bundleKey)
            // If the caller has no bundle under that key, the new intent carries no bundle extra.
            if (bundle != null) {
                intent.putExtra(bundleKey, bundle)
            }
        }
        return intent
    }

}
