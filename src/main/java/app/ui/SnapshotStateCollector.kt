/*
 * Flow collector that ignores the emitted value itself and regenerates the QR code on every
 * emission.
 */
package app.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SnapshotStateCollector<T>(
    private val isEditMode: Boolean,
    private val vm: ShareViewModel,
    private val qrPxSize: Int
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Edit mode regenerates on the collector's own context; otherwise it switches to the main
        // dispatcher first.
        if (isEditMode) vm.generateQrCode(qrPxSize) else
            withContext(Dispatchers.Main) { QrSizeUpdateCoroutine(vm, qrPxSize) }
    }
}
