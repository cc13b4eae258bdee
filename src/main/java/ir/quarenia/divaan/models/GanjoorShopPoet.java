/*
 * Same public-field holder shape as GanjoorPoet, plus a URL string. The constructor takes url
 * after bio and before type.
 */
package ir.quarenia.divaan.models;

public class GanjoorShopPoet {

    public int _ID;
    public String _Name;
    public String _Bio;
    public String _Url;
    public int _CatID;
    public int _Type;
    public GanjoorShopPoet(int id, String name, int catID, String bio, String url, int type){
        this._Name=name;
        this._ID=id;
        this._CatID=catID;
        this._Bio=bio;
        this._Url=url;
        this._Type=type;
    }


}
