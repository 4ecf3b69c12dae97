package com.selvalio.uphonesdk;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.List;

/**
 * Signalling between this client and the cloud phone.
 */
public interface AppRTCClient {

    /**
     * Where to connect; the HTTP signalling needs nothing of it.
     */
    class RoomConnectionParameters {
    }

    void connectToRoom(RoomConnectionParameters connectionParameters);

    void sendOfferSdp(final SessionDescription sdp);

    void sendAnswerSdp(final SessionDescription sdp);

    void sendLocalIceCandidate(final IceCandidate candidate);

    void sendLocalIceCandidateRemovals(final IceCandidate[] candidates);

    void disconnectFromRoom();

    void setClientParams(String phoneId, String accessToken);

    void setForceConnect(boolean connect);

    void setIceConnectionState(PeerConnection.IceConnectionState state);

    /**
     * What a peer connection is built from.
     */
    class SignalingParameters {
        public final List<PeerConnection.IceServer> iceServers;
        public final boolean initiator;
        public final String clientId;
        public final String wssUrl;
        public final String wssPostUrl;
        public final SessionDescription offerSdp;
        public final List<IceCandidate> iceCandidates;

        public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator,
                                   String clientId, String wssUrl, String wssPostUrl,
                                   SessionDescription offerSdp, List<IceCandidate> iceCandidates) {
            this.iceServers = iceServers;
            this.initiator = initiator;
            this.clientId = clientId;
            this.wssUrl = wssUrl;
            this.wssPostUrl = wssPostUrl;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }
    }

    /**
     * Signalling events.
     */
    interface SignalingEvents {
        /**
         * The room is joined and the signalling parameters are known.
         */
        void onConnectedToRoom(final SignalingParameters params);

        void onRemoteDescription(final SessionDescription sdp);

        void onRemoteIceCandidate(final IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates);

        void onChannelClose();

        /**
         * Signalling failed: code is an SDK or server error code.
         */
        void onChannelError(int code, final String description);
    }
}
