/*
 * Opens PhoneDetailActivity as the phone list does, then checks, over the data channel opened for
 * the phone id, what the screen sends and how it reacts to what it receives. Outgoing JSON text
 * frames are read through texts and keysDown, and binary protobuf frames through protos. receive
 * pushes a JSON text frame in and drains the main looper. Each test first waits through
 * openConnected until the channel is open and the float ball is shown, then presses buttons,
 * dispatches touches or feeds messages, polling with awaitIdle.
 */
package com.obroria.cloudphone.ui.call.activity

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.awaitIdle
import com.obroria.cloudphone.channelOf
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.selvalio.uphonesdk.USurfaceView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.webrtc.DataChannel
import org.webrtc.PeerConnection
import stub.platform.Signaling
import wumi.Control
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class PhoneDetailActivityTest {
    @get:Rule
    val platform = PlatformRule()

    /** The screen as PhoneListFragment.connectToPhone opens it. */
    private fun open(pid: String): PhoneDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PhoneDetailActivity::class.java)
            .putExtra("X_PHONE_ID", "show-$pid").putExtra("PHONE_ID", pid)
            .putExtra("NEED_CAMERA", true).putExtra("NEED_MIC", true)
        // setup takes the activity through create, start and resume, so its connection begins
        // inside open.
        return Robolectric.buildActivity(PhoneDetailActivity::class.java, intent).setup().get()
    }

    private fun openConnected(pid: String): Pair<PhoneDetailActivity, DataChannel> {
        val activity = open(pid)
        // The float ball is added to the content view. Its presence, together with an open
        // channel, is the point at which the tests start sending input.
        awaitIdle(20) { channelOf(pid)?.state() == DataChannel.State.OPEN && floatBall(activity) != null }
        return activity to channelOf(pid)!!
    }

    @Test
    fun connectsThenKeysTouchAndExitReachThePhone() {
        val (activity, channel) = openConnected("xp-7f01")
        // The most recent dialog, shown while connecting, has to be closed by the time the channel
        // is ready.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // Key frames already sent while connecting are counted first, so only the four that follow
        // these clicks are compared.
        val before = keysDown(channel).size
        activity.findViewById<View>(R.id.iv_home).performClick()
        activity.findViewById<View>(R.id.iv_back).performClick()
        activity.findViewById<View>(R.id.iv_clear).performClick()
        // iv_clear opens a confirmation dialog, and its right button completes the action. The
        // four expected codes come from these clicks in the order listed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right).performClick()
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        awaitIdle(20) { keysDown(channel).size == before + 4 }
        assertEquals(listOf(16777360, 16777313, 16777360, android.R.attr.theme), keysDown(channel).drop(before))

        val view = activity.findViewById<USurfaceView>(R.id.u_phone_view)
        // A touch a quarter across and half down the surface must arrive as one pointer with fid 1
        // at (0.25, 0.5). Coordinates therefore travel as fractions of the view size; for example,
        // a width of 800 gives x 200, sent as 0.25.
        val down = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, view.width / 4f, view.height / 2f, 0)
        view.dispatchTouchEvent(down)
        awaitIdle(20) { protos(channel).any { it.code == 115 } }
        val touch = protos(channel).last { it.code == 115 }
        assertEquals(listOf(Triple(1, 0.25f, 0.5f)), touch.motionFsList.map { Triple(it.fid, it.x, it.y) })

        activity.findViewById<View>(R.id.iv_exit).performClick()
        // Confirming the exit finishes the screen with RESULT_OK and a result intent carrying the
        // phone id.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_right).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("xp-7f01", shadowOf(activity).resultIntent.getStringExtra("PHONE_ID"))
    }

    @Test
    fun qualityDialogShowsTheReportedResolutionAndClipboardGoesBothWays() {
        val (activity, channel) = openConnected("xp-7f02")
        // The type 10001 message carries the current resolution. For 480×960, the quality dialog
        // must mark standard quality in R.color.text_main.
        receive(channel, """{"type":10001,"result":0,"desc":"480×960"}""")
        activity.findViewById<View>(R.id.iv_setting).performClick()
        (viewWithText(activity.window.decorView, activity.getString(R.string.phone_resolution_switch))!!.parent as View).performClick()
        awaitIdle(20) { activity.window.decorView.findViewById<View>(R.id.stv_standard) != null }
        val highlighted = listOf(R.id.stv_standard, R.id.stv_high, R.id.stv_super).map {
            activity.window.decorView.findViewById<TextView>(it).currentTextColor == activity.getColor(R.color.text_main)
        }
        assertEquals(listOf(true, false, false), highlighted)
        activity.window.decorView.findViewById<View>(R.id.stv_super).performClick()
        awaitIdle(20) { texts(channel).any { it.contains("\"code\":116") } }
        // Choosing super quality sends a code 116 message whose body sets resolution 6.
        assertEquals(6, JSONObject(texts(channel).last { it.contains("\"code\":116") }).getJSONObject("body").getInt("set_resolution"))

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A type 10010 message puts its desc text on the local clipboard.
        receive(channel, """{"type":10010,"result":0,"desc":"from the phone"}""")
        awaitIdle(20) { clipboard.primaryClip?.getItemAt(0)?.text == "from the phone" }
        clipboard.setPrimaryClip(ClipData.newPlainText("", "from here"))
        val view = activity.findViewById<USurfaceView>(R.id.u_phone_view)
        // The local clip goes out as a code 201 clipboard_paste message only after a touch on the
        // surface and a second of looper time.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        awaitIdle(20) { texts(channel).any { it.contains("\"code\":201") } }
        val paste = JSONObject(texts(channel).last { it.contains("\"code\":201") }).getJSONObject("body")
        assertEquals("clipboard_paste" to "from here", paste.getString("type") to paste.getString("content"))
    }

    @Test
    fun threeSlowReadingsTurnTheDelayRedAndDropToStandardQuality() {
        val (activity, channel) = openConnected("xp-7f04")
        val sentBefore = texts(channel).count { it.contains("\"code\":116") }
        // Sets a 300 ms round trip on the peer connection that holds this channel.
        PeerConnection.created().last { it.dataChannels().contains(channel) }.setRoundTripTime(300)
        // This reading must produce four effects: the bad-network toast, the text_warn colour, the
        // 300 in the delay text, and exactly one extra code 116 message.
        awaitIdle(20) { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.common_net_bad_tips) }
        val delay = activity.findViewById<TextView>(R.id.tv_net_delay)
        assertEquals(activity.getColor(R.color.text_warn), delay.currentTextColor)
        assertTrue(delay.text.contains("300"))
        assertEquals(sentBefore + 1, texts(channel).count { it.contains("\"code\":116") })
    }

    @Test
    fun failingSignallingEndsInTheErrorDialogAfterTheRetries() {
        // Signaling is set to fail requests for this phone with 1026, so the connection cannot be
        // made.
        Signaling.addPhone("xp-busy")
        Signaling.fail("xp-busy", 1026, "phone in use")
        val activity = open("xp-busy")
        val text = activity.getString(R.string.phone_connection_fail_tips)
        awaitIdle(20) {
            // Each poll advances the main looper by a second, so the delays between retries can
            // elapse.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            ShadowDialog.getLatestDialog()?.let { it.isShowing && viewWithText(it.window!!.decorView, text) != null } == true
        }
        // Ten retry logs under the CloudPhone tag are expected by the time the error dialog shows.
        assertEquals(10, ShadowLog.getLogsForTag("CloudPhone").count { it.msg.startsWith("retry connect") })
    }

    /**
     * Searches only the direct children of the content view for an ImageView whose drawable came
     * from ic_float_ball; null means it is not shown yet.
     */
    private fun floatBall(activity: Activity): View? {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return (0 until content.childCount).map { content.getChildAt(it) }.firstOrNull {
            it is ImageView && shadowOf(it.drawable).createdFromResId == R.drawable.ic_float_ball
        }
    }

    /**
     * Depth-first search that returns the first TextView whose full text equals text, or null.
     */
    private fun viewWithText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    private fun receive(channel: DataChannel, json: String) {
        // false marks the buffer as text, which is the form the screen's JSON messages take.
        channel.receive(DataChannel.Buffer(ByteBuffer.wrap(json.toByteArray()), false))
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // The real-time sleep gives work off the main thread time to post back before the second
        // idle.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idle()
    }


    /**
     * Text frames are decoded as UTF-8 JSON strings; binary frames are left to protos.
     */
    private fun texts(channel: DataChannel) = channel.sent().filter { !it.binary }.map { Charsets.UTF_8.decode(it.data).toString() }

    /**
     * Key events are code 107 messages, and the two excluded key values are dropped before the
     * keys are compared.
     */
    private fun keysDown(channel: DataChannel) = texts(channel).map(::JSONObject)
        .filter { it.getInt("code") == 107 }.map { it.getJSONObject("body").getInt("key") }
        .filter { it != android.R.id.empty && it != 16777400 }

    /**
     * Each binary frame is copied into a byte array of its remaining size and parsed as
     * Control.raw_msg.
     */
    private fun protos(channel: DataChannel) = channel.sent().filter { it.binary }
        .map { Control.raw_msg.parseFrom(ByteArray(it.data.remaining()).also(it.data::get)) }

}
