// Stand-in for org.webrtc.RtpParameters (WebRTC's native library cannot run on a JVM): the encodings
// of a sender.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {
    public static class Encoding {
        public Integer maxBitrateBps;
    }

    public final List<Encoding> encodings = new ArrayList<>();
}
