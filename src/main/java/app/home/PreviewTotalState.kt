/*
 * Loads sample items into the given HomeViewModel through its loadSampleItems method.
 */
package app.home

fun previewTotal(viewModel: HomeViewModel) { viewModel.loadSampleItems()
}
