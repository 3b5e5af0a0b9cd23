/*
 * Lets the user pick an avatar. A dialog offers the camera or the gallery, asks for the needed
 * permission first, and each path starts an activity for a result in the calling Activity. The
 * caller gets the permission and activity results under the same codes and passes the captured or
 * picked Uri to startCrop, which opens a 1:1 crop. imageUri is static state set by getPhoto2 and
 * read after the camera returns, so it always holds only the latest capture.
 */
package com.cytanex.user.farmerzai.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytanex.user.farmerzai.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 头像：拍照或相册选图，再用 UCrop 裁剪成正方形。
 * 请求码：拍照 100（相机权限也是 100），相册 200（存储权限也是 200），裁剪 UCrop.REQUEST_CROP，
 * 结果由调用的 Activity 在 onRequestPermissionsResult / onActivityResult 里处理（见 MyDataActivity）。
 */
public class MyPhone {

    /**
     * Used both as a permission request code and as an activity request code, so the caller tells
     * them apart by callback, not by value.
     */
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_GALLERY = 200;
    // 与 PageActivity / VersonUpdate / RealNameActivity 相同的 FileProvider
    private static final String AUTHORITY = "com.cytanex.user";

    /**
     * 拍照时照片写到这里，拍照返回后拿它去裁剪。
     */
    public static Uri imageUri;

    /**
     * 选择“拍照”或“相册”的弹窗。
     */
    public static void getPhotoDialog(final Activity activity) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_selfquectionphoto, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        dialog.show();
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // If the inflated layout has no params, the width change is skipped.
        if (params != null) {
            // The division runs first: a width of 1080 gives 216 * 4 = 864.
            params.width = Utils.getWidth(activity) / 5 * 4;
            layout.setLayoutParams(params);
        }
        TextView photo = (TextView) layout.findViewById(R.id.dialog_selfquectionphoto);
        TextView picture = (TextView) layout.findViewById(R.id.dialog_selfquectionpicture);
        // 拍照
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Runtime permissions exist only from API 23, so older devices go straight to the
                // camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // After asking for the permission, the camera is not opened here; a grant with
                    // code 100 must lead the Activity to call getPhoto2.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
                } else {
                    getPhoto2(activity);
                }
            }
        });
        // 相册
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // There is no API check here; on older versions ContextCompat reports a permission
                // in the manifest as granted.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_GALLERY);
                } else {
                    getPhoto4(activity);
                }
            }
        });
    }

    /**
     * 打开相机，照片写到 imageUri（请求码 100）。
     */
    public static void getPhoto2(Activity activity) {
        // Fixed name in the external cache, so each capture replaces the previous one.
        File outputImage = new File(activity.getExternalCacheDir(), "output_image.jpg");
        try {
            // Recreating the file gives the camera an empty target. A failure is only logged, and
            // the intent is still sent.
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (Exception e) {
            MyLog.i("wang", "output_image:" + e);
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(activity, AUTHORITY, outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // These flags let the camera app write the photo to the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 打开相册选一张图片（请求码 200，图片在 data.getData()）。
     */
    public static void getPhoto4(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType sets both values together, because setType alone would clear the data
        // Uri.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * 裁剪成 1:1 的头像，结果写到缓存目录 crop_image.jpg（请求码 UCrop.REQUEST_CROP）。
     */
    public static void startCrop(Uri uri, Activity activity) {
        // The crop output goes to the internal cache and overwrites the previous crop.
        Uri destination = Uri.fromFile(new File(activity.getCacheDir(), "crop_image.jpg"));
        // UCrop returns under UCrop.REQUEST_CROP. The result is square and at most 500x500, so a
        // 2000x2000 selection comes back as 500x500.
        UCrop.of(uri, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(500, 500)
                .start(activity);
    }

    /**
     * 裁剪出错时提示错误信息。
     */
    public static void handleCropError(Throwable cropError, Activity activity) {
        // A null error shows nothing.
        if (cropError != null) {
            MyLog.i("wang", "handleCropError:" + cropError);
            Toast.makeText(activity, cropError.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
