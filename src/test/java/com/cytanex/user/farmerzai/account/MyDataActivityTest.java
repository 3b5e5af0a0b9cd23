/*
 * Tests the profile editor, which loads from GetUserInfo and GetProvince and runs in Robolectric's
 * native graphics mode. Edits go through the screen's own dialogs: a gender choice, a birthday
 * picker whose NumberPickers are found by tag, and a province list. A new avatar takes two
 * activity results in turn, an album or camera pick and then a UCrop crop. Only a cropped image
 * leads to an UploadAvatar request next to SetUserInfo. Denied permissions and crop errors show as
 * toasts.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.NumberPicker;

import com.cytanex.user.farmerzai.MyDataActivity;
import com.cytanex.user.farmerzai.R;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Editing one's profile: gender, birthday, province and a new avatar picked and cropped. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDataActivityTest extends AccountBase {

    private MyDataActivity open() {
        signedIn();
        // The birthday arrives with slashes, 1990/01/01, and is shown with dashes. GenderId 1 and
        // ProvinceId 110000 are what an unedited save sends back.
        ok("api/user/GetUserInfo", "{\"Id\":\"u1\",\"FullName\":\"Tester\",\"GenderName\":\"Male\",\"Birthday\":\"1990/01/01\","
                + "\"ProvinceId\":\"110000\",\"ProvinceName\":\"Beijing\",\"Avatar\":\"\",\"GenderId\":\"1\"}");
        // Two provinces, so row 1 of the dialog is Shanghai with AdCode 310000.
        ok("api/Common/GetProvince", "[{\"CnName\":\"Beijing\",\"AdCode\":\"110000\",\"CityCode\":\"010\"},"
                + "{\"CnName\":\"Shanghai\",\"AdCode\":\"310000\",\"CityCode\":\"021\"}]");
        return start(MyDataActivity.class);
    }

    @Test
    public void editsTheProfileAndUploadsTheCroppedAvatar() throws Exception {
        MyDataActivity a = open();
        assertEquals("Tester", text(a, R.id.mydata_name));
        assertEquals("1990-01-01", text(a, R.id.mydata_birthday));

        click(a, R.id.mydata_layoutsex);
        clickInDialog(str(R.string.mydata_female));
        assertEquals(str(R.string.mydata_female), text(a, R.id.mydata_sex));

        click(a, R.id.mydata_layoutbirthday);
        ((NumberPicker) dialog().getWindow().getDecorView().findViewWithTag("year")).setValue(1992);
        ((NumberPicker) dialog().getWindow().getDecorView().findViewWithTag("month")).setValue(5);
        ((NumberPicker) dialog().getWindow().getDecorView().findViewWithTag("day")).setValue(6);
        clickInDialog(str(R.string.mydata_confirm));
        assertEquals("1992-05-06", text(a, R.id.mydata_birthday));

        click(a, R.id.mydata_layoutprovince);
        clickRow((RecyclerView) dialog().findViewById(R.id.dialog_login_country), 1);
        assertEquals("Shanghai", text(a, R.id.mydata_province));

        // Storage is granted beforehand so that choosing the album starts the pick intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.mydata_layoutlogo);
        clickInDialog(str(R.string.photo_album));
        Intent pick = startedForResult(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the pick with a 64x64 image makes the screen start the crop as its next result
        // request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png("picked.png", 64, 64)));
        Intent crop = startedForResult(a);
        Uri cropped = png("cropped.png", 40, 40);
        // The crop hands back a 40x40 image through UCrop's output extra.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // settle lets work on the cropped image finish before saving.
        settle();

        ok("api/user/SetUserInfo", "null");
        ok("api/User/UploadAvatar", "null");
        click(a, R.id.mydata_save);
        String sent = body("api/user/SetUserInfo");
        // Female is sent as Gender 2 and the Shanghai pick as ProvinceId 310000.
        assertTrue(sent, sent.contains("\"Gender\":\"2\"") && sent.contains("\"Birthday\":\"1992\\/05\\/06\"")
                && sent.contains("\"ProvinceId\":\"310000\"") && sent.contains("\"Id\":\"u1\""));
        String upload = body("api/User/UploadAvatar");
        // The avatar is a multipart part named image, with a file name built from the user id,
        // u1.jpg, beside a UserId part.
        assertTrue(upload, upload.contains("name=\"image\"; filename=\"u1.jpg\"") && upload.contains("name=\"UserId\""));
        assertEquals(str(R.string.add_farmer_custom_keepsubmit), toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void savingWithoutANewAvatarUploadsNothing() {
        MyDataActivity a = open();
        ok("api/user/SetUserInfo", "null");
        click(a, R.id.mydata_save);
        String sent = body("api/user/SetUserInfo");
        assertTrue(sent, sent.contains("\"Gender\":\"1\"") && sent.contains("\"Birthday\":\"1990\\/01\\/01\"")
                && sent.contains("\"ProvinceId\":\"110000\""));
        // No crop took place, so no UploadAvatar request is sent.
        assertEquals(0, cloud.requests("api/User/UploadAvatar").size());
        assertEquals(str(R.string.add_farmer_custom_keepsubmit), toast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void deniedPermissionsAndCropErrorsAreShown() {
        MyDataActivity a = open();
        // Request code 200 carries the storage permission and 100 the camera one, and each denial
        // has its own toast.
        a.onRequestPermissionsResult(200, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(str(R.string.camera_privileges), toast());
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(str(R.string.open_camera_authority), toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(a, R.id.mydata_layoutlogo);
        clickInDialog(str(R.string.photo_take));
        Intent camera = startedForResult(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result has no data; the screen still moves on to the crop.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = startedForResult(a);
        // A UCrop error result shows the exception's message as the toast.
        shadowOf(a).receiveResult(crop, UCrop.RESULT_ERROR,
                new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("cannot crop")));
        assertEquals("cannot crop", toast());
    }
}
