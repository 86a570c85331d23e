/*
 * Keeps exactly one CheckBoxWithSubText selected among the boxes in a vertical LinearLayout. After
 * inflation, a depth-first scan collects the boxes; the group then requires at least one, checks
 * the first if none is checked, and attaches a callback to each. Those callbacks uncheck the other
 * boxes when one is checked, and re-check a box when its unchecking would leave nothing selected.
 * The shared isUpdating flag suppresses the callbacks that the group's own setChecked calls
 * trigger synchronously. Selection can be read or set by index or by instance, and an outside
 * listener is told of user changes and, on request, of programmatic ones.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.children

/**
 * CheckBoxWithSubText 列表的容器，处理单选逻辑
 */
class CheckBoxWithSubTextGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Order follows the scan, which is depth-first over children, and every index used by the
     * selection methods refers to this order.
     */
    private val checkBoxes = mutableListOf<CheckBoxWithSubText>()
    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    // 私有标志位，用于控制状态更新，防止循环触发
    private var isUpdating = false

    /**
     * Runs after the superclass has read XML attributes, so it overrides any orientation given in
     * the layout.
     */
    init {
        // 确保是一个垂直方向的 LinearLayout
        orientation = VERTICAL
    }

    /**
     * During inflation, onViewAdded has already registered direct children. The rescan here clears
     * and rebuilds the list, this time including nested boxes. Validation throws if there are
     * none, which makes inflation fail. The default is checked before listeners are rewired.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // 在 XML 布局完成后查找并配置所有 CheckBoxWithSubText
        detectCheckBoxes()
        validateCheckBoxes()
        setDefaultChecked()
        setupCheckBoxListeners()
    }
    
    // 监听子视图的添加事件
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        // Only direct children arrive here. Boxes added later inside nested groups are picked up
        // only by refresh.
        if (child is CheckBoxWithSubText) {
            addCheckBox(child)
        }
    }
    
    // 监听子视图的移除事件
    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        if (child is CheckBoxWithSubText) {
            removeCheckBox(child)
        }
    }
    
    private fun validateCheckBoxes() {
        // 检查是否有 CheckBoxWithSubText 实例
        if (checkBoxes.isEmpty()) {
            throw IllegalStateException("CheckBoxWithSubTextGroup must contain at least one CheckBoxWithSubText")
        }
    }
    
    /**
     * 查找视图组中的所有 CheckBoxWithSubText
     */
    private fun detectCheckBoxes() {
        // Clearing first keeps repeated scans, such as refresh, from adding duplicates.
        checkBoxes.clear()
        for (child in children) {
            if (child is CheckBoxWithSubText) {
                checkBoxes.add(child)
            } else if (child is ViewGroup) {
                // The recursion stops at a CheckBoxWithSubText, so the box's own inner views are
                // never scanned.
                findCheckBoxesInViewGroup(child)
            }
        }
    }
    
    private fun findCheckBoxesInViewGroup(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is CheckBoxWithSubText) {
                checkBoxes.add(child)
            } else if (child is ViewGroup) {
                findCheckBoxesInViewGroup(child)
            }
        }
    }

    /**
     * 添加新的 CheckBoxWithSubText
     */
    private fun addCheckBox(checkBox: CheckBoxWithSubText) {
        // The contains check keeps a box from being listed and wired twice if it is added again.
        if (!checkBoxes.contains(checkBox)) {
            checkBoxes.add(checkBox)
            setupSingleCheckBoxListener(checkBox)
        }
    }

    /**
     * 移除 CheckBoxWithSubText
     */
    private fun removeCheckBox(checkBox: CheckBoxWithSubText) {
        checkBoxes.remove(checkBox)
        // Detaching the callback means a removed box no longer affects the group.
        checkBox.setOnCheckedChangeListener(null)
        
        // 如果移除后没有选中的项了，选中第一个
        if (checkBoxes.isNotEmpty() && checkBoxes.indexOfFirst { it.isChecked() } == -1) {
            // When the removed box was the selected one, selection moves to the first box and the
            // outside listener is notified.
            setSelectedIndex(0, true)
        }
    }
    
    private fun setDefaultChecked() {
        if (checkBoxes.isEmpty()) {
            return
        }

        // 检查是否已经有一个选中的项
        val hasChecked = checkBoxes.any { it.isChecked() }
        
        // 如果没有选中项，选中第一个
        if (!hasChecked && checkBoxes.isNotEmpty()) {
            // Direct children already carry the group callback here, so the flag keeps that
            // callback from running.
            isUpdating = true
            checkBoxes[0].setChecked(true)
            isUpdating = false
        }
    }

    /**
     * 设置所有 CheckBoxWithSubText 的监听器
     */
    private fun setupCheckBoxListeners() {
        checkBoxes.forEach { checkBox ->
            setupSingleCheckBoxListener(checkBox)
        }
    }
    
    /**
     * 为单个 CheckBoxWithSubText 设置监听器
     */
    private fun setupSingleCheckBoxListener(checkBox: CheckBoxWithSubText) {
        // 移除可能存在的旧监听器
        checkBox.setOnCheckedChangeListener(null)
        
        // 设置新监听器
        checkBox.setOnCheckedChangeListener { isChecked ->
            // 如果是程序内部更新状态，直接返回，不触发逻辑
            if (isUpdating) return@setOnCheckedChangeListener
            
            // The outside listener hears only about a box becoming checked; uncheck attempts are
            // reverted silently.
            if (isChecked) {
                // 标记为正在更新，防止触发循环
                isUpdating = true
                
                // 取消其他所有 CheckBoxWithSubText 的选中状态
                checkBoxes.filter { it != checkBox }.forEach { otherCheckBox ->
                    if (otherCheckBox.isChecked()) {
                        // Each of these calls fires that box's callback synchronously, which
                        // returns early because isUpdating is set.
                        otherCheckBox.setChecked(false)
                    }
                }
                
                isUpdating = false
                
                // 通知外部监听器
                onCheckedChangeListener?.onCheckedChanged(this, checkBox)
            } else {
                // 如果取消选中当前的 CheckBoxWithSubText，恢复其选中状态
                // 确保至少有一个选项被选中
                isUpdating = true
                // Unchecking the only selected box is undone, so a tap on the selected row leaves
                // it selected.
                checkBox.setChecked(true)
                isUpdating = false
            }
        }
    }

    /**
     * 设置状态改变监听器
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.onCheckedChangeListener = listener
    }

    /**
     * 获取选中的 CheckBoxWithSubText
     */
    fun getSelectedCheckBox(): CheckBoxWithSubText {
        // When nothing is checked, this checks the first box without notifying the outside
        // listener. It throws only when the group has no boxes.
        return checkBoxes.find { it.isChecked() } ?: run {
            // 如果没有找到选中的项，但列表不为空，则默认选中并返回第一个
            if (checkBoxes.isNotEmpty()) {
                setSelectedIndex(0, false)
                checkBoxes[0]
            } else {
                throw IllegalStateException("No CheckBoxWithSubText found and no selected CheckBox")
            }
        }
    }

    /**
     * 获取选中的索引，没有选中项时返回 0
     */
    fun getSelectedIndex(): Int {
        // indexOfFirst gives -1 when none is checked, and that is coerced to 0. So 0 means either
        // the first box or no selection, and it is also returned for an empty group.
        return checkBoxes.indexOfFirst { it.isChecked() }.coerceAtLeast(0)
    }

    /**
     * 设置选中的索引
     * 
     * @param index 要选中的索引
     * @param triggerListener 是否触发监听器
     * @return 设置是否成功
     */
    fun setSelectedIndex(index: Int, triggerListener: Boolean = true): Boolean {
        // Out-of-range indices return false without changing anything.
        if (index in 0 until checkBoxes.size) {
            // 先获取当前选中的索引（没有选中项时为 -1）
            val currentSelectedIndex = checkBoxes.indexOfFirst { it.isChecked() }
            
            // 如果索引没有变化，直接返回
            if (currentSelectedIndex == index) {
                // Selecting the already selected index returns false and sends no notification.
                return false
            }
            
            // 标记为正在更新，防止触发循环
            isUpdating = true
            
            // 直接设置所有 CheckBoxWithSubText 的状态
            for (i in checkBoxes.indices) {
                // Sets every box's state directly; the callbacks this triggers are swallowed by
                // isUpdating.
                checkBoxes[i].setChecked(i == index)
            }
            
            // 更新完成，恢复标记
            isUpdating = false
            
            // 如果需要触发监听器，手动触发
            if (triggerListener) {
                // This is the only notification for a programmatic change, and it happens only
                // when triggerListener is true.
                onCheckedChangeListener?.onCheckedChanged(this, checkBoxes[index])
            }
            
            return true
        }
        return false
    }

    /**
     * 设置指定的 CheckBoxWithSubText 为选中状态
     *
     * @param checkBox 要设置为选中的 CheckBoxWithSubText
     * @param triggerListener 是否触发监听器
     * @return 设置是否成功
     */
    fun setSelectedCheckBox(checkBox: CheckBoxWithSubText, triggerListener: Boolean = true): Boolean {
        val index = checkBoxes.indexOf(checkBox)
        // A box not in this group has index -1 and gives false.
        return if (index >= 0) {
            setSelectedIndex(index, triggerListener)
        } else false
    }

    /**
     * 获取所有的 CheckBoxWithSubText
     */
    fun getAllCheckBoxes(): List<CheckBoxWithSubText> {
        // Returns a copy, so callers cannot change the group's list.
        return checkBoxes.toList()
    }

    /**
     * 获取 CheckBoxWithSubText 的数量
     */
    fun getCheckBoxCount(): Int {
        return checkBoxes.size
    }

    /**
     * 刷新 CheckBoxWithSubText 列表
     */
    fun refresh() {
        // Rescans the children and rewires every box. Like onFinishInflate, it throws if no box is
        // found.
        detectCheckBoxes()
        validateCheckBoxes()
        setupCheckBoxListeners()
        
        // 如果没有选中项，选中第一个
        val hasChecked = checkBoxes.any { it.isChecked() }
        if (!hasChecked && checkBoxes.isNotEmpty()) {
            // Selects the first box without notifying the outside listener.
            setSelectedIndex(0, false)
        }
    }

    /**
     * 状态改变监听器接口
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: CheckBoxWithSubTextGroup, selectedCheckBox: CheckBoxWithSubText)
    }
}

/**
 * CheckBoxWithSubTextGroup 监听扩展
 *
 * @param listener 监听器（接收已选中的 Item）
 */
fun CheckBoxWithSubTextGroup.setOnCheckedChangeListener(listener: (CheckBoxWithSubTextGroup, CheckBoxWithSubText) -> Unit) {
    // OnCheckedChangeListener is not a fun interface, so a lambda cannot be passed to the member
    // directly; Kotlin lambdas resolve to this extension, which wraps them. Setting it replaces
    // any earlier listener.
    this.setOnCheckedChangeListener(object : CheckBoxWithSubTextGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: CheckBoxWithSubTextGroup, selectedCheckBox: CheckBoxWithSubText) {
            listener(group, selectedCheckBox)
        }
    })
}
