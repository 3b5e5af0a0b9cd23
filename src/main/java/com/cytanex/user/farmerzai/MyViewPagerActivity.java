/*
 * Sets up the paging screen. On first launch it stores a language code taken from the system
 * locale in the "language" preferences, then fills a ViewPager with five fragment pages. The
 * activity registers itself with ActivityCollector in onCreate and removes itself in onDestroy.
 */
package com.cytanex.user.farmerzai;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.cytanex.user.farmerzai.MyAdapter.MyPagerAdapter;
import com.cytanex.user.farmerzai.MyFragment.PageFragmentFive;
import com.cytanex.user.farmerzai.MyFragment.PageFragmentFour;
import com.cytanex.user.farmerzai.MyFragment.PageFragmentOne;
import com.cytanex.user.farmerzai.MyFragment.PageFragmentThree;
import com.cytanex.user.farmerzai.MyFragment.PageFragmentTwo;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class MyViewPagerActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_my_view_pager);
        //获取当前系统语言
        String languages = getResources().getConfiguration().locale.getLanguage();
        MyLog.i("wang", "languagesss:" + languages);
       //zh-CN\en-US
        SharedPreferences mspf = getSharedPreferences("language", MODE_PRIVATE);
        // An empty string means no language has been stored yet; once a value is set, later
        // launches keep it. Only the system language "zh" maps to "zh-CN"; any other, such as
        // "fr", maps to "en-US".
        String mylanguage = mspf.getString("language", "");
        //如果没有获取到语言设置
        if (mylanguage.equals("")) {
            //判断是中文还是英文
            // zh
            //en
            SharedPreferences.Editor editor = mspf.edit();
            if (languages.equals("zh")) {
                editor.putString("language", "zh-CN");
            } else {
                editor.putString("language", "en-US");
            }
            // commit writes synchronously, so the value is stored before the pages are created.
            editor.commit();
        }
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new PageFragmentOne());
        fragmentList.add(new PageFragmentTwo());
        fragmentList.add(new PageFragmentThree());
        // Pages appear in list order, so PageFragmentFive is the fourth page and PageFragmentFour
        // the fifth.
        fragmentList.add(new PageFragmentFive());
        fragmentList.add(new PageFragmentFour());
        MyPagerAdapter myadapter = new MyPagerAdapter(getSupportFragmentManager(), fragmentList);
        ViewPager viewpage = (ViewPager) findViewById(R.id.myviewpage_viewpage);
        viewpage.setAdapter(myadapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
