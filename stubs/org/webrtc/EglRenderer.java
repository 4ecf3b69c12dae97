// Stand-in for org.webrtc.EglRenderer (WebRTC's native library cannot run on a JVM): only its
// FrameListener type.
package org.webrtc;

import android.graphics.Bitmap;

public class EglRenderer {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
