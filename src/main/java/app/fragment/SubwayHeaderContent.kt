/*
 * Renders the header by calling the activity's Content with its view model.
 */
package app.fragment

import androidx.compose.runtime.Composable

@Composable
fun SubwayHeaderContent(activity: SearchActivity) {
    activity.Content(activity.viewModel)
}
