package com.brivono.track.find.gps.database

import android.database.Cursor

import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.CursorUtil

import com.ellaria.protect.SwiftProtect

import java.util.ArrayList

class AreaPagingSource2(@JvmField val areaDao: AreaDao, query: RoomSQLiteQuery?, database: DatabaseManager_Impl?, vararg tables: String) :
    LimitOffsetPagingSource<Alert>(query!!, (database)!!, *tables) {
    override fun convertRows(cursor: Cursor): MutableList<Alert> {
        val _cursorIndexOfAlertId: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertTime: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfUserId: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfLocationAddress: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfSex: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfUserName: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertAreaTitle: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertLat: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertLng: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertRadius: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfAlertType: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfEnter: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _cursorIndexOfIsFriend: Int = CursorUtil.getColumnIndexOrThrow(cursor,
            SwiftProtect.decode(""))
        val _result: MutableList<Alert> = ArrayList(cursor.getCount())
        while (cursor.moveToNext()) {
            val _item: Alert
            _item = Alert()
            _item.alertId = (cursor.getLong(_cursorIndexOfAlertId))
            _item.alertTime = (cursor.getLong(_cursorIndexOfAlertTime))
            _item.setUserId(cursor.getString(_cursorIndexOfUserId))
            _item.setLocationAddress(cursor.getString(_cursorIndexOfLocationAddress))
            _item.setSex(cursor.getInt(_cursorIndexOfSex))
            _item.setUserName(cursor.getString(_cursorIndexOfUserName))
            _item.setAlertAreaTitle(cursor.getString(_cursorIndexOfAlertAreaTitle))
            _item.alertLat = (cursor.getDouble(_cursorIndexOfAlertLat))
            _item.alertLng = (cursor.getDouble(_cursorIndexOfAlertLng))
            _item.alertRadius = cursor.getDouble(_cursorIndexOfAlertRadius)
            val _tmp: Int
            _tmp = cursor.getInt(_cursorIndexOfAlertType)
            _item.setAlertType(areaDao.areaTypeConverter.toAreaType(_tmp))
            val _tmp_1: Int
            _tmp_1 = cursor.getInt(_cursorIndexOfEnter)
            _item.isEnter = (_tmp_1 != 0)
            val _tmp_2: Int
            _tmp_2 = cursor.getInt(_cursorIndexOfIsFriend)
            _item.isFriend = (_tmp_2 != 0)
            _result.add(_item)
        }
        return _result
    }
}
