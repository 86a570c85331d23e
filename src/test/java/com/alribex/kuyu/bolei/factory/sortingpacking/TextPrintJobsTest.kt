/*
 * Drives the text screen after setUp has started the app and passed the password dialog. Typed or
 * scanned text, the font slider and the paper spinner feed a preview bitmap, which is compared
 * pixel for pixel with TextPrintRenderer output. Printing records bitmaps in PrintUtil.jobs, which
 * are compared the same way. Clear and the back arrow are checked for what they restore.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PaperSize
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PrintState
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.TextPrintFontSize
import com.alribex.kuyu.bolei.factory.sortingpacking.fragment.BarcodePrintFragment
import com.alribex.kuyu.bolei.factory.sortingpacking.fragment.TextPrintFragment
import com.alribex.kuyu.bolei.factory.sortingpacking.manager.TextPrintRenderer
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.NumberPickerView
import com.example.lc_print_sdk.PrintUtil
import com.google.android.material.slider.Slider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import scanner.ShadowScanManager
import kotlin.math.ceil

/** The jobs of the text screen, "文本打印", opened from the main screen as a user opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextPrintJobsTest {

    private lateinit var app: MainActivity

    @Before
    fun setUp() {
        app = startApp()
        // Each test starts on the text screen, reached through the menu and the password as a user
        // reaches it.
        app.openTextScreen()
    }

    private val content get() = app.findViewById<EditText>(R.id.tvContent)
    private val preview get() = app.findViewById<ImageView>(R.id.ivPreview)
    private val picker get() = app.findViewById<NumberPickerView>(R.id.numberPicker)

    /**
     * The preview must hold a BitmapDrawable; the cast throws when it holds no drawable or another
     * kind.
     */
    private fun previewBitmap(): Bitmap = (preview.drawable as BitmapDrawable).bitmap

    /** Drags the font slider's thumb to its right end, as a finger does. */
    private fun slideFontToFullHeight() {
        val slider = app.findViewById<Slider>(R.id.sliderFontSize)
        val time = SystemClock.uptimeMillis()
        val y = slider.height / 2f
        // x = width − 1 keeps the touch inside the slider at its far right, so the thumb jumps to
        // the top level. The up follows the down 50 ms later at the same point.
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, slider.width - 1f, y, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, slider.width - 1f, y, 0))
        idle()
    }

    @Test
    fun typedOrScannedTextRendersThePreviewAtTheSliderLevel() {
        assertTrue(app.screen() is TextPrintFragment)
        // With no text, only the hint shows.
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.tvPreviewHint).visibility)
        content.setText("HELLO")
        idle()
        assertEquals(View.VISIBLE, preview.visibility)
        // The preview is rendered for DEFAULT paper with the last argument true, at the default
        // level 8, XSUPER. Printed labels are compared against the two-argument form instead.
        assertTrue(TextPrintRenderer.createCenteredTextBitmap("HELLO", TextPrintFontSize.XSUPER, PaperSize.DEFAULT, true).sameAs(previewBitmap()))
        assertEquals("字号：超大（8级）", app.text(R.id.tvFontSizeValue))

        slideFontToFullHeight()
        // Level 9 switches the preview to the full-height renderer.
        assertEquals("字号：满高（9级）", app.text(R.id.tvFontSizeValue))
        assertTrue(TextPrintRenderer.createFullHeightBitmap("HELLO", PaperSize.DEFAULT, true).sameAs(previewBitmap()))

        // A scan replaces the field's text and re-renders the preview at the current level.
        ShadowScanManager.scan("SCAN42")
        idle()
        assertEquals("SCAN42", content.text.toString())
        assertTrue(TextPrintRenderer.createFullHeightBitmap("SCAN42", PaperSize.DEFAULT, true).sameAs(previewBitmap()))

        // Emptying the text hides the preview and brings back the hint.
        content.setText("")
        idle()
        assertEquals(View.GONE, preview.visibility)
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.tvPreviewHint).visibility)
    }

    @Test
    fun previewTakesThePaperProportionsAndThePrintItsSize() {
        app.findViewById<Spinner>(R.id.spinnerPaperSize).setSelection(PaperSize.SIZE_40X30.ordinal)
        idle()
        val paper = app.findViewById<View>(R.id.previewPaper).layoutParams
        val size = PaperSize.SIZE_40X30
        // The preview paper keeps the label's shape: its height is width × heightDots / widthDots,
        // rounded up.
        assertEquals(ceil(paper.width * (size.heightDots.toFloat() / size.widthDots)).toInt(), paper.height)
        content.setText("W")
        app.tap(R.id.btnPrint)
        idle(1000)
        // The printed bitmap is as wide as the chosen paper's widthDots.
        assertEquals(size.widthDots, PrintUtil.jobs.single().bitmaps.single().width)
    }

    @Test
    fun singlePrintPrintsOneLabelOfTheText() {
        content.setText("HELLO")
        app.tap(R.id.btnPrint)
        idle(1000)
        val label = PrintUtil.jobs.single().bitmaps.single()
        // Single mode prints exactly one label of the text at the default level.
        assertTrue(TextPrintRenderer.createCenteredTextBitmap("HELLO", TextPrintFontSize.XSUPER).sameAs(label))
        assertEquals("全部打印完成，共 1 张", app.text(R.id.tvMessage))
    }

    @Test
    fun batchSerialPrintsCountLabelsAndShowsTheCountPicker() {
        // The count picker shows only in batch-serial mode and hides again once single mode is
        // ticked.
        assertEquals(View.GONE, app.findViewById<View>(R.id.numberPickerWrapper).visibility)
        app.tap(R.id.checkboxBatchSerial)
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.numberPickerWrapper).visibility)
        content.setText("BOX")
        // One press makes a count of 2, so the labels read BOX 1/2 and BOX 2/2.
        tap(picker.findViewById(R.id.btnIncrease))
        app.tap(R.id.btnPrint)
        idle(2000)
        assertEquals(2, PrintUtil.jobs.size)
        PrintUtil.jobs.forEachIndexed { index, job ->
            val expected = TextPrintRenderer.createCenteredTextBitmap("BOX ${index + 1}/2", TextPrintFontSize.XSUPER)
            assertTrue(expected.sameAs(job.bitmaps.single()))
        }
        assertEquals("批量序号打印完成，共 2 张", app.text(R.id.tvMessage))
        app.tap(R.id.checkboxSingleText)
        assertEquals(View.GONE, app.findViewById<View>(R.id.numberPickerWrapper).visibility)
    }

    @Test
    fun emptyTextPrintsNothingAndShowsTheTip() {
        // With empty text, the tip dialog shows and no job is sent.
        app.tap(R.id.btnPrint)
        assertEquals("请先输入打印内容", shownDialogMessage())
        assertTrue(PrintUtil.jobs.isEmpty())
    }

    @Test
    fun calibrateFromTheTextScreen() {
        // Calibrate also works from this screen, sending one 1-line job.
        app.tap(R.id.btnCalibrate)
        assertEquals(1, PrintUtil.jobs.single().lines)
        assertEquals("校准完成", app.text(R.id.tvMessage))
    }

    @Test
    fun clearBringsTheTextScreenBack() {
        content.setText("CLR")
        app.tap(R.id.checkboxBatchSerial)
        picker.value = 5
        slideFontToFullHeight()
        app.findViewById<Spinner>(R.id.spinnerPaperSize).setSelection(PaperSize.SIZE_40X40.ordinal)
        idle()
        // Clear resets the text, count, font level and paper, and hides the preview. When tapped
        // during a print, the state returns to Idle and no completion overlay shows afterwards.
        app.tap(R.id.btnClear)
        assertEquals("", content.text.toString())
        assertEquals(1, picker.value)
        assertEquals("字号：超大（8级）", app.text(R.id.tvFontSizeValue))
        assertEquals(PaperSize.DEFAULT, app.printViewModel().paperSizeLiveData.value)
        assertEquals(View.GONE, preview.visibility)
        assertEquals(View.VISIBLE, app.findViewById<View>(R.id.tvPreviewHint).visibility)

        content.setText("CLR")
        app.tap(R.id.btnPrint)
        app.tap(R.id.btnClear)
        idle(1000)
        assertEquals(PrintState.Idle, app.printViewModel().printState.value)
        assertFalse(app.findViewById<View>(R.id.tvMessage).isShown)
    }

    @Test
    fun backArrowReturnsToTheMainScreen() {
        val toolbar = app.findViewById<Toolbar>(R.id.toolbar)
        // The navigation arrow is the toolbar's first ImageButton child.
        val back = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }
        tap(back)
        assertTrue(app.screen() is BarcodePrintFragment)
    }
}
