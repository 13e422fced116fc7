/*
 * Room-generated implementation of the TestDataDto suspend methods over the single `testdata`
 * table. The constructor builds the insert adapter and the delete-all statement once; every call
 * then reuses them. insertAll writes one row, delete clears the table, and getAll maps at most one
 * row back into a TestDataInfo. Each method hands its work to CoroutinesRoom.execute and returns
 * that call's Object result, which is how Kotlin suspend functions look from Java.
 */
package in.quaralix.prep.data.dto.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class TestDataDto_Impl implements TestDataDto {
  private final RoomDatabase __db;

  /**
   * Binds uid, info and id in that order, matching the three placeholders of its query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfTestDataInfo;

  /**
   * Shared across calls, so each use must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public TestDataDto_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestDataInfo = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so the row gets a generated key; any nonzero uid is
        // inserted as given and a clash replaces the existing row.
        return "INSERT OR REPLACE INTO `testdata` (`uid`,`testData_info`,`testdata_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bind(stmt, (TestDataInfo) value);
      }

      public void bind(SupportSQLiteStatement stmt, TestDataInfo value) {
        // Must stay at position 1, because the nullif wrapper in the query applies only to the
        // first placeholder.
        stmt.bindLong(1, value.getUid());
        // Null strings are bound with bindNull rather than bindString.
        if (value.getTestDataInfo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTestDataInfo());
        }
        if (value.getTestDataId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTestDataId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM testdata";
        return _query;
      }
    };
  }

  /**
   * This DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final TestDataInfo value,
      final Continuation<? super Unit> continuation) {
    // The explicit begin/set/end block commits only when insert returns normally; if it throws,
    // endTransaction runs without the success mark and the insert rolls back.
    return CoroutinesRoom.execute(__db, true, () -> {
      TestDataDto_Impl.this.__db.beginTransaction();
      try {
        TestDataDto_Impl.this.__insertionAdapterOfTestDataInfo.insert(value);
        TestDataDto_Impl.this.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        TestDataDto_Impl.this.__db.endTransaction();
      }
    }, continuation);
  }

  @Override
  public Object delete(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // Acquired before the transaction and released in the outer finally, so the statement goes
      // back to the pool even when the delete throws.
      final SupportSQLiteStatement _stmt = TestDataDto_Impl.this.__preparedStmtOfDelete.acquire();
      try {
        TestDataDto_Impl.this.__db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          TestDataDto_Impl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          TestDataDto_Impl.this.__db.endTransaction();
        }
      } finally {
        TestDataDto_Impl.this.__preparedStmtOfDelete.release(_stmt);
      }
    }, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super TestDataInfo> continuation) {
    final String _sql = "SELECT * FROM testdata";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancelled coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(TestDataDto_Impl.this.__db, _statement, false, null);
      try {
        // Column indexes are looked up by name once; a missing column throws instead of reading
        // the wrong slot.
        final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
        final int _cursorIndexOfTestDataInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "testData_info");
        final int _cursorIndexOfTestDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "testdata_id");
        final TestDataInfo _result;
        // Only the first row is mapped and any further rows are ignored; an empty table yields
        // null.
        if ( _cursor.moveToFirst()) {
          _result = new TestDataInfo();
          final int _tmpUid;
          // Read back as int although insert binds it as long.
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
          _result.setUid(_tmpUid);
          final String _tmpTestDataInfo;
          if (_cursor.isNull(_cursorIndexOfTestDataInfo)) {
            _tmpTestDataInfo = null;
          } else {
            _tmpTestDataInfo = _cursor.getString(_cursorIndexOfTestDataInfo);
          }
          _result.setTestDataInfo(_tmpTestDataInfo);
          final String _tmpTestDataId;
          if (_cursor.isNull(_cursorIndexOfTestDataId)) {
            _tmpTestDataId = null;
          } else {
            _tmpTestDataId = _cursor.getString(_cursorIndexOfTestDataId);
          }
          _result.setTestDataId(_tmpTestDataId);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // Runs whether mapping succeeds or throws, so the cursor is closed and the query object
        // released on every path.
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }
}
