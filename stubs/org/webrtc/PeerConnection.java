// Stand-in for org.webrtc.PeerConnection (WebRTC's native library cannot run on a JVM). It writes
// the offer from the transceivers and data channels it was given (one m-line each, with their
// directions, its ice-ufrag/pwd and a certificate fingerprint), gathers a host candidate on
// 127.0.0.1 once the local description is set, checks the answer against the offer, and is
// connected once a remote answer and at least one remote candidate are set: ICE CONNECTED, state
// CONNECTED, data channels OPEN. No media flows. Only the offering side is supported. Observer
// calls come on the factory's signaling thread.
package org.webrtc;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class PeerConnection {
    public enum IceGatheringState {NEW, GATHERING, COMPLETE}

    public enum IceConnectionState {NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED}

    public enum PeerConnectionState {NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED}

    public enum SignalingState {STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED}

    public enum SdpSemantics {PLAN_B, UNIFIED_PLAN}

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.urls = Collections.singletonList(uri);
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        default void onConnectionChange(PeerConnectionState newState) {
        }

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    private static final List<PeerConnection> created = new ArrayList<>();
    private static final SecureRandom random = new SecureRandom();

    private final Observer observer;
    private final ExecutorService signalingThread;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private final List<IceCandidate> localCandidates = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final String iceUfrag = token(8);
    private final String icePwd = token(24);
    private final String fingerprint = fingerprint();
    private final long sessionId = Math.abs(random.nextLong() >> 1);
    private int sdpVersion = 1;
    private DatagramSocket hostSocket;
    private SessionDescription pendingOffer;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;

    /**
     * The configuration is ignored: no ICE servers are contacted and the SDP semantics make no
     * difference, unlike the library, which uses both.
     */
    PeerConnection(RTCConfiguration config, Observer observer, ExecutorService signalingThread) {
        this.observer = observer;
        this.signalingThread = signalingThread;
        synchronized (created) {
            created.add(this);
        }
    }

    /**
     * Stand-in only: every peer connection made so far, oldest first.
     */
    public static List<PeerConnection> created() {
        synchronized (created) {
            return new ArrayList<>(created);
        }
    }

    /**
     * Stand-in only: the data channels made on this connection.
     */
    public synchronized List<DataChannel> dataChannels() {
        return new ArrayList<>(dataChannels);
    }

    public synchronized RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType,
                                                     RtpTransceiver.RtpTransceiverInit init) {
        String trackId = "remote-" + mediaType.name().toLowerCase() + transceivers.size();
        MediaStreamTrack remoteTrack = mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                ? new VideoTrack(trackId) : new AudioTrack(trackId);
        RtpTransceiver transceiver = new RtpTransceiver(mediaType, init.direction, remoteTrack);
        transceivers.add(transceiver);
        return transceiver;
    }

    /**
     * init is ignored, so ordering, retransmit limits, negotiated channels and ids have no effect
     * here, unlike in the library.
     */
    public synchronized DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel = new DataChannel(label, signalingThread);
        dataChannels.add(channel);
        return channel;
    }

    public void createOffer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        final SessionDescription offer;
        synchronized (this) {
            offer = signalingState == SignalingState.CLOSED ? null
                    : new SessionDescription(SessionDescription.Type.OFFER, writeOffer());
            pendingOffer = offer;
        }
        signalingThread.execute(() -> {
            if (offer == null) {
                sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
            } else {
                sdpObserver.onCreateSuccess(offer);
            }
        });
    }

    /**
     * Always fails, even with a remote offer set, since this stub has no answering side; the
     * library answers once a remote offer is set.
     */
    public void createAnswer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        signalingThread.execute(() ->
                sdpObserver.onCreateFailure("CreateAnswer called without a remote offer."));
    }

    /**
     * Takes only the exact text of the latest createOffer result; the library also accepts answers
     * and edited offer text.
     */
    public void setLocalDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        String error = null;
        synchronized (this) {
            if (sdp.type != SessionDescription.Type.OFFER || pendingOffer == null
                    || !sdp.description.equals(pendingOffer.description)) {
                error = "SetLocalDescription: only an offer this connection created can be set.";
            } else if (signalingState != SignalingState.STABLE) {
                error = "Called in wrong state: " + signalingState;
            } else {
                localDescription = sdp;
                setSignalingState(SignalingState.HAVE_LOCAL_OFFER);
            }
        }
        reportSet(sdpObserver, error);
        if (error == null) {
            gatherHostCandidate();
        }
    }

    /**
     * Accepts only an answer to the local offer; the library also takes a remote offer and moves
     * to HAVE_REMOTE_OFFER.
     */
    public void setRemoteDescription(final SdpObserver sdpObserver, final SessionDescription sdp) {
        String error;
        synchronized (this) {
            error = applyAnswer(sdp);
        }
        reportSet(sdpObserver, error);
        if (error == null) {
            maybeConnect();
        }
    }

    private void reportSet(SdpObserver sdpObserver, String failure) {
        signalingThread.execute(() -> {
            if (failure != null) {
                sdpObserver.onSetFailure(failure);
            } else {
                sdpObserver.onSetSuccess();
            }
        });
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /**
     * false without a remote description or for a candidate that names no m-line of it.
     */
    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (this) {
            if (remoteDescription == null || signalingState == SignalingState.CLOSED) {
                return false;
            }
            // Checks only the candidate: prefix, the field count and the m-line index; the library
            // parses the whole candidate and rejects malformed ones.
            String[] fields = candidate.sdp.replaceFirst("^a=", "").split(" ");
            boolean knownLine = candidate.sdpMLineIndex >= 0 && candidate.sdpMLineIndex < mLineCount();
            if (!fields[0].startsWith("candidate:") || fields.length < 8 || !knownLine) {
                return false;
            }
            remoteCandidates.add(candidate);
        }
        maybeConnect();
        return true;
    }

    public synchronized boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.removeIf(c -> c.sdp.equals(candidate.sdp));
        }
        return true;
    }

    /**
     * Legacy stats: an "ssrc" report per receiving m-line whose sender the answer named, and the
     * candidate pair with the data channels' byte counts.
     */
    public boolean getStats(final StatsObserver statsObserver, MediaStreamTrack track) {
        final List<StatsReport> reports = new ArrayList<>();
        synchronized (this) {
            if (signalingState == SignalingState.CLOSED) {
                return false;
            }
            double now = System.currentTimeMillis();
            for (RtpTransceiver transceiver : transceivers) {
                RtpReceiver receiver = transceiver.getReceiver();
                if (transceiver.currentDirection == null || !transceiver.currentDirection.receives()
                        || receiver.remoteSsrc == 0) {
                    continue;
                }
                reports.add(new StatsReport("ssrc_" + receiver.remoteSsrc + "_recv", "ssrc", now, new StatsReport.Value[]{
                        new StatsReport.Value("ssrc", String.valueOf(receiver.remoteSsrc)),
                        new StatsReport.Value("mediaType", receiver.track().kind()),
                        new StatsReport.Value("trackIdentifier", receiver.track().id()),
                        new StatsReport.Value("bytesReceived", String.valueOf(receiver.bytesReceived)),
                        new StatsReport.Value("packetsReceived", String.valueOf(receiver.packetsReceived)),
                        new StatsReport.Value("packetsLost", String.valueOf(receiver.packetsLost))}));
            }
            if (!localCandidates.isEmpty() && !remoteCandidates.isEmpty()) {
                long sent = 0;
                long received = 0;
                for (DataChannel channel : dataChannels) {
                    sent += channel.bytesSent;
                    received += channel.bytesReceived;
                }
                boolean active = iceConnectionState == IceConnectionState.CONNECTED;
                reports.add(new StatsReport("Conn-0-1-0", "googCandidatePair", now, new StatsReport.Value[]{
                        new StatsReport.Value("googActiveConnection", String.valueOf(active)),
                        new StatsReport.Value("googLocalAddress", address(localCandidates.get(0))),
                        new StatsReport.Value("googRemoteAddress", address(remoteCandidates.get(0))),
                        new StatsReport.Value("bytesSent", String.valueOf(sent)),
                        new StatsReport.Value("bytesReceived", String.valueOf(received)),
                        new StatsReport.Value("googRtt", String.valueOf(roundTripTimeMs))}));
            }
        }
        signalingThread.execute(() -> statsObserver.onComplete(reports.toArray(new StatsReport[0])));
        return true;
    }

    /**
     * Both ends live in this process, so the link's round trip is 0 ms until a test plays a slower
     * network with setRoundTripTime.
     */
    private volatile long roundTripTimeMs;

    public void setRoundTripTime(long ms) {
        roundTripTimeMs = ms;
    }

    /**
     * Closes the data channels and the connection; the observer has heard of it when this returns.
     */
    public void close() {
        synchronized (this) {
            if (signalingState == SignalingState.CLOSED) {
                return;
            }
            for (DataChannel channel : dataChannels) {
                channel.setState(DataChannel.State.CLOSED);
            }
            setSignalingState(SignalingState.CLOSED);
            setIceConnectionState(IceConnectionState.CLOSED);
            setConnectionState(PeerConnectionState.CLOSED);
            if (hostSocket != null) {
                hostSocket.close();
            }
        }
        Future<?> done = signalingThread.submit(() -> {
        });
        if (!Thread.currentThread().getName().equals(PeerConnectionFactory.SIGNALING_THREAD)) {
            try {
                done.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } catch (ExecutionException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void dispose() {
        close();
        synchronized (created) {
            created.remove(this);
        }
    }

    private int mLineCount() {
        return transceivers.size() + (dataChannels.isEmpty() ? 0 : 1);
    }

    private String writeOffer() {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n")
                .append("o=- ").append(sessionId).append(' ').append(sdpVersion++).append(" IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n")
                .append("a=group:BUNDLE");
        for (int i = 0; i < mLineCount(); i++) {
            sdp.append(' ').append(i);
        }
        sdp.append("\r\n");
        for (int i = 0; i < transceivers.size(); i++) {
            RtpTransceiver transceiver = transceivers.get(i);
            boolean video = transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
            // Each media m-line offers one codec, where the library lists every codec its encoder
            // and decoder factories support.
            sdp.append(video ? "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" : "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
            transport(sdp, i);
            sdp.append("a=").append(transceiver.getDirection().sdp()).append("\r\n")
                    .append("a=rtcp-mux\r\n")
                    .append(video ? "a=rtpmap:96 H264/90000\r\n" : "a=rtpmap:111 opus/48000/2\r\n");
            MediaStreamTrack track = transceiver.getSender().track();
            if (track != null && transceiver.getDirection() != RtpTransceiver.RtpTransceiverDirection.RECV_ONLY) {
                sdp.append("a=msid:- ").append(track.id()).append("\r\n")
                        .append("a=ssrc:").append(transceiver.getSender().ssrc).append(" cname:").append(iceUfrag).append("\r\n");
            }
        }
        if (!dataChannels.isEmpty()) {
            sdp.append("m=application 9 UDP/DTLS/SCTP webrtc-datachannel\r\n");
            transport(sdp, transceivers.size());
            sdp.append("a=sctp-port:5000\r\n");
        }
        return sdp.toString();
    }

    private void transport(StringBuilder sdp, int mid) {
        sdp.append("c=IN IP4 0.0.0.0\r\n")
                .append("a=ice-ufrag:").append(iceUfrag).append("\r\n")
                .append("a=ice-pwd:").append(icePwd).append("\r\n")
                .append("a=fingerprint:sha-256 ").append(fingerprint).append("\r\n")
                .append("a=setup:actpass\r\n")
                .append("a=mid:").append(mid).append("\r\n");
    }

    /**
     * Checks an answer against the local offer; null when it is taken.
     */
    private String applyAnswer(SessionDescription sdp) {
        if (sdp.type != SessionDescription.Type.ANSWER || signalingState != SignalingState.HAVE_LOCAL_OFFER) {
            return "Failed to set remote " + sdp.type.canonicalForm() + " sdp: Called in wrong state: " + signalingState;
        }
        String[] sections = sdp.description.split("\r?\nm=");
        if (sections.length - 1 != mLineCount()) {
            return "Failed to set remote answer sdp: The order of m-lines in answer doesn't match order in offer.";
        }
        boolean sessionIce = sections[0].contains("a=ice-ufrag:") && sections[0].contains("a=fingerprint:");
        long[] ssrcs = new long[transceivers.size()];
        RtpTransceiver.RtpTransceiverDirection[] directions = new RtpTransceiver.RtpTransceiverDirection[transceivers.size()];
        for (int i = 1; i < sections.length; i++) {
            List<String> lines = Arrays.asList(sections[i].split("\r?\n"));
            if (!lines.contains("a=mid:" + (i - 1))) {
                return "Failed to set remote answer sdp: m-line " + (i - 1) + " has another mid.";
            }
            if (!sessionIce && !(sections[i].contains("a=ice-ufrag:") && sections[i].contains("a=fingerprint:"))) {
                return "Failed to set remote answer sdp: no ice-ufrag or fingerprint for m-line " + (i - 1) + ".";
            }
            if (i - 1 < transceivers.size()) {
                for (String line : lines) {
                    RtpTransceiver.RtpTransceiverDirection direction =
                            RtpTransceiver.RtpTransceiverDirection.fromSdp(line.replaceFirst("^a=", ""));
                    if (direction != null) {
                        directions[i - 1] = direction;
                    } else if (line.startsWith("a=ssrc:")) {
                        // An answer without an a=ssrc line leaves remoteSsrc at 0 for that m-line,
                        // which getStats then skips.
                        ssrcs[i - 1] = Long.parseLong(line.substring(7).split(" ")[0]);
                    }
                }
                if (directions[i - 1] == null) {
                    directions[i - 1] = RtpTransceiver.RtpTransceiverDirection.SEND_RECV;
                }
            }
        }
        for (int i = 0; i < transceivers.size(); i++) {
            RtpTransceiver transceiver = transceivers.get(i);
            // The answer's direction is the far end's: its sendonly is our recvonly.
            RtpTransceiver.RtpTransceiverDirection remote = directions[i];
            boolean weReceive = remote == RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                    || remote == RtpTransceiver.RtpTransceiverDirection.SEND_ONLY;
            boolean weSend = remote.receives();
            transceiver.currentDirection = weSend && weReceive ? RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                    : weReceive ? RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
                    : weSend ? RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                    : RtpTransceiver.RtpTransceiverDirection.INACTIVE;
            transceiver.getReceiver().remoteSsrc = ssrcs[i];
        }
        remoteDescription = sdp;
        setSignalingState(SignalingState.STABLE);
        return null;
    }

    private void gatherHostCandidate() {
        final IceCandidate candidate;
        synchronized (this) {
            if (hostSocket != null || signalingState == SignalingState.CLOSED) {
                return;
            }
            try {
                // The socket only reserves a port for the candidate; nothing is sent or read on
                // it, so no ICE checks take place.
                hostSocket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            candidate = new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 "
                    + hostSocket.getLocalPort() + " typ host generation 0 ufrag " + iceUfrag + " network-id 1");
            localCandidates.add(candidate);
        }
        signalingThread.execute(() -> {
            observer.onIceGatheringChange(IceGatheringState.GATHERING);
            observer.onIceCandidate(candidate);
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        });
    }

    private void maybeConnect() {
        synchronized (this) {
            if (localDescription == null || remoteDescription == null || remoteCandidates.isEmpty()
                    || iceConnectionState != IceConnectionState.NEW || signalingState == SignalingState.CLOSED) {
                return;
            }
            // Goes through CHECKING to CONNECTED at once, without any connectivity check, and
            // never reports COMPLETED, which the library can reach.
            setIceConnectionState(IceConnectionState.CHECKING);
            setConnectionState(PeerConnectionState.CONNECTING);
            setIceConnectionState(IceConnectionState.CONNECTED);
            setConnectionState(PeerConnectionState.CONNECTED);
            for (DataChannel channel : dataChannels) {
                channel.setState(DataChannel.State.OPEN);
            }
        }
    }

    private void setSignalingState(final SignalingState state) {
        signalingState = state;
        signalingThread.execute(() -> observer.onSignalingChange(state));
    }

    private void setIceConnectionState(final IceConnectionState state) {
        iceConnectionState = state;
        signalingThread.execute(() -> {
            observer.onIceConnectionChange(state);
            if (state == IceConnectionState.CONNECTED) {
                observer.onIceConnectionReceivingChange(true);
            }
        });
    }

    private void setConnectionState(final PeerConnectionState state) {
        connectionState = state;
        signalingThread.execute(() -> observer.onConnectionChange(state));
    }

    private static String address(IceCandidate candidate) {
        String[] fields = candidate.sdp.replaceFirst("^a=", "").split(" ");
        return fields[4] + ":" + fields[5];
    }

    private static String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(chars.charAt(random.nextInt(chars.length())));
        }
        return token.toString();
    }

    private static String fingerprint() {
        // No certificate is made: the fingerprint is the SHA-256 of random bytes, and no DTLS
        // handshake ever checks it.
        byte[] key = new byte[64];
        random.nextBytes(key);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                if (hex.length() > 0) {
                    hex.append(':');
                }
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
