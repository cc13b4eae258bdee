/*
 * Fragment that shows a single page whose layout resource id comes from its arguments; getInstanse
 * builds the fragment with that id already stored.
 */
package ir.quarenia.divaan.showoff;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ShowOffFragment extends Fragment {

    ShowOffActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This needs the arguments stored by getInstanse; a fragment made with the bare
        // constructor has none, and getArguments then returns null.
        int resourceId = getArguments().getInt("resourceid");
        return inflater.inflate(resourceId, null);
    }

    public static ShowOffFragment getInstanse(int resourceId)
    {
        ShowOffFragment instance = new ShowOffFragment();
        Bundle b = new Bundle();
        b.putInt("resourceid", resourceId);
        instance.setArguments(b);
return  instance;
    }
}
