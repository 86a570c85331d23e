/*
 * Registers for activity lifecycle callbacks and adds a transparent full-size View to each
 * AppCompatActivity's decor view when the activity is created. On ACTION_DOWN, that view checks
 * whether an EditText has focus and whether the touch falls outside every shown, enabled protected
 * view. If both hold, it clears the focus and hides the soft keyboard. Its touch listener returns
 * false, so the down event is not consumed and reaches the views below. Each interceptor is kept
 * in a map keyed by activity and removed on destroy. The protected set is global and shared across
 * activities, so callers remove the views they add.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.ui.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity

/**
 * 通用EditText焦点控制工具，自动处理所有Activity中的EditText焦点
 * 支持动态添加保护区域
 * 在onActivityCreated中为Activity添加触摸拦截层
 */
object KeyboardFocusUtil : Application.ActivityLifecycleCallbacks {
    // 保护区域集合
    private val protectedViews = mutableSetOf<View>()

    // 当前活动Activity
    private var currentActivity: Activity? = null

    // 存储每个Activity的触摸拦截层
    private val interceptors = mutableMapOf<Activity, View>()

    /**
     * 初始化方法（在Application中调用）
     */
    fun init(application: Application) {
        // Only activities created after this registration get an interceptor.
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * 添加需要保护的View
     * @param views 可变数量的View
     */
    fun addProtectedView(vararg views: View) {
        // The set ignores duplicates and keeps the views referenced until they are removed or
        // cleared.
        protectedViews.addAll(views)
    }

    /**
     * 移除保护的View
     * @param view 要移除的View
     */
    fun removeProtectedView(view: View) {
        protectedViews.remove(view)
        println("removeProtectedView(view: View) protectedViews.size: ${protectedViews.size}")
    }

    /**
     * 清除所有保护的View
     */
    fun clearProtectedViews() {
        protectedViews.clear()
    }

    /**
     * 设置Activity的触摸监听逻辑
     * @param activity AppCompatActivity实例
     */
    private fun setupTouchInterceptor(activity: AppCompatActivity) {
        // 创建透明拦截层
        val interceptor = View(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            // 设置触摸监听
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    handleTouchEvent(activity, event)
                }
                false // 不消费事件
            }
        }

        // 将拦截层添加到根视图
        (activity.window.decorView as ViewGroup).addView(interceptor)

        // 保存拦截层引用
        interceptors[activity] = interceptor
    }

    /**
     * 移除Activity的触摸拦截层
     * @param activity 需要移除的Activity
     */
    private fun removeTouchInterceptor(activity: Activity) {
        interceptors[activity]?.let { interceptor ->
            (interceptor.parent as? ViewGroup)?.removeView(interceptor)
            interceptors.remove(activity)
        }
    }

    /**
     * 处理触摸事件的核心逻辑
     * @param activity 当前Activity
     * @param event 触摸事件
     */
    private fun handleTouchEvent(activity: Activity, event: MotionEvent) {
        val currentFocus = activity.currentFocus
        // Touches while nothing, or a non-EditText view, has focus leave focus and keyboard alone.
        if (currentFocus !is EditText) return

        // 检查触摸点是否在保护区域内
        val touchX = event.rawX.toInt()
        val touchY = event.rawY.toInt()
        val isTouchInsideProtected = protectedViews.any { view ->
            view.isShown && view.isEnabled && Rect().apply {
                view.getGlobalVisibleRect(this)
            }.contains(touchX, touchY)
        }

        // 如果不在保护区域内，则隐藏键盘并清除焦点
        if (!isTouchInsideProtected) {
            currentFocus.clearFocus()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The window token is read after clearFocus; the view stays attached, so the token is
            // still available.
            imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    /**
     * Activity生命周期回调
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // 为每个Activity设置触摸监听器
        (activity as? AppCompatActivity)?.let { setupTouchInterceptor(it) }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        // A pause from an activity other than the tracked one leaves currentActivity unchanged.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(
        activity: Activity, outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // For activities that never got an interceptor this finds no entry and does nothing.
        removeTouchInterceptor(activity)
    }
}
