/*
 * Shows the fourth guide image in the stored language and makes the mypagefour_mashangtiyan text
 * open AdmiLoginActivity. The image choice uses the same rule as the other guide pages, and the
 * login screen is reached only through that text.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.AdmiLoginActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.MyTabbar;

public class PageFragmentFour extends Fragment{

    private TextView mytext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
                View view=inflater.inflate(R.layout.activity_mypagefour, container, false);
        mytext=(TextView)view.findViewById(R.id.mypagefour_mashangtiyan);
        // A tap starts AdmiLoginActivity with no extras; this fragment keeps no state for it.
        mytext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent();
                intent.setClass(getActivity(), AdmiLoginActivity.class);
                startActivity(intent);

            }
        });

        //用来选择第几张图
        ImageView image=(ImageView)view.findViewById(R.id.imageView4);

        String language=MyTabbar.getLanguage(getActivity());//语言

        // Only an exact "zh-CN" picks yingdao4; every other value shows yingdao4_en.
        if(language.equals("zh-CN")){
            image.setImageResource(R.mipmap.yingdao4);
        }else{
            image.setImageResource(R.mipmap.yingdao4_en);
        }

        return view;
    }
}
