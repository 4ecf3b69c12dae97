// Stand-in for org.webrtc.RtpSender (WebRTC's native library cannot run on a JVM): holds its track
// and encoding parameters; sends no media.
package org.webrtc;

public class RtpSender {
    private volatile MediaStreamTrack track;
    private Integer maxBitrateBps;
    final long ssrc = 1 + (long) (Math.random() * 0xfffffffeL);

    public MediaStreamTrack track() {
        return track;
    }

    public boolean setTrack(MediaStreamTrack track, boolean takeOwnership) {
        this.track = track;
        return true;
    }

    public synchronized RtpParameters getParameters() {
        RtpParameters parameters = new RtpParameters();
        RtpParameters.Encoding encoding = new RtpParameters.Encoding();
        encoding.maxBitrateBps = maxBitrateBps;
        parameters.encodings.add(encoding);
        return parameters;
    }

    public synchronized boolean setParameters(RtpParameters parameters) {
        if (parameters.encodings.size() != 1) {
            return false;
        }
        maxBitrateBps = parameters.encodings.get(0).maxBitrateBps;
        return true;
    }
}
