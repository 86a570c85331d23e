package com.alribex.kuyu.bolei.factory.sortingpacking;

/******************************************************************************
 * 文件名称：R.java
 * 功能描述：用于引用所有资源文件，按照drawable，mipmap，layout，id引用分别
 *
 ******************************************************************************/
public final class R {
    private R() {}

    public static final class anim {
        private anim() {}
        public static int slide_in_left = 2130772016;
        public static int slide_in_right = 2130772017;
        public static int slide_out_left = 2130772018;

        public static int slide_out_right = 2130772019;
    }

    public static final class attr {
        private attr() {}
        public static int checkBoxMarginEnd = 2130903220;
        public static int defaultValue = 2130903423;

        public static int descMarginTop = 2130903427;
        public static int descText = 2130903428;
        public static int descTextColor = 2130903429;
        public static int descTextSize = 2130903430;

        public static int descTextStyle = 2130903431;
        public static int maxValue = 2130903839;
        public static int minValue = 2130903852;
    }

    public static final class color {
        private color() {}
        public static int black = 2131034145;
        public static int card_background = 2131034156;

        public static int check_box_with_sub_text_background_highlight = 2131034161;
        public static int check_box_with_sub_text_background_normal = 2131034162;
        public static int error = 2131034205;
        public static int footer_background = 2131034208;

        public static int gray = 2131034211;
        public static int input_outline_color = 2131034214;
        public static int outline_color = 2131034868;
        public static int outline_color_highlight = 2131034869;

        public static int password_dialog_background = 2131034870;
        public static int primary = 2131034871;
        public static int progress_dialog_background = 2131034880;
        public static int purple_200 = 2131034881;

        public static int purple_500 = 2131034882;
        public static int purple_700 = 2131034883;
        public static int ripple_color = 2131034884;
        public static int teal_200 = 2131034897;

        public static int teal_700 = 2131034898;
        public static int text_color_highlight = 2131034899;
        public static int toolbar_background = 2131034900;
        public static int warn = 2131034905;
        public static int white = 2131034906;
        public static int window_background = 2131034907;
    }

    public static final class dimen {
        private dimen() {}
        public static int card_padding = 2131099730;
        public static int corner_radius_8dp = 2131099742;
        public static int vertical_space = 2131100447;

        public static int vertical_space_5 = 2131100448;
    }

    public static final class drawable {
        private drawable() {}
        public static int button_primary_background = 2131165313;
        public static int button_warn_background = 2131165314;

        public static int check_box_with_sub_text_background_highlight = 2131165315;
        public static int check_box_with_sub_text_background_normal = 2131165316;
        public static int dialog_background = 2131165322;
        public static int dialog_progress_background = 2131165323;

        public static int ic_check_box_24 = 2131165331;
        public static int ic_edit_24 = 2131165334;

        public static int ic_info_24 = 2131165335;

        public static int ic_lock_24 = 2131165337;
        public static int ic_print_24 = 2131165345;
        public static int ic_reset_24 = 2131165346;

        public static int number_picker_button_left = 2131165420;
        public static int number_picker_button_left_highlight = 2131165421;
        public static int number_picker_button_right = 2131165422;
        public static int number_picker_button_right_highlight = 2131165423;
        public static int number_picker_input_background = 2131165424;
        public static int number_picker_input_background_highlight = 2131165425;
        public static int number_picker_input_background_normal = 2131165426;

        public static int outline_background = 2131165427;
        public static int outline_background_highlight = 2131165428;
        public static int outline_background_selector = 2131165429;
        public static int print_preview_paper_background = 2131165430;
        public static int ripple_foreground = 2131165431;
    }

    public static final class id {
        private id() {}
        public static int action_mainFragment_to_textPrintFragment = 2131230782;
        public static int bold = 2131230816;
        public static int bold_italic = 2131230817;
        public static int btnCalibrate = 2131230823;
        public static int btnCancel = 2131230824;

        public static int btnClear = 2131230825;
        public static int btnConfirm = 2131230826;
        public static int btnDecrease = 2131230827;
        public static int btnIncrease = 2131230828;
        public static int btnPrint = 2131230829;
        public static int btnReset = 2131230830;
        public static int btnSerialEdit = 2131230831;
        public static int buttonWrapper = 2131230833;

        public static int cb_checkbox = 2131230838;
        public static int checkboxBatchPrint = 2131230848;
        public static int checkboxBatchSerial = 2131230849;
        public static int checkboxGroup = 2131230850;
        public static int checkboxIncrementPrint = 2131230851;
        public static int checkboxSingleText = 2131230852;
        public static int contentWrapper = 2131230870;
        public static int etNumber = 2131230924;
        public static int etPassword = 2131230925;
        public static int italic = 2131230977;
        public static int ivIcon = 2131230979;
        public static int ivPreview = 2131230980;

        public static int mainFragment = 2131230996;
        public static int nav_host_fragment = 2131231057;
        public static int navigation_text_print = 2131231066;
        public static int normal = 2131231073;
        public static int numberPicker = 2131231078;
        public static int numberPickerWrapper = 2131231079;
        public static int previewPaper = 2131231116;
        public static int previewPaperWrapper = 2131231117;

        public static int previewWrapper = 2131231118;
        public static int sliderFontSize = 2131231166;
        public static int spinnerMediaType = 2131231176;
        public static int spinnerPaperSize = 2131231177;
        public static int statusWrapper = 2131231194;
        public static int textPrintFragment = 2131231217;

        public static int toolbar = 2131231236;
        public static int toolbarWrapper = 2131231237;
        public static int tvBarcodePreview = 2131231249;
        public static int tvContent = 2131231250;
        public static int tvFontSizeValue = 2131231251;
        public static int tvMessage = 2131231252;
        public static int tvPreviewHint = 2131231253;
        public static int tvProgressMessage = 2131231254;

        public static int tvScannedBarcode = 2131231255;
        public static int tvStatus = 2131231256;
        public static int tvToolbarTitle = 2131231257;
        public static int tv_desc = 2131231258;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 2131427356;
        public static int dialog_password = 2131427373;
        public static int dialog_print_progress = 2131427374;
        public static int dialog_start_serial = 2131427375;
        public static int fragment_barcode_print = 2131427376;

        public static int fragment_text_print = 2131427377;
        public static int layout_checkbox_with_subtext = 2131427380;
        public static int layout_number_picker = 2131427381;
        public static int view_loading = 2131427443;
    }

    public static final class menu {
        private menu() {}
        public static int main_nav_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }

    public static final class navigation {
        private navigation() {}
        public static int mobile_navigation = 2131689472;
    }

    public static final class string {
        private string() {}
        public static int app_name = 2131820572;
        public static int app_version_label = 2131820573;
        public static int button_calibrate = 2131820581;
        public static int button_cancel = 2131820582;
        public static int button_clear = 2131820583;
        public static int button_confirm = 2131820584;
        public static int button_decrease = 2131820585;
        public static int button_increase = 2131820586;
        public static int button_print = 2131820587;
        public static int button_reset = 2131820588;
        public static int calibrate_complete = 2131820589;
        public static int calibrate_desc = 2131820590;
        public static int calibrate_failed = 2131820591;
        public static int calibrate_progress = 2131820592;
        public static int calibrate_start = 2131820593;
        public static int hing_print_preview = 2131820617;
        public static int hint_password = 2131820618;
        public static int hint_print_content = 2131820619;
        public static int hint_scanned_barcode = 2131820620;
        public static int hint_seq_no = 2131820621;
        public static int hint_text_print_preview = 2131820622;
        public static int input_print_text_tip = 2131820626;
        public static int label_main_barcode = 2131820628;
        public static int label_media_type = 2131820629;
        public static int label_paper_size = 2131820630;
        public static int label_print_content = 2131820631;
        public static int label_print_count = 2131820632;
        public static int label_print_mode = 2131820633;
        public static int label_print_mode_batch_continuous = 2131820634;
        public static int label_print_mode_batch_continuous_desc = 2131820635;
        public static int label_print_mode_batch_continuous_status = 2131820636;
        public static int label_print_mode_batch_serial = 2131820637;
        public static int label_print_mode_batch_serial_desc = 2131820638;
        public static int label_print_mode_increment_continue = 2131820639;
        public static int label_print_mode_increment_continue_desc = 2131820640;
        public static int label_print_mode_increment_continue_status = 2131820641;
        public static int label_print_mode_single_text = 2131820642;
        public static int label_print_mode_single_text_desc = 2131820643;
        public static int label_print_preview = 2131820644;
        public static int label_print_text_count = 2131820645;
        public static int label_text_font_size = 2131820646;
        public static int ok = 2131820808;
        public static int paper_size_desc = 2131820809;

        public static int preview_desc = 2131820815;
        public static int print_complete_batch = 2131820816;
        public static int print_complete_batch_barcode = 2131820817;
        public static int print_complete_batch_text_serial = 2131820818;
        public static int print_complete_increment = 2131820819;

        public static int print_complete_increment_all = 2131820820;
        public static int print_content_desc = 2131820821;
        public static int print_count_def = 2131820822;
        public static int print_count_tip = 2131820823;
        public static int print_error_busy = 2131820824;
        public static int print_error_complete = 2131820825;
        public static int print_error_low_battery = 2131820826;
        public static int print_error_message = 2131820827;
        public static int print_error_no_init = 2131820828;
        public static int print_error_no_paper = 2131820829;
        public static int print_error_not_open = 2131820830;
        public static int print_error_over_heat = 2131820831;
        public static int print_error_timeout = 2131820832;
        public static int print_error_title = 2131820833;
        public static int print_error_unknown = 2131820834;
        public static int print_error_unknown_2 = 2131820835;
        public static int print_max_serial_tip = 2131820836;
        public static int print_mode_tip = 2131820837;
        public static int print_progress_batch = 2131820838;
        public static int print_progress_batch_barcode = 2131820839;
        public static int print_progress_increment = 2131820840;
        public static int print_progress_text_batch_serial = 2131820841;
        public static int print_progress_text_single = 2131820842;
        public static int print_start_barcode = 2131820843;
        public static int print_start_increment = 2131820844;

        public static int print_start_text_batch_serial = 2131820845;
        public static int print_start_text_single = 2131820846;
        public static int print_start_tip = 2131820847;
        public static int print_text_content_desc = 2131820848;
        public static int scanned_barcode_tip = 2131820851;
        public static int text_font_size_desc = 2131820866;

        public static int text_font_size_full = 2131820867;
        public static int text_font_size_large = 2131820868;
        public static int text_font_size_middle = 2131820869;
        public static int text_font_size_small = 2131820870;
        public static int text_font_size_super = 2131820871;
        public static int text_font_size_value = 2131820872;
        public static int text_font_size_xlarge = 2131820873;

        public static int text_font_size_xmiddle = 2131820874;
        public static int text_font_size_xsmall = 2131820875;
        public static int text_font_size_xsuper = 2131820876;
        public static int title_alert = 2131820877;
        public static int title_barcode_print = 2131820878;
        public static int title_password = 2131820879;
        public static int title_start_serial = 2131820880;
        public static int title_text_print = 2131820881;
    }

    public static final class style {
        private style() {}
        public static int FullWidthDialog = 2131886375;
        public static int GlobalCardView = 2131886376;
        public static int PasswordTextInputLayout = 2131886397;
        public static int ProgressDialog = 2131886412;

        public static int Theme_SortingPacking = 2131886714;
    }

    public static final class styleable {
        private styleable() {}
        public static int CheckBoxWithSubText_android_checked = 3;
        public static int CheckBoxWithSubText_android_text = 4;
        public static int CheckBoxWithSubText_android_textColor = 2;
        public static int CheckBoxWithSubText_android_textSize = 0;

        public static int CheckBoxWithSubText_android_textStyle = 1;
        public static int CheckBoxWithSubText_checkBoxMarginEnd = 5;
        public static int CheckBoxWithSubText_descMarginTop = 6;
        public static int CheckBoxWithSubText_descText = 7;
        public static int CheckBoxWithSubText_descTextColor = 8;
        public static int CheckBoxWithSubText_descTextSize = 9;
        public static int CheckBoxWithSubText_descTextStyle = 10;
        public static int NumberPickerView_defaultValue = 0;
        public static int NumberPickerView_maxValue = 1;

        public static int NumberPickerView_minValue = 2;
        public static int[] CheckBoxWithSubText =
                {
                        android.R.attr.textSize,
                        android.R.attr.textStyle,
                        android.R.attr.textColor,
                        android.R.attr.checked,
                        android.R.attr.text,
                        R.attr.checkBoxMarginEnd,
                        R.attr.descMarginTop,
                        R.attr.descText,
                        R.attr.descTextColor,
                        R.attr.descTextSize,
                        R.attr.descTextStyle
                };
        public static int[] NumberPickerView =
                {
                        R.attr.defaultValue,
                        R.attr.maxValue,
                        R.attr.minValue
                };
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 2132017152;

        public static int data_extraction_rules = 2132017153;
    }
}
