/*
 * Each call builds a new DatabaseManager from the application context. Room's in-memory builder or
 * its file builder is chosen by the name.
 */
package app.location

import androidx.room.Room
import app.context.MainApplication
import com.brivono.track.find.gps.database.DatabaseManager

/** Builds the app's Room database; a blank file name gives a database kept in memory. */
class DatabaseFactory {
    fun create(name: String): DatabaseManager {
        val context = MainApplication.getInstance()
        // isBlank treats a whitespace-only name like an empty one, so " " also gives an in-memory
        // database, whose data is gone once it is closed.
        val builder = if (name.isBlank()) {
            Room.inMemoryDatabaseBuilder(context, DatabaseManager::class.java)
        } else {
            Room.databaseBuilder(context, DatabaseManager::class.java, name)
        }
        return builder.build()
    }
}
