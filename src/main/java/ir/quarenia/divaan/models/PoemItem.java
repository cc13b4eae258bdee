/*
 * Holds one poem row for display lists, with its ids, title, subtitle, poet name and favourite
 * flag in public fields.
 */
package ir.quarenia.divaan.models;

public class PoemItem {
    public int poetId;
    public int id;
    public String title;
    public String subTitle;
    public String poetName;
    public boolean faved;
    public PoemItem(){
        this.poetId=0;
    }
    /**
     * Delegates to the four-argument constructor, then adds the poet fields, which that
     * constructor leaves as 0 and null.
     */
    public PoemItem(int id, int poetId, String poetName, String title, String subTitle, boolean faved) {
        this(id,title,subTitle,faved);
        this.poetId=poetId;
        this.poetName=poetName;
    }
    public PoemItem(int id, String title, String subTitle,boolean faved) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.faved=faved;
    }
}
