/*
 * Shows the production batches of one farm room as a seven-column grid, and lets the user narrow
 * them by room, date range and batch text before handing the picked batch back to the calling
 * screen. init reads the farm id, room id and room name from the launching intent and fills the
 * date fields with a default span. It then starts two independent POST requests. setRooml loads
 * the farm's rooms into tunglist for the room dialog, and getMessage loads batches into mylist,
 * the list the grid adapter draws from. Every later change of room or date, and the search button,
 * calls getMessage again with the current field values. Tapping a grid item returns it with result
 * code 1002 and closes the screen.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.SingleDeviceAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleDeviceActivity extends AppCompatActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private ImageView single_device_tung1;
    private TextView single_device_tung2;
    private TextView single_device_shear_click;
    private RecyclerView single_device_recycler;
    private SingleDeviceAdapter adapter;
    /**
     * Batch entries shown by the grid. The adapter is built over this same list object, so
     * getMessage refills it in place and notifies rather than replacing it.
     */
    private ArrayList mylist = new ArrayList();
    /**
     * Rooms of the farm, each a UsuallyEmpty holding a name and id. setRooml fills it and the room
     * dialog offers it; it stays empty until that request succeeds.
     */
    private ArrayList tunglist = new ArrayList();

    /**
     * Set from the intent extras in init. tungid and tungname are replaced when a room is chosen
     * in the dialog, and later queries use the current values.
     */
    private String farmerid;
    private String tungid;
    private String tungname;

    private TextView single_device_starttime;
    private TextView single_device_endtime;
    private EditText single_device_shear;

    /**
     * Shown instead of the grid when a batch query succeeds with no rows.
     */
    private TextView messagenull_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        // Paired with the removeActivity call in onDestroy.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_single_device);
        init();
    }

    private void init(){
        farmerid  = getIntent().getStringExtra("farmerid");
        tungid  = getIntent().getStringExtra("tungid");
        tungname  = getIntent().getStringExtra("tungname");
        titlebar_back = (ImageView)findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.single_device_title));
        single_device_tung1 = (ImageView)findViewById(R.id.single_device_tung1);
        single_device_tung2 = (TextView) findViewById(R.id.single_device_tung2);
        single_device_starttime = (TextView) findViewById(R.id.single_device_starttime);
        single_device_endtime = (TextView) findViewById(R.id.single_device_endtime);
        single_device_shear = (EditText) findViewById(R.id.single_device_shear);
        single_device_shear_click = (TextView)findViewById(R.id.single_device_shear_click);
        single_device_recycler = (RecyclerView)findViewById(R.id.single_device_recycler);
        messagenull_text = findViewById(R.id.messagenull_text);

        single_device_tung1.setOnClickListener(onclick);
        single_device_tung2.setOnClickListener(onclick);
        single_device_starttime.setOnClickListener(onclick);
        single_device_endtime.setOnClickListener(onclick);
        single_device_shear_click.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);


        // The grid shows seven items per row. Notifying right after setAdapter only draws the
        // list, which stays empty until getMessage returns.
        adapter = new SingleDeviceAdapter(R.layout.item_single_device,mylist,this);
        single_device_recycler.setLayoutManager(new GridLayoutManager(this,7));
        single_device_recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Tapping a batch returns its number, BreedingStock_Id and date span to the caller through
        // result code 1002. The position indexes mylist directly, which matches the adapter
        // because both share the same list.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                UsuallyEmpty usuallyEmpty = (UsuallyEmpty) mylist.get(position);
                Intent intent = new Intent();
                intent.putExtra("BatchNO",usuallyEmpty.getName());
                intent.putExtra("BreedingStock_Id",usuallyEmpty.getUsually1());
                intent.putExtra("BeginDate",usuallyEmpty.getUsually2());
                intent.putExtra("EndDate",usuallyEmpty.getUsually3());
                setResult(1002,intent);
                finish();
            }
        });

        // Today's date is assembled from Utils.getTime parts as year-month-day. The start field
        // gets the result of Utils.setdate applied to it with -365, and these same two strings are
        // the default query range.
        String time = Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
        String yearAgo = Utils.setdate(time,-365);
        single_device_starttime.setText(yearAgo);
        single_device_endtime.setText(time);

        MyLog.i("appdev","tungname:"+tungname);
        single_device_tung2.setText(tungname);
        // The room list and the first batch query run independently. The first query uses the room
        // from the intent and sends an empty BatchNO.
        setRooml(farmerid);
        getMessage(farmerid,tungid,yearAgo,time,"");
    }

    /**
     * Posts the farm id and, on a Code of 1000, rebuilds tunglist from each Data item's FRC_Name
     * and Id. Any other code, or a failed call, shows the network error toast and leaves tunglist
     * as it was. Nothing on screen changes here; the list is only read when the room dialog opens.
     */
    public void setRooml(String farmid){
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId",farmid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetFarmRoomInclusiveDayAgeListByFarmId", object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("appdev","GetFarmRoomInclusiveDayAgeListByFarmId接口调用失败"+e.toString());
                    Utils.MyToast(SingleDeviceActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Code is read as a string and compared with 1000. Other codes are reported
                    // with the same toast as a network failure.
                    MyLog.i("appdev","GetFarmRoomInclusiveDayAgeListByFarmId接口调用成功"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Code");
                        if(status.equals("1000")){
                            // Cleared only after a success code, so a reply with another code
                            // keeps the rooms loaded earlier.
                            tunglist.clear();
                            JSONArray data = jsonObject.getJSONArray("Data");
                            for(int i=0;i<data.length();i++){
                                JSONObject item = (JSONObject) data.get(i);
                                String FRC_Name = item.getString("FRC_Name");
                                String FRC_Id = item.getString("Id");

                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(FRC_Name);
                                usuallyEmpty.setId(FRC_Id);
                                tunglist.add(usuallyEmpty);
                            }

                        }else{
                            Utils.MyToast(SingleDeviceActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One listener serves every clickable view, switching on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            single_device_tung1.setOnClickListener(onclick);
            single_device_tung2.setOnClickListener(onclick);
            single_device_starttime.setOnClickListener(onclick);
            single_device_endtime.setOnClickListener(onclick);
            single_device_shear_click.setOnClickListener(onclick);
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.single_device_tung1:
                case R.id.single_device_tung2:
                    // setRooml fills tunglist asynchronously. A tap before that reply arrives, or
                    // after it failed, shows the empty-data toast instead of the dialog.
                    if(tunglist.size()!=0){
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {

                            @Override
                            public void success(UsuallyListAdapter usuallyAdapter, final Dialog dialog, TextView addcart_title, LinearLayout dialog_bg_reference) {
                                usuallyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) tunglist.get(position);
                                        try{
                                            // The chosen room becomes the current one, and the
                                            // batches are reloaded with whatever dates and batch
                                            // text are on screen now.
                                            tungid = usuallyEmpty.getId();
                                            tungname = usuallyEmpty.getName();
                                            single_device_tung2.setText(tungname);
                                            String starttime = single_device_starttime.getText().toString().trim();
                                            String endtime = single_device_endtime.getText().toString().trim();
                                            getMessage(farmerid,tungid,starttime,endtime,single_device_shear.getText().toString().trim());
                                        }catch (Exception e){
                                        }
                                        // Closes the dialog after the pick, whether or not the
                                        // reload setup threw.
                                        dialog.dismiss();
                                    }
                                });

                                // The dialog's title and reference area are hidden for this room
                                // list.
                                addcart_title.setVisibility(View.GONE);
                                dialog_bg_reference.setVisibility(View.GONE);
                            }
                        };
                        DialogUsually.getDialogList(huiDiao,SingleDeviceActivity.this,tunglist,0);
                    }else{
                        Utils.MyToast(SingleDeviceActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.single_device_starttime:
                    // Both date pickers allow dates from the Utils.setdate(-365) bound up to today
                    // and open on the field's current text. Mode 2 means a date-only picker whose
                    // choice also triggers a reload.
                    String nowtime = Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
                    String minDate  = Utils.setdate(nowtime,-365);
                    String maxDate = nowtime;
                    String Nowdata = single_device_starttime.getText().toString().trim();
                    getdialogbirthday(SingleDeviceActivity.this,2,minDate,maxDate,Nowdata,single_device_starttime);
                    break;
                case R.id.single_device_endtime:
                    String nowtime1 = Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
                    String minDate1 = Utils.setdate(nowtime1,-365);
                    String maxDate1 = nowtime1;
                    String Nowdata1 = single_device_endtime.getText().toString().trim();
                    getdialogbirthday(SingleDeviceActivity.this,2,minDate1,maxDate1,Nowdata1,single_device_endtime);
                    break;
                case R.id.single_device_shear_click:
                    //查询
                    String starttime = single_device_starttime.getText().toString().trim();
                    // The search button reruns the query with the current room, both dates and the
                    // trimmed batch text.
                    String endtime = single_device_endtime.getText().toString().trim();
                    getMessage(farmerid,tungid,starttime,endtime,single_device_shear.getText().toString().trim());
                    break;
            }
        }
    };

    /**
     * Posts one batch query and, on Code 1000, replaces mylist with one UsuallyEmpty per Data row.
     * The dates are whole days: a start text D is sent as "D 00:00" and an end text E as "E
     * 23:59", so the range D to D covers that entire day. Failures and other codes only show the
     * network error toast and keep the current grid.
     */
    public void getMessage(String farmid,String farmroomid,String time1,String time2,String batchno){
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId",farmid);
            object.put("FarmRoomId",farmroomid);
            object.put("BeginDate",time1+" 00:00");
            object.put("EndDate",time2+" 23:59");
            object.put("BatchNO",batchno);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/ProdData/GetBreedingStockBatchNO", object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("appdev","GetBreedingStockBatchNO接口调用失败"+e.toString());
                    Utils.MyToast(SingleDeviceActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("appdev","GetBreedingStockBatchNO接口调用成功"+response);
                    String Languagetype = MyTabbar.getLanguage(SingleDeviceActivity.this);
                    try{
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("Code");
                        if(status.equals("1000")){
                            JSONArray Data = jsonObject.getJSONArray("Data");
                            // Visibility is switched before the rows are read. An empty Data array
                            // shows the empty-message text and hides the grid.
                            if(Data.length()==0){
                                messagenull_text.setVisibility(View.VISIBLE);
                                single_device_recycler.setVisibility(View.GONE);
                            }else{
                                messagenull_text.setVisibility(View.GONE);
                                single_device_recycler.setVisibility(View.VISIBLE);
                            }
                            // Rows are collected in a separate list first. If reading any row
                            // throws, for example on a missing key, control jumps to the catch
                            // before mylist is touched, and the grid keeps its previous contents.
                            ArrayList newlist = new ArrayList();
                            for(int i=0;i<Data.length();i++){
                                JSONObject item = Data.getJSONObject(i);

                                String BreedingStock_Id = item.getString("BreedingStock_Id");
                                String BatchNO = item.getString("BatchNO");
                                String BeginDate = item.getString("BeginDate");
                                String EndDate = item.getString("EndDate");

                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();

                                usuallyEmpty.setName(BatchNO);
                                usuallyEmpty.setUsually1(BreedingStock_Id);
                                usuallyEmpty.setUsually2(BeginDate);
                                usuallyEmpty.setUsually3(EndDate);
                                newlist.add(usuallyEmpty);

                            }
                            // mylist is cleared and refilled rather than reassigned because the
                            // adapter holds this same list instance.
                            mylist.clear();
                            mylist.addAll(newlist);
                                adapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(SingleDeviceActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception E){

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides the soft keyboard and opens a picker limited to mindata through maxdata that writes
     * its choice into textView. With select 1 it parses and shows the date plus hours and minutes.
     * Any other value works with dates only, and only that branch reruns getMessage after a pick.
     * Every caller in this class passes 2.
     */
    private void getdialogbirthday(Activity activity, final int select, String mindata, String maxdata, String Nowdate, final TextView textView){
        Calendar startDate;
        final Calendar endDate;
        View pickerview = activity.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard opened for the batch text field is closed first so it does not cover the
        // picker.
        imm.hideSoftInputFromWindow(pickerview.getWindowToken(), 0);
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // If a bound fails to parse, the exception is printed and any bound not yet set stays at
        // the current time.
        try {
            if(select==1){
                startDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(mindata)); //设置日历控件开始日期
                endDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(maxdata)); //设置最大日期
            }else{
                startDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(mindata)); //设置日历控件开始日期
                endDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(maxdata)); //设置最大日期
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Starts at the current time and moves to Nowdate only when that text parses. Unparsable
        // field text leaves the picker opening on today.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        try {
            SimpleDateFormat format = null;
            if(select==1){
                format = new SimpleDateFormat("yyyy-M-d HH:mm");
            }else{
                format = new SimpleDateFormat("yyyy-M-d");
            }
            // The single-letter M and d patterns accept both padded text like 05 and unpadded 5.
            // Values written back by getTime, which pads, therefore parse again on the next open.
            Date date = format.parse(Nowdate);
            selectedDate.setTime(date);
        } catch (Exception e) {

        }
        if(select == 1){
            TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String birthday = getTime(date,select);
                    textView.setText(birthday);
                }
            })
                    .setType(new boolean[]{true, true,true,true,true,false})
                    .setCancelText(activity.getResources().getString(R.string.mydata_cancel))//取消按钮文字
                    .setSubmitText(activity.getResources().getString(R.string.mydata_confirm))//确认按钮文字
                    .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                    .setRangDate(startDate,endDate)//起始终止年月日设定
                    .isCenterLabel(false)
                    .build();
            pvTime.show();
        }else{
            TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String birthday = getTime(date,select);
                    textView.setText(birthday);
                    // Both fields are read again here, so the query combines the newly picked
                    // value with the other field's current text.
                    String starttime = single_device_starttime.getText().toString().trim();
                    String endtime = single_device_endtime.getText().toString().trim();
                    getMessage(farmerid,tungid,starttime,endtime,single_device_shear.getText().toString().trim());
                }
            })
                    .setType(new boolean[]{true, true,true,false,false,false})
                    .setCancelText(activity.getResources().getString(R.string.mydata_cancel))//取消按钮文字
                    .setSubmitText(activity.getResources().getString(R.string.mydata_confirm))//确认按钮文字
                    .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                    .setRangDate(startDate,endDate)//起始终止年月日设定
                    .isCenterLabel(false)
                    .build();
            pvTime.show();
        }

    }

    /**
     * Formats a picked date with zero-padded month and day, so day five of month three becomes
     * "-03-05" at the end. select 1 adds HH:mm in 24-hour form.
     */
    private static String getTime(Date date,int select) {
        SimpleDateFormat format = null;
        if(select==1){
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }else{
            format = new SimpleDateFormat("yyyy-MM-dd");
        }

        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        ActivityCollector.removeActivity(this);
    }

}
