// Stand-in for org.webrtc.SurfaceViewRenderer (WebRTC's native library cannot run on a JVM): a
// SurfaceView that takes frames between init and release, reports the first frame and size
// changes, and hands one-shot frame listeners a bitmap of the frame's size. It draws nothing.
package org.webrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink, RendererCommon.RendererEvents {
    private final List<Object[]> frameListeners = new ArrayList<>();
    private RendererCommon.RendererEvents rendererEvents;
    private boolean initialized;
    private boolean firstFrameRendered;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        initialized = true;
        firstFrameRendered = false;
        frameWidth = 0;
        frameHeight = 0;
    }

    public void release() {
        initialized = false;
        synchronized (frameListeners) {
            frameListeners.clear();
        }
    }

    /**
     * Scaling type, hardware scaler and mirroring are ignored here, while WebRTC's renderer uses
     * them to size and draw the view.
     */
    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void setMirror(boolean mirror) {
    }

    /**
     * listener gets the next frame once, as a bitmap of the frame's size times scale.
     */
    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        synchronized (frameListeners) {
            frameListeners.add(new Object[]{listener, scale});
        }
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) {
            return;
        }
        if (!firstFrameRendered) {
            firstFrameRendered = true;
            onFirstFrameRendered();
        }
        int w = frame.getRotatedWidth();
        int h = frame.getRotatedHeight();
        if (w != frameWidth || h != frameHeight || frame.getRotation() != frameRotation) {
            frameWidth = w;
            frameHeight = h;
            frameRotation = frame.getRotation();
            onFrameResolutionChanged(w, h, frame.getRotation());
        }
        List<Object[]> listeners;
        synchronized (frameListeners) {
            listeners = new ArrayList<>(frameListeners);
            frameListeners.clear();
        }
        for (Object[] entry : listeners) {
            float scale = (Float) entry[1];
            // The bitmap is blank, only sized to the rotated frame times scale with at least one
            // pixel per side; WebRTC's renderer fills it with the frame's pixels.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)),
                    Bitmap.Config.ARGB_8888);
            ((EglRenderer.FrameListener) entry[0]).onFrame(bitmap);
        }
    }

    @Override
    public void onFirstFrameRendered() {
        if (rendererEvents != null) {
            rendererEvents.onFirstFrameRendered();
        }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (rendererEvents != null) {
            rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
    }
}
