/*
 * A settings screen with one switch that reflects and changes a single stored flag. The flag is
 * stored under KEY_SHOWN in the PREFS preferences file and defaults to true when never written, so
 * a fresh install counts the notification as shown. Toolbar reads the flag once into Compose
 * state. Turning the switch on writes at once. Turning it off only opens the confirmation dialog,
 * and the flag and switch change only when that dialog is confirmed. setShown is the one writer:
 * it saves the flag and then starts or stops the tracking service to match.
 */
package app.settings

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.alarm.AlarmNotifier
import app.ui.styles.AppTheme
import app.ui.styles.AppTypography
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.dialog.DisableNotificationDialog
import com.brivono.track.find.gps.utils.ScreenUtils

/** Shows or hides the tracking notification with its quick actions; turning it off asks first. */
class NotificationToolbarActivity : ComponentActivity() {

    companion object {
        const val PREFS = "notification_toolbar"
        const val KEY_SHOWN = "shown"

        /**
         * Static, so other code can read the flag without this activity; it reads the same file
         * and key that setShown writes.
         */
        fun isShown(context: Context): Boolean =
            context.getSharedPreferences(PREFS, MODE_PRIVATE).getBoolean(KEY_SHOWN, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenUtils.setup(this)
        setContent { AppTheme { Toolbar() } }
    }

    @Composable
    fun Toolbar() {
        // Seeded once from preferences; remember keeps it across recompositions, so later changes
        // come only from the handlers below.
        val shown = remember { mutableStateOf(isShown(this)) }
        val confirm = remember { mutableStateOf(false) }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(stringResource(R.string.h2), Modifier.weight(1f), fontSize = 16.sp, color = AppTypography.titleColor)
            Switch(checked = shown.value, onCheckedChange = { on ->
                if (on) {
                    setShown(true)
                    shown.value = true
                } else {
                    // shown is left untouched here, so the switch stays on until the dialog is
                    // confirmed; dismissing keeps both flag and switch as they were.
                    confirm.value = true
                }
            })
        }
        DisableNotificationDialog(
            show = confirm.value,
            onDismiss = { confirm.value = false },
            onConfirm = {
                confirm.value = false
                setShown(false)
                shown.value = false
            }
        )
    }

    fun setShown(shown: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the service call below does not wait for the disk write.
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putBoolean(KEY_SHOWN, shown).apply()
        if (shown) AlarmNotifier.startTrackingService(true) else AlarmNotifier.stopTrackingService()
    }
}
