/*
 * Builds the navigation drawer entries from string and image resources at construction and hands
 * out the list. Entries are added in display order, and each carries its own numeric id. The ids
 * do not follow that order: the second entry has id 7, so list position and id differ.
 */
package ir.quarenia.divaan.common;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.models.ListImageText;

import java.util.ArrayList;
import java.util.List;

public class DrawerMenuRepository {
    private List<ListImageText> items = new ArrayList<>();


    /**
     * Needs Hi.context to be set, since every label is read through it.
     */
    public DrawerMenuRepository() {
        getItems().add(new ListImageText(1, Hi.context.getString(R.string.nav_item_shop), R.mipmap.ic_menu_library, false));
        getItems().add(new ListImageText(7, Hi.context.getString(R.string.action_basket), R.drawable.baseline_shopping_cart_black_24, true));
        getItems().add(new ListImageText(2, Hi.context.getString(R.string.nav_item_favorite), R.mipmap.ic_menu_bookmark, false));
        getItems().add(new ListImageText(6, Hi.context.getString(R.string.nav_item_random), R.mipmap.ic_menu_random, false));
        getItems().add(new ListImageText(3, Hi.context.getString(R.string.nav_item_search), R.drawable.ic_menu_search_white_24dp, true));
        getItems().add(new ListImageText(4, Hi.context.getString(R.string.nav_item_setting), R.mipmap.ic_menu_setting, false));
        getItems().add(new ListImageText(5, Hi.context.getString(R.string.nav_item_about), R.mipmap.ic_menu_info, false));

    }

    /**
     * Returns the live list itself, so any change a caller makes alters this repository's entries.
     */
    public List<ListImageText> getItems() {
        return items;
    }
}
