/*
 * Calls the ShareViewModel's generateQrCode at a fixed pixel size whenever the observed Compose
 * state string changes, by feeding a snapshotFlow of that state into a private collector.
 */
package app.location.ui

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.ui.ShareViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class QrCodeSyncAction(
    private val qrCode: State<String>,
    private val shareCodeVm: ShareViewModel,
    private val qrCodePxSize: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits the current value when collection starts, then each changed value,
        // and never completes, so this call suspends until its coroutine is cancelled.
        snapshotFlow { qrCode.value }
            .collect(
                QrCodeCollector(
                    shareCodeVm = shareCodeVm,
                    qrCodePxSize = qrCodePxSize,
                )
            )
    }

    private class QrCodeCollector(
        private val shareCodeVm: ShareViewModel,
        private val qrCodePxSize: Int,
    ) : FlowCollector<String> {
        // Each new QR code value re-applies the pixel size; the value itself is not used.
        override suspend fun emit(value: String) {
            shareCodeVm.generateQrCode(qrCodePxSize)
        }
    }
}
