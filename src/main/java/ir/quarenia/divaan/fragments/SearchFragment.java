/*
 * Shows a poem search box above a child poem list, runs each search in the background and switches
 * the screen between progress, results, empty and blank states. onCreateView wires the views,
 * turns an optional poet id argument into the poets filter, adds the child list once and schedules
 * the keyboard. The search button, the keyboard search action and a returned filter result all go
 * through search, which starts searchWork for long enough queries. The poets list is shared state:
 * filled from the arguments, passed to FilterActivity, replaced by its result and read by the
 * background query.
 */
package ir.quarenia.divaan.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import ir.quarenia.divaan.R;
import ir.quarenia.divaan.activities.FilterActivity;
import ir.quarenia.divaan.common.Enums;
import ir.quarenia.divaan.common.Hi;
import ir.quarenia.divaan.datalayer.BAL;
import ir.quarenia.divaan.models.GanjoorPoem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment {
    EditText editText;
    ProgressBar progress;
    LinearLayout layout_search;
    TextView txt_empty;
    TextView btn_filter;
    ImageButton btn_search;
    View view;
    FragmentManager fm;
    FragmentTransaction ft;
    PoemListFragment fragment;
    /**
     * Poet ids the search is limited to; it stays empty when the argument is 0, the case labelled
     * with the all-poets string.
     */
    List<Integer> poets = new ArrayList<>();
    TextWatcher onTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any edit hides results, progress and the empty message, so results from the last
            // query are not left showing under new text until the next search.
            showNone();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    View.OnClickListener onSearchClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            search(editText.getText().toString());

        }
    };
    TextView.OnEditorActionListener onKeyboardSearchClick = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Only the keyboard's search action is consumed; returning false for other actions
            // leaves them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(editText.getText().toString());
                return true;
            }
            return false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, null);
        progress = (ProgressBar) view.findViewById(R.id.progressBar);
        txt_empty = (TextView) view.findViewById(R.id.txt_empty);
        editText = (EditText) view.findViewById(R.id.editText);
        layout_search = (LinearLayout) view.findViewById(R.id.layout_search);
        btn_filter = (TextView) view.findViewById(R.id.btn_filter);
        btn_search = (ImageButton) view.findViewById(R.id.btn_search);
        btn_search.setOnClickListener(onSearchClick);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key is set by getInstance; an id of 0 leaves poets empty instead of adding 0 as
            // a poet.
            if (bundle.containsKey("poet_cat_id")) {
                int poet = bundle.getInt("poet_cat_id");
                poets.clear();
                if (poet != 0) {
                    poets.add(poet);
                    setFilterText(BAL.getPoet(poet)._Name);
                } else {
                    setFilterText(getMainActivity().getString(R.string.txt_all_poet));
                }
            }
        }
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMainActivity(), FilterActivity.class);
                // The current selection is sent so the filter screen can start from it; the result
                // comes back through onActivityResult.
                intent.putExtra("ids", (Serializable) poets);
                startActivityForResult(intent, 1);
            }
        });
        editText.setOnEditorActionListener(onKeyboardSearchClick);
        // The transaction begun here is committed only by addFragment, and only while fragment is
        // still null.
        fm = getChildFragmentManager();
        ft = fm.beginTransaction();
        setHasOptionsMenu(true);
        editText.requestFocus();
        // The keyboard opens only on the first view creation, when no child list exists yet; the
        // 100 ms delay lets the focused EditText be attached before showSoftInput is asked for.
        if (fragment == null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyboard();
                }
            }, 100);
        }
        addFragment();
        return view;
    }

    /**
     * Joins the search-on prefix and the given text and styles only the prefix; with a prefix of
     * length 6 and text "X", chars 0–5 are bold italic and "X" stays plain.
     */
    public void setFilterText(String text) {
        String result = getMainActivity().getString(R.string.txt_search_on);
        SpannableStringBuilder cs =
                new SpannableStringBuilder(result + text);
        cs.setSpan(new StyleSpan(android.graphics.Typeface.BOLD_ITALIC), 0, result.length(), 0);
        btn_filter.setText(cs);
    }

    /**
     * A query must be longer than two characters: "ab" only shows a toast, "abc" starts
     * searchWork. The highlight string and toolbar title are set in both cases.
     */
    void search(String s) {
        if (s.length() <= 2)
            Toast.makeText(getMainActivity(), R.string.txt_atlast_two_character, Toast.LENGTH_SHORT).show();
        else
            new searchWork().execute(s);
        Hi.hightlightString = s;
        getMainActivity().setToolbarTitle("جستجوی: " + s);
    }

    @Override
    public void onResume() {
        // Added in onResume rather than onCreateView, so text restored into the EditText during
        // view state restoration does not fire showNone.
        editText.addTextChangedListener(onTextChangeListener);
        super.onResume();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the activity's menu items so this screen shows none.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void addFragment() {
        if (fragment == null) {
            // Created once per SearchFragment instance; a recreated view reuses the existing child
            // instead of adding another.
            fragment = PoemListFragment.getInstance(Enums.PoemListType.SEARCH, getString(R.string.action_search));
            ft.add(R.id.layout_search, fragment, "myFragmentTag");
            ft.commit();
        }
    }

    /**
     * poetId 0 means search across all poets; any other value limits the search to that poet.
     */
    public static SearchFragment getInstance(int poetId) {
        SearchFragment f = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("poet_cat_id", poetId);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Each of the four show methods leaves at most one of the result layout, progress bar and
     * empty message visible.
     */
    public void showProgress() {
        layout_search.setVisibility(View.GONE);
        txt_empty.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
    }

    public void showSearch() {
        layout_search.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        txt_empty.setVisibility(View.GONE);
    }

    public void showEmpty() {
        layout_search.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        txt_empty.setVisibility(View.VISIBLE);
    }

    public void showNone() {
        layout_search.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        txt_empty.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showKeyboard() {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is handled; on RESULT_OK the filter and label are updated from
        // whichever extras exist, then the current text is searched again, which only toasts if it
        // is two characters or fewer.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("ids")) {
                        poets = (List<Integer>) bundle.getSerializable("ids");
                    }
                    if (bundle.containsKey("names")) {
                        setFilterText(bundle.getString("names"));
                    }
                }
            }
            search(editText.getText().toString());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread around doInBackground; the poem list
     * goes to the main activity and only its size comes back to pick the state.
     */
    class searchWork extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            showProgress();
            hideKeyboard();
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            List<GanjoorPoem> list = BAL.searchPoem(strings[0], poets);
            getMainActivity().setPoemList(list);
            // The count picks the screen state: 0 shows the empty message, anything else shows the
            // results layout.
            return list.size();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            if (integer == 0)
                showEmpty();
            else
                showSearch();
            // The child list is refilled even for an empty result, so earlier results do not
            // remain in it.
            fragment.fill();
            super.onPostExecute(integer);
        }
    }
}
