/*
 * Adapts an Android Bitmap into a ZXing LuminanceSource by copying its pixels once, in the
 * constructor, into a width*height byte array with one byte per pixel in row-major order.
 * getMatrix hands back that array itself, and getRow copies one row out of it.
 */
package com.cytanex.user.farmerzai.core;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    private byte bitmapPixels[];

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());

        // 首先，要取得该图片的像素数组内容
        int[] data = new int[bitmap.getWidth() * bitmap.getHeight()];
        this.bitmapPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(data, 0, getWidth(), 0, 0, getWidth(), getHeight());

            // 将int数组转换为byte数组，也就是取像素值中蓝色值部分作为辨析内容
            for (int i = 0; i < data.length; i++) {
                // The cast keeps the low 8 bits of the ARGB int, so 0xFF102030 becomes 0x30.
                this.bitmapPixels[i] = (byte) data[i];
            }
    }

    @Override
    public byte[] getMatrix() {
        // 返回我们生成好的像素数据
        return bitmapPixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // 从位图数据中copy出一行Y轴数据
        if (row == null || row.length < getWidth()) {
            // A caller's buffer is reused when it holds at least width bytes; otherwise a new one
            // is made.
            row = new byte[getWidth()];
        }
        // Row y starts at index y*width, so with width 4, y=2 copies indices 8 to 11.
        System.arraycopy(this.bitmapPixels, y * getWidth(), row, 0, getWidth());
        return row;
    }

}
