/*
 * Shows a non-cancelable print progress message that can close itself after a delay and tells the
 * caller when it closes. newInstance puts the message and auto-dismiss flag into arguments,
 * onCreateView inflates the binding, and onViewCreated copies the arguments into the views and
 * starts the timer. setIcon and updateMessage always write to arguments as well as to any live
 * view, so onViewCreated re-applies the latest values after recreation. The timer runs in the view
 * lifecycle scope and calls dismiss, and onDismiss runs the listener unless the activity is
 * changing configuration.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.alribex.kuyu.bolei.factory.sortingpacking.databinding.DialogPrintProgressBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 打印进度对话框 Fragment
 * 使用 DialogFragment + ViewBinding,支持屏幕旋转,系统自动管理生命周期
 */
class PrintProgressDialogFragment : DialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws.
     */
    private var _binding: DialogPrintProgressBinding? = null
    private val binding get() = _binding!!

    // 回调监听器:对话框消失时通知调用方
    private var onDismissListener: (() -> Unit)? = null

    // 自动消失延迟时间 (默认 5 秒)
    private var autoDismissDelay = 5000L

    // 标记是否已经开始自动消失
    private var isAutoDismissScheduled = false

    /**
     * ARG_ICON is written only by setIcon, so when the key is absent the layout's own icon stays.
     */
    companion object {
        private const val ARG_MESSAGE = "message"
        private const val ARG_ICON = "icon"
        private const val ARG_AUTO_DISMISS = "auto_dismiss"

        /**
         * 创建对话框实例
         *
         * @param message 进度消息
         * @param autoDismiss 是否自动消失 (默认: true)
         * @return DialogFragment 实例
         */
        fun newInstance(
            message: String,
            autoDismiss: Boolean = true
        ): PrintProgressDialogFragment {
            return PrintProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_MESSAGE, message)
                    putBoolean(ARG_AUTO_DISMISS, autoDismiss)
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.ProgressDialog
    }

    /**
     * 在对话框显示之前创建视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 使用 ViewBinding 替代 findViewById
        _binding = DialogPrintProgressBinding.inflate(inflater, container, false)

        // 设置对话框属性
        dialog?.apply {
            // Blocks back-press and outside-touch dismissal, so the dialog closes only through the
            // timer or an explicit dismiss call.
            setCancelable(false)  // 不可取消 (打印过程中不应该用户取消)
        }

        return binding.root
    }

    /**
     * 视图创建完成后绑定数据
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 读取参数
        val autoDismiss = arguments?.getBoolean(ARG_AUTO_DISMISS, true) ?: true

        // 设置消息
        arguments?.getString(ARG_MESSAGE)?.let { message ->
            binding.tvProgressMessage.text = message
        }

        // 设置视图创建前保存的图标
        arguments?.takeIf { it.containsKey(ARG_ICON) }?.let { args ->
            binding.ivIcon.setImageResource(args.getInt(ARG_ICON))
        }

        // 仅在未禁用自动消失时启动
        if (autoDismiss && !isAutoDismissScheduled) {
            // The flag is a plain field and is not saved, so an instance recreated after rotation
            // starts it false and waits the full delay again.
            startAutoDismiss()
        }
    }

    /**
     * 公共方法:设置图标
     * @param iconRes 图标资源 ID
     */
    fun setIcon(@DrawableRes iconRes: Int) {
        // The value always goes into arguments, which onViewCreated applies and which survive
        // recreation.
        if (_binding == null) {
            // 视图尚未创建,保存到 arguments
            arguments?.putInt(ARG_ICON, iconRes)
        } else {
            // 视图已就绪,直接更新
            arguments?.putInt(ARG_ICON, iconRes)
            binding.ivIcon.setImageResource(iconRes)
        }
    }

    /**
     * 公共方法:更新消息
     * @param message 新消息
     */
    fun updateMessage(message: String) {
        // Both branches store the message in arguments so onViewCreated shows the latest one after
        // recreation; only the view-ready branch also sets the TextView.
        if (_binding == null) {
            // 视图尚未创建,保存到 arguments
            arguments?.putString(ARG_MESSAGE, message)
        } else {
            // 视图已就绪,直接更新
            arguments?.putString(ARG_MESSAGE, message)
            binding.tvProgressMessage.text = message
        }
    }

    /**
     * 设置对话框消失监听器
     * @param listener 当对话框消失时调用的回调
     */
    fun setOnDismissListener(listener: () -> Unit): PrintProgressDialogFragment {
        // Returns this so it can be chained after newInstance; the listener is not kept in
        // arguments, so a recreated instance has none.
        this.onDismissListener = listener
        return this
    }

    /**
     * 启动自动消失计时器
     * 必须在视图创建完成后调用
     * @param delayMillis 延迟毫秒数 (默认使用 autoDismissDelay)
     */
    fun startAutoDismiss(delayMillis: Long = autoDismissDelay) {
        // 防止重复调度
        if (isAutoDismissScheduled) {
            return
        }

        // Set before launching so any second call during the delay returns early.
        isAutoDismissScheduled = true

        // 使用 viewLifecycleOwner.lifecycleScope,视图销毁时协程自动取消
        viewLifecycleOwner.lifecycleScope.launch {
            // If the view is destroyed first, the scope cancels this coroutine during the delay
            // and dismiss is never reached.
            delay(delayMillis)
            // 确保 Fragment 仍然附加到 Activity 并且未被移除
            if (isAdded && !isRemoving) {
                dismiss()
            }
        }
    }

    /**
     * 对话框消失时调用
     * 用于通知调用方打印已完成
     */
    override fun onDismiss(dialog: DialogInterface) {
        // When activity is null the check is not true, so the listener still runs.
        super.onDismiss(dialog)

        // 调用回调（旋转重建时对话框随视图销毁，并非打印完成，不回调）
        if (activity?.isChangingConfigurations != true) onDismissListener?.invoke()
    }

    /**
     * Fragment 销毁时释放资源
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null  // 防止内存泄漏

        // 注意:不需要手动取消协程
        // viewLifecycleOwner.lifecycleScope 会在 onDestroyView() 时自动取消
    }
}
