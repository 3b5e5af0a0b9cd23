/*
 * init reads the camera and device info from the intent, fills the name and state labels, creates
 * one EZPlayer bound to the SurfaceView's holder and gives it a main-looper handler that turns
 * play success or failure messages into the state text. Playback starts in onResume and stops in
 * onStop, so coming back to the screen starts it again, and onDestroy releases the player and
 * clears it. Without camera info no player is created, and each lifecycle method then skips its
 * player step.
 */
package com.cytanex.user.farmerzai.myezviz;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyApplication;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * 萤石摄像头实时预览：VideoListActivity 传入 com.videogo.EXTRA_CAMERA_INFO (EZCameraInfo) 和
 * com.videogo.EXTRA_DEVICE_INFO (EZDeviceInfo)，通过 EZOpenSDK 的播放器播放该通道，并显示摄像头名称和状态。
 */
public class EZRealPlayActivity extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title, realplay_name, realplay_device_state, realplay_play_state;
    private SurfaceView realplay_surface;
    private EZCameraInfo cameraInfo;
    private EZDeviceInfo deviceInfo;
    private EZPlayer player;

    /** 播放器的消息：成功或失败 */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so the player's messages can update realplay_play_state
        // directly; any other message code is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EZPlayer.MSG_REALPLAY_PLAY_SUCCESS:
                    realplay_play_state.setText(getResources().getString(R.string.realplay_playing));
                    break;
                case EZPlayer.MSG_REALPLAY_PLAY_FAIL:
                    MyLog.i("applog", "startRealPlay失败" + msg.arg1 + " " + msg.obj);
                    // The failure text appends msg.obj when present; msg.arg1 only goes to the
                    // log.
                    realplay_play_state.setText(getResources().getString(R.string.realplay_fail) + (msg.obj == null ? "" : msg.obj.toString()));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_ez_real_play);
        init();
    }

    private void init() {
        // getParcelableExtra returns null when the extra is absent; cameraInfo is null-checked
        // below and deviceInfo is checked before use.
        cameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        deviceInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title = findViewById(R.id.titlebar_title);
        realplay_name = findViewById(R.id.realplay_name);
        realplay_device_state = findViewById(R.id.realplay_device_state);
        realplay_play_state = findViewById(R.id.realplay_play_state);
        realplay_surface = findViewById(R.id.realplay_surface);
        titlebar_title.setText(getResources().getString(R.string.video_look_ezviz));
        titlebar_back.setOnClickListener(onclick);
        // 列表里没有匹配到萤石通道的摄像头没有 cameraInfo，不能播放
        if (cameraInfo == null) {
            realplay_name.setText("");
            realplay_play_state.setText(getResources().getString(R.string.realplay_nocamera));
            // Returning early leaves player null, which makes onResume, onStop and onDestroy skip
            // all playback calls.
            return;
        }
        String name = cameraInfo.getCameraName();
        // A blank name falls back to serial and channel, e.g. serial ABC123 with channel 1 shows
        // "ABC123 / 1".
        if (name == null || name.equals("")) {
            name = cameraInfo.getDeviceSerial() + " / " + cameraInfo.getCameraNo();
        }
        realplay_name.setText(name);
        // 只用序列号相同的设备信息；VideoListActivity 找不到时传的是最后一个设备
        if (deviceInfo != null && deviceInfo.getDeviceSerial() != null
                && deviceInfo.getDeviceSerial().equals(cameraInfo.getDeviceSerial())) {
            // Status 1 shows controller_state1 and any other status shows controller_state2; a
            // mismatched device leaves this label untouched.
            realplay_device_state.setText(getResources().getString(deviceInfo.getStatus() == 1 ? R.string.controller_state1 : R.string.controller_state2));
        }
        realplay_play_state.setText(getResources().getString(R.string.realplay_loading));
        // One player per activity, keyed by the device serial and channel number taken from the
        // camera info.
        player = MyApplication.getOpenSDK().createPlayer(cameraInfo.getDeviceSerial(), cameraInfo.getCameraNo());
        player.setHandler(handler);
        // Binds the current holder now; the callback below rebinds it on surfaceCreated and
        // detaches it on surfaceDestroyed, so the player is not left holding a destroyed surface.
        player.setSurfaceHold(realplay_surface.getHolder());
        realplay_surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // player is null after onDestroy, so late surface callbacks do nothing.
                if (player != null) {
                    player.setSurfaceHold(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setSurfaceHold(null);
                }
            }
        });
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            // Runs every time the activity returns to the foreground and pairs with stopRealPlay
            // in onStop, so leaving and returning starts a fresh play.
            player.startRealPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.stopRealPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Frees the SDK player; nulling it afterwards makes the surface callbacks and later
            // lifecycle calls skip it.
            player.release();
            player = null;
        }
        ActivityCollector.removeActivity(this);
    }
}
