/*
 * Shows the first guide image, picking yingdao1 for the exact language "zh-CN" and yingdao1_en for
 * any other value, and writes one log line each time its view is created.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;

public class PageFragmentOne extends Fragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.activity_mypageone, container, false);

        ImageView image=(ImageView)view.findViewById(R.id.imageView1);
        //用来选择第几张图
        String language= MyTabbar.getLanguage(getActivity());//语言

        // The comparison is exact, so a language stored in another form, such as a different case,
        // gets the English image.
        if(language.equals("zh-CN")){
            image.setImageResource(R.mipmap.yingdao1);
        }else{
            image.setImageResource(R.mipmap.yingdao1_en);
        }

        // Logged on every onCreateView call, so it marks each time this page's view is rebuilt.
        MyLog.i("applog","aaaa");

        return view;
    }
}
