// Stand-in for org.webrtc.DefaultVideoEncoderFactory (WebRTC's native library cannot run on a JVM):
// no encoder behind it.
package org.webrtc;

public class DefaultVideoEncoderFactory {
    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
                                      boolean enableH264HighProfile) {
    }
}
