/*
 * Builds a Compose dialog for editing an area kept in MapViewModel: a title field, two pairs of
 * switch rows and a gradient save button. Each composable gets its view model through viewModel()
 * by default, reads the shared MutableState objects from it, and writes back a copy of the area
 * value with one field changed, so every row sees the same area and recomposes when any row
 * changes it. ConstraintContent is the entry point: outside previews it draws nothing unless
 * showSaveDialog is true, and it stacks the seven pieces in one packed vertical chain keyed by the
 * class's label fields. Editing or clearing the title sets nameEditable and resets the view
 * model's modeRowLabel flag, which GradientButton reads to decide whether a press ends in
 * onAreaChange hiding the dialog and calling saveToLocal.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.lifecycle.viewmodel.compose.viewModel
import app.areas.MapViewModel
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect
import com.brivono.track.find.gps.database.AreaTypeConverter
import com.ellaria.protect.SwiftProtect
import app.ui.styles.ColorTokens

/**
 * Holds no state besides the seven layout ids; everything shown on screen comes from MapViewModel,
 * so two instances of this class showing at once would edit the same area.
 */
class AreaSettingsPanel {

    /**
     * These seven values are used only as layout ids: ConstraintContent passes each one to
     * createRefFor and tags one child with the same value through Modifier.layoutId, and a child
     * gets the constraints of the reference whose id equals its own. Changing which field a child
     * uses means changing both places, and the pairing does not follow the names, for example
     * gradientButtonLabel tags the button and modeRowLabel tags SettingsColumn.
     */
    val contentHeaderText: String = SwiftProtect.decode("")
    val areaLabel: String = SwiftProtect.decode("")
    val gradientButtonLabel: String = SwiftProtect.decode("")
    val thirdRowLabel: String = SwiftProtect.decode("")
    val notifyRowLabel: String = SwiftProtect.decode("")
    val modeRowLabel: String = SwiftProtect.decode("")
    val hintLabel: String = SwiftProtect.decode("")


    /**
     * Switch row bound to the area's whenMe flag. Together with ModeRow's whenFriend it decides
     * whether AlertRow and NotifyRow are enabled: with both flags off, those two rows fade to 0.4
     * alpha and ignore taps.
     */
    @Composable
    fun ToggleRow(
        modifier: Modifier = Modifier,
        mapViewModel: MapViewModel = viewModel(),
    ) {
        // remember keeps the state object, not its value; destructuring reads the current value
        // and gets the setter, so reading it here subscribes this row to every later write to
        // areaState.
        val (areaWithContent, onAreaChange) = remember { mapViewModel.areaState }
        val useMaxParallel = areaWithContent.whenMe

        Row(
            modifier = modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.q4),
                fontSize = 14.sp,
                color = Color(0xB3000000),
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 14.sp,
                fontFamily = FontFamily.SansSerif,
            )
            Spacer(modifier = Modifier.width(22.dp))
            // Picks one of two drawables from the flag; AlertRow, NotifyRow and ModeRow use the
            // same pair for the same true and false cases, so swapping them affects all four rows.
            val toggleRes = if (useMaxParallel) {
                R.drawable.vu
            } else {
                R.drawable.vt
            }
            // With indication = null a tap shows no ripple. The lambda uses useMaxParallel from
            // this composition, and the write triggers a recomposition, so the next tap sees the
            // new value. Example: whenMe false, tap, copy with whenMe true is stored, the row
            // redraws with the true drawable.
            Image(
                painter = painterResource(toggleRes),
                contentDescription = "",
                modifier = Modifier
                    .size(width = 26.dp, height = 14.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { 
                            onAreaChange(areaWithContent.copy(whenMe = !useMaxParallel))
                        }
                    ),
            )
        }
    }

    /**
     * Single-line field for the area's title, with a placeholder chosen by the area type. Typing
     * sets nameEditable true and the view model's modeRowLabel false before storing the new title,
     * and the trailing icon clears the title and sets both flags false, so both actions leave
     * GradientButton in its full-colour state where a press saves.
     */
    @Composable
    fun AreaTypeRow(
        modifier: Modifier,
        mapViewModel: MapViewModel = viewModel(),
    ) {
        val highlightColor = Color(0xFFFF3232)
        val activityStatus = ColorTokens.accentColorValue

        // 读取 editable
        val (editable, onEditableChange) = remember { mapViewModel.nameEditable }

        // mapViewModel.modeRowLabel is a state in the view model, separate from this class's
        // layout-id field of the same name; this row only writes it through the setter.
        val (permission, onModeChange) = remember { mapViewModel.modeRowLabel }

        // 当前类型
        val introPage by remember { mapViewModel.areaType }

        val editableState = rememberUpdatedState(editable)
        val currentType = introPage
        // Placeholder by type: COMPANY gives R.string.h_, SCHOOL gives R.string.hb, and every
        // other value of areaType falls to R.string.ha.
        val placeholder = when (currentType) {
            AreaTypeConverter.AreaType.COMPANY -> stringResource(R.string.h_)
            AreaTypeConverter.AreaType.SCHOOL  -> stringResource(R.string.hb)
            else             -> stringResource(R.string.ha)
        }

        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(color = Color(0xFFF5F5F5), shape = RoundedCornerShape(size = 12.dp)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field and the clear icon below both act on this areaWithContent, so each write
            // copies the rest of the area from the value shown in this composition.
            val (areaWithContent, onAreaChange) = remember { mapViewModel.areaState }

            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(R.drawable.zh),
                contentDescription = "",
                modifier = Modifier.size(size = 12.dp),
            )
            Spacer(modifier = Modifier.width(4.dp))

            val pinText = areaWithContent.areaTitle

            // Each keystroke stores a whole copy of the area with the new title, so the field
            // shows exactly what areaState holds; singleLine keeps line breaks out of the title.
            BasicTextField(
                value = pinText,
                onValueChange = {
                    onEditableChange(true)
                    onModeChange(false)
                    onAreaChange(areaWithContent.copy(areaTitle = it))
                },
                modifier = Modifier.weight(weight = 1f),
                textStyle = TextStyle(
                    color = Color(0xCC000000),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    if (areaWithContent.areaTitle.isEmpty()) {
                        // The placeholder is drawn only while areaTitle is empty, and
                        // innerTextField() is still called after it so the typed text and cursor
                        // keep rendering.
                        Text(
                            placeholder,
                            fontSize = 14.sp
                        )
                    }
                    innerTextField()
                }
            )

            Spacer(modifier = Modifier.width(4.dp))

            val iconRes = if (editableState.value) R.drawable.yb else R.drawable.yb
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
                modifier = Modifier
                    .size(12.dp)
                    .clickable {
                        // Clearing stores an empty title first, which brings the placeholder back,
                        // then sets both flags false.
                        onAreaChange(areaWithContent.copy(areaTitle = ""))
                        onEditableChange(false)
                        onModeChange(false)
                    },
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
    }

    /**
     * Switch row for the area's areaEnter flag, active only while whenMe or whenFriend is true.
     * Example: both false gives alpha 0.4 and a disabled clickable, and areaEnter keeps whatever
     * value it had.
     */
    @Composable
    fun AlertRow(
        modifier: Modifier = Modifier,
        mapViewModel: MapViewModel = viewModel(),
    ) {
        val (areaWithContent, onAreaChange) = remember { mapViewModel.areaState }
        val toggleState = areaWithContent.areaEnter
        val isWhenMe = areaWithContent.whenMe
        val isWhenFriend = areaWithContent.whenFriend

        // derivedStateOf reads fields of the captured areaWithContent, which is a plain value and
        // not a state, so the remember keys on the two flags are what rebuild it when either flag
        // changes.
        val isToggleEnabled by remember(isWhenMe, isWhenFriend) {
            derivedStateOf {
                areaWithContent.whenMe || areaWithContent.whenFriend
            }
        }

        // The alpha covers the whole row, label included, so the faded look matches the disabled
        // click below.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .alpha(if (isToggleEnabled) 1f else 0.4f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.ed),
                fontSize = 14.sp,
                color = Color(0xB3000000),
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 14.sp,
                fontFamily = FontFamily.SansSerif,
            )
            Spacer(modifier = Modifier.width(22.dp))
            val toggleRes = if (toggleState) R.drawable.vu else R.drawable.vt
            Image(
                painter = painterResource(toggleRes),
                contentDescription = "",
                modifier = Modifier
                    .size(width = 26.dp, height = 14.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = isToggleEnabled,
                        onClick = {
                            onAreaChange(areaWithContent.copy(areaEnter = !toggleState))
                        }
                    ),
            )
        }
    }

    /**
     * Same layout and enable rule as AlertRow, but flips the area's areaLeave flag; keep the two
     * rows in step when changing that rule.
     */
    @Composable
    fun NotifyRow(
        modifier: Modifier = Modifier,
        mapViewModel: MapViewModel = viewModel(),
    ) {
        val (areaWithContent, onAreaChange) = remember { mapViewModel.areaState }
        val toggleState = areaWithContent.areaLeave
        val isWhenMe = areaWithContent.whenMe
        val isWhenFriend = areaWithContent.whenFriend

        // Keyed on the two flags for the same reason as in AlertRow: the derived block reads a
        // plain captured value, not a state.
        val isToggleEnabled by remember(isWhenMe, isWhenFriend) {
            derivedStateOf {
                areaWithContent.whenMe || areaWithContent.whenFriend
            }
        }

        Row(
            modifier = modifier
                .fillMaxWidth()
                .alpha(if (isToggleEnabled) 1f else 0.4f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.h2),
                fontSize = 14.sp,
                color = Color(0xB3000000),
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 14.sp,
                fontFamily = FontFamily.SansSerif,
            )
            Spacer(modifier = Modifier.width(22.dp))
            val toggleRes = if (toggleState) R.drawable.vu else R.drawable.vt
            Image(
                painter = painterResource(toggleRes),
                contentDescription = "",
                modifier = Modifier
                    .size(width = 26.dp, height = 14.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = isToggleEnabled,
                        onClick = { 
                            onAreaChange(areaWithContent.copy(areaLeave = !toggleState))
                        }
                    ),
            )
        }
    }

    /**
     * Light grey card that groups ToggleRow (whenMe) and ModeRow (whenFriend) with a 16 dp gap;
     * both get the default view model.
     */
    @Composable
    fun SettingsColumn(modifier: Modifier) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5), RoundedCornerShape(8.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            ToggleRow()
            Spacer(modifier = Modifier.height(16.dp))
            ModeRow()
        }
    }

    @Composable
    fun SectionTitle(modifier: Modifier) {
        Text(
            text = stringResource(R.string.ar),
            fontSize = 16.sp,
            color = ColorTokens.titleColor,
            modifier = modifier.padding(top = 20.dp, bottom = 8.dp),
            fontFamily = FontFamily.SansSerif,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Switch row for the area's whenFriend flag; like ToggleRow it is always clickable, and its
     * value feeds the enable rule of AlertRow and NotifyRow.
     */
    @Composable
    fun ModeRow(
        modifier: Modifier = Modifier,
        mapViewModel: MapViewModel = viewModel(),
    ) {
        val (areaWithContent, onAreaChange) = remember { mapViewModel.areaState }
        val toggleState = areaWithContent.whenFriend

        Row(
            modifier = modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.q3),
                fontSize = 14.sp,
                color = Color(0xB3000000),
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                lineHeight = 14.sp,
                fontFamily = FontFamily.SansSerif,
            )
            Spacer(modifier = Modifier.width(22.dp))
            val toggleRes = if (toggleState) R.drawable.vu else R.drawable.vt
            Image(
                painter = painterResource(toggleRes),
                contentDescription = "",
                modifier = Modifier
                    .size(width = 26.dp, height = 14.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { 
                            onAreaChange(areaWithContent.copy(whenFriend = !toggleState))
                        }
                    ),
            )
        }
    }

    @Composable
    fun ContentTitle(modifier: Modifier) {
        Text(
            text = stringResource(R.string.ss),
            fontSize = 16.sp,
            color = ColorTokens.titleColor,
            modifier = modifier.padding(top = 20.dp, bottom = 8.dp),
            fontFamily = FontFamily.SansSerif,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Save button. While the view model's modeRowLabel is true, both gradient colours and the text
     * are drawn at 0.4 alpha and a press reaches onAreaChange but returns at once; while it is
     * false, full colours are shown and a press hides the dialog and saves.
     */
    @Composable
    fun GradientButton(
        modifier: Modifier,
        mapViewModel: MapViewModel = viewModel(),
    ) {
        // Delegated read of the view model's boolean state, so this button recomposes when
        // AreaTypeRow sets it false.
        val isToggleEnabled by remember { mapViewModel.modeRowLabel }
        // The click lambda reads isToggleEnabledState.value when the press happens, so it uses the
        // latest flag, not the one seen when the modifier chain was built.
        val isToggleEnabledState = rememberUpdatedState(isToggleEnabled)

        val baseGradient = if (isToggleEnabledState.value) {
            listOf(
                Color(0xFF0FC1FF).copy(alpha = 0.4f),
                Color(0xFF0326FA).copy(alpha = 0.4f)
            )
        } else {
            listOf(
                Color(0xFF0FC1FF),
                Color(0xFF0326FA)
            )
        }
        val textColor = if (isToggleEnabledState.value) {
            Color.White.copy(alpha = 0.4f)
        } else {
            Color.White
        }

        val backgroundModifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(
                brush = Brush.horizontalGradient(colors = baseGradient),
                shape = RoundedCornerShape(size = 22.dp),
            )
            .commonClickEffect(enabled = true) {
                // No local setter is named onAreaChange in this function, so this call resolves to
                // the class's private method with named arguments.
                onAreaChange(
                    mapViewModel = mapViewModel,
                    isEnabled = isToggleEnabledState.value
                )
            }

        Box(modifier = backgroundModifier) {
            Text(
                text = stringResource(R.string.qd),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }

    /**
     * Placed first in the chain, under the contentHeaderText id, with 3 dp top padding against 20
     * dp for the other two titles.
     */
    @Composable
    fun FooterText(modifier: Modifier) {
        Text(
            text = stringResource(R.string.hc),
            fontSize = 16.sp,
            color = ColorTokens.titleColor,
            modifier = modifier.padding(top = 3.dp, bottom = 8.dp),
            fontFamily = FontFamily.SansSerif,
            fontWeight = FontWeight.Medium,
        )
    }

    /**
     * Rounded grey card grouping AlertRow and NotifyRow, the two rows whose enable state depends
     * on the switches in SettingsColumn.
     */
    @Composable
    fun ContentColumn(modifier: Modifier) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .background(Color(0xFFF5F5F5), RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            AlertRow()
            Spacer(modifier = Modifier.height(16.dp))
            NotifyRow()
        }
    }

    /**
     * Entry point of the dialog: a dimmed full-screen layer with a white sheet pinned to the
     * bottom that holds the seven pieces in chain order.
     */
    @Composable
    fun ConstraintContent(
        modifier: Modifier = Modifier,
        mapViewModel: MapViewModel = viewModel(),
    ) {
        // With ChainStyle.Packed the seven references sit next to each other in the order listed
        // here; this order, not the order of the children below, decides their vertical positions.
        val constraints: ConstraintSet = ConstraintSet {
            val header = createRefFor(contentHeaderText)
            val areaRow = createRefFor(areaLabel)
            val contentTitle = createRefFor(thirdRowLabel)
            val contentColumn = createRefFor(notifyRowLabel)
            val settingsTitle = createRefFor(hintLabel)
            val settingsColumn = createRefFor(modeRowLabel)
            val button = createRefFor(gradientButtonLabel)
            createVerticalChain(
                header, areaRow, contentTitle, contentColumn, settingsTitle, settingsColumn, button,
                chainStyle = ChainStyle.Packed
            )
        }

        // showSaveDialog is destructured into its value and setter; the value gates rendering
        // below and the setter closes the dialog from the scrim.
        val (isVisible, onVisibleChange) = remember { mapViewModel.showSaveDialog }

        // Always rendered in previews; otherwise only while visible
        if (!LocalInspectionMode.current && !isVisible) {
            return
        }

        // Dimmed full-screen layer (black with 0x99 alpha); a tap on it sets showSaveDialog false
        // and closes the dialog without saving.
        Box(
            modifier = modifier
                .background(color = Color(0x99000000))
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        onVisibleChange(false)
                    }
                ),
        ) {
            // The empty clickable takes taps on the sheet so they do not reach the scrim's click
            // and close the dialog; because it comes before padding, the padded edge is covered
            // too.
            ConstraintLayout(
                constraintSet = constraints,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
                    .padding(16.dp),
            ) {
                // Each child is tagged with the layout id whose reference holds its place in the
                // chain.
                FooterText(modifier = Modifier.layoutId(contentHeaderText))
                AreaTypeRow(modifier = Modifier.layoutId(areaLabel))
                ContentTitle(modifier = Modifier.layoutId(thirdRowLabel))
                ContentColumn(modifier = Modifier.layoutId(notifyRowLabel))
                SectionTitle(modifier = Modifier.layoutId(hintLabel))
                SettingsColumn(modifier = Modifier.layoutId(modeRowLabel))
                GradientButton(modifier = Modifier.layoutId(gradientButtonLabel))
            }
        }
    }

    /**
     * Returns at once when isEnabled is true. Otherwise it hides the dialog first and then calls
     * saveToLocal, so the sheet is gone from the next composition whatever the save does.
     */
    private fun onAreaChange(mapViewModel: MapViewModel, isEnabled: Boolean) {
        if (isEnabled) return
        mapViewModel.showSaveDialog.value = false
        mapViewModel.saveToLocal()
    }
}
