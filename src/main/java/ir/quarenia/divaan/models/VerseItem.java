/*
 * Holds one display row of poem text: one or two verse texts, their ids, a VerseType and a
 * selection flag. A row is built from one GanjoorVerse, from a pair of them, or from explicit
 * values.
 */
package ir.quarenia.divaan.models;

public class VerseItem {
    /**
     * Each type carries a fixed number from 0 to 4. The GanjoorVerse constructors never produce
     * TAABIR; only the explicit constructor can set it.
     */
    public enum VerseType {
        NASR(0),
        CLASSIC(1),
        TARJI(2),
        NEW(3),
        TAABIR(4);
        private int numVal;

        VerseType(int numVal) {
            this.numVal = numVal;
        }

        public int getNumVal() {
            return numVal;
        }
    }

    /**
     * Both ids default to 0, and verse2 defaults to "", so a single-verse row has an empty second
     * text rather than null.
     */
    public int id1=0;
    public int id2 = 0;
    public String verse1;
    public String verse2 = "";
    public VerseType verseType;
    public boolean selected = false;
    public VerseItem(){

    }
    /**
     * id1 takes the verse's _PoemID. RIGHT and LEFT both map to CLASSIC, and both centred
     * positions map to TARJI. Any other position leaves verseType null, because the switch has no
     * default branch.
     */
    public VerseItem(GanjoorVerse verse) {
        this.id1=verse._PoemID;
        this.verse1=verse._Text;
        switch (verse._Position)
        {
            case GanjoorVerse.POSITION_PARAGRAPH:
                verseType=VerseType.NASR;
                break;
            case GanjoorVerse.POSITION_RIGHT:
                verseType=VerseType.CLASSIC;
                break;
            case GanjoorVerse.POSITION_LEFT:
                verseType=VerseType.CLASSIC;
                break;
            case GanjoorVerse.POSITION_CENTEREDVERSE1:
                verseType=VerseType.TARJI;
                break;
            case GanjoorVerse.POSITION_CENTEREDVERSE2:
                verseType=VerseType.TARJI;
                break;
            case GanjoorVerse.POSITION_SINGLE:
                verseType=VerseType.NEW;
                break;
        }
    }
    /**
     * Only the first verse's position sets the type. When nextVerse is null, id2 stays 0 and
     * verse2 stays "".
     */
    public VerseItem(GanjoorVerse verse,GanjoorVerse nextVerse) {
        this.id1=verse._PoemID;
        if(nextVerse!=null)
            this.id2=nextVerse._PoemID;
        this.verse1=verse._Text;
        if(nextVerse!=null) {
            this.verse2=nextVerse._Text;
        }
        switch (verse._Position)
        {
            case GanjoorVerse.POSITION_PARAGRAPH:
                verseType=VerseType.NASR;
                break;
            case GanjoorVerse.POSITION_RIGHT:
                verseType=VerseType.CLASSIC;
                break;
            case GanjoorVerse.POSITION_LEFT:
                verseType=VerseType.CLASSIC;
                break;
            case GanjoorVerse.POSITION_CENTEREDVERSE1:
                verseType=VerseType.TARJI;
                break;
            case GanjoorVerse.POSITION_CENTEREDVERSE2:
                verseType=VerseType.TARJI;
                break;
            case GanjoorVerse.POSITION_SINGLE:
                verseType=VerseType.NEW;
                break;
        }
    }
    public VerseItem(int id1,int id2, String verse1, String verse2, VerseType verseType,boolean selected) {
        this.id1=id1;
        this.id2=id2;
        this.verse1 = verse1;
        this.verse2 = verse2;
        this.verseType = verseType;

        this.selected=selected;
    }
}
