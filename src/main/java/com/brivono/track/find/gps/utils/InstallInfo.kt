/*
 * Holds the first install time for other code to read; it is 0 until something assigns it.
 */
package com.brivono.track.find.gps.utils

/** The app's first install time, read once from the package manager. */
object InstallInfo {
    @JvmStatic
    var firstInstallTime: Long = 0L
}
