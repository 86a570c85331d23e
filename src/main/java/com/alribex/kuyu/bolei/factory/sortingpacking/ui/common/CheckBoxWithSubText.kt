/*
 * Combines a MaterialCheckBox label with a description line below it, and makes the whole row act
 * as one toggle with a background that follows the checked state. The init block copies XML
 * attributes onto both child views. It wires the checkbox's own change listener to swap the
 * background and then call an optional Boolean callback. After layout, a posted runnable measures
 * the label's text height and sets the container's bottom padding to the blank space above the
 * label. The same runnable indents the description so it starts where the label text starts.
 * Setters that can change sizes reschedule that runnable, and edit mode uses fixed preview values
 * instead.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.ui.common

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.google.android.material.checkbox.MaterialCheckBox

class CheckBoxWithSubText @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    private val checkBox: MaterialCheckBox
    private val descTextView: TextView
    
    /**
     * Single outside callback, replaced by each setOnCheckedChangeListener call; it runs after the
     * background swap for every real state change, whether from a tap or from setChecked.
     */
    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    /**
     * Holds the bottom padding last applied by calculateAndSetPadding.
     */
    private var distanceTop = 0
    
    /**
     * Kept in a field so onDetachedFromWindow can unregister it if the first global layout never
     * arrived.
     */
    private var globalLayoutListener: android.view.ViewTreeObserver.OnGlobalLayoutListener? = null
    
    init {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_checkbox_with_subtext, this, true)
        
        checkBox = findViewById(R.id.cb_checkbox)
        descTextView = findViewById(R.id.tv_desc)
        
        // 获取自定义属性
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxWithSubText)
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            // 设置复选框文本
            attributes.getString(R.styleable.CheckBoxWithSubText_android_text)?.let {
                checkBox.text = it
            }
            
            // 设置复选框文本大小
            attributes.getDimension(R.styleable.CheckBoxWithSubText_android_textSize, -1f).let {
                // -1f marks an absent attribute, so the checkbox keeps the size from the inflated
                // layout.
                if (it != -1f) {
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                }
            }
            
            // 设置复选框文本颜色
            // Null when the attribute is absent; no int can mark that, as -1 is opaque white.
            attributes.getColorStateList(R.styleable.CheckBoxWithSubText_android_textColor)?.let {
                checkBox.setTextColor(it)
            }
            
            // 设置复选框文本样式
            attributes.getInt(R.styleable.CheckBoxWithSubText_android_textStyle, -1).let {
                if (it != -1) {
                    // Values 0 to 3 map to themselves; any other int falls back to NORMAL.
                    val style = when (it) {
                        Typeface.NORMAL -> Typeface.NORMAL
                        Typeface.BOLD -> Typeface.BOLD
                        Typeface.ITALIC -> Typeface.ITALIC
                        Typeface.BOLD_ITALIC -> Typeface.BOLD_ITALIC
                        else -> Typeface.NORMAL
                    }
                    checkBox.setTypeface(checkBox.typeface, style)
                }
            }
            
            // 设置描述文本
            attributes.getString(R.styleable.CheckBoxWithSubText_descText)?.let {
                descTextView.text = it
            }
            
            // 设置描述文本大小
            attributes.getDimension(R.styleable.CheckBoxWithSubText_descTextSize, -1f).let {
                if (it != -1f) {
                    descTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it)
                }
            }
            
            // 设置描述文本颜色
            attributes.getColorStateList(R.styleable.CheckBoxWithSubText_descTextColor)?.let {
                descTextView.setTextColor(it)
            }
            
            // 设置描述文本样式
            attributes.getInt(R.styleable.CheckBoxWithSubText_descTextStyle, -1).let {
                if (it != -1) {
                    val style = when (it) {
                        Typeface.NORMAL -> Typeface.NORMAL
                        Typeface.BOLD -> Typeface.BOLD
                        Typeface.ITALIC -> Typeface.ITALIC
                        Typeface.BOLD_ITALIC -> Typeface.BOLD_ITALIC
                        else -> Typeface.NORMAL
                    }
                    descTextView.setTypeface(descTextView.typeface, style)
                }
            }
            
            // 设置描述与checkbox的上边距
            attributes.getDimension(R.styleable.CheckBoxWithSubText_descMarginTop, -10f).let {
                // Runs whether or not the attribute is set, so an absent descMarginTop gives a top
                // margin of -10 px, pulling the description up into the checkbox's spacing. The px
                // value is truncated, so 10.7 becomes 10.
                val params = descTextView.layoutParams as LayoutParams
                params.topMargin = it.toInt()
                descTextView.layoutParams = params
            }
            
            // 设置复选框的结束边距
            attributes.getDimension(R.styleable.CheckBoxWithSubText_checkBoxMarginEnd, 0f).let {
                // Also unconditional: without the attribute, any end margin from the inflated
                // layout is replaced by 0.
                val params = checkBox.layoutParams as LayoutParams
                params.marginEnd = it.toInt()
                checkBox.layoutParams = params
            }
            
            // Runs before the checkbox listener below is attached, so only the explicit background
            // update in setChecked applies here.
            attributes.getBoolean(R.styleable.CheckBoxWithSubText_android_checked, false).let {
                setChecked(it)
            }
            
        } finally {
            attributes.recycle()
        }

        // 设置背景和点击效果
        this.foreground = ContextCompat.getDrawable(context, R.drawable.ripple_foreground)

        updateBackgroundBorder()
        
        // 设置监听器
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            updateBackgroundBorder()
            checkedChangeListener?.invoke(isChecked)
        }
        
        // 设置整体点击事件
        this.isClickable = true
        this.isFocusable = true
        // A tap anywhere on the row flips the checkbox, which then goes through the listener
        // above.
        this.setOnClickListener {
            checkBox.isChecked = !checkBox.isChecked
        }
        
        // 使用ViewTreeObserver确保在布局完成后执行
        if (!isInEditMode) {
            // Removes itself on the first layout pass and hands off to the posted runnable, so the
            // measurement runs once after the checkbox has a size.
            globalLayoutListener = object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 只执行一次
                    checkBox.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    
                    scheduleRecalculate()
                }
            }
            checkBox.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        } else {
            // 预览模式下直接使用固定值
            applyPreviewValues()
        }
    }

    /**
     * 预览模式专用：设置固定值，避免在 init 中执行复杂计算
     */
    private fun applyPreviewValues() {
        // 预览模式下使用固定的测试值，便于查看布局
        descTextView.setPadding(32, 0, 0, 0)
        // Fixed 32 px indent and 32 px bottom padding stand in for the computed values so the
        // preview shows the final shape.
        setPadding(paddingLeft, 0, paddingRight, 32)
    }

    /**
     * Each attach reschedules the work, so a view that is detached and reattached recomputes its
     * padding. If the global layout listener also fires, scheduleRecalculate collapses both into
     * one run.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 只在运行时和附加到窗口后才执行动态计算
        if (!isInEditMode) {
            scheduleRecalculate()
        }
    }

    /**
     * Drops a pending run so it never executes on a detached view. After this, a reattach relies
     * only on onAttachedToWindow to schedule.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 移除待执行的任务
        removeCallbacks(recalculateRunnable)
        // 移除 ViewTreeObserver 监听器
        globalLayoutListener?.let {
            checkBox.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
    }

    /**
     * This property is initialized after the init block, so init must not call scheduleRecalculate
     * directly. It only does so from callbacks that run later.
     */
    private val recalculateRunnable = Runnable {
        calculateAndSetPadding()
        setDescTextLeftMargin()
    }

    /**
     * Removing before posting collapses several setter calls in the same frame into a single run.
     */
    private fun scheduleRecalculate() {
        // 移除之前可能存在的待执行任务，然后发布新任务
        removeCallbacks(recalculateRunnable)
        post(recalculateRunnable)
    }
    
    /**
     * Called both from setChecked and from the checkbox listener, so the drawable can be set twice
     * for one change.
     */
    private fun updateBackgroundBorder() {
        val backgroundResId = if (checkBox.isChecked) {
            R.drawable.check_box_with_sub_text_background_highlight
        } else {
            R.drawable.check_box_with_sub_text_background_normal
        }
        setBackgroundResource(backgroundResId)
    }
    
    /**
     * compoundPaddingLeft covers the button drawable plus padding, so the description's text
     * starts at the same x as the label text.
     */
    private fun setDescTextLeftMargin() {
        // 在预览模式下不执行动态计算
        if (isInEditMode) return
        
        val value = checkBox.compoundPaddingLeft
        descTextView.setPadding(value, 0, 0, 0)
    }
    
    /**
     * The container keeps 0 top padding and takes bottom padding equal to the space above the
     * label, so the row looks balanced around the label text.
     */
    private fun calculateAndSetPadding() {
        // 在预览模式下不执行动态计算
        if (isInEditMode) return
        
        // 检查 checkBox 是否已经测量和布局
        if (checkBox.height == 0) {
            // checkBox 还没有完成布局，移除旧任务并重新发布任务
            scheduleRecalculate()
            // A height of 0 means the checkbox is not laid out yet, so the work is posted again.
            // This repeats each time until a height appears or detach cancels it.
            return
        }
        
        // 获取checkbox的总高度
        val checkBoxTotalHeight = checkBox.height
        
        // 计算checkbox文本的实际高度（不包括上下额外空间）
        val textHeight = getCheckBoxTextHeight()
        
        // 如果高度有效，则计算并设置padding
        if (checkBoxTotalHeight > 0 && textHeight > 0) {
            // 计算上下需要填充的像素
            distanceTop = (checkBoxTotalHeight - textHeight) / 2
            // distanceTop is the blank space above the label inside the checkbox. For example, a
            // height of 48 px and a text height of 19 px gives (48 - 19) / 2 = 14. The container
            // uses that as bottom padding, with 0 as top padding.
            
            // 容器上边距为0，下边距与checkbox文本上方的空白一致
            setPadding(paddingLeft, 0, paddingRight, distanceTop)
        }
    }
    
    /**
     * Lays out the label at an unbounded width with includePad off, so the height is one line's
     * font height unless the text has explicit line breaks. Only text size and typeface are copied
     * from the checkbox; an empty label returns 0, which leaves the padding unchanged.
     */
    private fun getCheckBoxTextHeight(): Int {
        // 获取文本内容
        val text = checkBox.text.toString()
        if (text.isEmpty()) return 0
        
        // 创建一个与checkBox相同的TextPaint
        val textPaint = TextPaint().apply {
            textSize = checkBox.textSize
            typeface = checkBox.typeface
        }
        
        // 计算文本高度
        // 对于MaterialCheckBox，文本通常单行显示
        val textLayout = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            // Both branches use the same settings: multiplier 1 and extra spacing 0.
            android.text.DynamicLayout.Builder.obtain(
                text,
                textPaint,
                Integer.MAX_VALUE
            )
            .setAlignment(android.text.Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()
        } else {
            android.text.DynamicLayout(
                text,
                textPaint,
                Integer.MAX_VALUE,
                android.text.Layout.Alignment.ALIGN_NORMAL,
                1f,
                0f,
                false
            )
        }
                
        return textLayout.height
    }

    // 对外接口
    fun setText(text: String) {
        // Changing the label alters the text height, so the padding is recomputed on the next
        // frame.
        checkBox.text = text
        // 文本变化可能影响高度，需要重新计算 padding
        scheduleRecalculate()
    }
    
    fun setText(resId: Int) {
        val text = context.getString(resId)
        setText(text)
    }
    
    fun setTextSize(size: Float) {
        // The Kotlin textSize setter calls setTextSize(float), which reads the value as sp. The
        // init block passes px instead.
        checkBox.textSize = size
        // 文本大小变化可能影响高度，需要重新计算 padding
        scheduleRecalculate()
    }
    
    /**
     * Color does not affect height, so nothing is rescheduled.
     */
    fun setTextColor(color: Int) {
        checkBox.setTextColor(color)
    }
    
    fun setTextStyle(style: Int) {
        // Any int other than the four Typeface constants is treated as NORMAL.
        val typefaceStyle = when (style) {
            Typeface.NORMAL -> Typeface.NORMAL
            Typeface.BOLD -> Typeface.BOLD
            Typeface.ITALIC -> Typeface.ITALIC
            Typeface.BOLD_ITALIC -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }
        // Typeface.create drops a bold or italic the current typeface already has, so NORMAL resets it.
        checkBox.setTypeface(Typeface.create(checkBox.typeface, typefaceStyle), typefaceStyle)
        // 样式变化可能影响高度，需要重新计算 padding
        scheduleRecalculate()
    }
    
    fun isChecked(): Boolean {
        return checkBox.isChecked
    }
    
    /**
     * When the state really changes, the checkbox listener also fires and calls
     * checkedChangeListener. The direct background update covers the case where the state is
     * unchanged.
     */
    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
        updateBackgroundBorder()
    }
    
    /**
     * Passing null stops callbacks; only one listener is held.
     */
    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        checkedChangeListener = listener
    }
    
    fun setDescText(text: String) {
        descTextView.text = text
        // 描述文本变化可能影响高度，需要重新计算 padding
        scheduleRecalculate()
    }
    
    fun setDescText(resId: Int) {
        val text = context.getString(resId)
        setDescText(text)
    }
    
    fun setDescTextSize(size: Float) {
        // Also read as sp, like setTextSize.
        descTextView.textSize = size
        // 描述文本大小变化可能影响高度，需要重新计算 padding
        scheduleRecalculate()
    }
    
    fun setDescTextColor(color: Int) {
        descTextView.setTextColor(color)
    }
    
    fun setDescTextStyle(style: Int) {
        val typefaceStyle = when (style) {
            Typeface.NORMAL -> Typeface.NORMAL
            Typeface.BOLD -> Typeface.BOLD
            Typeface.ITALIC -> Typeface.ITALIC
            Typeface.BOLD_ITALIC -> Typeface.BOLD_ITALIC
            else -> Typeface.NORMAL
        }
        descTextView.setTypeface(Typeface.create(descTextView.typeface, typefaceStyle), typefaceStyle)
        // 描述文本样式变化可能影响高度，需要重新计算 padding
        scheduleRecalculate()
    }
    
    /**
     * 设置描述文本与复选框的上边距
     *
     * @param marginTop 上边距大小，单位为dp
     */
    fun setDescMarginTop(marginTop: Float) {
        // 将dp转换为px
        val pixelMarginTop = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            marginTop,
            resources.displayMetrics
        ).toInt()
        
        // The margin is given in dp and converted at screen density, then truncated. For example,
        // 4 dp at density 2.0 gives 8 px.
        val params = descTextView.layoutParams as LayoutParams
        params.topMargin = pixelMarginTop
        descTextView.layoutParams = params
        // 边距变化可能影响布局，需要重新计算 padding
        scheduleRecalculate()
    }
    
    /**
     * 设置复选框的结束边距
     *
     * @param marginEnd 结束边距大小，单位为dp
     */
    fun setCheckBoxMarginEnd(marginEnd: Float) {
        // 将dp转换为px
        val pixelMarginEnd = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            marginEnd,
            resources.displayMetrics
        ).toInt()
        
        // Same conversion as setDescMarginTop; this replaces any end margin set from XML.
        val params = checkBox.layoutParams as LayoutParams
        params.marginEnd = pixelMarginEnd
        checkBox.layoutParams = params
        // 边距变化可能影响布局，需要重新计算 padding
        scheduleRecalculate()
    }
}
