/*
 * Mutable row of a checkable list: an id, a title and whether it is checked, all public fields.
 */
package ir.quarenia.divaan.models;

public class CheckListItem {
    public int id;
    public String title;
    public boolean isChecked;

    public CheckListItem(int id, String title, boolean isChecked) {
        this.id = id;
        this.title = title;
        this.isChecked = isChecked;
    }
}
