/*
 * Stores the application context in a static field, sets up the shared ImageLoader singleton once
 * at process start, and exposes the EZOpenSDK singleton. On every configuration change it applies
 * either a Chinese or an English locale to the application resources, chosen from
 * MyTabbar.getLanguage.
 */
package com.cytanex.user.farmerzai;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.videogo.openapi.EZOpenSDK;

import java.util.Locale;

/**
 * desc: appliaction管理类
 */
public class MyApplication extends Application {

    private static MyApplication controller;
    /**
     * Assigned in onCreate and null before then, so static readers must not use it earlier.
     */
    public static Context context;

    //返回萤石云SDK接口
    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }
    @Override
    public void onCreate() {
        super.onCreate();
        context=this.getApplicationContext();


        //初始化imageLoder
        ImageLoaderConfiguration config=new ImageLoaderConfiguration.Builder(this)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY-2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2*1024*1024))
                .memoryCacheSize(2*1024*1024)
                .discCacheSize(50*1024*1024)
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .discCacheFileCount(100)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass has taken the new configuration, so the app's own language
        // choice is written over whatever locale that configuration carries.
        toChinese();
    }

    public  void toChinese(){
        MyLog.i("wang","运行了这里面s"+MyTabbar.getLanguage(context));


        // Only the exact value "zh-CN" selects Chinese; any other value, including another Chinese
        // variant, falls to English. Each branch sets both the JVM default locale and the resource
        // configuration, so locale-sensitive formatting and string lookup agree.
        if (MyTabbar.getLanguage(context).equals("zh-CN")){//中文
            Locale locale = new Locale("zh");
            Locale.setDefault(locale);
            Configuration config = getResources().getConfiguration();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            config.locale = Locale.SIMPLIFIED_CHINESE;
            getResources().updateConfiguration(config, dm);
        }else {
            Locale locale = new Locale("en");
            Locale.setDefault(locale);
            Configuration config = getResources().getConfiguration();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            config.locale = Locale.ENGLISH;
            getResources().updateConfiguration(config, dm);
        }
    }
    }
