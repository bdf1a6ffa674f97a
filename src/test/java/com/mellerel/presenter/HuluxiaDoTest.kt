/*
 * Robolectric tests that drive HuluxiaDo against the channel stubs, with one listener object
 * recording every callback into seen. Channel events are injected straight into EventNotifyCenter
 * by message number: 1025 carries a LoginCode and 1033 a PayCode, as the stubs post them. Work
 * posted to the main looper runs only when a test idles it. activity_destroy runs after every
 * test, so tests that already destroyed the adapter get a second destroy.
 */
package com.mellerel.presenter

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import com.huluxia.sdk.SdkConfig
import com.huluxia.sdk.SdkEvent
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter
import com.huluxia.sdk.login.LoginCode
import com.huluxia.sdk.pay.PayCode
import com.mellerel.common.bean.*
import com.mellerel.common.listen.*
import org.json.JSONObject
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast as toast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HuluxiaDoTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val seen = mutableListOf<String>()
    /**
     * One object serves all three listener roles, and defeat entries are prefixed so pay failures
     * stand apart from successes.
     */
    private val listen = object : LoginListen, PayListen, LogoutListen {
        override fun success(data: String) { seen.add(data) }
        override fun defeat(data: String) { seen.add("defeat $data") }
    }
    /**
     * activity_creat runs before the listeners are attached, so a callback fired during creation
     * would not be recorded.
     */
    private val sdk = HuluxiaDo(activity).apply {
        activity_creat(activity, null)
        login_listen = listen; pay_listen = listen; logout_listen = listen
    }

    @After
    fun tearDown() = sdk.activity_destroy()

    /**
     * The stub dispatches synchronously, so the handlers have run by the time send returns.
     */
    private fun send(message: Int, vararg args: Any?) = EventNotifyCenter.notifyEvent(SdkEvent::class.java, message, *args)
    /**
     * Runs the tasks due within the next millisecond, which includes the callbacks that the login
     * and pay stubs post with no delay.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
    /**
     * HLog tags each line with the caller's simple class name, so calls through HttpMgr and PayMgr
     * log under those names.
     */
    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun destroyedChannelGetsNoEvents() {
        sdk.activity_destroy()
        // The test expects no callback even after the posted work has run.
        sdk.login()
        idle()
        assertEquals(listOf<String>(), seen)
    }

    @Test
    fun loginOpensOnceAndHandsTokenToGame() {
        sdk.login()
        // Two logins before idling must still yield exactly one callback.
        sdk.login()
        idle()
        val ball = sdk.mHlxFloatManager!!
        assertEquals(sdk.joData.toString(), seen.single())
        assertEquals(sdk.super_token, JSONObject(seen[0]).getString("token"))
        // The stubbed sign-in mints a new token each time, so the second callback differs, while
        // the float ball object is expected to be reused.
        sdk.login()
        idle()
        assertSame(ball, sdk.mHlxFloatManager)
        assertNotEquals(seen[0], seen[1])
        sdk.activity_destroy()
        assertNull(sdk.mHlxFloatManager)
    }

    @Test
    fun failedLoginRetriesOnlyOutsideLoginScreenAndOnline() {
        // Only the failure flagged false is expected to toast and retry; the retry's stubbed
        // sign-in succeeds, which gives the one entry in seen.
        send(1025, LoginCode(1, "on screen"), true)
        send(1025, LoginCode(1, "expired"), false)
        idle()
        assertEquals("expired", toast())
        assertEquals(1, seen.size)
        // With no active network, isNetworkConnected returns false, and the test expects no
        // further retry.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        send(1025, LoginCode(1, "offline"), false)
        idle()
        assertEquals(1, seen.size)
    }

    @Test
    fun resumeClearsLoginGuardAfterOneSecond() {
        sdk.isLogin = true
        sdk.activity_resume()
        // The guard must still be set at 999 ms and cleared by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertTrue(sdk.isLogin)
        idle()
        assertFalse(sdk.isLogin)
    }

    @Test
    fun gameInfoIsKeptAndReported() {
        val infor = GameInfor("r1", "hero", "9", "s1", "north")
        sdk.game_info(infor)
        assertSame(infor, sdk.gameInfor)
        // The stub logs the fields in constructor order.
        assertEquals(listOf("role r1 hero 9 on s1 north"), logged("HttpMgr"))
    }

    @Test
    fun payBuildsOrderAndReportsResult() {
        SdkConfig.notifyUrl = "url"
        sdk.pay(MellerelPay("gem", 6.0, "note"))
        idle()
        val order = sdk.joPay!!.getString("order_id")
        // The expected log shows good_name as both subject and body, money as 6.0, and the order
        // id taken from joPay.
        assertEquals(listOf("$order: gem, gem, 6.0 to url (note)"), logged("PayMgr"))
        // The pay stub always answers FAIL, so the first result is a defeat carrying joPay.
        assertEquals(listOf("defeat ${sdk.joPay}"), seen)
        // A success for the same order id is expected to reach success with joPay.
        send(1033, PayCode(PayCode.Code.SUCC, "ok"), order)
        assertEquals("${sdk.joPay}", seen[1])
    }

    @Test
    fun channelLogoutEndsSession() {
        send(1027)
        sdk.login()
        idle()
        send(1027)
        // The test expects two callbacks with identical data, and that logout drops the float ball
        // and joData.
        assertEquals(2, seen.size)
        assertEquals(seen[0], seen[1])
        assertNull(sdk.mHlxFloatManager)
        assertNull(sdk.joData)
    }

    @Test
    fun verifyResultIsToasted() {
        send(1040, false, "token invalid")
        assertEquals("token invalid", toast())
    }
}
