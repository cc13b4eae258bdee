/*
 * Lets the user pick installed poets as a filter and returns the choice to the caller. The list
 * has an "all poets" row at position 0 with id 0, followed by one row per installed poet,
 * pre-checked when its id is in the incoming "ids" extra. The button returns RESULT_OK with the
 * chosen ids and comma-joined names, and back returns RESULT_CANCELED with no data.
 */
package ir.quarenia.divaan.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.adapters.AdapterCheckBoxList;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.models.CheckListItem;
import ir.quarenia.divaan.models.GanjoorPoet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterActivity extends Activity implements View.OnClickListener {
    RecyclerView recyclerview;
    AdapterCheckBoxList adapter;
    List<CheckListItem> items = new ArrayList<>();
    List<Integer> poetIds = new ArrayList<>();
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        ((Button) findViewById(R.id.button)).setOnClickListener(this);
        List<GanjoorPoet> poets = BAL.getShelfList(Enums.TileDataType.ALLINSTALLED);
        Bundle bundle = getIntent().getExtras();
        // The "ids" extra must hold a serialized List<Integer>; without it nothing is pre-checked.
        if (bundle != null && bundle.containsKey("ids"))
            poetIds = (List<Integer>) bundle.getSerializable("ids");
        items.add(new CheckListItem(0, getString(R.string.txt_all_poet), false));
        for (GanjoorPoet poet : poets) {
            // A poet row starts checked only when its id was among the incoming ids.
            items.add(new CheckListItem(poet._ID, poet._Name, isInList(poet._ID)));
        }
        adapter = new AdapterCheckBoxList(this, items);
        adapter.setOnCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);


    }

    /**
     * Linear scan; each Integer is unboxed for the comparison.
     */
    public boolean isInList(int id) {
        for (int i = 0; i < poetIds.size(); i++) {
            if (id == poetIds.get(i))
                return true;
        }
        return false;
    }
    CompoundButton.OnCheckedChangeListener onCheckAllClick=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            for(CheckListItem item:items)
                item.isChecked=isChecked;
            adapter.notifyDataSetChanged();

        }
    };

    @Override
    public void onClick(View view) {
        String names = "";
        // Clearing first drops the incoming selection, so only rows that are checked now are
        // returned.
        poetIds.clear();
        // When the "all" row is checked, an empty id list plus the all-poets label is returned,
        // whatever else is checked.
        if (adapter.getList().get(0).isChecked) {
            names = getString(R.string.txt_all_poet);
            poetIds.clear();
        } else {
            for (CheckListItem item : adapter.getList())
                if (item.isChecked) {
                    poetIds.add(item.id);
                    // A separator goes before every name except the first, so two checked poets A
                    // and B give "A, B".
                    if (names != "") {
                        names = names + ", ";
                    }
                    names = names + item.title;
                }
        }


        Intent i = new Intent();
        // The list is sent as Serializable so the caller can read it back with
        // getSerializable("ids").
        i.putExtra("ids", (Serializable) poetIds);
        i.putExtra("names", names);
        setResult(RESULT_OK, i);
        this.finish();

    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        setResult(RESULT_CANCELED, i);
        super.onBackPressed();
    }
}
