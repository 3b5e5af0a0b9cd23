/*
 * Lists nearby Bluetooth LE devices found during a five-second scan and lets the user pick one.
 * init checks the adapter and starts the scan, a progress dialog and a TimeCount. getLeDevice
 * appends each named device to mylist while liststate is 0. TimeCount.onFinish then freezes the
 * list, drops repeated names, may add back the earlier choice and refreshes the RecyclerView. A
 * tap either returns the choice as "name--address" to the caller or opens OfflineContentActivity,
 * and onActivityResult relays that activity's result back.
 */
package com.cytanex.user.farmerzai.Bluetooth;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MyBluetoothAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.BluetoothEmpty;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.lecheng.furiblesdk.DeviceListActivity;

import java.util.ArrayList;

public class BluetoothActivity extends DeviceListActivity  {

    private BluetoothAdapter mBluetoothAdapter;
    private Dialog mydialog;
    /**
     * The adapter is built on mylist, so each change to mylist needs notifyDataSetChanged before
     * the view shows it.
     */
    private MyBluetoothAdapter adapter;//适配器
    private ArrayList mylist=new ArrayList();
    /**
     * Caller mode from the "address" extra. With "0", a tap returns the choice with result 1001.
     * With any other value, a tap opens OfflineContentActivity. "3" also lets onFinish re-add a
     * saved device that the scan did not find.
     */
    private String address;
    /**
     * Saved choice in the form "name--address"; scanned entries that match it get state "1".
     */
    private String bluetoothname="";
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private RecyclerView bluetooth_recycle;
    private Switch bluetooth_switch;
    private LinearLayout messagenull;
    private TimeCount timeCount;
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back://返回
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityCollector.addActivity(this);//加入活动集合
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));//顶部状态栏
        setContentView(R.layout.activity_bluetooth);
        init();//初始化控件
    }

    //初始化
    private void init() {
        address=getIntent().getStringExtra("address");//判断是哪个页面来的
        bluetoothname=getIntent().getStringExtra("bluetoothname");//获取点过的蓝牙信息
        MyLog.i("mira","bluetoothname:"+bluetoothname);

        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_back= (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.basicsetting_bluetooth));
        messagenull= (LinearLayout) findViewById(R.id.messagenull);
        titlebar_back.setOnClickListener(onclick);
        bluetooth_switch= (Switch) findViewById(R.id.bluetooth_switch);
        // The switch only shows the adapter state: it is checked below when Bluetooth is on, and
        // it cannot be toggled.
        bluetooth_switch.setEnabled(false);
        bluetooth_recycle= (RecyclerView) findViewById(R.id.bluetooth_recycle);
        adapter=new MyBluetoothAdapter(R.layout.list_bluetooth,mylist,this);
        bluetooth_recycle.setLayoutManager(new LinearLayoutManager(BluetoothActivity.this));//设置样式
        bluetooth_recycle.setAdapter(adapter);//适配器
        adapter.notifyDataSetChanged();
        MyLog.i("mira","运行了adapter1");
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BluetoothEmpty item= (BluetoothEmpty) mylist.get(position);
                if(address.equals(""+0)){//判断是哪个页面来的
                    // Example: name "S1" and address "X" give "S1--X", the same form that
                    // getLeDevice and onFinish compare against.
                    String bluetoothname=item.getName()+"--"+item.getName2();
                    MyLog.i("mira","蓝牙地址:"+bluetoothname);
                    Intent intent=new Intent();
                    intent.putExtra("bluetoothname",bluetoothname );
                    setResult(1001,intent);
                    finish();
                }else
                {
                    // Request 1000 pairs with onActivityResult, which forwards a 1002 result from
                    // OfflineContentActivity.
                    startActivityForResult(new Intent(BluetoothActivity.this,
                            OfflineContentActivity.class).putExtra("DEVICE_NAME", item.getName())
                            .putExtra("DEVICE_ADDRESS", item.getName2()), 1000);
                }
            }
        });
        //开始获取蓝牙信息
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);//获取蓝牙管理器
        mBluetoothAdapter = bluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();//不支持蓝牙则提示并关闭
            finish();
            return;
        }
        // With Bluetooth off the page closes at once and no scan or timer starts, so onDestroy has
        // nothing to cancel.
        if (!mBluetoothAdapter.isEnabled()) {
            finish();
            Utils.MyToast(this,"请开启蓝牙");
        }else
        {//如果蓝牙打开了
            //设置显示的蓝牙状态
            bluetooth_switch.setChecked(true);
            // Clears old entries so that only devices found in this pass are listed.
            mylist.clear();
            adapter.notifyDataSetChanged();//刷新适配器
            MyLog.i("mira","运行了adapter2");
            // Five seconds in one-second ticks. onTick does nothing, so only onFinish matters and
            // the scan window is the full five seconds.
            timeCount= new TimeCount(5 * 1000, 1000);
            timeCount.start();
            if (mydialog!=null){
                mydialog.dismiss();
            }
            mydialog=MyProgress.getDialogs2(this);
            scanLeDevice(true);//开始扫描蓝牙
        }
    }



    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Setting liststate to 1 makes getLeDevice stop adding, so devices reported after this
            // point never reach the deduplicated list.
            liststate=1;
            ArrayList list= new ArrayList();
            // Keeps the first entry for each name. Example with names A, B, A, C: A is added at
            // i=0. B differs from A at j=0, the last index, so it is added. The second A matches
            // at j=0 and is dropped. C matches neither entry and is added at j=1, giving A, B, C.
            for (int i=0;i<mylist.size();i++){
                BluetoothEmpty bluetoothEmpty= (BluetoothEmpty) mylist.get(i);
                if (i==0){
                    list.add(bluetoothEmpty);
                }else
                {
                    //按名称去重
                    for (int j=0;j<list.size();j++){
                        BluetoothEmpty item= (BluetoothEmpty)list.get(j);
                        if (bluetoothEmpty.getName().equals(item.getName())){
                            break;
                        }
                        if (j==list.size()-1){
                            list.add(bluetoothEmpty);
                            break;
                        }
                    }
                }
            }

            MyLog.i("mira","mylist2:"+list.size());
            mylist.clear();
            mylist.addAll(list);
            mydialog.dismiss();
            MyLog.i("mira","mylist2222:"+address+"---"+bluetoothname+"--");
            boolean found=false;
            for (int i=0;i<mylist.size();i++){
                BluetoothEmpty e= (BluetoothEmpty) mylist.get(i);
                if ((e.getName()+"--"+e.getName2()).equals(bluetoothname)){
                    found=true;
                }
            }
            // In mode "3", a saved device missing from this scan is appended with state "1" so it
            // still shows as chosen. For example, "S1--X" splits into name "S1" and address "X".
            if (address.equals("3")&&!bluetoothname.equals("")&&!found){
                BluetoothEmpty bluetoothEmpty=new BluetoothEmpty();
                bluetoothEmpty.setName(bluetoothname.split("--")[0]);
                bluetoothEmpty.setName2(bluetoothname.split("--")[1]);
                bluetoothEmpty.setState("1");
                mylist.add(bluetoothEmpty);
            }
            if (mylist.size()==0){
                messagenull.setVisibility(View.VISIBLE);
                bluetooth_recycle.setVisibility(View.GONE);
            }else
            {
                messagenull.setVisibility(View.GONE);
                bluetooth_recycle.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();//刷新适配器
            MyLog.i("mira","运行了adapter3");
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyLog.i("mira","我运行了onResume()");

    }


    /**
     * 0 while the scan window is open and 1 after TimeCount.onFinish; nothing resets it, so each
     * opening of this page collects a single pass.
     */
    private int liststate=0;
    @Override
    public void getLeDevice(BluetoothDevice device) {
        MyLog.i("mira","运行了getLeDevice");
        // Devices that report no name are skipped.
        if (device.getName() != null) {
            BluetoothEmpty bluetoothEmpty=new BluetoothEmpty();
            bluetoothEmpty.setName(device.getName());
            bluetoothEmpty.setName2(device.getAddress());
            String name=device.getName()+"--"+device.getAddress();
            if (name.equals(bluetoothname)){
                bluetoothEmpty.setState("1");
            }else
            {
                bluetoothEmpty.setState("0");
            }
            if (liststate==0){
                mylist.add(bluetoothEmpty);
                MyLog.i("mira","mylist:"+mylist.size());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with result 1002 is handled: the name and address are passed back with
        // the same code and this page closes. Any other result leaves it open.
        if (requestCode == 1000) {
            if (resultCode == 1002) {
                String name=data.getStringExtra("name");
                String address=data.getStringExtra("address");
                Intent intent=new Intent();
                intent.putExtra("name", name);
                intent.putExtra("address",address );
                setResult(1002,intent);
                finish();
            }

        }
    }


    @Override
    protected void onDestroy() {
        // timeCount exists only when init started a scan, so the scan is stopped only in that
        // case.
        if (timeCount!=null){
            timeCount.cancel();
            scanLeDevice(false);
        }
        if (mydialog!=null){
            mydialog.dismiss();
        }
        super.onDestroy();
        ActivityCollector.removeActivity(this);//移除活动集合
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            super.onCreateOptionsMenu(menu);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false keeps the options menu from being shown; exceptions from the superclass
        // call are printed and ignored.
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(Utils.wrap(base));
    }
}
