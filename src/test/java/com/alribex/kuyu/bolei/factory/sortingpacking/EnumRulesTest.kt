/*
 * Checks PaperSize, LabelMediaType and TextPrintFontSize as plain JVM tests with no Android
 * runner: dot sizes, feed lengths and the fallbacks of their lookups.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking

import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.LabelMediaType
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PaperSize
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.TextPrintFontSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The paper, font and media rules that every print and preview rests on. */
class EnumRulesTest {

    @Test
    fun paperDotsAreTruncatedAndCappedAtThePrintWidth() {
        // The 50 mm and 58 mm papers are both capped at 384 dots wide.
        assertEquals(384, PaperSize.SIZE_50X40.widthDots)
        assertEquals(384, PaperSize.SIZE_58X30.widthDots)
        assertEquals(319, PaperSize.SIZE_40X30.widthDots)
        assertEquals(319, PaperSize.SIZE_50X40.heightDots)
        assertEquals(239, PaperSize.SIZE_50X30.heightDots)
    }

    @Test
    fun paperFeedsFollowThePitchAndTheTear() {
        val paper = PaperSize.SIZE_50X40
        // These values tie together: pitch 342 = height 319 + gap 23, and the calibrate feed 501 =
        // pitch 342 + tear 159.
        assertEquals(23, paper.gapDots)
        assertEquals(159, paper.tearDots)
        assertEquals(342, paper.labelPitchDots)
        assertEquals(501, paper.calibrateFeedDots)
        assertEquals(278, paper.gapFeedAfterPrint(200))
        // A print taller than the label's 319 dots is followed only by the tear feed, 159.
        assertEquals(159, paper.gapFeedAfterPrint(400))
        // 250 mm gives 2000, which is 8 per mm; a negative length gives 0.
        assertEquals(2000, PaperSize.mmToFeedSpace(250))
        assertEquals(0, PaperSize.mmToFeedSpace(-5))
    }

    @Test
    fun lookupsFallBackToTheirDefaults() {
        assertEquals(PaperSize.SIZE_40X40, PaperSize.fromDisplayName("40×40mm"))
        // Unknown names fall back to the defaults. An unmatched media name gives GAP, and levels
        // outside 1 to 9 give XSUPER.
        assertEquals(PaperSize.DEFAULT, PaperSize.fromDisplayName("A4"))
        assertEquals(PaperSize.entries.map { it.displayName }, PaperSize.displayNames().toList())
        assertEquals(LabelMediaType.BLACK_MARK, LabelMediaType.fromDisplayName("黑标纸"))
        assertEquals(LabelMediaType.GAP, LabelMediaType.fromDisplayName("热敏纸"))
        assertTrue(TextPrintFontSize.fromLevel(9).isFullHeight)
        assertEquals(TextPrintFontSize.SMALL, TextPrintFontSize.fromLevel(1))
        assertEquals(TextPrintFontSize.XSUPER, TextPrintFontSize.fromLevel(0))
        assertEquals(TextPrintFontSize.XSUPER, TextPrintFontSize.fromLevel(10))
    }
}
