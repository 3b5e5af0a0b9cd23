/*
 * Working replacement for Yalantis' uCrop (com.yalantis.ucrop.UCrop), written from the app's calls; not the library
 * maker's code. start() hands the crop to the system crop screen ("com.android.camera.action.CROP") for result
 * REQUEST_CROP, writing into the destination uri; getOutput() / getError() read the result Intent back.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    /** result extra holding the cropped image's uri (Uri) */
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    /** result extra holding what went wrong (Throwable) */
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    /** destination of the last crop started: the system crop writes there and may return no data */
    private static Uri lastDestination;

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private int maxWidth;
    private int maxHeight;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(), REQUEST_CROP);
    }

    private Intent getIntent() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        if (aspectX > 0 && aspectY > 0) {
            // 系统裁剪只认整数比例
            int ax = Math.round(aspectX);
            int ay = Math.round(aspectY);
            if (ax != aspectX || ay != aspectY) {
                ax = Math.round(aspectX * 100);
                ay = Math.round(aspectY * 100);
            }
            intent.putExtra("aspectX", ax);
            intent.putExtra("aspectY", ay);
            if (maxWidth > 0 && maxHeight > 0) {
                // 按比例放进最大尺寸
                int w = maxWidth;
                int h = Math.round(maxWidth * aspectY / aspectX);
                if (h > maxHeight) {
                    h = maxHeight;
                    w = Math.round(maxHeight * aspectX / aspectY);
                }
                intent.putExtra("outputX", w);
                intent.putExtra("outputY", h);
            }
        }
        lastDestination = destination;
        return intent;
    }

    /** the cropped image: EXTRA_OUTPUT_URI, else the Intent's data, else the destination of the last start() */
    public static Uri getOutput(Intent result) {
        if (result != null) {
            Uri uri = result.getParcelableExtra(EXTRA_OUTPUT_URI);
            if (uri != null) {
                return uri;
            }
            if (result.getData() != null) {
                return result.getData();
            }
        }
        return lastDestination;
    }

    public static Throwable getError(Intent result) {
        if (result == null) {
            return null;
        }
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
