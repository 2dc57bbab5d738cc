/*
 * Compile-time string constants for feature keys, inlined wherever they are used. The string, not
 * the valueN name, is what gets matched, for example value7 is search_by_mobile_number and value11
 * is home.
 */
package app.limits

/** Keys of the features that re-engagement notifications open. */
object ValueRegistry {
    const val value1 = "share_security_code"
    const val value2 = "add_friend"
    const val value3 = "track_friend"
    const val value4 = "nearby"
    const val value5 = "area_notification"
    const val value6 = "area_notification_detail"
    const val value7 = "search_by_mobile_number"
    const val value8 = "alarm_area"
    const val value9 = "location"
    const val value10 = "subway"
    const val value11 = "home"
}
