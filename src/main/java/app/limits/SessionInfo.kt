/*
 * Immutable settings value: the data class gives field-wise equality and copy(), so changing a
 * setting means building a new instance. TAG is a constant string on the companion, shared by all
 * instances.
 */
package app.limits

/** Settings of the re-engagement notifications (the remote section read by loadSessionInfo). */
data class SessionInfo(
    /** The most re-engagement notifications kept on screen. */
    val version: Int,
    /** Delay before checking whether a posted notification is still shown. */
    val timeout: Long,
    val startTime: Long,
    val enabled: Boolean,
    val retryCount: Int,
    /** The notification channel id. */
    val token: String,
    val cacheTtl: Long,
    val list: List<Int>,
    val level: Int,
    val flags: Int,
) {
    companion object {
        const val TAG = "summon_notification"
    }
}
