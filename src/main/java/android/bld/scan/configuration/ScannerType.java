package android.bld.scan.configuration;

/**
 * IDs are not contiguous: 0 to 11, then 16 and 17, then 33 to 39. Values 12 to 15 and 18 to 32
 * have no constant here, so code mapping an ID to a name must handle unknown ints. B9600 is 16 and
 * B115200 is 17, despite the order they are listed in. Like ScanConfig, these values are inlined
 * into callers at compile time.
 */
public class ScannerType {

    /**
     * @description 未连接
     */
    public static final int SCAN_TYPE_ID_NONE = 0;

    /**
     * @description UE966
     */
    public static final int SCAN_TYPE_ID_UE966 = 1;

    /**
     * @description SE955
     */
    public static final int SCAN_TYPE_ID_SE955 = 2;

    /**
     * @description N4313
     */
    public static final int SCAN_TYPE_ID_N4313 = 3;

    /**
     * @description N3680
     */
    public static final int SCAN_TYPE_ID_N3680 = 4;

    /**
     * @description EM3096
     */
    public static final int SCAN_TYPE_ID_EM3096 = 5;

    /**
     * @description EM1300
     */
    public static final int SCAN_TYPE_ID_EM1300 = 6;

    /**
     * @description EM1395
     */
    public static final int SCAN_TYPE_ID_EM1395 = 7;

    /**
     * @description EM3090
     */
    public static final int SCAN_TYPE_ID_EM3090 = 8;

    /**
     * @description EM1365
     */
    public static final int SCAN_TYPE_ID_EM1365 = 9;

    /**
     * @description E483
     */
    public static final int SCAN_TYPE_ID_E483 = 10;

    /**
     * @description E10
     */
    public static final int SCAN_TYPE_ID_E10 = 11;

    /**
     * @description 115200 波特率
     */
    public static final int SCAN_TYPE_ID_B115200 = 17;

    /**
     * @description 9600 波特率
     */
    public static final int SCAN_TYPE_ID_B9600 = 16;

    /**
     * @description N6603
     */
    public static final int SCAN_TYPE_ID_N6603 = 33;

    /**
     * @description IA181S
     */
    public static final int SCAN_TYPE_ID_IA181S = 34;

    /**
     * @description CM60
     */
    public static final int SCAN_TYPE_ID_CM60 = 35;

    /**
     * @description HIK
     */
    public static final int SCAN_TYPE_ID_HIK = 36;

    /**
     * @description T10
     */
    public static final int SCAN_TYPE_ID_T10 = 37;

    /**
     * @description Zebra
     */
    public static final int SCAN_TYPE_ID_ZEBRA = 38;

    /**
     * @description TMS
     */
    public static final int SCAN_TYPE_ID_TMS = 39;

    /**
     * @description Scanner Type
     */
    public ScannerType() {
        // The constructor only throws, so this class serves solely as a holder of ID constants.
        throw new RuntimeException("Stub!");
    }
}
