/*
 * Loads sample items into the given HomeViewModel through its loadSampleItems method.
 */
package app.home

fun previewCardInfo(viewModel: HomeViewModel) { viewModel.loadSampleItems()
}
