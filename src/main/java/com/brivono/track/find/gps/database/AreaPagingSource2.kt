/*
 * Turns each page of rows from a Room limit/offset query into Alert objects for paging.
 * convertRows looks up every column index once, then walks the cursor from its current position
 * and copies each row's values into a new Alert. Along the way it decodes the stored integer area
 * type and the two integer flags. The areaDao field is used only for its area-type converter.
 */
package com.brivono.track.find.gps.database

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow

import com.ellaria.protect.SwiftProtect

import java.util.ArrayList

/**
 * query and database are force-unwrapped, so a null for either throws before the source is built.
 * tables names the tables whose changes invalidate this source.
 */
class AreaPagingSource2(@JvmField val areaDao: AreaDao, query: RoomSQLiteQuery?, database: DatabaseManager_Impl?, vararg tables: String) :
    LimitOffsetPagingSource<Alert>(query!!, (database)!!, *tables) {
    override fun convertRows(cursor: Cursor): MutableList<Alert> {
        // Each column name comes from SwiftProtect.decode. getColumnIndexOrThrow throws if the
        // cursor lacks a column, so a query missing any of these thirteen fails before any row is
        // read.
        val _cursorIndexOfAlertId: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertTime: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfLocationAddress: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfSex: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfUserName: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertAreaTitle: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertLat: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertLng: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertRadius: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertType: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfEnter: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfIsFriend: Int = getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        // Capacity is sized to the cursor's row count, and an empty cursor yields an empty list.
        val _result: MutableList<Alert> = ArrayList(cursor.getCount())
        while (cursor.moveToNext()) {
            val _item: Alert
            _item = Alert()
            _item.alertId = (cursor.getLong(_cursorIndexOfAlertId))
            _item.alertTime = (cursor.getLong(_cursorIndexOfAlertTime))
            _item.userId = cursor.getString(_cursorIndexOfUserId)
            _item.locationAddress = cursor.getString(_cursorIndexOfLocationAddress)
            _item.sex = cursor.getInt(_cursorIndexOfSex)
            _item.nickName = cursor.getString(_cursorIndexOfUserName)
            _item.alertAreaTitle = cursor.getString(_cursorIndexOfAlertAreaTitle)
            _item.alertLat = (cursor.getDouble(_cursorIndexOfAlertLat))
            _item.alertLng = (cursor.getDouble(_cursorIndexOfAlertLng))
            _item.alertRadius = cursor.getDouble(_cursorIndexOfAlertRadius)
            val _tmp: Int
            _tmp = cursor.getInt(_cursorIndexOfAlertType)
            // The stored integer is turned back into an area type through the DAO's converter.
            _item.areaType = areaDao.areaTypeConverter.toAreaType(_tmp)
            val _tmp_1: Int
            _tmp_1 = cursor.getInt(_cursorIndexOfEnter)
            // Any non-zero value counts as true, so 2 gives true and 0 gives false, and the same
            // holds for isFriend below.
            _item.isEnter = (_tmp_1 != 0)
            val _tmp_2: Int
            _tmp_2 = cursor.getInt(_cursorIndexOfIsFriend)
            _item.isFriend = (_tmp_2 != 0)
            _result.add(_item)
        }
        return _result
    }
}
