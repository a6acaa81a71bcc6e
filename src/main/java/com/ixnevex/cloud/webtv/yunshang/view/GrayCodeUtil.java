/*
 * Builds a QR code bitmap of the requested pixel size with ZXing, painting set modules in DARK and
 * the rest white. It then optionally draws a scaled logo over the centre. It returns null when
 * encoding throws.
 */
package com.ixnevex.cloud.webtv.yunshang.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code image in a dark grey instead of black, with an optional logo in the centre.
 */
public class GrayCodeUtil {

    private static final int DARK = 0xFF333333;

    public static Bitmap createImage(String content, int w, int h, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of one module keeps a thin quiet zone. ZXing scales the code to fill w by
            // h.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, w, h, hints);
            // Row-major ARGB buffer indexed y * w + x, matching the stride w passed to setPixels.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? DARK : 0xFFFFFFFF;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            if (logo != null) {
                // The logo is a fifth of the shorter side. For example, 500 by 400 gives an 80 px
                // square, which covers part of the code itself.
                int size = Math.min(w, h) / 5;
                Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
                new Canvas(bitmap).drawBitmap(scaled, (w - size) / 2f, (h - size) / 2f, null);
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
