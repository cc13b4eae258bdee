package ir.quarenia.divaan.common;

/**
 * The last read position of each category, -1 when none is stored.
 */
public class ReadingHelper {
    public static int getLastReadingPosition(int catId) {
        return SharedHelper.getIntValue(SharedHelper.KEY_BOOK_BOOKMARK_PREFIX + catId);
    }

    public static void setLastReadingPosition(int catId, int position) {
        SharedHelper.setValue(SharedHelper.KEY_BOOK_BOOKMARK_PREFIX + catId, position);
    }
}
