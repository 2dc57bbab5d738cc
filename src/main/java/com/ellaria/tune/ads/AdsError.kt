/*
 * Throwable ad error whose message property returns errorMessage, which defaults to "unknown".
 */
package com.ellaria.tune.ads

data class AdsError(
    val errorMessage: String = "unknown",
    val errorCode: Int = 0,
): Error() {
    override val message: String
        get() = errorMessage
}
