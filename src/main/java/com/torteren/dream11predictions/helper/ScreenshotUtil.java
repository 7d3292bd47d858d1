/*
 * Copies a view's drawing into a new ARGB_8888 bitmap of the view's current size, through one
 * shared instance made on first use.
 */
package com.torteren.dream11predictions.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a view, as laid out on screen, into a bitmap.
 */
public class ScreenshotUtil {
    private static ScreenshotUtil mInstance;

    public static synchronized ScreenshotUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ScreenshotUtil();
        }
        return mInstance;
    }

    public Bitmap takeScreenshotForView(View view) {
        // A view not yet laid out has size 0, which createBitmap rejects with an exception.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
