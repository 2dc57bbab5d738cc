/*
 * Declares the two Room DAO interfaces for alert and area rows, together with the SQL of the
 * shared statements. Each statement class only supplies its query. Room's SharedSQLiteStatement
 * reuses one compiled statement for callers that acquire and release it, and the caller binds the
 * ? arguments in order.
 */
package com.brivono.track.find.gps.database

import androidx.room.Dao
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import kotlinx.coroutines.flow.Flow

/** The two DAOs of [DatabaseManager] and the shared statements their implementations prepare. */
class AreaDaoContracts {

    @Dao
    interface LocationDao {
        fun updateLabel(id: Int, label: String)
        fun insert(area: Alert)
        fun pagingByRange(start: Long, end: Long): AreaPagingSource
        fun findByName(name: String): ArrayList<Alert>
        fun observeByName(name: String): AreaPagingSource2
        fun countAreas(): Flow<Int>
        fun findInRange(areaType: Int, userId: String, latitude: Double, longitude: Double): ArrayList<Alert>
    }

    @Dao
    interface PathDao {
        fun insert(area: AlertArea)
        fun deleteById(id: Long)
        fun getAllFlow(): Flow<List<AlertArea?>?>
        fun getAll(): ArrayList<AlertArea?>
        fun findByKey(key: String): AlertArea?
    }

    class UpdateLabelStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * The first argument is the new value of column sex; the second is the user_id whose rows
         * all change.
         */
        override fun createQuery(): String = "UPDATE alert_table SET sex = ? WHERE user_id = ?"
    }

    class SpareStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM alert_table WHERE alert_id = ?"
    }

    class ExtraStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * With no WHERE clause, this empties alert_table.
         */
        override fun createQuery(): String = "DELETE FROM alert_table"
    }

    class AreaEntity(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM alert_area_table WHERE area_id = ?"
    }

    class AreaMigration(database: RoomDatabase) : SharedSQLiteStatement(database) {
        /**
         * Empties alert_area_table, whereas AreaEntity deletes one row by area_id.
         */
        override fun createQuery(): String = "DELETE FROM alert_area_table"
    }
}
