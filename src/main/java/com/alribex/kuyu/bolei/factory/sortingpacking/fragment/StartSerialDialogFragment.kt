/*
 * Shows a full-width dialog with a NumberPicker for choosing a starting serial number. The
 * companion show creates the fragment, stores the initial value and the callback in fields, then
 * shows it, and onViewCreated seeds the picker from that value. Confirm reads the picker and
 * passes the value to the callback before dismissing.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.alribex.kuyu.bolei.factory.sortingpacking.databinding.DialogStartSerialBinding

/**
 * Lets the user choose a starting serial number, reported only when confirmed.
 */
class StartSerialDialogFragment : DialogFragment() {

    private var _binding: DialogStartSerialBinding? = null
    private val binding get() = _binding!!

    /**
     * Defaults to 1 if the fragment is shown without the companion show, and is read only once, to
     * seed the picker.
     */
    private var startSerial: Int = 1
    private var onStartSerialConfirmCallback: ((Int) -> Unit)? = null

    override fun getTheme(): Int {
        // 使用自定义主题
        return R.style.FullWidthDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogStartSerialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化NumberPicker的当前值为已有的起始值
        binding.numberPicker.value = startSerial

        // 确认按钮点击事件
        binding.btnConfirm.setOnClickListener {
            // Read at confirm time, not on each change.
            val newStartSerial = binding.numberPicker.value
            // 回调通知调用方新的起始值
            onStartSerialConfirmCallback?.invoke(newStartSerial)
            // Dismiss follows the callback, so the callback runs while the dialog's views still
            // exist.
            dismiss()
        }

        // 取消按钮点击事件
        binding.btnCancel.setOnClickListener {
            // Cancel dismisses without invoking the callback.
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws if it is used again before the next onCreateView.
        _binding = null
    }

    companion object {
        const val TAG = "StartSerialDialogFragment"

        // 创建并显示起始序号弹窗
        fun show(
            startSerial: Int,
            fragmentManager: FragmentManager,
            callback: (Int) -> Unit
        ) {
            StartSerialDialogFragment().apply {
                // Set before show so onViewCreated sees both values.
                this.onStartSerialConfirmCallback = callback
                this.startSerial = startSerial
            }.show(fragmentManager, TAG)
        }
    }
}
