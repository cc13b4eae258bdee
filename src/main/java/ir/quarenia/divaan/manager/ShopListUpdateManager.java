/*
 * Eagerly created singleton that remembers, in memory only, when the shop list was last fetched,
 * so the freshness check starts over with each new process.
 */
package ir.quarenia.divaan.manager;

public class ShopListUpdateManager {

    private static ShopListUpdateManager ourInstance = new ShopListUpdateManager();
    private Long lastFetchTick;
    public static ShopListUpdateManager getInstance() {
        return ourInstance;
    }

    private ShopListUpdateManager() {

    }

    /**
     *
     * @return true if the last fetch was at most 43200 minutes ago
     */
    public boolean isUpdate(){
        if (lastFetchTick==null)
            return false;
        // Whole minutes by integer division, e.g. 30 days is 43200 minutes and still counts as
        // fresh.
        return ((System.currentTimeMillis()/1000) - lastFetchTick)/60  <= 60*60*12;
    }
    public void setIsUpdate(){
        lastFetchTick = System.currentTimeMillis()/1000;
    }
}
