package com.selvalio.uphonesdk.util;

import android.graphics.Bitmap;

public class BitmapUtils {

    /**
     * Scales bitmap down, keeping its aspect ratio, until it fits maxWidth x maxHeight. A bitmap
     * that already fits is returned as is.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
