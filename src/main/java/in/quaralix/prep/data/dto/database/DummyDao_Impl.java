package in.quaralix.prep.data.dto.database;

import K1.d_2;
import K1.g_2;
import K1.q_2;

import O1.f_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import xd.e_2;

/**
 * Room-style DAO for the "dummy" table with one insert operation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DummyDao_Impl implements DummyDao {
  private final q_2 __db;

  private final g_2 __insertionAdapterOfDummyEntity;

  public DummyDao_Impl(q_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfDummyEntity = new g_2<DummyEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; an existing
        // id replaces that row.
        return "INSERT OR REPLACE INTO `dummy` (`id`) VALUES (nullif(?, 0))";
      }

      @Override
      public void bind(f_2 stmt, DummyEntity value) {
        // Binds to parameter index 1, matching the one placeholder in the query above.
        stmt.E(1, value.getId());
      }
    };
  }

  @Override
  public Object insertDummy(final DummyEntity dummy,
      e_2<? super Long> continuation) {
    // Runs the insert off the caller through the coroutine helper and gives the row id to the
    // continuation.
    return d_2.c(__db, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The transaction is begun before the insert, marked successful only after it returns, and
        // always ended in finally, so a throw rolls it back.
        __db.c();
        try {
          long _result = __insertionAdapterOfDummyEntity.insertAndReturnId(dummy);
          __db.o();
          return _result;
        } finally {
          __db.k();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
