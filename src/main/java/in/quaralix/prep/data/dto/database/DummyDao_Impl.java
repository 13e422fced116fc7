/*
 * Inserts DummyEntity rows into the dummy table in the manner of a Room DAO. The constructor
 * builds an insertion adapter that binds the entity id to the query's single parameter.
 * insertDummy runs that adapter inside a transaction through CoroutinesRoom.execute and resumes
 * the continuation with the new row id.
 */
package in.quaralix.prep.data.dto.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DummyDao_Impl implements DummyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDummyEntity;

  public DummyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDummyEntity = new EntityInsertionAdapter<DummyEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id; an existing
        // id aborts the insert, as @Insert's default conflict strategy asks.
        return "INSERT OR ABORT INTO `dummy` (`id`) VALUES (nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DummyEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Object insertDummy(final DummyEntity dummy,
      Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The order is begin, then mark successful, then end in finally. If the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDummyEntity.insertAndReturnId(dummy);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reports that this DAO needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
