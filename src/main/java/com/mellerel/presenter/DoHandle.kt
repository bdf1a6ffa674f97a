/*
 * Base for a channel adapter that keeps the current session and order, and hands results to the
 * game through optional listeners. login(key, uid, device_code) records the user and token, builds
 * joData and passes its JSON text to login_listen at once. pay() gives each purchase an order id
 * and joPay, then delegates to child_pay, and the send_ helpers carry results back. Lifecycle,
 * sign-in, logout and payment work is left to a subclass.
 */
package com.mellerel.presenter

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import com.mellerel.common.bean.*
import com.mellerel.common.listen.*
import org.json.JSONObject
import java.util.UUID

abstract class DoHandle(val activity: Activity) {

    var super_user_id: String? = null
    var super_token: String? = null
    var joData: JSONObject? = null
    var gameInfor: GameInfor? = null
    var order_id: String? = null
    var joPay: JSONObject? = null
    var login_listen: LoginListen? = null
    var pay_listen: PayListen? = null
    var logout_listen: LogoutListen? = null

    fun login(key: String, uid: String, device_code: String?) {
        super_user_id = uid
        super_token = key
        // JSONObject.put with a null value removes the key, so a null device_code leaves it out of
        // joData.
        joData = JSONObject().put("user_id", uid).put("token", key).put("device_code", device_code)
        login_listen?.success(joData.toString())
    }

    fun setData(infor: GameInfor) { gameInfor = infor }

    fun pay(pay: MellerelPay) {
        order_id = UUID.randomUUID().toString()
        // Each call replaces the previous order with a new random UUID, and joPay is complete
        // before child_pay runs; null name or remark keys are omitted.
        joPay = JSONObject().put("order_id", order_id).put("good_name", pay.good_name)
            .put("money", pay.money).put("remark", pay.remark)
        child_pay(pay)
    }

    /**
     * These evaluate to null and do nothing when no listener is set.
     */
    fun send_pay_listen_success(data: String) = pay_listen?.success(data)
    fun send_pay_listen_defeat(data: String) = pay_listen?.defeat(data)
    fun send_logout_listen_success(data: String) = logout_listen?.success(data)

    abstract fun activity_creat(activity: Activity?, savedInstanceState: Bundle?)
    abstract fun activity_start()
    abstract fun activity_restart()
    abstract fun activity_resume()
    abstract fun activity_pause()
    abstract fun activity_stop()
    abstract fun activity_Result(requestCode: Int, resultCode: Int, data: Intent?)
    abstract fun activity_newIntent(newIntent: Intent?)
    abstract fun activity_configurationChanged(newConfig: Configuration?)
    abstract fun activity_RequestPermissionsResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?)
    abstract fun activity_destroy()
    abstract fun activity_save_instance_state(outState: Bundle?)
    abstract fun activity_restore_instance_state(savedInstanceState: Bundle?)
    abstract fun login()
    abstract fun logout()
    abstract fun set_game_id(game_id: String?)
    abstract fun game_info(infor: GameInfor)
    abstract fun logout_game(listen: LogoutGameListen?)
    abstract fun set_package_name(package_name: String?)
    abstract fun child_pay(pay: MellerelPay)
}
