/*
 * Signaling for AppRTCClient runs over HTTP POST rather than a room connection. The local offer
 * SDP is posted and the answer comes back in the same reply; ICE candidates are posted one per
 * request, and the remote side's candidates are fetched by polling. Offer and candidate work runs
 * on one single-thread executor, so those tasks and the polling loop run one at a time in
 * submission order. A valid answer goes to the SignalingEvents listener and starts the poll, which
 * ends when setIceConnectionState reports a connected or failed state, or after a fixed number of
 * rounds.
 */
package com.selvalio.uphonesdk;

import android.util.Log;

import com.google.gson.Gson;
import com.selvalio.uphonesdk.bean.AnswerBean;
import com.selvalio.uphonesdk.bean.CandidateBean;
import com.selvalio.uphonesdk.bean.CandidateResponseBean;
import com.selvalio.uphonesdk.bean.RtcAnswerBean;
import com.selvalio.uphonesdk.okhttputils.BaseEntity;
import com.selvalio.uphonesdk.okhttputils.OkHttpCallback;
import com.selvalio.uphonesdk.okhttputils.OkHttpClientManager;
import com.selvalio.uphonesdk.util.Constant;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

public class HttpRTCClient implements AppRTCClient {
    private static final String TAG = "RTCClient";
    private final AppRTCClient.SignalingEvents events;
    private final ExecutorService executor;
    /**
     * This is volatile because setIceConnectionState writes it on the caller's thread while the
     * poll loop reads it on the executor thread. sendOfferSdp resets it to NEW, so a state left
     * over from an earlier attempt does not end a new poll at once.
     */
    private volatile PeerConnection.IceConnectionState iceConnState;
    /**
     * When forceConnect is set, this fixed text is sent in the offer field in place of the SDP
     * description.
     */
    private final String forceSdp = "Request force connection";
    private String offerSdp;
    private String phoneId;
    private String accessToken;
    private Gson mGson;
    /**
     * requestUuid and serial are fixed for the life of the instance, and the same pair goes into
     * every request this client makes: offer, candidate and poll.
     */
    private String requestUuid;//请求id
    private String serial;//序列号
    private boolean forceConnect = false;

    public HttpRTCClient(AppRTCClient.SignalingEvents events) {
        this.events = events;
        // One worker thread, so queued offer, candidate and polling tasks never overlap and run in
        // the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
        this.mGson = new Gson();
        requestUuid = UUID.randomUUID().toString();
        // The first 8 characters of a random UUID are hex digits. For example, a UUID starting
        // 3f2a9c1e-... gives the serial 3f2a9c1e.
        serial = UUID.randomUUID().toString().substring(0, 8);
    }

    /**
     * Does nothing; no request is made here, and network traffic begins with sendOfferSdp.
     */
    @Override
    public void connectToRoom(AppRTCClient.RoomConnectionParameters connectionParameters) {

    }

    /**
     * Send offer SDP to the other participant.
     */
    @Override
    public void sendOfferSdp(final SessionDescription sdp) {
        // Runs on the executor, so the state reset and the offer post stay in order with any
        // candidate sends already queued.
        this.executor.execute(new Runnable() {
            public void run() {
                iceConnState = PeerConnection.IceConnectionState.NEW;
                offerSdp = sdp.description;
                if (forceConnect){
                    offerSdp = forceSdp;
                }
                sendSdpNewApi();
            }
        });

    }

    /**
     * Send answer SDP to the other participant.
     */
    @Override
    public void sendAnswerSdp(SessionDescription sdp) {

    }

    /**
     * Send Ice candidate to the other participant.
     */
    @Override
    public void sendLocalIceCandidate(final IceCandidate candidate) {
        // Each local candidate is posted in its own request. The post itself is asynchronous, but
        // while the poll loop holds the executor, newly queued candidates wait until the loop
        // ends.
        this.executor.execute(new Runnable() {
            public void run() {
                sendCandidateNewApi(candidate);
            }
        });
    }

    /**
     * Send removed ICE candidates to the other participant.
     */
    @Override
    public void sendLocalIceCandidateRemovals(IceCandidate candidates[]) {
    }

    @Override
    public void disconnectFromRoom() {
        // shutdown lets tasks already queued finish, including a running poll loop, but rejects
        // new ones. The answer callback checks isShutdown so it does not submit the poll after
        // this.
        this.executor.shutdown();
    }

    @Override
    public void setClientParams(String phoneId, String accessToken) {
        // Set these before sendOfferSdp: the phone id goes into every request and the token into
        // the offer. A null value removes its key from the JSON body, so an unset field is simply
        // absent.
        this.phoneId = phoneId;
        this.accessToken = accessToken;
    }

    @Override
    public void setForceConnect(boolean connect) {
        // Read when the queued offer task runs, not when sendOfferSdp is called.
        this.forceConnect = connect;
    }

    @Override
    public void setIceConnectionState(PeerConnection.IceConnectionState state) {
        this.iceConnState = state;
    }

    /**
     * Builds the offer body, logs it without the token, and posts it asynchronously; the answer or
     * failure arrives later through the callback.
     */
    public void sendSdpNewApi() {
        JSONObject body = new JSONObject();
        try {
            body.put("request_id", requestUuid);
            body.put("phone_id", phoneId);
            body.put("offer", offerSdp);
            body.put("serial", serial);
            body.put("token", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The base URL comes from the uphonesdk.rtc.url system property and the path is appended
        // directly, so the base must end with a slash.
        String url = System.getProperty("uphonesdk.rtc.url", "https://rtc.example/") + "api/v1/send_offer_receive_answer";
        // the access token is kept out of the log
        JSONObject logParams = new JSONObject();
        try {
            // A copy made through a string round trip, so removing the token below leaves the
            // request body untouched. If the copy fails, the log shows an empty object.
            logParams = new JSONObject(body.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logParams.remove("token");
        Log.i(TAG, "sendSdpNewApi req params:" + logParams.toString() + "url: " + url);
        OkHttpClientManager.getInstance().postJsonAsyn(url, body.toString(), new OkHttpCallback<BaseEntity<AnswerBean>>() {
            @Override
            public void onSuccess(BaseEntity<AnswerBean> response) {
                // An answer that arrives after disconnectFromRoom is dropped: the executor that
                // would poll for candidates is shut down.
                if (executor.isShutdown()) {
                    return;
                }
                // A reply with data is turned into an SDP or an error by getResultFromResponse. A
                // missing reply or empty data becomes a channel error.
                if (response != null && response.getData() != null) {
                    AnswerBean answerBean = response.getData();
                    InnerResult result = getResultFromResponse(answerBean.answer);
                    // Only code 0 counts as success. Any other code, from the server or from the
                    // parser's fallback, goes with its text to onChannelError.
                    if (result.code == 0) {
                        final SessionDescription sdp = new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm("answer"), result.desc);
                        events.onRemoteDescription(sdp);
                        // The poll is queued only after onRemoteDescription returns, so fetched
                        // candidates are delivered after the answer.
                        startReceiveCandidate();
                    } else {
                        events.onChannelError(result.code, result.desc);
                    }
                } else {
                    Log.e(TAG, "sendSdpNewApi onSuccess is null. " + response);
                    if (events != null) {
                        // If a reply object exists, its own code is reported; with no reply object
                        // at all, the generic create-connection error is used.
                        int code = response != null ? response.getCode() : Constant.ERROR_CREATE_CONN;
                        events.onChannelError(code, Constant.getErrorMessage(code));
                    }
                }
            }

            @Override
            public void onFailure(BaseEntity response, String message) {
                Log.e(TAG, "sendSdpNewApi onFailure message: " + message);
                if (events != null) {
                    // Failures are classified by substrings of the message: "timeout" maps to the
                    // timeout error, "Unable to resolve host" to the connection error, and
                    // anything else to the create-connection error. Matching is case-sensitive, so
                    // "Timeout" falls through to the last branch.
                    if (message.contains("timeout")) {
                        events.onChannelError(Constant.ERROR_CONN_TIMEOUT, Constant.getErrorMessage(Constant.ERROR_CONN_TIMEOUT));
                    } else if (message.contains("Unable to resolve host")) {
                        events.onChannelError(Constant.ERROR_CONN_ERROR, Constant.getErrorMessage(Constant.ERROR_CONN_ERROR));
                    } else {
                        events.onChannelError(Constant.ERROR_CREATE_CONN, Constant.getErrorMessage(Constant.ERROR_CREATE_CONN));
                    }
                }
            }
        });
    }

    /**
     * 循环启动接收后台返回的candidate
     */
    private void startReceiveCandidate() {
        // Any exception from the loop ends polling and is only logged.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    waitCandidateNewApi();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rounds 1 to 5 sleep 200 ms and later rounds sleep 1 s. Round 15 exits after its sleep
     * without polling, so there are at most 14 polls over about 11 s of sleep (5 × 0.2 s + 10 × 1
     * s).
     */
    private void waitCandidateNewApi() {
        int waitCount = 0;
        while (true) {
            try {
                // Stops as soon as the reported state is CONNECTED, FAILED, DISCONNECTED or
                // CLOSED; any other state keeps polling.
                if (iceConnState == PeerConnection.IceConnectionState.CONNECTED
                        || iceConnState == PeerConnection.IceConnectionState.FAILED
                        || iceConnState == PeerConnection.IceConnectionState.DISCONNECTED
                        || iceConnState == PeerConnection.IceConnectionState.CLOSED) {
                    break;
                }
                waitCount++;
                if (waitCount > 5) {
                    Thread.sleep(1000);
                } else {
                    Thread.sleep(200);
                }
                //循环15次停止
                if (waitCount == 15) {
                    Log.e(TAG, "failed to get candidates.");
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // getCandidateNewApi returns before its reply arrives, so replies from successive
            // rounds can overlap and may be handled out of order.
            getCandidateNewApi();
        }
    }

    /**
     * The body wraps the single candidate in a one-element candidates array, next to the request
     * id, phone id and serial; no token is sent.
     */
    public void sendCandidateNewApi(final IceCandidate candidate) {
        JSONObject body = new JSONObject();
        JSONArray candidates = new JSONArray();
        JSONObject data = new JSONObject();
        try {
            body.put("request_id", requestUuid);
            body.put("phone_id", phoneId);
            data.put("candidate", candidate.sdp);
            data.put("sdp_m_line_index", candidate.sdpMLineIndex);
            data.put("sdp_mid", candidate.sdpMid);
            candidates.put(data);
            body.put("candidates", candidates);
            body.put("serial", serial);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = System.getProperty("uphonesdk.rtc.url", "https://rtc.example/") + "api/v1/send_candidate";
        Log.i(TAG, "sendCandidateNewApi request params:" + body.toString() + "\n url: " + url);
        OkHttpClientManager.getInstance().postJsonAsyn(url, body.toString(), new OkHttpCallback<BaseEntity<AnswerBean>>() {
            @Override
            public void onSuccess(BaseEntity<AnswerBean> response) {
                // The reply is only logged, and nothing from it reaches the events listener.
                Log.i(TAG, "sendCandidateNewApi onSuccess response: " + response.toString());
            }

            @Override
            public void onFailure(BaseEntity response, String message) {
                Log.i(TAG, "sendCandidateNewApi onFailure message: " + message);
            }
        });
    }

    /**
     * 获取其它客户端的candidate
     */
    private void getCandidateNewApi() {
        // Asks for the remote side's candidates using the same request id, phone id and serial as
        // the offer.
        JSONObject body = new JSONObject();
        try {
            body.put("request_id", requestUuid);
            body.put("phone_id", phoneId);
            body.put("serial", serial);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = body.toString();
        String url = System.getProperty("uphonesdk.rtc.url", "https://rtc.example/") + "api/v1/receive_candidate";
        OkHttpClientManager.getInstance().postJsonAsyn(url, params, new OkHttpCallback<BaseEntity<CandidateResponseBean>>() {
            @Override
            public void onSuccess(BaseEntity<CandidateResponseBean> response) {
                CandidateResponseBean bean = response.getData();
                Log.i(TAG, "getCandidateNewApi onSuccess response :" + response);
                // A reply with no data counts as zero candidates, so nothing is delivered.
                int candidatesLength = bean != null ? bean.getCandidates().size() : 0;
                if (bean != null && candidatesLength > 0) {
                    for (int i = 0; i < candidatesLength; ++i) {
                        CandidateBean cb = bean.getCandidates().get(i);
                        String sdpMid = cb.getSdp_mid();
                        int sdpLineIndex = cb.getSdp_m_line_index();
                        String sdp = cb.getCandidate();
                        // Any candidate whose text contains "host" anywhere is skipped. For
                        // example, a line with "typ host" is dropped, while one with "typ srflx"
                        // is passed on.
                        if (sdp.contains("host")) {
                            Log.d(TAG, "not welcome host candidate: " + sdp);
                            continue;
                        }
                        Log.i(TAG, "getCandidateNewApi onSuccess CandidateBean :" + cb.toString());
                        final IceCandidate candidate = new IceCandidate(sdpMid, sdpLineIndex, sdp);
                        // Each remaining candidate goes to the listener in the order the server
                        // listed it.
                        events.onRemoteIceCandidate(candidate);
                    }
                }
            }

            @Override
            public void onFailure(BaseEntity response, String message) {
                // Failure is only logged; the poll loop tries again on its next round.
                Log.e("getCandidateNewApi", "onFailure message: " + message);
            }
        });
    }

    /**
     * The answer has three shapes. {code, desc} is a server error passed on as is. {sdp} is
     * success: code 0, with the SDP in desc. Anything else, text that is not JSON included,
     * becomes 1001.
     */
    private InnerResult getResultFromResponse(String answer) {
        InnerResult result = new InnerResult();
        try {
            JSONObject object = new JSONObject(answer);
            // The checks run in order, so {"code":1,"desc":"x","sdp":"..."} returns code 1: the
            // error shape wins over sdp. {"code":1} alone, with no desc and no sdp, falls to the
            // generic error.
            if (object.has("code") && object.has("desc")) {
                result.code = object.getInt("code");
                result.desc = object.getString("desc");
            } else if (object.has("sdp")) {
                result.code = 0;
                result.desc = object.getString("sdp");
            } else {
                result.code = Constant.ERROR_CREATE_CONN;
                result.desc = Constant.getErrorMessage(Constant.ERROR_CREATE_CONN);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            result.code = Constant.ERROR_CREATE_CONN;
            result.desc = Constant.getErrorMessage(Constant.ERROR_CREATE_CONN);
        }
        return result;
    }

    /**
     * Parses the answer with Gson into RtcAnswerBean and maps its code to a fixed message. An
     * unlisted code gets the default message, and an answer that Gson turns into null returns an
     * empty string.
     */
    private String parseServerErrorCode(String answer) {
        Log.e("RTCClient", "before trim answer----" + answer);
        String err = "";
        answer.replaceAll("\\\\n", "");
        answer.replaceAll("\\\\", "");
        Log.e("RTCClient", "after trim answer----" + answer);
        if (mGson != null) {
            RtcAnswerBean rtcAnswerBean = this.mGson.fromJson(answer, RtcAnswerBean.class);
            if (rtcAnswerBean != null) {
                int code = rtcAnswerBean.code;
                // Some labels are Constant names and the others are literal numbers. Every case
                // label must be a distinct compile-time constant, so adding a literal equal to one
                // of the Constant values will not compile.
                switch (code) {
                    case Constant.ERROR_INIT_CONN:
                        err = "初始化连接失败";
                        break;
                    case Constant.ERROR_CREATE_CONN:
                        err = "创建连接失败";
                        break;
                    case Constant.ERROR_CONN_TIMEOUT:
                        err = "初始化实例失败";
                        break;
                    case 1003:
                        err = "创建用户失败";
                        break;
                    case 1004:
                        err = "打开键设备失败";
                        break;
                    case 1005:
                        err = "打开触摸设备失败";
                        break;
                    case 1006:
                        err = "打开点设备失败";
                        break;
                    case 1007:
                        err = "打开音频管道失败";
                        break;
                    case Constant.ERROR_CREATE_ANSWER:
                        err = "创建answer失败";
                        break;
                    case Constant.ERROR_CONTAINER_INTERNAL:
                        err = "容器内部错误";
                        break;
                    case 1010:
                        err = "查找aac编码器失败";
                        break;
                    case 1011:
                        err = "创建aac编码器失败";
                        break;
                    case 1012:
                        err = "不支持的采样格式";
                        break;
                    case 1013:
                        err = "打开aac上下文失败";
                        break;
                    case 1014:
                        err = "创建aac包失败";
                        break;
                    case 1015:
                        err = "申请aac帧失败";
                        break;
                    case 1016:
                        err = "申请aac数据缓冲区失败";
                        break;
                    case 1017:
                        err = "申请输出上下文失败";
                        break;
                    case 1018:
                        err = "创建视频流失败";
                        break;
                    case 1019:
                        err = "创建音频流失败";
                        break;
                    case 1020:
                        err = "复制音频参数失败";
                        break;
                    case 1021:
                        err = "avio打开失败";
                        break;
                    case 1022:
                        err = "写入文件头失败";
                        break;
                    case 1023:
                        err = "写入视频数据失败";
                        break;
                    case 1024:
                        err = "写入音频数据失败";
                        break;
                    case Constant.ERROR_INVALID_PARAM:
                        err = "无效的参数";
                        break;
                    case Constant.ERROR_DUPLICATE_CONNECTION:
                        err = "连接重复";
                        break;
                    case 1027:
                        err = "生成offer超时";
                        break;
                    case 1028:
                        err = "生成candidate超时";
                        break;
                    case 1029:
                        err = "创建sdp失败";
                        break;
                    case -1:
                        err = "服务发生错误";
                        break;
                    default:
                        err = "未知错误";
                        break;
                }
            }
        }
        return err;
    }


    /**
     * A non-static inner class, so each instance keeps a reference to its HttpRTCClient. Code 0
     * means desc holds the answer SDP; any other code pairs with an error message in desc.
     */
    public class InnerResult {
        public int code;
        public String desc;
    }
}
