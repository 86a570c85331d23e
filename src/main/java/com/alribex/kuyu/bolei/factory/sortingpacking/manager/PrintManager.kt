/*
 * Drives a thermal label printer through the PrintUtil SDK as one shared object. init registers a
 * single global print-event listener, and each job builds a bitmap or line, starts the SDK, then
 * suspends until that listener reports a state code or a timeout fires. A started job and its
 * result are linked only through pendingCallback, which holds at most one waiting job, and a job
 * that finds it set returns the busy message instead of starting. init must run first, since every
 * job checks printUtil and fails with the not-initialised message while it is null. Each public
 * job returns a Pair of success flag and optional user-facing message, and any bitmap made for a
 * job is recycled after a short pause, whatever the outcome.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.manager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.LabelMediaType
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PaperSize
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.TextPrintFontSize
import com.example.lc_print_sdk.PrintUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * 热敏标签打印管理器
 */
object PrintManager {

    /**
     * Set once by init and afterwards only tested for null; the jobs call PrintUtil's static
     * methods directly.
     */
    private var printUtil: PrintUtil? = null
    private const val TAG = "PrintManager"

    /**
     * Barcode height passed to BarcodeLabelRenderer for every label that printBarcode renders.
     */
    private const val BARCODE_HEIGHT = 100

    /**
     * Limit for a barcode or text job to report back; when it expires the job returns the timeout
     * message.
     */
    private const val PRINT_TIMEOUT_MS = 30_000L

    /** 校准 / 间隙单次走纸 */
    private const val FEED_TIMEOUT_MS = 25_000L

    /** 打印任务结束后、回收位图前的等待时间 */
    private const val INTER_JOB_DELAY_MS = 300L

    /**
     * Single slot linking the SDK listener to the suspended job; non-null means a job is in
     * flight. It is cleared on completion, cancellation, start failure, timeout and closePrinter.
     */
    private var pendingCallback: ((Boolean, String?) -> Unit)? = null

    fun init(context: Context) {
        // Makes repeated calls do nothing, so the listener is registered only once per process.
        if (printUtil != null) return
        try {
            // The listener captures the application context for string lookups, so the SDK holds
            // no Activity.
            val appContext = context.applicationContext
            printUtil = PrintUtil.getInstance(appContext)
            PrintUtil.setPrintEventListener(object : PrintUtil.PrinterBinderListener {
                override fun onPrintCallback(state: Int) {
                    Log.d(TAG, "onPrintCallback state=$state")
                    // A callback with no waiting job is only logged. The slot is cleared before
                    // invoking, so the finished job frees the printer for the next one.
                    val callback = pendingCallback ?: return
                    pendingCallback = null
                    // Only state 0 counts as success; for example state 3 gives (false, no-paper
                    // message), and an unlisted state 7 gives the unknown message formatted with
                    // 7.
                    val success = state == 0
                    val message = when (state) {
                        0 -> null
                        16 -> appContext.getString(R.string.print_error_not_open)
                        3 -> appContext.getString(R.string.print_error_no_paper)
                        2 -> appContext.getString(R.string.print_error_over_heat)
                        1 -> appContext.getString(R.string.print_error_busy)
                        4 -> appContext.getString(R.string.print_error_low_battery)
                        else -> appContext.getString(R.string.print_error_unknown, state)
                    }
                    callback(success, message)
                }

                override fun onVersion(version: String) {
                    Log.d(TAG, "Printer version: $version")
                }
            })
            // Start-up defaults; each job sets these three values again before printing.
            PrintUtil.printEnableMark(false)
            PrintUtil.setUnwindPaperLen(0)
            PrintUtil.setFeedPaperSpace(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared wrapper for the feed, calibrate and barcode jobs. It checks init and busy, installs a
     * one-shot callback, runs start, and suspends until the listener, a thrown exception or the
     * timeout ends the job.
     */
    private suspend fun awaitPrintJob(
        context: Context,
        timeoutMs: Long,
        start: () -> Unit
    ): Pair<Boolean, String?> {
        if (printUtil == null) {
            return Pair(false, context.getString(R.string.print_error_no_init))
        }
        // Rejects a second job while one is waiting, rather than overwriting its callback.
        if (pendingCallback != null) {
            return Pair(false, context.getString(R.string.print_error_busy))
        }
        return try {
            withTimeout(timeoutMs) {
                suspendCancellableCoroutine { cont ->
                    var completed = false
                    // The completed flag plus isActive make the continuation resume at most once,
                    // even if the callback fires late or twice.
                    pendingCallback = { success, msg ->
                        if (!completed && cont.isActive) {
                            completed = true
                            cont.resume(Pair(success, msg))
                        }
                    }
                    // On cancellation, including timeout, the slot is freed so later jobs are not
                    // reported busy.
                    cont.invokeOnCancellation {
                        pendingCallback = null
                    }
                    try {
                        // The callback is installed before start, so a result reported
                        // synchronously is not missed.
                        start()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        pendingCallback = null
                        // An SDK exception ends the job at once with its message instead of
                        // waiting for the timeout.
                        if (cont.isActive) cont.resume(Pair(false, e.message))
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            pendingCallback = null
            Pair(false, context.getString(R.string.print_error_timeout))
        }
    }

    /**
     * Clamps the size so createBitmap never gets zero or oversized dimensions; for example
     * widthDots 0 becomes 8 and heightDots 4000 becomes 2500.
     */
    private fun createWhiteFeedBitmap(widthDots: Int, heightDots: Int): Bitmap {
        val w = widthDots.coerceIn(8, PaperSize.MAX_PRINT_WIDTH_DOTS)
        val h = heightDots.coerceIn(8, 2500)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        return bmp
    }

    /**
     * 走纸（间隙）：生成全白占位位图，
     * 作为普通位图走一次打印链路实现纯走纸效果。
     */
    private suspend fun feedGapByBitmap(
        context: Context,
        paperSize: PaperSize,
        heightDots: Int
    ): Pair<Boolean, String?> {
        // A higher minimum than the bitmap helper applies: 50 becomes 80, and 3000 becomes 2500.
        val dots = heightDots.coerceIn(80, 2500)
        Log.d(TAG, "feedGapByBitmap dots=$dots paper=${paperSize.displayName}")

        val blank = createWhiteFeedBitmap(paperSize.widthDots, dots)
        return try {
            awaitPrintJob(context, FEED_TIMEOUT_MS) {
                PrintUtil.printEnableMark(false)
                PrintUtil.setUnwindPaperLen(0)
                PrintUtil.setFeedPaperSpace(0)
                PrintUtil.printBitmap(2, blank)
                PrintUtil.start()
            }
        } finally {
            // The pause before recycling runs whether the job succeeded, failed or timed out.
            delay(INTER_JOB_DELAY_MS)
            recycleSafely(blank)
        }
    }

    /**
     * 标签校准：printEnableMark(true) 后 printLine(1)。
     */
    suspend fun calibrateLabel(
        context: Context,
        paperSize: PaperSize = PaperSize.DEFAULT,
        mediaType: LabelMediaType = LabelMediaType.DEFAULT
    ): Pair<Boolean, String?> {
        Log.d(TAG, "calibrate media=${mediaType.displayName} paper=${paperSize.displayName}")
        // Unlike the feed job, this enables marks and sets a feed space of 1000, then prints one
        // line.
        return awaitPrintJob(context, FEED_TIMEOUT_MS) {
            PrintUtil.printEnableMark(true)
            PrintUtil.setUnwindPaperLen(0)
            PrintUtil.setFeedPaperSpace(1000)
            PrintUtil.printLine(1)
            PrintUtil.start()
        }
    }

    suspend fun printBarcode(
        context: Context,
        barcodeContent: String,
        paperSize: PaperSize = PaperSize.DEFAULT,
        mediaType: LabelMediaType = LabelMediaType.DEFAULT,
        labelLines: List<String> = listOf(barcodeContent)
    ): Pair<Boolean, String?> {
        // Lines are trimmed and blank ones dropped, with the barcode text used if none remain; for
        // example [" ", "A1 "] gives ["A1"], and ["  "] gives [barcodeContent].
        val linesBuild = labelLines
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .ifEmpty { listOf(barcodeContent) }
        Log.d(TAG, "printBarcode media=${mediaType.displayName} lines=$linesBuild")

        // Rendering happens before the busy check inside awaitPrintJob, so a busy printer still
        // costs one render, which the finally block below recycles.
        val bitmap = try {
            BarcodeLabelRenderer.createLabelBitmap(
                barcodeText = barcodeContent,
                labelLines = linesBuild,
                paperSize = paperSize,
                barcodeHeight = BARCODE_HEIGHT
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // A render failure returns before any job starts, leaving pendingCallback untouched.
            return Pair(false, e.message)
        }

        Log.d(
            TAG,
            "printBarcode bitmap=${bitmap.width}x${bitmap.height}"
        )
        return try {
            awaitPrintJob(context, PRINT_TIMEOUT_MS) {
                PrintUtil.printEnableMark(true)
                PrintUtil.setUnwindPaperLen(0)
                PrintUtil.setFeedPaperSpace(1000)
                PrintUtil.printBitmap(2, bitmap)
                PrintUtil.start()
            }
        } finally {
            delay(INTER_JOB_DELAY_MS)
            recycleSafely(bitmap)
        }
    }

    suspend fun printText(
        context: Context,
        printData: String,
        fontSizeLevel: Int = TextPrintFontSize.DEFAULT.level,
        paperSize: PaperSize = PaperSize.DEFAULT,
        mediaType: LabelMediaType = LabelMediaType.DEFAULT
    ): Pair<Boolean, String?> {
        // Here the checks run before rendering, so no bitmap is created when the printer is
        // uninitialised or busy.
        if (printUtil == null) {
            return Pair(false, context.getString(R.string.print_error_no_init))
        }
        if (pendingCallback != null) {
            return Pair(false, context.getString(R.string.print_error_busy))
        }

        val fontSize = TextPrintFontSize.fromLevel(fontSizeLevel)
        val bitmap = try {
            TextPrintRenderer.createCenteredTextBitmap(
                text = printData,
                fontSize = fontSize,
                paperSize = paperSize
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return Pair(false, e.message)
        }

        Log.d(TAG, "printText printedHeight=${bitmap.height}")
        return try {
            try {
                // Same one-shot callback, cancellation and timeout handling as awaitPrintJob,
                // written inline with the settings printBarcode uses.
                withTimeout(PRINT_TIMEOUT_MS) {
                    suspendCancellableCoroutine { cont ->
                        var completed = false
                        pendingCallback = { success, msg ->
                            if (!completed && cont.isActive) {
                                completed = true
                                cont.resume(Pair(success, msg))
                            }
                        }
                        cont.invokeOnCancellation {
                            pendingCallback = null
                        }
                        try {
                            PrintUtil.printEnableMark(true)
                            PrintUtil.setUnwindPaperLen(0)
                            PrintUtil.setFeedPaperSpace(1000)
                            PrintUtil.printBitmap(2, bitmap)
                            PrintUtil.start()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            pendingCallback = null
                            if (cont.isActive) cont.resume(Pair(false, e.message))
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                pendingCallback = null
                Pair(false, context.getString(R.string.print_error_timeout))
            }
        } finally {
            // Pause, then recycle, as in printBarcode, on every outcome including timeout.
            delay(INTER_JOB_DELAY_MS)
            recycleSafely(bitmap)
        }
    }

    /**
     * Skips bitmaps already recycled and ignores any exception, so cleanup in finally blocks
     * cannot replace the job's result.
     */
    private fun recycleSafely(bitmap: Bitmap?) {
        try {
            if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
        } catch (e: Exception) {
        }
    }

    fun openPrinter() {}

    fun closePrinter() {
        try {
            // With the slot cleared, a later SDK report is ignored and a new job may start, while
            // a job still suspended ends only by its timeout or cancellation.
            pendingCallback = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
