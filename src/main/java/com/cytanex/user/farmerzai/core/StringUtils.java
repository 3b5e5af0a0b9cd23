/*
 * Static helpers: a test for null or empty strings, a launcher for the system picker for image
 * content, decoding of a byte array into a Bitmap, and reading a whole InputStream into a byte
 * array.
 */
package com.cytanex.user.farmerzai.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * @Function 1.判断字符串是否为空；2.显示图片
 */
public class StringUtils {

    /**
     * 判断字符串是否为空
     */
    public static boolean isNull(String content) {
        // Null and zero-length strings count as empty; a string of spaces is not empty.
        return content == null || content.equals("") || content.length() == 0;
    }

    public static void showPictures(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The picked result comes back to the activity's onActivityResult under requestCode; the
        // chooser gets a null title.
        activity.startActivityForResult(Intent.createChooser(intent, null),requestCode);

    }

    /**
     *  byte数组转换成bitmap
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        // The else belongs to the inner if, so a null bytes array returns null, and opts is passed
        // to the decoder only when it is non-null.
        if (bytes != null) if (opts != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,opts);
        }
        else {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }

    public static byte[] readStream(InputStream inStream) throws Exception {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            // Reads in chunks of up to 1024 bytes until read returns -1; the finally closes the
            // input stream even when a read throws.
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            inStream.close();
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        return data;

    }
}
