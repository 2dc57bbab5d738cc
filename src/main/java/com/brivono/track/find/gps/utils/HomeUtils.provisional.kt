// PROVISIONAL (areas branch): minimal stand-in for a class of another area, only what the areas files call.
// The lead drops this file when merging that area's branch.
package com.brivono.track.find.gps.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

fun isConnected(context: Context): Boolean {
    val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun isNetworkAvailable(context: Context): Boolean = isConnected(context)

object ActivityUtils {
    fun isActivityValid(activity: Activity?): Boolean = activity != null && !activity.isFinishing && !activity.isDestroyed
}
