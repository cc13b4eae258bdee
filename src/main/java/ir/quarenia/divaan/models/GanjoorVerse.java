/*
 * Holds one text line of a poem as a poem id, an order number, a position code and the text, all
 * set through the constructor into public fields.
 */
package ir.quarenia.divaan.models;

public class GanjoorVerse {

    //META Data
    public static final int POSITION_PARAGRAPH=-1;
    /**
     * _Position is meant to hold one of these codes. POSITION_PARAGRAPH is -1 and the others run
     * from 0 to 4, and the constructor does not check the value against them.
     */
    public static final int POSITION_RIGHT = 0;
    public static final int POSITION_LEFT = 1;
    public static final int POSITION_CENTEREDVERSE1 = 2;
    public static final int POSITION_CENTEREDVERSE2 = 3;

    public static final int POSITION_SINGLE=4;

    public int _PoemID;
    public int _Order;
    public int _Position;
    public String _Text;


    public GanjoorVerse(int poemID, int order, int position, String text){
        _PoemID=poemID;
        _Order=order;
        _Position=position;
        _Text=text;
    }



}
