/*
 * Shows a page card inside a Compose dialog while a Boolean state holds true. The card gets the
 * dismiss callback, the action callback and that state. The dialog's dismiss request is routed
 * through a DialogVisibilityAction built from the same callback and state.
 */
package com.brivono.track.find.gps.country.page

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog

import com.brivono.track.find.gps.ads.compose.DialogVisibilityAction
import app.dispatch.IndexedSupplier2
import app.dispatch.SwitchSupplier

object DialogHost {
    @JvmStatic
    @Composable
    @Preview(widthDp = 360, heightDp = 640)
    fun showDialog(
        state: MutableState<Boolean> = mutableStateOf(true),
        onAction: () -> Unit = remember<() -> Unit>{ { IndexedSupplier2(5)() } },
        onDismiss: () -> Unit = remember<() -> Unit>{ { SwitchSupplier(4)() } }) {

        // The dialog is shown while this remembered state holds true.
        val dialogState = remember { state }
        // The state is remembered only once, so a different state passed on a later recomposition
        // is ignored.
        if(dialogState.value) {
            // Keying remember on onDismiss rebuilds the dismiss handler only when a different
            // callback arrives.
            Dialog(onDismissRequest = remember(onDismiss){ DialogVisibilityAction(onDismiss, dialogState) } ) {
                PageCardContent(onDismiss, onAction, dialogState)()
            }
        }

    }

}
