package app.ui

private suspend fun QrSizeUpdateCoroutine(vm: QrViewModel, qrPxSize: Int) {
    vm.updateQrSize(qrPxSize)
}
