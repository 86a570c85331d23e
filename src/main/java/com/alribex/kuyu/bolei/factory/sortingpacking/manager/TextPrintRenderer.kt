/*
 * Draws text as black, bold, centered lines on a white bitmap the size of the paper in printer
 * dots, and sizes a TextView preview the same way. Fixed sizes come from a table and shrink evenly
 * when the widest line is wider than 95% of the paper. Sizes marked isFullHeight search for the
 * largest size that fits 95% of the width and 92% of the height. All paths trim lines, drop blank
 * ones, and share the block-height and vertical placement helpers, which lift the block by 18% of
 * the height. The preview reuses the size search in screen pixels, converts it to sp, and gets its
 * box from estimatePreviewPaperSize in the paper's ratio.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.manager

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import android.widget.TextView
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PaperSize
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.TextPrintFontSize
import kotlin.math.ceil

object TextPrintRenderer {

    /**
     * Share of the paper width that text may fill; 0.92 below is the share of the height.
     */
    private const val HORIZONTAL_PADDING_RATIO = 0.95f
    private const val LINE_SPACING_EXTRA_PX = 4f
    private const val PRINT_TOP_BIAS_RATIO = 0.18f
    private const val VERTICAL_PADDING_RATIO = 0.92f

    /**
     * Values are bitmap pixels, one per printer dot; FULL_HEIGHT scales with the paper, e.g. a
     * height of 240 dots gives 220.8.
     */
    private fun textSizePxForFont(fontSize: TextPrintFontSize, paperHeightDots: Int): Float = when (fontSize) {
        TextPrintFontSize.SMALL -> 28f
        TextPrintFontSize.XSMALL -> 34f
        TextPrintFontSize.MIDDLE -> 40f
        TextPrintFontSize.XMIDDLE -> 48f
        TextPrintFontSize.LARGE -> 56f
        TextPrintFontSize.XLARGE -> 64f
        TextPrintFontSize.SUPER -> 72f
        TextPrintFontSize.XSUPER -> 84f
        TextPrintFontSize.FULL_HEIGHT -> paperHeightDots * VERTICAL_PADDING_RATIO
    }

    /**
     * Block height is one line from ascent to descent, plus each further line at that height plus
     * 4 px. With a line height of 50, three lines give 50 + 2 × 54 = 158; zero lines still return
     * 50.
     */
    private fun measureTextBlockHeight(paint: Paint, lineCount: Int): Float {
        val fm = paint.fontMetrics
        val singleLineHeight = fm.descent - fm.ascent
        if (lineCount <= 1) {
            return singleLineHeight
        }
        val lineHeight = singleLineHeight + LINE_SPACING_EXTRA_PX
        return singleLineHeight + (lineCount - 1) * lineHeight
    }

    private fun drawVerticallyCenteredLines(
        canvas: Canvas,
        paint: Paint,
        lines: List<String>,
        width: Int,
        height: Int,
        shiftUp: Boolean
    ) {
        val fm = paint.fontMetrics
        val lineHeight = fm.descent - fm.ascent + LINE_SPACING_EXTRA_PX
        val blockHeight = measureTextBlockHeight(paint, lines.size)
        val upBias = if (shiftUp) height * PRINT_TOP_BIAS_RATIO else 0f
        // First baseline is the top of the centered block minus the negative ascent, minus the
        // bias. With height 240, block 60, ascent -45 and shiftUp: 90 + 45 − 43.2 = 91.8.
        val centeredStart = (height - blockHeight) / 2f - fm.ascent - upBias
        // The clamp keeps the first line's top at least 4 px below the edge; lines past the bottom
        // are still drawn and get clipped.
        val startY = centeredStart.coerceAtLeast(-fm.ascent + LINE_SPACING_EXTRA_PX)
        var y = startY
        lines.forEach { line ->
            canvas.drawText(line, width / 2f, y, paint)
            y += lineHeight
        }
    }

    fun createCenteredTextBitmap(
        text: String,
        fontSize: TextPrintFontSize,
        paperSize: PaperSize = PaperSize.DEFAULT,
        forPreview: Boolean = false
    ): Bitmap {
        // Full-height sizes skip the fixed table and use the fitting search.
        if (fontSize.isFullHeight) {
            return createFullHeightBitmap(text, paperSize, forPreview)
        }

        val width = paperSize.widthDots
        val height = paperSize.heightDots
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        // An all-blank text returns the plain white bitmap, which also keeps maxOf below from
        // running on an empty list.
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.isEmpty()) {
            return bitmap
        }

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
            textSize = textSizePxForFont(fontSize, height)
        }

        val maxLineWidth = lines.maxOf { paint.measureText(it) }
        if (maxLineWidth > width * HORIZONTAL_PADDING_RATIO) {
            // Scales the size in proportion. With width 400 the limit is 380; a widest line of 475
            // at size 56 becomes 56 × 380 / 475 = 44.8. Only width is checked here, and block
            // height is not reduced.
            paint.textSize *= (width * HORIZONTAL_PADDING_RATIO) / maxLineWidth
        }

        drawVerticallyCenteredLines(canvas, paint, lines, width, height, shiftUp = true)
        return bitmap
    }

    fun createFullHeightBitmap(
        text: String,
        paperSize: PaperSize = PaperSize.DEFAULT,
        forPreview: Boolean = false
    ): Bitmap {
        val width = paperSize.widthDots
        val height = paperSize.heightDots
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)

        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        if (lines.isEmpty()) {
            return bitmap
        }

        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            textAlign = Paint.Align.CENTER
            typeface = Typeface.DEFAULT_BOLD
            // The result must be assigned, because the search leaves paint.textSize at the last
            // size it tried, not the answer.
            textSize = calculateFullHeightTextSize(lines, width, height, this)
        }

        drawVerticallyCenteredLines(canvas, paint, lines, width, height, shiftUp = true)
        return bitmap
    }

    fun calculateFullHeightTextSize(
        lines: List<String>,
        width: Int,
        height: Int,
        paint: Paint
    ): Float {
        // One line shrinks in 5% steps from 92% of the height, first until it fits the width and
        // then until its ascent-to-descent height fits. It stops near 8: 220.8 becomes 209.76
        // after one step.
        if (lines.size == 1) {
            var high = height * VERTICAL_PADDING_RATIO
            paint.textSize = high
            while (high > 8f && paint.measureText(lines[0]) > width * HORIZONTAL_PADDING_RATIO) {
                high *= 0.95f
                paint.textSize = high
            }
            while (high > 8f && measureTextBlockHeight(paint, lines.size) > height * VERTICAL_PADDING_RATIO) {
                high *= 0.95f
                paint.textSize = high
            }
            return high
        }

        // For several lines, low is always the largest size tried that fits, or 8 if none fit. The
        // loop stops when the range is within 0.5 px, and 8 is returned even if 8 itself does not
        // fit.
        var low = 8f
        var high = height * VERTICAL_PADDING_RATIO

        // 二分查找同时满足宽度和高度限制的最大字号
        while (high - low > 0.5f) {
            val mid = (low + high) / 2f
            paint.textSize = mid

            val maxLineWidth = lines.maxOf { paint.measureText(it) }
            val totalHeight = measureTextBlockHeight(paint, lines.size)

            val fits = maxLineWidth <= width * HORIZONTAL_PADDING_RATIO &&
                    totalHeight <= height * VERTICAL_PADDING_RATIO

            if (fits) {
                low = mid
            } else {
                high = mid
            }
        }

        return low
    }

    /**
     * Sets the text first; fixed sizes use the enum's sp value, full-height sizes are fitted to
     * the preview box.
     */
    fun applyPreviewTextSize(
        textView: TextView,
        text: String,
        fontSize: TextPrintFontSize,
        paperWidthPx: Int,
        paperHeightPx: Int
    ) {
        textView.text = text
        if (fontSize.isFullHeight) {
            autoFitPreviewText(textView, text, paperWidthPx, paperHeightPx)
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize.previewTextSizeSp)
        }
    }

    private fun autoFitPreviewText(
        textView: TextView,
        text: String,
        maxWidthPx: Int,
        maxHeightPx: Int
    ) {
        // Blank text gets a fixed 14 sp, because there is no line to measure.
        if (text.isBlank()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            return
        }

        // Measures on a copy so the search does not change the view's own paint, while keeping its
        // typeface and scale.
        val paint = TextPaint(textView.paint)
        val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
        val targetLines = if (lines.isEmpty()) listOf(text) else lines
        val textSizePx = calculateFullHeightTextSize(targetLines, maxWidthPx, maxHeightPx, paint)
        // Converts px to sp with scaledDensity, e.g. 66 px at 3.0 gives 22 sp; results below 8 sp
        // are raised to 8.
        val textSizeSp = textSizePx / textView.resources.displayMetrics.scaledDensity
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, maxOf(8f, textSizeSp))
    }

    /**
     * Estimates a preview paper size in pixels that matches the printer paper ratio.
     */
    fun estimatePreviewPaperSize(
        screenWidthPx: Int,
        density: Float,
        paperSize: PaperSize = PaperSize.DEFAULT
    ): Pair<Int, Int> {
        // Width is 72% of the screen, capped at 220 dp, and the height follows the paper ratio
        // rounded up. With a 1080 px screen at density 3: min(777, 660) = 660, and a 400×240 paper
        // gives 396.
        val maxPaperWidthPx = (220f * density).toInt()
        val paperWidthPx = minOf((screenWidthPx * 0.72f).toInt(), maxPaperWidthPx)
        val paperHeightPx = ceil(
            paperWidthPx * (paperSize.heightDots.toFloat() / paperSize.widthDots)
        ).toInt()
        return Pair(paperWidthPx, paperHeightPx)
    }
}
