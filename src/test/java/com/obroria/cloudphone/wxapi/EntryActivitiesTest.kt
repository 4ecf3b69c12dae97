/*
 * Checks the sign-in and payment entry points. The WeChat entry activity posts the auth code on
 * the event bus under the key sent as the request state. The QQ entry activity posts the access
 * token from a successful result and nothing on cancel. PayResult reads its fields out of the
 * SDK's result map. The event tests subscribe through posted before acting and compare the whole
 * list of values seen, so an extra or missing post fails.
 */
package com.obroria.cloudphone.wxapi

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.content.ComponentName
import android.os.Bundle
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.obroria.cloudphone.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class EntryActivitiesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Observes forever and collects every value posted, so the list must be made before the event
     * fires.
     */
    private fun posted(key: String): MutableList<Any?> {
        val values = mutableListOf<Any?>()
        LiveEventBus.get<Any>(key).observeForever { values += it }
        return values
    }

    @Test
    fun wechatAuthResponsePostsItsCodeUnderTheRequestState() {
        val values = posted(WXEntryActivity.EVENT_WECHAT_BIND)
        // The WeChat app answers through the SDK's message channel.
        val resp = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "auth-code-1"
            state = WXEntryActivity.EVENT_WECHAT_BIND
        }
        // Sending through the SDK channel starts WXEntryActivity with the response in its bundle.
        // The test then takes that started intent to build the activity.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXEntryActivity::class.java.name
            content = ""
            bundle = Bundle().also { resp.toBundle(it) }
        })
        val intent = shadowOf(app).nextStartedActivity.putExtra("wx_token_key", "com.tencent.mm.openapi.token")

        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get()
        // Idles so the posted event reaches the observer.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>("auth-code-1"), values)
        // The entry activity finishes once it has handled the response.
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun qqLoginResultPostsTheAccessToken() {
        val values = posted(QqEntryActivity.EVENT_QQ_LOGIN)
        // a QQ app that answers the sign-in request
        val qq = ComponentName(Tencent.QQ_PACKAGE, "${Tencent.QQ_PACKAGE}.Login")
        // Registers an activity that answers the login action, so the sign-in request has
        // somewhere to go.
        shadowOf(app.packageManager).addActivityIfNotPresent(qq)
        shadowOf(app.packageManager).addIntentFilterForActivity(qq, IntentFilter(Tencent.ACTION_LOGIN))
        val controller = Robolectric.buildActivity(QqEntryActivity::class.java,
            Intent().putExtra(QqEntryActivity.DATA_EVENT, QqEntryActivity.EVENT_QQ_LOGIN)).create()
        // The sign-in request the entry activity started for a result when it was created.
        val request = shadowOf(controller.get()).nextStartedActivityForResult

        val result = Intent().putExtra(Tencent.KEY_RESPONSE, """{"ret":0,"access_token":"qq-token-9","expires_in":"7776000","openid":"OPENID1"}""")
        // Returns a successful response JSON as that request's result.
        shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, result)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf<Any?>("qq-token-9"), values)
        // The openid from the response is also stored on the shared QqManager client.
        assertEquals("OPENID1", QqManager.getInstance().tencent.openId)

        // a sign-in the user cancels posts nothing, not the token stored before
        val cancelled = Robolectric.buildActivity(QqEntryActivity::class.java,
            Intent().putExtra(QqEntryActivity.DATA_EVENT, QqEntryActivity.EVENT_QQ_LOGIN)).create().get()
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>("qq-token-9"), values)
        assertEquals(true, cancelled.isFinishing)
    }

    @Test
    fun payResultReadsTheSdkResultMap() {
        // Fields are read by key from the map. The second map has no result entry, and only its
        // status and memo are checked.
        val paid = PayResult(mapOf("resultStatus" to "9000", "result" to "{\"trade_no\":\"T1\"}", "memo" to ""))
        assertEquals("9000", paid.resultStatus)
        assertEquals("{\"trade_no\":\"T1\"}", paid.result)
        val cancelled = PayResult(mapOf("resultStatus" to "6001", "memo" to "用户中途取消"))
        assertEquals("6001", cancelled.resultStatus)
        assertEquals("用户中途取消", cancelled.memo)
    }
}
