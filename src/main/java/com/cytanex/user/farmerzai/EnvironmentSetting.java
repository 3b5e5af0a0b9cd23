/*
 * Shows a settings menu of five rows plus a back button, all sharing one click listener. Only the
 * back button and rows 4 and 5 have cases in the listener: back finishes the screen, row 4 opens
 * ChartGroupTwoActivity and row 5 opens PoliceListActivity. Rows 1 to 3 get the listener but match
 * no case, so tapping them does nothing. The screen is registered with ActivityCollector on create
 * and removed on destroy.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyTabbar;

public class EnvironmentSetting extends MyActivity {
    private ImageView titlebar_back;//返回按钮
    private TextView titlebar_title;//标题
    private LinearLayout environment_setting_line1;
    private LinearLayout environment_setting_line2;
    private LinearLayout environment_setting_line3;
    private LinearLayout environment_setting_line4;//曲线设置
    private LinearLayout environment_setting_line5;//报警列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the removeActivity call in onDestroy.
        ActivityCollector.addActivity(this);

        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_environment_setting);
        init();
    }

    /**
     * 初始化布局
     */
    private void init() {
        titlebar_back = (ImageView)findViewById(R.id.titlebar_back);
        titlebar_title = (TextView)findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.main_setting));

        titlebar_back.setOnClickListener(onclick);

        environment_setting_line1 = (LinearLayout)findViewById(R.id.environment_setting_line1);
        environment_setting_line2 = (LinearLayout)findViewById(R.id.environment_setting_line2);
        environment_setting_line3 = (LinearLayout)findViewById(R.id.environment_setting_line3);
        environment_setting_line4 = (LinearLayout)findViewById(R.id.environment_setting_line4);
        environment_setting_line5 = (LinearLayout)findViewById(R.id.environment_setting_line5);

        // Every row uses the same listener, which tells them apart by view id in the switch below.
        environment_setting_line1.setOnClickListener(onclick);
        environment_setting_line2.setOnClickListener(onclick);
        environment_setting_line3.setOnClickListener(onclick);
        environment_setting_line4.setOnClickListener(onclick);
        environment_setting_line5.setOnClickListener(onclick);
    }
    /**
     * 按钮监听事件
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back://返回按钮
                    EnvironmentSetting.this.finish();
                    break;
                // Both targets are started with plain Intents that carry no extras and request no
                // result.
                case R.id.environment_setting_line4:
                    Intent intent4 = new Intent();
                    intent4.setClass(EnvironmentSetting.this, ChartGroupTwoActivity.class);
                    startActivity(intent4);
                    break;
                case R.id.environment_setting_line5:
                    Intent intent5 = new Intent();
                    intent5.setClass(EnvironmentSetting.this, PoliceListActivity.class);
                    startActivity(intent5);
                    break;

            }

        }
    };

    /**
     * 注销页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call from onCreate so ActivityCollector stops tracking this
        // finished screen.
        ActivityCollector.removeActivity(this);
    }
}
