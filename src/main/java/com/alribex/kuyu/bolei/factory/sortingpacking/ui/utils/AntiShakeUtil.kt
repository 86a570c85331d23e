/*
 * Debounces clicks per key by keeping the time of the last accepted click in one shared map. A
 * click less than 500 ms after the last accepted click with the same key is dropped. View keys
 * combine class name, id and identity hash; menu keys use only the item id. Entries are removed
 * only by clearAll.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.ui.utils

import android.view.MenuItem
import android.view.View

/**
 * 标准防抖工具：通过唯一的按钮View匹配唯一的动作
 * 避免与其他组件动作相互冲突 ,独占式
 * 支持菜单项防抖处理
 * 支持清除所有防抖记录
 */
object AntiShakeUtil {
    private val clickTimeMap = mutableMapOf<String, Long>()
    private const val DEFAULT_INTERVAL = 500L

    private fun isFastClick(key: String): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastTime = clickTimeMap[key] ?: 0L
        // Only accepted clicks update the stored time, so rapid taps do not stretch the window.
        // Example: accept at 0, drop at 300, accept at 600. A missing key falls back to 0, so the
        // first click always passes.
        val isFast = currentTime - lastTime < DEFAULT_INTERVAL

        if (!isFast) {
            clickTimeMap[key] = currentTime
        }
        return isFast
    }

    /**
     * 为任意View生成唯一组合键的私有方法
     * 结合View的全局标识和运行时对象标识确保唯一性
     */
    private fun View.getUniqueKey(): String {
        // 组合键包含：View类型 + 资源ID + 对象运行时标识
        // 即使多个View有相同ID，也能通过对象标识区分
        return "${javaClass.simpleName}_${id}_${System.identityHashCode(this)}"
    }

    /**
     * 为普通View添加防抖点击监听
     */
    fun onSafeClick(view: View, action: (View) -> Unit) {
        view.setOnClickListener {
            val key = view.getUniqueKey()
            if (!isFastClick(key)) action(it)
        }
    }

    /**
     * 检查菜单项是否可以安全点击（防抖）
     * @return true可以点击，false应该忽略
     */
    fun isSafeClick(menuItem: MenuItem): Boolean {
        // Menu items with the same id share one entry, even when they sit in different menus.
        val key = "menu_${menuItem.itemId}"
        return !isFastClick(key)
    }

    /**
     * 清除所有防抖记录
     */
    fun clearAll() {
        clickTimeMap.clear()
    }
}
