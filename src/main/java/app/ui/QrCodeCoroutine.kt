package app.ui

import androidx.compose.runtime.snapshotFlow

private fun getQrState(vm: QrViewModel) =
    vm.qrState

private suspend fun QrCodeCoroutine(vm: QrViewModel, isEditMode: Boolean, qrPxSize: Int) {
    snapshotFlow { getQrState(vm) }
        .collect(SnapshotStateCollector(isEditMode, vm, qrPxSize))
}
