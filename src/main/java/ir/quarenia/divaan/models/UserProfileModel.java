/*
 * A Gson model of a user profile. It holds a mutable name, last name and email, a birth date
 * stored as separate day, month and year ints, and a GenderType gender.
 */
package ir.quarenia.divaan.models;

import com.google.gson.annotations.SerializedName;

public class UserProfileModel {

    @SerializedName("Name")
    private String name;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("Email")
    private String email;

    /**
     * The day, month and year default to 0 when the JSON omits them, so here a 0 cannot be told
     * apart from a missing value.
     */
    @SerializedName("Birth_d")
    private int birth_d;

    @SerializedName("Birth_m")
    private int birth_m;

    @SerializedName("Birth_y")
    private int birth_y;

    /**
     * Gson maps this to a GenderType constant by name; an absent or unknown name leaves the field
     * null.
     */
    @SerializedName("Gender")
    private GenderType gender;

    /**
     * Name and last name joined by a space; either may be missing.
     */
    public String getUserDisplayName() {
        // When lastName is null, the result is the name plus a space, and trim drops that space.
        // When both are null, the result is the empty string, never null. trim also strips any
        // spaces at the outer ends of the two parts.
        return ((name == null ? "" : name) + " " + (lastName == null ? "" : lastName)).trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getBirth_d() {
        return birth_d;
    }

    public void setBirth_d(int birth_d) {
        this.birth_d = birth_d;
    }

    public int getBirth_m() {
        return birth_m;
    }

    public void setBirth_m(int birth_m) {
        this.birth_m = birth_m;
    }

    public int getBirth_y() {
        return birth_y;
    }

    public void setBirth_y(int birth_y) {
        this.birth_y = birth_y;
    }

    public GenderType getGender() {
        return gender;
    }

    public void setGender(GenderType gender) {
        this.gender = gender;
    }
}
