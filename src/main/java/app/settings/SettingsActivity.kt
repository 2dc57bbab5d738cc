package app.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.State
import com.brivono.track.find.gps.R

/** The items of the home screen's settings menu; the view model opens what each names. */
object SettingsActivity {

    enum class SettingFunction(@DrawableRes val iconId: Int, @StringRes val titleId: Int) {
        RATE(R.drawable.vz, R.string.av),
        SHARE_APP(R.drawable.th, R.string.home_share_app),
        LANGUAGE(R.drawable.a02, R.string.h1),
        NOTIFICATION_TOOLBAR(R.drawable.ic_tick, R.string.h2),
        PRIVACY_POLICY(R.drawable.a0b, R.string.ps),
        ABOUT_ME(R.drawable.t1, R.string.home_about),
        EU_DATA_PREFERENCES(R.drawable.v3, R.string.fl),
    }

    /** The privacy-options item is listed only while consent says it is required. */
    fun settingFunctions(privacyOptionsRequired: State<Boolean>): List<SettingFunction> =
        SettingFunction.entries.filter {
            it != SettingFunction.EU_DATA_PREFERENCES || privacyOptionsRequired.value
        }
}
