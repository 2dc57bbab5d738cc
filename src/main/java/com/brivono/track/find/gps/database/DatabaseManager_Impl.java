/*
 * Builds and checks a two-table SQLite schema for the DatabaseManager and hands out lazily created
 * DAO objects bound to it. createOpenHelper wraps a RoomOpenHelper delegate whose hooks create,
 * drop, validate and open the schema, then hands that callback to the configured SQLite helper
 * factory. onOpen stores the live connection and starts the invalidation tracker built by
 * createInvalidationTracker, which watches the same two tables. clearAllTables, both DAO getters
 * and the tracker all work through this instance, so DAO objects see the connection that onOpen
 * stored. Every SQL statement, table name, hash and message is taken from SwiftProtect.decode at
 * the point of use.
 */
package com.brivono.track.find.gps.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ellaria.protect.SwiftProtect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class; the two volatile DAO fields below are filled at most once each, on
 * first request, and then shared by all callers.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseManager_Impl extends DatabaseManager {
    // Cached result of getLocationDao; stays null until the first call, and volatile so other
    // threads see the fully built object without locking.
    public volatile AreaDao areaDao;

    // Cached result of getPathDao, filled and published the same way as areaDao.
    public volatile AreaDaoImpl trackDao;

    // Schema version 1 is passed to the delegate, so a file at another version goes through
    // RoomOpenHelper's migration path and, with no migration supplied here, may end in
    // dropAllTables.
    @Override
    @NonNull
    public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The two trailing decoded strings given to RoomOpenHelper are the schema identity hashes
        // it compares with the hash stored in an existing file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Four statements run on a fresh file; they must leave exactly the columns
                // onValidateSchema expects, or a later validation fails.
                db.execSQL(SwiftProtect.decode(""));
                db.execSQL(SwiftProtect.decode(""));
                db.execSQL(SwiftProtect.decode(""));
                db.execSQL(SwiftProtect.decode(""));
            }

            // Drops both tables, then tells each registered callback that data was destroyed, so
            // callbacks can react to the loss.
            @Override
            public final void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(SwiftProtect.decode(""));
                db.execSQL(SwiftProtect.decode(""));
                // The callback list may be null when none were registered; the size is read once
                // before the loop starts.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs only after createAllTables on a new file; it just forwards the event to the
            // registered callbacks.
            @Override
            public final void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The connection is stored before the tracker is set up, because the tracker works
                // through this database instance.
                mDatabase = db;
                // Callbacks are notified only after this step, so any query they run is already
                // seen by the invalidation tracker.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Removes full-text sync triggers before a migration so they do not fire against
            // tables that are being altered.
            @Override
            public final void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing needs to happen after a migration; the hook is kept empty on purpose.
            @Override
            public final void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // Compares the expected shape of each table with what TableInfo.read finds in the file
            // and returns on the first mismatch, so the second table is checked only if the first
            // matches.
            @Override
            @NonNull
            public final RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull SupportSQLiteDatabase db) {
                // Initial capacity 13 matches the thirteen columns put below; a column built with
                // primary-key position 1 forms a single-column key, while position 0 marks a
                // column outside the key.
                final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(13);
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Unlike the columns above, this one also carries a non-null default value, which
                // must equal the default recorded in the file for the comparison to pass.
                _columnsLocation.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, SwiftProtect.decode(""), TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign-key and index sets mean any foreign key or index found in the file
                // makes the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocation = new TableInfo(SwiftProtect.decode(""), _columnsLocation, _foreignKeysLocation, _indicesLocation);
                final TableInfo _existingLocation = TableInfo.read(db, SwiftProtect.decode(""));
                // TableInfo equality covers name, columns, foreign keys and indices; on failure
                // the message joins the expected and found descriptions so the difference can be
                // read from the error.
                if (!_infoLocation.equals(_existingLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, SwiftProtect.decode("") + _infoLocation + SwiftProtect.decode("") + _existingLocation);
                }
                // Second table: fifteen columns, again one primary-key column at position 1 and
                // the rest outside the key.
                final HashMap<String, TableInfo.Column> _columnsPath = new HashMap<String, TableInfo.Column>(15);
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The last three columns each carry a default value, and all three must match the
                // file.
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, SwiftProtect.decode(""), TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, SwiftProtect.decode(""), TableInfo.CREATED_FROM_ENTITY));
                _columnsPath.put(SwiftProtect.decode(""), new TableInfo.Column(SwiftProtect.decode(""), SwiftProtect.decode(""), true, 0, SwiftProtect.decode(""), TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPath = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPath = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPath = new TableInfo(SwiftProtect.decode(""), _columnsPath, _foreignKeysPath, _indicesPath);
                final TableInfo _existingPath = TableInfo.read(db, SwiftProtect.decode(""));
                if (!_infoPath.equals(_existingPath)) {
                    return new RoomOpenHelper.ValidationResult(false, SwiftProtect.decode("") + _infoPath + SwiftProtect.decode("") + _existingPath);
                }
                // Reached only when both tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, SwiftProtect.decode(""), SwiftProtect.decode(""));
        // A null config.name gives an in-memory database; otherwise the name selects the database
        // file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The helper implementation comes from config.sqliteOpenHelperFactory, so the SQLite
        // backend can be swapped without changing this class.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views are declared, so both maps stay empty and only the two
        // tables named below are observed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, SwiftProtect.decode(""), SwiftProtect.decode(""));
    }

    // Empties both tables in one transaction while keeping the schema; the two delete statements
    // either both commit or both roll back.
    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the deletes block on disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL(SwiftProtect.decode(""));
            _db.execSQL(SwiftProtect.decode(""));
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete fails, so the transaction begun above is always closed.
            super.endTransaction();
            // The cursor is closed at once; the query is run only for its side effect.
            _db.query(SwiftProtect.decode("")).close();
            // A nested call leaves the connection inside the outer transaction, and in that case
            // the final statement is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL(SwiftProtect.decode(""));
            }
        }
    }

    // Each DAO type maps to an empty list, meaning neither needs a type converter to be supplied.
    @Override
    @NonNull
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AreaDaoContracts.LocationDao.class, Collections.emptyList());
        _typeConvertersMap.put(AreaDaoContracts.PathDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    // No auto-migration specs are needed, so the set is always empty.
    @Override
    @NonNull
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // No auto-migrations exist for version 1; the map argument is ignored and an empty list is
    // returned.
    @Override
    @NonNull
    public final List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    // Double-checked locking: the unlocked read serves the common case, and the locked re-check
    // stops two threads from each building an AreaDao.
    @Override
    public final AreaDaoContracts.LocationDao getLocationDao() {
        if (areaDao != null) {
            return areaDao;
        } else {
            synchronized(this) {
                if(areaDao == null) {
                    areaDao = new AreaDao(this);
                }
                return areaDao;
            }
        }
    }

    // Same double-checked pattern as getLocationDao, building an AreaDaoImpl bound to this
    // database and returning it as the PathDao.
    @Override
    public final AreaDaoContracts.PathDao getPathDao() {
        if (trackDao != null) {
            return trackDao;
        } else {
            synchronized(this) {
                if(trackDao == null) {
                    trackDao = new AreaDaoImpl(this);
                }
                return trackDao;
            }
        }
    }
}
