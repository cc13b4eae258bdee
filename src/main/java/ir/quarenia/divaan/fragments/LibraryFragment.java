/*
 * Hosts three tabs on a ViewPager whose adapter creates a TileGridFragment for each tile data
 * type: podcast, contemporary and classic. The tabs are attached to the pager in a posted
 * runnable, which also opens the last tab.
 */
package ir.quarenia.divaan.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Enums;

/**
 * Main Library page with podcast, contemporary and classic tabs.
 */
public class LibraryFragment extends BaseFragment {

    public TabLayout tabLayout;
    /**
     * Page count for the adapter and the index base for the first selected tab. getItem and
     * getPageTitle only cover positions 0 to 2, so a larger value yields null pages and titles.
     */
    public static int int_items = 3;

    public ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.tab_layout, null);
        setHasOptionsMenu(true);


        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        // The child fragment manager ties the tab fragments to this fragment's lifecycle rather
        // than to the activity's.
        viewPager.setAdapter(new MyAdapter(getChildFragmentManager()));
        // ViewPager raises limits below 1 to 1, so the neighbouring page is still kept alive.
        viewPager.setOffscreenPageLimit(0);

        // Posting runs the setup on a later pass of the UI thread's queue, after this view has
        // been returned. The last tab, position 2 (classic), is then selected without scroll
        // animation.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
                viewPager.setCurrentItem(int_items -1,false);

            }
        });
        return view;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);


        }


        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    return TileGridFragment.getInstance(Enums.TileDataType.PODCAST);

                case 1:
                    return TileGridFragment.getInstance(Enums.TileDataType.MOASER);

                case 2:
                    return TileGridFragment.getInstance(Enums.TileDataType.CLASSIC);

            }
            return null;
        }

        @Override
        public int getCount() {
            return int_items;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.tab_title_podcast);

                case 1:
                    return getString(R.string.tab_title_now);

                case 2:
                    return getString(R.string.tab_title_classic);


            }
            return null;
        }
    }

    /**
     * Pairs a tile data type with a display title.
     */
    class Shelf {
        public Enums.TileDataType dataType;
        public String title;
    }
}
