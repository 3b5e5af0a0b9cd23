/*
 * Shows a farm's cameras in a two-column grid, lets the user switch between the farm's rooms, and
 * opens a live player for a tapped camera. On creation it posts the farm id to fetch the rooms
 * into tunglist, and for the first room posts the farm and room ids to fetch that room's camera
 * records into mylist. Each successful camera fetch runs GetCamersInfoListTask, which loads the
 * SDK device list into mylist0 and attaches SDK camera info to each row whose serial and channel
 * match. Four seconds later TimeCount requests one snapshot per row on its own thread and writes
 * the image address back on the UI thread. Choosing a room in the title-bar dialog repeats this
 * chain from the camera fetch onward.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DialogVideoRightAdapter;
import com.cytanex.user.farmerzai.MyAdapter.VideoListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.empty.VideoListEmpty;
import com.cytanex.user.farmerzai.myezviz.EZRealPlayActivity;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListActivity extends MyActivity {
    private RecyclerView video_recycle;
    private VideoListAdapter adapter;
    private ImageView titlebar_back;
    private TextView titlebar_title, titlebar_titleright, video_title_name;
    private String farmerid, farmername;
    /**
     * SDK devices from the latest device-list task, cleared with each camera fetch; the grid's
     * click handler searches it by serial.
     */
    private ArrayList<EZDeviceInfo> mylist0 = new ArrayList<>();
    /**
     * Rows shown in the grid, one per camera record from the server, later enriched with SDK
     * camera info and a snapshot address.
     */
    private ArrayList<VideoListEmpty> mylist = new ArrayList<>();
    /**
     * Rooms of the farm, rebuilt on each successful room fetch and offered in the room-picker
     * dialog.
     */
    private ArrayList<UsuallyEmpty> tunglist = new ArrayList<>();
    private LinearLayout messagenull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the collector holds this screen only while
        // it exists.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, this.getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_video);
        init();
    }

    private void init() {
        // farmername is later joined directly to a room name with no separator, e.g. "North" and
        // "Room1" give "NorthRoom1".
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.video_look_ezviz));
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_titleright = findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.video_update_tung));
        video_recycle = findViewById(R.id.video_recycle);
        video_title_name = findViewById(R.id.video_title_name);
        messagenull = findViewById(R.id.messagenull);
        titlebar_titleright.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        // The adapter is given mylist itself, and the rest of the code only mutates mylist and
        // calls notifyDataSetChanged instead of building a new adapter.
        adapter = new VideoListAdapter(R.layout.item_video_ezviz, mylist, this);
        video_recycle.setLayoutManager(new GridLayoutManager(this, 2));
        video_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getEZCameraInfo is null for a row that no SDK camera matched, since it is set
                // only in GetCamersInfoListTask.
                EZCameraInfo ezCameraInfo = mylist.get(position).getEZCameraInfo();
                EZDeviceInfo deviceInfo = null;
                for(int j = 0;j<mylist0.size();j++){
                    deviceInfo = mylist0.get(j);
                    // Picks the device whose serial equals the tapped camera's serial, so the
                    // player receives both the camera and its device. A row the SDK list did not
                    // match has no camera info; the player then shows that it cannot play.
                    if(ezCameraInfo!=null&&deviceInfo.getDeviceSerial().equals(ezCameraInfo.getDeviceSerial())){
                        break;
                    }
                }
                Intent intent = new Intent(VideoListActivity.this, com.cytanex.user.farmerzai.myezviz.EZRealPlayActivity.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", ezCameraInfo);
                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                VideoListActivity.this.startActivityForResult(intent, 100);
            }
        });
        setTungList(farmerid);
    }

    /**
     * Fetches the room list, rebuilds tunglist, and for the first room sets the title and starts
     * setEzvizList; the progress dialog is dismissed on both the failure and the response path.
     */
    public void setTungList(String FarmId) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/GetFarmRooms", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "GetFarmRooms接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(VideoListActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("applog", "GetFarmRooms接口调用成功" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        // Only a Code of "1000" is treated as success; any other code, or a body
                        // that fails to parse, shows the network error toast.
                        if (jsonObject1.getString("Code").equals("1000")) {
                            // Cleared first so a repeated fetch replaces rather than appends
                            // rooms.
                            tunglist.clear();
                            JSONArray array = jsonObject1.getJSONArray("Data");
                            for(int i=0;i<array.length();i++)
                            {
                                JSONObject item = (JSONObject) array.get(i);
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setName(item.getString("FRC_Name"));
                                empty.setId(item.getString("Id"));
                                tunglist.add(empty);
                                // Only the first room loads cameras automatically; an empty Data
                                // array leaves the title unchanged and requests no cameras.
                                if(i == 0){
                                    video_title_name.setText(farmername+empty.getName());
                                    setEzvizList(farmerid,item.getString("Id"));
                                }
                            }
                        } else {
                            Utils.MyToast(VideoListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        Utils.MyToast(VideoListActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the camera records of one room into mylist, then hands matching to
     * GetCamersInfoListTask; called both at start-up and when a room is picked.
     */
    public void setEzvizList(String FarmId, String FarmRoomId) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetBigScreenCameras", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "GetBigScreenCameras接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(VideoListActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Both lists are emptied before parsing, so every failure branch below that
                    // notifies the adapter shows an empty grid instead of the previous room's
                    // cameras.
                    mylist.clear();
                    mylist0.clear();
                    mydialog.dismiss();
                    MyLog.i("applog", "GetBigScreenCameras接口调用成功" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        if (jsonObject1.getString("Code").equals("1000")) {

                            JSONArray array = jsonObject1.getJSONArray("Data");
                            // With zero records the empty-message view replaces the grid;
                            // otherwise the grid is shown.
                            if(array.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                video_recycle.setVisibility(View.GONE);
                            }else {
                                messagenull.setVisibility(View.GONE);
                                video_recycle.setVisibility(View.VISIBLE);
                            }
                            for(int i = 0;i<array.length();i++){
                                JSONObject obj = (JSONObject) array.get(i);
                                // getString throws when a key is absent, which jumps to the catch
                                // below; rows parsed before that point stay in mylist and are
                                // shown.
                                String Id = obj.getString("Id");
                                String FarmId = obj.getString("FarmId");
                                String FarmRoomId = obj.getString("FarmRoomId");
                                String DeviceSerial = obj.getString("DeviceSerial");
                                String Position = obj.getString("Position");
                                String StreamUrl = obj.getString("StreamUrl");
                                String OrgId = obj.getString("OrgId");
                                String Channel = obj.getString("Channel");
                                String DeviceNickName = obj.getString("DeviceNickName");
                                String CageAround = obj.getString("CageAround");
                                VideoListEmpty videoEmpty = new VideoListEmpty();
                                videoEmpty.setId(Id);
                                videoEmpty.setFarmId(FarmId);
                                videoEmpty.setFarmRoomId(FarmRoomId);
                                videoEmpty.setDeviceSerial(DeviceSerial);
                                videoEmpty.setPosition(Position);
                                videoEmpty.setStreamUrl(StreamUrl);
                                videoEmpty.setOrgId(OrgId);
                                videoEmpty.setChannel(Channel);
                                videoEmpty.setDeviceNickName(DeviceNickName);
                                videoEmpty.setCageAround(CageAround);
                                mylist.add(videoEmpty);
                                MyLog.i("applog","我运行了for1");
                            }
                            MyLog.i("applog","我运行了for12");
                            // Matching against SDK devices and the grid refresh happen in the
                            // task, so the grid is not notified here on success.
                            new GetCamersInfoListTask().execute();
                        } else {
                            adapter.notifyDataSetChanged();
                            Utils.MyToast(VideoListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(VideoListActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared handler for the back arrow and the title-bar room picker.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    VideoListActivity.this.finish();
                    break;
                case R.id.titlebar_titleright:
                    final android.view.LayoutInflater inflater2 = LayoutInflater.from(VideoListActivity.this);
                    LinearLayout relativeLayout = (LinearLayout) inflater2.inflate(R.layout.dialog_video_list, null);
                    final Dialog dialog = new Dialog(VideoListActivity.this, R.style.dialognull);
                    dialog.setContentView(relativeLayout);
                    // 设置点击外部区域消失
                    dialog.setCanceledOnTouchOutside(true);
                    Window window = dialog.getWindow();
                    // With top-right gravity the x and y offsets below place the dialog measured
                    // from the right and top edges.
                    window.setGravity(Gravity.TOP | Gravity.RIGHT);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.y = getResources().getDimensionPixelSize(R.dimen.x50);
                    lp.x = getResources().getDimensionPixelSize(R.dimen.x50);
                    dialog.show();
                    RecyclerView screen_recycle = relativeLayout.findViewById(R.id.dialog_video_list_recycle);
                    // The picker lists tunglist as it stands; if the room fetch failed or returned
                    // nothing the list is empty.
                    DialogVideoRightAdapter screen1adapter = new DialogVideoRightAdapter(R.layout.item_dialog_video_list, tunglist,VideoListActivity.this);
                    screen_recycle.setLayoutManager(new LinearLayoutManager(VideoListActivity.this));
                    screen_recycle.setAdapter(screen1adapter);
                    screen1adapter.notifyDataSetChanged();
                    screen1adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A pick updates the title and reloads cameras for that room's id,
                            // then closes the dialog.
                            UsuallyEmpty empty = tunglist.get(position);
                            video_title_name.setText(farmername+empty.getName());
                            setEzvizList(farmerid,empty.getId());
                            dialog.dismiss();
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 获取摄像机列表
     */
    private class GetCamersInfoListTask extends AsyncTask<Void, Void, List<EZDeviceInfo>> {

        public GetCamersInfoListTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<EZDeviceInfo> doInBackground(Void... params) {
            MyLog.i("applog","我运行了for3");
                try {
                    // One SDK call, made off the main thread; a BaseException yields null, which
                    // onPostExecute treats as no devices.
                    return MyApplication.getOpenSDK().getDeviceList(0, 1000);
                } catch (BaseException e) {
                    return null;
                }
        }

        @Override
        protected void onPostExecute(List<EZDeviceInfo> result) {
            // With a null result no row gets camera info, but the grid is still refreshed and the
            // snapshot timer still starts.
            if (result != null) {
                int size = result.size();
                for (int i = 0; i < size; i++) {
                    EZDeviceInfo info = result.get(i);
                    mylist0.add(info);
                    // Every camera of every device is compared with every row, so the work grows
                    // with devices times cameras times rows.
                    for (int j = 0;j<info.getCameraInfoList().size(); j++){
                        //取出一个设备，将设备下多个channel信息存储起来
                        EZCameraInfo camerainfo = info.getCameraInfoList().get(j);
                        for(int k = 0;k<mylist.size();k++){
                            VideoListEmpty videoList = mylist.get(k);
                            MyLog.i("applog","dvssss:"+videoList.getDeviceSerial()+"   "+camerainfo.getDeviceSerial()+"    "+videoList.getChannel()+"   "+camerainfo.getCameraNo());
                            // The camera number is turned into text before comparing, so a row
                            // with serial "S1" and channel "1" matches camera 1 of device "S1",
                            // while channel "01" would not.
                            if(videoList.getDeviceSerial().equals(camerainfo.getDeviceSerial())&&videoList.getChannel().equals(camerainfo.getCameraNo()+"")){
                                MyLog.i("applog","我运行了里面");
                                videoList.setEZCameraInfo(camerainfo);
                                mylist.set(k,videoList);
                            }
                        }
                    }
                }
            }
            // Returns the grid to the top, since the list contents may have changed entirely after
            // a room switch.
            video_recycle.scrollToPosition(0);
            adapter.notifyDataSetChanged();
            // Only onFinish does work, so this is a single four-second delay before the snapshot
            // requests; onTick every second does nothing.
            TimeCount time = new TimeCount(4000, 1000);
            time.start();
        }
    }

    /**
     * Delays snapshot capture and then starts one thread per row, each reporting its result back
     * to the grid on the UI thread.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            for(int i = 0;i<mylist.size();i++){
                // The index and row are captured as finals so each thread's callback can check
                // that the same row object still sits at that index.
                final int finalI = i;
                final VideoListEmpty videoListEmpty = mylist.get(i);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            EZCameraInfo cameraInfo = videoListEmpty.getEZCameraInfo();
                            // For a row without camera info this call throws inside the try, so
                            // that row gets no image and only an error is logged.
                            final String url= MyApplication.getOpenSDK().captureCamera(cameraInfo.getDeviceSerial(),cameraInfo.getCameraNo());
                            // Waits 100 ms after the capture call before handing the address back
                            // to the UI thread.
                            SystemClock.sleep(100);
                            MyLog.i("applog","urlsss:"+url);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    videoListEmpty.setImgurl(url);
                                    videoListEmpty.setMyprogress("1");
                                    // The row object is updated either way; the set is applied
                                    // only if mylist was not cleared or refilled by a room switch
                                    // in the meantime.
                                    if(finalI<mylist.size()&&mylist.get(finalI)==videoListEmpty){
                                        mylist.set(finalI,videoListEmpty);
                                    }
                                    // The whole grid is refreshed once per finished snapshot, so n
                                    // rows cause n refreshes.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }catch (Exception e){
                            MyLog.i("applog","urlsss:error");
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }
}
