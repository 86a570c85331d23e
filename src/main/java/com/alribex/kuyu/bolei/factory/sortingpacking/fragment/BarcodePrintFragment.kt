/*
 * Drives the barcode printing screen: it binds the layout, turns toolbar, checkbox, spinner,
 * number picker and button input into calls on printViewModel, and shows that view model's print
 * data, preview and status. Barcodes come from ScannerViewModel, which is initialised, opened and
 * given a broadcast receiver in onViewCreated, paused and resumed with the fragment, and
 * unregistered in onDestroyView. Each non-null scanned barcode resets the print state and becomes
 * the new print data. The view binding exists only between onCreateView and onDestroyView, so
 * every handler that touches binding must run inside that window.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.LabelMediaType
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PaperSize
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PrintMode
import com.alribex.kuyu.bolei.factory.sortingpacking.databinding.FragmentBarcodePrintBinding
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.CheckBoxWithSubText
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.CheckBoxWithSubTextGroup
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.utils.AntiShakeUtil
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.utils.KeyboardFocusUtil
import com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel.ScannerViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * 主页面：条码打印。
 * Fragment 只负责 UI 绑定和事件转发，扫码由 `ScannerViewModel` 处理，打印由 `printViewModel` 处理。
 */
@AndroidEntryPoint(BasicFragment::class)
class BarcodePrintFragment : Hilt_BarcodePrintFragment() {

    private var _binding: FragmentBarcodePrintBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    // 通过密码对话框验证后保存的口令。
    private var password: String? = null
    private val scannerViewModel: ScannerViewModel by viewModels()
    /**
     * Each flag starts false so the first onItemSelected of its spinner, fired by the setSelection
     * during setup, is swallowed instead of being sent to printViewModel again; after that call it
     * stays true for the fragment instance.
     */
    private var paperSizeSpinnerReady: Boolean = false
    private var mediaTypeSpinnerReady: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBarcodePrintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 标题栏文案基于字符串资源拼接。
        binding.tvToolbarTitle.text =
            getString(R.string.title_barcode_print) +
                    "  " + getString(R.string.app_version_label, "1.3.2")

        // 数字选择器加入键盘焦点保护。
        KeyboardFocusUtil.addProtectedView(binding.numberPicker)
        // Starts at one; the listener below forwards later changes as the print count.
        binding.numberPicker.value = 1
        binding.numberPicker.setOnValueChangeListener { newValue ->
            printViewModel.setPrintCount(newValue)
        }

        // 进入“文本打印”前需要先通过密码验证。
        binding.toolbar.inflateMenu(R.menu.main_nav_menu)
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.navigation_text_print -> {
                    // The menu event is reported as handled even when the click is filtered out.
                    // Navigation happens only when the dialog invokes its callback, and the
                    // previously accepted password is handed back to the dialog before being
                    // replaced by the new one.
                    if (AntiShakeUtil.isSafeClick(menuItem)) {
                        PasswordDialogFragment.show(password, parentFragmentManager) { pwd ->
                            password = pwd
                            findNavController().navigate(
                                BarcodePrintFragmentDirections
                                    .actionMainFragmentToTextPrintFragment()
                            )
                        }
                    }
                    true
                }
                else -> false
            }
        }

        binding.checkboxGroup.setOnCheckedChangeListener(object :
            CheckBoxWithSubTextGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(
                checkBoxWithSubTextGroup: CheckBoxWithSubTextGroup,
                selectedCheckBox: CheckBoxWithSubText
            ) {
                updateModeByView(selectedCheckBox)
            }
        })
        // Applies the mode of the checkbox already selected when the view is built, so
        // printViewModel holds a mode before the user changes anything.
        updateModeByView(binding.checkboxGroup.getSelectedCheckBox())

        setupPaperSizeSpinner()
        setupMediaTypeSpinner()

        // 左侧需要直接编辑起始流水号，因此主页面持有对应按钮的交互入口。
        AntiShakeUtil.onSafeClick(binding.btnSerialEdit) {
            // The dialog is seeded with the current start serial and writes back whatever value
            // its callback delivers.
            StartSerialDialogFragment.show(
                printViewModel.getStartSerial(),
                childFragmentManager
            ) { startSerial ->
                printViewModel.setStartSerial(startSerial)
            }
        }

        // 校准和打印按钮同样属于主页面流程，因此仍由 Fragment 接线。
        AntiShakeUtil.onSafeClick(binding.btnCalibrate) { printViewModel.calibrateLabel() }
        AntiShakeUtil.onSafeClick(binding.btnPrint) { printViewModel.startPrint() }
        AntiShakeUtil.onSafeClick(binding.btnReset) { resetPrint() }

        // 扫码初始化由 ViewModel 负责，页面只负责观察结果。
        scannerViewModel.initScanner(requireContext())
        // Runs after initScanner and before the receiver is registered; that receiver is released
        // in onDestroyView with a context from the same fragment.
        scannerViewModel.openScanner()
        scannerViewModel.registerScanReceiver(requireContext())
    }

    /**
     * 纸张尺寸 Spinner。
     */
    private fun setupPaperSizeSpinner() {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            PaperSize.displayNames()
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerPaperSize.adapter = adapter

        // 恢复上次选择（ViewModel 里可能已有值）
        val current = printViewModel.paperSizeLiveData.value ?: PaperSize.DEFAULT
        // Rows come from displayNames() but positions are mapped through entries, so both must
        // list items in the same order; if current is the third entry, indexOf gives 2 and row 2
        // is selected. Pushing current back into printViewModel makes the default explicit when
        // nothing was stored.
        binding.spinnerPaperSize.setSelection(PaperSize.entries.indexOf(current))
        printViewModel.setPaperSize(current)

        binding.spinnerPaperSize.setOnItemSelectedListener(object:
            AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // 首次回调由初始化时的 setSelection 触发，这里跳过
                if (!paperSizeSpinnerReady) {
                    paperSizeSpinnerReady = true
                    return
                }

                // A position outside entries falls back to DEFAULT instead of throwing.
                val selected = PaperSize.entries.getOrElse(position) { PaperSize.DEFAULT }
                printViewModel.setPaperSize(selected)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        })
    }

    /**
     * 标签介质 Spinner。
     */
    private fun setupMediaTypeSpinner() {
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            LabelMediaType.displayNames()
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerMediaType.adapter = adapter

        // Same restore-then-push sequence as the paper size spinner, using LabelMediaType and its
        // own ready flag.
        val current = printViewModel.mediaTypeLiveData.value ?: LabelMediaType.DEFAULT
        binding.spinnerMediaType.setSelection(LabelMediaType.entries.indexOf(current))
        printViewModel.setMediaType(current)

        binding.spinnerMediaType.setOnItemSelectedListener(object:
            AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // 首次回调由初始化时的 setSelection 触发，这里跳过
                if (!mediaTypeSpinnerReady) {
                    mediaTypeSpinnerReady = true
                    return
                }

                val selected = LabelMediaType.entries.getOrElse(position) { LabelMediaType.DEFAULT }
                printViewModel.setMediaType(selected)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        })
    }

    override fun onResume() {
        super.onResume()
        // 页面回到前台时恢复扫码事件分发。
        scannerViewModel.setPause(false)
    }

    override fun onPause() {
        super.onPause()
        // 页面切出后暂停扫描事件分发，避免结果写进不可见的页面。
        scannerViewModel.setPause(true)
    }

    /**
     * Only the batch checkbox maps to BARCODE_BATCH; any other checkbox in the group selects
     * BARCODE_INCREMENT_SERIAL.
     */
    private fun updateModeByView(checkBox: CheckBoxWithSubText) {
        val newMode = if (checkBox.id == R.id.checkboxBatchPrint) {
            PrintMode.BARCODE_BATCH
        } else {
            PrintMode.BARCODE_INCREMENT_SERIAL
        }
        printViewModel.setPrintMode(newMode)
    }

    override fun observerViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view before binding is
        // cleared and are added again when the view is recreated.
        super.observerViewModel()
        // 打印数据和扫码状态仍然被同一个页面展示，因此由主页面统一观察 ViewModel。
        printViewModel.printData.observe(viewLifecycleOwner) { binding.tvScannedBarcode.text = it }
        printViewModel.barcodePreviewContent.observe(viewLifecycleOwner) { binding.tvBarcodePreview.text = it }
        // The status text is parsed as HTML in legacy mode, so markup in message is rendered
        // rather than shown literally.
        printViewModel.statusMessage.observe(viewLifecycleOwner) { message ->
            binding.tvStatus.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        scannerViewModel.scannedBarcode.observe(viewLifecycleOwner) { barcode ->
            if (barcode != null) {
                // A null barcode is ignored, so clearing the scanned value leaves the print state
                // alone; the reset runs before the new barcode is set so it cannot wipe the fresh
                // print data.
                printViewModel.resetState()
                printViewModel.setPrintData(barcode)
                // 扫描后打印数量重置为 1。
                binding.numberPicker.value = 1
            }
        }
    }

    /**
     * 点击“重置”后让界面和 ViewModel 都回到初始值。
     */
    private fun resetPrint() {
        // The view model values are set directly and the spinners are moved afterwards; any
        // item-selected callback those setSelection calls trigger once the ready flags are true
        // passes the same DEFAULT values again.
        scannerViewModel.clearScannedBarcode()
        printViewModel.resetState()
        binding.numberPicker.value = 1
        binding.checkboxGroup.setSelectedIndex(0)
        printViewModel.setPaperSize(PaperSize.DEFAULT)
        printViewModel.setMediaType(LabelMediaType.DEFAULT)
        binding.spinnerPaperSize.setSelection(PaperSize.entries.indexOf(PaperSize.DEFAULT))
        binding.spinnerMediaType.setSelection(LabelMediaType.entries.indexOf(LabelMediaType.DEFAULT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 在 View 销毁时注销扫码广播，避免已销毁的 View 仍接收广播。
        scannerViewModel.unregisterReceiver(requireContext())     // 取消注册扫码广播
        KeyboardFocusUtil.removeProtectedView(binding.numberPicker)
        _binding = null      // 释放视图绑定
    }
}
