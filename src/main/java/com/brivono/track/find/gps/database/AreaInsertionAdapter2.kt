/*
 * Binds one AlertArea into a Room insert statement, using the SQL that createQuery gets from
 * SwiftProtect.decode. The bind step fills fifteen positional parameters in a fixed order, and the
 * DAO passed in supplies the converter for the area-type column.
 */
package com.brivono.track.find.gps.database

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import com.ellaria.protect.SwiftProtect

class AreaInsertionAdapter2(
    @JvmField val areaDao: AreaDaoImpl,
    database: DatabaseManager_Impl
) :
    EntityInsertionAdapter<AlertArea>(
        database
    ) {
    override fun createQuery(): String {
        return SwiftProtect.decode("")
    }

    /**
     * Indices are 1-based and must follow the placeholder order of createQuery's SQL, or values
     * land in the wrong columns.
     */
    override fun bind(statement: SupportSQLiteStatement, value: AlertArea) {
        statement.bindLong(1, value.areaId)
        statement.bindLong(2, value.createTime)
        statement.bindString(3, value.areaTitle)
        statement.bindString(4, value.areaAddress)
        statement.bindDouble(5, value.areaLat)
        statement.bindDouble(6, value.areaLng)
        statement.bindDouble(7, value.areaRadius)
        // Size and zoom are widened to Double before binding.
        statement.bindDouble(8, value.areaSize.toDouble())
        statement.bindDouble(9, value.zoom.toDouble())
        // Booleans are stored as integers, so a true areaEnter binds 1 and false binds 0.
        statement.bindLong(10, if ((value.areaEnter)) 1 else 0.toLong())
        statement.bindLong(11, if ((value.areaLeave)) 1 else 0.toLong())
        // The area type is stored as its ordinal
        statement.bindLong(
            12,
            areaDao.__areaTypeConverter.fromAreaType(value.areaType).toLong()
        )
        statement.bindLong(13, if ((value.whenFriend)) 1 else 0.toLong())
        statement.bindLong(14, if ((value.whenMe)) 1 else 0.toLong())
        statement.bindString(15, value.geofenceKey)
    }
}
