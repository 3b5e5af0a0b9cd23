/*
 * Inflates one guide page and picks its picture by the language that MyTabbar.getLanguage returns
 * for the hosting activity.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.MyTabbar;

public class PageFragmentTwo extends Fragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mypagetwo, container, false);
        ImageView image = (ImageView)view. findViewById(R.id.imageView2);
        // Only the exact string zh-CN selects yingdao2; any other value, such as zh-TW or en, gets
        // the yingdao2_en image.
        if(MyTabbar.getLanguage(getActivity()).equals("zh-CN")){
            image.setImageResource(R.mipmap.yingdao2);
        }else{
            image.setImageResource(R.mipmap.yingdao2_en);
        }
        return view;
    }

}
