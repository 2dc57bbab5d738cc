/*
 * Shows one list item passed in the launching intent: a title bar, the item's icon and alias, two
 * action cards, a bottom button and a dialog. onCreate reads the item and a boolean flag from the
 * intent into LocationViewModel's observable state. It then provides the view model and a Key
 * through composition locals, and the composables read that state through LocalViewModel. Clicks
 * write back into the view model, and a coroutine collects the view model's events to show a toast
 * or close the screen. If the item is missing from the intent, the activity finishes before any
 * content is set.
 */
package app.detail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.activity.viewModels
import android.widget.Toast
import com.brivono.track.find.gps.R
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.launch
import app.ads.util.CardActions
import app.ui.styles.ColorTokens
import app.ui.styles.DetailTextColor
import app.analytics.AnalyticsTracker
import com.brivono.track.find.gps.api.PermissionResult.ListItem
import com.brivono.track.find.gps.composable.commonClickEffect
import app.icons.iconRes
import alert.widget.IntentExtras

class DetailActivity : FragmentActivity() {
    /**
     * Copy of the activity-scoped view model, kept so PreviewScreen can reuse it; null until
     * onCreate assigns it.
     */
    private var viewModel: LocationViewModel? = null

    companion object {
        @JvmField
        val parcelExtraKey: String = SwiftProtect.decode("")
        /**
         * Intent extra key for the boolean copied into isVisible; when the extra is absent it
         * reads as false.
         */
        @JvmField
        val FLAG_EXTRA_KEY: String = SwiftProtect.decode("")
        /**
         * Has no default, so any composable that reads LocalViewModel outside a provider throws
         * IllegalStateException. onCreate and PreviewScreen both provide it.
         */
        val LocalViewModel = staticCompositionLocalOf<LocationViewModel> {
            throw IllegalStateException()
        }
        /**
         * Unlike LocalViewModel, this falls back to a default Key when no provider is present, as
         * happens in PreviewScreen.
         */
        val LocalKey = staticCompositionLocalOf<Key> {
            Key("")
        }

        /**
         * A data class, so two keys holding equal strings compare equal.
         */
        data class Key(
            val value: String
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The viewModels() delegate scopes the instance to this activity, so it is kept across
        // configuration changes.
        val viewModel: LocationViewModel by viewModels()
        this@DetailActivity.viewModel = viewModel
        // Built from the prefix IntentExtras returns for this activity plus a decoded suffix, and
        // provided to composables as LocalKey.
        val uniqueKey = StringBuilder(IntentExtras.getPrefix(this@DetailActivity))
            .append(SwiftProtect.decode(""))
            .toString()
            .let { Key(it) }
        // IntentCompat reads the typed parcelable the same way on every API level and yields null
        // when the extra is absent.
        val message = IntentCompat.getParcelableExtra<ListItem>(
            intent,
            parcelExtraKey,
            ListItem::class.java
        ) ?: run {
            // finish() only schedules the close, so the return is needed to stop the rest of
            // onCreate from running with no message.
            finish()
            return
        }
        // Both values are set before setContent, so the first composition of Content already reads
        // this item and flag.
        viewModel.pendingMessage.value = message
        viewModel.isVisible.value = intent.getBooleanExtra(FLAG_EXTRA_KEY, false)
        CardActions.init(this, "")
        // TitleRow sits above Content in a Column. ShowDialog sits outside that Column and draws
        // nothing until selectedMessage is non-null.
        setContent {
            CompositionLocalProvider(
                LocalViewModel provides viewModel,
                LocalKey provides uniqueKey
            ) {
                ColorTokens.ScreenBackground {
                    Column {
                        TitleRow()
                        Content()
                    }
                    ShowDialog()
                }
            }
        }
        viewModel.init()
        AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
        // The collector runs in lifecycleScope, so it stops when the activity is destroyed. A Text
        // event shows its string resource as a short toast, and Idle closes the activity.
        lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is LocationViewModel.Message.Text -> Toast.makeText(this@DetailActivity, event.resId, Toast.LENGTH_SHORT).show()
                    is LocationViewModel.Message.Idle -> finish()
                }
            }
        }
    }

    /**
     * Reading selectedMessage through the delegate subscribes this composable, so setting it
     * recomposes the dialog in or out. While the value is null, the function returns early and
     * draws nothing. Outside preview mode, an analytics event is sent on each composition that
     * reaches past the null check. Back or a tap outside runs onDismiss, which clears
     * selectedMessage and removes the dialog. usePlatformDefaultWidth = false lets the content set
     * its own width.
     */
    @Composable
    fun ShowDialog() {
        val vm = LocalViewModel.current
        val currentMessage by remember { vm.selectedMessage }
        currentMessage ?: return

        val isPreview = LocalInspectionMode.current
        if (!isPreview) {
            val context = LocalContext.current
            val tag = SwiftProtect.decode("")
            AnalyticsTracker.getInstance().trackEvent(tag, null)
        }

        val onDismiss: () -> Unit = remember(vm) { { vm.selectedMessage.value = null } }
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // LocationRowContent gets the view model and the selectedMessage state and returns a
            // composable lambda, which is invoked here.
            LocationRowContent(vm, vm.selectedMessage).invoke()
        }
    }

    /**
     * Shows the pending item's icon and alias in a vertically scrolling column. Only when
     * isVisible is false does it add the two cards and the red bottom button. Both values are read
     * as state, so changes to them recompose this screen.
     */
    @Composable
    fun Content() {
        val vm = LocalViewModel.current
        val currentMessage by remember { vm.pendingMessage }
        val showDetail by remember { vm.isVisible }

        Column {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Icon for the current message
                val imageRes = currentMessage.iconRes()
                Image(
                    painter = painterResource(imageRes),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .size(76.dp)
                )

                // Message text
                Text(
                    text = currentMessage.alias,
                    modifier = Modifier.padding(top = 8.dp),
                    color = DetailTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                // Action cards, hidden when showDetail is set
                if (!showDetail) {
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(top = 36.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .sizeIn(minHeight = 56.dp)
                            .padding(top = 19.dp, bottom = 18.dp)
                            .clickable {
                                // isRefreshing is set synchronously on click, before the coroutine
                                // starts.
                                vm.isRefreshing.value = true
                                lifecycleScope.launch {
                                    // The flag toggles between 1 and 2: a flag of 1 sends 2, and
                                    // any other value, such as 2 or 0, sends 1. The call runs in
                                    // lifecycleScope, so it is cancelled if the activity is
                                    // destroyed.
                                    changeTrackState(vm, currentMessage, if (currentMessage.flag == 1) 2 else 1)
                                }
                            }
                    ) {
                        Text(
                            text = SwiftProtect.decode(""),
                            color = DetailTextColor
                        )
                    }
                    // This card opens AddFriendActivity for the shown item's userId.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(vertical = 14.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .background(Color.White, RoundedCornerShape(12.dp))
                            .sizeIn(minHeight = 56.dp)
                            .padding(top = 19.dp, bottom = 18.dp)
                            .clickable { AddFriendActivity.launcher.launch(this@DetailActivity, currentMessage.userId, false) }
                    ) {
                        Text(text = currentMessage.alias)
                    }
                }
            }

            // Bottom action button, hidden when showDetail is set
            if (!showDetail) {
                // The click sets selectedMessage to the shown item, which makes ShowDialog appear.
                // The background comes after the horizontal padding in the chain, so it is drawn
                // inside those 31 dp insets.
                Row(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .height(44.dp)
                        .padding(horizontal = 31.dp)
                        .commonClickEffect(true) { vm.selectedMessage.value = currentMessage }
                        .background(Color(0xFFF31717), RoundedCornerShape(24.dp)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.di),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    @Composable
    @Preview(
        showSystemUi = true,
        showBackground = true,
        locale = "en"
    )
    fun PreviewScreen() {
        // Reuses the field once onCreate has set it; otherwise it asks the composition's owner for
        // a view model. LocalKey is not provided here, so readers get its default.
        val vm = viewModel ?: viewModel<LocationViewModel>()
        ColorTokens.ScreenBackground {
            CompositionLocalProvider(LocalViewModel provides vm) {
                Column {
                    TitleRow()
                    Content()
                }
            }
        }
    }

    @Composable
    fun TitleRow() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back icon closes the activity.
            Image(
                painter = painterResource(id = R.drawable.t4),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable { finish() }
            )
            // weight(1f) makes the title fill the width the icon leaves.
            Text(
                text = stringResource(id = R.string.f1),
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(1f),
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
