/*
 * Extracts zip archives under a target folder and answers build and device questions: the
 * debuggable flag, whether the default language is English, and the result of
 * DeviceInfo.isEmulator().
 */
package com.brivono.track.find.gps.utils

import android.content.pm.ApplicationInfo
import app.context.MainApplication
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.zip.ZipInputStream

object ZipUtils {
    /** Unpacks zipFile into targetDir and returns the files written; entries leaving targetDir are refused. */
    @JvmStatic
    fun unzip(zipFile: File, targetDir: File): List<File> {
        val files = ArrayList<File>()
        // Canonical forms resolve "..", so an entry such as ../x lands outside root and the check
        // below throws.
        val root = targetDir.canonicalFile
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(root, entry.name).canonicalFile
                // Appending the separator keeps a sibling such as /data/out2 from passing for the
                // root /data/out.
                if (!out.path.startsWith(root.path + File.separator)) {
                    throw IOException("Zip entry outside the target: " + entry.name)
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    // copyTo reads only the current entry, up to its end; a file that already
                    // exists is overwritten.
                    out.outputStream().use { zip.copyTo(it) }
                    // Only files are listed; directory entries are created but not returned.
                    files.add(out)
                }
            }
        }
        return files
    }

    @JvmStatic
    fun isDebugEnabled(): Boolean =
        MainApplication.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    @JvmStatic
    fun isDEFAULT_LANGUAGE(): Boolean = Locale.getDefault().language == Locale.ENGLISH.language

    /** Tester tools show on a debuggable build. */
    @JvmStatic
    fun isLocaleCodeOne(): Boolean = isDebugEnabled()

    /** Tester tools show on an emulator. */
    @JvmStatic
    fun isLocaleCodeTwo(): Boolean = DeviceInfo.isEmulator()
}
