/*
 * Receives SDK notifications routed by EventNotifyCenter according to each handler's message id,
 * and turns them into calls on the owning HuluxiaDo, whose fields it reads and clears. A login
 * success creates the float manager on the first success or refreshes message data after that,
 * then passes the token's key, uid and device code to huluxiaDo.login. Pay results forward joPay
 * as text to the success or defeat listener. Logout clears the session fields, and verify results
 * are only logged and shown. These handlers can fire only after HuluxiaDo registers this object in
 * activity_creat.
 */
package com.mellerel.presenter

import com.huluxia.sdk.UIHelper
import com.huluxia.sdk.framework.base.log.HLog
import com.huluxia.sdk.framework.base.notification.CallbackHandler
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter
import com.huluxia.sdk.framework.base.utils.UtilsNetwork
import com.huluxia.sdk.login.AccountMgr
import com.huluxia.sdk.login.HttpMgr
import com.huluxia.sdk.login.LoginCode
import com.huluxia.sdk.login.ui.floatview.HlxFloatManager
import com.huluxia.sdk.pay.PayCode

class HLXCallback(private val huluxiaDo: HuluxiaDo) : CallbackHandler() {

    @EventNotifyCenter.MessageHandler(message = 1025)
    fun onLogin(code: LoginCode, fromLoginActivity: Boolean) {
        // The guard is cleared before branching so that the failure path's huluxiaDo.login()
        // passes the isLogin check and can open the login screen again.
        huluxiaDo.isLogin = false
        HLog.info(this, "fromLoginActivity:" + fromLoginActivity + " LoginCode:" + code.code + " " + code.message + " " + code.isSucc())
        if (code.isSucc()) {
            //执行登录成功后的操作，比如显示用户的信息和更新悬浮球等
            if (huluxiaDo.mHlxFloatManager == null) {
                // A null float manager marks that no session is active. It is built once per
                // session, and onLogOut only acts while it exists.
                huluxiaDo.mHlxFloatManager = HlxFloatManager(huluxiaDo.activity)
                huluxiaDo.mHlxFloatManager!!.create()
            } else {
                //拉取用户消息量, 触发UI更新，可以在个人中心消息页面，查看用户消息
                HttpMgr.getInstance().getNoticeList(0, 20)
                HttpMgr.getInstance().getMsgCount()
            }

            //游戏厂商从这里获取到登陆所需的Token信息，并回传给游戏服务器，进行验证
            val hlxToken = AccountMgr.getInstance().token
            AccountMgr.getInstance().loginUserInfo

            // Key and uid are converted to strings before they go to the game side; device_code is
            // passed as is.
            huluxiaDo.login(hlxToken.key.toString(), hlxToken.uid.toString(), hlxToken.device_code)

        } else if (!fromLoginActivity) {
            // Failures reported by the login screen itself are skipped. Other failures retry and
            // toast only when a network is connected, so an offline failure does nothing.
            if (UtilsNetwork.isNetworkConnected(huluxiaDo.activity)) {
                //执行登录失败后的操作
                huluxiaDo.login()
                UIHelper.toast(huluxiaDo.activity, code.message)
            }
        }
    }

    @EventNotifyCenter.MessageHandler(message = 1033)
    fun onPay(code: PayCode, orderNo: String) {
        HLog.info(this, "pay result %d, orderNo(%s) msg(%s)", code.code.Value(), orderNo, code.message)

        //游戏厂商从这里获取到支付的结果
        if (code.isSucc) {
            // Concatenating with an empty string gives the text form of joPay, which is "null"
            // when it is unset.
            huluxiaDo.send_pay_listen_success("" + huluxiaDo.joPay)
        } else {
            huluxiaDo.send_pay_listen_defeat("" + huluxiaDo.joPay)
        }
    }

    @EventNotifyCenter.MessageHandler(message = 1027)
    fun onLogOut() {

        //游戏厂商进行登出账号操作，清除本地游戏记录
        //隐藏悬浮球
        if (huluxiaDo.mHlxFloatManager != null) {
            // The listener is notified before joData is cleared, so it still receives the session
            // data.
            huluxiaDo.send_logout_listen_success("" + huluxiaDo.joData)
            huluxiaDo.mHlxFloatManager?.destory()
            huluxiaDo.mHlxFloatManager = null
            huluxiaDo.super_user_id = null
            huluxiaDo.super_token = null
            huluxiaDo.joData = null
            huluxiaDo.gameInfor = null
        }
    }

    @EventNotifyCenter.MessageHandler(message = 1040)
    fun onVerify(ret: Boolean, msg: String?) {
        // The %d format needs a number, so ret is mapped to 1 or 0.
        HLog.info(this, "verify result %d, msg(%s)", if (ret) 1 else 0, msg)
        //游戏厂商从这里获取到Token验证的结果
        UIHelper.toast(huluxiaDo.activity, msg)
    }
}
