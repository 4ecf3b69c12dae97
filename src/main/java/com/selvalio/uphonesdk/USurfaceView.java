/*
 * A WebRTC SurfaceViewRenderer that draws each frame unchanged through its parent. It also stores
 * a screenshot switch and a listener that would receive shortcut bitmaps.
 */
package com.selvalio.uphonesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import org.json.JSONObject;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class USurfaceView extends SurfaceViewRenderer {
    private Bitmap bitmap_shortcut = null;
    /**
     * Because this flag is static, calling enableBitmap_shortcut on any instance sets it for every
     * instance, and nothing shown resets it.
     */
    private static boolean bShortCut = false;
    IShortCutImageListener iShortCutImageListener;
    public interface IShortCutImageListener{
        public void onShortCutImage(Bitmap bitmap);
    }
    public USurfaceView(Context context) {
        super(context);
    }

    public USurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        // Passes every frame to the parent as it is.
        super.onFrame(videoFrame);
    }
    public void enableBitmap_shortcut(){
        bShortCut = true;
    }
    public void setShortCutImageListener(IShortCutImageListener listener){
        iShortCutImageListener = listener;
    }

    void sendDataMessage(String key, JSONObject obj){


    }

}
