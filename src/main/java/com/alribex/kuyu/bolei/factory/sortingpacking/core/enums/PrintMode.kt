/*
 * Four print jobs: a barcode batch, an incrementing barcode serial, single text, or batch text
 * with serial numbers.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.core.enums

enum class PrintMode {
    /** 批量打印 */
    BARCODE_BATCH,

    /** 递增流水打印 */
    BARCODE_INCREMENT_SERIAL,

    /** 单个文本打印 */
    TEXT_SINGLE,

    /** 批量序号文本打印 */
    TEXT_BATCH_SERIAL
}
