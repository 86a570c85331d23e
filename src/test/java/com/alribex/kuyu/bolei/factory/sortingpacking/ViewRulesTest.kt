/*
 * Drives the app's own views and helpers through a MainActivity under Robolectric, with native
 * graphics so typefaces and text measurement give real values. setUp assigns the activity before
 * each test. The group test reads its views from the activity's layout; the other tests only use
 * the activity as a context or host. Each test acts as a user would, by clicks, text edits or
 * waiting, then checks the view's state or what its listener recorded.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking

import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alribex.kuyu.bolei.factory.sortingpacking.manager.TextPrintRenderer
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.CheckBoxWithSubText
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.CheckBoxWithSubTextGroup
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.LoadingView
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.NumberPickerView
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.setOnCheckedChangeListener
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.utils.AntiShakeUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The rules of the app's own views and helpers: picker bounds, single selection, anti-shake, overlay, text fitting. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewRulesTest {

    /**
     * Reassigned by setUp before each test.
     */
    private lateinit var app: MainActivity

    @Before
    fun setUp() {
        app = startApp()
    }

    @Test
    fun numberPickerStopsAtItsBoundsAndRevertsBadInput() {
        val picker = NumberPickerView(app)
        val reported = mutableListOf<Int>()
        picker.setOnValueChangeListener { reported += it }
        val field = picker.findViewById<EditText>(R.id.etNumber)
        picker.findViewById<View>(R.id.btnDecrease).performClick()
        // A decrease click leaves the value at 1, the lower bound here.
        assertEquals(1, picker.value)
        field.setText("99")
        picker.findViewById<View>(R.id.btnIncrease).performClick()
        assertEquals(99, picker.value)
        field.setText("abc")
        // Text that is not a number, is empty or is past the maximum is put back to the last good
        // value, 99.
        assertEquals("99", field.text.toString())
        field.setText("")
        assertEquals("99", field.text.toString())
        field.setText("100")
        assertEquals("99", field.text.toString())
        // distinct() allows the listener to report 99 more than once; no other value may appear.
        assertEquals(listOf(99), reported.distinct())
        picker.value = 500
        // A value above the maximum is clamped to 99.
        assertEquals(99, picker.value)
        picker.setMinValue(200)
        picker.setMaxValue(300)
        // Raising the minimum to 200 pulls the current 99 up to it; the maximum of 300 then leaves
        // 200 in range.
        assertEquals(200, picker.value)
        picker.setMaxValue(5)
        picker.setMinValue(1)
        // Lowering the maximum to 5 clamps 200 down to 5; a minimum of 1 keeps it there.
        assertEquals(5, picker.value)
    }

    @Test
    fun checkBoxTextStylesGoBackToNormal() {
        val box = CheckBoxWithSubText(app)
        box.setTextStyle(Typeface.BOLD)
        box.setDescTextStyle(Typeface.BOLD)
        assertTrue(box.findViewById<TextView>(R.id.cb_checkbox).typeface.isBold)
        box.setTextStyle(Typeface.NORMAL)
        box.setDescTextStyle(Typeface.NORMAL)
        assertFalse(box.findViewById<TextView>(R.id.cb_checkbox).typeface.isBold)
        assertFalse(box.findViewById<TextView>(R.id.tv_desc).typeface.isBold)
    }

    @Test
    fun checkBoxGroupKeepsExactlyOneSelected() {
        val group = app.findViewById<CheckBoxWithSubTextGroup>(R.id.checkboxGroup)
        val batch = app.findViewById<CheckBoxWithSubText>(R.id.checkboxBatchPrint)
        val increment = app.findViewById<CheckBoxWithSubText>(R.id.checkboxIncrementPrint)
        val selected = mutableListOf<Int>()
        group.setOnCheckedChangeListener { _, box -> selected += box.id }
        increment.performClick()
        assertTrue(increment.isChecked())
        assertFalse(batch.isChecked())
        // A second click on the selected box keeps it checked and does not fire the listener
        // again, as the single entry shows.
        increment.performClick()
        assertTrue(increment.isChecked())
        assertEquals(listOf(R.id.checkboxIncrementPrint), selected)
        // Indexes 1 and 2 both return false, and index 0 returns true and selects the batch box;
        // the list is still unchanged after the call with false.
        assertFalse(group.setSelectedIndex(1))
        assertFalse(group.setSelectedIndex(2))
        assertTrue(group.setSelectedIndex(0, false))
        assertEquals(batch, group.getSelectedCheckBox())
        assertEquals(listOf(R.id.checkboxIncrementPrint), selected)
    }

    @Test
    fun antiShakeLetsOneTapThroughEvery500Ms() {
        // AntiShakeUtil keeps its state outside any one view, so clearing it first stops an
        // earlier test's tap from blocking this one.
        AntiShakeUtil.clearAll()
        val button = View(app)
        var taps = 0
        AntiShakeUtil.onSafeClick(button) { taps++ }
        button.performClick()
        button.performClick()
        assertEquals(1, taps)
        // This is real wall-clock time: 520 ms passes the 500 ms window with some margin, so the
        // next click counts.
        Thread.sleep(520)
        button.performClick()
        assertEquals(2, taps)
    }

    @Test
    fun loadingViewShowsOverTheScreenAndHidesAfterItsDelay() {
        val loading = LoadingView(app)
        loading.show(app, R.drawable.ic_print_24, "打印中")
        // show adds the overlay into the activity's content view.
        assertEquals(app.findViewById<View>(android.R.id.content), loading.parent)
        assertEquals("打印中", loading.findViewById<TextView>(R.id.tvMessage).text.toString())
        loading.hide(2000)
        // At 1900 ms of the 2000 ms delay the overlay is still shown.
        idle(1900)
        assertEquals(View.VISIBLE, loading.visibility)
        loading.show(app, null, "再次")
        idle(3000)
        // Showing again cancels the pending hide: 3000 ms later, past the old delay, the overlay
        // is still visible.
        assertEquals(View.VISIBLE, loading.visibility)
        loading.hide()
        // hide() with no delay hides at once.
        assertEquals(View.GONE, loading.visibility)
        loading.detach()
        assertEquals(null, loading.parent)
    }

    @Test
    fun fullHeightTextFitsThePaperAndThePreviewKeepsItsRatio() {
        val paint = Paint()
        val one = TextPrintRenderer.calculateFullHeightTextSize(listOf("WIDE LABEL TEXT 0123456789"), 384, 319, paint)
        paint.textSize = one
        // Width bound: the long line must fit in 95% of 384 px, that is 364.8 px.
        assertTrue(paint.measureText("WIDE LABEL TEXT 0123456789") <= 384 * 0.95f)
        val lines = listOf("A", "B", "C")
        val three = TextPrintRenderer.calculateFullHeightTextSize(lines, 384, 319, paint)
        paint.textSize = three
        val lineHeight = paint.fontMetrics.let { it.descent - it.ascent }
        // Height bound: three lines plus 8 px must fit in 92% of 319 px, that is 293.48 px. A size
        // above 40 shows that short lines fill the height rather than being sized by width.
        assertTrue(lineHeight * 3 + 8 <= 319 * 0.92f)
        assertTrue(three > 40f)
        // A 1080 px screen at density 3 gives 660 × 549. Here 549/660 ≈ 0.832, close to the
        // paper's 319/384 ≈ 0.831.
        assertEquals(Pair(660, 549), TextPrintRenderer.estimatePreviewPaperSize(1080, 3f))
    }
}
