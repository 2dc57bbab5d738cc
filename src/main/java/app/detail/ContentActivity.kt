/*
 * Builds an add-friend screen as a Compose activity whose mode is picked in onCreate: if the
 * launching intent has the content extra, ContentRoot is set with the view model, a payload and a
 * back flag; otherwise a code-entry form backed by InputViewModel is shown. The composables share
 * state through the companion's composition locals (view model, text, enabled flag, payload),
 * which must be provided above Content before it reads them. Tile choice is compared against
 * UiState2's selectedIndex, and SearchField writes typed text straight into whichever MutableState
 * it is given. Launcher writes the extras that onCreate later reads.
 */
package app.detail

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import android.content.Context
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import app.analytics.AnalyticsTracker
import app.compose.unit.LocalIndicationHolder
import app.home.RouteFilter
import app.limits.TextSupplier
import app.ui.styles.AppTypography
import app.ui.styles.ScreenBackground
import alert.widget.IntentExtras
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect
import com.ellaria.protect.SwiftProtect
import kotlinx.coroutines.launch

class AddFriendActivity : ComponentActivity() {

    companion object {
        /**
         * Launcher keeps no fields, so this single shared instance can serve every caller.
         */
        val launcher = Launcher()
        /**
         * The key is the class's fully qualified name, and whether it is present is what onCreate
         * uses to choose between the two modes.
         */
        val extraContent    = AddFriendActivity::class.java.name
        /**
         * Read with a default of true in onCreate, and written by Launcher.start from its from
         * argument.
         */
        val extraShowBack   = SwiftProtect.decode("")
        /**
         * Read with a default of false in onCreate to choose between the two analytics events sent
         * when the back flag is set.
         */
        val extraFlag       = SwiftProtect.decode("")

        /**
         * The default throws, so every composable that reads this local needs a provider above it;
         * ProvideLocals supplies one only in inspection mode.
         */
        val localViewModel = staticCompositionLocalOf<UiState2> { error("vm") }
        /**
         * Without a provider, the value comes from a new TextSupplier at the point where it is
         * read.
         */
        val localText      = staticCompositionLocalOf<String>   { TextSupplier().get() }
        /**
         * Defaults to true: ActionRow shows its label only while this is true, and Content passes
         * it into FriendAddAction.
         */
        val localEnabled   = staticCompositionLocalOf<Boolean>  { true }
        /**
         * The default throws, so any read needs a provided Payload.
         */
        val localPayload   = staticCompositionLocalOf<Launcher.Payload> { error("payload") }

        /**
         * Picks one of two event values from locked and sends it as the single map entry of one
         * tracked event; cls is not read.
         */
        fun logEvent(cls: AddFriendActivity, locked: Boolean) {
            val evt = if (locked) SwiftProtect.decode("")
            else              SwiftProtect.decode("")
                AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), mapOf(SwiftProtect.decode("") to evt))

        }
    }

    /**
     * Assigned in onCreate before either setContent call, so composables built there can rely on
     * it; any read before onCreate throws.
     */
    lateinit var viewModel: UiState2

    @Composable
    fun ProvideLocals() {
        val vm = localViewModel.current
        val owner = LocalLifecycleOwner.current

        // Keyed on the lifecycle owner, so the same list object is reused across recompositions
        // until the owner changes.
        val map = remember(owner) { mutableListOf<ProvidedValue<*>>() }
        map.add(LocalIndication provides LocalIndicationHolder)

        // In inspection mode the text and the view model are provided here
        if (LocalInspectionMode.current) {
            val route = remember { RouteFilter.instance().defaultValue }

            map.add(localText provides route)

            // Creating a UiState2 here needs a store owner; without one, composition fails with an
            // error.
            val svo = LocalViewModelStoreOwner.current
                ?: error(SwiftProtect.decode(""))
            // Owners that offer default creation extras pass them on; otherwise Empty is used, and
            // with factory null viewModel() falls back to the owner's default factory.
            val factory = if (svo is HasDefaultViewModelProviderFactory)
                svo.defaultViewModelCreationExtras else CreationExtras.Empty

            // With key null, this returns the same UiState2 that the store already holds for this
            // class, if one exists.
            val fakeVm = viewModel(
                modelClass = UiState2::class,
                viewModelStoreOwner = svo,
                key = null,
                factory = null,
                extras = factory
            )
            map.add(localViewModel provides fakeVm)
        }
        ScreenBackground.GradientScreen {
            // The list is spread into the vararg so all gathered values apply to Content at once.
            CompositionLocalProvider(*map.toTypedArray()) { Content() }
        }
    }

    @Composable
    fun SelectableTile(
        modifier: Modifier,
        index: Int,
        content: @Composable BoxScope.() -> Unit
    ) {
        val vm = localViewModel.current
        val selectedBorder =
            Modifier.then(modifier).border(2.dp, Color(0xFF2E63E8), RoundedCornerShape(12.dp))
        val mod = Modifier
            .then(if (vm.selectedIndex.intValue == index) selectedBorder else modifier)

        // Keyed on vm and index, so the same handler object is kept across recompositions until
        // one of them changes.
        val onClick = remember(vm, index) { SetValueAction(vm, index) }
        Box(mod.clickable(onClick = onClick)) {
            content()
            if (vm.selectedIndex.intValue == index) {
                // Placed after content in the Box, so the badge is drawn above the tile and
                // aligned to its bottom end.
                Image(
                    painter = painterResource(R.drawable.yo),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                )
            }
        }
    }

    @Composable
    fun Content() {
        val vm = localViewModel.current
        val text = localText.current
        val enabled = localEnabled.current

        Box(Modifier.fillMaxSize()) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .windowInsetsPadding(WindowInsets.ime),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    stringResource(R.string.eb),
                    Modifier.padding(top = 20.dp),
                    color = Color(0xCD000000),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                )
                SearchField(
                    Modifier.padding(top = 14.dp),
                    vm.nameInput
                )
                // These tiles use indices 1 and 3 and the one below uses 2, so selectedIndex
                // values do not follow on-screen order.
                Row(Modifier.padding(top = 16.dp)) {
                        SelectableTile(Modifier.weight(1f), 1) {
                            IconWithLabel(R.drawable.a0j, Modifier.fillMaxWidth(), R.string.friends_avatar_parent)
                        }

                        Spacer(Modifier.width(16.dp))

                        SelectableTile(Modifier.weight(1f), 3) {
                            IconWithLabel(R.drawable.a0l, Modifier.fillMaxWidth(), R.string.friends_avatar_child)
                        }
                }

                SelectableTile(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    2,
                    EmptyStateIcon(this@AddFriendActivity) as @Composable BoxScope.() -> Unit
                )

                // Rebuilt only when vm, enabled, text or the activity changes, so the click
                // handler stays stable across unrelated recompositions.
                val action = remember(vm, enabled, text, this@AddFriendActivity) {
                    FriendAddAction(vm, enabled, text, this@AddFriendActivity)
                }
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 20.dp, end = 8.dp)
                        .height(44.dp)
                        .commonClickEffect(true, action)
                        .background(
                            Brush.horizontalGradient(listOf(Color(0xFF0FC1FF), Color(0xFF0326FA))),
                            RoundedCornerShape(24.dp)
                        )
                ) {
                    Text(
                        stringResource(R.string.qd),
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }

    @Composable
    fun IconWithLabel(
        @DrawableRes icon: Int,
        modifier: Modifier,
        @StringRes textRes: Int
    ) {

        val boxBackground = Modifier
            .then(modifier)
            .background(Color.White, RoundedCornerShape(12.dp))

        Column(
            modifier = boxBackground.padding(vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(painterResource(icon), SwiftProtect.decode(""), Modifier.size(64.dp))
            Text(
                stringResource(textRes),
                modifier = Modifier.padding(top = 12.dp),
                color = AppTypography.labelColor, fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    @Composable
    fun SearchField(modifier: Modifier, state: MutableState<String>) {
        val baseMod = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .then(
                Modifier.background(
                    Color.White, RoundedCornerShape(12.dp)
                )
            )

        // The caller's modifier goes first, so its top padding sits outside the white background.
        Row(modifier.then(baseMod), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(16.dp))
            Image(
                painterResource(R.drawable.zm), "", Modifier.size(28.dp)
            )
            Spacer(Modifier.width(8.dp))
            // remember has no key, so the state from the first composition is kept even if a
            // different MutableState is passed on a later call.
            val query = remember { state }
            val hint = stringResource(R.string.ab)
            BasicTextField(
                value = query.value,
                onValueChange = remember { { query.value = it } },
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 4.dp),
                textStyle = TextStyle(
                    color = AppTypography.labelColor, fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                ),
                cursorBrush = SolidColor(Color(0xFF2E63E8)),
                decorationBox = { innerTextField ->
                    SearchHintText(
                    query,
                    hint
                ).invoke(innerTextField)
                }
            )

        }
    }

    @Composable
    fun ActionRow(
        modifier: Modifier,
        onClick: () -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.t4),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickable(onClick = onClick)
                        .padding(start = 8.dp)
                )
                if (localEnabled.current) {
                    Text(
                        text = stringResource(R.string.ag),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .weight(1f),
                        color = AppTypography.labelColor,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0x0C000000L))
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity's ViewModelStore, so the same UiState2 is returned after a
        // configuration change.
        viewModel = ViewModelProvider(this)[UiState2::class.java]
        val vm = viewModel
        val content = intent.run {
            // Because run is inline, this return leaves onCreate itself, so none of the analytics
            // events below fire in code-entry mode.
            if (!hasExtra(extraContent)) {
                // viewModels() is lazy: InputViewModel is created on first access, here when
                // setContent composes CodeEntry or the coroutine reads it.
                val input: InputViewModel by viewModels()
                setContent { CodeEntry(input) }
                // lifecycleScope cancels this coroutine when the activity is destroyed.
                lifecycleScope.launch { observeCodeEntry(this@AddFriendActivity, input) }
                return
            }
            // hasExtra only checks the key, so a key that is present but holds no String value
            // makes this throw.
            getStringExtra(extraContent)!!
        }
        // Defaults to true when the extra is missing, as with Launcher.launch, which does not
        // write this key.
        val showBackButton = intent.getBooleanExtra(extraShowBack, true)
        // The payload string is the prefix IntentExtras returns for this context, with a decoded
        // suffix appended.
        val payload =
            Launcher.Payload(IntentExtras.getPrefix(this) + SwiftProtect.decode(""))
        setContent { ContentRoot(content, vm, payload, showBackButton, this) }
        lifecycleScope.launch { initObserver(this@AddFriendActivity) }
        // Reads the same key and default as showBackButton, so it always has the same value.
        val isBack = intent.getBooleanExtra(extraShowBack, true)
        val isFrom = intent.getBooleanExtra(extraFlag, false)
        // Three cases lead to three events: back and from, back without from, and no back. For
        // example, Launcher.start(ctx, false) writes the back flag as false and so reaches the
        // last event.
        if (isBack) {
                if (isFrom) {
                    AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                } else {
                    AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
                }
        } else {
            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), null)
        }
    }

    // Shown when the screen opens without a code: the code is typed (and checked with the server) or scanned first.
    @Composable
    fun CodeEntry(input: InputViewModel) {
        ScreenBackground.GradientScreen {
            // ::finish is passed as the icon's click handler, so tapping it closes the activity.
            ActionRow(Modifier, ::finish)
            Column(Modifier.padding(horizontal = 16.dp)) {
                Text(
                    stringResource(R.string.eb),
                    Modifier.padding(top = 20.dp),
                    color = Color(0xCD000000),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Medium
                )
                SearchField(Modifier.padding(top = 14.dp), input.text)
                Box(
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .height(44.dp)
                        .background(
                            Brush.horizontalGradient(listOf(Color(0xFF0FC1FF), Color(0xFF0326FA))),
                            RoundedCornerShape(24.dp)
                        )
                        .clickable(enabled = !input.isActive.value, onClick = remember(input) { NextStepAction(input) }),
                    contentAlignment = Alignment.Center
                ) {
                    Text(stringResource(R.string.qd), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                }
                Text(
                    stringResource(R.string.qe),
                    Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .clickable {
                            // This activity finishes right after starting CameraActivity, so going
                            // back from the camera screen does not return here.
                            startActivity(Intent(this@AddFriendActivity, CameraActivity::class.java))
                            finish()
                        },
                    color = Color(0xFF2E63E8),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    class Launcher {
        /**
         * Writes content under the key onCreate checks, which opens ContentRoot mode; from and
         * false go under two further decoded keys.
         */
        fun launch(ctx: Context, content: String, from: Boolean = true) {
            val i = Intent(ctx, AddFriendActivity::class.java).apply {
                putExtra(extraContent, content)
                putExtra(SwiftProtect.decode(""), from)
                putExtra(SwiftProtect.decode(""), false)
            }
            // Started with no extra intent flags, so it opens in the task of the given context.
            ctx.startActivity(i)
        }

        // Opens the screen without a code, which is then entered there.
        fun start(ctx: Context, from: Boolean = true) {
            // Only the back flag is written and no content extra, so onCreate takes the code-entry
            // path.
            ctx.startActivity(Intent(ctx, AddFriendActivity::class.java).putExtra(extraShowBack, from))
        }

        /**
         * As a data class, two payloads holding the same string compare equal.
         */
        data class Payload(val value: String)
    }
}
