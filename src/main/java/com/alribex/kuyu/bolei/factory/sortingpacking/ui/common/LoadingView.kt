/*
 * A full-screen, semi-transparent overlay that shows an optional icon and a message, and attaches
 * itself to an Activity's content view only when it first needs to. show cancels any pending
 * delayed hide, updates the content, attaches the view if it has no parent, then makes it visible
 * and brings it to the front. hide makes it GONE either at once or through a post on the shared
 * main-thread handler. Because show clears that handler first, a hide scheduled earlier cannot
 * blank a loading view that was shown again. detach takes the view out of whatever parent holds
 * it.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.ui.common

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.alribex.kuyu.bolei.factory.sortingpacking.R

/**
 * 加载视图
 */
class LoadingView(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    private val ivIcon: ImageView
    private val tvMessage: TextView
    /**
     * Delayed hides run on the UI thread; removeCallbacksAndMessages(null) drops every pending
     * post on this handler, not just one.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        LayoutInflater.from(context).inflate(R.layout.view_loading, this)

        ivIcon = findViewById(R.id.ivIcon)
        tvMessage = findViewById(R.id.tvMessage)

        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Alpha 180 out of 255 is roughly 71% opaque.
        setBackgroundColor(Color.argb(180, 0, 0, 0)) // 半透明黑色背景
    }

    /**
     * A null iconRes keeps whatever icon was set before. Text and icon are updated even when the
     * activity is finishing; only attaching and showing are skipped.
     */
    fun show(activity: Activity, @DrawableRes iconRes: Int?, message: String) {
        // 立即取消所有隐藏延迟，重置状态
        handler.removeCallbacksAndMessages(null)

        // 更新内容
        iconRes?.let { ivIcon.setImageResource(it) }
        tvMessage.text = message

        // 生命周期检查
        if (activity.isFinishing) return

        // 按需添加View（仅当不存在时）
        if (parent == null) {
            // A view already attached elsewhere has a non-null parent and is not moved here, so
            // call detach before showing it in another activity.
            val root: ViewGroup = activity.findViewById(android.R.id.content)
            root.addView(
                this, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }

        // 立即显示
        visibility = View.VISIBLE
        bringToFront()
    }

    fun hide(delay: Long = 0) {
        // Calling hide while the view is not VISIBLE leaves pending posts untouched. Example:
        // hide(500) followed by hide(0) inside 500 ms cancels the delayed post and hides at once.
        if (this.visibility != View.VISIBLE) return

        handler.removeCallbacksAndMessages(null) // 清理隐藏任务

        // 立即隐藏或延迟隐藏
        if (delay == 0L) {
            visibility = View.GONE
        } else {
            handler.postDelayed({
                visibility = View.GONE
            }, delay)
        }
    }

    // 从父布局中移除
    fun detach() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
