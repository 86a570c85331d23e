/*
 * Application root that, after the Hilt-generated base class runs its onCreate, initializes
 * KeyboardFocusUtil with the application instance.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking

import android.app.Application
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.utils.KeyboardFocusUtil
import dagger.hilt.android.HiltAndroidApp

/**
 * 应用入口类
 * 
 * 标注 @HiltAndroidApp 触发 Hilt 代码生成，作为整个应用的依赖注入根容器。
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        KeyboardFocusUtil.init(this)
    }
}
