/*
 * Builds the settings list from the SettingFunction enum and hands every tap, with this activity,
 * to the view model's handleClick. What a tap does is decided there, not in this screen. The rows
 * come from settingFunctions on each composition. Because the consent State is read inside
 * setContent, a change to it recomposes the column and adds or drops the privacy-options row.
 * RatingScreen is composed after the column inside the same theme and is fed from the view model's
 * rating data.
 */
package app.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import app.ads.util.RatingScreen
import app.home.HomeViewModel
import app.ui.styles.AppTheme
import app.ui.styles.AppTypography
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.utils.ScreenUtils

/** The settings page: the items of the home screen's settings menu; each opens what it names. */
class SettingsActivity : FragmentActivity() {
    /**
     * viewModels() scopes this instance to this activity, so it survives configuration changes and
     * is a separate instance from any other screen's HomeViewModel.
     */
    val viewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        setContent {
            AppTheme {
                Column(Modifier.fillMaxSize().padding(top = 24.dp)) {
                    // Reading consentReady here makes the row set follow it; for example, when its
                    // value turns false the list drops from seven rows to six.
                    settingFunctions(viewModel.consentReady).forEach { item ->
                        Row(
                            Modifier.fillMaxWidth()
                                .clickable { viewModel.handleClick(this@SettingsActivity, item) }
                                .padding(horizontal = 20.dp, vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A null content description leaves the icon unannounced by
                            // accessibility services; the title beside it carries the meaning.
                            Image(painterResource(item.iconId), null)
                            Text(
                                stringResource(item.titleId),
                                Modifier.padding(start = 12.dp),
                                fontSize = 16.sp,
                                color = AppTypography.bodyColor
                            )
                        }
                    }
                }
                RatingScreen(viewModel.ratingData)
            }
        }
    }

    /**
     * Declaration order is display order, because the list is the entries filtered in place.
     */
    enum class SettingFunction(@DrawableRes val iconId: Int, @StringRes val titleId: Int) {
        RATE(R.drawable.vz, R.string.av),
        SHARE_APP(R.drawable.th, R.string.home_share_app),
        LANGUAGE(R.drawable.a02, R.string.h1),
        NOTIFICATION_TOOLBAR(R.drawable.ic_tick, R.string.h2),
        PRIVACY_POLICY(R.drawable.a0b, R.string.ps),
        ABOUT_ME(R.drawable.t1, R.string.home_about),
        EU_DATA_PREFERENCES(R.drawable.v3, R.string.fl),
    }

    companion object {
        /** The privacy-options item is listed only while consent says it is required. */
        fun settingFunctions(privacyOptionsRequired: State<Boolean>): List<SettingFunction> =
            SettingFunction.entries.filter {
                // Filtering keeps enum order, so the privacy row, last in the enum, stays last
                // when present; the State is read at call time, so a call outside composition gets
                // a snapshot.
                it != SettingFunction.EU_DATA_PREFERENCES || privacyOptionsRequired.value
            }
    }
}
