/*
 * Shares the activity-scoped PrintViewModel among fragments and turns its error messages and print
 * states into a progress overlay and alert dialogs. After the view is created, it builds a
 * LoadingView and then starts observing. Ready and Printing show the overlay with a print icon.
 * Complete switches to a check icon and hides it two seconds later, while Idle and Error hide it
 * at once. The LoadingView lives only from onViewCreated to onDestroyView.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.fragment

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PrintState
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.LoadingView
import com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel.PrintViewModel

/**
 * 基础 Fragment 类
 * 提供通用的 Fragment 功能和 ViewModel 的实例
 */
open class BasicFragment : Fragment() {

    // LoadingView 管理器
    private var loadingView: LoadingView? = null

    // 初始化 ViewModel 实例
    protected val printViewModel: PrintViewModel by activityViewModels()

    /**
     * 在Fragment视图创建后进行初始化
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 初始化LoadingView
        loadingView = LoadingView(requireContext())

        // 收集UI状态
        // Observed once per view: LiveData pauses and resumes its observers with the view
        // lifecycle, so a restart adds no second observer.
        observerViewModel()
    }

    /**
     * 观测ViewModel中的状态数据
     */
    protected open fun observerViewModel() {
        // 观察错误消息
        printViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message.isNullOrEmpty()) return@observe
            // Null or empty values are skipped, so a cleared message opens no dialog.
            showError(message)
        }

        // 观察打印状态变化
        printViewModel.printState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Idle (a reset) hides a progress view that a stopped job left showing.
                PrintState.Idle -> {
                    dismissProgressDialog(0)
                }

                is PrintState.Ready -> {
                    showProgressDialog(R.drawable.ic_print_24, state.message)
                }

                is PrintState.Printing -> {
                    showProgressDialog(R.drawable.ic_print_24, state.message)
                }

                is PrintState.Complete -> {
                    showProgressDialog(R.drawable.ic_check_box_24, state.message)

                    //延迟2秒关闭进度对话框
                    dismissProgressDialog(2000)
                }

                is PrintState.Error -> {
                    // The progress view is hidden before the alert appears, so a failed job does
                    // not leave it showing.
                    dismissProgressDialog(0)
                    showError(state.message)
                }
            }
        }
    }

    /**
     * 显示进度对话框
     */
    private fun showProgressDialog(iconRes: Int, message: String) {
        // 确保Fragment仍然可见且未被移除
        if (!isAdded || isRemoving) return

        // 获取现有LoadingView，没有则临时创建一个
        val view = loadingView ?: LoadingView(requireContext()).apply {
            // This fallback is used when the field is null, before onViewCreated or after
            // onDestroyView; it starts hidden and is never stored, so it exists for this call
            // only.
            visibility = View.GONE
        }

        // The overlay is shown through the host activity rather than this fragment's view.
        view.show(requireActivity(), iconRes, message)
    }

    /**
     * 隐藏当前显示的进度对话框
     */
    private fun dismissProgressDialog(delay: Long) {
        // Does nothing when no LoadingView is held.
        loadingView?.hide(delay)
    }

    /**
     * 显示错误提示对话框
     */
    fun showError(message: String) {
        // 确保Fragment仍然可见且未被移除
        if (!isAdded || isRemoving) return

        // Each call builds a new dialog, so repeated errors stack rather than replace one another.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_alert)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * 在Fragment视图销毁时进行清理
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // 清理LoadingView资源
        loadingView?.detach()
        // Cleared so the next onViewCreated builds a fresh LoadingView and the destroyed view's
        // one is not kept.
        loadingView = null
    }
}
