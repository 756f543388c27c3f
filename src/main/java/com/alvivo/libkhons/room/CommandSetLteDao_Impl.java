/*
 * Stores and reads rows of the commandSetLTE table as CommandSetData objects through Room.
 * insertAll hands a whole list to the insertion adapter inside one suspending transaction, while
 * the three finders run blocking SELECTs filtered by TITLE_CID, two of them also by a substring of
 * COMMAND. Each finder acquires a pooled statement, binds its arguments, opens a cursor, maps the
 * 25 columns by name into the CommandSetData constructor, and then closes the cursor and releases
 * the statement. All of them share the one RoomDatabase given to the constructor, and the column
 * order in the INSERT, the binds, the reads and the constructor calls must agree.
 */
package com.alvivo.libkhons.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvivo.libkhons.retrofit.response.versionLTE.CommandSetData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Applies to the whole class, so unchecked generic operations and calls to deprecated Room methods
 * anywhere in it raise no warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommandSetLteDao_Impl implements CommandSetLteDao {
  // Set once in the constructor and used by every method here: the insertion adapter, the
  // transaction calls in insertAll and each of the three queries all run against this same
  // database.
  private final RoomDatabase __db;

  // The adapter compiles the INSERT once and reuses it on later calls instead of preparing it each
  // time.
  private final EntityInsertionAdapter<CommandSetData> __insertionAdapterOfCommandSetData;

  // Only stores the database and builds the adapter, so no SQL runs here. The table is not touched
  // until one of the methods below is called.
  public CommandSetLteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous subclass supplies just two things, the SQL text and how one entity fills its
    // placeholders. The adapter itself owns the compiled statement and drives the loop over the
    // entities passed to insert.
    this.__insertionAdapterOfCommandSetData = new EntityInsertionAdapter<CommandSetData>(__db) {
      // Called by the adapter when it needs the SQL to compile its statement, not by any code in
      // this class.
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means a row that collides with an existing row on a primary or unique
        // key deletes that row and then inserts, so writing the same data again overwrites instead
        // of failing. The column list and the 25 placeholders must stay in the same order as the
        // bind indices below.
        return "INSERT OR REPLACE INTO `commandSetLTE` (`CID`,`TITLE_CID`,`SEQ`,`COMMAND`,`COMMAND_TYPE`,`IS_VALID`,`MIN_VALID_VALUE`,`MAX_VALID_VALUE`,`TARGET_COMMAND_CID`,`IS_REVALID`,`OPTION_KEY`,`OPTION_VALUE`,`IS_CONDITION`,`COND_TYPE`,`COND_MIN_VALUE`,`COND_MAX_VALUE`,`IS_SET_VALUE`,`VALUE_TYPE`,`DEFAULT_VALUE`,`COMMENTS`,`ETC`,`STANDARD_DESC`,`DELAY`,`DISPLAY_TITLE`,`IS_NORMAL_MODE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called by the adapter once per entity, with the same compiled statement each time. Index n
      // fills the nth ? and so the nth column named in createQuery: COMMAND is the fourth column,
      // so it is bound at 4, and IS_NORMAL_MODE, the last one, at 25.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final CommandSetData entity) {
        // Each field is checked for null first because passing a null Integer to bindLong would
        // unbox it and throw. A null field is stored as SQL NULL instead.
        if (entity.getCID() == null) {
          statement.bindNull(1);
        } else {
          // CID, TITLE_CID, SEQ and DELAY are the integer columns, and every other field is bound
          // as text. The readers use getInt and getString for the same columns, so a type change
          // here has to be mirrored in all three query methods.
          statement.bindLong(1, entity.getCID());
        }
        if (entity.getTITLE_CID() == null) {
          statement.bindNull(2);
        } else {
          // The Integer is unboxed and widened to long for bindLong, so a TITLE_CID of 7 is stored
          // as the SQLite integer 7 and reads back as 7 through getInt in the finders.
          statement.bindLong(2, entity.getTITLE_CID());
        }
        if (entity.getSEQ() == null) {
          statement.bindNull(3);
        } else {
          // Zero and negative SEQ values are stored exactly as given. Nothing in this class checks
          // ranges or compares SEQ between rows.
          statement.bindLong(3, entity.getSEQ());
        }
        if (entity.getCOMMAND() == null) {
          statement.bindNull(4);
        } else {
          // Strings are bound as they are. An empty string is stored as empty text, which stays
          // distinct from NULL; only a null reference becomes SQL NULL.
          statement.bindString(4, entity.getCOMMAND());
        }
        if (entity.getCOMMAND_TYPE() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCOMMAND_TYPE());
        }
        if (entity.getIS_VALID() == null) {
          statement.bindNull(6);
        } else {
          // IS_VALID is bound as text rather than as a number or boolean, so whatever string the
          // entity holds is the string the finders return.
          statement.bindString(6, entity.getIS_VALID());
        }
        if (entity.getMIN_VALID_VALUE() == null) {
          statement.bindNull(7);
        } else {
          // MIN_VALID_VALUE and MAX_VALID_VALUE are both plain text, so nothing here parses them
          // or checks that the minimum lies below the maximum.
          statement.bindString(7, entity.getMIN_VALID_VALUE());
        }
        if (entity.getMAX_VALID_VALUE() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMAX_VALID_VALUE());
        }
        if (entity.getTARGET_COMMAND_CID() == null) {
          statement.bindNull(9);
        } else {
          // TARGET_COMMAND_CID is bound as text, unlike CID and TITLE_CID, so the finders read it
          // back with getString. Changing it to an integer column means changing this bind and all
          // three reads together.
          statement.bindString(9, entity.getTARGET_COMMAND_CID());
        }
        if (entity.getIS_REVALID() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getIS_REVALID());
        }
        if (entity.getOPTION_KEY() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOPTION_KEY());
        }
        if (entity.getOPTION_VALUE() == null) {
          statement.bindNull(12);
        } else {
          // OPTION_KEY and OPTION_VALUE are bound independently, so a row can be stored with one
          // of them NULL and the other set.
          statement.bindString(12, entity.getOPTION_VALUE());
        }
        if (entity.getIS_CONDITION() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getIS_CONDITION());
        }
        if (entity.getCOND_TYPE() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getCOND_TYPE());
        }
        if (entity.getCOND_MIN_VALUE() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCOND_MIN_VALUE());
        }
        if (entity.getCOND_MAX_VALUE() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCOND_MAX_VALUE());
        }
        if (entity.getIS_SET_VALUE() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getIS_SET_VALUE());
        }
        if (entity.getVALUE_TYPE() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getVALUE_TYPE());
        }
        if (entity.getDEFAULT_VALUE() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getDEFAULT_VALUE());
        }
        if (entity.getCOMMENTS() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCOMMENTS());
        }
        if (entity.getETC() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getETC());
        }
        if (entity.getSTANDARD_DESC() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getSTANDARD_DESC());
        }
        if (entity.getDELAY() == null) {
          statement.bindNull(23);
        } else {
          // DELAY is the fourth and last integer column and the only one after index 3, so it is
          // the one place in the later half of the list where bindLong is used.
          statement.bindLong(23, entity.getDELAY());
        }
        if (entity.getDISPLAY_TITLE() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getDISPLAY_TITLE());
        }
        if (entity.getIS_NORMAL_MODE() == null) {
          statement.bindNull(25);
        } else {
          // Index 25 is the last one and must equal the count of ? in createQuery. Adding a column
          // means extending the SQL, this method, the 25 column lookups and reads in every finder,
          // and the constructor calls.
          statement.bindString(25, entity.getIS_NORMAL_MODE());
        }
      }
    };
  }

  // A Kotlin suspend function seen from Java: the extra Continuation receives the result, and the
  // Object returned is either that result or Kotlin's marker that the call has suspended.
  @Override
  public Object insertAll(final List<CommandSetData> commandSetData,
      final Continuation<? super Unit> continuation) {
    // true asks Room to run the Callable inside its transaction context, so the caller suspends
    // until the whole batch is written or has failed. Any exception from call reaches the caller
    // through the continuation.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction. If any row fails, endTransaction runs without
        // setTransactionSuccessful and every row from this call is rolled back. An empty list
        // commits an empty transaction and writes nothing.
        __db.beginTransaction();
        // The try opens right after beginTransaction, so there is no gap in which an exception
        // could leave the transaction begun but never ended.
        try {
          // Binds and executes the statement once per element, in list order. If two elements
          // collide on a key, OR REPLACE leaves the later one in the table.
          __insertionAdapterOfCommandSetData.insert(commandSetData);
          // Must come after the insert and before endTransaction. Without it even a fully
          // successful batch is rolled back.
          __db.setTransactionSuccessful();
          // Unit is the Kotlin value for a suspend function with no result; the Callable needs
          // some object to return.
          return Unit.INSTANCE;
        } finally {
          // Runs on both success and exception, so the transaction is never left open on this
          // connection.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reads every row whose TITLE_CID equals title_cid exactly. The result is a new list each call
  // and is empty, never null, when nothing matches.
  @Override
  public List<CommandSetData> findByTitleCids(final Integer title_cid) {
    // Filters on TITLE_CID alone; COMMAND and every other column play no part in which rows come
    // back.
    final String _sql = "SELECT * FROM commandSetLTE WHERE TITLE_CID = ?";
    // The argument count sizes the statement's binding slots and must equal the number of ? in
    // _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Starts at 1 because SQLite numbers its parameters from 1, not 0.
    int _argIndex = 1;
    if (title_cid == null) {
      // A null title_cid binds NULL, and TITLE_CID = NULL is never true in SQL, so this call
      // returns an empty list, even for rows whose own TITLE_CID is NULL.
      _statement.bindNull(_argIndex);
    } else {
      // title_cid 5 is unboxed and bound as 5L, which matches rows whose TITLE_CID was written as
      // 5 through bindLong at index 2 of the insert.
      _statement.bindLong(_argIndex, title_cid);
    }
    // This query blocks, so it must not run while a suspending Room transaction is active. Room
    // throws here rather than run a blocking read inside one.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly, not copied into memory first. null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    // The try begins only after the cursor exists, so the finally block always has a cursor to
    // close and a statement to release.
    try {
      // Columns are found by name because the query uses SELECT *, so their order in the table
      // does not matter. If the table lacks any of these columns, getColumnIndexOrThrow throws
      // before any row is read.
      final int _cursorIndexOfCID = CursorUtil.getColumnIndexOrThrow(_cursor, "CID");
      final int _cursorIndexOfTITLECID = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE_CID");
      final int _cursorIndexOfSEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "SEQ");
      final int _cursorIndexOfCOMMAND = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfCOMMANDTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND_TYPE");
      final int _cursorIndexOfISVALID = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_VALID");
      final int _cursorIndexOfMINVALIDVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VALID_VALUE");
      final int _cursorIndexOfMAXVALIDVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VALID_VALUE");
      final int _cursorIndexOfTARGETCOMMANDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_COMMAND_CID");
      final int _cursorIndexOfISREVALID = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_REVALID");
      final int _cursorIndexOfOPTIONKEY = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_KEY");
      final int _cursorIndexOfOPTIONVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_VALUE");
      final int _cursorIndexOfISCONDITION = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CONDITION");
      final int _cursorIndexOfCONDTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "COND_TYPE");
      final int _cursorIndexOfCONDMINVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COND_MIN_VALUE");
      final int _cursorIndexOfCONDMAXVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COND_MAX_VALUE");
      final int _cursorIndexOfISSETVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SET_VALUE");
      final int _cursorIndexOfVALUETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE_TYPE");
      final int _cursorIndexOfDEFAULTVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_VALUE");
      final int _cursorIndexOfCOMMENTS = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTS");
      final int _cursorIndexOfETC = CursorUtil.getColumnIndexOrThrow(_cursor, "ETC");
      final int _cursorIndexOfSTANDARDDESC = CursorUtil.getColumnIndexOrThrow(_cursor, "STANDARD_DESC");
      final int _cursorIndexOfDELAY = CursorUtil.getColumnIndexOrThrow(_cursor, "DELAY");
      final int _cursorIndexOfDISPLAYTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_TITLE");
      // After this line all 25 positions are known, so the loop below reads each row by int
      // position without searching for names again.
      final int _cursorIndexOfISNORMALMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NORMAL_MODE");
      // Sized to the row count so the list does not have to grow while it is filled.
      final List<CommandSetData> _result = new ArrayList<CommandSetData>(_cursor.getCount());
      // The cursor starts before its first row, so moveToNext visits every row once and returns
      // false at the end; with zero rows the loop body never runs.
      while (_cursor.moveToNext()) {
        // Declared final and assigned exactly once per row, only after all 25 values for that row
        // have been read.
        final CommandSetData _item;
        final Integer _tmpCID;
        // isNull is checked first because getInt returns 0 for a NULL column, which would make a
        // missing CID look the same as a CID of 0.
        if (_cursor.isNull(_cursorIndexOfCID)) {
          _tmpCID = null;
        } else {
          // getInt pairs with the bindLong used for CID on insert, so a stored 42 comes back as
          // the Integer 42.
          _tmpCID = _cursor.getInt(_cursorIndexOfCID);
        }
        final Integer _tmpTITLE_CID;
        if (_cursor.isNull(_cursorIndexOfTITLECID)) {
          _tmpTITLE_CID = null;
        } else {
          _tmpTITLE_CID = _cursor.getInt(_cursorIndexOfTITLECID);
        }
        final Integer _tmpSEQ;
        if (_cursor.isNull(_cursorIndexOfSEQ)) {
          _tmpSEQ = null;
        } else {
          _tmpSEQ = _cursor.getInt(_cursorIndexOfSEQ);
        }
        final String _tmpCOMMAND;
        if (_cursor.isNull(_cursorIndexOfCOMMAND)) {
          _tmpCOMMAND = null;
        } else {
          // getString returns the stored text unchanged, so an empty COMMAND comes back as an
          // empty string; only NULL, already caught by isNull, becomes null.
          _tmpCOMMAND = _cursor.getString(_cursorIndexOfCOMMAND);
        }
        final String _tmpCOMMAND_TYPE;
        if (_cursor.isNull(_cursorIndexOfCOMMANDTYPE)) {
          _tmpCOMMAND_TYPE = null;
        } else {
          _tmpCOMMAND_TYPE = _cursor.getString(_cursorIndexOfCOMMANDTYPE);
        }
        final String _tmpIS_VALID;
        if (_cursor.isNull(_cursorIndexOfISVALID)) {
          _tmpIS_VALID = null;
        } else {
          _tmpIS_VALID = _cursor.getString(_cursorIndexOfISVALID);
        }
        final String _tmpMIN_VALID_VALUE;
        if (_cursor.isNull(_cursorIndexOfMINVALIDVALUE)) {
          _tmpMIN_VALID_VALUE = null;
        } else {
          _tmpMIN_VALID_VALUE = _cursor.getString(_cursorIndexOfMINVALIDVALUE);
        }
        final String _tmpMAX_VALID_VALUE;
        if (_cursor.isNull(_cursorIndexOfMAXVALIDVALUE)) {
          _tmpMAX_VALID_VALUE = null;
        } else {
          _tmpMAX_VALID_VALUE = _cursor.getString(_cursorIndexOfMAXVALIDVALUE);
        }
        final String _tmpTARGET_COMMAND_CID;
        if (_cursor.isNull(_cursorIndexOfTARGETCOMMANDCID)) {
          _tmpTARGET_COMMAND_CID = null;
        } else {
          // Read as a String to match its text binding on insert, so the value comes back exactly
          // as it was written.
          _tmpTARGET_COMMAND_CID = _cursor.getString(_cursorIndexOfTARGETCOMMANDCID);
        }
        final String _tmpIS_REVALID;
        if (_cursor.isNull(_cursorIndexOfISREVALID)) {
          _tmpIS_REVALID = null;
        } else {
          _tmpIS_REVALID = _cursor.getString(_cursorIndexOfISREVALID);
        }
        final String _tmpOPTION_KEY;
        if (_cursor.isNull(_cursorIndexOfOPTIONKEY)) {
          _tmpOPTION_KEY = null;
        } else {
          _tmpOPTION_KEY = _cursor.getString(_cursorIndexOfOPTIONKEY);
        }
        final String _tmpOPTION_VALUE;
        if (_cursor.isNull(_cursorIndexOfOPTIONVALUE)) {
          _tmpOPTION_VALUE = null;
        } else {
          _tmpOPTION_VALUE = _cursor.getString(_cursorIndexOfOPTIONVALUE);
        }
        final String _tmpIS_CONDITION;
        if (_cursor.isNull(_cursorIndexOfISCONDITION)) {
          _tmpIS_CONDITION = null;
        } else {
          _tmpIS_CONDITION = _cursor.getString(_cursorIndexOfISCONDITION);
        }
        final String _tmpCOND_TYPE;
        if (_cursor.isNull(_cursorIndexOfCONDTYPE)) {
          _tmpCOND_TYPE = null;
        } else {
          _tmpCOND_TYPE = _cursor.getString(_cursorIndexOfCONDTYPE);
        }
        final String _tmpCOND_MIN_VALUE;
        if (_cursor.isNull(_cursorIndexOfCONDMINVALUE)) {
          _tmpCOND_MIN_VALUE = null;
        } else {
          _tmpCOND_MIN_VALUE = _cursor.getString(_cursorIndexOfCONDMINVALUE);
        }
        final String _tmpCOND_MAX_VALUE;
        if (_cursor.isNull(_cursorIndexOfCONDMAXVALUE)) {
          _tmpCOND_MAX_VALUE = null;
        } else {
          _tmpCOND_MAX_VALUE = _cursor.getString(_cursorIndexOfCONDMAXVALUE);
        }
        final String _tmpIS_SET_VALUE;
        if (_cursor.isNull(_cursorIndexOfISSETVALUE)) {
          _tmpIS_SET_VALUE = null;
        } else {
          _tmpIS_SET_VALUE = _cursor.getString(_cursorIndexOfISSETVALUE);
        }
        final String _tmpVALUE_TYPE;
        if (_cursor.isNull(_cursorIndexOfVALUETYPE)) {
          _tmpVALUE_TYPE = null;
        } else {
          _tmpVALUE_TYPE = _cursor.getString(_cursorIndexOfVALUETYPE);
        }
        final String _tmpDEFAULT_VALUE;
        if (_cursor.isNull(_cursorIndexOfDEFAULTVALUE)) {
          _tmpDEFAULT_VALUE = null;
        } else {
          _tmpDEFAULT_VALUE = _cursor.getString(_cursorIndexOfDEFAULTVALUE);
        }
        final String _tmpCOMMENTS;
        if (_cursor.isNull(_cursorIndexOfCOMMENTS)) {
          _tmpCOMMENTS = null;
        } else {
          _tmpCOMMENTS = _cursor.getString(_cursorIndexOfCOMMENTS);
        }
        final String _tmpETC;
        if (_cursor.isNull(_cursorIndexOfETC)) {
          _tmpETC = null;
        } else {
          _tmpETC = _cursor.getString(_cursorIndexOfETC);
        }
        final String _tmpSTANDARD_DESC;
        if (_cursor.isNull(_cursorIndexOfSTANDARDDESC)) {
          _tmpSTANDARD_DESC = null;
        } else {
          _tmpSTANDARD_DESC = _cursor.getString(_cursorIndexOfSTANDARDDESC);
        }
        final Integer _tmpDELAY;
        if (_cursor.isNull(_cursorIndexOfDELAY)) {
          _tmpDELAY = null;
        } else {
          // A NULL DELAY stays null here rather than becoming 0, the same rule as CID, so callers
          // can tell an unset delay from a delay of 0.
          _tmpDELAY = _cursor.getInt(_cursorIndexOfDELAY);
        }
        final String _tmpDISPLAY_TITLE;
        if (_cursor.isNull(_cursorIndexOfDISPLAYTITLE)) {
          _tmpDISPLAY_TITLE = null;
        } else {
          _tmpDISPLAY_TITLE = _cursor.getString(_cursorIndexOfDISPLAYTITLE);
        }
        final String _tmpIS_NORMAL_MODE;
        if (_cursor.isNull(_cursorIndexOfISNORMALMODE)) {
          _tmpIS_NORMAL_MODE = null;
        } else {
          _tmpIS_NORMAL_MODE = _cursor.getString(_cursorIndexOfISNORMALMODE);
        }
        // The arguments are positional and must follow the constructor's parameter order. Swapping
        // two String fields would still compile but would put values in the wrong fields.
        _item = new CommandSetData(_tmpCID,_tmpTITLE_CID,_tmpSEQ,_tmpCOMMAND,_tmpCOMMAND_TYPE,_tmpIS_VALID,_tmpMIN_VALID_VALUE,_tmpMAX_VALID_VALUE,_tmpTARGET_COMMAND_CID,_tmpIS_REVALID,_tmpOPTION_KEY,_tmpOPTION_VALUE,_tmpIS_CONDITION,_tmpCOND_TYPE,_tmpCOND_MIN_VALUE,_tmpCOND_MAX_VALUE,_tmpIS_SET_VALUE,_tmpVALUE_TYPE,_tmpDEFAULT_VALUE,_tmpCOMMENTS,_tmpETC,_tmpSTANDARD_DESC,_tmpDELAY,_tmpDISPLAY_TITLE,_tmpIS_NORMAL_MODE);
        // Rows are added in the order the cursor yields them. The query has no ORDER BY, so that
        // order is whatever SQLite produces and is not sorted by SEQ.
        _result.add(_item);
      }
      // The list holds plain objects built from values already read, so it stays usable after the
      // finally block closes the cursor.
      return _result;
    } finally {
      // Both steps run even if mapping a row throws, so the cursor is never leaked and the pooled
      // statement always goes back to Room. _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  // Overload of the one-argument finder with the same name; which one runs is decided by the
  // argument count at the call site. Rows must match TITLE_CID exactly and contain command within
  // COMMAND.
  @Override
  public List<CommandSetData> findByTitleCids(final Integer title_cid, final String command) {
    // The pattern is '%' followed by command followed by '%', so command "ABC" becomes '%ABC%' and
    // matches "xABCy". An empty command matches every non-null COMMAND. A null command makes the
    // whole pattern NULL and matches nothing. A % or _ inside command acts as a wildcard because
    // it is not escaped. SQLite's LIKE ignores case only for ASCII letters by default.
    final String _sql = "SELECT * FROM commandSetLTE WHERE TITLE_CID = ? AND COMMAND LIKE '%' || ? || '%'";
    // Two slots, one per ? in _sql: title_cid fills the first and command the second.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (title_cid == null) {
      // A null title_cid makes TITLE_CID = NULL unknown for every row, so this call returns an
      // empty list whatever command is.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, title_cid);
    }
    // The second ? in _sql is the LIKE argument, so the index has to move to 2 before it is bound.
    _argIndex = 2;
    if (command == null) {
      _statement.bindNull(_argIndex);
    } else {
      // command is bound as a parameter and joined to the % signs inside SQLite, so quotes or
      // other SQL text in it cannot change the statement.
      _statement.bindString(_argIndex, command);
    }
    // The same blocking-read guard as in the one-argument finder, run after both arguments are
    // bound and before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the bound query; only rows meeting both the TITLE_CID match and the COMMAND substring
    // test reach the cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCID = CursorUtil.getColumnIndexOrThrow(_cursor, "CID");
      final int _cursorIndexOfTITLECID = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE_CID");
      final int _cursorIndexOfSEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "SEQ");
      final int _cursorIndexOfCOMMAND = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfCOMMANDTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND_TYPE");
      final int _cursorIndexOfISVALID = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_VALID");
      final int _cursorIndexOfMINVALIDVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VALID_VALUE");
      final int _cursorIndexOfMAXVALIDVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VALID_VALUE");
      final int _cursorIndexOfTARGETCOMMANDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_COMMAND_CID");
      final int _cursorIndexOfISREVALID = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_REVALID");
      final int _cursorIndexOfOPTIONKEY = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_KEY");
      final int _cursorIndexOfOPTIONVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_VALUE");
      final int _cursorIndexOfISCONDITION = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CONDITION");
      final int _cursorIndexOfCONDTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "COND_TYPE");
      final int _cursorIndexOfCONDMINVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COND_MIN_VALUE");
      final int _cursorIndexOfCONDMAXVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COND_MAX_VALUE");
      final int _cursorIndexOfISSETVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SET_VALUE");
      final int _cursorIndexOfVALUETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE_TYPE");
      final int _cursorIndexOfDEFAULTVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_VALUE");
      final int _cursorIndexOfCOMMENTS = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTS");
      final int _cursorIndexOfETC = CursorUtil.getColumnIndexOrThrow(_cursor, "ETC");
      final int _cursorIndexOfSTANDARDDESC = CursorUtil.getColumnIndexOrThrow(_cursor, "STANDARD_DESC");
      final int _cursorIndexOfDELAY = CursorUtil.getColumnIndexOrThrow(_cursor, "DELAY");
      final int _cursorIndexOfDISPLAYTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_TITLE");
      // The 25 lookups are the same as in the single-argument finder, and a change to the column
      // set must be made in all three finders alike.
      final int _cursorIndexOfISNORMALMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NORMAL_MODE");
      // The capacity is the number of rows that passed both filters, so it can be 0 when no
      // COMMAND contains the text.
      final List<CommandSetData> _result = new ArrayList<CommandSetData>(_cursor.getCount());
      // With title_cid 5 and command "ABC", a row with TITLE_CID 5 and COMMAND "xABCy" enters this
      // loop, while one with TITLE_CID 5 and COMMAND "AB" or TITLE_CID 6 and COMMAND "ABC" does
      // not.
      while (_cursor.moveToNext()) {
        final CommandSetData _item;
        final Integer _tmpCID;
        if (_cursor.isNull(_cursorIndexOfCID)) {
          _tmpCID = null;
        } else {
          _tmpCID = _cursor.getInt(_cursorIndexOfCID);
        }
        final Integer _tmpTITLE_CID;
        if (_cursor.isNull(_cursorIndexOfTITLECID)) {
          _tmpTITLE_CID = null;
        } else {
          _tmpTITLE_CID = _cursor.getInt(_cursorIndexOfTITLECID);
        }
        final Integer _tmpSEQ;
        if (_cursor.isNull(_cursorIndexOfSEQ)) {
          _tmpSEQ = null;
        } else {
          _tmpSEQ = _cursor.getInt(_cursorIndexOfSEQ);
        }
        final String _tmpCOMMAND;
        if (_cursor.isNull(_cursorIndexOfCOMMAND)) {
          _tmpCOMMAND = null;
        } else {
          // COMMAND here is the full stored text, not the matched part, so for the row above
          // _tmpCOMMAND is "xABCy".
          _tmpCOMMAND = _cursor.getString(_cursorIndexOfCOMMAND);
        }
        final String _tmpCOMMAND_TYPE;
        if (_cursor.isNull(_cursorIndexOfCOMMANDTYPE)) {
          _tmpCOMMAND_TYPE = null;
        } else {
          _tmpCOMMAND_TYPE = _cursor.getString(_cursorIndexOfCOMMANDTYPE);
        }
        final String _tmpIS_VALID;
        if (_cursor.isNull(_cursorIndexOfISVALID)) {
          _tmpIS_VALID = null;
        } else {
          _tmpIS_VALID = _cursor.getString(_cursorIndexOfISVALID);
        }
        final String _tmpMIN_VALID_VALUE;
        if (_cursor.isNull(_cursorIndexOfMINVALIDVALUE)) {
          _tmpMIN_VALID_VALUE = null;
        } else {
          _tmpMIN_VALID_VALUE = _cursor.getString(_cursorIndexOfMINVALIDVALUE);
        }
        final String _tmpMAX_VALID_VALUE;
        if (_cursor.isNull(_cursorIndexOfMAXVALIDVALUE)) {
          _tmpMAX_VALID_VALUE = null;
        } else {
          _tmpMAX_VALID_VALUE = _cursor.getString(_cursorIndexOfMAXVALIDVALUE);
        }
        final String _tmpTARGET_COMMAND_CID;
        if (_cursor.isNull(_cursorIndexOfTARGETCOMMANDCID)) {
          _tmpTARGET_COMMAND_CID = null;
        } else {
          _tmpTARGET_COMMAND_CID = _cursor.getString(_cursorIndexOfTARGETCOMMANDCID);
        }
        final String _tmpIS_REVALID;
        if (_cursor.isNull(_cursorIndexOfISREVALID)) {
          _tmpIS_REVALID = null;
        } else {
          _tmpIS_REVALID = _cursor.getString(_cursorIndexOfISREVALID);
        }
        final String _tmpOPTION_KEY;
        if (_cursor.isNull(_cursorIndexOfOPTIONKEY)) {
          _tmpOPTION_KEY = null;
        } else {
          _tmpOPTION_KEY = _cursor.getString(_cursorIndexOfOPTIONKEY);
        }
        final String _tmpOPTION_VALUE;
        if (_cursor.isNull(_cursorIndexOfOPTIONVALUE)) {
          _tmpOPTION_VALUE = null;
        } else {
          _tmpOPTION_VALUE = _cursor.getString(_cursorIndexOfOPTIONVALUE);
        }
        final String _tmpIS_CONDITION;
        if (_cursor.isNull(_cursorIndexOfISCONDITION)) {
          _tmpIS_CONDITION = null;
        } else {
          _tmpIS_CONDITION = _cursor.getString(_cursorIndexOfISCONDITION);
        }
        final String _tmpCOND_TYPE;
        if (_cursor.isNull(_cursorIndexOfCONDTYPE)) {
          _tmpCOND_TYPE = null;
        } else {
          _tmpCOND_TYPE = _cursor.getString(_cursorIndexOfCONDTYPE);
        }
        final String _tmpCOND_MIN_VALUE;
        if (_cursor.isNull(_cursorIndexOfCONDMINVALUE)) {
          _tmpCOND_MIN_VALUE = null;
        } else {
          _tmpCOND_MIN_VALUE = _cursor.getString(_cursorIndexOfCONDMINVALUE);
        }
        final String _tmpCOND_MAX_VALUE;
        if (_cursor.isNull(_cursorIndexOfCONDMAXVALUE)) {
          _tmpCOND_MAX_VALUE = null;
        } else {
          _tmpCOND_MAX_VALUE = _cursor.getString(_cursorIndexOfCONDMAXVALUE);
        }
        final String _tmpIS_SET_VALUE;
        if (_cursor.isNull(_cursorIndexOfISSETVALUE)) {
          _tmpIS_SET_VALUE = null;
        } else {
          _tmpIS_SET_VALUE = _cursor.getString(_cursorIndexOfISSETVALUE);
        }
        final String _tmpVALUE_TYPE;
        if (_cursor.isNull(_cursorIndexOfVALUETYPE)) {
          _tmpVALUE_TYPE = null;
        } else {
          _tmpVALUE_TYPE = _cursor.getString(_cursorIndexOfVALUETYPE);
        }
        final String _tmpDEFAULT_VALUE;
        if (_cursor.isNull(_cursorIndexOfDEFAULTVALUE)) {
          _tmpDEFAULT_VALUE = null;
        } else {
          _tmpDEFAULT_VALUE = _cursor.getString(_cursorIndexOfDEFAULTVALUE);
        }
        final String _tmpCOMMENTS;
        if (_cursor.isNull(_cursorIndexOfCOMMENTS)) {
          _tmpCOMMENTS = null;
        } else {
          _tmpCOMMENTS = _cursor.getString(_cursorIndexOfCOMMENTS);
        }
        final String _tmpETC;
        if (_cursor.isNull(_cursorIndexOfETC)) {
          _tmpETC = null;
        } else {
          _tmpETC = _cursor.getString(_cursorIndexOfETC);
        }
        final String _tmpSTANDARD_DESC;
        if (_cursor.isNull(_cursorIndexOfSTANDARDDESC)) {
          _tmpSTANDARD_DESC = null;
        } else {
          _tmpSTANDARD_DESC = _cursor.getString(_cursorIndexOfSTANDARDDESC);
        }
        final Integer _tmpDELAY;
        if (_cursor.isNull(_cursorIndexOfDELAY)) {
          _tmpDELAY = null;
        } else {
          _tmpDELAY = _cursor.getInt(_cursorIndexOfDELAY);
        }
        final String _tmpDISPLAY_TITLE;
        if (_cursor.isNull(_cursorIndexOfDISPLAYTITLE)) {
          _tmpDISPLAY_TITLE = null;
        } else {
          _tmpDISPLAY_TITLE = _cursor.getString(_cursorIndexOfDISPLAYTITLE);
        }
        final String _tmpIS_NORMAL_MODE;
        if (_cursor.isNull(_cursorIndexOfISNORMALMODE)) {
          _tmpIS_NORMAL_MODE = null;
        } else {
          _tmpIS_NORMAL_MODE = _cursor.getString(_cursorIndexOfISNORMALMODE);
        }
        // Uses the same order as the insert's column list, so a row written by insertAll and read
        // back here yields a CommandSetData with the same field values.
        _item = new CommandSetData(_tmpCID,_tmpTITLE_CID,_tmpSEQ,_tmpCOMMAND,_tmpCOMMAND_TYPE,_tmpIS_VALID,_tmpMIN_VALID_VALUE,_tmpMAX_VALID_VALUE,_tmpTARGET_COMMAND_CID,_tmpIS_REVALID,_tmpOPTION_KEY,_tmpOPTION_VALUE,_tmpIS_CONDITION,_tmpCOND_TYPE,_tmpCOND_MIN_VALUE,_tmpCOND_MAX_VALUE,_tmpIS_SET_VALUE,_tmpVALUE_TYPE,_tmpDEFAULT_VALUE,_tmpCOMMENTS,_tmpETC,_tmpSTANDARD_DESC,_tmpDELAY,_tmpDISPLAY_TITLE,_tmpIS_NORMAL_MODE);
        _result.add(_item);
      }
      // A new list each call, possibly empty; the caller owns it, and changing it does not touch
      // the table.
      return _result;
    } finally {
      // Closed and released in the same order and for the same reason as in the single-argument
      // finder.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one CommandSetData or null. The filter is the same as in the list overload, so this
  // yields a row only when that overload would return a non-empty list.
  @Override
  public CommandSetData findByTitleCid(final Integer title_cid, final String command) {
    // Applies the same substring rule as the list query. LIMIT 1 stops after the first match.
    final String _sql = "SELECT * FROM commandSetLTE WHERE TITLE_CID = ? AND COMMAND LIKE '%' || ? || '%' LIMIT 1";
    // Two slots again, bound exactly as in the list overload: title_cid at 1, command at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (title_cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, title_cid);
    }
    _argIndex = 2;
    if (command == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, command);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor holds at most one row because of LIMIT 1, but it is read the same way as in the
    // list queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCID = CursorUtil.getColumnIndexOrThrow(_cursor, "CID");
      final int _cursorIndexOfTITLECID = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE_CID");
      final int _cursorIndexOfSEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "SEQ");
      final int _cursorIndexOfCOMMAND = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND");
      final int _cursorIndexOfCOMMANDTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMAND_TYPE");
      final int _cursorIndexOfISVALID = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_VALID");
      final int _cursorIndexOfMINVALIDVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "MIN_VALID_VALUE");
      final int _cursorIndexOfMAXVALIDVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "MAX_VALID_VALUE");
      final int _cursorIndexOfTARGETCOMMANDCID = CursorUtil.getColumnIndexOrThrow(_cursor, "TARGET_COMMAND_CID");
      final int _cursorIndexOfISREVALID = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_REVALID");
      final int _cursorIndexOfOPTIONKEY = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_KEY");
      final int _cursorIndexOfOPTIONVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_VALUE");
      final int _cursorIndexOfISCONDITION = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_CONDITION");
      final int _cursorIndexOfCONDTYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "COND_TYPE");
      final int _cursorIndexOfCONDMINVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COND_MIN_VALUE");
      final int _cursorIndexOfCONDMAXVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "COND_MAX_VALUE");
      final int _cursorIndexOfISSETVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_SET_VALUE");
      final int _cursorIndexOfVALUETYPE = CursorUtil.getColumnIndexOrThrow(_cursor, "VALUE_TYPE");
      final int _cursorIndexOfDEFAULTVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "DEFAULT_VALUE");
      final int _cursorIndexOfCOMMENTS = CursorUtil.getColumnIndexOrThrow(_cursor, "COMMENTS");
      final int _cursorIndexOfETC = CursorUtil.getColumnIndexOrThrow(_cursor, "ETC");
      final int _cursorIndexOfSTANDARDDESC = CursorUtil.getColumnIndexOrThrow(_cursor, "STANDARD_DESC");
      final int _cursorIndexOfDELAY = CursorUtil.getColumnIndexOrThrow(_cursor, "DELAY");
      final int _cursorIndexOfDISPLAYTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "DISPLAY_TITLE");
      // All 25 columns are still resolved even though at most one row is read, so a missing column
      // throws here even when no row matches.
      final int _cursorIndexOfISNORMALMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NORMAL_MODE");
      // Declared final with no value so that Java requires both branches below to assign it
      // exactly once before the return.
      final CommandSetData _result;
      // moveToFirst returns false on an empty result, which is the only path to a null return.
      if (_cursor.moveToFirst()) {
        // Only the first row is mapped and the cursor is never advanced after it. With no ORDER
        // BY, which matching row comes first is whatever SQLite yields.
        final Integer _tmpCID;
        if (_cursor.isNull(_cursorIndexOfCID)) {
          _tmpCID = null;
        } else {
          _tmpCID = _cursor.getInt(_cursorIndexOfCID);
        }
        final Integer _tmpTITLE_CID;
        if (_cursor.isNull(_cursorIndexOfTITLECID)) {
          _tmpTITLE_CID = null;
        } else {
          _tmpTITLE_CID = _cursor.getInt(_cursorIndexOfTITLECID);
        }
        final Integer _tmpSEQ;
        if (_cursor.isNull(_cursorIndexOfSEQ)) {
          _tmpSEQ = null;
        } else {
          _tmpSEQ = _cursor.getInt(_cursorIndexOfSEQ);
        }
        final String _tmpCOMMAND;
        if (_cursor.isNull(_cursorIndexOfCOMMAND)) {
          _tmpCOMMAND = null;
        } else {
          _tmpCOMMAND = _cursor.getString(_cursorIndexOfCOMMAND);
        }
        final String _tmpCOMMAND_TYPE;
        if (_cursor.isNull(_cursorIndexOfCOMMANDTYPE)) {
          _tmpCOMMAND_TYPE = null;
        } else {
          _tmpCOMMAND_TYPE = _cursor.getString(_cursorIndexOfCOMMANDTYPE);
        }
        final String _tmpIS_VALID;
        if (_cursor.isNull(_cursorIndexOfISVALID)) {
          _tmpIS_VALID = null;
        } else {
          _tmpIS_VALID = _cursor.getString(_cursorIndexOfISVALID);
        }
        final String _tmpMIN_VALID_VALUE;
        if (_cursor.isNull(_cursorIndexOfMINVALIDVALUE)) {
          _tmpMIN_VALID_VALUE = null;
        } else {
          _tmpMIN_VALID_VALUE = _cursor.getString(_cursorIndexOfMINVALIDVALUE);
        }
        final String _tmpMAX_VALID_VALUE;
        if (_cursor.isNull(_cursorIndexOfMAXVALIDVALUE)) {
          _tmpMAX_VALID_VALUE = null;
        } else {
          _tmpMAX_VALID_VALUE = _cursor.getString(_cursorIndexOfMAXVALIDVALUE);
        }
        final String _tmpTARGET_COMMAND_CID;
        if (_cursor.isNull(_cursorIndexOfTARGETCOMMANDCID)) {
          _tmpTARGET_COMMAND_CID = null;
        } else {
          _tmpTARGET_COMMAND_CID = _cursor.getString(_cursorIndexOfTARGETCOMMANDCID);
        }
        final String _tmpIS_REVALID;
        if (_cursor.isNull(_cursorIndexOfISREVALID)) {
          _tmpIS_REVALID = null;
        } else {
          _tmpIS_REVALID = _cursor.getString(_cursorIndexOfISREVALID);
        }
        final String _tmpOPTION_KEY;
        if (_cursor.isNull(_cursorIndexOfOPTIONKEY)) {
          _tmpOPTION_KEY = null;
        } else {
          _tmpOPTION_KEY = _cursor.getString(_cursorIndexOfOPTIONKEY);
        }
        final String _tmpOPTION_VALUE;
        if (_cursor.isNull(_cursorIndexOfOPTIONVALUE)) {
          _tmpOPTION_VALUE = null;
        } else {
          _tmpOPTION_VALUE = _cursor.getString(_cursorIndexOfOPTIONVALUE);
        }
        final String _tmpIS_CONDITION;
        if (_cursor.isNull(_cursorIndexOfISCONDITION)) {
          _tmpIS_CONDITION = null;
        } else {
          _tmpIS_CONDITION = _cursor.getString(_cursorIndexOfISCONDITION);
        }
        final String _tmpCOND_TYPE;
        if (_cursor.isNull(_cursorIndexOfCONDTYPE)) {
          _tmpCOND_TYPE = null;
        } else {
          _tmpCOND_TYPE = _cursor.getString(_cursorIndexOfCONDTYPE);
        }
        final String _tmpCOND_MIN_VALUE;
        if (_cursor.isNull(_cursorIndexOfCONDMINVALUE)) {
          _tmpCOND_MIN_VALUE = null;
        } else {
          _tmpCOND_MIN_VALUE = _cursor.getString(_cursorIndexOfCONDMINVALUE);
        }
        final String _tmpCOND_MAX_VALUE;
        if (_cursor.isNull(_cursorIndexOfCONDMAXVALUE)) {
          _tmpCOND_MAX_VALUE = null;
        } else {
          _tmpCOND_MAX_VALUE = _cursor.getString(_cursorIndexOfCONDMAXVALUE);
        }
        final String _tmpIS_SET_VALUE;
        if (_cursor.isNull(_cursorIndexOfISSETVALUE)) {
          _tmpIS_SET_VALUE = null;
        } else {
          _tmpIS_SET_VALUE = _cursor.getString(_cursorIndexOfISSETVALUE);
        }
        final String _tmpVALUE_TYPE;
        if (_cursor.isNull(_cursorIndexOfVALUETYPE)) {
          _tmpVALUE_TYPE = null;
        } else {
          _tmpVALUE_TYPE = _cursor.getString(_cursorIndexOfVALUETYPE);
        }
        final String _tmpDEFAULT_VALUE;
        if (_cursor.isNull(_cursorIndexOfDEFAULTVALUE)) {
          _tmpDEFAULT_VALUE = null;
        } else {
          _tmpDEFAULT_VALUE = _cursor.getString(_cursorIndexOfDEFAULTVALUE);
        }
        final String _tmpCOMMENTS;
        if (_cursor.isNull(_cursorIndexOfCOMMENTS)) {
          _tmpCOMMENTS = null;
        } else {
          _tmpCOMMENTS = _cursor.getString(_cursorIndexOfCOMMENTS);
        }
        final String _tmpETC;
        if (_cursor.isNull(_cursorIndexOfETC)) {
          _tmpETC = null;
        } else {
          _tmpETC = _cursor.getString(_cursorIndexOfETC);
        }
        final String _tmpSTANDARD_DESC;
        if (_cursor.isNull(_cursorIndexOfSTANDARDDESC)) {
          _tmpSTANDARD_DESC = null;
        } else {
          _tmpSTANDARD_DESC = _cursor.getString(_cursorIndexOfSTANDARDDESC);
        }
        final Integer _tmpDELAY;
        if (_cursor.isNull(_cursorIndexOfDELAY)) {
          _tmpDELAY = null;
        } else {
          _tmpDELAY = _cursor.getInt(_cursorIndexOfDELAY);
        }
        final String _tmpDISPLAY_TITLE;
        if (_cursor.isNull(_cursorIndexOfDISPLAYTITLE)) {
          _tmpDISPLAY_TITLE = null;
        } else {
          _tmpDISPLAY_TITLE = _cursor.getString(_cursorIndexOfDISPLAYTITLE);
        }
        final String _tmpIS_NORMAL_MODE;
        if (_cursor.isNull(_cursorIndexOfISNORMALMODE)) {
          _tmpIS_NORMAL_MODE = null;
        } else {
          _tmpIS_NORMAL_MODE = _cursor.getString(_cursorIndexOfISNORMALMODE);
        }
        // The same 25-argument order as in the list finders; swapping any two String arguments
        // would compile and put values in the wrong fields.
        _result = new CommandSetData(_tmpCID,_tmpTITLE_CID,_tmpSEQ,_tmpCOMMAND,_tmpCOMMAND_TYPE,_tmpIS_VALID,_tmpMIN_VALID_VALUE,_tmpMAX_VALID_VALUE,_tmpTARGET_COMMAND_CID,_tmpIS_REVALID,_tmpOPTION_KEY,_tmpOPTION_VALUE,_tmpIS_CONDITION,_tmpCOND_TYPE,_tmpCOND_MIN_VALUE,_tmpCOND_MAX_VALUE,_tmpIS_SET_VALUE,_tmpVALUE_TYPE,_tmpDEFAULT_VALUE,_tmpCOMMENTS,_tmpETC,_tmpSTANDARD_DESC,_tmpDELAY,_tmpDISPLAY_TITLE,_tmpIS_NORMAL_MODE);
      } else {
        // Reached when moveToFirst fails, which covers no TITLE_CID match, no COMMAND containing
        // the text, and a null title_cid or command.
        _result = null;
      }
      // Callers must handle null, since this method returns null instead of throwing when no row
      // matches.
      return _result;
    } finally {
      // Runs before the caller gets the result, whether that is a row, null or an exception from
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to Integer or String, which Room stores without a
  // TypeConverter.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList is immutable, so a caller that tries to add a converter to the
    // returned list gets an UnsupportedOperationException.
    return Collections.emptyList();
  }
}
