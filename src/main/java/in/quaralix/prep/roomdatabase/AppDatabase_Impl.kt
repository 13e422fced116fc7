/*
 * Implements AppDatabase for Room. createOpenHelper wires the schema delegate and identity hashes
 * into the SQLite open helper, and attachDatabase receives the opened database and starts
 * invalidation tracking. The DAO accessors hand out lazily built implementations. The invalidation
 * tracker watches testdata, pdf_comments, pdf_highlights and dummy, which are the same four tables
 * that clearAllTables empties.
 */
package `in`.quaralix.prep.roomdatabase

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfig
import `in`.quaralix.prep.data.dto.database.DummyDao
import `in`.quaralix.prep.data.dto.database.DummyDao_Impl
import `in`.quaralix.prep.data.dto.database.PdfDao
import `in`.quaralix.prep.data.dto.database.PdfDao_Impl
import `in`.quaralix.prep.data.dto.database.TestDataDto
import `in`.quaralix.prep.data.dto.database.TestDataDto_Impl
import migration.SchemaDelegate
import androidx.room.RoomOpenHelper as OpenHelperCallback
import androidx.room.DatabaseConfiguration as DatabaseConfig
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

public class AppDatabase_Impl : AppDatabase() {
  /**
   * lazy builds each DAO implementation once, on first access, and returns that same object
   * afterwards.
   */
  private val _testDataDao: Lazy<TestDataDto> = lazy {
    TestDataDto_Impl(this)
  }

  private val _pdfDao: Lazy<PdfDao> = lazy {
    PdfDao_Impl(this)
  }

  override fun createOpenHelper(config: DatabaseConfig): OpenHelper {
    // The two hash strings are passed to RoomOpenHelper as the schema identity hashes it checks
    // when the database opens.
    val _openCallback: OpenHelperCallback = OpenHelperCallback(config, SchemaDelegate(this), "026f941d0bba4310dff0d06601e3d42f", "38b4de2a28fabd33578b47b9d2eb90c4")
    val _sqliteConfig: OpenHelperConfig = OpenHelperConfig(config.context, config.name, _openCallback, false)
    val _helper: OpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The shadow-table and view maps are empty, so only these four plain tables are tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "testdata","pdf_comments","pdf_highlights","dummy")
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // DummyDao's converters are listed too, although this class exposes no DummyDao accessor.
    _typeConvertersMap.put(TestDataDto::class.java, TestDataDto_Impl.getRequiredConverters())
    _typeConvertersMap.put(PdfDao::class.java, PdfDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(DummyDao::class.java, DummyDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    // Empty because the database declares no auto-migration specs, and getAutoMigrations likewise
    // returns none.
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  public override fun testDataDao(): TestDataDto = _testDataDao.value

  public override fun pdfDao(): PdfDao = _pdfDao.value

  override fun clearAllTables() {
    // Room throws here when this is called on the main thread.
    assertNotMainThread()
    val _db = openHelper.writableDatabase
    try {
      beginTransaction()
      // All four deletes share one transaction, so a failure rolls all of them back.
      for (table in listOf("testdata", "pdf_comments", "pdf_highlights", "dummy")) _db.execSQL("DELETE FROM `$table`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      // Runs in finally, even after a failed delete. VACUUM is skipped while a transaction is
      // still open, since SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) _db.execSQL("VACUUM")
    }
  }

  /** Called by the schema delegate once the database is open. */
  fun attachDatabase(db: SupportSQLiteDatabase) {
    // mDatabase is set before the tracker is initialized with the same database.
    mDatabase = db
    internalInitInvalidationTracker(db)
  }
}
