/*
 * Covers device-facing behaviour under Robolectric: how each printer state reported by PrintUtil
 * becomes a dialog message, and what happens while a job waits for an answer or the printer object
 * is missing. It also covers the self-dismissing progress dialog, focus clearing on outside
 * touches, when scans are delivered, and FatherData's Parcel round trip. Tests that need pause,
 * resume or recreate build their own controller instead of calling startApp.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking

import android.bld.scan.aidl.ChildrenData
import android.bld.scan.aidl.FatherData
import android.os.Parcel
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.alribex.kuyu.bolei.factory.sortingpacking.fragment.PrintProgressDialogFragment
import com.alribex.kuyu.bolei.factory.sortingpacking.manager.PrintManager
import com.example.lc_print_sdk.PrintUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import scanner.ShadowScanManager

/** Printer faults, the progress dialog, keyboard focus and the scanner's data classes. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeviceAndDialogJobsTest {

    @Test
    fun eachPrinterStateEndsInItsMessage() {
        val app = startApp()
        // Known states map to fixed texts. Any other code, such as 42, gets the unknown-error text
        // with the code in it.
        val messages = mapOf(
            1 to "打印机忙，请稍后再试", 2 to "打印机过热", 3 to "打印机缺纸",
            4 to "电量过低", 16 to "打印机未打开", 42 to "未知错误（状态码 42）"
        )
        // The same activity is used throughout: each tap is a fresh calibrate, and its message
        // must become the latest shown dialog.
        for ((state, message) in messages) {
            PrintUtil.state = state
            app.tap(R.id.btnCalibrate)
            assertEquals(message, shownDialogMessage())
        }
    }

    @Test
    fun aJobWhilePendingIsBusyAndASilentPrinterTimesOut() {
        val app = startApp()
        // A null state means the printer never answers, so the first calibrate stays pending and
        // the second is refused as busy. 26 s later the first one ends in a timeout.
        PrintUtil.state = null
        app.tap(R.id.btnCalibrate)
        app.tap(R.id.btnCalibrate)
        assertEquals("打印机忙，请稍后再试", shownDialogMessage())
        idle(26_000)
        assertEquals("打印超时", shownDialogMessage())

        // Printing from the text screen behaves the same way, timing out within 31 s.
        app.openTextScreen()
        app.findViewById<EditText>(R.id.tvContent).setText("T")
        app.tap(R.id.btnPrint)
        app.tap(R.id.btnPrint)
        assertEquals("打印机忙，请稍后再试", shownDialogMessage())
        idle(31_000)
        assertEquals("打印超时", shownDialogMessage())
    }

    @Test
    fun aPrinterNotInitialisedRefusesEveryJob() {
        val app = startApp()
        // printUtil is read and written with a null receiver, so it is a static field. Nulling it
        // makes both calibrate and text print fail without recording a job. finally restores it so
        // later tests see a working printer.
        val field = PrintManager::class.java.getDeclaredField("printUtil").apply { isAccessible = true }
        val printUtil = field.get(null)
        field.set(null, null)
        try {
            app.tap(R.id.btnCalibrate)
            assertEquals("打印机未初始化", shownDialogMessage())
            app.openTextScreen()
            app.findViewById<EditText>(R.id.tvContent).setText("T")
            app.tap(R.id.btnPrint)
            assertEquals("打印机未初始化", shownDialogMessage())
        } finally {
            field.set(null, printUtil)
        }
        assertTrue(PrintUtil.jobs.isEmpty())
    }

    @Test
    fun progressDialogShowsItsMessageAndIconThenDismissesItself() {
        val app = startApp()
        var dismissed = false
        // The dialog is shown on the activity's own fragment manager under the tag progress. The
        // icon set after showing must appear in its ImageView.
        val dialog = PrintProgressDialogFragment.newInstance("正在打印").setOnDismissListener { dismissed = true }
        dialog.show(app.supportFragmentManager, "progress")
        idle()
        dialog.setIcon(R.drawable.ic_check_box_24)
        assertEquals("正在打印", dialog.requireView().findViewById<android.widget.TextView>(R.id.tvProgressMessage).text.toString())
        val icon = dialog.requireView().findViewById<ImageView>(R.id.ivIcon).drawable
        assertEquals(R.drawable.ic_check_box_24, shadowOf(icon).createdFromResId)
        // The dialog is still up after 4 s and gone by 5.5 s; it reports its dismissal and leaves
        // the fragment manager.
        idle(4000)
        assertFalse(dismissed)
        idle(1500)
        assertTrue(dismissed)
        assertEquals(null, app.supportFragmentManager.findFragmentByTag("progress"))
    }

    @Test
    fun progressDialogReportsNoDismissWhenTheScreenTurns() {
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        var dismissed = false
        PrintProgressDialogFragment.newInstance("正在打印").setOnDismissListener { dismissed = true }
            .show(controller.get().supportFragmentManager, "progress")
        idle()
        // Recreating the activity destroys and restores the dialog, and that must not fire the
        // dismiss listener.
        controller.recreate()
        idle()
        assertFalse(dismissed)
    }

    @Test
    fun aTapOutsideAFocusedFieldClearsItsFocusExceptOnThePickers() {
        val app = startApp()
        app.openTextScreen()
        app.tap(R.id.checkboxBatchSerial)
        val field = app.findViewById<EditText>(R.id.tvContent)
        // Sends a down and an up at the view's centre, in screen coordinates, through the decor
        // view, so the activity's touch handling sees a real tap.
        fun touch(view: View) {
            val place = IntArray(2).also { view.getLocationOnScreen(it) }
            val time = SystemClock.uptimeMillis()
            val x = place[0] + view.width / 2f
            val y = place[1] + view.height / 2f
            app.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            app.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
            idle()
        }
        field.requestFocus()
        // Robolectric's activity reports as current focus the view a test names.
        shadowOf(app).setCurrentFocus(field)
        val keyboard = app.getSystemService(InputMethodManager::class.java)
        keyboard.showSoftInput(field, 0)
        // Touching the picker's increase button keeps the field focused and the keyboard up;
        // touching the font size label clears both.
        touch(app.findViewById<View>(R.id.numberPicker).findViewById(R.id.btnIncrease))
        assertTrue(field.isFocused)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        touch(app.findViewById(R.id.tvFontSizeValue))
        assertFalse(field.isFocused)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)
    }

    @Test
    fun scansArriveOnlyWhileTheScreenRunsAndCarryTheirLength() {
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        val app = controller.get()
        idle()
        // A scan made while paused is not delivered, not even after resume.
        controller.pause()
        ShadowScanManager.scan("LATE")
        idle()
        controller.resume()
        idle()
        assertEquals("", app.text(R.id.tvScannedBarcode))
        // A broadcast carrying bytes with a length of 0 yields no code.
        app.sendBroadcast(
            android.content.Intent(com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel.ScannerViewModel.SCAN_ACTION)
                .setPackage(app.packageName)
                .putExtra(com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel.ScannerViewModel.SCAN_KEY, "XYZ".toByteArray())
                .putExtra("length", 0)
        )
        idle()
        assertEquals("", app.text(R.id.tvScannedBarcode))
        ShadowScanManager.scan("NOW")
        idle()
        assertEquals("NOW", app.text(R.id.tvScannedBarcode))
    }

    @Test
    fun scannerDataSurvivesAParcelRoundTrip() {
        // The second child has no title set and comes back as null, so the parcel keeps a missing
        // title apart from any string.
        val father = FatherData(7).apply {
            title = "Code 128"
            list = listOf(ChildrenData(7, 3, 1).apply { title = "enable" }, ChildrenData(7, 4, 0))
        }
        val parcel = Parcel.obtain()
        father.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = FatherData.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(7, copy.symID)
        assertEquals("Code 128", copy.title)
        assertEquals(listOf(7, 7), copy.list.map { it.symID })
        assertEquals(listOf(3, 4), copy.list.map { it.symParamID })
        assertEquals(listOf(1, 0), copy.list.map { it.state })
        assertEquals(listOf("enable", null), copy.list.map { it.title })
    }
}
