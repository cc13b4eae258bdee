/*
 * Holds an int id, a title, an int image value and a boolean tag in public fields set by the
 * constructor.
 */
package ir.quarenia.divaan.models;

public class ListImageText {
    public int id;
    public String title;
    public int image;
    public boolean tag;

    public ListImageText(int id, String title, int image, boolean tag) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.tag = tag;
    }
}
