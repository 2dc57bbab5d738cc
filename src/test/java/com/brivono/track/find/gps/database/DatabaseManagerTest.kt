/*
 * Checks the location database from three sides: reading through a DAO of the app's shared
 * DatabaseManager instance must fail with an SQLiteException, a database built by DatabaseFactory
 * over a hand-made file must apply a DAO update and delete to existing rows, and AreaTypeConverter
 * must store each AreaType as its ordinal. The second test writes its own schema and rows first,
 * then reads the outcome back through the factory's open helper.
 */
package com.brivono.track.find.gps.database

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.test.core.app.ApplicationProvider
import app.location.DatabaseFactory
import com.brivono.track.find.gps.database.AreaTypeConverter.AreaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {

    @Test
    fun theAppsDatabaseStopsAtItsHiddenSchema() {
        // The read runs on Dispatchers.IO inside runBlocking, which rethrows the DAO's exception
        // on the test thread where assertThrows can catch it.
        assertThrows(SQLiteException::class.java) {
            runBlocking(Dispatchers.IO) { DatabaseManager.instance.value.getPathDao().getAll() }
        }
    }

    /** On a file that already holds the two tables, the statements the DAOs prepare run for real. */
    @Test
    fun sexUpdateAndAreaDeleteRunThroughTheDaos() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The file is made with plain SQLite before the factory opens it, so the DAOs meet exactly
        // these tables and rows; the parent directory is created first because the databases
        // directory may not exist yet.
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("areas.db").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE alert_table (alert_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_id TEXT NOT NULL, sex INTEGER NOT NULL)")
            db.execSQL("CREATE TABLE alert_area_table (area_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, area_title TEXT NOT NULL)")
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)")
            db.execSQL("INSERT INTO room_master_table VALUES (42, '')")
            // Two rows for u1 and one for u2, so the update below can be seen to touch only the
            // rows of its user.
            db.execSQL("INSERT INTO alert_table (user_id, sex) VALUES ('u1', 1), ('u1', 1), ('u2', 1)")
            db.execSQL("INSERT INTO alert_area_table (area_id, area_title) VALUES (4, 'Home'), (5, 'Gym')")
            db.version = 1
        }
        val database = DatabaseFactory().create("areas.db")

        runBlocking(Dispatchers.IO) {
            // updateLabel(2, "u1") sets sex to 2 on both u1 rows and leaves the u2 row at 1;
            // deleteById(5) removes the area with id 5, so only the area with id 4 remains.
            database.getLocationDao().updateLabel(2, "u1")
            database.getPathDao().deleteById(5)
        }

        val db = database.openHelper.readableDatabase
        db.query("SELECT user_id, sex FROM alert_table ORDER BY alert_id").use { c ->
            val rows = generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(1) else null }.toList()
            assertEquals(listOf("u1" to 2, "u1" to 2, "u2" to 1), rows)
        }
        db.query("SELECT area_title FROM alert_area_table").use { c ->
            assertEquals(1, c.count)
            c.moveToFirst()
            assertEquals("Home", c.getString(0))
        }
        database.close()
    }

    @Test
    fun areaTypesAreStoredAsTheirOrdinal() {
        val converter = AreaTypeConverter()
        assertEquals(listOf(0, 1, 2, 3), AreaType.entries.map { converter.fromAreaType(it) })
        assertEquals(AreaType.entries, (0..3).map { converter.toAreaType(it) })
        // A number outside 0..3, such as 9, maps to OTHER rather than failing.
        assertEquals(AreaType.OTHER, converter.toAreaType(9))
        assertEquals(2, converter.fromAreaType(AreaType.SCHOOL))
    }
}
