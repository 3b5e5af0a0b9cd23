/*
 * Stand-in for the EZVIZ camera cloud SDK (com.videogo.openapi.EZPlayer): a live-view player for one
 * camera channel. This machine never has video: startRealPlay() sends the handler given to
 * setHandler a message with what = MSG_REALPLAY_PLAY_FAIL, arg1 = ERROR_NO_VIDEO and obj = the error
 * text (a String). Not the vendor's code.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

public class EZPlayer {

    /** 开始播放成功 (never sent by the stand-in) */
    public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
    /** 播放失败 */
    public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    /** arg1 of the fail message: no video stream here. */
    public static final int ERROR_NO_VIDEO = 400031;
    public static final String NO_VIDEO_INFO = "no video stream on this machine";

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean playing = false;
    private boolean released = false;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    public SurfaceHolder getSurfaceHold() {
        return surfaceHolder;
    }

    /** Always fails here; the failure reaches the handler as a message. Returns whether it was sent. */
    public boolean startRealPlay() {
        playing = false;
        if (released || handler == null) {
            return false;
        }
        handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, ERROR_NO_VIDEO, 0, NO_VIDEO_INFO).sendToTarget();
        return true;
    }

    public boolean stopRealPlay() {
        playing = false;
        return true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void release() {
        playing = false;
        released = true;
        handler = null;
        surfaceHolder = null;
    }

    public boolean isReleased() {
        return released;
    }
}
