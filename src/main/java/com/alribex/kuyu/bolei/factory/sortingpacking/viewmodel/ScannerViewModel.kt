/*
 * Turns a device barcode scanner's broadcasts into a LiveData stream of decoded barcode strings
 * for the UI. initScanner must run first: it opens the scanner through ScanManager and settles the
 * broadcast action and byte-array key. registerScanReceiver then listens for that action, and each
 * matching broadcast is decoded and posted to scannedBarcode unless paused. The flags isRegistered
 * and isPause, plus the settled action and key, are shared by the receiver and the public methods;
 * onCleared closes the scanner but leaves unregistering to the caller.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel

import android.bld.ScanManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ScannerViewModel @Inject constructor(
) : ViewModel() {

    // 核心组件
    private var scanManager: ScanManager? = null
    private var isRegistered = false
    private var isPause = false

    // 扫描结果（对外暴露LiveData）
    private val _scannedBarcode = MutableLiveData<String?>(null)
    val scannedBarcode: LiveData<String?> = _scannedBarcode

    // 广播参数
    private var broadcastAction = ""
    private var broadcastKey = ""

    // 广播接收器
    private var scanReceiver: BroadcastReceiver = object  : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // While paused, incoming scans are dropped, not queued, so barcodes read during a
            // pause are lost.
            if (isPause) return

            // 日志打印
            Log.d("Scanner", "收到广播！Action: ${intent.action}, broadcastKey: $broadcastKey")

            // 提取条码数据
            val barcode = intent.getByteArrayExtra(broadcastKey)
            // The payload is cut to the "length" extra; for example, a missing length gives 0, so
            // nothing is posted.
            val barcodeLen = intent.getIntExtra("length", 0)
            var str: String? = null
            if (barcode != null && barcodeLen > 0) {
                str = String(barcode, 0, barcodeLen)
            }

            if (str != null) {
                println("数据： $str")
                // A receiver registered without a Handler runs on the main thread, which is why
                // setValue rather than postValue is used here.
                _scannedBarcode.value = str // 更新条码结果
            }
        }
    }

    /**
     * 初始化扫码模块
     * @param context 调用方上下文（Activity/Fragment）
     * @return 是否初始化成功（true=设备支持，false=不支持/异常）
     */
    fun initScanner(context: Context): Boolean {
        // Repeat calls are no-ops once a manager exists, so the scanner is opened and configured
        // only once.
        if (scanManager != null) return true

        return try {
            // 使用传入的context初始化
            val manager = ScanManager.getDefaultInstance(context)

            // 配置扫码参数
            manager.apply {
                setOPMode(0)
                broadcastAction = SCAN_ACTION
                broadcastKey = SCAN_KEY
                openScanner()
            }
            scanManager = manager

            // 读取广播配置（缺省时回退为SCAN_ACTION / SCAN_KEY）
            broadcastAction = scanManager?.broadcastAction ?: SCAN_ACTION
            broadcastKey = scanManager?.broadcastKey ?: SCAN_KEY

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 注册扫描广播接收器
     * @param context 调用方上下文
     */
    fun registerScanReceiver(context: Context) {
        // Prevents registering the same receiver twice for one ViewModel.
        if (isRegistered) return

        // 构建广播过滤器
        val intentFilter = IntentFilter().apply {
            addAction(broadcastAction)
            // Adds the manager's reported action as well, in case it differs from the stored
            // field.
            scanManager?.broadcastAction?.let { addAction(it) }
        }

        // 适配Android 13+的广播注册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(scanReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(context, scanReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        isRegistered = true
    }

    /**
     * 注销扫描广播接收器
     * @param context 调用方上下文
     */
    fun unregisterReceiver(context: Context) {
        if (!isRegistered) return

        try {
            context.unregisterReceiver(scanReceiver)
            // The flag is cleared only on success, so a failed unregister leaves it set.
            isRegistered = false
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * 设置暂停扫码状态（true=暂停接收广播，false=恢复）
     */
    fun setPause(pause: Boolean) {
        isPause = pause
    }

    /**
     * 清空已扫码结果（避免重复处理）
     */
    fun clearScannedBarcode() {
        // Observers see null next, so the same scan is not handled twice after a reconfiguration.
        _scannedBarcode.value = null
    }

    /**
     * 手动开启扫码模块（已开启时不做处理）
     */
    fun openScanner() {
        if (scanManager?.isScannerOpen == true) return
        // Does nothing if initScanner never succeeded, because scanManager is still null.
        scanManager?.openScanner()
    }

    /**
     * 清理资源（在ViewModel销毁时调用）
     */
    override fun onCleared() {
        super.onCleared()
        try {
            scanManager?.closeScanner()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val SCAN_ACTION = "com.alribex.kuyu.bolei.factory.sortingpacking.SCAN_ACTION"
        const val SCAN_KEY = "barocode"
    }
}
