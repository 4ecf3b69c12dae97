/*
 * Runs one WebRTC session with a cloud phone. The caller creates the factory, then the peer
 * connection, then runs the offer/answer and ICE exchange, and finally closes. Each step is queued
 * on a static single-thread executor, so calls from one or several clients run one at a time in
 * the order they were submitted. The SDP observer stores the one local description, sets it, and
 * hands it to onLocalDescription once its turn in the exchange comes; remote ICE candidates that
 * arrive earlier are held until then. The first error sets isError, which makes later executor
 * tasks return early, and close tears down each native object along with the factory.
 */
package com.selvalio.uphonesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.selvalio.uphonesdk.bean.LiveInfoCapabilityBean;
import com.selvalio.uphonesdk.bean.MultiStartResponse;
import com.selvalio.uphonesdk.bean.MultiStopResponse;
import com.selvalio.uphonesdk.util.Constant;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpParameters;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * The peer connection to one cloud phone: it receives the phone's screen and sound, sends camera
 * and microphone when asked, and carries control messages over a data channel (JSON text and
 * protobuf bytes).
 *
 * Every WebRTC call runs on one executor thread shared by all clients. Events that reach the UI
 * (connection state, channel state, data channel messages, errors) are posted to the main thread.
 *
 * Incoming text messages are JSON: {"type":10001..10010,"result":n,"desc":s} for operation
 * results, {"code":124|125|126,...} for the live and multi-screen replies, and
 * {"code":202,"body":{"cmd":"0x01"|"0x00","camera":s}} for a camera request.
 */
public class PeerConnectionClient {
    private static final String TAG = "PCRTCClient";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    /**
     * Label of the channel created locally; channels that the phone opens are only logged, in
     * onDataChannel.
     */
    private static final String DATA_CHANNEL_LABEL = "uphone";
    /**
     * These three values are used by enableLocalVideo when the matching parameter is zero or
     * negative.
     */
    private static final int HD_VIDEO_WIDTH = 1280;
    private static final int HD_VIDEO_HEIGHT = 720;
    private static final int DEFAULT_FPS = 30;

    /**
     * Because it is static, every PeerConnectionClient in the process shares this one thread. Each
     * client's fields are therefore touched from a single thread, but a slow task in one client
     * delays the others.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Settings of the data channel; see DataChannel.Init.
     */
    public static class DataChannelParameters {
        /**
         * These values are copied field by field into DataChannel.Init in
         * createPeerConnectionInternal.
         */
        public final boolean ordered;
        public final int maxRetransmitTimeMs;
        public final int maxRetransmits;
        public final String protocol;
        public final boolean negotiated;
        public final int id;

        public DataChannelParameters(boolean ordered, int maxRetransmitTimeMs, int maxRetransmits,
                                     String protocol, boolean negotiated, int id) {
            this.ordered = ordered;
            this.maxRetransmitTimeMs = maxRetransmitTimeMs;
            this.maxRetransmits = maxRetransmits;
            this.protocol = protocol;
            this.negotiated = negotiated;
            this.id = id;
        }
    }

    /**
     * Peer connection settings.
     */
    public static class PeerConnectionParameters {
        /**
         * Of these fields the code here reads only videoWidth, videoHeight, videoFps, needMic and
         * dataChannelParameters. Whether a camera track exists depends on the capturer passed to
         * createPeerConnection, not on needCamera.
         */
        public final boolean videoCallEnabled;
        public final boolean loopback;
        public final int videoWidth;
        public final int videoHeight;
        public final int videoFps;
        public final int videoMaxBitrate;
        public final String videoCodec;
        public final boolean videoCodecHwAcceleration;
        public final boolean videoFlexfecEnabled;
        public final int audioStartBitrate;
        public final String audioCodec;
        public final boolean noAudioProcessing;
        public final boolean aecDump;
        public final boolean saveInputAudioToFile;
        public final boolean useOpenSLES;
        public final boolean disableBuiltInAEC;
        public final boolean disableBuiltInAGC;
        public final boolean disableBuiltInNS;
        public final boolean disableWebRtcAGCAndHPF;
        public final boolean enableRtcEventLog;
        public final DataChannelParameters dataChannelParameters;
        public final boolean needCamera;
        public final boolean needMic;

        public PeerConnectionParameters(boolean videoCallEnabled, boolean loopback, int videoWidth,
                                        int videoHeight, int videoFps, int videoMaxBitrate, String videoCodec,
                                        boolean videoCodecHwAcceleration, boolean videoFlexfecEnabled,
                                        int audioStartBitrate, String audioCodec, boolean noAudioProcessing,
                                        boolean aecDump, boolean saveInputAudioToFile, boolean useOpenSLES,
                                        boolean disableBuiltInAEC, boolean disableBuiltInAGC,
                                        boolean disableBuiltInNS, boolean disableWebRtcAGCAndHPF,
                                        boolean enableRtcEventLog, DataChannelParameters dataChannelParameters,
                                        boolean needCamera, boolean needMic) {
            this.videoCallEnabled = videoCallEnabled;
            this.loopback = loopback;
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            this.videoFps = videoFps;
            this.videoMaxBitrate = videoMaxBitrate;
            this.videoCodec = videoCodec;
            this.videoCodecHwAcceleration = videoCodecHwAcceleration;
            this.videoFlexfecEnabled = videoFlexfecEnabled;
            this.audioStartBitrate = audioStartBitrate;
            this.audioCodec = audioCodec;
            this.noAudioProcessing = noAudioProcessing;
            this.aecDump = aecDump;
            this.saveInputAudioToFile = saveInputAudioToFile;
            this.useOpenSLES = useOpenSLES;
            this.disableBuiltInAEC = disableBuiltInAEC;
            this.disableBuiltInAGC = disableBuiltInAGC;
            this.disableBuiltInNS = disableBuiltInNS;
            this.disableWebRtcAGCAndHPF = disableWebRtcAGCAndHPF;
            this.enableRtcEventLog = enableRtcEventLog;
            this.dataChannelParameters = dataChannelParameters;
            this.needCamera = needCamera;
            this.needMic = needMic;
        }
    }

    /**
     * Peer connection events.
     */
    public interface PeerConnectionEvents {
        /**
         * Called on the executor thread, not the main thread, once the local offer or answer has
         * been set.
         */
        void onLocalDescription(final SessionDescription sdp);

        /**
         * Also called on the executor thread, once for each gathered local candidate.
         */
        void onIceCandidate(final IceCandidate candidate);

        void onIceCandidatesRemoved(final IceCandidate[] candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onConnected();

        void onDisconnected();

        /**
         * Called on the executor thread at the end of closeInternal, after the factory has been
         * disposed.
         */
        void onPeerConnectionClosed();

        /**
         * The connection was closed (PeerConnectionState CLOSED).
         */
        void onClosed();

        void onPeerConnectionStatsReady(final StatsReport[] reports);

        /**
         * Posted to the main thread, and only for the first error; later errors are just logged.
         */
        void onPeerConnectionError(final String description);

        /**
         * "open" or "closed".
         */
        void onChannelStateChanged(String state);

        /**
         * An operation result 10001-10010 (Constant.TYPE_*) with its result code and text.
         */
        void onDataChannelMsg(int type, int result, String desc);

        void onLiveInfoCapability(LiveInfoCapabilityBean bean);

        void ServerMsgStartMulti(MultiStartResponse response);

        void ServerMsgStopMulti(MultiStopResponse response);

        /**
         * The data channel is open.
         */
        void onStartGame();

        /**
         * The phone asked for the local camera (202) to be shown or hidden.
         */
        void onLocalVideoShow(boolean show, String cameraName);
    }

    private final Context appContext;
    private final EglBase rootEglBase;
    private final PeerConnectionParameters peerConnectionParameters;
    private final PeerConnectionEvents events;
    private final String phoneId;
    /**
     * Each UI-facing event goes through this handler, so those callbacks run on the main looper in
     * the order they were posted.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PCObserver pcObserver = new PCObserver();
    private final SDPObserver sdpObserver = new SDPObserver();
    private final Gson gson = new Gson();

    /**
     * Null until the factory task has run, and null again after close.
     */
    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private DataChannel dataChannel;
    private RtpTransceiver videoTransceiver;
    private AudioTrack remoteAudioTrack;
    private AudioSource audioSource;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private VideoSource videoSource;
    private VideoTrack localVideoTrack;
    /**
     * Starts true because capture begins only when the phone asks for the camera. This flag keeps
     * startCapture and stopCapture from being called twice in a row.
     */
    private boolean videoCapturerStopped = true;
    // Remote candidates wait here until the remote description is set; null afterwards.
    private List<IceCandidate> queuedRemoteCandidates;
    /**
     * The one offer or answer this client creates. A second onCreateSuccess while it is set is
     * reported as an error, and nothing here clears it.
     */
    private SessionDescription localDescription;
    /**
     * Taken from the signaling parameters, then overwritten by createOffer (true) or createAnswer
     * (false). onSetSuccess uses it to know which description is set first.
     */
    private boolean isInitiator;
    /**
     * Volatile because reportError can be reached from observer callbacks. Once it is true, the
     * executor tasks that check it return without touching the peer connection.
     */
    private volatile boolean isError;
    private Timer statsTimer;
    /**
     * Written by send on the caller's thread, so it records each send attempt, including messages
     * later dropped because the channel was not open.
     */
    private volatile long lastUserOperationTimestamp;
    /**
     * Fallback camera name for a 202 request whose body has no camera field; it stays empty until
     * setCameraType is called.
     */
    private volatile String cameraType = "";

    public PeerConnectionClient(Context appContext, EglBase eglBase,
                                PeerConnectionParameters peerConnectionParameters,
                                PeerConnectionEvents events, String phoneId) {
        this.appContext = appContext;
        this.rootEglBase = eglBase;
        this.peerConnectionParameters = peerConnectionParameters;
        this.events = events;
        this.phoneId = phoneId;
    }

    /**
     * Must be called before createPeerConnection. Because both run on the same executor, calling
     * them back to back is enough for factory to be set when the connection task runs. The encoder
     * factory has the Intel VP8 flag on and H.264 High profile off, and both codec factories share
     * the root EGL context.
     */
    public void createPeerConnectionFactory(final PeerConnectionFactory.Options options) {
        executor.execute(() -> {
            PeerConnectionFactory.initialize(
                    PeerConnectionFactory.InitializationOptions.builder(appContext).createInitializationOptions());
            EglBase.Context eglContext = rootEglBase.getEglBaseContext();
            factory = PeerConnectionFactory.builder()
                    .setOptions(options)
                    .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglContext, true, false))
                    .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglContext))
                    .createPeerConnectionFactory();
        });
    }

    /**
     * localRender shows the camera, remoteSinks the phone's screen; videoCapturer is null without
     * a camera.
     */
    public void createPeerConnection(final VideoSink localRender, final List<VideoSink> remoteSinks,
                                     final VideoCapturer videoCapturer,
                                     final AppRTCClient.SignalingParameters signalingParameters) {
        // Stored on the caller's thread before the task is queued, so enableLocalVideo and
        // closeInternal can read it later.
        this.videoCapturer = videoCapturer;
        executor.execute(() -> {
            // Any exception during setup, such as one caused by a null remoteSinks list, becomes a
            // single reported error instead of escaping the executor thread.
            try {
                createPeerConnectionInternal(localRender, remoteSinks, signalingParameters);
            } catch (Exception e) {
                reportError("Failed to create peer connection: " + e.getMessage());
            }
        });
    }

    private void createPeerConnectionInternal(VideoSink localRender, List<VideoSink> remoteSinks,
                                              AppRTCClient.SignalingParameters signalingParameters) {
        // Nothing is reported here: the method only logs and leaves peerConnection null, so later
        // calls all become no-ops.
        if (factory == null || isError) {
            Log.e(TAG, "Peerconnection factory is not created");
            return;
        }
        // A fresh queue collects remote candidates that arrive before negotiation finishes;
        // drainCandidates later replaces it with null.
        queuedRemoteCandidates = new ArrayList<>();
        isInitiator = signalingParameters.initiator;

        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(signalingParameters.iceServers);
        // Unified Plan is required for the transceiver API used below.
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        peerConnection = factory.createPeerConnection(rtcConfig, pcObserver);

        // The phone's screen and sound are received whatever videoCallEnabled says.
        videoTransceiver = peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
        RtpTransceiver audioTransceiver = peerConnection.addTransceiver(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
                new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
        // The receiver tracks exist as soon as the transceivers are added, so the sinks can be
        // attached before negotiation.
        VideoTrack remoteVideoTrack = (VideoTrack) videoTransceiver.getReceiver().track();
        for (VideoSink sink : remoteSinks) {
            remoteVideoTrack.addSink(sink);
        }
        remoteAudioTrack = (AudioTrack) audioTransceiver.getReceiver().track();

        // With a microphone, the same audio transceiver is reused for sending. Passing false to
        // setTrack means the sender will not dispose the track.
        if (peerConnectionParameters.needMic) {
            audioSource = factory.createAudioSource(new MediaConstraints());
            AudioTrack localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource);
            audioTransceiver.getSender().setTrack(localAudioTrack, false);
            audioTransceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV);
        }
        if (videoCapturer != null) {
            // The camera starts when the phone asks for it (202).
            surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", rootEglBase.getEglBaseContext());
            videoSource = factory.createVideoSource(videoCapturer.isScreencast());
            videoCapturer.initialize(surfaceTextureHelper, appContext, videoSource.getCapturerObserver());
            localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
            // The track stays disabled until enableLocalVideo(true); the local preview sink is
            // attached now.
            localVideoTrack.setEnabled(false);
            localVideoTrack.addSink(localRender);
            videoTransceiver.getSender().setTrack(localVideoTrack, false);
            // Sending on the transceiver that also receives the phone's screen keeps both video
            // directions on one transceiver.
            videoTransceiver.setDirection(RtpTransceiver.RtpTransceiverDirection.SEND_RECV);
        }

        DataChannelParameters dcp = peerConnectionParameters.dataChannelParameters;
        // Without data channel parameters no channel is created, so every send is dropped and no
        // control messages arrive.
        if (dcp != null) {
            DataChannel.Init init = new DataChannel.Init();
            init.ordered = dcp.ordered;
            init.negotiated = dcp.negotiated;
            init.maxRetransmits = dcp.maxRetransmits;
            init.maxRetransmitTimeMs = dcp.maxRetransmitTimeMs;
            init.id = dcp.id;
            init.protocol = dcp.protocol;
            dataChannel = peerConnection.createDataChannel(DATA_CHANNEL_LABEL, init);
            // The observer keeps its own reference to the channel, so its state and message
            // callbacks read from that object.
            dataChannel.registerObserver(new DCObserver(dataChannel));
        }
        Log.d(TAG, "Peer connection created for " + phoneId);
    }

    /**
     * Marks this side as the initiator; the SDP observer then sets the offer and passes it to
     * onLocalDescription.
     */
    public void createOffer() {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                isInitiator = true;
                peerConnection.createOffer(sdpObserver, new MediaConstraints());
            }
        });
    }

    /**
     * Expects the remote offer to have been set already through setRemoteDescription; the answer
     * is passed on only after it has been set locally.
     */
    public void createAnswer() {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                isInitiator = false;
                peerConnection.createAnswer(sdpObserver, new MediaConstraints());
            }
        });
    }

    /**
     * Completion arrives in SDPObserver.onSetSuccess, which decides whether to flush the queued
     * candidates.
     */
    public void setRemoteDescription(final SessionDescription sdp) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                peerConnection.setRemoteDescription(sdpObserver, sdp);
            }
        });
    }

    /**
     * Until drainCandidates has run, candidates are held in the queue; afterwards they go straight
     * to the peer connection. If the connection was never created or has failed, the candidate is
     * silently dropped.
     */
    public void addRemoteIceCandidate(final IceCandidate candidate) {
        executor.execute(() -> {
            if (peerConnection != null && !isError) {
                if (queuedRemoteCandidates != null) {
                    queuedRemoteCandidates.add(candidate);
                } else {
                    peerConnection.addIceCandidate(candidate);
                }
            }
        });
    }

    public void removeRemoteIceCandidates(final IceCandidate[] candidates) {
        executor.execute(() -> {
            if (peerConnection == null || isError) {
                return;
            }
            // Candidates queued before the remote description must be added before they can go.
            drainCandidates();
            peerConnection.removeIceCandidates(candidates);
        });
    }

    /**
     * Applies to every encoding of the video sender. The value is in kbps, so 2500 becomes
     * 2,500,000 bps. Null leaves the encodings without a maximum, and inputs above 2,147,483 kbps
     * overflow int. A failure is only logged.
     */
    public void setVideoMaxBitrate(final Integer maxBitrateKbps) {
        executor.execute(() -> {
            if (peerConnection == null || videoTransceiver == null || isError) {
                return;
            }
            RtpSender sender = videoTransceiver.getSender();
            RtpParameters parameters = sender.getParameters();
            for (RtpParameters.Encoding encoding : parameters.encodings) {
                encoding.maxBitrateBps = maxBitrateKbps == null ? null : maxBitrateKbps * 1000;
            }
            if (!sender.setParameters(parameters)) {
                Log.e(TAG, "RtpSender.setParameters failed.");
            }
        });
    }

    /**
     * While enabled, legacy stats reach onPeerConnectionStatsReady every periodMs.
     */
    public void enableStatsEvents(boolean enable, int periodMs) {
        executor.execute(() -> {
            // Any earlier timer is cancelled first, so repeated calls never leave two timers
            // running.
            if (statsTimer != null) {
                statsTimer.cancel();
                statsTimer = null;
            }
            if (enable) {
                // The daemon timer thread only schedules work; getStats itself runs on the
                // executor. periodMs must be positive, because Timer.schedule rejects zero or
                // negative periods, and the first tick fires immediately.
                statsTimer = new Timer("stats", true);
                statsTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        executor.execute(() -> getStats());
                    }
                }, 0, periodMs);
            }
        });
    }

    private void getStats() {
        if (peerConnection == null || isError) {
            return;
        }
        // Requests legacy stats for all tracks (the track argument is null); the observer passes
        // the reports straight to the event interface.
        boolean success = peerConnection.getStats(reports -> events.onPeerConnectionStatsReady(reports), null);
        if (!success) {
            Log.e(TAG, "getStats() returns false!");
        }
    }

    /**
     * Starts or stops the camera, if there is one.
     */
    public void enableLocalVideo(final boolean enable) {
        executor.execute(() -> {
            // Does nothing when no capturer was given, because the track is only created in that
            // case.
            if (localVideoTrack == null) {
                return;
            }
            localVideoTrack.setEnabled(enable);
            // Capture starts on the first enable and again after each stop, so repeated enables
            // don't restart the camera. Zero or negative settings fall back to the defaults: width
            // 0, height 0 and fps 0 give 1280x720 at 30 fps.
            if (enable && videoCapturerStopped) {
                int width = peerConnectionParameters.videoWidth > 0 ? peerConnectionParameters.videoWidth : HD_VIDEO_WIDTH;
                int height = peerConnectionParameters.videoHeight > 0 ? peerConnectionParameters.videoHeight : HD_VIDEO_HEIGHT;
                int fps = peerConnectionParameters.videoFps > 0 ? peerConnectionParameters.videoFps : DEFAULT_FPS;
                videoCapturer.startCapture(width, height, fps);
                videoCapturerStopped = false;
            } else if (!enable && !videoCapturerStopped) {
                stopCapture();
            }
        });
    }

    /**
     * If the wait inside stopCapture is interrupted, the thread's interrupt flag is restored and
     * the capturer is still marked as stopped.
     */
    private void stopCapture() {
        try {
            videoCapturer.stopCapture();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        videoCapturerStopped = true;
    }

    /**
     * Mutes the phone's sound.
     */
    public void setAudioMute(final boolean mute) {
        executor.execute(() -> {
            // Only the received audio is affected; the microphone track is left as it is.
            if (remoteAudioTrack != null) {
                remoteAudioTrack.setEnabled(!mute);
            }
        });
    }

    /**
     * "back" or "front": the camera the capturer uses.
     */
    public void setCameraType(String cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * Time (ms since the epoch) of the last message sent to the phone.
     */
    public long getLong_LastUserOperationTimestamp() {
        return lastUserOperationTimestamp;
    }

    public void sendCtrlMsg(String json) {
        // JSON goes out as a UTF-8 text frame, while sendProtoMsg sends binary frames.
        send(json.getBytes(StandardCharsets.UTF_8), false);
    }

    public void sendProtoMsg(byte[] bytes) {
        send(bytes, true);
    }

    /**
     * The array is wrapped, not copied, so the caller must not change it until the queued task has
     * sent it. A message is dropped with a warning while the channel is missing or not OPEN;
     * nothing is kept for later.
     */
    private void send(final byte[] data, final boolean binary) {
        lastUserOperationTimestamp = System.currentTimeMillis();
        executor.execute(() -> {
            if (dataChannel == null || dataChannel.state() != DataChannel.State.OPEN) {
                Log.w(TAG, "Data channel not open, message dropped.");
                return;
            }
            dataChannel.send(new DataChannel.Buffer(ByteBuffer.wrap(data), binary));
        });
    }

    public void close() {
        // Queued behind any pending work, so earlier calls finish before teardown starts.
        executor.execute(this::closeInternal);
    }

    private void closeInternal() {
        Log.d(TAG, "Closing peer connection to " + phoneId);
        // Cancelled first so the timer queues no new getStats tasks; tasks already queued find
        // peerConnection null and return.
        if (statsTimer != null) {
            statsTimer.cancel();
            statsTimer = null;
        }
        // The connection is closed first, then the data channel is disposed, and only then the
        // connection itself.
        if (peerConnection != null) {
            peerConnection.close();
        }
        if (dataChannel != null) {
            dataChannel.dispose();
            dataChannel = null;
        }
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        // Media sources are disposed after the peer connection that was sending their tracks.
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        if (videoCapturer != null) {
            // A running capturer is stopped before it is disposed.
            if (!videoCapturerStopped) {
                stopCapture();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        // The factory is disposed as well, so this instance holds no factory after close.
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        // Runs on the executor thread; it is not posted to the main thread.
        events.onPeerConnectionClosed();
    }

    /**
     * Adds the queued candidates in arrival order and sets the queue to null, so
     * addRemoteIceCandidate adds directly from then on; a second call does nothing.
     */
    private void drainCandidates() {
        if (queuedRemoteCandidates != null) {
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Every error is logged, but only the first is reported, because isError is set before the
     * post and later calls stop at the check.
     */
    private void reportError(final String errorMessage) {
        Log.e(TAG, "Peerconnection error: " + errorMessage);
        if (isError) {
            return;
        }
        isError = true;
        mainHandler.post(() -> events.onPeerConnectionError(errorMessage));
    }

    /**
     * Runs on the main thread. A "type" field takes precedence over "code": any message with it
     * becomes onDataChannelMsg, with result 0 and desc empty when those fields are absent, and a
     * non-integer type throws JSONException, which is only logged. Other messages are dispatched
     * by code (0 when absent), and the whole text is parsed again by Gson into the matching bean.
     */
    private void handleMessage(String text) {
        try {
            JSONObject message = new JSONObject(text);
            if (message.has("type")) {
                events.onDataChannelMsg(message.getInt("type"), message.optInt("result"), message.optString("desc"));
                return;
            }
            switch (message.optInt("code")) {
                case Constant.CODE_LIVE_INFO_CAPABILITY:
                    events.onLiveInfoCapability(gson.fromJson(text, LiveInfoCapabilityBean.class));
                    break;
                case Constant.CODE_SCREEN_SHARE_START:
                    events.ServerMsgStartMulti(gson.fromJson(text, MultiStartResponse.class));
                    break;
                case Constant.CODE_SCREEN_SHARE_STOP:
                    events.ServerMsgStopMulti(gson.fromJson(text, MultiStopResponse.class));
                    break;
                case Constant.CODE_CAMERA_REQUEST:
                    // Only cmd exactly "0x01" shows the camera; "0x00", any other value, or a
                    // missing body hides it. For example, {"cmd":"0x01"} with cameraType "front"
                    // gives show true and the name "front".
                    JSONObject body = message.optJSONObject("body");
                    boolean show = body != null && "0x01".equals(body.optString("cmd"));
                    String camera = body != null ? body.optString("camera", cameraType) : cameraType;
                    // enableLocalVideo only queues the change, so the listener may be told before
                    // capture actually starts or stops.
                    enableLocalVideo(show);
                    events.onLocalVideoShow(show, camera);
                    break;
                default:
                    Log.d(TAG, "Unhandled data channel message: " + text);
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "Bad data channel message: " + text, e);
        }
    }

    private class DCObserver implements DataChannel.Observer {
        private final DataChannel channel;

        DCObserver(DataChannel channel) {
            this.channel = channel;
        }

        @Override
        public void onBufferedAmountChange(long previousAmount) {
        }

        @Override
        public void onStateChange() {
            // Runs on a WebRTC thread, so events are posted. OPEN posts both callbacks in one
            // runnable, so onChannelStateChanged always comes before onStartGame; CONNECTING and
            // CLOSING are only logged.
            DataChannel.State state = channel.state();
            Log.d(TAG, "Data channel state changed: " + channel.label() + ": " + state);
            if (state == DataChannel.State.OPEN) {
                mainHandler.post(() -> {
                    events.onChannelStateChanged("open");
                    events.onStartGame();
                });
            } else if (state == DataChannel.State.CLOSED) {
                mainHandler.post(() -> events.onChannelStateChanged("closed"));
            }
        }

        @Override
        public void onMessage(DataChannel.Buffer buffer) {
            // Binary frames from the phone are dropped; only text frames are decoded.
            if (buffer.binary) {
                Log.d(TAG, "Binary data channel message ignored.");
                return;
            }
            ByteBuffer data = buffer.data;
            // The payload is copied before posting, so the posted text does not depend on the
            // buffer after onMessage returns; remaining() limits the copy to the unread part.
            byte[] bytes = new byte[data.remaining()];
            data.get(bytes);
            final String text = new String(bytes, StandardCharsets.UTF_8);
            mainHandler.post(() -> handleMessage(text));
        }
    }

    private class PCObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(final IceCandidate candidate) {
            // Candidate events go through the executor, so onIceCandidate runs on that thread
            // rather than the main thread.
            executor.execute(() -> events.onIceCandidate(candidate));
        }

        @Override
        public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
            executor.execute(() -> events.onIceCandidatesRemoved(candidates));
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
            Log.d(TAG, "SignalingState: " + newState);
        }

        @Override
        public void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
            Log.d(TAG, "IceConnectionState: " + newState);
            // CONNECTED and DISCONNECTED are posted to the main thread, FAILED becomes a reported
            // error, and other states are only logged.
            if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                mainHandler.post(events::onIceConnected);
            } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                mainHandler.post(events::onIceDisconnected);
            } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                reportError("ICE connection failed.");
            }
        }

        @Override
        public void onConnectionChange(final PeerConnection.PeerConnectionState newState) {
            Log.d(TAG, "PeerConnectionState: " + newState);
            // The overall connection state follows the same pattern, with CLOSED also passed on as
            // onClosed.
            if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                mainHandler.post(events::onConnected);
            } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                mainHandler.post(events::onDisconnected);
            } else if (newState == PeerConnection.PeerConnectionState.CLOSED) {
                mainHandler.post(events::onClosed);
            } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
                reportError("DTLS connection failed.");
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            Log.d(TAG, "IceConnectionReceiving changed to " + receiving);
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
            Log.d(TAG, "IceGatheringState: " + newState);
        }

        @Override
        public void onAddStream(final MediaStream stream) {
        }

        @Override
        public void onRemoveStream(final MediaStream stream) {
        }

        /**
         * Channels opened by the phone get no observer; all traffic uses the channel created
         * locally.
         */
        @Override
        public void onDataChannel(final DataChannel dc) {
            Log.d(TAG, "Remote data channel " + dc.label() + " ignored.");
        }

        @Override
        public void onRenegotiationNeeded() {
        }
    }

    /**
     * One observer serves both create and set calls. As initiator: onCreateSuccess stores and sets
     * the offer, onSetSuccess with no remote description sends it, and a later
     * setRemoteDescription of the answer drains the candidates. As answerer: setting the remote
     * offer finds no local description and does nothing; createAnswer then sets the answer, and
     * onSetSuccess sends it and drains the candidates.
     */
    private class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(final SessionDescription desc) {
            // The check and the store happen on the calling thread, and only setLocalDescription
            // is queued on the executor.
            if (localDescription != null) {
                reportError("Multiple SDP create.");
                return;
            }
            localDescription = desc;
            executor.execute(() -> {
                if (peerConnection != null && !isError) {
                    peerConnection.setLocalDescription(sdpObserver, desc);
                }
            });
        }

        @Override
        public void onSetSuccess() {
            executor.execute(() -> {
                if (peerConnection == null || isError) {
                    return;
                }
                if (isInitiator) {
                    // Local offer set first, remote answer second.
                    if (peerConnection.getRemoteDescription() == null) {
                        events.onLocalDescription(localDescription);
                    } else {
                        drainCandidates();
                    }
                } else if (peerConnection.getLocalDescription() != null) {
                    // Remote offer set first, local answer second.
                    events.onLocalDescription(localDescription);
                    drainCandidates();
                }
            });
        }

        @Override
        public void onCreateFailure(final String error) {
            reportError("createSDP error: " + error);
        }

        @Override
        public void onSetFailure(final String error) {
            reportError("setSDP error: " + error);
        }
    }
}
