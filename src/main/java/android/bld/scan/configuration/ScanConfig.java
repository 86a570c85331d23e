package android.bld.scan.configuration;

/**
 * @description 配置信息
 */
public class ScanConfig {
    /**
     * These are compile-time constants, so javac copies their values into calling classes, and
     * changing one here needs those callers recompiled. End-mark modes 0 to 2 are selector values,
     * distinct from the character codes END_MARK_LINEFEEDS (10, '\n') and END_MARK_TABCHARACTER
     * (9, '\t') below.
     */
    public static final int END_MARK_NONE_MODE = 0;
    public static final int END_MARK_LINEFEEDS_MODE = 1;
    public static final int END_MARK_TABCHARACTER_MODE = 2;
    /**
     * Output modes run from 0 to 5 with no gaps.
     */
    public static final int SCAN_OUTPUTMODE_BROADCAST = 0;
    public static final int SCAN_OUTPUTMODE_INPUT = 1;
    public static final int SCAN_OUTPUTMODE_KEYBOARD = 2;
    public static final int SCAN_OUTPUTMODE_INPUT_SINGLE = 3;
    public static final int SCAN_OUTPUTMODE_CLIPBOARD = 4;
    public static final int SCAN_OUTPUTMODE_BROADCAST_INPUT = 5;
    /**
     * Encoding modes 0 to 10 are contiguous, but AUTO (100) and HEX (101) sit outside that range,
     * so a loop or array indexed 0..10 misses them. Each mode pairs by name with a string below,
     * for example SCAN_ENCODE_MODE_GBK (2) with SCAN_ENCODE_GBK "GBK".
     */
    public static final int SCAN_ENCODE_MODE_UTF8 = 0;
    public static final int SCAN_ENCODE_MODE_ASCII = 1;
    public static final int SCAN_ENCODE_MODE_GBK = 2;
    public static final int SCAN_ENCODE_MODE_GB2312 = 3;
    public static final int SCAN_ENCODE_MODE_GB18030 = 4;
    public static final int SCAN_ENCODE_MODE_UTF16 = 5;
    public static final int SCAN_ENCODE_MODE_ISO88591 = 6;
    public static final int SCAN_ENCODE_MODE_SHIFTJIS = 7;
    public static final int SCAN_ENCODE_MODE_KOI8R = 8;
    public static final int SCAN_ENCODE_MODE_EUCJP = 9;
    public static final int SCAN_ENCODE_MODE_BIG5 = 10;
    public static final int SCAN_ENCODE_MODE_AUTO = 100;
    public static final int SCAN_ENCODE_MODE_HEX = 101;
    /**
     * Most of these strings are charset names, but AUTO and HEX are not, so passing them to
     * Charset.forName throws instead of returning a charset.
     */
    public static final String SCAN_ENCODE_UTF8 = "UTF-8";
    public static final String SCAN_ENCODE_ASCII = "ASCII";
    public static final String SCAN_ENCODE_GBK = "GBK";
    public static final String SCAN_ENCODE_GB2312 = "GB2312";
    public static final String SCAN_ENCODE_GB18030 = "GB18030";
    public static final String SCAN_ENCODE_UTF16 = "UTF-16";
    public static final String SCAN_ENCODE_ISO88591 = "ISO-8859-1";
    public static final String SCAN_ENCODE_SHIFTJIS = "SHIFT-JIS";
    public static final String SCAN_ENCODE_KOI8R = "KOI8-R";
    public static final String SCAN_ENCODE_EUCJP = "EUC-JP";
    public static final String SCAN_ENCODE_BIG5 = "BIG5";
    public static final String SCAN_ENCODE_AUTO = "AUTO";
    public static final String SCAN_ENCODE_HEX = "HEX";
    public static final char END_MARK_LINEFEEDS = 10;
    public static final char END_MARK_TABCHARACTER = 9;
    public static final String SCAN_ENABLED = "enabled";
    /**
     * @deprecated
     */
    @Deprecated
    public static final String ACTION_SCAN_RCV_MSG = "scan.rcv.message";
    /**
     * @deprecated
     */
    @Deprecated
    public static final String ACTION_SCAN_RCV_ENTER = "scan.rcv.enter";
    /**
     * Enter activity with some arguments to change scan settings automatically;
     * arguments:
     * {@link #EXTRA_COMMON_PREFIX}, {@link #EXTRA_COMMON_SUFFIX},
     * {@link #EXTRA_COMMON_FILTER}, {@link #EXTRA_COMMON_RESET}
     */
    public static final String ACTION_SCAN_COMMON_SETTINGS = "android.bld.scan.action.COMMON_SETTINGS";

    /**
     * @description This activity will return results, and will modify scan parameters.
     */
    public static final String ACTION_SCAN_PARAMETER_SETTINGS = "android.bld.scan.action.PARAM_SETTINGS";

    /**
     * Enter scanner activity which settings network communication.
     */
    public static final String ACTION_SCAN_SERVICE_COMM_SETTINGS = "android.bld.scan.action.SERVICE_COMM_SETTINGS";

    /**
     * @description Start scanner service and input scanned barcode to input method by broadcast.
     */
    public static final String ACTION_SCAN_SERVICE_INPUT_KEYBOARD = "android.bld.scan.action.INPUT_KEYBOARD";

    /**
     * This short name lacks the android.bld.scan.action prefix, so it cannot be used in place of
     * ACTION_SCAN_SERVICE_INPUT_KEYBOARD.
     */
    public static final String SERVICE_INPUT_KEYBOARD = "input_keyboard";

    /**
     * @description Upgrade the firmware from any path.
     */
    public static final String ACTION_SCAN_SERVICE_UPGRADEFIRMWARE = "android.bld.scan.action.UPGRADEFIRMWARE";

    /**
     * When {@link ScanConfig#ACTION_SCAN_COMMON_SETTINGS} has not arguments, activity
     * will return prefix, suffix, filter.
     */
    public static final String EXTRA_COMMON_PREFIX = "prefix";

    /**
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_SUFFIX = "suffix";

    /**
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_FILTER = "filter";

    /**
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_END_CHAR = "endChar";

    /**
     * 保持现有扫描参数配置，不开启扫描参数设置页面
     * Reset scan parameters as current app became default scan app.
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_RESET = "reset";

    /**
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_SOUND = "sound";

    /**
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_VIBRATE = "vibrate";

    /**
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_LED = "led";

    /**
     * 连续扫描
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_CONTINUE = "continue";
    /**
     * 多码读取
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_MULTIPLE = "multiple";
    /**
     * 每次读取数量
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_MULTIPLE_NUM = "multipleNum";
    /**
     * 定时上传间隔
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_CONTINUE_INTERVAL = "continueInterval";

    /**
     * 扫码按键
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_HANDLE_KEY = "handleKey";

    /**
     * 抬起停止
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_LIFT_TO_STOP = "liftToStop";
    /**
     * 瞄准器开关
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_AIMER = "aimer";
    /**
     * 相同条码过滤
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_DISABLE_SAME_BARCODE = "disableSameBarcode";
    /**
     * 输出模式
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_BARCODE_OUTPUT_MODE = "barcodeOutputMode";
    /**
     * 广播转发action
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_BARCODE_BROADCAST_NAME = "barcodeBroadcastName";
    /**
     * 广播转发key
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_BARCODE_BROADCAST_KEY = "barcodeBroadcastKey";

    /**
     * 保存图像
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_SAVE_IMAGE = "saveImage";
    /**
     * 超时时间
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_TIMEOUT = "timeout";
    /**
     * 解码模式
     *
     * @see #EXTRA_COMMON_PREFIX
     */
    public static final String EXTRA_COMMON_BARCODE_DECODE_MODE = "barcodeDecodeMode";

    public static final String EXTRA_COMMON_BARCODE_DEL_INVISIBLE = "barcodeDelInvisible";
    /**
     * 删除头部字符串长度
     */
    public static final String EXTRA_COMMON_RM_HEAD_LEN = "rmHeadLen";
    /**
     * 删除尾部字符串长度
     */
    public static final String EXTRA_COMMON_RM_TAIL_LEN = "rmTailLen";


    public static final String EXTRA_UPGRADE_FIRMWARE_PATH = "firmware_path";

    public static final String BARCODE_DATA = "barcodeData"; // 字符串类型
    /**
     * Senders and receivers must match this literal key value exactly, not a string derived from
     * the constant name.
     */
    public static final String BARCODE_BYTE_DATA = "barocode"; // 字节数组类型
    public static final String BARCODE_TYPE = "barcodeType";
    public static final String BARCODE_ID = "codeid";// 码制id
    public static final String BARCODE_AIM_MODIFIER = "aimModifier";// 码制字符
    public static final String BARCODE_AIMID = "aimid"; // 码制字符
    public static final String BARCODE_DATA_LEN = "length"; // 数据长度

    public static final String SCAN_PARAMETER_ID = "paramID";
    public static final String SCAN_PARAMETER_VALUE = "paramValue";

    /**
     * The constructor only throws, so the class is used solely for its static constants.
     */
    public ScanConfig() {
        throw new RuntimeException("Stub!");
    }
}
