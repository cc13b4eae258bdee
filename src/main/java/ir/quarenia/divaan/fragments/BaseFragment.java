/*
 * Shared base for the app's fragments: getMainActivity logs and calls Hi.reloadApp when no
 * activity is attached, then returns the host cast to MainActivity, which is null if still
 * detached.
 */
package ir.quarenia.divaan.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;

import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.common.Hi;

public class BaseFragment extends Fragment {


    public MainActivity getMainActivity() {
        if(getActivity() == null){
            Log.i("divanlogtag","Hi.reloadApp");
            Hi.reloadApp();
        }
        return (MainActivity) getActivity();
    }

}
