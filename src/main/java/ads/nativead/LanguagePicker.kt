/*
 * Shows a full-screen language chooser in Jetpack Compose, with a header row, a preview card and a
 * scrolling list of eleven language rows. LanguagePicker builds the rows from string and drawable
 * resources and finds the current language by matching a saved language code against each row's
 * locale. ContentWidget holds the selected row as an integer state, where -1 means nothing is
 * chosen yet. Three launched effects use that state to fill the list, set the preview label index
 * and scroll the chosen row into view. Tapping a row writes its index, stores the item in a
 * ViewModel and then passes it to the caller's callback.
 */
package ads.nativead

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.styles.ColorTokens
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.alert.widget.ConstraintLayoutAttributes
import com.brivono.track.find.gps.dialog.SplashDialog
import com.ellaria.protect.SwiftProtect
import app.compose.unit.LocalIndicationHolder
import labels.LanguageLabels
import java.util.Locale
import kotlin.math.max
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

/**
 * Holds no state of its own. Each buildLanguageList call creates a fresh list, so selections are
 * tied together by position, not by item identity.
 */
object LanguagePicker {
    // Build list of items using resources
    fun buildLanguageList(context: Context): ArrayList<StatusItem> {
        // Entry order sets the indices used everywhere else: 0 is Locale.US, 1 Locale.KOREA, 2
        // Locale.JAPANESE and 6 Locale.GERMAN. Only the first entry passes true as its third
        // argument.
        val list = ArrayList<StatusItem>()
        list.add(StatusItem(R.drawable.yz, context.getString(R.string.fd), true, Locale.US))
        list.add(StatusItem(R.drawable.za, context.getString(R.string.fi), false, Locale.KOREA))
        list.add(
            StatusItem(
                R.drawable.z_,
                context.getString(R.string.fh),
                false,
                Locale.JAPANESE
            )
        )
        // This entry and the other non-constant ones build their Locale from two
        // SwiftProtect.decode results, used as language and country by the two-argument Locale
        // constructor.
        list.add(
            StatusItem(
                R.drawable.a07,
                context.getString(R.string.fw),
                false,
                Locale(SwiftProtect.decode(""), SwiftProtect.decode(""))
            )
        )
        list.add(
            StatusItem(
                R.drawable.a0f,
                context.getString(R.string.fz),
                false,
                Locale(SwiftProtect.decode(""), SwiftProtect.decode(""))
            )
        )
        list.add(
            StatusItem(
                R.drawable.z6,
                context.getString(R.string.fg),
                false,
                Locale(SwiftProtect.decode(""), SwiftProtect.decode(""))
            )
        )
        list.add(
            StatusItem(
                R.drawable.z2,
                context.getString(R.string.ff),
                false,
                Locale.GERMAN
            )
        )
        list.add(
            StatusItem(
                R.drawable.z0,
                context.getString(R.string.fe),
                false,
                Locale(SwiftProtect.decode(""), SwiftProtect.decode(""))
            )
        )
        list.add(
            StatusItem(
                R.drawable.zr,
                context.getString(R.string.fm),
                false,
                Locale(SwiftProtect.decode(""), SwiftProtect.decode(""))
            )
        )
        list.add(
            StatusItem(
                R.drawable.a0g,
                context.getString(R.string.g0),
                false,
                Locale(SwiftProtect.decode(""), SwiftProtect.decode(""))
            )
        )
        list.add(
            StatusItem(
                R.drawable.a0a,
                context.getString(R.string.fx),
                false,
                Locale(SwiftProtect.decode(""), SwiftProtect.decode(""))
            )
        )
        // Returns 11 entries; the caller receives a new list it can modify freely.
        return list
    }

    /**
     * Try to find which language in our list matches the saved locale preference.
     */
    fun findSelectedIndex(context: Context): Int {
        // The list is rebuilt only to read each entry's locale; its labels and drawables are not
        // used here.
        val items = buildLanguageList(context)
        val prefs = LanguagePrefs.prefs
        // The "" default makes a missing key look empty, so the fallback below runs.
        var savedCode = prefs.getString(LanguagePrefs.languageKey, "")
        if (TextUtils.isEmpty(savedCode)) {
            // Used only when the stored preference is empty.
            savedCode = LanguagePrefs.getLanguageCode()
        }
        // When neither source has a code, the first entry, index 0, is treated as selected.
        if (TextUtils.isEmpty(savedCode)) return 0
        for (i in items.indices) {
            val loc = items[i].locale
            // Only the language part is compared, so a saved "de" matches Locale.GERMAN at index 6
            // whatever its country. The first match wins, so entries sharing a language resolve to
            // the earlier one.
            if (TextUtils.equals(loc.language, savedCode)) {
                // i is never negative inside this loop, so max returns i unchanged.
                return max(i, -1)
            }
        }
        // An unmatched code also gives 0, the same result as a genuine match on the first entry.
        return 0
    }


    /**
     * Lays out the header, the preview card and the list in one column. Selection state is kept in
     * remembered values. By default, options comes from viewModel(), so the last tapped item
     * outlives recomposition. isInit decides both whether a back button appears and whether the
     * saved language starts selected.
     */
    @Composable
    fun ContentWidget(
        isInit: Boolean,
        systemBackHandler: (StatusItem) -> Unit,
        onContinueClick: () -> Unit,
        onBackPress: (StatusItem) -> Unit,
        options: ContentWidgetOptions = viewModel()
    ) {
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        // -1 means no row is selected. This hides the checkmark and skips scrolling until a row is
        // chosen.
        val appLanguage = remember { mutableIntStateOf(-1) } // index
        // Index given to LanguageLabels.labelFor. It is 0 until the index effect first runs.
        val langLabelRes = remember { mutableIntStateOf(0) }
        // Starts empty and is filled by the load effect. Because it is remembered, the rows
        // survive recomposition.
        val list = remember { mutableStateListOf<StatusItem>() }
        val listState = rememberLazyListState()

        // Load language list
        LaunchedEffect(lifecycleOwner) {
            // Keyed on lifecycleOwner, so it runs on first composition and again only if the owner
            // changes. The emptiness check inside keeps a rerun from adding the rows twice.
            ContentWidgetLoadEffect(this@LanguagePicker,context, list, isInit, appLanguage)
        }

        // update label when selection changes
        LaunchedEffect(appLanguage.intValue) {
            // Reruns on every change of the selected index, including the first run at -1.
            ContentWidgetIndexEffect(appLanguage, langLabelRes, this@LanguagePicker,context)
        }

        // Main UI
        Column(
            modifier = Modifier.Companion.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // Header row
            Row(
                modifier = Modifier.Companion
                    .fillMaxWidth()
                    .height(48.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                // Title start padding is 16.dp by default and drops to 4.dp when the back button
                // takes the leading space.
                val startPadding = remember { mutableStateOf(16.dp) }
                if (isInit) {
                    // LocalIndicationHolder supplies click feedback only to the button composed
                    // inside this provider.
                    CompositionLocalProvider(
                        value = LocalIndication provides LocalIndicationHolder,
                        content = {
                            IndicationContent(onContinueClick)
                        }
                    )
                    startPadding.value = 4.dp
                }

                Text(
                    text = stringResource(R.string.h1),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Companion.Bold,
                    color = ColorTokens.AppTypography.headerTextColor,
                    modifier = Modifier.Companion
                        .padding(start = startPadding.value)
                        .weight(1f)
                )

                // Checkmark, only shown once a selection has been made
                if (appLanguage.intValue != -1) {
                    // The click handler comes from ContentUpdater, built with the selection state,
                    // 0, systemBackHandler and the list on each composition.
                    Image(
                        painter = painterResource(R.drawable.ts),
                        contentDescription = null,
                        modifier = Modifier.Companion
                            .padding(end = 8.dp)
                            .size(48.dp)
                            .clickable(onClick = ContentUpdater(appLanguage, 0, systemBackHandler, list)),
                        contentScale = ContentScale.Companion.Inside
                    )
                }
            }

            // Card preview
            Column(
                modifier = Modifier.Companion
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .height(130.dp)
                    .background(Color(0x4DFFFFFF), RoundedCornerShape(16.dp))
                    .padding(horizontal = 12.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Companion.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.x7),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.Companion.height(10.dp))
                Box(modifier = Modifier.Companion.fillMaxHeight()) {
                    // With nothing selected and a saved code of "ko", the index effect sets
                    // langLabelRes to 1, and labelFor(1) picks the text shown here.
                    Text(
                        text = stringResource(
                            LanguageLabels.labelFor(langLabelRes.intValue)
                        ),
                        textAlign = TextAlign.Center,
                        color = Color(0xFF212121),
                        fontSize = 14.sp
                    )
                }
            }

            // Language list - fill the middle area
            LazyColumn(
                modifier = Modifier.Companion
                    .weight(1f)
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                state = listState,
                content = ItemsListBuilder(list, appLanguage, this@LanguagePicker, onBackPress, options)
            )

            // Update the list state when the selection changes
            LaunchedEffect(appLanguage.intValue.toString()){
                // Keyed on the index as a string, so each new value starts a new scroll. A change
                // made mid-animation cancels the running effect and starts over.
                ContentWidgetCountEffect(appLanguage, listState)

            }
        }
    }


    @Preview(showBackground = true)
    @Composable
    fun LanguageDialog(
        isInit: Boolean,
        showDialog: MutableState<Boolean>,
        systemBackHandler: (StatusItem) -> Unit,
        onContinueClick: () -> Unit,
        onBackPress: (StatusItem) -> Unit
    ) {
        // No options argument is given, so ContentWidget gets its ViewModel from viewModel().
        ContentWidget(isInit, systemBackHandler, onContinueClick, onBackPress)

        // Reading showDialog.value here makes this composable recompose when the flag changes. The
        // dialog is composed after the picker content.
        SplashDialog(showDialog.value)
    }


    @Composable
    fun LanguageItem(
        item: StatusItem,
        selected: Boolean,
        onClick: () -> Unit
    ) {
        // A new ConstraintSet is created from ConstraintLayoutAttributes(1) on every composition.
        val constraintSet = ConstraintSet(
            ConstraintLayoutAttributes(1)
        )

        // A selected row gets a 2.dp blue border. Other rows get 1.dp white, which matches the
        // white background, so no outline shows.
        ConstraintLayout(
            constraintSet, modifier = Modifier.Companion
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .height(80.dp)
                .background(Color(0xffffffff), RoundedCornerShape(16.dp))
                .border(
                    width = if (selected) 2.dp else 1.dp,
                    color = if (selected) Color(0xff2e63e8) else Color(0xffffffff),
                    shape = RoundedCornerShape(16.dp)
                )
                .clickable(onClick = onClick)
        ) {
            // StatusIconContent returns a composable lambda. It is invoked inside the
            // ConstraintLayout content so that constraintSet places its children.
            StatusIconContent(item, selected)()
        }
    }
}

/** The language picker's state: the language last tapped in the list. */
class ContentWidgetOptions : ViewModel() {
    /**
     * Stays null until a row is tapped. Among the shown code, only itemContent writes it.
     */
    val selected = mutableStateOf<StatusItem?>(null)
}

/** Fills the list; opened from the settings, the current language starts selected. */
internal fun ContentWidgetLoadEffect(
    picker: LanguagePicker,
    context: Context,
    list: SnapshotStateList<StatusItem>,
    isInit: Boolean,
    selectedIndex: MutableIntState,
) {
    // Filling only an empty list keeps repeated effect runs from duplicating rows.
    if (list.isEmpty()) list.addAll(picker.buildLanguageList(context))
    // Preselection happens only when isInit is true; otherwise the index stays at -1 until the
    // user taps a row.
    if (isInit) selectedIndex.intValue = picker.findSelectedIndex(context)
}

/** The preview card follows the selection, or the current language while nothing is selected. */
internal fun ContentWidgetIndexEffect(
    selectedIndex: MutableIntState,
    labelIndex: MutableIntState,
    picker: LanguagePicker,
    context: Context,
) {
    // Example: with the selection at -1 and a saved code of "ja", the label index becomes 2. Once
    // row 4 is tapped, it becomes 4.
    labelIndex.intValue = if (selectedIndex.intValue >= 0) selectedIndex.intValue else picker.findSelectedIndex(context)
}

/** Keeps the selected language in view. */
internal suspend fun ContentWidgetCountEffect(selectedIndex: MutableIntState, listState: LazyListState) {
    // animateScrollToItem suspends until the animation ends. A value of -1 is skipped because it
    // is not an item index.
    if (selectedIndex.intValue >= 0) listState.animateScrollToItem(selectedIndex.intValue)
}

/**
 * A 48.dp back-arrow button that passes its click straight to onClick. It has no content
 * description.
 */
@Composable
internal fun IndicationContent(onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.size(48.dp)) {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
    }
}

/**
 * Every row gets the same null content type, so the lazy list treats all rows as one kind when
 * reusing compositions.
 */
internal fun contentTypeFor(items: SnapshotStateList<StatusItem>): (Int) -> Any? = { null }

/** One row per language; tapping a row selects it and hands it on. */
internal fun itemContent(
    items: SnapshotStateList<StatusItem>,
    selectedIndex: MutableIntState,
    picker: LanguagePicker,
    onSelect: (StatusItem) -> Unit,
    options: ContentWidgetOptions,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    picker.LanguageItem(item, selectedIndex.intValue == index) {
        // The index is written first, so the border and checkmark update on the next
        // recomposition.
        selectedIndex.intValue = index
        // Stored before the callback runs, so code reached from onSelect already sees the new item
        // in options.
        options.selected.value = item
        // Runs last, after both the index state and the ViewModel hold the tapped item.
        onSelect(item)
    }
}
