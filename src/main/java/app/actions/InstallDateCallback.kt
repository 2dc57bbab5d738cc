/*
 * Maps each event of the history screen to one action on the given activity: closing it, setting
 * the date picker flag to the event's value, or opening the detail screen with the alert passed as
 * an intent extra.
 */
package app.actions

import android.content.Intent
import app.location.ui3.CountryItem
import app.location.ui3.InstallDateActivity
import app.location.ui3.MainActivity

/** Carries out the events of the area-notification history screen. */
class InstallDateCallback {
    fun handleEvent(activity: InstallDateActivity, event: CountryItem.UiEvent) {
        when (event) {
            is CountryItem.UiEvent.Back -> activity.finish()
            is CountryItem.UiEvent.SelectionChanged -> activity.viewModel.showDatePicker.value = event.selected
            is CountryItem.UiEvent.ShowAlert -> activity.startActivity(
                Intent(activity, MainActivity::class.java).putExtra(MainActivity.extraKey, event.alert)
            )
        }
    }
}
