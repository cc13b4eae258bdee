/*
 * Eagerly created singleton that holds four preference key constants and has no other members; the
 * private constructor leaves getInstance as the only way to obtain it.
 */
package ir.quarenia.divaan.manager;

public class StoredKeyValueManager {

    private static final StoredKeyValueManager ourInstance = new StoredKeyValueManager();
    private static final String KEY_USERNAME = "keyusername";
    private static final String KEY_DISPLAYNAME = "keydisplayname";
    private static final String KEY_AVATARGUID = "keyavatarguid";
    private static final String KEY_USERGUID = "keyuserguid";

    public static StoredKeyValueManager getInstance() {
        return ourInstance;
    }

    private StoredKeyValueManager() {

    }
}
