/*
 * Holds a user-info reply, carrying the base response fields and the user's profile.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class UserInfoResponse extends BaseResponseModel {
    @SerializedName("User")
    private UserProfileModel user;



    public UserProfileModel getUser() {
        return user;
    }

    public void setUser(UserProfileModel user) {
        this.user = user;
    }

}
