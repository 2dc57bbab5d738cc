/*
 * Starts MainActivity with the build fingerprint set, taps the first Compose node whose role is
 * Button, and expects a dialog showing the package name and device model. It also expects exactly
 * one file in the public Downloads directory holding the same two values. Both the dialog and the
 * file appear after asynchronous work, so each is polled for up to about five seconds.
 */
package com.brivono.track.find.gps.utils

import android.os.Build
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.home.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.leaveIdle
import testutil.semanticsNodes
import testutil.tap

@RunWith(RobolectricTestRunner::class)
class TesterUtilTest {
    @After
    fun idle() = leaveIdle()

    @Test
    fun testerButtonShowsAndWritesTheDeviceDumpWhenTheGateIsOpen() {
        // The fingerprint is set before the activity is built, because the test expects the button
        // to appear only with this value.
        org.robolectric.shadows.ShadowBuild.setFingerprint("generic")
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val button = home.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
        tap(home.window.decorView, button)

        var dialog = ShadowDialog.getLatestDialog()
        // Checks up to 50 times, 100 ms apart, running the main looper between checks, and stops
        // polling once a dialog exists.
        repeat(50) {
            if (dialog == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                dialog = ShadowDialog.getLatestDialog()
            }
        }
        val text = findText(dialog!!.window!!.decorView).orEmpty()
        assertTrue(text, text.contains(home.packageName) && text.contains(Build.MODEL))

        // single() fails unless exactly one file is there, so Downloads must start empty.
        repeat(50) { if (downloads.listFiles().isNullOrEmpty()) Thread.sleep(100) }
        val dump = downloads.listFiles()!!.single().readText()
        assertTrue(dump, dump.contains(home.packageName) && dump.contains(Build.MODEL))
    }

    /**
     * Depth-first search for the first TextView with non-empty text; empty text becomes null so
     * the search continues past it.
     */
    private fun findText(view: android.view.View): String? = when (view) {
        is TextView -> view.text.toString().ifEmpty { null }
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
        else -> null
    }
}
