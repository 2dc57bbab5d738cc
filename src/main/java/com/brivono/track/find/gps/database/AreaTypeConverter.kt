/*
 * Room converters that store an AreaType as its ordinal; any stored number outside the enum, such
 * as 7 or -1, reads back as OTHER.
 */
package com.brivono.track.find.gps.database

import androidx.room.TypeConverter

/** Stores an [AreaType] as its ordinal. */
class AreaTypeConverter {

    /**
     * Stored rows keep positions, so reordering these values changes the meaning of existing data.
     */
    enum class AreaType { HOME, COMPANY, SCHOOL, OTHER }

    @TypeConverter
    fun fromAreaType(type: AreaType): Int = type.ordinal

    @TypeConverter
    fun toAreaType(value: Int): AreaType = AreaType.entries.getOrElse(value) { AreaType.OTHER }
}
