/*
 * Runs preview video connections to remote phones, with one PreviewRtcClient per phone id, created
 * on first request and kept in a shared map. connectionNumber counts clients that have started
 * connecting but not yet reported success or failure. Once that count reaches
 * MAX_PARALLEL_CONNECTION, new clients wait in queueClient. Each client's first success or failure
 * frees its slot once and, on the UI thread, starts the next queued client or posts an end event.
 * A batch list of phone ids lets callers connect several phones, check that all are connected and
 * forward channel messages from one main phone to the others.
 */
package com.obroria.cloudphone.rtc

import android.os.Bundle
import android.view.ViewGroup
import com.selvalio.core.ext.eventPost
import com.selvalio.core.ext.logD
import com.selvalio.core.utils.AppInfo
import com.selvalio.uphonesdk.IUPhone
import com.selvalio.uphonesdk.IUPhoneListener
import com.selvalio.uphonesdk.OnInitCallBackListener
import com.selvalio.uphonesdk.UPhone
import com.selvalio.uphonesdk.USurfaceView
import com.selvalio.uphonesdk.util.Constant
import java.util.ArrayList
import java.util.LinkedList

/**
 * The singleton holds no state of its own; the map, queue and counters live in the companion, so
 * every client reads and changes the same ones.
 */
class PreviewRtcManager private constructor() {

    companion object {

        const val TAG = "PreviewRtcManager"

        /**
         * Example: while five started clients have not yet reported success or failure, a sixth
         * connect() puts its client in the queue instead.
         */
        const val MAX_PARALLEL_CONNECTION = 5

        @Volatile
        private var instance: PreviewRtcManager? = null

        private val iUPhoneMap: MutableMap<String, PreviewRtcClient> = mutableMapOf()

        /**
         * push and pop both work at the head of the list, so the most recently queued client is
         * started first.
         */
        private val queueClient = LinkedList<PreviewRtcClient>()

        private var connectionNumber = 0

        /**
         * Null means no batch: the batch methods then do nothing, and isBatchOperationEnd returns
         * true.
         */
        private var batchOperationUPhoneList: ArrayList<String>? = null

        fun getInstance(): PreviewRtcManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = PreviewRtcManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * The first request creates a client and starts or queues its connection, so the returned view
     * may not show video yet.
     */
    fun getPreviewUSurfaceView(uPhoneId: String): USurfaceView {
        return getPreviewUPhoneClient(uPhoneId).uSurfaceView
    }

    private fun getPreviewUPhoneClient(uPhoneId: String): PreviewRtcClient {
        return getPreviewUPhoneClient(uPhoneId, true) ?: createPreviewUPhoneClient(uPhoneId)
    }

    /**
     * With needCreate false, a missing id gives null and nothing is created or connected.
     */
    private fun getPreviewUPhoneClient(uPhoneId: String, needCreate: Boolean): PreviewRtcClient? {
        "uPhondId = $uPhoneId  getPreviewUPhoneClient".logD(TAG)
        val clientEntity = iUPhoneMap[uPhoneId]
        return if (needCreate && clientEntity == null) createPreviewUPhoneClient(uPhoneId) else clientEntity
    }

    private fun createPreviewUPhoneClient(uPhoneId: String): PreviewRtcClient {
        "uPhondId = $uPhoneId  createPreviewUPhoneClient".logD(TAG)
        val iUPhoneClientEntity = PreviewRtcClient(uPhoneId)
        // The entry must be in the map before connect(), which looks the client up by id; without
        // it that lookup would create another client and call connect again.
        iUPhoneMap[uPhoneId] = iUPhoneClientEntity
        connect(uPhoneId)
        return iUPhoneClientEntity
    }

    private fun connect(uPhoneId: String) {
        "uPhondId = $uPhoneId  RTC connect".logD(TAG)
        val rtcClient = getPreviewUPhoneClient(uPhoneId)
        // This check alone decides whether the client starts now or waits in the queue for a freed
        // slot.
        if (connectionNumber < MAX_PARALLEL_CONNECTION) {
            rtcClient.connect()
        } else {
            queueClient.push(rtcClient)
        }
    }

    /**
     * An unknown id reports true at once; otherwise the client reports through disconnectResult
     * when it leaves the queue or when the SDK reports the connection closed.
     */
    fun disconnect(uPhoneId: String, disconnectResult: (Boolean) -> Unit) {
        "uPhondId = $uPhoneId  RTC disconnect".logD(TAG)
        if (iUPhoneMap[uPhoneId] != null) {
            iUPhoneMap[uPhoneId]?.disconnect(disconnectResult)
        } else {
            disconnectResult.invoke(true)
        }
    }

    fun disconnectAll() {
        "RTC disconnectAll".logD(TAG)
        // Keys are copied first because each client's disconnect removes its own map entry, which
        // would break iteration over the live map.
        val uPhoneIdList = mutableSetOf<String>()
        for ((k, _) in iUPhoneMap) {
            uPhoneIdList.add(k)
        }
        for (uPhoneId in uPhoneIdList) {
            disconnect(uPhoneId) { }
        }
    }

    fun enableSoftCoding(uPhoneId: String, enable: Boolean) {
        // enable is passed as needCreate, so turning soft coding on creates and connects a missing
        // client, while turning it off only affects an existing one.
        getPreviewUPhoneClient(uPhoneId, enable)?.enableSoftCoding(enable)
    }

    fun setBatchOperationUPhone(uPhoneList: ArrayList<String>?) {
        batchOperationUPhoneList = uPhoneList
    }

    fun batchOperationConnect(){
        // Ids already in the map are reused; missing ones get a new client that connects or waits
        // in the queue.
        batchOperationUPhoneList?.forEach {
            getPreviewUPhoneClient(it)
        }
    }

    fun isBatchOperationEnd(uPhoneId: String?): Boolean{
        // Example: with the batch [a, b] and uPhoneId a, the result is true only if b is
        // connected; a is skipped even when it is not connected. Ids missing from the map are
        // created here.
        batchOperationUPhoneList?.forEach {
            if (!getPreviewUPhoneClient(it).isConnect && uPhoneId != it) {
                return false
            }
        }
        return true
    }

    fun sendBatchOperationChannelMessage(mainUPhoneId: String, message: ByteArray?) {
        if (message == null || message.isEmpty()) return
        // Every batch phone except the main one receives the message; any batch id not in the map
        // gets a new client first.
        batchOperationUPhoneList?.forEach {
            if (it != mainUPhoneId) {
                getPreviewUPhoneClient(it).sendChannelMessage(message)
            }
        }
    }

    /**
     * Wraps one SDK instance for one phone id and listens for its init and connection events; its
     * callbacks change the companion's counter, queue and map.
     */
    class PreviewRtcClient(private val uPhoneId: String) : OnInitCallBackListener, IUPhoneListener {

        private val iUPhone: IUPhone = UPhone(AppInfo.getApplication())

        private var disconnectResult: ((Boolean) -> Unit)? = null

        var isConnect: Boolean = false
            internal set

        private var isEnableSoftCoding: Boolean = false

        /**
         * Reconnection attempts since the last success; ten are allowed before the client is torn
         * down.
         */
        private var retryTimes: Int = 0

        /**
         * Counts retries caused by a duplicate-connection error; it is only logged.
         */
        private var retryTimes1026: Int = 0

        var uSurfaceView: USurfaceView = USurfaceView(AppInfo.getApplication())

        /**
         * Set by disconnect so that a later failure callback does not start a retry.
         */
        private var isDisconnect = false

        /**
         * Makes each client free its slot at most once; connect() does not clear it, so failures
         * after a reconnection do not lower the count again.
         */
        private var isNextConneced = false

        /**
         * Construction registers the listener and starts SDK init but does not connect; connecting
         * starts only through connect().
         */
        init {
            uSurfaceView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            iUPhone.registerUphoneListener(this)
            val bundle = Bundle()
            bundle.putString("PHONE_ID", uPhoneId)
            bundle.putString("GAME_PACKAGE_NAME", "com.tencent.tmgp.sgame/com.tencent.tmgp.sgame.SGameActivity")
            bundle.putBoolean("NEED_CAMERA", false)
            bundle.putBoolean("NEED_MIC", false)
            iUPhone.initSdk(bundle, this)
        }

        fun connect() {
            "uPhondId = $uPhoneId  PreviewRtcClient: connect".logD(TAG)
            isDisconnect = false
            isConnect = false
            disconnectResult = null
            // Each start takes a slot; the first success or failure callback gives it back through
            // nextConnection.
            connectionNumber++
            iUPhone.connectUPhone(uSurfaceView)
        }

        override fun success() {
        }

        override fun fail(description: String?) {
        }

        override fun onConnectionSuccess() {
            nextConnection()
            "uPhondId = $uPhoneId  connect success.".logD(TAG)
            isConnect = true
            retryTimes = 0
            // Applies a soft-coding request that arrived while the client was not connected.
            if (isEnableSoftCoding) {
                enableSoftCoding(true)
            }
        }

        override fun onConnectionFailure(errorCode: Int, errorMsg: String) {
            nextConnection()
            "uPhondId = $uPhoneId  connect fail reason: $errorMsg".logD(TAG)
            isConnect = false
            // nextConnection has already run, so a client disconnected on purpose frees its slot
            // but is not retried.
            if (isDisconnect) return
            // Example: failures one to ten each reconnect while retryTimes rises from 0 to 10; the
            // eleventh failure finds 10 and tears the client down.
            if (retryTimes < 10) {
                "retry connect retryTimes1026: $retryTimes1026".logD(TAG)
                // A duplicate-connection error reconnects with true, any other error with false.
                if (errorCode == Constant.ERROR_DUPLICATE_CONNECTION) {
                    retryTimes1026++
                    iUPhone.reconnection(true)
                } else {
                    iUPhone.reconnection(false)
                }
                "retry connect retryTimes :$retryTimes".logD(TAG)
                retryTimes++
            } else {
                // Retries exhausted: tear down the connection and drop the client
                iUPhone.disconnectUPhone()
                uSurfaceView.release()
                // Without this entry, the next lookup for this id creates and connects a fresh
                // client.
                iUPhoneMap.remove(uPhoneId)
            }
        }

        override fun onConnectionClose(errorCode: Int, errorMsg: String) {
            // Only disconnect() sets this callback and connect() clears it, so a close without a
            // pending disconnect reports nothing.
            disconnectResult?.invoke(true)
        }

        fun disconnect(disconnectResult: (Boolean) -> Unit) {
            "uPhondId = $uPhoneId  PreviewRtcClient: disconnect".logD(TAG)
            isDisconnect = true
            isEnableSoftCoding = false
            this.disconnectResult = disconnectResult
            // A client still waiting in the queue never connected, so no close will report for it.
            if (queueClient.remove(this)) disconnectResult.invoke(true)
            iUPhone.disconnectUPhone()
            uSurfaceView.release()
            // After removal the manager no longer finds this client, and a later request for the
            // id builds a new one.
            iUPhoneMap.remove(uPhoneId)
        }

        fun nextConnection() {
            if (!isNextConneced) {
                isNextConneced = true
                connectionNumber--
                AppInfo.postUI {
                    if (!queueClient.isEmpty()) {
                        queueClient.pop().connect()
                    } else {
                        eventPost("phone_preview_rtc_connect_end", true)
                    }
                }
            }
        }

        override fun onDrawFirstFrame() {
        }

        fun enableSoftCoding(enable: Boolean) {
            // The setting is stored even when not connected, and is applied on connection success
            // or when the data channel opens.
            isEnableSoftCoding = enable
            if (!isConnect) {
                "uPhondId = $uPhoneId  enableSoftCoding: is not connect".logD(TAG)
                return
            }
            if (enable) {
                "uPhondId = $uPhoneId  enableSoftCoding: 1001".logD(TAG)
                iUPhone.sendControlMsg(1001)// 1001--软编
            } else {
                "uPhondId = $uPhoneId  enableSoftCoding: 1002".logD(TAG)
                iUPhone.sendControlMsg(1002)// 1002--硬编
            }
        }

        fun sendChannelMessage(message: ByteArray?) {
            iUPhone.sendChannelMessage(message)
        }

        override fun onChannelStatus(result: String) {
            "channelstate：result $result".logD(TAG)
            // Each time the channel opens, the stored setting is sent, so a client without soft
            // coding sends 1002.
            if ("open" == result) {
                "data channel opened.".logD(TAG)
                if (isEnableSoftCoding) {
                    "channelstate --->>>  uPhondId = $uPhoneId  enableSoftCoding: 1001".logD(TAG)
                    iUPhone.sendControlMsg(1001)// 1001--软编
                } else {
                    "channelstate --->>>  uPhondId = $uPhoneId  enableSoftCoding: 1002".logD(TAG)
                    iUPhone.sendControlMsg(1002)// 1002--硬编
                }
            }
        }

        override fun onChannelMessage(message: ByteArray?) {
        }

        override fun onControlResult(type: Int, code: Int, message: String) {
            "uPhondId = $uPhoneId  control msg: type = $type   result = $code   error = $message".logD(TAG)
            // Only the forced-connection type changes state; the other types only log the result.
            when (type) {
                // 分辨率设置
                Constant.TYPE_CHANGE_RESOLUTION -> {
                    if (code == 0) {
                        "分辨率设置成功".logD(TAG)
                    } else {
                        "分辨率设置失败".logD(TAG)
                    }
                }
                // 多人同屏
                Constant.TYPE_START_SCREEN_SHARE -> {
                    if (code == 0) {
                        "开启多人同屏成功 $message".logD(TAG)
                    } else {
                        "开启多人同屏失败, error: $message".logD(TAG)
                    }
                }
                Constant.TYPE_STOP_SCREEN_SHARE -> {
                    if (code == 0) {
                        "停止多人同屏成功 $message".logD(TAG)
                    } else {
                        "停止多人同屏失败, error: $message".logD(TAG)
                    }
                }
                // 被踢出
                Constant.TYPE_FORCE_CONNECTION -> {
                    "被强制踢出".logD(TAG)
                    // Disconnects with an empty callback, which also blocks further retries and
                    // removes the client from the map.
                    disconnect { }
                }
                // 启动游戏
                Constant.TYPE_LAUNCH_GAME -> {
                    if (code == 0) {
                        "游戏启动成功".logD(TAG)
                    } else {
                        "游戏启动失败".logD(TAG)
                    }
                }
            }
        }
    }
}
