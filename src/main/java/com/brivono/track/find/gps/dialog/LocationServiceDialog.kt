/*
 * Prompts the user to turn the location service on, and stays away once they answer or dismiss the
 * prompt.
 */
package com.brivono.track.find.gps.dialog

import android.content.Intent
import android.provider.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.brivono.track.find.gps.R

/** Asks to turn the device's location service on while it is off. */
@Composable
fun LocationServiceDialog(isLocationEnabled: Boolean) {
    // Plain remember: once dismissed, the prompt stays hidden while this composable remains in
    // composition, even if location goes off again, and recreating the screen brings it back.
    val dismissed = remember { mutableStateOf(false) }
    if (isLocationEnabled || dismissed.value) return
    val context = LocalContext.current
    // Every way out sets dismissed; the confirm button also opens the system location settings.
    AlertDialog(
        onDismissRequest = { dismissed.value = true },
        text = { Text(stringResource(R.string.h7)) },
        confirmButton = {
            TextButton(onClick = {
                dismissed.value = true
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }) { Text(stringResource(R.string.po)) }
        },
        dismissButton = {
            TextButton(onClick = { dismissed.value = true }) { Text(stringResource(R.string.bv)) }
        }
    )
}
