/*
 * Persists and looks up CommandTitleData rows in the commandTitleLTE table using Room. One
 * insertion adapter, created with the database in the constructor, binds entities into INSERT OR
 * REPLACE statements for insertAll. insertAll writes a whole list in a single transaction from a
 * coroutine. findByTitleCid queries by CID synchronously and maps at most one row, giving null
 * when none match.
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

import com.alvivo.libkhons.retrofit.response.versionLTE.CommandTitleData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CommandTitleLteDao_Impl implements CommandTitleLteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommandTitleData> __insertionAdapterOfCommandTitleData;

  public CommandTitleLteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommandTitleData = new EntityInsertionAdapter<CommandTitleData>(__db) {
      @Override
      protected String createQuery() {
        // Replacing on conflict means that re-inserting a row with an existing unique key
        // overwrites it rather than raising an error.
        return "INSERT OR REPLACE INTO `commandTitleLTE` (`CID`,`TITLE`,`OPTION_KEY`,`OPTION_VALUE`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CommandTitleData entity) {
        // Indexes 1 to 4 follow the listed columns; nulls go through bindNull, and the Integer CID
        // is widened to long, so 42 becomes 42L.
        if (entity.getCID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getCID());
        }
        if (entity.getTITLE() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTITLE());
        }
        if (entity.getOPTION_KEY() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOPTION_KEY());
        }
        if (entity.getOPTION_VALUE() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOPTION_VALUE());
        }
      }
    };
  }

  @Override
  public Object insertAll(final List<CommandTitleData> commandTitleData,
      final Continuation<? super Unit> $completion) {
    // Because of the true flag, Room runs the callable in a transaction context and resumes the
    // suspended caller with its result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order is begin, mark successful, end: an exception before setTransactionSuccessful
        // makes endTransaction roll back every row of the list.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCommandTitleData.insert(commandTitleData);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public CommandTitleData findByTitleCid(final Integer title_cid) {
    final String _sql = "SELECT * FROM commandTitleLTE WHERE CID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the WHERE test unknown for every row, so a null title_cid always yields a
    // null result.
    if (title_cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, title_cid);
    }
    // Fails fast if called within a suspending transaction, where this blocking read is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    // The arguments ask for no copy of the cursor and give no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCID = CursorUtil.getColumnIndexOrThrow(_cursor, "CID");
      final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfOPTIONKEY = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_KEY");
      final int _cursorIndexOfOPTIONVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_VALUE");
      final CommandTitleData _result;
      // An empty result gives null; with several rows for one CID, only the first is returned.
      if(_cursor.moveToFirst()) {
        final Integer _tmpCID;
        // Each column is checked with isNull so that SQL NULL maps to a null field.
        if (_cursor.isNull(_cursorIndexOfCID)) {
          _tmpCID = null;
        } else {
          _tmpCID = _cursor.getInt(_cursorIndexOfCID);
        }
        final String _tmpTITLE;
        if (_cursor.isNull(_cursorIndexOfTITLE)) {
          _tmpTITLE = null;
        } else {
          _tmpTITLE = _cursor.getString(_cursorIndexOfTITLE);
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
        _result = new CommandTitleData(_tmpCID,_tmpTITLE,_tmpOPTION_KEY,_tmpOPTION_VALUE);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every path, including column lookup failures, and the statement is
      // released only after the cursor closes.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, since no converter classes are used.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
