/*
 * Suspending wrapper that has the view model generate a QR code at qrPxSize.
 */
package app.ui

internal suspend fun QrSizeUpdateCoroutine(vm: ShareViewModel, qrPxSize: Int) {
    vm.generateQrCode(qrPxSize)
}
