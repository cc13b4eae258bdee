/*
 * Holds two name strings and an int code, and joins the two names into one display string.
 */
package ir.quarenia.divaan.models;

public class CountryCode {
    private String NameFa;
    private String NameEn;
    private int Code;

    /**
     * The constructor takes nameEn before nameFa, the reverse of the field order, so passing the
     * arguments swapped would silently swap the two names.
     */
    public CountryCode(String nameEn, String nameFa, int code) {
        this.NameFa = nameFa;
        this.NameEn = nameEn;
        this.Code = code;
    }

    public String getNameEn() {
        return NameEn;
    }

    public void setNameEn(String nameEn) {
        NameEn = nameEn;
    }

    public String getNameFa() {
        return NameFa;
    }

    public void setNameFa(String nameFa) {
        NameFa = nameFa;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    /**
     * Puts NameFa first and NameEn in parentheses with no space between them; for example "X" and
     * "Y" give "X(Y)". A null name prints as "null".
     */
    public String getCustomName() {
        return getNameFa() + "(" + getNameEn() + ")";
    }
}
