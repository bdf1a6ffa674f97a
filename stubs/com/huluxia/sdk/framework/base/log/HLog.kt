// Stand-in for the channel SDK (com.huluxia.sdk).
package com.huluxia.sdk.framework.base.log

import android.util.Log

object HLog {
    fun info(tag: Any, format: String, vararg args: Any?) {
        Log.i(tag.javaClass.simpleName, if (args.isEmpty()) format else format.format(*args))
    }
}
