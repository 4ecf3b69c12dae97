// Stand-in for org.webrtc.RtpTransceiver (WebRTC's native library cannot run on a JVM).
package org.webrtc;

import java.util.Locale;

public class RtpTransceiver {
    public enum RtpTransceiverDirection {
        SEND_RECV, SEND_ONLY, RECV_ONLY, INACTIVE;

        /**
         * As an SDP attribute: sendrecv, sendonly, recvonly, inactive.
         */
        String sdp() {
            return name().replace("_", "").toLowerCase(Locale.US);
        }

        static RtpTransceiverDirection fromSdp(String attribute) {
            for (RtpTransceiverDirection direction : values()) {
                if (direction.sdp().equals(attribute)) {
                    return direction;
                }
            }
            return null;
        }

        boolean receives() {
            return this == SEND_RECV || this == RECV_ONLY;
        }
    }

    public static final class RtpTransceiverInit {
        final RtpTransceiverDirection direction;

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this.direction = direction;
        }
    }

    private final MediaStreamTrack.MediaType mediaType;
    private final RtpSender sender = new RtpSender();
    private final RtpReceiver receiver;
    private volatile RtpTransceiverDirection direction;
    volatile RtpTransceiverDirection currentDirection;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiverDirection direction, MediaStreamTrack remoteTrack) {
        this.mediaType = mediaType;
        this.direction = direction;
        this.receiver = new RtpReceiver(remoteTrack);
    }

    public MediaStreamTrack.MediaType getMediaType() {
        return mediaType;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    /**
     * setDirection here always returns true and only stores the value; in WebRTC the change goes
     * to the native transceiver, which can refuse it, for example once the transceiver is stopped.
     */
    public boolean setDirection(RtpTransceiverDirection direction) {
        this.direction = direction;
        return true;
    }
}
