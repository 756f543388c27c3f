/*
 * Writes and reads CommandTitleData rows of the commandTitle5G table through Room. The insertion
 * adapter built in the constructor binds each entity into an INSERT OR REPLACE statement.
 * insertAll runs that adapter over a list in one transaction from a coroutine. findByTitleCid runs
 * a blocking SELECT by CID and maps the first row back to an entity, or returns null when nothing
 * matches.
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

import com.alvivo.libkhons.retrofit.response.version5G.CommandTitleData;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CommandTitle5gDao_Impl implements CommandTitle5gDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommandTitleData> __insertionAdapterOfCommandTitleData;

  public CommandTitle5gDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommandTitleData = new EntityInsertionAdapter<CommandTitleData>(__db) {
      @Override
      protected String createQuery() {
        // On a uniqueness conflict SQLite deletes the old row and inserts this one instead of
        // failing.
        return "INSERT OR REPLACE INTO `commandTitle5G` (`CID`,`TITLE`,`OPTION_KEY`,`OPTION_VALUE`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final CommandTitleData entity) {
        // Placeholders are 1-based and follow the query's column order, CID through OPTION_VALUE;
        // each null field binds SQL NULL because the typed bind methods need a value.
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
    // The true flag runs the callable in a transaction context; the suspended caller resumes
    // through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // the whole list, so no partial batch is saved.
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
    final String _sql = "SELECT * FROM commandTitle5G WHERE CID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL; since CID = NULL is never true in SQL, no row matches and the
    // method returns null.
    if (title_cid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, title_cid);
    }
    // This query blocks, so it is refused inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not by position; a missing column throws.
      final int _cursorIndexOfCID = CursorUtil.getColumnIndexOrThrow(_cursor, "CID");
      final int _cursorIndexOfTITLE = CursorUtil.getColumnIndexOrThrow(_cursor, "TITLE");
      final int _cursorIndexOfOPTIONKEY = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_KEY");
      final int _cursorIndexOfOPTIONVALUE = CursorUtil.getColumnIndexOrThrow(_cursor, "OPTION_VALUE");
      final CommandTitleData _result;
      // Only the first matching row is mapped, and any later rows are ignored.
      if(_cursor.moveToFirst()) {
        final Integer _tmpCID;
        // NULL is tested first so that a missing value stays null in the entity.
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
      // Runs even when mapping throws; the released statement goes back to Room's pool and must
      // not be reused.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
