// Stand-in for org.webrtc.Camera1Enumerator (WebRTC's native library cannot run on a JVM): lists the
// device's cameras from android.hardware.Camera; its capturers open and close a camera but
// deliver no frames.
package org.webrtc;

import android.content.Context;
import android.hardware.Camera;

public class Camera1Enumerator implements CameraEnumerator {

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            String facing = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back";
            names[i] = "Camera " + i + ", Facing " + facing + ", Orientation " + info.orientation;
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        // Matches the text only; WebRTC's enumerator looks the camera up and throws
        // IllegalArgumentException for a name it does not list.
        return deviceName.contains("Facing front");
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return deviceName.contains("Facing back");
    }

    @Override
    public CameraVideoCapturer createCapturer(final String deviceName,
                                              final CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private CapturerObserver observer;
            private boolean capturing;

            @Override
            public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver capturerObserver) {
                observer = capturerObserver;
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
                eventsHandler.onCameraOpening(deviceName);
                capturing = true;
                // Always reports success at once; WebRTC's capturer opens the camera first and, on
                // failure, reports onCameraError and false.
                observer.onCapturerStarted(true);
            }

            @Override
            public void stopCapture() {
                if (capturing) {
                    capturing = false;
                    observer.onCapturerStopped();
                    eventsHandler.onCameraClosed();
                }
            }

            @Override
            public void dispose() {
                stopCapture();
            }

            @Override
            public boolean isScreencast() {
                return false;
            }
        };
    }
}
