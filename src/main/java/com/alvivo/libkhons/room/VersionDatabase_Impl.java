/*
 * Defines the SQLite schema, schema check and DAO access for a Room database at schema version 2
 * that holds four tables: command sets and command titles, each in a 5G and an LTE variant.
 * RoomOpenHelper drives the delegate built in createOpenHelper. It creates the tables and the
 * master row for a new file. On open it records the database and starts the invalidation tracker.
 * It also uses onValidateSchema to compare every table with the expected column layout. Each DAO
 * accessor lazily builds one implementation bound to this database and reuses it, and
 * clearAllTables empties all four tables in one transaction while keeping their structure.
 */
package com.alvivo.libkhons.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete VersionDatabase whose overridden hooks supply the schema, table tracking, converter
 * requirements and the four DAO getters that the database base class calls.
 */
@SuppressWarnings("unchecked")
public final class VersionDatabase_Impl extends VersionDatabase {
  /**
   * Cached DAO instances stay null until first requested. They are volatile so that a thread
   * reading one outside the lock in the getters below sees a fully constructed object; the same
   * holds for the three fields that follow.
   */
  private volatile CommandSet5gDao _commandSet5gDao;

  private volatile CommandTitle5gDao _commandTitle5gDao;

  private volatile CommandSetLteDao _commandSetLteDao;

  private volatile CommandTitleLteDao _commandTitleLteDao;

  /**
   * Builds the SQLite open helper from the library configuration. The schema delegate is wrapped
   * in RoomOpenHelper, which becomes the helper's callback, and the configured factory creates the
   * helper for the configured file name. The two trailing strings are the identity hash and a
   * legacy hash, which RoomOpenHelper compares with the value stored in the file.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 2 passed here is the schema version. A file at a different version must be migrated or
    // destructively recreated before it is used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is nullable, CID included, and CID alone is the primary key. The 5G set
        // table has 26 columns, one more than the LTE set table, which has no JSON_VALID_VALUE.
        // These statements must stay in step with onValidateSchema, or opening an existing file
        // fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commandSet5G` (`CID` INTEGER, `TITLE_CID` INTEGER, `SEQ` INTEGER, `COMMAND` TEXT, `COMMAND_TYPE` TEXT, `IS_VALID` TEXT, `MIN_VALID_VALUE` TEXT, `MAX_VALID_VALUE` TEXT, `TARGET_COMMAND_CID` TEXT, `IS_REVALID` TEXT, `OPTION_KEY` TEXT, `OPTION_VALUE` TEXT, `IS_CONDITION` TEXT, `COND_TYPE` TEXT, `COND_MIN_VALUE` TEXT, `COND_MAX_VALUE` TEXT, `IS_SET_VALUE` TEXT, `VALUE_TYPE` TEXT, `DEFAULT_VALUE` TEXT, `COMMENTS` TEXT, `ETC` TEXT, `STANDARD_DESC` TEXT, `DELAY` INTEGER, `DISPLAY_TITLE` TEXT, `IS_NORMAL_MODE` TEXT, `JSON_VALID_VALUE` TEXT, PRIMARY KEY(`CID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commandTitle5G` (`CID` INTEGER, `TITLE` TEXT, `OPTION_KEY` TEXT, `OPTION_VALUE` TEXT, PRIMARY KEY(`CID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commandSetLTE` (`CID` INTEGER, `TITLE_CID` INTEGER, `SEQ` INTEGER, `COMMAND` TEXT, `COMMAND_TYPE` TEXT, `IS_VALID` TEXT, `MIN_VALID_VALUE` TEXT, `MAX_VALID_VALUE` TEXT, `TARGET_COMMAND_CID` TEXT, `IS_REVALID` TEXT, `OPTION_KEY` TEXT, `OPTION_VALUE` TEXT, `IS_CONDITION` TEXT, `COND_TYPE` TEXT, `COND_MIN_VALUE` TEXT, `COND_MAX_VALUE` TEXT, `IS_SET_VALUE` TEXT, `VALUE_TYPE` TEXT, `DEFAULT_VALUE` TEXT, `COMMENTS` TEXT, `ETC` TEXT, `STANDARD_DESC` TEXT, `DELAY` INTEGER, `DISPLAY_TITLE` TEXT, `IS_NORMAL_MODE` TEXT, PRIMARY KEY(`CID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `commandTitleLTE` (`CID` INTEGER, `TITLE` TEXT, `OPTION_KEY` TEXT, `OPTION_VALUE` TEXT, PRIMARY KEY(`CID`))");
        // The master table holds the schema identity hash. INSERT OR REPLACE at a fixed id keeps
        // it to one row, and RoomOpenHelper reads that row when the file is opened to detect a
        // schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb04fd8a87017725c2f6aa90643d4a8d')");
      }

      // Used when the database is recreated instead of migrated. It drops only the four entity
      // tables and then tells each registered callback about the destructive migration, so a
      // callback runs after the data is gone.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `commandSet5G`");
        _db.execSQL("DROP TABLE IF EXISTS `commandTitle5G`");
        _db.execSQL("DROP TABLE IF EXISTS `commandSetLTE`");
        _db.execSQL("DROP TABLE IF EXISTS `commandTitleLTE`");
        // The callback list may be null, so it is checked before the loop, as in onCreate and
        // onOpen below.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a newly made file and only forwards the event to registered
      // callbacks.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before any callback runs.
        // Queries a callback issues therefore go through an initialised database and tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search content sync triggers before migrations alter tables. None of
        // the four tables is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration, since this schema defines no triggers or views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected layout of each table and compares it with what the file holds, in the
      // order commandSet5G, commandTitle5G, commandSetLTE, commandTitleLTE. The first mismatch
      // returns an invalid result whose message carries both layouts, and the tables after it are
      // not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 26 matches the number of columns put below. Each Column takes a name, an
        // affinity, a not-null flag (false everywhere), a primary-key position (1 for CID, 0 for
        // the rest) and a null default, mirroring the CREATE TABLE statement.
        final HashMap<String, TableInfo.Column> _columnsCommandSet5G = new HashMap<String, TableInfo.Column>(26);
        _columnsCommandSet5G.put("CID", new TableInfo.Column("CID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("TITLE_CID", new TableInfo.Column("TITLE_CID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("SEQ", new TableInfo.Column("SEQ", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("COMMAND", new TableInfo.Column("COMMAND", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("COMMAND_TYPE", new TableInfo.Column("COMMAND_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("IS_VALID", new TableInfo.Column("IS_VALID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("MIN_VALID_VALUE", new TableInfo.Column("MIN_VALID_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("MAX_VALID_VALUE", new TableInfo.Column("MAX_VALID_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("TARGET_COMMAND_CID", new TableInfo.Column("TARGET_COMMAND_CID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("IS_REVALID", new TableInfo.Column("IS_REVALID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("OPTION_KEY", new TableInfo.Column("OPTION_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("OPTION_VALUE", new TableInfo.Column("OPTION_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("IS_CONDITION", new TableInfo.Column("IS_CONDITION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("COND_TYPE", new TableInfo.Column("COND_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("COND_MIN_VALUE", new TableInfo.Column("COND_MIN_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("COND_MAX_VALUE", new TableInfo.Column("COND_MAX_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("IS_SET_VALUE", new TableInfo.Column("IS_SET_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("VALUE_TYPE", new TableInfo.Column("VALUE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("DEFAULT_VALUE", new TableInfo.Column("DEFAULT_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("COMMENTS", new TableInfo.Column("COMMENTS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("ETC", new TableInfo.Column("ETC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("STANDARD_DESC", new TableInfo.Column("STANDARD_DESC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("DELAY", new TableInfo.Column("DELAY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("DISPLAY_TITLE", new TableInfo.Column("DISPLAY_TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("IS_NORMAL_MODE", new TableInfo.Column("IS_NORMAL_MODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSet5G.put("JSON_VALID_VALUE", new TableInfo.Column("JSON_VALID_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. An index that exists in the file but not in
        // these sets makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommandSet5G = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommandSet5G = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommandSet5G = new TableInfo("commandSet5G", _columnsCommandSet5G, _foreignKeysCommandSet5G, _indicesCommandSet5G);
        // Reads the columns, foreign keys and indices that the file actually has for this table,
        // for the equality check that follows.
        final TableInfo _existingCommandSet5G = TableInfo.read(_db, "commandSet5G");
        if (!_infoCommandSet5G.equals(_existingCommandSet5G)) {
          // The message names the table and its entity class, so a mismatch reported at open time
          // can be traced to the entity that defines the layout.
          return new RoomOpenHelper.ValidationResult(false, "commandSet5G(com.alvivo.libkhons.retrofit.response.version5G.CommandSetData).\n"
                  + " Expected:\n" + _infoCommandSet5G + "\n"
                  + " Found:\n" + _existingCommandSet5G);
        }
        // Both title tables share one four-column layout: a CID primary key plus three text
        // columns.
        final HashMap<String, TableInfo.Column> _columnsCommandTitle5G = new HashMap<String, TableInfo.Column>(4);
        _columnsCommandTitle5G.put("CID", new TableInfo.Column("CID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandTitle5G.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandTitle5G.put("OPTION_KEY", new TableInfo.Column("OPTION_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandTitle5G.put("OPTION_VALUE", new TableInfo.Column("OPTION_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommandTitle5G = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommandTitle5G = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommandTitle5G = new TableInfo("commandTitle5G", _columnsCommandTitle5G, _foreignKeysCommandTitle5G, _indicesCommandTitle5G);
        final TableInfo _existingCommandTitle5G = TableInfo.read(_db, "commandTitle5G");
        if (!_infoCommandTitle5G.equals(_existingCommandTitle5G)) {
          return new RoomOpenHelper.ValidationResult(false, "commandTitle5G(com.alvivo.libkhons.retrofit.response.version5G.CommandTitleData).\n"
                  + " Expected:\n" + _infoCommandTitle5G + "\n"
                  + " Found:\n" + _existingCommandTitle5G);
        }
        // Capacity 25 is the 5G set layout minus JSON_VALID_VALUE. This map and the LTE CREATE
        // statement must change together if a column is added.
        final HashMap<String, TableInfo.Column> _columnsCommandSetLTE = new HashMap<String, TableInfo.Column>(25);
        _columnsCommandSetLTE.put("CID", new TableInfo.Column("CID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("TITLE_CID", new TableInfo.Column("TITLE_CID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("SEQ", new TableInfo.Column("SEQ", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("COMMAND", new TableInfo.Column("COMMAND", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("COMMAND_TYPE", new TableInfo.Column("COMMAND_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("IS_VALID", new TableInfo.Column("IS_VALID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("MIN_VALID_VALUE", new TableInfo.Column("MIN_VALID_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("MAX_VALID_VALUE", new TableInfo.Column("MAX_VALID_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("TARGET_COMMAND_CID", new TableInfo.Column("TARGET_COMMAND_CID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("IS_REVALID", new TableInfo.Column("IS_REVALID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("OPTION_KEY", new TableInfo.Column("OPTION_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("OPTION_VALUE", new TableInfo.Column("OPTION_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("IS_CONDITION", new TableInfo.Column("IS_CONDITION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("COND_TYPE", new TableInfo.Column("COND_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("COND_MIN_VALUE", new TableInfo.Column("COND_MIN_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("COND_MAX_VALUE", new TableInfo.Column("COND_MAX_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("IS_SET_VALUE", new TableInfo.Column("IS_SET_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("VALUE_TYPE", new TableInfo.Column("VALUE_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("DEFAULT_VALUE", new TableInfo.Column("DEFAULT_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("COMMENTS", new TableInfo.Column("COMMENTS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("ETC", new TableInfo.Column("ETC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("STANDARD_DESC", new TableInfo.Column("STANDARD_DESC", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("DELAY", new TableInfo.Column("DELAY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("DISPLAY_TITLE", new TableInfo.Column("DISPLAY_TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandSetLTE.put("IS_NORMAL_MODE", new TableInfo.Column("IS_NORMAL_MODE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommandSetLTE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommandSetLTE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommandSetLTE = new TableInfo("commandSetLTE", _columnsCommandSetLTE, _foreignKeysCommandSetLTE, _indicesCommandSetLTE);
        final TableInfo _existingCommandSetLTE = TableInfo.read(_db, "commandSetLTE");
        if (!_infoCommandSetLTE.equals(_existingCommandSetLTE)) {
          return new RoomOpenHelper.ValidationResult(false, "commandSetLTE(com.alvivo.libkhons.retrofit.response.versionLTE.CommandSetData).\n"
                  + " Expected:\n" + _infoCommandSetLTE + "\n"
                  + " Found:\n" + _existingCommandSetLTE);
        }
        // The LTE title table is checked last, with the same four columns as its 5G counterpart.
        final HashMap<String, TableInfo.Column> _columnsCommandTitleLTE = new HashMap<String, TableInfo.Column>(4);
        _columnsCommandTitleLTE.put("CID", new TableInfo.Column("CID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandTitleLTE.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandTitleLTE.put("OPTION_KEY", new TableInfo.Column("OPTION_KEY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommandTitleLTE.put("OPTION_VALUE", new TableInfo.Column("OPTION_VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommandTitleLTE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommandTitleLTE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommandTitleLTE = new TableInfo("commandTitleLTE", _columnsCommandTitleLTE, _foreignKeysCommandTitleLTE, _indicesCommandTitleLTE);
        final TableInfo _existingCommandTitleLTE = TableInfo.read(_db, "commandTitleLTE");
        if (!_infoCommandTitleLTE.equals(_existingCommandTitleLTE)) {
          return new RoomOpenHelper.ValidationResult(false, "commandTitleLTE(com.alvivo.libkhons.retrofit.response.versionLTE.CommandTitleData).\n"
                  + " Expected:\n" + _infoCommandTitleLTE + "\n"
                  + " Found:\n" + _existingCommandTitleLTE);
        }
        // Reached only when all four tables match, so opening the database can proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "bb04fd8a87017725c2f6aa90643d4a8d", "12f53d6e9d08a2c8f93c0488338904c1");
    // The helper configuration carries the context, the file name from the database configuration,
    // and the RoomOpenHelper callback. The name may be null for an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The tracker watches the four listed tables, so observers of DAO queries are notified when rows
   * change. Both maps are empty because the schema has no full-text shadow tables and no views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "commandSet5G","commandTitle5G","commandSetLTE","commandTitleLTE");
  }

  /**
   * Empties the four tables but keeps their definitions and the master row, so the schema check
   * still passes on the next open.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes commit together. If one throws, setTransactionSuccessful is skipped, and
      // endTransaction in the finally block rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `commandSet5G`");
      _db.execSQL("DELETE FROM `commandTitle5G`");
      _db.execSQL("DELETE FROM `commandSetLTE`");
      _db.execSQL("DELETE FROM `commandTitleLTE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint writes the write-ahead log back into the main file. The returned
      // cursor is closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call is nested in an
      // outer transaction. When it does run, it rebuilds the file to release the space freed by
      // the deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares. The library can
   * then check that every required converter was supplied to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CommandSet5gDao.class, CommandSet5gDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommandTitle5gDao.class, CommandTitle5gDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommandSetLteDao.class, CommandSetLteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommandTitleLteDao.class, CommandTitleLteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, because no auto-migration spec class is needed.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Returns an empty list, so no automatic migration exists. Moving a file from an older version
   * relies on migrations or a fallback given to the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation. The unlocked read serves the common case. The second null check
   * inside the lock stops two threads that both saw null from building two instances, so each
   * database object hands out one DAO.
   */
  @Override
  public CommandSet5gDao commandSet5gDao() {
    if (_commandSet5gDao != null) {
      return _commandSet5gDao;
    } else {
      synchronized(this) {
        if(_commandSet5gDao == null) {
          _commandSet5gDao = new CommandSet5gDao_Impl(this);
        }
        return _commandSet5gDao;
      }
    }
  }

  /**
   * Same once-only lazy pattern, for the 5G title DAO.
   */
  @Override
  public CommandTitle5gDao commandTitle5gDao() {
    if (_commandTitle5gDao != null) {
      return _commandTitle5gDao;
    } else {
      synchronized(this) {
        if(_commandTitle5gDao == null) {
          _commandTitle5gDao = new CommandTitle5gDao_Impl(this);
        }
        return _commandTitle5gDao;
      }
    }
  }

  /**
   * Same once-only lazy pattern, for the LTE command set DAO.
   */
  @Override
  public CommandSetLteDao commandSetLteDao() {
    if (_commandSetLteDao != null) {
      return _commandSetLteDao;
    } else {
      synchronized(this) {
        if(_commandSetLteDao == null) {
          _commandSetLteDao = new CommandSetLteDao_Impl(this);
        }
        return _commandSetLteDao;
      }
    }
  }

  /**
   * Same once-only lazy pattern, for the LTE title DAO, locking on this database like the other
   * getters.
   */
  @Override
  public CommandTitleLteDao commandTitleLteDao() {
    if (_commandTitleLteDao != null) {
      return _commandTitleLteDao;
    } else {
      synchronized(this) {
        if(_commandTitleLteDao == null) {
          _commandTitleLteDao = new CommandTitleLteDao_Impl(this);
        }
        return _commandTitleLteDao;
      }
    }
  }
}
