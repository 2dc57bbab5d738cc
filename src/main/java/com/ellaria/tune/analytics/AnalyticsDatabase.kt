/*
 * Stores events in one SQLite table indexed by time and answers two counting questions over a name
 * set, a type and an inclusive time range: how many events matched, and the most that fit inside
 * one sliding window.
 */
package com.ellaria.tune.analytics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Local record of analytics events (name, type, time) that the load checks count. */
class AnalyticsDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE (name TEXT NOT NULL, type TEXT NOT NULL, time INTEGER NOT NULL)")
        // The index serves both the time range filter and the ORDER BY time.
        db.execSQL("CREATE INDEX ${TABLE}_time ON $TABLE (time)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun analyticsDao() = AnalyticsDao(readableDatabase)

    class AnalyticsDao(private val db: SQLiteDatabase) {

        /** Events of [type] named in [names] with start <= time <= end. */
        fun countMatching(names: List<String>, type: String, start: Long, end: Long): Int =
            times(names, type, start, end).size

        /** The most such events that fall within any [windowMs] long stretch. */
        fun countMatchingInWindow(names: List<String>, type: String, start: Long, end: Long, windowMs: Int): Int {
            // The times arrive sorted ascending, which the two-pointer scan below relies on.
            val times = times(names, type, start, end)
            var best = 0
            var first = 0
            for (last in times.indices) {
                // Worked case: times 0, 500, 900 and 2000 with windowMs 1000 give best 3; at 2000,
                // first moves past all three earlier times. A gap exactly equal to windowMs still
                // counts as inside the window.
                while (times[last] - times[first] > windowMs) first++
                best = maxOf(best, last - first + 1)
            }
            return best
        }

        private fun times(names: List<String>, type: String, start: Long, end: Long): List<Long> {
            // Empty names return no times without querying, so both counts give 0.
            if (names.isEmpty()) return emptyList()
            val marks = names.joinToString(",") { "?" }
            // The bind values go in as strings after the name placeholders, in the order the ?
            // marks appear.
            val args = names + listOf(type, start.toString(), end.toString())
            return db.rawQuery(
                "SELECT time FROM $TABLE WHERE name IN ($marks) AND type = ? AND time BETWEEN ? AND ? ORDER BY time",
                args.toTypedArray()
            ).use { cursor ->
                buildList { while (cursor.moveToNext()) add(cursor.getLong(0)) }
            }
        }
    }

    companion object {
        const val NAME = "swift_analytics.db"
        const val TABLE = "events"

        @JvmStatic
        fun getInstance(context: Context) = AnalyticsDatabase(context.applicationContext ?: context)
    }
}
