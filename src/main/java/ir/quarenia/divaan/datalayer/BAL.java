/*
 * Static facade that the rest of the app calls for poetry data. Most methods pass straight through
 * to the shared Hi.dbBrowser: shop and shelf poet lists, categories, poems, verses, search and
 * favorites. A few add logic of their own: building a category title from the parent chain, adding
 * an extra "other poems" entry to category lists, and skipping duplicate favorites. The podcast
 * and bulletin DAOs come from ORMLite over Hi.divaanSqlHelper's connection source. Each DAO is
 * created on first request and cached in a static field, so later calls reuse it.
 */
package ir.quarenia.divaan.datalayer;

import android.database.SQLException;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.models.BulletinGroup;
import ir.quarenia.divaan.models.GanjoorCat;
import ir.quarenia.divaan.models.GanjoorPoem;
import ir.quarenia.divaan.models.GanjoorPoet;
import ir.quarenia.divaan.models.GanjoorShopPoet;
import ir.quarenia.divaan.models.GanjoorVerse;
import ir.quarenia.divaan.models.PodcastFileModel;
import ir.quarenia.divaan.models.PodcastGroupModel;
import ir.quarenia.divaan.models.PodcastGroupRelPodcast;
import ir.quarenia.divaan.models.PodcastModel;

import java.util.ArrayList;
import java.util.List;

public class BAL {
    /**
     * The four DAO caches stay null until their getter first succeeds.
     */
    private static Dao mBulletinGroupDao;
    private static Dao mPodcastFileDao;
    private static Dao mPodcastDao;
    private static Dao mPodcastGroupRelPodcastDao;

    public static List<GanjoorShopPoet> getShopList(Enums.TileDataType order) {
        return Hi.dbBrowser.getShopPoets(Enums.TileDataType.toValue(order));
    }

    public static List<GanjoorShopPoet> getShopList() {
        // Passes -1 in place of an order value from TileDataType.
        return Hi.dbBrowser.getShopPoets(-1);
    }

    public static List<GanjoorPoet> getShelfList(Enums.TileDataType order) {
        return Hi.dbBrowser.getShelfPoets(Enums.TileDataType.toValue(order));
    }


    public static GanjoorCat getCategory(int catId) {
        return Hi.dbBrowser.getCat(catId);
    }

    /**
     * Walks from catID up through _ParentID until getCat returns null, then joins the titles
     * child-first with " - ". For example, cat 5 "Ghazal" whose parent 2 "Divan" has no parent
     * gives "Ghazal - Divan". If catID itself is not found, the result is the empty string.
     */
    public static String getCatTreeTitle(int catID) {
        String title = "";
        String separator = "";
        List<String> list = new ArrayList<>();
        GanjoorCat cat = Hi.dbBrowser.getCat(catID);
        while (cat != null) {
            list.add(cat._Text);
            cat = Hi.dbBrowser.getCat(cat._ParentID);
        }

        for (int i = 0; i < list.size(); i++) {
            title += separator + list.get(i);
            separator = " - ";
        }

        // The loop only ends when cat is null, so the joined title is what is returned.
        return cat != null ? cat._Text : title;
    }

    /**
     * Lists the subcategories of catId. If the category also holds poems directly, it appends one
     * synthetic category titled with the "other poems" string, built from the first poem's _CatID
     * and the first subcategory's _PoetID.
     */
    public static List<GanjoorCat> getCatList(int catId) {
        List<GanjoorPoem> poems = Hi.dbBrowser.getPoems(catId);
        List<GanjoorCat> cats = Hi.dbBrowser.getSubCats(catId);
        // When there are poems but no subcategories, cats.get(0) throws. The catch swallows this,
        // so the list comes back empty with no extra entry.
        try {
            if (poems.size() > 0)
                cats.add(new GanjoorCat(poems.get(0)._CatID, cats.get(0)._PoetID, Hi.context.getString(R.string.string_other_poems), poems.get(0)._CatID, ""));
        } catch (Exception ignored) {
        }
        return cats;
    }

    /**
     * Looks up the poet to find its root category, then lists that category's books. Poems sitting
     * directly in the root are appended as one "other poems" entry carrying poetId.
     */
    public static List<GanjoorCat> getBookList(int poetId) {
        GanjoorPoet poet = getPoet(poetId);
        List<GanjoorCat> cats = Hi.dbBrowser.getBookList(poet._CatID);
        List<GanjoorPoem> poems = Hi.dbBrowser.getPoems(poet._CatID);
        if (poems.size() > 0)
            cats.add(new GanjoorCat(poems.get(0)._CatID, poetId, Hi.context.getString(R.string.string_other_poems), poems.get(0)._CatID, ""));
        return cats;
    }

    public static boolean hasPoem(int catId) {
        // True when catId has at least one poem, judged by the count query.
        return Hi.dbBrowser.getPoemsCount(catId) != 0;
    }

    public static List<GanjoorPoem> getPoemList(int catId) {
        return Hi.dbBrowser.getPoems(catId, true);
    }

    public static int getPoemCatId(int currentPoemId) {
        return Hi.dbBrowser.getPoemCatId(currentPoemId);
    }

    public static GanjoorPoem getRandomPoem(int catId) {
        return Hi.dbBrowser.getRandomPoem(catId);
    }

    public static int getAllPoemsCount() {
        // Counts all rows in the "poem" table.
        return Hi.dbBrowser.getRecordCount("poem");
    }


    public static List<GanjoorPoem> searchPoem(String keyWord, List<Integer> catIds) {
        return Hi.dbBrowser.searchPoem(keyWord, catIds);
    }

    public static List<Integer> getAllPoemsCat() {
        return Hi.dbBrowser.getAllPoemsCat();
    }

    public static List<GanjoorVerse> getPoemVerses(int poemID) {
        return Hi.dbBrowser.getVerses(poemID);
    }

    public static GanjoorPoem getPoem(int poemId) {
        return Hi.dbBrowser.getPoem(poemId);
    }

    public static GanjoorShopPoet getShopPoet(int poetId) {
        return Hi.dbBrowser.getShopPoet(poetId);
    }

    public static GanjoorPoet getPoet(int poetId) {
        return Hi.dbBrowser.getPoet(poetId);
    }

    /**
     * Checks the count first so the same poem is never stored twice as a favorite.
     */
    public static void addFavorite(int poem) {
        if (Hi.dbBrowser.getFavoriteCount(poem) > 0)
            return;
        Hi.dbBrowser.addFavorite(poem);
    }

    public static void removeFavorite(int poem) {
        Hi.dbBrowser.deleteFavorite(poem);
    }

    public static boolean isFavorite(int poem) {
        return Hi.dbBrowser.getFavoriteCount(poem) > 0;
    }

    public static void clearShopList() {
        Hi.dbBrowser.clearShopList();
    }


    public static List<GanjoorPoem> getFavoriteList() {
        return Hi.dbBrowser.getFavorites();
    }

    /**
     * Builds the DAO lazily and caches it. If creation throws java.sql.SQLException, the trace is
     * printed and null is returned, and the next call tries again. The same pattern holds for the
     * three DAO getters below.
     */
    public static Dao<PodcastModel, Integer> getPodcastDao() throws SQLException {
        if (mPodcastDao == null) {
            try {
                mPodcastDao = DaoManager.createDao(Hi.divaanSqlHelper.getConnectionSource(), PodcastModel.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return mPodcastDao;
    }

    public static Dao<PodcastFileModel, Integer> getPodcastFileDao() throws SQLException {
        if (mPodcastFileDao == null) {
            try {
                mPodcastFileDao = DaoManager.createDao(Hi.divaanSqlHelper.getConnectionSource(), PodcastFileModel.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return mPodcastFileDao;
    }

    public static Dao<BulletinGroup, Integer> getBulletinGroupDao() throws SQLException {
        if (mBulletinGroupDao == null) {
            try {
                mBulletinGroupDao = DaoManager.createDao(Hi.divaanSqlHelper.getConnectionSource(), BulletinGroup.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return mBulletinGroupDao;
    }

    public static Dao<PodcastGroupRelPodcast, Integer> getPodcastGroupRelPodcastDao() throws SQLException {
        if (mPodcastGroupRelPodcastDao == null) {
            try {
                mPodcastGroupRelPodcastDao = DaoManager.createDao(Hi.divaanSqlHelper.getConnectionSource(), PodcastGroupRelPodcast.class);
            } catch (java.sql.SQLException e) {
                e.printStackTrace();
            }
        }
        return mPodcastGroupRelPodcastDao;
    }

    /**
     * Empties the podcast-group tables by dropping and recreating them. The true flag tells
     * ORMLite to ignore drop errors, such as a table that is absent. If any step throws, the steps
     * after it are skipped and the error is only printed.
     */
    public static void resetPodcastGroupTables() {
        try {
            TableUtils.dropTable(Hi.divaanSqlHelper.getConnectionSource(), PodcastGroupRelPodcast.class, true);
            TableUtils.dropTable(Hi.divaanSqlHelper.getConnectionSource(), PodcastGroupModel.class, true);
            TableUtils.createTable(Hi.divaanSqlHelper.getConnectionSource(), PodcastGroupRelPodcast.class);
            TableUtils.createTable(Hi.divaanSqlHelper.getConnectionSource(), PodcastGroupModel.class);
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }
}
