/*
 * Tests the scanner's gallery path. Starting CaptureActivity must request an image through a
 * chooser that wraps GET_CONTENT, and the test answers with a PNG file Uri as the picked picture.
 * A picture holding a QR code must end the activity with code 1005 and the decoded text in
 * rawResult. A plain picture must show the capture_noqr toast and cancel, and a cancelled pick
 * must cancel with no toast.
 */
package com.cytanex.user.farmerzai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.core.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;

/** The QR scanner the device forms start: it reads the code from a picture picked in the gallery. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest extends AccountBase {

    private static BufferedImage qr(String text) throws Exception {
        // QRCodeWriter may return a matrix larger than 300x300, so the image and loops use the
        // matrix's own size.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                // Set modules become black and the rest white, giving the decoder full contrast.
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        return img;
    }

    /** Opens the scanner and returns the gallery request it made. */
    private static Intent pickRequest(CaptureActivity a) {
        // Reading the started-for-result intent removes it from the queue, so call this once per
        // activity.
        Intent chooser = startedForResult(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // The chooser itself is returned because receiveResult matches a result to the intent that
        // was actually started.
        return chooser;
    }

    @Test
    public void returnsTheTextOfTheQrCodeInThePicture() throws Exception {
        CaptureActivity a = start(CaptureActivity.class);
        Intent chooser = pickRequest(a);
        String code = "A1D0U3G6G3X58133LNKFXN87";
        // The QR image is written to the cache dir and returned as the data Uri of an OK result.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(write(qr(code), "qr.png")));
        assertEquals(1005, shadowOf(a).getResultCode());
        assertEquals(code, shadowOf(a).getResultIntent().getStringExtra("rawResult"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPictureWithoutACodeOrNoPictureReturnsNothing() throws Exception {
        CaptureActivity a = start(CaptureActivity.class);
        // A 120x120 single-colour PNG has no code to find.
        shadowOf(a).receiveResult(pickRequest(a), Activity.RESULT_OK, new Intent().setData(png("plain.png", 120, 120)));
        assertEquals(str(R.string.capture_noqr), toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());

        // Clearing toasts lets the second case prove that no toast appears, instead of seeing the
        // earlier one.
        ShadowToast.reset();
        CaptureActivity b = start(CaptureActivity.class);
        // A cancelled pick with no data intent must also finish the scanner as cancelled.
        shadowOf(b).receiveResult(pickRequest(b), Activity.RESULT_CANCELED, null);
        assertNull(toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
        assertTrue(b.isFinishing());
    }
}
