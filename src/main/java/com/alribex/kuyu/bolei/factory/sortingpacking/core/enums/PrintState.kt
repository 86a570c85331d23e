/*
 * Printer job states. Every state except Idle carries a message string, and the sealed hierarchy
 * lets when branches be exhaustive.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.core.enums

sealed class PrintState {
    data object Idle : PrintState()
    data class Ready(val message: String) : PrintState()
    data class Printing(val message: String) : PrintState()
    data class Complete(val message: String) : PrintState()
    data class Error(val message: String) : PrintState()
}
