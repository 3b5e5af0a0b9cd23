/*
 * Robolectric tests for the farm camera screens: the filtered camera list, the placement form, a
 * house's snapshot grid with live view, and a room list that fails to parse. Each test registers
 * endpoint replies with ok before calling start, because the activities send their first requests
 * while they start up. The test then reads the recorded request bodies back as JSON and checks the
 * fields that the user's picks should have produced. The camera builder and info() share this
 * setup, and the snapshot test also registers a device with EZOpenSDK.
 */
package com.cytanex.user.farmerzai.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.CameraDeviceActivity;
import com.cytanex.user.farmerzai.CameraDeviceInfoActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.VideoListActivity;
import com.cytanex.user.farmerzai.myezviz.EZRealPlayActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.time.Duration;

/** Job 8: farm cameras, their placement, a house's snapshots and a camera's live view. */
public class CameraTest extends DeviceTestBase {

    /**
     * Builds one camera row as a JSON string in which only id, nickname, status, serial and
     * channel vary; every row sits in farm f1 and house r1, with org o1. For example,
     * camera("k2","Roof cam","0","S1","2") gives Status "0" and Channel "2".
     */
    static String camera(String id, String name, String status, String serial, String channel) {
        return "{\"Id\":\"" + id + "\",\"DeviceSerial\":\"" + serial + "\",\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"FarmRoomId\":\"r1\","
                + "\"FarmRoomName\":\"House 1\",\"ColId\":\"\",\"LayerId\":\"\",\"CageId\":\"\",\"OrderId\":\"1\",\"StreamUrl\":\"\",\"OrgId\":\"o1\","
                + "\"Status\":\"" + status + "\",\"Channel\":\"" + channel + "\",\"LatestOffLineTime\":\"\",\"Section\":\"\",\"CageAround\":\"\","
                + "\"DeviceNickName\":\"" + name + "\",\"Mark\":\"\",\"Position\":\"\"}";
    }

    @Test
    public void listsFiltersAndOpensFarmCameras() throws Exception {
        // The two cameras share serial S1 but differ in status: k1 has "1" and k2 has "0". The
        // status filter later depends on this difference.
        ok("api/Farm/GetBigScreenCameras", "[" + camera("k1", "Door cam", "1", "S1", "1") + "," + camera("k2", "Roof cam", "0", "S1", "2") + "]");
        ok("api/device/GetBrandFarmAndUserDropDownList", "{\"FarmList\":[{\"FarmName\":\"Farm A\",\"Id\":\"f1\"}]}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"House 1\",\"Id\":\"r1\"}]");
        // The farmerid and tungid extras must come back as FarmId and FarmRoomId in the first list
        // request, which the next lines check.
        CameraDeviceActivity a = start(CameraDeviceActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("tungid", "t1"));
        JSONObject b = new JSONObject(body("api/Farm/GetBigScreenCameras"));
        assertEquals("f1", b.getString("FarmId"));
        assertEquals("t1", b.getString("FarmRoomId"));
        RecyclerView list = a.findViewById(R.id.controller_recycle);
        assertEquals(2, list.getAdapter().getItemCount());
        // Typing "Roof" and pressing the search control narrows the two rows to the one whose
        // nickname matches.
        type(a, R.id.controller_edit, "Roof");
        click(a, R.id.controller_shear);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("Roof cam"));

        // Opens the side filter panel, takes the second entry of the farm, house and status
        // pop-ups, and confirms, which sends a new list request with house r1.
        click(a, R.id.titlebar_right);
        click(a, R.id.controller_right_farmer);
        popPick(1);
        click(a, R.id.controller_right_tung);
        popPick(1);
        click(a, R.id.controller_right_state);
        popPick(1);
        click(a, R.id.controller_right_ok);
        b = new JSONObject(body("api/Farm/GetBigScreenCameras"));
        assertEquals("r1", b.getString("FarmRoomId"));
        // 只留在线的
        assertEquals(1, list.getAdapter().getItemCount());
        // Only k1, the camera with status "1", survives the status pick, so the row left is "Door
        // cam".
        assertTrue(texts(row(list, 0)).contains("Door cam"));
        // Tapping a row must start the detail screen and pass that camera's Id extra, which is k1
        // here.
        row(list, 0).performClick();
        Intent i = started();
        assertEquals(CameraDeviceInfoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("k1", i.getStringExtra("Id"));
    }

    /**
     * Prepares the detail screen for camera k1. FarmRoomId is the string "null", so no house
     * counts as chosen, and the column and layer lists are stubbed so the later picks have entries
     * to offer.
     */
    static CameraDeviceInfoActivity info() {
        ok("api/Farm/GetFarmNameListByOrgId", "[{\"FarmName\":\"Farm A\",\"FarmId\":\"f1\",\"FarmType\":\"1\"}]");
        ok("api/Device/GetBigScreenCamera", "{\"Id\":\"k1\",\"DeviceSerial\":\"S1\",\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"FarmRoomId\":\"null\","
                + "\"FarmRoomName\":\"\",\"ColId\":\"\",\"ColName\":\"\",\"LayerId\":\"\",\"LayerName\":\"\",\"CageId\":\"\",\"CageName\":\"\","
                + "\"OrderId\":\"1\",\"StreamUrl\":\"\",\"OrgId\":\"o1\",\"Status\":\"1\",\"Channel\":\"1\",\"CreateTime\":\"\",\"LatestOffLineTime\":\"\","
                + "\"Section\":\"null\",\"CageAround\":\"null\",\"DeviceNickName\":\"Door cam\",\"Mark\":\"\",\"Position\":\"\"}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"Cage house\",\"Id\":\"r1\",\"FarmingMethod\":\"1\"}]");
        ok("api/Farm/GetFarmPoultryRoomCols", "[{\"Id\":\"c1\",\"ColName\":\"Col 1\"}]");
        ok("api/Farm/GetFarmPoultryRoomLayers", "[{\"Id\":\"l1\",\"LayerId\":\"Layer 1\"}]");
        ok("api/Device/UpdateBigScreenCamera", "{}");
        return start(CameraDeviceInfoActivity.class, new Intent().putExtra("Id", "k1"));
    }

    @Test
    public void editsACamerasPlacement() throws Exception {
        // The first submit click only switches the form to edit mode, which shows as the button
        // text changing. The second click is what saves.
        CameraDeviceInfoActivity a = info();
        assertEquals("Door cam", text(a, R.id.controllersee_inputname));
        click(a, R.id.controllersee_submit);
        assertEquals(s(R.string.see_farmer_subit), text(a, R.id.controllersee_submit));
        // Without a house, the column picker and submit both stop with the same "choose a house"
        // toast.
        click(a, R.id.controllersee_numberlist3);
        assertEquals(s(R.string.deviceadd_inputtung), toast());
        click(a, R.id.controllersee_submit);
        assertEquals(s(R.string.deviceadd_inputtung), toast());
        click(a, R.id.controllersee_layouttung);
        pick(0);
        // Opening this picker before a layer is set gives the layer toast, so the column and layer
        // picks below must come first.
        click(a, R.id.controllersee_numberlist5);
        assertEquals(s(R.string.deviceadd_inputlayer), toast());
        click(a, R.id.controllersee_numberlist3);
        pick(0);
        click(a, R.id.controllersee_numberlist4);
        pick(0);
        // "Cam" has three characters, which is under the four-character minimum, so the save is
        // refused. "Door camera" then passes.
        type(a, R.id.controllersee_inputname, "Cam");
        click(a, R.id.controllersee_submit);
        assertEquals(s(R.string.deviceupdate_inputminfour), toast());
        type(a, R.id.controllersee_inputname, "Door camera");
        type(a, R.id.controllersee_remark, "east door");
        click(a, R.id.controllersee_submit);
        // The saved body combines the loaded Id and farm with the newly picked house r1, column c1
        // and layer l1, plus the edited name and remark.
        JSONObject b = new JSONObject(body("api/Device/UpdateBigScreenCamera"));
        assertEquals("k1", b.getString("Id"));
        assertEquals("f1", b.getString("FarmId"));
        assertEquals("r1", b.getString("FarmRoomId"));
        assertEquals("c1", b.getString("ColId"));
        assertEquals("l1", b.getString("LayerId"));
        assertEquals("Door camera", b.getString("DeviceNickName"));
        assertEquals("east door", b.getString("Mark"));
        assertEquals(s(R.string.add_farmer_custom_keepsubmit), toast());
        // After a successful save the button goes back to its edit label, so the form has left
        // edit mode.
        assertEquals(s(R.string.see_farmer_edit), text(a, R.id.controllersee_submit));
    }

    @Test
    public void aCameraWithoutColumnLayerOrCageIsSavedWithEmptyIds() throws Exception {
        ok("api/Farm/GetFarmNameListByOrgId", "[{\"FarmName\":\"Farm A\",\"FarmId\":\"f1\",\"FarmType\":\"1\"}]");
        ok("api/Device/GetBigScreenCamera", "{\"Id\":\"k1\",\"DeviceSerial\":\"S1\",\"FarmId\":\"f1\",\"FarmName\":\"Farm A\",\"FarmRoomId\":\"r1\","
                + "\"FarmRoomName\":\"Cage house\",\"ColId\":null,\"ColName\":\"\",\"LayerId\":null,\"LayerName\":\"\",\"CageId\":null,\"CageName\":\"\","
                + "\"OrderId\":\"1\",\"StreamUrl\":\"\",\"OrgId\":\"o1\",\"Status\":\"1\",\"Channel\":\"1\",\"CreateTime\":\"\",\"LatestOffLineTime\":\"\","
                + "\"Section\":\"null\",\"CageAround\":\"null\",\"DeviceNickName\":\"Door cam\",\"Mark\":\"\",\"Position\":\"\"}");
        ok("api/device/GetFarmRoomListByFarmId", "[{\"FRC_Name\":\"Cage house\",\"Id\":\"r1\",\"FarmingMethod\":\"1\"}]");
        ok("api/Farm/GetFarmPoultryRoomCols", "[{\"Id\":\"c1\",\"ColName\":\"Col 1\"}]");
        ok("api/Device/UpdateBigScreenCamera", "{}");
        CameraDeviceInfoActivity a = start(CameraDeviceInfoActivity.class, new Intent().putExtra("Id", "k1"));
        // Two clicks are needed: one to enter edit mode and one to save without changing anything.
        click(a, R.id.controllersee_submit);
        click(a, R.id.controllersee_submit);
        JSONObject b = new JSONObject(body("api/Device/UpdateBigScreenCamera"));
        assertEquals("r1", b.getString("FarmRoomId"));
        assertEquals("", b.getString("ColId"));
        assertEquals("", b.getString("LayerId"));
        assertEquals("", b.getString("CageId"));
    }

    @Test
    public void showsAHousesSnapshotsAndOpensALiveView() throws Exception {
        // Lists two houses. The first, r1, is chosen on start, and the picker later switches to
        // r2.
        ok("api/MasterData/GetFarmRooms", "[{\"FRC_Name\":\"House 1\",\"Id\":\"r1\"},{\"FRC_Name\":\"House 2\",\"Id\":\"r2\"}]");
        // Both cameras have channel 1, but only serial S1 is registered with EZOpenSDK below. k2,
        // with serial S9, therefore matches no device channel.
        ok("api/Farm/GetBigScreenCameras", "[" + camera("k1", "Door cam", "1", "S1", "1") + "," + camera("k2", "Lost cam", "1", "S9", "1") + "]");
        EZDeviceInfo dev = new EZDeviceInfo();
        dev.setDeviceSerial("S1");
        dev.setDeviceName("NVR");
        EZCameraInfo cam = new EZCameraInfo();
        cam.setCameraNo(1);
        cam.setCameraName("Door");
        dev.getCameraInfoList().add(cam);
        // Registers device S1 with camera number 1 named "Door", and gives that serial and channel
        // a snapshot address. Only grid row 0 can get a snapshot.
        EZOpenSDK.addDevice(dev);
        EZOpenSDK.setSnapshotUrl("S1", 1, "file:///nonexistent/snap.jpg");

        // The farmername extra ends in a space, so "Farm A " plus "House 1" gives the title "Farm
        // A House 1".
        VideoListActivity a = start(VideoListActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("farmername", "Farm A "));
        assertEquals("Farm A House 1", text(a, R.id.video_title_name));
        JSONObject b = new JSONObject(body("api/Farm/GetBigScreenCameras"));
        assertEquals("r1", b.getString("FarmRoomId"));
        RecyclerView grid = a.findViewById(R.id.video_recycle);
        // 4 秒后取快照：有快照的那格不再转圈
        for (int t = 0; t < 50 && row(grid, 0).findViewById(R.id.video_ezviz_pro).getVisibility() != View.GONE; t++) {
            // Advances the main looper one virtual second per pass, for at most 50 passes. The
            // short real sleep gives off-thread snapshot work time to post back before the spinner
            // is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.video_ezviz_pro).getVisibility());
        // Row 1 never matched a device, so its spinner stays visible.
        assertEquals(View.VISIBLE, row(grid, 1).findViewById(R.id.video_ezviz_pro).getVisibility());

        row(grid, 0).performClick();
        Intent play = started();
        assertEquals(EZRealPlayActivity.class.getName(), play.getComponent().getClassName());
        EZRealPlayActivity p = start(EZRealPlayActivity.class, play);
        // The live view's name comes from the EZOpenSDK camera entry, "Door", and not from the
        // nickname "Door cam". The play state shows the failure text followed by
        // EZPlayer.NO_VIDEO_INFO.
        assertEquals("Door", text(p, R.id.realplay_name));
        assertEquals(s(R.string.controller_state1), text(p, R.id.realplay_device_state));
        assertEquals(s(R.string.realplay_fail) + EZPlayer.NO_VIDEO_INFO, text(p, R.id.realplay_play_state));
        // 没有匹配到萤石通道的摄像头
        row(grid, 1).performClick();
        p = start(EZRealPlayActivity.class, started());
        assertEquals(s(R.string.realplay_nocamera), text(p, R.id.realplay_play_state));

        // Switching to the second house must update the title, send a list request for r2 and
        // leave no loading dialog showing.
        click(a, R.id.titlebar_titleright);
        pick(1);
        assertEquals("Farm A House 2", text(a, R.id.video_title_name));
        assertEquals("r2", new JSONObject(body("api/Farm/GetBigScreenCameras")).getString("FarmRoomId"));
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aBrokenRoomListShowsTheNetworkError() {
        // The only room has no Id, and the screen answers with the network-error toast.
        ok("api/MasterData/GetFarmRooms", "[{\"FRC_Name\":\"House 1\"}]");
        start(VideoListActivity.class, new Intent().putExtra("farmerid", "f1").putExtra("farmername", "Farm A "));
        assertEquals(s(R.string.network_error), toast());
    }
}
