/*
 * Keeps one process-wide AppStartInfoResponse in a lazily created singleton, and reads or replaces
 * the user profile inside it. setAppStartInfoResponse must be called before setUserInfo, because
 * setUserInfo writes straight into the stored response.
 */
package ir.quarenia.divaan.common;

import ir.quarenia.divaan.models.AppStartInfoResponse;
import ir.quarenia.divaan.models.UserProfileModel;

public class AppStartInfoManager {

    private static AppStartInfoManager ourInstance;

    private AppStartInfoManager() {
    }

    public static AppStartInfoManager getInstance() {
        if(ourInstance == null)
            ourInstance=new AppStartInfoManager();
        return ourInstance;
    }

    private AppStartInfoResponse appStartInfoResponse;

    public AppStartInfoResponse getAppStartInfoResponse() {
        return appStartInfoResponse;
    }

    public void setAppStartInfoResponse(AppStartInfoResponse appStartInfoResponse) {
        this.appStartInfoResponse = appStartInfoResponse;
    }

    /**
     * Returns null until a response has been stored; after that it returns the profile held by
     * that response.
     */
    public UserProfileModel getUserInfo(){
        if(appStartInfoResponse==null)
            return null;
       return  appStartInfoResponse.getUserProfileModel();
    }

    public  void setUserInfo(UserProfileModel user){
        appStartInfoResponse.setUserProfileModel(user);
    }
}
