/*
 * Builds a language-picker screen in Compose and the activity that hosts it. In WidgetState,
 * PreviewWidget puts ContentDialog on a light gradient background. ContentDialog draws
 * ContentWidget and a SplashDialog shown by a Boolean state. ContentWidget draws a header, a
 * divider and a lazy list of LanguageItem rows, filling the list once from stateHolderOne and
 * keeping the selected row index in remembered state that also drives scrolling. LanguageActivity
 * sets its content through WidgetContentLambda; when a language is chosen it saves and applies the
 * locale, starts the next screen based on the from_settings extra, and finishes.
 */
package language

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.dialog.SplashDialog
import ads.nativead.LanguagePicker
import ads.nativead.StatusItem
import app.compose.unit.LocalIndicationHolder
import app.dispatch.IndexedProvider
import app.dispatch.IndexedStringSupplier
import app.ui.styles.ScreenBackground
import app.ui.styles.TitleColor
import ads.nativead.ContextHolder
import ads.nativead.LanguagePrefs
import ads.nativead.WidgetContentLambda
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class WidgetState {
    val stateHolderOne = lazy(IndexedStringSupplier(18))
    val stateHolderTwo = lazy(IndexedProvider(18))

    /**
     * liftCloseSource is forwarded to ContentDialog as the state that shows or hides the splash
     * dialog over the list.
     */
    @Composable
    @Preview
    fun PreviewWidget(
        index: Int,
        showBack: Boolean,
        liftCloseSource: MutableState<Boolean>,
        onLanguageSelected: (StatusItem) -> Unit,
        onBack: () -> Unit,
        onResult: (Int) -> Unit
    ) {

        ScreenBackground.GradientScreen(
            darkTheme = false,
            content = {

                ContentDialog(
                    showBack,
                    liftCloseSource,
                    onLanguageSelected,
                    onBack
                )
            }
        )

    }

    @Composable
    fun ContentWidget(
        showBack: Boolean,
        onLanguageSelected: (StatusItem) -> Unit,
        onBack: () -> Unit
    ) {

        // Index of the selected row; -1 means no selection, so no row is highlighted and the
        // scroll effect below does nothing.
        val valuesState = remember {
            mutableIntStateOf(-1)
        }

        // A snapshot list, so adding the languages to it recomposes the LazyColumn without any
        // other signal.
        val valuesState2 = remember {
            mutableStateListOf<StatusItem>()
        }


        val scrollState = rememberLazyListState()

        val context = LocalContext.current

        LocalInspectionMode.current

        val liftLifecycleOwner = LocalLifecycleOwner.current

        // Fills the language list once the screen is attached to its lifecycle owner
        LaunchedEffect(liftLifecycleOwner) {
            // remember keeps this list across recompositions, and the emptiness check stops a
            // relaunch of the effect with a new lifecycle owner from appending the languages a
            // second time.
            if (valuesState2.isEmpty()) {
                valuesState2.addAll((stateHolderOne.value as LanguagePicker).buildLanguageList(context))
            }
        }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title's start inset is 16dp with no back button and 4dp when the back button
                // already takes the leading space.
                val titlePadding = remember { mutableStateOf(16.dp) }

                if (showBack) {
                    // Gives the back button the indication from LocalIndicationHolder instead of
                    // the default click indication.
                    CompositionLocalProvider(
                        LocalIndication provides LocalIndicationHolder
                    ) {
                        IconButton(onClick = onBack) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                    titlePadding.value = 4.dp
                }

                Text(
                    text = stringResource(R.string.h1),
                    color = TitleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(start = titlePadding.value)
                )
            }

            // A 1dp divider under the header; in ARGB, 0x10000000 is black at an alpha of 16 out
            // of 255, a faint line.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        Color(0x10000000)
                    )
            )

            // weight(1f) makes the list take whatever height is left below the 48dp header and the
            // divider.
            LazyColumn(
                state = scrollState,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // A click stores the row's index before notifying the caller, so clicking the
                // third row sets the index to 2, which highlights that row and scrolls to it.
                itemsIndexed(valuesState2) { index, item ->
                    LanguageItem(
                        item = item,
                        isSelected = valuesState.intValue == index,
                        onItemClicked = {
                            valuesState.intValue = index
                            onLanguageSelected(item)
                        }
                    )
                }
            }

            // Keeps the selected language in view
            LaunchedEffect(valuesState.intValue.toString()) {
                // The effect is keyed on the index, so each new selection restarts it; the check
                // skips -1, which is not a list position.
                if (valuesState.intValue >= 0) {
                    // For example, selecting index 5 animates the list until item 5 reaches the
                    // top of the view, as far as the list can scroll.
                    scrollState.animateScrollToItem(valuesState.intValue)
                }
            }
        }


    }

    @Composable
    fun LanguageItem(
        item: StatusItem,
        isSelected: Boolean,
        onItemClicked: () -> Unit
    ) {

        // The constraints put the flag at the left, the tick at the right, and stretch the text
        // across the gap between them, each centered vertically.
        ConstraintLayout(
            constraintSet = ConstraintSet {
                val flag = createRefFor("flag")
                val text = createRefFor("text")
                val check = createRefFor("check")
                constrain(flag) {
                    start.linkTo(parent.start, 16.dp)
                    centerVerticallyTo(parent)
                }
                constrain(text) {
                    start.linkTo(flag.end, 12.dp)
                    end.linkTo(check.start, 8.dp)
                    centerVerticallyTo(parent)
                    // fillToConstraints limits the text to the space between the flag and the
                    // tick, so a long name cannot run under the tick.
                    width = Dimension.fillToConstraints
                }
                constrain(check) {
                    end.linkTo(parent.end, 16.dp)
                    centerVerticallyTo(parent)
                }
            },
            modifier = Modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .height(80.dp)
                .background(Color(4294967295), RoundedCornerShape(16.dp))
                .border(
                    width = if (isSelected) 2.dp else 1.dp,
                    color = Color(if (isSelected) 4281230312 else 4294967295),
                    shape = RoundedCornerShape(
                        16.dp
                    )
                )
                .clickable {
                    onItemClicked()
                }
        ) {

            Image(
                painter = painterResource(
                    item.iconRes
                ),
                contentDescription = null,
                modifier = Modifier
                    .layoutId("flag")
                    .size(24.dp)
                    .clip(CircleShape)
            )

            Text(
                text = item.text,
                modifier = Modifier
                    .layoutId("text")
            )

            // The tick image is added only for the selected row.
            if (isSelected) {
                Image(
                    painter = painterResource(R.drawable.ic_tick),
                    contentDescription = null,
                    modifier = Modifier
                        .layoutId("check")
                        .size(24.dp)
                )
            }
        }
    }

    @Composable
    fun ContentDialog(
        showBack: Boolean,
        langDialog: MutableState<Boolean>,
        onLanguageSelected: (StatusItem) -> Unit,
        onBack: () -> Unit
    ) {
        ContentWidget(
            showBack,
            onLanguageSelected,
            onBack
        )
        // onDismissRequest does nothing, so the dialog goes away only when the owner of langDialog
        // sets it to false.
        SplashDialog(showSplash = langDialog.value, onDismissRequest = {})
    }
}

/**
 * The language screen. At first run the guide pages follow the choice; from the settings the app
 * restarts on Home in the chosen language.
 */
class LanguageActivity : ComponentActivity() {
    /**
     * WidgetState is not created until this lazy is first read.
     */
    val stateHolder = lazy { WidgetState() }
    val tabState = mutableStateOf(0)
    /**
     * Set to true at the start of onLanguageSelected.
     */
    val flags = mutableStateOf(false)

    /**
     * Read from the intent each time it is used; it is false when the extra is absent.
     */
    private val fromSettings get() = intent.getBooleanExtra(EXTRA_FROM_SETTINGS, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // WidgetContentLambda is built from this activity and the settings flag, and the value it
        // returns is invoked as the screen content.
        setContent { WidgetContentLambda(this, fromSettings)() }
    }

    /**
     * The locale is saved and applied before the next activity is started.
     */
    fun onLanguageSelected(item: StatusItem) {
        flags.value = true
        LanguagePrefs.saveLanguage(item.locale)
        ContextHolder.applyLanguage(this, item.locale)
        val next = if (fromSettings) {
            // NEW_TASK together with CLEAR_TASK removes the existing back stack, so Home starts a
            // fresh task.
            Intent(this, app.home.MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        } else {
            Intent(this, ads.nativead.MainActivity2::class.java)
        }
        startActivity(next)
        // Finishing removes the picker, so pressing back on the next screen does not return to it.
        finish()
    }

    companion object {
        private const val EXTRA_FROM_SETTINGS = "from_settings"

        @JvmStatic
        fun start(context: Context, fromSettings: Boolean) {
            val intent = Intent(context, LanguageActivity::class.java).putExtra(EXTRA_FROM_SETTINGS, fromSettings)
            // A non-Activity context has no task to start into, so Android requires
            // FLAG_ACTIVITY_NEW_TASK for this start.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
