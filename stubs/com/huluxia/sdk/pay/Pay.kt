// Stand-in for the channel SDK's billing: no screen, every order answers unpaid.
package com.huluxia.sdk.pay

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.huluxia.sdk.SdkEvent
import com.huluxia.sdk.framework.base.log.HLog
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter

class OrderInfo {
    var subject: String? = null; var body: String? = null; var amount: String? = null
    var notifyUrl: String? = null; var orderNo: String? = null; var extraParam: String? = null
}

class PayCode(val code: Code, val message: String?) {
    enum class Code(private val value: Int) {
        SUCC(0), FAIL(1);
        fun Value() = value
    }
    val isSucc get() = code == Code.SUCC
}

object PayMgr {
    fun getInstance() = this

    fun goToPayActivity(context: Context, order: OrderInfo) {
        with(order) { HLog.info(this@PayMgr, "%s: %s, %s, %s to %s (%s)", orderNo, subject, body, amount, notifyUrl, extraParam) }
        Handler(Looper.getMainLooper()).post {
            EventNotifyCenter.notifyEvent(SdkEvent::class.java, 1033, PayCode(PayCode.Code.FAIL, "unpaid"), order.orderNo)
        }
    }
}
