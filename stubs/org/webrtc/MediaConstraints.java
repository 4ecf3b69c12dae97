// Stand-in for org.webrtc.MediaConstraints (WebRTC's native library cannot run on a JVM): empty
// constraints.
package org.webrtc;

public class MediaConstraints {
}
