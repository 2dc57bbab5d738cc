/*
 * Declares the Room database holding the Alert and AlertArea tables, with AreaTypeConverter
 * registered for their columns. Its companion builds one shared instance through DatabaseFactory
 * under databaseName the first time it is used.
 */
package com.brivono.track.find.gps.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.location.DatabaseFactory
import com.ellaria.protect.SwiftProtect

@Database(entities = [Alert::class, AlertArea::class], version = 1, exportSchema = true)
@TypeConverters(AreaTypeConverter::class)
abstract class DatabaseManager : RoomDatabase() {
    abstract fun getPathDao(): AreaDaoContracts.PathDao
    abstract fun getLocationDao(): AreaDaoContracts.LocationDao
    companion object {
        @JvmField
        val databaseName: String = SwiftProtect.decode("")

        // Shared database instance, built on first access.
        @JvmField
        val instance: Lazy<DatabaseManager> = lazy { DatabaseFactory().create(databaseName) }

        /**
         * Each call goes through the lazy instance, so the first call also creates the database.
         */
        fun getAreaDao(): AreaDaoContracts.LocationDao = instance.value.getLocationDao()
    }
}
