/*
 * Holds the body of a profile-update request, sent with the base request fields plus a profile and
 * an avatar string.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class UpdateUserInfoRequest extends BaseRequestModel {
    /**
     * Created up front, so callers can fill the profile through getUserProfileModel without a null
     * check.
     */
    @SerializedName("UserProfileModel")
    private UserProfileModel userProfileModel=new UserProfileModel();

    public UserProfileModel getUserProfileModel() {
        return userProfileModel;
    }

    public void setUserProfileModel(UserProfileModel userProfileModel) {
        this.userProfileModel = userProfileModel;
    }

    @SerializedName("Avatar")
    private String  avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
