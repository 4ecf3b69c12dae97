/*
 * Checks that startPhoneDetailActivity closes the phone's preview channel and opens the phone
 * screen only after a half-second delay, passing the id under PHONE_ID. The test opens a preview
 * for one phone, waits for its data channel to open, and routes. It then waits for that channel to
 * close and moves the main looper to just before 500 ms and then exactly to it.
 */
package com.obroria.cloudphone.utils

import android.app.Activity
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.awaitIdle
import com.obroria.cloudphone.channelOf
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.rtc.PreviewRtcManager
import com.obroria.cloudphone.ui.call.activity.PhoneDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.webrtc.DataChannel
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class RouterUtilsTest {
    @get:Rule
    val platform = PlatformRule()

    @Test
    fun opensThePhoneScreenHalfASecondAfterThePreviewIsDisconnected() {
        // the screen the user is on when the route is taken
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opening the preview surface starts the connection whose channel the route must close.
        PreviewRtcManager.getInstance().getPreviewUSurfaceView("xp-7f03")
        awaitIdle(10) { channelOf("xp-7f03")?.state() == DataChannel.State.OPEN }
        val preview = channelOf("xp-7f03")!!

        RouterUtils.startPhoneDetailActivity(caller, "xp-7f03")
        awaitIdle(10) { preview.state() == DataChannel.State.CLOSED }
        // Gives work on other threads time to post to the main looper before its clock is moved.
        Thread.sleep(300)
        // 499 ms of looper time start nothing; one more millisecond reaches 500 and the intent
        // appears.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(caller).peekNextStartedActivity())
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        val intent = shadowOf(caller).nextStartedActivity
        assertEquals(PhoneDetailActivity::class.java.name, intent.component!!.className)
        assertEquals("xp-7f03", intent.getStringExtra("PHONE_ID"))
    }


}
