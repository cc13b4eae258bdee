/*
 * Generic list or tile entry with public fields. The five-argument constructor leaves count at 0
 * and type null; the seven-argument one chains to it and then sets both.
 */
package ir.quarenia.divaan.models;

import ir.quarenia.divaan.common.Enums;

public class ListItem {
    public int id;
    public String title;
    public String subTitle;
    public String image;
    public String url;
    public int count;
    public Enums.TileDataType type;

    public ListItem() {
    }

    public ListItem(int id, String title, String subTitle, String image, String url) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.image = image;
        this.url = url;
    }

    public ListItem(int id, String title, String subTitle, String image, String url, int count, Enums.TileDataType type) {
        this(id, title, subTitle, image, url);
        this.count = count;
        this.type = type;
    }
}
