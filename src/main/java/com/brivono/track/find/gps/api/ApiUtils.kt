/*
 * Reports the app's version name, empty when the package manager gives none, and a one-line
 * summary of the Android release, the API level and the AppLovin SDK version.
 */
package com.brivono.track.find.gps.api

import android.content.Context
import android.os.Build
import com.applovin.sdk.AppLovinSdk

/** Facts about this install that the tester dump shows. */
object ApiUtils {
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** The platform and the ad SDK the app runs on. */
    fun getSdkInfo(): String = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT}), AppLovin ${AppLovinSdk.VERSION}"
}
