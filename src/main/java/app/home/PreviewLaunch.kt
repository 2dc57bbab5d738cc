/*
 * A preview entry point that fills the view model with its sample items.
 */
package app.home

fun previewLaunch(viewModel: HomeViewModel) {
    viewModel.loadSampleItems()
}
