package com.cytanex.user.farmerzai.MyFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 数据: tab 3 of MainNewActivity, the data and charts tab.
 */
public class MainNewFragmentThree extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new LinearLayout(getActivity());
    }
}
