/*
 * Supplies the argument-free navigation action from this screen to the text print screen, built as
 * NavDirections for passing to a NavController.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.alribex.kuyu.bolei.factory.sortingpacking.R

class BarcodePrintFragmentDirections private constructor() {
    companion object {
        fun actionMainFragmentToTextPrintFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_mainFragment_to_textPrintFragment)
    }
}
