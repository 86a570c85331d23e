/*
 * Lets a user type or scan text, pick a paper size, label media type, font size level and print
 * mode, and hands each choice to printViewModel for calibrating and printing, while showing a
 * bitmap preview. onViewCreated wires each widget to a printViewModel setter, and
 * observerViewModel pushes view model state back into the widgets and redraws the preview.
 * Equality checks on both sides keep that round trip from looping. The fragment owns the preview
 * bitmap and recycles it whenever it is replaced or cleared. The scanner is set up with the view,
 * paused and resumed with the fragment, and its receiver is unregistered when the view is
 * destroyed.
 */
package com.alribex.kuyu.bolei.factory.sortingpacking.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.alribex.kuyu.bolei.factory.sortingpacking.R
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.LabelMediaType
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PaperSize
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.PrintMode
import com.alribex.kuyu.bolei.factory.sortingpacking.core.enums.TextPrintFontSize
import com.alribex.kuyu.bolei.factory.sortingpacking.databinding.FragmentTextPrintBinding
import com.alribex.kuyu.bolei.factory.sortingpacking.manager.TextPrintRenderer
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.CheckBoxWithSubText
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.common.CheckBoxWithSubTextGroup
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.utils.AntiShakeUtil
import com.alribex.kuyu.bolei.factory.sortingpacking.ui.utils.KeyboardFocusUtil
import com.alribex.kuyu.bolei.factory.sortingpacking.viewmodel.ScannerViewModel

import dagger.hilt.android.AndroidEntryPoint

import kotlin.math.roundToInt

@AndroidEntryPoint(BasicFragment::class)
class TextPrintFragment : Hilt_TextPrintFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; code that may run outside that window
     * checks this field instead of using binding.
     */
    private var _binding: FragmentTextPrintBinding? = null
    /**
     * Throws if read while _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Held so the previous bitmap can be recycled once a new one replaces it on screen.
     */
    private var previewBitmap: Bitmap? = null
    private val scannerViewModel: ScannerViewModel by viewModels()

    /**
     * Each flag turns true on its spinner's first selection callback, so only later callbacks are
     * treated as user choices.
     */
    private var mediaTypeSpinnerReady = false
    private var paperSizeSpinnerReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTextPrintBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with removeProtectedView in onDestroyView; both calls must stay together.
        KeyboardFocusUtil.addProtectedView(binding.numberPicker)
        binding.tvToolbarTitle.text = "${getString(R.string.title_text_print)}  ${getString(R.string.app_version_label, "1.3.2")}"
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        binding.checkboxGroup.setOnCheckedChangeListener(object : CheckBoxWithSubTextGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: CheckBoxWithSubTextGroup, selectedCheckBox: CheckBoxWithSubText) {
                onCheckBoxChanged(selectedCheckBox)
            }
        })
        // Applies the current checkbox once at startup, so the print mode and the picker's
        // visibility are set even before the user touches the group.
        onCheckBoxChanged(binding.checkboxGroup.getSelectedCheckBox())

        // The picker is only visible in batch serial mode, but its value is forwarded whatever the
        // mode.
        binding.numberPicker.setOnValueChangeListener { value ->
            printViewModel.setPrintCount(value)
        }

        binding.tvContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string. The preview updates through the
                // textPreviewContent observer rather than from here.
                val content = s?.toString().orEmpty()
                printViewModel.setPrintData(content)
            }
        })

        // The spinner setups store the default paper size and media type in the view model before
        // setupPreviewPaperSize reads paperSizeLiveData.
        setupPaperSizeSpinner()
        setupMediaTypeSpinner()
        setupFontSizeSlider()
        setupPreviewPaperSize(printViewModel.paperSizeLiveData.value ?: PaperSize.DEFAULT)

        AntiShakeUtil.onSafeClick(binding.btnCalibrate) { printViewModel.calibrateLabel() }
        AntiShakeUtil.onSafeClick(binding.btnPrint) { printViewModel.startPrint() }
        // Resets each widget and the matching view model value. The observers' position and value
        // checks keep these paired updates from being applied twice.
        AntiShakeUtil.onSafeClick(binding.btnClear) {
            binding.tvContent.setText("")
            binding.numberPicker.value = 1
            binding.sliderFontSize.value = TextPrintFontSize.DEFAULT.level.toFloat()
            printViewModel.setTextFontSizeLevel(TextPrintFontSize.DEFAULT.level)
            printViewModel.setPaperSize(PaperSize.DEFAULT)
            printViewModel.setMediaType(LabelMediaType.DEFAULT)
            binding.spinnerPaperSize.setSelection(PaperSize.entries.indexOf(PaperSize.DEFAULT))
            binding.spinnerMediaType.setSelection(LabelMediaType.entries.indexOf(LabelMediaType.DEFAULT))
            printViewModel.resetState()
            scannerViewModel.clearScannedBarcode()
            clearPreview()
        }

        // Initialised here and paired with unregisterReceiver in onDestroyView; onResume opens the
        // scanner again.
        scannerViewModel.initScanner(requireContext())
        scannerViewModel.openScanner()
        scannerViewModel.registerScanReceiver(requireContext())
    }

    private fun setupPaperSizeSpinner() {
        val displayNames = PaperSize.displayNames()
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            displayNames
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        binding.spinnerPaperSize.adapter = adapter
        // The selection is made and the default stored directly before the listener is attached,
        // because the listener skips its first callback.
        binding.spinnerPaperSize.setSelection(PaperSize.entries.indexOf(PaperSize.DEFAULT))
        printViewModel.setPaperSize(PaperSize.DEFAULT)

        binding.spinnerPaperSize.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Skip the initial callback fired when the adapter is attached
                if (!paperSizeSpinnerReady) {
                    paperSizeSpinnerReady = true
                    return
                }
                // Assumes displayNames() lists names in entries order. A position past the end
                // falls back to DEFAULT.
                val selectedPaperSize = PaperSize.entries.getOrElse(position) { PaperSize.DEFAULT }
                printViewModel.setPaperSize(selectedPaperSize)
                setupPreviewPaperSize(selectedPaperSize)
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) = Unit
        }
    }

    private fun setupMediaTypeSpinner() {
        val displayNames = LabelMediaType.displayNames()
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            displayNames
        ).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        binding.spinnerMediaType.adapter = adapter
        binding.spinnerMediaType.setSelection(LabelMediaType.entries.indexOf(LabelMediaType.DEFAULT))
        printViewModel.setMediaType(LabelMediaType.DEFAULT)

        binding.spinnerMediaType.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Skip the initial callback fired when the adapter is attached
                if (!mediaTypeSpinnerReady) {
                    mediaTypeSpinnerReady = true
                    return
                }
                val selectedMediaType = LabelMediaType.entries.getOrElse(position) { LabelMediaType.DEFAULT }
                printViewModel.setMediaType(selectedMediaType)
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) = Unit
        }
    }

    private fun setupFontSizeSlider() {
        // Only the slider and label are set here; the view model's level arrives through the
        // textFontSizeLevelLiveData observer.
        binding.sliderFontSize.value = TextPrintFontSize.DEFAULT.level.toFloat()
        updateFontSizeLabel(TextPrintFontSize.DEFAULT.level)
        binding.sliderFontSize.addOnChangeListener { _, value, fromUser ->
            val newLevel = value.roundToInt().coerceIn(TextPrintFontSize.MIN_LEVEL, TextPrintFontSize.MAX_LEVEL)
            updateFontSizeLabel(newLevel)
            // Programmatic changes, such as those from the observer, refresh the label only, so
            // they are not echoed back into the view model.
            if (fromUser) {
                printViewModel.setTextFontSizeLevel(newLevel)
            }
        }
    }

    private fun setupPreviewPaperSize(paperSize: PaperSize) {
        // Posted so the size is computed after the current layout pass; the renderer scales the
        // paper from the screen width in pixels and the density.
        binding.previewPaper.post {
            val density = resources.displayMetrics.density
            val (paperWidthPx, paperHeightPx) = TextPrintRenderer.estimatePreviewPaperSize(
                resources.displayMetrics.widthPixels,
                density,
                paperSize
            )
            // Reassigning layoutParams makes the view lay itself out again at the new size.
            binding.previewPaper.layoutParams = binding.previewPaper.layoutParams.apply {
                width = paperWidthPx
                height = paperHeightPx
            }
            // Redraws with the current text and level so the bitmap matches the resized paper.
            refreshPreview(
                previewText = printViewModel.textPreviewContent.value.orEmpty(),
                fontSizeLevel = printViewModel.textFontSizeLevelLiveData.value ?: TextPrintFontSize.DEFAULT.level,
                paperSize = paperSize
            )
        }
    }

    private fun updateFontSizeLabel(level: Int) {
        val option = TextPrintFontSize.fromLevel(level)
        // The label shows the option's name resource and the numeric level.
        binding.tvFontSizeValue.text = getString(R.string.text_font_size_value, getString(option.labelResId), level)
    }

    /**
     * The bitmap is detached from the ImageView before recycling so the view never draws a
     * recycled bitmap. Recycling still runs when the binding is already gone.
     */
    private fun clearPreview() {
        val old = previewBitmap
        previewBitmap = null
        if (_binding != null) {
            binding.ivPreview.setImageBitmap(null)
            binding.ivPreview.visibility = View.GONE
            binding.tvPreviewHint.visibility = View.VISIBLE
        }
        if (old != null && !old.isRecycled) {
            old.recycle()
        }
    }

    /**
     * When no paper size is passed, the value stored in the view model is used, or DEFAULT if none
     * is set.
     */
    private fun refreshPreview(
        previewText: String,
        fontSizeLevel: Int,
        paperSize: PaperSize = printViewModel.paperSizeLiveData.value ?: PaperSize.DEFAULT
    ) {
        if (_binding == null) return
        // Empty or whitespace-only text hides the preview and shows the hint instead of rendering.
        if (previewText.isBlank()) {
            clearPreview()
            return
        }
        try {
            val option = TextPrintFontSize.fromLevel(fontSizeLevel)
            val bitmap = TextPrintRenderer.createCenteredTextBitmap(
                previewText,
                option,
                paperSize,
                true
            )
            // The new bitmap is on screen before the old one is recycled, and a bitmap is never
            // recycled if the renderer returned the same instance.
            val old = previewBitmap
            previewBitmap = bitmap
            binding.ivPreview.setImageBitmap(bitmap)
            binding.ivPreview.visibility = View.VISIBLE
            binding.tvPreviewHint.visibility = View.GONE
            if (old != null && old !== bitmap && !old.isRecycled) {
                old.recycle()
            }
        } catch (e: Exception) {
            // On failure the previous preview stays visible.
            e.printStackTrace()
        }
    }

    private fun onCheckBoxChanged(checkBox: CheckBoxWithSubText) {
        // A checkbox id other than these two leaves the print mode and the picker unchanged.
        when (checkBox.id) {
            R.id.checkboxSingleText -> {
                binding.numberPickerWrapper.visibility = View.GONE
                printViewModel.setPrintMode(PrintMode.TEXT_SINGLE)
            }
            R.id.checkboxBatchSerial -> {
                binding.numberPickerWrapper.visibility = View.VISIBLE
                printViewModel.setPrintMode(PrintMode.TEXT_BATCH_SERIAL)
            }
        }
    }

    override fun observerViewModel() {
        super.observerViewModel()

        printViewModel.textFontSizeLevelLiveData.observe(viewLifecycleOwner) { level ->
            if (binding.sliderFontSize.value.roundToInt() != level) {
                binding.sliderFontSize.value = level.toFloat()
            }
            updateFontSizeLabel(level)
            // No paper size is passed, so the view model's current one is used.
            refreshPreview(printViewModel.textPreviewContent.value.orEmpty(), level)
        }

        printViewModel.textPreviewContent.observe(viewLifecycleOwner) { previewText ->
            refreshPreview(
                previewText = previewText,
                fontSizeLevel = printViewModel.textFontSizeLevelLiveData.value
                    ?: TextPrintFontSize.DEFAULT.level
            )
        }

        printViewModel.paperSizeLiveData.observe(viewLifecycleOwner) { paperSize ->
            val position = PaperSize.entries.indexOf(paperSize)
            // indexOf returns -1 for an unknown value, which is skipped. Selecting here fires
            // onItemSelected, which stores the same paper size again.
            if (position >= 0 && binding.spinnerPaperSize.selectedItemPosition != position) {
                binding.spinnerPaperSize.setSelection(position)
            }
            // The preview is resized on every emission, including the first one after observing
            // starts.
            setupPreviewPaperSize(paperSize)
        }

        printViewModel.mediaTypeLiveData.observe(viewLifecycleOwner) { mediaType ->
            val position = LabelMediaType.entries.indexOf(mediaType)
            if (position >= 0 && binding.spinnerMediaType.selectedItemPosition != position) {
                binding.spinnerMediaType.setSelection(position)
            }
        }

        scannerViewModel.scannedBarcode.observe(viewLifecycleOwner) { barcode ->
            if (barcode.isNullOrBlank()) return@observe
            // setText fires the TextWatcher, so a scanned code reaches setPrintData the same way
            // typed text does; the cursor then moves to the end.
            binding.tvContent.setText(barcode)
            binding.tvContent.setSelection(binding.tvContent.text?.length ?: 0)
        }
    }

    override fun onResume() {
        super.onResume()
        scannerViewModel.setPause(false)
        scannerViewModel.openScanner()
    }

    override fun onPause() {
        super.onPause()
        // Pausing only sets the flag; the scanner is not closed.
        scannerViewModel.setPause(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before _binding is cleared, so requireContext, binding and the ImageView in
        // clearPreview are still usable.
        scannerViewModel.unregisterReceiver(requireContext())
        KeyboardFocusUtil.removeProtectedView(binding.numberPicker)
        clearPreview()
        _binding = null
    }
}
