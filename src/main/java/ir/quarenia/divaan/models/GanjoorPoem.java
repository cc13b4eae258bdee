/*
 * One poem as GanjoorDbBrowser's poem queries build it. _Faved is true when the poem has at least
 * one fav row; the short query leaves _PoetName and _FirstVerse null.
 */
package ir.quarenia.divaan.models;

public class GanjoorPoem {

    public int _ID;
    public int _CatID;
    public int _PoetID;
    public String _PoetName;
    public String _Title;
    public String _FirstVerse;
    public boolean _Faved;

    public GanjoorPoem(int id, int catId, int poetId, String poetName, String title, String firstVerse, boolean faved){
        this._ID=id;
        this._CatID=catId;
        this._PoetID=poetId;
        this._PoetName=poetName;
        this._Title=title;
        this._FirstVerse=firstVerse;
        this._Faved=faved;
    }


}
