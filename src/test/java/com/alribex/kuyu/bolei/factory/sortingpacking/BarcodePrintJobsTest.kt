/*
 * Drives the barcode screen through MainActivity under Robolectric with native graphics, as a user
 * would. startApp empties PrintUtil.jobs, sets the printer state to 0 and forgets earlier taps;
 * scans then come in through ShadowScanManager, views are tapped, and idle moves the main looper's
 * clock so delayed work runs. Results are read from the status and message views, the latest
 * dialog and the print view model. The bitmaps recorded in PrintUtil.jobs are decoded with ZXing
 * or compared pixel for pixel with BarcodeLabelRenderer output.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking

import android.graphics.Bitmap
import android.view.View
import android.widget.Spinner
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.LabelMediaType
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PaperSize
import com.alribex.kuyu.bolei.factory.sortingpacking.fragment.BarcodePrintFragment
import com.alribex.kuyu.bolei.factory.sortingpacking.fragment.StartSerialDialogFragment
import com.alribex.kuyu.bolei.factory.sortingpacking.fragment.TextPrintFragment
import com.alribex.kuyu.bolei.factory.sortingpacking.manager.BarcodeLabelRenderer
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.CheckBoxWithSubText
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.NumberPickerView
import com.example.lc_print_sdk.PrintUtil
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import scanner.ShadowScanManager

/** The jobs of the main screen, "条码打印", run as a user runs them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodePrintJobsTest {

    /**
     * setUp sets this freshly before each test, so every test starts with an empty job list,
     * printer state 0 and no remembered taps.
     */
    private lateinit var app: MainActivity

    @Before
    fun setUp() {
        app = startApp()
    }

    /**
     * These getters re-read the view on every use, so each assertion sees the text as it is at
     * that moment.
     */
    private val status get() = app.text(R.id.tvStatus)
    private val picker get() = app.findViewById<NumberPickerView>(R.id.numberPicker)

    /**
     * Copies the ARGB pixels into a luminance source, binarizes them and lets MultiFormatReader
     * find any supported code. A label without a readable code throws NotFoundException and fails
     * the test.
     */
    private fun decode(label: Bitmap): String {
        val pixels = IntArray(label.width * label.height)
        label.getPixels(pixels, 0, label.width, 0, 0, label.width, label.height)
        val source = RGBLuminanceSource(label.width, label.height, pixels)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun startShowsTheMainScreen() {
        assertTrue(app.screen() is BarcodePrintFragment)
        assertEquals("条码打印  V1.3.2", app.text(R.id.tvToolbarTitle))
        // Each spinner offers one entry per enum constant.
        assertEquals(PaperSize.entries.size, app.findViewById<Spinner>(R.id.spinnerPaperSize).adapter.count)
        assertEquals(LabelMediaType.entries.size, app.findViewById<Spinner>(R.id.spinnerMediaType).adapter.count)
        assertTrue(app.findViewById<CheckBoxWithSubText>(R.id.checkboxBatchPrint).isChecked())
        // The defaults are batch mode, start serial 1 and a batch of 1.
        assertEquals("批量打印：起始序号 1，本批 1 张", status)
    }

    @Test
    fun scanShowsTheCodeAndItsPreview() {
        // The picker is set to 5 before the scan, so the checks below show that a new scan puts
        // the count back to 1 and the preview reads 1/1.
        picker.value = 5
        ShadowScanManager.scan("ABC123")
        idle()
        assertEquals("ABC123", app.text(R.id.tvScannedBarcode))
        assertEquals("ABC123\n1/1", app.text(R.id.tvBarcodePreview))
        assertEquals(1, picker.value)
    }

    @Test
    fun modeBoxesChangeTheStatus() {
        // Ticking one mode box switches the status line to that mode, and ticking the other box
        // switches it back.
        app.tap(R.id.checkboxIncrementPrint)
        assertEquals("递增打印：当前序号 1，剩余 1 张", status)
        app.tap(R.id.checkboxBatchPrint)
        assertEquals("批量打印：起始序号 1，本批 1 张", status)
    }

    @Test
    fun labelCountFollowsThePickerButtonsAndTypedValues() {
        // Two presses move the count from 1 to 3.
        app.tap(R.id.btnIncrease)
        app.tap(R.id.btnIncrease)
        assertEquals("批量打印：起始序号 1，本批 3 张", status)
        val field = app.findViewById<android.widget.EditText>(R.id.etNumber)
        // 1500 is not kept: the field goes back to the last accepted value, 3. A valid 7 goes
        // through to the status.
        field.setText("1500")
        assertEquals("3", field.text.toString())
        field.setText("7")
        assertEquals("批量打印：起始序号 1，本批 7 张", status)
    }

    @Test
    fun startSerialDialogConfirmsOrCancels() {
        app.tap(R.id.btnSerialEdit)
        // The dialog lives in the current screen's child fragment manager and is found by its tag.
        // Confirming after one increase makes the start serial 2.
        var dialog = app.screen().childFragmentManager.findFragmentByTag(StartSerialDialogFragment.TAG) as StartSerialDialogFragment
        val dialogPicker = dialog.requireView().findViewById<NumberPickerView>(R.id.numberPicker)
        tap(dialogPicker.findViewById(R.id.btnIncrease))
        tap(dialog.requireView().findViewById(R.id.btnConfirm))
        assertEquals("批量打印：起始序号 2，本批 1 张", status)

        app.tap(R.id.btnSerialEdit)
        dialog = app.screen().childFragmentManager.findFragmentByTag(StartSerialDialogFragment.TAG) as StartSerialDialogFragment
        // The reopened dialog starts from the current serial, 2, and cancel discards the 9 set
        // afterwards.
        assertEquals(2, dialog.requireView().findViewById<NumberPickerView>(R.id.numberPicker).value)
        dialog.requireView().findViewById<NumberPickerView>(R.id.numberPicker).value = 9
        tap(dialog.requireView().findViewById(R.id.btnCancel))
        assertEquals("批量打印：起始序号 2，本批 1 张", status)
    }

    @Test
    fun chosenPaperAndMediaReachTheNextPrint() {
        // Selecting by ordinal relies on the spinners listing the enum constants in order. idle
        // delivers the selection callbacks before the checks.
        app.findViewById<Spinner>(R.id.spinnerPaperSize).setSelection(PaperSize.SIZE_40X30.ordinal)
        app.findViewById<Spinner>(R.id.spinnerMediaType).setSelection(LabelMediaType.BLACK_MARK.ordinal)
        idle()
        assertEquals(LabelMediaType.BLACK_MARK, app.printViewModel().mediaTypeLiveData.value)
        ShadowScanManager.scan("P40")
        idle()
        app.tap(R.id.btnPrint)
        // Five seconds of looper time let the queued print finish. A label as wide as the 40×30
        // widthDots shows that the chosen paper reached the renderer.
        idle(5000)
        assertEquals(PaperSize.SIZE_40X30.widthDots, PrintUtil.jobs.single().bitmaps.single().width)
    }

    @Test
    fun calibrateSendsAJobThenShowsComplete() {
        // Calibration sends exactly one job of 1 line with markEnabled set, then shows the
        // completion overlay, which hides itself within 2.5 s.
        app.tap(R.id.btnCalibrate)
        val job = PrintUtil.jobs.single()
        assertEquals(1, job.lines)
        assertTrue(job.markEnabled)
        val overlay = app.findViewById<View>(R.id.tvMessage)
        assertEquals("校准完成", app.text(R.id.tvMessage))
        assertTrue(overlay.isShown)
        idle(2500)
        assertTrue(!overlay.isShown)
    }

    @Test
    fun calibrateFaultShowsTheErrorDialog() {
        // State 3 makes the printer refuse the job: the error dialog shows its message and no job
        // is recorded.
        PrintUtil.state = 3
        app.tap(R.id.btnCalibrate)
        assertEquals("打印机缺纸", shownDialogMessage())
        assertTrue(PrintUtil.jobs.isEmpty())
    }

    @Test
    fun batchPrintsEachSerialWithARealBarcode() {
        ShadowScanManager.scan("ABC123")
        idle()
        picker.value = 3
        app.tap(R.id.btnPrint)
        idle(5000)
        // Three labels are printed, one job each. Every label is matched pixel for pixel against
        // the renderer's output for DEFAULT paper, 100-dot bars and the lines code and n/3. The
        // next batch then starts at 1 + 3 = 4.
        assertEquals(3, PrintUtil.jobs.size)
        PrintUtil.jobs.forEachIndexed { index, job ->
            val label = job.bitmaps.single()
            assertEquals("ABC123", decode(label))
            val expected = BarcodeLabelRenderer.createLabelBitmap("ABC123", listOf("ABC123", "${index + 1}/3"), PaperSize.DEFAULT, 100)
            assertTrue(expected.sameAs(label))
        }
        assertEquals("批量打印完成，共 3 张", app.text(R.id.tvMessage))
        assertEquals("批量打印：起始序号 4，本批 3 张", status)
    }

    @Test
    fun incrementPrintsOneLabelPerPressUntilAllArePrinted() {
        ShadowScanManager.scan("INC")
        idle()
        app.tap(R.id.checkboxIncrementPrint)
        // Increment mode prints one label per press. After the first of 2, the next serial is 2
        // with 1 left. A third press after all are done only shows the dialog and adds no job.
        picker.value = 2
        app.tap(R.id.btnPrint)
        idle(1000)
        assertEquals("打印完成，下一个序号 2", app.text(R.id.tvMessage))
        assertEquals("递增打印：当前序号 2，剩余 1 张", status)
        app.tap(R.id.btnPrint)
        idle(1000)
        assertEquals("全部打印完成，共 2 张", app.text(R.id.tvMessage))
        assertEquals(listOf("INC", "INC"), PrintUtil.jobs.map { decode(it.bitmaps.single()) })
        app.tap(R.id.btnPrint)
        assertEquals("已全部打印完成，请重置或重新扫码", shownDialogMessage())
        assertEquals(2, PrintUtil.jobs.size)
    }

    @Test
    fun printWithNothingScannedShowsTheTip() {
        // With nothing scanned, the tip dialog shows and no job is sent.
        app.tap(R.id.btnPrint)
        assertEquals("请先扫描条码", shownDialogMessage())
        assertTrue(PrintUtil.jobs.isEmpty())
    }

    @Test
    fun theTipShowsOnceAfterTheAppComesBack() {
        // A controller is built here so the activity can be paused, stopped and resumed. Exactly
        // two shown dialogs means one per tap; the earlier tip is not shown again on return.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        controller.get().tap(R.id.btnPrint)
        controller.pause().stop().start().resume()
        idle()
        controller.get().tap(R.id.btnPrint)
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun resetBringsEverythingBack() {
        ShadowScanManager.scan("RST")
        idle()
        // Reset after a scan empties the preview. The second reset below also undoes the count,
        // mode, paper and media.
        app.tap(R.id.btnReset)
        assertEquals("", app.text(R.id.tvBarcodePreview))
        ShadowScanManager.scan("RST")
        idle()
        picker.value = 4
        app.tap(R.id.checkboxIncrementPrint)
        app.findViewById<Spinner>(R.id.spinnerPaperSize).setSelection(PaperSize.SIZE_58X30.ordinal)
        app.findViewById<Spinner>(R.id.spinnerMediaType).setSelection(LabelMediaType.BLACK_MARK.ordinal)
        idle()
        app.tap(R.id.btnReset)
        assertEquals("", app.text(R.id.tvScannedBarcode))
        assertEquals(1, picker.value)
        assertTrue(app.findViewById<CheckBoxWithSubText>(R.id.checkboxBatchPrint).isChecked())
        assertEquals("批量打印：起始序号 1，本批 1 张", status)
        assertEquals(PaperSize.DEFAULT, app.printViewModel().paperSizeLiveData.value)
        assertEquals(LabelMediaType.DEFAULT, app.printViewModel().mediaTypeLiveData.value)
        // Reset also moves the paper spinner back to its first entry, not just the model's value.
        assertEquals(0, app.findViewById<Spinner>(R.id.spinnerPaperSize).selectedItemPosition)
    }

    @Test
    fun resetWhileTheLastLabelPrintsKeepsTheSerialAtOne() {
        ShadowScanManager.scan("R1")
        idle()
        // Reset is tapped while the single label is still queued. After the job finishes, the
        // serial stays 1 and no completion overlay shows, first in batch mode and then in
        // increment mode.
        app.tap(R.id.btnPrint)
        app.tap(R.id.btnReset)
        idle(1000)
        assertEquals("批量打印：起始序号 1，本批 1 张", status)
        assertFalse(app.findViewById<View>(R.id.tvMessage).isShown)
        ShadowScanManager.scan("R2")
        idle()
        app.tap(R.id.checkboxIncrementPrint)
        app.tap(R.id.btnPrint)
        app.tap(R.id.btnReset)
        idle(1000)
        assertEquals("批量打印：起始序号 1，本批 1 张", status)
    }

    @Test
    fun textScreenOpensBehindThePassword() {
        // A wrong password gives a toast and keeps the main screen; cancel then closes the dialog.
        app.openTextMenu()
        app.enterPassword("1234")
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(app.screen() is BarcodePrintFragment)
        tap(app.passwordDialog()!!.requireView().findViewById(R.id.btnCancel))
        assertNull(app.passwordDialog())

        app.openTextScreen()
        assertTrue(app.screen() is TextPrintFragment)

        // After going back, the menu alone opens the text screen again, so the second opening
        // needs no password.
        app.onBackPressedDispatcher.onBackPressed()
        idle()
        app.openTextMenu()
        assertTrue(app.screen() is TextPrintFragment)
    }
}
