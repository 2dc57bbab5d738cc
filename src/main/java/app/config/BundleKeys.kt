/*
 * Plain string constants, so the code that writes a notification bundle and the code that reads it
 * use the same key names.
 */
package app.config

/** Keys of the bundle that describes a posted re-engagement notification. */
object BundleKeys {
    const val titleKey = "title"
    const val messageKey = "message"
    const val channelKey = "channel"
    const val iconKey = "icon"
    const val appNameKey = "app_name"
    const val triggerKey = "trigger"
    const val tagKey = "tag"
    const val sourceKey = "source"
}
