/*
 * Label paper sizes in millimetres, converted to 203-DPI printer dots by mmToDots. The derived
 * width, height, gap and tear values combine into the label pitch, the calibration feed and the
 * post-print feed, and each of these is clamped to a fixed dot range.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.core.enums

/**
 * 标签打印纸型
 */
enum class PaperSize(
    val widthMm: Int,
    val heightMm: Int,
    val displayName: String
) {
    SIZE_50X40(50, 40, "50×40mm"),
    SIZE_50X30(50, 30, "50×30mm"),
    SIZE_58X40(58, 40, "58×40mm"),
    SIZE_58X30(58, 30, "58×30mm"),
    SIZE_40X40(40, 40, "40×40mm"),
    SIZE_40X30(40, 30, "40×30mm");

    /**
     * mmToDots truncates, so 50 mm gives 399 dots and 58 mm gives 463. Both are capped to 384, so
     * the 50- and 58-wide sizes print the same width.
     */
    val widthDots: Int get() = mmToDots(widthMm).coerceAtMost(MAX_PRINT_WIDTH_DOTS)
    val heightDots: Int get() = mmToDots(heightMm)
    val gapDots: Int get() = mmToDots(GAP_MM)
    /** 撕纸走纸 ≈20mm */
    val tearDots: Int get() = mmToDots(TEAR_MM)
    /** 单标签走纸间距（标签高度 + 间隙） */
    val labelPitchDots: Int
        get() = (heightDots + gapDots).coerceIn(80, 2000)

    /**
     * 走纸校准：一格标签间距加撕纸走纸。
     */
    val calibrateFeedDots: Int
        get() = (labelPitchDots + tearDots).coerceIn(120, 2500)

    /**
     * 打印结束后的走纸：撕纸走纸加标签剩余高度，不超过 calibrateFeedDots。
     */
    fun gapFeedAfterPrint(printedHeightDots: Int): Int {
        // For SIZE_50X40 the height is 319 dots, tear is 159 and the calibration cap is 501.
        // Printing 200 dots leaves 119, so the feed is 159+119=278, which lies within 80..501.
        val remainingOnLabel = (heightDots - printedHeightDots).coerceAtLeast(0)
        return (tearDots + remainingOnLabel).coerceIn(80, calibrateFeedDots)
    }

    companion object {
        val DEFAULT: PaperSize = SIZE_50X40

        /** 标签打印宽度上限（dots） */
        const val MAX_PRINT_WIDTH_DOTS = 384

        /** 标签间隙（mm） */
        const val GAP_MM = 3

        /** 撕纸走纸（mm） */
        const val TEAR_MM = 20

        /** 203DPI：1mm ≈ 8 dots */
        const val DPI = 203

        /** 毫米换算为点数 */
        fun mmToDots(mm: Int): Int = (mm / 25.4f * DPI).toInt()

        /** 走纸量：0.1mm 单位，mm×10 */
        fun mmToFeedSpace(mm: Int): Int = (mm * 10).coerceIn(0, 2000)

        fun fromDisplayName(name: String): PaperSize {
            return entries.firstOrNull { it.displayName == name } ?: DEFAULT
        }

        fun displayNames(): Array<String> = entries.map { it.displayName }.toTypedArray()

        /** 条形码内容框高度（dots） */
        const val BARCODE_CONTENT_HEIGHT_DOTS = 140
    }
}
