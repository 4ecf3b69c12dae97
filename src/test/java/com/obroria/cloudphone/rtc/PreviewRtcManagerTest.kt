package com.obroria.cloudphone.rtc

import com.selvalio.core.utils.AppInfo
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.awaitIdle
import com.obroria.cloudphone.channelOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.webrtc.DataChannel
import stub.platform.Signaling
import wumi.Control
import java.net.InetSocketAddress

@RunWith(AppTestRunner::class)
class PreviewRtcManagerTest {
    private lateinit var server: HttpServer
    private val manager get() = PreviewRtcManager.getInstance()

    @Before
    fun startSignaling() {
        // Port 0 lets the OS pick a free port, which is read back for the URL below.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        Signaling.mount(server)
        server.start()
        // Set only after start, when the bound port is known.
        System.setProperty("uphonesdk.rtc.url", "http://127.0.0.1:${server.address.port}/")
    }

    @After
    fun stop() {
        manager.setBatchOperationUPhone(null)
        manager.disconnectAll()
        server.stop(0)
    }

    @Test
    fun sevenPreviewsConnectFiveAtATimeAndSetTheirCoding() {
        val ids = (1..7).map { "uphone-p$it" }.onEach(Signaling::addPhone)
        // Soft coding is turned on before any view exists, and for the first phone only.
        manager.enableSoftCoding(ids[0], true)
        val views = ids.map { manager.getPreviewUSurfaceView(it) }
        // a started client has taken its view's touches; the last two wait in the queue
        assertEquals(listOf(true, true, true, true, true, false, false), views.map { shadowOf(it).onTouchListener != null })

        // All seven channels open in the end, so the two queued clients do start once a slot
        // frees.
        awaitIdle(10) { ids.all { channelOf(it)?.state() == DataChannel.State.OPEN } }
        // The soft-coded phone receives code 134 and the default one 135; 134 never reaches the
        // second phone.
        awaitIdle(10) { codes(ids[0]).contains(134) && codes(ids[1]).contains(135) }
        val soft = sentProto(ids[0]).first { it.code == 134 }
        assertEquals(2, soft.msg.unpack(Control.secm::class.java).v)
        assertFalse(codes(ids[1]).contains(134))
    }

    @Test
    fun queuedPreviewDisconnectedBeforeItsTurnNeverConnects() {
        val ids = (1..7).map { "uphone-q$it" }.onEach(Signaling::addPhone)
        ids.forEach { manager.getPreviewUSurfaceView(it) }
        var result: Boolean? = null
        // The callback runs before any looper turn, since result is checked with no idle in
        // between.
        manager.disconnect(ids[5]) { result = it }
        assertEquals(true, result)
        awaitIdle(10) { (ids - ids[5]).all { channelOf(it)?.state() == DataChannel.State.OPEN } }
        // The removed phone never got an offer, so it left the queue before reaching signalling.
        assertNull(Signaling.lastOffer(ids[5]))
    }

    @Test
    fun batchMessageReachesEveryOtherPhone() {
        val ids = arrayListOf("uphone-b1", "uphone-b2", "uphone-b3").onEach(Signaling::addPhone)
        manager.setBatchOperationUPhone(ids)
        manager.batchOperationConnect()
        // Passing null polls until the whole batch connect has finished.
        awaitIdle(10) { manager.isBatchOperationEnd(null) }

        val message = Control.raw_msg.newBuilder().setCode(115).build().toByteArray()
        // Sent from b1's side; the copy must arrive on the other two channels but not on b1's own.
        manager.sendBatchOperationChannelMessage("uphone-b1", message)
        awaitIdle(10) { sent("uphone-b2").any { it.contentEquals(message) } && sent("uphone-b3").any { it.contentEquals(message) } }
        assertTrue(sent("uphone-b1").none { it.contentEquals(message) })
    }


    /**
     * Only binary frames count; each frame's remaining bytes are copied into a new array.
     */
    private fun sent(phoneId: String): List<ByteArray> =
        channelOf(phoneId)!!.sent().filter { it.binary }.map { ByteArray(it.data.remaining()).also(it.data::get) }

    private fun sentProto(phoneId: String) = sent(phoneId).map { Control.raw_msg.parseFrom(it) }

    /**
     * Just the message codes, in the order the channel sent them.
     */
    private fun codes(phoneId: String) = sentProto(phoneId).map { it.code }

}
