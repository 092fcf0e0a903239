/*
 * Runs one schema-upgrade step chosen by the variant number given at construction, while the start
 * and end versions are handed to p14. Method a switches on variant. Variant 0 rebuilds clothe and
 * widens outfit through a backup table. Variant 1 splits each outfit row into an outfit row, an
 * input_clothe row and a link row. Variants 3 to 9 run short fixed statement lists against
 * workspec-related tables. Method b overrides only variant 2, which creates the older outfit
 * layout with embedded clothe columns; every other case defers to p14.
 */
package unnamed;

import android.database.Cursor;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseMigration extends p14 {
    /**
     * Picks the branch in both a and b; it is final, so one instance always performs the same
     * step.
     */
    public final int variant;

    /**
     * startVersion and endVersion go to p14 unchanged; only variant picks the SQL, so each upgrade
     * step is a separate instance with its own variant.
     */
    public DatabaseMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public void a(SupportSQLiteDatabase connection) {
        int i = this.variant;
        switch (i) {
            case 0:
                // Holds the whole variant 0 sequence. clothe is dropped and then recreated, so its
                // existing rows are not kept. outfit is copied into outfit_backup and rebuilt with
                // six extra clothe_ columns. The backup INSERT gives no target list, so values
                // land by position in outfit_backup's declared order, which its SELECT list
                // mirrors.
                String[] rebuildStatements = {
                    "DROP TABLE IF EXISTS clothe",
                    "CREATE TABLE IF NOT EXISTS clothe (id TEXT NOT NULL, uri TEXT NOT NULL, thumbnail_uri TEXT NOT NULL, image_id TEXT NOT NULL, cloth_type TEXT NOT NULL, source_type TEXT NOT NULL, is_server_data INTEGER NOT NULL, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL, gender TEXT, occasion TEXT, category TEXT, national TEXT, colors TEXT, seasons TEXT, is_feature INTEGER, PRIMARY KEY(id))",
                    "CREATE TABLE IF NOT EXISTS outfit_backup (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, result_url TEXT NOT NULL, portrait_id TEXT NOT NULL, portrait_uri TEXT NOT NULL, portrait_thumbnail_uri TEXT NOT NULL, portrait_image_id TEXT NOT NULL, portrait_is_server_data INTEGER NOT NULL, portrait_is_good INTEGER NOT NULL, portrait_gender TEXT, clothe_id TEXT NOT NULL, clothe_uri TEXT NOT NULL, clothe_thumbnail_uri TEXT NOT NULL, clothe_image_id TEXT NOT NULL, clothe_cloth_type TEXT NOT NULL, clothe_source_type TEXT NOT NULL, clothe_is_server_data INTEGER NOT NULL, clothe_gender TEXT, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL)",
                    "INSERT INTO outfit_backup SELECT id, result_url, portrait_id, portrait_uri, portrait_thumbnail_uri, portrait_image_id, portrait_is_server_data, portrait_is_good, portrait_gender, clothe_id, clothe_uri, clothe_thumbnail_uri, clothe_image_id, clothe_cloth_type, clothe_source_type, clothe_is_server_data, clothe_gender, created_at, updated_at FROM outfit",
                    "DROP TABLE IF EXISTS outfit",
                    "CREATE TABLE IF NOT EXISTS outfit (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, result_url TEXT NOT NULL, portrait_id TEXT NOT NULL, portrait_uri TEXT NOT NULL, portrait_thumbnail_uri TEXT NOT NULL, portrait_image_id TEXT NOT NULL, portrait_is_server_data INTEGER NOT NULL, portrait_is_good INTEGER NOT NULL, portrait_gender TEXT, clothe_id TEXT NOT NULL, clothe_uri TEXT NOT NULL, clothe_thumbnail_uri TEXT NOT NULL, clothe_image_id TEXT NOT NULL, clothe_cloth_type TEXT NOT NULL, clothe_source_type TEXT NOT NULL, clothe_is_server_data INTEGER NOT NULL, clothe_gender TEXT, clothe_occasion TEXT, clothe_category TEXT, clothe_national TEXT, clothe_colors TEXT, clothe_seasons TEXT, clothe_is_feature INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL)",
                    "INSERT INTO outfit (id, result_url, portrait_id, portrait_uri, portrait_thumbnail_uri, portrait_image_id, portrait_is_server_data, portrait_is_good, portrait_gender, clothe_id, clothe_uri, clothe_thumbnail_uri, clothe_image_id, clothe_cloth_type, clothe_source_type, clothe_is_server_data, clothe_gender, created_at, updated_at) SELECT id, result_url, portrait_id, portrait_uri, portrait_thumbnail_uri, portrait_image_id, portrait_is_server_data, portrait_is_good, portrait_gender, clothe_id, clothe_uri, clothe_thumbnail_uri, clothe_image_id, clothe_cloth_type, clothe_source_type, clothe_is_server_data, clothe_gender, created_at, updated_at FROM outfit_backup",
                    "DROP TABLE IF EXISTS outfit_backup"
                };
                connection.getClass();
                // Order matters: outfit_backup must be filled before outfit is dropped. The
                // restore names its 19 target columns, so clothe_occasion through
                // clothe_is_feature stay NULL for copied rows.
                for (int index = 0; index < rebuildStatements.length; index++) {
                    connection.execSQL(rebuildStatements[index]);
                }
                return;
            case 1:
                connection.getClass();
                Cursor queryResult = null;
                try {
                    zh6.a.a("TelreVelMigration", new Object[]{"Starting migration from 3 to 4"});
                    // The link tables exist before outfit is read. input_clothe holds one row per
                    // clothe id. outfit_clothe_cross_ref pairs an outfit id with a clothe id, and
                    // its cascading foreign keys remove a pair when either side is deleted while
                    // foreign keys are enforced.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS input_clothe (id TEXT NOT NULL PRIMARY KEY, uri TEXT NOT NULL, thumbnail_uri TEXT NOT NULL, image_id TEXT NOT NULL, cloth_type TEXT NOT NULL, source_type TEXT NOT NULL, is_server_data INTEGER NOT NULL, gender TEXT, occasion TEXT, category TEXT, national TEXT, colors TEXT, seasons TEXT, is_feature INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL)");
                    connection.execSQL("CREATE TABLE IF NOT EXISTS outfit_clothe_cross_ref (outfit_id INTEGER NOT NULL, clothe_id TEXT NOT NULL, PRIMARY KEY(outfit_id, clothe_id), FOREIGN KEY(outfit_id) REFERENCES outfit(id) ON DELETE CASCADE, FOREIGN KEY(clothe_id) REFERENCES input_clothe(id) ON DELETE CASCADE)");
                    connection.execSQL("CREATE INDEX IF NOT EXISTS index_outfit_clothe_cross_ref_clothe_id ON outfit_clothe_cross_ref(clothe_id)");
                    // outfit_temp is outfit without any clothe_ columns; it takes outfit's name at
                    // the end, and rows are inserted with their old id so links stay valid.
                    connection.execSQL("CREATE TABLE IF NOT EXISTS outfit_temp (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, result_url TEXT NOT NULL, portrait_id TEXT NOT NULL, portrait_uri TEXT NOT NULL, portrait_thumbnail_uri TEXT NOT NULL, portrait_image_id TEXT NOT NULL, portrait_is_server_data INTEGER NOT NULL, portrait_is_good INTEGER NOT NULL, portrait_gender TEXT, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL)");
                    queryResult = connection.query(new SimpleSQLiteQuery("SELECT * FROM outfit"));
                    if (queryResult.moveToFirst()) {
                        do {
                            // Required columns use getColumnIndexOrThrow, so an outfit table
                            // lacking one throws IllegalArgumentException and sends the whole step
                            // to the catch block.
                            long outfitId = queryResult.getLong(queryResult.getColumnIndexOrThrow("id"));
                            String resultUrl = queryResult.getString(queryResult.getColumnIndexOrThrow("result_url"));
                            String portraitId = queryResult.getString(queryResult.getColumnIndexOrThrow("portrait_id"));
                            String portraitUri = queryResult.getString(queryResult.getColumnIndexOrThrow("portrait_uri"));
                            String portraitThumbnailUri = queryResult.getString(queryResult.getColumnIndexOrThrow("portrait_thumbnail_uri"));
                            String portraitImageId = queryResult.getString(queryResult.getColumnIndexOrThrow("portrait_image_id"));
                            int portraitIsServerData = queryResult.getInt(queryResult.getColumnIndexOrThrow("portrait_is_server_data"));
                            int portraitIsGood = queryResult.getInt(queryResult.getColumnIndexOrThrow("portrait_is_good"));
                            String portraitGender = queryResult.getString(queryResult.getColumnIndexOrThrow("portrait_gender"));
                            long createdAt = queryResult.getLong(queryResult.getColumnIndexOrThrow("created_at"));
                            long updatedAt = queryResult.getLong(queryResult.getColumnIndexOrThrow("updated_at"));
                            // clothe_id, clothe_uri and clothe_is_feature use getColumnIndex,
                            // which returns -1 for an absent column, so absence is treated like
                            // NULL instead of failing.
                            int clotheIdIndex = queryResult.getColumnIndex("clothe_id");
                            // Each row has three outcomes. If clothe_id is NULL or absent, the
                            // outfit is kept alone. If clothe_uri is missing, NULL or empty,
                            // nothing is written for the row. Otherwise the outfit row, the clothe
                            // row and the link row are all written.
                            if (clotheIdIndex != -1 && !queryResult.isNull(clotheIdIndex)) {
                                String clotheId = queryResult.getString(clotheIdIndex);
                                int clotheUriIndex = queryResult.getColumnIndex("clothe_uri");
                                if (clotheUriIndex != -1 && !queryResult.isNull(clotheUriIndex)) {
                                    String clotheUri = queryResult.getString(clotheUriIndex);
                                    clotheUri.getClass();
                                    // An empty string passes the isNull check above and is caught
                                    // here; the outfit row is not copied to outfit_temp, so it is
                                    // absent after the rename.
                                    if (clotheUri.length() == 0) {
                                        String message = "Skipping outfit " + outfitId + " with empty clothe_uri";
                                        y31 logger = zh6.a;
                                        logger.h();
                                        logger.i(message);
                                    } else {
                                        String clotheThumbnailUri = queryResult.getString(queryResult.getColumnIndexOrThrow("clothe_thumbnail_uri"));
                                        String clotheImageId = queryResult.getString(queryResult.getColumnIndexOrThrow("clothe_image_id"));
                                        String clotheClothType = queryResult.getString(queryResult.getColumnIndexOrThrow("clothe_cloth_type"));
                                        String clotheSourceType = queryResult.getString(queryResult.getColumnIndexOrThrow("clothe_source_type"));
                                        int clotheIsServerData = queryResult.getInt(queryResult.getColumnIndexOrThrow("clothe_is_server_data"));
                                        String clotheGender = nullableString(queryResult, "clothe_gender");
                                        String clotheOccasion = nullableString(queryResult, "clothe_occasion");
                                        String clotheCategory = nullableString(queryResult, "clothe_category");
                                        String clotheNational = nullableString(queryResult, "clothe_national");
                                        String clotheColors = nullableString(queryResult, "clothe_colors");
                                        String clotheSeasons = nullableString(queryResult, "clothe_seasons");
                                        int isFeatureIndex = queryResult.getColumnIndex("clothe_is_feature");
                                        // A missing column or NULL value gives null without
                                        // calling getInt, so the clothe row stores NULL for
                                        // is_feature.
                                        Integer clotheIsFeature = (isFeatureIndex == -1 || queryResult.isNull(isFeatureIndex)) ? null : Integer.valueOf(queryResult.getInt(isFeatureIndex));
                                        // The outfit row is written first with its old id. For
                                        // outfit id 7 with clothe_id "c1", this writes outfit_temp
                                        // id "7", then input_clothe id "c1", then the link ("7",
                                        // "c1"). Every value, numbers included, is bound as text.
                                        connection.execSQL("INSERT INTO outfit_temp (id, result_url, portrait_id, portrait_uri, portrait_thumbnail_uri, portrait_image_id, portrait_is_server_data, portrait_is_good, portrait_gender, created_at, updated_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new String[]{String.valueOf(outfitId), resultUrl, portraitId, portraitUri, portraitThumbnailUri, portraitImageId, String.valueOf(portraitIsServerData), String.valueOf(portraitIsGood), portraitGender, String.valueOf(createdAt), String.valueOf(updatedAt)});
                                        String isServerDataText = String.valueOf(clotheIsServerData);
                                        String isFeatureText = clotheIsFeature != null ? String.valueOf(clotheIsFeature.intValue()) : null;
                                        String createdAtText = String.valueOf(createdAt);
                                        String updatedAtText = String.valueOf(updatedAt);
                                        // Indices 0 to 15 follow the column list of the
                                        // input_clothe INSERT below; reordering either side shifts
                                        // values into the wrong columns.
                                        String[] clotheArgs = new String[16];
                                        clotheArgs[0] = clotheId;
                                        clotheArgs[1] = clotheUri;
                                        clotheArgs[2] = clotheThumbnailUri;
                                        clotheArgs[3] = clotheImageId;
                                        clotheArgs[4] = clotheClothType;
                                        clotheArgs[5] = clotheSourceType;
                                        clotheArgs[6] = isServerDataText;
                                        clotheArgs[7] = clotheGender;
                                        clotheArgs[8] = clotheOccasion;
                                        clotheArgs[9] = clotheCategory;
                                        clotheArgs[10] = clotheNational;
                                        clotheArgs[11] = clotheColors;
                                        clotheArgs[12] = clotheSeasons;
                                        clotheArgs[13] = isFeatureText;
                                        clotheArgs[14] = createdAtText;
                                        clotheArgs[15] = updatedAtText;
                                        String[] crossRefArgs = new String[2];
                                        // input_clothe.id is the primary key, so when two outfits
                                        // share a clothe_id the first clothe row is kept and later
                                        // ones are ignored; any exception thrown in the try block
                                        // ends in the catch below.
                                        connection.execSQL("INSERT OR IGNORE INTO input_clothe (id, uri, thumbnail_uri, image_id, cloth_type, source_type, is_server_data, gender, occasion, category, national, colors, seasons, is_feature, created_at, updated_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", clotheArgs);
                                        crossRefArgs[0] = String.valueOf(outfitId);
                                        crossRefArgs[1] = clotheId;
                                        connection.execSQL("INSERT INTO outfit_clothe_cross_ref (outfit_id, clothe_id) VALUES (?, ?)", crossRefArgs);
                                    }
                                } else {
                                    String message = "Skipping outfit " + outfitId + " with missing clothe_uri";
                                    y31 logger = zh6.a;
                                    logger.h();
                                    logger.i(message);
                                }
                            } else {
                                // An outfit without a clothe keeps its portrait data and id but
                                // gets no input_clothe or link row.
                                connection.execSQL("INSERT INTO outfit_temp (id, result_url, portrait_id, portrait_uri, portrait_thumbnail_uri, portrait_image_id, portrait_is_server_data, portrait_is_good, portrait_gender, created_at, updated_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new String[]{String.valueOf(outfitId), resultUrl, portraitId, portraitUri, portraitThumbnailUri, portraitImageId, String.valueOf(portraitIsServerData), String.valueOf(portraitIsGood), portraitGender, String.valueOf(createdAt), String.valueOf(updatedAt)});
                                String message = "Outfit " + outfitId + " has no clothe_id, inserted without clothe reference";
                                y31 logger = zh6.a;
                                logger.h();
                                logger.i(message);
                            }
                        } while (queryResult.moveToNext());
                    }
                    // The cursor over outfit is closed before outfit is dropped, and outfit must
                    // be gone before outfit_temp can take its name.
                    queryResult.close();
                    connection.execSQL("DROP TABLE IF EXISTS outfit");
                    connection.execSQL("ALTER TABLE outfit_temp RENAME TO outfit");
                } catch (Exception e) {
                    if (queryResult != null) {
                        queryResult.close();
                    }
                    // A failure at any point leads here, even after some rows were already copied;
                    // the message and the stack trace are passed to logger before the rebuild.
                    String errorMessage = "Migration error: " + e.getMessage();
                    y31 logger = zh6.a;
                    logger.h();
                    logger.d(errorMessage);
                    String stackTraceMessage = "Stack trace: " + android.util.Log.getStackTraceString(e);
                    logger.h();
                    logger.d(stackTraceMessage);
                    logger.a("TelreVelMigration", new Object[]{"Creating fallback tables"});
                    // Rebuild the new schema empty when copying the old rows failed
                    String[] fallbackSql = {"DROP TABLE IF EXISTS outfit_temp", "DROP TABLE IF EXISTS outfit", "DROP TABLE IF EXISTS outfit_clothe_cross_ref", "DROP TABLE IF EXISTS input_clothe", "CREATE TABLE IF NOT EXISTS input_clothe (id TEXT NOT NULL PRIMARY KEY, uri TEXT NOT NULL, thumbnail_uri TEXT NOT NULL, image_id TEXT NOT NULL, cloth_type TEXT NOT NULL, source_type TEXT NOT NULL, is_server_data INTEGER NOT NULL, gender TEXT, occasion TEXT, category TEXT, national TEXT, colors TEXT, seasons TEXT, is_feature INTEGER, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS outfit (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, result_url TEXT NOT NULL, portrait_id TEXT NOT NULL, portrait_uri TEXT NOT NULL, portrait_thumbnail_uri TEXT NOT NULL, portrait_image_id TEXT NOT NULL, portrait_is_server_data INTEGER NOT NULL, portrait_is_good INTEGER NOT NULL, portrait_gender TEXT, created_at INTEGER NOT NULL, updated_at INTEGER NOT NULL)", "CREATE TABLE IF NOT EXISTS outfit_clothe_cross_ref (outfit_id INTEGER NOT NULL, clothe_id TEXT NOT NULL, PRIMARY KEY(outfit_id, clothe_id), FOREIGN KEY(outfit_id) REFERENCES outfit(id) ON DELETE CASCADE, FOREIGN KEY(clothe_id) REFERENCES input_clothe(id) ON DELETE CASCADE)", "CREATE INDEX IF NOT EXISTS index_outfit_clothe_cross_ref_clothe_id ON outfit_clothe_cross_ref(clothe_id)"};
                    // The drops run first and include the original outfit, so every outfit row,
                    // copied or not, is discarded. The step ends with empty tables in the same
                    // layout as the success path.
                    for (int index = 0; index < fallbackSql.length; index++) {
                        connection.execSQL(fallbackSql[index]);
                    }
                    logger.a("TelreVelMigration", new Object[]{"Completed fallback table creation"});
                }
                return;
            case 3:
                // alarmInfo rows are copied into SystemIdInfo, with alarm_id renamed to system_id,
                // before alarmInfo is dropped. The last statement adds each workspec's
                // worker_class_name as a tag, and OR IGNORE skips pairs that conflict with an
                // existing worktag row.
                String[] sql = {"CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", "INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo", "DROP TABLE IF EXISTS alarmInfo", "INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec"};
                for (int index = 0; index < sql.length; index++) {
                    connection.execSQL(sql[index]);
                }
                return;
            case 4:
                // Only rows with schedule_requested_at -1, a nonzero interval_duration and a state
                // outside 2, 3 and 5 are set to 0; matched rows no longer match, so a rerun
                // changes nothing more.
                connection.execSQL("UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0");
                return;
            case 5:
                // NOT NULL with DEFAULT -1 lets ALTER TABLE add each column to a table that
                // already has rows; existing rows read -1.
                String[] sql2 = {"ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1", "ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1"};
                for (int index = 0; index < sql2.length; index++) {
                    connection.execSQL(sql2[index]);
                }
                return;
            case 6:
                // WorkProgress rows follow their WorkSpec row on id updates and deletes through
                // the cascading foreign key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                return;
            case 7:
                // IF NOT EXISTS lets this step run on a database that already has the index.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)");
                return;
            case 8:
                // Existing workspec rows get 0 in the new column; variant 9 adds its column the
                // same way.
                connection.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0");
                return;
            case 9:
                connection.execSQL("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0");
                return;
            // Variant 2 and any number outside 0, 1 and 3 to 9 reach here and run p14's a
            // unchanged.
            default:
                super.a(connection);
                return;
        }
    }

    @Override
    public void b(qj5 db) {
        // Only variant 2 overrides b; any other variant runs p14's b.
        if (this.variant != 2) {
            super.b(db);
            return;
        }
        db.getClass();
        // This is the outfit layout that variant 0 reads, with clothe fields embedded as clothe_
        // columns, seven of them NOT NULL. Its column order differs from outfit_backup, which is
        // harmless because variant 0 names every column in its SELECT. IF NOT EXISTS keeps an
        // outfit table that already exists.
        String sql = "CREATE TABLE IF NOT EXISTS `outfit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_url` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `portrait_id` TEXT NOT NULL, `portrait_uri` TEXT NOT NULL, `portrait_thumbnail_uri` TEXT NOT NULL, `portrait_image_id` TEXT NOT NULL, `portrait_is_server_data` INTEGER NOT NULL, `portrait_is_good` INTEGER NOT NULL, `portrait_gender` TEXT, `clothe_id` TEXT NOT NULL, `clothe_uri` TEXT NOT NULL, `clothe_thumbnail_uri` TEXT NOT NULL, `clothe_image_id` TEXT NOT NULL, `clothe_cloth_type` TEXT NOT NULL, `clothe_source_type` TEXT NOT NULL, `clothe_is_server_data` INTEGER NOT NULL, `clothe_gender` TEXT)";
        SqlExecutor.execute(db, sql);
    }

    /** The text of a column that may be absent or NULL; null then. */
    private static String nullableString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index == -1 || cursor.isNull(index) ? null : cursor.getString(index);
    }
}
