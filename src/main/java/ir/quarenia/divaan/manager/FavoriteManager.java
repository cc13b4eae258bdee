/*
 * Answers whether a poem ID appears in a given favorites list by scanning that list in order.
 */
package ir.quarenia.divaan.manager;

import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.models.GanjoorPoem;

import java.util.List;

public class FavoriteManager {
    /**
     * The initializer calls BAL.getFavoriteList first, and the constructor then overwrites the
     * result with its argument.
     */
    List<GanjoorPoem> favs = BAL.getFavoriteList();

    public FavoriteManager(List<GanjoorPoem> favs) {
        this.favs = favs;
    }



    public boolean isPoemFavorite(int _ID) {
        // Linear scan with an early return on the first match. An empty list gives false, and a
        // null list throws NullPointerException.
        for (GanjoorPoem poem : favs) {
            if (poem._ID == _ID)
                return true;
        }
        return false;
    }
}
