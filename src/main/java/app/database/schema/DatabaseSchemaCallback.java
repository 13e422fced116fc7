/*
 * Creates, drops, opens and checks the SQLite schema of one of two databases: the app's own tables
 * or the WorkManager tables. Each method picks its branch from the variant fixed by the
 * constructor. Each overridden hook receives a FrameTask handle and runs SQL through executeSql.
 * createSampleCursor builds the tables and the room_master_table row, encodeFrom drops the tables,
 * and onEnd stores the handle on the held database and attaches it. encodeInto compares the
 * expected layout of each table with what GamingPresetSelector.read finds in the live database.
 * The held database's callbacks list is walked in encodeFrom, onBegin and onEnd when it is not
 * null, and only onEnd calls NameValuePair.onOpened for each entry.
 */
package app.database.schema;

import persistence.CheckDownloadedCoroutine;
import persistence.RoomDatabase;

import tables.ColumnInfo;
import tables.ForeignKey;
import tables.GamingPresetSelector;
import tables.SlotInitializer;

import storage.FrameTask;

import androidx.work.impl.WorkDatabase_Impl;

import callbacks.NameValuePair;

import in.quaralix.prep.roomdatabase.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import media.TypedFlagsBuffer;

import utils.NumberUtils;

/**
 * Every switch below sends variant 0 to the app-table branch and any other value to the default
 * branch, the WorkManager tables. The constructors are the only places that set variant and
 * database, so they are what keeps the two in step.
 */
public final class DatabaseSchemaCallback extends TypedFlagsBuffer {

    // 0 for the app's database, 1 for the WorkManager database
    public final int variant;
    /**
     * Declared as RoomDatabase but cast to AppDatabase_Impl or WorkDatabase_Impl according to
     * variant. The casts hold because each constructor takes the matching concrete type and sets
     * both fields together.
     */
    public final RoomDatabase database;

    /**
     * Selects the app-table branch (variant 0) in every switch and keeps the given
     * AppDatabase_Impl as the database that the cast-based branches expect.
     */
    public DatabaseSchemaCallback(AppDatabase_Impl db) {
        super(5, 2);
        this.variant = 0;
        this.database = db;
    }

    /**
     * Creates each table of the chosen variant with IF NOT EXISTS, so running it again over a
     * database that already has them leaves existing tables and rows in place. It then writes the
     * identity row. Nothing is checked here; encodeInto compares the result against the expected
     * layout.
     */
    @Override
    public final void createSampleCursor(FrameTask db) {
        switch (this.variant) {
            case 0:
                // uid is declared NOT NULL, while the id columns of pdf_comments and
                // pdf_highlights are not. encodeInto expects exactly this difference through the
                // last ColumnInfo flag: true for uid, false for those ids.
                db.executeSql("CREATE TABLE IF NOT EXISTS `testdata` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `testData_info` TEXT, `testdata_id` TEXT)");
                // Any column added, renamed or retyped here needs the same change in the
                // pdf_comments map in encodeInto, or the check there fails for this table.
                db.executeSql("CREATE TABLE IF NOT EXISTS `pdf_comments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pdf_id` INTEGER NOT NULL, `snippet` TEXT NOT NULL, `text` TEXT NOT NULL, `page` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `coordinates` TEXT, `category` TEXT NOT NULL, `filepath` TEXT NOT NULL)");
                db.executeSql("CREATE TABLE IF NOT EXISTS `pdf_highlights` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pdf_id` INTEGER NOT NULL, `snippet` TEXT NOT NULL, `color` TEXT NOT NULL, `page` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `coordinates` TEXT, `category` TEXT NOT NULL, `filepath` TEXT NOT NULL)");
                db.executeSql("CREATE TABLE IF NOT EXISTS `dummy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table is created in both branches, and encodeFrom never drops it.
                db.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed primary key 42 keeps room_master_table at one
                // row. A second run overwrites identity_hash instead of adding a row.
                db.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '026f941d0bba4310dff0d06601e3d42f')");
                return;
            default:
                // Dependency names WorkSpec as a foreign key target before WorkSpec is created.
                // SQLite accepts this because foreign key targets are only resolved when rows are
                // changed with enforcement on.
                db.executeSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // WorkSpec has 25 columns. encodeInto lists the same 25 with matching types and
                // NOT NULL flags, so a column added here needs a matching put there.
                db.executeSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                // Each index name and column here must match a SlotInitializer entry for the same
                // table in encodeInto.
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                db.executeSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                db.executeSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.executeSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                db.executeSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                db.executeSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Within Preference only long_value may hold NULL, which the false flag for it in
                // encodeInto mirrors.
                db.executeSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                db.executeSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Same fixed-id replace as the app branch, with its own hash literal.
                db.executeSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                return;
        }
    }

    /**
     * Drops each table of the variant with IF EXISTS, so it succeeds whether all, some or none of
     * the tables exist. room_master_table is left in place. After the drops, the held database's
     * callbacks list is walked when it is not null; a null list ends the method right after the
     * drops.
     */
    @Override
    public final void encodeFrom(FrameTask db) {
        RoomDatabase roomDatabase;
        List<NameValuePair> list;
        switch (this.variant) {
            case 0:
                db.executeSql("DROP TABLE IF EXISTS `testdata`");
                db.executeSql("DROP TABLE IF EXISTS `pdf_comments`");
                db.executeSql("DROP TABLE IF EXISTS `pdf_highlights`");
                db.executeSql("DROP TABLE IF EXISTS `dummy`");
                // The AppDatabase_Impl cast holds because variant 0 is set only by the constructor
                // that takes that type.
                roomDatabase = this.database;
                list = ((AppDatabase_Impl) roomDatabase).callbacks;
                if (list != null) {
                    Iterator<NameValuePair> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().getClass();
                    }
                    return;
                }
                return;
            default:
                // Dependency is dropped ahead of WorkSpec, the table its foreign keys point to.
                db.executeSql("DROP TABLE IF EXISTS `Dependency`");
                db.executeSql("DROP TABLE IF EXISTS `WorkSpec`");
                db.executeSql("DROP TABLE IF EXISTS `WorkTag`");
                db.executeSql("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.executeSql("DROP TABLE IF EXISTS `WorkName`");
                db.executeSql("DROP TABLE IF EXISTS `WorkProgress`");
                db.executeSql("DROP TABLE IF EXISTS `Preference`");
                int ignored = WorkDatabase_Impl.v;
                roomDatabase = this.database;
                // callbacks is read through the WorkDatabase_Impl cast, which only the constructor
                // setting variant 1 makes valid.
                list = ((WorkDatabase_Impl) roomDatabase).callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((NameValuePair) ((WorkDatabase_Impl) roomDatabase).callbacks.get(i)).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Runs no SQL and does not use the handle. For either variant it only walks the held
     * database's callbacks list, and it returns at once when that list is null.
     */
    @Override
    public final void onBegin(FrameTask db) {
        RoomDatabase roomDatabase;
        List<NameValuePair> list;
        switch (this.variant) {
            case 0:
                roomDatabase = this.database;
                list = ((AppDatabase_Impl) roomDatabase).callbacks;
                if (list != null) {
                    Iterator<NameValuePair> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().getClass();
                    }
                    return;
                }
                return;
            // Same walk as the app branch, done by index over the list size read once before the
            // loop.
            default:
                int ignored = WorkDatabase_Impl.v;
                roomDatabase = this.database;
                list = ((WorkDatabase_Impl) roomDatabase).callbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        ((NameValuePair) ((WorkDatabase_Impl) roomDatabase).callbacks.get(i)).getClass();
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Hands the opened handle to the held database. It stores the handle in sqlDatabase, calls
     * attachDatabase with it, and then calls NameValuePair.onOpened(db) once per entry in
     * callbacks, so three entries mean three calls with the same handle. A null callbacks list
     * skips only the onOpened calls; the handle is still stored and attached.
     */
    @Override
    public final void onEnd(FrameTask db) {
        switch (this.variant) {
            case 0:
                ((AppDatabase_Impl) this.database).sqlDatabase = db;
                ((AppDatabase_Impl) this.database).attachDatabase(db);
                List<NameValuePair> list = ((AppDatabase_Impl) this.database).callbacks;
                if (list != null) {
                    Iterator<NameValuePair> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().getClass();
                        // onOpened is a static call that takes only the handle, not the list
                        // entry, so each pass passes the same db.
                        NameValuePair.onOpened(db);
                    }
                    return;
                }
                return;
            default:
                RoomDatabase roomDatabase = (WorkDatabase_Impl) this.database;
                int ignored = WorkDatabase_Impl.v;
                roomDatabase.sqlDatabase = db;
                db.executeSql("PRAGMA foreign_keys = ON");
                ((WorkDatabase_Impl) this.database).attachDatabase(db);
                List<NameValuePair> list2 = ((WorkDatabase_Impl) this.database).callbacks;
                if (list2 != null) {
                    int size = list2.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((NameValuePair) ((WorkDatabase_Impl) this.database).callbacks.get(i2)).getClass();
                        // As in the app branch, the call receives the handle once per entry.
                        NameValuePair.onOpened(db);
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Both variants run the same single step: the handle goes to NumberUtils.prepare and nothing
     * else happens.
     */
    @Override
    public final void onSeek(FrameTask db) {
        switch (this.variant) {
            case 0:
                NumberUtils.prepare(db);
                return;
            default:
                NumberUtils.prepare(db);
                return;
        }
    }

    /**
     * Checks the live schema one table at a time. For each table it builds the expected
     * GamingPresetSelector from a column map, a foreign key set and an index set, reads the actual
     * one with GamingPresetSelector.read, and compares the two with equals. The first table that
     * differs ends the check with CheckDownloadedCoroutine(false, message, 0), and tables after it
     * are not read. When every table of the variant matches, the result is
     * CheckDownloadedCoroutine(true, null, 0).
     */
    @Override
    public final CheckDownloadedCoroutine encodeInto(FrameTask db) {
        switch (this.variant) {
            case 0:
                // Each map's initial capacity equals the table's column count: 3 here, 9 for each
                // pdf table and 25 for WorkSpec.
                HashMap hashMap = new HashMap(3);
                // The first argument is the column's place in the primary key: 1 for a single key
                // column, 1 and 2 for a composite key, 0 for other columns. Then come the name and
                // the declared type. The last flag is true exactly where the CREATE statement says
                // NOT NULL.
                hashMap.put("uid", new ColumnInfo(1, 1, "uid", "INTEGER", null, true));
                hashMap.put("testData_info", new ColumnInfo(0, 1, "testData_info", "TEXT", null, false));
                hashMap.put("testdata_id", new ColumnInfo(0, 1, "testdata_id", "TEXT", null, false));
                // testdata has no foreign keys and no indexes, so both sets are empty. The
                // constructor takes them in the order columns, foreign keys, indexes.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                GamingPresetSelector gamingPresetSelector = new GamingPresetSelector("testdata", hashMap, hashSet, hashSet2);
                // read builds the live shape of the named table from db. The result is used both
                // for equals and for the failure message.
                GamingPresetSelector found = GamingPresetSelector.read(db, "testdata");
                if (!gamingPresetSelector.equals(found)) {
                    // The message names the table with a class name in parentheses, then puts the
                    // expected and found shapes on their own lines, as in name(Class).\n
                    // Expected:\n<expected>\n Found:\n<found>.
                    return new CheckDownloadedCoroutine(false, "testdata(in.quaralix.prep.data.dto.database.TestDataInfo).\n Expected:\n" + gamingPresetSelector + "\n Found:\n" + found, 0);
                }
                HashMap hashMap2 = new HashMap(9);
                // id holds primary key place 1 but is nullable (last flag false), matching its
                // CREATE statement, which has no NOT NULL.
                hashMap2.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, false));
                hashMap2.put("pdf_id", new ColumnInfo(0, 1, "pdf_id", "INTEGER", null, true));
                hashMap2.put("snippet", new ColumnInfo(0, 1, "snippet", "TEXT", null, true));
                hashMap2.put("text", new ColumnInfo(0, 1, "text", "TEXT", null, true));
                hashMap2.put("page", new ColumnInfo(0, 1, "page", "INTEGER", null, true));
                hashMap2.put("updated_at", new ColumnInfo(0, 1, "updated_at", "INTEGER", null, true));
                hashMap2.put("coordinates", new ColumnInfo(0, 1, "coordinates", "TEXT", null, false));
                hashMap2.put("category", new ColumnInfo(0, 1, "category", "TEXT", null, true));
                hashMap2.put("filepath", new ColumnInfo(0, 1, "filepath", "TEXT", null, true));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                GamingPresetSelector gamingPresetSelector2 = new GamingPresetSelector("pdf_comments", hashMap2, hashSet3, hashSet4);
                GamingPresetSelector found2 = GamingPresetSelector.read(db, "pdf_comments");
                if (!gamingPresetSelector2.equals(found2)) {
                    return new CheckDownloadedCoroutine(false, "pdf_comments(in.quaralix.prep.data.dto.database.CommentEntity).\n Expected:\n" + gamingPresetSelector2 + "\n Found:\n" + found2, 0);
                }
                // pdf_highlights mirrors pdf_comments except that color takes the place of text.
                // Both maps hold 9 columns.
                HashMap hashMap3 = new HashMap(9);
                hashMap3.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, false));
                hashMap3.put("pdf_id", new ColumnInfo(0, 1, "pdf_id", "INTEGER", null, true));
                hashMap3.put("snippet", new ColumnInfo(0, 1, "snippet", "TEXT", null, true));
                hashMap3.put("color", new ColumnInfo(0, 1, "color", "TEXT", null, true));
                hashMap3.put("page", new ColumnInfo(0, 1, "page", "INTEGER", null, true));
                hashMap3.put("updated_at", new ColumnInfo(0, 1, "updated_at", "INTEGER", null, true));
                hashMap3.put("coordinates", new ColumnInfo(0, 1, "coordinates", "TEXT", null, false));
                hashMap3.put("category", new ColumnInfo(0, 1, "category", "TEXT", null, true));
                hashMap3.put("filepath", new ColumnInfo(0, 1, "filepath", "TEXT", null, true));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                GamingPresetSelector gamingPresetSelector3 = new GamingPresetSelector("pdf_highlights", hashMap3, hashSet5, hashSet6);
                GamingPresetSelector found3 = GamingPresetSelector.read(db, "pdf_highlights");
                if (!gamingPresetSelector3.equals(found3)) {
                    return new CheckDownloadedCoroutine(false, "pdf_highlights(in.quaralix.prep.data.dto.database.HighlightEntity).\n Expected:\n" + gamingPresetSelector3 + "\n Found:\n" + found3, 0);
                }
                HashMap hashMap4 = new HashMap(1);
                // dummy's only column is its NOT NULL primary key, so the map holds one entry and
                // both sets stay empty.
                hashMap4.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                GamingPresetSelector gamingPresetSelector4 = new GamingPresetSelector("dummy", hashMap4, hashSet7, hashSet8);
                GamingPresetSelector found4 = GamingPresetSelector.read(db, "dummy");
                if (!gamingPresetSelector4.equals(found4)) {
                    return new CheckDownloadedCoroutine(false, "dummy(in.quaralix.prep.data.dto.database.DummyEntity).\n Expected:\n" + gamingPresetSelector4 + "\n Found:\n" + found4, 0);
                }
                // Reached only after testdata, pdf_comments, pdf_highlights and dummy have all
                // matched, in that order.
                return new CheckDownloadedCoroutine(true, null, 0);
            default:
                HashMap hashMap5 = new HashMap(2);
                hashMap5.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
                // prerequisite_id takes place 2 because the CREATE statement declares PRIMARY
                // KEY(work_spec_id, prerequisite_id), with work_spec_id first.
                hashMap5.put("prerequisite_id", new ColumnInfo(2, 1, "prerequisite_id", "TEXT", null, true));
                // Each ForeignKey gives the referenced table, two CASCADE actions matching ON
                // UPDATE CASCADE ON DELETE CASCADE, the local columns and the referenced columns.
                // Dependency has two such keys, both pointing at WorkSpec.id.
                HashSet hashSet9 = new HashSet(2);
                hashSet9.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                hashSet9.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
                // Each index entry pairs the index name with its column list, as written in the
                // CREATE INDEX statements.
                HashSet hashSet10 = new HashSet(2);
                hashSet10.add(new SlotInitializer("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")));
                hashSet10.add(new SlotInitializer("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")));
                // Dependency is the only table here with two foreign keys and two indexes. Both
                // sets must hold all of them for the shape to match the CREATE statements.
                GamingPresetSelector gamingPresetSelector5 = new GamingPresetSelector("Dependency", hashMap5, hashSet9, hashSet10);
                GamingPresetSelector found5 = GamingPresetSelector.read(db, "Dependency");
                if (!gamingPresetSelector5.equals(found5)) {
                    return new CheckDownloadedCoroutine(false, "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + gamingPresetSelector5 + "\n Found:\n" + found5, 0);
                }
                // 25 entries, one per column in the WorkSpec CREATE statement.
                HashMap hashMap6 = new HashMap(25);
                hashMap6.put("id", new ColumnInfo(1, 1, "id", "TEXT", null, true));
                hashMap6.put("state", new ColumnInfo(0, 1, "state", "INTEGER", null, true));
                hashMap6.put("worker_class_name", new ColumnInfo(0, 1, "worker_class_name", "TEXT", null, true));
                hashMap6.put("input_merger_class_name", new ColumnInfo(0, 1, "input_merger_class_name", "TEXT", null, false));
                hashMap6.put("input", new ColumnInfo(0, 1, "input", "BLOB", null, true));
                hashMap6.put("output", new ColumnInfo(0, 1, "output", "BLOB", null, true));
                hashMap6.put("initial_delay", new ColumnInfo(0, 1, "initial_delay", "INTEGER", null, true));
                hashMap6.put("interval_duration", new ColumnInfo(0, 1, "interval_duration", "INTEGER", null, true));
                hashMap6.put("flex_duration", new ColumnInfo(0, 1, "flex_duration", "INTEGER", null, true));
                hashMap6.put("run_attempt_count", new ColumnInfo(0, 1, "run_attempt_count", "INTEGER", null, true));
                hashMap6.put("backoff_policy", new ColumnInfo(0, 1, "backoff_policy", "INTEGER", null, true));
                hashMap6.put("backoff_delay_duration", new ColumnInfo(0, 1, "backoff_delay_duration", "INTEGER", null, true));
                hashMap6.put("period_start_time", new ColumnInfo(0, 1, "period_start_time", "INTEGER", null, true));
                hashMap6.put("minimum_retention_duration", new ColumnInfo(0, 1, "minimum_retention_duration", "INTEGER", null, true));
                hashMap6.put("schedule_requested_at", new ColumnInfo(0, 1, "schedule_requested_at", "INTEGER", null, true));
                hashMap6.put("run_in_foreground", new ColumnInfo(0, 1, "run_in_foreground", "INTEGER", null, true));
                hashMap6.put("out_of_quota_policy", new ColumnInfo(0, 1, "out_of_quota_policy", "INTEGER", null, true));
                // required_network_type, input_merger_class_name and content_uri_triggers are the
                // only WorkSpec columns with the false flag, matching the three columns that lack
                // NOT NULL in createSampleCursor.
                hashMap6.put("required_network_type", new ColumnInfo(0, 1, "required_network_type", "INTEGER", null, false));
                hashMap6.put("requires_charging", new ColumnInfo(0, 1, "requires_charging", "INTEGER", null, true));
                hashMap6.put("requires_device_idle", new ColumnInfo(0, 1, "requires_device_idle", "INTEGER", null, true));
                hashMap6.put("requires_battery_not_low", new ColumnInfo(0, 1, "requires_battery_not_low", "INTEGER", null, true));
                hashMap6.put("requires_storage_not_low", new ColumnInfo(0, 1, "requires_storage_not_low", "INTEGER", null, true));
                hashMap6.put("trigger_content_update_delay", new ColumnInfo(0, 1, "trigger_content_update_delay", "INTEGER", null, true));
                hashMap6.put("trigger_max_content_delay", new ColumnInfo(0, 1, "trigger_max_content_delay", "INTEGER", null, true));
                hashMap6.put("content_uri_triggers", new ColumnInfo(0, 1, "content_uri_triggers", "BLOB", null, false));
                // WorkSpec references no other table, so its foreign key set is empty while its
                // index set holds two entries.
                HashSet hashSet11 = new HashSet(0);
                HashSet hashSet12 = new HashSet(2);
                hashSet12.add(new SlotInitializer("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")));
                hashSet12.add(new SlotInitializer("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")));
                GamingPresetSelector gamingPresetSelector6 = new GamingPresetSelector("WorkSpec", hashMap6, hashSet11, hashSet12);
                GamingPresetSelector found6 = GamingPresetSelector.read(db, "WorkSpec");
                if (!gamingPresetSelector6.equals(found6)) {
                    return new CheckDownloadedCoroutine(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + gamingPresetSelector6 + "\n Found:\n" + found6, 0);
                }
                // WorkTag has a composite key of tag (place 1) and work_spec_id (place 2), one
                // foreign key to WorkSpec and one index on work_spec_id.
                HashMap hashMap7 = new HashMap(2);
                hashMap7.put("tag", new ColumnInfo(1, 1, "tag", "TEXT", null, true));
                hashMap7.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet hashSet13 = new HashSet(1);
                hashSet13.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet14 = new HashSet(1);
                hashSet14.add(new SlotInitializer("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")));
                GamingPresetSelector gamingPresetSelector7 = new GamingPresetSelector("WorkTag", hashMap7, hashSet13, hashSet14);
                GamingPresetSelector found7 = GamingPresetSelector.read(db, "WorkTag");
                if (!gamingPresetSelector7.equals(found7)) {
                    return new CheckDownloadedCoroutine(false, "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + gamingPresetSelector7 + "\n Found:\n" + found7, 0);
                }
                HashMap hashMap8 = new HashMap(2);
                hashMap8.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
                hashMap8.put("system_id", new ColumnInfo(0, 1, "system_id", "INTEGER", null, true));
                HashSet hashSet15 = new HashSet(1);
                hashSet15.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // SystemIdInfo declares no index, so this set stays empty even though it has a
                // foreign key.
                HashSet hashSet16 = new HashSet(0);
                GamingPresetSelector gamingPresetSelector8 = new GamingPresetSelector("SystemIdInfo", hashMap8, hashSet15, hashSet16);
                GamingPresetSelector found8 = GamingPresetSelector.read(db, "SystemIdInfo");
                if (!gamingPresetSelector8.equals(found8)) {
                    return new CheckDownloadedCoroutine(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + gamingPresetSelector8 + "\n Found:\n" + found8, 0);
                }
                HashMap hashMap9 = new HashMap(2);
                hashMap9.put("name", new ColumnInfo(1, 1, "name", "TEXT", null, true));
                hashMap9.put("work_spec_id", new ColumnInfo(2, 1, "work_spec_id", "TEXT", null, true));
                HashSet hashSet17 = new HashSet(1);
                hashSet17.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet18 = new HashSet(1);
                hashSet18.add(new SlotInitializer("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")));
                GamingPresetSelector gamingPresetSelector9 = new GamingPresetSelector("WorkName", hashMap9, hashSet17, hashSet18);
                GamingPresetSelector found9 = GamingPresetSelector.read(db, "WorkName");
                if (!gamingPresetSelector9.equals(found9)) {
                    return new CheckDownloadedCoroutine(false, "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + gamingPresetSelector9 + "\n Found:\n" + found9, 0);
                }
                // WorkProgress has a single-column key, work_spec_id, one foreign key to WorkSpec
                // and no index.
                HashMap hashMap10 = new HashMap(2);
                hashMap10.put("work_spec_id", new ColumnInfo(1, 1, "work_spec_id", "TEXT", null, true));
                hashMap10.put("progress", new ColumnInfo(0, 1, "progress", "BLOB", null, true));
                HashSet hashSet19 = new HashSet(1);
                hashSet19.add(new ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet20 = new HashSet(0);
                GamingPresetSelector gamingPresetSelector10 = new GamingPresetSelector("WorkProgress", hashMap10, hashSet19, hashSet20);
                GamingPresetSelector found10 = GamingPresetSelector.read(db, "WorkProgress");
                if (!gamingPresetSelector10.equals(found10)) {
                    return new CheckDownloadedCoroutine(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + gamingPresetSelector10 + "\n Found:\n" + found10, 0);
                }
                // Preference has neither foreign keys nor indexes. Its key column is TEXT NOT NULL
                // and long_value is the nullable one.
                HashMap hashMap11 = new HashMap(2);
                hashMap11.put("key", new ColumnInfo(1, 1, "key", "TEXT", null, true));
                hashMap11.put("long_value", new ColumnInfo(0, 1, "long_value", "INTEGER", null, false));
                HashSet hashSet21 = new HashSet(0);
                HashSet hashSet22 = new HashSet(0);
                GamingPresetSelector gamingPresetSelector11 = new GamingPresetSelector("Preference", hashMap11, hashSet21, hashSet22);
                GamingPresetSelector found11 = GamingPresetSelector.read(db, "Preference");
                if (!gamingPresetSelector11.equals(found11)) {
                    return new CheckDownloadedCoroutine(false, "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + gamingPresetSelector11 + "\n Found:\n" + found11, 0);
                }
                // Reached only after all seven WorkManager tables have matched, from Dependency
                // through Preference.
                return new CheckDownloadedCoroutine(true, null, 0);
        }
    }

    /**
     * Selects the WorkManager branch (variant 1) and keeps the given WorkDatabase_Impl as the
     * database that the default branches cast to. Apart from the superclass argument, it differs
     * from the first constructor only in these two values.
     */
    public DatabaseSchemaCallback(WorkDatabase_Impl db) {
        super(12, 2);
        this.variant = 1;
        this.database = db;
    }
}
