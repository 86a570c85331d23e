/*
 * Single-screen host activity. onCreate initializes PrintManager before inflating the layout,
 * onResume opens the printer each time the activity returns to the foreground, and onDestroy
 * closes it.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alribex.kuyu.bolei.factory.sortingpacking.databinding.ActivityMainBinding
import com.alribex.kuyu.bolei.factory.sortingpacking.manager.PrintManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * 应用主 Activity
 * 
 * 标注 @AndroidEntryPoint 以启用 Hilt 注入能力。
 * 随生命周期打开与关闭打印机。
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrintManager.init(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        PrintManager.openPrinter()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing happens only in onDestroy, not onPause, so openPrinter may be called on several
        // resumes with no close between them.
        PrintManager.closePrinter()
    }

}
