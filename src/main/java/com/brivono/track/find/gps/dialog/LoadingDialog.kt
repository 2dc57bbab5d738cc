/*
 * Shows the spinner dialog while show is true; dismiss requests are ignored, so only the caller
 * setting show to false removes it.
 */
package com.brivono.track.find.gps.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

/** The spinner dialog, shown while [show] holds. */
@Composable
fun LoadingDialog(show: Boolean) {
    if (show) {
        Dialog(
            onDismissRequest = {},
            properties = SpinnerDialogHost.dialogProperties,
            content = SpinnerContentLambdas.spinnerContent
        )
    }
}
