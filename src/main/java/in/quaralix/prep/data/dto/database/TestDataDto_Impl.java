package in.quaralix.prep.data.dto.database;

import K1.d_2;
import K1.g_2;
import K1.q_2;
import K1.s_2;
import K1.u_2;

import O1.f_2;

import X6.b_2;

import Y1.a_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;

import td.o_2;

import xd.e_2;

public final class TestDataDto_Impl implements TestDataDto {
  private final q_2 __db;

  private final g_2 __insertionAdapterOfTestDataInfo;

  private final u_2 __preparedStmtOfDelete;

  public TestDataDto_Impl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestDataInfo = new g_2(__db) {
      @Override
      public String createQuery() {
        // nullif turns a uid of 0 into NULL, so the row gets a generated key; any nonzero uid is
        // inserted as given and a clash aborts.
        return "INSERT OR ABORT INTO `testdata` (`uid`,`testData_info`,`testdata_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(f_2 stmt, Object value) {
        bind(stmt, (TestDataInfo) value);
      }

      public void bind(f_2 stmt, TestDataInfo value) {
        stmt.E(1, value.getUid());
        // Null text columns are bound as SQL NULL so the row keeps null rather than an empty
        // string.
        if (value.getTestDataInfo() == null) {
          stmt.W(2);
        } else {
          stmt.q(2, value.getTestDataInfo());
        }
        if (value.getTestDataId() == null) {
          stmt.W(3);
        } else {
          stmt.q(3, value.getTestDataId());
        }
      }
    };
    this.__preparedStmtOfDelete = new u_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM testdata";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertAll(final TestDataInfo value,
      final e_2<? super o_2> continuation) {
    // The insert runs inside one transaction; without the success mark before the finally, the end
    // call rolls it back.
    return d_2.c(__db, () -> {
      TestDataDto_Impl.this.__db.c();
      try {
        TestDataDto_Impl.this.__insertionAdapterOfTestDataInfo.insert(value);
        TestDataDto_Impl.this.__db.o();
        return o_2.a;
      } finally {
        TestDataDto_Impl.this.__db.k();
      }
    }, continuation);
  }

  @Override
  public Object delete(final e_2<? super o_2> continuation) {
    return d_2.c(__db, () -> {
      // The shared delete statement is acquired per call and always released, even if the delete
      // throws.
      final f_2 _stmt = TestDataDto_Impl.this.__preparedStmtOfDelete.acquire();
      try {
        TestDataDto_Impl.this.__db.c();
        try {
          // Removes every row in the table, not one record.
          _stmt.s();
          TestDataDto_Impl.this.__db.o();
          return o_2.a;
        } finally {
          TestDataDto_Impl.this.__db.k();
        }
      } finally {
        TestDataDto_Impl.this.__preparedStmtOfDelete.release(_stmt);
      }
    }, continuation);
  }

  @Override
  public Object getAll(final e_2<? super TestDataInfo> continuation) {
    final String _sql = "SELECT * FROM testdata";
    // The query takes no arguments, hence zero bind slots.
    final s_2 _statement = s_2.c(0, _sql);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return d_2.b(__db, _cancellationSignal, () -> {
      final Cursor _cursor = a_2.I0(TestDataDto_Impl.this.__db, _statement);
      try {
        final int _cursorIndexOfUid = b_2.g(_cursor, "uid");
        final int _cursorIndexOfTestDataInfo = b_2.g(_cursor, "testData_info");
        final int _cursorIndexOfTestDataId = b_2.g(_cursor, "testdata_id");
        final TestDataInfo _result;
        // Only the first row is read, so with several rows the rest are ignored; an empty table
        // yields null.
        if ( _cursor.moveToFirst()) {
          _result = new TestDataInfo();
          final int _tmpUid;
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
        // Closing the cursor and the statement in finally frees them even when reading a column
        // fails.
        _cursor.close();
        _statement.e();
      }
    }, continuation);
  }
}
