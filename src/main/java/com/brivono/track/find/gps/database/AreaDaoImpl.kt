/*
 * Moves alert-area rows between the database and AlertArea objects for the PathDao contract.
 * Inserts go through an insertion adapter inside a transaction, and deletes reuse one prepared
 * statement bound with the row id. Three readers turn cursor rows into AlertArea instances. The
 * SQL text and column names come from SwiftProtect.decode at runtime rather than from literals.
 * All three readers map columns the same way: integer flags become booleans by comparing to zero,
 * and the type column passes through one shared AreaTypeConverter.
 */
package com.brivono.track.find.gps.database

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.brivono.track.find.gps.database.AreaDaoContracts.PathDao
import com.brivono.track.find.gps.database.AreaDaoContracts.AreaEntity
import com.brivono.track.find.gps.database.AreaDaoContracts.AreaMigration
import com.ellaria.protect.SwiftProtect
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Every method here works through the single database passed in at construction; the helper
 * objects below are built from that same database, so they share its connection and transactions.
 */
class AreaDaoImpl(database: DatabaseManager_Impl) : PathDao {
    val database: DatabaseManager_Impl
    val __insertionAdapter: AreaInsertionAdapter2
    val __preparedStmtOfDeleteById: AreaEntity
    /**
     * One converter instance is shared by all three readers to turn the stored integer type column
     * into areaType.
     */
    val __areaTypeConverter: AreaTypeConverter = AreaTypeConverter()
    /**
     * The database field is assigned before the insertion adapter is built, because the adapter
     * receives both this DAO and the database.
     */
    init {
        this.database = database
        this.__insertionAdapter = AreaInsertionAdapter2(this, database)
        AreaMigration(database)
        this.__preparedStmtOfDeleteById = AreaEntity(database)
    }

    /**
     * The adapter insert runs inside a transaction. setTransactionSuccessful is reached only if
     * the insert returns normally, so an exception leaves the transaction unmarked when
     * endTransaction runs.
     */
    override fun insert(area: AlertArea) {
        // This is a blocking call, so it asserts it is not running inside a suspending transaction
        // before it opens its own transaction.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            __insertionAdapter.insert(area)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Deletes the row bound to the given id using the shared prepared statement. The statement is
     * acquired, bound and executed, and is handed back in the outer finally so it returns even if
     * the transaction calls throw.
     */
    override fun deleteById(id: Long) {
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
        // SQLite parameters are 1-based, so the id fills the first placeholder. The count returned
        // by executeUpdateDelete is ignored, so a call with an id that matches nothing finishes
        // silently.
        _stmt.bindLong(1, id)
        try {
            // The transaction opens only after the statement is bound. Any failure while executing
            // still passes through both finally blocks: the transaction ends first, then the
            // statement is released.
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt)
        }
    }

    /**
     * Returns a flow instead of a list. Room's createFlow reruns call() on a background executor
     * whenever one of the listed tables changes, so collectors get a fresh full list after each
     * change. The false argument means the query is not wrapped in a transaction.
     */
    override fun getAllFlow(): Flow<List<AlertArea?>?> {
        val _sql: String = SwiftProtect.decode("\uffcf\uffd5\uffde\uff94\uffd0\uffc4\uffbc\uffb4\uffab\uffd0\uffc2\uffde\uff9c\uffab\uffec\ufff2\ufff9\uffe6\uffa5\uffc6\ufff7\uffe3\ufffe\uffb0\uffc7\ufffb\uffed\ufffe\ufffc\ufff7")
        // This query has zero bind arguments. The same statement object is reused by every rerun
        // of call().
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The decoded string names the table Room watches for invalidation; a write to that table
        // triggers a new call().
        return CoroutinesRoom.createFlow(database, false, arrayOf(SwiftProtect.decode("\ufffd\ufffc\ufff7\uffa3\uffe7\uffcf\ufffd\uffec\uffee\ufff7\uffcf\uffe5\uffb0\uffe9\uffe1\ufffb")
        ), object : Callable<List<AlertArea?>?> {
            // The statement is released only when this Callable is finalized, because the flow
            // keeps re-executing the same statement for as long as it lives.
            protected fun finalize() {
                _statement.release()
            }
         override fun call(): List<AlertArea?>? {
            // Each run opens a new cursor on the shared statement, and the finally below closes it
            // even if mapping throws.
            val _cursor: Cursor = query(database, _statement, false, null)
            try {
                // Column positions are looked up by decoded name once per run rather than once per
                // row. getColumnIndexOrThrow throws if a name is absent from the result set, so a
                // schema mismatch fails before any row is read.
                val _cursorIndexOfAreaId: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufff9\ufff8"))
                val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffff\uffe2\ufff7\uffb0\uffe7\ufff5\uffc3\uffea\uffe2\ufffb\ufff5"))
                val _cursorIndexOfAreaName: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe4\ufff5\uffea\uffe7\ufff3"))
                val _cursorIndexOfAreaAddress: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufff1\ufff8\ufffa\ufff9\ufff3\uffe3\uffe2"))
                val _cursorIndexOfAreaLat: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufffc\ufffd\uffea"))
                val _cursorIndexOfAreaLng: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufffc\ufff2\ufff9"))
                val _cursorIndexOfAreaRadius: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe2\ufffd\ufffa\uffe2\uffe3\uffe3"))
                val _cursorIndexOfAreaSize: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe3\ufff5\uffe4\uffee"))
                val _cursorIndexOfZoom: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffe6\uffff\ufffd\uffbc"))
                val _cursorIndexOfAreaEnter: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufff5\ufff2\uffea\uffee\uffe4"))
                val _cursorIndexOfAreaLeave: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufffc\ufff9\uffff\ufffd\ufff3"))
                val _cursorIndexOfAreaType: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe4\uffe5\uffee\uffee"))
                val _cursorIndexOfWhenFriend: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffeb\ufff8\ufff7\uffbf\uffcc\ufff6\uffee\ufff7\uffee\ufff8\ufff4"))
                val _cursorIndexOfWhenMe: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffeb\ufff8\ufff7\uffbf\uffcc\ufffd\ufff9"))
                val _cursorIndexOfAreaNote: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffb\ufff5\ufffd\uffb7\ufff6\ufffe\uffc3\ufff5\uffee\uffef"))
                // The list is presized to the cursor's row count; with no rows the method returns
                // an empty list, not null.
                val _result: MutableList<AlertArea?> = ArrayList<AlertArea?>(_cursor.getCount())
                while (_cursor.moveToNext()) {
                    val _item: AlertArea
                    _item = AlertArea()
                    // Each row builds a new AlertArea by setting its properties one by one; no row
                    // object is reused between iterations.
                    _item.areaId = _cursor.getLong(_cursorIndexOfAreaId)
                    _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                    _item.areaTitle = _cursor.getString(_cursorIndexOfAreaName)
                    _item.areaAddress = _cursor.getString(_cursorIndexOfAreaAddress)
                    _item.areaLat = _cursor.getDouble(_cursorIndexOfAreaLat)
                    _item.areaLng = _cursor.getDouble(_cursorIndexOfAreaLng)
                    _item.areaRadius = _cursor.getDouble(_cursorIndexOfAreaRadius)
                    // areaSize is read as a float while the neighbouring numeric columns are read
                    // as doubles, matching the property types being set.
                    _item.areaSize = _cursor.getFloat(_cursorIndexOfAreaSize)
                    _item.zoom = _cursor.getDouble(_cursorIndexOfZoom)
                    val _tmp: Int
                    _tmp = _cursor.getInt(_cursorIndexOfAreaEnter)
                    // Booleans are stored as integers: any nonzero value maps to true and only 0
                    // maps to false, so a stored 1 or 2 both give areaEnter = true.
                    _item.areaEnter = _tmp != 0
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfAreaLeave)
                    _item.areaLeave = _tmp_1 != 0
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfAreaType)
                    // The raw integer is handed to the shared converter, and whatever toAreaType
                    // returns for that code becomes areaType.
                    _item.areaType = __areaTypeConverter.toAreaType(_tmp_2)
                    val _tmp_3: Int
                    _tmp_3 = _cursor.getInt(_cursorIndexOfWhenFriend)
                    _item.whenFriend = _tmp_3 != 0
                    val _tmp_4: Int
                    _tmp_4 = _cursor.getInt(_cursorIndexOfWhenMe)
                    _item.whenMe = _tmp_4 != 0
                    // geofenceKey is filled from the column whose index is held in
                    // _cursorIndexOfAreaNote; findByKey binds its key argument against the stored
                    // values.
                    _item.geofenceKey = _cursor.getString(_cursorIndexOfAreaNote)
                    _result.add(_item)
                }
                return _result
            } finally {
                _cursor.close()
            }
         }
        })
    }

    /**
     * A one-shot, blocking version of getAllFlow with the same query and the same column mapping,
     * run on the caller's thread. Because the statement is used only once, it is released together
     * with the cursor in the finally block.
     */
    override fun getAll(): ArrayList<AlertArea?> {
        // This is the same decoded query text that getAllFlow uses, so both paths return the same
        // rows in the same order.
        val _sql: String = SwiftProtect.decode("\uffcf\uffd5\uffde\uff94\uffd0\uffc4\uffbc\uffb4\uffab\uffd0\uffc2\uffde\uff9c\uffab\uffec\ufff2\ufff9\uffe6\uffa5\uffc6\ufff7\uffe3\ufffe\uffb0\uffc7\ufffb\uffed\ufffe\ufffc\ufff7")
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // The assertion comes after the statement is acquired and before the query runs, so the
        // blocking read is refused inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfAreaId: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufff9\ufff8"))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffff\uffe2\ufff7\uffb0\uffe7\ufff5\uffc3\uffea\uffe2\ufffb\ufff5"))
            val _cursorIndexOfAreaName: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe4\ufff5\uffea\uffe7\ufff3"))
            val _cursorIndexOfAreaAddress: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufff1\ufff8\ufffa\ufff9\ufff3\uffe3\uffe2"))
            val _cursorIndexOfAreaLat: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufffc\ufffd\uffea"))
            val _cursorIndexOfAreaLng: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufffc\ufff2\ufff9"))
            val _cursorIndexOfAreaRadius: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe2\ufffd\ufffa\uffe2\uffe3\uffe3"))
            val _cursorIndexOfAreaSize: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe3\ufff5\uffe4\uffee"))
            val _cursorIndexOfZoom: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffe6\uffff\ufffd\uffbc"))
            val _cursorIndexOfAreaEnter: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufff5\ufff2\uffea\uffee\uffe4"))
            val _cursorIndexOfAreaLeave: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufffc\ufff9\uffff\ufffd\ufff3"))
            val _cursorIndexOfAreaType: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe4\uffe5\uffee\uffee"))
            val _cursorIndexOfWhenFriend: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffeb\ufff8\ufff7\uffbf\uffcc\ufff6\uffee\ufff7\uffee\ufff8\ufff4"))
            val _cursorIndexOfWhenMe: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffeb\ufff8\ufff7\uffbf\uffcc\ufffd\ufff9"))
            val _cursorIndexOfAreaNote: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffb\ufff5\ufffd\uffb7\ufff6\ufffe\uffc3\ufff5\uffee\uffef"))
            // The concrete ArrayList type matches the declared return type; it is presized to the
            // row count and is empty when no rows match.
            val _result: ArrayList<AlertArea?> = ArrayList<AlertArea?>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: AlertArea
                _item = AlertArea()
                _item.areaId = _cursor.getLong(_cursorIndexOfAreaId)
                _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _item.areaTitle = _cursor.getString(_cursorIndexOfAreaName)
                _item.areaAddress = _cursor.getString(_cursorIndexOfAreaAddress)
                _item.areaLat = _cursor.getDouble(_cursorIndexOfAreaLat)
                _item.areaLng = _cursor.getDouble(_cursorIndexOfAreaLng)
                _item.areaRadius = _cursor.getDouble(_cursorIndexOfAreaRadius)
                _item.areaSize = _cursor.getFloat(_cursorIndexOfAreaSize)
                _item.zoom = _cursor.getDouble(_cursorIndexOfZoom)
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfAreaEnter)
                // The same zero test as the other readers applies: a stored 0 gives false and any
                // other integer gives true.
                _item.areaEnter = _tmp != 0
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfAreaLeave)
                _item.areaLeave = _tmp_1 != 0
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfAreaType)
                _item.areaType = __areaTypeConverter.toAreaType(_tmp_2)
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfWhenFriend)
                _item.whenFriend = _tmp_3 != 0
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfWhenMe)
                _item.whenMe = _tmp_4 != 0
                _item.geofenceKey = _cursor.getString(_cursorIndexOfAreaNote)
                _result.add(_item)
            }
            // Rows are added in cursor order, so the list keeps whatever ordering the decoded
            // query produces.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up at most one AlertArea using the given key as the only bound argument. It returns
     * null when the cursor is empty.
     */
    override fun findByKey(key: String): AlertArea? {
        val _sql: String =
            SwiftProtect.decode("\uffcf\uffd5\uffde\uff94\uffd0\uffc4\uffbc\uffb4\uffab\uffd0\uffc2\uffde\uff9c\uffab\uffec\ufff2\ufff9\uffe6\uffa5\uffc6\ufff7\uffe3\ufffe\uffb0\uffc7\ufffb\uffed\ufffe\ufffc\ufff7\ufff1\uffc4\uffd8\uffd9\uffcc\uffce\uffb6\ufff7\ufff4\uffbe\uffed\uffe8\ufff0\uffc3\uffff\uffb4\uffe0\uffb6\uffac\uffbb\uffee")
        // The statement is acquired with room for one argument, matching the single bindString
        // below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex = 1
        // The key fills placeholder 1. _argIndex starts at 1 because SQLite bind positions are
        // 1-based.
        _statement.bindString(_argIndex, key)
        // Like getAll, this blocks the caller and asserts it is not inside a suspending
        // transaction before querying.
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfAreaId: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufff9\ufff8"))
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffff\uffe2\ufff7\uffb0\uffe7\ufff5\uffc3\uffea\uffe2\ufffb\ufff5"))
            val _cursorIndexOfAreaName: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe4\ufff5\uffea\uffe7\ufff3"))
            val _cursorIndexOfAreaAddress: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufff1\ufff8\ufffa\ufff9\ufff3\uffe3\uffe2"))
            val _cursorIndexOfAreaLat: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufffc\ufffd\uffea"))
            val _cursorIndexOfAreaLng: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufffc\ufff2\ufff9"))
            val _cursorIndexOfAreaRadius: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe2\ufffd\ufffa\uffe2\uffe3\uffe3"))
            val _cursorIndexOfAreaSize: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe3\ufff5\uffe4\uffee"))
            val _cursorIndexOfZoom: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffe6\uffff\ufffd\uffbc"))
            val _cursorIndexOfAreaEnter: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufff5\ufff2\uffea\uffee\uffe4"))
            val _cursorIndexOfAreaLeave: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\ufffc\ufff9\uffff\ufffd\ufff3"))
            val _cursorIndexOfAreaType: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffd\uffe2\ufff7\uffb0\uffcc\uffe4\uffe5\uffee\uffee"))
            val _cursorIndexOfWhenFriend: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffeb\ufff8\ufff7\uffbf\uffcc\ufff6\uffee\ufff7\uffee\ufff8\ufff4"))
            val _cursorIndexOfWhenMe: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\uffeb\ufff8\ufff7\uffbf\uffcc\ufffd\ufff9"))
            val _cursorIndexOfAreaNote: Int = getColumnIndexOrThrow(_cursor, SwiftProtect.decode("\ufffb\ufff5\ufffd\uffb7\ufff6\ufffe\uffc3\ufff5\uffee\uffef"))
            val _result: AlertArea?
            if (_cursor.moveToFirst()) {
                _result = AlertArea()
                // The field-by-field mapping matches the loop body in getAll, so an entity read
                // here looks the same as one in the full list.
                _result.areaId = _cursor.getLong(_cursorIndexOfAreaId)
                _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime)
                _result.areaTitle = _cursor.getString(_cursorIndexOfAreaName)
                _result.areaAddress = _cursor.getString(_cursorIndexOfAreaAddress)
                _result.areaLat = _cursor.getDouble(_cursorIndexOfAreaLat)
                _result.areaLng = _cursor.getDouble(_cursorIndexOfAreaLng)
                _result.areaRadius = _cursor.getDouble(_cursorIndexOfAreaRadius)
                _result.areaSize = _cursor.getFloat(_cursorIndexOfAreaSize)
                _result.zoom = _cursor.getDouble(_cursorIndexOfZoom)
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfAreaEnter)
                // The flag is decoded exactly as in the list readers: 0 gives false and any other
                // integer gives true.
                _result.areaEnter = _tmp != 0
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfAreaLeave)
                _result.areaLeave = _tmp_1 != 0
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfAreaType)
                // The type integer goes through the same converter instance as the list readers,
                // so both paths produce identical areaType values.
                _result.areaType = __areaTypeConverter.toAreaType(_tmp_2)
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfWhenFriend)
                _result.whenFriend = _tmp_3 != 0
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfWhenMe)
                _result.whenMe = _tmp_4 != 0
                _result.geofenceKey = _cursor.getString(_cursorIndexOfAreaNote)
            } else {
                // A null result here means no row was found. It is not an error, and the cursor
                // and statement are still released below.
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            // The statement is released after the cursor closes, on both the found and not-found
            // paths.
            _statement.release()
        }
    }
}
