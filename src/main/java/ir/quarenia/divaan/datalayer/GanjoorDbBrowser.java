/*
 * Takes one writable database at construction and serves every query from it, turning rows into
 * model objects and adding search, favourites and file import. Every list query walks its cursor
 * once, builds objects from columns by position and closes the cursor, so each SELECT must list
 * its columns in the order its reader expects. Integer filters are bound as string arguments
 * through args. ImportGdb checks an outside database file, attaches it and copies its tables
 * inside one transaction.
 */
package ir.quarenia.divaan.datalayer;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.IOHelper;
import ir.quarenia.divaan.models.GanjoorCat;
import ir.quarenia.divaan.models.GanjoorPoem;
import ir.quarenia.divaan.models.GanjoorPoet;
import ir.quarenia.divaan.models.GanjoorShopPoet;
import ir.quarenia.divaan.models.GanjoorVerse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads poets, categories, poems, verses and favourites from the database DivaanSqlHelper opens,
 * and imports downloaded poetry databases into it.
 */
public class GanjoorDbBrowser {

    // Columns read by toPoem: id, cat id, poet id, poet name, title, first verse, favourite.
    private static final String POEM_SELECT = "SELECT p.id, p.cat_id, c.poet_id, t.name, p.title, "
            + "(SELECT v.text FROM verse v WHERE v.poem_id = p.id ORDER BY v.vorder LIMIT 1), "
            + "(SELECT COUNT(*) FROM fav f WHERE f.poem_id = p.id) "
            + "FROM poem p LEFT JOIN cat c ON c.id = p.cat_id LEFT JOIN poet t ON t.id = c.poet_id ";
    /**
     * Same seven columns as POEM_SELECT without the verse and favourite subqueries: poet name and
     * first verse come back NULL and the favourite count is 0, so every poem read with it has
     * _Faved false.
     */
    private static final String POEM_SELECT_SHORT = "SELECT p.id, p.cat_id, c.poet_id, NULL, p.title, NULL, 0 "
            + "FROM poem p LEFT JOIN cat c ON c.id = p.cat_id ";

    private Context context;
    private SQLiteDatabase db;

    public GanjoorDbBrowser(Context context) {
        this.context = context;
        // One writable handle serves every method here, because the favourite methods,
        // clearShopList and ImportGdb write.
        db = Hi.divaanSqlHelper.getWritableDatabase();
    }

    public List<GanjoorShopPoet> getShopPoets(int type) {
        // A type of -1 lists every shop row; any other value keeps only rows of that type. Both
        // cases sort by id.
        return type == -1 ? getShopPoetList("", null) : getShopPoetList("WHERE type = ? ", args(type));
    }

    public GanjoorShopPoet getShopPoet(int poetId) {
        List<GanjoorShopPoet> list = getShopPoetList("WHERE id = ? ", args(poetId));
        return list.size() > 0 ? list.get(0) : null;
    }

    private List<GanjoorShopPoet> getShopPoetList(String where, String[] args) {
        // where is either empty or must end in a space, because ORDER BY is appended directly
        // after it.
        Cursor c = db.rawQuery("SELECT id, name, cat_id, description, url, type FROM shop " + where + "ORDER BY id", args);
        List<GanjoorShopPoet> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new GanjoorShopPoet(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getInt(5)));
        c.close();
        return list;
    }

    public void clearShopList() {
        // Removes every shop row; poets imported afterwards then get type 0, because the IFNULL in
        // ImportGdb finds no shop row.
        db.delete("shop", null, null);
    }

    /**
     * As with getShopPoets, -1 lists every poet and any other type filters on it; getPoet returns
     * null when no poet has the id.
     */
    public List<GanjoorPoet> getShelfPoets(int type) {
        return type == -1 ? getPoetList("", null) : getPoetList("WHERE type = ? ", args(type));
    }

    public GanjoorPoet getPoet(int poetId) {
        List<GanjoorPoet> list = getPoetList("WHERE id = ? ", args(poetId));
        return list.size() > 0 ? list.get(0) : null;
    }

    private List<GanjoorPoet> getPoetList(String where, String[] args) {
        Cursor c = db.rawQuery("SELECT id, name, cat_id, description, type FROM poet " + where + "ORDER BY id", args);
        List<GanjoorPoet> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new GanjoorPoet(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getInt(4)));
        c.close();
        return list;
    }

    public GanjoorCat getCat(int catId) {
        List<GanjoorCat> list = getCats("id = ?", catId);
        return list.size() > 0 ? list.get(0) : null;
    }

    public List<GanjoorCat> getSubCats(int catId) {
        return getCats("parent_id = ?", catId);
    }

    /**
     * The books of a poet are the sub-categories of its root category.
     */
    public List<GanjoorCat> getBookList(int poetCatId) {
        return getSubCats(poetCatId);
    }

    private List<GanjoorCat> getCats(String where, int value) {
        // where is a condition with exactly one placeholder, bound to value as a string; for
        // example getSubCats(5) runs parent_id = '5' and returns the direct children of category 5
        // in id order.
        Cursor c = db.rawQuery("SELECT id, poet_id, text, parent_id, url FROM cat WHERE " + where + " ORDER BY id", args(value));
        List<GanjoorCat> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new GanjoorCat(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3), c.getString(4)));
        c.close();
        return list;
    }

    public List<GanjoorPoem> getPoems(int catId) {
        return getPoems(catId, false);
    }

    /**
     * With details, each poem also carries its poet's name, first verse and favourite flag.
     */
    public List<GanjoorPoem> getPoems(int catId, boolean details) {
        // details chooses between POEM_SELECT and the lighter POEM_SELECT_SHORT; either way the
        // poems come back in id order.
        return getPoemList((details ? POEM_SELECT : POEM_SELECT_SHORT) + "WHERE p.cat_id = ? ORDER BY p.id", args(catId));
    }

    public int getPoemsCount(int catId) {
        // Counts the category's poems in SQL without building any objects.
        return (int) DatabaseUtils.queryNumEntries(db, "poem", "cat_id = ?", args(catId));
    }

    /**
     * 0 when the poem is not installed.
     */
    public int getPoemCatId(int poemId) {
        // Runs the full POEM_SELECT, subqueries included, just to read the category id.
        GanjoorPoem poem = getPoem(poemId);
        return poem != null ? poem._CatID : 0;
    }

    public GanjoorPoem getPoem(int poemId) {
        List<GanjoorPoem> list = getPoemList(POEM_SELECT + "WHERE p.id = ?", args(poemId));
        return list.size() > 0 ? list.get(0) : null;
    }

    /**
     * Its only caller passes the current poet's id, so the poem is drawn from all of that poet's
     * categories.
     */
    public GanjoorPoem getRandomPoem(int poetId) {
        // Null when the poet has no poem; ordering by RANDOM() with LIMIT 1 picks one row from all
        // matches.
        List<GanjoorPoem> list = getPoemList(POEM_SELECT + "WHERE c.poet_id = ? ORDER BY RANDOM() LIMIT 1", args(poetId));
        return list.size() > 0 ? list.get(0) : null;
    }

    public int getRecordCount(String table) {
        // table is written into the SQL as given rather than bound, so it must be an existing
        // table name.
        return (int) DatabaseUtils.queryNumEntries(db, table);
    }

    /**
     * Poems with a verse containing the key word, each with that verse as its first verse. An
     * empty poet id list searches all poets.
     */
    public List<GanjoorPoem> searchPoem(String keyWord, List<Integer> poetIds) {
        List<String> values = new ArrayList<>();
        values.add("%" + keyWord + "%");
        String filter = "";
        // For poetIds [3, 7] the loop builds " AND c.poet_id IN (?, ?" and values becomes
        // ["%key%", "3", "7"], and the next step closes the bracket; an empty list leaves filter
        // empty, so no poet condition is added.
        for (Integer id : poetIds) {
            filter += filter.equals("") ? " AND c.poet_id IN (?" : ", ?";
            values.add(String.valueOf(id));
        }
        if (!filter.equals(""))
            filter += ")";
        // With GROUP BY p.id and a single MIN(v.vorder), SQLite takes the bare v.text from the row
        // holding that minimum, so each poem shows its earliest matching verse; getPoemList never
        // reads the eighth column.
        return getPoemList("SELECT p.id, p.cat_id, c.poet_id, t.name, p.title, v.text, "
                + "(SELECT COUNT(*) FROM fav f WHERE f.poem_id = p.id), MIN(v.vorder) "
                + "FROM verse v JOIN poem p ON p.id = v.poem_id LEFT JOIN cat c ON c.id = p.cat_id "
                + "LEFT JOIN poet t ON t.id = c.poet_id WHERE v.text LIKE ?" + filter
                + " GROUP BY p.id ORDER BY p.id", values.toArray(new String[0]));
    }

    public List<Integer> getAllPoemsCat() {
        // Each category that holds at least one poem, listed once, in ascending id order.
        Cursor c = db.rawQuery("SELECT DISTINCT cat_id FROM poem ORDER BY cat_id", null);
        List<Integer> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(c.getInt(0));
        c.close();
        return list;
    }

    public List<GanjoorVerse> getVerses(int poemId) {
        // The poem's verses in vorder order; an unknown poem id gives an empty list.
        Cursor c = db.rawQuery("SELECT poem_id, vorder, position, text FROM verse WHERE poem_id = ? ORDER BY vorder", args(poemId));
        List<GanjoorVerse> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new GanjoorVerse(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3)));
        c.close();
        return list;
    }

    public int getFavoriteCount(int poemId) {
        // Counts fav rows, so a poem added twice counts 2.
        return (int) DatabaseUtils.queryNumEntries(db, "fav", "poem_id = ?", args(poemId));
    }

    public void addFavorite(int poemId) {
        // Each call adds another fav row with pos -1; deleteFavorite removes all of the poem's
        // rows at once.
        db.execSQL("INSERT INTO fav (poem_id, pos) VALUES (?, -1)", new Object[]{poemId});
    }

    public void deleteFavorite(int poemId) {
        db.delete("fav", "poem_id = ?", args(poemId));
    }

    public List<GanjoorPoem> getFavorites() {
        // The join yields one row per fav row, GROUP BY folds a poem's duplicates into one, and
        // ORDER BY MIN(f.rowid) sorts poems by their smallest fav rowid.
        return getPoemList(POEM_SELECT + "JOIN fav f ON f.poem_id = p.id GROUP BY p.id ORDER BY MIN(f.rowid)", null);
    }

    /**
     * Copies the poets, categories, poems and verses of a poetry database (a .gdb/.s3db file, or a
     * .zip holding one) into the app's database. Rows already present are kept; a poet's type comes
     * from its shop row.
     */
    public void ImportGdb(String path) {
        File gdb = new File(path);
        // The extension test ignores case, so ".ZIP" counts; any other path is opened directly as
        // the database.
        boolean isZip = path.toLowerCase().endsWith(".zip");
        try {
            if (isZip)
                gdb = unzipGdb(path);
        } catch (IOException e) {
            // A zip that holds no poetry database, or one that cannot be read, reaches the caller
            // as an unchecked exception.
            throw new RuntimeException(e);
        }
        try {
            // A damaged file, such as a download cut short, is refused before it is attached:
            // SQLite reports corruption in an attached file against the app's database, whose error
            // handler then deletes that database.
            SQLiteDatabase check = SQLiteDatabase.openDatabase(gdb.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
            try {
                if (!"ok".equals(DatabaseUtils.stringForQuery(check, "PRAGMA quick_check", null)))
                    throw new SQLiteDatabaseCorruptException(gdb.getName());
            } finally {
                check.close();
            }
            // The file path is bound as a parameter; after this the attached tables can be reached
            // as gdb.poet, gdb.cat and so on.
            db.execSQL("ATTACH DATABASE ? AS gdb", new Object[]{gdb.getAbsolutePath()});
            try {
                // The four copies commit together or not at all: without setTransactionSuccessful,
                // endTransaction rolls them back.
                db.beginTransaction();
                try {
                    db.execSQL("INSERT OR IGNORE INTO poet (id, name, cat_id, description, type) "
                            + "SELECT g.id, g.name, g.cat_id, g.description, IFNULL((SELECT s.type FROM shop s WHERE s.id = g.id), 0) FROM gdb.poet g");
                    db.execSQL("INSERT OR IGNORE INTO cat (id, poet_id, text, parent_id, url) SELECT id, poet_id, text, parent_id, url FROM gdb.cat");
                    // Verses are copied before poems because NOT IN main.poem must see only the
                    // poems stored before this import: verses of new poems are copied and verses
                    // of poems already present are skipped. If this ran after the poem insert,
                    // every imported poem would already be in main.poem and no verse would be
                    // copied.
                    db.execSQL("INSERT INTO verse (poem_id, vorder, position, text) SELECT poem_id, vorder, position, text FROM gdb.verse "
                            + "WHERE poem_id NOT IN (SELECT id FROM main.poem)");
                    db.execSQL("INSERT OR IGNORE INTO poem (id, cat_id, title, url) SELECT id, cat_id, title, url FROM gdb.poem");
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } finally {
                // This sits in the outer finally, so it runs only after endTransaction has closed
                // the transaction.
                db.execSQL("DETACH DATABASE gdb");
            }
        } finally {
            // The file unzipped for the import goes, also when it is refused.
            if (isZip)
                gdb.delete();
        }
    }

    private File unzipGdb(String zipPath) throws IOException {
        // Returns the first entry whose lowercased name ends in .gdb or .s3db; for example
        // "a/Poems.S3DB" matches, while folders and other files are skipped.
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName().toLowerCase();
                if (entry.isDirectory() || !(name.endsWith(".gdb") || name.endsWith(".s3db")))
                    continue;
                // A new temp file in the cache directory, which ImportGdb deletes once the import
                // is over.
                File file = File.createTempFile("import", ".gdb", context.getCacheDir());
                OutputStream out = new FileOutputStream(file);
                try {
                    // ZipInputStream.read returns -1 at the end of the current entry, so copy
                    // writes only this entry.
                    IOHelper.copy(zip, out);
                } finally {
                    out.close();
                }
                return file;
            }
        } finally {
            zip.close();
        }
        // Reached only when no entry matched.
        throw new IOException("No poetry database in " + zipPath);
    }

    private List<GanjoorPoem> getPoemList(String query, String[] args) {
        // Reads columns 0 to 6 by position, so every query passed in must supply them in
        // POEM_SELECT's order; a favourite count above 0 makes _Faved true.
        Cursor c = db.rawQuery(query, args);
        List<GanjoorPoem> list = new ArrayList<>();
        while (c.moveToNext())
            list.add(new GanjoorPoem(c.getInt(0), c.getInt(1), c.getInt(2), c.getString(3), c.getString(4), c.getString(5), c.getInt(6) > 0));
        c.close();
        return list;
    }

    private static String[] args(int value) {
        // Wraps one int as the one-element string argument array that rawQuery, delete and
        // queryNumEntries take.
        return new String[]{String.valueOf(value)};
    }
}
