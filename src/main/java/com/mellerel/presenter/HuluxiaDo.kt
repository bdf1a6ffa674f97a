/*
 * Adapts the SDK to the DoHandle lifecycle and action hooks of one activity. activity_creat
 * registers the HLXCallback so that SDK events reach it, and activity_destroy unregisters it and
 * tears down the float manager; most other hooks are empty. login opens the SDK login screen
 * behind the isLogin guard, which both the callback and a delayed reset on resume clear. game_info
 * stores and reports role data. child_pay builds an OrderInfo and opens the pay screen, and its
 * result comes back through HLXCallback.onPay.
 */
package com.mellerel.presenter

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import com.huluxia.sdk.SdkConfig
import com.huluxia.sdk.SdkEvent
import com.huluxia.sdk.framework.base.log.HLog
import com.huluxia.sdk.framework.base.notification.EventNotifyCenter
import com.huluxia.sdk.login.AccountMgr
import com.huluxia.sdk.login.HttpMgr
import com.huluxia.sdk.login.ui.floatview.HlxFloatManager
import com.huluxia.sdk.pay.OrderInfo
import com.huluxia.sdk.pay.PayMgr
import com.mellerel.common.bean.GameInfor
import com.mellerel.common.bean.MellerelPay
import com.mellerel.common.listen.LogoutGameListen

class HuluxiaDo(activity: Activity) : DoHandle(activity) {

    var mHlxFloatManager: HlxFloatManager? = null
    /**
     * A single instance is created here so that the same object is both added to and removed from
     * EventNotifyCenter.
     */
    private val hlxCallback: HLXCallback
    /**
     * When true, login() does nothing. HLXCallback.onLogin and the resume reset set it back to
     * false.
     */
    var isLogin: Boolean = false


    init {
        hlxCallback = HLXCallback(this)
    }

    override fun activity_creat(activity: Activity?, savedInstanceState: Bundle?) {
        EventNotifyCenter.add(SdkEvent::class.java, hlxCallback)

    }

    override fun activity_start() {

    }


    override fun activity_restart() {

    }

    override fun activity_resume() {
        // On every resume, the guard is cleared on the main thread after 1000 ms, so login() can
        // open the screen again even if no login event arrives.
        Handler(Looper.getMainLooper()).postDelayed({ isLogin = false }, 1000)

    }


    override fun activity_pause() {

    }


    override fun activity_stop() {

    }

    override fun activity_Result(requestCode: Int, resultCode: Int, data: Intent?) {
        HLog.info(this, "activity_Result")
    }


    override fun activity_newIntent(newIntent: Intent?) {

    }


    override fun activity_configurationChanged(newConfig: Configuration?) {

    }


    override fun activity_RequestPermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {

    }


    override fun activity_destroy() {
        // This pairs with the add in activity_creat. Without it, the notification center would
        // keep delivering events to a callback that points at this object.
        EventNotifyCenter.remove(hlxCallback)
        mHlxFloatManager?.destory()
        mHlxFloatManager = null
    }


    override fun activity_save_instance_state(outState: Bundle?) {

    }


    override fun activity_restore_instance_state(savedInstanceState: Bundle?) {

    }


    override fun login() {

        HLog.info(this, "登陆")
        // Two quick calls open only one login screen, because the first sets the flag before
        // opening it.
        if (!isLogin) {
            isLogin = true
            AccountMgr.getInstance().goToLoginActivity(activity, false)
        }
    }


    override fun logout() {

    }


    override fun set_game_id(game_id: String?) {

    }


    override fun game_info(infor: GameInfor) {
        // The role data is kept through setData before it is submitted to the SDK.
        setData(infor)

        //上报角色信息
        HttpMgr.getInstance().submitRoleData(infor.role_id, infor.role_name,
                infor.role_level, infor.service_id, infor.service_name)
    }


    override fun logout_game(listen: LogoutGameListen?) {

    }

    override fun set_package_name(package_name: String?) {

    }

    override fun child_pay(pay: MellerelPay) {
        val orderInfo = OrderInfo()
        orderInfo.subject = pay.good_name
        orderInfo.body = pay.good_name
        // The SDK takes the amount as the string form of pay.money.
        orderInfo.amount = pay.money.toString()
        orderInfo.notifyUrl = SdkConfig.getInstance().notifyUrl
        // The order number is the inherited order_id as it stands at the moment of the call.
        orderInfo.orderNo = order_id
        orderInfo.extraParam = pay.remark
        // The payment outcome is delivered to HLXCallback.onPay, not returned here.
        PayMgr.getInstance().goToPayActivity(activity, orderInfo)
    }


}
