/*
 * Writes an Alert into a Room insert statement. bind copies the Alert's fields into thirteen
 * positional parameters. It turns the area type into an Int through the converter that areaDao
 * holds, and turns each Boolean into 1 or 0.
 */
package com.brivono.track.find.gps.database

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.ellaria.protect.SwiftProtect

class AreaInsertionAdapter(@JvmField val areaDao: AreaDao, db: DatabaseManager_Impl) :
    EntityInsertionAdapter<Alert>(db) {
    /**
     * The statement text comes from SwiftProtect.decode. Its placeholders must list the Alert
     * columns in the same order that bind fills positions 1 to 13.
     */
    override fun createQuery(): String = SwiftProtect.decode("")
    override fun bind(statement: SupportSQLiteStatement, entity: Alert) {
        statement.bindLong(1, entity.alertId)
        statement.bindLong(2, entity.alertTime)
        statement.bindString(3, entity.userId)
        statement.bindString(4, entity.nickName)
        statement.bindLong(5, entity.sex.toLong())
        statement.bindString(6, entity.locationAddress)
        statement.bindString(7, entity.alertAreaTitle)
        statement.bindDouble(8, entity.alertLat)
        statement.bindDouble(9, entity.alertLng)
        statement.bindDouble(10, entity.alertRadius)
        val _tmp: Int = areaDao.areaTypeConverter.fromAreaType(entity.areaType)
        statement.bindLong(11, _tmp.toLong())
        val _tmp_1: Int = if (entity.isEnter) 1 else 0
        statement.bindLong(12, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isFriend) 1 else 0
        statement.bindLong(13, _tmp_2.toLong())
    }
}
