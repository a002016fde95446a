/*
 * Supplies the Room plumbing for DatabaseConfig, whose single table cache_home holds nullable text
 * columns keyed by an autoincrement h_id. createOpenHelper builds a RoomOpenHelper whose delegate
 * creates, drops and validates that table and forwards create and open events to registered
 * callbacks. The helper factory from the configuration then opens the database named there.
 * createInvalidationTracker, clearAllTables and validateMigration all cover only cache_home, so a
 * new table has to be added in each of these places as well as in createAllTables and
 * dropAllTables.
 */
package com.lanvitec.carok.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class DatabaseConfig_Impl extends DatabaseConfig {

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first string after the delegate must equal the
    // hash written into room_master_table, which RoomOpenHelper compares when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache_home` (`h_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner` TEXT, `productlist` TEXT, `diamond` TEXT, `mainconfig` TEXT, `subbanner` TEXT, `server` TEXT, `activity` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps exactly one identity row, so running creation
        // again never adds rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"06bfe45ee601a7971ea92aa088090985\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Mirrors createAllTables for entity tables. Because cache_home is the only one, a
        // destructive reset drops just that table before it is recreated.
        _db.execSQL("DROP TABLE IF EXISTS `cache_home`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, hence the guard. Callbacks run in the order they appear in the
        // list.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned and the invalidation tracker initialised before user callbacks
        // run, so a callback that queries or observes tables finds them ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the type, a not-null flag and the primary key position. Only
        // h_id is not null and first in the key, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCacheHome = new HashMap<String, TableInfo.Column>(8);
        _columnsCacheHome.put("h_id", new TableInfo.Column("h_id", "INTEGER", true, 1));
        _columnsCacheHome.put("banner", new TableInfo.Column("banner", "TEXT", false, 0));
        _columnsCacheHome.put("productlist", new TableInfo.Column("productlist", "TEXT", false, 0));
        _columnsCacheHome.put("diamond", new TableInfo.Column("diamond", "TEXT", false, 0));
        _columnsCacheHome.put("mainconfig", new TableInfo.Column("mainconfig", "TEXT", false, 0));
        _columnsCacheHome.put("subbanner", new TableInfo.Column("subbanner", "TEXT", false, 0));
        _columnsCacheHome.put("server", new TableInfo.Column("server", "TEXT", false, 0));
        _columnsCacheHome.put("activity", new TableInfo.Column("activity", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCacheHome = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCacheHome = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCacheHome = new TableInfo("cache_home", _columnsCacheHome, _foreignKeysCacheHome, _indicesCacheHome);
        final TableInfo _existingCacheHome = TableInfo.read(_db, "cache_home");
        // After a migration, the table read from disk must equal this description exactly. Any
        // extra, missing or retyped column throws, with both the expected and found layouts in the
        // message.
        if (! _infoCacheHome.equals(_existingCacheHome)) {
          throw new IllegalStateException("Migration didn't properly handle cache_home(com.lanvitec.carok.bean.HomeDataBean).\n"
                  + " Expected:\n" + _infoCacheHome + "\n"
                  + " Found:\n" + _existingCacheHome);
        }
      }
    }, "06bfe45ee601a7971ea92aa088090985", "529679f374c63cb20baf5718d5a5c314");
    // The database name and the open callback are packed into a configuration for the helper
    // factory, which decides how the database is actually opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // The served Room runtime (2.x) asks every database for this; cache_home is the only table.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `cache_home`");
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only table names passed here can be observed for changes, and cache_home is the only one.
    return new InvalidationTracker(this, "cache_home");
  }
}
