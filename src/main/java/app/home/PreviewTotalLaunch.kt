/*
 * Another preview entry point, which also loads the view model's sample items.
 */
package app.home

fun previewTotalLaunch(viewModel: HomeViewModel) {
    viewModel.loadSampleItems()
}
