// Stand-in for org.webrtc.DefaultVideoDecoderFactory (WebRTC's native library cannot run on a JVM):
// no decoder behind it.
package org.webrtc;

public class DefaultVideoDecoderFactory {
    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
