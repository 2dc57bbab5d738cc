/*
 * Shows a Compose screen whose mode (0, 1 or 2) and title string live in a PageViewModel,
 * alongside small composables for text, images, buttons, a divider and a top bar. onCreate obtains
 * the view model, sets the themed screen as content, and then applies the start mode read from the
 * launching intent. Two buttons move the screen from mode 0 into mode 1 or 2 by writing both state
 * values. A back-press callback returns from mode 1 or 2 to mode 0 only when the activity was
 * started in mode 0; in every other case it finishes the activity. Some paths log analytics events
 * whose names are decoded at runtime.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivono.track.find.gps.R
import app.analytics.AnalyticsTracker
import app.compose.unit.LocalIndicationHolder
import app.ui.styles.AppTheme
import app.ui.styles.TextColor
import com.ellaria.protect.SwiftProtect

class MainActivity2 : ComponentActivity() {

    /**
     * Set in onCreate before any content is composed, so composables that read it see the
     * activity-scoped instance rather than null.
     */
    @JvmField
    var viewModel: PageViewModel? = null

    @SuppressLint("ModifierParameter")
    @Composable
    fun showText(
        @StringRes idString: Int,
        modifier: Modifier = Modifier
    ) {
        // The caller's modifier is applied before fillMaxWidth, so callers can add padding but the
        // text always spans the full width, drawn at 14sp in TextColor.
        val text = stringResource(idString)
        return Text(
            text = text,
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth(),
            style = TextStyle(
                color = TextColor,
                fontSize = 14.sp
            )
        )
    }

    @SuppressLint("ModifierParameter")
    @Composable
    fun showIcon(
        modifier: Modifier,
        @DrawableRes idImage: Int
    ) {
        val painter = painterResource(id = idImage)
        // The ratio comes from the drawable's own size, so the image keeps its proportions at any
        // width; a 300 by 150 image gives 2.0.
        val aspectRatio = painter.intrinsicSize.width / painter.intrinsicSize.height
        Image(
            painter = painter, contentDescription = null,
            modifier = Modifier
                .then(modifier)
                .aspectRatio(aspectRatio)
        )
    }

    @Composable
    fun showButton(
        onClick: () -> Unit,
        @StringRes titleRes: Int,
    ) {
        // The clickable lambda is created once and kept by the modifier, so reading through this
        // state makes a tap run the newest onClick passed in rather than the one from the first
        // composition.
        val currentOnClick by rememberUpdatedState(onClick)

        // The outer horizontal padding comes before clickable, so the 16dp side margins do not
        // react to taps. The inner padding comes after the background, so it only insets the text
        // inside the 60dp white card.
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .height(60.dp)
                .clickable {
                    currentOnClick()
                }
                .background(color = Color.White, shape = RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.align(Alignment.CenterStart),
                style = TextStyle(
                    color = TextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }

    @Composable
    fun showDivider() {
        return Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color(0x0C000000)
        )
    }

    @Composable
    fun showTopBar(pageViewModel: PageViewModel) {
        // Remembers the state holder rather than its value, so the title still recomposes when
        // titleRes changes; the holder is captured once per composition of this bar.
        val title = remember { pageViewModel.titleRes }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Routing the tap through the dispatcher lets the registered BackPressCallback choose
            // between returning to mode 0 and finishing, just as with a system back press.
            Image(
                painter = painterResource(R.drawable.t3),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable {
                        onBackPressedDispatcher.onBackPressed()
                    }
            )
            Text(
                text = stringResource(title.value),
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.titleLarge
            )
        }
    }

    @Composable
    fun MainContent() {
        // Falls back to a composition-scoped view model when the activity has none yet
        val theViewModel = viewModel ?: androidx.lifecycle.viewmodel.compose.viewModel<PageViewModel>()
        return Column(
            modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top
        ) {
            Spacer(Modifier.height(9.dp))
            // Each button writes the same mode and title pair that onCreate applies for that start
            // mode (1 with rn, 2 with ro), so the two places must be kept in step.
            showButton(
                onClick = {
                    theViewModel.stateModel.intValue = 1
                    theViewModel.titleRes.intValue = R.string.rn
                },
                titleRes = R.string.re,
            )
            Spacer(Modifier.height(16.dp))
            showButton(
                onClick = {
                    theViewModel.stateModel.intValue = 2
                    theViewModel.titleRes.intValue = R.string.ro
                },
                titleRes = R.string.rh,
            )
        }
    }

    @Preview(showBackground = true, showSystemUi = false)
    @Composable
    fun previewThemedScreen() {
        return AppTheme {
            CompositionLocalProvider(LocalIndication provides LocalIndicationHolder) {
                Box {
                    // Draws ScreenContent for this activity inside the app theme, with the shared
                    // indication supplied to every clickable below it; onCreate uses this function
                    // as the activity's content.
                    ScreenContent(this@MainActivity2).invoke(currentComposer, 0)
                }
            }
        }
    }

    @Preview(heightDp = 1100, locale = "en", showBackground = true)
    @Composable
    fun previewEnglishScreen() {
        // Logged only outside of the preview tooling
        if (!LocalInspectionMode.current) {
            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode("\ufffa\ufff9\ufffc\uffb5\uffcc\ufffd\uffe5\uffc1\ufff8\ufff3\ufff3\uffe4\uffa3\uffee\uffd2\ufffd\ufff3\ufff0\uffb4\uffc6\uffe6\ufff0\ufffc\uffb4\uffc7\ufffc\uffe4\ufff3\uffe7"), null)
        }
        // Padding is applied after verticalScroll, so the 16dp inset belongs to the scrolled
        // content and scrolls with it rather than staying fixed.
        return Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            showText(idString = R.string.rf)
            showIcon(modifier = Modifier.padding(top = 16.dp), idImage = R.drawable.wl)
            showIcon(modifier = Modifier.padding(top = 16.dp), idImage = R.drawable.wm)
            showIcon(modifier = Modifier.padding(top = 16.dp), idImage = R.drawable.wn)
            showText(idString = R.string.rg, modifier = Modifier.padding(top = 30.dp))
            showIcon(modifier = Modifier.padding(top = 16.dp), idImage = R.drawable.wo)
        }
    }

    @Preview(heightDp = 1900, locale = "vi", showBackground = true, showSystemUi = true)
    @Composable
    fun previewScreenVi() {
        // Logged only outside of the preview tooling
        if (!LocalInspectionMode.current) {
            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode("\uffe8\uffe2\ufff3\uffb2\ufff8\uffcf\ufff1\uffe7\uffd4\ufff0\uffe2\ufff8\uffb4\uffe5\uffe9\uffc1\ufff0\ufffb\uffb2\ufff8\uffe2\ufff8\ufff4\uffbf\uffc7\uffff\uffed\ufffb\ufff5\uffcd\uffa2\ufffb\uffff\uffeb"), null)
        }
        val scrollState = rememberScrollState()
        // The layout is the same as in the English screen but has more text and image blocks; the
        // final spacer leaves room below the last image at the end of the scroll.
        return Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            showText(idString = R.string.ri)
            showIcon(modifier = Modifier.padding(top = 16.dp), idImage = R.drawable.wp)
            showText(idString = R.string.rj, modifier = Modifier.padding(top = 30.dp))
            showIcon(modifier = Modifier.padding(top = 16.dp), idImage = R.drawable.wm)
            showIcon(modifier = Modifier.padding(top = 16.dp), idImage = R.drawable.wq)
            showText(idString = R.string.rk, modifier = Modifier.padding(top = 30.dp))
            showIcon(modifier = Modifier.padding(top = 16.dp), idImage = R.drawable.wr)
            showText(idString = R.string.rl, modifier = Modifier.padding(top = 30.dp))
            showIcon(modifier = Modifier.padding(top = 12.dp), idImage = R.drawable.ws)
            Spacer(Modifier.height(26.dp))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModels returns a Lazy. Its value is read on the next line, before setContent, so the
        // field is never null when the content first composes. The same Lazy is later handed to
        // the back callback, so both use one instance.
        val lastViewModel = this.viewModels<PageViewModel>()
        viewModel = lastViewModel.value
        setContent { previewThemedScreen() }
        // If the extra is missing, the default is 0. Any value other than 0, 1 or 2 matches no
        // branch below, so the state is left unchanged and no event is logged.
        val startMode = intent.getIntExtra(EXTRA_SCREEN, 0)

        // These writes happen after setContent, and because they change observable state, the
        // screen recomposes into the chosen mode. The view model outlives the activity when it is
        // recreated. Start modes 1 and 2 therefore rewrite the state again, while mode 0 keeps
        // whatever mode the user had reached and logs the event once more.
        when(startMode) {
            1 ->{
                lastViewModel.value.stateModel.intValue = 1
                lastViewModel.value.titleRes.intValue = R.string.rn
            }

            2 ->{
                lastViewModel.value.stateModel.intValue = 2
                lastViewModel.value.titleRes.intValue = R.string.ro
            }
            0 -> {
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode("\uffe8\uffe5\uffe6\uffbe\uffe1\ufff9\ufffd\ufff2\uffd4\uffe6\ufff1\ufff6\uffb4\uffd4\ufffe\ufff6\ufff3\uffe3"), null)
            }
        }

        // Tying the callback to this activity's lifecycle means it only receives back presses
        // while the activity is at least started. Because it is created enabled and never
        // disabled, it takes over the default back behaviour.
        onBackPressedDispatcher.addCallback(
            this,
            BackPressCallback(startMode, this, lastViewModel)
        )
    }

    /**
     * Decides what back does, based on the start mode fixed at launch and the view model's current
     * mode.
     */
    class BackPressCallback(
        private val startMode: Int,
        private val activity: MainActivity2,
        private val viewModelLazy: Lazy<PageViewModel>
    ) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when (startMode) {
                0 -> {
                    val viewModel = viewModelLazy.value
                    val mode = viewModel.stateModel.intValue
                    // Example: the activity starts in mode 0 and the user taps the first button,
                    // which sets mode 1. The first back press resets the mode to 0 and the title
                    // to rm. The second back press finishes the activity.
                    if (mode == 1 || mode == 2) {
                        viewModel.stateModel.intValue = 0
                        viewModel.titleRes.intValue = R.string.rm
                    } else {
                        activity.finish()
                    }
                }
                else -> {
                    activity.finish()
                }
            }
        }
    }

    companion object {
        /**
         * This is the intent extra key that onCreate reads the start mode from. It is decoded
         * once, when the class is initialised, and launchers must use this constant for the mode
         * to be seen.
         */
        @JvmField
        val EXTRA_SCREEN: String = SwiftProtect.decode("\uffc3\ufff5\uffea\uffa5\uffe1\ufff1\uffc3\uffec\uffe4\uffe3\uffe4\ufff4\uff8e\ufffb\uffec\ufff9\ufff9")
    }
}
