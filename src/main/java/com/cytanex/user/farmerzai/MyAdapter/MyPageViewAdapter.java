/*
 * Pages a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * container and returns that same view as the page key, so isViewFromObject can match by identity,
 * and destroyItem later removes the view found at that position again.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cytanex.user.farmerzai.util.MyLog;

import java.util.ArrayList;

public class MyPageViewAdapter extends PagerAdapter {
    /**
     * Holds the page views; each element is cast to View when it is added or removed, so the list
     * must hold only views.
     */
    private ArrayList               mViewList;

    public MyPageViewAdapter(Activity activity, ArrayList     mViewlist) {
        this.mViewList = mViewlist;
    }

    //获取页面项的个数
    @Override
    public int getCount() {
        MyLog.i("wang", "viewpage:获取页面项的个数");
        return mViewList.size();
    }

    //判断instantiateItem()实例化的页面是否与Key对象进行关联
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    //从容器中销毁指定位置的页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        MyLog.i("wang", "viewpage:从容器中销毁指定位置的页面");
        container.removeView((View) mViewList.get(position));
    }
    //实例化指定位置的页面,并将其添加到文件中
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MyLog.i("wang", "viewpage:实例化指定位置的页面,并将其添加到文件中");
        container.addView((View) mViewList.get(position));
        return mViewList.get(position);
    }

    //设置标签
    @Override
    public CharSequence getPageTitle(int position) {
        // Only position 0 gets its own title; every later position shares the second one.
        if (position==0){
            return "aaaaa";
        }else {
            return "bbbbb";
        }
    }
}
