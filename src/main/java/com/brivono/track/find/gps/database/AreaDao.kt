/*
 * Reads and writes Alert rows through Room's low-level API on the DatabaseManager_Impl it is
 * given. Writes (label update and insert) run at once inside their own transaction. Reads either
 * map a cursor to a list of Alert on the calling thread, or hand a bound query to a paging source
 * or to a Room Flow. Each read acquires a RoomSQLiteQuery and binds its arguments by position.
 * Queries that are consumed in the method itself are released there once the cursor is closed; the
 * others are passed on still bound.
 */
package com.brivono.track.find.gps.database

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.brivono.track.find.gps.database.AreaDaoContracts.ExtraStatement
import com.brivono.track.find.gps.database.AreaDaoContracts.LocationDao
import com.brivono.track.find.gps.database.AreaDaoContracts.SpareStatement
import com.brivono.track.find.gps.database.AreaDaoContracts.UpdateLabelStatement
import com.ellaria.protect.SwiftProtect
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Each method that runs its SQL directly (updateLabel, insert, findByName, findInRange) first
 * asserts that the caller is not inside a suspending transaction.
 */
class AreaDao(private val database: DatabaseManager_Impl): LocationDao {

    /**
     * Used by both cursor-mapping methods to turn the stored integer column into the area type of
     * each Alert.
     */
    val areaTypeConverter: AreaTypeConverter = AreaTypeConverter()


    /**
     * Receives this DAO and the database; insert() calls it only while a transaction is open.
     */
    private val insertionAdapter = AreaInsertionAdapter(this@AreaDao, database)

    init {
        // These statements are created but not used by any query of this DAO
        SpareStatement(database)
        ExtraStatement(database)
    }


    /**
     * Every use in updateLabel is wrapped in an acquire/release pair on this object.
     */
    private val updateLabelStatement: UpdateLabelStatement =
        UpdateLabelStatement(database)


    override fun updateLabel(id: Int, label: String) {
        database.assertNotSuspendingTransaction()
        // The release in the outer finally runs even when beginTransaction or the update throws,
        // so the acquired statement is handed back on every path.
        val statement: SupportSQLiteStatement = updateLabelStatement.acquire()
        // Placeholder 1 takes the id and placeholder 2 the label, so the order of placeholders in
        // the SQL decides which value fills which.
        statement.bindLong(1, id.toLong())
        statement.bindString(2, label)
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                // Reached only when the update did not throw; without it, endTransaction rolls the
                // change back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            updateLabelStatement.release(statement)
        }
    }


    override fun insert(area: Alert) {
        database.assertNotSuspendingTransaction()
        // A failure in the adapter skips setTransactionSuccessful, so endTransaction discards the
        // insert.
        database.beginTransaction()
        try {
            insertionAdapter.insert(area)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun pagingByRange(start: Long, end: Long): AreaPagingSource {
        val sql = SwiftProtect.decode("")
        // The count of 2 passed to acquire matches the two placeholders bound below.
        val statement = RoomSQLiteQuery.acquire(sql, 2)
        // end is bound to the first placeholder and start to the second, so callers must pass the
        // bounds in the order the SQL expects them.
        statement.bindLong(1, end)
        statement.bindLong(2, start)
        // The bound statement goes to the paging source and is not released in this method; the
        // trailing string array is spread into its vararg parameter.
        return AreaPagingSource(
            this,
            statement,
            database,
            *arrayOf(SwiftProtect.decode(""))
        )
    }


    override fun findByName(name: String): ArrayList<Alert> {
        val sql = SwiftProtect.decode("")
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindString(1, name)

        database.assertNotSuspendingTransaction()
        // Runs on the calling thread with no cancellation signal; if any expected column is
        // absent, the index lookups below throw before a single row is read.
        val cursor: Cursor = query(database, statement, false, null)
        try {
            val id: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val createTime: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val userId: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertAddress: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val sex: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertExtra: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertAreaTitle: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertLat: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertLong: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertRadius: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val areaType: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val isEnter: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val isFriend: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            // Capacity is the row count; with no rows the loop never runs and an empty list is
            // returned, never null.
            val items = java.util.ArrayList<Alert>(cursor.count)
            while (cursor.moveToNext()) {
                val item = Alert()
                item.alertId = (cursor.getLong(id))
                item.alertTime = cursor.getLong(createTime)
                item.userId=cursor.getString(userId)
                item.locationAddress = cursor.getString(alertAddress)
                item.sex = cursor.getInt(sex)
                item.nickName = (cursor.getString(alertExtra))
                item.alertAreaTitle = (cursor.getString(alertAreaTitle))
                item.alertLat = cursor.getDouble(alertLat)
                item.alertLng = cursor.getDouble(alertLong)
                item.alertRadius = cursor.getDouble(alertRadius)
                item.areaType = areaTypeConverter.let {
                    it.toAreaType(
                        cursor.getInt(areaType)
                    )
                }
                // Booleans come from a non-zero test: 0 gives false, while 1 or any other value
                // gives true.
                item.isEnter = cursor.getInt(isEnter) != 0
                item.isFriend = cursor.getInt(isFriend) != 0

                items.add(item)
            }
            return items
        } finally {
            cursor.close()
            statement.release()
        }
    }

    override fun observeByName(name: String): AreaPagingSource2 {
        val sql = SwiftProtect.decode("")
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindString(1, name)
        // As in pagingByRange, the bound statement passes to the returned source and is not
        // released here.
        return AreaPagingSource2(
            this,
            statement,
            database,
            *arrayOf(SwiftProtect.decode(""))
        )
    }

    override fun countAreas(): Flow<Int> {
        val sql = SwiftProtect.decode("")
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        // Room runs the callable when the Flow is collected and again after changes to the listed
        // tables; false means the query is not wrapped in a transaction.
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf(SwiftProtect.decode("")),
            object : Callable<Int> {
                override fun call(): Int {
                    val cursor: Cursor = query(database, statement, false, null)
                    try {
                        // With no row the count falls back to 0; otherwise the first column of the
                        // first row is used, so a result of 7 yields 7.
                        return (if (cursor.moveToFirst()) cursor.getInt(0) else 0)
                    } finally {
                        cursor.close()
                    }
                }

                // The query is released once this callable is collected
                protected fun finalize() {
                    statement.release()
                }
            }
        )
    }

    override fun findInRange(
        areaType: Int,
        userId: String,
        latitude: Double,
        longitude: Double
    ): ArrayList<Alert> {
        val sql = SwiftProtect.decode("")
        // Five placeholders are bound in this order: userId, latitude, longitude, areaType, and a
        // fixed 1 in the fifth.
        val statement = RoomSQLiteQuery.acquire(sql, 5)
        statement.bindString(1, userId)
        statement.bindDouble(2,latitude)
        statement.bindDouble(3, longitude)
        statement.bindLong(4, areaType.toLong())
        statement.bindLong(5, 1)
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = query(database, statement, false, null)
        try {
            // The locals userId and areaType declared here shadow the parameters of the same name.
            // The parameters were already bound above, so the query is unaffected, but any later
            // use of those names in this block gets a column index.
            val id: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val createTime: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val userId: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertAddress: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val sex: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertExtra: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertAreaTitle: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertLat: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertLong: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val alertRadius: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val areaType: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val isEnter: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val isFriend: Int = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
            val items = ArrayList<Alert>(cursor.count)
            while (cursor.moveToNext()) {
                val item = Alert()
                item.alertId = (cursor.getLong(id))
                item.alertTime = cursor.getLong(createTime)
                item.userId =(cursor.getString(userId))
                item.locationAddress =  (cursor.getString(alertAddress))
                item.sex =  (cursor.getInt(sex))
                item.nickName =  (cursor.getString(alertExtra))
                item.alertAreaTitle = (cursor.getString(alertAreaTitle))
                item.alertLat =  (cursor.getDouble(alertLat))
                item.alertLng =  (cursor.getDouble(alertLong))
                item.alertRadius =  (cursor.getDouble(alertRadius))
                // Same integer-to-type conversion as findByName, through the shared
                // areaTypeConverter.
                item.areaType = areaTypeConverter.let {
                    it.toAreaType(
                        cursor.getInt(areaType)
                    )
                }
                // Non-zero stored values become true, as in findByName.
                item.isEnter =  (cursor.getInt(isEnter) != 0)
                item.isFriend =  (cursor.getInt(isFriend) != 0)
                items.add(item)
            }
            return items
        } finally {
            // The cursor is closed before the query is released, on both the normal and the
            // exception path.
            cursor.close()
            statement.release()
        }
    }

}
