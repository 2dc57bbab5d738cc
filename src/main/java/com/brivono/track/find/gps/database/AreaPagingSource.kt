/*
 * Turns each page of query rows into Alert objects for a Room LimitOffsetPagingSource, which runs
 * the query over the given tables and hands convertRows a cursor for each page. Each call looks up
 * the column positions by name once, then fills a new Alert from every row. The converter on
 * areaDao decodes the stored area type Int, and the enter and friend flags are read as Ints.
 */
package com.brivono.track.find.gps.database

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import com.ellaria.protect.SwiftProtect

class AreaPagingSource(
    @JvmField val areaDao: AreaDao,
    _sql: RoomSQLiteQuery,
    db: DatabaseManager_Impl,
    vararg tables: String
) : LimitOffsetPagingSource<Alert>(_sql, db, *tables) {
    override fun convertRows(cursor: Cursor): List<Alert> {
        // Each lookup throws if the cursor lacks the named column, so a query that is missing any
        // of the thirteen columns fails before any row is read.
        val _cursorIndexOfAlertId = getColumnIndexOrThrow(
            cursor,
            SwiftProtect.decode(""),
        )
        val _cursorIndexOfAlertTime = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfUserId = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfNickName = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfSex = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfLocationAddress = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfAlertAreaTitle = getColumnIndexOrThrow(
            cursor,
            SwiftProtect.decode(""),
        )
        val _cursorIndexOfAlertLat = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfAlertLng = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfAlertRadius = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfAreaType = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfIsEnter = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        val _cursorIndexOfIsFriend = getColumnIndexOrThrow(cursor, SwiftProtect.decode(""))
        // moveToNext advances before each read, so a fresh cursor at position -1 yields its first
        // row first, and an empty cursor returns an empty list.
        val _result = ArrayList<Alert>(cursor.getCount())
        while (cursor.moveToNext()) {
            val _item: Alert
            _item = Alert()
            _item.alertId = cursor.getLong(_cursorIndexOfAlertId)
            _item.alertTime = cursor.getLong(_cursorIndexOfAlertTime)
            _item.userId = cursor.getString(_cursorIndexOfUserId)
            _item.nickName = cursor.getString(_cursorIndexOfNickName)
            _item.sex = cursor.getInt(_cursorIndexOfSex)
            _item.locationAddress = cursor.getString(_cursorIndexOfLocationAddress)
            _item.alertAreaTitle = cursor.getString(_cursorIndexOfAlertAreaTitle)
            _item.alertLat = cursor.getDouble(_cursorIndexOfAlertLat)
            _item.alertLng = cursor.getDouble(_cursorIndexOfAlertLng)
            _item.alertRadius = cursor.getDouble(_cursorIndexOfAlertRadius)
            val _tmpAreaType: AreaTypeConverter.AreaType
            val _tmp: Int
            _tmp = cursor.getInt(_cursorIndexOfAreaType)
            // Decodes the Int that fromAreaType produced on insert back into an
            // AreaTypeConverter.AreaType.
            _tmpAreaType = areaDao.areaTypeConverter.toAreaType(_tmp)
            _item.areaType = _tmpAreaType
            val _tmpIsEnter: Boolean
            val _tmp_1: Int
            _tmp_1 = cursor.getInt(_cursorIndexOfIsEnter)
            // Any nonzero value reads as true, so 1 or 2 both give isEnter true, and only 0 gives
            // false.
            _tmpIsEnter = _tmp_1 != 0
            _item.isEnter = _tmpIsEnter
            val _tmpIsFriend: Boolean
            val _tmp_2: Int
            _tmp_2 = cursor.getInt(_cursorIndexOfIsFriend)
            _tmpIsFriend = _tmp_2 != 0
            _item.isFriend = _tmpIsFriend
            _result.add(_item)
        }
        return _result
    }
}
