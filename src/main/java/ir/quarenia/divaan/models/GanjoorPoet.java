/*
 * Holds an id, name, biography, category id and type in public fields, all set once by the
 * constructor.
 */
package ir.quarenia.divaan.models;

public class GanjoorPoet {

    public int _ID;
    public String _Name;
    public String _Bio;

    public int _CatID;
    public int _Type;

    /**
     * The parameter order is id, name, catID, bio, type, which differs from the field order.
     */
    public GanjoorPoet(int id, String name, int catID, String bio, int type){
        this._Name=name;
        this._ID=id;
        this._CatID=catID;
        this._Bio=bio;
        this._Type=type;
    }


}
