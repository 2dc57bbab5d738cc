/*
 * Loads sample items into the given HomeViewModel through its loadSampleItems method.
 */
package app.home

fun preview(viewModel: HomeViewModel) { viewModel.loadSampleItems()
}
