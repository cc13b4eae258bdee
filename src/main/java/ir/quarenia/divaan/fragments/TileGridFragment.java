/*
 * Shows one shelf of poets, shop items or podcasts as a three-column grid, choosing its data
 * source from the poet_type argument set by getInstance. onCreateView loads the data for that type
 * and calls fill, which builds a fresh AdapterTile and routes taps by type and item id to the main
 * activity. For podcasts, setUserVisibleHint reloads the data through PodcastManager whenever the
 * tab becomes visible and refills the grid.
 */
package ir.quarenia.divaan.fragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterTile;
import ir.quarenia.divaan.adapters.Decoration.MarginDecoration;
import ir.quarenia.divaan.adapters.Decoration.RtlGridLayoutManager;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.listener.WaitListener;
import ir.quarenia.divaan.manager.PodcastManager;
import ir.quarenia.divaan.models.GanjoorPoet;
import ir.quarenia.divaan.models.GanjoorShopPoet;
import ir.quarenia.divaan.models.ListItem;
import ir.quarenia.divaan.models.convertor.ModelConverter;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TileGridFragment extends BaseFragment {

    RecyclerView recyclerView;

    View view;
    /**
     * Current grid items. The list is replaced on each reload and read by position in the click
     * handler, so it must match the list the adapter was built with.
     */
    List<ListItem> data =new ArrayList<>();
    Enums.TileDataType type;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle= getArguments();
        // Without poet_type the grid defaults to the classic shelf; both getInstance factories
        // always set this key.
        if(!bundle.containsKey("poet_type"))
        {
            type= Enums.TileDataType.CLASSIC;
        }else
        {
          type= Enums.TileDataType.toPoetType(bundle.getInt("poet_type"));
        }

        view = inflater.inflate(R.layout.recycle_layout, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new RtlGridLayoutManager(getMainActivity(), 3));
        recyclerView.addItemDecoration(new MarginDecoration(8,false));
        if(type== Enums.TileDataType.SHOP)
        {
            data= ModelConverter.toShopPoetList(BAL.getShopList());
            fill();
        }else if (type== Enums.TileDataType.PODCAST) {
            data= ModelConverter.toPodcastList(PodcastManager.getInstance().getCurrentData());
            fill();
        }
        else if (type== Enums.TileDataType.CLASSIC) {
            // The classic shelf gets an extra first tile with id 0, which the click handler turns
            // into the fal page instead of a book list.
            data= ModelConverter.toPoetList(addFal(BAL.getShelfList(type)));
            fill();
        }else
        {
            data= ModelConverter.toPoetList(BAL.getShelfList(type));
            fill();
        }
        // For the other shelf, if no item has id 999, that poet is fetched from the shop and
        // appended marked as SHOP, so tapping it opens the installation page. If the shop has no
        // such poet, nothing is added. fill then runs a second time to show the extra tile.
        if(type== Enums.TileDataType.OTHER)
        {
            boolean taiee=false;
            for(ListItem i:data)
            {
                if(i.id==999)
                {
                    taiee=true;
                    break;
                }
            }
            if(!taiee)
            {
               GanjoorShopPoet m= BAL.getShopPoet(999);
               if(m!=null) {
                   ListItem ls = ModelConverter.to(m);
                   ls.type= Enums.TileDataType.SHOP;
                   data.add(ls);
               }
            }
            fill();
        }

        setHasOptionsMenu(true);

        return view;
    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener= new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only for the podcast grid and only when it becomes visible. The progress dialog
        // spans the load, and onDataReady rebuilds data from PodcastManager before refilling.
        if(type==Enums.TileDataType.PODCAST&&isVisibleToUser)
        PodcastManager.getInstance().getDataOrUpdate(new WaitListener() {
            @Override
            public void onStart() {
               getMainActivity().showProgressDialog();
            }

            @Override
            public void onEnd() {
                getMainActivity().closeProgressDialog();
            }


            @Override
            public void onDataReady(Object data) {
                TileGridFragment.this.data= ModelConverter.toPodcastList(PodcastManager.getInstance().getCurrentData());
                fill();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds a new adapter on each call rather than updating the old one. Types outside the five
     * listed leave the grid without an adapter.
     */
    private void fill() {
        recyclerView.setVerticalScrollBarEnabled(false);
         if (type == Enums.TileDataType.CLASSIC||type == Enums.TileDataType.SHOP||type == Enums.TileDataType.MOASER||type == Enums.TileDataType.OTHER||type== Enums.TileDataType.PODCAST) {
            AdapterTile ads = new AdapterTile(getMainActivity(), data, R.layout.item_grid);
            ads.setOnClickListener(new AdapterTile.OnClickListener() {
                @Override
                public void onClick(View view, int position, int id) {
                   // SHOP is checked on the item as well as the grid type, because the other shelf
                   // can hold one appended shop poet.
                   if(type== Enums.TileDataType.SHOP||data.get(position).type== Enums.TileDataType.SHOP)
                   {
                    getMainActivity().showInstallationPage(id);
                   }else if (type== Enums.TileDataType.PODCAST)
                   {
                    getMainActivity().showPodcastFileList(id);
                   }else
                   {
                       if(id==0)
                        getMainActivity().showFal();
                       else
                            getMainActivity().showPoetBookList(id);
                   }
                }
            });
            recyclerView.setAdapter(ads);
        }


    }

    /**
     * Stores the type as an int under poet_type, plus the two category ids; onCreateView here
     * reads only poet_type.
     */
    public static TileGridFragment getInstance(Enums.TileDataType type,int poetCatId,int catId) {
        TileGridFragment m = new TileGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("poet_type", Enums.TileDataType.toValue(type));
        bundle.putInt("poet_cat_id", poetCatId);
        bundle.putInt("cat_id", catId);
        m.setArguments(bundle);
        return m;
    }

    public static TileGridFragment getInstance(Enums.TileDataType type){
        TileGridFragment m = new TileGridFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("poet_type", Enums.TileDataType.toValue(type));
        m.setArguments(bundle);
        return m;
    }

    /**
     * Inserts the entry at index 0 of the given list and returns that same list, so the list
     * passed in is changed as well.
     */
    private List<GanjoorPoet> addFal(List<GanjoorPoet> list)
    {
        list.add(0,new GanjoorPoet(0,"فال حافظ",0,"",0));
        return list;
    }

}
