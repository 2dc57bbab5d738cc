/*
 * Watches contentText through snapshotFlow and hands each emitted change to a
 * SnapshotStateCollector, which regenerates the QR code.
 */
package app.ui

import androidx.compose.runtime.snapshotFlow

private fun getQrState(vm: ShareViewModel) =
    vm.contentText.value

internal suspend fun QrCodeCoroutine(vm: ShareViewModel, isEditMode: Boolean, qrPxSize: Int) {
    snapshotFlow { getQrState(vm) }
        .collect(SnapshotStateCollector(isEditMode, vm, qrPxSize))
}
