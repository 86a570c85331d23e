/*
 * Renders a label as a white ARGB bitmap as wide as the paper's print width. Code 128 bars of one
 * whole-dot module width are centred between the side margins, above a fixed-height box of centred
 * bold text lines. The text starts at 40 px and shrinks in 5% steps until it fits or reaches 8 px.
 * Too many modules for the width, or an empty line list, makes it throw.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.manager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PaperSize
import com.google.zxing.oned.Code128Writer

/**
 * 条码标签渲染：Code 128 条码在上，文字行在条码下方的内容框内。
 */
object BarcodeLabelRenderer {

    /** 条码两侧与上方留白（dots），两侧即条码静区 */
    private const val MARGIN_DOTS = 16
    private const val LINE_SPACING_EXTRA_PX = 4f
    private const val MAX_TEXT_SIZE_PX = 40f

    fun createLabelBitmap(
        barcodeText: String,
        labelLines: List<String>,
        paperSize: PaperSize,
        barcodeHeight: Int
    ): Bitmap {
        val width = paperSize.widthDots
        // One entry per module, true for a bar.
        val modules = Code128Writer().encode(barcodeText)
        // Integer division gives every module the same whole number of dots. For example, 384 dots
        // wide leaves 352, so 90 modules get 3 dots each; more than 352 modules give 0 and fail
        // the require.
        val moduleWidth = (width - 2 * MARGIN_DOTS) / modules.size
        require(moduleWidth >= 1) { "条码内容过长：$barcodeText" }

        val contentHeight = PaperSize.BARCODE_CONTENT_HEIGHT_DOTS
        // Height is the top margin plus the bars plus the content box; there is no bottom margin.
        val bitmap = Bitmap.createBitmap(
            width,
            MARGIN_DOTS + barcodeHeight + contentHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        val barPaint = Paint().apply { color = Color.BLACK }
        // The leftover from truncation is split evenly on both sides: 384 − 90 × 3 = 114, so the
        // bars start at x = 57.
        val left = (width - modules.size * moduleWidth) / 2f
        modules.forEachIndexed { index, isBar ->
            if (isBar) {
                val x = left + index * moduleWidth
                canvas.drawRect(x, MARGIN_DOTS.toFloat(), x + moduleWidth, (MARGIN_DOTS + barcodeHeight).toFloat(), barPaint)
            }
        }

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
            textSize = MAX_TEXT_SIZE_PX
        }
        // Shrinks the text until every line fits the width and all lines fit the content box.
        val lineSlot = contentHeight / labelLines.size.toFloat()
        // Each pass scales the size by 0.95, and the 8 px floor ends the loop even if the text
        // still overflows. With no lines, maxOf throws NoSuchElementException here.
        while (textPaint.textSize > 8f && (
                    labelLines.maxOf { textPaint.measureText(it) } > width - 2 * MARGIN_DOTS ||
                            textPaint.fontMetrics.let { it.descent - it.ascent } + LINE_SPACING_EXTRA_PX > lineSlot)
        ) {
            textPaint.textSize *= 0.95f
        }
        val fm = textPaint.fontMetrics
        val lineHeight = fm.descent - fm.ascent + LINE_SPACING_EXTRA_PX
        // Centres the block of lines in the content box. ascent is negative, so subtracting it
        // moves the first baseline down by the text's height above the baseline.
        var y = MARGIN_DOTS + barcodeHeight + (contentHeight - lineHeight * labelLines.size) / 2f - fm.ascent
        labelLines.forEach { line ->
            canvas.drawText(line, width / 2f, y, textPaint)
            y += lineHeight
        }
        return bitmap
    }
}
