/*
 * Splits a Date into year, month and day; each call builds its own Calendar, so the helpers share
 * no state between calls.
 */
package com.brivono.track.find.gps.alert.widget

import java.util.Calendar
import java.util.Date

object DateFieldHelper {
    /** Calendar fields of a date in the default time zone; months count from 1. */
    object Fields {
        fun year(date: Date): Int = calendar(date).get(Calendar.YEAR)
        /**
         * Calendar.MONTH counts from 0, so January gives 0 + 1 = 1.
         */
        fun month(date: Date): Int = calendar(date).get(Calendar.MONTH) + 1
        fun day(date: Date): Int = calendar(date).get(Calendar.DAY_OF_MONTH)

        private fun calendar(date: Date): Calendar = Calendar.getInstance().apply { time = date }
    }
}
