/*
 * Reads a QR code from a photo chosen in the gallery, without using the camera. onCreate opens the
 * picker once. onActivityResult decodes the chosen image and returns the text to the caller, or
 * shows a toast when no code is found. In both cases it then finishes. decode reads the image
 * twice: first only its size, then a downsampled bitmap that zxing's QRCodeReader scans.
 */
package com.cytanex.user.farmerzai.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

/**
 * QR scanner: started for result 1 (DeviceAddActivity, Controller/AddDeviceActivity,
 * Controller/AddWeightDeviceActivity), returns 1005 with the String extra "rawResult".
 * 没有相机预览：从相册选一张二维码图片，用 zxing 识别。识别不到或取消时不带结果返回。
 */
public class CaptureActivity extends MyActivity {

    public static final int RESULT_CODE_QR_SCAN = 1005;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "rawResult";
    private static final int REQUEST_CODE_PHOTO = 100;//相册请求码
    private static final int MAX_SIDE = 1024;//解码前把大图缩到这个边长以内

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // 重建时相册已经打开过，不再打开
        if (savedInstanceState == null) {
            StringUtils.showPictures(this, REQUEST_CODE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PHOTO) {
            // A cancelled pick or a missing image URI skips decoding and goes straight to finish,
            // so the caller gets no result set here.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                String rawResult = decode(data.getData());
                if (StringUtils.isNull(rawResult)) {
                    Utils.MyToast(this, getResources().getString(R.string.capture_noqr));
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(INTENT_EXTRA_KEY_QR_SCAN, rawResult);
                    // The caller must check for 1005 rather than RESULT_OK, because this custom
                    // code is the only result this screen sets.
                    setResult(RESULT_CODE_QR_SCAN, intent);
                }
            }
            finish();
        }
    }

    /**
     * 读取图片并识别其中的二维码，识别不到返回 null
     */
    private String decode(Uri uri) {
        try {
            byte[] bytes = StringUtils.readStream(getContentResolver().openInputStream(uri));
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // This first pass reads only the image size and allocates no pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            int sample = 1;
            // The sample doubles until the longer side fits within 1024. Example: 4000 x 3000
            // gives 4000/2 = 2000, then 4000/4 = 1000, so the sample is 4.
            while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // A fresh Options object keeps inJustDecodeBounds from carrying over, so this second
            // pass decodes real pixels.
            opts = new BitmapFactory.Options();
            opts.inSampleSize = sample;
            Bitmap bitmap = StringUtils.getPicFromBytes(bytes, opts);
            if (bitmap == null) {
                return null;
            }
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            // TRY_HARDER makes zxing slower but more likely to find a code in a photo. The
            // character set tells it how to read the code's bytes.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // HybridBinarizer converts the bitmap's luminance into black and white for the QR
            // reader.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap)));
            Result result = new QRCodeReader().decode(binaryBitmap, hints);
            return result.getText();
        } catch (Exception e) {
            MyLog.i("wang", "二维码识别失败:" + e);
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
