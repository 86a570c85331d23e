/*
 * A minus/plus stepper around a numeric EditText that keeps an integer inside minValue..maxValue.
 * Every change goes through etNumber.setText: button clicks, the value setter and the bound
 * setters all write the text. The TextWatcher then becomes the one place that accepts a number,
 * stores it in currentValue and invokes the listener. Typed text that is empty, out of range or
 * not parseable is replaced with currentValue. While the field has focus, both buttons switch to
 * their highlight backgrounds.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.ui.common

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.google.android.material.button.MaterialButton

/**
 * 高级数字选择器，支持最小值、最大值和默认值属性配置
 */
class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val btnDecrease: MaterialButton
    private val etNumber: EditText
    private val btnIncrease: MaterialButton

    /**
     * These defaults match the fallbacks used when the layout gives no attributes.
     */
    private var minValue: Int = 1
    private var maxValue: Int = 99
    private var currentValue: Int = 1
    private var onValueChangeListener: ((Int) -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_number_picker, this, true)
        btnDecrease = view.findViewById(R.id.btnDecrease)
        etNumber = view.findViewById(R.id.etNumber)
        btnIncrease = view.findViewById(R.id.btnIncrease)

        // 初始化输入框属性
        etNumber.inputType = InputType.TYPE_CLASS_NUMBER
        // The watcher is not installed yet, so this first setText notifies nothing.
        etNumber.setText(currentValue.toString())

        // 设置按钮点击监听
        setupListeners()

        // 读取自定义属性
        context.obtainStyledAttributes(
            attrs,
            R.styleable.NumberPickerView
        ).apply {
            try {
                minValue = getInt(R.styleable.NumberPickerView_minValue, 1)
                maxValue = getInt(R.styleable.NumberPickerView_maxValue, 99)
                // The default is clamped into the range. Example: min 5, max 10, default 1 becomes
                // 5, and default 20 becomes 10.
                currentValue = getInt(R.styleable.NumberPickerView_defaultValue, 1)

                // 确保当前值在范围内
                if (currentValue < minValue) {
                    currentValue = minValue
                }
                if (currentValue > maxValue) {
                    currentValue = maxValue
                }
                // The watcher is installed by now, so this write runs afterTextChanged. No
                // listener can be registered yet during construction.
                etNumber.setText(currentValue.toString())
            } finally {
                recycle()
            }
        }

        // 设置焦点监听器
        setupEditTextFocusListener()
    }

    /**
     * 设置按钮点击监听器
     */
    private fun setupListeners() {
        btnDecrease.setOnClickListener {
            if (currentValue > minValue) {
                // The buttons change currentValue first and then rewrite the text. The watcher
                // parses that same in-range number and invokes the listener, so each accepted
                // click notifies once. At a bound the click is ignored.
                currentValue--
                updateValue()
            }
        }

        btnIncrease.setOnClickListener {
            if (currentValue < maxValue) {
                currentValue++
                updateValue()
            }
        }

        // 容错输入处理
        etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""

                // Writing the text here re-enters the watcher with the old number, which is in
                // range, so the listener fires again with the unchanged value. Deleting the last
                // digit therefore puts the old number straight back.
                if (text.isEmpty()) {
                    // 空输入时恢复原值
                    etNumber.setText(currentValue.toString())
                    return
                }

                try {
                    val value = text.toInt()
                    // Example with 1..99: typing a 0 after "15" gives "150", which is out of
                    // range, so "15" is restored. Text too long for Int throws
                    // NumberFormatException and is restored the same way. "05" parses to 5 and is
                    // accepted with the text left as typed.
                    if (value in minValue..maxValue) {
                        currentValue = value
                        onValueChangeListener?.invoke(currentValue)
                    } else {
                        // 输入超出范围时恢复原值，不改变按钮状态
                        etNumber.setText(currentValue.toString())
                    }
                } catch (e: NumberFormatException) {
                    // 非法数字时恢复原值
                    etNumber.setText(currentValue.toString())
                }
            }
        })
    }

    /**
     * 设置输入框焦点变化监听器
     */
    private fun setupEditTextFocusListener() {
        // The buttons stay highlighted for as long as the field holds focus.
        etNumber.setOnFocusChangeListener { _, hasFocus ->
            updateButtonBackground(hasFocus)
        }
    }

    /**
     * 更新两侧按钮的背景
     * @param isHighlighted 是否需要高亮显示
     */
    private fun updateButtonBackground(isHighlighted: Boolean) {
        if (isHighlighted) {
            btnDecrease.setBackgroundResource(R.drawable.number_picker_button_left_highlight)
            btnIncrease.setBackgroundResource(R.drawable.number_picker_button_right_highlight)
        } else {
            btnDecrease.setBackgroundResource(R.drawable.number_picker_button_left)
            btnIncrease.setBackgroundResource(R.drawable.number_picker_button_right)
        }
    }

    /**
     * 更新数值并通知监听器（由输入框的 TextWatcher 通知）
     */
    private fun updateValue() {
        // The listener is notified only through the watcher that this write triggers.
        etNumber.setText(currentValue.toString())
    }

    /**
     * 获取当前值
     */
    var value: Int
        get() = currentValue

        /**
         * 设置当前值
         */
        set(value) {
            // coerceIn throws IllegalArgumentException when minValue exceeds maxValue; setMinValue and
            // setMaxValue keep the bounds ordered.
            val newValue = value.coerceIn(minValue, maxValue)
            // Setting the current value again writes nothing and notifies nothing. Example with
            // 1..99: setting 150 clamps to 99, writes the text and notifies through the watcher.
            if (newValue != currentValue) {
                currentValue = newValue
                etNumber.setText(currentValue.toString())
            }
        }

    /**
     * 设置最小值
     */
    fun setMinValue(min: Int) {
        // A minimum above maxValue raises maxValue with it, so the range stays ordered; the value
        // is raised only when it falls below the new minimum.
        minValue = min
        maxValue = maxOf(maxValue, minValue)
        if (currentValue < minValue) {
            // The setter writes the new text, so the listener hears about the raised value.
            value = minValue
        }
    }

    /**
     * 设置最大值
     */
    fun setMaxValue(max: Int) {
        // Example: with min 5, max 10 and current 8, setMaxValue(3) leaves max 3, min 3 and
        // current 3.
        maxValue = max
        // 最大值低于最小值时一并降低最小值，保持范围有序
        minValue = minOf(minValue, maxValue)
        if (currentValue > maxValue) {
            value = maxValue
        }
    }

    /**
     * 设置值变化监听器
     */
    fun setOnValueChangeListener(listener: (Int) -> Unit) {
        // Only one listener is held; a new call replaces the previous one.
        onValueChangeListener = listener
    }

    /**
     * 设置输入框是否可用
     */
    fun setEditTextEnabled(enabled: Boolean) {
        // Only the text field changes; the minus and plus buttons stay clickable.
        etNumber.apply {
            isEnabled = enabled
            isFocusable = enabled
            isFocusableInTouchMode = enabled
        }
    }
}
