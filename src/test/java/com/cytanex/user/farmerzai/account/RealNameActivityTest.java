/*
 * Tests the real-name and farm certification form: company, address, supervisor name and phone,
 * plus certificate photos. open() stores the phone number, sets the GetRealNameSettingInfo reply
 * with a given FarmCertImageList and starts the screen. The helpers act as a user does.
 * pickCompany answers the address screen with code 1003. pickPhotos grants storage and answers the
 * album pick with ClipData of generated PNGs. submit presses save and confirms. Photos already on
 * the server go back by Id in UploadedFarmCertPicIds, new ones as file parts, and a long press
 * drops a photo from either set.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.cytanex.user.farmerzai.AddAdressActivity;
import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.RealNameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Real-name / farm certification with 2 to 6 certificate photos. */
public class RealNameActivityTest extends AccountBase {

    private RealNameActivity open(String images) {
        signedIn();
        // The stored PhoneNum prefills the supervisor phone field.
        prefs().edit().putString("PhoneNum", "13800000000").commit();
        ok("api/Account/GetRealNameSettingInfo", "{\"Name\":\"\",\"ComName\":\"\",\"ComAddress\":\"\",\"FarmCertImageList\":" + images + "}");
        return start(RealNameActivity.class);
    }

    /** Picks the company through the address screen, as a user does. */
    private void pickCompany(RealNameActivity a) {
        click(a, R.id.real_layoutcompanyname);
        Intent i = startedForResult(a);
        assertEquals(AddAdressActivity.class.getName(), i.getComponent().getClassName());
        // The address screen opens with address 2, and its context and Address extras become the
        // company name and address.
        assertEquals("2", i.getStringExtra("address"));
        shadowOf(a).receiveResult(i, 1003, new Intent().putExtra("context", "Acme Farms").putExtra("Address", "1 Farm Road"));
    }

    /** Picks photos from the album for the slot clicked. */
    private void pickPhotos(RealNameActivity a, int slotId, String... names) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, slotId);
        clickInDialog(str(R.string.photo_album));
        Intent pick = startedForResult(a);
        Intent data = new Intent();
        ClipData clip = null;
        for (String n : names) {
            // Each name becomes a 30x20 PNG. The first starts the ClipData and the rest are added,
            // so several photos arrive from one pick.
            Uri u = png(n, 30, 20);
            if (clip == null) {
                clip = ClipData.newRawUri("photos", u);
            } else {
                clip.addItem(new ClipData.Item(u));
            }
        }
        // The photos come back as ClipData rather than through setData, as a multi-select pick
        // returns them.
        data.setClipData(clip);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, data);
    }

    private void submit(RealNameActivity a) {
        // Save checks the fields before its confirm dialog appears; submit clicks through both
        // steps.
        click(a, R.id.real_svae);
        clickInDialog(str(R.string.mydata_confirm));
    }

    @Test
    public void submitsTheCertificationWithTwoPhotos() throws Exception {
        RealNameActivity a = open("[]");
        assertEquals("13800000000", text(a, R.id.real_superphone));
        pickCompany(a);
        type(a, R.id.real_supername, "Li Lei");
        pickPhotos(a, R.id.selfquection_img1, "c1.png", "c2.png");
        ok("api/Account/SetRealNameSettingInfo", "null");
        submit(a);

        String sent = body("api/Account/SetRealNameSettingInfo");
        assertTrue(sent, sent.contains("Acme Farms") && sent.contains("1 Farm Road") && sent.contains("Li Lei")
                && sent.contains("13800000000") && sent.contains("filename=\"c1.png\"") && sent.contains("filename=\"c2.png\""));
        assertEquals(str(R.string.real_examine), toast());
        Intent next = started();
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
        // On success the main screen opens with mainaddress 1, and the name is stored as FullName.
        assertEquals("1", next.getStringExtra("mainaddress"));
        assertEquals("Li Lei", prefs().getString("FullName", ""));
    }

    @Test
    public void checksEachFieldInOrder() {
        RealNameActivity a = open("[]");
        prefs().edit().putString("PhoneNum", "").commit();
        click(a, R.id.real_svae);
        // The checks run in a fixed order, each with its own toast: company name, address,
        // supervisor name, then phone.
        assertEquals(str(R.string.real_inputname), toast());
        pickCompany(a);
        // A single space counts as no address.
        type(a, R.id.real_address, " ");
        click(a, R.id.real_svae);
        assertEquals(str(R.string.real_inputaddress), toast());
        type(a, R.id.real_address, "1 Farm Road");
        click(a, R.id.real_svae);
        assertEquals(str(R.string.real_inputsupername), toast());
        type(a, R.id.real_supername, "Li Lei");
        type(a, R.id.real_superphone, "");
        click(a, R.id.real_svae);
        assertEquals(str(R.string.real_inputsuperphone), toast());
    }

    @Test
    public void photosFillInOrderAndNeedAtLeastTwo() throws Exception {
        RealNameActivity a = open("[]");
        click(a, R.id.selfquection_img2);
        // Clicking the second slot before the first holds a photo asks for pictures first.
        assertEquals(str(R.string.uploadPictures), toast());
        pickCompany(a);
        type(a, R.id.real_supername, "Li Lei");
        pickPhotos(a, R.id.selfquection_img1, "only.png");
        click(a, R.id.real_svae);
        clickInDialog(str(R.string.mydata_confirm));
        // One photo is too few: confirming shows real_photo_least, nothing is sent and a dialog
        // stays shown.
        assertEquals(str(R.string.real_photo_least), toast());
        assertEquals(0, cloud.requests("api/Account/SetRealNameSettingInfo").size());
        assertTrue(shown() != null);
    }

    @Test
    public void keptServerPhotosCountAndLongPressRemovesOne() throws Exception {
        // Two photos already on the server, p1 and p2, count toward the minimum.
        RealNameActivity a = open("[{\"Id\":\"p1\",\"Path\":\"\"},{\"Id\":\"p2\",\"Path\":\"\"}]");
        pickCompany(a);
        type(a, R.id.real_supername, "Li Lei");
        // long press on the first photo drops it; the second moves up
        assertTrue(a.findViewById(R.id.selfquection_img1).performLongClick());
        pickPhotos(a, R.id.selfquection_img2, "new.png");
        ok("api/Account/SetRealNameSettingInfo", "null");
        submit(a);
        String sent = body("api/Account/SetRealNameSettingInfo");
        // p2 is sent as a plain field value between the part's blank line and its closing line
        // break, next to the new file, and p1 appears nowhere.
        assertTrue(sent, sent.contains("UploadedFarmCertPicIds") && sent.contains("\r\n\r\np2\r\n")
                && sent.contains("filename=\"new.png\"") && !sent.contains("p1"));
    }

    @Test
    public void longPressOnALocalPhotoUploadsTheOthers() throws Exception {
        RealNameActivity a = open("[]");
        pickCompany(a);
        type(a, R.id.real_supername, "Li Lei");
        pickPhotos(a, R.id.selfquection_img1, "a.png", "b.png", "c.png");
        // A long press on the first of three local photos drops a.png, and b.png and c.png are
        // still uploaded.
        assertTrue(a.findViewById(R.id.selfquection_img1).performLongClick());
        ok("api/Account/SetRealNameSettingInfo", "null");
        submit(a);
        String sent = body("api/Account/SetRealNameSettingInfo");
        assertTrue(sent, sent.contains("filename=\"b.png\"") && sent.contains("filename=\"c.png\"")
                && !sent.contains("filename=\"a.png\""));
    }

    @Test
    public void otherCodesAreShownAndTheFormStays() throws Exception {
        RealNameActivity a = open("[{\"Id\":\"p1\",\"Path\":\"\"},{\"Id\":\"p2\",\"Path\":\"\"}]");
        pickCompany(a);
        type(a, R.id.real_supername, "Li Lei");
        // An unknown Code 601 shows as Code601 and the form stays open.
        cloud.reply("api/Account/SetRealNameSettingInfo", "{\"Code\":\"601\",\"Msg\":\"\",\"Data\":null}");
        submit(a);
        assertEquals("Code601", toast());
        assertFalse(a.isFinishing());
        cloud.remove("api/Account/SetRealNameSettingInfo");
        // With the reply removed, a second submit shows network_error.
        submit(a);
        assertEquals(str(R.string.network_error), toast());
    }
}
