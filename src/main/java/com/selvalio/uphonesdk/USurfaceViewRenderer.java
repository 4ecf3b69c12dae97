/*
 * A WebRTC SurfaceViewRenderer that logs each reported frame size and rotation. It then tells the
 * parent the rotation is zero, so layout and drawing always use the frame unrotated.
 */
package com.selvalio.uphonesdk;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import org.json.JSONObject;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoFrame;

public class USurfaceViewRenderer extends SurfaceViewRenderer {
    private final static String TAG ="USurfaceView";

    public USurfaceViewRenderer(Context context) {
        super(context);
    }

    public USurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFrame(VideoFrame videoFrame) {
        super.onFrame(videoFrame);
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

        Log.e(TAG,"videoWidth:"+videoWidth+" videoHeight:"+videoHeight+" rotation:"+rotation);
        // The rotation is replaced with 0, so a 720x1280 frame reported with rotation 90 is laid
        // out as 720x1280 with no rotation, not as 1280x720.
        super.onFrameResolutionChanged(videoWidth, videoHeight,0);

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    void sendDataMessage(String key, JSONObject obj){
    }

}
