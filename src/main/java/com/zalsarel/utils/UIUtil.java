/*
 * Static display helpers: read the refresh rate, switch an activity to immersive full screen with
 * the screen kept on, and copy part of a bitmap into a new bitmap of a given size.
 */
package com.zalsarel.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

public class UIUtil {
    /**
     * ctx must actually be an Activity, otherwise the cast fails.
     */
    public static float getRefreshRate(Context ctx){
        return ((Activity)ctx).getWindowManager().getDefaultDisplay().getRefreshRate();
    }

    public static void hideSystemUI(Activity activity) {
        if (activity == null) {
            return;
        }
        // IMMERSIVE_STICKY lets the bars reappear briefly on a swipe and hide again without
        // clearing these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Screen always on
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set translucent status and navigation bars
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * xScale is capped at 1 and selects the left fraction of the source, which is stretched into
     * the same fraction of the new width; the rest stays transparent. For a 200x100 source with
     * width 100, height 50 and xScale 0.5, source columns 0 to 100 are drawn into columns 0 to 50.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, float xScale){
        if(xScale > 1.0f){
            xScale = 1.0f;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();

        Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap2);
        canvas.drawBitmap(bitmap, new Rect(0, 0, (int)(bw * xScale), bh), new Rect(0, 0, (int)(width * xScale), height), null);
        // Detaches the canvas from the result bitmap before it is returned.
        canvas.setBitmap(null);
        return bitmap2;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, double scale, float xScale){
        // The target size is the source size times scale, truncated: 200x100 at 0.75 gives 150x75.
        return scaleBitmap(bitmap, (int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), xScale);
    }
}
