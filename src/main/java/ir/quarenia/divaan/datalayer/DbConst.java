/*
 * Fixed database settings: the app's file paths, the database file name, the shop list download
 * address, and a series of schema version numbers tied to app releases.
 */
package ir.quarenia.divaan.datalayer;

import android.content.Context;

public class DbConst {
    public static final String DATA_PATH = "/data/data/ir.quarenia.divaan/files/";

    public static String getDatabasePath(Context context) {
        // Asks Android for the path of a file named " " inside the databases directory, then trims
        // it. This leaves the directory path with its trailing separator, for example
        // ".../databases/ " becomes ".../databases/".
        return context.getDatabasePath(" ").getAbsolutePath().trim();
    }

    public static final String DATABASE_NAME = "divan.db";

    public static final String SHOPLIST_URL = "http://downloads.example/dbs/shoplist.gdb";
    /**
     * Schema versions rise with each app release; they are public and not final, so other code can
     * change them.
     */
    public static int DB_VERSION_APP_4_1_0 = 2;
    public static int DB_VERSION_APP_4_1_1 = 3;
    public static int DB_VERSION_APP_4_2_0 = 5;
    public static int DB_VERSION_APP_4_2_1 = 6;
    public static int DB_VERSION_APP_4_2_2 = 7;
    public static int DB_VERSION_APP_4_2_3 = 8;
    public static int DB_VERSION_APP_4_2_4 = 9;
    public static int DB_VERSION_APP_4_2_5 = 10;
    public static int DB_VERSION_APP_4_3_0 = 11;
    public static int DB_VERSION_APP_4_3_1 = 12;
    public static int DB_VERSION_APP_4_4_0 = 13;
    public static int DB_VERSION_APP_4_4_1 = 14;
    public static int DB_VERSION_APP_4_4_2 = 15;
    public static int DB_VERSION_APP_4_4_4 = 16;

}
