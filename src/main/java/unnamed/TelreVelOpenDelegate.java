/*
 * Defines and checks the SQLite schema of five tables: clothe, portrait, outfit, input_clothe and
 * outfit_clothe_cross_ref, the join table that links outfits to input clothes. createAllTables
 * builds every table and index and writes an identity hash into room_master_table. dropAllTables
 * removes the five data tables. onOpen turns on foreign-key enforcement before it hands the
 * connection to the owning database object. onValidateSchema builds the expected layout of each
 * table in memory and compares it, table by table, with the layout read back from the open
 * connection, so the CREATE statements and the expected column maps have to change together.
 */
package unnamed;

import com.calvoza.telrevel.data.local.room.TelreVelDatabase_Impl;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public final class TelreVelOpenDelegate extends RoomOpenDelegate {
    /**
     * Owning database object; onOpen passes each opened connection to its initialize method after
     * foreign keys are enabled.
     */
    public final TelreVelDatabase_Impl database;

    public TelreVelOpenDelegate(TelreVelDatabase_Impl database) {
        // The first hash is the same literal that createAllTables inserts as identity_hash into
        // room_master_table.
        super(4, "a8c9fa961f771ead87cdd89404501633", "246d334bfe01bc247aa6a2dbb5cacf7d");
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportDatabase support) {
        // Calling getClass on a null connection throws NullPointerException, so every callback
        // here fails at once on a null argument, before any SQL runs.
        support.getClass();
        // IF NOT EXISTS turns each CREATE into a no-op when the table already exists, so running
        // this on a populated database leaves existing rows untouched.
        SqlExecutor.execute (support, "CREATE TABLE IF NOT EXISTS `clothe` (`id` TEXT NOT NULL, `uri` TEXT NOT NULL, `thumbnail_uri` TEXT NOT NULL, `image_id` TEXT NOT NULL, `cloth_type` TEXT NOT NULL, `source_type` TEXT NOT NULL, `is_server_data` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `gender` TEXT, `occasion` TEXT, `category` TEXT, `national` TEXT, `colors` TEXT, `seasons` TEXT, `is_feature` INTEGER, PRIMARY KEY(`id`))");
        SqlExecutor.execute (support, "CREATE TABLE IF NOT EXISTS `portrait` (`id` TEXT NOT NULL, `uri` TEXT NOT NULL, `thumbnail_uri` TEXT NOT NULL, `is_good` INTEGER NOT NULL, `image_id` TEXT, `is_server_data` INTEGER NOT NULL, `gender` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // outfit copies the portrait fields into its own portrait_* columns instead of referencing
        // the portrait table, so deleting a portrait row does not change existing outfits;
        // AUTOINCREMENT assigns the integer id.
        SqlExecutor.execute (support, "CREATE TABLE IF NOT EXISTS `outfit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `result_url` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `portrait_id` TEXT NOT NULL, `portrait_uri` TEXT NOT NULL, `portrait_thumbnail_uri` TEXT NOT NULL, `portrait_image_id` TEXT NOT NULL, `portrait_is_server_data` INTEGER NOT NULL, `portrait_is_good` INTEGER NOT NULL, `portrait_gender` TEXT)");
        // The composite key stops the same clothe from being linked to the same outfit twice.
        // Deleting an outfit or an input_clothe row removes its links through ON DELETE CASCADE,
        // which fires only while foreign_keys is ON (see onOpen). SQLite accepts the reference to
        // input_clothe even though that table is created two statements later.
        SqlExecutor.execute (support, "CREATE TABLE IF NOT EXISTS `outfit_clothe_cross_ref` (`outfit_id` INTEGER NOT NULL, `clothe_id` TEXT NOT NULL, PRIMARY KEY(`outfit_id`, `clothe_id`), FOREIGN KEY(`outfit_id`) REFERENCES `outfit`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`clothe_id`) REFERENCES `input_clothe`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // clothe_id is the second column of the primary key, so the key's own index cannot serve
        // lookups by clothe_id alone; this index covers them, including the cascade from
        // input_clothe.
        SqlExecutor.execute (support, "CREATE INDEX IF NOT EXISTS `index_outfit_clothe_cross_ref_clothe_id` ON `outfit_clothe_cross_ref` (`clothe_id`)");
        // input_clothe has the same columns as clothe but a different order, with created_at and
        // updated_at last; the join table references this table, not clothe.
        SqlExecutor.execute (support, "CREATE TABLE IF NOT EXISTS `input_clothe` (`id` TEXT NOT NULL, `uri` TEXT NOT NULL, `thumbnail_uri` TEXT NOT NULL, `image_id` TEXT NOT NULL, `cloth_type` TEXT NOT NULL, `source_type` TEXT NOT NULL, `is_server_data` INTEGER NOT NULL, `gender` TEXT, `occasion` TEXT, `category` TEXT, `national` TEXT, `colors` TEXT, `seasons` TEXT, `is_feature` INTEGER, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execute (support, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row with this id if it already exists, so repeated runs
        // keep a single identity row.
        SqlExecutor.execute (support, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8c9fa961f771ead87cdd89404501633')");
    }

    @Override
    public final void dropAllTables(SupportDatabase support) {
        support.getClass();
        // IF EXISTS lets the drops run on a database where some of these tables are missing.
        SqlExecutor.execute (support, "DROP TABLE IF EXISTS `clothe`");
        SqlExecutor.execute (support, "DROP TABLE IF EXISTS `portrait`");
        SqlExecutor.execute (support, "DROP TABLE IF EXISTS `outfit`");
        SqlExecutor.execute (support, "DROP TABLE IF EXISTS `outfit_clothe_cross_ref`");
        SqlExecutor.execute (support, "DROP TABLE IF EXISTS `input_clothe`");
    }

    @Override
    public final void onCreate(SupportDatabase support) {
        support.getClass();
    }

    @Override
    public final void onOpen(SupportDatabase support) {
        support.getClass();
        SqlExecutor.execute (support, "PRAGMA foreign_keys = ON");
        this.database.initialize (support);
    }

    @Override
    public final void onPreMigrate(SupportDatabase support) {
        support.getClass();
    }

    @Override
    public final void onPostMigrate(SupportDatabase support) {
        support.getClass();
        androidx.room.util.DBUtil.dropFtsSyncTriggers (support.db);
    }

    @Override
    public final ValidationResult onValidateSchema(SupportDatabase support) {
        support.getClass();
        // Expected columns of clothe, keyed by name. The first argument is the column's position
        // in the primary key (1 for id, 0 for the rest), and the boolean is true exactly where the
        // CREATE statement says NOT NULL.
        Map hashMap = new LinkedHashMap ();
        hashMap.put("id", new TableInfoColumn (1, "id", "TEXT", null, true, 1));
        hashMap.put("uri", new TableInfoColumn (0, "uri", "TEXT", null, true, 1));
        hashMap.put("thumbnail_uri", new TableInfoColumn (0, "thumbnail_uri", "TEXT", null, true, 1));
        hashMap.put("image_id", new TableInfoColumn (0, "image_id", "TEXT", null, true, 1));
        hashMap.put("cloth_type", new TableInfoColumn (0, "cloth_type", "TEXT", null, true, 1));
        hashMap.put("source_type", new TableInfoColumn (0, "source_type", "TEXT", null, true, 1));
        hashMap.put("is_server_data", new TableInfoColumn (0, "is_server_data", "INTEGER", null, true, 1));
        hashMap.put("created_at", new TableInfoColumn (0, "created_at", "INTEGER", null, true, 1));
        hashMap.put("updated_at", new TableInfoColumn (0, "updated_at", "INTEGER", null, true, 1));
        hashMap.put("gender", new TableInfoColumn (0, "gender", "TEXT", null, false, 1));
        hashMap.put("occasion", new TableInfoColumn (0, "occasion", "TEXT", null, false, 1));
        hashMap.put("category", new TableInfoColumn (0, "category", "TEXT", null, false, 1));
        hashMap.put("national", new TableInfoColumn (0, "national", "TEXT", null, false, 1));
        hashMap.put("colors", new TableInfoColumn (0, "colors", "TEXT", null, false, 1));
        hashMap.put("seasons", new TableInfoColumn (0, "seasons", "TEXT", null, false, 1));
        hashMap.put("is_feature", new TableInfoColumn (0, "is_feature", "INTEGER", null, false, 1));
        TableInfo tableNew = new TableInfo ("clothe", hashMap, new LinkedHashSet (), new LinkedHashSet ());
        // Reads the live layout of clothe from the open connection for comparison.
        TableInfo tableCollections = TableInfoReader.read (support, "clothe");
        // The first table that differs ends validation with a failed result whose message shows
        // both the expected and the found layouts; later tables are not checked.
        if (!tableNew.equals (tableCollections))
            return new ValidationResult ("clothe(com.calvoza.telrevel.data.local.room.entity.ClotheEntity).\n Expected:\n" + tableNew + "\n Found:\n" + tableCollections, 0, false);
        Map hashMap2 = new LinkedHashMap ();
        hashMap2.put("id", new TableInfoColumn (1, "id", "TEXT", null, true, 1));
        hashMap2.put("uri", new TableInfoColumn (0, "uri", "TEXT", null, true, 1));
        hashMap2.put("thumbnail_uri", new TableInfoColumn (0, "thumbnail_uri", "TEXT", null, true, 1));
        hashMap2.put("is_good", new TableInfoColumn (0, "is_good", "INTEGER", null, true, 1));
        // image_id is nullable in portrait, unlike in clothe and input_clothe, which matches
        // portrait's CREATE statement.
        hashMap2.put("image_id", new TableInfoColumn (0, "image_id", "TEXT", null, false, 1));
        hashMap2.put("is_server_data", new TableInfoColumn (0, "is_server_data", "INTEGER", null, true, 1));
        hashMap2.put("gender", new TableInfoColumn (0, "gender", "TEXT", null, false, 1));
        hashMap2.put("created_at", new TableInfoColumn (0, "created_at", "INTEGER", null, true, 1));
        hashMap2.put("updated_at", new TableInfoColumn (0, "updated_at", "INTEGER", null, true, 1));
        TableInfo tableMessageDigest = new TableInfo ("portrait", hashMap2, new LinkedHashSet (), new LinkedHashSet ());
        TableInfo tableUpdateRepealed = TableInfoReader.read (support, "portrait");
        if (!tableMessageDigest.equals (tableUpdateRepealed))
            return new ValidationResult ("portrait(com.calvoza.telrevel.data.local.room.entity.PortraitEntity).\n Expected:\n" + tableMessageDigest + "\n Found:\n" + tableUpdateRepealed, 0, false);
        Map hashMap3 = new LinkedHashMap ();
        hashMap3.put("id", new TableInfoColumn (1, "id", "INTEGER", null, true, 1));
        hashMap3.put("result_url", new TableInfoColumn (0, "result_url", "TEXT", null, true, 1));
        hashMap3.put("created_at", new TableInfoColumn (0, "created_at", "INTEGER", null, true, 1));
        hashMap3.put("updated_at", new TableInfoColumn (0, "updated_at", "INTEGER", null, true, 1));
        hashMap3.put("portrait_id", new TableInfoColumn (0, "portrait_id", "TEXT", null, true, 1));
        hashMap3.put("portrait_uri", new TableInfoColumn (0, "portrait_uri", "TEXT", null, true, 1));
        hashMap3.put("portrait_thumbnail_uri", new TableInfoColumn (0, "portrait_thumbnail_uri", "TEXT", null, true, 1));
        hashMap3.put("portrait_image_id", new TableInfoColumn (0, "portrait_image_id", "TEXT", null, true, 1));
        hashMap3.put("portrait_is_server_data", new TableInfoColumn (0, "portrait_is_server_data", "INTEGER", null, true, 1));
        hashMap3.put("portrait_is_good", new TableInfoColumn (0, "portrait_is_good", "INTEGER", null, true, 1));
        hashMap3.put("portrait_gender", new TableInfoColumn (0, "portrait_gender", "TEXT", null, false, 1));
        TableInfo tableWarning = new TableInfo ("outfit", hashMap3, new LinkedHashSet (), new LinkedHashSet ());
        TableInfo tableRead = TableInfoReader.read (support, "outfit");
        if (!tableWarning.equals (tableRead))
            return new ValidationResult ("outfit(com.calvoza.telrevel.data.local.room.entity.OutfitEntity).\n Expected:\n" + tableWarning + "\n Found:\n" + tableRead, 0, false);
        Map hashMap4 = new LinkedHashMap ();
        // Key positions 1 and 2 follow the order in PRIMARY KEY(`outfit_id`, `clothe_id`).
        hashMap4.put("outfit_id", new TableInfoColumn (1, "outfit_id", "INTEGER", null, true, 1));
        hashMap4.put("clothe_id", new TableInfoColumn (2, "clothe_id", "TEXT", null, true, 1));
        LinkedHashSet set = new LinkedHashSet ();
        // The arguments mirror the CREATE clause: referenced table, ON DELETE action, ON UPDATE
        // action, local columns, referenced columns.
        set.add(new ForeignKey ("outfit", "CASCADE", "NO ACTION", ListExt.of("outfit_id"), ListExt.of("id")));
        set.add(new ForeignKey ("input_clothe", "CASCADE", "NO ACTION", ListExt.of("clothe_id"), ListExt.of("id")));
        LinkedHashSet set2 = new LinkedHashSet ();
        // false marks the index as not unique, matching the plain CREATE INDEX; ASC is the sort
        // order of its single column.
        set2.add(new Index ("index_outfit_clothe_cross_ref_clothe_id", false, ListExt.of("clothe_id"), ListExt.of("ASC")));
        TableInfo tableResetDate = new TableInfo ("outfit_clothe_cross_ref", hashMap4, set, set2);
        TableInfo tableExpired = TableInfoReader.read (support, "outfit_clothe_cross_ref");
        if (!tableResetDate.equals (tableExpired))
            return new ValidationResult ("outfit_clothe_cross_ref(com.calvoza.telrevel.data.local.room.entity.OutfitClotheCrossRef).\n Expected:\n" + tableResetDate + "\n Found:\n" + tableExpired, 0, false);
        Map hashMap5 = new LinkedHashMap ();
        hashMap5.put("id", new TableInfoColumn (1, "id", "TEXT", null, true, 1));
        hashMap5.put("uri", new TableInfoColumn (0, "uri", "TEXT", null, true, 1));
        hashMap5.put("thumbnail_uri", new TableInfoColumn (0, "thumbnail_uri", "TEXT", null, true, 1));
        hashMap5.put("image_id", new TableInfoColumn (0, "image_id", "TEXT", null, true, 1));
        hashMap5.put("cloth_type", new TableInfoColumn (0, "cloth_type", "TEXT", null, true, 1));
        hashMap5.put("source_type", new TableInfoColumn (0, "source_type", "TEXT", null, true, 1));
        hashMap5.put("is_server_data", new TableInfoColumn (0, "is_server_data", "INTEGER", null, true, 1));
        hashMap5.put("gender", new TableInfoColumn (0, "gender", "TEXT", null, false, 1));
        hashMap5.put("occasion", new TableInfoColumn (0, "occasion", "TEXT", null, false, 1));
        hashMap5.put("category", new TableInfoColumn (0, "category", "TEXT", null, false, 1));
        hashMap5.put("national", new TableInfoColumn (0, "national", "TEXT", null, false, 1));
        hashMap5.put("colors", new TableInfoColumn (0, "colors", "TEXT", null, false, 1));
        hashMap5.put("seasons", new TableInfoColumn (0, "seasons", "TEXT", null, false, 1));
        hashMap5.put("is_feature", new TableInfoColumn (0, "is_feature", "INTEGER", null, false, 1));
        hashMap5.put("created_at", new TableInfoColumn (0, "created_at", "INTEGER", null, true, 1));
        hashMap5.put("updated_at", new TableInfoColumn (0, "updated_at", "INTEGER", null, true, 1));
        TableInfo tableAnnotated = new TableInfo ("input_clothe", hashMap5, new LinkedHashSet (), new LinkedHashSet ());
        TableInfo tableMultimap = TableInfoReader.read (support, "input_clothe");
        if (!tableAnnotated.equals (tableMultimap))
            return new ValidationResult ("input_clothe(com.calvoza.telrevel.data.local.room.entity.InputClotheEntity).\n Expected:\n" + tableAnnotated + "\n Found:\n" + tableMultimap, 0, false);
        // Reached only when all five tables match; the null message and true mark success.
        return new ValidationResult (null, 0, true);
    }
}
