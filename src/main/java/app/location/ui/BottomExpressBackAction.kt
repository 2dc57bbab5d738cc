/*
 * Runs the stored back action once and clears it, so a repeated back press does nothing.
 */
package app.location.ui

/**
 * 执行 [bottomExpressBackAction] 中保存的返回动作（若有），然后将其清空。
 */
suspend fun MapViewModel.doBottomExpressShowWhenOnBack() {
    bottomExpressBackAction.value?.run()
    bottomExpressBackAction.value = null
}
