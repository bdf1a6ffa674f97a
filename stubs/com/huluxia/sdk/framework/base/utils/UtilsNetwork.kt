// Stand-in for the channel SDK (com.huluxia.sdk).
package com.huluxia.sdk.framework.base.utils

import android.content.Context
import android.net.ConnectivityManager

object UtilsNetwork {
    fun isNetworkConnected(context: Context) =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
