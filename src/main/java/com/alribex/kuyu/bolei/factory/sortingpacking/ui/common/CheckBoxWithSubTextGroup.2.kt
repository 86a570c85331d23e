package com.alribex.kuyu.bolei.factory.sortingpacking.ui.common

/**
 * CheckBoxWithSubTextGroup 监听扩展
 *
 * @param listener 监听器（接收已选中的 Item）
 */
fun CheckBoxWithSubTextGroup.setOnCheckedChangeListener(listener: (CheckBoxWithSubTextGroup, CheckBoxWithSubText) -> Unit) {
    // Wraps a plain Kotlin lambda in the group's listener interface, so callers can pass a
    // trailing lambda.
    this.setOnCheckedChangeListener(object : CheckBoxWithSubTextGroup.OnCheckedChangeListener {
        override fun onCheckedChanged(group: CheckBoxWithSubTextGroup, selectedCheckBox: CheckBoxWithSubText) {
            listener(group, selectedCheckBox)
        }
    })
}
