// Stand-in for the channel SDK's sign-in: no screen, every sign-in succeeds with a new token.
package com.huluxia.sdk.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.huluxia.sdk.SdkEvent
import com.huluxia.sdk.framework.base.log.HLog
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter
import java.util.UUID

class LoginCode(val code: Int, val message: String?) {
    fun isSucc() = code == 0
}

class Token(val key: String?, val uid: Long) {
    val device_code: String? = null
}

object AccountMgr {
    var token = Token(null, 0)
        private set
    val loginUserInfo get() = token.uid

    fun getInstance() = this

    fun goToLoginActivity(context: Context, autoLogin: Boolean) {
        token = Token(UUID.randomUUID().toString(), token.uid + 1)
        Handler(Looper.getMainLooper()).post {
            EventNotifyCenter.notifyEvent(SdkEvent::class.java, 1025, LoginCode(0, "ok"), true)
        }
    }
}

object HttpMgr {
    fun getInstance() = this
    fun getNoticeList(start: Int, count: Int) = HLog.info(this, "notice list %d+%d", start, count)
    fun getMsgCount() = HLog.info(this, "message count")
    fun submitRoleData(vararg role: String?) = HLog.info(this, "role %s %s %s on %s %s", *role)
}
