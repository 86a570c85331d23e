/*
 * Gates an action behind a fixed password. The companion show calls the success lambda at once
 * when the given password already matches; otherwise it opens a full-width dialog. In the dialog,
 * confirm compares the typed text with the constant. A match invokes the lambda, then the optional
 * OnPasswordResultListener, then dismisses, while a mismatch shows a toast and keeps the dialog
 * open. The title and callbacks must be set before the dialog's views are created, because
 * onCreateView reads the title and the click handlers read the callbacks.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.alribex.kuyu.bolei.factory.sortingpacking.databinding.DialogPasswordBinding

class PasswordDialogFragment : DialogFragment() {

    private var _binding: DialogPasswordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private var listener: OnPasswordResultListener? = null
    private var onSuccessListener: ((String) -> Unit)? = null // 密码正确时的回调
    /**
     * Read only in onCreateView, so setDialogTitle must run before the view is created to take
     * effect.
     */
    private var dialogTitle: String = "请输入密码" // 弹窗标题，默认值

    // 设置密码正确时的回调
    fun setOnSuccessListener(listener: (String) -> Unit) {
        this.onSuccessListener = listener
    }

    // 设置密码验证结果回调（可选）
    fun setOnPasswordResultListener(listener: OnPasswordResultListener) {
        this.listener = listener
    }

    // 暴露设置标题的方法
    fun setDialogTitle(title: String) {
        this.dialogTitle = title
    }

    override fun getTheme(): Int {
        // 使用自定义主题
        return R.style.FullWidthDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPasswordBinding.inflate(inflater, container, false)
        // 动态设置弹窗标题
        dialog?.setTitle(dialogTitle)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 确认按钮点击事件
        binding.btnConfirm.setOnClickListener {
            val password = binding.etPassword.text.toString()
            // Exact match with no trimming, so surrounding spaces fail.
            if (password == PASSWORD) {
                // 密码正确：触发回调并关闭弹窗
                onSuccessListener?.invoke(password)
                // Runs after the lambda and before dismiss; either callback may be null and is
                // then skipped.
                listener?.onSuccess()
                dismiss() // 关闭弹窗
            } else {
                // The dialog and the typed text stay in place, so the user can retry.
                Toast.makeText(requireContext(), "密码错误", Toast.LENGTH_SHORT).show()
            }
        }

        // 取消按钮点击事件
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any access through the binding getter throws until the next onCreateView.
        _binding = null
    }

    // 密码验证结果回调接口（备用）
    interface OnPasswordResultListener {
        fun onSuccess()
    }

    companion object {
        const val TAG = "PasswordDialogFragment"
        private const val PASSWORD = "<PASSWORD>" // 密码

        // 密码已正确时直接回调，否则显示密码弹窗
        fun show(
            password: String?,
            fragmentManager: FragmentManager,
            onSuccess: (String) -> Unit
        ) {
            // A matching password skips the dialog and calls onSuccess right away, on the caller's
            // thread.
            if (password == PASSWORD) {
                onSuccess(password)
                return // 直接return，不执行后续代码
            }
            // Each call that reaches here creates a new instance and shows it under the same TAG.
            PasswordDialogFragment().apply {
                // Only the lambda is set; OnPasswordResultListener stays unset on this path.
                setOnSuccessListener(onSuccess)

            }.show(fragmentManager, TAG)
        }
    }
}
