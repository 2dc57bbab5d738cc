package app.ui

private suspend fun AllowTrackHintCoroutine(vm: QrViewModel) {
    vm.toggleOverlay()
}
