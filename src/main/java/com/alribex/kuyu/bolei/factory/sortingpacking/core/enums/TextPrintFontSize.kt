/*
 * Text font-size levels, each pairing a level from 1 to 9 with an SDK font size, a preview size in
 * sp and a label string resource. FULL_HEIGHT stores -1 and 0 sp in place of a fixed size.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.core.enums

import com.alribex.kuyu.bolei.factory.sortingpacking.R

/**
 * 文本打印字号级别
 *
 * level 1–8 对应 SDK fontSize 1–8；level 9 为满高。
 */
enum class TextPrintFontSize(
    val level: Int,
    /** SDK 字号值；FULL_HEIGHT 为 -1 */
    val sdkFontSize: Int,
    val previewTextSizeSp: Float,
    val labelResId: Int
) {
    SMALL(1, 1, 12f, R.string.text_font_size_small),
    XSMALL(2, 2, 14f, R.string.text_font_size_xsmall),
    MIDDLE(3, 3, 16f, R.string.text_font_size_middle),
    XMIDDLE(4, 4, 20f, R.string.text_font_size_xmiddle),
    LARGE(5, 5, 24f, R.string.text_font_size_large),
    XLARGE(6, 6, 28f, R.string.text_font_size_xlarge),
    SUPER(7, 7, 32f, R.string.text_font_size_super),
    XSUPER(8, 8, 36f, R.string.text_font_size_xsuper),
    FULL_HEIGHT(9, -1, 0f, R.string.text_font_size_full);

    val isFullHeight: Boolean get() = this == FULL_HEIGHT

    companion object {
        val DEFAULT: TextPrintFontSize = XSUPER
        const val MIN_LEVEL: Int = 1
        const val MAX_LEVEL: Int = 9

        /**
         * Levels outside MIN_LEVEL..MAX_LEVEL, such as 0 or 10, fall back to XSUPER instead of
         * failing.
         */
        fun fromLevel(level: Int): TextPrintFontSize {
            return entries.firstOrNull { it.level == level } ?: DEFAULT
        }
    }
}
