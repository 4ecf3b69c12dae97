package com.obroria.cloudphone

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import stub.platform.Signaling

/** The data channel of the newest peer connection whose offer went to phoneId (null before one). */
fun channelOf(phoneId: String): DataChannel? {
    val offer = Signaling.lastOffer(phoneId) ?: return null
    return PeerConnection.created().lastOrNull { it.localDescription?.description == offer }?.dataChannels()?.first()
}

/** Runs the main looper, its clock standing still, until condition holds (seconds at most). */
fun awaitIdle(seconds: Int, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("timed out")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
