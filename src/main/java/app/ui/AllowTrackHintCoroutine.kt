/*
 * Suspending helper that only calls toggleOverlay on the given view model.
 */
package app.ui

internal suspend fun AllowTrackHintCoroutine(vm: ShareViewModel) {
    vm.toggleOverlay()
}
