// Stand-in for org.webrtc.EglBase (WebRTC's native library cannot run on a JVM): a handle with no
// EGL behind it; nothing is drawn.
package org.webrtc;

public interface EglBase {
    interface Context {
    }

    static EglBase create() {
        final Context context = new Context() {
        };
        return new EglBase() {
            @Override
            public Context getEglBaseContext() {
                return context;
            }

            @Override
            public void release() {
            }
        };
    }

    Context getEglBaseContext();

    void release();
}
