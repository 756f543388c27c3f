/*
 * Implements CommandSet5gDao on a Room database, storing and reading CommandSetData records in the
 * commandSet5G table. Writes go through insertAll, which runs a batch upsert in one transaction on
 * Room's coroutine path. Reads are blocking queries that filter by TITLE_CID, and two of them also
 * match a substring of COMMAND. Each read takes a pooled statement, binds its arguments, looks up
 * all 26 column indexes once, then builds one CommandSetData per row by passing every column
 * positionally to its constructor. The only shared state is the database handle and the insertion
 * adapter, both fixed at construction.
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

import com.alvivo.libkhons.retrofit.response.version5G.CommandSetData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Silences unchecked and deprecation warnings for the whole class; it has no effect when the code
 * runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommandSet5gDao_Impl implements CommandSet5gDao {
  // Every query in the finders and every transaction call in insertAll goes through this one
  // handle.
  private final RoomDatabase __db;

  // Reusable INSERT OR REPLACE writer for CommandSetData, built once in the constructor so each
  // insertAll call reuses it instead of building a new writer.
  private final EntityInsertionAdapter<CommandSetData> __insertionAdapterOfCommandSetData;

  // The adapter is built from the same database that is stored in the field, so the transaction
  // opened in insertAll and the inserts the adapter runs act on one RoomDatabase.
  public CommandSet5gDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // createQuery and bind must agree: the n-th column named in the SQL receives the value bound
    // at index n, so moving a column in one without the other writes values into the wrong
    // columns.
    this.__insertionAdapterOfCommandSetData = new EntityInsertionAdapter<CommandSetData>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes each insert an upsert: when a new row conflicts with an existing
        // one on a primary key or unique constraint, SQLite deletes the old row and inserts the
        // new one, so every column is overwritten rather than the insert failing. The 26
        // placeholders line up one-to-one with the 26 listed columns.
        return "INSERT OR REPLACE INTO `commandSet5G` (`CID`,`TITLE_CID`,`SEQ`,`COMMAND`,`COMMAND_TYPE`,`IS_VALID`,`MIN_VALID_VALUE`,`MAX_VALID_VALUE`,`TARGET_COMMAND_CID`,`IS_REVALID`,`OPTION_KEY`,`OPTION_VALUE`,`IS_CONDITION`,`COND_TYPE`,`COND_MIN_VALUE`,`COND_MAX_VALUE`,`IS_SET_VALUE`,`VALUE_TYPE`,`DEFAULT_VALUE`,`COMMENTS`,`ETC`,`STANDARD_DESC`,`DELAY`,`DISPLAY_TITLE`,`IS_NORMAL_MODE`,`JSON_VALID_VALUE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one record into the prepared statement. Each getter is tested for null first and
      // sent to bindNull, because bindLong takes a primitive and unboxing a null Integer would
      // throw; string columns follow the same pattern, so bindString only ever receives non-null
      // text.
      @Override
      protected void bind(SupportSQLiteStatement stmt, CommandSetData value) {
        // Index 1 is CID, the first listed column; SQLite bind indexes start at 1, not 0.
        if (value.getCID() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer is unboxed and widened to long, and SQLite stores it as an integer value.
          stmt.bindLong(1, value.getCID());
        }
        // TITLE_CID and SEQ, at indexes 2 and 3, follow the same nullable-integer pattern as CID.
        if (value.getTITLE_CID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTITLE_CID());
        }
        if (value.getSEQ() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSEQ());
        }
        // From index 4 on, columns are bound as text. The only integer bindings are CID,
        // TITLE_CID, SEQ and DELAY.
        if (value.getCOMMAND() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCOMMAND());
        }
        if (value.getCOMMAND_TYPE() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCOMMAND_TYPE());
        }
        if (value.getIS_VALID() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIS_VALID());
        }
        if (value.getMIN_VALID_VALUE() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMIN_VALID_VALUE());
        }
        if (value.getMAX_VALID_VALUE() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMAX_VALID_VALUE());
        }
        // TARGET_COMMAND_CID is bound with bindString, unlike CID at index 1, which is bound with
        // bindLong.
        if (value.getTARGET_COMMAND_CID() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTARGET_COMMAND_CID());
        }
        if (value.getIS_REVALID() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIS_REVALID());
        }
        if (value.getOPTION_KEY() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOPTION_KEY());
        }
        if (value.getOPTION_VALUE() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOPTION_VALUE());
        }
        if (value.getIS_CONDITION() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getIS_CONDITION());
        }
        if (value.getCOND_TYPE() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCOND_TYPE());
        }
        if (value.getCOND_MIN_VALUE() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCOND_MIN_VALUE());
        }
        if (value.getCOND_MAX_VALUE() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCOND_MAX_VALUE());
        }
        if (value.getIS_SET_VALUE() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getIS_SET_VALUE());
        }
        if (value.getVALUE_TYPE() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVALUE_TYPE());
        }
        if (value.getDEFAULT_VALUE() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDEFAULT_VALUE());
        }
        if (value.getCOMMENTS() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCOMMENTS());
        }
        if (value.getETC() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getETC());
        }
        if (value.getSTANDARD_DESC() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSTANDARD_DESC());
        }
        // DELAY, at index 23, is the last integer column and sits between text columns, so its
        // position in the SQL list and here must move together.
        if (value.getDELAY() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getDELAY());
        }
        if (value.getDISPLAY_TITLE() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDISPLAY_TITLE());
        }
        if (value.getIS_NORMAL_MODE() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getIS_NORMAL_MODE());
        }
        // Index 26 is the last placeholder. Adding a column means extending the SQL column list,
        // this method, every finder's index lookup and every constructor call together.
        if (value.getJSON_VALID_VALUE() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getJSON_VALID_VALUE());
        }
      }
    };
  }

  // Suspending insert of a whole list. CoroutinesRoom.execute with its inTransaction flag set to
  // true runs the callable away from the caller's thread and resumes the continuation when it
  // finishes; the returned Object is what the coroutine machinery uses to either suspend or
  // complete. An empty list still opens and commits a transaction that writes nothing.
  @Override
  public Object insertAll(final List<CommandSetData> commandSetData,
      Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the batch all-or-nothing: with 100 records and a failure
        // on the 40th, none of the first 39 stay in the table.
        __db.beginTransaction();
        try {
          // Executes the shared INSERT OR REPLACE once per element, in list order; if two elements
          // share a key, the later one wins because it replaces the row the earlier one wrote.
          __insertionAdapterOfCommandSetData.insert(commandSetData);
          // Reached only if every insert succeeded; an exception skips this call, which is what
          // makes endTransaction roll back instead of commit.
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the suspending caller receives; completion of the coroutine
          // is the only result.
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on failure. It commits when setTransactionSuccessful was called
          // and rolls back otherwise, and any exception then propagates to the awaiting coroutine.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking read of every row whose TITLE_CID equals the argument. The query has no ORDER BY, so
  // the list comes back in whatever order SQLite returns. An empty result gives an empty list,
  // never null.
  @Override
  public List<CommandSetData> findByTitleCids(final Integer title_cid) {
    final String _sql = "SELECT * FROM commandSet5G WHERE TITLE_CID = ?";
    // Takes a statement from Room's pool sized for one argument; it has to be handed back with
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null title_cid is bound as SQL NULL, and TITLE_CID = NULL is never true in SQL, so the
    // result is then empty even when rows with a NULL TITLE_CID exist.
    if (title_cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, title_cid);
    }
    // Room's check that this blocking query is not issued from inside a transaction opened by a
    // suspending Room call; it throws there instead of running the query.
    __db.assertNotSuspendingTransaction();
    // Runs the query. The false argument keeps the live cursor rather than an in-memory copy, and
    // null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once before the loop so each row is read by index. A
      // missing column throws IllegalArgumentException, which exposes a table whose layout no
      // longer matches this class.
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
      final int _cursorIndexOfISNORMALMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NORMAL_MODE");
      final int _cursorIndexOfJSONVALIDVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "JSON_VALID_VALUE");
      // Pre-sizes the list to the row count so adding items never has to grow its backing array.
      final List<CommandSetData> _result = new ArrayList<CommandSetData>(_cursor.getCount());
      // The cursor starts before the first row, so the loop visits each row exactly once and does
      // nothing on an empty result.
      while(_cursor.moveToNext()) {
        final CommandSetData _item;
        final Integer _tmpCID;
        // getInt returns a primitive, so this isNull check is what keeps a SQL NULL in CID as a
        // null Integer instead of a number.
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
        // Text columns are read with getString after the same null test, so an empty string and
        // NULL stay distinct in the built object.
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
        // DELAY goes through the same null check as the other Integer fields, even though it
        // appears among string columns.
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
        final String _tmpJSON_VALID_VALUE;
        if (_cursor.isNull(_cursorIndexOfJSONVALIDVALUE)) {
          _tmpJSON_VALID_VALUE = null;
        } else {
          _tmpJSON_VALID_VALUE = _cursor.getString(_cursorIndexOfJSONVALIDVALUE);
        }
        // All 26 values go to the constructor positionally, in table column order. Swapping two
        // arguments of the same type, such as two Strings, would still compile but fill the wrong
        // fields.
        _item = new CommandSetData(_tmpCID,_tmpTITLE_CID,_tmpSEQ,_tmpCOMMAND,_tmpCOMMAND_TYPE,_tmpIS_VALID,_tmpMIN_VALID_VALUE,_tmpMAX_VALID_VALUE,_tmpTARGET_COMMAND_CID,_tmpIS_REVALID,_tmpOPTION_KEY,_tmpOPTION_VALUE,_tmpIS_CONDITION,_tmpCOND_TYPE,_tmpCOND_MIN_VALUE,_tmpCOND_MAX_VALUE,_tmpIS_SET_VALUE,_tmpVALUE_TYPE,_tmpDEFAULT_VALUE,_tmpCOMMENTS,_tmpETC,_tmpSTANDARD_DESC,_tmpDELAY,_tmpDISPLAY_TITLE,_tmpIS_NORMAL_MODE,_tmpJSON_VALID_VALUE);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before returning the statement to the pool. Both run even if a column
      // lookup or constructor call throws.
      _cursor.close();
      // Hands the statement back to Room's pool; it must not be used after this point.
      _statement.release();
    }
  }

  // Overload that also filters COMMAND by substring. The pattern is built inside SQL, so command
  // "abc" becomes '%abc%' and matches stored values such as "xabcx" or "ABC", because SQLite's
  // LIKE ignores ASCII case by default. The characters % and _ inside command act as wildcards,
  // not literals.
  @Override
  public List<CommandSetData> findByTitleCids(final Integer title_cid, final String command) {
    final String _sql = "SELECT * FROM commandSet5G WHERE TITLE_CID = ? AND COMMAND LIKE '%' || ? || '%'";
    // Two placeholders: the first for TITLE_CID, the second for the fragment that is concatenated
    // between the two percent signs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (title_cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, title_cid);
    }
    // The index is set explicitly for the second argument, which fills the placeholder inside the
    // concatenation.
    _argIndex = 2;
    // Concatenating NULL in SQL yields NULL, and LIKE NULL is never true, so a null command makes
    // the result empty, just as a null title_cid does.
    if (command == null) {
      _statement.bindNull(_argIndex);
    } else {
      // An empty command gives the pattern '%%', which matches every non-NULL COMMAND and leaves
      // only the TITLE_CID filter in effect.
      _statement.bindString(_argIndex, command);
    }
    // The same thread check as in the single-argument finder, made before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The lookup is repeated on every call, so a renamed or dropped column fails here rather
      // than producing a wrongly filled object.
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
      final int _cursorIndexOfISNORMALMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NORMAL_MODE");
      final int _cursorIndexOfJSONVALIDVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "JSON_VALID_VALUE");
      // Capacity equals the number of matching rows. That count is known only after the query has
      // been fully stepped.
      final List<CommandSetData> _result = new ArrayList<CommandSetData>(_cursor.getCount());
      // Each row produces a new CommandSetData; no object is reused between rows.
      while(_cursor.moveToNext()) {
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
        // COMMAND is read back in full. The LIKE filter only selected the row and does not trim
        // the stored value.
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
        final String _tmpJSON_VALID_VALUE;
        if (_cursor.isNull(_cursorIndexOfJSONVALIDVALUE)) {
          _tmpJSON_VALID_VALUE = null;
        } else {
          _tmpJSON_VALID_VALUE = _cursor.getString(_cursorIndexOfJSONVALIDVALUE);
        }
        // Uses the same argument order as the single-argument finder, so both list queries build
        // identical objects from the same row.
        _item = new CommandSetData(_tmpCID,_tmpTITLE_CID,_tmpSEQ,_tmpCOMMAND,_tmpCOMMAND_TYPE,_tmpIS_VALID,_tmpMIN_VALID_VALUE,_tmpMAX_VALID_VALUE,_tmpTARGET_COMMAND_CID,_tmpIS_REVALID,_tmpOPTION_KEY,_tmpOPTION_VALUE,_tmpIS_CONDITION,_tmpCOND_TYPE,_tmpCOND_MIN_VALUE,_tmpCOND_MAX_VALUE,_tmpIS_SET_VALUE,_tmpVALUE_TYPE,_tmpDEFAULT_VALUE,_tmpCOMMENTS,_tmpETC,_tmpSTANDARD_DESC,_tmpDELAY,_tmpDISPLAY_TITLE,_tmpIS_NORMAL_MODE,_tmpJSON_VALID_VALUE);
        _result.add(_item);
      }
      // The list is complete before the cursor closes, so none of the returned objects refers to
      // the cursor.
      return _result;
    } finally {
      // Cleanup mirrors the other finders: the cursor is closed first, then the pooled statement
      // is released.
      _cursor.close();
      _statement.release();
    }
  }

  // Single-row form of the two-argument query: the same filters plus LIMIT 1. With no ORDER BY,
  // SQLite decides which row comes back when several match. Returns null, not an exception, when
  // none matches.
  @Override
  public CommandSetData findByTitleCid(final Integer title_cid, final String command) {
    final String _sql = "SELECT * FROM commandSet5G WHERE TITLE_CID = ? AND COMMAND LIKE '%' || ? || '%' LIMIT 1";
    // Acquired for two arguments like the list version; LIMIT 1 adds no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (title_cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, title_cid);
    }
    _argIndex = 2;
    // A null command binds NULL, so the LIKE test is never satisfied and the method returns null.
    if (command == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, command);
    }
    __db.assertNotSuspendingTransaction();
    // Because of LIMIT 1, the cursor holds at most one row.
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
      final int _cursorIndexOfISNORMALMODE = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_NORMAL_MODE");
      final int _cursorIndexOfJSONVALIDVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "JSON_VALID_VALUE");
      // Declared final and assigned on exactly one branch below, so Java guarantees it is set
      // before the return.
      final CommandSetData _result;
      // moveToFirst returns false on an empty result, which selects the null branch; otherwise
      // only this first row is mapped.
      if(_cursor.moveToFirst()) {
        // The same null-preserving reads as the list finders, done once rather than in a loop.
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
        final String _tmpJSON_VALID_VALUE;
        if (_cursor.isNull(_cursorIndexOfJSONVALIDVALUE)) {
          _tmpJSON_VALID_VALUE = null;
        } else {
          _tmpJSON_VALID_VALUE = _cursor.getString(_cursorIndexOfJSONVALIDVALUE);
        }
        // Builds the single result with the same positional argument order as the list finders.
        _result = new CommandSetData(_tmpCID,_tmpTITLE_CID,_tmpSEQ,_tmpCOMMAND,_tmpCOMMAND_TYPE,_tmpIS_VALID,_tmpMIN_VALID_VALUE,_tmpMAX_VALID_VALUE,_tmpTARGET_COMMAND_CID,_tmpIS_REVALID,_tmpOPTION_KEY,_tmpOPTION_VALUE,_tmpIS_CONDITION,_tmpCOND_TYPE,_tmpCOND_MIN_VALUE,_tmpCOND_MAX_VALUE,_tmpIS_SET_VALUE,_tmpVALUE_TYPE,_tmpDEFAULT_VALUE,_tmpCOMMENTS,_tmpETC,_tmpSTANDARD_DESC,_tmpDELAY,_tmpDISPLAY_TITLE,_tmpIS_NORMAL_MODE,_tmpJSON_VALID_VALUE);
      } else {
        // No matching row; callers have to handle a null return.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the statement are released on both branches and when an exception is
      // thrown.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the type converters this DAO relies on. The list is empty because every column maps
  // directly to an Integer or a String through the cursor and bind calls above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
