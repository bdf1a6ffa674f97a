// Stand-in for the channel SDK (com.huluxia.sdk).
package com.huluxia.sdk

import android.content.Context
import android.widget.Toast

class SdkEvent

object SdkConfig {
    var notifyUrl: String? = null
    fun getInstance() = this
}

object UIHelper {
    fun toast(context: Context, msg: String?) = Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}
