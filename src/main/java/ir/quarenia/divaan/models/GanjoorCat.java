/*
 * One row of the cat table; GanjoorDbBrowser.getCats fills it from the columns id, poet_id, text,
 * parent_id and url, in that order.
 */
package ir.quarenia.divaan.models;

public class GanjoorCat {

    public int _ID;
    public int _PoetID;
    public String _Text;
    public int _ParentID;
    public String _Url;

    public GanjoorCat(int id, int poetId, String text, int parentId, String url){
        this._ID=id;
        this._PoetID=poetId;
        this._Text=text;
        this._ParentID=parentId;
        this._Url=url;
    }


}
