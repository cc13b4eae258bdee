/*
 * Caches the podcast list in a static map keyed by podcast id and fills it from podcastdata.json
 * when the instance is built. getDataOrUpdate refreshes it from the server once the cache is empty
 * or older than updateInterval. Lookups by poem, file id or podcast scan a copy of the map values,
 * so their order follows the HashMap, not the server list. A statically held played file backs the
 * current-file queries. Like and view changes go to the server, and the replies are not used.
 */
package ir.quarenia.divaan.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.common.IOHelper;
import ir.quarenia.divaan.common.SharedHelper;
import ir.quarenia.divaan.listener.RetroCallback;
import ir.quarenia.divaan.listener.WaitListener;
import ir.quarenia.divaan.models.PodcastFileLikeRequest;
import ir.quarenia.divaan.models.PodcastFileLikeResponse;
import ir.quarenia.divaan.models.PodcastFileModel;
import ir.quarenia.divaan.models.PodcastFileViewRequest;
import ir.quarenia.divaan.models.PodcastFileViewResponse;
import ir.quarenia.divaan.models.PodcastListResponse;
import ir.quarenia.divaan.models.PodcastModel;
import ir.quarenia.divaan.models.RequestHeader;
import ir.quarenia.divaan.retrofit.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PodcastManager {
    /**
     * Static, so it and currentPlayedPodcast survive deleteInstance; the next getInstance rereads
     * the file but keeps the map when no list is read.
     */
    public static HashMap<Integer, PodcastModel> podcasts = new HashMap<>();
    private static PodcastManager instance=null;
    /**
     * In seconds; 21600 s is six hours.
     */
    private long updateInterval = 21600;
    private static PodcastFileModel currentPlayedPodcast;

    public static PodcastManager getInstance(){
        synchronized (PodcastManager.class){
            if (instance == null)
                instance = new PodcastManager();
        }
        return instance;
    }
    public static void deleteInstance(){
        synchronized (PodcastManager.class){
            instance = null;
        }
    }
    private PodcastManager(){
        restoreFromFile();
    }
    /**
     * Clears before refilling, so the map holds exactly this list; for a duplicate id the later
     * element wins.
     */
    private static void setData(List<PodcastModel> list){
        podcasts.clear();
        for(PodcastModel element : list)
            podcasts.put(element.getId(), element);

    }

    /**
     * Returns the first file whose poem reference matches, or null; when several match, which one
     * comes first depends on map iteration order.
     */
    public PodcastFileModel getPodcastIfExist(int poemId){

        List<PodcastModel> podcasts = getCurrentData();
        for(PodcastModel podcast: podcasts)
            for (PodcastFileModel file: podcast.getPodcastFiles())
                if(file.getPodcastFilePoemRef() == poemId)
                    return file;

        return null;
    }
    public PodcastFileModel getPodcastFile(int podcastFileId){

        List<PodcastModel> podcasts = getCurrentData();
        for(PodcastModel podcast: podcasts)
            for (PodcastFileModel file: podcast.getPodcastFiles())
                if(file.getId() == podcastFileId)
                    return file;

        return null;
    }
    public PodcastModel getCurrentPodcast(int podcastFileId){
        for(PodcastModel podcast: getCurrentData())
            for (PodcastFileModel file: podcast.getPodcastFiles())
                if(file.getId() == podcastFileId)
                    return podcast;
        return null;
    }
    public PodcastFileModel getCurrentPlayedPodcast(){
        return currentPlayedPodcast;
    }
    /**
     * isCurrentPodcastLiked, getCurrentPodcastPoemId and toggleCurrentFileLike need
     * setCurrentPlayedPodcast to have stored a file first.
     */
    public boolean isCurrentPodcastLiked(){
        return currentPlayedPodcast.isLike();
    }
    /**
     * Builds a new list on each call, so callers can change it without touching the map.
     */
    public List<PodcastModel> getCurrentData(){
        return new ArrayList<>(podcasts.values());
    }
    public int getCurrentPodcastPoemId(){
        return currentPlayedPodcast.getPodcastFilePoemRef();
    }

    public List<PodcastModel> getDataOrUpdate(final WaitListener waitNotify){

        // A fresh cache is handed over synchronously, without onStart or onEnd.
        if (isUpdate()) {
            waitNotify.onDataReady(getCurrentData());
        }
        else{
            // onStart comes before the request, and onEnd runs in both callbacks before any data
            // is delivered; after a failure onDataReady is never called.
            waitNotify.onStart();

            Call<PodcastListResponse> call = ApiClient.getService().getPodcastList(RequestHeader.getDefault());
            call.enqueue(new RetroCallback<>(new Callback<PodcastListResponse>() {

                @Override
                public void onFailure(Call<PodcastListResponse> call, Throwable t) {
                    waitNotify.onEnd();
                }

                @Override
                public void onResponse(Call<PodcastListResponse> call, Response<PodcastListResponse> response) {
                    waitNotify.onEnd();
                    // Success needs HTTP 200 and either no error object or error code 0. It stamps
                    // the update time, replaces the map, writes the file and delivers the server
                    // list in server order. Any other reply delivers the cached copy, which may be
                    // empty.
                    if (response.code()==200 && (response.body().getError() == null || response.body().getError().getErrorCode() == 0)){
                        SharedHelper.storeLastPodcastUpdateTime(System.currentTimeMillis());
                        setData(response.body().getList());
                        storeToFile();
                        waitNotify.onDataReady(response.body().getList());
                    }
                    else
                        waitNotify.onDataReady(getCurrentData());

                }
            }, null));
        }

        // Always null; callers get the data only through waitNotify.
        return null;
    }
    public List<PodcastFileModel> getPodcastFiles(int podcastId){
        try{
            // For an unknown id getPodcastInfo returns null, so this call throws, and the catch
            // logs it and returns null.
            return getPodcastInfo(podcastId).getPodcastFiles();

        }catch (Exception ex){Log.i("getPodcastFiles", ex.getMessage() );return null;}
    }
    public PodcastModel getPodcastInfo(int podcastId){
        try{
            return podcasts.get(podcastId);
        }catch (Exception ex){Log.i("getPodcastInfo", ex.getMessage() );return null;}
    }

    public boolean toggleCurrentFileLike(){
        return toggleFileLike(currentPlayedPodcast.getId());
    }
    /**
     * Flips and persists the like locally first, then reports the new state. Both callbacks are
     * empty, so a failed request leaves the local flip in place. Returns the new state, or false
     * when no file has this id.
     */
    public boolean toggleFileLike(int podcastFileId){
        PodcastFileModel fileModel = getPodcastFile(podcastFileId);
        if (fileModel!=null){
            final boolean isLiked = fileModel.toggleLike();
            storeToFile();
            ApiClient.getService().updatePodcastFileLike(new PodcastFileLikeRequest(podcastFileId, isLiked)).
                    enqueue(new RetroCallback<>(new Callback<PodcastFileLikeResponse>() {
                        @Override
                        public void onResponse(Call<PodcastFileLikeResponse> call, Response<PodcastFileLikeResponse> response) {

                        }

                        @Override
                        public void onFailure(Call<PodcastFileLikeResponse> call, Throwable t) {

                        }
                    }, null ));
            return isLiked;
        }
        return false;
    }
    /**
     * Fresh when the cached list has podcasts and was updated under updateInterval seconds ago,
     * e.g. 7 hours ago gives 25200 s, which is not fresh.
     */
    private boolean isUpdate(){
        return (getCurrentData().size()>0 && ((System.currentTimeMillis() - SharedHelper.getLastPodcastUpdateTime())/1000) < updateInterval);
    }
    /**
     * Returns the file after podcastFileId within its own podcast. E.g. with file ids 5, 8, 9, id
     * 8 stops the loop at i 1 and returns file 9, while id 9 stops at the last index and returns
     * null.
     */
    public PodcastFileModel getNextFileInFolder(int podcastFileId){
        PodcastModel podcast = getCurrentPodcast(podcastFileId);
        int index=0;
        int i;

        for (i=0; i<podcast.getPodcastFiles().size();i++){
            if (podcastFileId == podcast.getPodcastFiles().get(i).getId()){
                index = i;
                break;
            }
        }
        // the loop ran to the end without a match
        if (i == podcast.getPodcastFiles().size())
            return null;
        else if (i==podcast.getPodcastFiles().size()-1) {
            return null;
        }
        else{
            return podcast.getPodcastFiles().get(index+1);
        }

    }

    public void setCurrentPlayedPodcast(PodcastFileModel currentPlayedPodcast) {
        PodcastManager.currentPlayedPodcast = currentPlayedPodcast;
    }
    /**
     * Compares URLs case-insensitively by lowercasing both sides.
     */
    public boolean isCurrentPlayedUrl(String url){
        return (currentPlayedPodcast != null && currentPlayedPodcast.getPodcastFileUrl().toLowerCase().equals(url.toLowerCase()));
    }
    public boolean isCurrentPlayedPodcast(int podcastId){
        return (currentPlayedPodcast != null && currentPlayedPodcast.getId()==podcastId);
    }

    /**
     * Writes the current map values as a JSON array; called after each successful server refresh
     * and each like toggle.
     */
    private void storeToFile(){
        String podcastJson= new Gson().toJson(getCurrentData());
        IOHelper.writeToFile(podcastJson, "podcastdata.json", Hi.context);
    }
    /**
     * When Gson yields null, e.g. for empty input, the map is left unchanged.
     */
    private void restoreFromFile(){
        String json = IOHelper.readFromFile("podcastdata.json", Hi.context);
        Gson gson = new Gson();
        List<PodcastModel> list = new ArrayList<>();
        list = gson.fromJson(json, new TypeToken<List<PodcastModel>>(){}.getType());
        if (list!=null)
            setData(list);

    }

    /**
     * Reports one view of the given file to the server; the reply is ignored and no local state
     * changes.
     */
    public void updateServerView(PodcastFileModel currentPlayedPodcast) {
        ApiClient.getService().updatePodcastFileView(new PodcastFileViewRequest(currentPlayedPodcast.getId())).
                enqueue(new RetroCallback<>(new Callback<PodcastFileViewResponse>() {
                    @Override
                    public void onResponse(Call<PodcastFileViewResponse> call, Response<PodcastFileViewResponse> response) {

                    }

                    @Override
                    public void onFailure(Call<PodcastFileViewResponse> call, Throwable t) {

                    }
                }, null ));

    }
}
