// PROVISIONAL (friends area): minimal copies of the home area's spinner and splash dialogs.
package com.brivono.track.find.gps.dialog

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog

object SpinnerDialogHost {
    @Composable
    fun showDialog(showDialog: MutableState<Boolean>) {
        if (showDialog.value) Dialog(onDismissRequest = { showDialog.value = false }) { CircularProgressIndicator() }
    }
}

@Composable
fun SplashScreen() {
    Box {}
}
