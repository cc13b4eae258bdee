/*
 * Shows a completion screen with two actions. The call button hands off to Tools.call, and the ok
 * area routes through this fragment's onClick to reload the main screen. All text in the layout
 * gets the app base font, and the options menu is left empty.
 */
package ir.quarenia.divaan.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.common.Tools;
import ir.quarenia.divaan.manager.FontManager;

public class CompletingBasketFragment extends BaseFragment implements View.OnClickListener {


    private LinearLayout btn_save;
    private Button btn_call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_complete_basket, null);


        setHasOptionsMenu(true);
        FontManager.getInstanse(getContext());
        // Walks the inflated view tree and applies the base font taken from the FontManager
        // instance for this context.
        FontManager.overrideTypeface(view , FontManager.getInstanse(getContext()).getAppBaseFont());

        btn_save = (LinearLayout) view.findViewById(R.id.btn_ok);
        btn_call = (Button) view.findViewById(R.id.b_call);
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.call(getMainActivity());
            }
        });
        btn_save.setOnClickListener(this);

        return view;
    }



    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Nothing is inflated after clearing, so this screen shows no options items.
        menu.clear();

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View v) {
        this.getMainActivity().reloadMain();
    }
}
