/*
 * Holds the print screen's settings and raw input, turns them into preview and status text, and
 * runs print jobs through PrintManager inside viewModelScope. Each public setter stores a private
 * field, mirrors it into LiveData where the UI shows it, and reruns the preview and status helpers
 * so the views stay in step. startPrint checks the input, then picks one of four job methods by
 * the print mode, and these move printState from Ready toward Complete or Error. The serial range
 * runs from startSerial to maxSerial, recomputed from startSerial and printCount by the serial and
 * count setters. Setting printState to something other than Ready or Printing, as resetState does
 * with Idle, is what stops a running job.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.LabelMediaType
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PaperSize
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PrintMode
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PrintState
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.TextPrintFontSize
import com.alribex.kuyu.bolei.factory.sortingpacking.manager.PrintManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * 打印视图模型
 * 负责处理打印状态与基于打印模式的核心业务逻辑
 */
@HiltViewModel
class PrintViewModel @Inject constructor(
    private val application: Application,
) : ViewModel() {

    // 打印状态：使用PrintState密封类管理，明确区分各种状态
    private val _printState = MutableLiveData<PrintState>(PrintState.Idle)
    /**
     * Read-only view of the job state; only this class writes it, and the batch loops read it back
     * to decide whether to go on.
     */
    val printState: LiveData<PrintState> = _printState

    /**
     * Raw input shared by every mode; an empty string means nothing has been entered, and
     * startPrint refuses to run on it.
     */
    private val _printData = MutableLiveData<String>("")
    val printData: LiveData<String> = _printData

    /**
     * Validation messages kept apart from printState, so a failed check leaves the job state
     * untouched; only resetState clears it back to null.
     */
    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: LiveData<String?> = _errorMessage

    // 当前打印模式（默认批量码打印模式）
    private var printMode = PrintMode.BARCODE_BATCH

    // 批量码打印相关参数
    private var startSerial = 1 // 起始序列号（初始为1）
    /**
     * The job methods change startSerial after printing, so callers read it here to see the next
     * serial.
     */
    fun getStartSerial(): Int {
        return startSerial
    }

    /**
     * Last serial of the current run, derived as startSerial + printCount - 1 by updateMaxSerial;
     * the increment job compares against it to tell when the run is finished.
     */
    private var maxSerial = 1
    private var printCount = 1 // 打印数量（初始为1）

    // 文本打印相关参数
    private var textFontSizeLevel: Int = TextPrintFontSize.DEFAULT.level // 字体大小等级（1-9）

    /**
     * 文本字体大小等级LiveData，用于UI展示
     */
    private val _textFontSizeLevelLiveData: MutableLiveData<Int> =
        MutableLiveData(textFontSizeLevel)
    /**
     * Holds the coerced level, so the UI shows the value actually used for printing, not the raw
     * input.
     */
    val textFontSizeLevelLiveData: LiveData<Int> = _textFontSizeLevelLiveData

    // 纸张尺寸
    private var paperSize: PaperSize = PaperSize.DEFAULT
    /**
     * Starts from the field's initial value so observers get a paper size before any setter is
     * called; the same holds for the media type below.
     */
    private val _paperSizeLiveData = MutableLiveData(this.paperSize)
    val paperSizeLiveData: LiveData<PaperSize> = _paperSizeLiveData

    // 标签介质类型
    private var mediaType: LabelMediaType = LabelMediaType.DEFAULT
    private val _mediaTypeLiveData = MutableLiveData(this.mediaType)
    val mediaTypeLiveData: LiveData<LabelMediaType> = _mediaTypeLiveData

    /**
     * Writes the remaining count, maxSerial - startSerial + 1, into the status message; for
     * example start 3 and max 7 gives 5. The two text modes leave the previous message in place.
     */
    private fun updateStatusText() {
        when (printMode) {
            PrintMode.BARCODE_BATCH -> {
                val format =
                    application.getString(R.string.label_print_mode_batch_continuous_status)
                _statusMessage.value =
                    String.format(format, startSerial, maxSerial - startSerial + 1)
            }

            PrintMode.BARCODE_INCREMENT_SERIAL -> {
                val format =
                    application.getString(R.string.label_print_mode_increment_continue_status)
                _statusMessage.value =
                    String.format(format, startSerial, maxSerial - startSerial + 1)
            }

            PrintMode.TEXT_SINGLE -> {}
            PrintMode.TEXT_BATCH_SERIAL -> {}
        }
    }

    /**
     * Both previews are refreshed whatever the mode, so switching modes later shows current
     * content without entering it again.
     */
    fun setPrintData(barcode: String) {
        _printData.value = barcode
        //更新预览
        this.updateTextPreview()
        this.updateBarcodePreview()
    }

    /* 条码打印相关 Start */
    /**
     * 条码内容LiveData，用于UI展示，该条码内容其实就经过格式化后的打印内容
     */
    private val _barcodePreviewContent = MutableLiveData<String>("")
    val barcodePreviewContent: LiveData<String> = _barcodePreviewContent

    /**
     * 更新条码预览
     */
    private fun updateBarcodePreview() {
        //原始输入的值
        val barcodeStr = _printData.value ?: ""

        // Empty input gives an empty preview instead of a lone serial suffix.
        if (barcodeStr.isEmpty()) {
            _barcodePreviewContent.value = ""
        } else {
            // For example input ABC with start 3 and max 7 gives ABC on one line and 3/7 on the
            // next, the same two lines the barcode jobs pass as labelLines.
            val preview = "$barcodeStr\n$startSerial/$maxSerial"
            _barcodePreviewContent.value = preview
        }
    }

    /* 条码打印相关 End */

    /* 文本打印相关 Start */

    /**
     * 设置文本打印字体大小等级
     *
     * @param level 等级（1-9）
     */
    fun setTextFontSizeLevel(level: Int) {
        // 确保等级在1-9范围内
        this.textFontSizeLevel = level.coerceIn(TextPrintFontSize.MIN_LEVEL, TextPrintFontSize.MAX_LEVEL)
        //更新LiveData
        this._textFontSizeLevelLiveData.value = this.textFontSizeLevel
        //更新预览
        this.updateTextPreview()
    }

    /**
     * 设置纸张尺寸
     *
     * @param size 纸张尺寸
     */
    fun setPaperSize(size: PaperSize) {
        // Only stored here; the value is read when the next calibration or print job starts, so no
        // preview needs refreshing.
        this.paperSize = size
        this._paperSizeLiveData.value = this.paperSize
    }

    /**
     * 设置标签介质类型
     *
     * @param type 标签介质类型
     */
    fun setMediaType(type: LabelMediaType) {
        this.mediaType = type
        this._mediaTypeLiveData.value = this.mediaType
    }

    /**
     * 校准标签
     * 调用打印机校准命令进行标签纸定位
     */
    fun calibrateLabel() {
        // 更新为准备状态，并显示正在校准
        this._printState.value =
            PrintState.Ready(application.getString(R.string.calibrate_start))
        // 更新为打印中状态
        this._printState.value =
            PrintState.Printing(application.getString(R.string.calibrate_progress))

        // 调用打印管理器执行校准命令
        viewModelScope.launch {
            // The result is read as a pair: the first element tells success, and the second is an
            // optional message that replaces the generic failure text.
            val result = PrintManager.calibrateLabel(
                context = application,
                paperSize = paperSize,
                mediaType = mediaType
            )

            if (result.first) {
                // 校准成功
                this@PrintViewModel._printState.value =
                    PrintState.Complete(application.getString(R.string.calibrate_complete))
            } else {
                // 校准失败
                this@PrintViewModel._printState.value = PrintState.Error(
                    result.second ?: application.getString(R.string.calibrate_failed)
                )
            }
        }
    }

    /* 文本打印相关 End */

    /* 其他 Start */

    /**
     * 文本内容LiveData，用于UI展示，该文本内容其实就经过格式化后的打印内容
     */
    private val _textPreviewContent = MutableLiveData<String>("")
    /**
     * Only the batch text mode adds a serial suffix; every other mode previews the raw input
     * unchanged.
     */
    val textPreviewContent: LiveData<String> = _textPreviewContent

    /**
     * 更新文本预览
     */
    private fun updateTextPreview() {
        //原始输入的值
        val textStr = _printData.value ?: ""

        _textPreviewContent.value = when (printMode) {
            PrintMode.TEXT_BATCH_SERIAL -> {
                // Matches the text the batch text job sends per label, for example Box 3/7 for
                // input Box with start 3 and max 7.
                if (textStr.isEmpty()) "" else "$textStr $startSerial/$maxSerial"
            }

            else -> textStr
        }
    }

    private fun updateMaxSerial() {
        // For example start 3 and count 5 give 7; since both inputs are limited to 1 to 999, the
        // result runs from 1 up to 1997.
        this.maxSerial = startSerial + printCount - 1
    }

    /**
     * 设置打印数量
     *
     * @param count 打印数量
     */
    fun setPrintCount(count: Int) {
        // The maximum must be recomputed before the status and previews, since both read
        // maxSerial.
        printCount = count.coerceIn(1, 999)// 限制1-999
        this.updateMaxSerial()
        this.updateStatusText()
        this.updateTextPreview()
        this.updateBarcodePreview()
    }

    /**
     * 设置起始序列号
     *
     * @param serial 起始序列号（1-999）
     */
    fun setStartSerial(serial: Int) {
        // Out-of-range serials are clamped rather than rejected, so 0 becomes 1 and 1200 becomes
        // 999.
        startSerial = serial.coerceIn(1, 999) // 限制1-999
        this.updateMaxSerial()
        this.updateStatusText()
        //更新预览文本
        this.updateTextPreview()
        this.updateBarcodePreview()
    }

    // 状态消息LiveData
    private val _statusMessage = MutableLiveData<String>()
    /**
     * Only the two barcode modes write to this; it stays unset until the first such update.
     */
    val statusMessage: LiveData<String> get() = _statusMessage

    /**
     * 设置当前打印模式，直接更新状态并刷新预览
     */
    fun setPrintMode(mode: PrintMode) {
        // The stored serial range is kept as it is, so changing mode only changes how that range
        // is shown and printed.
        this.printMode = mode
        //更新状态文本
        this.updateStatusText()
        //更新预览文本
        this.updateTextPreview()
        //更新预览条码
        this.updateBarcodePreview()
    }

    /* 其他 End */

    /**
     * 重置所有状态，回到初始状态
     */
    fun resetState() {
        // Count goes first so that setStartSerial(1) recomputes maxSerial from the count of 1,
        // leaving start and max both at 1.
        this.setPrintCount(1)
        this.setStartSerial(1)
        // Cleared after the setters, which already rebuilt the previews from the old input; the
        // calls at the end rebuild them from the empty value.
        _printData.value = ""
        // Setting Idle also stops a running batch loop before its next label, and keeps a job
        // whose label is still printing from moving the serial on or reporting Complete.
        _printState.value = PrintState.Idle
        _errorMessage.value = null
        //更新状态消息
        this.updateStatusText()
        //重新更新预览
        this.updateTextPreview()
        this.updateBarcodePreview()
    }

    /**
     * 验证打印数据是否有效
     *
     * @param callback 验证通过后执行的回调
     */
    private fun verifyPrintData(callback: (String) -> Unit) {
        // Runs the callback only for non-empty input; otherwise it only sets an error message
        // chosen by whether the mode is a barcode or a text mode.
        val printData = _printData.value

        if (!printData.isNullOrEmpty()) {
            callback(printData)
            return
        }
        when (printMode) {
            PrintMode.BARCODE_BATCH, PrintMode.BARCODE_INCREMENT_SERIAL -> {
                _errorMessage.value = application.getString(R.string.scanned_barcode_tip)
            }

            // 根据不同打印模式返回对应的错误提示
            PrintMode.TEXT_SINGLE, PrintMode.TEXT_BATCH_SERIAL -> {
                _errorMessage.value = application.getString(R.string.input_print_text_tip)
            }
        }
    }

    /**
     * All checks and job starts run through the validation callback, so no job starts on empty
     * input.
     */
    fun startPrint() {
        verifyPrintData { printData ->
            when (printMode) {
                PrintMode.TEXT_SINGLE -> this.startSingleTextPrint(printData)
                PrintMode.TEXT_BATCH_SERIAL -> this.startBatchTextPrint(printData)
                PrintMode.BARCODE_BATCH -> this.startBatchPrint(printData)
                PrintMode.BARCODE_INCREMENT_SERIAL -> {
                    //检测是否超出最大值
                    if (this.startSerial > this.maxSerial) {
                        _errorMessage.value =
                            application.getString(R.string.print_error_complete)
                    } else {
                        this.startIncrementPrint(printData)
                    }
                }
            }
        }
    }

    /**
     * 批量码打印：连续打印指定数量的标签
     * 流程：准备→循环打印每个标签→完成
     */
    private fun startBatchPrint(printData: String) {
        // 状态流转：Idle → Ready → Printing（循环）→ Complete
        this._printState.value =
            PrintState.Ready(application.getString(R.string.print_start_barcode))

        // Each label waits for its print call before the next begins, so labels go out in serial
        // order and a failure stops the rest of the run.
        viewModelScope.launch {
            // The range is read once when the loop starts; changing the count or start serial
            // during a run does not change the serials printed.
            for (i in startSerial..maxSerial) {
                // 检查是否被取消
                if (this@PrintViewModel._printState.value !is PrintState.Ready
                    && this@PrintViewModel._printState.value !is PrintState.Printing
                ) {
                    return@launch
                }

                // 更新打印进度
                this@PrintViewModel._printState.value = PrintState.Printing(
                    application.getString(R.string.print_progress_batch_barcode, i, maxSerial)
                )

                // 调用打印管理器执行实际打印命令
                val result = PrintManager.printBarcode(
                    context = application,
                    barcodeContent = printData,
                    paperSize = paperSize,
                    mediaType = mediaType,
                    labelLines = listOf(
                        printData,
                        "$i/$maxSerial"
                    )//需要打印的条码+序列号
                )

                // The first failed label ends the job with Error, and startSerial is not moved on,
                // so the whole range can be printed again.
                if (!result.first) {
                    // 打印失败 - 将错误消息转为字符串
                    this@PrintViewModel._printState.value = PrintState.Error(
                        result.second ?: application.getString(R.string.print_error_unknown_2)
                    )
                    return@launch
                }
            }
            // 最后一张打印期间被重置（Idle）时不再推进序号
            if (this@PrintViewModel._printState.value !is PrintState.Ready
                && this@PrintViewModel._printState.value !is PrintState.Printing
            ) {
                return@launch
            }
            // 批量打印完成后，将起始号码更新为下一个序列号
            setStartSerial(maxSerial + 1)
            updateStatusText()
            // 打印完成
            this@PrintViewModel._printState.value =
                PrintState.Complete(
                    application.getString(
                        R.string.print_complete_batch_barcode,
                        printCount
                    )
                )
        }
    }

    /**
     * 递增码打印：打印一个标签后序列号+1
     * 流程：更新序列号格式→打印标签
     */
    private fun startIncrementPrint(printData: String) {
        // 更新为准备状态
        this._printState.value =
            PrintState.Ready(application.getString(R.string.print_start_increment))

        // 更新状态，显示当前序列号
        this._printState.value =
            PrintState.Printing(
                application.getString(
                    R.string.print_progress_increment,
                    startSerial
                )
            )

        // Prints one label per call; the serial moves on only after the print succeeds.
        viewModelScope.launch {
            // 调用打印管理器执行实际打印命令
            val result = PrintManager.printBarcode(
                context = application,
                barcodeContent = printData,
                paperSize = paperSize,
                mediaType = mediaType,
                labelLines = listOf(
                    printData,
                    "$startSerial/$maxSerial"
                )//需要打印的条码+序列号
            )

            if (!result.first) {
                // 打印失败
                this@PrintViewModel._printState.value = PrintState.Error(
                    result.second ?: application.getString(R.string.print_error_unknown_2)
                )
                return@launch
            }
            // 打印期间被重置（Idle）时不再推进序号
            if (this@PrintViewModel._printState.value !is PrintState.Printing) return@launch

            // For example start 3 and max 4: the first print leaves the serial at 4, and the
            // second sets it to 5 and reports the whole run as done.
            val nextSerial = startSerial + 1
            // 递增序列号并更新状态
            if (nextSerial > maxSerial) {
                // 已打印到最大序列号
                startSerial = nextSerial
                updateStatusText()

                // 打印完成状态流转
                this@PrintViewModel._printState.value = PrintState.Complete(
                    application.getString(R.string.print_complete_increment_all, printCount)
                )
                return@launch
            }

            startSerial = nextSerial
            updateStatusText()
            this@PrintViewModel._printState.value = PrintState.Complete(
                application.getString(R.string.print_complete_increment, nextSerial)
            )
        }
    }

    /**
     * 单张文本打印模式
     * 流程：准备→生成文本→打印单张→完成
     */
    private fun startSingleTextPrint(printData: String) {
        // 状态流转：Idle → Ready → Printing → Complete
        this._printState.value = PrintState.Ready(application.getString(R.string.print_start_text_single))

        // 更新为打印中状态
        this._printState.value = PrintState.Printing(
            application.getString(R.string.print_progress_text_single)
        )
        // Prints one label with the chosen font level; the serial fields are not changed.
        viewModelScope.launch {
            // 调用打印管理器执行实际打印命令
            val result = PrintManager.printText(
                context = application,
                printData = printData,
                fontSizeLevel = textFontSizeLevel,
                paperSize = paperSize,
                mediaType = mediaType
            )

            if (!result.first) {
                // 打印失败
                this@PrintViewModel._printState.value = PrintState.Error(
                    result.second ?: application.getString(R.string.print_error_unknown_2)
                )
                return@launch
            }

            // 打印完成状态流转
            this@PrintViewModel._printState.value =
                PrintState.Complete(application.getString(R.string.print_complete_increment_all, printCount))
        }
    }

    /**
     * 批量序列号文本打印模式
     * 流程：准备→循环生成带序列号文本→打印每个文本→完成
     */
    private fun startBatchTextPrint(printData: String) {
        // 状态流转：多次Printing状态循环
        this._printState.value = PrintState.Ready(application.getString(R.string.print_start_text_batch_serial))

        // Same stop checks as the barcode batch loop, but each label's text gets the suffix such
        // as Box 3/7 instead of a second label line.
        viewModelScope.launch {
            for (i in startSerial..maxSerial) {
                // 检查是否被取消
                if (this@PrintViewModel._printState.value !is PrintState.Ready
                    && this@PrintViewModel._printState.value !is PrintState.Printing
                ) {
                    return@launch
                }

                // 更新打印进度
                this@PrintViewModel._printState.value = PrintState.Printing(
                    application.getString(R.string.print_progress_text_batch_serial, i, maxSerial)
                )

                // 调用打印管理器执行实际打印命令（增加序列号后缀）
                val result = PrintManager.printText(
                    context = application,
                    printData = "$printData $i/$maxSerial",
                    fontSizeLevel = textFontSizeLevel,
                    paperSize = paperSize,
                    mediaType = mediaType
                )

                // A failure ends the loop with Error, and labels already printed are not rolled
                // back.
                if (!result.first) {
                    // 打印失败
                    this@PrintViewModel._printState.value = PrintState.Error(
                        result.second ?: application.getString(R.string.print_error_unknown_2)
                    )
                    return@launch
                }
            }
            // 最后一张打印期间被重置（Idle）时不再显示完成
            if (this@PrintViewModel._printState.value !is PrintState.Ready
                && this@PrintViewModel._printState.value !is PrintState.Printing
            ) {
                return@launch
            }

            // 打印完成状态流转
            this@PrintViewModel._printState.value =
                PrintState.Complete(
                    application.getString(
                        R.string.print_complete_batch_text_serial,
                        (maxSerial - startSerial + 1)
                    )
                )
        }
    }

    fun closePrinter() {
    }

    override fun onCleared() {
        super.onCleared()
    }
}
