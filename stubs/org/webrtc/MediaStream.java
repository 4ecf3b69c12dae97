// Stand-in for org.webrtc.MediaStream (WebRTC's native library cannot run on a JVM): only named by
// PeerConnection.Observer; the stand-in uses transceivers, never streams.
package org.webrtc;

public class MediaStream {
}
