/*
 * Shows a bottom-sheet date picker over a dimmed screen, with month, day and year wheels bounded
 * by a minimum and a maximum date. The chosen values live in three int states held by the
 * DateWheelPicker object, so they persist between shows. The bounds and the year list are taken
 * from the first visible call only. On each recomposition DatePicker rebuilds the month list from
 * the chosen year and the day list from the chosen year and month, WheelColumn pulls each state
 * into its list before the wheel draws, and pressing done turns the three values into epoch
 * milliseconds through Calendar.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.brivono.track.find.gps.R
import com.ellaria.protect.SwiftProtect

import java.util.AbstractList
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

object DateWheelPicker {
    private val today = Date()

    /**
     * Starts at the year DateFieldHelper reports for the current date; the first visible
     * DatePicker call overwrites it with the minimum date's year.
     */
    private val selectedYear = mutableIntStateOf(DateFieldHelper.Fields.year(today))
    /**
     * Holds the years 1980 through the current year until the first visible call replaces its
     * contents with the years from the min date's year to the max date's year.
     */
    private val yearOptions = LinkedList<Pair<Int, String>>().apply {
        for (i in 1980..DateFieldHelper.Fields.year(today)) {
            add(i to i.toString())
        }
    }
    private val selectedMonth = mutableIntStateOf(DateFieldHelper.Fields.month(today))
    val selectedDay = mutableIntStateOf(DateFieldHelper.Fields.day(today))
    private var initialized = false
    /**
     * Mutable Date objects whose time is assigned once, on the first visible call; every later
     * composition reads the bounds from them.
     */
    private val minDate = Date()
    private val maxDate = Date()
    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun DatePicker(
        isVisible: Boolean,
        minDate1: Long,
        maxDate1: Long,
        onResetClick: () -> Unit,
        onDoneClick: (Long) -> Unit
    ) {
        // When hidden, nothing is composed, but the object-level state is kept, so the next show
        // resumes at the last chosen values.
        if (!isVisible) return

        // Runs once for the object's lifetime, so minDate1 and maxDate1 passed on later calls have
        // no effect on the bounds, the year list or the starting values.
        if (!initialized) {
            initialized = true
            minDate.time = minDate1
            maxDate.time = maxDate1
            val minYear = DateFieldHelper.Fields.year(minDate)
            val maxYear = DateFieldHelper.Fields.year(maxDate)
            yearOptions.clear()
            for (i in minYear..maxYear) yearOptions.add(i to i.toString())
            // All three wheels start at the minimum date, not at today.
            selectedYear.intValue = minYear
            selectedMonth.intValue = DateFieldHelper.Fields.month(minDate)
            selectedDay.intValue = DateFieldHelper.Fields.day(minDate)
        }

        // Full-screen translucent black layer with the sheet content anchored at its bottom
        // centre.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color(0x99000000))
                .clickable(false){},
            contentAlignment = Alignment.BottomCenter
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(250.dp)
                    .background(
                        Color.White,
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(12.dp))
                // Header row with the reset label on the left and the done label on the right,
                // pushed apart by the weighted spacer.
                Row(
                    Modifier
                        .padding(horizontal = 16.5.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.bv),
                        color = Color(0x80000000),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.clickable { onResetClick() }
                    )
                    Spacer(Modifier.weight(1f))
                    Text(
                        text = stringResource(R.string.dk),
                        color = Color(0xFF2E63E8),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier.clickable {
                            // Report the picked date as epoch milliseconds
                            val calendar = Calendar.getInstance()
                            // Calendar.set replaces only year, month and day, so the reported
                            // millis keep the current time of day from getInstance; the month is
                            // 1-based here and converted to Calendar's 0-based month.
                            calendar.set(selectedYear.intValue, selectedMonth.intValue - 1, selectedDay.intValue)
                            onDoneClick(calendar.timeInMillis)
                        }
                    )
                }
                Spacer(Modifier.height(11.5.dp))
                Divider(color = Color(0x19000000), thickness = 0.5.dp)

                Spacer(Modifier.height(5.dp))
                // Stacks the 38dp highlight band under the wheel row, both centred, so the band
                // sits behind the wheels' middle.
                Box(
                    Modifier
                        .then(Modifier),
                    contentAlignment = Alignment.Center
                ) {
                    Spacer(
                        modifier = Modifier
                            .padding(horizontal = 16.5.dp)
                            .fillMaxWidth()
                            .height(38.dp)
                            .background(Color(0xFFEEF6FB), RoundedCornerShape(12.dp))
                    )
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.5.dp)
                            .wrapContentHeight(Alignment.CenterVertically),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        // Month
                        val year = selectedYear.intValue
                        // Bounds are re-read on every recomposition, so the month list follows the
                        // selected year.
                        val minYear = DateFieldHelper.Fields.year(minDate)
                        val minMonth = DateFieldHelper.Fields.month(minDate)
                        val maxMonth = DateFieldHelper.Fields.month(maxDate)
                        val maxYear = DateFieldHelper.Fields.year(maxDate)
                        val monthOptions = ArrayList<Pair<Int, String>>()
                        // Example with min March 2020 and max June 2022: year 2020 gives months 3
                        // to 12, 2022 gives 1 to 6, 2021 gives 1 to 12. If min and max share one
                        // year, only minMonth to maxMonth is offered.
                        if(year == minYear && year == maxYear) {
                            for (i in (minMonth)..(maxMonth)) monthOptions.add(i to i.toString())
                        }
                        else if (year == minYear) {
                            for (i in (minMonth) until 13) monthOptions.add(i to i.toString())
                        }
                        else if(year == maxYear){
                            monthOptions.clear()
                            for (i in 1..(maxMonth)) monthOptions.add(i to i.toString())
                        }else{
                            for (i in 1 until 13) monthOptions.add(i to i.toString())
                        }

                        // May clamp selectedMonth during this composition. Because the day list
                        // below reads selectedMonth afterwards, that list is built for the clamped
                        // month; moving the day column above this call would build it for the
                        // stale month.
                        WheelColumn(
                            Modifier
                                .padding(start = 4.dp)
                                .weight(1f), monthOptions, selectedMonth) {
                        }
                        // Day
                        Text(
                            text = SwiftProtect.decode(""),
                            color = Color(0x1A000000)
                        )
                        val year1 = selectedYear.intValue
                        val month1 = selectedMonth.intValue

                        val minYear1 = DateFieldHelper.Fields.year(minDate)
                        val minMonth1 = DateFieldHelper.Fields.month(minDate)
                        val minDay1 = DateFieldHelper.Fields.day(minDate)
                        val maxYear1 = DateFieldHelper.Fields.year(maxDate)
                        val maxMonth1 = DateFieldHelper.Fields.month(maxDate)
                        val maxDay1 = DateFieldHelper.Fields.day(maxDate)

                        val currentDayOptions = ArrayList<Pair<Int, String>>()

                        val calendar = Calendar.getInstance()
                        // Day 1 is set explicitly so a leftover day such as 31 cannot roll the
                        // calendar into the next month before the month length is read; for
                        // February 2024 actualMaxDay is 29.
                        calendar.set(year1, month1 - 1, 1)
                        val actualMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                        // The min date's day limits only its own month, and the max date's day
                        // only its own month. When both fall in the same month, only minDay1 to
                        // maxDay1 is offered.
                        if (
                            year1 == minYear1 && year1 == maxYear1 &&
                            month1 == minMonth1 && month1 == maxMonth1
                        ) {
                            for (i in minDay1..maxDay1) currentDayOptions.add(i to i.toString())
                        }else if(year1 == minYear1 && month1 == minMonth1){
                            for (i in minDay1..actualMaxDay) currentDayOptions.add(i to i.toString())
                        }else if(year1 == maxYear1 && month1 == maxMonth1){
                            for (i in 1..maxDay1) currentDayOptions.add(i to i.toString())
                        }else{
                            for (i in 1..actualMaxDay) currentDayOptions.add(i to i.toString())
                        }
                        WheelColumn(
                            Modifier
                                .padding(start = 4.dp)
                                .weight(1f), currentDayOptions, selectedDay) {
                        }
                        // Year
                        Text(
                            text = SwiftProtect.decode(""),
                            color = Color(0x1A000000)
                        )
                        // The year list is fixed after the first show, so this wheel always offers
                        // min year through max year.
                        WheelColumn(
                            Modifier
                                .padding(start = 16.dp)
                                .weight(1f), yearOptions, selectedYear) {
                        }
                    }
                }
            }
        }
    }
    @Composable
    fun WheelColumn(
        modifier:Modifier,
        options: AbstractList<Pair<Int, String>>,
        state: MutableIntState,
        block:(Int) -> Unit
    ) {
        // A value the options no longer hold (day 31 in a shorter month, a month outside the year's range) moves
        // to the nearest option, so done never reports a date the wheels do not offer
        if (options.isNotEmpty() && options.none { it.first == state.intValue }) {
            // Example: day 31 with February 2023 options 1 to 28 becomes 28. Month 2 with options
            // 3 to 12 becomes 3. With empty options the state is left unchanged.
            state.intValue = state.intValue.coerceIn(options.first().first, options.last().first)
        }
        // Index of the last option matching the current value, 0 when none matches
        var selectedIndex = 0
        // If several options hold the same value the last one wins; if none matches, the index
        // stays 0.
        options.forEachIndexed { index, item ->
            if (item.first == state.intValue) selectedIndex = index
        }
        // The wheel height is five times the 38dp height of the highlight band.
        WheelPickerColumn.Picker(
            options = options,
            selectedIndex = selectedIndex,
            modifier = modifier
                .height(38.dp * 5),
            onSelect = { _, item ->
                 if (item.first != state.intValue) {
                     // Writes and calls block only on an actual change, so re-selecting the
                     // current item does nothing; all three callers here pass an empty block.
                     state.intValue = item.first
                     block(item.first)
                }
            },
            itemText = { item, textStyle ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Shows the option's Int, not its String half, and renders the currently held
                    // value in medium weight.
                    Text(
                        text = item.first.toString(),
                        textAlign = TextAlign.Center,
                        fontSize = textStyle.fontSize,
                        color = textStyle.color,
                        fontWeight = if (item.first == state.intValue) FontWeight.Medium else textStyle.fontWeight,
                    )
                }
            }
        )
    }
}
