/*
 * Shows a text field and a button; pressing the button opens MyWebViewActivity with the trimmed
 * field text as the "myurl" extra. The activity registers with ActivityCollector while it lives
 * and unregisters in onDestroy.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyTabbar;

public class MonthActivity extends MyActivity {

    private EditText month_edit;
    private Button month_ok;

    //按钮事件
    View.OnClickListener onclick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.month_ok: {//跳转网页
                Intent intent= new Intent();
                intent.setClass(MonthActivity.this, MyWebViewActivity.class);
                // The text is trimmed but not otherwise checked, so an empty field sends an empty
                // string as the address.
                intent.putExtra("myurl", month_edit.getText().toString().trim());
                startActivity(intent);
            }break;
            }
        }

    };

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //将该Activity加入到活动管理器中
        ActivityCollector.addActivity(MonthActivity.this);
        //自定义通知栏
        MyTabbar.setStatusBarColor(MonthActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_month);
        // Must follow setContentView, because init looks up views in the inflated layout.
        init();
    }

    private void init() {
        month_edit=(EditText)findViewById(R.id.month_edit);
        month_ok=(Button)findViewById(R.id.month_ok);
        month_ok.setOnClickListener(onclick);
    }

    //将该Activity从活动管理器中删除
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(MonthActivity.this);
    }

}
