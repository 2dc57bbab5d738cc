// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package app.ui

import android.content.Context
import androidx.lifecycle.ViewModel

class ShareViewModel : ViewModel() {
    fun refresh(ctx: Context) {}

    fun generateQrCode(size: Int) {}
}
