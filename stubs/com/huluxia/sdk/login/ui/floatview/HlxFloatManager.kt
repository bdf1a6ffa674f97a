// Stand-in for the channel SDK's float ball: a plain square.
package com.huluxia.sdk.login.ui.floatview

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

class HlxFloatManager(private val activity: Activity) {
    private val ball = View(activity).apply { setBackgroundColor(Color.rgb(255, 140, 0)) }

    fun create() = activity.addContentView(ball, ViewGroup.LayoutParams(96, 96))

    fun destory() = (ball.parent as? ViewGroup)?.removeView(ball)
}
