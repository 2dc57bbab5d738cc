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
import com.brivono.track.find.gps.dialog.LanguagePicker
import indication.ClickIndication
import app.dispatch.IndexedProvider
import app.dispatch.IndexedStringSupplier
import theme.GradientScreen
import theme.TitleColor

class WidgetState {
    val stateHolderOne = lazy(IndexedStringSupplier(18))
    val stateHolderTwo = lazy(IndexedProvider(18))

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

        GradientScreen(
            topColor = false,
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

        val valuesState = remember {
            mutableIntStateOf(-1)
        }

        val valuesState2 = remember {
            mutableStateListOf<StatusItem>()
        }


        val scrollState = rememberLazyListState()

        val context = LocalContext.current

        LocalInspectionMode.current

        val liftLifecycleOwner = LocalLifecycleOwner.current

        // Fills the language list once the screen is attached to its lifecycle owner
        LaunchedEffect(liftLifecycleOwner) {
            if (valuesState2.isEmpty()) {
                valuesState2.addAll(stateHolderOne.value)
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
                val titlePadding = remember { mutableStateOf(16.dp) }

                if (showBack) {
                    CompositionLocalProvider(
                        LocalIndication provides ClickIndication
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

            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(
                        Color(0x10000000)
                    )
            )

            LazyColumn(
                state = scrollState,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 16.dp)
            ) {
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
                if (valuesState.intValue >= 0) {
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
                    item.languageIcon
                ),
                contentDescription = null,
                modifier = Modifier
                    .layoutId("flag")
                    .size(24.dp)
                    .clip(CircleShape)
            )

            Text(
                text = stringResource(
                    item.languageName
                ),
                modifier = Modifier
                    .layoutId("text")
            )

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
        LanguagePicker(isDialog = langDialog.value, onDismiss = {})
    }
}
