// Provisional (platform / home areas): ZipUtils, ConnectionChecker, ActivitySetup.
package com.brivono.track.find.gps.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import java.io.File
import java.util.zip.ZipInputStream

object ZipUtils {
    fun unzip(zip: File, target: File): List<File> {
        val files = mutableListOf<File>()
        target.mkdirs()
        ZipInputStream(zip.inputStream()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val out = File(target, entry.name)
                if (!out.canonicalPath.startsWith(target.canonicalPath)) throw SecurityException(entry.name)
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { input.copyTo(it) }
                    files.add(out)
                }
                entry = input.nextEntry
            }
        }
        return files
    }
}

object ConnectionChecker {
    fun monitor(activity: Activity, enabled: Boolean) {}

    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        return manager.activeNetwork != null
    }
}

object ActivitySetup {
    fun setup(activity: Activity) {}
}
