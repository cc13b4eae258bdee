/*
 * Holds public references to the main screen's toolbar, drawer, navigation view, menu list, title
 * and bookmark button. Its constructor passes the root view to UiElementHelper.
 */
package ir.quarenia.divaan.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class MainViewUiElement extends UiElementHelper
{
    public Toolbar toolbar ;
    public ImageButton bookmark_indicator;
    public DrawerLayout drawerLayout;
    public RecyclerView list_menu;
    public TextView txt_title;
    public NavigationView navigationView;

    public MainViewUiElement(View root)
    {
        super(root);
    }
}
