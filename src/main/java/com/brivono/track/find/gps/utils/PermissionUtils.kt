/*
 * Checks a set of runtime permissions against the context; an empty argument list counts as all
 * granted, since all() is true on nothing.
 */
package com.brivono.track.find.gps.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** True when every one of [permissions] is granted. */
    @JvmStatic
    fun isPermissionGranted(context: Context, vararg permissions: String): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
