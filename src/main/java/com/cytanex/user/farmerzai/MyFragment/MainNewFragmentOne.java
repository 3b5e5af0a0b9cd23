package com.cytanex.user.farmerzai.MyFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 首页: the home tab of MainNewActivity.
 */
public class MainNewFragmentOne extends Fragment {
    /** The user's review state, read by MainNewActivity's tab gates: "-1" under review, "-5" not certified. */
    public static String Datatype = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new LinearLayout(getActivity());
    }
}
