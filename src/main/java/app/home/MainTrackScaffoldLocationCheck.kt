/*
 * Hands the location permission check for the given context to the HomeViewModel.
 */
package app.home

import android.content.Context

fun mainTrackScaffoldLocationCheck(viewModel: HomeViewModel, context: Context) {
    viewModel.checkLocationPermission(context)
}
