/*
 * Exercises PrintViewModel directly on the Robolectric application, with no activity. The status
 * text here carries <b> tags around the numbers, and those tags do not appear in the screen's text
 * view.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking

import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PrintMode
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PrintState
import com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel.PrintViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** PrintViewModel's serial, count, preview and mode rules. */
@RunWith(RobolectricTestRunner::class)
class PrintViewModelRulesTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets a fresh model.
     */
    private val model = PrintViewModel(RuntimeEnvironment.getApplication())

    @Test
    fun countAndStartAreClampedTo1Through999() {
        // A count of 0 clamps up to 1 and 1500 clamps down to 999; the start serial has the same 1
        // to 999 range.
        model.setPrintCount(0)
        assertEquals("批量打印：起始序号 <b>1</b>，本批 <b>1</b> 张", model.statusMessage.value)
        model.setPrintCount(1500)
        assertEquals("批量打印：起始序号 <b>1</b>，本批 <b>999</b> 张", model.statusMessage.value)
        model.setStartSerial(1200)
        assertEquals(999, model.getStartSerial())
        model.setStartSerial(-3)
        assertEquals(1, model.getStartSerial())
    }

    @Test
    fun previewsShowTheRunFromStartToMax() {
        // The preview shows start through start + count − 1: 3 + 4 − 1 = 6, hence 3/6. It stays
        // empty until there is data, and empty data empties the text preview.
        model.setStartSerial(3)
        model.setPrintCount(4)
        assertEquals("", model.barcodePreviewContent.value)
        model.setPrintData("ABC")
        assertEquals("ABC\n3/6", model.barcodePreviewContent.value)
        assertEquals("ABC", model.textPreviewContent.value)
        // Batch-serial text mode appends the serial to the text after a space.
        model.setPrintMode(PrintMode.TEXT_BATCH_SERIAL)
        assertEquals("ABC 3/6", model.textPreviewContent.value)
        model.setPrintData("")
        assertEquals("", model.textPreviewContent.value)
    }

    @Test
    fun textModesLeaveTheStatusAndLevelsStayIn1Through9() {
        model.setPrintMode(PrintMode.BARCODE_INCREMENT_SERIAL)
        val status = model.statusMessage.value
        // While a text mode is active, the status set by a barcode mode stays as it was, even when
        // the count changes.
        model.setPrintMode(PrintMode.TEXT_SINGLE)
        model.setPrintCount(5)
        assertEquals(status, model.statusMessage.value)
        // Font levels clamp: 12 becomes 9 and 0 becomes 1.
        model.setTextFontSizeLevel(12)
        assertEquals(9, model.textFontSizeLevelLiveData.value)
        model.setTextFontSizeLevel(0)
        assertEquals(1, model.textFontSizeLevelLiveData.value)
    }

    @Test
    fun resetClearsDataSerialsStateAndError() {
        model.setStartSerial(7)
        model.setPrintCount(3)
        // Printing with no data leaves the tip in errorMessage. Reset then clears the data,
        // serial, state and error, and rebuilds the default status.
        model.startPrint()
        assertEquals("请先扫描条码", model.errorMessage.value)
        model.setPrintData("X")
        model.resetState()
        assertEquals("", model.printData.value)
        assertEquals(1, model.getStartSerial())
        assertEquals(PrintState.Idle, model.printState.value)
        assertNull(model.errorMessage.value)
        assertEquals("批量打印：起始序号 <b>1</b>，本批 <b>1</b> 张", model.statusMessage.value)
    }
}
