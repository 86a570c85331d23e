/*
 * Label media kinds keyed by Chinese display names, with helpers that build a picker list and map
 * a chosen name back to an entry.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.core.enums

/**
 * 标签纸类型
 */
enum class LabelMediaType(
    val displayName: String
) {
    /** 间隙纸（默认）：标签之间有间隙 */
    GAP("间隙纸"),

    /** 黑标纸：标签带黑色定位标记 */
    BLACK_MARK("黑标纸");

    companion object {
        val DEFAULT: LabelMediaType = GAP

        fun displayNames(): Array<String> = entries.map { it.displayName }.toTypedArray()

        fun fromDisplayName(name: String): LabelMediaType {
            // Unknown names fall back to GAP.
            return entries.firstOrNull { it.displayName == name } ?: DEFAULT
        }
    }
}
