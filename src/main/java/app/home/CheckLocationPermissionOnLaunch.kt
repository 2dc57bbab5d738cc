/*
 * A launch helper that passes the context to the view model's location permission check.
 */
package app.home

import android.content.Context

fun checkLocationPermissionOnLaunch(viewModel: HomeViewModel, context: Context) {
    viewModel.checkLocationPermission(context)
}
