/*
 * Shows a fixed report page by inflating fragment_report_four without attaching it to the
 * container; it reads no arguments and loads no data.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytanex.user.farmerzai.R;

public class ReportFragmentFour extends Fragment {

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_four, container, false);
    }

}
