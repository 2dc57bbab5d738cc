/*
 * Draws one labelled entry of a vertically stacked list, styling it by how far its index sits from
 * the shared selectedPage state. The entry at that index is centred, bold and 16sp. Its direct
 * neighbours are 14sp and nudged 2dp toward it, and all others are 12sp, nudged 12dp and anchored
 * to the edge nearest the selection. Because selectedPage is read during composition, any write to
 * it recomposes the entries.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Instances can be used wherever a composable taking an (index, label) pair is expected;
 * selectedPage is supplied by the caller and only read here.
 */
class PageItemRenderer(
    private val selectedPage: MutableIntState
) : @Composable (Pair<Int, String>) -> Unit {

    @Composable
    override fun invoke(
        pair: Pair<Int, String>,
    ) {
        val (index, page) = pair
        // At most one of these flags holds for an index; with selection 5, index 4 sets itemAbove,
        // index 6 sets itemBelow, and any other index except 5 falls to the else branch.
        val selected = index == selectedPage.value
        val itemAbove = index == selectedPage.value - 1
        val itemBelow = index == selectedPage.value + 1
        when {
            selected -> {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = page,
                        color = Color(3405774848L),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                }
            }

            itemAbove || itemBelow -> {
                // Direct neighbours lean slightly toward the selected page.
                val arrangementOffset =
                    if (index == selectedPage.value - 1) Arrangement.Bottom else Arrangement.Top
                // Positive y moves down, so with selection 5, index 4 shifts 2dp down and index 6
                // shifts 2dp up, both toward the selected entry.
                val normalOffset = if (index < selectedPage.value) 2.dp else -2.dp
                val itemModifier =
                    Modifier.offset(y = normalOffset).fillMaxSize()
                Column(
                    modifier = itemModifier,
                    verticalArrangement = arrangementOffset,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = page,
                        color = Color(2583691264L),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }

            else -> {
                // For entries two or more away, with selection 5, index 2 is bottom-anchored and
                // moved 12dp down, while index 8 is top-anchored and moved 12dp up.
                val arrangementOffset =
                    if (index < selectedPage.value) Arrangement.Bottom else Arrangement.Top
                val normalOffset = if (index < selectedPage.value) 12.dp else (-12).dp
                val itemModifier =
                    Modifier.offset(y = normalOffset).fillMaxSize()
                Column(
                    modifier = itemModifier,
                    verticalArrangement = arrangementOffset,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = page,
                        color = Color(2583691264L),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
