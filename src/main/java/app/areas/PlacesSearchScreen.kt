/*
 * Builds a Compose screen for searching places and acting on an area. Root fills the screen with a
 * gradient and holds a top search bar component, a bottom stack, map content, dialogs, a
 * permission prompt and a settings panel in one ConstraintLayout. Center builds the bottom stack:
 * a search field, a prediction list and an area button. The composables share state through the
 * MapViewModel from viewModel(), which returns the same instance for the same owner when no key is
 * given. Typed text goes to searchPlaces, its placePredictions fill the list, and taps go back
 * through onPredictionClick, onAreaButtonClick and onPermissionIconClick.
 */
package app.areas

import android.os.Build
import android.view.ViewTreeObserver
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.brivono.track.find.gps.R
import androidx.compose.ui.window.Dialog
import com.brivono.track.find.gps.alert.widget.AreaMapScreen
import com.brivono.track.find.gps.alert.widget.AreaSettingsPanel
import com.brivono.track.find.gps.alert.widget.SearchBarComponent
import com.brivono.track.find.gps.dialog.LocationServiceDialog
import com.ellaria.protect.SwiftProtect
import components.FlagDialog
import components.PermissionPrompt
import app.ui.styles.ScreenBackground

/**
 * The composables are member functions, so every call needs a PlacesSearchScreen instance. Its
 * fields hold the layout ids and helper components that the functions share.
 */
class PlacesSearchScreen {

    /**
     * Shows one prediction's primary text above a 1dp divider. A tap anywhere in the row runs
     * onClick with no ripple, because indication is null. getPrimaryText(null) applies no style
     * spans, and toString() on a null prediction gives the text "null".
     */
    @Preview
    @Composable
    fun predictionRow(prediction: AutocompletePrediction?, onClick: () -> Unit) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(14.dp, 0.dp, 18.dp, 0.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onClick() }) {

            Text(
                text = prediction?.getPrimaryText(null).toString(),
                modifier = Modifier.padding(vertical = 13.dp),
                color = Color(0x99000000),
                fontSize = 16.sp
            )

            Divider(
                modifier = Modifier.height(1.dp),
                color = Color(0x1A000000)
            )
        }
    }

    /**
     * Picks the button label and the hint row from the permission state, and enables the button
     * from the area state. Both states are read by delegation from the view model, so this
     * recomposes when they change.
     */
    @Composable
    fun areaToggle(modifier: Modifier, viewModel: MapViewModel = viewModel()) {
        val isPermissionGranted by remember { viewModel.hasLocationPermission }
        val isInsideArea by remember { viewModel.isInsideArea }
        // The button is enabled only outside the area. For example, isInsideArea true gives
        // isEnabled false, which means white text at 40% alpha, a faded gradient and ignored
        // clicks.
        val isEnabled by rememberUpdatedState(!isInsideArea)

        // Chooses the label: fu when permission is granted, qd otherwise.
        val translation =
            if (isPermissionGranted) R.string.fu else R.string.qd

        val textColor =
            if (isEnabled) Color.White else Color.White.copy(alpha = 0.4f)

        // When disabled, both gradient stops keep their hue and drop to 0.4 alpha, so the button
        // reads as inactive without changing color.
        val buttonBrush =
            if (isEnabled) Brush.horizontalGradient(
                listOf(
                    Color(0xFF0FC1FF),
                    Color(0xFF0326FA)
                )
            )
            else Brush.horizontalGradient(
                listOf(
                    Color(0xFF0FC1FF).copy(alpha = 0.4f),
                    Color(0xFF0326FA).copy(alpha = 0.4f)
                )
            )

        Column(
            modifier = modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            val context = LocalContext.current

            // The hint text and its icon appear only until permission is granted. The icon passes
            // the current enabled flag to the view model.
            if (!isPermissionGranted) {
                Spacer(Modifier.height(4.dp))

                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = stringResource(R.string.h7),
                        modifier = Modifier.weight(1f),
                        color = Color(0xCD000000),
                        fontSize = 14.sp
                    )

                    Spacer(Modifier.width(16.dp))

                    val interactionSource = remember { MutableInteractionSource() }
                    Image(
                        painter = painterResource(R.drawable.v4),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) { viewModel.onPermissionIconClick(isEnabled) }
                    )
                }

                Spacer(Modifier.height(20.dp))
            }

            // Passing enabled = isEnabled to clickable means taps do nothing while inside the
            // area, though the button stays visible.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .background(
                        brush = buttonBrush,
                        shape = RoundedCornerShape(22.dp)
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = isEnabled
                    ) {
                        viewModel.onAreaButtonClick()
                    }
            ) {
                Text(
                    text = stringResource(translation),
                    modifier = Modifier.align(Alignment.Center),
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }

    @Composable
    fun searchBar(modifier: Modifier, viewModel: MapViewModel = viewModel()) {
        // Tracks whether the soft keyboard is shown, to adjust the bottom padding.
        val growEffected = remember { mutableStateOf(false) }
        val view = LocalView.current

        // Keyed on the view, so the listener is registered once per view. Every global layout pass
        // rechecks whether the IME inset is visible, and missing root insets count as hidden.
        // onDispose removes the listener so it does not outlive the composition.
        DisposableEffect(view) {
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                growEffected.value = ViewCompat.getRootWindowInsets(view)
                    ?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            }
            view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
        }

        // For example, with the keyboard shown the bar sits 20dp above the bottom edge; with it
        // hidden, 7dp.
        val bottomPadding = if (growEffected.value) 20.dp else 7.dp

        Box(
            modifier = modifier
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
                .fillMaxWidth()
                .padding(bottom = bottomPadding)
        ) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .height(40.dp)
                    .shadow(
                        elevation = 10.dp,
                        shape = RoundedCornerShape(20.dp),
                        spotColor = Color(0x3200064A)
                    )
                    .background(Color.White, RoundedCornerShape(12.dp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The query lives only in this composition via remember, so it is not restored
                // after the activity is recreated.
                val text = remember { mutableStateOf("") }
                val hint = stringResource(R.string.qg)

                Spacer(Modifier.width(20.dp))

                // The IME Search action and the icon tap both send the current text to
                // searchPlaces unchanged, including an empty string.
                BasicTextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    modifier = Modifier.weight(1f),
                    textStyle = TextStyle(color = Color(0xCC000000), fontSize = 14.sp),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { viewModel.searchPlaces(text.value) }),
                    singleLine = true,
                    cursorBrush = SolidColor(Color(0xFF2E63E8)),
                    decorationBox = { innerTextField ->
                        Box {
                            // The hint is drawn under the input only while the text is empty, so
                            // it disappears on the first keystroke.
                            if (text.value.isEmpty()) {
                                Text(text = hint)
                            }
                            innerTextField()
                        }
                    }
                )

                Spacer(Modifier.width(20.dp))

                Image(
                    painter = painterResource(R.drawable.wc),
                    contentDescription = "",
                    modifier = Modifier
                        .size(36.dp)
                        .padding(10.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { viewModel.searchPlaces(text.value) }
                )

                Spacer(Modifier.width(12.dp))
            }
        }
    }

    @Composable
    fun Root() {
        // Pins the search bar component to the top edge and the Center stack to the bottom edge.
        // The other children are added without layout ids.
        val constraintSet = ConstraintSet {
            val searchBar = createRefFor(searchBarTag)
            val title = createRefFor(titleTag)
            constrain(searchBar) { top.linkTo(parent.top) }
            constrain(title) { bottom.linkTo(parent.bottom) }
        }

        ConstraintLayout(
            constraintSet,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFC9E9FF),
                            Color(0xFFF4F7F9)
                        )
                    )
                )
        ) {
            searchBarComponent.SearchBar(Modifier.layoutId(searchBarTag))

            Center(Modifier.layoutId(titleTag))

            dialogFlag.Show()

            // LocalInspectionMode is true in previews. The map and the permission request are
            // skipped there, so the preview renders without them.
            if (!LocalInspectionMode.current) {
                searchField.mapContent(Modifier)
            }

            if (!LocalInspectionMode.current) {
                locationPermissionRequest()
            }

            showDialog()

            searchSection()
        }
    }

    @Composable
    fun Center(modifier: Modifier) {
        // Chains the stack upward from the bottom: area button, then predictions above it, then
        // the search field above those. When the prediction list grows, the search field moves up
        // with it.
        val constraintSet = ConstraintSet {
            val searchBar = createRefFor(searchBarFlag)
            val predictions = createRefFor(predictionsTag)
            val areaToggle = createRefFor(areaToggleTag)
            constrain(areaToggle) { bottom.linkTo(parent.bottom) }
            constrain(predictions) { bottom.linkTo(areaToggle.top) }
            constrain(searchBar) { bottom.linkTo(predictions.top) }
        }

        ConstraintLayout(
            constraintSet,
            modifier = modifier
        ) {
            searchBar(Modifier.layoutId(searchBarFlag))

            predictionList(Modifier.layoutId(predictionsTag))

            areaToggle(Modifier.layoutId(areaToggleTag))
        }
    }

    /**
     * Gives the settings panel the same view model instance the other composables use.
     */
    @Composable
    fun searchSection(viewModel: MapViewModel = viewModel()) {
        permissionHelper.ConstraintContent(mapViewModel = viewModel)
    }

    /**
     * Requests the permission only on API 29 and above; on older versions nothing is requested
     * here. The callback writes the result into hasLocationPermission, which areaToggle reads.
     * That switches the button label and hides the hint row.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun locationPermissionRequest(viewModel: MapViewModel = viewModel()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // The permission name is decoded at composition time and passed to
            // rememberPermissionState.
            val permission = SwiftProtect.decode("")

            val permissionState = rememberPermissionState(permission) { granted ->
                viewModel.hasLocationPermission.value = granted
            }

            clickAction.Prompt(permissionState)
        }
    }

    /**
     * Lists the current predictions in a panel with rounded top corners and a grey background.
     */
    @Composable
    fun predictionList(modifier: Modifier, viewModel: MapViewModel = viewModel()) {
        Column(
            modifier = modifier
                .background(Color(0xFFF5F5F5), RoundedCornerShape(24.dp, 24.dp, 0.dp, 0.dp))
                .fillMaxWidth()
                .wrapContentHeight()
                // Consumes clicks so they don't reach the layers below.
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { }
        ) {
            // A null list draws nothing. An empty list draws no spacers. For example, three
            // predictions give 10dp of space, three rows, then 60dp of space. Each row's click
            // passes its own prediction.
            val items = remember { viewModel.placePredictions }.value

            items?.let {
                if (items.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(10.dp))
                }

                for (item in items) {
                    predictionRow(item) { viewModel.onPredictionClick(item) }
                }

                if (items.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(60.dp))
                }
            }
        }
    }

    /**
     * Passes the location-enabled state from the view model to LocationServiceDialog, which
     * decides what to show.
     */
    @Composable
    fun showDialog(viewModel: MapViewModel = viewModel()) {
        val isLocationEnabled by remember { viewModel.isLocationEnabled }

        LocationServiceDialog(isLocationEnabled)
    }

    /**
     * Previews the full screen inside the gradient background. Map and permission content are
     * skipped here because inspection mode is on.
     */
    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun previewContent() {
        ScreenBackground.GradientScreen {
            Root()
        }
    }

    /**
     * The layout ids are decoded once when the screen is constructed. They only have to match
     * between ConstraintSet references and layoutId modifiers: Root uses searchBarTag and
     * titleTag, and Center uses searchBarFlag, predictionsTag and areaToggleTag.
     */
    val searchBarTag = SwiftProtect.decode("")
    val titleTag = SwiftProtect.decode("")
    val expandedFlag = SwiftProtect.decode("")
    val permissionTag = SwiftProtect.decode("")
    val searchBarFlag = SwiftProtect.decode("")
    val sessionToken = SwiftProtect.decode("")
    val predictionsTag = SwiftProtect.decode("")
    val itemTag = SwiftProtect.decode("")
    val areaToggleTag = SwiftProtect.decode("")

    /**
     * The helper components are created once per PlacesSearchScreen instance, so recompositions
     * reuse the same objects.
     */
    val dialogFlag = FlagDialog()

    val clickAction = PermissionPrompt()

    val searchField = AreaMapScreen()

    val permissionHelper = AreaSettingsPanel()
    val searchBarComponent = SearchBarComponent()
}
